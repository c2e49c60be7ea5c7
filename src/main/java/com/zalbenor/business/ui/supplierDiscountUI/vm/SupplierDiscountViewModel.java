/*
 * Screen state for editing one supplier's discount scheme: the row list, request parameters, and
 * the state of an on-screen keyboard. Key commands post single characters to inputContentLetter.
 * Delete posts "" and long-press delete posts "-1"; nothing in this class reads that value back.
 * saveDiscountCommand serves as the confirm key. It uploads the scheme while keyboardText still
 * reads save_discount; otherwise keyboardInputType picks a search, an item-number edit or a
 * discount-price edit. Edits need editPosition and editDiscountGoodsBean set beforehand, and they
 * change mPageList rows in place before refreshing the adapter. The hidden searchItemNo and
 * saveDiscountProgramme carry out the two network calls.
 */
package com.zalbenor.business.ui.supplierDiscountUI.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.Utils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.customer.CustomerDiscountBean;
import com.zalbenor.business.basic.model.goods.EditSkusBean;
import com.zalbenor.business.basic.model.supplier.SupplierDiscountListBean;
import com.zalbenor.business.basic.model.supplier.SupplierListBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.SupplierParams;
import com.zalbenor.business.core.NBaseViewModel;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.CloneUtils;
import com.zalbenor.business.util.RvDataManager;

import java.util.ArrayList;
import java.util.List;

public class SupplierDiscountViewModel extends NBaseViewModel {
    /**
     * Keyboard layouts. switchKeyboardCommand cycles through these numerically, so their values
     * must stay 1, 2, 3 in display order.
     */
    public static final int NUMBER_KEYBOARD_TYPE = 1;//数字键盘
    public static final int LETTER_KEYBOARD_TYPE = 2;//字母键盘

    public static final int SYMBOL_KEYBOARD_TYPE = 3;//符号键盘

    /**
     * The meaning of confirm. These values overlap with the keyboard constants:
     * NUMBER_KEYBOARD_TYPE equals SEARCH_GOOD_NUMBER_INPUT_TYPE, so resetting keyboardInputType to
     * NUMBER_KEYBOARD_TYPE puts confirm back into search mode.
     */
    public static final int SEARCH_GOOD_NUMBER_INPUT_TYPE = 1;//货号搜索键盘输入类型

    public static final int EDIT_GOOD_NUMBER_INPUT_TYPE = 2;//编辑货号输入类型

    public static final int EDIT_DISCOUNT_INPUT_TYPE = 3;//编辑优惠价输入类型

    /**
     * Both flags are used as one-shot signals. Each is inverted rather than set to true, so every
     * event is a real change that fires observers.
     */
    public static class UIChangeObservable {
        public ObservableBoolean checkCall = new ObservableBoolean(false);
        public ObservableBoolean finish = new ObservableBoolean(false);
    }

    public UIChangeObservable ui = new UIChangeObservable();

    public interface CallBack {
        void selectPosition(int position);
    }

    public RvDataManager<CustomerDiscountBean> manager;
    //数据源
    public List<CustomerDiscountBean> mPageList = new ArrayList<>();
    //商品列表请求参数
    public SupplierParams.GetDiscount mGetParam;
    //供应商信息
    public SupplierListBean.SupplierBean bean;

    /**
     * The row being edited, paired with editPosition. Both must be set for a confirm in either
     * edit mode to take effect, and both are cleared together after a save or back.
     */
    public CustomerDiscountBean editDiscountGoodsBean;
    private CallBack callBack;
    //编辑的下标
    public int editPosition = -1;
    //键盘展示类型
    public ObservableInt keyboardShowType = new ObservableInt(NUMBER_KEYBOARD_TYPE);
    //数据改变的输入类型
    public ObservableInt keyboardInputType = new ObservableInt(NUMBER_KEYBOARD_TYPE);
    //自定义键盘显示状态
    public ObservableBoolean keyboardShowStatus = new ObservableBoolean(false);
    //自定义小数点输入
    public ObservableBoolean spotInputStatus = new ObservableBoolean(false);


    //价格输入框
    public ObservableField<String> inputPrice = new ObservableField<>("");
    //货号， 编辑价格
    public ObservableField<String> inputContent = new ObservableField<>("");
    // 键盘输入内容
    public MutableLiveData<String> inputContentLetter = new MutableLiveData<>();

    //键盘文字
    public ObservableField<String> keyboardText = new ObservableField<>(Utils.getApp().getString(R.string.save_discount));

    /**
     * bean must be non-null because its id is read at once. Searches start on page 1 with 50 per
     * page for the current shop and this supplier.
     */
    public SupplierDiscountViewModel(Context context, SupplierListBean.SupplierBean bean, CallBack callBack) {
        super(context);
        this.bean = bean;
        mGetParam = new SupplierParams.GetDiscount();
        mGetParam.setShop_id(AppHelper.getShopId());
        mGetParam.setSupplier_id(bean.getId());
        mGetParam.setPerpage(50);
        mGetParam.setPage(1);
        this.callBack = callBack;
    }

    /**
     * Each key posts only its own character. Appending it to an input field is left to whatever
     * observes inputContentLetter.
     */
    public BindingCommand numberOneCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("1");
    });
    public BindingCommand numberTwoCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("2");
    });
    public BindingCommand numberThreeCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("3");
    });
    public BindingCommand numberFourCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("4");
    });
    public BindingCommand numberFiveCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("5");
    });
    public BindingCommand numberSixCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("6");
    });
    public BindingCommand numberSevenCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("7");
    });
    public BindingCommand numberEightCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("8");
    });
    public BindingCommand numberNineCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("9");
    });
    public BindingCommand numberZeroCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("0");
    });
    /**
     * An empty string stands for a single backspace.
     */
    public BindingCommand deleteCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("");
    });

    //长按删除
    public BindingCommand deleteLongCommand = new BindingCommand(() -> {
        // "-1" is the clear-all signal. backCommand and a successful search reuse it to empty the
        // input.
        inputContentLetter.setValue("-1");
    });
    public BindingCommand letterACommand = new BindingCommand(() -> {
        inputContentLetter.setValue("A");
    });
    public BindingCommand letterBCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("B");
    });
    public BindingCommand letterCCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("C");
    });
    public BindingCommand letterDCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("D");
    });
    public BindingCommand letterECommand = new BindingCommand(() -> {
        inputContentLetter.setValue("E");
    });
    public BindingCommand letterFCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("F");
    });
    public BindingCommand letterGCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("G");
    });
    public BindingCommand letterHCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("H");
    });
    public BindingCommand letterICommand = new BindingCommand(() -> {
        inputContentLetter.setValue("I");
    });
    public BindingCommand letterJCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("J");
    });
    public BindingCommand letterKCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("K");
    });
    public BindingCommand letterLCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("L");
    });
    public BindingCommand letterMCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("M");
    });
    public BindingCommand letterNCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("N");
    });
    public BindingCommand letterOCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("O");
    });
    public BindingCommand letterPCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("P");
    });
    public BindingCommand letterQCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("Q");
    });
    public BindingCommand letterRCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("R");
    });
    public BindingCommand letterSCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("S");
    });
    public BindingCommand letterTCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("T");
    });
    public BindingCommand letterUCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("U");
    });
    public BindingCommand letterVCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("V");
    });
    public BindingCommand letterWCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("W");
    });
    public BindingCommand letterXCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("X");
    });
    public BindingCommand letterYCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("Y");
    });
    public BindingCommand letterZCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("Z");
    });

    //井号
    public BindingCommand wellCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("#");
    });

    //横线
    public BindingCommand horizontalLineCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("-");
    });

    //斜线
    public BindingCommand slashCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("/");
    });

    //小数点
    public BindingCommand spotCommand = new BindingCommand(() -> {
        inputContentLetter.setValue(".");
    });

    //星号
    public BindingCommand asteriskCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("*");
    });

    //左括号
    public BindingCommand rightParenthesisCommand = new BindingCommand(() -> {
        inputContentLetter.setValue("(");
    });

    //右括号
    public BindingCommand leftParenthesisCommand = new BindingCommand(() -> {
        inputContentLetter.setValue(")");
    });

    //切换键盘
    public BindingCommand switchKeyboardCommand = new BindingCommand(() -> {
        // Goes 1 to 2 to 3 and then back to 1.
        if (keyboardShowType.get() == SYMBOL_KEYBOARD_TYPE) {
            keyboardShowType.set(NUMBER_KEYBOARD_TYPE);
        } else {
            keyboardShowType.set(keyboardShowType.get() + 1);
        }
    });

    //打开键盘
    public BindingCommand focusChangeCommand = new BindingCommand<>(aBoolean -> {
        // The keyboard opens whatever focus value arrives.
        keyboardShowStatus.set(true);
    });

    public BindingCommand keyboardCommand = new BindingCommand(() -> {
        keyboardShowStatus.set(true);
    });

    //关闭键盘
    public BindingCommand closeKeyboardCommand = new BindingCommand(() -> {
        keyboardShowStatus.set(false);
    });

    //数字键盘
    public BindingCommand backNumberCommand = new BindingCommand(() -> {
        keyboardShowType.set(NUMBER_KEYBOARD_TYPE);
    });
    //后退
    public BindingCommand backCommand = new BindingCommand(() -> {
        // Returns to search mode and clears the input. If a row was being edited, it is redrawn to
        // drop any edit-state display and the edit pointers are reset.
        keyboardInputType.set(NUMBER_KEYBOARD_TYPE);
        deleteLongCommand.execute();
        if (editPosition != -1) {
            manager.getAdapter().notifyItemChanged(editPosition);
            editPosition = -1;
            editDiscountGoodsBean = null;
        }
    });

    // 保存优惠方案 和 搜索货号
    public BindingCommand saveDiscountCommand = new BindingCommand(() -> {
        // The save action wins as long as the key label still matches the save_discount string.
        // keyboardInputType only matters once the label has been changed.
        if (TextUtils.equals(Utils.getApp().getString(R.string.save_discount), keyboardText.get())) {
            saveDiscountProgramme();
            return;
        }
        if (keyboardInputType.get() == SEARCH_GOOD_NUMBER_INPUT_TYPE) {
            searchItemNo();
        } else if (keyboardInputType.get() == EDIT_GOOD_NUMBER_INPUT_TYPE) {
            // Ignores confirm unless an edit is active and some text was entered.
            if (editDiscountGoodsBean == null || TextUtils.isEmpty(inputContent.get()) || editPosition == -1)
                return;
            if (editDiscountGoodsBean != null) {
                editDiscountGoodsBean.setS_item_no(inputContent.get());
                //刷新
                manager.getAdapter().notifyItemChanged(editPosition);
                // The pointers are cleared before backCommand runs, so backCommand doesn't refresh
                // the same row a second time; it only resets the mode and clears the input.
                editPosition = -1;
                editDiscountGoodsBean = null;
                backCommand.execute();

            }
        } else if (keyboardInputType.get() == EDIT_DISCOUNT_INPUT_TYPE) {
            if (editDiscountGoodsBean == null || TextUtils.isEmpty(inputContent.get()) || editPosition == -1)
                return;
            if (editDiscountGoodsBean != null) {
                // The typed text is stored as entered for display, and also converted to an
                // integer price applied to every sku. inputContent must parse as a decimal,
                // because Double.valueOf throws otherwise.
                editDiscountGoodsBean.setUntil_discount_price(inputContent.get());
                if (editDiscountGoodsBean.getSkus() != null) {
                    // Example: "0.29" times 100 gives 28.999999999999996, which rounds to 29,
                    // where a plain cast would give 28. With every sku set to the same value,
                    // SupplierDiscountItem then reports that one price in until_discount_price.
                    for (EditSkusBean skusBean : editDiscountGoodsBean.getSkus()) {
                        // 元转分，四舍五入避免浮点误差
                        skusBean.setPad_discount_price((int) Math.round(Double.valueOf(inputContent.get()) * 100));
                    }
                }
                //刷新
                manager.getAdapter().notifyItemChanged(editPosition);
                editPosition = -1;
                editDiscountGoodsBean = null;
                backCommand.execute();

            }
        }
    });

    //货号搜索
    private void searchItemNo() {
        // The search term is read from mGetParam's item_no, so it has to be set there before
        // confirm.
        if (StringUtils.isEmpty(mGetParam.getItem_no())) {
            showMessage("请输入正确的款号");
            return;
        }

        int size = mPageList.size();
        String item_no = mGetParam.getItem_no();

        // An item number already in the list is not fetched again. Instead the host scrolls to or
        // selects the existing row.
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(item_no, mPageList.get(i).getItem_no())) {
                if (callBack != null) {
                    callBack.selectPosition(i);
                }
                showMessage("款号已存在");
                return;
            }
        }

        // A deep clone lets the search change type and goods_type without altering mGetParam,
        // which stays the list's request state.
        SupplierParams.GetDiscount getDiscount = (SupplierParams.GetDiscount) CloneUtils.deepClone(mGetParam);
        getDiscount.setType(null);
        getDiscount.setGoods_type(null);
        getDiscount.setType(3);

        SupplierDiscountListBean.getSupplierDisGoods(getDiscount, new ResponseObserver<SupplierDiscountListBean>(loadingDialog()) {

            @Override
            public void onSuccess(SupplierDiscountListBean supplierDiscountListBean) {
                // Clears the input only when the request succeeds, so a failed search keeps the
                // typed text.
                deleteLongCommand.execute();
                if (supplierDiscountListBean.getData().size() > 0) {
                    for (CustomerDiscountBean customerDiscountBean : supplierDiscountListBean.getData()) {
                        // Each result is inserted at index 0, so results arrive at the top in
                        // reverse order: results [A, B] give [B, A, ...old rows].
                        mPageList.add(0, customerDiscountBean);
                    }
                    // mPageList is changed directly, so observers need this toggle to know they
                    // should refresh.
                    ui.checkCall.set(!ui.checkCall.get());
                } else {
                    showMessage("搜索不到货号");
                }
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                showMessage(responseThrowable.message);
            }
        });


    }


    /**
     * 保存供应商加价方案
     */
    private void saveDiscountProgramme() {

        // An empty list is refused before any request is built.
        if (mPageList.size() == 0) {
            showMessage("请添加商品");
            return;
        }

        List<SupplierParams.UploadDiscount.DiscountBean> discountBeans = new ArrayList<>();
        // One upload entry per row, holding its supplier item number, shop goods id and a price
        // for every sku.
        for (CustomerDiscountBean customerDiscountBean : mPageList) {
            SupplierParams.UploadDiscount.DiscountBean discountBean = new SupplierParams.UploadDiscount.DiscountBean();
            discountBean.setS_item_no(customerDiscountBean.getS_item_no());
            discountBean.setShop_goods_id(customerDiscountBean.getShops_goods_id());

            //sku价格
            List<SupplierParams.UploadDiscount.DiscountBean.SkuPriceBean> skuPriceBeans = new ArrayList<>();
            for (EditSkusBean editSkusBean : customerDiscountBean.getSkus()) {
                SupplierParams.UploadDiscount.DiscountBean.SkuPriceBean skuPriceBean = new SupplierParams.UploadDiscount.DiscountBean.SkuPriceBean();
                skuPriceBean.setSkuid(editSkusBean.getId() + "");
                // The stored discount price is sent as text without conversion, so a sku never
                // edited is sent as "-1".
                skuPriceBean.setPrice(editSkusBean.getPad_discount_price() + "");
                skuPriceBeans.add(skuPriceBean);
            }
            discountBean.setSku_price(skuPriceBeans);
            discountBeans.add(discountBean);

        }

        SupplierParams.UploadDiscount discount = new SupplierParams.UploadDiscount();
        discount.setSupplier_id(bean.getId());
        discount.setDiscount(discountBeans);

        // Unlike the search, this observer also gets lifecycle(), tying the upload to the screen's
        // lifecycle.
        SupplierDiscountListBean.uploadSupplierDiscount(discount, new ResponseObserver<EmptyEntity>(lifecycle(), loadingDialog()) {

            @Override
            public void onSuccess(EmptyEntity emptyEntity) {
                showMessage("上传成功");
                // Toggling finish tells the view the scheme was saved.
                ui.finish.set(!ui.finish.get());
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                showMessage(responseThrowable.message);
            }
        });

    }

    @Override
    public void onDestroy() {
        // Supplier data is resynced through DownloadService when the screen is destroyed, before
        // base cleanup runs.
        DownloadService.synLocalSuppliers();
        super.onDestroy();
    }
}
