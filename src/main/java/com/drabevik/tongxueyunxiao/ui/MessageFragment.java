/*
 * Shows the notices tab: a login prompt for signed-out users, or notice and reminder entries for
 * signed-in ones, with an add-notice button shown to managers. onViewCreated asks the presenter
 * for the unread count only for signed-in non-managers, and the presenter answers through
 * fetchNoReader, which shows or hides the two unread badges. onResume re-reads the login and
 * manager flags from AppPrefs each time, so the layout follows the stored state. showEditBt and
 * onEvent can also change add_notice's visibility outside these lifecycle calls.
 */
package com.drabevik.tongxueyunxiao.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.user.UserInfoResponse;
import com.drabevik.tongxueyunxiao.presenter.MessagePresenter;
import com.drabevik.tongxueyunxiao.presenter.MessagePresenterImpl;
import com.drabevik.tongxueyunxiao.ui.notice.AddNoticeActivity;
import com.drabevik.tongxueyunxiao.ui.notice.NoticeEmployeeActivity;
import com.drabevik.tongxueyunxiao.ui.notice.NoticeListActivity;
import com.drabevik.tongxueyunxiao.ui.notice.RemindActivity;
import com.drabevik.tongxueyunxiao.ui.user.LoginActivity;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.MessageView;
import com.tubb.common.ActivityUtil;

public class MessageFragment extends MvpFragment<MessageView, MessagePresenter>
        implements MessageView {

    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.ll_home_login)
    LinearLayout ll_home_login;
    @Bind(R.id.contentView)
    SwipeRefreshLayout contentView;
    @Bind(R.id.add_notice)
    TextView add_notice;
    @Bind(R.id.tv_noreadnum)
    TextView tv_noreadnum;
    @Bind(R.id.tv_num_yuan)
    TextView tv_num_yuan;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two color resources set the colors of the refresh spinner.
        contentView.setColorSchemeColors(getResources().getColor(R.color.title_main_light), getResources().getColor(R.color.title_main_heavy));
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
        // Managers and signed-out users skip the fetch, and it runs once per view creation rather
        // than on each resume.
        if (AppPrefs.isLogin(getActivity())) {
            if(!AppPrefs.isManager(getActivity())) {
                presenter.fetchNoRead();
            }
        }
    }

    @NonNull
    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenterImpl(getActivity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_message;
    }

    @OnClick(R.id.tvLogin)
    public void loginClick() {
        ActivityUtil.startActivity(getActivity(), LoginActivity.class);
    }

    @OnClick(R.id.add_notice)
    public void add_notice() {
        ActivityUtil.startActivity(getActivity(), AddNoticeActivity.class);
    }

    @OnClick(R.id.rl_notice)
    public void rl_notice() {
        // The manager flag picks the notice screen: managers get NoticeListActivity, everyone else
        // NoticeEmployeeActivity.
        if (AppPrefs.isManager(getActivity())) {
            ActivityUtil.startActivity(getActivity(), NoticeListActivity.class);
        } else {
            ActivityUtil.startActivity(getActivity(), NoticeEmployeeActivity.class);
        }
    }

    @OnClick(R.id.rl_remind)
    public void rl_remind() {
        ActivityUtil.startActivity(getActivity(), RemindActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // add_notice is hidden both when signed out and for non-managers, so only a signed-in
        // manager sees it here.
        if (AppPrefs.isLogin(getActivity())) {
            ll_content.setVisibility(View.VISIBLE);
            ll_home_login.setVisibility(View.GONE);
            if (AppPrefs.isManager(getActivity())) {
                add_notice.setVisibility(View.VISIBLE);
            } else {
                add_notice.setVisibility(View.GONE);
            }
        } else {
            ll_content.setVisibility(View.GONE);
            add_notice.setVisibility(View.GONE);
            ll_home_login.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any caller passing a UserInfoResponse gets the signed-in layout with add_notice shown
     * regardless of the manager flag; the argument is not read.
     */
    public void onEvent(UserInfoResponse userInfoResponse) {
        ll_content.setVisibility(View.VISIBLE);
        add_notice.setVisibility(View.VISIBLE);
        ll_home_login.setVisibility(View.GONE);
    }

    @Override
    public void fetchNoReader(int count) {
        // Zero or negative counts hide both badges; a positive count fills the text line and the
        // round badge.
        if (count > 0) {
            tv_noreadnum.setVisibility(View.VISIBLE);
            tv_noreadnum.setText("您有" + count + "条未读公告");
            tv_num_yuan.setVisibility(View.VISIBLE);
            // Single digits get a space on each side: 5 shows as " 5 ", while 12 shows as "12".
            if (count < 10) {
                tv_num_yuan.setText(" " + count + " ");
            } else {
                tv_num_yuan.setText(String.valueOf(count));
            }
        } else {
            tv_noreadnum.setVisibility(View.GONE);
            tv_num_yuan.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEditBt(boolean canEdit) {
        if (canEdit) {
            add_notice.setVisibility(View.VISIBLE);
        } else {
            add_notice.setVisibility(View.GONE);
        }
    }
}
