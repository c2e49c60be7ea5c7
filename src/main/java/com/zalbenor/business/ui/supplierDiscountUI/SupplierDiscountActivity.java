/*
 * Screen for editing one supplier's discount plans per goods entry, with input typed on in-app
 * keyboards instead of the system one. The supplier arrives as the "supplier" parcelable extra.
 * The list loads through SynchronizeService in steps that fill the view model's page list, and
 * flipping the checkCall flag then binds those rows to the adapter or clears it. Row callbacks
 * choose which field to edit, record the edited position and bean in the view model, and switch
 * the keyboard input type; that type in turn sets the field hint, the length limit and which keys
 * are enabled. Bulk buttons shift every SKU's pad discount price, and the two delete paths hand
 * server calls to observers that update local storage and the list.
 */
package com.zalbenor.business.ui.supplierDiscountUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.basic.divitem.DivItemDecorationSpace;
import com.zalbenor.business.basic.model.customer.CustomerDiscountBean;
import com.zalbenor.business.basic.model.goods.EditSkusBean;
import com.zalbenor.business.basic.model.supplier.SupplierDiscountListBean;
import com.zalbenor.business.basic.model.supplier.SupplierListBean;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.core.NBaseActivity;
import com.zalbenor.business.databinding.ActivitySupplierDiscountBinding;
import com.zalbenor.business.service.SynchronizeService;
import com.zalbenor.business.ui.createOrderUI.item.CtAdapter;
import com.zalbenor.business.ui.createOrderUI.item.CtUseAdapter;
import com.zalbenor.business.ui.editDisconut.DiscountChildActivity;
import com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierDiscountViewModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.RvDataManager;
import com.jaeger.library.StatusBarUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * 供应商优惠方案
 */
public class SupplierDiscountActivity extends NBaseActivity<ActivitySupplierDiscountBinding, SupplierDiscountViewModel>
        implements SupplierDiscountViewModel.CallBack, SupplierDiscountItem.CallBack, CtUseAdapter.CallBack {
    /**
     * This is null when the extra is missing. In that case onCreate sets no supplier name and
     * starts no first load.
     */
    private SupplierListBean.SupplierBean mBean;
    private SupplierDiscountFilterDialog mFilterDialog;
    /**
     * When set, selectItem refuses to open the range editor for goods that have only one SKU.
     */
    private boolean isMultiType;
    /**
     * These are the row views currently being edited. After editSItemNo or editPrice at most one
     * of them is non-null, which tells those methods which field of the edited row is active.
     */
    private TextView tvItemNo, tvDiscount;

    @Override
    public SupplierDiscountViewModel initViewModel() {
        return new SupplierDiscountViewModel(this, mBean, this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_supplier_discount;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initParam() {
        isMultiType = AppHelper.isMultiType();
        mBean = getIntent().getParcelableExtra("supplier");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        //toolbar初始化
        binding.toolbarLayout.title.setText("供应商优惠方案编辑");
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        initProgressDialog();
        initFilterWindow();
        // The first load uses type 1 and no goods type. Its rows reach the screen only through the
        // checkCall callback.
        if (mBean != null) {
            binding.tvSupplierName.setText(mBean.getName());
            getSupplierDisGoodsWithPage(1, null);
        }
        binding.rv.addItemDecoration(new DivItemDecorationSpace(1,1,1,5));
        // Auto-binding is off, so rows reach the adapter only through bindData in the checkCall
        // callback or through direct adapter calls.
        viewModel.manager = new RvDataManager.Builder<SupplierDiscountUi, CustomerDiscountBean, SupplierDiscountItem>()
                .setAutoBindView(false)
                .setSpanSize(1)
                .setRecyclerView(binding.rv)
                .setRvAdapterItem(() -> new SupplierDiscountItem(this)).build();
        // All three in-app keyboards share this view model. Their taps arrive through
        // inputContentLetter, which is observed below.
        binding.keyboardNumber.setViewModel(viewModel);
        binding.keyboardEnglish.setViewModel(viewModel);
        binding.keyboardSign.setViewModel(viewModel);
        // The system keyboard is kept hidden for the input field, so all typing goes through the
        // in-app keyboards.
        AppHelper.hideSystemKeyboard(this, binding.etContent);
        // The number keyboard's side column is a vertical list of CtAdapter's initial characters.
        // Taps on it return through selectCtUseItem.
        List<String> data = CtAdapter.getInitialData();
        CtUseAdapter ctUseAdapter = new CtUseAdapter(data, this);
        binding.keyboardNumber.rvCharacter.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.keyboardNumber.rvCharacter.setAdapter(ctUseAdapter);
    }


    @Override
    public void initViewObservable() {
        viewModel.ui.checkCall.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // An empty result clears any rows already shown. Otherwise the whole page list is
                // passed to bindData.
                if(viewModel.mPageList.size() == 0 && viewModel.manager.getAdapter() != null) {
                    if(viewModel.manager.getAdapter().getData() != null) {
                        viewModel.manager.getAdapter().itemsClear();
                    }
                }else {
                    viewModel.manager.bindData(viewModel.mPageList);
                }
            }
        });
        // Any change to the finish flag closes the screen, whatever its value.
        viewModel.ui.finish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });
        //增加优惠
        binding.ivAdd1.setOnClickListener(v -> {
            // The bulk buttons do nothing until the manager has been built.
            if (viewModel.manager != null) {
                for (CustomerDiscountBean discountGoods : viewModel.manager.getData()) {
                    for (EditSkusBean skus : discountGoods.getSkus()) {
                        // A price of -1 marks an SKU with no discount set. Such an SKU starts at
                        // 100; any other price grows by 100, so 250 becomes 350.
                        if (skus.getPad_discount_price() != -1) {
                            skus.setPad_discount_price(skus.getPad_discount_price() + 100);
                        } else {
                            skus.setPad_discount_price(100);
                        }
                    }
                }
                if (viewModel.manager.getAdapter() != null) {
                    // Every row may have changed, so the whole adapter is refreshed rather than
                    // single items.
                    viewModel.manager.getAdapter().notifyDataSetChanged();
                }
            }
        });
        //减少优惠
        binding.ivSub1.setOnClickListener(v -> {
            if (viewModel.manager != null) {
                for (CustomerDiscountBean discountGoods : viewModel.manager.getData()) {
                    for (EditSkusBean skus : discountGoods.getSkus()) {
                        // Subtracting is clamped at 0, so 250 becomes 150 and 50 becomes 0. An
                        // unset (-1) price becomes 0 instead of staying unset.
                        if (skus.getPad_discount_price() != -1) {
                            int currentDiscount = skus.getPad_discount_price() - 100;
                            skus.setPad_discount_price(currentDiscount < 0 ? 0 : currentDiscount);
                        } else {
                            skus.setPad_discount_price(0);
                        }
                    }
                }
                if (viewModel.manager.getAdapter() != null) {
                    viewModel.manager.getAdapter().notifyDataSetChanged();
                }
            }
        });
        viewModel.inputContent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The keyboard's action key shows the save-discount text while the field is empty
                // and the confirm text otherwise. Only input type 1, the item-number search,
                // copies the text into the request parameters; types 2 and 3 leave them untouched.
                viewModel.keyboardText.set(getString(TextUtils.isEmpty(viewModel.inputContent.get()) ? R.string.save_discount : R.string.make_sure));
                if (viewModel.keyboardInputType.get() == 1) {
                    viewModel.mGetParam.setItem_no(viewModel.inputContent.get());
                }
            }
        });
        viewModel.keyboardInputType.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Each change of input type re-enables the decimal-point key and sets the hint.
                // Type 3 (price) disables the side character column, which matches getEnabled.
                viewModel.spotInputStatus.set(true);
                binding.etContent.setHint(viewModel.keyboardInputType.get() == 1 ? "请输入货号" : viewModel.keyboardInputType.get() == 2 ? "请输入供应商货号" : "请输入优惠价");
                binding.keyboardNumber.rvCharacter.setEnabled(viewModel.keyboardInputType.get() != 3);
            }
        });
        // Keyboard taps arrive here. An empty value means backspace, "-1" means clear the field,
        // and anything else is inserted at the cursor.
        viewModel.inputContentLetter.observe(this, content -> {
            if (TextUtils.isEmpty(content)) {
                deleteText();
            } else if (TextUtils.equals("-1", content)) {
                binding.etContent.setText("");
                viewModel.inputContent.set("");
            } else {
                if (viewModel.keyboardInputType.get() == 3) {
                    inputText(content);
                } else {
                    // Non-price input stops accepting characters once it reaches 10. Price input
                    // has no length limit at this point.
                    if (viewModel.inputContent.get().length() < 10) {
                        inputText(content);
                    }
                }
            }
        });
        // The +/- buttons set inputPrice. This replaces the whole field, moves the cursor to the
        // end and syncs inputContent, so the next step starts from the new value.
        viewModel.inputPrice.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.etContent.setText(viewModel.inputPrice.get());
                binding.etContent.setSelection(viewModel.inputPrice.get().length());
                viewModel.inputContent.set(viewModel.inputPrice.get());
            }
        });
        binding.tvClearDiacount.setOnClickListener(view -> clearAllDiscount());
        binding.tvDiscountType.setOnClickListener(view -> mFilterDialog.showAsDropDown(view));
        binding.tvAdd.setOnClickListener(view -> addCommand());
        binding.tvReduce.setOnClickListener(v -> reduceCommand());
    }

    /**
     * Inserts at the cursor, then copies the whole field into inputContent. Once a price contains
     * a dot, the dot key is disabled so only one dot can be typed.
     */
    private void inputText(String content) {
        int selectionStart = binding.etContent.getSelectionStart();
        binding.etContent.getText().insert(selectionStart, content);
        viewModel.inputContent.set(binding.etContent.getText().toString());
        if (viewModel.keyboardInputType.get() == 3 && !TextUtils.isEmpty(viewModel.inputContent.get()) && viewModel.inputContent.get().contains(".")) {
            viewModel.spotInputStatus.set(false);//不能点击
        }
    }

    /**
     * Removes the character before the cursor and does nothing when the cursor is at the start.
     * The dot key is re-enabled whenever the remaining text has no dot.
     */
    private void deleteText() {
        int selectionStart = binding.etContent.getSelectionStart();
        if (selectionStart == 0) {
            return;
        }
        binding.etContent.getText().delete(selectionStart - 1, selectionStart);
        viewModel.inputContent.set(binding.etContent.getText().toString());
        if (viewModel.keyboardInputType.get() == 3 && TextUtils.isEmpty(viewModel.inputContent.get()) || !viewModel.inputContent.get().contains(".")) {
            viewModel.spotInputStatus.set(true);//能点击
        }
    }

    @Override
    public void selectPosition(int position) {
        // Offset 0 puts the chosen row at the top of the list.
        viewModel.manager.getManager().scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void deleteItem(CustomerDiscountBean goods, int position) {
        deleteDiscountOnSku(goods, position);
    }

    @Override
    public void selectItem(CustomerDiscountBean goods, int position) {
        // In multi-type mode a goods entry needs more than one SKU before its range editor can
        // open.
        if (isMultiType && goods.getSkus().size() == 1) {
            showMessage("此商品不可设置区间值");
        } else {
            // editPosition records which row the result of request code 0 applies to in
            // onActivityResult.
            viewModel.editPosition = position;
            Bundle bundle = new Bundle();
            bundle.putParcelable("opGoods", goods);
            bundle.putString("pageType", "supplierDiscount");
            Intent intent = new Intent(getContext(), DiscountChildActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void editSItemNo(CustomerDiscountBean goods, int position, TextView tvItemNo) {
        if (viewModel.editPosition == position) {
            if (this.tvItemNo == tvItemNo) {
                return;
            }
            if (this.tvDiscount != null) {
                tvDiscount.setText(viewModel.editDiscountGoodsBean.getUntil_discount_price());
                viewModel.deleteLongCommand.execute();
                viewModel.keyboardShowType.set(1);
                viewModel.keyboardInputType.set(2);
                viewModel.keyboardShowStatus.set(true);
            }
        } else {
            if (viewModel.editPosition != -1) {
                viewModel.manager.getAdapter().notifyItemChanged(viewModel.editPosition);
            }
        }
        this.tvItemNo = tvItemNo;
        this.tvDiscount = null;
        viewModel.editPosition = position;
        viewModel.editDiscountGoodsBean = goods;
        // The blank placeholder marks the field as active. deleteLongCommand then clears the
        // previous input before the keyboard opens.
        tvItemNo.setText("         ");
        viewModel.deleteLongCommand.execute();
        viewModel.keyboardShowType.set(1);
        viewModel.keyboardInputType.set(2);
        viewModel.keyboardShowStatus.set(true);
    }

    @Override
    public void editPrice(CustomerDiscountBean goods, int position, TextView tvDiscount) {
        if (viewModel.editPosition == position) {
            if (this.tvDiscount == tvDiscount) {
                return;
            }
            if (this.tvItemNo != null) {
                tvItemNo.setText(viewModel.editDiscountGoodsBean.getS_item_no());
                viewModel.deleteLongCommand.execute();
                viewModel.keyboardShowType.set(1);
                viewModel.keyboardInputType.set(3);
                viewModel.keyboardShowStatus.set(true);
            }
        } else {
            if (viewModel.editPosition != -1) {
                viewModel.manager.getAdapter().notifyItemChanged(viewModel.editPosition);
            }
        }
        this.tvItemNo = null;
        this.tvDiscount = tvDiscount;
        viewModel.editPosition = position;
        viewModel.editDiscountGoodsBean = goods;
        tvDiscount.setText("         ");
        viewModel.deleteLongCommand.execute();
        viewModel.keyboardShowType.set(1);
        viewModel.keyboardInputType.set(3);
        viewModel.keyboardShowStatus.set(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 0 from selectItem. The bounds check skips the result if the
        // list has been reloaded to fewer rows since the editor opened.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (viewModel.editPosition >= 0 && viewModel.editPosition < viewModel.mPageList.size()) {
                CustomerDiscountBean goods = viewModel.mPageList.get(viewModel.editPosition);
                if (bundle != null && goods != null) {
                    // The "map" extra goes from SKU id to new pad discount price; for example, an
                    // entry of 300 under an SKU's id sets that SKU to 300. SKUs that are not in
                    // the map keep their price, and only the edited row is redrawn.
                    HashMap<String, Integer> map = (HashMap<String, Integer>) bundle.get("map");
                    for (EditSkusBean skus : goods.getSkus()) {
                        if (map != null && map.containsKey(skus.getId())) {
                            Integer value = map.get(skus.getId());
                            if (value != null) {
                                skus.setPad_discount_price(new BigDecimal(value).intValue());
                            }
                        }
                    }
                    viewModel.manager.getAdapter().notifyItemChanged(viewModel.editPosition);
                }
            }
        }
    }

    @Override
    public void selectCtUseItem(String letter) {
        // Taps on the side column join the same stream as keyboard letters, so the length and dot
        // rules apply to them too.
        viewModel.inputContentLetter.setValue(letter);
    }

    @Override
    public boolean getEnabled() {
        // The side character column is disabled while a price is being typed.
        return viewModel.keyboardInputType.get() != 3;
    }

    /**
     * 初始化过滤窗口
     */
    private void initFilterWindow() {
        mFilterDialog = new SupplierDiscountFilterDialog(getContext());
        // Choosing a filter closes the popup, shows the chosen label and reloads with the selected
        // type and goods type.
        mFilterDialog.setCallback((type, goodsType, showName) -> {
            mFilterDialog.dismiss();
            binding.tvDiscountType.setText(showName);
            getSupplierDisGoodsWithPage(type, goodsType);
        });
    }

    /**
     * 清空当前供应商所有折扣方案
     */
    private void clearAllDiscount() {
        DialogUtils.createUniversalDialog(getContext(), "是否清空优惠方案", (dialog, which) -> {
            // Mode 1 with an empty id list is the clear-all call, unlike the mode 2 call in
            // deleteDiscountOnSku, which sends SKU ids. The confirm dialog closes as soon as the
            // request starts.
            SupplierDiscountListBean.deleteSupplierDiscount(viewModel.bean.getId(), 1, "", 
                    new ClearAllDiscountObserver(this, viewModel.lifecycle(), viewModel.loadingDialog()));
            dialog.dismiss();
        }).show();
    }

    /**
     * 删除货号对应的折扣方案
     */
    private void deleteDiscountOnSku(CustomerDiscountBean goods, int position) {
        // Builds a comma-separated list of SKU ids and cuts the trailing comma, so ids 7 and 9
        // give "7,9". This assumes the goods entry has at least one SKU.
        StringBuilder builder = new StringBuilder();
        for (EditSkusBean sku : goods.getSkus()) {
            builder.append(sku.getId()).append(",");
        }
        String ids = builder.delete(builder.length() - 1, builder.length()).toString();
        // This confirm dialog stays open until DeleteDiscountObserver dismisses it, on either
        // success or error.
        DialogUtils.createUniversalDialog(getContext(), "是否删除该货号的优惠方案", (dialog, which) ->
            SupplierDiscountListBean.deleteSupplierDiscount(viewModel.bean.getId(), 2, ids, 
                    new DeleteDiscountObserver(this, viewModel.lifecycle(), viewModel.loadingDialog(), goods, position, dialog))).show();
    }

    /**
     * 获取供应商商品
     */
    final void getSupplierDisGoodsWithPage(Integer type, Integer goodsType) {
        // The filter is stored in the shared request parameters, so a later reload, such as the
        // one after clear-all, reuses it.
        viewModel.mGetParam.setType(type);
        viewModel.mGetParam.setGoods_type(goodsType);
        // Step 1 starts a load by showing progress and emptying the page list. Step 2 appends one
        // page parsed from JSON. Step 3 ends the load and triggers the bind.
        SynchronizeService.startActionSupplierDiscountGoodsData(getContext(), viewModel.mGetParam, (step, data) -> {
            switch (step) {
                case 1:
                    showProgressDialog();
                    viewModel.mPageList.clear();
                    break;
                case 2:
                    SupplierDiscountListBean listBean = GsonNewFactory.getGson().fromJson(data, SupplierDiscountListBean.class);
                    viewModel.mPageList.addAll(listBean.getData());
                    // Progress is the current page as an integer percentage of the last page,
                    // capped at 100; page 2 of 5 gives 200 / 5 = 40.
                    int progress = (listBean.getCurrent_page() * 100 / listBean.getLast_page());
                    setProgressValue(progress < 100 ? progress : 100);
                    break;
                case 3:
                    dismissProgressDialog();
                    // Toggling makes sure the value changes on every load, so the checkCall
                    // callback runs each time. The value itself carries no meaning.
                    viewModel.ui.checkCall.set(!viewModel.ui.checkCall.get());
                    break;
            }
        });
    }

    private void addCommand() {
        showMessage("+1");
        // An empty field or a lone "." counts as 0 before adding 1. For example, "12.5" becomes
        // "13.5", and "9999" becomes 10000, which is capped to "9999".
        BigDecimal bigDecimal = (TextUtils.isEmpty(viewModel.inputContent.get()) || ".".equals(viewModel.inputContent.get()) ? new BigDecimal(0) : new BigDecimal(viewModel.inputContent.get())).add(new BigDecimal(1));
        if (bigDecimal.doubleValue() > 9999) {
            viewModel.inputPrice.set("9999");
        } else {
            viewModel.inputPrice.set(bigDecimal.toString());
        }
    }

    private void reduceCommand() {
        showMessage("-1");
        // Subtracts 1 with a floor of 0. For example, "3.25" becomes "2.25", and "0.5" becomes
        // -0.5, which is shown as "0".
        BigDecimal bigDecimal = (TextUtils.isEmpty(viewModel.inputContent.get()) || ".".equals(viewModel.inputContent.get()) ? new BigDecimal(0) : new BigDecimal(viewModel.inputContent.get())).subtract(new BigDecimal(1));
        if (bigDecimal.doubleValue() < 0) {
            viewModel.inputPrice.set("0");
        } else {
            viewModel.inputPrice.set(bigDecimal.toString());
        }
    }
}
