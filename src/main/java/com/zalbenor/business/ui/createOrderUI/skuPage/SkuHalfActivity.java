/*
 * Drives a half-screen order-entry page: the user types an item number on an on-screen keyboard,
 * matching goods are listed, and picking a product loads its colors and then its sizes, so that
 * quantities or prices can be entered into a sell list or a refund list. The activity mostly
 * forwards input to SkuViewModel and reacts to its observable flags and LiveData by switching
 * keyboard modes, opening the bottom panel and refreshing adapters. The keyboard mode stored in
 * the view model by executeKeyBoardStateBefore decides how executeKeyboardContent reads typed
 * text. On start it clears both temporary goods tables, and if ConfigShared holds a draft id it
 * restores that draft after a delay.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.util.utils.ObjectUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.adapter.TAdapterItem;
import com.zalbenor.business.basic.adapter.TBaseRvAdapter;
import com.zalbenor.business.basic.db.dao.impl.DraftDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.business.basic.db.entity.DraftGoodsEntity;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.db.entity.SkuEntity;
import com.zalbenor.business.basic.model.goods.CodeBean;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.core.NBaseKeyboardActivity;
import com.zalbenor.business.databinding.ActivitySkuBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.componentUI.quick.QuickPopWindow;
import com.zalbenor.business.ui.createOrderUI.GoodsAdapter;
import com.zalbenor.business.ui.createOrderUI.SkusAdapter;
import com.zalbenor.business.ui.createOrderUI.item.GoodsHalfItem;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ClickUtils;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.TabModeView;
import com.luck.picture.lib.utils.GlideEngine;

import java.util.List;
import java.util.Set;

public class SkuHalfActivity extends NBaseKeyboardActivity<ActivitySkuBinding, SkuViewModel>
        implements GoodsAdapter.CallBack, SkusAdapter.CallBack {


    /**
     * Quick-goods popup; non-null only while shown, because its dismiss listener nulls it, so
     * onUploadGoodsImageResult can tell whether a picked image has somewhere to go.
     */
    private QuickPopWindow mQuickPopWindow;
    /**
     * Popup for editing the current goods' colors and sizes; nulled again by its dismiss listener.
     */
    private QuickPopWindow mEditQuickPopWindow;
    /**
     * Created on the UI thread, so posted work runs there; onDestroy removes anything still
     * pending, such as the draft restore.
     */
    private final Handler mHandler = new Handler();

    /**
     * A relaunch into the existing instance reruns the whole initData sequence, including the
     * draft-restore check.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    /**
     * Empties both the sell and the refund temporary goods tables when the base class calls this,
     * so the lists start empty.
     */
    @Override
    public void initParam() {
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
    }

    /**
     * Customer data and the stock alarm count are refetched on every resume, not just on creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.getCustomerData();
        viewModel.getAlarmDate();
    }

    @Override
    public SkuViewModel initViewModel() {
        return new SkuViewModel(SkuHalfActivity.this);
    }

    @Override
    public void initViewObservable() {

        // Only the change notification matters; the flag's value is ignored and the input is
        // always cleared.
        viewModel.ui.contentEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //清空
                binding.etContent.setText("");
            }
        });

        // Pushes the view model's current sell and refund stock, quantity and price totals into
        // the tab view.
        viewModel.ui.calcGoods.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.tabView.setSellSource(viewModel.sellStock.get(), viewModel.sellQty.get(), viewModel.sellPrice.get(), true);
                binding.tabView.setRefundSource(viewModel.refundStock.get(), viewModel.refundQty.get(), viewModel.refundPrice.get(), true);
            }
        });

        // toggleBottomView flips the panel, so it is called only when the panel is closed;
        // otherwise the request would close it.
        viewModel.ui.itemKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //打开货号键盘
                switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
                if (!binding.pdContent.isOpen()) {
                    binding.pdContent.toggleBottomView();
                }
            }
        });

        viewModel.ui.priceKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //打开修改价格键盘
                switchKeyBoardState(KeyBoardEnum.PRICE_MODE);
                if (!binding.pdContent.isOpen()) {
                    binding.pdContent.toggleBottomView();
                }
            }
        });
        // Same open-if-closed rule for the quantity keyboard.
        viewModel.ui.numKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                switchKeyBoardState(KeyBoardEnum.NUM_MODE);
                if (!binding.pdContent.isOpen()) {
                    binding.pdContent.toggleBottomView();
                }
            }
        });

        viewModel.ui.finish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });

        // One shared callback rechecks whether the remark should show when the sell quantity, the
        // refund quantity or the sell/refund mode changes.
        Observable.OnPropertyChangedCallback changedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.checkShowRemark();
            }
        };
        viewModel.sellQty.addOnPropertyChangedCallback(changedCallback);
        viewModel.refundQty.addOnPropertyChangedCallback(changedCallback);
        viewModel.mIsSell.addOnPropertyChangedCallback(changedCallback);
        // After a quick-created product loads (isQuick), the typed item number is auto-selected
        // once; the flag is then cleared so later list updates don't reselect.
        viewModel.goodsLiveData.observe(this, goods -> {
            viewModel.goodAdapter.setNewInstance(goods);
            if (viewModel.isQuick.get()) {
                executeKeyboardMultiply();
                viewModel.isQuick.set(false);
            }
        });

        // The color adapter and its horizontal layout manager are created on the first emission;
        // later emissions only replace the data.
        viewModel.colorsLiveData.observe(this, skuEntities -> {
            if (viewModel.colorAdapter == null) {
                viewModel.colorAdapter = new SkusAdapter(skuEntities, true, this);
                binding.rvColor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                binding.rvColor.setAdapter(viewModel.colorAdapter);
            } else {
                viewModel.colorAdapter.setNewInstance(skuEntities);
            }
        });

        // Same lazy setup for the size adapter.
        viewModel.sizesLiveData.observe(this, skuEntities -> {
            if (viewModel.sizeAdapter == null) {
                viewModel.sizeAdapter = new SkusAdapter(skuEntities, false, this);
                binding.rvSize.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                binding.rvSize.setAdapter(viewModel.sizeAdapter);
            } else {
                viewModel.sizeAdapter.setNewInstance(skuEntities);
            }
        });


        // A null value counts as false: true shows the goods list and hides the no-data panel,
        // while false or null does the opposite.
        viewModel.isVisiNoData.observe(this, aBoolean -> {
            boolean visiNoData = aBoolean != null && aBoolean;
            binding.rvGoods.setVisibility(visiNoData ? View.VISIBLE : View.GONE);
            binding.llNoData.setVisibility(visiNoData ? View.GONE : View.VISIBLE);
        });

        // Zeroes both tab totals and sets mIsSell to false before simulating a click on the
        // keyboard's refund key, so that click starts from a known mode.
        viewModel.defaultTab.observe(this, aBoolean -> {
            binding.tabView.setSellSource(0, 0, 0, true);
            binding.tabView.setRefundSource(0, 0, 0, true);
            viewModel.mIsSell.set(false);
            binding.keyboardNumber.tvRefund.performClick();
        });

        // The listener is detached while the switch is set from the draft, so restoring the value
        // does not fire mCheckedChangeListener, and is attached again afterwards.
        viewModel.discountCheckedByDraf.observe(this, discountChecked -> {
            binding.swSaveDiscount.setOnCheckedChangeListener(null);
            binding.swSaveDiscount.setChecked(discountChecked);
            binding.swSaveDiscount.setOnCheckedChangeListener(viewModel.mCheckedChangeListener);
        });

        // The cursor is moved to the end so further typing appends to the restored text.
        viewModel.updateContent.observe(this, content -> {
            binding.etContent.setText(content);
            binding.etContent.setSelection(binding.etContent.length());
        });

        // The banner is hidden when the count is null or not above zero; for a count of 3 the
        // highlighted span shows 3 in the formatted HTML text.
        viewModel.alarmLiveData.observe(this, data -> {
            String template = "当前仓库<font color=\"#ff5400\">%s款</font>商品库存已达预警，<font color=\"#ff5400\">前往查看</font>";
            binding.tvAlarmCount.setVisibility(data != null && data > 0 ? View.VISIBLE : View.GONE);
            binding.tvAlarmCount.setText(Html.fromHtml(String.format(template, data)));
        });

        // The tag 0 marks the list as shown. The tag starts unset, so the first click fails the
        // equals check, shows the list and sets the tag to 0; the next click hides it and sets the
        // tag to 1.
        binding.tvExpandVip.setOnClickListener(view -> {
            if (ObjectUtils.equals(binding.tvExpandVip.getTag(), 0)) {
                binding.rvVip.setVisibility(View.GONE);
                binding.tvExpandVip.setTag(1);
            } else {
                binding.rvVip.setVisibility(View.VISIBLE);
                binding.tvExpandVip.setTag(0);
            }
        });

        // A level above zero is shown as "V" plus the level, so level 2 gives "V2"; zero or less
        // shows the fixed no-member-price text.
        viewModel.defaultVipData.observe(this, vipLevel ->
                binding.tvExpandVip.setText(vipLevel > 0 ? String.format("V%s", vipLevel) : "无会员价"));
    }

    @Override
    public void initData() {
        // The order matters: views first, then adapters, listeners and finally the delayed
        // keyboard toggle, which needs the laid-out panel.
        super.initData();
        initView();
        initRvData();
        initListener();
        initDelayedKeyboard();
        binding.tvClean.setText("款号");
        binding.tvTitle02.setText("颜色");
        // The size row is reset to wrap content and made INVISIBLE, which keeps its space in the
        // layout.
        binding.rvSize.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.rvSize.setVisibility(View.INVISIBLE);
        // A non-empty stored draft id means a draft should be reopened automatically.
        String draftId = ConfigShared.instance().getAutoShow();
        if (!StringUtils.isEmpty(draftId)) {
            viewModel.loadingDialog().show("数据恢复中，请稍等...");
            // The id is cleared before loading so the restore runs only once. The draft is loaded
            // 2000 ms later while the loading dialog is shown, and the callback is removed if the
            // activity is destroyed first.
            mHandler.postDelayed(() -> {
                ConfigShared.instance().setAutoShow("");
                DraftGoodsEntity detailsEntity = DraftDaoImpl.instance().getDraftById(draftId);
                viewModel.draftsSelect(new HomeEvent.DraftsItemSelectEvent(detailsEntity));
                viewModel.loadingDialog().dismiss();
            }, 2000);
        }
    }

    private void initView() {
        // Stores the bill mode in shared config for the rest of the order flow.
        ConfigShared.instance().setBillMode(3);
        // setFlags replaces all paint flags, so these two views end up with only the underline
        // flag set.
        binding.tvFavRice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvSubtitle.setText(AppHelper.getWarehouseName());
        // The page always opens in item-number entry mode.
        switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
    }

    private void initRvData() {
        // Sell and refund lists get separate adapter instances with the same GoodsHalfItem row;
        // the view model attaches them to their recycler views.
        TBaseRvAdapter sellAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int type) {
                return new GoodsHalfItem(viewModel);
            }
        };
        TBaseRvAdapter refundAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int type) {
                return new GoodsHalfItem(viewModel);
            }
        };
        viewModel.bindAdapter(sellAdapter, refundAdapter, binding.rvSellList, binding.rvRefundList);
        viewModel.bindKeyGoodsAdapter(binding.rvGoods, this);
        viewModel.bindVipAdapter(binding.rvVip);
    }

    private void initListener() {
        binding.tvRemark.setOnClickListener(v -> viewModel.checkShowRemarkDialog());
        binding.swSaveDiscount.setOnCheckedChangeListener(viewModel.mCheckedChangeListener);

        // A fresh popup is built on each click and prefilled with the view model's tempItemNo; its
        // upload listener starts picture selection, and the result comes back through
        // onUploadGoodsImageResult.
        binding.tvQuickGoods.setOnClickListener(view -> {
            mQuickPopWindow = new QuickPopWindow(getContext(), loadingDialog(), false);
            mQuickPopWindow.setOnUploadListener(() -> selectPic(9));
            mQuickPopWindow.setOnDismissListener(() -> mQuickPopWindow = null);
            mQuickPopWindow.setEtItemNo(viewModel.tempItemNo);
            mQuickPopWindow.toggleAtLocation(view);
        });

        binding.tabView.setCallBack(new TabModeView.TabCallBack() {
            @Override
            public void onSell(Context context, View view) {
                // executeKeyboardRefund toggles the mode instead of setting it, so tapping the tab
                // that is already active must return early, or it would switch to the other mode.
                if (viewModel.mIsSell.get()) {
                    return;
                }
                executeKeyboardRefund();
            }

            @Override
            public void onRefund(Context context, View view) {
                if (!viewModel.mIsSell.get()) {
                    return;
                }
                executeKeyboardRefund();
            }

            @Override
            public void onSwap(Context context, View view) {
                // After a confirmed swap the sell and refund data are exchanged and the mode is
                // toggled as well.
                DialogUtils.showSwapDialog(context, "是否将（销售/退货）商品对调", (dialog, view1) -> {
                    viewModel.swapSellOrRefundData();
                    executeKeyboardRefund();
                    dialog.dismiss();
                }).show();
            }
        });
    }

    private void initDelayedKeyboard() {
        // The 300 ms delay lets the panel lay out before it is toggled open.
        binding.pdContent.postDelayed(() -> binding.pdContent.toggleBottomView(), 300);
    }

    @Override
    protected void onBeforeFinish(View v) {
        // Both this finish hook and the back key call checkGoods rather than closing the page
        // directly.
        viewModel.checkGoods();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called, so the default back-key handling is not started here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewModel.checkGoods();
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        // Drops the pending draft-restore callback so it cannot run against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 开始搜索扫描结果
     *
     * @param results   识别结果
     * @param colorList 扫描结果解析后的颜色id集合
     * @param sizeList  扫描结果解析后的尺码id集合
     */
    @Override
    public void onScanResult(List<CodeBean> results, Set<Long> colorList, Set<Long> sizeList, Set<Long> f, int barcodes, int scanType) {
        // The color and size id sets parsed from the scan are stored on the view model before
        // searchCode runs.
        viewModel.colorIds = colorList;
        viewModel.sizeIds = sizeList;
        viewModel.searchCode(results, f, barcodes, scanType);
    }

    @Override
    protected void onUploadGoodsImageResult(String filePath) {
        // The image is applied only while the quick popup is open; otherwise the path is dropped.
        if (mQuickPopWindow != null) {
            mQuickPopWindow.setEtGoodsImage(filePath, 0);
        }
    }

    @Override
    public void executeKeyboardContent(CharSequence content) {

        // In item-number mode, empty input resets the goods area (state 4), clears the quantity,
        // records the keyboard height in mOpenHeight for the spacer margin and enables the expand
        // button. Non-empty input shows results (state 1), disables the button and searches.
        if (viewModel.getKeyBoardEnum() == KeyBoardEnum.ITEM_NO_MODE) {
            if (StringUtils.isEmpty(content)) {
                switchGoodOrColor(4);
                viewModel.setNumber(null);
                mOpenHeight = binding.keyboardNumber.getRoot().getHeight();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
                lp.bottomMargin = mOpenHeight;
                binding.view.setLayoutParams(lp);
                binding.ivUpDown.setBackgroundResource(R.drawable.corners5_bg_white);
                binding.ivUpDown.setEnabled(true);
            } else {
                switchGoodOrColor(1);
                int keyboardHeight = binding.keyboardNumber.getRoot().getHeight();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
                lp.bottomMargin = keyboardHeight;
                binding.view.setLayoutParams(lp);
                binding.ivUpDown.setBackgroundResource(R.drawable.corners5_bg_gray3);
                binding.ivUpDown.setEnabled(false);
            }
            if (!StringUtils.isEmpty(content)) {
                viewModel.goodAdapter.setmSearchVagueGoods(content.toString());
                viewModel.searchItemNo(content.toString());
            }
            // The settle button is usable only while no item number is being typed.
            binding.keyboardNumber.tvSettleSure.setEnabled(StringUtils.isEmpty(content));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.MULTI_SIZE_NUM_MODE ||
                viewModel.getKeyBoardEnum() == KeyBoardEnum.SIZE_NUM_MODE ||
                viewModel.getKeyBoardEnum() == KeyBoardEnum.NUM_MODE) {
            // Quantity modes parse the text as an int and pass null for empty input;
            // Integer.parseInt throws NumberFormatException for non-digits or values above
            // 2147483647.
            viewModel.etContent.set(content.toString());
            viewModel.setNumber(!StringUtils.isEmpty(content) ? Integer.parseInt(content.toString()) : null);
            // Confirm is enabled on both keyboards only when a quantity is present.
            binding.keyboardNumber.tvSettleSure.setEnabled(!StringUtils.isEmpty(content));
            binding.keyboardEnglish.tvSettleSure.setEnabled(!StringUtils.isEmpty(content));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.PRICE_MODE) {
            // Price mode only mirrors the text into the view model.
            viewModel.etContent.set(content.toString());
        }
    }

    @Override
    public void executeKeyboardRefund() {
        // Any pending entry is committed with makeSure before the mode flips, so it lands in the
        // list of the mode it was typed in.
        viewModel.makeSure();
        viewModel.mIsSell.set(!viewModel.mIsSell.get());
        // The new mode decides which list is visible, how the refund key on both keyboards is
        // styled and which tab is selected.
        if (viewModel.mIsSell.get()) {
            //销售
            binding.rvSellList.setVisibility(View.VISIBLE);
            binding.rvRefundList.setVisibility(View.GONE);
            binding.keyboardNumber.tvRefund.setBackgroundResource(R.drawable.draw_btn_key);
            binding.keyboardNumber.tvRefund.setTextColor(getResources().getColor(R.color.text_gray_3));
            binding.keyboardEnglish.tvRefund.setBackgroundResource(R.drawable.draw_btn_key);
            binding.keyboardEnglish.tvRefund.setTextColor(getResources().getColor(R.color.text_gray_3));
            binding.tabView.switchTabView(true);

        } else {
            //退货
            binding.rvSellList.setVisibility(View.GONE);
            binding.rvRefundList.setVisibility(View.VISIBLE);
            binding.keyboardNumber.tvRefund.setBackgroundResource(R.drawable.draw_btn_refund_key);
            binding.keyboardNumber.tvRefund.setTextColor(getResources().getColor(R.color.white));
            binding.keyboardEnglish.tvRefund.setBackgroundResource(R.drawable.draw_btn_refund_key);
            binding.keyboardEnglish.tvRefund.setTextColor(getResources().getColor(R.color.white));
            binding.tabView.switchTabView(false);

        }
    }

    /**
     * 按输入的款号选中商品
     */
    @Override
    public void executeKeyboardMultiply() {
        // With no product already chosen, the typed text must equal an item_no in the current
        // list. For input "A12" and a list holding "A12" and "A123", only "A12" is selected, and a
        // message is shown if none matches.
        if (viewModel.goodsBean == null) {
            boolean hasitem = false;
            if (viewModel.goodAdapter != null) {
                String content = binding.etContent.getText().toString();
                List<GoodsListBean.GoodsBean> dataList = viewModel.goodAdapter.getData();
                for (GoodsListBean.GoodsBean goodsBean : dataList) {
                    if (goodsBean.getItem_no().equals(content)) {
                        hasitem = true;
                        selectGoods(goodsBean, -1);
                    }
                }
            }
            if (!hasitem) {
                viewModel.showMessage("没有这款商品");
            }


        } else {
            // A product already chosen, for example by a scan, is reselected directly.
            selectGoods(viewModel.goodsBean, -1);
        }
    }

    @Override
    public void executeKeyBoardStateBefore(KeyBoardEnum keyBoardEnum) {
        // Recording the mode before the switch lets executeKeyboardContent read the new mode.
        viewModel.setKeyBoardEnum(keyBoardEnum);
    }

    @Override
    public void executeKeyBoardStateAfter(KeyBoardEnum keyBoardEnum) {

        // Price mode shows the original price as a hint. Entering item-number mode forgets the
        // chosen product, so executeKeyboardMultiply searches the list again.
        switch (keyBoardEnum) {
            case PRICE_MODE:
                binding.etContent.setHint(viewModel.getOriginalPriceHint());
                break;
            case ITEM_NO_MODE:
                viewModel.goodsBean = null;
                break;
        }
    }

    @Override
    public void executeKeyboardSettle(View view) {
        // Rapid repeat taps are ignored. The view's tag under settle_sure chooses the action:
        // "sure" commits the entry, "settle" settles the bill, and any other tag does nothing.
        if (!ClickUtils.isFastDoubleClick(view)) {
            String name = view.getTag(R.id.settle_sure).toString();
            switch (name) {
                case "sure":
                    viewModel.makeSure();
                    break;
                case "settle"://单据结算

                    viewModel.settle(view);
                    break;
            }
        }
    }


    @Override
    public void selectGoods(GoodsListBean.GoodsBean goodsBean, int index) {
        // Fills the product header and thumbnail, whose click opens the full picture, then loads
        // the colors. The keyboard is set to a no-input mode until a color is picked, and
        // signToNumber runs last.
        switchGoodOrColor(2);
        binding.tvItemNo.setText(String.format("货号：%s", goodsBean.getItem_no()));
        binding.tvTitle.setText(AppHelper.unifyShortTitle(goodsBean.getShort_title()));

        binding.tvStock.setText(String.format("库存:%s", goodsBean.getAvail_stock()));
        binding.ivCutover.setVisibility(View.GONE);
        binding.ivPhoto.setVisibility(View.VISIBLE);
        GlideEngine.createGlideEngine().loadCornerImage(getContext(), goodsBean.getPic_url_less(), binding.ivPhoto);
        binding.ivPhoto.setOnClickListener(view ->
                DialogUtils.createPicShowDialog(view.getContext(), goodsBean.getPic_url()).show());
        viewModel.searchColor(goodsBean);
        switchKeyBoardState(KeyBoardEnum.NOCLICKKEYBOARD);
        //切换到需要数量键盘时
        signToNumber();
    }

    @Override
    public void selectColor(SkuEntity colorBean, int index) {
        // Picking a color loads its sizes and switches to the multi-size quantity keyboard.
        viewModel.searchSize(colorBean, index);
        switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
    }

    @Override
    public void selectSize(SkuEntity sizeBean, int index) {
        // Picking one size switches to the single-size quantity keyboard.
        viewModel.setSizeEntity(sizeBean, index);
        switchKeyBoardState(KeyBoardEnum.SIZE_NUM_MODE);
    }

    /**
     * 修改颜色和尺码
     */
    @Override
    public void editColorAndSize(SkuEntity sizeBean, int index) {
        // The edit popup is filled from the view model's current goodsBean and anchored at the
        // quick-goods button; it is nulled again on dismiss.
        mEditQuickPopWindow = new QuickPopWindow(getContext(), loadingDialog(), true);
        mEditQuickPopWindow.setOnDismissListener(() -> mEditQuickPopWindow = null);
        mEditQuickPopWindow.setEditData(viewModel.goodsBean);
        mEditQuickPopWindow.toggleAtLocation(binding.tvQuickGoods);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout inflated and bound by the base activity.
        return R.layout.activity_sku;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
