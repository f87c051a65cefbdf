/*
 * Shows one student's details, taken from the "STUDENT" parcelable extra. onCreate requests fresh
 * detail through the presenter but fills the fields straight from the extra. The presenter
 * callbacks here are empty, so that request does not change what is shown. getConfig then turns
 * the student's sale-process code into a label from the stored app config.
 */
package com.drabevik.tongxueyunxiao.ui.student;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Adviser;
import com.drabevik.tongxueyunxiao.model.entity.Student;
import com.drabevik.tongxueyunxiao.presenter.student.AddStudentPresenter;
import com.drabevik.tongxueyunxiao.presenter.student.AddStudentPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.student.AddStudentView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 学员详情
 */
public class StudentDetailActivity extends MvpActivity<AddStudentView, AddStudentPresenter> implements AddStudentView {
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    @Bind(R.id.tvSex)
    TextView tvSex;
    @Bind(R.id.tvRelationship)
    TextView tvRelationship;
    @Bind(R.id.tvContactName)
    TextView tvContactName;
    @Bind(R.id.tvContactPhone)
    TextView tvContactPhone;
    @Bind(R.id.tvAdviser)
    TextView tvAdviser;
    @Bind(R.id.tv_sale)
    TextView tv_sale;
    @Bind(R.id.tvFrom)
    TextView tvFrom;

    private Student student;
    private Map<String, String> saleProcess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_detail);
        // If the extra is missing, student is null and the getId call two lines below throws.
        student = getIntent().getParcelableExtra("STUDENT");
        setNavTitle("学员详情");
        // The request is made before fillData, but nothing on screen depends on its result.
        presenter.fetchStudentDetail(student.getId());
        fillData(student);
        // getConfig reads the student field, so it must run after student is assigned.
        getConfig();
    }

    private void fillData(Student student) {

        tv_name.setText(student.getName());
        tv_birthday.setText(student.getBirthday());
        // Only the exact codes "M" and "F" map to a sex. Any other value, such as "m", shows "未知",
        // and a null gender throws.
        if (student.getGender().equals("M")) {
            tvSex.setText("男");
        } else if (student.getGender().equals("F")) {
            tvSex.setText("女");
        } else {
            tvSex.setText("未知");
        }
        tvFrom.setText(student.getSourceName());
        tvRelationship.setText(student.getContactRelation());
        tvContactName.setText(student.getContactName());
        tvContactPhone.setText(student.getContactPhone());
        tvAdviser.setText(student.getAdviserName());

    }

    @NonNull
    @Override
    public AddStudentPresenter createPresenter() {
        return new AddStudentPresenterImpl(mContext);
    }

    @Override
    public void getAdviser(List<Adviser> adviserList) {

    }

    @Override
    public void addSuccess() {

    }

    @Override
    public void fetchDetail() {

    }

    private void getConfig() {
        saleProcess = new LinkedHashMap<>();

        Map<String, String> saleProcessLabels = AppPrefs.getConfig(mContext).getSaleProcess();
        // A linear scan. The first config key equal to the student's sale process sets tv_sale. If
        // no key matches, including when the student's value is null, tv_sale keeps its layout
        // text.
        for (Map.Entry<String, String> entry : saleProcessLabels.entrySet()) {
            if (entry.getKey().equals(student.getSaleProcess())) {
                tv_sale.setText(entry.getValue());
                break;
            }
        }
    }

}
