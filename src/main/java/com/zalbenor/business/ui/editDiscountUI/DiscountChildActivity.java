/*
 * Edits one per-variant value for a single goods item and returns it per SKU. The value is a
 * customer discount, a supplier discount, a cost price or a stock alarm, chosen by the pageType
 * extra. initParam reads the goods bean and page type, which fix the label tag and
 * isPriceOrNumber. initData expands the bean's colors, sizes and SKUs into OpGoodsEntity rows and
 * picks the single- or multi-attribute adapter. Row edits, the row delete icon and the batch
 * dialogs all write favPrice on the adapter's rows. Confirm packs skuId to favPrice into a "map"
 * extra with RESULT_OK.
 */
package com.zalbenor.business.ui.editDiscountUI;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.discount.DiscountGoodsBean;
import com.frame.core.model.goods.EditAttrBean;
import com.frame.core.model.goods.EditSkusBean;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.inputfilter.CashierInputFilter3;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityDiscountStockEditBinding;
import com.zalbenor.business.util.DialogUtils;
import com.tellelin.lib.widget.SmartEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * @Description:按属性设置优惠价/成本价/预警值页面
 */
public class DiscountChildActivity extends NBaseDataActivity<ActivityDiscountStockEditBinding> {

    /**
     * Mode codes for setItemNoAndColor: 3 writes every row, 4 writes only rows whose color matches
     * selectColorName.
     */
    public static final int BATCH_SET_ITEM_NO = 3;
    public static final int BATCH_SET_COLOR = 4;
    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> mAdapter;

    private DiscountGoodsBean mStockBean;

    /**
     * Intent extra keys; PAGETYPE carries one of the four page-type values below, which select the
     * SKU field the rows start from and the label shown.
     */
    public final static String OPGOODS = "opGoods";
    public final static String PAGETYPE = "pageType";
    public final static String customerDiscount = "customerDiscount";
    public final static String supplierDiscount = "supplierDiscount";
    public final static String editCost = "editCost";
    public final static String editAlarm = "editAlarm";

    private String mPageType;
    private boolean isMultiType;
    /**
     * True for the three price pages and false for editAlarm or an unknown type. When true, typed
     * values are multiplied by 100 and an empty value is stored as -1; otherwise values are kept
     * as typed and an empty value becomes 0.
     */
    private boolean isPriceOrNumber;
    /**
     * Label for the edited value, used in the title, the batch buttons and the row hints.
     */
    private String tag;

    @Override
    protected void initParam() {

        mStockBean = getIntent().getParcelableExtra(OPGOODS);
        mPageType = getIntent().getStringExtra(PAGETYPE);

        // Both getters switch on mPageType, so the pageType extra must be present, because a
        // switch on a null String throws NullPointerException.
        isPriceOrNumber = getPriceOrNumber();
        tag = getPageTag();
    }

    @Override
    protected void initData() {
        mBinding.title.setText(String.format("不同%s设置", tag));

        // A bean with no sizes gets the single adapter, which hides the color header. A null bean
        // falls to the multi adapter and leaves the list empty.
        if (mStockBean != null && mStockBean.getSizes().size()==0) {
            mAdapter = getSingleAdapter();
        } else {
            mAdapter = getMultiAdapter();
        }


        if (mStockBean != null) {
            List<OpGoodsEntity> list = resetOpGoodsList(mStockBean);
            mBinding.tvItemTitle.setText(String.format("%s", mStockBean.getShort_title()));
            mBinding.tvItemNo.setText(String.format("货号：%s", mStockBean.getItem_no()));
            mBinding.rvGoodsChild.setLayoutManager(new LinearLayoutManager(getContext()));
            mBinding.rvGoodsChild.setAdapter(mAdapter);
            mAdapter.setNewInstance(list);
        }
        isMultiType = AppHelper.isMultiType();
        if (isMultiType) {
            mBinding.tvItemTitle.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initViewObservable() {

        //按属性设置
        mBinding.tvSetItemNo.setText(String.format("批量设置%s", tag));
        // Opens the dialog that writes one value to every row; with no rows, only a message is
        // shown.
        mBinding.tvSetItemNo.setOnClickListener(view -> {
            if (mAdapter.getData().size() > 0) {
                batchSetItemNo();
            } else {
                showMessage("没有可设置库存的商品属性");
            }

        });

        //确定
        mBinding.tvConfirm.setOnClickListener(v -> {
            // Each row's favPrice is returned keyed by SKU id, still in its stored form: scaled by
            // 100 on price pages, and -1 or 0 where a row was cleared. A SKU id listed twice keeps
            // the value of its last row.
            HashMap<Long, Double> map = new HashMap<>();
            for (OpGoodsEntity opGoodsEntity : mAdapter.getData()) {
                map.put(opGoodsEntity.getSkuId(), opGoodsEntity.getFavPrice());
            }

            Intent intent = new Intent();
            // putExtra stores the HashMap as a Serializable extra under the key "map".
            intent.putExtra("map", map);
            setResult(RESULT_OK, intent);
            finish();
        });

    }
    @Override
    protected ActivityDiscountStockEditBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityDiscountStockEditBinding.inflate(inflater);
    }


    /**
     * Builds the input dialog for the all-rows batch, using the batch button's current text as the
     * hint. Price pages and multi-type accounts get decimal input through CashierInputFilter3;
     * otherwise the alarm page allows at most five digits.
     */
    private void batchSetItemNo() {
        String hintName = mBinding.tvSetItemNo.getText().toString();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_stock, null);
        EditText et = view.findViewById(R.id.et);
        if (isPriceOrNumber || isMultiType) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et.setFilters(new InputFilter[]{new CashierInputFilter3()});
        } else {

            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }

        // The entered text is applied only on confirm, after the dialog is dismissed.
        DialogUtils.createEditStockDialog(view, hintName, getContext(), (dialog, v2) -> {
            dialog.dismiss();
            setItemNoAndColor(et.getText().toString(), BATCH_SET_ITEM_NO);
        }).show();
    }

    /**
     * Set by batchSetColor before its dialog opens and read by setItemNoAndColor to pick the rows
     * of that color.
     */
    private String selectColorName;

    /**
     * Same dialog as batchSetItemNo, but the result is limited to the rows sharing the tapped
     * row's color.
     */
    private void batchSetColor(String colorName) {
        selectColorName = colorName;
        String hintName = mBinding.tvSetItemNo.getText().toString();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_stock, null);
        EditText et = view.findViewById(R.id.et);
        if (isPriceOrNumber || isMultiType) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et.setFilters(new InputFilter[]{new CashierInputFilter3()});
        } else {
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }

        DialogUtils.createEditStockDialog(view, hintName, getContext(), (dialog, v2) -> {
            dialog.dismiss();
            setItemNoAndColor(et.getText().toString(), BATCH_SET_COLOR);
        }).show();
    }

    /**
     * Binds one row's value field: bind gets the row position and display text, the input rules
     * follow the page mode, and a listener writes each edit back to the row found at that
     * position.
     */
    private void batchSetSize(BaseViewHolder viewholder, OpGoodsEntity entity, String favPrice) {
        SmartEditText tvStock = (SmartEditText) viewholder.getView(R.id.tv_fav_price);
        tvStock.bind(mAdapter.getItemPosition(entity),favPrice,true);

        if (isPriceOrNumber || isMultiType) {
            tvStock.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            tvStock.setFilters(new InputFilter[]{new CashierInputFilter3()});
        }else{
            tvStock.setInputType(InputType.TYPE_CLASS_NUMBER);
            tvStock.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }

        // The boolean tag keeps a recycled view from collecting a second listener. Because the
        // listener looks the row up by the reported position, it stays correct after the view is
        // reused for another row.
        if (tvStock.getTag() == null || !(boolean) tvStock.getTag()) {
            tvStock.setOnSmartTextChangedListener((position, s) -> {
                //如果进来的position在正常范围内

                if (position >= 0 && position < mAdapter.getData().size()) { // 确保索引有效
                    // 获取当前索引位置的商品属性对象
                    OpGoodsEntity currentItem = mAdapter.getData().get(position);
                    //如果s非空

                    if (!StringUtils.isEmpty(s)) {
                        // Example on a price page: typing "12.5" stores 1250.0; on the alarm page,
                        // "12" stores 12.0.
                        double price = isPriceOrNumber ? 100 : 1;
                        BigDecimal costPrice = new BigDecimal(s).multiply(new BigDecimal(price));
                        currentItem.setFavPrice(costPrice.doubleValue());
                    }else{
                        // Cleared fields use the same empty markers as the delete icon and
                        // setItemNoAndColor, so all three paths agree.
                        currentItem.setFavPrice(isPriceOrNumber? -1:0);
                    }

                }
            });
            tvStock.setTag(true);
        }
    }

    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> getMultiAdapter() {
        return new BaseQuickAdapter<OpGoodsEntity, BaseViewHolder>(R.layout.item_discount_edit_spec) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, OpGoodsEntity item) {

                // showType 2 means the previous row had the same color, so the divider and color
                // header are hidden and only the first row of each color shows them.
                if (item.getShowType() != 2) {
                    holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_color_layout).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.v_line).setVisibility(View.GONE);
                    holder.getView(R.id.ll_color_layout).setVisibility(View.GONE);
                }

                String favPrice = "";
                if (isPriceOrNumber) {
                    holder.setText(R.id.tv_price, String.format("原价：￥%s", MoneyUtils.div100(item.getPrice())));
                    // -1 is the cleared marker on price pages and shows as empty text; other
                    // values are displayed through div100.
                    favPrice = item.getFavPrice()==-1?"":MoneyUtils.div100(item.getFavPrice());

                } else {
                    holder.setText(R.id.tv_price, "");
                    // On the alarm page a cleared row holds 0, not -1, so it is shown through
                    // formatQty rather than as empty text.
                    favPrice = String.format("%s",item.getFavPrice()==-1?"":AppHelper.formatQty(item.getFavPrice()));
                }
                holder.getView(R.id.tv_figure).setVisibility(isPriceOrNumber ? View.VISIBLE : View.GONE);
                // The per-color batch uses this row's color as its filter.
                holder.getView(R.id.tv_set_color).setOnClickListener(v -> batchSetColor(item.getColor()));
                // Clearing empties only the text and the stored value; no rebind is requested.
                holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                    holder.setText(R.id.tv_fav_price, "");
                    item.setFavPrice(isPriceOrNumber ? -1:0);
                });
                holder.setText(R.id.tv_color, item.getColor().replace(":", "/"));
                holder.setText(R.id.tv_size, item.getSize().replace(":", "/"));
                batchSetSize(holder, item, favPrice);

                TextView tvSetColor = holder.getView(R.id.tv_set_color);
                TextView tvFavPrice = holder.getView(R.id.tv_fav_price);
                tvSetColor.setText(String.format("批量设置%s", tag));
                tvFavPrice.setHint(String.format("输入%s", tag));
            }
        };
    }

    /**
     * Rows here come from the no-size path of resetOpGoodsList, so there is no color header and no
     * per-color batch listener. Color and size both hold the color name.
     */
    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> getSingleAdapter() {
        return new BaseQuickAdapter<OpGoodsEntity, BaseViewHolder>(R.layout.item_discount_edit_spec) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, OpGoodsEntity item) {

                holder.getView(R.id.ll_color_layout).setVisibility(View.GONE);
                holder.getView(R.id.tv_figure).setVisibility(isPriceOrNumber ? View.VISIBLE : View.GONE);

                String favPrice = "";
                if (isPriceOrNumber) {
                    holder.setText(R.id.tv_price, String.format("原价：￥%s", MoneyUtils.div100(item.getPrice())));
                    favPrice = item.getFavPrice()==-1?"":MoneyUtils.div100(item.getFavPrice());
                } else {
                    holder.setText(R.id.tv_price, "");
                    // Alarm values print as quantities here, as in the multi adapter.
                    favPrice = String.format("%s",item.getFavPrice()==-1?"":AppHelper.formatQty(item.getFavPrice()));
                }
                holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                    holder.setText(R.id.tv_fav_price, "");
                    item.setFavPrice(isPriceOrNumber ? -1:0);
                });
                holder.setText(R.id.tv_size, item.getSize().replace(":", "/"));
                batchSetSize(holder, item, favPrice);

                TextView tvSetColor = holder.getView(R.id.tv_set_color);
                TextView tvFavPrice = holder.getView(R.id.tv_fav_price);

                tvSetColor.setText(String.format("批量设置%s", tag));
                tvFavPrice.setHint(String.format("输入%s", tag));

            }
        };
    }


    /**
     * The tag parameter is the entered text, not the page label field. The scale f matches
     * batchSetSize, so batch edits and per-row edits store values the same way.
     */
    public void setItemNoAndColor(String tag, int type) {
        double f = isPriceOrNumber? 100:1;
        //货号
        if (type == BATCH_SET_ITEM_NO) {
            for (OpGoodsEntity opGoodsEntity : mAdapter.getData()) {

                //如果有数据的话
                if (!StringUtils.isEmpty(tag)) {

                    // Example on a price page: "9.9" becomes 990.0 for every row.
                    BigDecimal costPrice = new BigDecimal(tag).multiply(new BigDecimal(f));
                    opGoodsEntity.setFavPrice(costPrice.doubleValue());
                } else {
                    opGoodsEntity.setFavPrice(isPriceOrNumber? -1:0);
                }

            }
        } //颜色设置
        else if (type == BATCH_SET_COLOR) {
            for (OpGoodsEntity opGoodsEntity : mAdapter.getData()) {

                // Only rows whose color equals the tapped one are changed; the others keep their
                // values.
                if (Objects.equals(selectColorName, opGoodsEntity.getColor())) {
                    //如果有数据的话
                    if (!StringUtils.isEmpty(tag)) {
                        BigDecimal costPrice = new BigDecimal(tag).multiply(new BigDecimal(f));
                        opGoodsEntity.setFavPrice(costPrice.doubleValue());
                    } else {
                        opGoodsEntity.setFavPrice(isPriceOrNumber? -1:0);
                    }
                }

            }
        }

        // Redraws all rows so each value field is rebound with its new favPrice.
        mAdapter.notifyDataSetChanged();
    }



    /**
     * Expands the bean into one row per matching SKU and starts each row's favPrice from the SKU
     * field for the page type. An unknown type leaves favPrice at its default.
     */
    private List<OpGoodsEntity> resetOpGoodsList(DiscountGoodsBean mStockBean) {

        List<OpGoodsEntity> goodsList = new ArrayList<>();
        // With no sizes, there is one row per color and SKU pair whose properties contain that
        // color's attribute id. The color name also fills size, since the single adapter prints
        // only the size column. Item number and showType are not set on this path.
        if (mStockBean.getSizes().size()==0) {
            List<EditAttrBean> colors = mStockBean.getColors();
            for (EditAttrBean colorsBean : colors) {
                for (EditSkusBean skusBean : mStockBean.getSkus()) {
                    //如果商品属性包含选中的颜色
                    if (skusBean.getProperties().contains(colorsBean.getGoods_attr_id())) {
                        OpGoodsEntity opGoodsEntity = new OpGoodsEntity();

                        opGoodsEntity.setSkuId(skusBean.getId());
                        opGoodsEntity.setPrice(skusBean.getPrice());
                        if(StringUtils.equals(mPageType,customerDiscount)){
                            opGoodsEntity.setFavPrice(Double.parseDouble(skusBean.getDiscount_price_str()));
                        }else if(StringUtils.equals(mPageType,supplierDiscount)){
                            opGoodsEntity.setFavPrice(skusBean.getPad_discount_price());
                        }else if(StringUtils.equals(mPageType,editCost)){
                            opGoodsEntity.setFavPrice(skusBean.getCost_price());
                        }else if(StringUtils.equals(mPageType,editAlarm)){
                            opGoodsEntity.setFavPrice(skusBean.getWarm_stock());
                        }

                        opGoodsEntity.setColor(colorsBean.getName());
                        opGoodsEntity.setSize(colorsBean.getName());
                        goodsList.add(opGoodsEntity);
                    }

                }
            }
            return goodsList;

        }

        List<EditAttrBean> colors = mStockBean.getColors();
        List<EditAttrBean> sizes = mStockBean.getSizes();

        for (EditAttrBean colorsBean : colors) {
            for (EditAttrBean sizesBean : sizes) {

                // With sizes, a row is made for each color, size and SKU triple whose properties
                // contain both attribute ids. Rows come out in color-major order, which the
                // showType pass below relies on.
                for (EditSkusBean skusBean : mStockBean.getSkus()) {
                    //如果商品属性也包含选中的颜色
                    if (skusBean.getProperties().contains(colorsBean.getGoods_attr_id()) && skusBean.getProperties().contains(sizesBean.getGoods_attr_id())) {
                        OpGoodsEntity opGoodsEntity = new OpGoodsEntity();

                        opGoodsEntity.setSkuId(skusBean.getId());
                        opGoodsEntity.setPrice(skusBean.getPrice());

                        if(StringUtils.equals(mPageType,customerDiscount)){
                            opGoodsEntity.setFavPrice(Double.parseDouble(skusBean.getDiscount_price_str()));
                        }else if(StringUtils.equals(mPageType,supplierDiscount)){
                            opGoodsEntity.setFavPrice(skusBean.getPad_discount_price());
                        }else if(StringUtils.equals(mPageType,editCost)){
                            opGoodsEntity.setFavPrice(skusBean.getCost_price());
                        }else if(StringUtils.equals(mPageType,editAlarm)){
                            opGoodsEntity.setFavPrice(skusBean.getWarm_stock());
                        }

                        opGoodsEntity.setItemNo(mStockBean.getItem_no());
                        opGoodsEntity.setColor(colorsBean.getName());
                        opGoodsEntity.setSize(sizesBean.getName());
                        goodsList.add(opGoodsEntity);
                    }

                }
            }
        }

        // Marks each row against the previous one. Example with a non-null item number, colors Red
        // and Blue, and sizes S and M: Red/S gets 0, Red/M gets 2, Blue/S gets 1, and Blue/M gets
        // 2, because every row carries the same item number.
        String lastItemNo = null;
        String lastColorName = null;

        for (OpGoodsEntity opGoodsEntity : goodsList) {
            /***
             *  0.所有文字都显示
             *  1.有文本设置大码，上下都显示个性色
             *  2.有文本设置个性色，只显示M
             */
            if (Objects.equals(opGoodsEntity.getItemNo(), lastItemNo) && !Objects.equals(opGoodsEntity.getColor(), lastColorName)) {
                opGoodsEntity.setShowType(1);
            } else if (Objects.equals(opGoodsEntity.getColor(), lastColorName)) {
                opGoodsEntity.setShowType(2);
            } else {
                opGoodsEntity.setShowType(0);
            }

            lastItemNo = opGoodsEntity.getItemNo();
            lastColorName = opGoodsEntity.getColor();

        }
        return goodsList;
    }

    /**
     * Both discount pages share the same label; an unknown type yields an empty string.
     */
    private String getPageTag() {
        String tag = "";

        switch (mPageType) {
            case customerDiscount:
            case supplierDiscount:
                tag = "优惠价";
                break;
            case editCost:
                tag = "成本价";
                break;
            case editAlarm:
                tag = "预警值";
                break;

        }
        return tag;
    }

    /**
     * Only editAlarm and unknown types return false, which makes the page store values as typed,
     * without the scale of 100.
     */
    private boolean getPriceOrNumber() {
        boolean isOpen = false;
        switch (mPageType) {
            case customerDiscount:
                isOpen = true;
                break;
            case supplierDiscount:
                isOpen = true;
                break;
            case editCost:
                isOpen = true;
                break;
            case editAlarm:
                isOpen = false;
                break;

        }
        return isOpen;
    }

}
