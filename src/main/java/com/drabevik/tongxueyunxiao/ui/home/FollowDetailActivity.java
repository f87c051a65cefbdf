/*
 * Shows one follow-up record passed in the intent and lets the user record a contact: a date, a
 * comment and a new sales stage, which btSave hands to the presenter. onCreate reads the record,
 * prepares the date picker, filters the configured stages in getConfig, fills the views through
 * setData and then asks the presenter for the record's details. The stage picker, the restart
 * dialog, the lose-reason result and btSave share the fields saleProcess, reStart, lostReason and
 * loseDesc. getConfig must run before setData, since setViewData reads saleProcess and level.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.ConstantValue;
import com.drabevik.tongxueyunxiao.model.entity.FollowUp;
import com.drabevik.tongxueyunxiao.presenter.home.FollowDetailPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.FollowDetailPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.ui.util.DateUtils;
import com.drabevik.tongxueyunxiao.view.home.FollowDetailView;
import com.tubb.common.ActivityUtil;
import com.tubb.common.AppUtil;
import com.tubb.common.ToastUtil;
import com.tubb.picker.library.PickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class FollowDetailActivity extends MvpActivity<FollowDetailView, FollowDetailPresenter> implements FollowDetailView {


    @Bind(R.id.tv_Date)
    TextView tv_Date;
    @Bind(R.id.tv_market_progress)
    TextView tv_market_progress;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_nike_name)
    TextView tv_nike_name;
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    @Bind(R.id.tv_contact_name)
    TextView tv_contact_name;
    @Bind(R.id.iv_progress)
    ImageView iv_progress;
    @Bind(R.id.tv_contact_phone)
    TextView tv_contact_phone;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.tv_Restart)
    TextView tv_Restart;
    @Bind(R.id.edt_Comment)
    EditText edt_Comment;
    @Bind(R.id.btSave)
    TextView btSave;
    @Bind(R.id.iv_follow)
    ImageView iv_follow;
    @Bind(R.id.rl_market_progression)
    RelativeLayout rl_market_progression;
    @Bind(R.id.ll_lost_reason)
    LinearLayout ll_lost_reason;
    @Bind(R.id.tv_lost_reason)
    TextView tv_lost_reason;
    private PickerDialog mPickerDialog;
    private OptionsPickerView pvCustomOptions;
    private TimePickerView pvTime;
    private FollowUp followUp;
    /**
     * Maps each stage code to its display label, in config order. It holds only the stages from
     * the record's current one onward, and btSave maps the shown label back to its code through
     * it.
     */
    private Map<String, String> saleProcess; //市场跟进进度
    /**
     * Maps each lose-reason code to its label; btSave uses it to turn the label from LoseActivity
     * back into a code.
     */
    private Map<String, String> closeReason;
    private Map<String, String> level;
    private View mView;
    /**
     * Set to false each time data is applied and to true once a restart is confirmed;
     * rl_market_progression reads it to unlock a lost record.
     */
    private Boolean reStart;
    /**
     * Holds the label and the free text returned by LoseActivity, kept until the next result
     * replaces them.
     */
    String lostReason;
    String loseDesc;
    /**
     * Taken from the Tag intent extra and passed unchanged to memberFollowUp.
     */
    String TAG;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The record must be present: getConfig, setViewData and the fetch below all dereference
        // it without a check.
        followUp = getIntent().getParcelableExtra("neverFollowup");
        TAG = getIntent().getStringExtra("Tag");
        setContentView(R.layout.activity_follow_detail);
        setNavTitle("跟进详情");

        // initTimePicker must run before any rl_contact_time click, and getConfig before setData,
        // because setViewData looks up labels in the maps that getConfig builds.
        initTimePicker();
        getConfig();
        setData(followUp);
        // The views already show the intent's copy of the record; any later setData call replaces
        // it and resets reStart.
        presenter.fetchFollwoDetail(followUp.getId());
    }

    @NonNull
    @Override
    public FollowDetailPresenter createPresenter() {
        return new FollowDetailPresenterImpl(mContext);
    }

    @OnClick(R.id.rl_contact_time)
    public void rl_contact_time() {

        hidekeyboard();
        // tv_Restart stays visible for a lost record until a restart is confirmed, and in that
        // state the date picker is not offered.
        if (tv_Restart.getVisibility() != View.VISIBLE) {
            pvTime.e();
        }
    }

    @OnClick(R.id.rl_market_progression)
    public void rl_market_progression() {
        // followUp keeps its lose stage after a restart, so reStart is what lets a restarted
        // record reach the picker; otherwise a toast asks the user to restart the record first.
        if (followUp.getSaleProcess().equals("lose") && !reStart) {
            ToastUtil.showToast(mContext, "已输单，请先重启名单");
        } else {
            popSelectProgess();
        }
    }

    private void initTimePicker() {
        // Selectable dates run from now to one year ahead, with only year, month and day shown, as
        // set by the first three true flags passed to setType.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);

        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // btSave later reads this formatted text back and sends it as the contact date.
                tv_Date.setText(DateUtils.formatDate(date));
            }

        }).setType(new boolean[]{true, true, true, false, false, false})
                .b(22).a(20)
                .setRangDate(startDate, endDate).build();

        pvTime.setDate(Calendar.getInstance());
    }

    /**
     * Copies only the configured stages from the record's current stage onward. Example: if the
     * config lists stages A, B, C, D and the record is at B, saleProcess becomes B, C, D. If the
     * record's stage is not in the config, nothing is copied and the map stays empty.
     */
    private void getConfig() {
        saleProcess = new LinkedHashMap<>();
        closeReason = new LinkedHashMap<>();
        level = new LinkedHashMap<>();
        closeReason = AppPrefs.getConfig(mContext).getLoseReason();
        level = AppPrefs.getConfig(mContext).getMemberLevel();

        boolean isSaleProcess = false;
        for (Map.Entry<String, String> stringStringEntry : AppPrefs.getConfig(mContext).getSaleProcess().entrySet()) {
            // Once the current stage is reached the flag stays true, so that entry and every later
            // one are kept.
            if (stringStringEntry.getKey().equals(followUp.getSaleProcess())) {
                isSaleProcess = true;
            }
            if (isSaleProcess) {
                saleProcess.put(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        }
    }

    @Override
    public void setData(FollowUp followUp) {

        setViewData(followUp);
    }

    @Override
    public void memberFollowSucc() {

        finish();

    }


    private void setViewData(FollowUp followUp) {
        this.followUp = followUp;
        // Any record applied here starts locked again until its restart is confirmed.
        reStart = false;
        if (!TextUtils.isEmpty(followUp.getSaleProcess())) {
            if (followUp.getSaleProcess().equals("lose")) {
                tv_Restart.setVisibility(View.VISIBLE);
                iv_progress.setVisibility(View.INVISIBLE);
                iv_follow.setVisibility(View.INVISIBLE);
                // For a lost record the stage label is set as a hint, which leaves the text empty;
                // btSave reads empty text as lose.
                tv_market_progress.setHint(saleProcess.get(followUp.getSaleProcess()));
            } else {

                tv_Restart.setVisibility(View.GONE);
                iv_progress.setVisibility(View.VISIBLE);
                iv_follow.setVisibility(View.VISIBLE);
                tv_market_progress.setText(saleProcess.get(followUp.getSaleProcess()));
            }
            // A traded record hides the stage row, so its stage cannot be changed here.
            if (followUp.getSaleProcess().equals("trade")) {
                rl_market_progression.setVisibility(View.GONE);
            } else {
                rl_market_progression.setVisibility(View.VISIBLE);

            }


        }
        tv_name.setText(followUp.getName());
        tv_nike_name.setText(followUp.getNickname());
        tv_birthday.setText(followUp.getBirthday());
        // Builds name(relation), e.g. X and Y give "X(Y)"; an empty name gives just "(Y)" and an
        // empty relation just "X".
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(followUp.getContactName())) {
            stringBuffer.append(followUp.getContactName());

        }
        if (!TextUtils.isEmpty(followUp.getContactRelation())) {
            stringBuffer.append("(");
            stringBuffer.append(followUp.getContactRelation());
            stringBuffer.append(")");
        }

        tv_contact_name.setText(stringBuffer.toString());
        tv_contact_phone.setText(followUp.getContactPhone());


        // Shows the configured label for the level code; an unknown or empty code leaves tv_level
        // as it was.
        if (!TextUtils.isEmpty(followUp.getLevel())) {
            for (Map.Entry<String, String> levelMap : level.entrySet()) {
                if (levelMap.getKey().equals(followUp.getLevel())) {
                    tv_level.setText(levelMap.getValue());
                }
            }
        }

    }

    @OnClick(R.id.btSave)
    public void btSave() {
        // A comment is required; nothing is sent without one.
        if (TextUtils.isEmpty(edt_Comment.getText().toString())) {
            ToastUtil.showToast(mContext, "请填写联系内容");
        } else {
            String marketProgress = null;
            // Looks up the stage code from the shown label; if no label matches, marketProgress
            // stays null and is sent as null.
            if (!TextUtils.isEmpty(tv_market_progress.getText().toString())) {
                for (Map.Entry<String, String> stringStringEntry : saleProcess.entrySet()) {
                    if (stringStringEntry.getValue().equals(tv_market_progress.getText().toString())) {
                        marketProgress = stringStringEntry.getKey();
                        break;
                    }
                }
            } else {
                // Empty text is the state setViewData leaves for a lost record, so it is sent as
                // lose.
                marketProgress = "lose";
            }

            String LoseCode = "";
            // When the stage is the lose label, closeReason turns the reason label from
            // LoseActivity back into its code, which stays empty if no label matches; loseDesc is
            // passed as it is. Any other stage sends both as empty strings.
            if (tv_market_progress.getText().toString().equals("输单")) {
                for (Map.Entry<String, String> stringStringEntry : closeReason.entrySet()) {
                    if (stringStringEntry.getValue().equals(lostReason)) {
                        LoseCode = stringStringEntry.getKey();
                        break;
                    }
                }
                presenter.memberFollowUp(tv_Date.getText().toString(), marketProgress, edt_Comment.getText().toString(),
                        followUp.getId(), LoseCode, loseDesc, TAG);
            } else {
                presenter.memberFollowUp(tv_Date.getText().toString(), marketProgress, edt_Comment.getText().toString(),
                        followUp.getId(), "", "", TAG);
            }
        }

    }

    public void popSelectProgess() {
        // The dialog and its option view are built on the first call and then reused, so the
        // buttons reflect saleProcess as it was at that first call.
        if (mPickerDialog == null) {
            mPickerDialog = new PickerDialog(mContext);
        }
        if (mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.pop_select_progress, null);
            LinearLayout ll_option = (LinearLayout) mView.findViewById(R.id.ll_option);
            if (saleProcess != null) {
                for (final Map.Entry<String, String> stringStringEntry : saleProcess.entrySet()) {
                    if (stringStringEntry.getValue().equals("赢单")) {
                        continue;
                    }
                    View bt_pop = LayoutInflater.from(mContext).inflate(R.layout.bt_pop, null);
                    Button bt = (Button) bt_pop.findViewById(R.id.item_pop_sign);
                    bt.setText(stringStringEntry.getValue());
                    bt.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View v) {


                            // Choosing the lose stage opens LoseActivity, and tv_market_progress
                            // changes only when onActivityResult gets a reason back. Any other
                            // stage applies at once, in black, and hides any earlier lose reason.
                            if (stringStringEntry.getValue().equals("输单")) {

                                Intent intent = new Intent(mContext, LoseActivity.class);
                                startActivityForResult(intent, ConstantValue.LOST);

                            } else {
                                tv_market_progress.setText(stringStringEntry.getValue());
                                tv_market_progress.setTextColor(getResources().getColor(R.color.black));
                                ll_lost_reason.setVisibility(View.GONE);
                            }
                            mPickerDialog.dismiss();


                        }

                    });
                    ll_option.addView(bt_pop);
                }
            } else {
                ToastUtil.showToast(mContext, "配置文件获取失败");
            }
        }

        mPickerDialog.show(mView);
    }

    /**
     * Asks for confirmation in a custom dialog; only the confirm button changes any state.
     */
    @OnClick(R.id.tv_Restart)
    public void tv_Restart() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_main_info);
        TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("提示");
        TextView tv_dialog_message = (TextView) window.findViewById(R.id.tv_dialog_message);
        tv_dialog_message.setText("确定重启本名单？");

        TextView tv_dialog_queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
        tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reStart = true;
                tv_Restart.setVisibility(View.GONE);
                iv_progress.setVisibility(View.VISIBLE);
                // Rebuilds saleProcess the way getConfig does, but starting at getPrevSaleProcess
                // instead of the current stage. Example: stages A, B, C, lose with a previous
                // stage of B give B, C, lose.
                saleProcess = new LinkedHashMap<>();
                closeReason = new LinkedHashMap<>();
                closeReason = AppPrefs.getConfig(mContext).getLoseReason();
                boolean isSaleProcess = false;
                for (Map.Entry<String, String> stringStringEntry : AppPrefs.getConfig(mContext).getSaleProcess().entrySet()) {
                    if (stringStringEntry.getKey().equals(followUp.getPrevSaleProcess())) {
                        isSaleProcess = true;
                    }
                    if (isSaleProcess) {
                        saleProcess.put(stringStringEntry.getKey(), stringStringEntry.getValue());
                    }
                }
                // Set as text rather than as a hint, so btSave maps it back to that stage code
                // instead of to lose.
                tv_market_progress.setText(saleProcess.get(followUp.getPrevSaleProcess()));

                dlg.dismiss();
            }
        });
        TextView tv_dialog_quxiao = (TextView) window.findViewById(R.id.tv_dialog_quxiao);
        tv_dialog_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The same constant serves as both request code and result code; data is read only when
        // LoseActivity returned that result.
        if (requestCode == ConstantValue.LOST && resultCode == ConstantValue.LOST) {//输单
            lostReason = data.getStringExtra("lost");
            loseDesc = data.getStringExtra("lostother");
            // An empty reason hides the reason row and leaves the shown stage unchanged.
            if (!TextUtils.isEmpty(lostReason)) {
                tv_market_progress.setText("输单");
                tv_market_progress.setTextColor(getResources().getColor(R.color.warning));
                ll_lost_reason.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(loseDesc)) {
                    // e.g. reason R with extra text T shows as "R：T".
                    tv_lost_reason.setText(lostReason + "：" + loseDesc);
                } else {
                    tv_lost_reason.setText(lostReason);
                }

            } else {
                ll_lost_reason.setVisibility(View.GONE);
            }

        }
    }


    @OnClick(R.id.ll_phone)
    public void ll_phone() {
        // Dials the phone number stored on the record, not the text shown in tv_contact_phone.
        AppUtil.callPhone(mContext, followUp.getContactPhone());
    }

    @OnClick(R.id.tv_detail_more)
    public void tv_detail_more(){
        Intent intent = new Intent(mContext, FollowRecoderDetailActivity.class);
        // FollowRecoderDetailActivity receives the record id under the key followId.
        intent.putExtra("followId",followUp.getId());
        ActivityUtil.startActivity(mContext,intent);
    }

    public void hidekeyboard(){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token; mContext must be an Activity for the cast to hold.
        imm.hideSoftInputFromWindow(((Activity) mContext).getWindow().peekDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
