/*
 * Loads purchase records for a chosen date range and turns them into two outputs: a pinned-header
 * list for the adapter, and a list of OpGoodsEntity for the one-key order. The today, yesterday
 * and custom commands (or a DateEvent) set the range strings and call getPurchases. On success,
 * each purchase line is written into the shared SKU DAO and GoodsShare, then read back by initData
 * to build the rows. UI flags are flipped rather than set, so every action fires a change. The
 * adapter field must be assigned by the view before a non-empty result arrives.
 */
package com.zalbenor.business.ui.replenishmentUI.vm;

import android.app.Dialog;
import android.content.Context;

import androidx.databinding.ObservableBoolean;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.ui.replenishment.RepSkuActivity;
import com.zalbenor.business.ui.replenishmentUI.HistoryRepActivity;
import com.zalbenor.business.ui.replenishmentUI.ReplenishmentAdapter;
import com.zalbenor.business.util.PinnedHeaderSkuEntity;
import com.zalbenor.business.widget.CustomPickerDialog02;
import com.zalbenor.data.db.dao.SkuOldDao;
import com.zalbenor.data.db.dao.impl.SkuOldDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.PurchaseDetailBean;
import com.zalbenor.data.share.GoodsShare;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReplenishmentViewModel extends NBaseViewModel {
    public ReplenishmentAdapter adapter;

    /**
     * Rows for the adapter: one header row per goods, each followed by one row per color with
     * positive quantity. Cleared and rebuilt on each successful fetch.
     */
    private List<PinnedHeaderSkuEntity> list = new ArrayList<>();
    /**
     * Flags the view observes; each is toggled, so the view should react to any change, not to
     * true or false.
     */
    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * 日期选择滑动条选择
     */
    public ObservableBoolean lineShow1 = new ObservableBoolean(true);
    /**
     * Together with lineShow1, exactly one is true after any date command, marking which tab
     * (today, yesterday, custom) is active.
     */
    public ObservableBoolean lineShow2 = new ObservableBoolean(false);
    public ObservableBoolean lineShow3 = new ObservableBoolean(false);

    /**
     * 起始结束日期
     */
    private String starttime = "";

    /**
     * Both range strings are sent to the server as given; they stay empty until a date command or
     * DateEvent fills them.
     */
    private String endtime = "";
    /**
     * 一键开单所传递的OpGoodsEntity列表
     */
    public List<OpGoodsEntity> selllist = new ArrayList<>();

    public ReplenishmentViewModel(Context application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Loads today's purchases as soon as the screen is created.
        todayCommand.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The DAO and GoodsShare are shared stores, so they are emptied here so that this screen's
        // data does not outlive it.
        dao.delete();
        GoodsShare.instance().clear();
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void selectTime(DateEvent event) {
        this.starttime = event.startTime;
        this.endtime = event.endTime;
        getPurchases(false);
    }


    /**
     * 当天
     */
    public BindingCommand todayCommand = new BindingCommand<>(() -> {
        lineShow1.set(true);
        lineShow2.set(false);
        lineShow3.set(false);
        ui.selectTime.set(!ui.selectTime.get());

        // Formatting to date only and parsing back truncates now to local midnight; at 15:30,
        // startTime becomes 00:00 of today. If parsing fails, startTime keeps the current time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        String timeStr = sdf.format(new Date());
        long startTime = System.currentTimeMillis();
        long endTime;
        try {
            startTime = sdf.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // End is exactly 86,400,000 ms later, i.e. the next midnight on a normal day.
        endTime = startTime + 24 * 3600 * 1000;
        getPurchases(startTime, endTime);
    });
    /**
     * 昨天
     */
    public BindingCommand yesterdayCommand = new BindingCommand<>(() -> {
        lineShow1.set(false);
        lineShow2.set(true);
        lineShow3.set(false);
        ui.selectTime.set(!ui.selectTime.get());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        String timeStr = sdf.format(new Date());
        long endTime = System.currentTimeMillis();
        long startTime;
        try {
            // Today's midnight becomes the end of the range, and the start is 24 hours earlier,
            // covering all of yesterday.
            endTime = sdf.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startTime = endTime - 24 * 3600 * 1000;
        getPurchases(startTime, endTime);
    });

    private CustomPickerDialog02 pickerDialog;
    /**
     * 自定义
     */
    public BindingCommand defindDayCommand = new BindingCommand<>(() -> {
        lineShow1.set(false);
        lineShow2.set(false);
        lineShow3.set(true);
        ui.selectTime.set(!ui.selectTime.get());

        // The picker is built once and reused on later taps.
        if (pickerDialog == null) {
            pickerDialog = new CustomPickerDialog02(context);
        }

        pickerDialog.show();

    });

    /**
     * 历史进货单
     */
    public BindingCommand showHistoryCommand = new BindingCommand<>(() ->
            startActivity(HistoryRepActivity.class));

    /**
     * 一键开单
     */
    public BindingCommand oneKeyCreateCommand = new BindingCommand<>(() -> {
        //创建新订单时清空数据库
        this.dao.delete();
        // selllist is a separate list, so clearing the stores does not empty what is posted next.
        GoodsShare.instance().clear();
        // Subscribers receive the OpGoodsEntity list built by handleData for the last fetch, then
        // the flag asks the view to finish.
        EventBus.getDefault().post(new SkuEvent.OneOrderEvent(selllist));
        ui.finish.set(!ui.finish.get());
    });

    /**
     * 取消
     */
    public BindingCommand cancelCommand = new BindingCommand<>(() -> {
        // Same store reset as one-key, but it opens RepSkuActivity instead of posting an order.
        this.dao.delete();
        GoodsShare.instance().clear();
        startActivity(RepSkuActivity.class);
        ui.finish.set(!ui.finish.get());
    });

    /**
     * 刷新
     */
    public BindingCommand onRefreshCommand = new BindingCommand<>(() ->
            getPurchases(true));
    /**
     * Shared DAO instance; this class deletes its contents on destroy, cancel, one-key and every
     * successful fetch.
     */
    public SkuOldDao dao = SkuOldDaoImpl.instance();

    /**
     * 查询进货单
     * isRefresh=true为下拉刷新
     */
    private void getPurchases(boolean isRefresh) {
        Dialog dialog = null;
        // Pull-to-refresh passes a null dialog because the refresh indicator already shows
        // progress.
        if (!isRefresh) dialog = loadingDialog();
        PurchaseDetailBean.getPurchases(starttime, endtime, new ResponseObserver<List<PurchaseDetailBean.PurchasesBean>>(lifecycle(), dialog) {
            @Override
            public void onSuccess(List<PurchaseDetailBean.PurchasesBean> purchase) {
                // Toggled on both success and error so the refresh indicator always stops.
                ui.refreshComplete.set(!ui.refreshComplete.get());
                list.clear();
                // Old rows are removed before rebuilding, so results from a previous range do not
                // mix with the new ones.
                dao.delete();
                GoodsShare.instance().clear();
                if (purchase.size() > 0) {
                    //可以查询到进货单
                    ui.showEmpty.set(false);
                    // Order matters: addGoodsDb fills the DAO and GoodsShare, and initData reads
                    // both back to build list.
                    addGoodsDb(purchase);//添加进数据库
                    initData();//初始化sku本地数据
                    selllist = handleData(purchase);//初始化一键开单所传递的数据
                    adapter.setNewInstance(list);
                    adapter.notifyDataSetChanged();
                } else {
                    selllist = new ArrayList<>();
                    // The adapter may not be set yet on this path, hence the check; list was
                    // already cleared above.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    ui.showEmpty.set(true);
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
                ui.refreshComplete.set(!ui.refreshComplete.get());
                // Reset so that one-key ordering after a failed fetch posts nothing stale.
                selllist = new ArrayList<>();
                ui.showEmpty.set(true);
                showToast(e.message);
            }
        });
    }

    /**
     * 初始化起始结束日期
     */
    private void getPurchases(long startTime, long endTime) {
        // Minute precision: a midnight start is formatted as that date followed by 00:00.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
        starttime = sdf.format(new Date(startTime));
        endtime = sdf.format(new Date(endTime));
        getPurchases(false);
    }

    /**
     * 进货单数据添加进数据库
     */
    private void addGoodsDb(List<PurchaseDetailBean.PurchasesBean> purchase) {
        List<GoodsListBean.GoodsBean> goodsBeans = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean p : purchase) {
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean pp : p.getPurchase()) {
                String property_name = pp.getProperties_name();
                // The split is read as colorId:sizeId:colorName:sizeName; only lines with exactly
                // four parts are stored. A non-numeric id makes Integer.parseInt throw
                // NumberFormatException.
                String[] attrIds = property_name.split(":");
                if (attrIds.length == 4) {
                    dao.addColor(Integer.parseInt(attrIds[0]), attrIds[2], p.getShops_goods_id(), p.getItem_no());
                    dao.addSize(Integer.parseInt(attrIds[1]), attrIds[3], p.getShops_goods_id(), p.getItem_no());
                    // Links the color and size ids of this line to its sku id and quantity within
                    // the goods.
                    dao.addColorSizeRelate(Integer.parseInt(attrIds[0]), Integer.parseInt(attrIds[1]),
                            pp.getQuantity(), pp.getSku_id(), 0, pp.getQuantity(), p.getShops_goods_id());
                    //添加price=0,fav_price=0的Vip价格
                    dao.autoAddVipPrice(pp.getSku_id(), 0, 0);
                }
            }
            // One goods entry is added per purchase even if none of its lines had four parts, so
            // its header row still appears.
            GoodsListBean.GoodsBean goodsBean = new GoodsListBean.GoodsBean();
            goodsBean.setItem_no(p.getItem_no());
            goodsBean.setId(p.getShops_goods_id());
            goodsBeans.add(goodsBean);
        }
        GoodsShare.instance().setGoodsBeans(goodsBeans);
    }

    /**
     * 初始化sku本地数据
     */
    private void initData() {
        // Walks goods in GoodsShare order: a header row per goods, then a row per color with
        // quantity above zero, holding only its sizes with quantity above zero.
        List<GoodsListBean.GoodsBean> goodsDbs = GoodsShare.instance().getGoodsList();
        for (GoodsListBean.GoodsBean goodsDb : goodsDbs) {
            PinnedHeaderSkuEntity.SpuEntity spuEntity = new PinnedHeaderSkuEntity.SpuEntity();
            spuEntity.setItemNo(String.valueOf(goodsDb.getItem_no()));
            spuEntity.setId(goodsDb.getId());
            PinnedHeaderSkuEntity itemEntity = new PinnedHeaderSkuEntity(spuEntity);//item
            // Header rows are marked not deletable.
            itemEntity.setDelable(false);
            list.add(itemEntity);
            List<SkuEntity> in = dao.getColorsWithQtyByItemNo(goodsDb.getId());
            for (SkuEntity item : in) {
                if (item.getQty() > 0) {
                    List<SkuEntity> out = dao.getSizesWithQtyAndColor(goodsDb.getId(), item.get_id());
                    PinnedHeaderSkuEntity.SkuEntity s = new PinnedHeaderSkuEntity.SkuEntity();
                    s.setName(item.getName());
                    List<PinnedHeaderSkuEntity.SkuEntity> cityKids = new ArrayList<>();
                    for (SkuEntity entity : out) {
                        if (entity.getQty() > 0) {
                            PinnedHeaderSkuEntity.SkuEntity s1 = new PinnedHeaderSkuEntity.SkuEntity();
                            s1.setName(entity.getName());
                            s1.setQty(entity.getQty());
                            s1.setSkuId(entity.getSku_id());
                            cityKids.add(s1);
                        }
                    }
                    s.setSizes(cityKids);
                    PinnedHeaderSkuEntity pro = new PinnedHeaderSkuEntity(s);
                    list.add(pro);
                }
            }
        }
    }

    /**
     * 由进货单数据生成一键开单类型
     *
     * @return 一键开单所传递的OpGoodsEntity列表
     */
    public static List<OpGoodsEntity> handleData(List<PurchaseDetailBean.PurchasesBean> purchase) {
        List<OpGoodsEntity> opGoodsEntities = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean p : purchase) {
            List<PurchaseDetailBean.PurchasesBean.PurchaseBean> list = p.getPurchase();
            Map<String, List<PurchaseDetailBean.PurchasesBean.PurchaseBean>> purchaseBeans = new HashMap<>();
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean item : list) {
                String property_name = item.getProperties_name();
                String[] attrIds = property_name.split(":");
                // Lines with fewer than four ':' parts are skipped, as in addGoodsDb.
                if (attrIds.length < 4) continue;
                String colorId = attrIds[0];
                if (!purchaseBeans.containsKey(colorId)) {
                    List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchase_new = new ArrayList<>();
                    purchase_new.add(item);
                    purchaseBeans.put(colorId, purchase_new);
                } else {
                    //如果当前key存在，则把元素加入列表中
                    List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchase_new = purchaseBeans.get(colorId);
                    purchase_new.add(item);
                }
            }

            // Declared per purchase, so it restarts at 0 for each goods. Example: color A with two
            // sizes and color B with one gives A1=0, A2=2, B1=1.
            int showType = 0;//第一种颜色首条showType=0,其后颜色首条showType=1,同一颜色的后续条目showType=2
            for (String key : purchaseBeans.keySet()) {
                List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchase_new = purchaseBeans.get(key);
                for (PurchaseDetailBean.PurchasesBean.PurchaseBean purchaseBean : purchase_new) {
                    OpGoodsEntity opGoodsEntity = new OpGoodsEntity();
                    String property_name = purchaseBean.getProperties_name();
                    String[] attrIds = property_name.split(":");
                    opGoodsEntity.setSkuId(purchaseBean.getSku_id());
                    opGoodsEntity.setGid(p.getShops_goods_id());
                    // Ids are built by joining digits: color "12" and goods id 345 give cid 12345.
                    // A result too long for a long, or non-numeric text, makes Long.parseLong
                    // throw.
                    opGoodsEntity.setCid(Long.parseLong(String.format("%s%s", attrIds[0], p.getShops_goods_id())));
                    opGoodsEntity.setSid(Long.parseLong(String.format("%s%s", attrIds[1], p.getShops_goods_id())));
                    opGoodsEntity.setColor(attrIds[2]);
                    opGoodsEntity.setSize(attrIds[3]);
                    // Negative quantities are clamped to 0.
                    opGoodsEntity.setQty(Math.max(purchaseBean.getQuantity(), 0));
                    opGoodsEntity.setPrice(purchaseBean.getPrice());
                    // The discounted price starts equal to the list price.
                    opGoodsEntity.setFavPrice(purchaseBean.getPrice());
                    // With a non-empty secondary item number, the shown item number becomes
                    // item_no/s_item_no.
                    if (StringUtils.isEmpty(p.getS_item_no())) {
                        opGoodsEntity.setItemNo(p.getItem_no());
                    } else {
                        opGoodsEntity.setItemNo(String.format("%s/%s", p.getItem_no(), p.getS_item_no()));
                    }
                    opGoodsEntity.setShowType(showType);
                    opGoodsEntities.add(opGoodsEntity);
                    showType = 2;
                }
                showType = 1;
            }
        }
        return opGoodsEntities;
    }

    /**
     * Each flag is used only as a change signal: the view watches for toggles, not values.
     */
    public static class UIChangeObservable {
        public ObservableBoolean selectTime = new ObservableBoolean(false);
        public ObservableBoolean showEmpty = new ObservableBoolean(false);
        public ObservableBoolean refreshComplete = new ObservableBoolean(false);
        public ObservableBoolean finish = new ObservableBoolean(false);
    }
}
