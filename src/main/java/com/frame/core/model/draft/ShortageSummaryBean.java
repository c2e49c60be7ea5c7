/*
 * Holds the summed goods of shortage orders and fetches them through OrderApi.
 */
package com.frame.core.model.draft;

import com.frame.core.params.ShortageParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.OrderApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * 缺货单汇总
 */
public class ShortageSummaryBean {
    private List<ShortageSummaryDetailsBean> shortage_goods;

    public List<ShortageSummaryDetailsBean> getShortage_goods() {
        return shortage_goods;
    }

    public static void shortageOrderSummary(ShortageParams.Summary summary, ResponseFlowable<ShortageSummaryBean> observer) {
        // Filters come only from summary.getParams(); no shop id is added here, unlike the calls
        // that use AppHelper.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).shortageOrderSummary(summary.getParams()), observer);
    }
}
