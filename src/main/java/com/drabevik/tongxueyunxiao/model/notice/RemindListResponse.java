/*
 * Holds the reminder list from a response's "ret" field, which the fetchRemind success listener
 * reads through getRet.
 */
package com.drabevik.tongxueyunxiao.model.notice;

import com.drabevik.tongxueyunxiao.model.entity.Remind;

import java.util.List;

public class RemindListResponse {

	private List<Remind> ret;

	public List<Remind> getRet() {
		return ret;
	}

	public void setRet(List<Remind> ret) {
		this.ret = ret;
	}
}
