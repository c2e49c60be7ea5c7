/*
 * Holds one color or size template and loads lists of these templates through ShopApi.
 */
package com.frame.core.model.goods;

import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * 颜色 / 尺码模板: colors or sizes comma-separated
 */
public class QuickSpecBean {
    private String colors;
    private String sizes;

    public String getColors() {
        return colors;
    }

    public String getSizes() {
        return sizes;
    }

    /**
     * 启用的颜色模板
     */
    public static void getQuickColors(ResponseFlowable<List<QuickSpecBean>> observer) {
        // Both template calls pass the same fixed argument 1 and receive a list of templates.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getQuickColors(1), observer);
    }

    /**
     * 启用的尺码模板
     */
    public static void getQuickSizes(ResponseFlowable<List<QuickSpecBean>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getQuickSizes(1), observer);
    }
}
