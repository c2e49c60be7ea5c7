/*
 * Drives a replenishment order screen that keeps two goods lists, one for sales and one for
 * refunds, and routes a custom on-screen keyboard's input into whichever list is current. The
 * activity owns the views and hands most of the work to its view model. The view model holds the
 * shared state: the current list and adapter, the focused unified input view, and the edited group
 * and child positions with the selected entity. Toggling refundGoodsStatus repoints every
 * "current" reference at the other list, so later keyboard actions act on that list. Choosing a
 * supplier or adding goods reprices entities through an RxJava chain and then recalculates totals.
 * The plus and minus keys step prices or quantities through the goods tree, within fixed bounds.
 */
package com.zalbenor.business.ui.replenishment;

import android.databinding.Observable;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.frame.core.mvvm.base.NewBaseActivity;
import com.frame.core.rx.RxUtils;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.ToastUtils;
import com.frame.core.widget.DividerItemDecoration;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.aop.annotation.SingleClick;
import com.zalbenor.business.databinding.ActivityIntelligentReplenishmentBinding;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.ui.createOrderUI.window.DepotTypePopuWindow;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.CustomKeyboardView;
import com.zalbenor.business.widget.SupplierListPopupWindow;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.PurchaseMergeListBean;
import com.zalbenor.data.model.SupplierListBean;
import com.zalbenor.data.share.TokenShare;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * Implements DepotTypePopuWindow.CallBack so the warehouse drop-down created in initWareHouse can
 * report a new choice through selectDepot.
 */
public class IntelligentReplenishmentActivity extends NewBaseActivity<ActivityIntelligentReplenishmentBinding, IntelligentReplenishmentViewModel> implements DepotTypePopuWindow.CallBack {


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_intelligent_replenishment;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @SingleClick
    public void selectSupplier(View view) {
        // The supplier popup only exists after initSupplier has run from initData, so an early
        // click shows a "still initialising" toast instead of dereferencing null.
        if (viewModel.supplierListPopupWindow == null) {
            //弹出数据空提示
            ToastUtils.showShort("数据初始化中！请稍后再点击！");
            return;
        }
        viewModel.supplierListPopupWindow.show(binding.llSupplier);
    }

    @Override
    public IntelligentReplenishmentViewModel initViewModel() {
        return new IntelligentReplenishmentViewModel(this);
    }

    @Override
    public void initViewObservable() {
        // Each change of the refund flag repoints the current list, adapter, logo, piece count and
        // subtotal views at their refund or sell counterparts. All later code that reads the
        // "current" fields therefore follows the mode. The keyboard command and setRefundGoods
        // keep the keyboard in step with it.
        viewModel.refundGoodsStatus.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.currentGoods = viewModel.refundGoodsStatus.get() ? viewModel.refundGoods : viewModel.sellGoods;
                viewModel.currentGoodsGroupAdapter = viewModel.refundGoodsStatus.get() ? viewModel.refundGoodsGroupAdapter : viewModel.sellGoodsGroupAdapter;
                //更改合计logo
                viewModel.currentSlow = viewModel.refundGoodsStatus.get() ? viewModel.refundSlow : viewModel.sellSlow;
                //更改件数textview
                viewModel.currentPiece = viewModel.refundGoodsStatus.get() ? viewModel.refundPiece : viewModel.sellPiece;
                //更改合计textview
                viewModel.currentSubtotal = viewModel.refundGoodsStatus.get() ? viewModel.refundSubtotal : viewModel.sellSubtotal;
                //退货模式下采用结算价键盘
                viewModel.refundGoodsKeyboardCommand.execute();
                binding.customKeyboardView.setRefundGoods(viewModel.refundGoodsStatus.get());
            }
        });
        // Only the values 7, 8 and 1 switch the keyboard, to single price, single quantity and
        // goods number search modes respectively. Any other value leaves the keyboard's mode
        // unchanged.
        viewModel.keyboardInputType.observe(this, keyboardInputType -> {
            if (keyboardInputType == 7) {
                binding.customKeyboardView.setInputGoodsSinglePriceInputType();
            } else if (keyboardInputType == 8) {
                binding.customKeyboardView.setInputGoodsSingleQtyInputType();
            } else if (keyboardInputType == 1) {
                binding.customKeyboardView.setSearchGoodsNoInputType();
            }
        });
    }

    @Override
    public void initData() {
        setTitle(null);
        //响应状态栏高度
        binding.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);

        //初始化toolbar
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // The status bar placeholder is sized to the real status bar height because the bar is
        // made translucent. The toolbar then becomes the action bar, and its navigation icon
        // closes the screen.
        setSupportActionBar(binding.toolBar);
        binding.toolBar.setNavigationOnClickListener(view -> finish());

        //在textview下加上下划线
        binding.tvFavRice.getPaint().setFlags(binding.tvFavRice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The underline flag is ORed into the existing paint flags so the flags already set on the
        // text stay in place.
        binding.tvQty.getPaint().setFlags(binding.tvQty.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        //对单价和单品数量进行统一修改
        binding.tvFavRice.setOnClickListener(view -> {
            // editUnified returns true when the same label is already focused, so a repeated tap
            // keeps the keyboard as it is. Otherwise the label takes the focus and the keyboard
            // switches to unified price mode; the quantity label below does the same for unified
            // quantity mode.
            if (editUnified(view))
                return;
            binding.customKeyboardView.setInputGoodsUnifiedPriceInputType();
        });
        binding.tvQty.setOnClickListener(view -> {
            if (editUnified(view))
                return;
            binding.customKeyboardView.setInputGoodsUnifiedQtyInputType();
        });

        // The stored warehouse is read before the init steps, and initWareHouse gives the keyboard
        // the same warehouse from TokenShare.
        viewModel.wareHouseBean.set(TokenShare.getInstance().getWarehouseBean());

        ///初始化自定义键盘
        initCustomKeyboard();

        //初始化下拉框
        initWareHouse();

        //初始化供货商
        initSupplier();

        //初始化Rv
        initSellGoods();

        // These two calls create the sell and refund adapters that the refund flag callback,
        // back() and reduceOrIncrease later reach through currentGoodsGroupAdapter.
        initRefundGoods();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the draft list each time the screen returns to the foreground, but only once
        // the popup has been created from the menu's item_03.
        if (viewModel.replenishmentPopupWindow != null) {
            viewModel.replenishmentPopupWindow.refreshData();
        }
    }

    /***
     * 初始化自定义键盘
     */
    private void initCustomKeyboard() {
        // The listener turns each keyboard event into a view model call, so the keyboard itself
        // never touches the goods lists.
        binding.customKeyboardView.init(this);
        binding.customKeyboardView.setListener(new CustomKeyboardView.OnClickListener() {
            @Override
            public void submit() {
                // Submitting passes false, while the menu's save draft item passes true for the
                // same call.
                viewModel.addBatchPurchase(false);
            }

            @Override
            public void back() {
                // Restores the unified label that editUnified hid. It then clears the focus flags
                // on the selected entity and refreshes only the edited child or group row, so the
                // highlight disappears. Finally it resets the positions to -1, which the rest of
                // the code reads as "nothing being edited".
                if (viewModel.focusView != null) {
                    viewModel.focusView.setVisibility(View.VISIBLE);
                    viewModel.focusView = null;
                }
                if (viewModel.editGroupPosition != -1) {
                    if (viewModel.selectOpGoodsEntity != null) {
                        viewModel.selectOpGoodsEntity.setFocusPrice(false);
                        viewModel.selectOpGoodsEntity.setFocusQty(false);
                    }
                    if (viewModel.editChildPosition != -1) {
                        viewModel.currentGoodsGroupAdapter.notifyChildChanged(viewModel.editGroupPosition, viewModel.editChildPosition);
                    } else {
                        viewModel.currentGoodsGroupAdapter.notifyGroupChanged(viewModel.editGroupPosition);
                    }
                }

                viewModel.editGroupPosition = -1;
                viewModel.editChildPosition = -1;
                viewModel.selectOpGoodsEntity = null;
            }

            @Override
            public void unifiedPrice(int keyType) {
                // The boolean picks price (true) or quantity (false), and keyType is passed
                // through unchanged. The three methods below follow the same pattern.
                viewModel.setUnifiedGoodsPriceOrQty(keyType, true);
            }

            @Override
            public void singlePrice(int keyType) {
                viewModel.setSingleGoodsPriceOrQty(keyType, true);
            }

            @Override
            public void unifiedQty(int keyType) {
                viewModel.setUnifiedGoodsPriceOrQty(keyType, false);
            }

            @Override
            public void singleQty(int keyType) {
                viewModel.setSingleGoodsPriceOrQty(keyType, false);
            }

            @Override
            public void updateCurrentGoods() {
                // The keyboard is handed the current list whenever it asks, so it always sees the
                // list for the active mode.
                binding.customKeyboardView.setCurrentGoods(viewModel.currentGoods);
            }

            @Override
            public void refundGoods(Boolean isRefundGoods) {
                // Setting the flag fires the callback registered in initViewObservable, which
                // swaps all current references.
                viewModel.refundGoodsStatus.set(isRefundGoods);
            }

            @Override
            public void addGoods(List<OpGoodsEntity> list) {
                // notifyCheck runs first. Each entity is then repriced by setSupplierGoodsDiscount
                // and emitted, addSingleGoods handles it, and calGoods runs once after the whole
                // batch. With an empty list only onComplete fires, so the totals are still
                // recalculated.
                viewModel.notifyCheck();
                io.reactivex.Observable.create((ObservableOnSubscribe<OpGoodsEntity>) emitter -> {
                    for (OpGoodsEntity entity : list) {
                        emitter.onNext(viewModel.setSupplierGoodsDiscount(entity));
                    }
                    emitter.onComplete();
                }).compose(RxUtils.schedulersNewTransformer())
                        .doOnNext(opGoodsEntity -> viewModel.addSingleGoods(opGoodsEntity))
                        .doOnComplete(() -> viewModel.calGoods()).subscribe();
            }

            @Override
            public void reduce() {
                // Both keys share one routine; true steps down and false steps up.
                reduceOrIncrease(true);
            }

            @Override
            public void increase() {
                reduceOrIncrease(false);
            }

        });
    }

    /***
     * 点击眼镜或者数量需要和原有输入框关联在一起
     * @param view
     * @return
     */
    private boolean editUnified(View view) {
        //判断有无选中输入框
        if (viewModel.focusView != null) {
            // Tapping the label that already has the focus returns true and changes nothing.
            // Tapping a different label first makes the previously hidden label visible again.
            if (view.getId() == viewModel.focusView.getId()) {
                return true;
            } else {
                viewModel.focusView.setVisibility(View.VISIBLE);
            }
        }

        // The tapped label becomes the focus view and is hidden with INVISIBLE, which keeps its
        // layout space so the row does not shift.
        viewModel.focusView = view;

        //隐藏选中的输入框

        viewModel.focusView.setVisibility(View.INVISIBLE);

        // Any row-level edit is cleared the same way back() clears it, so only one target, a
        // unified label or a single row, holds the focus at a time.
        if (viewModel.editGroupPosition != -1) {
            if (viewModel.selectOpGoodsEntity != null) {
                viewModel.selectOpGoodsEntity.setFocusPrice(false);
                viewModel.selectOpGoodsEntity.setFocusQty(false);
            }
            if (viewModel.editChildPosition != -1) {
                viewModel.currentGoodsGroupAdapter.notifyChildChanged(viewModel.editGroupPosition, viewModel.editChildPosition);
            } else {
                viewModel.currentGoodsGroupAdapter.notifyGroupChanged(viewModel.editGroupPosition);
            }
        }


        viewModel.editGroupPosition = -1;
        viewModel.editChildPosition = -1;
        viewModel.selectOpGoodsEntity = null;

        // False tells the caller to switch the keyboard into the matching unified mode.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen opens in sell mode.
        super.onCreate(savedInstanceState);
        //默认为销售模式
        viewModel.refundGoodsStatus.set(false);

    }

    /**
     * 初始化仓库选择
     */
    private void initWareHouse() {
        // The drop-down is created once and reused across calls. The clicked label toggles it, and
        // the choice comes back through selectDepot.
        if (viewModel.depotTypePopuWindow == null) {
            viewModel.depotTypePopuWindow = new DepotTypePopuWindow(this, binding.tvSelectWareHouse, this);
        }
        binding.tvSelectWareHouse.setOnClickListener(view -> viewModel.depotTypePopuWindow.toggleAsDropDown(view));
        binding.customKeyboardView.setWarehouseBean(TokenShare.getInstance().getWarehouseBean());
    }

    /**
     * 初始化供货商布局
     */
    private void initSupplier() {
        // A null supplier hides the purchase price icon and text, and any other supplier shows
        // them. The supplier is stored before the repricing chain runs, and a loading dialog
        // covers the chain.
        viewModel.supplierListPopupWindow = new SupplierListPopupWindow(this, this, new SupplierListPopupWindow.OnItemClickListener<SupplierListBean.SupplierBean>() {
            @Override
            public void onItemClick(SupplierListBean.SupplierBean supplierBean) {
                viewModel.supplierListPopupWindow.dismiss();
                if (supplierBean == null) {
                    binding.ivPurchasePrice.setVisibility(View.INVISIBLE);
                    binding.tvPurchasePrice.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivPurchasePrice.setVisibility(View.VISIBLE);
                    binding.tvPurchasePrice.setVisibility(View.VISIBLE);
                }
                viewModel.supplierBean.set(supplierBean);
                viewModel.showDialog();
                io.reactivex.Observable.create((ObservableOnSubscribe<OpGoodsEntity>) emitter -> {
                    // Every entity in the sell list is repriced: each top-level item, its temp
                    // entities, its children and the children's temp entities. Temp lists may be
                    // null and are checked. Child lists are iterated directly, so they must be
                    // non-null.
                    for (OpGoodsEntity sellGood : viewModel.sellGoods) {
                        viewModel.setSupplierGoodsDiscount(sellGood);
                        if (sellGood.getTempEntities() != null) {
                            for (OpGoodsEntity tempGood : sellGood.getTempEntities()) {
                                viewModel.setSupplierGoodsDiscount(tempGood);
                            }
                        }
                        for (OpGoodsEntity childGood : sellGood.getChildEntities()) {
                            viewModel.setSupplierGoodsDiscount(childGood);
                            if (childGood.getTempEntities() != null) {
                                for (OpGoodsEntity tempGood : childGood.getTempEntities()) {
                                    viewModel.setSupplierGoodsDiscount(tempGood);
                                }
                            }
                        }
                    }
                    // The refund list is walked the same way, so both lists match the new supplier
                    // whichever mode is active.
                    for (OpGoodsEntity refundGood : viewModel.refundGoods) {
                        viewModel.setSupplierGoodsDiscount(refundGood);
                        if (refundGood.getTempEntities() != null) {
                            for (OpGoodsEntity tempGood : refundGood.getTempEntities()) {
                                viewModel.setSupplierGoodsDiscount(tempGood);
                            }
                        }
                        for (OpGoodsEntity childGood : refundGood.getChildEntities()) {
                            viewModel.setSupplierGoodsDiscount(childGood);
                            if (childGood.getTempEntities() != null) {
                                for (OpGoodsEntity tempGood : childGood.getTempEntities()) {
                                    viewModel.setSupplierGoodsDiscount(tempGood);
                                }
                            }
                        }
                    }
                    // No items are emitted; the chain only signals completion once all repricing
                    // is done.
                    emitter.onComplete();

                })
                        .compose(RxUtils.bindToLifecycle(IntelligentReplenishmentActivity.this))
                        .compose(RxUtils.schedulersNewTransformer())
                        .doOnComplete(() -> {
                            // Both adapters are refreshed and both total routines run because both
                            // lists changed. The chain is bound to the activity lifecycle, and the
                            // dialog is dismissed only here, on completion.
                            viewModel.sellGoodsGroupAdapter.notifyDataChanged();
                            viewModel.refundGoodsGroupAdapter.notifyDataChanged();
                            viewModel.calGoods();
                            viewModel.calOtherGoods();
                            viewModel.dismissDialog();
                        })
                        .subscribe();

            }

            @Override
            public void add() {
                // Runs the add supplier command and then closes the popup.
                viewModel.addSupplierCommand.execute();
                viewModel.supplierListPopupWindow.dismiss();
            }
        });
    }

    /***
     * 初始化销售商品布局
     */
    private void initSellGoods() {
        // Sets up a vertical list with a 0.5dp gray divider, fixed size and no animation. The
        // adapter gets viewModel.sellGoods and the shared item click listener.
        binding.rvSellGood.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSellGood.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(0.5f), AppConfig.get_resource().getColor(R.color.bg_gray)));
        binding.rvSellGood.setHasFixedSize(true);
        binding.rvSellGood.setAnimation(null);
        viewModel.sellGoodsGroupAdapter = new GoodsGroupAdapter(this, viewModel.sellGoods, viewModel.itemClickListener);
        binding.rvSellGood.setAdapter(viewModel.sellGoodsGroupAdapter);
    }

    /**
     * 初始化退货商品布局
     */
    private void initRefundGoods() {
        binding.rvRefundGood.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRefundGood.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(0.5f), AppConfig.get_resource().getColor(R.color.bg_gray)));
        binding.rvRefundGood.setHasFixedSize(true);
        binding.rvRefundGood.setAnimation(null);
        // The refund adapter shares the same item click listener, so that handler must serve rows
        // from either list.
        viewModel.refundGoodsGroupAdapter = new GoodsGroupAdapter(this, viewModel.refundGoods, viewModel.itemClickListener);
        binding.rvRefundGood.setAdapter(viewModel.refundGoodsGroupAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.create_order_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Saving as a draft passes true, unlike the keyboard's submit, which passes false.
            case R.id.item_01:
                //保存草稿
                viewModel.addBatchPurchase(true);

                break;
            case R.id.item_02:
                //打印
                DialogUtils.createContentTipDialog(this, "是否确定打印?", (dialog, view) -> {
                    dialog.dismiss();
                }, (dialog, view) -> {
                    dialog.dismiss();
                    viewModel.print();
                }).show();

                break;
            case R.id.item_03:
                // The drafts popup and its listener are built once on first use. On a pick,
                // purchaseBean is set before selectDraft is called.
                if (viewModel.replenishmentPopupWindow == null) {
                    viewModel.replenishmentPopupWindow = new ReplenishmentPopupWindow(this, this);
                    viewModel.replenishmentPopupWindow.setListener(new OnItemClickListenerAdapter<PurchaseMergeListBean.PurchaseMergeBean>() {
                        @Override
                        public void onItemClick(PurchaseMergeListBean.PurchaseMergeBean purchaseBean) {
                            viewModel.replenishmentPopupWindow.dismiss();
                            viewModel.purchaseBean = purchaseBean;
                            viewModel.selectDraft();
                        }
                    });
                }

                // The popup is anchored to the supplier row, as is the supplier popup in
                // selectSupplier.
                viewModel.replenishmentPopupWindow.show(binding.llSupplier);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void selectDepot() {
        // The warehouse is re-read from TokenShare rather than received as an argument. The
        // keyboard is updated with it before resetUI runs.
        viewModel.wareHouseBean.set(TokenShare.getInstance().getWarehouseBean());
        binding.customKeyboardView.setWarehouseBean(viewModel.wareHouseBean.get());
        viewModel.resetUI();
    }

    /***
     * 商品加减
     * @param isReduce true 标识减按钮 false 标识加按钮
     */
    public void reduceOrIncrease(boolean isReduce) {
        // Types 5 and 6 act on every entity in the current list: each top-level item, its
        // children, the children's temp entities and the item's own temp entities. Type 5 steps
        // favPrice by 100, and type 6 steps qty by 1.
        if (binding.customKeyboardView.getKeyboardInputType() == 5 || binding.customKeyboardView.getKeyboardInputType() == 6) {
            for (OpGoodsEntity entity : viewModel.currentGoods) {
                if (binding.customKeyboardView.getKeyboardInputType() == 5) {
                    if (isReduce) {
                        // Price bounds: a decrease applies only at 200 or more, so 250 becomes 150
                        // and 150 stays 150. An increase applies only below 1000000, so 999950
                        // becomes 1000050 and then stops rising.
                        if (entity.getFavPrice() >= 200)
                            entity.setFavPrice(entity.getFavPrice() - 100);

                    } else {
                        if (entity.getFavPrice() < 1000000)
                            entity.setFavPrice(entity.getFavPrice() + 100);
                    }
                } else if (binding.customKeyboardView.getKeyboardInputType() == 6) {
                    if (isReduce) {
                        // Quantity bounds: a decrease applies only at 2 or more, so 1 stays 1. An
                        // increase applies only below 10000, so 9999 becomes 10000 and then stops.
                        if (entity.getQty() >= 2)
                            entity.setQty(entity.getQty() - 1);
                    } else {
                        if (entity.getQty() < 10000)
                            entity.setQty(entity.getQty() + 1);
                    }
                }
                // Child lists are iterated without a null check, while temp lists are checked
                // first.
                for (OpGoodsEntity childEntity : entity.getChildEntities()) {
                    if (binding.customKeyboardView.getKeyboardInputType() == 5) {
                        if (isReduce) {
                            if (childEntity.getFavPrice() >= 200)
                                childEntity.setFavPrice(childEntity.getFavPrice() - 100);
                        } else {
                            if (childEntity.getFavPrice() < 1000000)
                                childEntity.setFavPrice(childEntity.getFavPrice() + 100);
                        }
                    } else if (binding.customKeyboardView.getKeyboardInputType() == 6) {
                        if (isReduce) {
                            if (childEntity.getQty() >= 2)
                                childEntity.setQty(childEntity.getQty() - 1);
                        } else {
                            if (childEntity.getQty() < 10000)
                                childEntity.setQty(childEntity.getQty() + 1);
                        }
                    }
                    if (childEntity.getTempEntities() != null) {
                        for (OpGoodsEntity tempEntity : childEntity.getTempEntities()) {
                            if (binding.customKeyboardView.getKeyboardInputType() == 5) {
                                if (isReduce) {
                                    if (tempEntity.getFavPrice() >= 200)
                                        tempEntity.setFavPrice(tempEntity.getFavPrice() - 100);
                                } else {
                                    if (tempEntity.getFavPrice() < 1000000)
                                        tempEntity.setFavPrice(tempEntity.getFavPrice() + 100);
                                }
                            } else if (binding.customKeyboardView.getKeyboardInputType() == 6) {
                                if (isReduce) {
                                    if (tempEntity.getQty() >= 2)
                                        tempEntity.setQty(tempEntity.getQty() - 1);
                                } else {
                                    if (tempEntity.getQty() < 10000)
                                        tempEntity.setQty(tempEntity.getQty() + 1);
                                }
                            }
                        }
                    }

                }

                if (entity.getTempEntities() != null) {
                    for (OpGoodsEntity childEntity : entity.getTempEntities()) {
                        if (binding.customKeyboardView.getKeyboardInputType() == 5) {
                            if (isReduce) {
                                if (childEntity.getFavPrice() >= 200)
                                    childEntity.setFavPrice(childEntity.getFavPrice() - 100);
                            } else {
                                if (childEntity.getFavPrice() < 1000000)
                                    childEntity.setFavPrice(childEntity.getFavPrice() + 100);
                            }
                        } else if (binding.customKeyboardView.getKeyboardInputType() == 6) {
                            if (isReduce) {
                                if (childEntity.getQty() >= 2)
                                    childEntity.setQty(childEntity.getQty() - 1);
                            } else {
                                if (childEntity.getQty() < 10000)
                                    childEntity.setQty(childEntity.getQty() + 1);
                            }
                        }
                    }
                }

            }
            // The whole adapter is refreshed because any row may have changed.
            viewModel.currentGoodsGroupAdapter.notifyDataChanged();
        } else if (binding.customKeyboardView.getKeyboardInputType() == 7) {
            //判断如果当前聚焦窗口为一个对象
            if (viewModel.selectOpGoodsEntity != null) {
                if (isReduce) {
                    if (viewModel.selectOpGoodsEntity.getFavPrice() >= 200)
                        viewModel.selectOpGoodsEntity.setFavPrice(viewModel.selectOpGoodsEntity.getFavPrice() - 100);
                } else {
                    if (viewModel.selectOpGoodsEntity.getFavPrice() < 1000000)
                        viewModel.selectOpGoodsEntity.setFavPrice(viewModel.selectOpGoodsEntity.getFavPrice() + 100);
                }

                //如果当前是聚焦普通商品
                if (viewModel.selectOpGoodsEntity.getShowType() == 0) {
                    if (!viewModel.selectOpGoodsEntity.isExpandAll()) {
                        for (OpGoodsEntity childEntity : viewModel.selectOpGoodsEntity.getChildEntities()) {
                            if (isReduce) {
                                if (childEntity.getFavPrice() >= 200)
                                    childEntity.setFavPrice(childEntity.getFavPrice() - 100);
                            } else {
                                if (childEntity.getFavPrice() < 1000000)
                                    childEntity.setFavPrice(childEntity.getFavPrice() + 100);
                            }
                            if (childEntity.getTempEntities() != null) {
                                for (OpGoodsEntity tempEntity : childEntity.getTempEntities()) {
                                    if (isReduce) {
                                        if (tempEntity.getFavPrice() >= 200)
                                            tempEntity.setFavPrice(tempEntity.getFavPrice() - 100);
                                    } else {
                                        if (tempEntity.getFavPrice() < 1000000)
                                            tempEntity.setFavPrice(tempEntity.getFavPrice() + 100);
                                    }
                                }
                            }

                        }
                    }
                    if (!viewModel.selectOpGoodsEntity.isExpandAll() || !viewModel.selectOpGoodsEntity.isExpand()) {
                        if (viewModel.selectOpGoodsEntity.getTempEntities() != null) {
                            for (OpGoodsEntity tempEntity : viewModel.selectOpGoodsEntity.getTempEntities()) {
                                if (isReduce) {
                                    if (tempEntity.getFavPrice() >= 200)
                                        tempEntity.setFavPrice(tempEntity.getFavPrice() - 100);
                                } else {
                                    if (tempEntity.getFavPrice() < 1000000)
                                        tempEntity.setFavPrice(tempEntity.getFavPrice() + 100);
                                }
                            }
                        }
                    }


                }

            }


            // The focus flags are cleared and the row is refreshed. Unlike back(), the positions
            // and the selection are kept, so repeated presses keep stepping the same entity.
            if (viewModel.editGroupPosition != -1) {
                if (viewModel.selectOpGoodsEntity != null) {
                    viewModel.selectOpGoodsEntity.setFocusPrice(false);
                    viewModel.selectOpGoodsEntity.setFocusQty(false);
                }
                if (viewModel.editChildPosition != -1) {
                    viewModel.currentGoodsGroupAdapter.notifyChildChanged(viewModel.editGroupPosition, viewModel.editChildPosition);
                } else {
                    viewModel.currentGoodsGroupAdapter.notifyGroupChanged(viewModel.editGroupPosition);
                }
            }

        }

        // Totals are recalculated on every call, including for keyboard types where nothing was
        // changed.
        viewModel.calGoods();
    }
}
