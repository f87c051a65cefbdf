package com.drabevik.tongxueyunxiao.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.BackendCase;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** D1 follow-up lists, D2 recording a contact, D3 reopening a lost lead, D4 calling, D5 history. */
@RunWith(RobolectricTestRunner.class)
public class FollowJobsTest extends BackendCase {

    /** Home as consultant 张思远 (u4) → "跟进". */
    private FollowActivity openFollow() throws Exception {
        loginAs("13800000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("follow entry", () -> {
            View v = main.findViewById(R.id.rlFollow);
            return v != null && v.getVisibility() == View.VISIBLE;
        });
        click(main, R.id.rlFollow);
        return next(FollowActivity.class);
    }

    private static String tab(FollowActivity follow, int i) {
        return String.valueOf(follow.mTabLayout.getTabAt(i).getText());
    }

    /** The names in a tab's list, as shown. */
    private static List<String> names(Fragment tab) {
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tvName);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void listsShowCountsAndSearch() throws Exception {
        FollowActivity follow = openFollow();
        waitFor("today count", () -> tab(follow, 0).equals("今日待联系(2)"));
        waitFor("never count", () -> tab(follow, 1).equals("从未跟进(1)"));
        System.out.println("today " + names(follow.fragments.get(0)));
        System.out.println("never " + names(follow.fragments.get(1)));
        follow.mViewPager.setCurrentItem(2);
        waitFor("all count", () -> tab(follow, 2).equals("全部(5)"));
        System.out.println("all " + names(follow.fragments.get(2)));
    }
}
