/*
 * Shows one replenishment order, identified by the intent's "id" extra. After the detail loads,
 * its SKUs are written into the SkuOldDaoImpl store and the goods into ConfigShared. The list is
 * then rebuilt from those as pinned goods headers followed by color rows with their sizes. The
 * loaded bean drives stock-in and delete, which post RepEvent.StockInAndOut with 1 or 2, and
 * Bluetooth printing. print2 hands a Print2Closure to AsyncAspect, which calls print2Body. The
 * store and ConfigShared are cleared in onDestroy.
 */
package com.zalbenor.business.ui.replenishment.history;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.aop.AsyncAspect;
import com.frame.core.widget.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.zalbenor.business.basic.db.dao.impl.SkuOldDaoImpl;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.db.entity.SkuEntity;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.replenish.PurchaseDetailBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityRepDetailBinding;
import com.zalbenor.business.event.RepEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.PinnedHeaderSkuEntity;
import com.jaeger.library.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class RepDetailActivity extends NBaseDataActivity<ActivityRepDetailBinding> {

    /**
     * Describes print2's execution; built once in the static initializer and reused for every
     * call.
     */
    private static JoinPoint.StaticPart print2StaticPart = null;
    /**
     * Null until the detail request succeeds; stockIn, delete and print2Body return early while it
     * is null.
     */
    private PurchaseDetailBean purchaseDetailBean;
    private ReplenishmentAdapter adapter;

    static {
        preClinit();
    }

    /**
     * print2 的切点描述
     */
    private static void preClinit() {
        // The descriptor names this source file and class, and records print2 as a no-argument
        // method returning void.
        Factory factory = new Factory("RepDetailActivity.java", RepDetailActivity.class);
        print2StaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "print2", "com.zalbenor.business.ui.replenishment.history.RepDetailActivity", "", "", "", "void"), 101);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        mBinding.title.setText("补货单详情");

        ViewGroup.LayoutParams statusParam = mBinding.statusBar.getLayoutParams();
        statusParam.height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                .enableDivider(false)
                .create());
        // The adapter must exist before getPurchaseDetail, because its success callback appends
        // rows to it.
        mBinding.recyclerView.setAdapter(adapter = new ReplenishmentAdapter());

        getPurchaseDetail();
    }

    @Override
    public void initViewObservable() {
        // The click goes through print2, so the printing body runs by way of AsyncAspect.
        mBinding.ivPrint.setOnClickListener(v -> print2());
        // Both actions ask for confirmation first and close the dialog before starting the
        // request.
        mBinding.btnInlib.setOnClickListener(v -> new DialogBasice.Builder(getContext()).setTitle("提示").setContent("是否要进行入库操作？").setListener2((dialog, v1) -> {
            dialog.dismiss();
            stockIn();
        }).show());

        mBinding.btnDelete.setOnClickListener(v -> new DialogBasice.Builder(getContext()).setTitle("提示").setContent("是否要进行删除操作？").setListener2((dialog, v1) -> {
            dialog.dismiss();
            delete();
        }).show());
    }

    @Override
    protected ActivityRepDetailBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityRepDetailBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        // The SKU store and ConfigShared hold only this screen's order, so both are emptied when
        // it closes.
        SkuOldDaoImpl.instance().delete();
        ConfigShared.instance().clear();
        super.onDestroy();
    }


    private void getPurchaseDetail() {
        // A missing extra sends -1 as the id.
        PurchaseDetailBean.getPurchaseDetail(getIntent().getIntExtra("id", -1), new ResponseObserver<PurchaseDetailBean>(loadingDialog()) {
            @Override
            public void onSuccess(PurchaseDetailBean model) {
                purchaseDetailBean = model;
                // Stock-in is offered only while is_confirm is 0.
                mBinding.btnInlib.setEnabled(model.getIs_confirm() == 0);
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm分", Locale.CHINA);
                mBinding.tvTime.setText(AppHelper.stringW3cString(model.getCreated_at(), format));
                mBinding.tvTotal.setText(String.format("补货商品：%s件", model.getQuantity()));
                mBinding.tvWarehouseName.setText(model.getWarehouse_name());
                //更新数据库
                SkuOldDaoImpl.instance().delete();
                // The store was just emptied, so addGoodsDb fills it with this order alone, and
                // addGoodsList reads it back.
                addGoodsDb(model.getPurchases());
                addGoodsList();
            }

            @Override
            public void onError(ResponseThrowable ex) {
                showMessage(ex.message);
            }
        });
    }

    private void addGoodsDb(List<PurchaseDetailBean.PurchasesBean> list) {
        List<GoodsListBean.GoodsBean> goodsBeans = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean bean : list) {
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean b : bean.getPurchase()) {
                // Expects four ":"-separated parts: color id, size id, color name, size name. For
                // example, "3:7:Red:M" adds color 3 "Red", size 7 "M" and their relation with the
                // line's quantity. Entries with any other part count are skipped. A non-numeric id
                // throws NumberFormatException.
                String[] properties_name = b.getProperties_name().split(":");
                if (properties_name.length == 4) {
                    SkuOldDaoImpl.instance().addColor(Integer.parseInt(properties_name[0]), properties_name[2], bean.getShops_goods_id(), bean.getItem_no());
                    SkuOldDaoImpl.instance().addSize(Integer.parseInt(properties_name[1]), properties_name[3], bean.getShops_goods_id(), bean.getItem_no());
                    SkuOldDaoImpl.instance().addColorSizeRelate(Integer.parseInt(properties_name[0]), Integer.parseInt(properties_name[1]), b.getQuantity(), b.getSku_id(), 0, bean.getShops_goods_id());
                    SkuOldDaoImpl.instance().autoAddVipPrice(b.getSku_id(), 0, 0);
                }
            }
            // A goods header is recorded for every purchase entry, even when none of its SKU lines
            // were stored.
            GoodsListBean.GoodsBean goodsBean = new GoodsListBean.GoodsBean();
            goodsBean.setItem_no(bean.getItem_no());
            goodsBean.setId(bean.getShops_goods_id());
            goodsBeans.add(goodsBean);
        }
        ConfigShared.instance().setGoodsBeans(goodsBeans);
    }

    private void addGoodsList() {
        List<GoodsListBean.GoodsBean> goodsBeans = ConfigShared.instance().getGoodsList();
        for (GoodsListBean.GoodsBean bean : goodsBeans) {
            PinnedHeaderSkuEntity.SpuEntity spu = new PinnedHeaderSkuEntity.SpuEntity();
            spu.setItemNo(String.valueOf(bean.getItem_no()));
            spu.setId(bean.getId());
            PinnedHeaderSkuEntity spuEntity = new PinnedHeaderSkuEntity(spu);
            spuEntity.setDelable(false);
            // Rows are appended to whatever the adapter already holds.
            adapter.getData().add(spuEntity);

            List<SkuEntity> colorList = SkuOldDaoImpl.instance().getColorsWithQtyByItemNo(bean.getId());
            for (SkuEntity c : colorList) {
                // Colors with no quantity are skipped, and so are sizes with no quantity. A color
                // with stock still gets a row even if its size list comes out empty.
                if (c.getQty() > 0) {
                    List<SkuEntity> sizeList = SkuOldDaoImpl.instance().getSizesWithQtyAndColor(bean.getId(), c.get_id());
                    PinnedHeaderSkuEntity.SkuEntity sku = new PinnedHeaderSkuEntity.SkuEntity();
                    sku.setName(c.getName());
                    List<PinnedHeaderSkuEntity.SkuEntity> skus = new ArrayList<>();
                    for (SkuEntity s : sizeList) {
                        if (s.getQty() > 0) {
                            PinnedHeaderSkuEntity.SkuEntity sku2 = new PinnedHeaderSkuEntity.SkuEntity();
                            sku2.setName(s.getName());
                            sku2.setQty(s.getQty());
                            sku2.setSkuId(s.getSku_id());
                            skus.add(sku2);
                        }
                    }
                    sku.setSizes(skus);
                    PinnedHeaderSkuEntity skuEntity = new PinnedHeaderSkuEntity(sku);
                    adapter.getData().add(skuEntity);
                }
            }
        }
        // A single full refresh runs after all the rows are appended.
        adapter.notifyDataSetChanged();
    }

    /**
     * 入库
     */
    private void stockIn() {
        if (null == purchaseDetailBean) {
            return;
        }
        PurchaseDetailBean.stockin(purchaseDetailBean.getId(), new ResponseObserver<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity model) {
                showMessage("入库成功");
                mBinding.btnInlib.setEnabled(false);
                // The local flag is updated to match the server, and the event code 1 tells
                // listeners this order was stocked in.
                purchaseDetailBean.setIs_confirm(1);
                EventBus.getDefault().post(new RepEvent.StockInAndOut(1, purchaseDetailBean.getId()));
            }

            @Override
            public void onError(ResponseThrowable ex) {
                showMessage(ex.message);
            }
        });
    }

    /**
     * 删除
     */
    private void delete() {
        if (null == purchaseDetailBean) {
            return;
        }
        PurchaseDetailBean.deletePurchase(purchaseDetailBean.getId(), new ResponseObserver<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity model) {
                // Event code 2 reports the deletion. finish() then leads to onDestroy, which
                // clears the store.
                EventBus.getDefault().post(new RepEvent.StockInAndOut(2, purchaseDetailBean.getId()));
                finish();
            }

            @Override
            public void onError(ResponseThrowable ex) {
                showMessage(ex.message);
            }
        });
    }

    /**
     * 打印，交由 AsyncAspect 异步执行
     */
    public void print2() {
        try {
            // The join point names this activity as both this and target. The args order, activity
            // then join point, must match what Print2Closure.run reads. Any Throwable is rethrown
            // unchecked through sneakyThrow.
            JoinPoint point = Factory.makeJP(print2StaticPart, this, this);
            Object[] args = {this, point};
            AsyncAspect.aspectOf().doAsyncMethod(new Print2Closure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Prints only with a loaded order and a connected printer; otherwise it opens the devices
     * page. It sends the flattened lines from handleData plus the order's totals and times. The
     * supplier phone is empty, the refund is "0" and the page type is "2", all fixed.
     */
    static final void print2Body(RepDetailActivity activity, JoinPoint point) {
        if (null == activity.purchaseDetailBean) {
            return;
        }
        if (!BtHelper.getInstance().isConnected()) {
            DialogUtils.gotoDevicesPage(activity.getContext()).show();
            return;
        }
        List<OpGoodsEntity> goodsEntities = activity.handleData(activity.purchaseDetailBean.getPurchases());

        // If no printer object is available, nothing is printed and no message is shown.
        if (BtHelper.getInstance().getPrinter() != null) {
            BtHelper.getInstance().getPrinter().printReplenish()
                    .setSupplierName(activity.purchaseDetailBean.getSupplier_name())
                    .setSupplierPhone("")
                    .setSellOrder(goodsEntities)
                    .setSellAmount(activity.purchaseDetailBean.getAmount())
                    .setRefundAmount("0")
                    .setSellPayType(activity.purchaseDetailBean.getPayment_type())
                    .setPre_arrears(activity.purchaseDetailBean.getPre_arrears())
                    .setShould_amount(activity.purchaseDetailBean.getAmount_total())//应付
                    .setReal_amount(activity.purchaseDetailBean.getAmount())//实付
                    .setTotal_arrears(activity.purchaseDetailBean.getTotal_arrears())
                    .setSellId(activity.purchaseDetailBean.getId())
                    .setCreateTime(activity.purchaseDetailBean.getCreated_at())
                    .setFinishTime(activity.purchaseDetailBean.getFinish_time())
                    .setRemark(activity.purchaseDetailBean.getRemark())
                    .setOrderPageType("2")
                    .print(new IPrinter.PrintCallback() {
                        @Override
                        public void onSuccess() {
                            activity.showMessage("打印成功");
                        }

                        @Override
                        public void onFailed() {
                            activity.showMessage("打印失败");
                        }
                    });
        }
    }

    /**
     * Flattens each goods entry into one line per SKU, grouped by color id. showType drives
     * RepDetailAdapter's visibility: the first line of a goods entry gets 0, the first line of
     * each later color gets 1, and other lines get 2. For example, Red M, Red L and Blue M become
     * 0, 2, 1 when Red is iterated first; HashMap key order decides which color comes first.
     */
    private List<OpGoodsEntity> handleData(List<PurchaseDetailBean.PurchasesBean> list) {
        List<OpGoodsEntity> result = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean bean : list) {
            List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchase = bean.getPurchase();

            Map<String, List<PurchaseDetailBean.PurchasesBean.PurchaseBean>> temp = new HashMap<>();

            for (PurchaseDetailBean.PurchasesBean.PurchaseBean p : purchase) {
                String propertyName = p.getProperties_name().split(":")[0];
                if (!temp.containsKey(propertyName)) {
                    List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchaseBeans = new ArrayList<>();
                    purchaseBeans.add(p);
                    temp.put(propertyName, purchaseBeans);
                } else {
                    temp.get(propertyName).add(p);
                }
            }
            int showType = 0;
            for (String s : temp.keySet()) {
                List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchaseBeans = temp.get(s);
                if (purchaseBeans == null) continue;
                for (PurchaseDetailBean.PurchasesBean.PurchaseBean p : purchaseBeans) {
                    OpGoodsEntity opGoodsEntity = new OpGoodsEntity();
                    opGoodsEntity.setSkuId(p.getSku_id());
                    opGoodsEntity.setGid(bean.getShops_goods_id());
                    // Negative quantities are clamped to zero.
                    opGoodsEntity.setQty(Math.max(p.getQuantity(), 0));
                    opGoodsEntity.setItemNo(bean.getItem_no());
                    opGoodsEntity.setShowType(showType);
                    String[] properties = p.getProperties_name().split(":");
                    if (properties.length == 4) {
                        // Ids are built by joining digits: color 3 with goods id 1024 gives
                        // "31024", parsed as 31024. The size id is built the same way.
                        opGoodsEntity.setCid(Long.parseLong(String.format("%s%s", properties[0], bean.getShops_goods_id())));
                        opGoodsEntity.setSid(Long.parseLong(String.format("%s%s", properties[1], bean.getShops_goods_id())));
                        opGoodsEntity.setColor(properties[2]);
                        opGoodsEntity.setSize(properties[3]);
                    }
                    result.add(opGoodsEntity);
                    showType = 2;
                }
                showType = 1;
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
