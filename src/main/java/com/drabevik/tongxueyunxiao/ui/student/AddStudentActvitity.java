/*
 * Collects a new student's details in a form and submits them through the presenter. onCreate
 * requests the adviser list, then builds a birthday date picker and a relationship options picker.
 * Taps on the birthday and relationship rows open those pickers and hide the keyboard. btSave
 * checks the name and phone, reads the sex from the checked radio button's tag, and calls
 * addStudent. addSuccess shows a toast and closes the screen.
 */
package com.drabevik.tongxueyunxiao.ui.student;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Adviser;
import com.drabevik.tongxueyunxiao.model.entity.CardBean;
import com.drabevik.tongxueyunxiao.presenter.student.AddStudentPresenter;
import com.drabevik.tongxueyunxiao.presenter.student.AddStudentPresenterImpl;
import com.drabevik.tongxueyunxiao.view.student.AddStudentView;
import com.tubb.common.AppUtil;
import com.tubb.common.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 添加学员
 */
public class AddStudentActvitity extends MvpActivity<AddStudentView, AddStudentPresenter> implements AddStudentView {

    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    @Bind(R.id.tv_name)
    EditText tv_name;
    @Bind(R.id.tv_parent)
    EditText tv_parent;
    @Bind(R.id.tv_phone)
    EditText tv_phone;
    @Bind(R.id.tv_adviser)
    TextView tv_adviser;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.tv_relationship)
    TextView tv_relationship;
    private TimePickerView pvTime;
    /**
     * Holds the tag of the checked radio button. It stays null if none was ever checked, and is
     * then passed to addStudent as null.
     */
    private String sex;
    /**
     * The index last picked in the relationship picker. addStudent is sent the relationship text,
     * not this index.
     */
    private int relationshipOption;
    private List<Adviser> adviserResponseList;
    private OptionsPickerView pvCustomOptions;
    /**
     * The relationship options. Each CardBean id equals its position in the list.
     */
    private List<CardBean> cardItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student);
        setNavTitle("添加学员");
        // The adviser result arrives through getAdviser, which is empty here, so it does not
        // change the form.
        presenter.fetchAdviser();
        // cardItem must exist before initReationShip fills it and hands it to the picker, so this
        // line has to come first.
        cardItem = new ArrayList<>();
        initTimePicker();
        initReationShip();
    }

    private String getTime(Date date) {
        // Formats a date as yyyy-MM-dd in the default time zone, for example 2015-03-07. A fresh
        // formatter each call avoids sharing SimpleDateFormat.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so (2000, 0, 1) is 1 January 2000. With endDate set to now,
        // a birthday can be picked from 2000-01-01 to today.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date replaces the placeholder text, and black text marks the field as
                // filled.
                tv_birthday.setText(getTime(date));
                tv_birthday.setTextColor(Color.BLACK);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .b(22)
                .a(20)
                .setRangDate(startDate, endDate)
                .build();
        // The picker opens on today's date.
        pvTime.setDate(selectedDate);
    }

    @NonNull
    @Override
    public AddStudentPresenter createPresenter() {
        return new AddStudentPresenterImpl(mContext);
    }

    @OnClick(R.id.tv_birthday)
    public void childClassDateClick() {
        //时间选择器
        pvTime.e();
        hidekeyboard();

    }

    @OnClick(R.id.ll_relationship)
    public void ll_relationship() {
        //关系选择器
        pvCustomOptions.e();
        hidekeyboard();

    }

    @OnClick(R.id.btSave)
    public void btSave() {

        String name = tv_name.getText().toString();
        // TextUtils.isEmpty only rejects null or zero-length text, so a name of spaces passes.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "请输入学员姓名");
            return;
        }
        String phone = tv_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号");
            return;
        }
        // The format check runs on a second read of the same field, after the empty check.
        if (!AppUtil.isPhoneNumber(tv_phone.getText().toString())) {
            ToastUtil.showToast(this, "手机号格式不正确");
            return;
        }
        // Takes the tag of the first checked child as the sex. Every child must be a RadioButton
        // with a non-null tag, or the cast or toString throws.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            if (rb.isChecked()) {
                sex = rb.getTag().toString();
                break;
            }
        }
        String relationship = tv_relationship.getText().toString();
        String birthday = tv_birthday.getText().toString();
        // A picker left untouched still shows the placeholder "请选择", and that is sent as an empty
        // string instead.
        // Argument order: relationship, birthday, parent, phone, sex, name.
        presenter.addStudent(relationship.equals("请选择") ? "" : relationship,
                birthday.equals("请选择") ? "" : birthday, tv_parent.getText().toString(), tv_phone.getText().toString(), sex,
                tv_name.getText().toString());

    }

    @Override
    public void getAdviser(List<Adviser> adviserList) {
    }

    @Override
    public void addSuccess() {
        ToastUtil.showToast(mContext, "学员添加成功");
        // finish closes the form only after a successful add. Validation failures return early and
        // keep the form open.
        finish();
    }

    @Override
    public void fetchDetail() {

    }

    public void hidekeyboard() {
        // mContext must be an Activity for this cast. peekDecorView returns null before the
        // window's decor exists, which would throw here.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((Activity) mContext).getWindow().peekDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * Seven options with ids 0 to 6 that match their list positions, so the picker's first index
     * doubles as the id.
     */
    private void initReationShip() {//条件选择器初始化，自定义布局
        cardItem.add(new CardBean(0, "妈妈"));
        cardItem.add(new CardBean(1, "爸爸"));
        cardItem.add(new CardBean(2, "爷爷"));
        cardItem.add(new CardBean(3, "奶奶"));
        cardItem.add(new CardBean(4, "外公"));
        cardItem.add(new CardBean(5, "外婆"));
        cardItem.add(new CardBean(6, "其他"));

        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes cardItem directly. For example, picking the third row gives 2,
                // and tv_relationship shows "爷爷".
                String tx = cardItem.get(options1).getPickerViewText();
                tv_relationship.setText(tx);
                tv_relationship.setTextColor(Color.BLACK);
                relationshipOption = options1;
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout must contain tv_finish, iv_cancel and tv_title, or
                        // these lookups return null and the calls below throw.
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                        final TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                        tv_title.setText("选择关系");
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The finish button calls a() and then g() on the picker, while
                                // cancel calls only g().
                                pvCustomOptions.a();
                                pvCustomOptions.g();
                            }
                        });

                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.g();
                            }
                        });
                    }
                })
                .a(26)
                .b(26)
                .a(true)
                .build();
        // The listener above reads the same cardItem list given here, so the picker rows and the
        // lookup stay aligned.
        pvCustomOptions.setPicker(cardItem);
    }

}
