/*
 * Drives a replenishment screen that loads purchase records for today, yesterday or a picked range
 * and turns them into two shapes. getPurchases fetches the records for the range held in starttime
 * and endtime, then rebuilds the shared dao tables and GoodsShare, the header and color rows in
 * list for the adapter, and the flat order lines in selllist. addGoodsDb must run before initData,
 * because initData reads back what addGoodsDb stored. The one-key and by-goods commands clear that
 * shared state and then leave the screen.
 */
package com.zalbenor.business.ui.replenishment.history;

import android.app.Dialog;
import android.content.Context;

import androidx.databinding.ObservableBoolean;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.listener.OnSelectDateListenerAdapter;
import com.zalbenor.business.ui.replenishment.RepSkuActivity;
import com.zalbenor.business.util.PinnedHeaderSkuEntity;
import com.zalbenor.business.widget.CustomPickerDialog03;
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

public class ReplenishmentViewModel extends NBaseViewModel {
    /**
     * Flat adapter rows: one header row per goods, followed by one row per color that still has
     * stock.
     */
    private List<PinnedHeaderSkuEntity> list = new ArrayList<>();

    public ReplenishmentViewModel(Context context) {
        super(context);
    }

    public ReplenishmentAdapter adapter;

    /**
     * Each flag is flipped rather than set to true, so every change fires its observers, since
     * ObservableBoolean notifies only when the value differs.
     */
    public static class UIChangeObservable {
        public ObservableBoolean selectTime = new ObservableBoolean(false);//选择时间
        public ObservableBoolean showEmpty = new ObservableBoolean(false);
        public ObservableBoolean refreshComplete = new ObservableBoolean(false);
        public ObservableBoolean finish = new ObservableBoolean(false);
    }

    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * Show which of the three range tabs (today, yesterday, custom) is active; exactly one is set
     * true by each range command.
     */
    public ObservableBoolean lineShow1 = new ObservableBoolean(true);
    public ObservableBoolean lineShow2 = new ObservableBoolean(false);
    public ObservableBoolean lineShow3 = new ObservableBoolean(false);

    /**
     * Range strings sent to the purchases request, written by the range commands before each
     * fetch.
     */
    private String starttime = "";
    private String endtime = "";
    /**
     * Order lines built by handleData and posted by oneKeyCreateCommand; reset to empty whenever a
     * fetch returns no data or fails.
     */
    public List<OpGoodsEntity> selllist = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Loads today's range as soon as the screen is created.
        todayCommand.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared sku tables and goods list so rows from this screen do not outlive it.
        dao.delete();
        GoodsShare.instance().clear();
    }

    /**
     * 今天
     */
    public BindingCommand todayCommand = new BindingCommand(() -> {
        lineShow1.set(true);
        lineShow2.set(false);
        lineShow3.set(false);
        // Flipping selectTime signals the view that a tab was chosen.
        ui.selectTime.set(!ui.selectTime.get());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        String format = df.format(new Date());
        long currentTimeMillis = System.currentTimeMillis();
        // Formatting to a date-only string and parsing it back truncates now to local midnight; if
        // parsing fails, the current time is used unchanged.
        try {
            currentTimeMillis = df.parse(format).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Requests the range from midnight to the next midnight, 86,400,000 ms later.
        getPurchases(currentTimeMillis, currentTimeMillis + 24 * 60 * 60 * 1000);
    });

    /**
     * 昨天
     */
    public BindingCommand yesterdayCommand = new BindingCommand(() -> {
        lineShow1.set(false);
        lineShow2.set(true);
        lineShow3.set(false);
        ui.selectTime.set(!ui.selectTime.get());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        String today = df.format(new Date());
        long currentTimeMillis = System.currentTimeMillis();
        try {
            currentTimeMillis = df.parse(today).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Requests the range from the previous midnight up to this midnight.
        getPurchases(currentTimeMillis - 24 * 60 * 60 * 1000, currentTimeMillis);
    });

    /**
     * 自定义
     */
    public BindingCommand defindDayCommand = new BindingCommand(() -> {
        lineShow1.set(false);
        lineShow2.set(false);
        lineShow3.set(true);
        ui.selectTime.set(!ui.selectTime.get());
        // The picker is built once and reused; its listener stores the chosen range strings and
        // fetches with a loading dialog.
        if (this.pickerDialog == null) {
            pickerDialog = new CustomPickerDialog03(context);
            this.pickerDialog.setDatePickerListener(new OnSelectDateListenerAdapter() {
                @Override
                public void onSelectTime(String start, String end) {
                    starttime = start;
                    endtime = end;
                    getPurchases(false);
                }
            });
        }
        this.pickerDialog.show();
    });

    public BindingCommand showHistoryCommand = new BindingCommand(() -> {
        startActivity(RepHistoryActivity.class);
    });

    /**
     * 一键补货
     */
    public BindingCommand oneKeyCreateCommand = new BindingCommand(() -> {
        // Clears the local state before handing selllist to the event listeners and closing the
        // screen.
        this.dao.delete();
        GoodsShare.instance().clear();
        EventBus.getDefault().post(new HomeEvent.OneOrderEvent(selllist));
        ui.finish.set(!ui.finish.get());
    });

    /**
     * 按货补货
     */
    public BindingCommand cancelCommand = new BindingCommand(() -> {
        // Clears the local state, opens the by-goods replenishment screen, then closes this one.
        this.dao.delete();
        GoodsShare.instance().clear();
        startActivity(RepSkuActivity.class);
        ui.finish.set(!ui.finish.get());
    });

    public BindingCommand onRefreshCommand = new BindingCommand(() -> getPurchases(true));

    private CustomPickerDialog03 pickerDialog;

    private void getPurchases(boolean refresh) {
        Dialog d = null;
        // Pull-to-refresh (refresh true) gets no loading dialog; range changes do.
        if (!refresh) d = loadingDialog();
        PurchaseDetailBean.getPurchases(starttime, endtime, new ResponseObserver<List<PurchaseDetailBean.PurchasesBean>>(lifecycle(), d) {
            @Override
            public void onSuccess(List<PurchaseDetailBean.PurchasesBean> data) {
                // Every earlier result is discarded first, so the dao, GoodsShare and list hold
                // only this response.
                ui.refreshComplete.set(!ui.refreshComplete.get());
                list.clear();
                dao.delete();
                GoodsShare.instance().clear();
                if (data.size() > 0) {
                    ui.showEmpty.set(false);
                    // Order matters: addGoodsDb fills the dao and GoodsShare, and initData then
                    // reads them to build list.
                    addGoodsDb(data);
                    initData();
                    selllist = handleData(data);
                    adapter.setNewInstance(list);
                    adapter.notifyDataSetChanged();
                } else {
                    ui.showEmpty.set(true);
                    selllist = new ArrayList<>();
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(ResponseThrowable e) {
                // On failure the empty view shows and selllist is emptied, but list and the dao
                // keep the previous result.
                ui.refreshComplete.set(!ui.refreshComplete.get());
                ui.showEmpty.set(true);
                selllist = new ArrayList<>();
                showMessage(e.message);
            }
        });
    }


    private void getPurchases(long starttime, long endtime) {
        // Converts the millisecond bounds to minute-precision strings, so local midnight is sent
        // as 00:00.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
        this.starttime = formatter.format(new Date(starttime));
        this.endtime = formatter.format(new Date(endtime));
        getPurchases(false);
    }

    public SkuOldDao dao = SkuOldDaoImpl.instance();

    /**
     * 添加到数据库和share
     */
    private void addGoodsDb(List<PurchaseDetailBean.PurchasesBean> b) {
        List<GoodsListBean.GoodsBean> sg = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean gb : b) {
            List<PurchaseDetailBean.PurchasesBean.PurchaseBean> pb = gb.getPurchase();
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean pbb : pb) {
                // properties_name is read as colorId:colorName order below, split into four parts:
                // color id, size id, color name, size name. For example, "12:34:Red:M" stores
                // color 12 named Red and size 34 named M.
                String[] split = pbb.getProperties_name().split(":");
                int i = split.length;
                // Entries that do not split into exactly four parts are skipped, but their goods
                // still get an entry in GoodsShare.
                if (i != 4) continue;
                dao.addColor(Integer.parseInt(split[0]), split[2], gb.getShops_goods_id(), gb.getItem_no());
                dao.addSize(Integer.parseInt(split[1]), split[3], gb.getShops_goods_id(), gb.getItem_no());
                dao.addColorSizeRelate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), pbb.getQuantity(), pbb.getSku_id(), 0, gb.getShops_goods_id());
                //价格存放在vip价格表
                dao.autoAddVipPrice(pbb.getSku_id(), 0, 0);
            }
            // Only the item number and goods id are carried into GoodsShare; initData rebuilds the
            // headers from these.
            GoodsListBean.GoodsBean s = new GoodsListBean.GoodsBean();
            s.setItem_no(gb.getItem_no());
            s.setId(gb.getShops_goods_id());
            sg.add(s);
        }
        GoodsShare.instance().setGoodsBeans(sg);
    }

    /**
     * Builds list in display order: one header per goods, then one color row per color with
     * quantity above zero, each holding only its sizes with quantity above zero. A color whose
     * sizes are all zero still gets a row with an empty size list.
     */
    private void initData() {
        for (GoodsListBean.GoodsBean bean : GoodsShare.instance().getGoodsList()) {
            PinnedHeaderSkuEntity.SpuEntity spu = new PinnedHeaderSkuEntity.SpuEntity();
            spu.setItemNo(String.valueOf(bean.getItem_no()));
            spu.setId(bean.getId());
            PinnedHeaderSkuEntity skuEntityEntity = new PinnedHeaderSkuEntity(spu);
            //不支持删除
            skuEntityEntity.setDelable(false);
            list.add(skuEntityEntity);
            List<SkuEntity> colors = dao.getColorsWithQtyByItemNo(bean.getId());
            for (SkuEntity color : colors) {
                if (color.getQty() <= 0) continue;
                List<SkuEntity> sizes = dao.getSizesWithQtyAndColor(bean.getId(), color.get_id());
                PinnedHeaderSkuEntity.SkuEntity s = new PinnedHeaderSkuEntity.SkuEntity();
                s.setName(color.getName());
                List<PinnedHeaderSkuEntity.SkuEntity> skuList = new ArrayList<>();
                for (SkuEntity skuEntity : sizes) {
                    if (skuEntity.getQty() <= 0) continue;
                    PinnedHeaderSkuEntity.SkuEntity sku = new PinnedHeaderSkuEntity.SkuEntity();
                    sku.setName(skuEntity.getName());
                    sku.setQty(skuEntity.getQty());
                    sku.setSkuId(skuEntity.getSku_id());
                    skuList.add(sku);
                }
                s.setSizes(skuList);
                PinnedHeaderSkuEntity skuEntityEntitySku = new PinnedHeaderSkuEntity(s);
                list.add(skuEntityEntitySku);
            }
        }

    }

    /**
     * Flattens every purchase into an order line. Lines are grouped by color id; HashMap key order
     * is unspecified, so the color groups need not follow the input order.
     */
    public static List<OpGoodsEntity> handleData(List<PurchaseDetailBean.PurchasesBean> data) {
        List<OpGoodsEntity> l = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean ga : data) {
            List<PurchaseDetailBean.PurchasesBean.PurchaseBean> pa = ga.getPurchase();
            //同色相邻排序一下显示
            Map<String, List<PurchaseDetailBean.PurchasesBean.PurchaseBean>> map = new HashMap<>();
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean pv : pa) {
                String p = pv.getProperties_name().split(":")[0];
                if (!map.containsKey(p)) {
                    List<PurchaseDetailBean.PurchasesBean.PurchaseBean> ll = new ArrayList<>();
                    ll.add(pv);
                    map.put(p, ll);
                } else map.get(p).add(pv);
            }

            //和后台对接的opEntity可以是商品可以是色，自动判断
            int type = 0;
            // showType marks position: 0 for the first kept line of a goods, 1 for the first line
            // of each later color, and 2 for the other lines. For example, red(a, b) then blue(c)
            // gives a=0, b=2, c=1, though the map may visit blue first.
            for (String color : map.keySet()) {
                List<PurchaseDetailBean.PurchasesBean.PurchaseBean> pl = map.get(color);
                for (PurchaseDetailBean.PurchasesBean.PurchaseBean pva : pl) {
                    OpGoodsEntity og = new OpGoodsEntity();
                    // Like addGoodsDb, a properties_name with fewer than four parts is skipped.
                    String[] sp = pva.getProperties_name().split(":");
                    // A skipped line leaves type unchanged, so the next kept line takes the
                    // marker.
                    if (sp.length < 4) continue;
                    og.setSkuId(pva.getSku_id());
                    og.setGid(ga.getShops_goods_id());
                    // Color and size ids are made unique per goods by appending the goods id as
                    // digits; color "12" with goods id 345 gives 12345.
                    og.setCid(Long.parseLong(String.format("%s%s", sp[0], ga.getShops_goods_id())));
                    og.setSid(Long.parseLong(String.format("%s%s", sp[1], ga.getShops_goods_id())));
                    og.setColor(sp[2]);
                    og.setSize(sp[3]);
                    // Negative quantities are clamped to 0.
                    og.setQty(Math.max(pva.getQuantity(), 0));
                    og.setPrice(pva.getPrice());
                    og.setFavPrice((pva.getPrice()));
                    // When a secondary item number exists, the shown number becomes
                    // "item/secondary".
                    if (StringUtils.isEmpty(ga.getS_item_no())) og.setItemNo(ga.getItem_no());
                    else og.setItemNo(String.format("%s/%s", ga.getItem_no(), ga.getS_item_no()));
                    og.setShowType(type);
                    l.add(og);
                    type = 2;
                }
                type = 1;
            }
        }
        return l;
    }

}
