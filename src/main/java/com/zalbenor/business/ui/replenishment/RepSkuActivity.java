/*
 * Drives a restock screen where goods are added to either a restock ("补") list or a return ("退")
 * list through an on-screen keyboard. initParam empties both local goods tables and reads an
 * optional supplier from the intent. initViewObservable connects view-model observables to views
 * and keyboard modes. initData then builds the views, the two list adapters and the tab callbacks,
 * applies a supplier after a short delay, and fetches merchant details. Keyboard input moves
 * through item-number search, then color, then size, then quantity. The mode stored on the view
 * model decides how each piece of typed content is read. Changing the supplier recomputes
 * discounts for every entry in both lists, in a reactive pipeline whose scheduler comes from
 * RxUtils.
 */
package com.zalbenor.business.ui.replenishment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.rx.RxUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.adapter.TAdapterItem;
import com.zalbenor.business.basic.adapter.TBaseRvAdapter;
import com.zalbenor.business.basic.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.SupplierDaoImpl;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.db.entity.SkuEntity;
import com.zalbenor.business.basic.model.goods.CodeBean;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.goods.QuickItemNoBean;
import com.zalbenor.business.basic.model.machine.MerchantDetailBean;
import com.zalbenor.business.basic.model.supplier.SupplierListBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.core.NBaseKeyboardActivity;
import com.zalbenor.business.databinding.ActivityReplenishmentSkuBinding;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.componentUI.search.NosSearchPopWindow;
import com.zalbenor.business.ui.createOrderUI.GoodsAdapter;
import com.zalbenor.business.ui.createOrderUI.SkusAdapter;
import com.zalbenor.business.ui.replenishment.history.ReplenishmentActivity;
import com.zalbenor.business.ui.replenishment.item.RepGoodsItem;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ClickUtils;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.TabModeView;
import com.luck.picture.lib.utils.GlideEngine;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 补货 Act
 */
public class RepSkuActivity extends NBaseKeyboardActivity<ActivityReplenishmentSkuBinding, RepViewModel> implements GoodsAdapter.CallBack, SkusAdapter.CallBack {


    /**
     * Supplier read from the intent extra "supplier"; it may be null. If it is set,
     * initDelayedKeyboard applies it through setSupplier; if it is null, the default supplier is
     * fetched instead.
     */
    private SupplierListBean.SupplierBean mSupplierBean;
    /**
     * Recent item-number pop-up. setItemNoDatas creates it on first use; keyboard-state changes
     * and new content dismiss it, and onDestroy releases it.
     */
    private NosSearchPopWindow mItemNosWindow = null;
    /**
     * Supplier of the goods picked last in selectGoods, looked up in the local supplier table. The
     * firstSupplierValue callback uses it to replace a default supplier while supplier
     * style-number input is on.
     */
    private SupplierListBean.SupplierBean mNeedSupplierBean;

    /**
     * Deletes every row from both the sell and the refund goods tables before the supplier is
     * read, so each launch starts with empty restock and return lists.
     */
    @Override
    public void initParam() {
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
        mSupplierBean = getIntent().getParcelableExtra("supplier");
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_replenishment_sku;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public RepViewModel initViewModel() {
        return new RepViewModel(this);
    }

    /**
     * Only the change notification of each observable field is used here; the handlers read
     * current state themselves and never take a value from sender.
     */
    @Override
    public void initViewObservable() {
        viewModel.ui.contentEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Clears the search text whenever contentEmpty changes, whatever its new value.
                binding.etContent.setText("");
            }
        });

        viewModel.ui.calcGoods.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The profit-visibility flag comes from a permission check and is passed to both
                // tab summaries, so restock and return figures show or hide profit together.
                boolean visibilityProfit = AppHelper.checkPower(4);
                binding.tabView.setSellSource(viewModel.sellStock.get(), viewModel.sellQty.get(), viewModel.sellPrice.get(), visibilityProfit);
                binding.tabView.setRefundSource(viewModel.refundStock.get(), viewModel.refundQty.get(), viewModel.refundPrice.get(), visibilityProfit);
            }
        });

        viewModel.ui.itemKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // toggleBottomView flips the panel, so it runs only when the panel is closed;
                // calling it while open would hide the keyboard that was just selected. The three
                // handlers below follow the same pattern for their own modes.
                switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
                if (!binding.pdContent.isOpen()) {
                    binding.pdContent.toggleBottomView();
                }
            }
        });

        viewModel.ui.sItemKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                switchKeyBoardState(KeyBoardEnum.S_ITEM_NO_MODE);
                if (!binding.pdContent.isOpen()) {
                    binding.pdContent.toggleBottomView();
                }
            }
        });

        viewModel.ui.priceKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                switchKeyBoardState(KeyBoardEnum.PRICE_MODE);
                if (!binding.pdContent.isOpen()) {
                    binding.pdContent.toggleBottomView();
                }
            }
        });

        viewModel.ui.numKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                switchKeyBoardState(KeyBoardEnum.NUM_MODE);
                if (!binding.pdContent.isOpen()) {
                    binding.pdContent.toggleBottomView();
                }
            }
        });

        // The switch starts from the stored preference, and its listener writes every change back.
        // A draft emitting a value calls setChecked, which also fires the listener and so also
        // persists the value.
        binding.swSaveDiscount.setChecked(ConfigShared.instance().isAutoSupplierDiscount());
        binding.swSaveDiscount.setOnCheckedChangeListener(((buttonView, isChecked) -> ConfigShared.instance().setAutoSupplierDiscount(isChecked)));
        viewModel.discountCheckedByDraf.observe(this, checked -> binding.swSaveDiscount.setChecked(checked));

        viewModel.ui.checkInputHintValue.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The hint follows the checkbox: supplier style number when checked, item number
                // otherwise. This matches the handler on cbInputNos below.
                binding.etContent.setHint(binding.cbInputNos.isChecked() ? "请输入供应商款号" : "请输入货号");
            }
        });

        viewModel.ui.firstSupplierValue.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Swaps in the selected goods' supplier only if style-number input is on, the
                // current supplier passes the default-supplier name check, and a supplier was
                // found in selectGoods. Because getName is called on it, the current supplier must
                // be set.
                if (binding.cbInputNos.isChecked() && AppHelper.checkDefaultSupplierByName(viewModel.mSupplierBean.get().getName()) && mNeedSupplierBean != null) {
                    viewModel.mSupplierBean.set(mNeedSupplierBean);
                }
            }
        });

        viewModel.ui.finish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });

        // Supplier emissions go through setSupplier, so every supplier change also recomputes the
        // discounts of both lists.
        viewModel.supplierLiveData.observe(this, this::setSupplier);

        viewModel.itemNosLiveData.observe(this, this::setItemNoDatas);

        viewModel.goodsLiveData.observe(this, beans -> viewModel.goodAdapter.setNewInstance(beans));

        // The color adapter is created on the first emission and kept on the view model, where
        // selection callbacks reach it; later emissions only replace its data. The size adapter
        // below works the same way with the false flag.
        viewModel.colorsLiveData.observe(this, entities -> {
            if (viewModel.colorAdapter == null) {
                viewModel.colorAdapter = new SkusAdapter(entities, true, this);
                binding.rvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.rvColor.setAdapter(viewModel.colorAdapter);
            } else {
                viewModel.colorAdapter.setNewData(entities);
            }
        });

        viewModel.sizesLiveData.observe(this, entities -> {
            if (viewModel.sizeAdapter == null) {
                viewModel.sizeAdapter = new SkusAdapter(entities, false, this);
                binding.rvSize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.rvSize.setAdapter(viewModel.sizeAdapter);
            } else {
                viewModel.sizeAdapter.setNewData(entities);
            }
        });

        viewModel.isVisiNoData.observe(this, isVisiNoData -> {
            // The goods list shows only when the value is true; null or false shows the no-data
            // layout.
            binding.rvGoods.setVisibility(isVisiNoData != null && isVisiNoData ? View.VISIBLE : View.GONE);
            binding.llNoData.setVisibility(isVisiNoData != null && isVisiNoData ? View.GONE : View.VISIBLE);
        });

        viewModel.defaultTab.observe(this, s -> {
            // Whatever value is emitted is ignored. The flag is forced to false and then a tap on
            // the keyboard's refund key is simulated.
            viewModel.mIsSell.set(false);
            binding.keyboardNumber.tvRefund.performClick();
        });

        binding.cbInputNos.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Switching between item-number and style-number input runs executeKeyboardBlack
            // first, then resets the hint and empties the text so a search is not reused across
            // modes.
            executeKeyboardBlack();
            binding.etContent.setHint(isChecked ? "请输入供应商款号" : "请输入货号");
            binding.etContent.setText("");
        });

        binding.tvReplenishmentHelp.setOnClickListener(v -> {
            // Opening the history screen requires a warehouse already stored in TokenShared;
            // otherwise only a prompt is shown.
            if (TokenShared.getInstance().getWarehouseBean() != null) {
                startActivity(ReplenishmentActivity.class);
            } else {
                showMessage("请选择仓库");
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // The order matters. Adapters must be bound before the delayed supplier step touches them
        // in setSupplier, and initView sets the starting item-number mode.
        initView();
        initRvData();
        initListener();
        initDelayedKeyboard();
        getMerchantDetail();
    }

    private void initView() {
        // Underlining is done through paint flags. setFlags replaces every paint flag the view
        // had.
        binding.tvFavRice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvSubtitle.setText(AppHelper.getWarehouseName());
        switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
    }

    private void initRvData() {
        // Two separate adapter instances of the same item type are built, one for the restock list
        // and one for the return list. The view model is cast to OnItemGoodsListener, so the cast
        // fails at runtime if it does not implement that interface.
        TBaseRvAdapter adapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new RepGoodsItem((OnItemGoodsListener) viewModel);
            }
        };

        TBaseRvAdapter adapter2 = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new RepGoodsItem((OnItemGoodsListener) viewModel);
            }
        };

        viewModel.bindAdapter(adapter, adapter2, binding.rvSellList, binding.rvRefundList);
        viewModel.bindKeyGoodsAdapter(binding.rvGoods, this);
    }

    private void initListener() {
        binding.tabView.setTitle("补", "退");
        binding.tabView.setCallBack(new TabModeView.TabCallBack() {
            @Override
            public void onSell(Context context, View v) {
                // executeKeyboardRefund toggles the mode, so each tab returns early when it is
                // already active. For example, with mIsSell true, tapping "补" does nothing and
                // tapping "退" switches to returns.
                if (viewModel.mIsSell.get()) return;
                executeKeyboardRefund();
            }

            @Override
            public void onRefund(Context context, View v) {
                if (!viewModel.mIsSell.get()) return;
                executeKeyboardRefund();
            }

            @Override
            public void onSwap(Context context, View v) {
                DialogUtils.showSwapDialog(context, "是否将（补货/退货）商品对调", (dialog, views) -> {
                    // After confirmation the list contents are swapped first, then the mode is
                    // toggled so the visible tab follows the swapped data.
                    viewModel.swapSellOrRefundData();
                    executeKeyboardRefund();
                    dialog.dismiss();
                }).show();
            }
        });
    }

    /**
     * 延迟设置供应商并展开键盘
     */
    private void initDelayedKeyboard() {
        // After 300 ms on the panel's queue, applies the intent supplier or fetches the default
        // one, then toggles the bottom panel once, assuming it starts closed.
        binding.pdContent.postDelayed(() -> {
            if (mSupplierBean != null) {
                setSupplier(mSupplierBean);
            } else if (viewModel != null) {
                getDefaultSupplier();
            }
            binding.pdContent.toggleBottomView();
        }, 300);
    }

    @Override
    protected void onKeyboardState(boolean isOn) {
        // Any keyboard show or hide event closes the recent item-number pop-up.
        dismissItemNoWindow();
    }


    @Override
    protected void onBeforeFinish(View v) {
        // Leaving through the base class's finish path runs the same goods check as the back key.
        viewModel.checkGoods();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mItemNosWindow != null) {
            mItemNosWindow.dismiss();
            mItemNosWindow = null;
        }
    }

    @Override
    public void onScanResult(List<CodeBean> codes, Set<Long> colorIdSet, Set<Long> sizeIdSet, Set<Long> goodsIdSet, int success, int failed) {
        // The color and size id sets are stored on the view model before searchCode runs, so they
        // are available while matching the scanned codes.
        viewModel.colorIds = colorIdSet;
        viewModel.sizeIds = sizeIdSet;
        viewModel.searchCode(codes, goodsIdSet, success, failed);
    }

    /** 数字键盘，输入完成操作，进行货号，数量编辑 **/
    @Override
    public void executeKeyboardContent(CharSequence content) {
        // Typed or picked content first closes the recent item-number pop-up; the current keyboard
        // mode then decides how the text is used.
        dismissItemNoWindow();

        if (viewModel.getKeyBoardEnum() == KeyBoardEnum.ITEM_NO_MODE) {
            // Empty item-number input resets the selection: number null, color and size positions
            // -1. It also records the keyboard height in mOpenHeight and pushes the view up by
            // that height.
            if (StringUtils.isEmpty(content)) {
                switchGoodOrColor(4);
                viewModel.setNumber(null);
                viewModel.colorPosition = -1;
                viewModel.sizePosition = -1;
                //计算键盘高度
                int height = binding.keyboardNumber.getRoot().getHeight();
                mOpenHeight = height;
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
                param.bottomMargin = height;
                binding.view.setLayoutParams(param);
                binding.ivUpDown.setBackgroundResource(R.drawable.corners5_bg_white);
                // Up/down is enabled only for empty input; with content it is grayed out and
                // disabled below.
                binding.ivUpDown.setEnabled(true);
            } else {
                // Non-empty input applies the same bottom margin but does not update mOpenHeight.
                switchGoodOrColor(1);
                //计算键盘高度
                int height = binding.keyboardNumber.getRoot().getHeight();
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
                param.bottomMargin = height;
                binding.view.setLayoutParams(param);

                binding.ivUpDown.setBackgroundResource(R.drawable.corners5_bg_gray3);
                binding.ivUpDown.setEnabled(false);
            }

            if (!StringUtils.isEmpty(content)) {
                viewModel.goodAdapter.setmSearchVagueGoods(content.toString());
                viewModel.searchItemNo(content.toString(), binding.cbInputNos.isChecked());
            }
            // The settle/sure key on the number keyboard is enabled only while the item-number
            // field is empty. For example, "" enables it, while "A12" disables it and starts a
            // search for "A12".
            binding.keyboardNumber.tvSettleSure.setEnabled(StringUtils.isEmpty(content));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.MULTI_SIZE_NUM_MODE ||
                viewModel.getKeyBoardEnum() == KeyBoardEnum.SIZE_NUM_MODE ||
                viewModel.getKeyBoardEnum() == KeyBoardEnum.NUM_MODE) {
            viewModel.etContent.set(content.toString());
            // Quantity text is parsed directly. "12" becomes 12 and "" becomes null, which
            // disables both keyboards' sure keys. Text that is not an int, such as "99999999999",
            // throws NumberFormatException.
            viewModel.setNumber(!StringUtils.isEmpty(content) ? Integer.parseInt(content.toString()) : null);
            binding.keyboardNumber.tvSettleSure.setEnabled(!StringUtils.isEmpty(content));
            binding.keyboardEnglish.tvSettleSure.setEnabled(!StringUtils.isEmpty(content));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.PRICE_MODE) {
            // Price and supplier style-number modes only store the raw text; nothing is parsed
            // here.
            viewModel.etContent.set(content.toString());
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.S_ITEM_NO_MODE) {
            viewModel.etContent.set(content.toString());
        }
    }

    @Override
    protected void onUploadGoodsImageResult(String headUrl) {

    }

    @Override
    public void executeKeyboardRefund() {
        // makeSure runs before the flag flips, so it acts on the mode that was active when the
        // refund key was pressed.
        viewModel.makeSure();
        viewModel.mIsSell.set(!viewModel.mIsSell.get());
        // After the flip, only one list is visible, the refund key on both keyboards is restyled
        // (gray in restock mode, highlighted in return mode), and the tab view is synced.
        if (viewModel.mIsSell.get()) {
            binding.rvSellList.setVisibility(View.VISIBLE);
            binding.rvRefundList.setVisibility(View.GONE);
            binding.keyboardNumber.tvRefund.setBackgroundResource(R.drawable.draw_btn_key);
            binding.keyboardNumber.tvRefund.setTextColor(getResources().getColor(R.color.text_gray_3));
            binding.keyboardEnglish.tvRefund.setBackgroundResource(R.drawable.draw_btn_key);
            binding.keyboardEnglish.tvRefund.setTextColor(getResources().getColor(R.color.text_gray_3));
            binding.tabView.switchTabView(true);
        } else {
            binding.rvSellList.setVisibility(View.GONE);
            binding.rvRefundList.setVisibility(View.VISIBLE);
            binding.keyboardNumber.tvRefund.setBackgroundResource(R.drawable.draw_btn_refund_key);
            binding.keyboardNumber.tvRefund.setTextColor(getResources().getColor(R.color.white));
            binding.keyboardEnglish.tvRefund.setBackgroundResource(R.drawable.draw_btn_refund_key);
            binding.keyboardEnglish.tvRefund.setTextColor(getResources().getColor(R.color.white));
            binding.tabView.switchTabView(false);
        }
    }

    @Override
    public void executeKeyboardMultiply() {
    }

    @Override
    public void executeKeyBoardStateBefore(KeyBoardEnum keyBoard) {
        // Storing the mode on the view model is what executeKeyboardContent branches on, so it
        // must happen before any content arrives in the new mode.
        viewModel.setKeyBoardEnum(keyBoard);
    }

    @Override
    public void executeKeyBoardStateAfter(KeyBoardEnum keyBoard) {
        // Only price mode changes the hint; other modes keep whatever hint was last set.
        if (keyBoard == KeyBoardEnum.PRICE_MODE) {
            binding.etContent.setHint("输入金额");
        }
    }

    @Override
    public void executeKeyboardSettle(View view) {
        // Double taps are dropped before the tag is read. The tag under R.id.settle_sure picks the
        // action, and tags other than "settle" or "sure" do nothing; a missing tag would throw on
        // toString.
        if (ClickUtils.isFastDoubleClick(view)) return;
        String type = view.getTag(R.id.settle_sure).toString();
        switch (type) {
            case "settle":
                viewModel.addBatchPurchase(false);
                break;
            case "sure":
                viewModel.makeSure();
                break;
        }
    }

    /**
     * 选中商品或者清除商品回调
     */
    @Override
    public void selectGoods(GoodsListBean.GoodsBean goodsBean, int position) {
        // Picking goods fills in the header (item number, short title, stock, thumbnail), loads
        // its colors, and looks up its supplier for the firstSupplierValue callback. The keyboard
        // is then locked in NOCLICKKEYBOARD mode until a color is chosen.
        switchGoodOrColor(2);
        String item_no = String.format("货号：%s", goodsBean.getItem_no());
        binding.tvItemNo.setText(item_no);
        binding.tvTitle.setText(AppHelper.unifyShortTitle(goodsBean.getShort_title()));
        binding.tvStock.setText(String.format("库存:%s", goodsBean.getAvail_stock()));
        binding.ivCutover.setVisibility(View.GONE);
        binding.ivPhoto.setVisibility(View.VISIBLE);
        GlideEngine.createGlideEngine().loadCornerImage(getContext(), goodsBean.getPic_url_less(), binding.ivPhoto);
        // Tapping the thumbnail opens the full-size image URL, not the smaller one used for the
        // thumbnail.
        binding.ivPhoto.setOnClickListener(v -> DialogUtils.createPicShowDialog(v.getContext(), goodsBean.getPic_url()).show());
        viewModel.searchColor(goodsBean);
        mNeedSupplierBean = SupplierDaoImpl.instance().getSupplierById(goodsBean.getSupplier_id());
        switchKeyBoardState(KeyBoardEnum.NOCLICKKEYBOARD);
        signToNumber();
    }

    /**
     * 选中颜色或者清除颜色回调
     */
    @Override
    public void selectColor(SkuEntity skuEntity, int position) {
        // Choosing a color loads its sizes and switches to multi-size quantity entry, so one
        // number can apply across sizes.
        viewModel.searchSize(skuEntity, position);
        switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
    }

    @Override
    public void editColorAndSize(SkuEntity color, int number) {

    }

    /**
     * 选中尺码或者清除尺码回调
     */
    @Override
    public void selectSize(SkuEntity skuEntity, int position) {
        viewModel.setSizeEntity(skuEntity, position);
        // A checked size switches to single-size quantity entry; unchecking falls back to
        // multi-size entry.
        if (skuEntity.isCheck())
            switchKeyBoardState(KeyBoardEnum.SIZE_NUM_MODE);
        else
            switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
    }

    /**
     * 返回键时检查商品
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key triggers a goods check. False is returned for every key without
        // calling the superclass, so the base Activity key handling is not run here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                viewModel.checkGoods();
                break;
        }
        return false;
    }

    /**
     * 设置供应商并重新计算商品折扣
     */
    public void setSupplier(SupplierListBean.SupplierBean supplierBean) {
        // The dialog is shown and the supplier set right away; the discount pass then runs in a
        // reactive pipeline bound to the lifecycle.
        viewModel.showDialog();
        viewModel.mSupplierBean.set(supplierBean);

        io.reactivex.Observable.create(emitter -> {
            // The current mode is read once, so the active list is processed first and then the
            // other. Nested temp entities of each entry are discounted along with the entry
            // itself.
            boolean isSell = viewModel.mIsSell.get();
            for (int i = 0; i < viewModel.getGoodsAdapter(isSell).getData().size(); i++) {
                OpGoodsEntity opGoodsEntity = (OpGoodsEntity) viewModel.getGoodsAdapter(isSell).getData().get(i);
                viewModel.setSupplierGoodsDiscount(opGoodsEntity);
                if (opGoodsEntity.getTempEntities() != null) {
                    for (OpGoodsEntity goodsEntity : opGoodsEntity.getTempEntities()) {
                        viewModel.setSupplierGoodsDiscount(goodsEntity);
                    }
                }
            }

            for (int i = 0; i < viewModel.getGoodsAdapter(!isSell).getData().size(); i++) {
                OpGoodsEntity opGoodsEntity = (OpGoodsEntity) viewModel.getGoodsAdapter(!isSell).getData().get(i);
                viewModel.setSupplierGoodsDiscount(opGoodsEntity);
                if (opGoodsEntity.getTempEntities() != null) {
                    for (OpGoodsEntity goodsEntity : opGoodsEntity.getTempEntities()) {
                        viewModel.setSupplierGoodsDiscount(goodsEntity);
                    }
                }
            }
            emitter.onComplete();
        })
                .compose(RxUtils.bindToLifecycle(lifecycle()))
                .compose(RxUtils.schedulersNewTransformer())
                .doOnComplete(() -> {
                    // Both adapters are refreshed and totals recalculated only after every entry
                    // is processed; the dialog is dismissed in the same completion step.
                    viewModel.adapter.notifyDataSetChanged();
                    viewModel.adapter2.notifyDataSetChanged();
                    viewModel.calcGoods();
                    viewModel.dismissDialog();
                })
                .subscribe();
    }

    /**
     * 设置近期输入款号
     */
    private void setItemNoDatas(List<QuickItemNoBean.ItemNoBean> datas) {
        // The passed list is changed in place. In style-number mode, entries with an empty style
        // number are removed and the rest get their style number copied into item_no. For example,
        // entries with "" and "B7" leave one entry whose item_no is "B7".
        try {
            if (mItemNosWindow == null) {
                mItemNosWindow = new NosSearchPopWindow(this);
            }
            if (binding.cbInputNos.isChecked()) {
                Iterator<QuickItemNoBean.ItemNoBean> iterator = datas.iterator();
                while (iterator.hasNext()) {
                    QuickItemNoBean.ItemNoBean itemNoBean = iterator.next();
                    if (StringUtils.isEmpty(itemNoBean.getS_item_no())) {
                        iterator.remove();
                    } else {
                        itemNoBean.setItem_no(itemNoBean.getS_item_no());
                    }
                }
            }
            mItemNosWindow.setData(datas);
            // A picked entry's item_no is fed back through executeKeyboardContent as if it had
            // been typed, which closes the pop-up and starts a search.
            mItemNosWindow.setOnRecentItemNo((adapter, view, position) -> {
                QuickItemNoBean.ItemNoBean itemNoBean = (QuickItemNoBean.ItemNoBean) adapter.getItem(position);
                executeKeyboardContent(itemNoBean.getItem_no());
            });
            // An empty result closes the pop-up. Otherwise it is anchored under the search bar,
            // but only if it is not already showing, since toggle would otherwise hide it.
            if (mItemNosWindow.isEmpty()) {
                mItemNosWindow.dismiss();
            } else {
                if (!mItemNosWindow.isShowing()) {
                    mItemNosWindow.toggle(binding.llEtSearch);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissItemNoWindow() {
        // The field is copied to a local before the null check, so the check and the dismiss use
        // the same reference.
        NosSearchPopWindow civ = mItemNosWindow;
        if (civ != null) {
            civ.dismiss();
        }
    }

    private void getMerchantDetail() {
        MerchantDetailBean.getAppMerchantDetail(new ResponseObserver<MerchantDetailBean>(loadingDialog()) {
            @Override
            public void onSuccess(MerchantDetailBean merchantDetailBean) {
                // A service package id of 6 or more grants authority and shows the discount
                // switch. Otherwise the switch is hidden (INVISIBLE keeps its space) and
                // unchecked, which through its listener also stores false in ConfigShared. Errors
                // leave the earlier state unchanged.
                if (merchantDetailBean.getService().getService_package_id() >= 6) {
                    viewModel.isAuthority = true;
                    binding.swSaveDiscount.setVisibility(View.VISIBLE);
                } else {
                    viewModel.isAuthority = false;
                    binding.swSaveDiscount.setVisibility(View.INVISIBLE);
                    binding.swSaveDiscount.setChecked(false);
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
            }
        });
    }

    private void getDefaultSupplier() {
        // A placeholder from optSupplierModel(null) is set at once, so the supplier field is
        // filled before the request returns. The first entry of a non-empty response replaces it;
        // an empty list or an error keeps the placeholder. This path skips setSupplier, so no
        // discounts are recomputed.
        viewModel.mSupplierBean.set(SupplierListBean.optSupplierModel(null));
        SupplierListBean.getSupplierDefault(new ResponseObserver<SupplierListBean>((Dialog) null) {
            @Override
            public void onSuccess(SupplierListBean supplierListBean) {
                if (supplierListBean.getData() != null && supplierListBean.getData().size() > 0) {
                    viewModel.mSupplierBean.set(supplierListBean.getData().get(0));
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
            }
        });
    }
}
