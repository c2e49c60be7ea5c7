/*
 * Shows a full-screen popup for quickly creating a goods item, or adding colors and sizes to an
 * existing one, from an item number, short title, photo, sale price and lists of colors and sizes.
 * Colors and sizes live in two spec adapters whose trailing footer items ("add" and "choose
 * template") sit after the real entries. createGoodsStock crosses every real color with every real
 * size into the stock adapter, with one price per combination. checkSubmit validates the form,
 * rebuilds that grid and sends it to the server, then stores the returned goods and SKUs locally
 * and posts a HomeEvent. In edit mode, setEditData preloads existing specs and their saved prices
 * into map so rebuilds keep them.
 */
package com.zalbenor.business.ui.componentUI.quick;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.entity.SkuRelateEntity;
import com.frame.core.database.impl.GoodsDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.listener.OnBaseListener;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.goods.GoodsQuickBean;
import com.frame.core.model.goods.QuickSpecBean;
import com.frame.core.params.GoodsParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.GoodsShared;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.OpGoodsUtils;
import com.frame.core.util.inputfilter.CashierInputFilter3;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.PopuQuickGoodsBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.util.DialogUtils;
import com.luck.picture.lib.utils.GlideEngine;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class QuickPopWindow extends BaseCustomPopup implements OnBaseListener, OnQuickClickListener {

    /**
     * Bound in initViews; initParam already uses it through initTemplatePicker, so binding must
     * happen first.
     */
    private PopuQuickGoodsBinding mBinding;
    private QuickStockAdapter mQuickStockAdapter;
    /**
     * Item types in both spec adapters: 0 color, 1 size, 2 add color, 3 add size, 4 color
     * template, 5 size template. Only types 0 and 1 become stock rows.
     */
    private QuickSpecAdapter mColorsAdapter;
    private QuickSpecAdapter mSizesAdapter;
    /**
     * Footer items appended after the real colors and sizes whenever a list is rebuilt. They stay
     * null in bill mode 2, and the size footer stays empty in mode 3.
     */
    private List<QuickModeBean> mColorFooterData;
    private List<QuickModeBean> mSizeFooterData;

    /**
     * Templates loaded by the last onTemplate call. The picker's selected index refers to this
     * list.
     */
    private List<QuickSpecBean> quickList;
    /**
     * One display string per template (its comma-joined colors or sizes), fed to the picker.
     */
    private List<String> qvList;
    /**
     * Item counts recorded by setEditData after loading existing specs. An edit submit with both
     * counts unchanged is refused as adding nothing.
     */
    private int tempColorLength;
    private int tempSizeLength;
    private int currentType = -1;//当前要替换的模板是颜色还是尺码 4：颜色、5：尺码
    private int GRAY3;
    private Dialog mLoadDialog;
    private final boolean isEdit; //编辑商品
    /**
     * Saved prices of existing color:size combinations, filled in setEditData and laid over the
     * grid on every rebuild that keeps prices.
     */
    private Map<String, Double> map = new HashMap<>();
    /**
     * Bill mode from ConfigShared: 2 fixes both color and size to one uniform entry, 3 fixes only
     * the size, and any other value lets both be edited.
     */
    private int isBillMode;

    /**
     * createPopup runs last so that the fields it needs (the load dialog and isEdit) are already
     * set when initViews reads them.
     */
    public QuickPopWindow(Context context, Dialog dialog, boolean isEdit) {
        super(context);
        mLoadDialog = dialog;
        this.isEdit = isEdit;
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_quick_goods);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setDimValue(0.2f);
    }

    @Override
    protected void initViews(View view) {
        mBinding = DataBindingUtil.bind(view);
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {
        initTemplatePicker();
        GRAY3 = AppConfig.getResColor(R.color.text_gray_3);
        isBillMode = ConfigShared.instance().isSkuBillMode();
    }

    @Override
    public void initData() {
        mColorsAdapter = new QuickSpecAdapter(this);
        mBinding.rvGoodsColors.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.rvGoodsColors.setAdapter(mColorsAdapter);
        mSizesAdapter = new QuickSpecAdapter(this);
        mBinding.rvGoodsSize.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.rvGoodsSize.setAdapter(mSizesAdapter);
        mQuickStockAdapter = new QuickStockAdapter(this);
        mBinding.rvGoodsStock.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvGoodsStock.setAdapter(mQuickStockAdapter);

        //type 0：颜色、1：尺码、2：添加颜色、3：添加尺码、4：颜色模板、5：尺码模板
        if (isBillMode == 2) {
            mColorsAdapter.addData(new QuickModeBean("均色", 0));
            mSizesAdapter.addData(new QuickModeBean("均码", 1));
            mBinding.tabLayout.setVisibility(View.GONE);
            mBinding.trColor.setVisibility(View.GONE);
            mBinding.trSize.setVisibility(View.GONE);
        } else if (isBillMode == 3) {
            mColorFooterData = new ArrayList<>();
            mSizeFooterData = new ArrayList<>();
            mColorFooterData.add(new QuickModeBean("添加颜色", 2));
            if (!isEdit)
                mColorFooterData.add(new QuickModeBean("选择模板", 4));
            mSizesAdapter.addData(new QuickModeBean("均码", 1));
            mColorsAdapter.addData(mColorFooterData);
            mBinding.tabLayout.setVisibility(View.GONE);
            mBinding.trColor.setVisibility(View.VISIBLE);
            mBinding.trSize.setVisibility(View.GONE);
        } else {
            mColorFooterData = new ArrayList<>();
            mSizeFooterData = new ArrayList<>();
            mColorFooterData.add(new QuickModeBean("添加颜色", 2));
            mSizeFooterData.add(new QuickModeBean("添加尺码", 3));
            if (!isEdit) {
                mColorFooterData.add(new QuickModeBean("选择模板", 4));
                mSizeFooterData.add(new QuickModeBean("选择模板", 5));
            }
            mColorsAdapter.addData(mColorFooterData);
            mSizesAdapter.addData(mSizeFooterData);
        }
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(v -> dismiss());
        mBinding.ivItemnoClear.setOnClickListener(v -> mBinding.etItemNo.setText(""));
        mBinding.ivShortClear.setOnClickListener(view -> mBinding.etShortTitle.setText(""));
        mBinding.ivPriceClear.setOnClickListener(v -> mBinding.etSalePrice.setText(""));
        //取消自定义PickView图层
        mBinding.tvCancel.setOnClickListener(v -> mBinding.llPickerLayout.setVisibility(View.GONE));
        mBinding.btnAdd.setOnClickListener(v -> {
            //添加商品数据
            checkSubmit();
        });
        // The photo's tag holds the current image URL, and an empty tag means no image. Clicking
        // opens the upload callback only when there is no image, there is a callback and the popup
        // is not in edit mode. In every other case it shows a preview.
        mBinding.ivPhoto.setTag("");
        mBinding.ivPhoto.setOnClickListener(v -> {
            String path = mBinding.ivPhoto.getTag() + "";
            if (mCallBack == null || isEdit) {
                DialogUtils.createPicShowDialog(getContext(), path).show();
            } else {
                if (StringUtils.isEmpty(path)) {
                    mCallBack.onUploadGoodsImage();
                } else {
                    DialogUtils.createPicShowDialog(getContext(), path).show();
                }
            }
        });
        mBinding.ivDeletePhoto.setOnClickListener(v -> {
            mBinding.ivDeletePhoto.setVisibility(View.INVISIBLE);
            mBinding.ivPhoto.setImageResource(R.mipmap.ic_not_image);
            mBinding.ivPhoto.setTag("");
        });

        // Replaces the whole color or size list with the chosen template, split on commas, then
        // puts the footer back at the end. The size check keeps a stale picker index from reading
        // past quickList.
        mBinding.tvConfirm.setOnClickListener(v -> {
            int cur = mBinding.avTemplate.getCurrentSelected();
            if (currentType == 4 && quickList.size() > cur) {
                mColorsAdapter.getData().clear();
                String[] array = quickList.get(cur).getColors().split(",");
                for (String s : array) {
                    mColorsAdapter.addData(new QuickModeBean(s, 0));
                }
                mColorsAdapter.addData(mColorFooterData);
            } else if (currentType == 5 && quickList.size() > cur) {
                mSizesAdapter.getData().clear();
                String[] array = quickList.get(cur).getSizes().split(",");
                for (String size : array) {
                    mSizesAdapter.addData(new QuickModeBean(size, 1));
                }
                mSizesAdapter.addData(mSizeFooterData);
            }
            mBinding.llPickerLayout.setVisibility(View.GONE);
        });
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    mBinding.trColor.setVisibility(View.VISIBLE);
                    mBinding.trSize.setVisibility(View.VISIBLE);
                    mBinding.trStock.setVisibility(View.GONE);
                } else if (position == 1) {
                    if (checkTabState()) {
                        mBinding.trColor.setVisibility(View.GONE);
                        mBinding.trSize.setVisibility(View.GONE);
                        mBinding.trStock.setVisibility(View.VISIBLE);
                        createGoodsStock(true);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The price watcher is attached only while the price field has focus. Text set from code
        // while it is unfocused, such as the clearing in onCalcPrice, therefore never rebuilds the
        // grid and never overwrites per-SKU prices.
        TextWatcher textWatcher = getTextWatcher();
        mBinding.etSalePrice.setFilters(new InputFilter[]{new CashierInputFilter3()});
        mBinding.etSalePrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mBinding.etSalePrice.addTextChangedListener(textWatcher);
            } else {
                mBinding.etSalePrice.removeTextChangedListener(textWatcher);
            }
        });
        // Leaving the item-number field asks the server whether that number already exists.
        mBinding.etItemNo.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) return;
            checkGoodsExist();
        });
    }

    /**
     * Returns false and jumps back to tab 0 with a toast when the stock grid cannot be built.
     * Outside edit mode, a color or size list whose count is 2 holds only its two footer items.
     * Any entry with empty content fails as well. Footer items have text, so they pass the
     * emptiness loop.
     */
    private boolean checkTabState() {
        if (!isEdit) {
            if (mColorsAdapter != null && mColorsAdapter.getItemCount() == 2) {
                mBinding.tabLayout.setScrollPosition(0, 0, true);
                // Selecting tab 0 runs onTabSelected for it, which shows the spec rows again.
                mBinding.tabLayout.getTabAt(0).select();
                Toaster.showLong("颜色尺码不能为空");
                return false;
            } else {
                if (mSizesAdapter != null && mSizesAdapter.getItemCount() == 2) {
                    mBinding.tabLayout.setScrollPosition(0, 0, true);
                    mBinding.tabLayout.getTabAt(0).select();
                    Toaster.showLong("颜色尺码不能为空");
                    return false;
                }
            }
        }
        if (mColorsAdapter != null) {
            for (QuickModeBean item : mColorsAdapter.getData()) {
                if (TextUtils.isEmpty(item.getContent())) {
                    mBinding.tabLayout.setScrollPosition(0, 0, true);
                    mBinding.tabLayout.getTabAt(0).select();
                    Toaster.showLong("颜色尺码不能为空");
                    return false;
                }
            }
        }

        if (mSizesAdapter != null) {
            for (QuickModeBean item : mSizesAdapter.getData()) {
                if (TextUtils.isEmpty(item.getContent())) {
                    mBinding.tabLayout.setScrollPosition(0, 0, true);
                    mBinding.tabLayout.getTabAt(0).select();
                    Toaster.showLong("颜色尺码不能为空");
                    return false;
                }
            }
        }
        return true;
    }

    public void toggleAtLocation(View v) {
        showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    private void initTemplatePicker() {
        qvList = new ArrayList<>();
        // Template picker: enlarged text, no wrap-around scrolling.
        mBinding.avTemplate.setMaxTextSizeToMini(50);
        mBinding.avTemplate.setIsLoop(false);
    }

    @Override
    public void onTemplate(QuickModeBean bean) {
        qvList.clear();
        if (bean.type == 4) {
            mBinding.tvTitle.setText("颜色模板");
            currentType = 4;
            quickList = GoodsShared.getQuickColors();
            if (quickList != null && quickList.size() > 0) {
                mBinding.llPickerLayout.setVisibility(View.VISIBLE);
                for (QuickSpecBean spec : quickList) {
                    qvList.add(spec.getColors());
                }
            } else {
                mBinding.llPickerLayout.setVisibility(View.GONE);
                Toaster.showLong("请更新数据或未存储过模板");
            }
        } else if (bean.type == 5) {
            mBinding.tvTitle.setText("尺码模板");
            currentType = 5;
            quickList = GoodsShared.getQuickSizes();
            if (quickList != null && quickList.size() > 0) {
                mBinding.llPickerLayout.setVisibility(View.VISIBLE);
                for (QuickSpecBean spec : quickList) {
                    qvList.add(spec.getSizes());
                }
            } else {
                mBinding.llPickerLayout.setVisibility(View.GONE);
                Toaster.showLong("请更新数据或未存储过模板");
            }
        }
        mBinding.avTemplate.setData(qvList);
    }

    @Override
    public void onDeleteColorAndSize() {
        createGoodsStock(true);
        onCalcPrice();
    }

    @Override
    public void onCalcPrice() {
        // Start values for the scan. With an empty grid, nothing below runs.
        double minPrice = 99999999;
        double maxPrice = 0;
        for (OpGoodsEntity entity : mQuickStockAdapter.getData()) {
            minPrice = Math.min(entity.getPrice(), minPrice);
            maxPrice = Math.max(entity.getPrice(), maxPrice);
        }

        if (mQuickStockAdapter.getItemCount() > 0) {
            if (minPrice == maxPrice) {
                mBinding.etSalePrice.setHint(MoneyUtils.div100(minPrice));
            } else {
                String hintText = String.format("%s~%s", MoneyUtils.div100(minPrice == -1 ? 0 : minPrice), MoneyUtils.div100(maxPrice));
                if (TextUtils.equals(hintText, "0.00~0.00")) {
                    mBinding.etSalePrice.setHint(AppConfig.getResString(R.string.goods_input_sale_price));
                } else {
                    mBinding.etSalePrice.setHint(hintText);
                }
            }
            mBinding.etSalePrice.clearFocus();
            mBinding.etSalePrice.setText("");
        }
    }

    @NonNull
    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mBinding.etSalePrice.setHint(getContext().getString(R.string.goods_input_sale_price));
                }
                createGoodsStock(false);
            }
        };
    }

    /**
     * Builds one OpGoodsEntity per real color × real size, keyed "COLOR:SIZE" upper-cased, for
     * example "red" and "xl" give "RED:XL". Each row starts at the unified price in hundredths,
     * read from the field, or from its hint when the field is empty. When isSaveData is true, a
     * row whose key is in tempMap takes that price instead. tempMap holds the current grid prices
     * overlaid by map, so saved edit prices win over typed ones. Keys from map match only when
     * they equal the upper-cased key.
     */
    private void createGoodsStock(boolean isSaveData) {
        Map<String, Double> tempMap = new HashMap<>();
        if (isSaveData && mQuickStockAdapter.getData().size() > 0) {
            for (OpGoodsEntity entity : mQuickStockAdapter.getData()) {
                tempMap.put(entity.getAttr_value(), entity.getPrice());
            }
        }
        if (map.size() > 0) {
            tempMap.putAll(map);
        }
        String itemNo = mBinding.etItemNo.getText().toString().trim();
        String priceText = mBinding.etSalePrice.getText().toString().trim();
        if (TextUtils.isEmpty(priceText)) {
            priceText = mBinding.etSalePrice.getHint().toString().trim();
        }
        int price = getMinPrice(priceText);
        List<OpGoodsEntity> entities = new ArrayList<>();
        for (QuickModeBean bean1 : mColorsAdapter.getData()) {
            if (bean1.type != 0 || TextUtils.isEmpty(bean1.content)) continue;
            for (QuickModeBean bean2 : mSizesAdapter.getData()) {
                if (bean2.type != 1 || TextUtils.isEmpty(bean2.content)) continue;
                OpGoodsEntity stockBean = new OpGoodsEntity();
                stockBean.setItemNo(itemNo);
                // A row starts unchecked only when both its color and its size are flagged new.
                stockBean.setChecked(!(bean1.isNew && bean2.isNew));
                stockBean.setColor(bean1.content);
                stockBean.setSize(bean2.content);
                stockBean.setAttr_value(String.format("%s:%s", bean1.content.toUpperCase(), bean2.content.toUpperCase()));
                stockBean.setPrice(price);
                if (isSaveData && tempMap.containsKey(stockBean.getAttr_value())) {
                    Double money = tempMap.get(stockBean.getAttr_value());
                    if (money != null) stockBean.setPrice(money);
                }
                entities.add(stockBean);
            }
        }
        OpGoodsUtils.updateShowType(entities);
        mQuickStockAdapter.setList(entities);
    }

    /**
     * Checks are ordered: network, item number, price (at least 1 in hundredths, so "0.00" and the
     * -1 placeholder are refused), then spec counts, the local item-number duplicate check
     * (non-edit only), empty and duplicate specs. The grid is rebuilt with kept prices before the
     * payload is built, so it matches the current specs. A row priced below 0.01 stops submission
     * even after all of these checks pass.
     */
    private void checkSubmit() {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toaster.showLong("暂无网络，请检查网络状态");
            return;
        }
        String itemNo = mBinding.etItemNo.getText().toString().trim();
        if (TextUtils.isEmpty(itemNo)) {
            Toaster.showLong("请输入货号");
            return;
        }
        String priceText = mBinding.etSalePrice.getText().toString().trim();
        if (TextUtils.isEmpty(priceText)) {
            // An empty field falls back to the hint, which may be a single price or a range such
            // as "12.50~20.00".
            priceText = mBinding.etSalePrice.getHint().toString().trim();
            if (TextUtils.equals(priceText, "请输入统一销售价")) {
                Toaster.showLong("请输入销售价");
                return;
            }
        }
        if (TextUtils.isEmpty(priceText)) {
            Toaster.showLong("请输入销售价");
            return;
        }
        int price = getMinPrice(priceText);
        if (price < 0.01) {
            Toaster.showLong("销售价不能低于0.01，请重新输入");
            return;
        }
        String newItemNo = itemNo.toUpperCase();
        int shopId = AppHelper.getShopId();
        if (!isEdit) {
            if (mColorsAdapter != null && mColorsAdapter.getItemCount() == 2) {//无1个颜色
                Toaster.showLong("请添加颜色");
                return;
            }
            if (mSizesAdapter != null && mSizesAdapter.getItemCount() == 2) {//无1个尺码
                Toaster.showLong("请添加尺码");
                return;
            }
            // The local lookup uses the upper-cased item number, but the request below sends it as
            // typed.
            if (GoodsDaoImpl.instance().getGoodsByItemNo(shopId, newItemNo) != null) {
                Toaster.showLong("商品货号已存在");
                return;
            }
        } else {
            // In edit mode, counts equal to those recorded by setEditData mean no color or size
            // was added.
            if (mColorsAdapter.getItemCount() == tempColorLength && mSizesAdapter.getItemCount() == tempSizeLength) {
                Toaster.showLong("请添加颜色或尺码");
                return;
            }
        }
        if (mColorsAdapter != null) {
            Set<String> colorsSet = new HashSet<>();
            List<String> colors = new ArrayList<>();
            for (QuickModeBean bean : mColorsAdapter.getData()) {
                if (TextUtils.isEmpty(bean.getContent())) {
                    Toaster.showLong("请输入颜色");
                    return;
                }
                colorsSet.add(bean.content.toUpperCase());
                colors.add(bean.content);
            }
            // Colors are compared upper-cased, so case variants count as the same. Footer items take
            // part in this check too.
            if (colors.size() > colorsSet.size()) {
                Toaster.showLong("存在相同颜色");
                return;
            }
        }

        if (mSizesAdapter != null) {
            Set<String> sizesSet = new HashSet<>();
            List<String> sizes = new ArrayList<>();
            for (QuickModeBean bean : mSizesAdapter.getData()) {
                if (TextUtils.isEmpty(bean.getContent())) {
                    Toaster.showLong("请输入尺码");
                    return;
                }
                // Sizes made only of letters are compared upper-cased, so "xl" and "XL" clash.
                // Other sizes are compared as typed.
                if (AppHelper.isAllLetters(bean.content)) {
                    sizesSet.add(bean.content.toUpperCase());
                } else {
                    sizesSet.add(bean.content);
                }
                if (AppHelper.isAllLetters(bean.content)) {
                    sizes.add(bean.content.toUpperCase());
                } else {
                    sizes.add(bean.content);
                }
            }
            if (sizes.size() > sizesSet.size()) {
                Toaster.showLong("存在相同尺码");
                return;
            }
        }
        createGoodsStock(true);
        GoodsParams.Quick params = new GoodsParams.Quick();
        params.setItem_no(itemNo);
        params.setPrice(price);
        params.setShop_id(shopId);
        params.setShort_title(mBinding.etShortTitle.getText() + "");
        params.setPic_url(mBinding.ivPhoto.getTag() + "");

        List<String> colors = new ArrayList<>();
        List<String> sizes = new ArrayList<>();
        List<GoodsParams.Quick.AttrBean> stockBeans = new ArrayList<>();
        // Only real entries (type 0 and 1) are sent, upper-cased. Footer items are skipped.
        for (QuickModeBean bean : mColorsAdapter.getData()) {
            if (bean.type == 0) {
                colors.add(bean.getContent().toUpperCase());
            }
        }
        for (QuickModeBean bean : mSizesAdapter.getData()) {
            if (bean.type == 1) {
                sizes.add(bean.getContent().toUpperCase());
            }
        }
        for (OpGoodsEntity entity : mQuickStockAdapter.getData()) {
            if (entity.getPrice() < 0.01) {
                Toaster.showLong("部分颜色尺码价格存在低于0.01，请重新输入");
                return;
            }
            GoodsParams.Quick.AttrBean attrBean = new GoodsParams.Quick.AttrBean();
            attrBean.setAttr_value(entity.getAttr_value());
            attrBean.setPrice(entity.getPrice());
            stockBeans.add(attrBean);
        }
        params.setColors(colors);
        params.setSizes(sizes);
        params.setGoods_skus(stockBeans);
        createGoods(params);
    }

    private void createGoods(GoodsParams.Quick params) {
        // mLoadDialog is handed to each request. On success the returned update JSON is parsed,
        // its SKUs are stored before its goods, and the toast reports whether the goods or the
        // spec already existed. Any exception in this block shows a parse-failure toast and leaves
        // the popup open, without the reset and dismiss.
        GoodsListBean.createGoods(params, new ResponseFlowable<GoodsListBean.GoodsBean>(mLoadDialog) {
            @Override
            public void onSuccess(GoodsListBean.GoodsBean item) {
                try {
                    GoodsQuickBean quickBean = GsonNewFactory.getGson().fromJson(item.getUpdateData(), GoodsQuickBean.class);
                    SkuDaoImpl.instance().smartSetSkus(quickBean.getShop_goods());
                    GoodsDaoImpl.instance().smartSetGoods(quickBean.getShop_goods());
                    if (item.getIs_exist_goods() == 1) {
                        Toaster.showLong("总商品库存在该商品，数据已更新到本地");
                    } else if (item.getIs_exist_sku() == 1) {
                        Toaster.showLong("颜色/尺码已存在，数据已更新到本地");
                    } else {
                        Toaster.showLong("添加成功");
                    }
                    resetViewWithDismiss(item.getItem_no());
                } catch (Exception e) {
                    Toaster.showLong("商品数据解析失败");
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
                Toaster.showLong(e.getMessage());
            }
        });
    }

    private void checkGoodsExist() {
        // Request errors are ignored, so an unreachable server blocks nothing here. A non-empty
        // shops_goods_id means the number is already in use, and that goods item is then
        // downloaded.
        String itemNo = mBinding.etItemNo.getText() + "";
        GoodsListBean.goodsIsset(itemNo, new ResponseFlowable<Map<String, String>>(mLoadDialog) {
            @Override
            public void onSuccess(Map<String, String> item) {
                if (item.containsKey("shops_goods_id")) {
                    String shopsGoodsId = item.get("shops_goods_id");
                    if (!StringUtils.isEmpty(shopsGoodsId)) {
                        refreshGoodsData(shopsGoodsId, itemNo);
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable e) {

            }
        });
    }

    /**
     * Downloads the goods item with type 1, stores its SKUs and goods locally, and posts
     * QuickEvent with the item number even when no goods came back. The popup stays open.
     */
    private void refreshGoodsData(String shopsGoodsId, String itemNo) {
        GoodsParams.Params params = new GoodsParams.Params();
        params.setGoods_id(shopsGoodsId);
        params.setType(1);
        GoodsListBean.getSingleGoods(params, new ResponseFlowable<GoodsListBean>(mLoadDialog) {
            @Override
            public void onSuccess(GoodsListBean item) {
                List<GoodsListBean.GoodsBean> goods = item.getData();
                SkuDaoImpl.instance().smartSetSkus(goods);
                GoodsDaoImpl.instance().smartSetGoods(goods);
                if (goods.size() > 0) {
                    Toaster.showLong("该商品已经存在，已为你自动更新商品数据");
                }
                EventBus.getDefault().post(new HomeEvent.QuickEvent(itemNo));
            }

            @Override
            public void onError(ResponseThrowable e) {
                Toaster.showLong(e.getMessage());
            }
        });
    }

    /**
     * Converts a price or price range to an int in hundredths using the lower bound of the range.
     * For example, "12.5~20" gives 1250. The placeholder hint text maps to -1, which the submit
     * check then refuses.
     */
    private int getMinPrice(String price) {
        if (TextUtils.equals(price, "请输入统一销售价")) {
            return -1;
        }
        if (price.contains("~")) {
            price = price.split("~")[0];
            return new BigDecimal(price).multiply(new BigDecimal(100)).intValue();
        } else {
            return new BigDecimal(price).multiply(new BigDecimal(100)).intValue();
        }
    }

    /**
     * Clears the inputs and the spec lists' backing data, notifies listeners with the created item
     * number, then closes the popup.
     */
    private void resetViewWithDismiss(String itemNo) {
        mBinding.etItemNo.setText("");
        mBinding.etSalePrice.setText("");
        if (mColorsAdapter != null) {
            mColorsAdapter.getData().clear();
        }
        if (mSizesAdapter != null) {
            mSizesAdapter.getData().clear();
        }
        EventBus.getDefault().post(new HomeEvent.QuickEvent(itemNo));
        dismiss();
    }

    /**
     * Loads an existing goods item for editing. Ignored when goods is null or its id is not
     * positive. The price is put in the field's hint, so submit and rebuilds read it through the
     * hint fallback.
     */
    public void setEditData(GoodsListBean.GoodsBean goods) {
        if (goods == null || goods.getId() <= 0) return;

        //商品名称+款号
        setEtItemNo(goods.getItem_no(), goods.getShort_title());
        //商品图像
        setEtGoodsImage(goods.getPic_url(), View.INVISIBLE);
        //售价
        if (goods.getLowest_price() == goods.getHighest_price()) {
            setEtPrice(MoneyUtils.div100(goods.getLowest_price()));
        } else {
            setEtPrice(MoneyUtils.div100(goods.getLowest_price()) + "~" + MoneyUtils.div100(goods.getHighest_price()));
        }
        //颜色
        List<SkuEntity> colors = SkuDaoImpl.instance().getColorsByItemNo(goods.getId());
        if (colors != null && colors.size() > 0) {
            // Reversing and then inserting each entry at index 0 restores the original order. For
            // example, A,B,C is reversed to C,B,A, and the inserts give C, then B,C, then A,B,C.
            // The colors list itself stays reversed, which does not matter for the price loop
            // below.
            Collections.reverse(colors);
            mColorsAdapter.getData().clear();
            for (SkuEntity entity : colors) {
                mColorsAdapter.addData(0, new QuickModeBean(entity.get_id(), entity.getName(), 0));
            }
            if (mColorFooterData != null) mColorsAdapter.addData(mColorFooterData);
            // Recorded after the footer is added, so checkSubmit compares like with like.
            tempColorLength = mColorsAdapter.getItemCount();
        }
        //尺码
        List<SkuEntity> sizes = SkuDaoImpl.instance().getSizesByItemNo(goods.getId());
        if (sizes != null && sizes.size() > 0) {
            Collections.reverse(sizes);
            mSizesAdapter.getData().clear();
            // Mode 3 always shows the single uniform size, whatever sizes are stored.
            if (isBillMode == 3) {
                mSizesAdapter.addData(0, new QuickModeBean("均码", 1));
            } else {
                for (SkuEntity entity : sizes) {
                    mSizesAdapter.addData(0, new QuickModeBean(entity.get_id(), entity.getName(), 1));
                }
            }
            if (mSizeFooterData != null) mSizesAdapter.addData(mSizeFooterData);
            tempSizeLength = mSizesAdapter.getItemCount();
        }
        //已存在价格
        if (colors != null && sizes != null) {
            map.clear();
            for (SkuEntity color : colors) {
                for (SkuEntity size : sizes) {
                    SkuRelateEntity skuRelate = SkuDaoImpl.instance().getSkuRelate(color.get_id(), size.get_id());
                    if (skuRelate != null) {
                        map.put(String.format("%s:%s", color.getName(), size.getName()), skuRelate.getPrice());
                    }
                }
            }
        }
    }

    /**
     * In edit mode it fills both fields and locks the item number in gray. Otherwise it fills
     * either the short title (Chinese billing) or the item number. The item-number field is then
     * focused, so leaving it later triggers checkGoodsExist.
     */
    public void setEtItemNo(String itemNo, String shortTitle) {
        if (isEdit) {
            mBinding.etShortTitle.setText(shortTitle);
            mBinding.etShortTitle.setSelection(TextUtils.isEmpty(shortTitle) ? 0 : shortTitle.length());
            mBinding.ivShortClear.setVisibility(View.VISIBLE);
            mBinding.etItemNo.setText(itemNo);
            mBinding.etItemNo.setSelection(TextUtils.isEmpty(itemNo) ? 0 : itemNo.length());
            mBinding.ivItemnoClear.setVisibility(View.GONE);
        } else {
            if (AppHelper.isChineseBilling()) {
                mBinding.etShortTitle.setText(shortTitle);
                mBinding.etShortTitle.setSelection(TextUtils.isEmpty(shortTitle) ? 0 : shortTitle.length());
                mBinding.ivShortClear.setVisibility(View.VISIBLE);
            } else {
                mBinding.etItemNo.setText(itemNo);
                mBinding.etItemNo.setSelection(TextUtils.isEmpty(itemNo) ? 0 : itemNo.length());
                mBinding.ivItemnoClear.setVisibility(View.VISIBLE);
            }
        }
        mBinding.etItemNo.setEnabled(!isEdit);
        mBinding.etItemNo.setTextColor(isEdit ? Color.GRAY : GRAY3);
        mBinding.etItemNo.setFocusableInTouchMode(true);
        mBinding.etItemNo.setFocusable(true);
        mBinding.etItemNo.requestFocus();
    }

    /**
     * Loads the image and stores its URL in the tag when there is one. Otherwise it resets to the
     * placeholder with an empty tag, which the photo click treats as no image.
     */
    public void setEtGoodsImage(String picUrl, int visible) {
        if (!StringUtils.isEmpty(picUrl)) {
            GlideEngine.createGlideEngine().loadCornerImage(getContext(), picUrl, mBinding.ivPhoto);
            mBinding.ivDeletePhoto.setVisibility(visible);
            mBinding.ivPhoto.setTag(picUrl);
        } else {
            mBinding.ivDeletePhoto.setVisibility(View.INVISIBLE);
            mBinding.ivPhoto.setImageResource(R.mipmap.ic_not_image);
            mBinding.ivPhoto.setTag("");
        }
    }

    /**
     * The price goes into the hint, not the text, and the field is locked in edit mode.
     */
    public void setEtPrice(String price) {
        mBinding.etSalePrice.setHint(price);
        mBinding.etSalePrice.setEnabled(!isEdit);
        mBinding.ivPriceClear.setVisibility(isEdit ? View.GONE : View.VISIBLE);
    }

    /**
     * Set by the host. When it is null, tapping an empty photo only shows the preview instead of
     * starting an upload.
     */
    private CallBack mCallBack;

    public void setOnUploadListener(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Implemented by the host to pick and upload a goods image, which it then reports back through
     * setEtGoodsImage.
     */
    public interface CallBack {
        void onUploadGoodsImage();
    }
}
