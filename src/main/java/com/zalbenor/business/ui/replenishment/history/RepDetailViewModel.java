/*
 * Backs a screen showing one replenishment record. On creation it fetches the record by id, copies
 * its colour and size lines into the local SKU store and the shared goods list, then reads them
 * back to build header rows for the adapter. The fetched record is kept in purchaseDetailBean, and
 * print, stock-in and delete all return early without it. Stock-in and delete each ask for
 * confirmation, call the server, then post a RepOperationEvent on EventBus; a successful delete
 * also flips a flag the page watches to close. Destroying the model clears both the SKU store and
 * the shared goods list.
 */
package com.zalbenor.business.ui.replenishment.history;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.aop.AsyncAspect;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.PinnedHeaderSkuEntity;
import com.zalbenor.data.db.dao.impl.SkuOldDaoImpl;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.PurchaseDetailBean;
import com.zalbenor.data.share.GoodsShare;
import com.zalbenor.data.util.DataHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class RepDetailViewModel extends NBaseViewModel {

    /**
     * Static join point for the execution of print2, built once in the static initializer and
     * reused by every print2 call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Flags the page observes; finishPage is toggled rather than set to true, so each successful
     * delete is a change that notifies observers.
     */
    public static class UIChangeObservable {
        public ObservableBoolean finishPage = new ObservableBoolean(false);
    }

    public ObservableField<String> time = new ObservableField<>("");

    /**
     * Placeholder showing zero until the fetched record's quantity replaces it.
     */
    public ObservableField<String> total = new ObservableField<>("补货商品：0件");

    /**
     * True only while the fetched record has is_confirm 0, and cleared after a successful
     * stock-in.
     */
    public ObservableBoolean inLibEnable = new ObservableBoolean(false);

    /**
     * The page must assign this before the detail response arrives, since onSuccess calls it
     * without a null check.
     */
    public ReplenishmentAdapter adapter;

    public ObservableField<String> warehouseName = new ObservableField<>("");

    /**
     * Adapter rows: each goods header followed by one row per colour with positive quantity,
     * appended by initData.
     */
    private List<PinnedHeaderSkuEntity> list = new ArrayList<>();

    /**
     * Used only for the initial fetch; stock-in and delete send the fetched record's own id.
     */
    private int id;

    public UIChangeObservable ui = new UIChangeObservable();

    /**
     * Null until the fetch succeeds, and every action checks it first.
     */
    private PurchaseDetailBean purchaseDetailBean;

    static {
        ajc$preClinit();
    }

    /**
     * Runs at class initialisation, so each print2 call only has to create the per-call join
     * point.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("RepDetailViewModel.java", RepDetailViewModel.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "print2", "com.zalbenor.business.ui.replenishment.history.RepDetailViewModel", "",
                        "", "", "void"), 72);
    }

    public RepDetailViewModel(Context application, int id) {
        super(application);
        this.id = id;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The only fetch; every other action depends on its result.
        getPurchaseDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the SKU rows and goods list that addGoodsDb wrote, so this record does not
        // remain in the shared store.
        SkuOldDaoImpl.instance().delete();
        GoodsShare.instance().clear();
    }

    /**
     * stockIn runs only from the dialog's second listener, after the dialog is dismissed.
     */
    public BindingCommand inLibCommand = new BindingCommand<>(() -> {
        new DialogBasice.Builder(context)
                .setTitle("提示")
                .setContent("是否要进行入库操作？")
                .setListener2((dialog, view) -> {
                    dialog.dismiss();
                    stockIn();
                }).show();
    });

    /**
     * Same confirmation flow as stock-in, leading to delete.
     */
    public BindingCommand deleteCommand = new BindingCommand<>(() -> {
        new DialogBasice.Builder(context)
                .setTitle("提示")
                .setContent("是否要进行删除操作？")
                .setListener2((dialog, view) -> {
                    dialog.dismiss();
                    delete();
                }).show();
    });

    /**
     * Static body that the aspect runs, with the view model passed in, so every field is read
     * through model.
     */
    static final void print2Body(RepDetailViewModel model, JoinPoint point) {
        if (model.purchaseDetailBean == null) {
            return;
        }

        // Without a connected Bluetooth device it opens the device page and prints nothing.
        if (!BtHelper.getInstance().isConnected()) {
            DialogUtils.gotoDevicesPage(model.context).show();
            return;
        }

        List<OpGoodsEntity> handleData = model.handleData(model.purchaseDetailBean.getPurchases());

        // When connected but no printer object exists, nothing is printed and no message is shown.
        if (BtHelper.getInstance().getPrinter() != null) {
            BtHelper.getInstance().getPrinter().printReplenish()
                    .setSupplierName(model.purchaseDetailBean.getSupplier_name())//供应商姓名
                    .setSupplierPhone("")
                    .setSellAmount(model.purchaseDetailBean.getAmount())//销售总金额
                    .setRefundAmount("0")//退货总金额
                    .setSellPayType(model.purchaseDetailBean.getPayment_type())//付款类型
                    .setPre_arrears(model.purchaseDetailBean.getPre_arrears())//之前欠款
                    .setShould_amount(model.purchaseDetailBean.getAmount_total())//应收金额
                    .setReal_amount(model.purchaseDetailBean.getAmount())//实收金额
                    .setTotal_arrears(model.purchaseDetailBean.getTotal_arrears())//总欠款
                    .setSellId(model.purchaseDetailBean.getId())//单据id
                    .setCreateTime(model.purchaseDetailBean.getCreated_at())//创建日期
                    .setFinishTime(model.purchaseDetailBean.getFinish_time())
                    .setRemark(model.purchaseDetailBean.getRemark())//备注
                    .setSellOrder(handleData)
                    .setOrderPageType("2")
                    .print(new IPrinter.PrintCallback() {
                        @Override
                        public void onSuccess() {
                            model.showMessage("打印成功");
                        }

                        @Override
                        public void onFailed() {
                            model.showMessage("打印失败");
                        }
                    });

        }
    }

    // Printing runs asynchronously through AsyncAspect
    public void print2() {
        try {
            // Builds this call's join point and passes it with this, inside a closure, to
            // AsyncAspect, which runs print2Body.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] args = {this, point};
            aspect.doAsyncMethod(new Print2Closure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspect pass through without a throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Flattens the record into one printer entity per line, grouped by colour within each goods
     * entry. properties_name is split on colons and read as colourId:sizeId:colour:size; this path
     * does not check the field count.
     */
    private List<OpGoodsEntity> handleData(List<PurchaseDetailBean.PurchasesBean> purchases) {
        List<OpGoodsEntity> goodsList = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean purchasesBean : purchases) {
            List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchase = purchasesBean.getPurchase();
            // Keys are colour ids, so lines of the same colour end up together. HashMap order
            // leaves the order of the groups unspecified.
            Map<String, List<PurchaseDetailBean.PurchasesBean.PurchaseBean>> colorMap = new HashMap<>();

            for (PurchaseDetailBean.PurchasesBean.PurchaseBean purchaseBean : purchase) {
                String[] split = purchaseBean.getProperties_name().split(":");
                List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchaseBeans;
                if (!colorMap.containsKey(split[0])) {
                    purchaseBeans = new ArrayList<>();
                    purchaseBeans.add(purchaseBean);
                    colorMap.put(split[0], purchaseBeans);
                } else {
                    purchaseBeans = colorMap.get(split[0]);
                    purchaseBeans.add(purchaseBean);
                }
            }

            // showType marks position within a goods entry. For colour A with two sizes then
            // colour B with one size, the lines get 0, 2, 1: 0 for the first line overall, 1 for
            // the first line of each later colour, and 2 for every other line.
            int type = 0;
            for (Object key : colorMap.keySet()) {
                List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchaseBeans = colorMap.get(key);
                for (PurchaseDetailBean.PurchasesBean.PurchaseBean purchaseBean : purchaseBeans) {
                    OpGoodsEntity goodsEntity = new OpGoodsEntity();
                    String[] split = purchaseBean.getProperties_name().split(":");
                    goodsEntity.setSkuId(purchaseBean.getSku_id());//skuId
                    goodsEntity.setGid(purchasesBean.getShops_goods_id());//goodsId
                    // The colour id is made by joining the id strings and parsing the result as a
                    // long, e.g. colour "12" with goods 345 gives 12345; the size id is made the
                    // same way.
                    goodsEntity.setCid(Long.parseLong(String.format("%s%s", split[0], purchasesBean.getShops_goods_id())));//colorId
                    goodsEntity.setSid(Long.parseLong(String.format("%s%s", split[1], purchasesBean.getShops_goods_id())));//sizeId
                    goodsEntity.setColor(split[2]);//颜色
                    goodsEntity.setSize(split[3]);//尺码
                    // Negative quantities are printed as 0.
                    goodsEntity.setQty(Math.max(purchaseBean.getQuantity(), 0));//数量
                    goodsEntity.setItemNo(purchasesBean.getItem_no());//款号
                    goodsEntity.setShowType(type);
                    type = 2;
                    goodsList.add(goodsEntity);
                }
                type = 1;
            }
        }

        return goodsList;
    }

    /**
     * Loads the record, then on success fills the bound fields, rebuilds the SKU store and shared
     * goods list, builds the rows and hands them to the adapter. On failure it only shows the
     * server message.
     */
    private void getPurchaseDetail() {
        PurchaseDetailBean.getPurchaseDetail(id, new ResponseObserver<PurchaseDetailBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(PurchaseDetailBean data) {
                purchaseDetailBean = data;
                // is_confirm 0 means the record has not been stocked in yet, so the stock-in
                // button is enabled.
                inLibEnable.set(data.getIs_confirm() == 0);

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm分", Locale.CHINA);
                time.set(DataHelper.stringW3cString(data.getCreated_at(), formatter));

                total.set(String.format("补货商品：%s件", data.getQuantity()));

                warehouseName.set(data.getWarehouse_name());

                // Empties the SKU store before refilling it, so initData reads only this record's
                // lines.
                SkuOldDaoImpl.instance().delete();
                addGoodsDb(data.getPurchases());

                // Must follow addGoodsDb, because initData reads both the store and GoodsShare
                // that addGoodsDb writes.
                initData();

                adapter.setNewInstance(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
            }
        });
    }

    /**
     * Writes each line's colour, size, colour-size quantity and a zero default price into the SKU
     * store, keyed by goods id, then publishes one GoodsBean per entry to GoodsShare.
     */
    private void addGoodsDb(List<PurchaseDetailBean.PurchasesBean> purchasesBeans) {
        List<GoodsListBean.GoodsBean> goodsList = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean purchasesBean : purchasesBeans) {
            List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchase = purchasesBean.getPurchase();
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean purchaseBean : purchase) {
                String[] split = purchaseBean.getProperties_name().split(":");
                // Lines without exactly four fields are not stored, though their goods entry still
                // gets a header row.
                if (split.length == 4) {
                    SkuOldDaoImpl.instance().addColor(Integer.parseInt(split[0]), split[2], purchasesBean.getShops_goods_id(), purchasesBean.getItem_no());
                    SkuOldDaoImpl.instance().addSize(Integer.parseInt(split[1]), split[3], purchasesBean.getShops_goods_id(), purchasesBean.getItem_no());
                    SkuOldDaoImpl.instance().addColorSizeRelate(Integer.parseInt(split[0]),
                            Integer.parseInt(split[1]), purchaseBean.getQuantity(), purchaseBean.getSku_id(), 0, purchasesBean.getShops_goods_id());
                    SkuOldDaoImpl.instance().autoAddVipPrice(purchaseBean.getSku_id(), 0, 0);//价格默认赋值
                }
            }
            // One GoodsBean per purchases entry, in response order; initData iterates them in this
            // order.
            GoodsListBean.GoodsBean goodsBean = new GoodsListBean.GoodsBean();
            goodsBean.setItem_no(purchasesBean.getItem_no());
            goodsBean.setId(purchasesBean.getShops_goods_id());
            goodsList.add(goodsBean);
        }

        // Replaces the shared goods list that initData reads.
        GoodsShare.instance().setGoodsBeans(goodsList);
    }

    /**
     * Reads back what addGoodsDb stored to build the adapter rows, without clearing list first.
     */
    private void initData() {
        for (GoodsListBean.GoodsBean goodsBean : GoodsShare.instance().getGoodsList()) {
            //大标题  款号标题
            PinnedHeaderSkuEntity.SpuEntity spuBean = new PinnedHeaderSkuEntity.SpuEntity();
            spuBean.setItemNo(String.valueOf(goodsBean.getItem_no()));
            spuBean.setId(goodsBean.getId());
            PinnedHeaderSkuEntity pinnedSpuBean = new PinnedHeaderSkuEntity(spuBean);
            // Header rows on this screen cannot be deleted.
            pinnedSpuBean.setDelable(false);
            list.add(pinnedSpuBean);

            //二级标题  颜色标题
            List<SkuEntity> goodsSkuColorBeanList = SkuOldDaoImpl.instance().getColorsWithQtyByItemNo(goodsBean.getId());
            for (SkuEntity skuColorBean : goodsSkuColorBeanList) {
                // Colours with zero quantity get no row, and sizes with zero quantity are left out
                // of their colour's row.
                if (skuColorBean.getQty() > 0) {
                    List<SkuEntity> skuSizeBeans = SkuOldDaoImpl.instance().getSizesWithQtyAndColor(goodsBean.getId(), skuColorBean.get_id());
                    PinnedHeaderSkuEntity.SkuEntity skuBean = new PinnedHeaderSkuEntity.SkuEntity();
                    skuBean.setName(skuColorBean.getName());
                    List<PinnedHeaderSkuEntity.SkuEntity> headerSkuList = new ArrayList<>();
                    for (SkuEntity size : skuSizeBeans) {
                        if (size.getQty() > 0) {
                            PinnedHeaderSkuEntity.SkuEntity skuEntity = new PinnedHeaderSkuEntity.SkuEntity();
                            skuEntity.setName(size.getName());
                            skuEntity.setQty(size.getQty());
                            skuEntity.setSkuId(size.getSku_id());
                            headerSkuList.add(skuEntity);
                        }
                    }
                    skuBean.setSizes(headerSkuList);
                    PinnedHeaderSkuEntity pinnedSkuBean = new PinnedHeaderSkuEntity(skuBean);
                    list.add(pinnedSkuBean);
                }
            }
        }
    }

    /**
     * Confirms stock-in on the server; on success it disables the button and marks the cached
     * record confirmed, so the view and the cached data stay consistent.
     */
    private void stockIn() {
        int id;
        if (purchaseDetailBean == null) {
            return;
        }
        id = purchaseDetailBean.getId();

        PurchaseDetailBean.stockin(id, new ResponseNoDataObserver(lifecycle(), loadingDialog()) {

            @Override
            public void onSuccess() {
                showMessage("入库成功");
                inLibEnable.set(false);
                purchaseDetailBean.setIs_confirm(1);

                // Type 1 tells subscribers that this id was stocked in.
                EventBus.getDefault().post(
                        new RepOperationEvent(1, purchaseDetailBean.getId()));
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
            }
        });
    }

    /**
     * Deletes the record on the server; on success it notifies subscribers and then signals the
     * page to close.
     */
    private void delete() {
        int id;
        if (purchaseDetailBean == null) {
            return;
        }
        id = purchaseDetailBean.getId();

        PurchaseDetailBean.deletePurchase(id, new ResponseNoDataObserver(lifecycle(), loadingDialog()) {

            @Override
            public void onSuccess() {
                // Type 2 tells subscribers that this id was deleted.
                EventBus.getDefault().post(
                        new RepOperationEvent(2, purchaseDetailBean.getId()));
                // ObservableBoolean notifies only when the value changes, so inverting the current
                // value always fires.
                ui.finishPage.set(!ui.finishPage.get());
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
            }
        });
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so a checked
        // throwable passes unchanged; the return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
