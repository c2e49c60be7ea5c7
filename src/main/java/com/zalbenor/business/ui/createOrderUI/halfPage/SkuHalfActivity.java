/*
 * Runs a half-page order-entry screen where the user picks goods by item number, then a color and
 * a size, and enters a quantity or price on a custom keyboard, with separate sell and refund
 * lists. The activity observes SkuViewModel's observable fields and LiveData to update views, and
 * forwards keyboard and list events back to the view model. Setup sets bill mode 3 and empties
 * both goods stores; initData then builds the sell and refund adapters and, if a draft id is
 * stored, restores that draft after a delay. The back key and onBeforeFinish both call checkGoods.
 */
package com.zalbenor.business.ui.createOrderUI.halfPage;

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
import com.zalbenor.business.ui.createOrderUI.adapter.GoodsHalfItem;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuViewModel;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.TabModeView;

import java.util.List;
import java.util.Set;

public class SkuHalfActivity extends NSkuGoodsActivity<ActivitySkuBinding, SkuViewModel> {
    private QuickPopWindow mQuickPopWindow;
    private QuickPopWindow mEditQuickPopWindow;
    /**
     * Runs the delayed draft restore posted in initView; onDestroy removes its pending callbacks
     * so the restore cannot run after the activity is gone.
     */
    private final Handler mRestoreHandler = new Handler();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent re-runs initData on this same instance, so the adapters are rebuilt and the
        // stored draft id is checked again.
        initData();
    }

    @Override
    public void initParam() {
        setBillMode(3);
        // Both stores, one per getDao flag, are emptied before any data is loaded.
        getDao(true).deleteAll();
        getDao(false).deleteAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen refreshes the alarm banner
        // through alarmLiveData.
        viewModel.getCustomerData();
        viewModel.getAlarmDate();

    }

    @Override
    public SkuViewModel initViewModel() {
        return new SkuViewModel(this);
    }

    @Override
    public void initViewObservable() {
        viewModel.visitDiscount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                viewModel.runOnMainThread(emitter -> binding.swSaveDiscount.setVisibility(viewModel.visitDiscount.get() ? View.VISIBLE : View.GONE));
            }
        });
        viewModel.visitRemark.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                viewModel.runOnMainThread(emitter -> binding.rlVisitRemark.setVisibility(viewModel.visitRemark.get() ? View.VISIBLE : View.GONE));
            }
        });

        viewModel.visitShortage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // executeKeyboardRefund flips visitShortage on every sell/refund switch, so this
                // re-evaluates the shortage button against the new mIsSell value each time.
                disableShortageButton(viewModel.mIsSell.get());
            }
        });

        viewModel.ui.contentEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                etContent.setText("");
            }
        });

        viewModel.ui.calcGoods.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Both totals are refreshed together, so the tab view always shows the sell and
                // refund figures from the same calculation.
                binding.tabView.setSellSource(viewModel.sellStock.get(), viewModel.sellQty.get(), viewModel.sellPrice.get(), true);
                binding.tabView.setRefundSource(viewModel.refundStock.get(), viewModel.refundQty.get(), viewModel.refundPrice.get(), true);
            }
        });
        viewModel.ui.itemKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The mode is set before the keyboard is shown, so the keyboard opens in
                // item-number mode.
                switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
                showCustomKeyboard();
            }
        });
        /**
         * 打开价格框，并弹出键盘
         */
        viewModel.ui.priceKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                switchKeyBoardState(KeyBoardEnum.PRICE_MODE);
                showCustomKeyboard();
            }
        });
        /**
         * 打开数量框，并弹出键盘
         */
        viewModel.ui.numKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                switchKeyBoardState(KeyBoardEnum.NUM_MODE);
                showCustomKeyboard();
            }
        });
        viewModel.ui.finish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                finish();
            }
        });
        // A single callback is shared by three fields, so remark visibility is rechecked whenever
        // the sell quantity, the refund quantity or the sell/refund mode changes.
        Observable.OnPropertyChangedCallback remarkCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                viewModel.checkShowRemark();
            }
        };
        viewModel.sellQty.addOnPropertyChangedCallback(remarkCallback);
        viewModel.refundQty.addOnPropertyChangedCallback(remarkCallback);
        viewModel.mIsSell.addOnPropertyChangedCallback(remarkCallback);
        viewModel.goodsLiveData.observe(this, goodslist -> {
            setSearchGoodsData(goodslist);
            // After a quick add, the new result is applied at once by executeKeyboardMultiply.
            // isQuick is then reset so that later searches do not auto-select.
            if (viewModel.isQuick.get()) {
                executeKeyboardMultiply();
                viewModel.isQuick.set(false);
            }
        });
        viewModel.colorsLiveData.observe(this, colors -> {
            setSearchGoodsColorData(colors);
            // The adapter is handed back to the view model only after its data is set, so the view
            // model's reference points at the filled adapter.
            viewModel.colorAdapter = colorAdapter;
        });
        viewModel.sizesLiveData.observe(this, sizes -> {
            setSearchGoodsSizeData(sizes);
            viewModel.sizeAdapter = sizeAdapter;
        });
        // A null value counts as false and hides the no-data view.
        viewModel.isVisiNoData.observe(this, b -> setVisiNoData(b != null && b, true));
        viewModel.defaultTab.observe(this, b -> {
            binding.tabView.setSellSource(0, 0, 0, true);
            binding.tabView.setRefundSource(0, 0, 0, true);
            // mIsSell is forced to false so that executeKeyboardRefund flips it to true: false
            // becomes !false, which is true, so the screen always lands on the sell tab with
            // zeroed totals.
            viewModel.mIsSell.set(false);
            executeKeyboardRefund();
        });
        viewModel.discountCheckedByDraf.observe(this, b -> {
            // The listener is detached while the state is set from a draft, so this programmatic
            // change does not fire mCheckedChangeListener; it is reattached afterwards.
            binding.swSaveDiscount.setOnCheckedChangeListener(null);
            binding.swSaveDiscount.setChecked(b);
            binding.swSaveDiscount.setOnCheckedChangeListener(viewModel.mCheckedChangeListener);
        });
        viewModel.updateContent.observe(this, s -> {
            etContent.setText(s);
            // Moves the cursor to the end of the restored text so further typing appends to it.
            etContent.setSelection(etContent.length());
        });
        viewModel.shareLiveData.observe(this, shareImageBean -> onShareDraftsEvent(shareImageBean));
        viewModel.shareShortageLiveData.observe(this, goodsBeans -> requestPermissionWithExternal(goodsBeans));
        viewModel.alarmLiveData.observe(this,num->{
            String htmlText="当前仓库<font color=\"#ff5400\">"+num+"款</font>商品库存已达预警，<font color=\"#ff5400\">前往查看</font>";
            // The banner is hidden when num is null or not above 0. For example, num 3 shows "3款"
            // in the highlight color.
            binding.tvAlarmCount.setVisibility(num!=null&&num>0?View.VISIBLE:View.GONE);
            binding.tvAlarmCount.setText(Html.fromHtml(htmlText));
        });
        binding.tvExpandVip.setOnClickListener(view -> {
            // Tag 0 means the list is expanded, so a click hides rvVip and stores 1. Any other
            // tag, including the unset initial null, shows the list and stores 0, so the first
            // click expands it.
            if (ObjectUtils.equals(binding.tvExpandVip.getTag(),0)) {
                binding.rvVip.setVisibility(View.GONE);
                binding.tvExpandVip.setTag(1);
            } else {
                binding.rvVip.setVisibility(View.VISIBLE);
                binding.tvExpandVip.setTag(0);
            }
        });
        // A positive level shows, for example, 2 as "V2"; 0 or below shows the no-member-price
        // label.
        viewModel.defaultVipData.observe(this, defaultVipData -> binding.tvExpandVip.setText(defaultVipData>0?String.format("V%s",defaultVipData):"无会员价"));
        binding.tvRemark.setOnClickListener(v -> viewModel.checkShowRemarkDialog());
        binding.swSaveDiscount.setOnCheckedChangeListener(viewModel.mCheckedChangeListener);
        tvQuickGoods.setOnClickListener(v -> {
            // A new window is built on each click. The dismiss listener clears the field, so
            // onUploadGoodsImageResult only forwards an image while this window is open.
            mQuickPopWindow = new QuickPopWindow(getContext(), loadingDialog(), false);
            mQuickPopWindow.setOnUploadListener(() -> selectQuickPic(9));
            mQuickPopWindow.setOnDismissListener(() -> mQuickPopWindow = null);
            // The current temporary item number is used for both arguments.
            mQuickPopWindow.setEtItemNo(viewModel.tempItemNo, viewModel.tempItemNo);
            mQuickPopWindow.toggleAtLocation(v);
        });
        binding.tabView.setCallBack(new TabModeView.TabCallBack() {

            @Override
            public void onSell(Context context, View v) {
                // Tapping the tab that is already active does nothing; otherwise
                // executeKeyboardRefund toggles the mode. onRefund works the same way in the
                // opposite direction.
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
                DialogUtils.showSwapDialog(context, "是否将（销售/退货）商品对调", (d, view) -> {
                    // The swap runs only after confirmation, and executeKeyboardRefund then
                    // toggles the visible tab as well.
                    viewModel.swapSellOrRefundData();
                    executeKeyboardRefund();
                    d.dismiss();
                }).show();
            }
        });
    }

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
        binding.tvClean.setText("款号");
        binding.tvTitle02.setText("颜色/尺码");
        setRvSizeTopMargin(50F);
        // The two adapters are separate but build the same item. Each item reports to the view
        // model through the OnItemGoodsListener cast, which throws ClassCastException if
        // SkuViewModel does not implement that interface.
        TBaseRvAdapter sellAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int i) {
                return new GoodsHalfItem((OnItemGoodsListener) viewModel);
            }
        };
        TBaseRvAdapter refundAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int i) {
                return new GoodsHalfItem((OnItemGoodsListener) viewModel);
            }
        };
        //设置销售退货
        viewModel.bindAdapter(
                sellAdapter,
                refundAdapter,
                binding.rvSellList,
                binding.rvRefundList,
                binding.nestedScrollView);
        viewModel.bindVipAdapter(binding.rvVip);
        String shopId = ConfigShared.instance().getAutoShow();
        // A non-empty stored id means a draft should be restored. The stored id is cleared inside
        // the delayed task, so one stored id leads to one restore, 2000 ms later, while the
        // loading dialog is shown.
        if (!StringUtils.isEmpty(shopId)) {
            //此时为草稿恢复
            viewModel.loadingDialog().show("数据恢复中，请稍等...");
            mRestoreHandler.postDelayed(() -> {
                ConfigShared.instance().setAutoShow("");
                DraftGoodsEntity entity = DraftDaoImpl.instance().getDraftById(shopId);
                viewModel.draftsSelect(new HomeEvent.DraftsItemSelectEvent(entity));
                viewModel.loadingDialog().dismiss();
            }, 2000);
        }
    }

    @Override
    protected void onBeforeFinish(View v) {
        // The finish action runs checkGoods instead of closing directly.
        viewModel.checkGoods();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // super.onKeyDown is never called, and every key, back included, reports false,
            // meaning not handled.
            viewModel.checkGoods();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Drops a pending restore that has not run yet, before the base teardown.
        mRestoreHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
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
    public void onScanResult(List<CodeBean> resultList, Set<Long> colorIds, Set<Long> sizeIds, Set<Long> shopGoodIds, int shopId, int warehouseId) {
        // The scanned color and size ids are stored on the view model before searchCode runs.
        viewModel.colorIds = colorIds;
        viewModel.sizeIds = sizeIds;
        viewModel.searchCode(resultList, shopGoodIds, shopId, warehouseId);
    }

    @Override
    protected void onUploadGoodsImageResult(String imagePath) {
        // mQuickPopWindow is null once its window is dismissed, so a late image result is dropped.
        if (mQuickPopWindow != null)
            mQuickPopWindow.setEtGoodsImage(imagePath, 0);
    }

    @Override
    protected void onSkusAttributes(boolean attribute, boolean multipleChoice) {
        // Resets the selection to position 0 in each adapter that exists and has items; an empty
        // adapter is left untouched.
        if (colorAdapter != null && colorAdapter.getItemCount() > 0) {
            colorAdapter.resetSelectItem(0);
        }
        if (sizeAdapter != null && sizeAdapter.getItemCount() > 0) {
            sizeAdapter.resetSelectItem(0);
        }
    }
    /***************************键盘操作*********************/
    @Override
    protected void executeKeyboardContent(CharSequence content) {
        if (viewModel.getKeyBoardEnum() == KeyBoardEnum.ITEM_NO_MODE) {
            // An empty item number switches the panel via switchGoodOrColor(4), clears the number
            // and sets both positions to -1, meaning nothing is selected. Any text starts a fuzzy
            // search instead.
            if (StringUtils.isEmpty(content)) {
                switchGoodOrColor(4);
                viewModel.setNumber(null);
                viewModel.colorPosition = -1;
                viewModel.sizePosition = -1;
            } else {
                switchGoodOrColor(1);
                goodAdapter.setSearchVagueGoods(content.toString());
                //商品模糊搜索
                viewModel.searchItemNo(content.toString());
            }
            // In item-number mode, both confirm keys are enabled only while the field is empty.
            keyboardNumberSettleSure.setEnabled(StringUtils.isEmpty(content));
            keyboardEnglishSettleSure.setEnabled(StringUtils.isEmpty(content));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.MULTI_SIZE_NUM_MODE ||
                viewModel.getKeyBoardEnum() == KeyBoardEnum.SIZE_NUM_MODE ||
                viewModel.getKeyBoardEnum() == KeyBoardEnum.NUM_MODE) {
            viewModel.etContent.set(content.toString());
            // Turns "12" into 12 and empty text into null. Text that is not a whole number, or
            // that goes past the int range, makes parseInt throw NumberFormatException.
            viewModel.setNumber(!StringUtils.isEmpty(content) ? Integer.valueOf(Integer.parseInt(content.toString())) : null);
            keyboardNumberSettleSure.setEnabled(!StringUtils.isEmpty(content));
            keyboardEnglishSettleSure.setEnabled(!StringUtils.isEmpty(content));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.PRICE_MODE) {
            // Price text is only stored here; no number is parsed in this mode.
            viewModel.etContent.set(content.toString());
        }
    }

    @Override
    protected void executeKeyboardRefund() {
        // makeSure runs while mIsSell still holds the old mode, and only then do mIsSell and
        // visitShortage flip together.
        viewModel.makeSure();
        viewModel.mIsSell.set(!viewModel.mIsSell.get());
        viewModel.visitShortage.set(!viewModel.visitShortage.get());
        // Only the list for the current mode is visible, and the refund key uses the refund style
        // only while in refund mode.
        if (viewModel.mIsSell.get()) {
            //销售状态
            binding.rvSellList.setVisibility(View.VISIBLE);
            binding.rvRefundList.setVisibility(View.GONE);
            keyboardNumberRefund.setBackgroundResource(R.drawable.draw_btn_key);
            keyboardNumberRefund.setTextColor(getResources().getColor(R.color.text_gray_3));
            keyboardEnglishRefund.setBackgroundResource(R.drawable.draw_btn_key);
            keyboardEnglishRefund.setTextColor(getResources().getColor(R.color.text_gray_3));
            binding.tabView.switchTabView(true);
        } else {
            //退货状态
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
        GoodsListBean.GoodsBean goodsBean = viewModel.goodsBean;
        // With no goods already chosen, the adapter data is scanned for an exact, case-sensitive
        // item-number match with the field. Each match is passed to selectGoods, so duplicates are
        // selected one after another. No match shows a message, and a null item number in the data
        // throws NullPointerException.
        if (goodsBean == null) {
            boolean searchVagueGoods = false;
            String itemNo = etContent.getText().toString();
            List<GoodsListBean.GoodsBean> data = goodAdapter.getData();
            for (GoodsListBean.GoodsBean datum : data) {
                if (datum.getItem_no().equals(itemNo)) {
                    //选择该商品
                    searchVagueGoods = true;
                    selectGoods(datum, -1);
                }
            }
            if (!searchVagueGoods) {
                viewModel.showMessage("没有这款商品");
            }
        } else {
            selectGoods(goodsBean, -1);
        }
    }

    @Override
    protected void executeKeyBoardStateBefore(KeyBoardEnum currKeyBoardEnum) {
        // Stores the new mode first, so getKeyBoardEnum already reports it during the switch.
        viewModel.setKeyBoardEnum(currKeyBoardEnum);
    }

    @Override
    protected void executeKeyBoardStateAfter(KeyBoardEnum currKeyBoardEnum) {
        // Price mode shows the original price as a hint. Item-number mode clears goodsBean, so the
        // next executeKeyboardMultiply searches the adapter instead of reusing the old goods.
        switch (currKeyBoardEnum) {
            case PRICE_MODE:
                etContent.setHint(viewModel.getOriginalPriceHint());
                break;
            case ITEM_NO_MODE:
                viewModel.goodsBean = null;
                break;
        }
    }

    @Override
    protected void executeKeyboardSettle(View view) {
        // Fast repeated taps are ignored. The settle_sure tag picks settle or makeSure; any other
        // tag does nothing, and a missing tag throws NullPointerException in toString.
        if (!ClickUtils.isFastDoubleClick(view)) {
            switch (view.getTag(R.id.settle_sure).toString()) {
                case "settle":
                    settle(view);
                    break;
                case "sure":
                    viewModel.makeSure();
                    break;
            }
        }
    }

    @Override
    protected void executeKeyboardAdd(View view) {
        // Plus and minus are both handled by the view model's onClick, which tells them apart by
        // the view.
        viewModel.onClick(view);
    }

    @Override
    protected void executeKeyboardReduce(View view) {
        viewModel.onClick(view);
    }

    @Override
    public void selectGoods(GoodsListBean.GoodsBean goodsBean, int position) {
        super.selectGoods(goodsBean, position);
        // After the base selection, colors are loaded and the keyboard is locked until a color is
        // picked. Both labels show the item number, for example "货号：A100".
        viewModel.searchColor(goodsBean);
        //设置键盘不可点击
        switchKeyBoardState(KeyBoardEnum.NOCLICKKEYBOARD);
        tvItemNo.setText(String.format("货号：%s", goodsBean.getItem_no()));
        tvSpuItemNo.setText(String.format("货号：%s", goodsBean.getItem_no()));
        signToNumber();
    }

    @Override
    public void onItemSelectColor(SkuEntity skuEntity, int page) {
        // Picking a color loads its sizes and moves the keyboard into multi-size quantity entry.
        viewModel.searchSize(skuEntity, page);
        switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
    }

    @Override
    public void onItemSelectSize(SkuEntity skuEntity, int page) {
        // The size's current check state is passed along, so toggling a size is resolved by the
        // view model.
        viewModel.setSizeEntity(skuEntity, skuEntity.isCheck(), page);
        switchKeyBoardState(KeyBoardEnum.SIZE_NUM_MODE);
    }

    @Override
    public void editColorAndSize(SkuEntity skuEntity, int position) {
        // The edit window is filled from the view model's current goods and anchored at the
        // quick-goods button. The dismiss listener clears the field.
        mEditQuickPopWindow = new QuickPopWindow(getContext(), loadingDialog(), true);
        mEditQuickPopWindow.setOnDismissListener(() -> mEditQuickPopWindow = null);
        mEditQuickPopWindow.setEditData(viewModel.goodsBean);
        mEditQuickPopWindow.toggleAtLocation(tvQuickGoods);
    }

    @Override
    public boolean isMultipleChoice() {
        // Read live from the switch on every call, so a change takes effect on the next selection.
        return swMultipleChoice.isChecked();
    }

    @Override
    protected boolean disableScanner() {
        // Always true for this screen.
        return true;
    }
}
