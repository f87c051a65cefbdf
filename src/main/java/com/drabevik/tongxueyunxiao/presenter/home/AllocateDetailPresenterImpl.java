package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.student.StudentModel;
import com.drabevik.tongxueyunxiao.model.student.StudentModelImpl;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.home.AllocateDetailView;
import com.tubb.common.ToastUtil;

public class AllocateDetailPresenterImpl extends MvpCommonPresenter<AllocateDetailView> implements AllocateDetailPresenter {

    StudentModel studentModel;

    public AllocateDetailPresenterImpl(Context context) {
        super(context);
        studentModel = new StudentModelImpl(context);
    }

    @Override
    public void fetchAdviser() {
        studentModel.fetchAdviser();
    }

    @Override
    public void allocateMember(String adviserId, String adviserName, String memberId) {
        studentModel.memberallocate(adviserId, adviserName, memberId);
    }

    /**
     * Status 0 passes the adviser list to the view. Any other status shows its message as a toast,
     * and 401 also clears the stored user info through AppPrefs.
     */
    public void onEvent(StudentModelImpl.GetAdviserEvent event) {
        if (event.getStatus() == 0) {
            getView().getAdviser(event.getAdviserResponseList());
        }  else if (event.getStatus() == 401) {
            ToastUtil.showToast(mCtx, event.getMsg());
            AppPrefs.clearUserInfo(mCtx);
        } else {
            ToastUtil.showToast(mCtx, event.getMsg());
        }
    }

    /**
     * Only success reaches the view; a failure is reported as for the adviser list.
     */
    public void onEvent(StudentModelImpl.AllocateMemberEvent event) {
        if (event.getStatus() == 0) {
            getView().allocateSucc();
        } else if (event.getStatus() == 401) {
            ToastUtil.showToast(mCtx, event.getMsg());
            AppPrefs.clearUserInfo(mCtx);
        } else {
            ToastUtil.showToast(mCtx, event.getMsg());
        }
    }
}
