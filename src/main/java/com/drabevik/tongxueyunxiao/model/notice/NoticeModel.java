/*
 * Declares the notice operations: paged lists, a notice's detail, store employees, reminders, and
 * marking a notice read. All methods return void.
 */
package com.drabevik.tongxueyunxiao.model.notice;

import com.drabevik.tongxueyunxiao.model.CommonModel;

public interface NoticeModel extends CommonModel {

	public void fetchNotice(int page);

	public void fetchEmployeeNotice(int page, boolean isMark);

	public void getAllEmployees();

	public void fetchNoticeDetail(String noticeId);

	public void fetchRemind(int page);

	public void readNotice(String noticeId);
}
