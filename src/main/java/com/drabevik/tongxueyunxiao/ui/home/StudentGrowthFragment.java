/*
 * Shows one student's details above a paged, pull-to-refresh list of Feed items for that student,
 * who is identified by the mid argument. onViewCreated requests the details and adds a header row
 * inflated from item_growth_info. Feed pages are fetched through loadData with the same mid.
 * fetchInfoSucc writes each detail twice, once into the header's views and once into the matching
 * views bound from the fragment's layout, so both copies show the same data.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Feed;
import com.drabevik.tongxueyunxiao.model.entity.Packages;
import com.drabevik.tongxueyunxiao.model.home.GrowthStudentInfoResponse;
import com.drabevik.tongxueyunxiao.presenter.home.StudentGrowthPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.StudentGrowthPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.StudentGrowthAdapter;
import com.drabevik.tongxueyunxiao.ui.base.HeaderViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.ImageOptions;
import com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxueyunxiao.view.home.StudentGrowthView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@FragmentWithArgs
public class StudentGrowthFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Feed>, StudentGrowthView, StudentGrowthPresenter, StudentGrowthAdapter, StudentGrowthAdapter.MyViewHolder> implements SwipeRefreshLayout.OnRefreshListener, StudentGrowthView {

    /**
     * Filled from the STUDENT extra through StudentGrowthFragmentBuilder and sent with both the
     * detail request and every feed request.
     */
    @Arg
    String mid;

    @Bind(R.id.tv_name)
    TextView tv_nameEmpty;

    @Bind(R.id.tv_birthday)
    TextView tv_birthdayEmpty;

    @Bind(R.id.tv_contact_phone)
    TextView tv_contact_phoneEmpty;

    @Bind(R.id.ivUser)
    ImageView ivUserEmpty;

    @Bind(R.id.ll_package)
    LinearLayout ll_packageEmpty;

    /**
     * Assigned in onViewCreated from the inflated header view, not by the binder.
     */
    TextView tv_name;

    TextView tv_birthday;

    TextView tv_contact_phone;

    ImageView ivUser;

    LinearLayout ll_package;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavTitle("成长相册");

        setEmptyTitle("暂无记录");

        contentView.setOnRefreshListener(this);

        tvEmptyTitle.setCompoundDrawables(null, null, null, null);
        emptyView.setClickable(false);

        errorView.setVisibility(View.GONE);

        // fetchInfoSucc writes into the header views assigned below, so the detail result must not
        // be delivered before this method returns.
        presenter.fetchStudentDetail(mid);

        // 初始化HeaderView
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_growth_info, null);
        tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        tv_birthday = (TextView) headerView.findViewById(R.id.tv_birthday);
        tv_contact_phone = (TextView) headerView.findViewById(R.id.tv_contact_phone);
        ll_package = (LinearLayout) headerView.findViewById(R.id.ll_package);
        ivUser = (ImageView) headerView.findViewById(R.id.ivUser);
        // The header was inflated with a null parent, so the layout_ attributes on
        // item_growth_info's root are not applied; it is wrapped in a HeaderViewHolder and handed
        // to the adapter.
        adapter.addHeaderView(new HeaderViewHolder(headerView));
    }

    @Override
    protected StudentGrowthAdapter createLoadMoreAdapter() {
        // The adapter receives the base_picurl string, the same prefix that fetchInfoSucc puts
        // before icon paths.
        return new StudentGrowthAdapter(new ArrayList<Feed>(), getResources().getString(R.string.base_picurl), getActivity());
    }

    @NonNull
    @Override
    public StudentGrowthPresenter createPresenter() {
        return new StudentGrowthPresenterImpl(getActivity());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every feed request carries mid, so the first load and each refresh stay on the same
        // student.
        presenter.fetchFeedList(pullToRefresh, mid);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_growth_list;
    }

    @Override
    public void fetchInfoSucc(GrowthStudentInfoResponse bean) {
        tv_name.setText(bean.getName() + "                                                                                           ");
        tv_nameEmpty.setText(bean.getName() + "                                                                                           ");
        // A null or empty birthday still shows the 学员生日： label with nothing after it.
        if (TextUtils.isEmpty(bean.getBirthday())) {
            tv_birthday.setText("学员生日：");
            tv_birthdayEmpty.setText("学员生日：");

        } else {
            tv_birthday.setText("学员生日：" + bean.getBirthday());
            tv_birthdayEmpty.setText("学员生日：" + bean.getBirthday());
        }
        tv_contact_phone.setText("联系方式：" + bean.getContactPhone());
        tv_contact_phoneEmpty.setText("联系方式：" + bean.getContactPhone());
        // Each package adds one gray row at text size 13 to both ll_package and ll_packageEmpty.
        // The rows are appended to what the layouts already hold, so each call adds another set.
        List<Packages> packages = bean.getPackages();
        for (Packages p : packages) {
            TextView tv_package = new TextView(getActivity());
            TextView tv_packageEmpty = new TextView(getActivity());

            // The type "classhour" shows the remaining class hours; any other type shows the end
            // time instead.
            if (p.getPackageType().equals("classhour")) {
                tv_package.setText("合同套餐：" + p.getPackageName() + " 剩余课时(" + p.getSurplusClassHours() + ")");
                tv_packageEmpty.setText("合同套餐：" + p.getPackageName() + " 剩余课时(" + p.getSurplusClassHours() + ")");

            } else {
                tv_package.setText("合同套餐：" + p.getPackageName() + " 结束时间(" + p.getEndTime() + ")");
                tv_packageEmpty.setText("合同套餐：" + p.getPackageName() + " 结束时间(" + p.getEndTime() + ")");

            }
            tv_package.setTextColor(Color.GRAY);
            tv_packageEmpty.setTextColor(Color.GRAY);
            tv_package.setTextSize(13);
            tv_packageEmpty.setTextSize(13);
            ll_package.addView(tv_package);
            ll_packageEmpty.addView(tv_packageEmpty);

        }
        // A non-empty icon path takes priority and is loaded from base_picurl plus the path.
        // Without an icon, "M" or "F" picks a gender icon and any other value gets ic_sex_unknow,
        // so getGender() is read only when there is no icon.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            ImageLoader.getInstance().displayImage(getResources().getString(R.string.base_picurl) + bean.getIcon(), ivUser, ImageOptions.createDisplayOptions());
            ImageLoader.getInstance().displayImage(getResources().getString(R.string.base_picurl) + bean.getIcon(), ivUserEmpty, ImageOptions.createDisplayOptions());

        } else if (bean.getGender().equals("M")) {
            ivUser.setImageResource(R.mipmap.ic_sex_m);
            ivUserEmpty.setImageResource(R.mipmap.ic_sex_m);

        } else if (bean.getGender().equals("F")) {
            ivUser.setImageResource(R.mipmap.ic_sex_g);
            ivUserEmpty.setImageResource(R.mipmap.ic_sex_g);
        } else {
            ivUser.setImageResource(R.mipmap.ic_sex_unknow);
            ivUserEmpty.setImageResource(R.mipmap.ic_sex_unknow);
        }

    }
}
