/*
 * Drives a two-list replenish/return screen: goods entered on a custom keyboard go into either the
 * sell list (tab 补) or the refund list (tab 退), and the boolean mIsSell decides which list is
 * visible and receives input. Most state lives in RepViewModel; the activity listens to its
 * observable flags and LiveData, turns them into keyboard-mode switches, popups and list
 * refreshes, and passes keyboard text to the view model according to the current KeyBoardEnum. The
 * supplier comes from the "supplier" intent extra or, if that is absent, from a default-supplier
 * request made shortly after the views are built. A supplier change re-applies supplier discounts
 * to every row in both lists before the totals are recalculated.
 */
package com.zalbenor.business.ui.replenishUI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.frame.core.AppHelper;
import com.frame.core.dapter.TAdapterItem;
import com.frame.core.dapter.TBaseRvAdapter;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.impl.SupplierDaoImpl;
import com.frame.core.model.goods.CodeBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.goods.QuickItemNoBean;
import com.frame.core.model.machine.MerchantDetailBean;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.ClickUtils;
import com.frame.core.util.RxUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.core.NSkuKeyboardActivity;
import com.zalbenor.business.databinding.ActivityReplenishmentSkuBinding;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.componentUI.search.NosSearchPopWindow;
import com.zalbenor.business.ui.replenishUI.history.ReplenishmentActivity;
import com.zalbenor.business.ui.replenishUI.item.RepGoodsItem;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.TabModeView;

import io.reactivex.ObservableOnSubscribe;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 补货（退货）
 */
public class RepSkuActivity extends NSkuKeyboardActivity<ActivityReplenishmentSkuBinding, com.zalbenor.business.ui.replenishUI.RepViewModel> {
    /**
     * Created on the first item-number result set and reused for later ones; dismissed and
     * released in onDestroy.
     */
    private NosSearchPopWindow mItemNosWindow = null;
    /*通过intent传入的供应商*/
    private SupplierListBean.SupplierBean mSupplierBean ;
    /****搜索货号，选中商品所属的供应商****/
    private SupplierListBean.SupplierBean mNeedSupplierBean;

    @Override
    public boolean isMultipleChoice() {
        return false;
    }

    @Override
    public void initParam() {
        // Both draft stores are emptied before the intent supplier is read, so the screen always
        // starts with no saved rows.
        setBillMode(1);
        getDao2(true).deleteAll();//清空【填单草稿】;
        getDao2(false).deleteAll();//清空【填单草稿】;

        // May be null; initView then falls back to requesting the default supplier.
        mSupplierBean= getIntent().getParcelableExtra("supplier");
    }

    @Override
    public RepViewModel initViewModel() {
        return new RepViewModel(this);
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
    public void initViewObservable() {
        // Any change to contentEmpty clears the input field; the flag's value is ignored and only
        // the change notification matters.
        viewModel.ui.contentEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                etContent.setText("");
            }
        });
        //监听计算商品
        viewModel.ui.calcGoods.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The purchase-price permission is checked on every recalculation and decides
                // whether both tab summaries may show prices.
                boolean isCanLook = AppHelper.checkPurchasePricePower(null);
                binding.tabView.setSellSource(viewModel.sellStock.get(), viewModel.sellQty.get(), viewModel.sellPrice.get(),isCanLook);
                binding.tabView.setRefundSource(viewModel.refundStock.get(), viewModel.refundQty.get(), viewModel.refundPrice.get(),isCanLook);
            }
        });

        // Each keyboard flag below works the same way: the mode is switched before the keyboard is
        // shown, so executeKeyboardContent already sees the new mode when the first key is
        // pressed.
        viewModel.ui.itemKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                RepSkuActivity.this.switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
                RepSkuActivity.this.showCustomKeyboard();
            }
        });

        viewModel.ui.sItemKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                RepSkuActivity.this.switchKeyBoardState(KeyBoardEnum.S_ITEM_NO_MODE);
                RepSkuActivity.this.showCustomKeyboard();
            }
        });

        //显示单价键盘
        viewModel.ui.priceKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                RepSkuActivity.this.switchKeyBoardState(KeyBoardEnum.PRICE_MODE);
                RepSkuActivity.this.showCustomKeyboard();
            }
        });

        viewModel.ui.numKeyBoard.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                RepSkuActivity.this.switchKeyBoardState(KeyBoardEnum.NUM_MODE);
                RepSkuActivity.this.showCustomKeyboard();
            }
        });

        //自动保存供应商折扣开关
        binding.swSaveDiscount.setChecked(ConfigShared.instance().isAutoSupplierDiscount());
        // The switch starts from the saved setting and writes every change back to it; a loaded
        // draft can still override it through discountCheckedByDraf.
        binding.swSaveDiscount.setOnCheckedChangeListener((buttonView, isChecked) -> ConfigShared.instance().setAutoSupplierDiscount(isChecked));
        viewModel.discountCheckedByDraf.observe(this, (value) -> binding.swSaveDiscount.setChecked(value));

        viewModel.ui.checkInputHintValue.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //输入框默认提示
                etContent.setHint(cbInputNos.isChecked() ? "请输入供应商款号" : "请输入货号");
            }
        });
        //默认供应商时，改用选中商品所属的供应商
        viewModel.ui.firstSupplierValue.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Applies only in supplier-number search mode and only while the current supplier
                // is the default one by name; mNeedSupplierBean is set in selectGoods, and while
                // it is still null the current supplier stays.
                if (cbInputNos.isChecked() && AppHelper.checkDefaultSupplierByName(viewModel.mSupplierBean.get().getName())) {
                    if(mNeedSupplierBean!=null){
                        viewModel.mSupplierBean.set(mNeedSupplierBean);
                    }
                }
            }
        });

        viewModel.ui.finish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });
        viewModel.supplierLiveData.observe(this, this::setSupplier);
        viewModel.itemNosLiveData.observe(this, this::setItemNoDatas);
        viewModel.goodsLiveData.observe(this, this::setSearchGoodsData);

        //监听商品颜色
        viewModel.colorsLiveData.observe(this,colorsBeans -> {
            setSearchGoodsColorData(colorsBeans);
            viewModel.colorAdapter = colorAdapter;
        });

        //监听尺码
        viewModel.sizesLiveData.observe(this,sizesBeans -> {
            setSearchGoodsSizeData(sizesBeans);
            viewModel.sizeAdapter = sizeAdapter;
        });

        //是否显示无数据
        viewModel.isVisiNoData.observe(this,visibleEvent -> setVisiNoData(visibleEvent != null && visibleEvent,false));

        binding.tabView.setTitle("补", "退");
        binding.tabView.setCallBack(new TabModeView.TabCallBack() {
            @Override
            public void onSell(Context context, View view) {//补
                // Tapping the tab that is already active does nothing; otherwise
                // executeKeyboardRefund confirms pending input and flips mIsSell, which moves the
                // view to the other list.
                if (viewModel.mIsSell.get() ) return;
                executeKeyboardRefund();
            }

            @Override
            public void onRefund(Context context, View view) {//退
                if (!viewModel.mIsSell.get() ) return;
                executeKeyboardRefund();
            }

            @Override
            public void onSwap(Context context, View view) {//对调
                // The two lists' data is swapped first, then the view is flipped to the other tab
                // and the dialog is closed.
                DialogUtils.showSwapDialog(context, "是否将（补货/退货）商品对调", (d, v) -> {
                    viewModel.swapSellOrRefundData();
                    executeKeyboardRefund();
                    d.dismiss();
                }).show();
            }
        });

        //切换到补货页
        viewModel.defaultTab.observe(this, (value) -> {
            // mIsSell is forced to false so the flip in executeKeyboardRefund always ends on true;
            // whatever the starting tab, the sell (补) list ends up visible.
            viewModel.mIsSell.set(false);
            executeKeyboardRefund();
        });

        // 货号搜索 搜索类型
        cbInputNos.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Switching between item-number and supplier-number search resets the keyboard, hint
            // and text, so a half-typed code from one mode is never searched in the other.
            executeKeyboardBlack();
            etContent.setHint(isChecked ? "请输入供应商款号" : "请输入货号");
            etContent.setText("");
        });

        binding.tvReplenishmentHelp.setOnClickListener(v -> {
            // The history screen opens only once a warehouse has been chosen; otherwise a message
            // asks for one.
            if (TokenShared.getInstance().getWarehouseBean() != null)
                startActivity(ReplenishmentActivity.class);
            else
                showMessage("请选择仓库");
        });
    }

    @Override
    public void initData() {
        super.initData();
        initView();
        getMerchantDetail();//获取商家信息
    }

    private void initView() {
        // OR-ing UNDERLINE_TEXT_FLAG into the current flags adds an underline and keeps any paint
        // flags already set.
        binding.tvFavRice.getPaint().setFlags(binding.tvFavRice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvNum.getPaint().setFlags(binding.tvNum.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        binding.tvSubtitle.setText(AppHelper.getWarehouseName());

        llShortage.setVisibility(View.GONE);

        // 去掉搜索前的图标
        etContent.setCompoundDrawables(null, null, null, null);
        etContent.setCompoundDrawablePadding(0);

        cbInputNos.setVisibility(View.VISIBLE);

        // The two adapters are built the same way; each row item reports its events to the view
        // model through OnItemGoodsListener.
        TBaseRvAdapter<OpGoodsEntity> sellAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new RepGoodsItem((OnItemGoodsListener) viewModel);
            }
        };

        TBaseRvAdapter<OpGoodsEntity> refundAdapter = new TBaseRvAdapter<OpGoodsEntity>(null) {
            @Override
            public TAdapterItem<OpGoodsEntity, ? extends ViewDataBinding> onCreateItem(int viewType) {
                return new RepGoodsItem((OnItemGoodsListener) viewModel);
            }
        };

        viewModel.bindAdapter(sellAdapter, refundAdapter, binding.rvSellList, binding.rvRefundList);
        // The supplier is applied 300 ms later, on the looper of the thread running initView,
        // after bindAdapter has attached both lists that setSupplier walks through.
        new Handler().postDelayed(() -> {
            if(mSupplierBean!=null){
                setSupplier(mSupplierBean);
            } else {
                if (viewModel != null) {
                    getDefaultSupplier();//获取默认供应商
                }
            }
        }, 300);
    }

    @Override
    protected void onCustomKeyboardState(boolean isHide) {
        // The item-number popup is closed whether the keyboard is shown or hidden.
        dismissItemNoWindow();
    }

    @Override
    protected void onSkusAttributes(boolean isSwitchColorSize, boolean isMultipleChoice) {
    }

    @Override
    protected void onBeforeFinish(View v) {//返回时校验商品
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
    protected boolean disableScanner() {
        return true;
    }

    @Override
    protected void onUploadGoodsImageResult(String picUrl) {
    }

    @Override
    public void onScanResult(List<CodeBean> codeBeans, Set<Long> colorIds, Set<Long> sizeIds, Set<Long> goodsIds, int shopId, int warehouseId) {
        // Scanned colour and size ids are stored on the view model before searchCode is called, so
        // they are already in place when the search runs.
        viewModel.colorIds = colorIds;//扫码返回的颜色
        viewModel.sizeIds = sizeIds;//扫码返回的尺码
        viewModel.searchCode(codeBeans, goodsIds, shopId, warehouseId);
    }

    @Override
    protected void executeKeyboardContent(CharSequence charSequence) {
        dismissItemNoWindow();
        //货号键盘
        if (viewModel.getKeyBoardEnum() == KeyBoardEnum.ITEM_NO_MODE) {
            // Clearing the item number resets the selection: the goods view switches mode, the
            // quantity becomes null, the colour and size positions go to -1 and the size selection
            // is cancelled.
            if (StringUtils.isEmpty(charSequence)) {
                switchGoodOrColor(4);
                viewModel.setNumber(null);
                viewModel.colorPosition = -1;
                viewModel.sizePosition = -1;
                viewModel.cancelSelectSize = true;
            } else {
                // Non-empty text filters the local goods list and also asks the view model for
                // matching item numbers, or supplier numbers when cbInputNos is checked.
                switchGoodOrColor(1);
                goodAdapter.setSearchVagueGoods(charSequence.toString());
                viewModel.searchItemNo(charSequence.toString(), cbInputNos.isChecked());
            }
            // In item-number mode the settle and confirm keys work only while the field is empty;
            // in quantity modes below the rule is reversed, so "5" enables them and "" disables
            // them and sets the number to null.
            keyboardNumberSettleSure.setEnabled(StringUtils.isEmpty(charSequence));//结算
            keyboardEnglishSettleSure.setEnabled(StringUtils.isEmpty(charSequence));//确定
        }
        //数量键盘
        else if (viewModel.getKeyBoardEnum()==KeyBoardEnum.MULTI_SIZE_NUM_MODE  || viewModel.getKeyBoardEnum()==KeyBoardEnum.SIZE_NUM_MODE || viewModel.getKeyBoardEnum()==KeyBoardEnum.NUM_MODE) {
            viewModel.etContent.set(charSequence.toString());
            viewModel.setNumber(!StringUtils.isEmpty(charSequence) ? Integer.parseInt(charSequence.toString()) : null);
            keyboardNumberSettleSure.setEnabled(!StringUtils.isEmpty(charSequence));//结算
            keyboardEnglishSettleSure.setEnabled(!StringUtils.isEmpty(charSequence));//确定
        } else if (viewModel.getKeyBoardEnum()==KeyBoardEnum.PRICE_MODE ) {//单价
            // Price and supplier-number text are only copied to the view model; nothing here
            // parses them.
            viewModel.etContent.set(charSequence.toString());
        } else if (viewModel.getKeyBoardEnum()==KeyBoardEnum.S_ITEM_NO_MODE ) {//供应商款号
            viewModel.etContent.set(charSequence.toString());
        }
    }

    @Override
    protected void executeKeyboardRefund() {
        // Pending input is confirmed on the current list before mIsSell flips, so it lands on the
        // list it was typed for.
        viewModel.makeSure();
        viewModel.mIsSell.set(!viewModel.mIsSell.get());
        // After the flip, true shows the sell list with the plain refund key, and false shows the
        // refund list with the highlighted refund key and white text.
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
    }

    @Override
    protected void executeKeyboardReduce(View v) {
        viewModel.onClick(v);
    }

    @Override
    protected void executeKeyBoardStateBefore(KeyBoardEnum keyBoardEnum) {
        // The view model learns the new mode before the switch happens, so the keyboard callbacks
        // that follow read the updated mode.
        viewModel.setKeyBoardEnum(keyBoardEnum);
    }

    @Override
    protected void executeKeyBoardStateAfter(KeyBoardEnum keyBoardEnum) {
        //单价键盘时，输入框提示"输入金额"
        if (keyBoardEnum == KeyBoardEnum.PRICE_MODE) {
            etContent.setHint("输入金额");
        }
    }

    @Override
    protected void executeKeyboardAdd(View v) {
        viewModel.onClick(v);
    }

    @Override
    protected void executeKeyboardSettle(View v) {
        // A second tap within ClickUtils' fast-click window is ignored, so one press cannot submit
        // the batch twice.
        if (ClickUtils.isFastDoubleClick(v)) return;

        // The key's tag under settle_sure picks the action: "settle" calls
        // addBatchPurchase(false), "sure" calls makeSure, and any other tag does nothing.
        switch (v.getTag(R.id.settle_sure).toString()) {
            case "settle"://结算
                viewModel.addBatchPurchase(false);
                break;
            case "sure"://确定
                viewModel.makeSure();
                break;
        }
    }

    @Override
    public void selectGoods(GoodsListBean.GoodsBean item, int action) {//点击货号，展示颜色
        super.selectGoods(item, action);
        // After the base selection, the goods' colours are loaded and the goods' supplier is
        // looked up locally by supplier id for the default-supplier swap in initViewObservable.
        viewModel.searchColor(item);
        /***搜索货号，获取商品所属的供应商****/
        mNeedSupplierBean = SupplierDaoImpl.instance().getSupplierById(item.getSupplier_id());

        //重置键盘
        switchKeyBoardState(KeyBoardEnum.NOCLICKKEYBOARD);
        // The keyboard is reset to its no-click state and signToNumber is called once a goods item
        // is chosen.
        signToNumber();
    }

    @Override
    public void editColorAndSize(SkuEntity entity, int type) {
    }

    @Override
    public void onItemSelectColor(SkuEntity entity, int tag) {//展示尺码
        // Choosing a colour loads its sizes and moves the keyboard into multi-size quantity mode.
        viewModel.searchSize(entity, tag);
        switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
    }

    @Override
    public  void  onItemSelectSize(SkuEntity entity, int tag) {//多尺码模式
        viewModel.setSizeEntity(entity, entity.isCheck(), tag);
        // A checked size takes its own quantity in SIZE_NUM_MODE; unchecking returns to
        // MULTI_SIZE_NUM_MODE.
        if(entity.isCheck()){
            switchKeyBoardState(KeyBoardEnum.SIZE_NUM_MODE);
        }else {
            switchKeyBoardState(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs checkGoods, which closes the screen itself, asking first when goods are
        // listed; returning false keeps the default back handling from closing it unasked.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回时
            viewModel.checkGoods();
        }
        return false;
    }

    /**
     * 获取默认供应商
     */
    private void getDefaultSupplier() {
        // A value from optSupplierModel(null) is set at once and replaced only if the request
        // returns non-null data; a failed request leaves it as it is.
        viewModel.mSupplierBean.set(SupplierListBean.optSupplierModel(null));

        SupplierListBean.getSupplierDefault(new ResponseFlowable<SupplierListBean.SupplierBean>((Dialog) null) {
            @Override
            public void onSuccess(SupplierListBean.SupplierBean data) {
                if (data != null) {
                    viewModel.mSupplierBean.set(data);
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
            }
        });
    }

    /**
     * Updates the supplier first and then recomputes discounts off the UI work through RxUtils'
     * scheduler transformer; the progress dialog opened here is closed in doOnComplete.
     */
    public void setSupplier(SupplierListBean.SupplierBean model) {
        viewModel.showDialog();

        viewModel.mSupplierBean.set(model);//更新全局供应商

        io.reactivex.Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // The current list is done first, then isSell is inverted so the other list is covered
            // too; both lists change whichever tab is active.
            boolean isSell = viewModel.mIsSell.get();
            //更新当前列表商品的供应商折扣
            List<OpGoodsEntity> entities = viewModel.getAdapter(isSell).getData();
            for (OpGoodsEntity entity : entities) {
                viewModel.updateSupplierGoodsDiscount(entity);
                //处理多尺码
                if (entity.getTempEntities() != null) {
                    for (OpGoodsEntity temp : entity.getTempEntities()) {
                        viewModel.updateSupplierGoodsDiscount(temp);
                    }
                }
            }

            //更新另一列表商品的供应商折扣
            isSell = !viewModel.mIsSell.get();
            entities = viewModel.getAdapter(isSell).getData();
            for (OpGoodsEntity entity : entities) {
                viewModel.updateSupplierGoodsDiscount(entity);

                //处理多尺码
                if (entity.getTempEntities() != null) {
                    for (OpGoodsEntity temp : entity.getTempEntities()) {
                        viewModel.updateSupplierGoodsDiscount(temp);
                    }
                }
            }

            // The source emits no items, only completion, which is the signal for the refresh
            // below.
            emitter.onComplete();
        })
                .compose(RxUtils.bindToLifecycle(this))
                .compose(RxUtils.schedulersNewTransformer())
                .doOnComplete(() -> {
                    // Both adapters are notified and totals recalculated only after every row has
                    // been updated, and the binding to the activity lifecycle keeps this from
                    // running after it ends.
                    viewModel.adapter.notifyDataSetChanged();
                    viewModel.adapter2.notifyDataSetChanged();
                    viewModel.calcGoods();

                    viewModel.dismissDialog();
                })
                .subscribe();
    }

    private void setItemNoDatas(List<QuickItemNoBean.ItemNoBean> bean) {
        try {
            if (mItemNosWindow == null) {
                mItemNosWindow = new NosSearchPopWindow(this);
            }
            // In supplier-number mode, entries with an empty supplier number are removed from the
            // given list, and the rest have their item number replaced by it in place, so the
            // popup shows supplier numbers.
            if(cbInputNos.isChecked()) {
                Iterator<QuickItemNoBean.ItemNoBean> itemNoBeanIterator = bean.iterator ();
                while (itemNoBeanIterator.hasNext ()) {
                    QuickItemNoBean.ItemNoBean temp = itemNoBeanIterator.next ();
                    if (StringUtils.isEmpty (temp.getS_item_no ())) {
                        itemNoBeanIterator.remove ();
                    } else {//货号赋值为供应商款号
                        temp.setItem_no (temp.getS_item_no ());
                    }
                }
            }
            mItemNosWindow.setData(bean);

            // Picking an entry feeds its item number, or supplier number in that mode, back
            // through executeKeyboardContent, which starts a new search with it.
            mItemNosWindow.setOnRecentItemNo((adapter, view, position) -> {
                QuickItemNoBean.ItemNoBean itemNoBean = (QuickItemNoBean.ItemNoBean) adapter.getItem(position);
                executeKeyboardContent(itemNoBean.getItem_no());
            });

            // An empty result closes the popup; otherwise it is opened under the search row only
            // if it is not already showing.
            if (mItemNosWindow.isEmpty()) {
                mItemNosWindow.dismiss();
            } else if (!mItemNosWindow.isShowing()) {
                mItemNosWindow.toggle(llEtSearch);
            }


        } catch (Exception e) {
            // Any failure while building or showing the popup is only printed; the screen carries
            // on without it.
            e.printStackTrace();
        }
    }

    private void dismissItemNoWindow() {
        if (mItemNosWindow != null) {
            mItemNosWindow.dismiss();
        }
    }

    //获取商家信息
    private void getMerchantDetail() {
        // Reads the merchant's service package id to decide whether the discount-saving switch is
        // offered.
        MerchantDetailBean.getAppMerchantDetail(new ResponseFlowable<MerchantDetailBean>((Dialog) null) {
            @Override
            public void onSuccess(MerchantDetailBean data) {
                //6及以上享有权限
                if (data.getService().getService_package_id() >= 6) {
                    viewModel.isAuthority = true;
                    binding.swSaveDiscount.setVisibility(View.VISIBLE);
                }else {
                    viewModel.isAuthority = false;
                    binding.swSaveDiscount.setVisibility(View.INVISIBLE);
                    binding.swSaveDiscount.setChecked(false);
                }
            }

            // On error nothing changes: isAuthority and the switch keep their earlier state.
            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

}
