/*
 * Shows a recommended replenishment list for a chosen time range and turns it into an order. A tab
 * click or the date picker sets the starttime and endtime strings, then getPurchases(boolean)
 * fetches purchase details. On success the local SKU tables and the RepHistoryShared goods cache
 * are wiped and refilled by addGoodsDb, read back by addGoodsList into adapter rows, and converted
 * by handleData into selllist. Cancel, create and onDestroy all wipe the same tables and cache,
 * and create posts selllist as an order event.
 */
package com.zalbenor.business.ui.replenishUI.history;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.dao.SkuOldDao;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.impl.SkuOldDaoImpl;
import com.frame.core.listener.OnSelectDateListenerAdapter;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.replenish.PurchaseDetailBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.shared.RepHistoryShared;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.widget.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityReplenishmentBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.ui.replenishUI.RepSkuActivity;
import com.zalbenor.business.util.PinnedHeaderSkuEntity;
import com.tellelin.lib.widget.CustomPickerDialog;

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
 * 推荐补货单
 */
public class ReplenishmentActivity extends NBaseDataActivity<ActivityReplenishmentBinding> {
    private ReplenishmentAdapter adapter;
    private CustomPickerDialog mDatePickerDialog;
    /**
     * Order lines built by handleData from the latest successful response; replaced with a fresh
     * list on every success, so an empty response leaves it empty and the create button then posts
     * an empty list.
     */
    private List<OpGoodsEntity> selllist = new ArrayList<>();
    private SkuOldDao dao;

    /**
     * Range bounds sent to the server, set either as "yyyy-MM-dd HH:mm" by getPurchases(long,
     * long) or as the picker's own strings, and kept so a swipe refresh reloads the same range.
     */
    private String starttime = "";
    private String endtime = "";

    /**
     * Day-only pattern: formatting the current date and parsing it back drops the time of day,
     * which yields local midnight.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);

    @Override
    protected void initParam() {
        dao = SkuOldDaoImpl.instance();
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("推荐补货单");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The builder receives 1, the same number the adapter uses for its item-number header
        // type.
        mBinding.recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).enableDivider(false).create());
        mBinding.recyclerView.setAdapter(adapter = new ReplenishmentAdapter());
        // Shown when a response has no groups, because onSuccess then leaves the adapter with no
        // rows.
        setEmptyViewContent(adapter,"您所定义的时间段无数据");
    }

    @Override
    protected void initViewObservable() {
        //今天
        mBinding.tv00.setOnClickListener(view -> {
            selectTime(mBinding.tv00, mBinding.ivLineShow1);
            // Example: at 14:30 the parse yields 00:00 today, so the range runs from 00:00 today
            // to 00:00 tomorrow; if parsing fails, the start stays at the current instant.
            String date = format.format(new Date());
            long startTime = System.currentTimeMillis();
            try {
                Date start = format.parse(date);
                startTime = start.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            getPurchases(startTime, startTime + 24 * 60 * 60 * 1000);
        });
        //昨天
        mBinding.tv01.setOnClickListener(view -> {
            selectTime(mBinding.tv01, mBinding.ivLineShow2);
            String date = format.format(new Date());
            long endTime = System.currentTimeMillis();
            try {
                Date end = format.parse(date);
                endTime = end.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The range ends at today's midnight and starts 86,400,000 ms (one day) earlier,
            // covering all of yesterday.
            getPurchases(endTime - 24 * 60 * 60 * 1000, endTime);
        });
        //指定日期
        mBinding.tv02.setOnClickListener(view -> {
            selectTime(mBinding.tv02, mBinding.ivLineShow3);
            // The picker and its listener are built on the first click and reused afterwards; the
            // listener stores the picked strings unchanged and loads with the loading dialog.
            if (null == mDatePickerDialog) {
                mDatePickerDialog = new CustomPickerDialog(getContext());
                mDatePickerDialog.setDatePickerListener(new OnSelectDateListenerAdapter() {
                    @Override
                    public void onSelectTime(String startTime, String endTime) {
                        starttime = startTime;
                        endtime = endTime;
                        getPurchases(false);
                    }
                });
            }
            mDatePickerDialog.build2Show();
        });
        //历史补货单
        mBinding.tvShowHistory.setOnClickListener(view -> startActivity(RepHistoryActivity.class));
        //刷新
        mBinding.srlRefresh.setOnRefreshListener(() -> getPurchases(true));
        //取消
        mBinding.btnCancel.setOnClickListener(view -> {
            // Local tables and the goods cache are wiped before leaving, the same cleanup
            // onDestroy repeats.
            dao.delete();
            RepHistoryShared.instance().clear();
            startActivity(RepSkuActivity.class);
            finish();
        });
        //生成订单
        mBinding.btnCreate.setOnClickListener(view -> {
            // selllist is a separate list of OpGoodsEntity built from the response, so wiping the
            // tables first does not empty what is posted.
            dao.delete();
            RepHistoryShared.instance().clear();
            EventBus.getDefault().post(new HomeEvent.OneOrderEvent(selllist));
            finish();
        });
        // Selects the today tab at start, which triggers the first load.
        mBinding.tv00.performClick();
    }

    @Override
    protected ActivityReplenishmentBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityReplenishmentBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        // Runs on every exit, including after cancel or create, which have already cleared the
        // same data.
        dao.delete();
        RepHistoryShared.instance().clear();
        super.onDestroy();
    }

    /**
     * 获取购货明细
     *
     * @param refresh 刷新不用弹窗
     */
    private void getPurchases(boolean refresh) {
        // A swipe refresh shows its own spinner, so the loading dialog is created only for tab and
        // picker loads; otherwise null is passed to ResponseFlowable.
        MiniLoadingDialog dialog = null;
        if (!refresh) {
            dialog = loadingDialog();
        }
        PurchaseDetailBean.getPurchases(starttime, endtime, new ResponseFlowable<List<PurchaseDetailBean.PurchasesBean>>(dialog) {
            @Override
            public void onSuccess(List<PurchaseDetailBean.PurchasesBean> data) {
                mBinding.srlRefresh.setRefreshing(false);
                // Each success rebuilds everything: adapter rows, tables and cache are cleared
                // first, so rows from a previous range never mix with the new ones.
                adapter.getData().clear();
                dao.delete();//先清空数据库
                RepHistoryShared.instance().clear();//清空缓存
                selllist = new ArrayList<>();
                if (data.size() > 0) {
                    // Order matters: addGoodsList reads the goods cache and tables that addGoodsDb
                    // has just written, and handleData works from the raw response.
                    addGoodsDb(data);//解析数据更新到数据库中
                    addGoodsList();//获取商品绑定数据，生成List
                    selllist = handleData(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // On failure the previous rows, tables and selllist are left as they were.
                mBinding.srlRefresh.setRefreshing(false);
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * @param start 开始时间
     * @param end   结束时间
     */
    private void getPurchases(long start, long end) {
        // For the today and yesterday tabs both bounds fall on midnight, so each string ends in
        // 00:00 unless parsing fell back to the current time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
        starttime = format.format(new Date(start));
        endtime = format.format(new Date(end));
        getPurchases(false);
    }

    /**
     * 数据库
     *
     * @param data 数据
     */
    private void addGoodsDb(List<PurchaseDetailBean.PurchasesBean> data) {
        // One goods entry per response group is collected for the cache, even when none of that
        // group's details has a four-part properties_name.
        List<GoodsListBean.GoodsBean> goodsBeans = new ArrayList<>();
        //遍历分组所有，确定商品
        for (PurchaseDetailBean.PurchasesBean bean : data) {
            //遍历该订单下的所有明细
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean purchaseBean : bean.getPurchase()) {
                // properties_name is colorId:sizeId:colorName:sizeName. For example, "12:34:Red:L"
                // records color 12 named Red and size 34 named L under this goods id, then links
                // that pair to the sku with its quantity. Other shapes are skipped, and a
                // non-numeric id throws NumberFormatException.
                String[] split = purchaseBean.getProperties_name().split(":");
                if (split.length == 4) {
                    dao.addColor(Integer.parseInt(split[0]), split[2], bean.getShops_goods_id(), bean.getItem_no());
                    dao.addSize(Integer.parseInt(split[1]), split[3], bean.getShops_goods_id(), bean.getItem_no());
                    dao.addColorSizeRelate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), purchaseBean.getQuantity(), purchaseBean.getSku_id(), 0, bean.getShops_goods_id());
                    //添加默认价格
                    dao.autoAddVipPrice(purchaseBean.getSku_id(), 0, 0);
                }
            }
            GoodsListBean.GoodsBean goodsBean = new GoodsListBean.GoodsBean();
            goodsBean.setItem_no(bean.getItem_no());
            goodsBean.setId(bean.getShops_goods_id());
            goodsBeans.add(goodsBean);
        }
        // Replaces the cached goods list that addGoodsList iterates next.
        RepHistoryShared.instance().setGoodsBeans(goodsBeans);
    }

    /**
     * adapter生成规则
     */
    private void addGoodsList() {
        // For each cached goods, adds one non-deletable header row, then one row per color whose
        // summed quantity is positive. Each color row holds only its sizes with a positive
        // quantity, each carrying name, quantity and sku id.
        for (GoodsListBean.GoodsBean goodsBean : RepHistoryShared.instance().getGoodsList()) {//遍历目前缓存所有商品刷新
            PinnedHeaderSkuEntity.SpuEntity spu = new PinnedHeaderSkuEntity.SpuEntity();
            spu.setItemNo(String.valueOf(goodsBean.getItem_no()));
            spu.setId(goodsBean.getId());
            PinnedHeaderSkuEntity ph = new PinnedHeaderSkuEntity(spu);
            ph.setDelable(false);//Header都不可删除
            adapter.getData().add(ph);
            List<SkuEntity> colors = dao.getColorsWithQtyByItemNo(goodsBean.getId());//查找该商品所有颜色汇总
            for (SkuEntity colorBean : colors) {//遍历该商品所有颜色
                if (colorBean.getSumMark() > 0) {//该颜色下至少有一个尺码有数量
                    List<SkuEntity> sizes = dao.getSizesWithQtyAndColor(goodsBean.getId(), colorBean.get_id());//该颜色下所有尺码
                    PinnedHeaderSkuEntity.SkuEntity skuEntity = new PinnedHeaderSkuEntity.SkuEntity();
                    skuEntity.setName(colorBean.getName());
                    List<PinnedHeaderSkuEntity.SkuEntity> ez = new ArrayList<>();
                    for (SkuEntity sizeBean : sizes) {//该颜色下的尺码列表
                        if (sizeBean.getSumMark() > 0) {//有数量才显示
                            PinnedHeaderSkuEntity.SkuEntity e = new PinnedHeaderSkuEntity.SkuEntity();
                            e.setName(sizeBean.getName());
                            e.setQty(sizeBean.getSumMark());
                            e.setSkuId(sizeBean.getSku_id());
                            ez.add(e);
                        }
                    }
                    skuEntity.setSizes(ez);
                    ph = new PinnedHeaderSkuEntity(skuEntity);
                    adapter.getData().add(ph);
                }
            }
        }
    }

    /**
     * 将推荐补货单处理成统一格式
     */
    public static List<OpGoodsEntity> handleData(List<PurchaseDetailBean.PurchasesBean> purchases) {
        // Static and driven only by the response; emits one OpGoodsEntity per detail line, grouped
        // by color within each goods group.
        List<OpGoodsEntity> goodss = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean purchase : purchases) {
            List<PurchaseDetailBean.PurchasesBean.PurchaseBean> orders = purchase.getPurchase();
            // HashMap iteration order is unspecified, so colors may come out in any order; within
            // a color, details keep their response order.
            Map<String, List<PurchaseDetailBean.PurchasesBean.PurchaseBean>> colorMap = new HashMap<>();//根据colorId分组
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean goods : orders) {
                // Without a colon, the whole string becomes the grouping key.
                String colorId = goods.getProperties_name().split(":")[0];
                if (!colorMap.containsKey(colorId)) {
                    List<PurchaseDetailBean.PurchasesBean.PurchaseBean> list = new ArrayList<>();
                    list.add(goods);
                    colorMap.put(colorId, list);
                } else {
                    List<PurchaseDetailBean.PurchasesBean.PurchaseBean> list = colorMap.get(colorId);
                    list.add(goods);
                }
            }
            // showType marks position: 0 for the first line of each goods group, 1 for the first
            // line of each later color, and 2 for every other line. Example: color A with two
            // sizes followed by color B with one size gives 0, 2, 1.
            int type = 0;
            for (String key : colorMap.keySet()) {
                List<PurchaseDetailBean.PurchasesBean.PurchaseBean> colorGoodses = colorMap.get(key);
                if (null == colorGoodses) {
                    continue;
                }
                for (PurchaseDetailBean.PurchasesBean.PurchaseBean colorGoods : colorGoodses) {
                    OpGoodsEntity goods = new OpGoodsEntity();
                    goods.setSkuId(colorGoods.getSku_id());//sku_id
                    goods.setGid(purchase.getShops_goods_id());//商品id
                    // Negative quantities are clamped to 0.
                    goods.setQty(Math.max(colorGoods.getQuantity(), 0));//商品数量
                    goods.setPrice(colorGoods.getPrice());//商品价格
                    goods.setFavPrice(colorGoods.getPrice());//商品最新价格
                    // The item number is item_no alone, or item_no/s_item_no when a secondary
                    // number is present, e.g. "A100/B7".
                    if (StringUtils.isEmpty(purchase.getS_item_no())) {
                        goods.setItemNo(purchase.getItem_no());//商品货号
                    } else {
                        goods.setItemNo(String.format("%s/%s", purchase.getItem_no(), purchase.getS_item_no()));//商品货号
                    }
                    goods.setShowType(type);
                    String[] nameArr = colorGoods.getProperties_name().split(":");//颜色id:尺码id:颜色名称:尺码名称
                    if (nameArr.length == 4) {
                        // Ids are made distinct per goods by joining the digits: color id 12 with
                        // goods id 345 gives cid 12345.
                        goods.setCid(Long.parseLong(String.format("%s%s", nameArr[0], purchase.getShops_goods_id())));
                        goods.setSid(Long.parseLong(String.format("%s%s", nameArr[1], purchase.getShops_goods_id())));
                        goods.setColor(nameArr[2]);
                        goods.setSize(nameArr[3]);
                    }
                    goodss.add(goods);
                    type = 2;
                }
                type = 1;
            }
        }
        return goodss;
    }

    /**
     * 选中时间段
     */
    private void selectTime(TextView tv, ImageView iv) {
        // Resets all three tabs to the unselected color and hides every underline before
        // highlighting the chosen pair, so exactly one tab appears selected.
        mBinding.tv00.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tv01.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tv02.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        tv.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
        mBinding.ivLineShow1.setVisibility(View.GONE);
        mBinding.ivLineShow2.setVisibility(View.GONE);
        mBinding.ivLineShow3.setVisibility(View.GONE);
        iv.setVisibility(View.VISIBLE);
    }
}
