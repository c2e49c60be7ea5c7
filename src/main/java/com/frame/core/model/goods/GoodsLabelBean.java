/*
 * Wraps one page of CodeBean labels on top of the paging fields inherited from PageBean.
 * getGoodsLabel requests that page by passing params.getParams() to the DataApi client from
 * RetroFactory.custom. RxHelper.subscribe then delivers the whole bean to the observer.
 */
package com.frame.core.model.goods;

import com.frame.core.params.GoodsParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.DataApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.List;

public class GoodsLabelBean extends PageBean implements Serializable {

    /**
     * Serializing this bean also writes each CodeBean in the list, so CodeBean must be
     * Serializable too.
     */
    private List<CodeBean> data;

    public List<CodeBean> getData() {
        return data;
    }

    public void setData(List<CodeBean> data) {
        this.data = data;
    }

    public static void getGoodsLabel(GoodsParams.Label params, ResponseFlowable<GoodsLabelBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(DataApi.class).getGoodsLabel(params.getParams()), observer);
    }
}
