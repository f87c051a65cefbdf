/*
 * Shows the details of a student passed in under the "STUDENT" extra and lets the user assign that
 * student to an adviser. On create it fills the labels and asks the presenter for advisers.
 * getAdviser stores that list, mirrors it into picker entries and only then builds the picker.
 * Choosing an entry writes its name into tv_consulat and its index into adviseroptions, and btSave
 * sends that adviser's id and name together with the student's id. The presenter calls
 * allocateSucc on success, which closes the screen.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Adviser;
import com.drabevik.tongxueyunxiao.model.entity.CardBean;
import com.drabevik.tongxueyunxiao.model.entity.Student;
import com.drabevik.tongxueyunxiao.presenter.home.AllocateDetailPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.AllocateDetailPresenterImpl;
import com.drabevik.tongxueyunxiao.view.home.AllocateDetailView;
import com.tubb.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AllocateDetailActivity extends MvpActivity<AllocateDetailView, AllocateDetailPresenter> implements AllocateDetailView {
    private Student student;
    /**
     * Picker entries, kept index-aligned with adviserResponseList: entry i carries adviser i's
     * name.
     */
    private List<CardBean> cardItem;
    private OptionsPickerView pvCustomOptions;
    private List<Adviser> adviserResponseList;
    /**
     * Index of the adviser last chosen in the picker; it stays 0 until a choice is made.
     */
    private int adviseroptions;
    @Bind(R.id.tv_consulat)
    TextView tv_consulat;

    @Bind(R.id.tv_relationship)
    TextView tv_relationship;
    @Bind(R.id.tv_contact_name)
    TextView tv_contact_name;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    @Bind(R.id.tv_contact_phone)
    TextView tv_contact_phone;
    @Bind(R.id.tv_name)
    TextView tv_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allocate_detail);
        setNavTitle("分配详情");
        // The launching intent must carry the student, since the labels below read from it without
        // a null check.
        student = getIntent().getParcelableExtra("STUDENT");
        cardItem = new ArrayList<>();

        tv_name.setText(student.getName());
        tv_contact_phone.setText(student.getContactPhone());
        tv_birthday.setText(student.getBirthday());
        // Gender codes "F" and "M" map to the two display strings; any other code leaves tv_sex
        // unchanged.
        if (student.getGender().equals("F")){
            tv_sex.setText("女");
        }else if (student.getGender().equals("M")){
            tv_sex.setText("男");
        }
        tv_contact_name.setText(student.getContactName());
        tv_relationship.setText(student.getContactRelation());

        // Until the presenter answers through getAdviser, pvCustomOptions stays null.
        presenter.fetchAdviser();

    }

    @NonNull
    @Override
    public AllocateDetailPresenter createPresenter() {
        return new AllocateDetailPresenterImpl(mContext);
    }

    @Override
    public void getAdviser(List<Adviser> adviserResponseList) {
        this.adviserResponseList = adviserResponseList;
        // Example: advisers A, B and C become entries (0, A), (1, B) and (2, C), so a picker index
        // is also an index into adviserResponseList. Entries are appended, so the two lists line
        // up only while this method runs once.
        int num = 0;
        for (Adviser adviser : adviserResponseList) {
            cardItem.add(new CardBean(num, adviser.getName()));
            num++;

        }
        initProgression();
    }

    @Override
    public void allocateSucc() {
        ToastUtil.showToast(mContext,"分配成功");
        finish();
    }

    @OnClick(R.id.ll_select_consultant)
    public void ll_select_consultant() {
        // Tapping before the adviser list has arrived only shows a wait message.
        if (pvCustomOptions == null) {
            ToastUtil.showToast(mContext, "稍等，顾问加载中");
        } else {
            pvCustomOptions.e();
        }
    }


    @OnClick(R.id.btSave)
    public void btSave() {
        // If the label still shows the fixed prompt text, no adviser has been picked yet; after a
        // pick it holds a name, and adviseroptions points at that adviser.
        if (tv_consulat.getText().toString().equals("(必填) 请选择")) {
            ToastUtil.showToast(this, "请选择顾问");
        } else {
            // Example: picking B sets adviseroptions to 1, so B's id and name go to allocateMember
            // along with the student's id.
            presenter.allocateMember(adviserResponseList.get(adviseroptions).getId(), adviserResponseList.get(adviseroptions).getName(), student.getId());
        }
    }



    private void initProgression() {

        //条件选择器初始化
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            // Only the first level is used; options1 is the index into both cardItem and
            // adviserResponseList.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                tv_consulat.setText(tx);
                adviseroptions = options1;
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            // The custom layout supplies the title and the finish and cancel buttons, both of
            // which act on the picker.
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                tvTitle.setText("选择顾问");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.a();
                        pvCustomOptions.g();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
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
        // Entries are handed to the picker after it is built, and each CardBean supplies its label
        // through getPickerViewText.
        pvCustomOptions.setPicker(cardItem);

    }
}
