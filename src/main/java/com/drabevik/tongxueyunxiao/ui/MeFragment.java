/*
 * Shows the account tab: cached-file size, the signed-in user's name, store name and a short name
 * badge, plus entries that open other screens. onCreate measures the cache before any view exists
 * and keeps the formatted text in fileSize, which onViewCreated then writes into tvCache. onResume
 * reads the login state from AppPrefs each time the tab comes back and switches between the
 * signed-in block and the login prompt, filling user data only when signed in. Several click
 * handlers check the same login state and send a signed-out user to LoginActivity instead of the
 * requested screen.
 */
package com.drabevik.tongxueyunxiao.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.user.UserInfoResponse;
import com.drabevik.tongxueyunxiao.presenter.MePresenter;
import com.drabevik.tongxueyunxiao.presenter.MePresenterImpl;
import com.drabevik.tongxueyunxiao.ui.user.AboutOurActivity;
import com.drabevik.tongxueyunxiao.ui.user.LoginActivity;
import com.drabevik.tongxueyunxiao.ui.user.NotifyActivity;
import com.drabevik.tongxueyunxiao.ui.user.QuickResponseActivity;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.MeView;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tubb.common.ActivityUtil;
import com.tubb.common.AppUtil;
import com.tubb.common.ToastUtil;

import java.text.DecimalFormat;

public class MeFragment extends MvpFragment<MeView, MePresenter>
        implements MeView {
    @Bind(R.id.tvCache)
    TextView tvCache;
    @Bind(R.id.tvLogin)
    TextView tvLogin;
    @Bind(R.id.llLogined)
    LinearLayout llLogined;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tv_name_pic)
    TextView tv_name_pic;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tv_logout)
    TextView tv_logout;
    /**
     * Formatted cache size carried from onCreate to onViewCreated, because the views are not bound
     * yet when it is measured.
     */
    private String fileSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pattern always gives two decimals: a size of 3.5 formats as "3.50" and is shown as
        // "3.50M".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        fileSize = decimalFormat.format(AppUtil.getCacheSize(getActivity()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCache.setText(fileSize + "M");
    }

    @NonNull
    @Override
    public MePresenter createPresenter() {
        // The presenter is built with the host activity as its context.
        return new MePresenterImpl(getActivity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_me;
    }

    @OnClick(R.id.rlContact)
    public void rlContact() {
        ActivityUtil.startActivity(getActivity(), AboutOurActivity.class);
    }

    @OnClick(R.id.tvLogin)
    public void tvLogin() {
        ActivityUtil.startActivity(getActivity(), LoginActivity.class);
    }

    @OnClick(R.id.rlCollect)
    public void rlCollect() {
        // Gated on the stored login flag: a signed-out user lands on LoginActivity instead of
        // QuickResponseActivity.
        if (AppPrefs.isLogin(getActivity())) {
            ActivityUtil.startActivity(getActivity(), QuickResponseActivity.class);
        } else {
            ActivityUtil.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.rlClearCache)
    public void clearCacheClick() {
        // A Handler created here binds to the main thread that delivered the click, so the
        // deletion runs there after this method returns and tvCache can be touched directly inside
        // run.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean isDeleteCache = AppUtil.deleteDirectory(StorageUtils.getIndividualCacheDirectory(getActivity()).getAbsolutePath());
                if (isDeleteCache) {
                    // Only a successful delete resets the label; on failure the old size stays and
                    // the toast shows the failure text instead.
                    tvCache.setText("0.0M");
                }
                ToastUtil.showToast(getActivity(), isDeleteCache ? "清除缓存成功" : "清除缓存失败");
            }
        });
    }

    @OnClick(R.id.tv_logout)
    public void tv_logout() {
        // Stored user info is cleared before LoginActivity starts, so that screen sees a
        // signed-out state; finishing the host activity removes it from the back stack.
        AppPrefs.clearUserInfo(getActivity());
        ActivityUtil.startActivity(getActivity(), LoginActivity.class);
        getActivity().finish();
    }

    @OnClick(R.id.rl_change_pw)
    public void rl_change_pw() {
        // Same gate as rlCollect: a signed-out user goes to LoginActivity instead of
        // NotifyActivity.
        if (AppPrefs.isLogin(getActivity())) {
            ActivityUtil.startActivity(getActivity(), NotifyActivity.class);
        } else {
            ActivityUtil.startActivity(getActivity(), LoginActivity.class);
        }
    }

    private void fillUserData() {
        UserInfoResponse userInfo = AppPrefs.getUserInfo(getActivity());
        // Only a record with a non-empty ID counts as a user; otherwise the views keep whatever
        // they already showed.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getId())) {
            tvName.setText(userInfo.getUname());
            tvStoreName.setText(userInfo.getName());
            // Names longer than two characters drop their first character for the badge: "abc"
            // gives "bc", while "ab" stays "ab".
            if (userInfo.getUname().length() > 2) {
                tv_name_pic.setText(userInfo.getUname().substring(1));
            } else {
                tv_name_pic.setText(userInfo.getUname());
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so coming back from LoginActivity switches the layout
        // without rebuilding the fragment.
        if (AppPrefs.isLogin(getActivity())) {
            llLogined.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            tv_logout.setVisibility(View.VISIBLE);
            fillUserData();
        } else {
            llLogined.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            tv_logout.setVisibility(View.GONE);
        }

    }

    @Override
    public void changeData(UserInfoResponse userInfo) {
        tvLogin.setVisibility(View.GONE);
        llLogined.setVisibility(View.VISIBLE);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getId())) {
            tvName.setText(userInfo.getUname());
            tvStoreName.setText(userInfo.getName());
            if (userInfo.getUname().length() > 2) {
                tv_name_pic.setText(userInfo.getUname().substring(1));
            } else {
                tv_name_pic.setText(userInfo.getUname());
            }

        }
    }
}
