/*
 * Shows one replenishment order: it loads the order by the intent's "id", fills it into the shared
 * SKU store and goods list, and then builds the pinned-header list from that store. Printing goes
 * from the print icon through print2, which wraps printImpl in a closure for AsyncAspect.
 * printImpl turns the same detail into printer rows through handleData. Stock-in and delete each
 * need confirmation in a dialog, then call the server and post a RepEvent. purchaseDetailBean
 * stays null until the load succeeds, and the print, stock-in and delete paths do nothing before
 * then.
 */
package com.zalbenor.business.ui.replenishUI.history;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.AppHelper;
import com.frame.core.aop.AsyncAspect;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.impl.SkuOldDaoImpl;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.outin.IOStorageListBean;
import com.frame.core.model.replenish.PurchaseDetailBean;
import com.frame.core.model.replenish.PurchaseListBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.RepHistoryShared;
import com.frame.core.widget.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.databinding.ActivityRepDetailBinding;
import com.zalbenor.business.event.RepEvent;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.PinnedHeaderSkuEntity;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class RepHistoryDetailActivity extends NBaseDataActivity<ActivityRepDetailBinding> {
    /**
     * Built once in the static block and reused by print2 to create a join point on each print
     * request.
     */
    private static JoinPoint.StaticPart printJoinPoint = null;
    /**
     * Created in initData before the load starts, so addGoodsList always has an adapter to append
     * to.
     */
    private ReplenishmentAdapter adapter;
    private PurchaseDetailBean purchaseDetailBean;

    static {
        Factory factory = new Factory("RepHistoryDetailActivity.java", RepHistoryDetailActivity.class);
        // The join point describes the execution of print2 on this class, with no parameters and a
        // void return.
        printJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "print2", "com.zalbenor.business.ui.replenishUI.history.RepHistoryDetailActivity",
                        "", "", "", "void"), 92);
    }

    @Override
    protected ActivityRepDetailBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityRepDetailBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        mBinding.title.setText("补货单详情");

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Adds pinned section headers without dividers, so each goods header stays at the top
        // while its colour rows scroll under it.
        mBinding.recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                .enableDivider(false)
                .create());

        mBinding.recyclerView.setAdapter(adapter = new ReplenishmentAdapter());

        // Runs after the adapter is set, because the success callback appends rows to it.
        getPurchaseDetail();
    }

    @Override
    protected void initViewObservable() {
        mBinding.ivPrint.setOnClickListener(v -> print2());

        mBinding.btnInlib.setOnClickListener(view -> new DialogBasice.Builder(getContext())
                .setTitle("提示")
                .setContent("是否要进行入库操作？")
                .setListener2((dialog, view1) -> {
                    dialog.dismiss();
                    RepHistoryDetailActivity.this.stockIn();
                }).show());

        mBinding.btnDelete.setOnClickListener(view -> new DialogBasice.Builder(getContext())
                .setTitle("提示")
                .setContent("是否要进行删除操作？")
                .setListener2((dialog, view1) -> {
                    dialog.dismiss();
                    delete();
                }).show());
    }

    @Override
    protected void onDestroy() {
        // Clears the data that getPurchaseDetail wrote to the shared SKU table and the goods-list
        // holder, so the next use starts empty.
        SkuOldDaoImpl.instance().delete();
        RepHistoryShared.instance().clear();
        super.onDestroy();
    }

    static final void printImpl(RepHistoryDetailActivity activity, JoinPoint joinPoint) {
        // Returns with no message while the detail has not loaded yet.
        if (activity.purchaseDetailBean == null) return;

        if (!BtHelper.getInstance().isConnected()) {
            // The dialog is posted with runOnUiThread so it shows no matter which thread the
            // aspect runs this method on.
            activity.runOnUiThread(() -> DialogUtils.gotoDevicesPage(activity.getContext()).show());
            return;
        }

        // Builds the printer rows from the same purchase data that addGoodsDb stores for the
        // screen.
        List<OpGoodsEntity> list = activity.handleData(activity.purchaseDetailBean.getPurchases());

        // If no printer object is available, nothing prints and no message appears.
        if (BtHelper.getInstance().getPrinter() != null) {
            BtHelper.getInstance().getPrinter()
                    .printReplenish()
                    .setSupplierName(activity.purchaseDetailBean.getSupplier_name())
                    .setSupplierPhone("")
                    .setSellOrder(list)
                    .setSellAmount(activity.purchaseDetailBean.getAmount())
                    .setRefundAmount("0")
                    .setSellPayType(activity.purchaseDetailBean.getPayment_type())
                    .setPre_arrears(activity.purchaseDetailBean.getPre_arrears())
                    .setShould_amount(activity.purchaseDetailBean.getAmount_total())
                    .setReal_amount(activity.purchaseDetailBean.getAmount())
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
     * Hands the printing off to AsyncAspect, which runs printImpl.
     */
    public void print2() {
        try {
            // The activity is both the this and the target of the join point, and it has no
            // arguments.
            JoinPoint joinPoint = Factory.makeJP(printJoinPoint, this, this);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            // The closure reads state[0] as the activity and state[1] as the join point, so this
            // order must not change.
            Object[] state = {this, joinPoint};
            aspect.doAsyncMethod(new PrintAroundClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes any throwable on unchanged without declaring it, so checked
            // exceptions from the aspect also reach the caller.
            throw rethrow(throwable);
        }
    }

    /**
     * Gives one OpGoodsEntity per purchase line. Lines are grouped per goods by the first
     * colon-separated field of properties_name. showType is 0 for the first row of a goods, 1 for
     * the first row of each later group, and 2 for the other rows. Example: for groups A = [a1,
     * a2] and B = [b1], the rows come out as a1=0, a2=2, b1=1. HashMap order is not fixed, so the
     * group order may vary.
     */
    private List<OpGoodsEntity> handleData(List<PurchaseDetailBean.PurchasesBean> purchases) {
        List<OpGoodsEntity> list = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean bean : purchases) {

            List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchase = bean.getPurchase();
            Map<String, List<PurchaseDetailBean.PurchasesBean.PurchaseBean>> map = new HashMap<>();
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean purchaseBean : purchase) {
                // When properties_name has no colon, the whole string is the key.
                String key = purchaseBean.getProperties_name().split(":")[0];

                if (!map.containsKey(key)) {
                    List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchaseList = new ArrayList<>();
                    purchaseList.add(purchaseBean);
                    map.put(key, purchaseList);
                } else {
                    map.get(key).add(purchaseBean);
                }
            }

            // Starts at 0 for each goods, so only the first row of a goods gets showType 0.
            int index = 0;
            for (String key : map.keySet()) {
                List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchaseList = map.get(key);

                if (purchaseList == null)
                    continue;

                for (PurchaseDetailBean.PurchasesBean.PurchaseBean bean1 : purchaseList) {
                    OpGoodsEntity entity = new OpGoodsEntity();
                    entity.setSkuId(bean1.getSku_id());
                    entity.setGid(bean.getShops_goods_id());
                    // Negative quantities are printed as 0.
                    entity.setQty(Math.max(bean1.getQuantity(), 0));
                    entity.setItemNo(bean.getItem_no());
                    entity.setS_itemNo(AppHelper.null2s(bean.getS_item_no()));

                    entity.setShowType(index);

                    String[] split = bean1.getProperties_name().split(":");

                    // Only four-field names ("colourId:sizeId:colour:size") get colour and size
                    // set. Other lines keep the default values.
                    if (split.length == 4) {
                        // The id field and the goods id are joined as text and then parsed. For
                        // example, "12" and 345 give 12345. If the field is not numeric,
                        // Long.parseLong throws.
                        entity.setCid(Long.parseLong(String.format("%s%s", split[0], bean.getShops_goods_id())));
                        entity.setSid(Long.parseLong(String.format("%s%s", split[1], bean.getShops_goods_id())));
                        entity.setColor(split[2]);
                        entity.setSize(split[3]);
                    }

                    list.add(entity);

                    index = 2;

                }

                index = 1;
            }

        }

        return list;
    }

    private void getPurchaseDetail() {
        // Uses -1 when the intent has no "id".
        int id = getIntent().getIntExtra("id", -1);
        PurchaseDetailBean.getPurchaseDetail(id, new ResponseFlowable<PurchaseDetailBean>(loadingDialog()) {
            @Override
            public void onSuccess(PurchaseDetailBean entity) {
                purchaseDetailBean = entity;
                // Stock-in is only allowed while the order is not confirmed (is_confirm 0).
                mBinding.btnInlib.setEnabled(entity.getIs_confirm() == 0);

                SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm分", Locale.CHINA);
                mBinding.tvTime.setText(AppHelper.stringW3cString(entity.getCreated_at(), sf));

                mBinding.tvTotal.setText(String.format("补货商品：%s", AppHelper.unifyQty(entity.getQuantity())));
                mBinding.tvWarehouseName.setText(entity.getWarehouse_name());

                // Clears the SKU table before refilling it, so rows from an earlier load don't mix
                // into this order.
                SkuOldDaoImpl.instance().delete();

                addGoodsDb(entity.getPurchases());
                // Must run after addGoodsDb, because it reads the goods list and SKU rows that
                // addGoodsDb has just written.
                addGoodsList();
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.getMessage());
            }
        });
    }

    /**
     * Writes each four-field purchase line into the SKU store as a colour, a size and a
     * colour-size link carrying the quantity and sku id. It then records one goods entry per
     * purchase group in RepHistoryShared, even when none of its lines had four fields.
     */
    private void addGoodsDb(List<PurchaseDetailBean.PurchasesBean> purchases) {
        List<GoodsListBean.GoodsBean> list = new ArrayList<>();

        for (PurchaseDetailBean.PurchasesBean bean : purchases) {
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean bean1 : bean.getPurchase()) {
                String[] split = bean1.getProperties_name().split(":");

                if (split.length == 4) {
                    // split[0] and split[1] are parsed as ints. If they are not numeric,
                    // Integer.parseInt throws and the load stops partway.
                    SkuOldDaoImpl.instance().addColor(Integer.parseInt(split[0]), split[2], bean.getShops_goods_id(), bean.getItem_no());
                    SkuOldDaoImpl.instance().addSize(Integer.parseInt(split[1]), split[3], bean.getShops_goods_id(), bean.getItem_no());
                    SkuOldDaoImpl.instance().addColorSizeRelate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), bean1.getQuantity(), bean1.getSku_id(), 0, bean.getShops_goods_id());

                    SkuOldDaoImpl.instance().autoAddVipPrice(bean1.getSku_id(), 0, 0);
                }
            }

            GoodsListBean.GoodsBean bean1 = new GoodsListBean.GoodsBean();
            bean1.setItem_no(bean.getItem_no());
            bean1.setId(bean.getShops_goods_id());

            list.add(bean1);
        }

        RepHistoryShared.instance().setGoodsBeans(list);
    }

    /**
     * Appends one header per goods, then one row per colour with a positive summed quantity. Each
     * row holds only the sizes whose quantity is above 0. A colour whose sizes are all zero never
     * appears, because its own sum is also 0.
     */
    private void addGoodsList() {
        for (GoodsListBean.GoodsBean bean : RepHistoryShared.instance().getGoodsList()) {
            PinnedHeaderSkuEntity.SpuEntity spuEntity = new PinnedHeaderSkuEntity.SpuEntity();
            spuEntity.setItemNo(String.valueOf(bean.getItem_no()));
            spuEntity.setId(bean.getId());
            PinnedHeaderSkuEntity sectionEntity = new PinnedHeaderSkuEntity(spuEntity);
            sectionEntity.setDelable(false);
            adapter.getData().add(sectionEntity);

            // Uses bean.getId(), the goods id that addGoodsDb stored as the key for colours and
            // sizes.
            for (SkuEntity skuEntity : SkuOldDaoImpl.instance().getColorsWithQtyByItemNo(bean.getId())) {
                if (skuEntity.getSumMark() > 0) {
                    List<SkuEntity> sizes = SkuOldDaoImpl.instance().getSizesWithQtyAndColor(bean.getId(), skuEntity.get_id());

                    PinnedHeaderSkuEntity.SkuEntity skuEntity2 = new PinnedHeaderSkuEntity.SkuEntity();
                    skuEntity2.setName(skuEntity.getName());

                    List<PinnedHeaderSkuEntity.SkuEntity> skuEntityList = new ArrayList<>();
                    for (SkuEntity skuEntity1 : sizes) {
                        if (skuEntity1.getSumMark() > 0) {
                            PinnedHeaderSkuEntity.SkuEntity skuEntity3 = new PinnedHeaderSkuEntity.SkuEntity();
                            skuEntity3.setName(skuEntity1.getName());
                            skuEntity3.setQty(skuEntity1.getSumMark());
                            skuEntity3.setSkuId(skuEntity1.getSku_id());

                            skuEntityList.add(skuEntity3);
                        }
                    }

                    skuEntity2.setSizes(skuEntityList);

                    PinnedHeaderSkuEntity sectionEntity1 = new PinnedHeaderSkuEntity(skuEntity2);

                    adapter.getData().add(sectionEntity1);
                }
            }
        }

        // One full refresh after every row has been appended.
        adapter.notifyDataSetChanged();
    }

    /**
     * 入库
     */
    private void stockIn() {
        // Does nothing until the detail has loaded.
        if (purchaseDetailBean != null) {
            IOStorageListBean.stockin(purchaseDetailBean.getId(), new ResponseFlowable<EmptyEntity>(loadingDialog()) {
                @Override
                public void onSuccess(EmptyEntity emptyEntity) {
                    RepHistoryDetailActivity.this.showMessage("入库成功");
                    mBinding.btnInlib.setEnabled(false);
                    // Keeps the local copy in step with the server, so the button state and the
                    // data agree without a reload.
                    purchaseDetailBean.setIs_confirm(1);

                    // Type 1 with the order id tells listeners that this order was stocked in.
                    // Delete posts type 2.
                    EventBus.getDefault().post(new RepEvent.StockInAndOut(1, purchaseDetailBean.getId()));
                }

                @Override
                public void onError(ResponseThrowable e) {
                    showMessage(e.getMessage());
                }
            });
        }
    }

    /**
     * 删除
     */
    private void delete() {
        if (purchaseDetailBean != null) {
            PurchaseListBean.deletePurchase(purchaseDetailBean.getId(), new ResponseFlowable<EmptyEntity>(loadingDialog()) {
                @Override
                public void onSuccess(EmptyEntity emptyEntity) {
                    EventBus.getDefault().post(new RepEvent.StockInAndOut(2, purchaseDetailBean.getId()));
                    // Closes the screen only after the event is posted, because the order no
                    // longer exists.
                    finish();
                }

                @Override
                public void onError(ResponseThrowable e) {
                    showMessage(e.getMessage());
                }
            });
        }
    }

    /**
     * Casts the throwable to the type variable T. Java's type checker then treats it as unchecked,
     * and at run time the cast has no effect, so the same object is thrown. The RuntimeException
     * return type is never produced. It only lets callers write "throw rethrow(...)" so the branch
     * counts as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
