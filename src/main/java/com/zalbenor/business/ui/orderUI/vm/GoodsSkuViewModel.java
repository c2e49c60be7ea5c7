/*
 * Holds the data for editing one goods' colors, sizes, quantities and prices, which are kept
 * through SkuOldDao. The constructors fill the header fields, then on the executor either read
 * stored colors and sizes or fetch goods details, store them and read them back. getSkus then
 * builds both item lists on the handler and runs checkDefaultItem through AsyncAspect. While
 * registered, EventBus color, size and price events write to the dao and refresh both lists
 * against defaultItem, the selected color. Submitting checks the summed total of all shared goods
 * before it saves quantities, posts SkuCommitEvent and toggles ui.dismiss.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import com.frame.aop.AsyncAspect;
import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.LogUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.db.dao.SkuOldDao;
import com.zalbenor.data.db.dao.impl.SkuOldDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsDetailBean;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.share.GoodsShare;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑颜色尺码数量vm
 */
public class GoodsSkuViewModel extends NBaseViewModel {
    /**
     * Its dismiss flag is flipped rather than set to true, so observers must react to each change,
     * not to a particular value.
     */
    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * Set true when the detail request starts, and false once the lists are built or the request
     * fails.
     */
    public ObservableBoolean visiLoading = new ObservableBoolean(false);
    public ItemBinding<ColorItem> itemBindingColor = ItemBinding.of(1, R.layout.item_color);
    public ItemBinding<SizeItem> itemBindingSize = ItemBinding.of(1, R.layout.item_size);
    /**
     * Filled once by getSkus on the handler; refreshColor only replaces entities of existing items
     * and never adds or removes any.
     */
    public ObservableList<ColorItem> colorItems = new ObservableArrayList<>();
    /**
     * Holds every size of the goods; refreshSize enables only the sizes that the selected color
     * has rows for.
     */
    public ObservableList<SizeItem> sizeItems = new ObservableArrayList<>();
    public ObservableField<String> itemNo = new ObservableField<>("");
    public ObservableField<String> imgUrl = new ObservableField<>("");
    public ObservableField<String> price = new ObservableField<>("");
    //有时候从购物车进入，会有默认颜色
    private long colorId;

    /**
     * Updated from the detail response and shared through GoodsShare on submit.
     */
    private GoodsListBean.GoodsBean goods;
    /**
     * Null only when the first constructor got a null bean; most methods use it without a check.
     */
    private SkuOldDao dao;
    /**
     * Key for every dao query here; stays 0 when the bean is null.
     */
    private int goodsId;
    /**
     * With a null bean it returns after storing the color, so the lists stay empty and no dao work
     * is queued. Otherwise the stored rows are used when any color exists, and the network request
     * runs only when none does.
     */
    public GoodsSkuViewModel(Context context, GoodsListBean.GoodsBean bean, long color2Location) {
        super(context);
        this.colorId = color2Location;
        this.goods = bean;
        if (bean == null) return;

        goodsId = bean.getId();
        itemNo.set(bean.getItem_no());
        imgUrl.set(bean.getPic_url());
        // Example: lowest and highest both 1000 give one formatted price; 800 and 1200 give a
        // range of the two formatted values.
        if (bean.getLowest_price() == bean.getHighest_price()) {//同一个价格，直接显示一个价格
            price.set(String.format("价格：￥%s", AppHelper.formToPrice(bean.getLowest_price(), true)));
        } else {//不同的价格，显示价格区间
            price.set(String.format("价格：￥%s-%s", AppHelper.formToPrice(bean.getLowest_price(), true), AppHelper.formToPrice(bean.getHighest_price(), true)));
        }

        dao = SkuOldDaoImpl.instance();
        AppConfig.getExecutor().execute(() -> {
            //当前颜色设为选中,存过，不用再跑接口
            if (color2Location != 0) {
                // Unchecks this goods' colors before checking the requested one; swapping the two
                // calls would clear the new check.
                dao.updateColorToUnCheckByItemNo(goodsId);
                dao.updateColorCheck(color2Location, true);
            }
            //初始化数量
            dao.initQty(goodsId);
            //查询颜色和尺码
            List<SkuEntity> skuColorBeans = dao.getColorsWithQtyByItemNo(goodsId);
            List<SkuEntity> skuSizeBeans = dao.getSizesByItemNo(goodsId);
            // A non-empty color list means the details were stored earlier, so the network request
            // is skipped.
            if (skuColorBeans.size() > 0) {
                getSkus(skuColorBeans, skuSizeBeans);
            } else {
                getGoodsDetail();//详情接口
            }
        });
    }

    /**
     * 重置数量和价格后重新获取商品详情
     */
    public GoodsSkuViewModel(Context context, GoodsListBean.GoodsBean bean, long colorDefault, boolean type) {
        // Needs a non-null bean. Unlike the first constructor, it resets prices as well as
        // quantities and always refetches details instead of reading stored rows; the header
        // fields stay empty until the response arrives.
        super(context);
        this.goods = bean;
        this.colorId = colorDefault;
        goodsId = bean.getId();
        dao = SkuOldDaoImpl.instance();
        AppConfig.getExecutor().execute(() -> {
            //当前颜色设为选中,存过，不用再跑接口
            if (colorDefault != 0) {
                dao.updateColorToUnCheckByItemNo(goodsId);
                dao.updateColorCheck(colorDefault, true);//颜色设为选中
            }
            //初始化数量和价格
            dao.initQty(goodsId);
            dao.initPrice(goodsId);
            getGoodsDetail();
        });

    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Subscribes this instance so that colorSelect, sizeSelect and priceSelect receive posted
        // events; it must be paired with unregisterEventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the quantity reset from construction. dao is null only after a null bean, which
        // keeps goods.getId() from being reached then.
        if (dao != null)
            dao.initQty(goods.getId());
    }

    public class UIChangeObservable {
        public ObservableBoolean dismiss = new ObservableBoolean(false);

    }

    /**
     * 提交颜色
     */
    public BindingCommand submitCommand = new BindingCommand<>(() -> {
        // Adds this goods to the shared list first, so its own total is part of the check below.
        GoodsShare.instance().addGoodsBean(goods);
        //并且验证总价
        List<GoodsListBean.GoodsBean> goodsList = GoodsShare.instance().getGoodsList();
        // Sums each shared goods total. A negative result from any entry stops the loop and
        // becomes the total, which the check rejects. Example: 5000 and 3000 give 8000 and pass;
        // 5000 then -1 gives -1 and fails.
        long total = 0;
        for (GoodsListBean.GoodsBean b : goodsList) {
            int price = dao.calcGoodsTotalPrice(b.getId());

            if (price < 0) {
                total = price;
                break;
            }
            total += price;
        }
        LogUtils.d(total);
        // Rejects negative totals and totals of 99999999 or more; only after this check are
        // quantities saved, the refresh posted and the dismiss flag toggled.
        if (total < 0 || total >= 99999999) {
            showToast("订单金额超出1百万，无法添加商品");
            return;
        }

        dao.saveQty(goodsId);
        showToast("保存成功");
        EventBus.getDefault().post(new SkuCommitEvent());//提交后去刷新页面显示
        ui.dismiss.set(!ui.dismiss.get());
    });
    /**
     * Checks the event's color using the entity's own check flag, makes it defaultItem, and then
     * refreshes color totals and the sizes for that color. The dao work runs on whichever thread
     * posts the event.
     */
    @Subscribe
    public void colorSelect(ColorSelectEvent event) {
        //颜色选中
        dao.updateColorToUnCheckByItemNo(goodsId);
        dao.updateColorCheck(event.skuEntity.entity.get_id(), event.skuEntity.entity.isCheck());
        defaultItem = event.skuEntity;
        refreshColor();
        refreshSize();

    }

    /**
     * Writes the size quantity against the current defaultItem color, so defaultItem must already
     * be set by getSkus, checkDefaultItem or colorSelect.
     */
    @Subscribe
    public void sizeSelect(SizeSelectEvent event) {
        //尺码选中
        dao.updateSkuRelateQty(defaultItem.entity.get_id(), event.skuEntity.entity.get_id(), event.skuEntity.entity.getQty());
        refreshColor();
        refreshSize();
    }

    /**
     * Same flow as sizeSelect, but writes the size price for the selected color.
     */
    @Subscribe
    public void priceSelect(PriceSelectEvent event) {
        //价格选中
        dao.updateSkuRelatePrice(defaultItem.entity.get_id(), event.skuEntity.entity.get_id(), event.skuEntity.entity.getPrice());
        refreshColor();
        refreshSize();
    }

    /**
     * The selected color. getSkus sets it from the checked entity (the last checked one wins),
     * checkDefaultItem falls back to the first color, and colorSelect replaces it.
     */
    private ColorItem defaultItem;

    /**
     * 初始化颜色尺码列表
     */
    private void getSkus(List<SkuEntity> colorBeans, List<SkuEntity> sizeBeans) {
        // Appends to both lists on the handler without clearing them. Loading is cleared and
        // checkDefaultItem runs only after both lists are filled, because the default choice reads
        // colorItems.
        AppConfig.getHandler().post(() -> {
            for (SkuEntity colorBean : colorBeans) {
                ColorItem colorItem = new ColorItem(context, colorBean);
                if (colorBean.isCheck()) {
                    defaultItem = colorItem;
                }
                colorItems.add(colorItem);
            }
            for (SkuEntity sizeBean : sizeBeans) {
                sizeItems.add(new SizeItem(context, sizeBean));
            }
            visiLoading.set(false);
            checkDefaultItem();
        });
    }

    /**
     * Built once in the static initializer, before any instance can call checkDefaultItem.
     */
    private static JoinPoint.StaticPart checkDefaultItemPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Describes checkDefaultItem as a method-execution join point, so AsyncAspect receives its
        // signature.
        Factory factory = new Factory("GoodsSkuViewModel.java", GoodsSkuViewModel.class);
        checkDefaultItemPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "checkDefaultItem", "com.zalbenor.business.ui.orderUI.vm.GoodsSkuViewModel", "",
                        "", "", "void"), 268);
    }

    /**
     * 设置默认颜色，交给AsyncAspect异步执行
     */
    private void checkDefaultItem() {
        // Builds a join point, wraps _checkDefaultItemBody in CheckDefaultItemClosure with this
        // model, and hands it to AsyncAspect.doAsyncMethod instead of running the body inline.
        try {
            JoinPoint point = Factory.makeJP(checkDefaultItemPart, this, this);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] args = {this, point};
            aspect.doAsyncMethod(new CheckDefaultItemClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, passes through unwrapped.
            throw rethrow(throwable);
        }
    }

    static final void _checkDefaultItemBody(GoodsSkuViewModel model, JoinPoint point) {
        // With no checked color, the first color becomes the default; with no colors at all there
        // is no default and no size refresh.
        if (model.defaultItem == null) {
            if (model.colorItems.isEmpty()) return;
            model.defaultItem = model.colorItems.get(0);
            long idx = model.defaultItem.entity.get_id();
            // Marks the first color checked in the dao, then reads the stored default color back
            // so the item shows the dao's row.
            model.dao.updateColorCheck(idx, true);
            SkuEntity colorBean = model.dao.getDefaultColorByItemNo(model.goodsId);

            // Item updates and the size refresh are posted to the handler because this body is
            // handed off through AsyncAspect.
            AppConfig.getHandler().post(() -> model.defaultItem.setSkuEntity(colorBean));
        }

        AppConfig.getHandler().post(model::refreshSize);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Linear search by entity id that returns -1 when absent, and refreshColor skips that case.
     */
    private int getColorPosition(ObservableList<ColorItem> colors, SkuEntity sku) {
        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i).entity.get_id() == sku.get_id()) return i;
        }
        return -1;
    }

    /**
     * Same id search over the size items.
     */
    private int getSizePosition(ObservableList<SizeItem> sizes, SkuEntity sku) {
        for (int i = 0; i < sizes.size(); i++) {
            if (sizes.get(i).entity.get_id() == sku.get_id()) return i;
        }
        return -1;
    }

    /**
     * Re-reads colors with their quantities and swaps each matching item's entity in place; dao
     * colors that have no list item are ignored.
     */
    private void refreshColor() {
        List<SkuEntity> colorBeans = dao.getColorsWithQtyByItemNo(goodsId);
        for (SkuEntity bean : colorBeans) {
            int idx = getColorPosition(colorItems, bean);
            if (idx == -1) continue;
            colorItems.get(idx).setSkuEntity(bean);
        }
    }

    /**
     * Needs a non-null defaultItem. Sizes returned for the selected color are copied in and
     * enabled, and every other size gets quantity 0 and is disabled. Example: for sizes S, M and L
     * with rows only for M, S and L end at 0 and disabled.
     */
    private void refreshSize() {
        //取尺码要跟颜色编号对应，可能有些颜色是不一样的
        List<SkuEntity> sizeBeans = dao.getSizesWithQtyAndColor(goodsId, defaultItem.entity.get_id());
        for (SizeItem sizeItem : sizeItems) {
            boolean contain = false;
            for (SkuEntity sizeBean : sizeBeans) {
                if (sizeItem.entity.get_id() == sizeBean.get_id()) {
                    contain = true;
                    sizeItem.setSkuEntity(sizeBean);
                    sizeItem.selectEnable(true);
                    // Removing the matched row right before break keeps the iteration valid and
                    // shortens later scans.
                    sizeBeans.remove(sizeBean);//移除掉有数量的
                    break;
                }
            }
            if (!contain) {
                // Sets quantity 0 on the item's own entity object before reassigning it.
                SkuEntity sizeBean = sizeItem.entity;
                sizeBean.setQty(0);
                sizeItem.setSkuEntity(sizeBean);
                sizeItem.selectEnable(false);
            }
        }
    }

    /**
     * 拿商品信息
     */
    private void getGoodsDetail() {
        // The request is bound to lifecycle(). On error, only the loading flag is cleared, so the
        // lists stay empty.
        visiLoading.set(true);
        GoodsDetailBean.getGoodsDetail2(goodsId, new ResponseObserver<GoodsDetailBean>(lifecycle()) {
            @Override
            public void onSuccess(GoodsDetailBean bean) {
                itemNo.set(bean.getItem_no());
                imgUrl.set(bean.getPic_url());
                goods.setItem_no(bean.getItem_no());
                goods.setPic_url(bean.getPic_url());
                goods.setLowest_price(bean.getLowest_price());
                goods.setHighest_price(bean.getHighest_price());
                goods.setStatus(bean.getStatus());

                if (bean.getLowest_price() == bean.getHighest_price()) {//同一个价格，直接显示一个价格
                    price.set(String.format("价格：￥%s", AppHelper.formToPrice(bean.getLowest_price(), true)));
                } else {//不同的价格，显示价格区间
                    price.set(String.format("价格：￥%s-%s", AppHelper.formToPrice(bean.getLowest_price(), true), AppHelper.formToPrice(bean.getHighest_price(), true)));
                }
                // The dao writes run on the executor, while the lines after this block update
                // goods and the shared list at once without waiting for them.
                AppConfig.getExecutor().execute(() -> {
                    dao.addColors(bean.getColors(), bean.getItem_no(), goodsId);//存颜色
                    dao.addSizes(bean.getSizes(), bean.getItem_no(), goodsId);//存尺码
                    //智能设置颜色尺码是否关联
                    dao.smartSetColorSizeRelates(bean.getSkuStock(), goodsId);
                    //存会员价
                    dao.addVipPrices(bean.getSkuStock());
                    //当前颜色设为选中,存过，不用再跑接口
                    if (colorId != 0) {
                        // Applied after the colors are stored, so the row to check is already
                        // present.
                        dao.updateColorToUnCheckByItemNo(goodsId);
                        dao.updateColorCheck(colorId, true);
                    }

                    // Resets prices only; quantities were already reset by both constructors.
                    dao.initPrice(goodsId);

                    //查询颜色和尺码
                    List<SkuEntity> skuColorBeans = dao.getColorsWithQtyByItemNo(goodsId);
                    List<SkuEntity> skuSizeBeans = dao.getSizesByItemNo(goodsId);
                    getSkus(skuColorBeans, skuSizeBeans);
                });
                // Repeats the goods updates above (without status) before the shared entry is
                // replaced, if one exists.
                goods.setItem_no(bean.getItem_no());
                goods.setPic_url(bean.getPic_url());
                goods.setLowest_price(bean.getLowest_price());
                goods.setHighest_price(bean.getHighest_price());
                GoodsShare.instance().setGoodsBeanIfExist(goods);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                visiLoading.set(false);
            }
        });
    }

    /**
     * Shows imgUrl as it stands, which is still empty before the header fields are filled.
     */
    public BindingCommand checkPhoto = new BindingCommand<>(()-> {
        DialogUtils.createPicShowDialog(context,imgUrl.get()).show();
    });

}
