/*
 * Shows one month's job targets for market, consultant or teacher staff and lets a manager share
 * them out. The month picker and loadData ask the presenter for a year and month. setData stores
 * the response, fills in the totals and builds one row per entry, keeping three view lists whose
 * index i matches index i of getJobTargets(). In edit mode, tapping a row or the total opens one
 * shared input dialog. Confirmed values rewrite the plans in data and the row texts in place, the
 * rows not set by hand share what is left of allTootal, and changeList records which indices were
 * set by hand. Saving sends every plan and their sum to the presenter, and addEmployeeSucc writes
 * one returned target back into its row.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.JobTargets;
import com.drabevik.tongxueyunxiao.model.entity.SaveTarget;
import com.drabevik.tongxueyunxiao.model.home.MarketerJobTargetResponse;
import com.drabevik.tongxueyunxiao.presenter.home.MarketTargetPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.MarketTargetPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.ui.util.DateUtils;
import com.drabevik.tongxueyunxiao.view.home.MarketTargetView;
import com.tubb.common.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MarketTargetActivity extends MvpLceActivity<ViewGroup, MarketerJobTargetResponse, MarketTargetView, MarketTargetPresenter> implements MarketTargetView {

    @Bind(R.id.tv_Date)
    TextView tv_Date;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.ll_market)
    LinearLayout ll_market;
    @Bind(R.id.ll_not_market)
    LinearLayout ll_not_market;
    @Bind(R.id.tv_title_out)
    TextView tv_title_out;
    @Bind(R.id.tv_title_in)
    TextView tv_title_in;
    @Bind(R.id.tv_total_title)
    TextView tv_total_title;
    @Bind(R.id.tv_finish_title)
    TextView tv_finish_title;
    @Bind(R.id.ll_out)
    LinearLayout ll_out;
    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.tv_option)
    TextView tv_option;
    @Bind(R.id.iv_edit)
    ImageView iv_edit;

    /**
     * Chooses the mode from the "TartetWork" intent extra: market, consultant or teacher. It must
     * be present, because onCreate calls equals on it directly.
     */
    private String Tag;
    private TimePickerView pvTime;
    /**
     * year is a decimal year string, and month is a zero-based month string as given by
     * Calendar.MONTH and Date.getMonth. Both are passed as they are to fetchMarketTarget.
     */
    private String year;
    private String month;
    /**
     * Has no grouping separator, shows up to four fraction digits and drops trailing zeros.
     * Consultant amounts are divided by 10000 before formatting, so 15000 shows as "1.5" and 12345
     * as "1.2345".
     */
    private DecimalFormat df = new DecimalFormat("###################.####");

    /**
     * The dialog, its view and the three widgets below are created once, by whichever of
     * UpdataTarget or ll_total runs first, and both methods reuse them.
     */
    private com.tubb.picker.library.PickerDialog mPickerDialog;
    private View mPickerView;
    private EditText ed_target;
    /**
     * The actual value of the row tapped last. addEmployeeSucc uses it for the percentage of the
     * row it updates.
     */
    private double finishClick;
    private TextView tv_dialog_deduction;
    private TextView tv_dialog_title;
    /**
     * The last response from setData. Row and total edits change its JobTargets plans in place,
     * and tv_option sends those plans.
     */
    private MarketerJobTargetResponse data;
    /**
     * These lists are filled in the same order as data.getJobTargets(), so entry i of each belongs
     * to row i. Rows of getOtherJobTargets() are not kept here.
     */
    private List<TextView> tv_plan_list;
    private List<TextView> tv_finish_percentage_list;
    private List<ImageView> iv_edit_List;

    /**
     * isEdit is true while the option label reads save. isChange is set by a confirmed row or
     * total edit and is reset each time edit mode is entered. When both are true, back, navigation
     * and the date label ask before leaving.
     */
    private boolean isEdit;
    private boolean isChange;
    /**
     * The total target in base units. It starts as data.getTotal(), is replaced by the total
     * dialog, and is the budget that hand-set rows are taken from.
     */
    private int allTootal;
    /**
     * Indices of rows set by hand since the last setData, kept as decimal strings. contains and
     * remove compare strings, so "2" matches only "2".
     */
    private List<String> changeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_target);
        // The lists are created here, before initTimePicker starts the first fetch whose setData
        // clears and fills them.
        tv_plan_list = new ArrayList<>();
        tv_finish_percentage_list = new ArrayList<>();
        iv_edit_List = new ArrayList<>();
        isEdit = false;
        changeList = new ArrayList<>();

        Tag = getIntent().getStringExtra("TartetWork");
        // Sets the labels for each mode. Teacher mode also hides the non-teacher section. Any
        // other Tag leaves the layout's labels unchanged.
        if (Tag.equals("market")) {
                /*采单目标*/
            setNavTitle("采单目标");
            tv_title_in.setText("市场");
            tv_title_out.setText("非市场");
            tv_total_title.setText("总目标（个）");
            tv_finish_title.setText("已完成（个）");
        } else if (Tag.equals("consultant")) {
                /*销售目标*/
            setNavTitle("销售目标");
            tv_title_in.setText("顾问");
            tv_title_out.setText("非顾问");
            tv_total_title.setText("总目标（万）");
            tv_finish_title.setText("已完成（万）");
        } else if (Tag.equals("teacher")) {
                /*消课目标*/
            setNavTitle("消课目标");
            tv_title_in.setText("老师");
            tv_title_out.setVisibility(View.GONE);
            ll_out.setVisibility(View.GONE);
            tv_title_out.setText("非老师");
            tv_total_title.setText("总目标（个）");
            tv_finish_title.setText("已完成（个）");
        }
        // Runs after the labels are set. It also starts the first fetch, for the current month.
        initTimePicker();
        // Only managers see the option label, and tv_option is the only place that sets isEdit to
        // true, so other users never enter edit mode.
        if (AppPrefs.isManager(mContext)) {
            tv_option.setVisibility(View.VISIBLE);
        } else {
            tv_option.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_option)
    public void tv_option() {
        if (data == null) {
            return;
        }
        if (tv_option.getText().toString().equals("编辑")) {
            tv_option.setText("保存");
            isEdit = true;
            isChange = false;
            for (ImageView i : iv_edit_List) {
                i.setVisibility(View.VISIBLE);
            }
            iv_edit.setVisibility(View.VISIBLE);
        } else {
            tv_option.setText("编辑");
            isEdit = false;
            for (ImageView i : iv_edit_List) {
                i.setVisibility(View.GONE);
            }
            iv_edit.setVisibility(View.GONE);
            if (isChange == false) {
                ToastUtil.showToast(mContext, "您未修改任何目标");
            } else {//提交目标
                // Builds one SaveTarget per row, carrying its uid and its current plan truncated
                // to int, so hand-set and spread values are sent together.
                List<SaveTarget> list = new ArrayList<>();
                for (JobTargets a : data.getJobTargets()) {
                    SaveTarget saveTarget = new SaveTarget();
                    saveTarget.setUid(a.getUid());
                    saveTarget.setTarget((int) a.getPlan());//强制转型  这块值需要为int
                    list.add(saveTarget);
                }
                // The sent total is the sum of the row plans, truncated at each step. For example,
                // plans of 34, 33 and 33 give 100.
                int total = 0;
                if (data.getJobTargets() != null && data.getJobTargets().size() > 0) {
                    for (JobTargets g : data.getJobTargets()) {
                        total = (int) (g.getPlan() + total);
                    }
                } else {
                    // With no rows, the total set in the dialog is sent as it is.
                    total = allTootal;
                }
                // Market sends "collect". Every other Tag, teacher included, sends "sale".
                if (Tag.equals("market")) {
                    /*采单目标*/
                    presenter.addForEmployeeList("collect", list, total + "");
                } else {
                /*销售目标*/
                    presenter.addForEmployeeList("sale", list, total + "");
                }
            }

        }
    }

    @NonNull
    @Override
    public MarketTargetPresenter createPresenter() {
        return new MarketTargetPresenterImpl(mContext);
    }

    @Override
    public void setData(MarketerJobTargetResponse data) {
        this.data = data;
        tv_option.setText("编辑");
        iv_edit.setVisibility(View.GONE);
        isEdit = false;
        allTootal = data.getTotal();
        changeList.clear();
        tv_plan_list.clear();
        tv_finish_percentage_list.clear();
        iv_edit_List.clear();
        if (Tag.equals("consultant")) {//转换为以万为单位
            // Zero shows as "0". Other values are divided by 10000 for 万. A total of 10 or more is
            // printed from a float string, so 50000 gives "5.0", while the finish value goes
            // through df and 50000 gives "5".
            if (data.getTotal() < 10) {
                if (data.getTotal() == 0) {
                    tv_total.setText("0");
                } else {
                    tv_total.setText(df.format(data.getTotal() / 10000.0f) + "");
                }
            } else {
                tv_total.setText(data.getTotal() / 10000f + "");
            }

            if (data.getFinish() < 10) {
                if (data.getFinish() == 0) {
                    tv_finish.setText("0");
                } else {
                    tv_finish.setText(df.format(data.getFinish() / 10000.0) + "");
                }
            } else {
                tv_finish.setText(df.format(data.getFinish() / 10000.0) + "");
            }
        } else {
            // The finish value's string may end in ".0". That tail is cut, so 12.0 shows as "12",
            // while 12.5 is left as it is.
            String s = data.getFinish() + "";
            if (s.endsWith(".0")) {
                tv_finish.setText((data.getFinish() + "").substring(0, s.indexOf(".")));
            } else {
                tv_finish.setText(data.getFinish() + "");
            }
            tv_total.setText(data.getTotal() + "");
        }
        // The container is emptied before rebuilding, so repeated loads do not stack rows. The
        // view lists were cleared above for the same reason.
        ll_market.removeAllViews();
        if (data.getJobTargets() != null && data.getJobTargets().size() > 0) {
            for (final JobTargets a : data.getJobTargets()) {
                View view = View.inflate(mContext, R.layout.item_market_target, null);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                ImageView iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
                TextView tv_finsh = (TextView) view.findViewById(R.id.tv_finish);
                TextView tv_target = (TextView) view.findViewById(R.id.tv_target);
                TextView tv_finish_percentage = (TextView) view.findViewById(R.id.tv_finish_percentage);
                View vv_point = view.findViewById(R.id.vv_point);

                LinearLayout ll_del = (LinearLayout) view.findViewById(R.id.ll_item);

                // The listener captures this row's entry. It stores the row's actual value and
                // then calls UpdataTarget, which does nothing outside manager edit mode.
                ll_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishClick = a.getActual();
                        UpdataTarget(a);
                    }
                });

                tv_name.setText(a.getUname());
                if (Tag.equals("consultant")) {
                    tv_finsh.setText(df.format(a.getActual() / 10000.0) + "万");
                    tv_target.setText(df.format(a.getPlan() / 10000.0) + "万");
                } else {
                    tv_finsh.setText(((int) a.getActual()) + "");
                    tv_target.setText(((int) a.getPlan()) + "");
                }
                // The percentage comes from DateUtils.formatPercent with the actual value and the
                // plan, and is shown in parentheses.
                tv_finish_percentage.setText("(" + DateUtils.formatPercent(a.getActual(), a.getPlan()) + ")");
                // The signed-in user's row is coloured with title_main and shows its dot.
                if (a.getUid().equals(AppPrefs.getUserInfo(mContext).getUid())) {
                    tv_name.setTextColor(getResources().getColor(R.color.title_main));
                    vv_point.setVisibility(View.VISIBLE);
                    tv_finsh.setTextColor(getResources().getColor(R.color.title_main));
                    tv_target.setTextColor(getResources().getColor(R.color.title_main));
                }
                // The lists are appended in loop order, which keeps index i matched to
                // getJobTargets() index i for later edits.
                tv_plan_list.add(tv_target);
                tv_finish_percentage_list.add(tv_finish_percentage);
                iv_edit_List.add(iv_edit);
                ll_market.addView(view);
            }
        }

        // Rows of getOtherJobTargets() are for display only. They get no click listener, are not
        // added to the view lists, and have their target and percentage hidden.
        ll_not_market.removeAllViews();
        if (data.getOtherJobTargets() != null && data.getOtherJobTargets().size() > 0) {
            for (JobTargets a : data.getOtherJobTargets()) {
                View view = View.inflate(mContext, R.layout.item_market_target, null);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_finsh = (TextView) view.findViewById(R.id.tv_finish);
                TextView tv_target = (TextView) view.findViewById(R.id.tv_target);
                TextView tv_finish_percentage = (TextView) view.findViewById(R.id.tv_finish_percentage);
                View vv_point = view.findViewById(R.id.vv_point);
                LinearLayout ll_del = (LinearLayout) view.findViewById(R.id.ll_item);


                tv_name.setText(a.getUname());
                if (Tag.equals("consultant")) {
                    tv_finsh.setText(a.getActual() / 10000f + "万");
                    tv_target.setText(a.getPlan() / 10000f + "万");
                } else {
                    tv_finsh.setText(((int) a.getActual()) + "");
                    tv_target.setText(((int) a.getPlan()) + "");
                }
                tv_target.setVisibility(View.GONE);
                tv_finish_percentage.setVisibility(View.GONE);
                // An empty uid skips the highlight check.
                if (!TextUtils.isEmpty(a.getUid())) {
                    if (a.getUid().equals(AppPrefs.getUserInfo(mContext).getUid())) {
                        tv_name.setTextColor(getResources().getColor(R.color.title_main));
                        vv_point.setVisibility(View.VISIBLE);
                        tv_finsh.setTextColor(getResources().getColor(R.color.title_main));
                        tv_target.setTextColor(getResources().getColor(R.color.title_main));
                    }
                }
                ll_not_market.addView(view);
            }
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchMarketTarget(Tag, year, month, pullToRefresh);
    }

    private void initTimePicker() {
        // The picker runs from the DateUtils start date to one year after today. year and month
        // start at the current month, zero-based, while the label adds 1. In March, for example,
        // the label reads 3月 and month is "2".
        Calendar startDate = Calendar.getInstance();
        startDate.set(DateUtils.startYear, DateUtils.startMonth, DateUtils.startDay);
        Calendar endDate = Calendar.getInstance();
        Calendar nowDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);
        year = nowDate.get(Calendar.YEAR) + "";
        month = nowDate.get(Calendar.MONTH) + "";
        presenter.fetchMarketTarget(Tag, year, month, false);
        tv_Date.setText(nowDate.get(Calendar.YEAR) + "年" + (nowDate.get(Calendar.MONTH) + 1) + "月");
        // Date.getYear counts from 1900 and getMonth is zero-based, so the stored values match
        // those set from Calendar above. The fetch that follows brings a new setData, which leaves
        // edit mode. The type array enables only the first two of its six fields.
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                tv_Date.setText(DateUtils.formatYearMonth(date));
                year = (date.getYear() + 1900) + "";
                month = date.getMonth() + "";
                presenter.fetchMarketTarget(Tag, year, month, false);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .b(22)
                .a(20)
                .setRangDate(startDate, endDate)
                .build();

        // Sets the picker's first selection to now, matching the label and the first fetch.
        pvTime.setDate(Calendar.getInstance());
    }

    @OnClick(R.id.tv_Date)
    public void edtDate() {
        // With edits not yet submitted, the save prompt comes first. Its cancel button then calls
        // pvTime.e(), as this else branch does.
        if (isEdit && isChange) {
            showTimeChangeDialog();
        } else {
            pvTime.e();
        }
    }

    private void UpdataTarget(final JobTargets a) {
        // Edits one row's plan, only for a manager in edit mode. The entry a is the tapped row's
        // object from data.getJobTargets().
        if (AppPrefs.isManager(mContext) && isEdit) {
                /*输入目标*/
            if (mPickerDialog == null) {
                mPickerDialog = new com.tubb.picker.library.PickerDialog(mContext);
            }
            if (mPickerView == null) {
                mPickerView = LayoutInflater.from(mContext).inflate(R.layout.dialog_updata_target, null);
                ed_target = (EditText) mPickerView.findViewById(R.id.ed_target);
                tv_dialog_deduction = (TextView) mPickerView.findViewById(R.id.tv_dialog_deduction);
                tv_dialog_title = (TextView) mPickerView.findViewById(R.id.tv_dialog_title);
                TextView tv_diolog_cancel = (TextView) mPickerView.findViewById(R.id.tv_dialog_cancel);
                tv_diolog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ed_target.setText("");
                        mPickerDialog.dismiss();
                    }
                });
            }
            if (Tag.equals("consultant")) {
                tv_dialog_title.setText("输入目标(万)");
            } else {
                tv_dialog_title.setText("输入目标");
            }
            // Fills in the row's current plan, in 万 for consultants, with the cursor at the end. A
            // zero plan leaves the field as it is, which is empty after any cancel or successful
            // confirm.
            if (a.getPlan() != 0) {
                    /*修改进去*/
                if (Tag.equals("consultant")) {
                    ed_target.setText(df.format(a.getPlan() / 10000.0) + "");
                    ed_target.setSelection(df.format(a.getPlan() / 10000.0).length());
                } else {
                    ed_target.setText(((int) a.getPlan()) + "");
                    ed_target.setSelection((((int) a.getPlan()) + "").length());
                }
            }

            // After 200 ms, asks the input method, from the Timer's thread, to show the keyboard
            // for ed_target.
            new Timer().schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) ed_target.getContext().getSystemService(INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(ed_target, 0);
                        }
                    },
                    200);

            // The confirm listener is replaced on every opening so that it acts on this row's a.
            // ll_total replaces it in the same way for the total.
            tv_dialog_deduction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(ed_target.getText().toString())) {
                        ToastUtil.showToast(mContext, "请输入数字");
                    } else {
                        int rowIndex = 0;
                        int j = 0;

                        // rowIndex is the index of the row whose uid matches a. If uids repeat, the
                        // last match wins.
                        for (JobTargets t : data.getJobTargets()) {
                            if (t.getUid().equals(a.getUid())) {
                                rowIndex = j;
                            }
                            j++;
                        }
                        // For consultants, parseTarget returns base units, so "1.5" becomes 15000.
                        // Empty or non-numeric text gives a toast, and the dialog stays open.
                        final Integer nowTarget = parseTarget(ed_target.getText().toString());
                        if (nowTarget == null) {
                            ToastUtil.showToast(mContext, "请输入数字");
                            return;
                        }
                        // bossTarget starts from the whole budget. The loop below takes off every
                        // hand-set row, leaving what the other rows share.
                        int bossTarget = allTootal;
                        // Refuses when this row is the only one not yet set by hand, because
                        // setting it would leave no row to take the rest of the total. For
                        // example, with 3 rows of which 2 are already set, tapping the third is
                        // refused.
                        if (data.getJobTargets().size() - changeList.size() == 1 && !changeList.contains(rowIndex + "")) {
                            ToastUtil.showToast(mContext, "最后一位无法设置目标，请直接设置总目标");
                        } else {
                            boolean wasSet = changeList.contains("" + rowIndex);
                            if (!wasSet) {
                                changeList.add("" + rowIndex);
                            }
                            //把总数减去设定值
                            for (String s : changeList) {
                                // Each index in changeList takes its share off bossTarget:
                                // nowTarget for this row, and the current plan for other hand-set
                                // rows. For example, with a total of 100, row 0 already at 40, and
                                // row 2 now set to 25, bossTarget is 100 - 40 - 25 = 35.
                                int z = Integer.parseInt(s);
                                if (rowIndex == z) {
                                    bossTarget = bossTarget - nowTarget;
                                } else {
                                    bossTarget = (int) (bossTarget - data.getJobTargets().get(z).getPlan());
                                }
                            }

                            // An over-budget value is refused before any plan is written, and
                            // rowIndex is no longer counted as set unless it was before.
                            if (bossTarget < 0) {
                                if (!wasSet) {
                                    changeList.remove("" + rowIndex);
                                }
                                ToastUtil.showToast(mContext, "设定员工目标超过总目标，请重新调整");
                            } else {
                                // Only from this point is anything changed. The row's plan is
                                // written here and again in the loop below.
                                isChange = true;
                                data.getJobTargets().get(rowIndex).setPlan(nowTarget);
                                if (Tag.equals("consultant")) {
                                    // The rest is split over the rows not in changeList, and the
                                    // first k of them get one more. For example, with a total of
                                    // 10 over 4 rows and row 1 set to 3, bossTarget is 7 over 3
                                    // rows, so number is 2 and k is 1, giving plans of 3, 3, 2 and
                                    // 2. Values here are in base units and are shown divided by
                                    // 10000.
                                    int number = bossTarget / (data.getJobTargets().size() - changeList.size());
                                    int k = bossTarget - (data.getJobTargets().size() - changeList.size()) * number;//余数

                                    // i follows the row order, so it indexes both changeList
                                    // entries and tv_plan_list.
                                    int i = 0;
                                    for (JobTargets jobTarget : data.getJobTargets()) {
                                        if (!changeList.contains("" + i)) {
                                            if (k != 0) {
                                                jobTarget.setPlan(number + 1);
                                                k--;
                                                tv_plan_list.get(i).setText(df.format((number + 1) / 10000f) + "万");
                                                tv_finish_percentage_list.get(i).setText("(" + DateUtils.formatPercent(jobTarget.getActual(), number + 1) + ")");
                                            } else {
                                                jobTarget.setPlan(number);
                                                tv_plan_list.get(i).setText(df.format(number / 10000f) + "万");
                                                tv_finish_percentage_list.get(i).setText("(" + DateUtils.formatPercent(jobTarget.getActual(), number) + ")");
                                            }
                                        } else {
                                            // Hand-set rows other than rowIndex keep their plans.
                                            if (i == rowIndex) {
                                                jobTarget.setPlan(nowTarget);
                                                tv_plan_list.get(i).setText(df.format(nowTarget / 10000f) + "万");
                                                tv_finish_percentage_list.get(i).setText("(" + DateUtils.formatPercent(jobTarget.getActual(), nowTarget) + ")");
                                            }
                                        }
                                        i++;
                                    }
                                } else {
                                    // The same split for count targets. Plan texts are written
                                    // with a trailing space.
                                    int number = bossTarget / (data.getJobTargets().size() - changeList.size());
                                    int k = bossTarget - (data.getJobTargets().size() - changeList.size()) * number;//余数

                                    int i = 0;
                                    for (JobTargets jobTarget : data.getJobTargets()) {
                                        if (!changeList.contains("" + i)) {
                                            if (k != 0) {
                                                jobTarget.setPlan(number + 1);
                                                k--;
                                                tv_plan_list.get(i).setText((number + 1) + " ");
                                                tv_finish_percentage_list.get(i).setText("(" + DateUtils.formatPercent(jobTarget.getActual(), number + 1) + ")");
                                            } else {
                                                jobTarget.setPlan(number);
                                                tv_plan_list.get(i).setText(number + " ");
                                                tv_finish_percentage_list.get(i).setText("(" + DateUtils.formatPercent(jobTarget.getActual(), number) + ")");
                                            }
                                        } else {
                                            if (i == rowIndex) {
                                                jobTarget.setPlan(nowTarget);
                                                tv_plan_list.get(i).setText(nowTarget + " ");
                                                tv_finish_percentage_list.get(i).setText("(" + DateUtils.formatPercent(jobTarget.getActual(), nowTarget) + ")");
                                            }
                                        }
                                        i++;
                                    }
                                }
                                // The input is cleared and the dialog closed only on success. A
                                // refused or over-budget value leaves both as they were.
                                ed_target.setText("");
                                mPickerDialog.dismiss();
                            }
                        }
                    }
                }
            });
            mPickerDialog.show(mPickerView);
        }
    }

    @Override
    public void addEmployeeSucc(String employeeTargetId, String mUid, String mTarget) {
        mPickerDialog.dismiss();
        int k = Integer.parseInt(mTarget);
        if (data.getJobTargets() != null && data.getJobTargets().size() > 0) {
            int j = 0;
            for (JobTargets d : data.getJobTargets()) {
                if (d.getUid().equals(mUid)) {
                    data.getJobTargets().get(j).setPlan(k);
                    if (!TextUtils.isEmpty(employeeTargetId)) {
                        data.getJobTargets().get(j).setEmployeeTargetId(employeeTargetId);
                    }
                    if (Tag.equals("consultant")) {
                        tv_plan_list.get(j).setText((df.format(Double.parseDouble(mTarget) / 10000.0) + "万"));
                    } else {
                        tv_plan_list.get(j).setText(mTarget);
                    }

                    // The percentage uses finishClick, the actual value of the row tapped last,
                    // not this row's own actual value.
                    tv_finish_percentage_list.get(j).setText("(" + DateUtils.formatPercent(finishClick, k) + ")");
                    break;
                }
                j++;
            }
        }
    }

    @OnClick(R.id.ll_total)
    public void ll_total() {
        // Edits the total, with the same manager and edit-mode gate and the same shared dialog as
        // UpdataTarget. It is filled in with allTootal when that is not zero.
        if (AppPrefs.isManager(mContext) && isEdit) {
            if (mPickerDialog == null) {
                mPickerDialog = new com.tubb.picker.library.PickerDialog(mContext);
            }
            if (mPickerView == null) {
                mPickerView = LayoutInflater.from(mContext).inflate(R.layout.dialog_updata_target, null);
                ed_target = (EditText) mPickerView.findViewById(R.id.ed_target);
                tv_dialog_deduction = (TextView) mPickerView.findViewById(R.id.tv_dialog_deduction);
                tv_dialog_title = (TextView) mPickerView.findViewById(R.id.tv_dialog_title);
                TextView tv_diolog_cancel = (TextView) mPickerView.findViewById(R.id.tv_dialog_cancel);
                tv_diolog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ed_target.setText("");
                        mPickerDialog.dismiss();
                    }
                });
            }
            if (Tag.equals("consultant")) {
                tv_dialog_title.setText("输入目标(万)");
            } else {
                tv_dialog_title.setText("输入目标");
            }
            if (allTootal != 0) {
                    /*修改进去*/
                if (Tag.equals("consultant")) {
                    ed_target.setText(df.format(allTootal / 10000.0) + "");
                    ed_target.setSelection(df.format(allTootal / 10000.0).length());
                } else {
                    ed_target.setText(allTootal + "");
                    ed_target.setSelection((allTootal + "").length());
                }
            }

            new Timer().schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) ed_target.getContext().getSystemService(INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(ed_target, 0);
                        }
                    },
                    200);

            // Replaces the confirm listener set by any earlier row dialog, so this confirm always
            // sets the total.
            tv_dialog_deduction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(ed_target.getText().toString())) {
                        ToastUtil.showToast(mContext, "请输入数字");
                    } else {
                        // Consultant input is in 万 and becomes base units, so "2" gives 20000.
                        Integer total = parseTarget(ed_target.getText().toString());
                        if (total == null) {
                            ToastUtil.showToast(mContext, "请输入数字");
                            return;
                        }
                        allTootal = total;
                        isChange = true;

                        if (Tag.equals("consultant")) {
                            // The consultant total is shown through df with a 万 suffix.
                            tv_total.setText(df.format(allTootal / 10000f) + "万");
                            // The new total is spread evenly over every row, hand-set ones
                            // included, and changeList is left as it is. Example: 100 over 3 rows
                            // gives 34, 33, 33. With no rows there is nothing to spread.
                            int number = allTootal / Math.max(1, data.getJobTargets().size());
                            // k is the remainder left after giving every row number, and it goes
                            // one each to the first k rows.
                            int k = allTootal - data.getJobTargets().size() * number;
                            int j = 0;
                            for (JobTargets g : data.getJobTargets()) {
                                if (k != 0) {
                                    g.setPlan(number + 1);
                                    k--;
                                    tv_plan_list.get(j).setText(df.format((number + 1) / 10000f) + "万");
                                    tv_finish_percentage_list.get(j).setText("(" + DateUtils.formatPercent(g.getActual(), number + 1) + ")");
                                } else {
                                    g.setPlan(number);
                                    tv_plan_list.get(j).setText(df.format(number / 10000f) + "万");
                                    tv_finish_percentage_list.get(j).setText("(" + DateUtils.formatPercent(g.getActual(), number) + ")");
                                }
                                j++;
                            }
                        } else {
                            int number = allTootal / Math.max(1, data.getJobTargets().size());
                            int k = allTootal - data.getJobTargets().size() * number;
                            // Count totals show the typed text as it is, so "007" is shown while
                            // allTootal is 7.
                            tv_total.setText(ed_target.getText().toString());
                            int j = 0;
                            for (JobTargets g : data.getJobTargets()) {
                                if (k != 0) {
                                    g.setPlan(number + 1);
                                    k--;
                                    tv_plan_list.get(j).setText((number + 1) + " ");
                                    tv_finish_percentage_list.get(j).setText("(" + DateUtils.formatPercent(g.getActual(), number + 1) + ")");
                                } else {
                                    g.setPlan(number);
                                    tv_plan_list.get(j).setText(number + " ");
                                    tv_finish_percentage_list.get(j).setText("(" + DateUtils.formatPercent(g.getActual(), number) + ")");
                                }
                                j++;
                            }
                        }
                        // The dialog is dismissed only after a number was accepted. Invalid input
                        // keeps it open.
                        mPickerDialog.dismiss();
                        ed_target.setText("");
                    }
                }
            });
            mPickerDialog.show(mPickerView);
        }
    }

    @Override
    public void onBackPressed() {
        if (isEdit && isChange) {
            showConfigDialog();
        } else {
            finish();
        }
    }


    /**
     * 导航栏返回事件
     */
    @OnClick(R.id.myNavBack)
    public void myNavBack() {
        // Same rule as onBackPressed for the navigation back button.
        if (isEdit && isChange) {
            showConfigDialog();
        } else {
            finish();
        }
    }

    private void showConfigDialog() {
        // The confirm button calls tv_option, which submits because the label reads save while
        // isEdit is true, and the activity stays open. The cancel button drops the edits by
        // finishing.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        //设置弹出框样式
        window.setContentView(R.layout.dialog_main_info);
        //获得设置标题，信息，按钮的控件
        TextView title = (TextView) window.findViewById(R.id.tv_dialog_title);
        TextView info = (TextView) window.findViewById(R.id.tv_dialog_message);
        TextView queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
        TextView quxiao = (TextView) window.findViewById(R.id.tv_dialog_quxiao);
        //设置标题内容
        title.setText("提示");
        info.setText("是否保存修改的目标？");
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_option();
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    private void showTimeChangeDialog() {
        // Same prompt as showConfigDialog, except that cancel does not finish. It goes on to
        // pvTime.e() and keeps edit mode and the in-memory changes until the next setData.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        //设置弹出框样式
        window.setContentView(R.layout.dialog_main_info);
        //获得设置标题，信息，按钮的控件
        TextView title = (TextView) window.findViewById(R.id.tv_dialog_title);
        TextView info = (TextView) window.findViewById(R.id.tv_dialog_message);
        TextView queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
        TextView quxiao = (TextView) window.findViewById(R.id.tv_dialog_quxiao);
        //设置标题内容
        title.setText("提示");
        info.setText("是否保存修改的目标？");
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_option();
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pvTime.e();
            }
        });
    }

    /**
     * The target typed in a dialog, or null when it is no number. A consultant's is in 万: it is
     * multiplied by 10000 and rounded to a whole unit, so "1.5" gives 15000 and "1.13" gives 11300,
     * and a lone "." is no number. Other targets are counts: Integer.parseInt takes only an
     * optional sign and digits, so "1.5" is no number.
     */
    private Integer parseTarget(String input) {
        // Parses with Tag deciding the unit. Both parse failures end in the catch, which gives
        // null.
        try {
            if (Tag.equals("consultant")) {
                return (int) Math.round(Double.parseDouble(input) * 10000);
            }
            return Integer.parseInt(input);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
