package com.drabevik.tongxueyunxiao.model.data;

import com.drabevik.tongxueyunxiao.model.CommonModel;

/**
 * Data-centre statistics. Calls return nothing; each result is posted as an event on the bus.
 */
public interface DataModel extends CommonModel {

    /**
     * month is 0-based, e.g. "0" for January.
     */
    void fetchStoreJobData(String year, String month);

    /**
     * Dates as "yyyy-M-d", e.g. "2017-5-01" to "2017-5-31".
     */
    void fetchMarketMember(String startDate, String endDate);

    /**
     * month is 0-based.
     */
    void fetchMarketSource(String year, String month);

    void fetchConsultantMember(String startDate, String endDate);

    void fetchTeacherMember(String startDate, String endDate);
}
