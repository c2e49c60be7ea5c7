package com.zalbenor.business.ui.replenishment;

import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.SizeUtils;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.NewActivityIntelligentReplenishmentBinding;
import com.zalbenor.business.ui.createOrderUI.item.ColorItem;
import com.zalbenor.business.ui.createOrderUI.item.CtItem;
import com.zalbenor.business.ui.createOrderUI.item.CtUseItem;
import com.zalbenor.business.ui.createOrderUI.item.GoodsSkuItem;
import com.zalbenor.business.ui.createOrderUI.item.ItemNoItem;
import com.zalbenor.business.ui.createOrderUI.item.SizeItem;
import com.zalbenor.business.ui.createOrderUI.skuUI.KeyBoardEnum;
import com.zalbenor.business.ui.createOrderUI.window.DepotTypePopuWindow;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.business.widget.PullUpDragLayout;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;
import com.jaeger.library.StatusBarUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Replenishment screen that shows item numbers, colors and sizes, builds sell and refund lists,
 * and switches between item-number, price and number keyboards in a bottom drag panel. It receives
 * item callbacks through the implemented CallBack interfaces.
 */
public class NewIntelligentReplenishmentActivity extends NBaseActivity<NewActivityIntelligentReplenishmentBinding,
        NewIntelligentReplenishmentViewModel> implements PullUpDragLayout.OnStateListener,ItemNoItem.CallBack, ColorItem.CallBack, SizeItem.CallBack, CtItem.CallBack, CtUseItem.CallBack {

    private TBaseRvAdapter<SkuEntity> colorAdapter;//颜色适配器
    private LinearLayoutManager ctUseManager;//快捷数字键盘管理器
    private TBaseRvAdapter<String> ctAdapter;
    private TBaseRvAdapter<String> ctUseAdapter;
    private TBaseRvAdapter<GoodsListBean.GoodsBean> goodAdapter;//货号列表适配器
    private TBaseRvAdapter<SkuEntity> sizeAdapter;
    private DepotTypePopuWindow depotTypePopuWindow;// 选择仓库弹窗


    private List<OpGoodsEntity> sellList;

    private List<OpGoodsEntity> refundList;
    private LinearLayoutManager ctManager;
    private String ctring;

    private int mCloseHeight;//弹出层收起高度



    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.ui.goodsData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The adapter is created lazily on the first change and reused afterwards; later
                // changes only swap in the view model's current list.
                if (goodAdapter == null) {
                    goodAdapter = new TBaseRvAdapter<GoodsListBean.GoodsBean>(viewModel.goodsBeanList) {
                        @Override
                        public TAdapterItem<GoodsListBean.GoodsBean, ? extends ViewDataBinding> onCreateItem(int viewType) {
                            return new ItemNoItem(NewIntelligentReplenishmentActivity.this);
                        }
                    };
                    binding.rvGoods.setAdapter(goodAdapter);
                } else {
                    goodAdapter.setData(viewModel.goodsBeanList);
                }
            }
        });
        viewModel.ui.colorData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (colorAdapter == null) {
                    colorAdapter = new TBaseRvAdapter<SkuEntity>(viewModel.colorsList) {
                        @Override
                        public TAdapterItem<SkuEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                            return new ColorItem(NewIntelligentReplenishmentActivity.this);
                        }
                    };
                    binding.rvColor.setAdapter(colorAdapter);
                    // The view model gets the color adapter only once, when it is first created.
                    viewModel.setColordapter(colorAdapter);
                } else {
                    colorAdapter.setData(viewModel.colorsList);
                }
            }
        });
        viewModel.ui.sizeData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (sizeAdapter == null) {
                    sizeAdapter = new TBaseRvAdapter<SkuEntity>(viewModel.sizeList) {
                        @Override
                        public TAdapterItem<SkuEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                            return new SizeItem(NewIntelligentReplenishmentActivity.this);
                        }
                    };
                    binding.rvSize.setAdapter(sizeAdapter);
                    // The view model gets the size adapter only once, when it is first created.
                    viewModel.setSizeAdapter(sizeAdapter);
                } else {
                    sizeAdapter.setData(viewModel.sizeList);
                }
            }
        });
        viewModel.ui.contentEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                binding.etContent.setText("");
            }
        });

        viewModel.ui.calcGoods.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                binding.tvSellStocks.setText(String.format("%s款", viewModel.sellStock.get()));//销售款数
                binding.tvSellQty.setText(String.format("%s件", viewModel.sellQty.get()));//销售件数
                binding.tvSellPrice.setText(AppHelper.formPrice(viewModel.sellPrice.get()));//销售总价

                binding.tvRefundStocks.setText(String.format("%s款", viewModel.refundStock.get()));//退货款数
                binding.tvRefundQty.setText(String.format("%s件", viewModel.refundQty.get()));//退货件数
                binding.tvRefundPrice.setText(AppHelper.formPrice(viewModel.refundPrice.get()));//退货总价
            }
        });
        viewModel.ui.itemKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                switchKeyBoard(KeyBoardEnum.ITEM_NO_MODE);
                // toggleBottomView flips the panel, so it is only called while closed; calling it
                // while open would hide the panel.
                if (!binding.pdContent.isOpen()) {
                    binding.pdContent.toggleBottomView();
                }
            }
        });
        viewModel.ui.priceKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                switchKeyBoard(KeyBoardEnum.PRICE_MODE);
            }
        });
        viewModel.ui.numKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                switchKeyBoard(KeyBoardEnum.NUM_MODE);
            }
        });
        viewModel.ui.finish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                finish();
            }
        });
        viewModel.ui.isShowPurchaseprice.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // INVISIBLE rather than GONE keeps the purchase-price space reserved, so the
                // layout does not shift when it is toggled.
                if (viewModel.ui.isShowPurchaseprice.get()) {
                    binding.ivPurchasePrice.setVisibility(View.VISIBLE);
                    binding.tvPurchasePrice.setVisibility(View.VISIBLE);
                }else {
                    binding.ivPurchasePrice.setVisibility(View.INVISIBLE);
                    binding.tvPurchasePrice.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        // Back navigation is routed through the view model rather than closing here; the screen
        // only closes through ui.finish.
        binding.toolbar.setNavigationOnClickListener((v) -> {
            viewModel.checkGoods();
        });
        binding.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Marks that the app is in bill-creation mode while this screen is in use.
        ConfigShare.instance().setSkuBillMode(true);//进入开单模式
        // Keeps the system input method hidden, since input goes through the in-screen keyboards.
        hideSystemKeyboard();//强制隐藏键盘输入法
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        if (warehouseBean == null){
            binding.tvSubtitle.setText("请选择仓库");
        }else{
            binding.tvSubtitle.setText(warehouseBean.getName());
        }
        // The popup is created later in initView, but initView runs before any click can reach
        // this listener.
        binding.tvSubtitle.setOnClickListener((View v) -> {
            depotTypePopuWindow.toggleAsDropDown(binding.tvSubtitle);
        });
        // Must be read before initRvData, which splits this text into the quick-input cells.
        ctring  = ConfigShare.instance().getConvenientText();
        initView();
        initRvData();
        initListener();
        initSupplier();
        // Toggles the bottom panel 300 ms after initData instead of at once, so it runs after the
        // setup below has completed.
        binding.pdContent.postDelayed(() -> {
            binding.pdContent.toggleBottomView();
        }, 300);
    }

    private void initView() {
        if (depotTypePopuWindow == null) {
            depotTypePopuWindow = new DepotTypePopuWindow(this, binding.tvSubtitle, viewModel);
        }
        binding.tvFavRice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.tvNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.pdContent.setCanScroll(false);
        // A close height of 0 px means the collapsed panel leaves no strip visible.
        mCloseHeight = SizeUtils.dp2px(0);
        binding.pdContent.setBottomBorderHeight(mCloseHeight);
        binding.pdContent.setOnStateListener(this);
        // Starts in item-number keyboard mode.
        switchKeyBoard(KeyBoardEnum.ITEM_NO_MODE);
    }

    private void initRvData() {
        binding.rvGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvSize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        LinearLayoutManager sellManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager refundManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvSellList.setLayoutManager(sellManager);
        binding.rvRefundList.setLayoutManager(refundManager);
        binding.rvSellList.addItemDecoration(new DivItemDecoration(this, 1, SizeUtils.dp2px(0.5f)));
        binding.rvRefundList.addItemDecoration(new DivItemDecoration(this, 1, SizeUtils.dp2px(0.5f)));
        // Item animations are turned off on both order lists, and both lists are given a fixed
        // size.
        binding.rvSellList.setItemAnimator(null);
        binding.rvRefundList.setItemAnimator(null);
        sellManager.setRecycleChildrenOnDetach(true);
        refundManager.setRecycleChildrenOnDetach(true);
        binding.rvSellList.setHasFixedSize(true);
        binding.rvRefundList.setHasFixedSize(true);
        binding.rvSellList.setAnimation(null);
        binding.rvRefundList.setAnimation(null);
        //创建适配器
        TBaseRvAdapter<OpGoodsEntity> sellAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new GoodsSkuItem(viewModel);
            }
        };
        binding.rvSellList.setAdapter(sellAdapter);
        TBaseRvAdapter<OpGoodsEntity> refundAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new GoodsSkuItem(viewModel);
            }
        };
        binding.rvRefundList.setAdapter(refundAdapter);
        // Hands both order adapters and their layout managers to the view model.
        viewModel.setAdapter(sellAdapter, refundAdapter, sellManager, refundManager, sellList, refundList);
        // Builds exactly 20 quick-input cells, one character of ctring per cell; extra characters
        // are dropped and missing ones become "". For example "abc" gives "a","b","c" followed by
        // 17 empty cells. ctring must be non-null here.
        List<String> list1 = new ArrayList<>(20);
        char[] arr1 = ctring.toCharArray();
        for (int i = 0; i < 20; i++) {
            if (i< arr1.length){
                list1.add(String.valueOf(arr1[i]));
            }else{
                list1.add("");
            }
        }
        ctManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvConvenient.setLayoutManager(ctManager);
        ctAdapter = new TBaseRvAdapter<String>(list1) {
            @Override
            public TAdapterItem<String, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new CtItem(NewIntelligentReplenishmentActivity.this);
            }
        };
        binding.rvConvenient.setAdapter(ctAdapter);
        ctUseManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.keyboardNumber.rv.setLayoutManager(ctUseManager);
        // The number keyboard's list is built from the same list1 object as ctAdapter, so both
        // show the same 20 cells in the same order.
        ctUseAdapter = new TBaseRvAdapter<String>(list1) {
            @Override
            public TAdapterItem<String, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new CtUseItem(NewIntelligentReplenishmentActivity.this);
            }
        };
        binding.keyboardNumber.rv.setAdapter(ctUseAdapter);
    }

}
