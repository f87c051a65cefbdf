/*
 * Home screen fragment that shows today's store targets, briefing counts, per-role job progress
 * and shortcut rows, built on Mosby's MvpFragment with HomePresenter. onViewCreated, onResume,
 * pull-to-refresh and two EventBus events all ask the presenter for today's data through
 * getJobToday(). The presenter answers through the HomeView callbacks here. A successful answer is
 * cached in todayJobResponse and drawn by fillHomeData, which hides every role- or job-dependent
 * section first and then reveals only those named in the response. Login state from AppPrefs
 * chooses between the data area and the login prompt.
 */
package com.drabevik.tongxueyunxiao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.EmployeeJob;
import com.drabevik.tongxueyunxiao.model.entity.EmployeeJobStat;
import com.drabevik.tongxueyunxiao.model.entity.StoreBriefing;
import com.drabevik.tongxueyunxiao.model.home.TodayJobResponse;
import com.drabevik.tongxueyunxiao.model.net.RefreshTokenEvent;
import com.drabevik.tongxueyunxiao.model.user.UserInfoResponse;
import com.drabevik.tongxueyunxiao.presenter.HomePresenter;
import com.drabevik.tongxueyunxiao.presenter.HomePresenterImpl;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.ui.base.CircleProgressBarView;
import com.drabevik.tongxueyunxiao.ui.home.BirefingConsultantActivity;
import com.drabevik.tongxueyunxiao.ui.home.BirefingMarketActivity;
import com.drabevik.tongxueyunxiao.ui.home.BirefingSaleActivity;
import com.drabevik.tongxueyunxiao.ui.home.BirefingTeacherActivity;
import com.drabevik.tongxueyunxiao.ui.home.CourseMeListActivity;
import com.drabevik.tongxueyunxiao.ui.home.FollowActivity;
import com.drabevik.tongxueyunxiao.ui.home.MarketTargetActivity;
import com.drabevik.tongxueyunxiao.ui.home.MemberAllocateActivity;
import com.drabevik.tongxueyunxiao.ui.home.MyStudentListAcitvity;
import com.drabevik.tongxueyunxiao.ui.home.QuickCommentActivity;
import com.drabevik.tongxueyunxiao.ui.home.QuickSingInActivity;
import com.drabevik.tongxueyunxiao.ui.home.StudentActivity;
import com.drabevik.tongxueyunxiao.ui.student.AddStudentActvitity;
import com.drabevik.tongxueyunxiao.ui.user.LoginActivity;
import com.drabevik.tongxueyunxiao.view.HomeView;
import com.tubb.common.ActivityUtil;
import com.tubb.common.LogUtil;
import com.tubb.common.ToastUtil;
import com.tubb.picker.library.PickerDialog;

import de.greenrobot.event.EventBus;

/**
 * 首页
 */

public class HomeFragment extends MvpFragment<HomeView, HomePresenter> implements HomeView {


    @Bind(R.id.sv_content)
    ScrollView sv_content;
    @Bind(R.id.contentView)
    SwipeRefreshLayout contentView;
    @Bind(R.id.tv_follow_count)
    TextView tv_follow_count;
    /************************************ 目标进度环形控件 ******************************************************/
    @Bind(R.id.cp_market)
    CircleProgressBarView cp_market;

    @Bind(R.id.cp_sell)
    CircleProgressBarView cp_sell;

    @Bind(R.id.cp_teacher)
    CircleProgressBarView cp_teacher;

    private int i = 0;
    /**
     * seekMax starts at 1 so the ratio computed in onViewCreated is a number rather than NaN; with
     * the starting values, precent is 0 / 1 = 0.0.
     */
    private int seekMax = 1;
    private int seekCurent = 0;
    private double precent;

    @Bind(R.id.ll_seek_marketer)
    LinearLayout ll_seek_marketer;

    @Bind(R.id.tv_seek_marketer)
    TextView tv_seek_marketer;

    @Bind(R.id.firstBar_marketer)
    ProgressBar firstBar_marketer;

    @Bind(R.id.tv_market_plan)
    TextView tv_market_plan;

    @Bind(R.id.tv_market_finish)
    TextView tv_market_finish;

    @Bind(R.id.tv_teacher_plan_teacher)
    TextView tv_teacher_plan_teacher;

    @Bind(R.id.tv_teacher_plan_consultant)
    TextView tv_teacher_plan_consultant;

    @Bind(R.id.tv_teacher_finish)
    TextView tv_teacher_finish;


    @Bind(R.id.ll_work_target)
    LinearLayout ll_work_target;

    @Bind(R.id.tv_member_number)
    TextView tv_member_number;

    @Bind(R.id.tv_linkups_number)
    TextView tv_linkups_number;

    @Bind(R.id.tv_classhour_number)
    TextView tv_classhour_number;

    @Bind(R.id.tv_sales_number)
    TextView tv_sales_number;

    @Bind(R.id.ll_store_briefing)
    LinearLayout ll_store_briefing;


    @Bind(R.id.ll_job_stat_marketer)
    LinearLayout ll_job_stat_marketer;

    @Bind(R.id.ll_job_stat_teacher)
    LinearLayout ll_job_stat_teacher;

    @Bind(R.id.ll_job_stat_consultant)
    LinearLayout ll_job_stat_consultant;


    /**
     * Opens MarketTargetActivity with the extra key "TartetWork" set to "market". The receiving
     * screen must read this exact spelling, and ll_market_target further down sends the same
     * intent.
     */
    @OnClick(R.id.ll_job_stat_marketer)
    public void ll_job_stat_marketer() {
        Intent intent = new Intent(getActivity(), MarketTargetActivity.class);
        intent.putExtra("TartetWork", "market");
        ActivityUtil.startActivity(getActivity(), intent);
    }

    /**
     * The teacher and consultant rows differ from the marketer row only in the extra's value,
     * "teacher" or "consultant".
     */
    @OnClick(R.id.ll_job_stat_teacher)
    public void ll_job_stat_teacher() {
        Intent intent = new Intent(getActivity(), MarketTargetActivity.class);
        intent.putExtra("TartetWork", "teacher");
        ActivityUtil.startActivity(getActivity(), intent);
    }

    @OnClick(R.id.ll_job_stat_consultant)
    public void ll_job_stat_consultant() {
        Intent intent = new Intent(getActivity(), MarketTargetActivity.class);
        intent.putExtra("TartetWork", "consultant");
        ActivityUtil.startActivity(getActivity(), intent);
    }

    /*********************************** 二级界面 和 typeJob ***********************************************/
    @Bind(R.id.rlTeacher)
    RelativeLayout rlTeacher;

    /**
     * rlTeacher opens CourseMeListActivity; it is a different view and method from rl_teacher,
     * which opens BirefingTeacherActivity.
     */
    @OnClick(R.id.rlTeacher)
    public void rlTeacher() {
        ActivityUtil.startActivity(getActivity(), CourseMeListActivity.class);
    }

    @Bind(R.id.rlFollow)
    RelativeLayout rlFollow;

    @OnClick(R.id.rlFollow)
    public void rlFollow() {
        ActivityUtil.startActivity(getActivity(), FollowActivity.class);
    }

    @Bind(R.id.rlStudent)
    RelativeLayout rlStudent;

    @OnClick(R.id.rlStudent)
    public void rlStudent() {
        // Unlike the other shortcut rows, this one passes data to its screen: the boolean extra
        // "STUDENT" set to false.
        Intent intent = new Intent(getActivity(), StudentActivity.class);
        intent.putExtra("STUDENT", false);
        ActivityUtil.startActivity(getActivity(), intent);
    }

    @Bind(R.id.rlAllocate)
    RelativeLayout rlAllocate;

    @OnClick(R.id.rlAllocate)
    public void rlAllocate() {
        ActivityUtil.startActivity(getActivity(), MemberAllocateActivity.class);
    }

    @Bind(R.id.tv_teacher_circle_plan)
    TextView tv_teacher_circle_plan;
    @Bind(R.id.tv_sales_circle_plan)
    TextView tv_sales_circle_plan;
    @Bind(R.id.tv_market_circle_plan)
    TextView tv_market_circle_plan;


    @Bind(R.id.tv_cp_teacher)
    TextView tv_cp_teacher;
    @Bind(R.id.tv_cp_sales)
    TextView tv_cp_sales;
    @Bind(R.id.tv_cp_market)
    TextView tv_cp_market;

    @Bind(R.id.tv_teacher_course_count)
    TextView tv_teacher_course_count;

    @Bind(R.id.tv_seek_consultant)
    TextView tv_seek_consultant;

    @Bind(R.id.tv_sales_finish)
    TextView tv_sales_finish;

    @Bind(R.id.firstBar_teacher)
    ProgressBar firstBar_teacher;

    @Bind(R.id.firstBar_consultant)
    ProgressBar firstBar_consultant;

    @Bind(R.id.ll_seek_consultant)
    LinearLayout ll_seek_consultant;
    @Bind(R.id.ll_seek_teacher)
    LinearLayout ll_seek_teacher;
    @Bind(R.id.tv_seek_teacher)
    TextView tv_seek_teacher;


    /**
     * Pixel widths of the three seek labels, 0 until the first layout. They are written by the
     * layout listener in onViewCreated, and again for marketer and consultant in fillHomeData just
     * before being used to position the labels.
     */
    private int tv_MarketWidth;
    private int tv_ConsultantWidth;
    private int tv_TeacherWidth;


    /**
     * Last successful response from the presenter. The fragment instance can outlive its view, so
     * onViewCreated redraws from this copy instead of waiting for a new request.
     */
    private TodayJobResponse todayJobResponse;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no cached data, a request is made only when logged in; otherwise the sections keep
        // their layout defaults until onResume or an event decides what to show.
        if (todayJobResponse == null) {
            if (AppPrefs.isLogin(getActivity())) {
                presenter.getJobToday();
            }
        } else {
            fillHomeData(todayJobResponse);
        }
        precent = (seekCurent * 1.0) / (seekMax * 1.0);


        // Widths read before layout are 0, so this listener waits for the first global layout pass
        // of the marketer seek row. It records the container and label widths, then removes itself
        // so it runs only once per view creation.
        ll_seek_marketer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_seekWidth = ll_seek_marketer.getWidth();

                tv_MarketWidth = tv_seek_marketer.getWidth();
                tv_ConsultantWidth = tv_seek_consultant.getWidth();
                tv_TeacherWidth = tv_seek_teacher.getWidth();

                setSeekPoint();
                ll_seek_marketer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });


        contentView.setColorSchemeColors(getResources().getColor(R.color.title_main_light), getResources().getColor(R.color.title_main_heavy));
        // Pull-to-refresh issues a new request; the spinner keeps turning until the presenter
        // calls getJobToday or getJobFail, both of which stop it.
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getJobToday();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lives in onCreate and onDestroy rather than the view callbacks, so events
        // are received for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public HomePresenter createPresenter() {
        // The presenter is built with the hosting activity as its context.
        return new HomePresenterImpl(getActivity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    private void setSeekPoint() {
    }

    private int ll_seekWidth;//进度条容器宽度

    /**
     * The dialog and its content view are created on the first tap and reused afterwards. The
     * three button listeners are therefore attached once, inside the null check, and each later
     * tap only shows the same view again.
     */
    @OnClick(R.id.add)
    public void add() {

    /*************************************** 弹窗 *******************************************************************/

        if (mPickerDialog == null) {
            mPickerDialog = new PickerDialog(getActivity());
        }

        if (mPickerView == null) {
            mPickerView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_home, null);
            Button btn_cancel = (Button) mPickerView.findViewById(R.id.item_popupwindows_cancel);
            Button btn_add_student = (Button) mPickerView.findViewById(R.id.item_popupwindows_add_student);
            Button btn_push_student = (Button) mPickerView.findViewById(R.id.item_popupwindows_push);

            btn_push_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            btn_add_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the add-student screen leaves the dialog as it is; only the cancel
                    // button below dismisses it.
                    ActivityUtil.startActivity(getActivity(), AddStudentActvitity.class);
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPickerDialog.dismiss();
                }
            });
        }
        mPickerDialog.show(mPickerView);
    }

    private PickerDialog mPickerDialog;
    private View mPickerView;

    /*************************************** 信息中心 *******************************************************************/

    @OnClick(R.id.rlMarket)
    public void rlMarket() {
        // The four briefing rows each open their own Birefing* activity with no extras.
        ActivityUtil.startActivity(getActivity(), BirefingMarketActivity.class);
    }

    @OnClick(R.id.rl_adviser)
    public void rl_adviser() {
        ActivityUtil.startActivity(getActivity(), BirefingConsultantActivity.class);
    }

    @OnClick(R.id.rl_teacher)
    public void rl_teacher() {
        ActivityUtil.startActivity(getActivity(), BirefingTeacherActivity.class);
    }

    @OnClick(R.id.rl_finance)
    public void rl_finance() {
        ActivityUtil.startActivity(getActivity(), BirefingSaleActivity.class);
    }

    @Bind(R.id.ll_home_login)
    LinearLayout ll_home_login;

    @OnClick(R.id.tvLogin)
    public void tvLogin() {
        ActivityUtil.startActivity(getActivity(), LoginActivity.class);
    }

    /*************************** 指标设置 ***********************************************************************/
    @OnClick(R.id.ll_market_target)
    public void ll_market_target() {
        // These three target rows send the same MarketTargetActivity intents as the ll_job_stat_*
        // rows above, keyed by "TartetWork".
        Intent intent = new Intent(getActivity(), MarketTargetActivity.class);
        intent.putExtra("TartetWork", "market");
        ActivityUtil.startActivity(getActivity(), intent);
    }

    @OnClick(R.id.ll_consultant_target)
    public void ll_consultant_target() {
        Intent intent = new Intent(getActivity(), MarketTargetActivity.class);
        intent.putExtra("TartetWork", "consultant");
        ActivityUtil.startActivity(getActivity(), intent);
    }

    @OnClick(R.id.ll_teacher_target)
    public void ll_teacher_target() {
        Intent intent = new Intent(getActivity(), MarketTargetActivity.class);
        intent.putExtra("TartetWork", "teacher");
        ActivityUtil.startActivity(getActivity(), intent);
    }

    /************************** 快捷入口 ********************************************************************/
    @Bind(R.id.rl_sign)
    RelativeLayout rl_sign;

    @Bind(R.id.line_sign)
    View line_sign;

    @OnClick(R.id.rl_sign)
    public void rl_sign() {
        ActivityUtil.startActivity(getActivity(), QuickSingInActivity.class);
    }

    @Bind(R.id.rl_comment)
    RelativeLayout rl_comment;

    @Bind(R.id.line_comment)
    View line_comment;

    @OnClick(R.id.rl_comment)
    public void rl_comment() {
        ActivityUtil.startActivity(getActivity(), QuickCommentActivity.class);
    }


    @Bind(R.id.rl_teacher_student)
    RelativeLayout rl_teacher_student;

    @Bind(R.id.line_teacher_student)
    View line_teacher_student;

    @OnClick(R.id.rl_teacher_student)
    public void rl_teacher_student() {
        ActivityUtil.startActivity(getActivity(), MyStudentListAcitvity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the data when logged in and hides the login prompt; sv_content
        // itself is made visible only once data arrives in getJobToday. When logged out, the
        // content is hidden and the prompt shown, whatever was drawn before.
        if (AppPrefs.isLogin(getActivity())) {
            presenter.getJobToday();
            ll_home_login.setVisibility(View.GONE);
        } else {
            sv_content.setVisibility(View.GONE);
            ll_home_login.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EventBus dispatches to this method by its onEvent name and UserInfoResponse parameter type;
     * a posted user info hides the login prompt and fetches the home data.
     */
    public void onEvent(UserInfoResponse userInfoResponse) {
        ll_home_login.setVisibility(View.GONE);
        presenter.getJobToday();
    }

    @Override
    public void getAdviserCount(int adviser) {
        // Concatenating with "" turns the int into text; passing the int straight to setText would
        // select the resource-id overload instead.
        tv_follow_count.setText("" + adviser);
    }

    @Override
    public void getJobToday(TodayJobResponse todayJobResponse) {
        // A successful answer shows the scrolling content, ends any pull-to-refresh spinner,
        // caches the response for onViewCreated and redraws every section.
        sv_content.setVisibility(View.VISIBLE);
        contentView.setRefreshing(false);
        this.todayJobResponse = todayJobResponse;
        fillHomeData(todayJobResponse);
    }

    @Override
    public void toLogin() {
        // Stored user info is cleared before the login screen opens, so AppPrefs no longer holds
        // the previous user's data.
        AppPrefs.clearUserInfo(getActivity());
        ActivityUtil.startActivity(getActivity(), LoginActivity.class);
    }

    @Override
    public void getJobFail(String message) {
        // A failed request shows the presenter's message and stops the spinner, but keeps the
        // cached response and whatever is already on screen.
        ToastUtil.showToast(getActivity(), message);
        contentView.setRefreshing(false);
    }


    @Bind(R.id.line_student)
    LinearLayout line_student;

    @Bind(R.id.line_allocate)
    LinearLayout line_allocate;

    @Bind(R.id.line_follow)
    LinearLayout line_follow;

    @Bind(R.id.tv_teacher_consumeclasshour)
    TextView tv_teacher_consumeclasshour;

    @Bind(R.id.tv_teacher_plan_classhour)
    TextView tv_teacher_plan_classhour;

    /**
     * Redraws the page from one response in three passes: first store target circles and briefing
     * counts, then per-role job progress, then shortcut rows. Each optional part of the response
     * is null-checked. Each list element's name or role, however, is compared by calling equals on
     * it, so those values must be non-null.
     */
    private void fillHomeData(TodayJobResponse todayJobResponse) {

        if (todayJobResponse.getStoreTarget() != null) {
            ll_work_target.setVisibility(View.VISIBLE);
            cp_market.setColorMain(0xfff9c833);
            cp_sell.setColorMain(0xff2fb485);
            cp_teacher.setColorMain(0xffff6573);

            // Rates are fractions scaled to a 0 to 100 circle and truncated by the int cast: a
            // collect rate of 0.456 becomes 45, and a rate of 1.2 passes 120.
            cp_market.setMax(100);
            cp_market.setProgress((int) (todayJobResponse.getStoreTarget().getCollectRate() * 100));
            cp_sell.setMax(100);
            cp_sell.setProgress((int) (todayJobResponse.getStoreTarget().getSaleAmountRate() * 100));
            cp_teacher.setMax(100);
            cp_teacher.setProgress((int) (todayJobResponse.getStoreTarget().getClassHourRate() * 100));

            // Plan and actual figures are shown as text via "" +, whatever their numeric type.
            tv_teacher_circle_plan.setText("" + todayJobResponse.getStoreTarget().getPlanClassHour());
            tv_sales_circle_plan.setText("" + todayJobResponse.getStoreTarget().getPlanSaleAmount());
            tv_market_circle_plan.setText("" + todayJobResponse.getStoreTarget().getPlanCollect());

            tv_cp_teacher.setText("" + todayJobResponse.getStoreTarget().getActualClassHour());
            tv_cp_sales.setText("" + todayJobResponse.getStoreTarget().getActualSaleAmount());
            tv_cp_market.setText("" + todayJobResponse.getStoreTarget().getActualCollect());

        } else {
            ll_work_target.setVisibility(View.GONE);
        }
        // Briefing entries are matched by name. Unknown names are ignored, a repeated name keeps
        // the last count, and a name absent from this response leaves its number from the previous
        // fill.
        if (todayJobResponse.getStoreBriefing() != null && todayJobResponse.getStoreBriefing().size() > 0) {
            ll_store_briefing.setVisibility(View.VISIBLE);
            for (StoreBriefing storeBriefing : todayJobResponse.getStoreBriefing()) {
                if (storeBriefing.getName().equals("linkups")) {
                    tv_linkups_number.setText(storeBriefing.getCount());
                } else if (storeBriefing.getName().equals("members")) {
                    tv_member_number.setText(storeBriefing.getCount());
                } else if (storeBriefing.getName().equals("classHours")) {
                    tv_classhour_number.setText(storeBriefing.getCount());

                } else if (storeBriefing.getName().equals("sales")) {
                    tv_sales_number.setText(storeBriefing.getCount());
                }
            }
        } else {
            ll_store_briefing.setVisibility(View.GONE);
        }

        // All three role panels are hidden before the loop so a role dropped from this response
        // does not stay visible from an earlier fill; only roles present are shown again.
        ll_job_stat_marketer.setVisibility(View.GONE);
        ll_job_stat_teacher.setVisibility(View.GONE);
        ll_job_stat_consultant.setVisibility(View.GONE);
        if (todayJobResponse.getEmployeeJobStat() != null) {
            // The container width is re-read here. If the view has not been laid out yet it is 0,
            // and with a label wider than 0 the check below then takes the right-aligned branch.
            ll_seekWidth = ll_seek_marketer.getWidth();
            for (EmployeeJobStat employeeJobStat : todayJobResponse.getEmployeeJobStat()) {
                if (employeeJobStat.getRole().equals("MARKETER")) {
                    ll_job_stat_marketer.setVisibility(View.VISIBLE);
                    tv_market_plan.setText("" + employeeJobStat.getTotal());
                    tv_market_finish.setText("" + employeeJobStat.getFinish());

                    firstBar_marketer.setProgress((int) (employeeJobStat.getRate() * 100));
                    // A one-character count is padded with a space on each side, so "7" shows as "
                    // 7 " and the label is wider than the digit alone.
                    if (employeeJobStat.getFinish().length() == 1) {
                        tv_seek_marketer.setText(" " + employeeJobStat.getFinish() + " ");
                    } else {
                        tv_seek_marketer.setText("" + employeeJobStat.getFinish());
                    }

                    // getWidth gives the width from the last layout pass, measured with the
                    // label's previous text, not the text just set.
                    tv_MarketWidth = tv_seek_marketer.getWidth();
                    // The label is centred on the progress point and kept inside the row. With a
                    // 600 px row, rate 0.5 and a 40 px label, 300 - 20 = 280, which is under 600 -
                    // 40 = 560, so the row is left-aligned with 280 px of left padding. Rate 0.98
                    // gives 588 - 20 = 568 > 560, so the row is right-aligned instead. Rate 0.01
                    // gives 6 - 20 = -14, clamped to 0.
                    int seekMove = (int) (ll_seekWidth * employeeJobStat.getRate()) - tv_MarketWidth / 2;
                    if (seekMove < 0) {
                        seekMove = 0;
                    }
                    if (seekMove > ll_seekWidth - tv_MarketWidth) {//超出右边界
                        ll_seek_marketer.setGravity(Gravity.RIGHT);
                    } else {
                        ll_seek_marketer.setGravity(Gravity.LEFT);
                        ll_seek_marketer.setPadding(seekMove, 0, 0, 0);
                    }
                } else if (employeeJobStat.getRole().equals("CONSULTANT")) {

                    //去掉末尾的.0
                    if (employeeJobStat.getFinish().endsWith(".0")) {
                        employeeJobStat.setFinish(employeeJobStat.getFinish().substring(0, employeeJobStat.getFinish().length() - 2));
                    }
                    // Total gets the same trim as finish: "12.0" becomes "12" while "12.5" is
                    // kept. The trimmed strings are written back into the stat object, and the
                    // marketer branch does no trimming.
                    if(employeeJobStat.getTotal().endsWith(".0")){
                        employeeJobStat.setTotal(employeeJobStat.getTotal().substring(0, employeeJobStat.getTotal().length() - 2));
                    }

                    ll_job_stat_consultant.setVisibility(View.VISIBLE);
                    tv_sales_finish.setText("" + employeeJobStat.getFinish());
                    tv_teacher_plan_consultant.setText("" + employeeJobStat.getTotal());

                    firstBar_consultant.setProgress((int) (employeeJobStat.getRate() * 100));
                    if (employeeJobStat.getFinish().length() == 1) {
                        tv_seek_consultant.setText(" " + employeeJobStat.getFinish() + " ");
                    } else {
                        tv_seek_consultant.setText("" + employeeJobStat.getFinish());
                    }

                    /**************************************** 处理seek的移动单位 ********************************************/
                    tv_ConsultantWidth = tv_seek_consultant.getWidth();
                    // Same centring and clamping as the marketer label, using the consultant label
                    // width but the marketer container width read before the loop.
                    int seekMove = (int) (ll_seekWidth * employeeJobStat.getRate()) - tv_ConsultantWidth / 2;
                    if (seekMove < 0) {
                        seekMove = 0;
                    }
                    if (seekMove > ll_seekWidth - tv_ConsultantWidth) {//超出右边界
                        LogUtil.logError("gtt", "太长了");
                        ll_seek_consultant.setGravity(Gravity.RIGHT);
                    } else {
                        ll_seek_consultant.setGravity(Gravity.LEFT);
                        ll_seek_consultant.setPadding(seekMove, 0, 0, 0);
                    }
                    LogUtil.logError("gtt", "employeeJobStat.getRate()" + employeeJobStat.getRate() + "seekMove:" + seekMove + "tv_ConsultantWidth:" + tv_ConsultantWidth + "(int) (ll_seekWidth * employeeJobStat.getRate()):" + (int) (ll_seekWidth * employeeJobStat.getRate()));
                } else if (employeeJobStat.getRole().equals("TEACHER")) {

                    //去掉末尾的.0
                    if (employeeJobStat.getFinish().endsWith(".0")) {
                        employeeJobStat.setFinish(employeeJobStat.getFinish().substring(0, employeeJobStat.getFinish().length() - 2));
                    }
                    if(employeeJobStat.getTotal().endsWith(".0")){
                        employeeJobStat.setTotal(employeeJobStat.getTotal().substring(0, employeeJobStat.getTotal().length() - 2));
                    }

                    // The teacher role shows its panel and sets its two texts only.
                    ll_job_stat_teacher.setVisibility(View.VISIBLE);
                    tv_teacher_consumeclasshour.setText("" + employeeJobStat.getFinish());
                    tv_teacher_plan_classhour.setText("" + employeeJobStat.getTotal());
                }
            }
        }

        // Every shortcut row and divider is hidden before the job loop, then each job name present
        // shows its own pair; rlTeacher has no divider, so timetable shows the row alone.
        rlTeacher.setVisibility(View.GONE);
        rlFollow.setVisibility(View.GONE);
        rlStudent.setVisibility(View.GONE);
        rlAllocate.setVisibility(View.GONE);
        rl_comment.setVisibility(View.GONE);
        rl_sign.setVisibility(View.GONE);
        rl_teacher_student.setVisibility(View.GONE);

        line_student.setVisibility(View.GONE);
        line_allocate.setVisibility(View.GONE);
        line_follow.setVisibility(View.GONE);
        line_sign.setVisibility(View.GONE);
        line_comment.setVisibility(View.GONE);
        line_teacher_student.setVisibility(View.GONE);

        if (todayJobResponse.getEmployeeJob() != null) {
            for (EmployeeJob employeeJob : todayJobResponse.getEmployeeJob()) {
                // Names are matched exactly, and a name not listed here is ignored. For timetable,
                // followup, notSignIn and feedbacks, the job count also goes into that row's count
                // text.
                if (employeeJob.getName().equals("timetable")) {
                    rlTeacher.setVisibility(View.VISIBLE);
                    tv_teacher_course_count.setText("" + employeeJob.getCount());
                } else if (employeeJob.getName().equals("followup")) {
                    line_follow.setVisibility(View.VISIBLE);
                    rlFollow.setVisibility(View.VISIBLE);
                    tv_follow_count.setText("" + employeeJob.getCount());
                } else if (employeeJob.getName().equals("member")) {
                    rlStudent.setVisibility(View.VISIBLE);
                    line_student.setVisibility(View.VISIBLE);
                } else if (employeeJob.getName().equals("allocate")) {
                    rlAllocate.setVisibility(View.VISIBLE);
                    line_allocate.setVisibility(View.VISIBLE);
                } else if (employeeJob.getName().equals("notSignIn")) {
                    tv_teacher_sign_count.setText("" + employeeJob.getCount());
                    rl_sign.setVisibility(View.VISIBLE);
                    line_sign.setVisibility(View.VISIBLE);
                } else if (employeeJob.getName().equals("feedbacks")) {
                    tv_teacher_comment_count.setText("" + employeeJob.getCount());
                    rl_comment.setVisibility(View.VISIBLE);
                    line_comment.setVisibility(View.VISIBLE);
                } else if (employeeJob.getName().equals("myStudents")) {
                    rl_teacher_student.setVisibility(View.VISIBLE);
                    line_teacher_student.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Bind(R.id.tv_teacher_comment_count)
    TextView tv_teacher_comment_count;

    @Bind(R.id.tv_teacher_sign_count)
    TextView tv_teacher_sign_count;

    /**
     * Dispatched by EventBus like the user-info event; only a status of 0 triggers a new request,
     * and any other status leaves the page as it is.
     */
    public void onEvent(RefreshTokenEvent refreshTokenEvent) {
        if (refreshTokenEvent.getStatus() == 0) {
            presenter.getJobToday();
        }
    }
}
