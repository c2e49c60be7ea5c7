/*
 * Builds the discount-editing list for one goods item and drives a shared numeric keypad that
 * writes prices back into that list. On create, each color in the bean becomes a header row
 * followed by the size rows whose SKU belongs to that color. The rows call back into this model to
 * open the keypad, either for one size or for every size of one color. The batch button opens it
 * for every size. The keypad's save and back commands decide which rows receive the typed price,
 * and restore or clear the pending single-row edit.
 */
package com.zalbenor.business.ui.editDisconut.vm;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.text.TextUtils;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.Utils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.editCostUI.vm.CostSkuModel;
import com.zalbenor.business.ui.supplierDiscountUI.KeyboardLetterAdapter;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.DiscountGoodsBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DiscountChildViewModel extends NBaseViewModel {
    // item编号
    public ObservableField<String> itemNo = new ObservableField<>("");
    // 集合
    public ObservableList<DiscountEditItemViewModel> list = new ObservableArrayList<>();
    // 正在单独设置的条目
    DiscountEditItemViewModel editItemViewModel;
    public KeyboardLetterAdapter letterAdapter;

    public DiscountGoodsBean bean;
    // 颜色id
    public int colorId = -1;

    public DiscountChildViewModel(Context context, DiscountGoodsBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
    }

    /**
     * Consumes bean's SKU list in place. Each matched SKU is removed through the iterator, so
     * later colors scan only what is left, and SKUs that match no color stay in the bean.
     */
    private void initData() {
        itemNo.set(bean.getItem_no());
        for (DiscountGoodsBean.SkusBean color : bean.getColors()) {
            List<DiscountEditItemViewModel> sizes = new ArrayList<>();
            Iterator<DiscountGoodsBean.DisSkusBean> iterator = bean.getSkus().iterator();
            while (iterator.hasNext()) {
                DiscountGoodsBean.DisSkusBean skuBean = iterator.next();
                if (!StringUtils.isEmpty(skuBean.getProperties_name())) {
                    // A usable properties name has exactly four colon-separated parts. Part 0 is
                    // the color id, part 1 the size id and part 3 the display name, so "12:34:x:L"
                    // becomes size "L" with id 34 under color 12. Any other shape is skipped.
                    // Parts 0 and 1 must be integers, or parseInt throws.
                    String[] sku = skuBean.getProperties_name().split(":");
                    if (sku.length == 4 && color.getGoods_attr_id().equals(sku[0])) {
                        CostSkuModel model = new CostSkuModel();
                        model.setName(sku[3]);
                        model.setId(Integer.parseInt(sku[1]));
                        model.setCost(skuBean.getDiscount_price());
                        model.setSkuId(skuBean.getId());

                        sizes.add(new DiscountEditItemViewModel(context, model, Integer.parseInt(color.getGoods_attr_id())));
                        iterator.remove();
                    }
                }
            }
            // Colors with no matching sizes add no header. The first header added is built with
            // its divider hidden, and later headers use the constructor that shows it.
            if (sizes.size() > 0) {
                CostSkuModel model = new CostSkuModel();
                model.setName(color.getName());
                model.setId(Integer.parseInt(color.getGoods_attr_id()));

                if (list.size() == 0) {
                    list.add(new DiscountEditItemViewModel(context, model, false));
                } else {
                    list.add(new DiscountEditItemViewModel(context, model));
                }
                // Rows are laid out flat, each header immediately followed by its own sizes. Batch
                // and save logic tell them apart by type rather than by position.
                list.addAll(sizes);
            }
        }
    }


    public void submit() {
        HashMap<Integer, String> discountList = new HashMap<>();
        for (DiscountEditItemViewModel bean : list) {
            if (bean.type == 2) {
                discountList.put(bean.model.getSkuId(), bean.cost.get());
            }
        }
    }

    /**
     * Runs for every row the list binds, giving it a callback into this model. It picks the color
     * or size layout from the row's type and binds it to variable id 1.
     */
    public ItemBinding<DiscountEditItemViewModel> itemBinding = ItemBinding.of((itemBinding, position, item) -> {
        item.setCallBack(new DiscountEditItemViewModel.CallBack() {
            @Override
            public void sumbit(DiscountEditItemViewModel model) {
                // Switching directly from one row to another first restores the previous row's
                // saved price. The new row's price is then stashed and blanked so the field shows
                // only what is typed.
                if (editItemViewModel != null)
                    editItemViewModel.cost.set(tempPrice);
                tempPrice = model.cost.get();
                model.cost.set("");
                editItemViewModel = model;
                batchSetDiscountStatus.set(false);
                inputContentHint.set("请设置优惠价");
                keyboardShowStatus.set(true);
            }

            @Override
            public void sumbit(int id) {
                // A color header's callback passes its color id, so the save command later limits
                // the batch to that color's sizes.
                colorId = id;
                batchSetDiscountStatus.set(true);
                inputContentHint.set("请批量设置优惠价");
                keyboardShowStatus.set(true);
            }
        });
        itemBinding.variableId(1);
        if (item.type == 1) {//颜色
            itemBinding.layoutRes(R.layout.item_discount_edit_color);
        } else {
            itemBinding.layoutRes(R.layout.item_discount_edit_size);
        }
    });
    // 批量设置
    public ObservableBoolean batchSetDiscountStatus = new ObservableBoolean(false);
    // 键盘是否显示
    public ObservableBoolean keyboardShowStatus = new ObservableBoolean(false);
    public ObservableBoolean spotInputStatus = new ObservableBoolean(true);

    // 显示的输入价格
    public ObservableField<String> inputPrice = new ObservableField<>("");
    // 输入框
    public ObservableField<String> inputContent = new ObservableField<>("");
    // 输入框提示
    public ObservableField<String> inputContentHint = new ObservableField<>("请输入优惠价");
    // 键盘输入字母
    public MutableLiveData<String> inputContentLetter = new MutableLiveData<>();
    // 键盘确认按钮文字
    public ObservableField<String> keyboardText = new ObservableField<>(Utils.getApp().getString(R.string.save_discount));
    /**
     * Holds the pre-edit price of editItemViewModel. It is null when no single row is being
     * edited.
     */
    private String tempPrice;

    // 批量设置优惠价
    public BindingCommand setStockCommand = new BindingCommand(() -> {
        // With no rows, opening the batch keypad would have nothing to apply to. colorId is left
        // as -1 here, so a save covers every size row.
        if (list.size() == 0) {
            showToast("没有可设置优惠价的商品属性");
            return;
        }
        batchSetDiscountStatus.set(true);
        inputContentHint.set("请批量设置优惠价");
        keyboardShowStatus.set(true);
    });

    // 数字1按钮
    public BindingCommand numberOneCommand = new BindingCommand(() -> inputContentLetter.setValue("1"));
    // 数字2按钮
    public BindingCommand numberTwoCommand = new BindingCommand(() -> inputContentLetter.setValue("2"));
    // 数字3按钮
    public BindingCommand numberThreeCommand = new BindingCommand(() -> inputContentLetter.setValue("3"));
    // 数字4按钮
    public BindingCommand numberFourCommand = new BindingCommand(() -> inputContentLetter.setValue("4"));
    // 数字5按钮
    public BindingCommand numberFiveCommand = new BindingCommand(() -> inputContentLetter.setValue("5"));
    // 数字6按钮
    public BindingCommand numberSixCommand = new BindingCommand(() -> inputContentLetter.setValue("6"));
    // 数字7按钮
    public BindingCommand numberSevenCommand = new BindingCommand(() -> inputContentLetter.setValue("7"));
    // 数字8按钮
    public BindingCommand numberEightCommand = new BindingCommand(() -> inputContentLetter.setValue("8"));
    // 数字9按钮
    public BindingCommand numberNineCommand = new BindingCommand(() -> inputContentLetter.setValue("9"));
    // 数字0按钮
    public BindingCommand numberZeroCommand = new BindingCommand(() -> inputContentLetter.setValue("0"));
    // 数字.按钮
    public BindingCommand spotCommand = new BindingCommand(() -> inputContentLetter.setValue("."));
    // 数字删除按钮-单个删除
    public BindingCommand deleteCommand = new BindingCommand(() -> inputContentLetter.setValue(""));
    // 数字删除按钮-全部删除
    public BindingCommand deleteLongCommand = new BindingCommand(() -> inputContentLetter.setValue("-1"));
    // 键盘收起按钮
    public BindingCommand backCommand = new BindingCommand(() -> {
        // Clears the typed content through the clear-all signal before hiding the keypad, so the
        // next session starts empty.
        deleteLongCommand.execute();
        keyboardShowStatus.set(false);
        colorId = -1;
        // Any single edit still pending here was cancelled, so the row gets its original price
        // back.
        if (editItemViewModel != null)
            editItemViewModel.cost.set(tempPrice);
        tempPrice = null;
        editItemViewModel = null;
    });
    // 键盘-1按钮
    public BindingCommand reduceCommand = new BindingCommand(() -> {
        ToastMaker.showShortToast("-1");
        // Starts from the typed content (0 if empty) and floors the result at 0 before showing it
        // in inputPrice. For example, "0.5" minus 1 gives -0.5, which displays "0".
        BigDecimal b1 = TextUtils.isEmpty(inputContent.get()) ? new BigDecimal(0) : new BigDecimal(inputContent.get());
        BigDecimal b2 = new BigDecimal(1);
        b1 = b1.subtract(b2);
        if (b1.doubleValue() < 0) {
            inputPrice.set("0");
        } else {
            inputPrice.set(b1.toString());
        }
    });
    // 键盘+1按钮
    public BindingCommand addCommand = new BindingCommand(() -> {
        ToastMaker.showShortToast("+1");
        // Same as the -1 key but capped at the top. "9998.5" plus 1 gives 9999.5, which is above
        // 9999, so "9999" is shown.
        BigDecimal b1 = TextUtils.isEmpty(inputContent.get()) ? new BigDecimal(0) : new BigDecimal(inputContent.get());
        BigDecimal b2 = new BigDecimal(1);
        b1 = b1.add(b2);
        if (b1.doubleValue() > 9999) {
            inputPrice.set("9999");
        } else {
            inputPrice.set(b1.toString());
        }
    });
    // 键盘输入完毕，确认按钮
    public BindingCommand saveDiscountCommand = new BindingCommand(() -> {
        if (TextUtils.isEmpty(inputContent.get())) {
            ToastMaker.showShortToast("优惠价不能为空");
            return;
        }
        // The batch flag decides the target. It is set true by the batch button and the color
        // headers, and false by a single-row tap.
        if (batchSetDiscountStatus.get()) {
            // 批量设置优惠价
            if (colorId == -1) {
                // 不分颜色所有价格
                for (DiscountEditItemViewModel list : list) {
                    if (list.type == 2) {
                        list.cost.set(inputContent.get());
                    }
                }
            } else {
                // 分颜色所有价格
                for (DiscountEditItemViewModel list : list) {
                    if (list.type == 2 && colorId == list.colorId) {
                        list.cost.set(inputContent.get());
                    }
                }
            }
        } else if (editItemViewModel != null) {
            // 单品设置
            editItemViewModel.cost.set(inputContent.get());
            // Dropping the reference before backCommand runs stops it from overwriting the
            // just-saved price with tempPrice.
            editItemViewModel = null;
        }
        // Ends every successful save the same way a cancel does: input cleared, keypad hidden,
        // colorId reset.
        backCommand.execute();
    });
}
