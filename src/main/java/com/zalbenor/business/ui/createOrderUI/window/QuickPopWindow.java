/*
 * Pops up a centered dialog for quick-creating a goods item, or for adding new colors and sizes to
 * an existing one, from an item number, a sale price and editable color and size grids. The bill
 * mode read from ConfigShare decides the layout: modes 1 and 3 get editable grids with add and
 * template footers, and any other mode gets one fixed uniform color and size. On the add button,
 * the input is validated and priced in cents, and createLocalGoods builds the color × size SKU
 * list. createGoods then sends the request and stores the returned goods and SKUs locally.
 * resetViewWithDismiss posts a SkuEvent.QuickEvent and closes. Callers construct it, may call
 * setEditData in edit mode, then toggleAtLocation.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.gson.GsonFactory;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseListener;
import com.zalbenor.business.base.NBaseLoadingDialog;
import com.zalbenor.business.databinding.PopuQuickGoodsBinding;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.CashierInputFilter2;
import com.zalbenor.business.util.ChatInputFilter;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.SkuDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.entity.params.GoodsParams;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.GoodsQuickBean;
import com.zalbenor.data.model.GoodsSpecBean;
import com.zalbenor.data.model.GoodsStockBean;
import com.zalbenor.data.model.QuickSpecBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Popup plus NBaseListener hooks; the base class calls initAttributes and initViews from
 * createPopup, and initViews runs initParam, initData and initViewObservable in that order because
 * each needs what the previous one set up.
 */
public class QuickPopWindow extends BaseCustomPopup implements NBaseListener {
    private PopuQuickGoodsBinding mBinding;
    private Dialog loadDialog;
    /**
     * Text color resolved once in initParam and used for editable item-number and price fields.
     */
    private int GRAY3;
    /**
     * Bill mode from ConfigShare; 1 and 3 enable the color/size grids, any other value falls back
     * to the single uniform color and size.
     */
    private int mode;
    /**
     * Which template picker is open, COLOR_SELECT or SIZE_SELECT; the confirm button reads it to
     * know which grid to replace, and -1 matches neither.
     */
    private int currentType = -1;
    /**
     * True when adding specs to an existing item: item number and price are locked, template
     * footers are omitted and validation compares against the loaded counts.
     */
    private boolean isEdit;
    /**
     * Grid item counts (loaded entries plus footers) recorded by setEditData; the add button
     * treats unchanged counts as nothing added.
     */
    private int tempColorLength;
    private int tempSizeLength;

    /**
     * Both grids hold text entries followed by footer entries; several checks rely on the footers
     * being the last items.
     */
    private BaseQuickAdapter<QuickModeBean, BaseViewHolder> mColorsAdapter;
    private BaseQuickAdapter<QuickModeBean, BaseViewHolder> mSizesAdapter;
    /**
     * Footer entries kept so they can be re-appended after a grid is rebuilt from a template or
     * from stored SKUs.
     */
    private List<QuickModeBean> mColorFooterData;
    private List<QuickModeBean> mSizeFooterData;
    private List<GoodsSpecBean> colors;
    private List<GoodsSpecBean> sizes;
    /**
     * Output buffers reused by createLocalGoods across calls; they are cleared and refilled each
     * time.
     */
    private List<GoodsStockBean> skuStock;
    private List<String> qvList;
    /**
     * Templates parsed in select; their order matches qvList, so the picker's selected index
     * addresses this list.
     */
    private List<QuickSpecBean> quickList;

    /**
     * createPopup must run after isEdit is set, because the init callbacks it triggers read
     * isEdit.
     */
    public QuickPopWindow(Context context, boolean isEdit) {
        super(context);
        this.isEdit = isEdit;
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_quick_goods);
        // Width is three quarters of the screen; integer division runs first, e.g. 1080 / 4 * 3 =
        // 810.
        setWidth(PixelUtil.getScreenW() / 4 * 3);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setDimValue(0.2f);
    }

    @Override
    protected void initViews(View view) {
        // Binds the inflated layout; every later step uses mBinding, so this must come first.
        mBinding = DataBindingUtil.bind(view);

        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {
        loadDialog = new NBaseLoadingDialog(getContext());
        GRAY3 = AppConfig.get_resource().getColor(R.color.text_gray_3);

        // Mode is read once per popup, so a mode change only shows in a newly built popup.
        mode = ConfigShare.instance().getBillMode();
    }

    @Override
    public void initData() {
        // Initial price filter; setEtPrice replaces it when a price is filled in programmatically.
        mBinding.etSalePrice.setFilters(new InputFilter[]{new CashierInputFilter2()});

        //颜色
        mColorsAdapter = getQuickAdapter(R.layout.item_quick);
        // Two-column grids for colors and sizes, each with its own adapter from getQuickAdapter.
        mBinding.rvGoodsColors.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.rvGoodsColors.setAdapter(mColorsAdapter);

        //尺码
        mSizesAdapter = getQuickAdapter(R.layout.item_quick);
        mBinding.rvGoodsSize.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.rvGoodsSize.setAdapter(mSizesAdapter);

        // Title depends on mode and isEdit; mode 1 edits colors and sizes, mode 3 only colors per
        // its title, other modes always show the quick-add title.
        if (mode == 1) {
            mBinding.tvQuickTitle.setText(isEdit ? "添加颜色尺码" : "快速添加商品");
        } else if (mode == 3) {
            mBinding.tvQuickTitle.setText(isEdit ? "添加颜色" : "快速添加商品");
        } else {
            mBinding.tvQuickTitle.setText("快速添加商品");
        }
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(v -> dismiss());
        mBinding.ivItemnoClear.setOnClickListener(v -> mBinding.etItemNo.setText(""));
        mBinding.ivPriceClear.setOnClickListener(v -> mBinding.etSalePrice.setText(""));
        mBinding.tvCancel.setOnClickListener(v -> mBinding.llPickerLayout.setVisibility(View.GONE));
        // Grid modes get footers; the else branch seeds one fixed text entry in each grid and
        // hides both rows.
        if (mode == 1 || mode == 3) {
            //颜色尺码
            mColorFooterData = new ArrayList<>();
            mSizeFooterData = new ArrayList<>();
            mColorFooterData.add(new QuickModeBean("添加颜色", QuickModeBean.COLOR_ADD));
            mSizeFooterData.add(new QuickModeBean("添加尺码", QuickModeBean.SIZE_ADD));
            // New items also get a template footer and a 20-character limit on the item number;
            // edit mode has only the add footer, so a grid with nothing added holds one footer.
            if (!isEdit) {
                mColorFooterData.add(new QuickModeBean("选择模板", QuickModeBean.COLOR_SELECT));
                mSizeFooterData.add(new QuickModeBean("选择模板", QuickModeBean.SIZE_SELECT));
                mBinding.etItemNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
            mColorsAdapter.addData(mColorFooterData);
            mSizesAdapter.addData(mSizeFooterData);
            // Display strings for the template picker; select refills it each time.
            qvList = new ArrayList<>();
            mBinding.avTemplate.setMaxTextSizeToMini(50);
            mBinding.avTemplate.setIsLoop(false);
            // Confirm in the template picker replaces the active grid with the chosen template's
            // comma-separated values, then re-appends the footers.
            mBinding.tvConfirm.setOnClickListener(v -> {
                int currentSelected = mBinding.avTemplate.getCurrentSelected();
                // Size check guards against a stale index when the picker holds no templates; with
                // quickList never loaded this line is not reached because the picker stays hidden.
                if (currentType == QuickModeBean.COLOR_SELECT && quickList.size() > currentSelected) {
                    // Clearing the backing list and notifying empties the grid before the template
                    // values are added.
                    mColorsAdapter.getData().clear();
                    mColorsAdapter.notifyDataSetChanged();
                    String[] colorArray = quickList.get(currentSelected).getColors().split(",");
                    for (String color : colorArray) {
                        mColorsAdapter.addData(new QuickModeBean(color, QuickModeBean.COLOR_TEXT));
                    }
                    // Footers go back after the values so they stay last; for example template
                    // "Red,Blue" yields Red, Blue, add footer, template footer.
                    mColorsAdapter.addData(mColorFooterData);
                } else if (currentType == QuickModeBean.SIZE_SELECT && quickList.size() > currentSelected) {
                    mSizesAdapter.getData().clear();
                    mSizesAdapter.notifyDataSetChanged();
                    String[] sizeArray = quickList.get(currentSelected).getSizes().split(",");
                    for (String size : sizeArray) {
                        mSizesAdapter.addData(new QuickModeBean(size, QuickModeBean.SIZE_TEXT));
                    }
                    mSizesAdapter.addData(mSizeFooterData);
                }
                mBinding.llPickerLayout.setVisibility(View.GONE);
            });
        } else {
            //均色
            mColorsAdapter.addData(new QuickModeBean("均色", QuickModeBean.COLOR_TEXT));
            mSizesAdapter.addData(new QuickModeBean("均码", QuickModeBean.SIZE_TEXT));
            mBinding.trColor.setVisibility(View.GONE);
            mBinding.trSize.setVisibility(View.GONE);
        }

        //添加
        mBinding.btnAdd.setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastMaker.showShortToast("暂无网络，请检查网络状态");
                return;
            }
            // Only surrounding whitespace is trimmed; the upper-cased copy below is what gets
            // checked and sent.
            String itemNoFormat = mBinding.etItemNo.getText().toString().trim();
            if (StringUtils.isEmpty(itemNoFormat)) {
                ToastMaker.showShortToast("请输入货号");
                return;
            }
            String price = mBinding.etSalePrice.getText().toString().trim();
            if (StringUtils.isEmpty(price)) {
                ToastMaker.showShortToast("请输入销售价");
                return;
            }
            // Upper-casing makes "ab12" and "AB12" the same item number for the local duplicate
            // lookup and the request.
            String itemNo = itemNoFormat.toUpperCase();
            if (!isEdit) {
                // With the two footers of a new item, a count of 2 means no color entry was added;
                // in non-grid modes the count is 1, so this passes.
                if (mColorsAdapter != null && mColorsAdapter.getItemCount() == 2) {
                    ToastMaker.showShortToast("请添加颜色");
                    return;
                }
                if (mSizesAdapter != null && mSizesAdapter.getItemCount() == 2) {
                    ToastMaker.showShortToast("请添加尺码");
                    return;
                }
                //本地检查货号是否存在
                ShopBean loginShop = TokenShare.getInstance().getDefaultShop();
                int shopId = loginShop != null ? loginShop.getId() : 0;
                // Local database lookup by shop and item number; a shop id of 0 is used when no
                // default shop is stored.
                if (GoodsDaoImpl.instance().getGoodsByItemNo(shopId, itemNo) != null) {
                    ToastMaker.showShortToast("商品货号已存在");
                    return;
                }
            } else {
                // In edit mode both counts equal to the snapshot from setEditData means no new
                // entry was added in either grid.
                boolean mSame = mColorsAdapter.getItemCount() == tempColorLength &&
                        mSizesAdapter.getItemCount() == tempSizeLength;
                if (mSame) {
                    ToastMaker.showShortToast("请添加颜色或尺码");
                    return;
                }
            }

            if (mColorsAdapter != null) {
                // Footer labels are never empty, so this only catches blank text entries added
                // through the add footer.
                for (QuickModeBean qmb : mColorsAdapter.getData()) {
                    if (TextUtils.isEmpty(qmb.getContent())) {
                        ToastMaker.showShortToast("请输入颜色");
                        return;
                    }
                }

                // Duplicate check by comparing list size to set size; all items, footers included,
                // take part, so e.g. Red, Red gives list 4 against set 3 and is rejected.
                Set<String> mSet = new HashSet<>();
                List<String> mList2 = new ArrayList<>();
                for (QuickModeBean qmb : mColorsAdapter.getData()) {
                    mSet.add(qmb.content);
                    mList2.add(qmb.content);
                }
                if (mList2.size() > mSet.size()) {
                    ToastMaker.showShortToast("存在相同颜色");
                    return;
                }
            }

            if (mSizesAdapter != null) {
                for (QuickModeBean qmb : mSizesAdapter.getData()) {
                    if (TextUtils.isEmpty(qmb.getContent())) {
                        ToastMaker.showShortToast("请输入尺码");
                        return;
                    }
                }

                Set<String> mSet = new HashSet<>();
                List<String> mList2 = new ArrayList<>();
                for (QuickModeBean qmb : mSizesAdapter.getData()) {
                    // Sizes made only of letters compare case-insensitively, so "xl" and "XL"
                    // count as duplicates, while mixed values such as "2xl" stay as typed.
                    mSet.add(DataHelper.isAllLetters(qmb.content) ? qmb.content.toUpperCase() : qmb.content);
                    mList2.add(DataHelper.isAllLetters(qmb.content) ? qmb.content.toUpperCase() : qmb.content);
                }
                if (mList2.size() > mSet.size()) {
                    ToastMaker.showShortToast("存在相同尺码");
                    return;
                }
            }

            // Price in cents; for a range like "10~20" from setEtPrice only the upper bound is
            // used, giving 2000, and "12.5" gives 1250 with any fraction of a cent dropped by
            // intValue.
            int priceInt;
            if (price.contains("~")) {
                priceInt = new BigDecimal(price.split("~")[1]).multiply(new BigDecimal(100)).intValue();
            } else {
                priceInt = new BigDecimal(price).multiply(new BigDecimal(100)).intValue();
            }
            // priceInt is an int, so this rejects any result below one cent, i.e. 0 or a negative
            // value.
            if (priceInt < 0.01) {
                ToastMaker.showShortToast("销售价不能低于0.01，请重新输入");
                return;
            }
            // Builds the local goods model to get the SKU list and lowest price; only item number,
            // price, shop id, colors, sizes and per-SKU attribute value and price are sent.
            GoodsListBean.GoodsBean gb = createLocalGoods(itemNo, priceInt);
            GoodsParams.Quick mQuick = new GoodsParams.Quick();
            mQuick.setItem_no(gb.getItem_no());
            mQuick.setPrice(gb.getLowest_price());
            mQuick.setShop_id(gb.getShop_id());
            List<String> colors_new = new ArrayList<>();
            List<String> sizes_new = new ArrayList<>();
            List<GoodsParams.Quick.GoodsSkusBean> goods_skus_new = new ArrayList<>();
            //颜色处理
            for (QuickModeBean bean : mColorsAdapter.getData()) {
                if (bean.type == QuickModeBean.COLOR_TEXT) {
                    colors_new.add(bean.getContent());
                }
            }
            //尺码处理
            for (QuickModeBean bean : mSizesAdapter.getData()) {
                if (bean.type == QuickModeBean.SIZE_TEXT) {
                    sizes_new.add(bean.getContent());
                }
            }
            // One request SKU per color × size pair, carrying the "color:size" attribute value and
            // the price in cents.
            for (GoodsStockBean gs : gb.getSkuStock()) {
                GoodsParams.Quick.GoodsSkusBean skusBean = new GoodsParams.Quick.GoodsSkusBean();
                skusBean.setAttr_value(gs.getAttr_value());
                skusBean.setPrice(gs.getPrice());
                goods_skus_new.add(skusBean);
            }

            mQuick.setColors(colors_new);
            mQuick.setSizes(sizes_new);
            mQuick.setGoods_skus(goods_skus_new);

            // The request is asynchronous; the popup stays open until the success path calls
            // resetViewWithDismiss.
            createGoods(mQuick);
        });
    }


    /**
     * Sends the quick-create request with the loading dialog attached through ResponseObserver; on
     * success mirrors the server copy of the goods into the local database.
     */
    private void createGoods(GoodsParams.Quick mQuick) {
        GoodsListBean.createGoods(mQuick, new ResponseObserver<GoodsListBean.GoodsBean>(loadDialog) {
            @Override
            public void onSuccess(GoodsListBean.GoodsBean data) {
                try {
                    // updateData carries the created goods as a JSON string; SKUs are stored
                    // before the goods record, both from the same parsed shop goods.
                    GoodsQuickBean gb = GsonFactory.getGson().fromJson(data.getUpdateData(), GoodsQuickBean.class);
                    SkuDaoImpl.instance().smartSetSkus(gb.getShop_goods());
                    GoodsDaoImpl.instance().smartSetGoods(gb.getShop_goods());
                    // Server flags choose the message: an existing goods record wins over an
                    // existing SKU, otherwise it is a plain success; every case is stored locally.
                    if (data.getIs_exist_goods() == 1) {
                        ToastMaker.showShortToast("总商品库存在该商品，数据已更新到本地");
                    } else if (data.getIs_exist_sku() == 1) {
                        ToastMaker.showShortToast("颜色/尺码已存在，数据已更新到本地");
                    } else {
                        ToastMaker.showShortToast("添加成功");
                    }
                    // Uses the item number returned by the server for the event, not the one
                    // typed.
                    resetViewWithDismiss(data.getItem_no());
                } catch (Exception e) {
                    ToastMaker.showShortToast("商品数据解析失败");
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                ToastMaker.showShortToast(throwable.message);
            }
        });
    }

    /**
     * Builds an in-memory goods item for the typed item number and price in cents, with a color
     * spec, size spec and SKU for each pair; ids come from one counter seeded with the current
     * time in seconds.
     */
    private GoodsListBean.GoodsBean createLocalGoods(String itemNo, int price) {
        // All three buffers are created together, so one being null makes all three new lists.
        if (colors == null || sizes == null || skuStock == null) {
            colors = new ArrayList<>();
            sizes = new ArrayList<>();
            skuStock = new ArrayList<>();
        }
        // Seconds since the epoch seed a counter that is bumped for every spec and SKU, so all ids
        // in one item are distinct.
        int id = (int) (TimeUtils.getNowMills() / 1000);
        ShopBean loginShop = TokenShare.getInstance().getDefaultShop();
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        GoodsListBean.GoodsBean gb = new GoodsListBean.GoodsBean();
        gb.setGoods_id(id);
        gb.setItem_no(itemNo);
        gb.setShop_id(loginShop != null ? loginShop.getId() : 0);
        gb.setWarehouse_id(warehouseBean != null ? warehouseBean.getId() : 0);
        gb.setPic_url("");
        gb.setLowest_price(price);
        gb.setHighest_price(price);
        gb.setAvail_stock(0);
        gb.setAvg_price(-1);
        gb.setShort_title("");
        colors.clear();
        sizes.clear();
        // In grid modes each text entry is given the id of its spec, which the SKU properties
        // below read back through get_id.
        if (mode == 1 || mode == 3) {
            for (QuickModeBean bean : mColorsAdapter.getData()) {
                if (bean.type == QuickModeBean.COLOR_TEXT) {
                    // Example with base 1000, two colors and three sizes: colors get 1001 and
                    // 1002, sizes 1003 to 1005, and the six SKUs 1006 to 1011.
                    id++;
                    long var = id;
                    bean.set_id(var);
                    GoodsSpecBean colorSpec = new GoodsSpecBean();
                    colorSpec.setGoods_attr_id(var);
                    colorSpec.setName(bean.getContent());
                    colors.add(colorSpec);
                }
            }
            for (QuickModeBean bean : mSizesAdapter.getData()) {
                if (bean.type == QuickModeBean.SIZE_TEXT) {
                    id++;
                    long var = id;
                    bean.set_id(var);
                    //sizes
                    GoodsSpecBean sizeSpec = new GoodsSpecBean();
                    // Uses id directly; it equals var here, so the spec and the entry share one
                    // value.
                    sizeSpec.setGoods_attr_id(id);
                    sizeSpec.setName(bean.getContent());
                    sizes.add(sizeSpec);
                }
            }
        } else {
            // Non-grid modes get one fixed color spec and one fixed size spec with the next two
            // ids; the text entries' _id fields are left as they are.
            id++;
            GoodsSpecBean colorSpec = new GoodsSpecBean();
            colorSpec.setGoods_attr_id(id);
            colorSpec.setName("均色");
            colors.add(colorSpec);
            id++;
            GoodsSpecBean sizeSpec = new GoodsSpecBean();
            sizeSpec.setGoods_attr_id(id);
            sizeSpec.setName("均码");
            sizes.add(sizeSpec);
        }
        gb.setColors(colors);
        gb.setSizes(sizes);
        // SKU list is rebuilt from the grids each call, nested colors outside and sizes inside, so
        // SKUs are ordered by color first.
        skuStock.clear();
        //笛卡尔处理
        for (QuickModeBean qmb : mColorsAdapter.getData()) {
            if (qmb.type == QuickModeBean.COLOR_TEXT) {
                for (QuickModeBean qmb2 : mSizesAdapter.getData()) {
                    if (qmb2.type == QuickModeBean.SIZE_TEXT) {
                        id++;
                        GoodsStockBean add = new GoodsStockBean();
                        add.setSku_id(id);
                        //颜色id:尺码id
                        add.setProperties(qmb.get_id() + ":" + qmb2.get_id());
                        //颜色id:尺码id:颜色:尺码
                        add.setProperties_name(qmb.get_id() + ":" + qmb2.get_id() + ":" + qmb.getContent() + ":" + qmb2.getContent());
                        add.setAttr_value(String.format("%s:%s", qmb.getContent(), qmb2.getContent()));
                        add.setAvail_stock(0);
                        add.setPrice(price);
                        add.setWarm_stock(-1);
                        // Member prices are the sale price minus 1 to 9 yuan in cents, floored at
                        // 0; for price 500 vip1 is 400, vip5 is 0 and vip6 to vip9 are 0.
                        add.setPricevip1(Math.max((price - 100), 0));
                        add.setPricevip2(Math.max((price - 200), 0));
                        add.setPricevip3(Math.max((price - 300), 0));
                        add.setPricevip4(Math.max((price - 400), 0));
                        add.setPricevip5(Math.max((price - 500), 0));
                        add.setPricevip6(Math.max((price - 600), 0));
                        add.setPricevip7(Math.max((price - 700), 0));
                        add.setPricevip8(Math.max((price - 800), 0));
                        add.setPricevip9(Math.max((price - 900), 0));
                        skuStock.add(add);
                    }
                }
            }
        }
        gb.setSkuStock(skuStock);
        return gb;
    }

    /**
     * Posts the event first, then clears inputs and both grids before closing.
     */
    private void resetViewWithDismiss(String itemNo) {
        // Other subscribers learn the created item number through EventBus.
        EventBus.getDefault().post(new SkuEvent.QuickEvent(itemNo));
        mBinding.etItemNo.setText("");
        mBinding.etSalePrice.setText("");
        if (mColorsAdapter != null) {
            // Backing lists are emptied without a notify; footers are removed as well.
            mColorsAdapter.getData().clear();
        }
        if (mSizesAdapter != null) {
            mSizesAdapter.getData().clear();
        }
        dismiss();
    }

    /**
     * Fills the popup for edit mode: locked item number and price, then stored colors and sizes as
     * locked entries followed by footers, and records counts for the unchanged check.
     */
    public void setEditData(GoodsListBean.GoodsBean mData) {
        setEtItemNo(mData.getItem_no());
        // Equal lowest and highest prices show one value; otherwise "low~high", which the add
        // button reads as its upper bound.
        if (mData.getLowest_price() == mData.getHighest_price()) {
            setEtPrice(AppHelper.dividePrice100(mData.getLowest_price()));
        } else {
            setEtPrice(AppHelper.dividePrice100(mData.getLowest_price()) + "~" +
                    AppHelper.dividePrice100(mData.getHighest_price()));
        }
        List<SkuEntity> colorList = SkuDaoImpl.instance().getColorsByItemNo(mData.getId());
        if (colorList != null && colorList.size() > 0) {
            // Reversing then inserting each at index 0 restores the stored order, e.g. A,B,C
            // becomes C,B,A and inserts give A,B,C.
            Collections.reverse(colorList);
            mColorsAdapter.getData().clear();
            for (SkuEntity entity : colorList) {
                mColorsAdapter.addData(0, new QuickModeBean(entity.get_id(), entity.getName(), QuickModeBean.COLOR_TEXT));
            }
            mColorsAdapter.addData(mColorFooterData);
            // Snapshot includes the footer; it is only set when stored colors exist, otherwise it
            // stays 0.
            tempColorLength = mColorsAdapter.getItemCount();
        }

        List<SkuEntity> sizeList = SkuDaoImpl.instance().getSizesByItemNo(mData.getId());
        if (sizeList != null && sizeList.size() > 0) {
            Collections.reverse(sizeList);
            mSizesAdapter.getData().clear();
            for (SkuEntity entity : sizeList) {
                mSizesAdapter.addData(0, new QuickModeBean(entity.get_id(), entity.getName(), QuickModeBean.SIZE_TEXT));
            }
            mSizesAdapter.addData(mSizeFooterData);
            tempSizeLength = mSizesAdapter.getItemCount();
        }
    }

    /**
     * Sets the item number, puts the cursor at its end and locks the field and its clear button
     * when isEdit.
     */
    public void setEtItemNo(String itemNo) {
        mBinding.etItemNo.setText(itemNo);
        mBinding.etItemNo.setTextColor(isEdit ? Color.GRAY : GRAY3);
        // Max width in ems equals the item number length.
        mBinding.etItemNo.setMaxEms(itemNo.length());
        mBinding.etItemNo.setSelection(itemNo.length());
        // Enabled only for new items; in edit mode the item number cannot change.
        mBinding.etItemNo.setEnabled(!isEdit);
        mBinding.ivItemnoClear.setVisibility(isEdit ? View.GONE : View.VISIBLE);
    }

    /**
     * Same as setEtItemNo but for the price, which may be a "low~high" range.
     */
    public void setEtPrice(String price) {
        // Removes the filter set in initData so it does not act on the preset text.
        mBinding.etSalePrice.setFilters(new InputFilter[]{});
        mBinding.etSalePrice.setText(price);
        mBinding.etSalePrice.setTextColor(isEdit ? Color.GRAY : GRAY3);
        mBinding.etSalePrice.setSelection(price.length());
        mBinding.etSalePrice.setEnabled(!isEdit);
        mBinding.ivPriceClear.setVisibility(isEdit ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the popup centered on the window holding root, with no offset.
     */
    public void toggleAtLocation(View root) {
        showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    /**
     * Inserts a blank entry at the footer's position, pushing that footer down so new entries sit
     * before it.
     */
    private void insert(QuickModeBean bean, int position) {
        if (bean.type == QuickModeBean.COLOR_ADD) {
            mColorsAdapter.addData(position, new QuickModeBean("", QuickModeBean.COLOR_TEXT));
        } else if (bean.type == QuickModeBean.SIZE_ADD) {
            mSizesAdapter.addData(position, new QuickModeBean("", QuickModeBean.SIZE_TEXT));
        }
    }

    /**
     * Removes the entry at its current position in whichever grid matches its type; footer types
     * are ignored.
     */
    private void delete(QuickModeBean bean, int position) {
        if (bean.type == QuickModeBean.COLOR_TEXT) {
            mColorsAdapter.remove(position);
        } else if (bean.type == QuickModeBean.SIZE_TEXT) {
            mSizesAdapter.remove(position);
        }
    }

    /**
     * Opens the template picker for a color or size template footer, loading templates from
     * ConfigShare and listing their comma-separated values.
     */
    private void select(QuickModeBean bean) {
        // Cleared on every call so the picker never mixes color and size templates.
        qvList.clear();
        if (bean.type == QuickModeBean.COLOR_SELECT) {
            mBinding.tvTitle.setText("请选择颜色模板");
            currentType = QuickModeBean.COLOR_SELECT;
            String colorsString = ConfigShare.instance().getQuickColors();
            if (!TextUtils.isEmpty(colorsString)) {
                quickList = GsonFactory.getGson().fromJson(colorsString, new TypeToken<List<QuickSpecBean>>() {
                }.getType());
                // An empty template list shows a toast and leaves the picker as it was.
                if (quickList.size() > 0) {
                    mBinding.llPickerLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastMaker.showShortToast("请更新数据或未存储过模板");
                }
                // qvList gets one string per template in quickList order, so picker index maps to
                // quickList index on confirm.
                for (QuickSpecBean colors : quickList) {
                    qvList.add(colors.getColors());
                }
            } else {
                mBinding.llPickerLayout.setVisibility(View.GONE);
                ToastMaker.showShortToast("请更新数据或未存储过模板");
            }
        } else if (bean.type == QuickModeBean.SIZE_SELECT) {
            mBinding.tvTitle.setText("请选择尺码模板");
            currentType = QuickModeBean.SIZE_SELECT;
            String sizesString = ConfigShare.instance().getQuickSizes();
            if (!TextUtils.isEmpty(sizesString)) {
                quickList = GsonFactory.getGson().fromJson(sizesString, new TypeToken<List<QuickSpecBean>>() {
                }.getType());
                if (quickList.size() > 0) {
                    mBinding.llPickerLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastMaker.showShortToast("请更新数据或未存储过模板");
                }
                for (QuickSpecBean sizes : quickList) {
                    qvList.add(sizes.getSizes());
                }
            } else {
                mBinding.llPickerLayout.setVisibility(View.GONE);
                ToastMaker.showShortToast("请更新数据或未存储过模板");
            }
        }

        // Picker is refilled even when no templates were found, then showing an empty list.
        mBinding.avTemplate.setData(qvList);
    }

    /**
     * Builds a grid adapter whose rows render by entry type: text entries are editable fields with
     * delete, add and template footers are labels with click actions.
     */
    private BaseQuickAdapter<QuickModeBean, BaseViewHolder> getQuickAdapter(int layoutResId) {
        return new BaseQuickAdapter<QuickModeBean, BaseViewHolder>(layoutResId) {
            @Override
            protected void convert(BaseViewHolder helper, QuickModeBean item) {
                TextView etContent = helper.getView(R.id.tv_quick_content);
                switch (item.type) {
                    case QuickModeBean.COLOR_TEXT:
                    case QuickModeBean.SIZE_TEXT:
                        helper.getView(R.id.tv_quick_select).setVisibility(View.GONE);
                        helper.getView(R.id.tv_quick_content).setVisibility(View.VISIBLE);

                        // Entries loaded by setEditData (isNew true) hide delete and disable
                        // editing, so stored specs cannot be changed here.
                        helper.setVisible(R.id.iv_delete, !item.isNew);
                        helper.setEnabled(R.id.fl_quick_layout, !item.isNew);
                        helper.setEnabled(R.id.tv_quick_content, !item.isNew);

                        // Recycled rows keep their old watcher in a view tag; removing it stops
                        // edits to this row from writing into a previously bound item.
                        Object oldWatcher = etContent.getTag(R.id.tv_quick_content);
                        if (oldWatcher instanceof TextWatcher) {
                            etContent.removeTextChangedListener((TextWatcher) oldWatcher);
                        }
                        etContent.setText(item.content);
                        etContent.setHint(item.type == QuickModeBean.COLOR_TEXT ? "输入颜色" : "输入尺码");
                        etContent.setFilters(new InputFilter[]{new ChatInputFilter()});
                        TextWatcher watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Writes every change straight into the bound item, which the add
                                // button later reads.
                                item.setContent(s + "");
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        };
                        // Added after setText so setting the bound content does not fire the
                        // watcher.
                        etContent.addTextChangedListener(watcher);
                        etContent.setTag(R.id.tv_quick_content, watcher);
                        // Position is looked up at click time, since inserts and deletes shift
                        // items.
                        helper.getView(R.id.iv_delete).setOnClickListener(v -> delete(item, getItemPosition(item)));
                        break;
                    case QuickModeBean.COLOR_ADD:
                    case QuickModeBean.SIZE_ADD:
                        helper.getView(R.id.tv_quick_select).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_quick_content).setVisibility(View.GONE);
                        helper.getView(R.id.iv_delete).setVisibility(View.GONE);

                        helper.setEnabled(R.id.fl_quick_layout, true);

                        helper.setText(R.id.tv_quick_select, item.content);
                        // Adds a blank entry at the footer's current position, found at click
                        // time.
                        helper.getView(R.id.tv_quick_select).setOnClickListener(v -> insert(item, getItemPosition(item)));
                        break;
                    case QuickModeBean.COLOR_SELECT:
                    case QuickModeBean.SIZE_SELECT:
                        helper.getView(R.id.tv_quick_select).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_quick_content).setVisibility(View.GONE);
                        helper.getView(R.id.iv_delete).setVisibility(View.GONE);

                        helper.setEnabled(R.id.fl_quick_layout, true);

                        helper.setText(R.id.tv_quick_select, item.content);
                        helper.getView(R.id.tv_quick_select).setOnClickListener(v -> select(item));
                        break;
                }
            }
        };
    }

    /**
     * Grid row model: the type says whether it is a color or size text entry, an add footer or a
     * template footer; content is the text or label.
     */
    static class QuickModeBean {
        public static final int COLOR_TEXT = 0;
        public static final int SIZE_TEXT = 1;
        public static final int COLOR_ADD = 2;
        public static final int SIZE_ADD = 3;
        public static final int COLOR_SELECT = 4;
        public static final int SIZE_SELECT = 5;
        /**
         * Spec id: set by setEditData from stored SKUs or by createLocalGoods, and 0 for entries
         * created in the popup until then.
         */
        public long _id;
        public String content;
        /**
         * True only for entries loaded from storage; the adapter locks those rows.
         */
        public boolean isNew;
        public int type;

        /**
         * Entries created in the popup or as footers; not locked.
         */
        public QuickModeBean(String content, int type) {
            this.content = content;
            this.type = type;
            isNew = false;
        }

        /**
         * Entries loaded from stored SKUs with their id; marked isNew so they render locked.
         */
        public QuickModeBean(long _id, String content, int type) {
            this._id = _id;
            this.content = content;
            this.type = type;
            isNew = true;
        }

        public long get_id() {
            return _id;
        }

        public void set_id(long _id) {
            this._id = _id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String toString() {
            return "QuickModeBean{" +
                    "_id=" + _id +
                    ", content='" + content + '\'' +
                    ", type=" + type +
                    '}';
        }
    }
}
