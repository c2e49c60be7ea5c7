/*
 * Screen for editing one value per SKU of a product: a customer or supplier discount price, a cost
 * price, or a stock alarm value. The value depends on the page type passed in the intent.
 * initParam must run before initData, because it reads the bean and page type that the label and
 * the price-or-number mode depend on. The bean's SKUs are flattened into OpGoodsEntity rows, by
 * color alone or by color × size. Rows are edited inline, in bulk, or per color through a dialog.
 * Confirm returns a map from SKU id to the edited value. Prices are kept in hundredths (input ×
 * 100) and alarm values as plain integers.
 */
package com.zalbenor.business.ui.editDisconut;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.inputfilter.CashierInputFilter3;
import com.zalbenor.business.basic.model.customer.CustomerDiscountBean;
import com.zalbenor.business.basic.model.goods.EditAttrBean;
import com.zalbenor.business.basic.model.goods.EditSkusBean;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityDiscountStockEditBinding;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.MoneyUtils;
import com.zalbenor.business.widget.SmartEditText;
import com.jaeger.library.StatusBarUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class DiscountChildActivity extends NBaseDataActivity<ActivityDiscountStockEditBinding> {
    public static final String OPGOODS = "opGoods";
    public static final String PAGETYPE = "pageType";

    private CustomerDiscountBean mStockBean;
    private String mPageType;
    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> mAdapter;
    /**
     * Also decides the input type and filter, the ×100 scaling, and the empty-value sentinel: -1
     * for prices, 0 for alarm values.
     */
    private boolean isPriceOrNumber;// isPriceOrNumber 为false则是预警值
    /**
     * Label from getPageTag, used in the title, the bulk buttons and the input hints.
     */
    private String tag;

    /**
     * Values the PAGETYPE extra is matched against. The two discount types share a label but seed
     * rows from different SKU fields.
     */
    public static final String customerDiscount = "customerDiscount";//优惠价
    public static final String supplierDiscount = "supplierDiscount";//优惠价
    public static final String editCost = "editCost";//成本
    public static final String editAlarm = "editAlarm";//预警值


    @Override
    public void initParam() {
        Intent intent = getIntent();
        if (intent != null) {
            mStockBean = intent.getParcelableExtra(OPGOODS);
            // The page type is needed by the two calls below; a null type makes their String
            // switch throw NullPointerException.
            mPageType = intent.getStringExtra(PAGETYPE);
            isPriceOrNumber = getPriceOrNumber();
            tag = getPageTag();
        }
    }

    @Override
    public void initData() {
        mBinding.title.setText(String.format("不同%s设置", tag));
        //设置头，距离上面状态栏的高度
        mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // A product with no sizes gets the adapter that never shows a color column. Otherwise rows
        // are grouped by color.
        if (mStockBean != null && mStockBean.getSizes().size() == 0) {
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
        if (AppHelper.isMultiType()) {
            mBinding.tvItemTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViewObservable() {
        mBinding.tvSetItemNo.setText(String.format("批量设置%s", tag));
        mBinding.tvSetItemNo.setOnClickListener(v -> {
            // Bulk editing needs at least one row; an empty list only shows a message.
            if (mAdapter.getData().size() > 0) {
                batchSetItemNo();
            } else {
                showMessage("没有可设置库存的商品属性");
            }
        });


        mBinding.tvConfirm.setOnClickListener(v -> {
            // Keys are SKU ids, and a repeated id keeps the last row's value. Cleared price rows
            // send -1 and cleared alarm rows send 0.
            HashMap<Object, Integer> map = new HashMap<>();
            for (OpGoodsEntity entity : mAdapter.getData()) {
                map.put(entity.getSkuId(), entity.getFavPrice());
            }
            Intent intent = new Intent();
            intent.putExtra("map", map);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected ActivityDiscountStockEditBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityDiscountStockEditBinding.inflate(inflater);
    }

    /**
     * 批量设置全部规格的优惠价、成本价或预警值
     */
    private void batchSetItemNo() {
        // The dialog title reuses the bulk button's text.
        String content = mBinding.tvSetItemNo.getText().toString();

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_stock, null);
        EditText inputEditText = contentView.findViewById(R.id.et);
        if (isPriceOrNumber) {// true 优惠
            inputEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            inputEditText.setFilters(new InputFilter[]{new CashierInputFilter3()});
        } else {// false 预警
            inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Eight digits at most, so the largest value, 99999999, still fits an int when parsed.
            inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
        Dialog dialog = DialogUtils.createEditStockDialog(contentView, content, getContext(), (dialog1, view) -> {
            dialog1.dismiss();
            // Type 3 writes the entered value into every row.
            setItemNoAndColorSize(inputEditText.getText().toString(), 3);
        });
        dialog.show();
    }

    /**
     * Kept for setItemNoAndColorSize type 4, which applies the value only to rows whose color
     * equals this one.
     */
    private String selectColorName;

    /**
     * 批量设置同一颜色下各规格的数值
     *
     * @param colorName 选中的颜色
     */
    private void batchSetColor(String colorName) {
        this.selectColorName = colorName;
        String content = mBinding.tvSetItemNo.getText().toString();
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_stock, null);
        EditText inputEditText = contentView.findViewById(R.id.et);
        if (isPriceOrNumber) {// true 优惠价只支持两位小数
            inputEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            inputEditText.setFilters(new InputFilter[]{new CashierInputFilter3()});
        } else {// false 预警值
            inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
        Dialog dialog = DialogUtils.createEditStockDialog(contentView, content, getContext(), (dialog1, view) -> {
            dialog1.dismiss();
            setItemNoAndColorSize(inputEditText.getText().toString(), 4);
        });
        dialog.show();
    }

    /**
     * 修改单个规格的数值
     */
    private void batchSetSize(BaseViewHolder holder, OpGoodsEntity skusBean, String discount_str) {
        // The row index is looked up from the adapter data. The change listener below is attached
        // only once per view, so the index used to write back is handed over again on each bind.
        int position = mAdapter.getData().indexOf(skusBean);
        SmartEditText smartEditText = holder.getView(R.id.tv_fav_price);
        smartEditText.bind(position, discount_str);

        if (isPriceOrNumber) {
            smartEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            smartEditText.setFilters(new InputFilter[]{new CashierInputFilter3()});
        } else {
            smartEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            smartEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }

        // The view's tag marks that a listener is already installed, so recycled views do not pile
        // up listeners.
        if (smartEditText.getTag() == null || !(boolean) smartEditText.getTag()) {
            smartEditText.setOnSmartTextChangedListener((pos, text) -> {
                if (pos >= 0 && pos < mAdapter.getData().size()) {
                    OpGoodsEntity entity = mAdapter.getData().get(pos);
                    if (!StringUtils.isEmpty(text)) {//true 优惠只支持两位小数
                        // For a price, "12.5" becomes 1250; for an alarm value, "30" stays 30.
                        // BigDecimal.intValue drops any fraction left after scaling.
                        int i = isPriceOrNumber ? 100 : 1;
                        entity.setFavPrice(new BigDecimal(text).multiply(new BigDecimal(i)).intValue());
                    } else {
                        entity.setFavPrice(isPriceOrNumber ? -1 : 0);
                    }
                }
            });
            smartEditText.setTag(true);
        }
    }

    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> getMultiAdapter() {
        return new BaseQuickAdapter<OpGoodsEntity, BaseViewHolder>(R.layout.item_discount_edit_spec) {
            @Override
            protected void convert(BaseViewHolder holder, OpGoodsEntity entity) {
                int showType = entity.getShowType();
                // Type 2 marks a row with the same color as the row above, so its divider and
                // color bar are hidden.
                if (showType == 2) {
                    holder.getView(R.id.v_line).setVisibility(View.GONE);
                    holder.getView(R.id.ll_color_layout).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_color_layout).setVisibility(View.VISIBLE);
                }
                String discount_str = "";
                if (isPriceOrNumber) {// 优惠价单价
                    holder.setText(R.id.tv_price, String.format("原价：￥%s", MoneyUtils.div100(entity.getPrice())));
                    // -1 means no value and is shown as an empty field.
                    if (entity.getFavPrice() != -1) {
                        discount_str = MoneyUtils.div100(entity.getFavPrice());
                    }
                } else {// 预警值
                    holder.setText(R.id.tv_price, "");
                    discount_str = String.format("%s", entity.getFavPrice() == -1 ? "" : entity.getFavPrice());
                }
                holder.getView(R.id.tv_figure).setVisibility(isPriceOrNumber ? View.VISIBLE : View.GONE);
                holder.getView(R.id.tv_set_color).setOnClickListener(v -> {
                    batchSetColor(entity.getColor());
                });
                holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                    // The field and the value are cleared without notifying the adapter; the field
                    // itself already shows the empty text.
                    holder.setText(R.id.tv_fav_price, "");
                    entity.setFavPrice(isPriceOrNumber ? -1 : 0);
                });

                // Stored names use ":" and are shown with "/".
                holder.setText(R.id.tv_color, entity.getColor().replace(":", "/"));
                holder.setText(R.id.tv_size, entity.getSize().replace(":", "/"));
                batchSetSize(holder, entity, discount_str);
                TextView tvSetColor = holder.getView(R.id.tv_set_color);
                TextView tvDiscountPrice = holder.getView(R.id.tv_fav_price);
                tvSetColor.setText(String.format("批量设置%s", tag));
                tvDiscountPrice.setHint(String.format("输入%s", tag));
            }
        };
    }

    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> getSingleAdapter() {
        return new BaseQuickAdapter<OpGoodsEntity, BaseViewHolder>(R.layout.item_discount_edit_spec) {
            @Override
            protected void convert(BaseViewHolder holder, OpGoodsEntity entity) {
                // In the no-size case both color and size hold the same name, so only the size
                // column is shown.
                holder.getView(R.id.ll_color_layout).setVisibility(View.GONE);
                holder.getView(R.id.tv_figure).setVisibility(isPriceOrNumber ? View.VISIBLE : View.GONE);
                String discount_str = "";
                if (isPriceOrNumber) {// 优惠价单价
                    holder.setText(R.id.tv_price, String.format("原价：￥%s", MoneyUtils.div100(entity.getPrice())));
                    if (entity.getFavPrice() != -1) {
                        discount_str = MoneyUtils.div100(entity.getFavPrice());
                    }
                } else {// 预警值
                    holder.setText(R.id.tv_price, "");
                    discount_str = String.format("%s", entity.getFavPrice());
                }
                holder.setText(R.id.tv_size, entity.getSize().replace(":", "/"));
                batchSetSize(holder, entity, discount_str);
                TextView tvSetColor = holder.getView(R.id.tv_set_color);
                TextView tvDiscountPrice = holder.getView(R.id.tv_fav_price);
                tvSetColor.setText(String.format("批量设置%s", tag));
                tvDiscountPrice.setHint(String.format("输入%s", tag));
            }
        };
    }


    /**
     * 批量写入输入的数值
     *
     * @param content 输入的内容
     * @param type    3 全部规格，4 所选颜色下的规格
     */
    public void setItemNoAndColorSize(String content, int type) {
        // Also the factor by which bulk values are scaled, as in the inline editor.
        int i = isPriceOrNumber ? 100 : 1;
        if (type == 3) {
            for (OpGoodsEntity entity : mAdapter.getData()) {
                if (!StringUtils.isEmpty(content)) {//true 优惠只支持两位小数
                    entity.setFavPrice(new BigDecimal(content).multiply(new BigDecimal(i)).intValue());
                } else {
                    entity.setFavPrice(isPriceOrNumber ? -1 : 0);
                }
            }
        } else if (type == 4) {
            for (OpGoodsEntity entity : mAdapter.getData()) {
                if (Objects.equals(selectColorName, entity.getColor())) {
                    if (!StringUtils.isEmpty(content)) {//true 优惠只支持两位小数
                        entity.setFavPrice(new BigDecimal(content).multiply(new BigDecimal(i)).intValue());
                    } else {
                        entity.setFavPrice(isPriceOrNumber ? -1 : 0);
                    }
                }
            }
        }
        // Rebinds every row so the fields show the values just written.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one row per match of a color (and size) against a SKU's properties, ordered by color,
     * then size, then SKU. The page type picks which SKU field seeds favPrice; an unmatched type
     * leaves favPrice at the entity's default. The customer discount string is parsed as an int,
     * and empty maps to -1.
     */
    private List<OpGoodsEntity> resetOpGoodsList(CustomerDiscountBean opBean) {
        List<OpGoodsEntity> list = new ArrayList<>();
        if (opBean.getSizes().size() == 0) {
            for (EditAttrBean color : opBean.getColors()) {
                for (EditSkusBean opShop : opBean.getSkus()) {
                    if (opShop.getProperties().contains(color.getGoods_attr_id())) {
                        OpGoodsEntity entity = new OpGoodsEntity();
                        entity.setSkuId(opShop.getId());
                        entity.setPrice(opShop.getPrice());
                        if (StringUtils.equals(mPageType, customerDiscount)) {
                            entity.setFavPrice(!TextUtils.isEmpty(opShop.getDiscount_price_str()) ? Integer.parseInt(opShop.getDiscount_price_str()) : -1);
                        } else if (StringUtils.equals(mPageType, supplierDiscount)) {
                            entity.setFavPrice(opShop.getPad_discount_price());
                        } else if (StringUtils.equals(mPageType, editCost)) {
                            entity.setFavPrice(opShop.getCost_price());
                        } else if (StringUtils.equals(mPageType, editAlarm)) {
                            entity.setFavPrice(opShop.getWarm_stock());
                        }

                        entity.setColor(color.getName());
                        entity.setSize(color.getName());
                        list.add(entity);
                    }
                }
            }

        } else {
            for (EditAttrBean color : opBean.getColors()) {
                for (EditAttrBean size : opBean.getSizes()) {
                    for (EditSkusBean opShop : opBean.getSkus()) {
                        if (opShop.getProperties().contains(color.getGoods_attr_id()) && opShop.getProperties().contains(size.getGoods_attr_id())) {
                            OpGoodsEntity entity = new OpGoodsEntity();
                            entity.setSkuId(opShop.getId());
                            entity.setPrice(opShop.getPrice());
                            if (StringUtils.equals(mPageType, customerDiscount)) {
                                entity.setFavPrice(!TextUtils.isEmpty(opShop.getDiscount_price_str()) ? Integer.parseInt(opShop.getDiscount_price_str()) : -1);
                            } else if (StringUtils.equals(mPageType, supplierDiscount)) {
                                entity.setFavPrice(opShop.getPad_discount_price());
                            } else if (StringUtils.equals(mPageType, editCost)) {
                                entity.setFavPrice(opShop.getCost_price());
                            } else if (StringUtils.equals(mPageType, editAlarm)) {
                                entity.setFavPrice(opShop.getWarm_stock());
                            }
                            entity.setItemNo(opBean.getItem_no());
                            entity.setColor(color.getName());
                            entity.setSize(size.getName());
                            list.add(entity);
                        }
                    }
                }
            }

            // 同一颜色只在第一行显示颜色栏
            String temp = null;
            String colorTemp = null;
            for (OpGoodsEntity entity : list) {
                // Every multi-size row carries the same item number. For rows Red/S, Red/M,
                // Blue/S: Red/S has no previous row and gets 0, Red/M repeats the color and gets
                // 2, and Blue/S changes color under the same item number and gets 1.
                if (!Objects.equals(entity.getItemNo(), temp) && !Objects.equals(entity.getColor(), colorTemp)) {
                    entity.setShowType(0);
                } else if (!Objects.equals(entity.getColor(), colorTemp)) {
                    entity.setShowType(1);
                } else {
                    entity.setShowType(2);
                }
                temp = entity.getItemNo();
                colorTemp = entity.getColor();
            }
        }
        return list;
    }

    /**
     * 获取当前界面的标题文字
     */
    private String getPageTag() {
        // An unmatched page type yields an empty label.
        switch (mPageType) {
            case customerDiscount:
            case supplierDiscount:
                return "优惠价";
            case editCost:
                return "成本价";
            case editAlarm:
                return "预警值";
        }
        return "";
    }

    /**
     * 当前界面编辑的是否为价格（否则为预警值）
     */
    private boolean getPriceOrNumber() {
        // Cost editing counts as a price, so it also uses decimal input and ×100 scaling. Alarm
        // values and unmatched types use whole numbers.
        switch (mPageType) {
            case customerDiscount:
            case supplierDiscount:
            case editCost:
                return true;
            case editAlarm:
                return false;
        }
        return false;
    }
}
