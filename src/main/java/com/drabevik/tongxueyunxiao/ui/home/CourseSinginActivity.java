/*
 * Shows the members booked for one class session and lets staff change each member's attendance
 * status, either one member at a time or as a batch. The session and the starting tallies come
 * from the Intent, and the presenter loads the member list. Each status request ends in one of the
 * view callbacks, which rewrite the matching members in memberList, recount the five tallies from
 * scratch and refresh the adapter. Tapping a row opens an action dialog whose buttons depend on
 * the member's status. Actions that may deduct class hours first go through one of three picker
 * dialogs, and midMultilList carries the ids each request acts on.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.AttentMember;
import com.drabevik.tongxueyunxiao.model.entity.CardBean;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.presenter.home.CourseCommentPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.CourseCommentPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.ClassMemberAdapter;
import com.drabevik.tongxueyunxiao.view.home.CourseCommentView;
import com.tubb.common.DateUtil;
import com.tubb.common.ToastUtil;
import com.tubb.picker.library.PickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own CourseCommentView, so the presenter from createPresenter reports results back
 * through the overridden callbacks below.
 */
public class CourseSinginActivity extends MvpActivity<CourseCommentView, CourseCommentPresenter> implements CourseCommentView {


    @Bind(R.id.rv_content)
    RecyclerView rv_content;
    /**
     * Empty list handed to the adapter at creation; the loaded members reach the adapter later
     * through setDataList.
     */
    private List<AttentMember> studentList;
    private ClassMemberAdapter classMemberAdapter;

    @Bind(R.id.tv_option)
    TextView tv_option;
    @Bind(R.id.tv_order)
    TextView tv_order;
    @Bind(R.id.tv_sign)
    TextView tv_sign;
    @Bind(R.id.tv_late)
    TextView tv_late;

    @Bind(R.id.tv_offwork)
    TextView tv_offwork;
    @Bind(R.id.btSingin)
    TextView btSingin;
    @Bind(R.id.cancel_all)
    TextView cancel_all;

    private Syllabus syllabus;


    @Bind(R.id.tv_no_sign)
    TextView tv_no_sign;


    /**
     * The 201 class-hour rows that initProgression builds and that all three picker dialogs share.
     */
    private List<CardBean> cardItem;

    /**
     * Per-status tallies shown in the five header TextViews; every callback zeroes them and
     * recounts all of memberList instead of adjusting by the change.
     */
    private int sign;
    private int late;
    private int offwork;
    private int order;
    private int nosign;
    /**
     * Members from the last successful load; null until fetchAttentMemberSucc runs, and every
     * status callback iterates it.
     */
    private List<AttentMember> memberList;

    @Bind(R.id.ibNavBack)
    View ibNavBack;


    /**
     * Buttons of the per-member action dialog, looked up once when its view is first inflated;
     * popMultilPop assigns these same fields from its own layout.
     */
    private Button item_pop_sign;
    private Button item_pop_no_sign;
    private Button item_pop_late;
    private Button item_pop_offwork;
    private Button item_pop_cancel_sign;
    private Button item_pop_cancel_offwork;


    /**
     * Per-member dialog and its content view are created on first use and then reused, so
     * listeners are reattached on each open.
     */
    private PickerDialog mPickerDialog;
    private View mPickerView;
    private OptionsPickerView pvOffWorkOptions;

    /**
     * Ids of the members the current request acts on. The request's callback gets this same list
     * back as its argument, so a row's dialog starts a new list rather than clearing the one a
     * request still in flight holds.
     */
    private List<String> midMultilList;
    private OptionsPickerView pvNosingOptions;
    private OptionsPickerView pvMakeUpOprions;
    private PickerDialog mMultilDialog;
    private View mmultilPickerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_singin);
        setNavTitle("签到");
        studentList = new ArrayList<>();
        // Every presenter request sends this session's schedule id and course series id, so the
        // activity depends on this extra.
        syllabus = getIntent().getParcelableExtra("course");

        // Counts passed by the caller fill the header until the member list arrives and
        // fetchAttentMemberSucc recounts them.
        order = getIntent().getIntExtra("order", 0);
        sign = getIntent().getIntExtra("sign", 0);
        nosign = getIntent().getIntExtra("nosign", 0);
        late = getIntent().getIntExtra("late", 0);
        offwork = getIntent().getIntExtra("offwork", 0);
        setnumberOfTitle();
        classMemberAdapter = new ClassMemberAdapter(studentList, getResources().getString(R.string.base_picurl));
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.setAdapter(classMemberAdapter);

        // Default row action opens the per-member dialog; batch mode replaces this listener and
        // cancel_all restores it.
        classMemberAdapter.setOnItemClickLitener(new ClassMemberAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(final AttentMember member) {
                popOPtion(member);
            }
        });
        // Starts loading the members; the result comes back through fetchAttentMemberSucc.
        presenter.getAttendMember(syllabus.getScheduleId());

        // btSingin clears and refills this list, so it has to exist before the batch button can be
        // tapped.
        midMultilList = new ArrayList<>();
        // Builds the three picker dialogs; their custom layouts supply the EditText fields that
        // the row dialog later fills.
        initProgression();
    }


    @NonNull
    @Override
    public CourseCommentPresenter createPresenter() {
        return new CourseCommentPresenterImpl(mContext);
    }


    /**
     * Replaces the Intent's tallies with counts over the loaded list. For example, two members
     * with status sign and one with late give sign 2, late 1 and 0 for the rest.
     */
    @Override
    public void fetchAttentMemberSucc(List<AttentMember> list) {
        // Kept so the status callbacks and btSingin can walk the same members the adapter shows.
        memberList = list;
        classMemberAdapter.setDataList(list);
        order = 0;
        sign = 0;
        nosign = 0;
        late = 0;
        offwork = 0;
        classMemberAdapter.notifyDataSetChanged();
        for (AttentMember mem : list) {
            numberOfTitle(mem);
        }
        setnumberOfTitle();

    }


    /**
     * Marks each member whose id is in checklist as signed at the current time, then recounts the
     * tallies over the whole list; checklist is the id list the request was sent with.
     */
    @Override
    public void memberSign(List<String> checklist) {
        order = 0;
        sign = 0;
        nosign = 0;
        late = 0;
        offwork = 0;
        int i = 0;
        for (AttentMember mem : memberList) {
            if (checklist.contains(mem.getId())) {
                memberList.get(i).setStatus("sign");
                mem.setStatus("sign");
                mem.setTime(DateUtil.getCurrentTime());
            }
            numberOfTitle(mem);
            i++;
        }

        setnumberOfTitle();
        classMemberAdapter.setDataList(memberList);
        classMemberAdapter.notifyDataSetChanged();
        popDismiss();
        // Leaves batch mode after signing, which also clears every row selection and restores the
        // per-member row listener.
        cancel_all();
    }

    /**
     * Same recount as memberSign but with status late; it does not call cancel_all, so batch mode
     * and its selections stay as they were.
     */
    @Override
    public void memberLate(List<String> checklist) {
        order = 0;
        sign = 0;
        nosign = 0;
        late = 0;
        offwork = 0;
        int i = 0;
        for (AttentMember mem : memberList) {
            if (checklist.contains(mem.getId())) {
                memberList.get(i).setStatus("late");
                mem.setStatus("late");
                mem.setTime(DateUtil.getCurrentTime());
            }
            numberOfTitle(mem);
            i++;
        }
        setnumberOfTitle();

        classMemberAdapter.setDataList(memberList);
        classMemberAdapter.notifyDataSetChanged();
        popDismiss();
    }


    /**
     * Matches on course-member id rather than member id, because the leave request is sent with
     * getCourseMemberId; only that one member becomes offwork.
     */
    @Override
    public void membetOffWork(String courseMemberId) {

        order = 0;
        sign = 0;
        nosign = 0;
        late = 0;
        offwork = 0;
        int i = 0;
        for (AttentMember mem : memberList) {
            if (mem.getCourseMemberId().equals(courseMemberId)) {
                memberList.get(i).setStatus("offwork");
                mem.setStatus("offwork");
                mem.setTime(DateUtil.getCurrentTime());
            }
            numberOfTitle(mem);
            i++;
        }
        setnumberOfTitle();

        classMemberAdapter.setDataList(memberList);
        classMemberAdapter.notifyDataSetChanged();
        popDismiss();
    }

    /**
     * Puts matched members back to order, the booked status that numberOfTitle tallies in order;
     * their recorded time is left unchanged.
     */
    @Override
    public void memberCancelSign(List<String> checklist) {
        order = 0;
        sign = 0;
        nosign = 0;
        late = 0;
        offwork = 0;
        int i = 0;
        for (AttentMember mem : memberList) {
            if (checklist.contains(mem.getId())) {
                memberList.get(i).setStatus("order");
            }
            numberOfTitle(mem);
            i++;
        }
        setnumberOfTitle();

        classMemberAdapter.setDataList(memberList);
        classMemberAdapter.notifyDataSetChanged();
        popDismiss();
    }

    /**
     * memberSn is compared with getCourseMemberId, the same id the cancel-leave request was sent
     * with.
     */
    @Override
    public void memberCancelOffWork(String memberSn) {
        order = 0;
        sign = 0;
        nosign = 0;
        late = 0;
        offwork = 0;
        int i = 0;
        for (AttentMember mem : memberList) {
            if (mem.getCourseMemberId().equals(memberSn)) {
                memberList.get(i).setStatus("order");
            }
            numberOfTitle(mem);
            i++;
        }
        setnumberOfTitle();

        classMemberAdapter.setDataList(memberList);
        classMemberAdapter.notifyDataSetChanged();
        popDismiss();
    }

    /**
     * Marks the matched ids nosign and stamps them with the current time.
     */
    @Override
    public void memberNoSign(List<String> checklist) {
        order = 0;
        sign = 0;
        nosign = 0;
        late = 0;
        offwork = 0;
        int i = 0;
        for (AttentMember mem : memberList) {
            if (checklist.contains(mem.getId())) {
                memberList.get(i).setStatus("nosign");
                memberList.get(i).setTime(DateUtil.getCurrentTime());
            }
            numberOfTitle(mem);
            i++;
        }
        setnumberOfTitle();

        classMemberAdapter.setDataList(memberList);
        classMemberAdapter.notifyDataSetChanged();
        popDismiss();
    }


    /**
     * Bound inside the pickers' custom layouts; the row dialog writes a default class-hour count
     * into them before it shows a picker.
     */
    private EditText ed_course_num_off_work;
    private EditText ed_course_num_nosign;
    private EditText ed_course_num_nosign_makeup;
    /**
     * Read from the leave dialog's fields each time one of its buttons is tapped.
     */
    private String courseNum;
    private String remarkStr;

    /**
     * Builds the shared class-hour list and three dialogs for leave, no-show and make-up. All
     * three use the dialog_skip layout with their own title and button handlers.
     */
    private void initProgression() {
        cardItem = new ArrayList<>();


        // Row i is labelled i/2. Even i uses integer division, so i = 4 gives "2"; odd i divides
        // by 2.0, so i = 3 gives "1.5". The rows therefore run from 0 to 100 in halves.
        for (int i = 0; i < 201; i++) {
            if (i % 2 == 0) {
                cardItem.add(new CardBean(i, i / 2 + ""));
            } else {
                cardItem.add(new CardBean(i, i / 2.0 + ""));
            }
        }

        //请假选择
        pvOffWorkOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            // Leave dialog. Its selection callback and both buttons read attentMemberClick, which
            // the row dialog sets before opening it.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Choosing a row sends that row's picker text as the number of hours to deduct.
                String ProgressionsStr = cardItem.get(options1).getPickerViewText();
                presenter.memberOffWork(attentMemberClick.getCourseMemberId(), remarkStr, ProgressionsStr, syllabus.getCourseSeriesId());
            }
        }).setLayoutRes(R.layout.dialog_skip, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_dialog_deduction = (TextView) v.findViewById(R.id.tv_dialog_deduction);
                final TextView tv_dialog_nodeduction = (TextView) v.findViewById(R.id.tv_dialog_nodeduction);
                TextView tv_dialog_title = (TextView) v.findViewById(R.id.tv_dialog_title);
                final EditText ed_remark = (EditText) v.findViewById(R.id.ed_remark);
                ed_course_num_off_work = (EditText) v.findViewById(R.id.ed_course_num);
                tv_dialog_title.setText("请假：是否要扣减课时");
                tv_dialog_deduction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remarkStr = ed_remark.getText().toString();
                        courseNum = ed_course_num_off_work.getText().toString();
                        // Deducting needs both an hour count and a reason. The count is checked
                        // first, so when both are empty only the count message shows.
                        if (TextUtils.isEmpty(courseNum)) {
                            ToastUtil.showToast(mContext, "请填写扣课数");
                        } else if (TextUtils.isEmpty(remarkStr)) {
                            ToastUtil.showToast(mContext, "请填写请假原因");
                        } else {
                            presenter.memberOffWork(attentMemberClick.getCourseMemberId(), remarkStr, courseNum, syllabus.getCourseSeriesId());
                            pvOffWorkOptions.g();

                        }
                    }
                });
                tv_dialog_nodeduction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remarkStr = ed_remark.getText().toString();
                        if (TextUtils.isEmpty(remarkStr)) {
                            ToastUtil.showToast(mContext, "请填写请假原因");
                        } else {
                            // Without deduction the reason is still required, and the count sent
                            // is "0".
                            presenter.memberOffWork(attentMemberClick.getCourseMemberId(), remarkStr, "0", syllabus.getCourseSeriesId());
                            pvOffWorkOptions.g();
                        }
                    }
                });

            }
        }).a(26).b(26).a(true).build();
        pvOffWorkOptions.setPicker(cardItem);

        //缺课选择
        pvNosingOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            // No-show dialog. It sends midMultilList, filled by the row dialog or by batch
            // selection, with a flag saying whether hours are deducted.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String ProgressionsStr = cardItem.get(options1).getPickerViewText();
                presenter.memberNoWork(midMultilList, true, ProgressionsStr, syllabus.getScheduleId(), syllabus.getCourseSeriesId());
            }
        }).setLayoutRes(R.layout.dialog_skip, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_dialog_deduction = (TextView) v.findViewById(R.id.tv_dialog_deduction);
                final TextView tv_dialog_nodeduction = (TextView) v.findViewById(R.id.tv_dialog_nodeduction);
                TextView tv_dialog_title = (TextView) v.findViewById(R.id.tv_dialog_title);
                final LinearLayout ll_remark = (LinearLayout) v.findViewById(R.id.ll_remark);
                ed_course_num_nosign = (EditText) v.findViewById(R.id.ed_course_num);
                // No-show takes no reason, so the remark row is hidden.
                ll_remark.setVisibility(View.GONE);
                tv_dialog_title.setText("旷课：是否要扣减课时");
                tv_dialog_deduction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(ed_course_num_nosign.getText().toString())) {
                            ToastUtil.showToast(mContext, "请填写扣课数");
                        } else {
                            presenter.memberNoWork(midMultilList, true, ed_course_num_nosign.getText().toString(), syllabus.getScheduleId(), syllabus.getCourseSeriesId());
                            pvNosingOptions.g();
                        }

                    }
                });
                tv_dialog_nodeduction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No deduction sends flag false and count "0", without checking the count
                        // field.
                        presenter.memberNoWork(midMultilList, false, "0", syllabus.getScheduleId(), syllabus.getCourseSeriesId());
                        pvNosingOptions.g();
                    }
                });

            }
        }).a(26).b(26).a(true).build();
        pvNosingOptions.setPicker(cardItem);


        //补课选择
        pvMakeUpOprions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            // Make-up dialog, shared by make-up sign and make-up late; isMakeUpSign, set by the
            // row button that opened it, chooses which request is sent.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String ProgressionsStr = cardItem.get(options1).getPickerViewText();
                presenter.memberNoWork(midMultilList, true, ProgressionsStr, syllabus.getScheduleId(), syllabus.getCourseSeriesId());
            }
        }).setLayoutRes(R.layout.dialog_skip, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_dialog_deduction = (TextView) v.findViewById(R.id.tv_dialog_deduction);
                final TextView tv_dialog_nodeduction = (TextView) v.findViewById(R.id.tv_dialog_nodeduction);
                TextView tv_dialog_title = (TextView) v.findViewById(R.id.tv_dialog_title);
                final LinearLayout ll_remark = (LinearLayout) v.findViewById(R.id.ll_remark);
                ed_course_num_nosign_makeup = (EditText) v.findViewById(R.id.ed_course_num);
                ll_remark.setVisibility(View.GONE);
                tv_dialog_title.setText("是否要扣减课时");
                // With no key listener the count cannot be typed, so it keeps the hours the row
                // dialog set from getConsumeClasshour; the grey background marks it as fixed.
                ed_course_num_nosign_makeup.setKeyListener(null);
                ed_course_num_nosign_makeup.setBackgroundColor(0xffbbbbbb);

                tv_dialog_deduction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(ed_course_num_nosign_makeup.getText().toString())) {
                            ToastUtil.showToast(mContext, "请填写扣课数");
                        } else {
                            if (isMakeUpSign) {
                                presenter.memberMakeUpSign(midMultilList, true, ed_course_num_nosign_makeup.getText().toString(), syllabus.getScheduleId(), syllabus.getCourseSeriesId());
                            } else {
                                presenter.memberMakeUpLate(midMultilList, true, ed_course_num_nosign_makeup.getText().toString(), syllabus.getScheduleId(), syllabus.getCourseSeriesId());
                            }
                            pvMakeUpOprions.g();
                        }

                    }
                });
                tv_dialog_nodeduction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isMakeUpSign) {
                            presenter.memberMakeUpSign(midMultilList, false, "0", syllabus.getScheduleId(), syllabus.getCourseSeriesId());
                        } else {
                            presenter.memberMakeUpLate(midMultilList, false, "0", syllabus.getScheduleId(), syllabus.getCourseSeriesId());
                        }
                        pvMakeUpOprions.g();
                    }
                });

            }
        }).a(26).b(26).a(true).build();
        pvMakeUpOprions.setPicker(cardItem);
    }


    /**
     * Member whose leave button was last tapped; the leave dialog's handlers read it after the row
     * dialog has closed.
     */
    private AttentMember attentMemberClick;
    /**
     * True when the make-up dialog was opened from the sign button, false when it was opened from
     * the late button.
     */
    private boolean isMakeUpSign;
    private String consumeClasshour;

    /**
     * The same button does two jobs, chosen by its label. From "批量签到" (batch sign-in) it enters
     * batch mode and relabels itself "全选" (select all); with any other label it selects every row.
     */
    @OnClick(R.id.tv_option)
    public void tv_option() {

        if (tv_option.getText().toString().equals("批量签到")) {
            cancel_all.setVisibility(View.VISIBLE);
            ibNavBack.setVisibility(View.GONE);
            btSingin.setVisibility(View.VISIBLE);
            tv_option.setText("全选");
            classMemberAdapter.setMultilSelect(true);
            classMemberAdapter.notifyDataSetChanged();
            // In batch mode a row tap only toggles that row's selection, so the per-member dialog
            // cannot open until cancel_all restores the listener.
            classMemberAdapter.setOnItemClickLitener(new ClassMemberAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(AttentMember member) {
                    member.setSelect(!member.getSelect());
                    classMemberAdapter.notifyDataSetChanged();
                }
            });
        } else {
            classMemberAdapter.setAllselect();
            classMemberAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Opens the per-member action dialog, showing only the actions that fit the member's current
     * status. midMultilList starts anew so each action sends only this member's id.
     */
    private void popOPtion(final AttentMember member) {
        // Button lookups happen only when the view is first inflated; later opens reuse the same
        // buttons.
        midMultilList = new ArrayList<>();
        if (mPickerDialog == null) {
            mPickerDialog = new PickerDialog(mContext);
        }
        if (mPickerView == null) {
            mPickerView = LayoutInflater.from(mContext).inflate(R.layout.pop_singin, null);

            item_pop_sign = (Button) mPickerView.findViewById(R.id.item_pop_sign);
            item_pop_late = (Button) mPickerView.findViewById(R.id.item_pop_late);
            item_pop_offwork = (Button) mPickerView.findViewById(R.id.item_pop_offwork);

            item_pop_no_sign = (Button) mPickerView.findViewById(R.id.item_pop_no_sign);
            item_pop_cancel_sign = (Button) mPickerView.findViewById(R.id.item_pop_cancel_sign);
            item_pop_cancel_offwork = (Button) mPickerView.findViewById(R.id.item_pop_cancel_offwork);

        }
        // Every button starts visible because the reused view keeps whatever the previous member
        // hid; the checks below then hide what does not fit.
        item_pop_sign.setVisibility(View.VISIBLE);
        item_pop_late.setVisibility(View.VISIBLE);
        item_pop_no_sign.setVisibility(View.VISIBLE);
        item_pop_offwork.setVisibility(View.VISIBLE);
        item_pop_cancel_sign.setVisibility(View.VISIBLE);
        item_pop_cancel_offwork.setVisibility(View.VISIBLE);


        // A booked member (order) has nothing to cancel. For other statuses, a late member sees
        // sign, no-show and cancel-sign, while an offwork member sees only cancel-leave.
        if (member.getStatus().equals("order")) {
            item_pop_cancel_sign.setVisibility(View.GONE);
            item_pop_cancel_offwork.setVisibility(View.GONE);
        } else {
            item_pop_offwork.setVisibility(View.GONE);
            item_pop_cancel_offwork.setVisibility(View.GONE);
            if (member.getStatus().equals("sign")) {
                item_pop_sign.setVisibility(View.GONE);
            } else if (member.getStatus().equals("nosign")) {
                item_pop_no_sign.setVisibility(View.GONE);

            } else if (member.getStatus().equals("offwork")) {
                item_pop_sign.setVisibility(View.GONE);
                item_pop_late.setVisibility(View.GONE);
                item_pop_no_sign.setVisibility(View.GONE);
                item_pop_cancel_sign.setVisibility(View.GONE);
                item_pop_cancel_offwork.setVisibility(View.VISIBLE);

            } else if (member.getStatus().equals("late")) {
                item_pop_late.setVisibility(View.GONE);

            }

        }

        // Listeners are set again on each open so they capture this member; most add the member's
        // id to the fresh midMultilList before sending.
        item_pop_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                midMultilList.add(member.getId());
                // Make-up members on a non-cycle package go through the make-up dialog, prefilled
                // with their class hours; all others are signed straight away.
                if (member.getMakeup() && !member.getPackageType().equals("cycle")) {
                    pvMakeUpOprions.e();
                    isMakeUpSign = true;
                    ed_course_num_nosign_makeup.setText(member.getConsumeClasshour());
                } else {
                    presenter.memberSign(midMultilList, syllabus.getScheduleId(), syllabus.getCourseSeriesId());
                }
            }
        });

        item_pop_late.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                midMultilList.add(member.getId());
                if (member.getMakeup() && !member.getPackageType().equals("cycle")) {
                    pvMakeUpOprions.e();
                    isMakeUpSign = false;

                    ed_course_num_nosign_makeup.setText(member.getConsumeClasshour());
                } else {
                    presenter.memberLate(midMultilList, syllabus.getScheduleId(), syllabus.getCourseSeriesId());
                }
            }
        });
        // Leave does not use midMultilList. It stores the member for the leave dialog's handlers
        // and prefills the count, which is left empty for cycle packages.
        item_pop_offwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentMemberClick = member;
                consumeClasshour = member.getConsumeClasshour();
                ed_course_num_off_work.setText("");
                if (!member.getPackageType().equals("cycle")) {
                    ed_course_num_off_work.setText(consumeClasshour);
                }
                pvOffWorkOptions.e();
                popDismiss();
            }
        });

        // Cycle packages are marked absent at once with no deduction; all others get the no-show
        // dialog, prefilled with the member's class hours.
        item_pop_no_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                midMultilList.add(member.getId());
                ed_course_num_nosign.setText("");
                if (member.getPackageType().equals("cycle")) {
                    presenter.memberNoWork(midMultilList, false, "0", syllabus.getScheduleId(), syllabus.getCourseSeriesId());
                } else {
                    consumeClasshour = member.getConsumeClasshour();
                    ed_course_num_nosign.setText(consumeClasshour);
                    pvNosingOptions.e();
                    popDismiss();

                }

            }
        });
        item_pop_cancel_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                midMultilList.add(member.getId());
                presenter.memberCancelSign(midMultilList, syllabus.getScheduleId(), syllabus.getCourseSeriesId());
            }
        });
        // Cancel-leave is keyed by course-member id, matching how memberCancelOffWork looks
        // members up.
        item_pop_cancel_offwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.memberCancelOffWork(member.getCourseMemberId(), syllabus.getCourseSeriesId());
            }
        });

        // This check runs last: the leave button is hidden for make-up members and shown for
        // everyone else only while booked, as the status check above has it.
        if (member.getMakeup()) {
            item_pop_offwork.setVisibility(View.GONE);
        } else if (member.getStatus().equals("order")) {
            item_pop_offwork.setVisibility(View.VISIBLE);

        }

        mPickerDialog.show(mPickerView);
    }

    /**
     * Batch action dialog. Its listeners are attached only on first inflation and read
     * midMultilList when clicked, so they act on whatever ids the list holds at that moment.
     */
    private void popMultilPop() {
        if (mMultilDialog == null) {
            mMultilDialog = new PickerDialog(mContext);
        }
        if (mmultilPickerView == null) {
            mmultilPickerView = LayoutInflater.from(mContext).inflate(R.layout.pop_singin_multil, null);

            item_pop_sign = (Button) mmultilPickerView.findViewById(R.id.item_pop_sign);
            item_pop_late = (Button) mmultilPickerView.findViewById(R.id.item_pop_late);
            item_pop_no_sign = (Button) mmultilPickerView.findViewById(R.id.item_pop_no_sign);
            item_pop_cancel_sign = (Button) mmultilPickerView.findViewById(R.id.item_pop_cancel_sign);
            item_pop_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.memberSign(midMultilList, syllabus.getScheduleId(), syllabus.getCourseSeriesId());
                }
            });
            item_pop_late.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.memberLate(midMultilList, syllabus.getScheduleId(), syllabus.getCourseSeriesId());
                }
            });

            item_pop_no_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A batch no-show always goes through the no-show dialog, which sends
                    // midMultilList.
                    pvNosingOptions.e();

                }
            });
            item_pop_cancel_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.memberCancelSign(midMultilList, syllabus.getScheduleId(), syllabus.getCourseSeriesId());
                }
            });
        }
        mMultilDialog.show(mmultilPickerView);
    }


    /**
     * Dismisses whichever action dialogs exist; each status callback calls it once the result
     * comes back.
     */
    private void popDismiss() {
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
        }
        if (mMultilDialog != null) {
            mMultilDialog.dismiss();
        }
    }

    /**
     * Rebuilds midMultilList from the rows marked selected and signs them in one request; with
     * nothing selected it only shows a toast asking to choose members.
     */
    @OnClick(R.id.btSingin)
    public void btSingin() {

        midMultilList.clear();
        // memberList is null until the members have loaded; until then nobody is selected.
        if (memberList != null) {
            for (AttentMember attentMember : memberList) {
                if (attentMember.getSelect()) {
                    midMultilList.add(attentMember.getId());
                }
            }
        }
        if (midMultilList.size() > 0) {
            presenter.memberSign(midMultilList, syllabus.getScheduleId(), syllabus.getCourseSeriesId());
        } else
            ToastUtil.showToast(mContext, "请选择学员");

    }

    /**
     * Undoes batch mode: restores the header buttons and label, clears every selection and puts
     * back the row listener that opens the per-member dialog.
     */
    @OnClick(R.id.cancel_all)
    public void cancel_all() {
        cancel_all.setVisibility(View.GONE);
        ibNavBack.setVisibility(View.VISIBLE);
        btSingin.setVisibility(View.GONE);
        tv_option.setText("批量签到");
        classMemberAdapter.setAllNotselect();
        classMemberAdapter.setMultilSelect(false);
        classMemberAdapter.notifyDataSetChanged();
        classMemberAdapter.setOnItemClickLitener(new ClassMemberAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(AttentMember member) {
                popOPtion(member);
            }
        });

    }


    /**
     * Adds one member to the tally for its status; a status outside the five known strings is
     * counted nowhere, so the tallies can sum to less than the list size.
     */
    private void numberOfTitle(AttentMember mem) {
        if (mem.getStatus().equals("sign")) {
            sign += 1;
        } else if (mem.getStatus().equals("late")) {
            late += 1;
        } else if (mem.getStatus().equals("offwork")) {
            offwork += 1;
        } else if (mem.getStatus().equals("order")) {
            order += 1;
        } else if (mem.getStatus().equals("nosign")) {
            nosign += 1;
        }
    }

    /**
     * Writes the five tallies into the header; callers zero and recount first, otherwise the
     * numbers would add onto the previous totals.
     */
    private void setnumberOfTitle() {
        tv_order.setText(order + "");
        tv_sign.setText(sign + "");
        tv_late.setText(late + "");
        tv_offwork.setText(offwork + "");
        tv_no_sign.setText(nosign + "");
    }


}
