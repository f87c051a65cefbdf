/*
 * Holds the notice list taken from a response's "ret" field; the list-fetching success listeners
 * read it through getRet.
 */
package com.drabevik.tongxueyunxiao.model.notice;

import com.drabevik.tongxueyunxiao.model.entity.Notice;

import java.util.List;

public class NoticeListResponse {

	private List<Notice> ret;

	public List<Notice> getRet() {
		return ret;
	}

	public void setRet(List<Notice> ret) {
		this.ret = ret;
	}
}
