/*
 * Sends the notice-related requests and reports each success by posting a BusEvent subclass on
 * mEventBus. Each method builds its endpoint URL, appends the access token through addToken, and
 * passes the request to NetwkSender. Paged lists send page (and, for personal notices, isRead) in
 * a parameter map through GsonRequestGtt. The detail call instead puts noticeId in the query
 * string. Success listeners copy the parsed data into the event before posting it, and failures go
 * to FailListener. GetNoticeListEvent serves both notice-list calls, and its isRead flag separates
 * them.
 */
package com.drabevik.tongxueyunxiao.model.notice;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.drabevik.tongxueyunxiao.model.CommonModelImpl;
import com.drabevik.tongxueyunxiao.model.entity.BusEvent;
import com.drabevik.tongxueyunxiao.model.entity.Employee;
import com.drabevik.tongxueyunxiao.model.entity.Notice;
import com.drabevik.tongxueyunxiao.model.entity.Remind;
import com.drabevik.tongxueyunxiao.model.net.GsonRequest;
import com.drabevik.tongxueyunxiao.model.net.GsonRequestGtt;
import com.drabevik.tongxueyunxiao.model.net.NetwkSender;
import com.drabevik.tongxueyunxiao.model.net.URLBuilder;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.tubb.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeModelImpl extends CommonModelImpl implements NoticeModel {

	public NoticeModelImpl(Context ctx) {
		super(ctx);
	}

	@Override
	public void getAllEmployees() {
		// No SuccessListener is involved here, so onSucc never runs; the inline listener parses
		// the body and posts the event itself.
		StringBuilder urlBuilder = new StringBuilder(
				URLBuilder.buildGetStoreEmployees());
		this.addToken(urlBuilder);
		LogUtil.logError("gtt", urlBuilder.toString());
		final GetEmployeesEvent event = new GetEmployeesEvent();
		Request request = new StringRequest(
				Request.Method.GET,
				urlBuilder.toString(),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						parseEmployees(response);
					}

					public void parseEmployees(String response) {
						LogUtil.logError("gtt",response);
						// gsonUtils turns the raw string into a list of Employee, which is set on
						// the event and posted whatever its size.
						ArrayList<Employee> employees = gsonUtils
								.fromJsonList(response, Employee.class);
						event.setEmployeeList(employees);
						NoticeModelImpl.this.mEventBus.post(event);
					}
				},

				new FailListener<GetEmployeesEvent>(event, this) {
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
				}
		);

		NetwkSender.send(mCtx, request);
	}

	@Override
	public void fetchNotice(int page) {
		StringBuilder urlBuilder = new StringBuilder(
				URLBuilder.buildGetNoticePage());
		this.addToken(urlBuilder);

		HashMap<String, String> params = new HashMap<>();
		// page is sent as its decimal text, e.g. page 2 becomes "2".
		params.put("page", "" + page);

		final GetNoticeListEvent event = new GetNoticeListEvent();
		// fetchNotice always sets isRead to true, so its results carry the same flag as
		// fetchEmployeeNotice(page, true).
		event.setRead(true);
		GsonRequestGtt gsonRequestGtt = new GsonRequestGtt(Request.Method.POST,
				urlBuilder.toString(),
				NoticeListResponse.class,
				params,
				new SuccessListener<NoticeListResponse, GetNoticeListEvent>(event, this) {
					@Override
					public void onResponse(
							NoticeListResponse response) {
						onSucc(response);
					}

					@Override
					public void onSucc(
							NoticeListResponse noticeListResponse) {
						super.onSucc(noticeListResponse);
						// If the response has no "ret" field, Gson leaves it null and that null is
						// passed to the event unchanged.
						getEvent().setNoticeList(noticeListResponse.getRet());
						NoticeModelImpl.this.mEventBus.post(getEvent());
					}
				},
				new FailListener<GetNoticeListEvent>(event, this) {
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
				}
		);

		NetwkSender.send(mCtx, gsonRequestGtt);
	}


	@Override
	public void fetchNoticeDetail(String noticeId) {
		StringBuilder urlBuilder = new StringBuilder(
				URLBuilder.buildGetNoteiceDetail());
		this.addToken(urlBuilder);
		// The "&" relies on addToken having already opened the query with "?". If no token is
		// stored, the URL gets "&noticeId=" with no "?".
		urlBuilder.append("&noticeId=" + noticeId);

		final GetNoticeDetailEvent event = new GetNoticeDetailEvent();
		// The whole response is parsed into NoticeDetailResponse and stored on the event as it is.
		Request request = new GsonRequest(urlBuilder.toString(),
				NoticeDetailResponse.class, new SuccessListener<NoticeDetailResponse, GetNoticeDetailEvent>(
				event, this) {
			@Override
			public void onResponse(NoticeDetailResponse response) {
				onSucc(response);
			}

			@Override
			public void onSucc(NoticeDetailResponse noticeDetailResponse) {
				super.onSucc(noticeDetailResponse);
				getEvent().setNoticeDetailResponse(noticeDetailResponse);
				NoticeModelImpl.this.mEventBus.post(getEvent());
			}
		}, new FailListener<GetNoticeDetailEvent>(event,
				this) {
			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
			}
		});

		NetwkSender.send(mCtx, request);
	}


	@Override
	public void fetchEmployeeNotice(int page, boolean isMark) {
		StringBuilder urlBuilder = new StringBuilder(
				URLBuilder.buildGetNoteicePagePersonal());
		this.addToken(urlBuilder);

		HashMap<String, String> params = new HashMap<>();
		params.put("page", "" + page);
		// isMark goes to the server as "true" or "false" under isRead. It is also copied onto the
		// event, so subscribers know which set they received.
		params.put("isRead", "" + isMark);

		final GetNoticeListEvent event = new GetNoticeListEvent();
		event.setRead(isMark);
		GsonRequestGtt gsonRequestGtt = new GsonRequestGtt(Request.Method.POST,
				urlBuilder.toString(),
				NoticeListResponse.class,
				params,
				new SuccessListener<NoticeListResponse, GetNoticeListEvent>(event, this) {

					@Override
					public void onResponse(
							NoticeListResponse response) {
						onSucc(response);
					}

					@Override
					public void onSucc(
							NoticeListResponse noticeListResponse) {
						super.onSucc(noticeListResponse);
						getEvent().setNoticeList(noticeListResponse.getRet());
						NoticeModelImpl.this.mEventBus.post(getEvent());
					}
				},
				new FailListener<GetNoticeListEvent>(event, this) {
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
				}
		);

		NetwkSender.send(mCtx, gsonRequestGtt);
	}

	@Override
	public void readNotice(String noticeId) {
		// The response is read as a String, and the success listener ignores its content; only the
		// ReaderNoticeEvent is posted.
		StringBuilder urlBuilder = new StringBuilder(
				URLBuilder.buildReadNotice());
		this.addToken(urlBuilder);

		HashMap<String, String> params = new HashMap<>();
		// String concatenation turns a null noticeId into the text "null" instead of throwing.
		params.put("noticeId", "" + noticeId);

		final ReaderNoticeEvent event = new ReaderNoticeEvent();
		GsonRequest gsonRequest = new GsonRequest(Request.Method.POST,
				urlBuilder.toString(),
				String.class,
				params,
				new SuccessListener<String, ReaderNoticeEvent>(event, this) {

					@Override
					public void onResponse(
							String response) {
						onSucc(response);
					}

					@Override
					public void onSucc(
							String noticeListResponse) {
						super.onSucc(noticeListResponse);
						NoticeModelImpl.this.mEventBus.post(getEvent());
					}
				},
				new FailListener<ReaderNoticeEvent>(event, this) {
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
				}
		);

		NetwkSender.send(mCtx, gsonRequest);
	}

	@Override
	public void fetchRemind(int page) {
		// Same pattern as fetchNotice, but the response is parsed into RemindListResponse and
		// fills GetRemindListEvent's reminder list.
		StringBuilder urlBuilder = new StringBuilder(
				URLBuilder.buildGetRemind());
		this.addToken(urlBuilder);

		HashMap<String, String> params = new HashMap<>();
		params.put("page", "" + page);

		final GetRemindListEvent event = new GetRemindListEvent();
		GsonRequestGtt gsonRequestGtt = new GsonRequestGtt(Request.Method.POST,
				urlBuilder.toString(),
				RemindListResponse.class,
				params,
				new SuccessListener<RemindListResponse, GetRemindListEvent>(event, this) {

					@Override
					public void onResponse(
							RemindListResponse response) {
						onSucc(response);
					}

					@Override
					public void onSucc(
							RemindListResponse remindListResponse) {
						super.onSucc(remindListResponse);
						getEvent().setRemindList(remindListResponse.getRet());
						NoticeModelImpl.this.mEventBus.post(getEvent());
					}
				},
				new FailListener<GetRemindListEvent>(event, this) {
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
					}
				}
		);

		NetwkSender.send(mCtx, gsonRequestGtt);
	}


	/**
	 * Rereads the token on every call and opens the query with "?". It must therefore run before
	 * any "&" parameter, such as the noticeId in fetchNoticeDetail.
	 */
	private void addToken(StringBuilder urlBuilder) {
		this.userTokenResponse = (AppPrefs.getUserToken(mCtx));
		if (userTokenResponse != null) {
			urlBuilder.append("?access_token=");
			urlBuilder.append(userTokenResponse
					.getAccess_token());
		}
	}


	/**
	 * isRead echoes the flag set before the request was sent, not anything in the response.
	 */
	public static class GetNoticeListEvent extends BusEvent {

		private boolean isRead;
		private List<Notice> noticeList;

		public boolean isRead() {
			return isRead;
		}

		public void setRead(boolean isRead) {
			this.isRead = isRead;
		}

		public List<Notice> getNoticeList() {
			return noticeList;
		}

		public void setNoticeList(List<Notice> noticeList) {
			this.noticeList = noticeList;
		}

		@Override
		public String getClientSuccMsg() {
			return "获取公告列表成功";
		}
	}

	/**
	 * Posted by getAllEmployees with the parsed list; on failure the event goes to FailListener
	 * with employeeList still unset.
	 */
	public static class GetEmployeesEvent extends BusEvent {

		List<Employee> employeeList;

		public List<Employee> getEmployeeList() {
			return employeeList;
		}

		public void setEmployeeList(List<Employee> employeeList) {
			this.employeeList = employeeList;
		}

		@Override
		public String getClientSuccMsg() {
			return "获取门店所有员工";
		}
	}

	/**
	 * Holds the complete detail response instead of individual fields, so subscribers unpack it
	 * themselves.
	 */
	public static class GetNoticeDetailEvent extends BusEvent {

		private NoticeDetailResponse noticeDetailResponse;

		public NoticeDetailResponse getNoticeDetailResponse() {
			return noticeDetailResponse;
		}

		public void setNoticeDetailResponse(
				NoticeDetailResponse noticeDetailResponse) {
			this.noticeDetailResponse = noticeDetailResponse;
		}

		@Override
		public String getClientSuccMsg() {
			return "获取公告详情成功";
		}
	}

	/**
	 * remindList is whatever getRet returned, so it is null when the response had no "ret".
	 */
	public static class GetRemindListEvent extends BusEvent {

		private List<Remind> remindList;

		public List<Remind> getRemindList() {
			return remindList;
		}

		public void setRemindList(List<Remind> remindList) {
			this.remindList = remindList;
		}

		@Override
		public String getClientSuccMsg() {
			return "获取提醒列表";
		}
	}

	/**
	 * Carries no data; its arrival is the only sign that readNotice succeeded.
	 */
	public static class ReaderNoticeEvent extends BusEvent {

		@Override
		public String getClientSuccMsg() {
			return "阅读成功";
		}
	}


}
