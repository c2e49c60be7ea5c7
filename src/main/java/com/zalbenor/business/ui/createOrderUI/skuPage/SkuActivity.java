/*
 * Runs a screen that builds a sell or refund list of goods. The user picks an item number, then a
 * color, then a size, and enters amounts on a custom keyboard. SkuViewModel holds the working
 * state, and the activity reflects it into the bound layout: initViewObservable maps view-model
 * fields and LiveData to visibility, tab totals and keyboard modes. initView builds the two list
 * adapters and the member list, and starts any pending draft restore. Base-class keyboard
 * callbacks route typed text according to the KeyBoardEnum stored on the view model, and
 * executeKeyboardRefund is where the sell/refund flag mIsSell is toggled.
 */
package com.zalbenor.business.ui.createOrderUI.skuPage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.frame.core.AppHelper;
import com.frame.core.dapter.TAdapterItem;
import com.frame.core.dapter.TBaseRvAdapter;
import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.impl.DraftDaoImpl;
import com.frame.core.model.goods.CodeBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.shared.ConfigShared;
import com.frame.core.util.ClickUtils;
import com.frame.core.util.utils.ObjectUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.core.NSkuGoodsActivity;
import com.zalbenor.business.databinding.ActivitySkuBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.componentUI.quick.QuickPopWindow;
import com.zalbenor.business.ui.createOrderUI.adapter.GoodsSkuItem;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.TabModeView;

import java.util.List;
import java.util.Set;

public class SkuActivity extends NSkuGoodsActivity<ActivitySkuBinding, SkuViewModel> {

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs initData again when the activity receives a new intent, so adapters, the member
        // list and any pending draft restore are set up afresh.
        initData();
    }

    @Override
    public void initParam() {
        setBillMode(1);

        // Empties both stores returned by getDao (for true and for false), so each start of the
        // screen begins with neither holding rows.
        getDao(true).deleteAll();
        getDao(false).deleteAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, not only on creation; the alarm count comes back
        // later through alarmLiveData.
        viewModel.getCustomerData();
        viewModel.getAlarmDate();
    }

    @Override
    protected void onSkusAttributes(boolean isSwitchColorSize, boolean isMultipleChoice) {
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sku;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public boolean isMultipleChoice() {
        return false;
    }

    @Override
    public SkuViewModel initViewModel() {
        return new SkuViewModel(this);
    }

    @Override
    public void initViewObservable() {
        // Wrapped in runOnMainThread so the view change happens on the main thread whichever
        // thread set the field.
        viewModel.visitDiscount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.runOnMainThread(observer -> {
                    binding.swSaveDiscount.setVisibility(viewModel.visitDiscount.get() ? View.VISIBLE : View.GONE);
                });
            }
        });
        viewModel.visitRemark.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.runOnMainThread(observer -> {
                    binding.rlVisitRemark.setVisibility(viewModel.visitRemark.get() ? View.VISIBLE : View.GONE);
                });
            }
        });
        viewModel.visitShortage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // executeKeyboardRefund flips visitShortage on every tab switch, so this runs on
                // each switch and passes the current sell/refund state.
                disableShortageButton(viewModel.mIsSell.get());
            }
        });
        viewModel.ui.contentEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Fires on any change to contentEmpty; the field's value is ignored and it serves
                // only as a trigger to clear the input. The keyboard, calcGoods and finish fields
                // below are used the same way.
                etContent.setText("");
            }
        });

        viewModel.ui.calcGoods.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Pushes the sell and refund stock, quantity and price totals into the tab header
                // together, so both tabs stay current whichever one is shown.
                binding.tabView.setSellSource(viewModel.sellStock.get(), viewModel.sellQty.get(), viewModel.sellPrice.get(), true);
                binding.tabView.setRefundSource(viewModel.refundStock.get(), viewModel.refundQty.get(), viewModel.refundPrice.get(), true);
            }
        });

        viewModel.ui.itemKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
                showCustomKeyboard();
            }
        });

        viewModel.ui.priceKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                switchKeyBoardState(KeyBoardEnum.PRICE_MODE);
                showCustomKeyboard();
            }
        });

        viewModel.ui.numKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                switchKeyBoardState(KeyBoardEnum.NUM_MODE);
                showCustomKeyboard();
            }
        });

        viewModel.ui.finish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });

        // One shared callback, so the remark check runs again when either quantity changes or the
        // tab flips.
        Observable.OnPropertyChangedCallback QtyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.checkShowRemark();
            }
        };
        viewModel.sellQty.addOnPropertyChangedCallback(QtyChangedCallback);
        viewModel.refundQty.addOnPropertyChangedCallback(QtyChangedCallback);
        viewModel.mIsSell.addOnPropertyChangedCallback(QtyChangedCallback);

        viewModel.goodsLiveData.observe(this, goodsBeans -> {
            setSearchGoodsData(goodsBeans);

            // Only the first goods result after a quick action auto-selects a match, because the
            // flag is cleared right after executeKeyboardMultiply.
            if (viewModel.isQuick.get()) {
                executeKeyboardMultiply();
                viewModel.isQuick.set(false);
            }
        });

        viewModel.colorsLiveData.observe(this, colorEntities -> {
            setSearchGoodsColorData(colorEntities);
            // The adapter reference is handed to the view model only after its data is set.
            viewModel.colorAdapter = colorAdapter;
        });

        viewModel.sizesLiveData.observe(this, sizeEntities -> {
            setSearchGoodsSizeData(sizeEntities);
            viewModel.sizeAdapter = sizeAdapter;
        });

        // A null value is treated as false.
        viewModel.isVisiNoData.observe(this, aBoolean -> setVisiNoData(aBoolean != null ? aBoolean : false, true));

        // The emitted value is ignored. Totals are zeroed and mIsSell is forced to false so that
        // the flip inside executeKeyboardRefund always lands on the sell tab (false becomes true).
        viewModel.defaultTab.observe(this, isSell -> {
            binding.tabView.setSellSource(0, 0, 0, true);
            binding.tabView.setRefundSource(0, 0, 0, true);
            viewModel.mIsSell.set(false);
            executeKeyboardRefund();
        });

        viewModel.discountCheckedByDraf.observe(this, isChecked -> {
            // The listener is detached while the draft's value is applied, so
            // mCheckedChangeListener does not fire as if the user had toggled the switch, and it
            // is reattached afterwards.
            binding.swSaveDiscount.setOnCheckedChangeListener(null);
            binding.swSaveDiscount.setChecked(isChecked);
            binding.swSaveDiscount.setOnCheckedChangeListener(viewModel.mCheckedChangeListener);
        });

        viewModel.updateContent.observe(this, s -> {
            etContent.setText(s);
            // Moves the cursor to the end of the text just set.
            etContent.setSelection(etContent.length());
        });

        viewModel.shareLiveData.observe(this, shareShopCheckBeans -> onShareDraftsEvent(shareShopCheckBeans));

        viewModel.shareShortageLiveData.observe(this, skus -> requestPermissionWithExternal(skus));

        viewModel.alarmLiveData.observe(this, alarmCount -> {
            String countDes = "当前仓库<font color=\"#ff5400\">" + alarmCount + "款</font>商品库存已达预警，<font color=\"#ff5400\">前往查看</font>";
            // The view is hidden when the count is null or 0, so the text built from a null count
            // is never shown.
            binding.tvAlarmCount.setVisibility(alarmCount != null && alarmCount > 0 ? View.VISIBLE : View.GONE);
            binding.tvAlarmCount.setText(Html.fromHtml(countDes));
        });

        //展开会员
        binding.tvExpandVip.setOnClickListener(v -> {
            // Tag 0 means the list is expanded. Any other tag, including an unset one, counts as
            // collapsed, so the first tap shows the list.
            if (ObjectUtils.equals(binding.tvExpandVip.getTag(), 0)) {
                binding.rvVip.setVisibility(View.GONE);
                binding.tvExpandVip.setTag(1);
            } else {
                binding.rvVip.setVisibility(View.VISIBLE);
                binding.tvExpandVip.setTag(0);
            }
        });
        viewModel.defaultVipData.observe(this, vipId -> {
            // A positive id renders as a V prefix plus the id, for example 3 gives V3; zero or
            // less shows the no-member-price text.
            binding.tvExpandVip.setText(vipId > 0 ? String.format("V%s", vipId) : "无会员价");
        });

        binding.tvRemark.setOnClickListener(v -> viewModel.checkShowRemarkDialog());

        binding.swSaveDiscount.setOnCheckedChangeListener(viewModel.mCheckedChangeListener);

        tvQuickGoods.setOnClickListener(v -> {
            // A new popup is built on each tap. Its dismiss listener nulls the field, so
            // onUploadGoodsImageResult forwards an image only while this popup is open.
            mQuickPopWindow = new QuickPopWindow(getContext(), loadingDialog(), false);
            mQuickPopWindow.setOnUploadListener(() -> selectQuickPic(9));
            mQuickPopWindow.setOnDismissListener(() -> mQuickPopWindow = null);
            mQuickPopWindow.setEtItemNo(viewModel.tempItemNo, viewModel.tempItemNo);
            mQuickPopWindow.toggleAtLocation(v);
        });

        binding.tabView.setCallBack(new TabModeView.TabCallBack() {
            @Override
            public void onSell(Context mContext, View v) {
                // Tapping the tab that is already active does nothing; otherwise
                // executeKeyboardRefund flips to the other tab. onRefund mirrors this.
                if (viewModel.mIsSell.get()) return;
                executeKeyboardRefund();
            }

            @Override
            public void onRefund(Context mContext, View v) {
                if (!viewModel.mIsSell.get()) return;
                executeKeyboardRefund();
            }

            @Override
            public void onSwap(Context mContext, View v) {
                DialogUtils.showSwapDialog(mContext, "是否将（销售/退货）商品对调", (dialog, view1) -> {
                    // After the confirmed swap, the shown tab is also flipped through
                    // executeKeyboardRefund.
                    viewModel.swapSellOrRefundData();
                    executeKeyboardRefund();
                    dialog.dismiss();
                }).show();
            }
        });
    }

    /**
     * Create and edit popups are tracked separately; each field is nulled by its own dismiss
     * listener.
     */
    private QuickPopWindow mQuickPopWindow, mEditQuickPopWindow;
    /**
     * Kept as a field so onDestroy can cancel the delayed draft restore.
     */
    private final Handler mRestoreHandler = new Handler();

    @Override
    public void initData() {
        super.initData();
        initView();
    }

    private void initView() {
        setSkuGoodsViewModel(viewModel);

        binding.tvFavRice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvSubtitle.setText(AppHelper.getWarehouseName());

        // Sell and refund lists use separate adapters with the same item type. The view model acts
        // as the item listener, and the cast fails at runtime if it does not implement
        // OnItemGoodsListener.
        TBaseRvAdapter sellAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new GoodsSkuItem((OnItemGoodsListener) viewModel);
            }
        };
        TBaseRvAdapter refundAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new GoodsSkuItem((OnItemGoodsListener) viewModel);
            }
        };
        viewModel.bindAdapter(sellAdapter, refundAdapter, binding.rvSellList, binding.rvRefundList, binding.nestedScrollView);
        viewModel.bindVipAdapter(binding.rvVip);

        // A non-empty draft id marks a draft to restore. The stored id is cleared before the
        // lookup, so the restore is attempted once even if the draft cannot be loaded.
        String draftId = ConfigShared.instance().getAutoShow();
        if (!StringUtils.isEmpty(draftId)) {
            viewModel.loadingDialog().show("数据恢复中，请稍等...");
            // The restore waits 2000 ms behind a loading dialog, which is dismissed once
            // draftsSelect has been called.
            mRestoreHandler.postDelayed(() -> {
                ConfigShared.instance().setAutoShow("");
                DraftGoodsEntity entity = DraftDaoImpl.instance().getDraftById(draftId);
                viewModel.draftsSelect(new HomeEvent.DraftsItemSelectEvent(entity));
                viewModel.loadingDialog().dismiss();
            }, 2000);
        }

        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras != null) {
            // An example item number passed in the extras is written into the input 500 ms later
            // through updateContent, and the guide image is shown.
            String example_itemNo = extras.getString("key_example_itemno", "");
            if (!StringUtils.isEmpty(example_itemNo)) {
                new Handler().postDelayed(() -> {
                    viewModel.updateContent.setValue(example_itemNo);
                    ivGuideCase.setVisibility(View.VISIBLE);
                }, 500);
            }
        }
    }

    @Override
    protected void onBeforeFinish(View v) {
        // Closing through this path and the back key both run the same checkGoods.
        viewModel.checkGoods();
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                viewModel.checkGoods();
                break;
        }
        // Returns false for every key, and super is not called.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Drops the pending draft restore so it cannot run after the activity is destroyed.
        mRestoreHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onScanResult(List<CodeBean> codeBeans, Set<Long> colorIds, Set<Long> sizeIds, Set<Long> goodsIds, int shopId, int warehouseId) {
        // Color and size id sets are stored on the view model before searchCode runs, so they are
        // in place for that search.
        viewModel.colorIds = colorIds;
        viewModel.sizeIds = sizeIds;
        viewModel.searchCode(codeBeans, goodsIds, shopId, warehouseId);
    }

    @Override
    protected void onUploadGoodsImageResult(String image_thum) {
        if (mQuickPopWindow != null)
            mQuickPopWindow.setEtGoodsImage(image_thum, 0);
    }

    @Override
    protected void executeKeyboardContent(CharSequence content) {
        // In item-number mode, empty text resets the goods, color and size selection (positions
        // -1) and marks the size selection cancelled; non-empty text filters the list and
        // searches. The settle buttons are enabled only while the text is empty.
        if (viewModel.getKeyBoardEnum() == KeyBoardEnum.ITEM_NO_MODE) {
            if (StringUtils.isEmpty(content)) {
                switchGoodOrColor(4);
                viewModel.setNumber(null);
                viewModel.colorPosition = -1;
                viewModel.sizePosition = -1;
                viewModel.cancelSelectSize = true;
            } else {
                switchGoodOrColor(1);
                goodAdapter.setSearchVagueGoods(content.toString());
                viewModel.searchItemNo(content.toString());
            }
            keyboardNumberSettleSure.setEnabled(StringUtils.isEmpty(content));
            keyboardEnglishSettleSure.setEnabled(StringUtils.isEmpty(content));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.MULTI_SIZE_NUM_MODE
                || viewModel.getKeyBoardEnum() == KeyBoardEnum.SIZE_NUM_MODE
                || viewModel.getKeyBoardEnum() == KeyBoardEnum.NUM_MODE) {
            // In the three quantity modes the text is expected to be digits that fit an int. For
            // example, 12 sets the number to 12 and enables the settle buttons, while clearing the
            // text sets null and disables them.
            viewModel.etContent.set(content.toString());
            viewModel.setNumber(!StringUtils.isEmpty(content) ? Integer.parseInt(content.toString()) : null);
            keyboardNumberSettleSure.setEnabled(!StringUtils.isEmpty(content));
            keyboardEnglishSettleSure.setEnabled(!StringUtils.isEmpty(content));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.PRICE_MODE) {
            viewModel.etContent.set(content.toString());
        }
    }

    @Override
    protected void executeKeyboardRefund() {
        // makeSure runs before the flip, so it acts on the tab that was active until now.
        viewModel.makeSure();
        viewModel.mIsSell.set(!viewModel.mIsSell.get());
        viewModel.visitShortage.set(!viewModel.visitShortage.get());
        // The sell side shows the sell list with plain refund keys; the refund side shows the
        // refund list and highlights both refund keys.
        if (viewModel.mIsSell.get()) {
            binding.rvSellList.setVisibility(View.VISIBLE);
            binding.rvRefundList.setVisibility(View.GONE);
            keyboardNumberRefund.setBackgroundResource(R.drawable.draw_btn_key);
            keyboardNumberRefund.setTextColor(getResources().getColor(R.color.text_gray_3));
            keyboardEnglishRefund.setBackgroundResource(R.drawable.draw_btn_key);
            keyboardEnglishRefund.setTextColor(getResources().getColor(R.color.text_gray_3));
            binding.tabView.switchTabView(true);
        } else {
            binding.rvSellList.setVisibility(View.GONE);
            binding.rvRefundList.setVisibility(View.VISIBLE);
            keyboardNumberRefund.setBackgroundResource(R.drawable.draw_btn_refund_key);
            keyboardNumberRefund.setTextColor(getResources().getColor(R.color.white));
            keyboardEnglishRefund.setBackgroundResource(R.drawable.draw_btn_refund_key);
            keyboardEnglishRefund.setTextColor(getResources().getColor(R.color.white));
            binding.tabView.switchTabView(false);
        }
    }

    @Override
    protected void executeKeyboardMultiply() {
        // A goods item already held by the view model is used directly. Otherwise the typed text
        // is matched exactly against each listed item_no, every match is passed to selectGoods
        // (there is no break), and a message is shown when none match.
        GoodsListBean.GoodsBean goodsBean = viewModel.goodsBean;
        if (goodsBean == null) {
            boolean isExits = false;

            String itemNo = etContent.getText().toString();
            for (GoodsListBean.GoodsBean temp : goodAdapter.getData()) {
                if (temp.getItem_no().equals(itemNo)) {
                    isExits = true;
                    selectGoods(temp, -1);
                }
            }

            if (!isExits) {
                viewModel.showMessage("没有这款商品");
            }
        } else {
            selectGoods(goodsBean, -1);
        }
    }

    @Override
    protected void executeKeyBoardStateBefore(KeyBoardEnum alphanumericKeyboard) {
        // The mode is stored before the switch so that executeKeyboardContent routes the next
        // input by it.
        viewModel.setKeyBoardEnum(alphanumericKeyboard);
    }

    @Override
    protected void executeKeyBoardStateAfter(KeyBoardEnum alphanumericKeyboard) {
        switch (alphanumericKeyboard) {
            case PRICE_MODE:
                etContent.setHint(viewModel.getOriginalPriceHint());
                break;
            case ITEM_NO_MODE:
                // Entering item-number mode drops the current goods, so executeKeyboardMultiply
                // falls back to matching the typed text.
                viewModel.goodsBean = null;
                break;
        }
    }

    @Override
    protected void executeKeyboardSettle(View v) {
        // Fast repeated taps are ignored, and the tag stored under settle_sure picks the action. A
        // tag other than settle or sure does nothing.
        if (!ClickUtils.isFastDoubleClick(v)) {
            String tag = v.getTag(R.id.settle_sure).toString();
            switch (tag) {
                case "settle":
                    settle(v);
                    break;
                case "sure":
                    viewModel.makeSure();
                    break;
            }
        }
    }

    @Override
    protected void executeKeyboardAdd(final View v) {
        // Add and reduce both go to the view model's onClick, which receives the view that was
        // tapped.
        viewModel.onClick(v);
    }

    @Override
    protected void executeKeyboardReduce(final View v) {
        viewModel.onClick(v);
    }

    @Override
    public void selectGoods(GoodsListBean.GoodsBean goodsBean, int position) {
        super.selectGoods(goodsBean, position);

        // After the base selection, colors are loaded for the goods, and both item-number labels
        // show its item_no.
        viewModel.searchColor(goodsBean);
        switchKeyBoardState(KeyBoardEnum.NOCLICKKEYBOARD);
        tvItemNo.setText(String.format("货号：%s", goodsBean.getItem_no()));
        tvSpuItemNo.setText(String.format("货号：%s", goodsBean.getItem_no()));

        signToNumber();
    }

    @Override
    public void onItemSelectColor(SkuEntity skuEntity, int position) {
        // Picking a color loads its sizes and returns the keyboard to multi-size quantity entry.
        viewModel.searchSize(skuEntity, position);
        switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
    }

    @Override
    public void onItemSelectSize(SkuEntity skuEntity, int position) {
        viewModel.setSizeEntity(skuEntity, skuEntity.isCheck(), position);

        // A checked size moves the keyboard to single-size quantity entry; an unchecked size
        // returns it to multi-size entry.
        if (skuEntity.isCheck())
            switchKeyBoardState(KeyBoardEnum.SIZE_NUM_MODE);
        else switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
    }

    @Override
    public void editColorAndSize(SkuEntity skuEntity, int position) {
        // The edit popup is filled from the view model's current goods and anchored at the
        // quick-goods button rather than at the tapped item.
        mEditQuickPopWindow = new QuickPopWindow(getContext(), loadingDialog(), true);
        mEditQuickPopWindow.setOnDismissListener(() -> mEditQuickPopWindow = null);
        mEditQuickPopWindow.setEditData(viewModel.goodsBean);
        mEditQuickPopWindow.toggleAtLocation(tvQuickGoods);
    }

    @Override
    protected boolean disableScanner() {
        return true;
    }

}
