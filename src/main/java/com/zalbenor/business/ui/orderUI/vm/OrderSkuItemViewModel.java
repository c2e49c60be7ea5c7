/*
 * One size row under a color. It shows the formatted price and quantity text of a size SkuEntity
 * and, when choseEnable is true, opens GoodsSkuDialog with the parent color id rather than the
 * size's own id.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.content.Context;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.ui.orderUI.GoodsSkuDialog;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;

/**
 * 开单 中间货号列表数据显示
 */
public class OrderSkuItemViewModel extends LoadMoreViewModel {
    public SkuEntity entity;
    private boolean choseEnable;
    public String price;
    public String count;
    /**
     * Boxed from the constructor's long and passed to the dialog as its color.
     */
    private Long colorId;
    private GoodsListBean.GoodsBean bean;

    public OrderSkuItemViewModel(Context context, GoodsListBean.GoodsBean bean, SkuEntity entity, long colorId, boolean choseEnable) {
        super(context);
        this.bean = bean;
        this.entity = entity;
        this.colorId = colorId;
        this.choseEnable = choseEnable;
        price = AppHelper.formToPrice(entity.getPrice(), true);
        count = entity.getQtyStr();
    }

    public BindingCommand command = new BindingCommand<>(()-> {
        // Does nothing when choseEnable is false.
        if(choseEnable){ //没有相关操作，不需要弹出dialog
            GoodsSkuDialog dlg = new GoodsSkuDialog(context,bean,colorId);
            dlg.show();
        }

    });
}
