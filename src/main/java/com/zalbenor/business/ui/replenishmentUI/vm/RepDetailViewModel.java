/*
 * Backs the replenishment detail screen: onCreate fetches one purchase record by id and stores it.
 * On success it fills the bound fields and rebuilds the shared SKU tables in the dao and the goods
 * list in GoodsShare, then reads both back into a flat header/color list for the adapter. Stock-in
 * and delete each ask for confirmation, call the server and announce the result through EventBus
 * with a RepOperationEvent. Printing goes through AsyncAspect, which calls printBody with the
 * loaded record turned into per-size rows. The dao and GoodsShare are shared stores, and this
 * class empties both on each load and in onDestroy.
 */
package com.zalbenor.business.ui.replenishmentUI.vm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.aop.AsyncAspect;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.ui.deviceUI.BleDeviceActivity;
import com.zalbenor.business.ui.replenishmentUI.ReplenishmentAdapter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.PinnedHeaderSkuEntity;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.db.dao.SkuOldDao;
import com.zalbenor.data.db.dao.impl.SkuOldDaoImpl;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.PurchaseDetailBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.GoodsShare;
import com.zalbenor.data.share.TokenShare;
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
     * Flat list handed to the adapter: each goods header is followed by one entry per color that
     * has stock, and initData only appends to it.
     */
    private List<PinnedHeaderSkuEntity> list = new ArrayList<>();
    /**
     * Assigned from outside and must be set before the detail response arrives, since onSuccess
     * calls it directly.
     */
    public ReplenishmentAdapter adapter;
    public static class UIChangeObservable {
        public ObservableBoolean finishPage = new ObservableBoolean(false);
    }

    /**
     * Server id of the purchase record that getPurchaseDetail loads.
     */
    private int id;
    public UIChangeObservable ui = new UIChangeObservable();

    public ObservableField<String> time = new ObservableField<>("");
    public ObservableField<String> total = new ObservableField<>("补货商品：0件");
    /**
     * True only while the loaded record has is_confirm 0, meaning it has not been stocked in yet.
     */
    public ObservableBoolean inLibEnable = new ObservableBoolean(false);
    public ObservableField<String> warehouseName = new ObservableField<>("");

    /**
     * Null until the detail request succeeds; printBody, stockIn and delete each return early
     * while it is null.
     */
    private PurchaseDetailBean purchaseDetailBean;
    /**
     * Singleton SKU store whose contents this view model deletes on each load and again on
     * destroy.
     */
    private SkuOldDao dao;
    public RepDetailViewModel(Context context, int id) {
        super(context);
        this.id = id;
        dao = SkuOldDaoImpl.instance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getPurchaseDetail();
    }

    /**
     * Static join point describing print2, built once in the static block before any instance can
     * call print2.
     */
    private static JoinPoint.StaticPart printJoinPoint;
    static {
        initJoinPoint();
    }
    private static void initJoinPoint() {
        Factory systemJP = new Factory(RepDetailViewModel.class.getSimpleName() + ".java",
                RepDetailViewModel.class);
        printJoinPoint = systemJP.makeSJP(JoinPoint.METHOD_EXECUTION,
                systemJP.makeMethodSig("1", "print2",
                        RepDetailViewModel.class.getCanonicalName(), "", "",
                        "", "void"), 80);
    }

    // Woven advice: the body runs in printBody, dispatched through AsyncAspect
    public void print2() {

        // Builds the runtime join point for this call and hands a closure holding this object and
        // that join point to AsyncAspect, which decides how and when printBody runs.
        try {
            JoinPoint structJP = Factory.makeJP(printJoinPoint, this,
                    this);
            AsyncAspect aspect = AsyncAspect.aspectOf();

            Object[] state = new Object[]{this, structJP};
            aspect.doAsyncMethod(new RepDetailViewModelPrintClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Rethrows anything caught, including checked throwables, unchanged.
            throw rethrow(e);
        }
    }

    static final void printBody(RepDetailViewModel viewModel, JoinPoint point) {
        // Without a connected printer, a tip dialog is posted to the main looper so it shows on
        // the UI thread whatever thread runs this body; its button opens BleDeviceActivity.
        if (!BtHelper2.getInstance().isConnected()) {
            new Handler(Looper.getMainLooper()).post(() ->
                    DialogUtils.createMachineUnConnectTip(viewModel.context, (dialog1, view) -> {
                        dialog1.dismiss();
                        viewModel.startActivity(BleDeviceActivity.class);
                    }).show());
            return;
        }
        if (viewModel.purchaseDetailBean == null) return;
        List<OpGoodsEntity> goods = viewModel.handleData(viewModel.purchaseDetailBean.getPurchases());
        IPrinter printer = BtHelper2.getInstance().getPrinter();
        if (printer == null) return;
        ShopBean shop = TokenShare.getInstance().getDefaultShop();

        // Overwrites the operator name on the stored record before printing, so the slip shows the
        // current operator rather than the value from the server.
        viewModel.purchaseDetailBean.setUser_name(AppHelper.unifyOperator());
        // The printed serial number is the record id as text, and the print result is reported
        // only as a short toast.
        printer.printReplenish().setShop(shop).setGoods(goods)
                .setSn(viewModel.purchaseDetailBean.getId() + "")
                .setOpName(viewModel.purchaseDetailBean.getUser_name())
                .setCreateTime(DataHelper.stringW3cString(viewModel.purchaseDetailBean.getCreated_at()))
                .setRemark(viewModel.purchaseDetailBean.getRemark())
                .print(new IPrinter.PrintCallback() {
                    @Override
                    public void onSuccess() {
                        ToastMaker.showShortToast("打印成功");
                    }

                    @Override
                    public void onFailed() {
                        ToastMaker.showShortToast("打印失败");
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Turns each goods entry's purchases into printable rows grouped by color id. Each
     * properties_name must have at least four colon-separated fields: color id, size id, color
     * name, size name. Groups come out in HashMap iteration order, not input order.
     */
    private List<OpGoodsEntity> handleData(List<PurchaseDetailBean.PurchasesBean> purchases) {
        List<OpGoodsEntity> goods = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean purchasesBean : purchases) {
            List<PurchaseDetailBean.PurchasesBean.PurchaseBean> datas = purchasesBean.getPurchase();
            Map<String, List<PurchaseDetailBean.PurchasesBean.PurchaseBean>> groups = new HashMap<>();
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean data1 : datas) {
                String[] ags1 = data1.getProperties_name().split(":");
                if (!groups.containsKey(ags1[0])) {
                    List<PurchaseDetailBean.PurchasesBean.PurchaseBean> data = new ArrayList<>();
                    data.add(data1);
                    groups.put(ags1[0], data);
                } else {
                    groups.get(ags1[0]).add(data1);
                }
            }
            // showType marks row position: 0 for the first row of a goods entry, 1 for the first
            // row of each later color group, 2 for every other row. For groups A:[a1,a2] then
            // B:[b1], a1 gets 0, a2 gets 2 and b1 gets 1.
            int showType = 0;
            for (String key : groups.keySet()) {
                for (PurchaseDetailBean.PurchasesBean.PurchaseBean data1 : groups.get(key)) {
                    OpGoodsEntity gs = new OpGoodsEntity();
                    String[] ags1 = data1.getProperties_name().split(":");
                    gs.setSkuId(data1.getSku_id());
                    gs.setGid(purchasesBean.getShops_goods_id());
                    // cid and sid join the color or size id and the goods id as digits, so color
                    // id 12 with goods id 345 gives 12345.
                    gs.setCid(Long.parseLong(String.format("%s%s", ags1[0], purchasesBean.getShops_goods_id())));
                    gs.setSid(Long.parseLong(String.format("%s%s", ags1[1], purchasesBean.getShops_goods_id())));
                    gs.setColor(ags1[2]);
                    gs.setSize(ags1[3]);
                    // Negative quantities are printed as 0.
                    gs.setQty(Math.max(data1.getQuantity(), 0));
                    gs.setItemNo(purchasesBean.getItem_no());
                    gs.setShowType(showType);
                    goods.add(gs);
                    showType = 2;
                }
                showType = 1;
            }
        }
        return goods;
    }

    private void getPurchaseDetail() {
        PurchaseDetailBean.getPurchaseDetail(id, new ResponseObserver<PurchaseDetailBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(PurchaseDetailBean data) {
                purchaseDetailBean = data;
                inLibEnable.set(data.getIs_confirm() == 0);
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm分", Locale.CHINA);
                time.set(DataHelper.stringW3cString(data.getCreated_at(), format));
                total.set(String.format("补货商品：%s件", data.getQuantity()));
                warehouseName.set(data.getWarehouse_name());
                // Order matters: the dao is emptied first, addGoodsDb then fills it and
                // GoodsShare, and initData reads both back to build list.
                dao.delete();
                addGoodsDb(data.getPurchases());
                initData();
                adapter.setNewInstance(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ResponseThrowable e) {
                showToast(e.message);
            }
        });
    }

    /**
     * Writes each property that splits into exactly four fields into the dao as a color, a size,
     * their relation with the quantity and a zero VIP price. Properties with any other field count
     * are skipped, but their goods entry still goes into the list passed to GoodsShare.
     */
    private void addGoodsDb(List<PurchaseDetailBean.PurchasesBean> purchases) {
        List<GoodsListBean.GoodsBean> goodsBeans = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean purchasesBean : purchases) {
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean purchaseBean : purchasesBean.getPurchase()) {
                String[] values = purchaseBean.getProperties_name().split(":");
                if (values.length == 4) {
                    dao.addColor(Integer.parseInt(values[0]), values[2], purchasesBean.getShops_goods_id(), purchasesBean.getItem_no());
                    dao.addSize(Integer.parseInt(values[1]), values[3], purchasesBean.getShops_goods_id(), purchasesBean.getItem_no());
                    dao.addColorSizeRelate(Integer.parseInt(values[0]), Integer.parseInt(values[1]), purchaseBean.getQuantity(), purchaseBean.getSku_id(), 0, purchaseBean.getQuantity(), purchasesBean.getShops_goods_id());
                    dao.autoAddVipPrice(purchaseBean.getSku_id(), 0, 0);
                }
            }
            GoodsListBean.GoodsBean goodsBean = new GoodsListBean.GoodsBean();
            goodsBean.setItem_no(purchasesBean.getItem_no());
            goodsBean.setId(purchasesBean.getShops_goods_id());
            goodsBeans.add(goodsBean);
        }
        GoodsShare.instance().setGoodsBeans(goodsBeans);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared dao and GoodsShare so this record's goods do not stay in those stores
        // after the screen closes.
        dao.delete();
        GoodsShare.instance().clear();
    }

    /**
     * Builds list from GoodsShare and the dao: one non-deletable header per goods, then one entry
     * per color whose qty is above 0, carrying only its sizes with qty above 0. A color with qty 3
     * and sizes S:3, M:0 yields one color entry holding size S only.
     */
    private void initData() {
        List<GoodsListBean.GoodsBean> goodsBeans = GoodsShare.instance().getGoodsList();
        for (GoodsListBean.GoodsBean goodsBean : goodsBeans) {
            PinnedHeaderSkuEntity.SpuEntity spuEntity = new PinnedHeaderSkuEntity.SpuEntity();
            spuEntity.setItemNo(String.valueOf(goodsBean.getItem_no()));
            spuEntity.setId(goodsBean.getId());
            PinnedHeaderSkuEntity skuEntity = new PinnedHeaderSkuEntity(spuEntity);
            skuEntity.setDelable(false);
            list.add(skuEntity);
            List<SkuEntity> colorEntities = dao.getColorsWithQtyByItemNo(goodsBean.getId());
            for (SkuEntity colorEntity : colorEntities) {
                if (colorEntity.getQty() > 0) {
                    List<SkuEntity> sizeEntities = dao.getSizesWithQtyAndColor(goodsBean.getId(), colorEntity.get_id());
                    PinnedHeaderSkuEntity.SkuEntity skuEntity1 = new PinnedHeaderSkuEntity.SkuEntity();
                    skuEntity1.setName(colorEntity.getName());
                    List<PinnedHeaderSkuEntity.SkuEntity> secondary = new ArrayList<>();
                    for (SkuEntity sizeEntity : sizeEntities) {
                        if (sizeEntity.getQty() > 0) {
                            PinnedHeaderSkuEntity.SkuEntity skuEntity2 = new PinnedHeaderSkuEntity.SkuEntity();
                            skuEntity2.setName(sizeEntity.getName());
                            skuEntity2.setQty(sizeEntity.getQty());
                            skuEntity2.setSkuId(sizeEntity.getSku_id());
                            secondary.add(skuEntity2);
                        }
                    }
                    skuEntity1.setSizes(secondary);
                    PinnedHeaderSkuEntity skuEntity2 = new PinnedHeaderSkuEntity(skuEntity1);
                    list.add(skuEntity2);
                }
            }
        }
    }

    public BindingCommand inLibCommand = new BindingCommand<>(() -> {
        // Asks for confirmation first; stockIn runs only from the dialog's confirm listener.
        new DialogBasice.Builder(context)
                .setTitle("提示").setContent("是否要进行入库操作？")
                .setListener2((check, view) -> {
                    check.dismiss();
                    stockIn();
                })
                .show();
    });

    private void stockIn() {
        if (purchaseDetailBean == null) return;
        PurchaseDetailBean.stockin(purchaseDetailBean.getId(), new ResponseNoDataObserver(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess() {
                showToast("入库成功");
                inLibEnable.set(false);
                // Keeps the local record in step with the server after stocking in, and clearing
                // inLibEnable stops the action from being repeated on this screen.
                purchaseDetailBean.setIs_confirm(1);
                // Type 1 tells subscribers that this record was stocked in.
                EventBus.getDefault().post(new RepOperationEvent(1, purchaseDetailBean.getId()));
            }

            @Override
            public void onError(ResponseThrowable e) {
                showToast(e.message);
            }
        });
    }

    public BindingCommand deleteCommand = new BindingCommand<>(() -> {
        new DialogBasice.Builder(context)
                .setTitle("提示").setContent("是否要进行删除操作？")
                .setListener2((check, view) -> {
                    check.dismiss();
                    delete();
                })
                .show();
    });

    private void delete() {
        if (purchaseDetailBean == null) return;
        PurchaseDetailBean.deletePurchase(purchaseDetailBean.getId(), new ResponseNoDataObserver(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess() {
                // Type 2 announces the deletion before the page is asked to close.
                EventBus.getDefault().post(new RepOperationEvent(2, purchaseDetailBean.getId()));
                // Flipped rather than set to true because ObservableBoolean notifies only when the
                // value changes, so every successful delete still triggers observers.
                ui.finishPage.set(!ui.finishPage.get());
            }

            @Override
            public void onError(ResponseThrowable e) {
                ToastMaker.showShortToast(e.message);
            }
        });
    }
}
