/*
 * Holds the market-source reply that fetchMarketSource parses into. Its entries sit under ret,
 * which stays null when the reply has none.
 */
package com.drabevik.tongxueyunxiao.model.data;

import com.drabevik.tongxueyunxiao.model.entity.MarketSource;
import java.util.List;

/**
 * 名单来源分析（stat_member_source）的回复。
 */
public class MarketSourceResponse {

    private List<MarketSource> ret;

    public List<MarketSource> getRet() {
        return ret;
    }

    public void setRet(List<MarketSource> ret) {
        this.ret = ret;
    }
}
