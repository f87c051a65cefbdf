/*
 * Fetches employee notices through a NoticeModel and reports how many are unread to the view.
 * After a successful identity switch, it shows the edit button for manager roles; for other roles
 * it refetches notices and hides the button.
 */
package com.drabevik.tongxueyunxiao.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.model.notice.NoticeModel;
import com.drabevik.tongxueyunxiao.model.notice.NoticeModelImpl;
import com.drabevik.tongxueyunxiao.view.MessageView;

public class MessagePresenterImpl extends MvpCommonPresenter<MessageView>
        implements MessagePresenter {
    NoticeModel noticeModel;

    public MessagePresenterImpl(Context context) {
        super(context);
        noticeModel = new NoticeModelImpl(context);
    }

    @Override
    public void fetchNoRead() {
        noticeModel.fetchEmployeeNotice(0, false);
    }

    public void onEvent(NoticeModelImpl.GetNoticeListEvent getNoticeListEvent) {
        // Events marked as read are skipped. The count is the list size, so an empty list gives 0.
        if(getNoticeListEvent.getStatus() == 0 && !getNoticeListEvent.isRead()) {
            getView().fetchNoReader(getNoticeListEvent.getNoticeList().size());
        }
    }

    public void onEvent(HomeModelImpl.ChangeIdentityEvent changeIdentityEvent) {
        if (changeIdentityEvent.getStatus() == 0) {
            // Either of the two manager role values enables editing, and manager roles do not
            // refetch notices.
            if(changeIdentityEvent.getUserInfoResponse().getRoles()
                    .contains("MANAGER|管理员")
                    || changeIdentityEvent.getUserInfoResponse().getRoles()
                    .contains("SADMIN|高级管理员")) {
                getView().showEditBt(true);
            } else {
                noticeModel.fetchEmployeeNotice(0, false);
                getView().showEditBt(false);
            }
        }
    }
}
