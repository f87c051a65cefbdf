/*
 * Handles attendance for one class schedule. It loads the attendees, then applies sign, late,
 * offwork, no-work and make-up marks and their cancellations. Each action method only forwards its
 * arguments to the matching HomeModel call. Results come back as MemberSignEvent, whose
 * memberStatus string picks which view update runs. A 401 on that event requests a token refresh.
 * The RefreshTokenEvent handler then either saves the new token and asks the user to repeat the
 * action, or clears the stored user info if the refresh failed.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.model.net.RefreshTokenEvent;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.home.CourseCommentView;
import com.tubb.common.ToastUtil;

import java.util.List;

public class CourseCommentPresenterImpl extends MvpCommonPresenter<CourseCommentView> implements CourseCommentPresenter {
    HomeModel homeModel;

    public CourseCommentPresenterImpl(Context context) {
        super(context);

        homeModel = new HomeModelImpl(mCtx);
    }

    @Override
    public void getAttendMember(String scheduleId) {
        homeModel.fetchAttentMember(scheduleId);
    }

    @Override
    public void memberSign(List<String> mids, String scheduleId, String seriesId) {
        homeModel.memberSign(mids, scheduleId, seriesId);
    }

    @Override
    public void memberLate(List<String> mids, String scheduleId, String seriesId) {
        homeModel.memberLate(mids, scheduleId, seriesId);
    }

    @Override
    public void memberOffWork(String courseMemberId, String remark, String classHour, String seriesId) {
        homeModel.memberOffWork(courseMemberId, remark, classHour, seriesId);
    }

    @Override
    public void memberCancelSign(List<String> mids, String scheduleId, String seriesId) {
        homeModel.memberCancelSign(mids, scheduleId, seriesId);
    }

    @Override
    public void memberCancelOffWork(String courseMemberId, String seriesId) {
        homeModel.memberCancelOffWork(courseMemberId, seriesId);
    }

    @Override
    public void memberNoWork(List<String> mids, Boolean isConsume, String classHour, String scheduleId, String seriesId) {
        // isConsume and classHour travel with the ids unchanged; the presenter does not check or
        // convert them.
        homeModel.memberNoWork(mids, isConsume, classHour, scheduleId, seriesId);
    }

    @Override
    public void memberMakeUpSign(List<String> mids, Boolean isConsume, String classHour, String scheduleId, String seriesId) {
        homeModel.memberMarkUpSign(mids, isConsume, classHour, scheduleId, seriesId);
    }

    @Override
    public void memberMakeUpLate(List<String> mids, Boolean isConsume, String classHour, String scheduleId, String seriesId) {
        homeModel.memberMarkLateSign(mids, isConsume, classHour, scheduleId, seriesId);
    }

    public void onEvent(HomeModelImpl.GetAttendMemberEvent event) {
        if (event.getStatus() == 0) {
            getView().fetchAttentMemberSucc(event.getAttentMemberList());
        }
    }

    public void onEvent(HomeModelImpl.MemberSignEvent event) {
        if (event.getStatus() == 0) {
            ToastUtil.showToast(mCtx, "操作成功");
            // Dispatch is by exact string match on memberStatus, e.g. sign, late or nosign. A
            // value that matches none of the branches updates nothing, although the success toast
            // has already shown.
            if (event.getMemberStatus().equals("sign")) {
                getView().memberSign(event.getMids());
            } else if (event.getMemberStatus().equals("late")) {
                getView().memberLate(event.getMids());
            } else if (event.getMemberStatus().equals("offwork")) {
                // offwork and memberCancelOffWork carry a single member id via getMid, matching
                // the single courseMemberId those requests take. The other statuses carry a list
                // via getMids.
                getView().membetOffWork(event.getMid());
            } else if (event.getMemberStatus().equals("order")) {
                // A cancelled sign comes back with the status order, so that status routes to the
                // view's memberCancelSign.
                getView().memberCancelSign(event.getMids());
            } else if (event.getMemberStatus().equals("memberCancelOffWork")) {
                getView().memberCancelOffWork(event.getMid());
            } else if (event.getMemberStatus().equals("nosign")) {
                getView().memberNoSign(event.getMids());
            }

        } else if (event.getStatus() == 401) {
            // token expired: request a new one
            homeModel.refreshReq();
        } else {
            ToastUtil.showToast(mCtx, event.getMsg());
        }
    }

    public void onEvent(RefreshTokenEvent event) {
        if (event.getStatus() == 0) {
            // The refresh does not replay the failed action. It stores the new token, and the
            // toast asks the user to try again.
            AppPrefs.saveUserToken(mCtx, event.getUserToken());
            ToastUtil.showToast(mCtx, "操作失败，重新来一次");
        } else {
            ToastUtil.showToast(mCtx, event.getMsg());
            // A failed refresh clears the saved user info after showing the server's message.
            AppPrefs.clearUserInfo(mCtx);
        }
    }
}
