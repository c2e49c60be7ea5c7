/*
 * Runs an order-entry screen where goods are found by typed item number or by scan, picked from a
 * horizontal result list, and added to separate sell and refund lists through an on-screen
 * keyboard whose current mode decides what typed text means. The sell list, refund list and
 * optional old-order parameter arrive as intent extras; initData then builds the views, binds the
 * adapters and listeners, and schedules delayed loading of old-order and draft data. The activity
 * and SpuViewModel share state through observable fields and LiveData: the view model raises UI
 * events such as keyboard switches, total recalculation or finish, and the observers here update
 * the binding. Keyboard callbacks from the base scan activity and GoodsAdapter send typed content,
 * mode changes and sell/refund toggles back into the view model.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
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
import com.zalbenor.business.databinding.ActivitySpuBinding;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.ui.createOrderUI.GoodsAdapter;
import com.zalbenor.business.ui.createOrderUI.KeyBoardEnum;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.ui.createOrderUI.item.GoodsSpuItem;
import com.zalbenor.business.ui.createOrderUI.window.QuickPopWindow;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.TabModeView;
import com.zalbenor.data.db.dao.impl.DraftDaoImpl;
import com.zalbenor.data.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.data.entity.dao.DraftGoodsEntity;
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
 * 商品多列表的界面
 */
public class SpuActivity extends NBaseScanActivity<ActivitySpuBinding, SpuViewModel> implements GoodsAdapter.CallBack {
    /**
     * Goods from the "sell" and "refund" extras, handed to bindAdapter in initRvData and cleared
     * in onDestroy; they stay null when the intent carries no extras.
     */
    private List<OpGoodsEntity> sellList, refundList;
    /**
     * 快速填充窗口
     */
    private QuickPopWindow mQuickPopWindow;
    /**
     * 修改订单所需参数
     */
    private OldOrderParam oldOrderParam;
    /**
     * 草稿恢复的延迟任务
     */
    private final Handler mRestoreHandler = new Handler();

    /**
     * Reads extras from the new intent rather than getIntent(), so a reused instance picks up new
     * lists and a new old-order parameter. If the new intent has no extras, the previous values
     * remain. Old-order data loads at once only when a parameter is present, and initData then
     * rebuilds views and adapters and also schedules its own delayed load.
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

    @Override
    public void initParam() {
        // Stored sell and refund goods are cleared before the extras are read, so the screen never
        // starts with rows left over from an earlier session.
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
        initParam(getIntent());
    }

    /**
     * 初始化参数
     */
    private void initParam(Intent intent) {
        // A null intent or one without extras leaves all three fields unchanged.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (null != bundle) {
            // These casts are unchecked: the extras must hold serialized lists of OpGoodsEntity,
            // and a value of another type fails here or when its elements are read later.
            sellList = (List<OpGoodsEntity>) bundle.getSerializable("sell");
            refundList = (List<OpGoodsEntity>) bundle.getSerializable("refund");
            oldOrderParam = bundle.getParcelable("oldOrderParam");
        }
    }


    @Override
    protected void onResume() {
        // Customer and alarm data are requested again each time the screen returns to the
        // foreground, not only on first creation.
        super.onResume();
        viewModel.getCustomerData();
        viewModel.getAlarmDate();
    }

    @Override
    public SpuViewModel initViewModel() {
        return new SpuViewModel(this);
    }

    @Override
    public void initViewObservable() {
        // Switching between sell and refund re-checks whether the remark control is shown; sellQty
        // and refundQty changes below run the same check.
        viewModel.mIsSell.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.checkShowRemark();
            }
        });
        // contentEmpty acts as an event: any change, whatever its value, clears the input box.
        viewModel.ui.contentEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.etContent.setText("");
            }
        });
        /* 计算属性，利用计算数量和价格来动态显示数据 */
        viewModel.ui.calcGoods.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Each recalculation pushes the view model's stock, quantity and price totals for
                // both sides into the tab header together, so the two tabs stay consistent.
                binding.tabView.setSellSource(viewModel.sellStock.get(), viewModel.sellQty.get(), viewModel.sellPrice.get());
                binding.tabView.setRefundSource(viewModel.refundStock.get(), viewModel.refundQty.get(), viewModel.refundPrice.get());
            }
        });
        // The three keyboard events share one pattern: switch the mode, then open the bottom panel
        // only if it is closed, because toggleBottomView would otherwise close an open panel.
        viewModel.ui.itemKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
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
        viewModel.ui.finish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });

        // One callback instance is shared by both quantity fields, so a change on either side
        // re-checks the remark control.
        Observable.OnPropertyChangedCallback stateCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.checkShowRemark();
            }
        };
        viewModel.sellQty.addOnPropertyChangedCallback(stateCallback);
        viewModel.refundQty.addOnPropertyChangedCallback(stateCallback);

        /* 模糊搜索框 */
        viewModel.goodsLiveData.observe(this, new Observer<List<GoodsListBean.GoodsBean>>() {
            @Override
            public void onChanged(List<GoodsListBean.GoodsBean> list) {
                // The adapter is created on the first result and stored on the view model; later
                // results only replace its data, so the layout manager is set just once.
                if (null == viewModel.goodAdapter) {
                    viewModel.goodAdapter = new GoodsAdapter(list, SpuActivity.this);
                    binding.rvGoods.setLayoutManager(new LinearLayoutManager(SpuActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    binding.rvGoods.setAdapter(viewModel.goodAdapter);
                } else {
                    viewModel.goodAdapter.setNewInstance(list);
                }
                // In quick-fill mode, selection fires automatically as soon as results arrive; the
                // flag is then reset so later searches wait for the user.
                if (viewModel.isQuick.get()) {
                    //快速填单，执行上箭头操作
                    executeKeyboardMultiply();
                    viewModel.isQuick.set(false);
                }
            }
        });
        viewModel.isVisiNoData.observe(this, visible -> {
            // A null value counts as false; true shows the result list and hides the no-data view,
            // false does the reverse.
            boolean isVisi = visible != null && visible;
            binding.rvGoods.setVisibility(isVisi ? View.VISIBLE : View.GONE);
            binding.llNoData.setVisibility(isVisi ? View.GONE : View.VISIBLE);
        });
        /* 默认返回到销售列表 */
        viewModel.defaultTab.observe(this, aBoolean -> {
            // Both tab totals are zeroed and mIsSell is set to false before the refund key is
            // clicked, so that key's handler always starts from the same state.
            binding.tabView.setSellSource(0, 0, 0);
            binding.tabView.setRefundSource(0, 0, 0);
            viewModel.mIsSell.set(false);
            binding.keyboardNumber.tvRefund.performClick();
        });
        viewModel.discountCheckedByDraf.observe(this, checked -> {
            // The listener is detached while the draft's value is applied, so restoring a draft
            // does not fire mCheckedChangeListener as a user toggle; it is attached again
            // afterwards.
            binding.swSaveDiscount.setOnCheckedChangeListener(null);
            binding.swSaveDiscount.setChecked(checked);
            binding.swSaveDiscount.setOnCheckedChangeListener(viewModel.mCheckedChangeListener);
        });
        viewModel.updateContent.observe(this, s -> {
            binding.etContent.setText(s);
            // Moves the cursor to the end of the replaced text.
            binding.etContent.setSelection(binding.etContent.length());
        });
        viewModel.alarmLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The banner is visible only for a positive count; null or zero hides it.
                binding.tvAlarmCount.setVisibility(null != integer && integer > 0 ? View.VISIBLE : View.GONE);
                binding.tvAlarmCount.setText(Html.fromHtml("当前仓库<font color=\"#ff5400\">" + integer + "款</font>商品库存已达预警，<font color=\"#ff5400\">前往查看</font>"));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        //初始化样式
        initView();
        //初始化列表
        initRvData();
        //监听事件
        initListener();

        //延迟加载旧订单数据并切换底部视图
        binding.pdContent.postDelayed(() -> {
            // Runs on every initData call, including the one made from onNewIntent, and passes
            // oldOrderParam whether or not one was supplied.
            viewModel.initOldData(oldOrderParam);
            if (!binding.pdContent.isOpen()) {
                binding.pdContent.toggleBottomView();
            }
        }, 300);

        //草稿自动恢复
        String autoDraft = ConfigShare.instance().getAutoShow();
        // A non-empty draft id stored in config triggers an automatic restore behind a loading
        // dialog.
        if (!StringUtils.isEmpty(autoDraft)) {
            final NBaseLoadingDialog baseLoadingDialog = new NBaseLoadingDialog(this);
            baseLoadingDialog.show("数据恢复中，请稍等...");
            mRestoreHandler.postDelayed(() -> {
                // After 2000 ms the draft is loaded by its id and passed to draftsSelect as if
                // picked from the draft list.
                DraftGoodsEntity mDraft = DraftDaoImpl.instance().getDraftById(autoDraft);
                viewModel.draftsSelect(new SkuEvent.DraftsItemSelectEvent(mDraft));
                // Clearing the stored id makes the restore happen once only; the next screen
                // opening finds an empty value and skips it.
                ConfigShare.instance().setAutoShow("");
                baseLoadingDialog.dismiss();
            }, 2000);
        }
    }

    /**
     * 初始化样式
     */
    private void initView() {
        //初始化正常模式
        ConfigShare.instance().setBillMode(2);
        //下划线
        binding.tvFavRice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags replaces every existing paint flag with the underline flag alone, instead of
        // adding it.
        binding.tvNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //是否显示仓库
        ShopBean.WarehouseBean mWarehouse = TokenShare.getInstance().getWarehouseBean();
        // The warehouse name is shown only when a warehouse is stored and its power list contains
        // 2; every other case shows the prompt.
        if (mWarehouse == null || mWarehouse.getPower() == null || !mWarehouse.getPower().contains(2)) {
            binding.tvSubtitle.setText("请选择仓库");
        } else {
            binding.tvSubtitle.setText(mWarehouse.getName());
        }
        // The screen always starts in item-number mode.
        switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
    }

    /**
     * 初始化recycleView的数据
     */
    private void initRvData() {
        // Both adapters start with no data and get their lists from bindAdapter. Each item
        // receives the view model cast to OnItemGoodsListener, so that cast must hold when the
        // first row is created.
        TBaseRvAdapter<OpGoodsEntity> sellAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new GoodsSpuItem((OnItemGoodsListener) viewModel);
            }
        };
        TBaseRvAdapter<OpGoodsEntity> refundAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new GoodsSpuItem((OnItemGoodsListener) viewModel);
            }
        };
        // The view model receives the adapters, the incoming lists and both recycler views, and
        // from then on owns filling the sell and refund lists.
        viewModel.bindAdapter(sellAdapter, refundAdapter, sellList, refundList, binding.rvSellList, binding.rvRefundList);
        viewModel.bindVipAdapter(binding.rvVip);
    }

    /**
     * 初始化事件监听
     */
    private void initListener() {
        /* 备注 */
        binding.tvRemark.setOnClickListener(v -> viewModel.showRemarkDialog());
        /* 优惠 */
        binding.swSaveDiscount.setOnCheckedChangeListener(viewModel.mCheckedChangeListener);
        /* 提交 */
        binding.tvSubmit.setOnClickListener(view -> viewModel.settle(view));
        /* 快速填充 */
        binding.tvQuickGoods.setOnClickListener(view -> {
            // The popup is built lazily and reused while open; the dismiss listener clears it, so
            // the next tap builds a fresh one prefilled with the current tempItemNo.
            if (mQuickPopWindow == null) mQuickPopWindow = new QuickPopWindow(this, false);
            mQuickPopWindow.setEtItemNo(viewModel.tempItemNo);
            mQuickPopWindow.setOnDismissListener(() -> mQuickPopWindow = null);
            mQuickPopWindow.toggleAtLocation(view);
        });
        /* 销售和退货对调 */
        binding.tabView.setCallBack(new TabModeView.TabCallBack() {
            // Both tabs call the same toggle, so each guard lets the toggle run only when the
            // tapped tab differs from the current side. For example, while selling, a tap on sell
            // returns at once and a tap on refund flips to refund.
            @Override
            public void onSell(Context context, View v) {
                //当前处于销售，点击无反应
                if (viewModel.mIsSell.get()) return;
                //然后进入销售的输入
                executeKeyboardRefund();
            }

            @Override
            public void onRefund(Context context, View v) {
                //当前处于退货，点击无反应
                if (!viewModel.mIsSell.get()) return;
                //然后进入退货的输入
                executeKeyboardRefund();
            }

            @Override
            public void onSwap(Context context, View v) {
                // After confirmation, the data on the two sides is swapped and the input side is
                // flipped, then the dialog closes; cancelling changes nothing.
                Dialog mDialog = DialogUtils.createSwapDialog(context, "是否将（销售/退货）商品对调", (dialog, view) -> {
                    viewModel.swapSellOrRefundData();
                    executeKeyboardRefund();
                    dialog.dismiss();
                });
                mDialog.show();
            }
        });
    }

    @Override
    protected void onBeforeFinish(View view) {
        // checkGoods runs before the screen is left through the base activity's finish path.
        viewModel.checkGoods();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a draft restore still waiting inside its 2-second delay, and drops the incoming
        // lists.
        mRestoreHandler.removeCallbacksAndMessages(null);
        sellList = refundList = null;
    }

    @Override
    public void onScanResult(List<CodeBean> sources, Set<Long> stockIdsBySource, Set<Long> sizeIdsBySource, Set<Long> cargoIds, int storeId, int warehouseId) {
        //判断当前是否在搜索模式，是则跳转到SKU模式
        if (Boolean.TRUE.equals(viewModel.isVisiNoData.getValue()) || viewModel.getKeyBoardEnum() != KeyBoardEnum.ITEM_NO_MODE) {
            executeKeyboardBlack();
        }
        viewModel.searchCode(sources, cargoIds, storeId, warehouseId);
    }

    @Override
    public void executeKeyboardContent(CharSequence content) {
        // In item-number mode, empty text puts the screen back into style selection: the number is
        // cleared, the spacer's bottom margin follows the keyboard height, and the up/down button
        // is enabled. Non-empty text disables that button and starts a search. The confirm key is
        // enabled only while the text is empty; for example, typing "A1" searches "A1" and
        // disables it, and deleting back to "" enables it again.
        if (viewModel.getKeyBoardEnum() == KeyBoardEnum.ITEM_NO_MODE) {
            //说明搜索款号
            if (StringUtils.isEmpty(content)) {
                //处于选款输入状态
                switchGoodOrColor(4);
                viewModel.setNumber(null);
                // The keyboard height is kept in mOpenHeight as well as applied as the margin.
                mOpenHeight = binding.keyboardNumber.getRoot().getHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
                params.bottomMargin = mOpenHeight;
                binding.view.setLayoutParams(params);
                binding.ivUpDown.setEnabled(true);
                binding.ivUpDown.setBackground(getResources().getDrawable(R.drawable.corners5_bg_white));
            } else {
                //处于选颜色尺码状态
                switchGoodOrColor(1);
                int keyboardHeight = binding.keyboardNumber.getRoot().getHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
                params.bottomMargin = keyboardHeight;
                binding.view.setLayoutParams(params);
                binding.ivUpDown.setEnabled(false);
                binding.ivUpDown.setBackground(getResources().getDrawable(R.drawable.corners5_bg_gray3));
            }
            if (!StringUtils.isEmpty(content)) viewModel.searchItemNo(content.toString());
            binding.keyboardNumber.tvSettleSure.setEnabled(StringUtils.isEmpty(content));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.SIZE_NUM_MODE || viewModel.getKeyBoardEnum() == KeyBoardEnum.NUM_MODE) {
            //搜索或者输入数量
            viewModel.etContent.set(content.toString());
            // The text must be decimal digits within int range: "12" sets the number to 12 and
            // empty text sets null, while any other text throws NumberFormatException. Both
            // keyboards' confirm keys follow whether text is present.
            viewModel.setNumber(!StringUtils.isEmpty(content) ? Integer.parseInt(content.toString()) : null);
            binding.keyboardNumber.tvSettleSure.setEnabled(!StringUtils.isEmpty(content));
            binding.keyboardEnglish.tvSettleSure.setEnabled(!StringUtils.isEmpty(content));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.PRICE_MODE) {
            // In price mode the text is only stored; the number and the confirm keys are left
            // untouched.
            viewModel.etContent.set(content.toString());
        }
    }

    /**
     * 切换销售/退货的录入状态，并更新按钮样式
     */
    @Override
    public void executeKeyboardRefund() {
        // makeSure runs while mIsSell still names the current side, before the flag flips. The
        // branches then show the list for the new side and style both keyboards' refund keys plus
        // the tab header to match.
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
     * 触发上箭头，做选款操作
     */
    @Override
    public void executeKeyboardMultiply() {
        // A goods item already picked on the view model wins; otherwise the typed text is matched
        // exactly against item_no across the adapter's data, and each match is passed to
        // selectGoods. For example, with "A1" typed and results "A1" and "A12", only "A1" is
        // selected. A missing adapter or no match shows the toast.
        GoodsListBean.GoodsBean goodsBean = viewModel.goodsBean;
        if (goodsBean == null) {
            boolean find = false;
            String etItemNo = binding.etContent.getText().toString();
            if (viewModel.goodAdapter != null) {
                for (GoodsListBean.GoodsBean bean : viewModel.goodAdapter.getData()) {
                    if (bean.getItem_no().equals(etItemNo)) {
                        find = true;
                        selectGoods(bean, -1);
                    }
                }
            }
            if (!find) {
                viewModel.showToast("没有这款商品");
            }
        } else {
            selectGoods(goodsBean, -1);
        }
    }

    @Override
    public void executeKeyBoardStateBefore(KeyBoardEnum stateNow) {
        // Records the new mode on the view model before the base class switches the keyboard, so
        // code in the view model sees the current mode.
        viewModel.setKeyBoardEnum(stateNow);
    }

    @Override
    public void executeKeyBoardStateAfter(KeyBoardEnum stateNow) {
        // Price mode shows the original price as the hint. Item-number mode re-enables the
        // up-arrow key and clears the picked goods, so the next up-arrow press matches by typed
        // text. Other modes need no extra step.
        switch (stateNow) {
            case PRICE_MODE:
                //设置hint值
                binding.etContent.setHint(viewModel.getOriginalPriceHint());
                break;
            case ITEM_NO_MODE:
                binding.keyboardNumber.tvMultiply.setEnabled(true);
                viewModel.goodsBean = null;
                break;
        }
    }

    @Override
    public void executeKeyboardSettle(View view) {
        //判断是点击结算还是确认
        String type = view.getTag(R.id.settle_sure).toString();
        switch (type) {
            case "settle":
                viewModel.settle(view);
                break;
            case "sure":
                viewModel.makeSure();
                break;
        }
    }

    /* item点击事件 */
    @Override
    public void selectGoods(GoodsListBean.GoodsBean goodsBean, int pos) {
        // The pos argument is not used. The header is filled from the bean, then colors are
        // searched and the keyboard moves to size/quantity entry.
        switchGoodOrColor(2);
        /**赋值界面**/
        binding.tvItemNo.setText(String.format("货号：%s", goodsBean.getItem_no()));
        // A blank short title shows a placeholder instead of an empty header.
        binding.tvTitle.setText(StringUtils.isEmpty(goodsBean.getShort_title()) ? "无标题" : goodsBean.getShort_title());
        binding.tvStock.setText(String.format("库存:%s", goodsBean.getAvail_stock()));
        binding.ivPhoto.setVisibility(View.VISIBLE);
        // With an empty picture URL the placeholder is set directly and no image load is started.
        if (!StringUtils.isEmpty(goodsBean.getPic_url())) {
            ImageEngine.with(this)
                    .diskCacheMod(1)
                    .error(R.drawable.ic_no_image)
                    .rectRoundCorner(5)
                    .url(goodsBean.getPic_url())
                    .into(binding.ivPhoto);
        } else {
            binding.ivPhoto.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_image));
        }
        //点击看大图
        binding.ivPhoto.setOnClickListener(v -> {
            // The large-image dialog gets the same URL, even when it is empty.
            DialogUtils.createPicShowDialog(this, goodsBean.getPic_url()).show();
        });
        viewModel.searchColor(goodsBean);
        switchKeyBoardState(KeyBoardEnum.SIZE_NUM_MODE);
    }

    /**
     * 点击返回键的监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs checkGoods; the method returns false for every key and does not call
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) viewModel.checkGoods();
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_spu;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

}
