/*
 * Builds one color row of the order goods list. It formats the item number, quantity and amount
 * from a color SkuEntity, then queries that color's sizes and keeps those with quantity above zero
 * as OrderSkuItemViewModel children. One constructor prices sizes by a vip value and the other by
 * customer discount data. Tapping opens GoodsSkuDialog for this color only when choseEnable is
 * set, and the out-of-stock command zeroes the color's size quantities and posts SkuCommitEvent.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.app.Dialog;
import android.content.Context;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.R;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.ui.orderUI.GoodsSkuDialog;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.db.dao.SkuOldDao;
import com.zalbenor.data.db.dao.impl.SkuOldDaoImpl;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.CustomerListBean;
import com.zalbenor.data.model.GoodsListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 开单 中间货号列表数据显示
 */
public class OrderGoodsItemViewModel extends LoadMoreViewModel {
    //是否显示取消按钮
    public boolean delEnable;
    /**
     * Also passed to every child row, so that tapping a size follows the same rule.
     */
    public boolean choseEnable;
    /**
     * The color row; its _id identifies the color for dao calls, the dialog and the children.
     */
    public SkuEntity entity;
    private GoodsListBean.GoodsBean bean;
    public ItemBinding<OrderSkuItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_order_sku);
    public ObservableList<OrderSkuItemViewModel> list = new ObservableArrayList<>();
    public String itemNo = "";
    public String count = "共0件";
    public String price = "金额：￥0.00";
    public SkuOldDao dao;
    public BindingCommand outOfStockCommand = new BindingCommand<>(()-> {
        Dialog dlg = DialogUtils.createMarkOutOfStockDialog(context,(dialog, view) ->
                dialog.dismiss(),(dialog, view) -> {
                    // Only the second callback zeroes quantities and posts the refresh; the first
                    // only dismisses.
                    dao.updateSizeZeroQtyByColor(entity.get_id());
                    EventBus.getDefault().post(new SkuCommitEvent());
                    dialog.dismiss();
        });

        dlg.show();
    });

    public BindingCommand goodsSkuCommand = new BindingCommand<>(()-> {
        if(choseEnable){ //没有相关操作，不需要弹出dialog
            GoodsSkuDialog dlg = new GoodsSkuDialog(context,bean,entity.get_id());
            dlg.show();
        }
    });

    /**
     * Runs the size query on the constructing thread. Example: sizes with quantities 2, 0 and 1
     * yield two child rows.
     */
    public OrderGoodsItemViewModel(Context context, GoodsListBean.GoodsBean bean, SkuEntity entity, Integer vipPrice, boolean delEnable, boolean choseEnable) {
        super(context);
        this.bean = bean;
        this.entity = entity;
        this.delEnable = delEnable;
        this.choseEnable = choseEnable;
        itemNo = String.format("货号：%s",entity.getItem_no());
        count = String.format("共%s件",entity.getQty());
        price = String.format("金额：￥%s", AppHelper.formToPrice(entity.getPrice(),true));

        //拿尺码
        dao = SkuOldDaoImpl.instance();
        List<SkuEntity> skuSizeBeans = dao.getSizesWithQtyPriceAndColor(entity.getGid(), entity.get_id(), vipPrice);
        for (SkuEntity skuSizeBean : skuSizeBeans) {
            if (skuSizeBean.getQty() > 0) {//过滤库存为0的
                list.add(new OrderSkuItemViewModel(context, bean, skuSizeBean,entity.get_id(),choseEnable));
            }
        }
    }

    /**
     * Same as the other constructor, except sizes are priced through the given customer instead of
     * a vip value, and discountId is not used.
     */
    public OrderGoodsItemViewModel(Context context, GoodsListBean.GoodsBean bean, SkuEntity entity, Integer discountId, boolean delEnable, boolean choseEnable, CustomerListBean.CustomerBean item) {
        super(context);
        this.bean = bean;
        this.entity = entity;
        this.delEnable = delEnable;
        this.choseEnable = choseEnable;
        itemNo = String.format("货号：%s",entity.getItem_no());
        count = String.format("共%s件",entity.getQty());
        price = String.format("金额：￥%s", AppHelper.formToPrice(entity.getPrice(),true));

        //拿尺码
        dao = SkuOldDaoImpl.instance();
        List<SkuEntity> skuSizeBeans = dao.getSizesWithQtyPriceAndColorByDicountName(entity.getGid(), entity.get_id(), item);
        for (SkuEntity skuSizeBean : skuSizeBeans) {
            if (skuSizeBean.getQty() > 0) {//过滤库存为0的
                list.add(new OrderSkuItemViewModel(context, bean, skuSizeBean,entity.get_id(),choseEnable));
            }
        }
    }

}
