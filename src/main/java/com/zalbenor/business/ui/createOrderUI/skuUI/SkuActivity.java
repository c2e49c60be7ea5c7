/*
 * Drives the screen for building a sell and refund order from goods, colours and sizes, with one
 * on-screen keyboard whose mode decides how typed text is used. The activity mostly relays to
 * SkuViewModel: it watches the view model's observable fields and LiveData to update views, and
 * forwards keyboard, adapter, tab and scan callbacks back to it. A keyboard mode is stored through
 * executeKeyBoardStateBefore and read in executeKeyboardContent, so typed text is an item number,
 * a quantity or a price depending on the last switch. Startup clears both stored goods tables,
 * reads the intent extras, then builds views, adapters and listeners before a delayed step applies
 * the old order.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI;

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
import com.zalbenor.business.databinding.ActivitySkuBinding;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.ui.createOrderUI.GoodsAdapter;
import com.zalbenor.business.ui.createOrderUI.KeyBoardEnum;
import com.zalbenor.business.ui.createOrderUI.SkusAdapter;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.ui.createOrderUI.item.GoodsSkuItem;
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

public class SkuActivity extends NBaseScanActivity<ActivitySkuBinding, SkuViewModel>
        implements GoodsAdapter.CallBack, SkusAdapter.CallBack {

    /**
     * Sell and refund rows taken from the intent extras "sell" and "refund"; handed to bindAdapter
     * in initRvData and dropped in onDestroy.
     */
    private List<OpGoodsEntity> sellList;
    private List<OpGoodsEntity> refundList;
    private OldOrderParam oldOrderParam;

    /**
     * Created with false on a tap of tvQuickGoods; its dismiss listener resets the field to null,
     * so each tap after a dismiss builds a new popup.
     */
    private QuickPopWindow mQuickPopWindow;
    /**
     * Same pattern as mQuickPopWindow, but created with true and filled from the currently
     * selected goods.
     */
    private QuickPopWindow mEditQuickPopWindow;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the activity; onDestroy clears it so the draft restore cannot run later.
     */
    private final Handler mRestoreHandler = new Handler();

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
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
        initParam(getIntent());
    }

    private void initParam(Intent intent) {
        // A null intent or an intent without extras returns early and leaves all three fields as
        // they were; with extras, a missing key sets its field to null.
        Bundle extras = null;
        if (intent != null) {
            extras = intent.getExtras();
        }
        if (extras == null) {
            return;
        }
        sellList = (List<OpGoodsEntity>) extras.getSerializable("sell");
        refundList = (List<OpGoodsEntity>) extras.getSerializable("refund");
        oldOrderParam = extras.getParcelable("oldOrderParam");
    }

    @Override
    protected void onResume() {
        // Customer data and the alarm count are fetched on every resume, so they are fresh after
        // returning from another screen.
        super.onResume();
        viewModel.getCustomerData();
        viewModel.getAlarmDate();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sku;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public SkuViewModel initViewModel() {
        return new SkuViewModel(this);
    }

    @Override
    public void initViewObservable() {
        //观察进销 刷新对应的数据
        viewModel.mIsSell.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.checkShowRemark();
            }
        });
        //清空货号内容
        viewModel.ui.contentEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.etContent.setText("");
            }
        });
        //计算总共货号 展示到头部
        viewModel.ui.calcGoods.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.tabView.setSellSource(viewModel.sellStock.get(), viewModel.sellQty.get(), viewModel.sellPrice.get());
                binding.tabView.setRefundSource(viewModel.refundStock.get(), viewModel.refundQty.get(), viewModel.refundPrice.get());
            }
        });
        viewModel.ui.itemKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            // toggleBottomView flips the panel, so it is called only when the panel is closed;
            // calling it on an open panel would close it while the keyboard switches.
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

        //销售或退货数量变化时刷新备注显示
        Observable.OnPropertyChangedCallback mSellOrRefundCartFlag = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.checkShowRemark();
            }
        };
        viewModel.sellQty.addOnPropertyChangedCallback(mSellOrRefundCartFlag);
        viewModel.refundQty.addOnPropertyChangedCallback(mSellOrRefundCartFlag);

        viewModel.goodsLiveData.observe(this, goodsBeans -> {
            // The first emission creates the adapter and its horizontal layout manager; later
            // emissions only replace the adapter's data.
            if (viewModel.goodAdapter == null) {
                viewModel.goodAdapter = new GoodsAdapter(goodsBeans, this);
                binding.rvGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.rvGoods.setAdapter(viewModel.goodAdapter);
            } else {
                viewModel.goodAdapter.setNewInstance(goodsBeans);
            }
            // When isQuick is set, the new list is searched for the typed item number, and the
            // flag is cleared so later emissions do not select again.
            if (viewModel.isQuick.get()) {
                executeKeyboardMultiply();
                viewModel.isQuick.set(false);
            }
        });
        viewModel.colorsLiveData.observe(this, goodsBeans -> {
            if (viewModel.colorAdapter == null) {
                // The colour and size lists share SkusAdapter; the boolean is true for colours and
                // false for sizes.
                viewModel.colorAdapter = new SkusAdapter(goodsBeans, true, this);
                binding.rvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.rvColor.setAdapter(viewModel.colorAdapter);
            } else {
                viewModel.colorAdapter.setNewInstance(goodsBeans);
            }
        });
        viewModel.sizesLiveData.observe(this, goodsBeans -> {
            if (viewModel.sizeAdapter == null) {
                viewModel.sizeAdapter = new SkusAdapter(goodsBeans, false, this);
                binding.rvSize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.rvSize.setAdapter(viewModel.sizeAdapter);
            } else {
                viewModel.sizeAdapter.setNewInstance(goodsBeans);
            }
        });
        viewModel.isVisiNoData.observe(this, aBoolean -> {
            // A null value counts as no data, which hides the goods list and shows the empty view.
            boolean hasData = aBoolean != null && aBoolean;
            binding.rvGoods.setVisibility(hasData ? View.VISIBLE : View.GONE);
            binding.llNoData.setVisibility(hasData ? View.GONE : View.VISIBLE);
        });
        viewModel.defaultTab.observe(this, s -> {
            // Both tab totals are zeroed and mIsSell forced to false before the refund key is
            // clicked in code; if that click reaches executeKeyboardRefund, which negates mIsSell,
            // the screen ends on the sell tab.
            binding.tabView.setSellSource(0, 0, 0);
            binding.tabView.setRefundSource(0, 0, 0);
            viewModel.mIsSell.set(false);
            binding.keyboardNumber.tvRefund.performClick();//切换tab的效果
        });
        viewModel.discountCheckedByDraf.observe(this, aBoolean -> {
            // The listener is detached while the switch is set from a draft, so this programmatic
            // change does not reach mCheckedChangeListener; it is attached again afterwards.
            binding.swSaveDiscount.setOnCheckedChangeListener(null);
            binding.swSaveDiscount.setChecked(aBoolean);
            binding.swSaveDiscount.setOnCheckedChangeListener(viewModel.mCheckedChangeListener);
        });
        viewModel.updateContent.observe(this, s -> {
            binding.etContent.setText(s);
            // The cursor is moved to the end of the new text so further keys append to it.
            binding.etContent.setSelection(binding.etContent.length());
        });
        viewModel.alarmLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A null count or one of zero or less hides the banner; a count such as 3 is
                // placed inside the highlighted font tag of the message.
                binding.tvAlarmCount.setVisibility(integer != null && integer > 0 ? View.VISIBLE : View.GONE);
                binding.tvAlarmCount.setText(Html.fromHtml("当前仓库<font color=\"#ff5400\">" + integer + "款</font>商品库存已达预警，<font color=\"#ff5400\">前往查看</font>"));
            }
        });
    }


    @Override
    public void initData() {
        // The three init steps run in this order because initListener attaches listeners to views
        // set up by initView and initRvData.
        super.initData();
        initView();
        initRvData();
        initListener();
        // The old order is applied and the bottom panel opened 300 ms later, after the adapters
        // and listeners above exist.
        binding.pdContent.postDelayed(() -> {
            viewModel.initOldData(oldOrderParam);
            if (!binding.pdContent.isOpen()) binding.pdContent.toggleBottomView();
        }, 300);
        // A non-empty saved draft id means a draft is to be restored on entry; a loading dialog
        // covers the 2000 ms delay before the restore.
        final String autoShow = ConfigShare.instance().getAutoShow();
        if (!StringUtils.isEmpty(autoShow)) {
            NBaseLoadingDialog dialog = new NBaseLoadingDialog(this);
            dialog.show("数据恢复中，请稍等...");
            mRestoreHandler.postDelayed(() -> {
                DraftGoodsEntity draftGoodsEntity = DraftDaoImpl.instance().getDraftById(autoShow);
                viewModel.draftsSelect(new SkuEvent.DraftsItemSelectEvent(draftGoodsEntity));
                // The id is cleared after the restore so a later initData, as from onNewIntent,
                // does not restore the same draft again.
                ConfigShare.instance().setAutoShow("");
                dialog.dismiss();
            }, 2000);
        }
    }


    private void initView() {
        // Bill mode 1 is written to shared config each time the screen builds its views.
        ConfigShare.instance().setBillMode(1);
        binding.tvFavRice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        // The warehouse name is shown only when its power list contains 2; otherwise the header
        // asks for a warehouse to be chosen.
        if (warehouseBean != null && warehouseBean.getPower() != null
                && warehouseBean.getPower().contains(2)) {
            binding.tvSubtitle.setText(warehouseBean.getName());
        } else {
            binding.tvSubtitle.setText("请选择仓库");
        }
        //首先完成货号的输入
        switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
    }

    private void initRvData() {
        // Both lists start with null data and the same item type; each item reports to the view
        // model, which must implement OnItemGoodsListener or the cast throws ClassCastException.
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
        viewModel.bindAdapter(sellAdapter, refundAdapter, sellList, refundList, binding.rvSellList, binding.rvRefundList);
        viewModel.bindVipAdapter(binding.rvVip);
    }


    private void initListener() {
        binding.tvRemark.setOnClickListener(v -> viewModel.showRemarkDialog());
        binding.swSaveDiscount.setOnCheckedChangeListener(viewModel.mCheckedChangeListener);
        binding.tvSubmit.setOnClickListener(v -> {
            viewModel.settle(v);
        });
        binding.tvQuickGoods.setOnClickListener(v -> {
            if (mQuickPopWindow == null) {
                mQuickPopWindow = new QuickPopWindow(this, false);
            }
            // The popup is filled with the view model's tempItemNo before it is shown.
            mQuickPopWindow.setEtItemNo(viewModel.tempItemNo);
            mQuickPopWindow.setOnDismissListener(() -> mQuickPopWindow = null);
            mQuickPopWindow.toggleAtLocation(v);
        });
        binding.tabView.setCallBack(new TabModeView.TabCallBack() {
            @Override
            public void onSell(Context context, View view) {
                // Tapping the tab that is already active returns at once; otherwise
                // executeKeyboardRefund flips the side, so each tap changes the side at most once.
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
                Dialog dialog = DialogUtils.createSwapDialog(context, "是否将（销售/退货）商品对调", (dialog1, view1) -> {
                    // After a confirm the sell and refund data are swapped and the tab is flipped,
                    // so the active tab shows the rows that were on the other side.
                    viewModel.swapSellOrRefundData();
                    executeKeyboardRefund();
                    dialog1.dismiss();
                });
                dialog.show();
            }
        });

    }


    @Override
    protected void onBeforeFinish(View v) {
        //查询该部分商品是不是已经入了草稿
        viewModel.checkGoods();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posts are removed first, so a draft restore queued by initData cannot run on a
        // destroyed screen.
        mRestoreHandler.removeCallbacksAndMessages(null);
        sellList = null;
        refundList = null;
    }


    @Override
    public void onScanResult(List<CodeBean> list, Set<Long> colorList, Set<Long> sizeList, Set<Long> itemList, int listSize, int isExist) {
        // The scanned colour and size ids are stored on the view model before searchCode runs.
        viewModel.colorIds = colorList;
        viewModel.sizeIds = sizeList;
        viewModel.searchCode(list, itemList, listSize, isExist);
    }


    /**
     * 对应每个键盘对应的实时返回数据
     *
     * @param content
     */
    @Override
    public void executeKeyboardContent(CharSequence content) {
        //货号
        if (viewModel.getKeyBoardEnum() == KeyBoardEnum.ITEM_NO_MODE) {
            // An empty item number resets the selection: panel state 4, no number, colour and size
            // positions back to -1, the up/down toggle enabled and the goods area lifted by the
            // keyboard height.
            if (StringUtils.isEmpty(content)) {
                switchGoodOrColor(4);
                viewModel.setNumber(null);
                //让颜色恢复到原始的选择状态
                viewModel.colorPosition = -1;
                viewModel.sizePosition = -1;
                // mOpenHeight keeps the keyboard height measured now; the non-empty branch below
                // measures it again but does not store it.
                mOpenHeight = binding.keyboardNumber.getRoot().getHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
                params.bottomMargin = mOpenHeight;
                binding.view.setLayoutParams(params);  //使设置好的布局参数应用到控件
                binding.ivUpDown.setEnabled(true);
                binding.ivUpDown.setBackground(this.getResources().getDrawable(R.drawable.corners5_bg_white));
            } else {
                // With text present the goods panel is shown in state 1 and the up/down toggle is
                // disabled and greyed until the text is cleared.
                switchGoodOrColor(1);
                int height = binding.keyboardNumber.getRoot().getHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.view.getLayoutParams();
                params.bottomMargin = height;
                binding.view.setLayoutParams(params);  //使设置好的布局参数应用到控件
                binding.ivUpDown.setEnabled(false);
                binding.ivUpDown.setBackground(this.getResources().getDrawable(R.drawable.corners5_bg_gray3));
            }
            if (!StringUtils.isEmpty(content)) {
                viewModel.searchItemNo(content.toString());
            }
            // In item-number mode the confirm key is enabled only while the input is empty.
            binding.keyboardNumber.tvSettleSure.setEnabled(StringUtils.isEmpty(content));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.MULTI_SIZE_NUM_MODE
                || viewModel.getKeyBoardEnum() == KeyBoardEnum.SIZE_NUM_MODE
                || viewModel.getKeyBoardEnum() == KeyBoardEnum.NUM_MODE) {   //选择的尺码数量，或者可输入的数量
            // In quantity modes the text must be digits within int range, since Integer.parseInt
            // throws otherwise; an empty input sets the number to null and disables both confirm
            // keys.
            viewModel.etContent.set(content.toString());
            viewModel.setNumber(StringUtils.isEmpty(content) ? null : Integer.parseInt(content.toString()));
            binding.keyboardNumber.tvSettleSure.setEnabled(!StringUtils.isEmpty(content));
            binding.keyboardEnglish.tvSettleSure.setEnabled(!StringUtils.isEmpty(content));
        } else if (viewModel.getKeyBoardEnum() == KeyBoardEnum.PRICE_MODE) {   //可输入的价格
            // In price mode the text is only stored; no number is set and the confirm keys keep
            // their state.
            viewModel.etContent.set(content.toString());
        }
    }

    /**
     * @param entity 针对某个颜色的尺码处理
     */
    @Override
    public void selectColor(SkuEntity entity, int index) {
        // Sizes for the chosen colour are loaded before the keyboard moves to multi-size quantity
        // entry.
        viewModel.searchSize(entity, index);
        switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
    }

    @Override
    public void selectSize(SkuEntity entity, int index) {
        viewModel.setSizeEntity(entity, index);
        // The check state read here is the one left after setSizeEntity: checked sizes get
        // single-size entry, otherwise multi-size entry stays.
        if (entity.isCheck()) {
            switchKeyBoardState(KeyBoardEnum.SIZE_NUM_MODE);
        } else {
            switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
        }
    }

    @Override
    public void editColorAndSize(SkuEntity entity, int index) {
        if (mEditQuickPopWindow == null) {
            mEditQuickPopWindow = new QuickPopWindow(this, true);
        }
        // With no goods selected the popup opens without edit data; it is anchored to
        // tvQuickGoods, not to the tapped item.
        if (viewModel.goodsBean != null) {
            mEditQuickPopWindow.setEditData(viewModel.goodsBean);
        }
        mEditQuickPopWindow.setOnDismissListener(() -> mEditQuickPopWindow = null);
        mEditQuickPopWindow.toggleAtLocation(binding.tvQuickGoods);
    }


    /**
     * 选择了某个商品
     *
     * @param obj
     */
    @Override
    public void selectGoods(GoodsListBean.GoodsBean obj, int index) {
        // The panel moves to state 2, then the header shows item number, title (or the no-title
        // text when empty) and available stock.
        switchGoodOrColor(2);
        binding.tvItemNo.setText(String.format("货号：%s", obj.getItem_no()));
        binding.tvTitle.setText(StringUtils.isEmpty(obj.getShort_title()) ? "无标题" : obj.getShort_title());
        binding.tvStock.setText(String.format("库存:%s", obj.getAvail_stock()));
        binding.ivCutover.setVisibility(View.GONE);
        binding.ivPhoto.setVisibility(View.VISIBLE);
        // An empty picture URL shows the no-image drawable directly instead of starting a load.
        if (!StringUtils.isEmpty(obj.getPic_url())) {
            ImageEngine.with(this)
                    .diskCacheMod(1)
                    .error(R.drawable.ic_no_image)
                    .rectRoundCorner(5)
                    .url(obj.getPic_url())
                    .into(binding.ivPhoto);
        } else {
            binding.ivPhoto.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_image));
        }
        binding.ivPhoto.setOnClickListener(v -> {
            Dialog dialog = DialogUtils.createPicShowDialog(this, obj.getPic_url());
            dialog.show();
        });
        // Colours are requested for the chosen goods, and the keyboard moves to a mode without
        // typed input until a colour or size is picked.
        viewModel.searchColor(obj);
        switchKeyBoardState(KeyBoardEnum.NOCLICKKEYBOARD);
    }


    /**
     * 切换键盘状态输入前
     */
    @Override
    public void executeKeyBoardStateBefore(KeyBoardEnum state) {
        // The mode is stored before the keyboard changes, so executeKeyboardContent reads the new
        // mode for the next key.
        viewModel.setKeyBoardEnum(state);
    }

    /**
     * 切换状态输入后，对数据处理
     */
    @Override
    public void executeKeyBoardStateAfter(KeyBoardEnum state) {
        switch (state) {
            case PRICE_MODE:
                // Price mode shows the original price as the input hint.
                binding.etContent.setHint(viewModel.getOriginalPriceHint());
                break;
            case ITEM_NO_MODE://需要弹出键盘的状态时
                // Leaving the selection here makes executeKeyboardMultiply search the goods list
                // by the typed text on its next call.
                viewModel.goodsBean = null;
                break;
        }
    }

    /**
     * 未选中商品时，按输入的货号在当前商品列表中查找并选中
     */
    @Override
    public void executeKeyboardMultiply() {
        // With no goods selected, the typed item number is matched exactly against the loaded
        // goods list, if one has arrived. Every match calls selectGoods, so with duplicate item
        // numbers the last match stays selected.
        if (viewModel.goodsBean == null) {
            String value = binding.etContent.getText().toString();
            boolean isExist = false;
            if (viewModel.goodAdapter != null) {
                for (GoodsListBean.GoodsBean goodsBean : viewModel.goodAdapter.getData()) {
                    if (goodsBean.getItem_no().equals(value)) {
                        isExist = true;
                        selectGoods(goodsBean, -1);
                    }
                }
            }
            if (!isExist) {
                viewModel.showToast("没有这款商品");
            }
            return;
        }
        // With goods already selected, selecting them again refreshes the header and reloads their
        // colours.
        selectGoods(viewModel.goodsBean, -1);
    }

    @Override
    public void executeKeyboardRefund() {
        // makeSure runs before the flip, so pending entry is applied to the side that was active.
        viewModel.makeSure();
        //刷新tab
        viewModel.mIsSell.set(!viewModel.mIsSell.get());
        // For example, going from sell to refund hides the sell list, shows the refund list and
        // gives both refund keys the refund background with white text.
        if (viewModel.mIsSell.get()) {
            binding.rvSellList.setVisibility(View.VISIBLE);
            binding.rvRefundList.setVisibility(View.GONE);
            binding.keyboardNumber.tvRefund.setBackground(this.getResources().getDrawable(R.drawable.draw_btn_key));
            binding.keyboardNumber.tvRefund.setTextColor(this.getResources().getColor(R.color.text_gray_3));
            binding.keyboardEnglish.tvRefund.setBackground(this.getResources().getDrawable(R.drawable.draw_btn_key));
            binding.keyboardEnglish.tvRefund.setTextColor(this.getResources().getColor(R.color.text_gray_3));
            binding.tabView.switchTabView(true);
        } else {
            binding.rvSellList.setVisibility(View.GONE);
            binding.rvRefundList.setVisibility(View.VISIBLE);
            binding.keyboardNumber.tvRefund.setBackground(this.getResources().getDrawable(R.drawable.draw_btn_refund_key));
            binding.keyboardNumber.tvRefund.setTextColor(this.getResources().getColor(R.color.white));
            binding.keyboardEnglish.tvRefund.setBackground(this.getResources().getDrawable(R.drawable.draw_btn_refund_key));
            binding.keyboardEnglish.tvRefund.setTextColor(this.getResources().getColor(R.color.white));
            binding.tabView.switchTabView(false);
        }
    }


    @Override
    public void executeKeyboardSettle(View view) {
        // The view must carry a tag under R.id.settle_sure or toString throws; tags other than
        // "settle" and "sure" do nothing.
        String action = view.getTag(R.id.settle_sure).toString();
        switch (action) {
            case "settle":
                viewModel.settle(view);
                break;
            case "sure":
                viewModel.makeSure();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key triggers the same goods check as onBeforeFinish.
            viewModel.checkGoods();
        }
        // Every key returns false without calling super, so no key is reported as handled here.
        return false;
    }
}
