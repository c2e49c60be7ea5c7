/*
 * Loads recommended replenishment purchases for a time range (today, yesterday, or a custom range
 * from a picker). It writes their colour, size and quantity data into the SKU DAO and
 * ConfigShared, then rebuilds a pinned-header list of goods headers followed by colour rows. Each
 * successful load first clears the adapter, the DAO, ConfigShared and selllist, then refills them
 * in order: addGoodsDb, then addGoodsList, which reads back what addGoodsDb stored, then
 * handleData. The create button posts selllist over EventBus. Cancel, create and onDestroy all
 * wipe the DAO and ConfigShared. starttime and endtime are shared by the range tabs, the picker
 * and pull-to-refresh.
 */
package com.zalbenor.business.ui.replenishment.history;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.util.utils.StringUtils;
import com.frame.core.widget.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.dao.SkuOldDao;
import com.zalbenor.business.basic.db.dao.impl.SkuOldDaoImpl;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.db.entity.SkuEntity;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.replenish.PurchaseDetailBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.loader.MiniLoadingDialog;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityReplenishmentBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.listener.OnSelectDateListenerAdapter;
import com.zalbenor.business.ui.replenishment.RepSkuActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.PinnedHeaderSkuEntity;
import com.zalbenor.business.widget.CustomPickerDialog03;
import com.jaeger.library.StatusBarUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 补货
 */
public class ReplenishmentActivity extends NBaseDataActivity<ActivityReplenishmentBinding> {

    private ReplenishmentAdapter adapter;
    private SkuOldDao dao;
    private CustomPickerDialog03 pickerDialog;
    /**
     * Replaced on every successful load; it stays an empty list when the result is empty.
     */
    private List<OpGoodsEntity> selllist = new ArrayList<>();
    /**
     * Holds either "yyyy-MM-dd HH:mm" strings set by the preset tabs or whatever the picker
     * returns. Pull-to-refresh reuses the last values.
     */
    String starttime = "";
    String endtime = "";

    /**
     * Date-only format, used to cut the current time back to midnight.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);

    @Override
    public void initParam() {
        dao = SkuOldDaoImpl.instance();
    }

    @Override
    public void initData() {
        mBinding.toolbarLayout.title.setText("推荐补货单");
        mBinding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                .enableDivider(false)
                .create());
        mBinding.recyclerView.setAdapter(adapter = new ReplenishmentAdapter());

        setEmptyViewContent(adapter, "您所定义的时间段无数据");
    }

    @Override
    public void initViewObservable() {
        mBinding.tv00.setOnClickListener(v -> {
            selectTime(mBinding.tv00, mBinding.ivLineShow1);

            String currentTimeStr = format.format(new Date());
            long currentTimeStamp = System.currentTimeMillis();
            try {
                // Formatting and then parsing drops the time of day. At 15:42 the result is 00:00
                // of the same day in the default time zone. If parsing fails, the untrimmed
                // current time is kept.
                currentTimeStamp = format.parse(currentTimeStr).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The range runs from today's midnight to the next midnight; 3600 × 1000 × 24 =
            // 86,400,000 ms, which is one day.
            getPurchases(currentTimeStamp, currentTimeStamp + 3600L * 1000L * 24);
        });
        mBinding.tv01.setOnClickListener(v -> {
            selectTime(mBinding.tv01, mBinding.ivLineShow2);

            String currentTimeStr = format.format(new Date());
            long currentTimeStamp = System.currentTimeMillis();
            try {
                currentTimeStamp = format.parse(currentTimeStr).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The range runs from the previous midnight up to today's midnight.
            getPurchases(currentTimeStamp - 3600L * 1000L * 24, currentTimeStamp);
        });
        mBinding.tv02.setOnClickListener(v -> {
            selectTime(mBinding.tv02, mBinding.ivLineShow3);

            // The picker is created once and reused. Its listener writes the range fields directly
            // and loads with a loading dialog.
            if (pickerDialog == null) {
                pickerDialog = new CustomPickerDialog03(getContext());
                pickerDialog.setDatePickerListener(new OnSelectDateListenerAdapter() {
                    @Override
                    public void onSelectTime(String start, String end) {
                        starttime = start;
                        endtime = end;
                        getPurchases(false);
                    }
                });
            }
            pickerDialog.show();
        });
        mBinding.tvShowHistory.setOnClickListener(v -> startActivity(RepHistoryActivity.class));

        mBinding.srlRefresh.setOnRefreshListener(() -> {
            // Reloads the last range without a dialog; the spinner is stopped in the callback.
            getPurchases(true);
        });

        mBinding.btnCancel.setOnClickListener(v -> {
            // Wipes the stored SKU and goods data before moving to RepSkuActivity.
            dao.delete();
            ConfigShared.instance().clear();

            startActivity(RepSkuActivity.class);
            finish();
        });

        mBinding.btnCreate.setOnClickListener(v -> {
            dao.delete();
            ConfigShared.instance().clear();

            // Only the entries built by the last result are posted.
            EventBus.getDefault().post(new HomeEvent.OneOrderEvent(selllist));
            finish();
        });

        // Clicks the first tab once all listeners are set, so the screen opens with today's range
        // selected and loaded.
        mBinding.tv00.performClick();
    }

    @Override
    protected ActivityReplenishmentBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityReplenishmentBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        // Clears again on destroy, even if a button has already done so.
        dao.delete();
        ConfigShared.instance().clear();
        super.onDestroy();
    }

    final void getPurchases(boolean isRefresh) {
        // A refresh already shows the swipe spinner, so no loading dialog is created.
        MiniLoadingDialog loadingDialog = isRefresh ? null : loadingDialog();
        PurchaseDetailBean.getPurchases(starttime, endtime, new ResponseObserver<List<PurchaseDetailBean.PurchasesBean>>(loadingDialog) {
            @Override
            public void onSuccess(List<PurchaseDetailBean.PurchasesBean> result) {
                mBinding.srlRefresh.setRefreshing(false);

                //刷新recyclerView
                adapter.getData().clear();
                // The old range's data must be cleared before addGoodsDb writes the new one;
                // otherwise the two would mix in the DAO and the list.
                dao.delete();
                ConfigShared.instance().clear();
                selllist = new ArrayList<>();
                // An empty result leaves the adapter data and selllist both empty.
                if (result.size() > 0) {
                    addGoodsDb(result);
                    addGoodsList();
                    selllist = handleData(result);
                }

                // A single notify follows all the changes made directly on getData().
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ResponseThrowable tb) {
                mBinding.srlRefresh.setRefreshing(false);
                showMessage(tb.message);
            }
        });
    }

    /**
     * Converts epoch milliseconds to minute-precision strings, then loads with a dialog.
     */
    private void getPurchases(long start, long end) {
        final SimpleDateFormat transverterFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
        starttime = transverterFormat.format(new Date(start));
        endtime = transverterFormat.format(new Date(end));

        getPurchases(false);
    }

    private void addGoodsDb(List<PurchaseDetailBean.PurchasesBean> result) {
        List<GoodsListBean.GoodsBean> goodsBeans = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean purchasesBean : result) {
            List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchase = purchasesBean.getPurchase();
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean bean : purchase) {
                // properties_name is split on ":". Parts 0 and 1 are parsed as colour and size
                // ids, and parts 2 and 3 are the names that go with them, as in "3:7:Red:M".
                // Entries that do not split into exactly four parts are not stored.
                String[] split = bean.getProperties_name().split(":");
                if (split.length == 4) {
                    dao.addColor(Integer.parseInt(split[0]), split[2], purchasesBean.getShops_goods_id(), purchasesBean.getItem_no());
                    dao.addSize(Integer.parseInt(split[1]), split[3], purchasesBean.getShops_goods_id(), purchasesBean.getItem_no());
                    // Records this SKU's quantity under its colour and size pair for the goods.
                    dao.addColorSizeRelate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), bean.getQuantity(), bean.getSku_id(), 0, purchasesBean.getShops_goods_id());
                    dao.autoAddVipPrice(bean.getSku_id(), 0, 0);
                }
            }
            // One GoodsBean is added per goods, even if none of its SKU entries were stored.
            GoodsListBean.GoodsBean goodsBean = new GoodsListBean.GoodsBean();
            goodsBean.setItem_no(purchasesBean.getItem_no());
            goodsBean.setId(purchasesBean.getShops_goods_id());
            goodsBeans.add(goodsBean);
        }
        // addGoodsList reads this list back through getGoodsList.
        ConfigShared.instance().setGoodsBeans(goodsBeans);
    }

    private void addGoodsList() {
        // Depends on addGoodsDb having just stored the goods list and the DAO rows.
        List<GoodsListBean.GoodsBean> goodsBeans = ConfigShared.instance().getGoodsList();
        //拼装现有库存 填充到列表
        for (GoodsListBean.GoodsBean goodsBean : goodsBeans) {
            PinnedHeaderSkuEntity.SpuEntity spuEntity = new PinnedHeaderSkuEntity.SpuEntity();
            spuEntity.setItemNo(String.valueOf(goodsBean.getItem_no()));
            spuEntity.setId(goodsBean.getId());

            PinnedHeaderSkuEntity spu = new PinnedHeaderSkuEntity(spuEntity);
            // Goods header rows are marked as not deletable.
            spu.setDelable(false);
            adapter.getData().add(spu);

            List<SkuEntity> colors = dao.getColorsWithQtyByItemNo(goodsBean.getId());
            for (SkuEntity color : colors) {
                // Colours with quantity 0 are skipped, and so are sizes with quantity 0 within
                // each kept colour.
                if (color.getQty() > 0) {
                    List<SkuEntity> sizes = dao.getSizesWithQtyAndColor(goodsBean.getId(), color.get_id());
                    PinnedHeaderSkuEntity.SkuEntity colorEntity = new PinnedHeaderSkuEntity.SkuEntity();
                    colorEntity.setName(color.getName());
                    List<PinnedHeaderSkuEntity.SkuEntity> skuEntities = new ArrayList<>();
                    for (SkuEntity skuEntity : sizes) {
                        if (skuEntity.getQty() > 0) {
                            PinnedHeaderSkuEntity.SkuEntity size = new PinnedHeaderSkuEntity.SkuEntity();
                            size.setName(skuEntity.getName());
                            size.setQty(skuEntity.getQty());
                            size.setSkuId(skuEntity.getSku_id());
                            skuEntities.add(size);
                        }
                    }
                    colorEntity.setSizes(skuEntities);

                    PinnedHeaderSkuEntity sku = new PinnedHeaderSkuEntity(colorEntity);
                    // Each colour with stock becomes one row directly after its goods header,
                    // carrying its sizes.
                    adapter.getData().add(sku);
                }
            }
        }
    }

    /**
     * 处理补货单商品
     */
    public static List<OpGoodsEntity> handleData(List<PurchaseDetailBean.PurchasesBean> list) {
        // Groups each goods' purchases by colour id (the first ":" part) in a HashMap, then emits
        // one OpGoodsEntity per purchase. The colour order follows HashMap iteration, not the
        // input order.
        List<OpGoodsEntity> lists = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean bean : list) {
            List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchase = bean.getPurchase();
            //按颜色分组
            Map<String, List<PurchaseDetailBean.PurchasesBean.PurchaseBean>> map = new HashMap<>();
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean purchaseBean : purchase) {
                String[] split = purchaseBean.getProperties_name().split(":");
                String color = split[0];
                if (!map.containsKey(color)) {
                    List<PurchaseDetailBean.PurchasesBean.PurchaseBean> lists1 = new ArrayList<>();
                    lists1.add(purchaseBean);
                    map.put(color, lists1);
                } else {
                    map.get(color).add(purchaseBean);
                }
            }

            // showType marks position. The first entity of a goods gets 0, the first entity of
            // each later colour group gets 1, and all others get 2. For colours A{a1,a2} and then
            // B{b1}: a1 gets 0, a2 gets 2, and b1 gets 1.
            int type = 0;
            for (String color : map.keySet()) {
                List<PurchaseDetailBean.PurchasesBean.PurchaseBean> list1 = map.get(color);
                if (list1 == null) {
                    continue;
                }
                for (PurchaseDetailBean.PurchasesBean.PurchaseBean purchaseBean : list1) {
                    OpGoodsEntity entity = new OpGoodsEntity();
                    entity.setSkuId(purchaseBean.getSku_id());
                    entity.setGid(bean.getShops_goods_id());
                    // Negative quantities are clamped to 0.
                    entity.setQty(Math.max(purchaseBean.getQuantity(), 0));
                    entity.setPrice(purchaseBean.getPrice());
                    // The favourable price starts out equal to the purchase price.
                    entity.setFavPrice(purchaseBean.getPrice());
                    if (StringUtils.isEmpty(bean.getS_item_no())) {
                        entity.setItemNo(bean.getItem_no());
                    } else {
                        // When s_item_no is set, both numbers are joined with a slash, as in
                        // "A100/B2".
                        entity.setItemNo(String.format("%s/%s", bean.getItem_no(), bean.getS_item_no()));
                    }
                    entity.setShowType(type);
                    type = 2;

                    String[] split = purchaseBean.getProperties_name().split(":");
                    // Entries without four parts are still added, but without colour and size ids
                    // or names.
                    if (split.length == 4) {
                        // The ids are made by joining digits as text: colour id 3 and goods id 15
                        // give "315", which becomes 315L.
                        entity.setCid(Long.parseLong(String.format("%s%s", split[0], bean.getShops_goods_id())));
                        entity.setSid(Long.parseLong(String.format("%s%s", split[1], bean.getShops_goods_id())));
                        entity.setColor(split[2]);
                        entity.setSize(split[3]);
                    }
                    lists.add(entity);
                }

                type = 1;
            }
        }

        return lists;
    }

    private void selectTime(TextView view, ImageView ivLine) {
        // All three tabs are reset to the gray_1 colour with their underlines hidden; then only
        // the given tab is highlighted and underlined.
        mBinding.tv00.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_1));
        mBinding.tv01.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_1));
        mBinding.tv02.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_1));
        view.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
        mBinding.ivLineShow1.setVisibility(View.GONE);
        mBinding.ivLineShow2.setVisibility(View.GONE);
        mBinding.ivLineShow3.setVisibility(View.GONE);
        ivLine.setVisibility(View.VISIBLE);
    }
}
