/*
 * A goods-entry page where the user picks goods by item number, then a color and size, and keys
 * quantities or prices on a custom keyboard while switching between a sell list and a refund list.
 * initViewObservable wires the view-model's observable fields and LiveData to views and keyboard
 * states, and the keyboard hooks route typed text and button taps back into the view-model.
 * Choosing goods runs defaultFirstColorSize through SingleAsyncAspect: a static join point and
 * DefaultFirstColorSizeClosure carry the call to doDefaultFirstColorSize, which checks the first
 * color and size. mIsSell and visitShortage are flipped together by executeKeyboardRefund, and
 * their callbacks update views and the remark check. A saved draft id can be restored a fixed
 * delay after the page opens.
 */
package com.zalbenor.business.ui.createOrderUI.spuPage;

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
import com.frame.core.aop.SingleAsyncAspect;
import com.frame.core.dapter.TAdapterItem;
import com.frame.core.dapter.TBaseRvAdapter;
import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.impl.DraftDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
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
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.componentUI.quick.QuickPopWindow;
import com.zalbenor.business.ui.createOrderUI.adapter.GoodsSpuItem;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuViewModel;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.TabModeView;

import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpuActivity extends NSkuGoodsActivity<ActivitySkuBinding, SkuViewModel> {
    /**
     * Static description of defaultFirstColorSize as a method-execution join point. It is filled
     * in by the static initializer, so it is set before any instance can call
     * defaultFirstColorSize, which reads it.
     */
    private static JoinPoint.StaticPart defaultFirstColorSizePart;
    /**
     * Holds the quick-goods popup only while it is showing. The dismiss listener sets it back to
     * null, so image results reach only an open popup.
     */
    private QuickPopWindow mQuickPopWindow;
    /**
     * Runs the delayed draft restore. onDestroy clears its queue.
     */
    private final Handler mRestoreHandler = new Handler();

    static {
        initStaticParts();
    }

    /**
     * Builds the join-point signature from the method name, the declaring class, the parameter
     * type and name, and the void return. This must match the method that defaultFirstColorSize
     * passes to Factory.makeJP.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("SpuActivity.java", SpuActivity.class);
        defaultFirstColorSizePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "defaultFirstColorSize",
                        "com.zalbenor.business.ui.createOrderUI.spuPage.SpuActivity",
                        "com.frame.core.model.goods.GoodsListBean$GoodsBean", "bean", "", "void"), 505);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reruns initData, so the adapters are rebuilt and the saved-draft check in
        // initView runs again for the reused page.
        initData();
    }

    @Override
    public void initParam() {
        setBillMode(2);
        // Empties what getDao returns for both flag values before any goods are entered.
        getDao(true).deleteAll();
        getDao(false).deleteAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so customer data and the stock-alarm count are
        // fetched again each time.
        viewModel.getCustomerData();
        viewModel.getAlarmDate();
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sku;
    }

    @Override
    public SkuViewModel initViewModel() {
        return new SkuViewModel(this);
    }


    @Override
    public void initViewObservable() {
        viewModel.visitDiscount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The property callback may fire on any thread, so the visibility change is routed
                // through runOnMainThread.
                viewModel.runOnMainThread(flowableEmitter -> {
                    binding.swSaveDiscount.setVisibility(viewModel.visitDiscount.get() ? View.VISIBLE : View.GONE);
                });
            }
        });

        viewModel.visitRemark.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.runOnMainThread(flowableEmitter -> {
                    binding.rlVisitRemark.setVisibility(viewModel.visitRemark.get() ? View.VISIBLE : View.GONE);
                });
            }
        });

        //缺货模式
        viewModel.visitShortage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Passes the current mIsSell value. executeKeyboardRefund flips mIsSell before
                // visitShortage, so this callback sees the new mode.
                disableShortageButton(viewModel.mIsSell.get());
            }
        });

        viewModel.ui.contentEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any change to contentEmpty clears the input box. The value itself is not read.
                etContent.setText("");
            }
        });
        viewModel.ui.calcGoods.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Refreshes the stock, quantity and price totals on both tabs from the
                // view-model's current fields.
                binding.tabView.setSellSource(viewModel.sellStock.get(),
                        viewModel.sellQty.get(), viewModel.sellPrice.get(), true);
                binding.tabView.setRefundSource(viewModel.refundStock.get(),
                        viewModel.refundQty.get(), viewModel.refundPrice.get(), true);
            }
        });
        viewModel.ui.itemKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Each of these three triggers switches the custom keyboard to its mode and then
                // shows it.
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

        // One shared callback re-evaluates the remark whenever the sell quantity, the refund
        // quantity or the sell/refund mode changes.
        Observable.OnPropertyChangedCallback observe = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.checkShowRemark();
            }
        };
        viewModel.sellQty.addOnPropertyChangedCallback(observe);
        viewModel.refundQty.addOnPropertyChangedCallback(observe);
        viewModel.mIsSell.addOnPropertyChangedCallback(observe);


        viewModel.goodsLiveData.observe(this, goodsSearchList -> {
            setSearchGoodsData(goodsSearchList);
            // isQuick marks a search that should select its match at once. It is reset after one
            // use, so a later result from the same list does not auto-select again.
            if (viewModel.isQuick.get()) {
                executeKeyboardMultiply();
                viewModel.isQuick.set(false);
            }
        });
        viewModel.colorsLiveData.observe(this, skuEntities -> {
            setSearchGoodsColorData(skuEntities);
            // The adapter is passed back onto the view-model after the data is set, so the
            // view-model works with the adapter now showing the colors. Sizes below follow the
            // same pattern.
            viewModel.colorAdapter = colorAdapter;
        });

        viewModel.sizesLiveData.observe(this, skuEntities -> {
            setSearchGoodsSizeData(skuEntities);
            viewModel.sizeAdapter = sizeAdapter;
        });

        viewModel.isVisiNoData.observe(this, aBoolean ->
                setVisiNoData(aBoolean != null && aBoolean,
                        true));

        viewModel.defaultTab.observe(this, aBoolean -> {
            // Zeroes both tab totals and forces mIsSell to false, so the flip in
            // executeKeyboardRefund always ends in sell mode. For example, true becomes false and
            // then true.
            binding.tabView.setSellSource(0, 0, 0, true);
            binding.tabView.setRefundSource(0, 0, 0, true);
            viewModel.mIsSell.set(false);
            executeKeyboardRefund();
        });
        viewModel.discountCheckedByDraf.observe(this, aBoolean -> {
            // The listener is detached while the checked state is set from the draft, so setting
            // it in code does not fire mCheckedChangeListener. It is attached again afterwards.
            binding.swSaveDiscount.setOnCheckedChangeListener(null);
            binding.swSaveDiscount.setChecked(aBoolean);
            binding.swSaveDiscount.setOnCheckedChangeListener(viewModel.mCheckedChangeListener);
        });
        viewModel.updateContent.observe(this, s -> {
            etContent.setText(s);
            // Moves the cursor to the end of the text that was just set.
            etContent.setSelection(etContent.length());
        });
        viewModel.shareLiveData.observe(this, bean -> onShareDraftsEvent(bean));
        viewModel.shareShortageLiveData.observe(this, goodsBeans -> requestPermissionWithExternal(goodsBeans));

        viewModel.alarmLiveData.observe(this, integer -> {
            // Builds HTML text with the alarm count and the link wording highlighted.
            // Html.fromHtml renders the font tags.
            String msg = "当前仓库" +
                    "<font color=\"#ff5400\">" +
                    integer +
                    "款</font>商品库存已达预警，<font color=\"#ff5400\">前往查看</font>";
            // Hidden when the count is null or not positive, so a count of 0 hides the banner.
            binding.tvAlarmCount.setVisibility(integer != null && integer > 0 ? View.VISIBLE : View.GONE);
            binding.tvAlarmCount.setText(Html.fromHtml(msg));
        });

        binding.tvExpandVip.setOnClickListener(view -> {
            // Tag 0 means the VIP list is expanded. An unset tag is not 0, so the first tap shows
            // the list and stores 0, and the next tap hides it and stores 1.
            if (ObjectUtils.equals(binding.tvExpandVip.getTag(), 0)) {
                binding.rvVip.setVisibility(View.GONE);
                binding.tvExpandVip.setTag(1);
            } else {
                binding.rvVip.setVisibility(View.VISIBLE);
                binding.tvExpandVip.setTag(0);
            }
        });
        viewModel.defaultVipData.observe(this, integer ->
                binding.tvExpandVip.setText(integer > 0 ? String.format("V%s", integer) : "无会员价"));

        binding.tvRemark.setOnClickListener(view -> {
            viewModel.checkShowRemarkDialog();
        });

        binding.swSaveDiscount.setOnCheckedChangeListener(viewModel.mCheckedChangeListener);

        tvQuickGoods.setOnClickListener(view -> {
            // A new popup is created on every tap. The fields below are prefilled from tempItemNo,
            // and the popup is anchored to the tapped view.
            mQuickPopWindow = new QuickPopWindow(getContext(), loadingDialog(), false);
            mQuickPopWindow.setOnUploadListener(() -> {
                selectQuickPic(9);
            });
            mQuickPopWindow.setOnDismissListener(() -> mQuickPopWindow = null);
            mQuickPopWindow.setEtItemNo(viewModel.tempItemNo, viewModel.tempItemNo);
            mQuickPopWindow.toggleAtLocation(view);
        });

        binding.tabView.setCallBack(new TabModeView.TabCallBack() {
            @Override
            public void onSell(Context context, View v) {
                // Tapping the tab that is already active does nothing. Only a real change of mode
                // calls executeKeyboardRefund, which both toggles the lists and commits pending
                // input through makeSure.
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
                DialogUtils.showSwapDialog(context, "是否将（销售/退货）商品对调", (dialog, view) -> {
                    // After the sell and refund data are swapped, the mode is flipped too, so the
                    // view stays on the same data it showed before the swap.
                    viewModel.swapSellOrRefundData();
                    executeKeyboardRefund();
                    dialog.dismiss();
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
        // The base class gets the view-model before the adapters are bound below.
        setSkuGoodsViewModel(viewModel);
        // 设置下划线
        binding.tvFavRice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvSubtitle.setText(AppHelper.getWarehouseName());
        binding.tvClean.setVisibility(View.GONE);
        binding.tvCleanSpu.setVisibility(View.VISIBLE);
        binding.tvTitle02.setVisibility(View.GONE);

        // The sell and refund lists each get their own adapter. Both create a GoodsSpuItem tied to
        // the view-model for every view type.
        TBaseRvAdapter<OpGoodsEntity> sellSpuAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new GoodsSpuItem(viewModel);
            }
        };
        TBaseRvAdapter<OpGoodsEntity> refundSpuAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new GoodsSpuItem(viewModel);
            }
        };

        viewModel.bindAdapter(sellSpuAdapter, refundSpuAdapter,
                binding.rvSellList, binding.rvRefundList, binding.nestedScrollView);
        viewModel.bindVipAdapter(binding.rvVip);
        String id = ConfigShared.instance().getAutoShow();
        // A stored auto-show id means a draft is waiting to be restored.
        if (!StringUtils.isEmpty(id)) {
            viewModel.loadingDialog().show("数据恢复中，请稍等...");
            // The Handler is tied to the looper of the thread that created the page. The restore
            // runs 2000 ms later.
            mRestoreHandler.postDelayed(() -> {
                // The id is cleared before the draft is loaded, so the restore runs once even if
                // this page is opened again.
                ConfigShared.instance().setAutoShow("");
                DraftGoodsEntity entity = DraftDaoImpl.instance().getDraftById(id);
                viewModel.draftsSelect(new HomeEvent.DraftsItemSelectEvent(entity));
                viewModel.loadingDialog().dismiss();
            }, 2000);
        }
    }

    @Override
    protected boolean disableScanner() {
        return true;
    }

    @Override
    protected void onSkusAttributes(boolean isSwitchColorSize, boolean isMultipleChoice) {
    }

    @Override
    protected void onBeforeFinish(View view) {
        viewModel.checkGoods();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first lets the view-model check the entered goods.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewModel.checkGoods();
        }
        // Returns false without calling super, so the base class's key handling does not run here.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Drops a pending restore, so it cannot run against a destroyed page and its dialogs.
        mRestoreHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onScanResult(List<CodeBean> barCodes, Set<Long> colorIds, Set<Long> sizeIds,
                             Set<Long> shopGoodsIds, int shopId, int warehouseId) {
        // Goes back to the item-number keyboard when the no-data view is showing or another
        // keyboard mode is active. The scanned codes are then searched in either case.
        if (Boolean.TRUE.equals(viewModel.isVisiNoData.getValue())
                || viewModel.getKeyBoardEnum() != KeyBoardEnum.ITEM_NO_MODE) {
            executeKeyboardBlack();
        }

        viewModel.searchCode(barCodes, shopGoodsIds, shopId, warehouseId);
    }

    @Override
    protected void onUploadGoodsImageResult(String imagePath) {
        // The popup field is null once it is dismissed, so an image that arrives late is ignored.
        if (mQuickPopWindow != null) {
            mQuickPopWindow.setEtGoodsImage(imagePath, 0);

        }
    }

    @Override
    protected void executeKeyboardContent(CharSequence str) {
        // Item-number mode: empty text switches the view to state 4 and clears the number.
        // Non-empty text switches to state 1, filters the goods list vaguely and searches by item
        // number.
        if (viewModel.getKeyBoardEnum() == KeyBoardEnum.ITEM_NO_MODE) {
            if (StringUtils.isEmpty(str)) {
                switchGoodOrColor(4);
                viewModel.setNumber(null);
            } else {
                switchGoodOrColor(1);
                goodAdapter.setSearchVagueGoods(str.toString());
                viewModel.searchItemNo(str.toString());
            }
            // While an item number is being typed, both confirm keys are disabled. They are
            // enabled only when the text is empty.
            keyboardNumberSettleSure.setEnabled(StringUtils.isEmpty(str));
            keyboardEnglishSettleSure.setEnabled(StringUtils.isEmpty(str));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.MULTI_SIZE_NUM_MODE
                || viewModel.getKeyBoardEnum() == KeyBoardEnum.SIZE_NUM_MODE
                || viewModel.getKeyBoardEnum() == KeyBoardEnum.NUM_MODE) {
            // Quantity modes: the text is stored and parsed as a number, for example "12" sets 12
            // and empty text sets null. Confirm is enabled only when there is a number.
            viewModel.etContent.set(str.toString());
            viewModel.setNumber(!StringUtils.isEmpty(str) ? Integer.parseInt(str.toString()) : null);
            keyboardNumberSettleSure.setEnabled(!StringUtils.isEmpty(str));
            keyboardEnglishSettleSure.setEnabled(!StringUtils.isEmpty(str));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.PRICE_MODE) {
            // Price mode only stores the text. It leaves the number and the confirm keys
            // unchanged.
            viewModel.etContent.set(str.toString());
        }
    }

    @Override
    protected void executeKeyboardRefund() {
        // Pending input is committed before the mode flips, so it is recorded under the mode in
        // which it was typed.
        viewModel.makeSure();
        viewModel.mIsSell.set(!viewModel.mIsSell.get());
        // visitShortage is toggled after mIsSell, so its callback reads the new mode when it
        // enables or disables the shortage button.
        viewModel.visitShortage.set(!viewModel.visitShortage.get());

        // Sell mode shows the sell list with the normal key style. Refund mode shows the refund
        // list with the refund key style and white text.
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
        //商品以及规格为空时，搜索商品
        if (viewModel.goodsBean == null) {
            String s = etContent.getText().toString();
            boolean isHaveGoods = false;
            List<GoodsListBean.GoodsBean> data = goodAdapter.getData();
            for (GoodsListBean.GoodsBean goodsBean : data) {
                if (goodsBean.getItem_no().equals(s)) {
                    isHaveGoods = true;
                    selectGoods(goodsBean, -1);
                }
            }
            if (!isHaveGoods) {
                viewModel.showMessage("没有这款商品");
            }
        }
        else {
            // With goods already chosen, the same goods are selected again.
            selectGoods(viewModel.goodsBean, -1);
        }
    }

    @Override
    protected void executeKeyBoardStateBefore(KeyBoardEnum state) {
        // The view-model learns the new keyboard mode before the base class switches. Content
        // handling depends on getKeyBoardEnum.
        viewModel.setKeyBoardEnum(state);
    }

    @Override
    protected void executeKeyBoardStateAfter(KeyBoardEnum state) {
        switch (state) {
            case ITEM_NO_MODE:

                keyboardNumberMultiply.setEnabled(true);
                // Returning to item-number mode forgets the chosen goods, so
                // executeKeyboardMultiply searches by the typed text again.
                viewModel.goodsBean = null;
                break;
            case PRICE_MODE:
                // The hint in price mode comes from the view-model's original-price text.
                etContent.setHint(viewModel.getOriginalPriceHint());
                break;
            default:
                break;
        }
    }

    @Override
    protected void executeKeyboardSettle(View view) {
        // A second tap that comes too fast is ignored.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        // The action is chosen by the tag stored under settle_sure: "settle" settles the order,
        // "sure" commits the current input, and any other tag does nothing.
        switch (view.getTag(R.id.settle_sure).toString()) {
            case "settle":
                settle(view);
                break;
            case "sure":
                viewModel.makeSure();
                break;
            default:
                break;
        }
    }

    @Override
    protected void executeKeyboardAdd(View view) {
        // Adding and reducing both go to the view-model's shared click handler.
        viewModel.onClick(view);
    }

    @Override
    protected void executeKeyboardReduce(View view) {
        viewModel.onClick(view);
    }

    @Override
    public void editColorAndSize(SkuEntity entity, int position) {
    }

    @Override
    public void selectGoods(GoodsListBean.GoodsBean goods, int pos) {
        super.selectGoods(goods, pos);
        // Picks the first color and size. Those picks change the keyboard through
        // onItemSelectColor and onItemSelectSize when their runOnMainThread blocks run, after this
        // line has set NOCLICKKEYBOARD.
        defaultFirstColorSize(goods);
        switchKeyBoardState(KeyBoardEnum.NOCLICKKEYBOARD);
        signToNumber();
    }

    //默认选中第一个颜色和尺码
    static final void doDefaultFirstColorSize(SpuActivity activity, GoodsListBean.GoodsBean goods,
                                              JoinPoint joinPoint) {
        // The goods are stored first, so they stay set even when no colors are found and nothing
        // else happens.
        activity.viewModel.goodsBean = goods;
        // Colors are looked up by the goods id, and only the first one is marked checked.
        List<SkuEntity> colorEntities = SkuDaoImpl.instance().getColorsByItemNo(goods.getId());
        if (colorEntities != null && colorEntities.size() > 0) {
            SkuEntity colorEntity = colorEntities.get(0);
            colorEntity.setCheck(true);
            // LiveData.setValue must run on the main thread, so both the list update and the
            // selection callback go through runOnMainThread.
            activity.viewModel.runOnMainThread(flowableEmitter -> {
                activity.viewModel.colorsLiveData.setValue(colorEntities);
                activity.onItemSelectColor(colorEntity, 0);
            });

            // Sizes are loaded for the first color using its gid and _id. The first size is marked
            // checked, so onItemSelectSize sees it as checked and switches to SIZE_NUM_MODE.
            List<SkuEntity> sizeEntities = SkuDaoImpl.instance().getSizesAndQtyByCid(colorEntity.getGid(), colorEntity.get_id());
            if (sizeEntities != null && sizeEntities.size() > 0) {
                SkuEntity sizeEntity = sizeEntities.get(0);
                sizeEntity.setCheck(true);
                activity.viewModel.runOnMainThread(flowableEmitter -> {
                    activity.viewModel.sizesLiveData.setValue(sizeEntities);
                    activity.onItemSelectSize(sizeEntity, 0);
                });
            }
        }
    }

    // Runs the body through SingleAsyncAspect
    public void defaultFirstColorSize(GoodsListBean.GoodsBean goods) {
        try {
            // Builds the join point for this call, with this activity as both this and target and
            // goods as the argument. The activity, the goods and the join point are packed in the
            // order that DefaultFirstColorSizeClosure.run expects.
            // SingleAsyncAspect.doSingleAsyncMethod decides when run is invoked.
            JoinPoint joinPoint = Factory.makeJP(defaultFirstColorSizePart, this, this, goods);
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] args = {this, goods, joinPoint};
            aspect.doSingleAsyncMethod(new DefaultFirstColorSizeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the exact throwable unchanged, checked exceptions included, without
            // declaring it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onItemSelectColor(SkuEntity colorEntity, int position) {
        // Loads the sizes for the chosen color and opens the multi-size quantity keyboard.
        viewModel.searchSize(colorEntity, position);
        switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
    }

    @Override
    public void onItemSelectSize(SkuEntity skuEntity, int position) {
        // A checked size opens the single-size quantity keyboard. An unchecked size goes back to
        // the multi-size keyboard.
        viewModel.setSizeEntity(skuEntity, skuEntity.isCheck(), position);
        if (skuEntity.isCheck()) {
            switchKeyBoardState(KeyBoardEnum.SIZE_NUM_MODE);
        } else {
            switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
        }
    }

    @Override
    public boolean isMultipleChoice() {
        // Only one color or size can be chosen at a time.
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
