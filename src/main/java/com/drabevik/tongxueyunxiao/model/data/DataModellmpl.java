/*
 * Builds the data-centre statistics requests and turns each reply into a bus event. Each fetch
 * method first puts the stored access token into the URL and builds its form fields. It then
 * creates a fresh event and gives NetwkSender a GsonRequest with a success listener and a
 * FailListener, so the result arrives later on the bus and not as a return value. Four of the five
 * calls parse into StoreJobDataResponse; fetchMarketSource uses MarketSourceResponse. The events
 * differ only in type, payload and success text, so subscribers tell the calls apart by event
 * class.
 */
package com.drabevik.tongxueyunxiao.model.data;

import android.content.Context;

import com.android.volley.Request;
import com.drabevik.tongxueyunxiao.model.CommonModelImpl;
import com.drabevik.tongxueyunxiao.model.entity.BusEvent;
import com.drabevik.tongxueyunxiao.model.net.GsonRequest;
import com.drabevik.tongxueyunxiao.model.net.NetwkSender;
import com.drabevik.tongxueyunxiao.model.net.URLBuilder;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Data-centre model. Each call is a token POST to one stat_* path with form fields, either year and
 * month (0-based) or startDate and endDate; the reply is posted whole on the call's own event.
 */
public class DataModellmpl extends CommonModelImpl implements DataModel {

    /**
     * The base constructor takes the default bus and loads the stored token, but each fetch
     * reloads the token through addToken anyway.
     */
    public DataModellmpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void fetchStoreJobData(String year, String month) {
        // The year and month go as form fields, with month 0-based: May 2017 is year "2017", month
        // "4".
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetStoreJobData());
        // This must run before sb.toString() is passed to the request. It starts the query with
        // "?", so it is the first parameter added, and with no stored token the request is still
        // sent, only without one.
        addToken(sb);
        Map<String, String> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        // One event instance is handed to both listeners, so whichever side fires sets status and
        // message on the same object. A new event per call keeps the results of overlapping calls
        // apart.
        final GetStoreJobDataEvent event = new GetStoreJobDataEvent();
        GsonRequest<StoreJobDataResponse> request = new GsonRequest<>(Request.Method.POST, sb.toString(), StoreJobDataResponse.class, params, new CommonModelImpl.SuccessListener<StoreJobDataResponse, GetStoreJobDataEvent>(event, this) {
            // The base onResponse only marks the event and never posts, so without this override a
            // successful reply would reach no subscriber.
            @Override
            public void onResponse(StoreJobDataResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(StoreJobDataResponse response) {
                // This sets status 0 and copies getClientSuccMsg() into msg before the reply is
                // attached and posted.
                super.onSucc(response);
                getEvent().setStoreJobDataResponse(response);
                // The reply is stored on the event before posting, so a subscriber reading
                // getStoreJobDataResponse() on status 0 sees it.
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetStoreJobDataEvent>(event, this));
        // This only queues the request, so the method returns at once and the outcome comes later
        // as the posted event.
        NetwkSender.send(mCtx, request);
    }

    /**
     * The store's month: one StoreJobData per role, told apart by key.
     */
    public static class GetStoreJobDataEvent extends BusEvent {
        /**
         * Set only on success, so the event posted by FailListener carries null here.
         */
        private StoreJobDataResponse storeJobDataResponse;

        public StoreJobDataResponse getStoreJobDataResponse() {
            return storeJobDataResponse;
        }

        public void setStoreJobDataResponse(StoreJobDataResponse storeJobDataResponse) {
            this.storeJobDataResponse = storeJobDataResponse;
        }

        /**
         * The success listener copies this text into msg when the call succeeds.
         */
        @Override
        public String getClientSuccMsg() {
            return "获取门店数据成功";
        }
    }

    @Override
    public void fetchMarketMember(String startDate, String endDate) {
        // The dates go through dateParams as startDate and endDate, e.g. "2017-5-01" to
        // "2017-5-31". The reply has the same shape as the store data and is posted on its own
        // event type.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetMarketerMember());
        addToken(sb);
        final GetMarketerMemberEvent event = new GetMarketerMemberEvent();
        GsonRequest<StoreJobDataResponse> request = new GsonRequest<>(Request.Method.POST, sb.toString(), StoreJobDataResponse.class, dateParams(startDate, endDate), new CommonModelImpl.SuccessListener<StoreJobDataResponse, GetMarketerMemberEvent>(event, this) {
            @Override
            public void onResponse(StoreJobDataResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(StoreJobDataResponse response) {
                super.onSucc(response);
                getEvent().setStoreJobDataResponse(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetMarketerMemberEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    /**
     * This has the same payload as GetStoreJobDataEvent, but a separate class so subscribers can
     * tell marketer results from store results.
     */
    public static class GetMarketerMemberEvent extends BusEvent {
        private StoreJobDataResponse storeJobDataResponse;

        public StoreJobDataResponse getStoreJobDataResponse() {
            return storeJobDataResponse;
        }

        public void setStoreJobDataResponse(StoreJobDataResponse storeJobDataResponse) {
            this.storeJobDataResponse = storeJobDataResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取采单人员数据成功";
        }
    }

    @Override
    public void fetchMarketSource(String year, String month) {
        // Same year and 0-based month fields as fetchStoreJobData, but the reply is parsed as
        // MarketSourceResponse.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetMarketerSource());
        addToken(sb);
        Map<String, String> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        final GetMarkerSourceEvent event = new GetMarkerSourceEvent();
        GsonRequest<MarketSourceResponse> request = new GsonRequest<>(Request.Method.POST, sb.toString(), MarketSourceResponse.class, params, new CommonModelImpl.SuccessListener<MarketSourceResponse, GetMarkerSourceEvent>(event, this) {
            @Override
            public void onResponse(MarketSourceResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(MarketSourceResponse response) {
                super.onSucc(response);
                getEvent().setMarketSourceResponse(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetMarkerSourceEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    /**
     * Its payload is null after a failure, as with the other events.
     */
    public static class GetMarkerSourceEvent extends BusEvent {
        private MarketSourceResponse marketSourceResponse;

        public MarketSourceResponse getMarketSourceResponse() {
            return marketSourceResponse;
        }

        public void setMarketSourceResponse(MarketSourceResponse marketSourceResponse) {
            this.marketSourceResponse = marketSourceResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取名单来源成功";
        }
    }

    @Override
    public void fetchConsultantMember(String startDate, String endDate) {
        // Same date-range fields and reply type as fetchMarketMember, posted as
        // GetConsultantMemberEvent.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetConsultantMember());
        addToken(sb);
        final GetConsultantMemberEvent event = new GetConsultantMemberEvent();
        GsonRequest<StoreJobDataResponse> request = new GsonRequest<>(Request.Method.POST, sb.toString(), StoreJobDataResponse.class, dateParams(startDate, endDate), new CommonModelImpl.SuccessListener<StoreJobDataResponse, GetConsultantMemberEvent>(event, this) {
            @Override
            public void onResponse(StoreJobDataResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(StoreJobDataResponse response) {
                super.onSucc(response);
                getEvent().setStoreJobDataResponse(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetConsultantMemberEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class GetConsultantMemberEvent extends BusEvent {
        private StoreJobDataResponse storeJobDataResponse;

        public StoreJobDataResponse getStoreJobDataResponse() {
            return storeJobDataResponse;
        }

        public void setStoreJobDataResponse(StoreJobDataResponse storeJobDataResponse) {
            this.storeJobDataResponse = storeJobDataResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取顾问数据成功";
        }
    }

    @Override
    public void fetchTeacherMember(String startDate, String endDate) {
        // Same date-range fields and reply type as fetchMarketMember, posted as
        // GetTeacherMemberEvent.
        StringBuilder sb = new StringBuilder(URLBuilder.buildGetTeacherMember());
        addToken(sb);
        final GetTeacherMemberEvent event = new GetTeacherMemberEvent();
        GsonRequest<StoreJobDataResponse> request = new GsonRequest<>(Request.Method.POST, sb.toString(), StoreJobDataResponse.class, dateParams(startDate, endDate), new CommonModelImpl.SuccessListener<StoreJobDataResponse, GetTeacherMemberEvent>(event, this) {
            @Override
            public void onResponse(StoreJobDataResponse response) {
                onSucc(response);
            }

            @Override
            public void onSucc(StoreJobDataResponse response) {
                super.onSucc(response);
                getEvent().setStoreJobDataResponse(response);
                mEventBus.post(getEvent());
            }
        }, new FailListener<GetTeacherMemberEvent>(event, this));
        NetwkSender.send(mCtx, request);
    }

    public static class GetTeacherMemberEvent extends BusEvent {
        private StoreJobDataResponse storeJobDataResponse;

        public StoreJobDataResponse getStoreJobDataResponse() {
            return storeJobDataResponse;
        }

        public void setStoreJobDataResponse(StoreJobDataResponse storeJobDataResponse) {
            this.storeJobDataResponse = storeJobDataResponse;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取老师数据成功";
        }
    }

    // The form fields of the date-range calls.
    private Map<String, String> dateParams(String startDate, String endDate) {
        // A new map is built on each call. The values are put as given, with no format or null
        // check.
        Map<String, String> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        return params;
    }

    // Appends the stored access token as the first query parameter, as the other models do.
    private void addToken(StringBuilder sb) {
        // The token is read again from AppPrefs on each call, so a token saved since this model
        // was built, for example by refreshReq, is the one used. The inherited field is updated
        // with it.
        userTokenResponse = AppPrefs.getUserToken(mCtx);
        // When nothing is stored, the URL is left without a query.
        if (userTokenResponse != null) {
            sb.append("?access_token=");
            sb.append(userTokenResponse.getAccess_token());
        }
    }
}
