/*
 * Runs a screen for entering a sell and refund order by style number, then colour, then size,
 * driven by an on-screen keyboard, barcode scans and a sell/refund tab. The activity connects the
 * view model's observable fields and LiveData to the views, creates the goods, colour and size
 * adapters on first data, and passes keyboard, tab, scan and adapter callbacks on to the view
 * model. On a fresh start it empties the stored sell and refund goods and reads the intent extras.
 * It then builds views, adapters and listeners, and schedules the old-order load for 300 ms later
 * and an optional draft restore for 2 s later. The view model's mIsSell flag chooses which list is
 * shown and how the refund keys look, and executeKeyboardRefund is the one place that flips it.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.base.NBaseLoadingDialog;
import com.zalbenor.business.base.NBaseScanActivity;
import com.zalbenor.business.databinding.ActivitySkuBinding;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.ui.createOrderUI.GoodsAdapter;
import com.zalbenor.business.ui.createOrderUI.KeyBoardEnum;
import com.zalbenor.business.ui.createOrderUI.SkusAdapter;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.ui.createOrderUI.item.GoodsHalfItem;
import com.zalbenor.business.ui.createOrderUI.window.QuickPopWindow;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.TabModeView;
import com.zalbenor.data.db.dao.impl.DraftDaoImpl;
import com.zalbenor.data.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.data.entity.dao.DraftGoodsEntity;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.entity.params.OldOrderParam;
import com.zalbenor.data.model.CodeBean;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;
import com.lib.imagelib.ImageEngine;

import java.util.List;
import java.util.Set;

/**
 * Holds only the intent parameters, the two pop-up windows and the restore handler; list state,
 * adapters and keyboard mode live on the view model.
 */
public class SkuHalfActivity extends NBaseScanActivity<ActivitySkuBinding, SkuViewModel> implements
                GoodsAdapter.CallBack, SkusAdapter.CallBack {

    /**
     * Sell goods read from the "sell" extra and handed to the view model in initRvData; stays null
     * when the intent has no extras.
     */
    private List<OpGoodsEntity> sellList;

    /**
     * Refund goods read from the "refund" extra, used the same way as sellList.
     */
    private List<OpGoodsEntity> refundList;

    /**
     * Created on the first quick-goods click and set back to null by its dismiss listener, so the
     * next click after a dismissal builds a new window.
     */
    private QuickPopWindow mQuickPopWindow;
    /**
     * Edit window opened from editColorAndSize, with the same create-on-demand and null-on-dismiss
     * lifecycle as mQuickPopWindow.
     */
    private QuickPopWindow mEditQuickPopWindow;
    /**
     * Read from the "oldOrderParam" parcelable extra; may be null, and is still passed to
     * initOldData by the delayed task in initData.
     */
    private OldOrderParam oldOrderParam;
    /**
     * Runs the delayed draft restore; onDestroy removes every pending callback on it so the
     * restore cannot run after the screen is destroyed.
     */
    private final Handler mRestoreHandler = new Handler();


    /**
     * Re-reads the extras when the activity receives a new intent, then rebuilds through initData.
     * Unlike initParam(), this path does not empty the goods tables, and if the new intent has no
     * extras the fields keep their earlier values. Because initData schedules its own initOldData
     * call, a present parameter reaches the view model twice.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initParam(intent);
        if (viewModel != null && oldOrderParam != null) {
            viewModel.initOldData(oldOrderParam);
        }
        initData();
    }

    /**
     * Calls deleteAll on the sell and refund goods DAOs before reading the extras, so the screen
     * starts with no stored goods on either side.
     */
    @Override
    public void initParam() {
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
        initParam(getIntent());
    }

    /**
     * A null intent or an intent without extras leaves all three fields unchanged; the two lists
     * are unchecked casts of serialized extras.
     */
    private void initParam(Intent intent) {
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            sellList = (List<OpGoodsEntity>) bundle.getSerializable("sell");
            refundList = (List<OpGoodsEntity>) bundle.getSerializable("refund");
            oldOrderParam = bundle.getParcelable("oldOrderParam");
        }
    }

    /**
     * Refreshes customer data and the stock-alarm count each time the screen comes to the
     * foreground, not only on creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.getCustomerData();
        viewModel.getAlarmDate();
    }

    @Override
    public SkuViewModel initViewModel() {
        return new SkuViewModel(this);
    }

    @Override
    public void initViewObservable() {
        // Switching between sell and refund rechecks whether the remark entry should show; the
        // shared callback below runs the same check when either quantity changes.
        viewModel.mIsSell.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                viewModel.checkShowRemark();

            }
        });

        // A change on contentEmpty clears the input field whatever value it now holds.
        viewModel.ui.contentEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                binding.etContent.setText("");
            }
        });

        // Pushes the stock, quantity and price totals of both sides into the tab header each time
        // the view model signals a recalculation.
        viewModel.ui.calcGoods.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable observable, int i) {
                binding.tabView.setSellSource(viewModel.sellStock.get(), viewModel.sellQty.get(), viewModel.sellPrice.get());
                binding.tabView.setRefundSource(viewModel.refundStock.get(), viewModel.refundQty.get(), viewModel.refundPrice.get());
            }
        });

        // Each keyboard signal switches the keyboard mode, then opens the bottom panel only when
        // it is closed, because toggleBottomView would otherwise close an open panel.
        viewModel.ui.itemKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
                if (!binding.pdContent.isOpen()) binding.pdContent.toggleBottomView();
            }
        });

        viewModel.ui.priceKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                switchKeyBoardState(KeyBoardEnum.PRICE_MODE);
                if (!binding.pdContent.isOpen()) binding.pdContent.toggleBottomView();
            }
        });

        viewModel.ui.numKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                switchKeyBoardState(KeyBoardEnum.NUM_MODE);
                if (!binding.pdContent.isOpen()) binding.pdContent.toggleBottomView();
            }
        });

        // Lets the view model close the screen by changing its finish field.
        viewModel.ui.finish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                finish();
            }
        });

        // One callback instance is shared by both quantity fields so a change on either side
        // triggers the same remark check.
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                viewModel.checkShowRemark();
            }
        };
        viewModel.sellQty.addOnPropertyChangedCallback(callback);
        viewModel.refundQty.addOnPropertyChangedCallback(callback);

        // The adapter is stored on the view model, so the null check separates the first emission,
        // which builds a horizontal list, from later ones, which only replace the data. After a
        // quick entry the multiply action selects the matching style, and isQuick is cleared so
        // later updates do not select again.
        viewModel.goodsLiveData.observe(this, goodsBeans -> {
            if (viewModel.goodAdapter == null) {
                viewModel.goodAdapter = new GoodsAdapter(goodsBeans, this);
                binding.rvGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.rvGoods.setAdapter(viewModel.goodAdapter);
            } else {
                viewModel.goodAdapter.setNewInstance(goodsBeans);
            }
            if (viewModel.isQuick.get()) {
                executeKeyboardMultiply();
                viewModel.isQuick.set(false);
            }
        });

        // Same create-once-then-replace pattern as the goods list; the colour adapter is built
        // with true and the size adapter below with false.
        viewModel.colorsLiveData.observe(this, skuEntities -> {
            if (viewModel.colorAdapter == null) {
                viewModel.colorAdapter = new SkusAdapter(skuEntities, true, this);
                binding.rvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.rvColor.setAdapter(viewModel.colorAdapter);
            } else {
                viewModel.colorAdapter.setNewInstance(skuEntities);
            }
        });

        viewModel.sizesLiveData.observe(this, skuEntities -> {
            if (viewModel.sizeAdapter == null) {
                viewModel.sizeAdapter = new SkusAdapter(skuEntities, false, this);
                binding.rvSize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.rvSize.setAdapter(viewModel.sizeAdapter);
            } else {
                viewModel.sizeAdapter.setNewInstance(skuEntities);
            }
        });

        // True shows the goods list and hides the no-data view; false or null does the reverse.
        // With null, visi1 becomes GONE and llNoData becomes VISIBLE.
        viewModel.isVisiNoData.observe(this, visi -> {
            int visi1 = (visi != null && visi) ? View.VISIBLE : View.GONE;
            binding.rvGoods.setVisibility(visi1);
            binding.llNoData.setVisibility(visi1 == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        // Resets both tab totals to zero and sets mIsSell to false before clicking the keyboard's
        // refund key.
        viewModel.defaultTab.observe(this, aBoolean -> {
            binding.tabView.setSellSource(0, 0, 0);
            binding.tabView.setRefundSource(0, 0, 0);
            viewModel.mIsSell.set(false);
            binding.keyboardNumber.tvRefund.performClick();
        });

        // The listener is detached while the switch takes the draft's value, so setChecked here
        // does not fire mCheckedChangeListener; it is attached again right after.
        viewModel.discountCheckedByDraf.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChecked) {
                binding.swSaveDiscount.setOnCheckedChangeListener(null);
                binding.swSaveDiscount.setChecked(isChecked);
                binding.swSaveDiscount.setOnCheckedChangeListener(viewModel.mCheckedChangeListener);
            }
        });

        // Moves the cursor to the end of the new text so further typing appends.
        viewModel.updateContent.observe(this, s -> {
            binding.etContent.setText(s);
            binding.etContent.setSelection(binding.etContent.length());
        });

        // The alarm line is shown only for a count above zero; with 3 it becomes visible and the
        // count appears in the highlighted part of the text.
        viewModel.alarmLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                binding.tvAlarmCount.setVisibility(integer != null && integer > 0 ? View.VISIBLE : View.GONE);
                binding.tvAlarmCount.setText(Html.fromHtml("当前仓库<font color=\"#ff5400\">" + integer + "款" + "</font>商品库存已达预警，<font color=\"#ff5400\">前往查看</font>"));
            }
        });
    }

    /**
     * Order matters here: initView sets the keyboard mode, initRvData binds the lists that
     * initListener's tab callbacks toggle, and the size list starts wrap-sized and invisible.
     */
    @Override
    public void initData() {
        super.initData();
        initView();
        initRvData();
        initListener();
        binding.tvClean.setText("款号");
        binding.tvTitle02.setText("颜色");
        binding.rvSize.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.rvSize.setVisibility(View.INVISIBLE);
        // This runs 300 ms later on the panel's queue, after initData has returned. Each run leaves
        // the bottom panel open if it is closed.
        binding.pdContent.postDelayed(() -> {
            viewModel.initOldData(oldOrderParam);
            if (!binding.pdContent.isOpen()) binding.pdContent.toggleBottomView();
        }, 300);

        // A non-empty auto-show id triggers a one-time draft restore. The loading dialog shows at
        // once, and after 2000 ms the draft with that id is loaded and passed to the view model.
        // The stored id is then cleared, so later starts do not restore again, and the dialog is
        // dismissed.
        String autoShow = ConfigShare.instance().getAutoShow();
        if (!StringUtils.isEmpty(autoShow)) {
            NBaseLoadingDialog loading = new NBaseLoadingDialog(this);
            loading.show("数据恢复中，请稍等...");
            mRestoreHandler.postDelayed(() -> {
                DraftGoodsEntity draft = DraftDaoImpl.instance().getDraftById(autoShow);
                viewModel.draftsSelect(new SkuEvent.DraftsItemSelectEvent(draft));
                ConfigShare.instance().setAutoShow("");
                loading.dismiss();
            }, 2000);
        }

    }

    /**
     * Sets bill mode 3 and underlines two labels. The warehouse name appears only when its power
     * list contains 2; a null warehouse or power list shows the selection prompt instead. The
     * keyboard starts in style-number mode.
     */
    private void initView() {
        ConfigShare.instance().setBillMode(3);
        binding.tvFavRice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.tvNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        if (warehouseBean != null && warehouseBean.getPower() != null && warehouseBean.getPower().contains(2)) {
            binding.tvSubtitle.setText(warehouseBean.getName());
        } else {
            binding.tvSubtitle.setText("请选择仓库");
        }

        switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
    }

    /**
     * Both adapters start with no data and create each row with the view model cast to
     * OnItemGoodsListener, so the view model must implement that interface or the cast fails with
     * ClassCastException when a row is created.
     */
    private void initRvData() {

        TBaseRvAdapter sellAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new GoodsHalfItem((OnItemGoodsListener) viewModel);
            }
        };

        TBaseRvAdapter refundAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new GoodsHalfItem((OnItemGoodsListener) viewModel);
            }
        };

        // The view model receives both adapters, the lists from the intent (possibly null) and
        // both RecyclerViews, and owns them from here on.
        viewModel.bindAdapter(sellAdapter, refundAdapter, sellList, refundList, binding.rvSellList, binding.rvRefundList);
        viewModel.bindVipAdapter(binding.rvVip);
    }

    private void initListener() {
        binding.tvRemark.setOnClickListener(v -> viewModel.showRemarkDialog());
        binding.swSaveDiscount.setOnCheckedChangeListener(viewModel.mCheckedChangeListener);
        binding.tvSubmit.setOnClickListener(v -> viewModel.settle(v));
        // Reuses an open quick window, refreshing its style number from tempItemNo before each
        // toggle.
        binding.tvQuickGoods.setOnClickListener(v -> {
            if (mQuickPopWindow == null) {
                mQuickPopWindow = new QuickPopWindow(SkuHalfActivity.this, false);
            }
            mQuickPopWindow.setEtItemNo(viewModel.tempItemNo);
            mQuickPopWindow.setOnDismissListener(() -> mQuickPopWindow = null);
            mQuickPopWindow.toggleAtLocation(v);
        });

        binding.tabView.setCallBack(new TabModeView.TabCallBack() {

            // Ignores a tap on the side already shown; otherwise the switch goes through
            // executeKeyboardRefund, so pending input is confirmed first.
            @Override
            public void onSell(Context context, View view) {
                if (viewModel.mIsSell.get()) return;
                executeKeyboardRefund();
            }

            @Override
            public void onRefund(Context context, View view) {
                if (!viewModel.mIsSell.get()) return;
                executeKeyboardRefund();
            }

            // Only after the dialog is confirmed are the sell and refund data swapped, and the
            // shown side then flips as well.
            @Override
            public void onSwap(Context context, View view) {
                DialogUtils.createSwapDialog(context, "是否将（销售/退货）商品对调", (dialog, view1) -> {
                    viewModel.swapSellOrRefundData();
                    executeKeyboardRefund();
                    dialog.dismiss();
                }).show();
            }
        });
    }

    /**
     * Before closing, the goods check is left to the view model.
     */
    @Override
    protected void onBeforeFinish(View view) {
        viewModel.checkGoods();
    }

    /**
     * Clears pending restore callbacks so a draft is never applied after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRestoreHandler.removeCallbacksAndMessages(null);
        sellList = null;
        refundList = null;
    }

    /**
     * The colour and size id sets are stored on the view model before searchCode runs, so the
     * search can use them.
     */
    @Override
    public void onScanResult(List<CodeBean> codeBeans, Set<Long> colorIdSet, Set<Long> sizeIdSet, Set<Long> discountIdSet, int start, int end) {
        viewModel.colorIds = colorIdSet;
        viewModel.sizeIds = sizeIdSet;
        viewModel.searchCode(codeBeans, discountIdSet, start, end);
    }

    /**
     * Handles each change of keyboard input according to the current mode. In style-number mode,
     * empty input shows view state 4, clears the number, records the keyboard height in
     * mOpenHeight as the bottom margin, and enables the white up-down button. Non-empty input
     * shows state 1, greys and disables that button, and searches by style number. The confirm key
     * is enabled only while style-number input is empty.
     */
    @Override
    public void executeKeyboardContent(CharSequence content) {
        if (viewModel.getKeyBoardEnum() == KeyBoardEnum.ITEM_NO_MODE) {
            if (StringUtils.isEmpty(content)) {
                switchGoodOrColor(4);
                viewModel.setNumber(null);
                mOpenHeight = binding.keyboardNumber.getRoot().getHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
                layoutParams.bottomMargin = mOpenHeight;
                binding.view.setLayoutParams(layoutParams);
                binding.ivUpDown.setEnabled(true);
                binding.ivUpDown.setBackground(getResources().getDrawable(R.drawable.corners5_bg_white));
            } else {
                switchGoodOrColor(1);
                int height = binding.keyboardNumber.getRoot().getHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
                layoutParams.bottomMargin = height;
                binding.view.setLayoutParams(layoutParams);
                binding.ivUpDown.setEnabled(false);
                binding.ivUpDown.setBackground(getResources().getDrawable(R.drawable.corners5_bg_gray3));
            }
            if (!StringUtils.isEmpty(content)) {
                viewModel.searchItemNo(content.toString());
            }
            binding.keyboardNumber.tvSettleSure.setEnabled(StringUtils.isEmpty(content));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.MULTI_SIZE_NUM_MODE
                || viewModel.getKeyBoardEnum() == KeyBoardEnum.SIZE_NUM_MODE
                || viewModel.getKeyBoardEnum() == KeyBoardEnum.NUM_MODE) {
            viewModel.etContent.set(content.toString());
            viewModel.setNumber(StringUtils.isEmpty(content) ? null : Integer.parseInt(content.toString()));
            binding.keyboardNumber.tvSettleSure.setEnabled(!StringUtils.isEmpty(content));
            binding.keyboardEnglish.tvSettleSure.setEnabled(!StringUtils.isEmpty(content));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.PRICE_MODE) {
            viewModel.etContent.set(content.toString());
        }
    }

    /**
     * Confirms pending input with makeSure before flipping sides, so the entry is committed to the
     * side it was typed for. For example, when mIsSell is true it becomes false: the refund list
     * is shown, both refund keys get the refund drawable and white text, and the tab switches to
     * refund.
     */
    @Override
    public void executeKeyboardRefund() {
        viewModel.makeSure();
        viewModel.mIsSell.set(!viewModel.mIsSell.get());
        if (viewModel.mIsSell.get()) {
            binding.rvSellList.setVisibility(View.VISIBLE);
            binding.rvRefundList.setVisibility(View.GONE);
            binding.keyboardNumber.tvRefund.setBackground(getResources().getDrawable(R.drawable.draw_btn_key));
            binding.keyboardNumber.tvRefund.setTextColor(getResources().getColor(R.color.text_gray_3));
            binding.keyboardEnglish.tvRefund.setBackground(getResources().getDrawable(R.drawable.draw_btn_key));
            binding.keyboardEnglish.tvRefund.setTextColor(getResources().getColor(R.color.text_gray_3));
            binding.tabView.switchTabView(true);
        } else {
            binding.rvSellList.setVisibility(View.GONE);
            binding.rvRefundList.setVisibility(View.VISIBLE);
            binding.keyboardNumber.tvRefund.setBackground(getResources().getDrawable(R.drawable.draw_btn_refund_key));
            binding.keyboardNumber.tvRefund.setTextColor(getResources().getColor(R.color.white));
            binding.keyboardEnglish.tvRefund.setBackground(getResources().getDrawable(R.drawable.draw_btn_refund_key));
            binding.keyboardEnglish.tvRefund.setTextColor(getResources().getColor(R.color.white));
            binding.tabView.switchTabView(false);
        }
    }

    /**
     * With no goods already selected, the style number in the input is matched against every
     * loaded goods entry. Each match calls selectGoods, so duplicate style numbers select in turn
     * and the last one stays in the views. No adapter or no match shows the not-found toast.
     */
    @Override
    public void executeKeyboardMultiply() {
        GoodsListBean.GoodsBean goodsBean;
        if ((goodsBean = viewModel.goodsBean) == null) {
            boolean isItemNoSearch = false;
            String itemNo = binding.etContent.getText().toString();
            if (viewModel.goodAdapter != null) {
                for (GoodsListBean.GoodsBean bean : viewModel.goodAdapter.getData()) {
                    if (bean.getItem_no().equals(itemNo)) {
                        isItemNoSearch = true;
                        selectGoods(bean, -1);
                    }
                }
            }
            if (!isItemNoSearch) {
                viewModel.showToast("没有这款商品");
            }
        } else
            selectGoods(goodsBean, -1);
    }

    /**
     * Records the new mode on the view model before the keyboard switches, so input handled during
     * the switch already sees it.
     */
    @Override
    public void executeKeyBoardStateBefore(KeyBoardEnum state) {
        viewModel.setKeyBoardEnum(state);
    }

    /**
     * Price mode shows the original-price hint. Style-number mode clears the selected goods so
     * executeKeyboardMultiply falls back to matching by typed text.
     */
    @Override
    public void executeKeyBoardStateAfter(KeyBoardEnum state) {
        switch (state) {
            case PRICE_MODE:
                binding.etContent.setHint(viewModel.getOriginalPriceHint());
                break;
            case ITEM_NO_MODE:
                viewModel.goodsBean = null;
                break;
            case MULTI_SIZE_NUM_MODE:
            case NUM_MODE:
            case SIZE_NUM_MODE:
                break;
            default:
                break;
        }
    }

    /**
     * The view must carry a tag under settle_sure: "sure" confirms the entry and "settle" settles
     * the order; any other tag does nothing.
     */
    @Override
    public void executeKeyboardSettle(View view) {
        String type = view.getTag(R.id.settle_sure).toString();
        switch (type) {
            case "sure":
                viewModel.makeSure();
                break;
            case "settle":
                viewModel.settle(view);
                break;
        }
    }

    /**
     * Fills the header with the style number, title (or the no-title text), stock and image,
     * falling back to the no-image drawable when there is no URL. It then loads the colours and
     * locks the keyboard until a colour is chosen.
     */
    @Override
    public void selectGoods(GoodsListBean.GoodsBean goodsBean, int position) {
        switchGoodOrColor(2);
        binding.tvItemNo.setText(String.format("货号：%s", goodsBean.getItem_no()));
        binding.tvTitle.setText(StringUtils.isEmpty(goodsBean.getShort_title()) ? "无标题" : goodsBean.getShort_title());
        binding.tvStock.setText(String.format("库存:%s", goodsBean.getAvail_stock()));
        binding.ivCutover.setVisibility(View.GONE);
        binding.ivPhoto.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(goodsBean.getPic_url())) {
            ImageEngine.with(this).diskCacheMod(1).error(R.drawable.ic_no_image).rectRoundCorner(5).url(goodsBean.getPic_url()).into(binding.ivPhoto);
        } else {
            binding.ivPhoto.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_image));
        }
        binding.ivPhoto.setOnClickListener(v -> DialogUtils.createPicShowDialog(this, goodsBean.getPic_url()).show());
        viewModel.searchColor(goodsBean);
        switchKeyBoardState(KeyBoardEnum.NOCLICKKEYBOARD);
    }

    /**
     * Choosing a colour loads its sizes and moves the keyboard to multi-size quantity entry.
     */
    @Override
    public void selectColor(SkuEntity colorEntity, int position) {
        viewModel.searchSize(colorEntity, position);
        switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
    }

    /**
     * Choosing one size narrows quantity entry to that single size.
     */
    @Override
    public void selectSize(SkuEntity sizeEntity, int position) {
        viewModel.setSizeEntity(sizeEntity, position);
        switchKeyBoardState(KeyBoardEnum.SIZE_NUM_MODE);
    }

    /**
     * Fills the edit window from the current goods only when one is selected, and anchors it at
     * the quick-goods button like the quick window.
     */
    @Override
    public void editColorAndSize(SkuEntity sizeEntity, int position) {
        if (mEditQuickPopWindow == null) {
            mEditQuickPopWindow = new QuickPopWindow(SkuHalfActivity.this, true);
        }
        if (viewModel.goodsBean != null)
            mEditQuickPopWindow.setEditData(viewModel.goodsBean);

        mEditQuickPopWindow.setOnDismissListener(() -> mEditQuickPopWindow = null);
        mEditQuickPopWindow.toggleAtLocation(binding.tvQuickGoods);
    }

    /**
     * The back key runs the goods check; super is not called, and false is returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewModel.checkGoods();
        }
        return false;
    }

    /**
     * Layout inflated by the base class for the data binding.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sku;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
