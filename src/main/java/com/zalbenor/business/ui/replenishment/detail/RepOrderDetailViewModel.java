/*
 * Drives the replenishment order detail screen. It loads the order by id and shop id into tempData
 * and publishes it through initDate. updateOrder turns a bean's purchase details into flat
 * OpGoodsEntity rows for the sell or refund list. Those lists then feed gotoOneOrder, which opens
 * RepSkuActivity, and print, which sends them to the Bluetooth printer. orderTovoid voids the
 * loaded order. Event subscription only works after registerEventBus has run, and an auto-label
 * event resets the code flag and reloads the details.
 */
package com.zalbenor.business.ui.replenishment.detail;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.frame.core.util.utils.NetworkUtils;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.event.LabelEvent;
import com.zalbenor.business.ui.replenishment.RepSkuActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.CodeBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.PurchaseMergeDetailsBean;
import com.zalbenor.data.model.SupplierListBean;
import com.zalbenor.data.util.DataHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RepOrderDetailViewModel extends NBaseViewModel {
    public ObservableInt depotID = new ObservableInt(0);//商家仓库ID
    public ObservableBoolean isSell = new ObservableBoolean(true);//是否是正单
    public ObservableBoolean isShowType = new ObservableBoolean(false);//是否显示正退单的分类
    public ObservableBoolean isVisiCode = new ObservableBoolean(false);
    public List<OpGoodsEntity> allList = new ArrayList<>();
    public List<OpGoodsEntity> sellOpGoodsList = new ArrayList<>();
    public List<OpGoodsEntity> refundOpGoodsList = new ArrayList<>();

    public MutableLiveData<PurchaseMergeDetailsBean> initDate = new MutableLiveData<>();//初始化数据
    public ObservableField<String> cancelStr = new ObservableField<>("");
    protected boolean hasCode = false;
    private int id;
    private int shopId; //店铺id

    private PurchaseMergeDetailsBean tempData;

    public RepOrderDetailViewModel(Context context, int id, int shop_id) {
        super(context);
        this.id = id;
        // A shop_id of 0 means none was passed, so the current shop from DataHelper is used
        // instead.
        this.shopId = shop_id == 0 ? DataHelper.getShopId() : shop_id;
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void updateAutoCodes(LabelEvent.Auto event) {
        // The reset is needed because updateOrder only ever sets hasCode to true. Without it, the
        // code option would stay visible after the reload.
        hasCode = false;
        isVisiCode.set(false);
        getReplenishOrderDetail();
    }


    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 根据补货单id和店铺id获取补货单详情
     **/
    protected void getReplenishOrderDetail() {
        PurchaseMergeDetailsBean
                .details(id, shopId, new ResponseObserver<PurchaseMergeDetailsBean>(loadingDialog()) {
                    @Override
                    public void onSuccess(PurchaseMergeDetailsBean data) {
                        // The cache is assigned before setValue, so observers that call getBean
                        // inside their callback already see the new data.
                        tempData = data;
                        initDate.setValue(data);
                    }

                    @Override
                    public void onError(ResponseThrowable e) {
                        showMessage(e.message);
                    }
                });
    }

    /**
     * Appends the rows to allList without clearing it. The sell or refund list chosen by isSell is
     * replaced outright.
     */
    public void updateOrder(PurchaseMergeDetailsBean.PurchaseReturnBean bean, boolean isSell) {
        List<OpGoodsEntity> goodsList = new ArrayList<>();

        // These hold the previous row's item number and color, so each row gets a grouping show
        // type. It is 0 for a new item number, 1 for a new color within the same item, and 2 for a
        // repeat of the previous color. For example, rows A/red, A/red, A/blue, B/red get 0, 2, 1,
        // 0.
        String itemNo = null;
        String colorName = null;

        for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean purchase : bean.getDetails()) {
            for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean.PurchaseBean purchaseBean : purchase.getPurchase()) {
                // properties_name: 颜色id:尺码id:颜色:尺码
                String[] ids = purchaseBean.getProperties_name().split(":");
                // This needs four colon-separated parts. Fewer parts throw
                // ArrayIndexOutOfBoundsException, and non-numeric ids make the parseLong calls
                // below throw NumberFormatException.
                String cId = ids[0];
                String sId = ids[1];
                String color = ids[2];
                String size = ids[3];
                OpGoodsEntity entity = new OpGoodsEntity();

                // Objects.equals tolerates a null item number. If the very first row's item number
                // is null, though, it compares equal to the initial null and takes the else
                // branch.
                if (!Objects.equals(purchase.getItem_no(), itemNo)) {
                    entity.setShowType(0);
                    itemNo = purchase.getItem_no();
                    colorName = color;
                } else {
                    if (color.equals(colorName)) {
                        entity.setShowType(2);
                    } else {
                        entity.setShowType(1);
                        colorName = color;
                    }
                }

                if (purchaseBean.getCode() != null && purchaseBean.getCode().size() > 0) {
                    List<String> temps = new ArrayList<>();
                    for (CodeBean codeBean : purchaseBean.getCode()) {
                        temps.add(codeBean.getCode());
                    }
                    // Arrays.toString yields "[X1, X2]", and stripping the brackets leaves "X1,
                    // X2". Rows without codes keep whatever default codes value OpGoodsEntity has.
                    entity.setCodes(Arrays.toString(temps.toArray()).replace("[", "").replace("]", ""));
                }
                entity.setSkuId(purchaseBean.getSku_id());
                entity.setItemNo(purchase.getItem_no());
                entity.setS_itemNo(purchase.getS_item_no());
                entity.setPrice(purchaseBean.getPrice());
                // The discounted price starts out equal to the unit price.
                entity.setFavPrice(purchaseBean.getPrice());
                entity.setGid(purchase.getShops_goods_id());
                entity.setCid(Long.parseLong(cId));
                entity.setSid(Long.parseLong(sId));
                entity.setSize(size);
                entity.setColor(color);
                entity.setQty(purchaseBean.getQuantity());
                goodsList.add(entity);

                // If any row in the bean has is_code equal to 0, hasCode becomes true for the rest
                // of the view model's life until updateAutoCodes resets it.
                if (purchaseBean.getIs_code() == 0) {
                    hasCode = true;
                }
            }
        }

        allList.addAll(goodsList);

        if (isSell) {
            sellOpGoodsList.clear();
            sellOpGoodsList.addAll(goodsList);
        } else {
            refundOpGoodsList.clear();
            refundOpGoodsList.addAll(goodsList);
        }

        if (hasCode) {
            // Visibility is only changed when hasCode is true, and then it depends on the
            // goods.code.add permission.
            isVisiCode.set(DataHelper.checkPermission("goods.code.add"));
        }
    }

    /**
     * 作废订单
     */
    public void orderTovoid(boolean isJump) {
        // Nothing happens, and no message is shown, when no details are loaded yet or the network
        // is unavailable.
        if (getBean() != null && NetworkUtils.isNetworkAvailable()) {
            Map<String, Integer> params = new HashMap<>();
            params.put("purchaseIds", getBean().getId());
            params.put("shop_id", getBean().getShop_id());
            PurchaseMergeDetailsBean.delReplenish(params, new ResponseObserver<EmptyEntity>(lifecycle()) {
                @Override
                public void onSuccess(EmptyEntity data) {
                    showMessage("该补货单已作废");
                    cancelStr.set("已作废");
                    // The status is updated on the cached bean, so later reads through getBean see
                    // the voided state without a reload.
                    getBean().setStatus(-1);

                    if (isJump) {
                        gotoOneOrder();
                    }
                }

                @Override
                public void onError(ResponseThrowable e) {
                    showMessage(e.message);
                }
            });
        }
    }

    public void gotoOneOrder() {
        // The bundle carries up to three keys: supplier, sell and refund. Supplier is only added
        // when details are loaded, and sell and refund are only added when their list is
        // non-empty.
        Bundle bundle = new Bundle();

        if (getBean() != null) {
            SupplierListBean.SupplierBean supplier = new SupplierListBean.SupplierBean();
            supplier.setId(getBean().getSupplier_id());
            supplier.setName(getBean().getSupplier_name());
            supplier.setMobile(getBean().getSupplier_mobile());
            bundle.putParcelable("supplier", supplier);
        }

        if (sellOpGoodsList.size() > 0)
            bundle.putSerializable("sell", (ArrayList<? extends Serializable>) sellOpGoodsList);

        if (refundOpGoodsList.size() > 0)
            bundle.putSerializable("refund", (ArrayList<? extends Serializable>) refundOpGoodsList);

        startActivity(RepSkuActivity.class, bundle);
    }


    public void print() {
        // When no device is connected, the device selection dialog is shown and printing stops.
        if (!BtHelper.getInstance().isConnected()) {
            DialogUtils.gotoDevicesPage(context).show();
            return;
        }
        // When a device is connected but getPrinter returns null, the method returns without any
        // feedback.
        if (BtHelper.getInstance().getPrinter() != null) {
            BtHelper.getInstance().getPrinter().printReplenish()
                    .setSellOrder(sellOpGoodsList)
                    .setRefundOrder(refundOpGoodsList)
                    .setMergeDetailsInfo(getBean()).setOrderPageType("1")
                    .print(new IPrinter.PrintCallback() {
                        @Override
                        public void onSuccess() {
                            showMessage("打印成功");
                        }

                        @Override
                        public void onFailed() {
                            showMessage("打印失败");
                        }
                    });
        }
    }

    /**
     * Returns null until the first successful detail request.
     */
    public PurchaseMergeDetailsBean getBean() {
        return tempData;
    }
}
