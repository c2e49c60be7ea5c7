/*
 * Runs an order-entry screen with two carts, sell and refund, and a goods picker in a left drawer.
 * The drawer lists goods from the local database through getOptionalData, filtered by the selected
 * category, a search keyword and the frequent-goods ids. Tapping a goods opens a spec sheet, and
 * its onCreateSkuOpGoods callback adds or updates lines in the current cart. mIsSell picks which
 * adapter, which line map (keyed "gid_unitProperties") and which result map (goods id to quantity
 * summary) every add, edit and remove touches. calcGoods recomputes all totals from the lists,
 * while the price and quantity editors apply deltas to them. initParam must run before initData,
 * because the listeners use mAllDialog and the paging helper.
 */
package com.zalbenor.business.core;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.impl.GoodsDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.model.goods.AttrTypeBean;
import com.frame.core.model.goods.AttrValueBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.goods.GoodsStockBean;
import com.frame.core.model.goods.GoodsTypeBean;
import com.frame.core.model.stock.StockUnitBean;
import com.frame.core.mvvm.BaseViewModel;
import com.frame.core.params.GoodsParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RxHelper;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.PageUtil;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.inputfilter.CashierInputFilter3;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.event.GoodsEvent;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.ui.componentUI.depot.DepotTypePopWindow;
import com.zalbenor.business.ui.componentUI.spec.OnBottomSheetListener;
import com.zalbenor.business.ui.componentUI.spec.SpecBottomSheetDialog;
import com.zalbenor.business.ui.createOrderUI.adapter.CtClassAdapter;
import com.zalbenor.business.ui.createOrderUI.adapter.OptionalAdapter;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.DoublePickerView;
import com.zalbenor.business.widget.TabModeView;
import com.luck.picture.lib.utils.GlideEngine;
import com.tellelin.lib.widget.MyLoadMoreView;
import com.tellelin.lib.widget.SmartEditText;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.rxjava.task.RxAsyncTask;
import com.xuexiang.xui.logs.UILog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses provide a layout with the view ids looked up below, plus draft, print, remark,
 * pricing, discount and settlement behaviour through the abstract methods; the class itself serves
 * as the warehouse popup callback and as the spec sheet listener.
 */
public abstract class NClassGoodsActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends NBaseScanActivity<V, VM> implements DepotTypePopWindow.CallBack, OnBottomSheetListener {

    private DrawerLayout drawerLayout;
    private TabLayout tab_head_layout;
    private EditText etChinaContent;
    private View llShowHelp, vBottomLine;
    private TextView etChinaContent2, tvSure, tvSure2, tvSubtitle;
    private TextView tvRemark;
    private RecyclerView rvLevelClass, rvGoodsClass, rvSellList, rvRefundList;
    private View tvQuickGoods;
    private SwipeRefreshLayout srlRefresh;

    private CtClassAdapter ctClassAdapter;
    private OptionalAdapter optionalAdapter;
    /**
     * Both adapters come from getGoodsAdapter, so they share one row layout but hold separate
     * lists; only the one chosen by mIsSell is visible, and getCurrentAdapter returns it.
     */
    protected BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> sellAdapter, refundAdapter;

    /**
     * Paging state for the drawer list: indexPage on a refresh, nextPage on load more, and
     * recordCurrentPage once a result has been applied.
     */
    private PageUtil mOptionalPage;
    /**
     * searchKeyword is the trimmed search text the text watcher writes; frequentIds is the
     * comma-joined id string from updateFrequentGoods, passed as the keys of every goods query.
     */
    private String searchKeyword, frequentIds;
    /**
     * Generation counter for goods queries: each refresh increments it, and a result whose
     * captured id no longer matches is thrown away in doInUIThread.
     */
    private int mOptionalQueryId;
    /**
     * Parent id and id of the category from the selected tab; read by the database query when it
     * runs on the IO thread.
     */
    private int level1, level2;
    /**
     * True while the sell cart is active; starts true, and executeKeyboardRefund is the only place
     * here that flips it.
     */
    protected ObservableBoolean mIsSell = new ObservableBoolean(true);

    /**
     * Goods ids sent, joined with commas, as goods_id in the remote stock refresh; while the set
     * is empty that refresh is skipped.
     */
    protected Set<String> shopGoodsIds = new HashSet<>();
    private TabModeView tabView;

    /**
     * Drawer row whose spec sheet was opened last; onCreateSkuOpGoods redraws this row once the
     * sheet returns a summary.
     */
    private int selectOptionalPos = 0;


    @Override
    public void initParam() {
        // mAllDialog collects dialogs shown from listeners so onDestroy can dismiss them; it must
        // exist before initData wires the print button.
        mAllDialog = new ArrayList<>();
        mOptionalPage = new PageUtil();
        Constants.isClosePage = false;
    }

    @Override
    public void initData() {
        // Views are found first, then adapters are built on them, then listeners are attached,
        // since each step uses fields filled by the step before.
        super.initData();
        initBaseView();
        initBaseRvData();
        initBaseListener();
    }

    private void initBaseView() {
        tabView = findViewById(R.id.tabView);
        drawerLayout = findViewById(R.id.drawer_layout);
        tab_head_layout = findViewById(R.id.tab_head_layout);
        srlRefresh = findViewById(R.id.srl_refresh);
        rvLevelClass = findViewById(R.id.rv_level_class);
        rvGoodsClass = findViewById(R.id.rv_goods_class);
        rvSellList = findViewById(R.id.rv_sell_list);
        rvRefundList = findViewById(R.id.rv_refund_list);
        vBottomLine = findViewById(R.id.v_bottom_line);
        llShowHelp = findViewById(R.id.ll_show_help);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        swDiscount = findViewById(R.id.sw_save_discount);
        etChinaContent = findViewById(R.id.et_china_content);
        etChinaContent2 = findViewById(R.id.et_china_content2);
        tvSure = findViewById(R.id.tv_sure);
        tvSure2 = findViewById(R.id.tv_sure2);
        tvRemark = findViewById(R.id.tv_remark);
        View leftDrawer = findViewById(R.id.left_drawer);
        // The left drawer is widened to the full screen width, so when open the picker covers the
        // whole page.
        ViewGroup.LayoutParams lp = leftDrawer.getLayoutParams();
        lp.width = PixelUtil.getScreenW();
        leftDrawer.setLayoutParams(lp);
    }

    private void initBaseRvData() {

        rvLevelClass.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ctClassAdapter = new CtClassAdapter();
        rvLevelClass.setAdapter(ctClassAdapter);
        // The category adapter fills and drives tab_head_layout; the query itself starts from the
        // tab listener added in initBaseListener.
        ctClassAdapter.bindTabLayout(tab_head_layout);

        rvGoodsClass.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvGoodsClass.addItemDecoration(new DivItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 7, com.zalbenor.business.R.color.transparent));
        optionalAdapter = new OptionalAdapter(this);
        rvGoodsClass.setAdapter(optionalAdapter);
        // Besides the empty message, this stores the quick-goods button of the empty view in
        // tvQuickGoods for initTvQuickGoods.
        setEmptyViewContent(optionalAdapter, "搜索不到该商品");

        rvSellList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvSellList.addItemDecoration(new DivItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 4, com.zalbenor.business.R.color.transparent));
        // Each call returns a new adapter, so sell and refund never share a list object unless
        // swapSellOrRefundData exchanges them.
        sellAdapter = getGoodsAdapter();
        rvSellList.setAdapter(sellAdapter);

        rvRefundList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvRefundList.addItemDecoration(new DivItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 4, com.zalbenor.business.R.color.transparent));
        refundAdapter = getGoodsAdapter();
        rvRefundList.setAdapter(refundAdapter);
    }

    private void initBaseListener() {
        // The drawer starts open and locked open, so user gestures cannot close it; the sure and
        // close buttons close it with explicit closeDrawer calls.
        drawerLayout.openDrawer(Gravity.START);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                KeyboardUtils.hideSoftInput(getActivity());
                optionalAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // On close both cart lists redraw, picking up lines the spec sheet added while the
                // picker was in front.
                KeyboardUtils.hideSoftInput(getActivity());
                sellAdapter.notifyDataSetChanged();
                refundAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        tab_head_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab carries its category as the tag; a tab without one is ignored. The keyword
                // is cleared before the reload so the new category is not filtered by the old
                // search.
                GoodsTypeBean.ChildBean childBean = (GoodsTypeBean.ChildBean) tab.getTag();
                if (childBean != null) {
                    level1 = childBean.parent_id;
                    level2 = childBean.id;
                    clearSearchKeyword(true);
                    getOptionalData(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        srlRefresh.setOnRefreshListener(() -> {
            // The spinner is stopped at once and not tied to the query; the reload goes back to
            // page one with no keyword.
            srlRefresh.setRefreshing(false);
            clearSearchKeyword(true);
            getOptionalData(true);
        });

        ctClassAdapter.initSource();
        ctClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A click only updates the selection state in both category levels; no query starts
            // here.
            ctClassAdapter.updateSelectedStateOptimized(position);
            ctClassAdapter.updateSelectedStateLevel2(position);
        });

        optionalAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load more asks for the next page and appends it; getOptionalData(false) keeps the
        // current query id, so a newer refresh still overrides it.
        optionalAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getOptionalData(false));

        optionalAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Any child click on a goods row opens its spec sheet; the position is stored so the
            // row can be redrawn when the sheet submits.
            GoodsListBean.GoodsBean item = optionalAdapter.getItem(position);
            SpecBottomSheetDialog.newInstance(item).show(getSupportFragmentManager());
            selectOptionalPos = position;
        });

        etChinaContent.setOnFocusChangeListener((v, hasFocus) -> {
            // The watcher is attached only while the search field has focus, so text set from code
            // after focus is lost starts no query.
            if (hasFocus) {
                etChinaContent.addTextChangedListener(mTextWatcher);
            } else {
                etChinaContent.removeTextChangedListener(mTextWatcher);
            }
        });

        // The second search field is only a shortcut back into the picker.
        etChinaContent2.setOnClickListener(v -> drawerLayout.openDrawer(Gravity.START));

        tvSure.setOnClickListener(v -> {
            // Closing the picker also clears the search; clearEtContentAndFocus drops focus first,
            // so that clearing starts no new query.
            drawerLayout.closeDrawer(Gravity.START);
            clearEtContentAndFocus();
        });

        tvSure2.setOnClickListener(v -> baseSettle());

        // Entry 0 of getPageText labels the sell tab, and entry 1 is the text of the swap dialog.
        tabView.setTitle(getPageText()[0], "退");
        tabView.setCallBack(new TabModeView.TabCallBack() {
            @Override
            public void onSell(Context context, View tvTab) {
                // Tapping the tab that is already active does nothing; otherwise the mode toggles.
                if (mIsSell.get()) {
                    return;
                }
                executeKeyboardRefund();
            }

            @Override
            public void onRefund(Context context, View tvTab) {
                if (!mIsSell.get()) {
                    return;
                }
                executeKeyboardRefund();
            }

            @Override
            public void onSwap(Context context, View tvTab) {
                // After confirming, the lists change sides and the mode toggles, so the same lines
                // stay on screen under the other label; for example, sell lines shown in sell mode
                // reappear in refund mode as refund lines.
                Dialog swapDialog = DialogUtils.showSwapDialog(context, getPageText()[1], (dialog1, tvContent) -> {
                    swapSellOrRefundData();
                    executeKeyboardRefund();
                    dialog1.dismiss();
                });
                swapDialog.show();
            }
        });

        // The subtitle shows the warehouse name and opens the warehouse picker, but only when
        // Constants.isEditOrUpdate is true.
        tvSubtitle.setText(AppHelper.getWarehouseName());
        tvSubtitle.setOnClickListener(v -> {
            if (!Constants.isEditOrUpdate) {
                showMessage("当前订单是修改单，无法修改店铺信息");
                return;
            }
            // If either cart has any quantity, the user is offered a draft save first (without
            // closing the page); only an empty order opens the popup directly.
            if (sellTotalQty.get() > 0 || refundTotalQty.get() > 0) {
                promptAndSaveDraft(false);
            } else {
                depotTypePopWindow = new DepotTypePopWindow(getContext(), (TextView) v, this, true);
                // The reference is cleared on dismiss, so onDestroy only dismisses a popup that is
                // still showing.
                depotTypePopWindow.setOnDismissListener(() -> depotTypePopWindow = null);
                depotTypePopWindow.toggleAsDropDown(v);
            }
        });

        // swDiscount was found in initBaseView, and the listener field was set at construction, so
        // both are ready here.
        swDiscount.setOnCheckedChangeListener(mCheckedChangeListener);

        tvRemark.setOnClickListener(v -> checkShowRemarkDialog());

        findViewById(R.id.v_additional).setOnClickListener(v -> checkShowAdditionDialog());

        findViewById(R.id.tv_menu_draft_box).setOnClickListener(v -> {
            // The draft box needs a selected warehouse.
            if (TokenShared.getInstance().getWarehouseBean() != null) {
                openDraft(v);
            } else {
                showMessage("请选择仓库！");
            }
        });

        findViewById(R.id.tv_menu_save_draft).setOnClickListener(v -> uploadDraft());

        findViewById(R.id.tv_menu_print).setOnClickListener(v -> {
            // Without a connected Bluetooth printer, a dialog leading to the device page is shown
            // and kept in mAllDialog so onDestroy can dismiss it.
            if (!BtHelper.getInstance().isConnected()) {
                Dialog dialog = DialogUtils.gotoDevicesPage(getContext());
                mAllDialog.add(dialog);
                dialog.show();
            } else {
                printDraft();
            }
        });

        findViewById(R.id.iv_drawer_open).setOnClickListener(v -> {
            drawerLayout.openDrawer(Gravity.START);
        });

        findViewById(R.id.iv_drawer_close).setOnClickListener(v -> {
            drawerLayout.closeDrawer(Gravity.START);
            clearEtContentAndFocus();
        });

        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            // The bottom spacer takes the reported keyboard height, which pushes the content above
            // the keyboard.
            ViewGroup.LayoutParams lp = vBottomLine.getLayoutParams();
            lp.height = height;
            vBottomLine.setLayoutParams(lp);
        });
    }

    protected abstract void checkShowRemarkDialog();

    protected abstract void checkShowAdditionDialog();

    /**
     * Both buttons store isClosePage in the shared Constants flag before calling the subclass:
     * handleDraftResult for the discard button and uploadDraft for the save button. Leaving the
     * page passes true; switching warehouse passes false.
     */
    private void promptAndSaveDraft(boolean isClosePage) {
        Dialog lackGoodsDialog = DialogUtils.createPublicDialog(getContext(), "提示", "切换仓库将清除开单页面数据，建议先保存开单数据至草稿箱", "不保存", "保存草稿",
                (dialog1, tvContent) -> {
                    dialog1.dismiss();
                    Constants.isClosePage = isClosePage;
                    handleDraftResult();
                }, (dialog1, tvContent) -> {
                    dialog1.dismiss();
                    Constants.isClosePage = isClosePage;
                    uploadDraft();
                });
        lackGoodsDialog.show();
    }

    protected abstract void handleDraftResult();

    protected abstract void uploadDraft();

    protected abstract void openDraft(View view);

    protected abstract String[] getPageText();

    protected abstract void setConfiguration();

    protected abstract void printDraft();

    private void showRemoveOneOpGoodsDialog(OpGoodsEntity item) {
        String content = "商品：" + item.getShort_title() + "\n"
                + "规格：" + item.getAfterPropertiesName() + "(" + item.getAfterUnit() + ")";
        DialogUtilss.showRemoveOneOpGoodsDialog(getContext(), content, (dialog1, tvContent) -> {
            // Order matters: the line leaves the adapter before removeResultMap rebuilds the goods
            // summary from the remaining rows, and calcGoods then sums the lists as they now
            // stand.
            dialog1.dismiss();
            removeOpGoods(item);
            removeCurrentMap(item);
            removeResultMap(item);
            calcGoods();
        }).show();
    }

    private void clearEtContentAndFocus() {
        //先隐藏键盘
        if (KeyboardUtils.isSoftInputVisible(getActivity())) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
        //然后失去焦点
        etChinaContent.clearFocus();
        //再清空文本
        etChinaContent.setText("");
    }

    private void clearSearchKeyword(boolean isChecked) {
        // Nothing happens when the field is already empty; searchKeyword is reset only together
        // with the text.
        if (!StringUtils.isEmpty(etChinaContent.getText())) {
            etChinaContent.setText("");
            searchKeyword = "";
        }
    }

    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> getGoodsAdapter() {
        // Each row shows title, item number, spec, the "X qty unit =" line, the subtotal, an
        // editable price and a quantity picker, and writes edits back into its OpGoodsEntity.
        return new BaseQuickAdapter<OpGoodsEntity, BaseViewHolder>(R.layout.item_goods_add) {

            @Override
            protected void convert(BaseViewHolder helper, OpGoodsEntity item) {
                // A price of -1 is stored back as 0, so the totals and the subtotal below never
                // multiply by -1.
                item.setPrice(item.getPrice() == -1 ? 0 : item.getPrice());
                item.setFavPrice(item.getFavPrice() == -1 ? 0 : item.getFavPrice());
                helper.setText(R.id.tv_title, item.getShort_title());

                helper.setText(R.id.tv_itemno, item.getItemNo())
                        .setText(R.id.tv_basket, item.getAfterPropertiesName());
                // Prices are kept in hundredths (div100 is used for display), and the subtotal
                // multiplies the current fav price by the total unit count.
                String sumPrice = MoneyUtils.mulNumber100(item.getFavPrice(), item.getAfterTotalUnitNum());
                helper.setText(R.id.tv_unit, String.format("X%s%s=", AppHelper.formatQty(item.getUnit_base_num()), item.getAfterUnit()));
                helper.setText(R.id.tv_sum_price, AppHelper.formatQty(sumPrice));

                GlideEngine.createGlideEngine().loadCornerImage(getContext(), item.getPic(), (ImageView) helper.getView(R.id.iv_photo));
                helper.getView(R.id.iv_photo).setOnClickListener(v -> {
                    DialogUtils.createPicShowDialog(getContext(), item.getPic()).show();
                });

                SmartEditText tvPrice = helper.getView(R.id.tv_price);

                tvPrice.setFilters(new InputFilter[]{new CashierInputFilter3()});
                // The hint shows the list price, and the field shows the current fav price tied to
                // the row position; oldPrice is set to the shown value so the first edit's delta
                // starts from it.
                tvPrice.setHint(AppHelper.formatQty(MoneyUtils.div100(item.getPrice())));
                tvPrice.bind(getData().indexOf(item), MoneyUtils.div100(item.getFavPrice()), true);
                item.setOldPrice(item.getFavPrice());
                // 监听只注册一次，复用的视图靠位置取对应的条目
                if (tvPrice.getTag() == null || !((boolean) tvPrice.getTag())) {
                    tvPrice.setOnSmartTextChangedListener((pos, s) -> {
                        UILog.d("onTextChanged=>" + pos + "----" + s + "这个item" + item);
                        // A position outside the list, for example after a row was removed, is
                        // ignored.
                        if (pos < 0 || pos >= getData().size()) {
                            return;
                        }
                        OpGoodsEntity opGoodsEntity = getData().get(pos);
                        UILog.d("onTextChanged=>直接拿item是不正确的，需要用pos下标拿----" + opGoodsEntity);
                        // Typed text becomes integer hundredths, for example 12.50 becomes 1250;
                        // empty or unparsable text sets the price to 0.
                        try {
                            if (!StringUtils.isEmpty(s)) {
                                opGoodsEntity.setFavPrice(Integer.parseInt(MoneyUtils.mul100(s, 0)));
                            } else {
                                opGoodsEntity.setFavPrice(0);
                            }
                        } catch (NumberFormatException e) {
                            UILog.e("Invalid number format: " + s, e);
                            opGoodsEntity.setFavPrice(0);
                        }

                        // The delta goes to the totals through onItemAmountChanged, and oldPrice
                        // then moves forward, so each keystroke counts only its own change.
                        String itemSumPrice = MoneyUtils.mulNumber100(opGoodsEntity.getFavPrice(), opGoodsEntity.getAfterTotalUnitNum());
                        helper.setText(R.id.tv_sum_price, AppHelper.formatQty(itemSumPrice));
                        onItemAmountChanged(opGoodsEntity, opGoodsEntity.getOldPrice(), opGoodsEntity.getFavPrice());
                        opGoodsEntity.setOldPrice(opGoodsEntity.getFavPrice());
                    });
                    tvPrice.setTag(true);
                }

                // oldQty is reset to the shown quantity at each bind, so the picker's first delta
                // is measured from what the user sees.
                item.setOldQty(item.getUnit_base_num());
                DoublePickerView npvNumber = helper.getView(R.id.npv_number);
                // The picker allows 0 to 10000; 0 keeps the line but asks whether to delete it.
                npvNumber.setMinDefaultNum(0);
                npvNumber.setMaxValue(10000);
                npvNumber.setCurrentNum(item.getUnit_base_num());
                // Unlike the price listener, this one is set again on every bind, so the captured
                // item is the current row. After the delta is applied, oldQty moves forward and
                // the goods summary is rebuilt.
                npvNumber.setOnInputNumberListener(s -> {
                    item.setUnit_base_num(Double.parseDouble(s.toString()));
                    String itemSumPrice = MoneyUtils.mulNumber100(item.getFavPrice(), item.getAfterTotalUnitNum());
                    helper.setText(R.id.tv_unit, String.format("X%s%s=", AppHelper.formatQty(item.getUnit_base_num()), item.getAfterUnit()));
                    helper.setText(R.id.tv_sum_price, AppHelper.formatQty(itemSumPrice));
                    onItemQuantityChanged(item, item.getOldQty(), item.getUnit_base_num());
                    item.setOldQty(item.getUnit_base_num());
                    updateResultMap(item);
                    if (item.getUnit_base_num() == 0) {
                        showRemoveOneOpGoodsDialog(item);
                    }
                });

                // Deletes at once, without the confirmation dialog, in the same order as
                // showRemoveOneOpGoodsDialog.
                helper.getView(R.id.tv_delete).setOnClickListener(v -> {
                    removeOpGoods(item);
                    removeCurrentMap(item);
                    removeResultMap(item);
                    calcGoods();
                });

            }
        };
    }

    protected void getOptionalData(boolean isRefresh) {
        // The DAO page index is the helper's current page minus one, so when the helper reports
        // page 1 the query asks for page 0.
        if (isRefresh) mOptionalPage.indexPage();
        else mOptionalPage.nextPage();
        int perPage = mOptionalPage.getIntPageSize();
        int page = mOptionalPage.getIntCurrentPage() - 1;
        // A result that a newer refresh (a later keystroke, tab or pull) has overtaken is dropped.
        final int queryId = isRefresh ? ++mOptionalQueryId : mOptionalQueryId;
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<String, List<GoodsListBean.GoodsBean>>(frequentIds) {

            @Override
            public List<GoodsListBean.GoodsBean> doInIOThread(String keys) {
                // level1, level2 and searchKeyword are read when the IO task runs, not when it was
                // queued; frequentIds is passed in as the task input.
                return GoodsDaoImpl.instance().getGoodsLikeByCategory(level1, level2, searchKeyword, keys, perPage, page);
            }

            @Override
            public void doInUIThread(List<GoodsListBean.GoodsBean> mData) {
                if (queryId != mOptionalQueryId) return;
                // Each unit gets its own id copied into unit_id. attributes_length counts the unit
                // list plus one list per attribute type, so a goods with two attribute types gets
                // 3.
                mData.forEach(categoryBean -> {
                    for (int i = 0; i < categoryBean.getUnits().size(); i++) {
                        AttrValueBean item = categoryBean.getUnits().get(i);
                        item.setUnit_id(item.getId());
                    }
                    List<List<AttrValueBean>> attributes = new ArrayList<>();
                    attributes.add(categoryBean.getUnits());
                    for (AttrTypeBean valueBean : categoryBean.getAttr_type()) {
                        attributes.add(valueBean.getAttr());
                    }
                    categoryBean.setAttributes_length(attributes.size());
                });

                // A refresh replaces the list; load more appends, and a page shorter than perPage
                // ends paging (for example 12 rows when perPage is 20).
                if (isRefresh) optionalAdapter.setNewInstance(mData);
                else {
                    optionalAdapter.addData(mData);
                    if (mData.size() < perPage)
                        optionalAdapter.getLoadMoreModule().loadMoreEnd();
                    else optionalAdapter.getLoadMoreModule().loadMoreComplete();
                }

                // The page is recorded only after a result is applied, and the quick-goods button
                // is shown only when this batch is empty.
                mOptionalPage.recordCurrentPage();
                initTvQuickGoods(mData.size());

            }
        });
    }

    protected void swapSellOrRefundData() {
        // The adapters exchange their list objects and the maps exchange their contents, so lines,
        // keys and summaries stay matched; the totals are then recomputed.
        List<OpGoodsEntity> sellData = sellAdapter.getData();
        List<OpGoodsEntity> refundData = refundAdapter.getData();

        System.out.println("交换前: list1 = " + sellData);
        System.out.println("交换前: list2 = " + refundData);

        // 更新 RecyclerView 的适配器数据
        sellAdapter.setNewInstance(refundData);
        refundAdapter.setNewInstance(sellData);
        swapSellOrRefundMap();

        calcGoods();
    }

    protected void swapSellOrRefundMap() {
        // Copies are needed because the same map objects are kept and filled again: clearing
        // sellMap before copying would lose its lines.
        Map<String, OpGoodsEntity> sellCopy = new HashMap<>(sellMap);
        Map<Integer, String> sellResultCopy = new HashMap<>(sellResultMap);
        sellMap.clear();
        sellResultMap.clear();
        sellMap.putAll(refundMap);
        sellResultMap.putAll(refundResultMap);
        refundMap.clear();
        refundResultMap.clear();
        refundMap.putAll(sellCopy);
        refundResultMap.putAll(sellResultCopy);
    }

    protected void clearGoods(boolean isSell) {
        // Only one side is emptied: its maps, list and totals. The drawer rows redraw so the
        // removed summaries disappear.
        if (isSell) {
            sellMap.clear();
            sellResultMap.clear();
            sellAdapter.getData().clear();
            sellAdapter.notifyDataSetChanged();
            sellTotalQty.set(0);
            sellTotalStock.set(0);
            sellTotalPrice.set(0.0);
            sellTotalOriginAmount.set(0.0);
        } else {
            refundMap.clear();
            refundResultMap.clear();
            refundAdapter.getData().clear();
            refundAdapter.notifyDataSetChanged();
            refundTotalQty.set(0);
            refundTotalStock.set(0);
            refundTotalPrice.set(0.0);
            refundTotalOriginAmount.set(0.0);
        }
        optionalAdapter.notifyDataSetChanged();
    }

    protected abstract void updateItemNoAndFavPrice(List<OpGoodsEntity> goods);

    protected void defaultVipDiscount() {
        // Each non-empty list is repriced by the subclass and redrawn, then calcGoods sums the new
        // prices.
        List<OpGoodsEntity> sellData = sellAdapter.getData();
        List<OpGoodsEntity> refundData = refundAdapter.getData();
        if (sellAdapter != null && sellData.size() > 0) {
            updateItemNoAndFavPrice(sellData);
            sellAdapter.notifyDataSetChanged();
        }
        if (refundAdapter != null && refundData.size() > 0) {
            updateItemNoAndFavPrice(refundData);
            refundAdapter.notifyDataSetChanged();
        }
        calcGoods();
    }

    protected void setEmptyViewContent(BaseQuickAdapter mAdapter, String message) {
        // Each call replaces tvQuickGoods with the button of the newest empty view; here it is
        // called only for the drawer list.
        View noDataView = View.inflate(getContext(), R.layout.layout_no_data, null);
        TextView tvMessage = noDataView.findViewById(R.id.tv_message);
        tvMessage.setText(message);
        tvQuickGoods = noDataView.findViewById(R.id.tv_quick_goods);
        mAdapter.setEmptyView(noDataView);
    }

    private void initTvQuickGoods(int dataSize) {
        if (tvQuickGoods != null) {
            // The search text is captured now and sent as the short_title parameter of the
            // quick-goods web page; the button is hidden whenever the batch has rows.
            final String androidShortTitle = etChinaContent.getText().toString();
            boolean isHide = dataSize != 0;
            tvQuickGoods.setVisibility(isHide ? View.GONE : View.VISIBLE);
            tvQuickGoods.setOnClickListener(v -> {
                String fmt = "warehouse/industrydetail?isQuick=1&short_title=%s";
                WebActivity.startWebPage(getContext(), String.format(fmt, androidShortTitle));
            });
        }
    }

    protected void registerEventBus() {
        // The check keeps a second call from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the posting thread and reloads page one of the picker.
     */
    @Subscribe
    public void refreshQuickEvent(GoodsEvent.RefreshQuickEvent event) {
        getOptionalData(true);
    }

    /**
     * Runs on an EventBus background thread. The cart's goods ids are fetched remotely as type 1,
     * up to 100 per page; SKUs are saved before goods, then the picker reloads.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void refreshStockEvent(HomeEvent.RefreshStockEvent event) {
        if (shopGoodsIds.size() > 0) {
            String shopGoodsIds = String.join(",", this.shopGoodsIds);
            GoodsParams.Params params = new GoodsParams.Params();
            params.setGoods_id(shopGoodsIds);
            params.setType(1);
            params.setPerpage(100);
            GoodsListBean.getSingleGoods(params, new ResponseFlowable<GoodsListBean>(RxHelper.SINGLE) {
                @Override
                public void onSuccess(GoodsListBean listBean) {
                    List<GoodsListBean.GoodsBean> mData = listBean.getData();
                    SkuDaoImpl.instance().smartSetSkus(mData);
                    GoodsDaoImpl.instance().smartSetGoods(mData);
                    getOptionalData(true);
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                }
            });
        }
    }

    /**
     * Runs on the main thread, where the adapter lists are read. The database work runs in the
     * background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLocalStockEvent(HomeEvent.RefreshLocalStockEvent event) {
        // 创建 List 快照
        List<OpGoodsEntity> sellGoods = new ArrayList<>(sellAdapter.getData());
        List<OpGoodsEntity> refundGoods = new ArrayList<>(refundAdapter.getData());

        // Goods ids from both carts; gid is turned into a long through its string form to match
        // the set type.
        Set<Long> sets = new HashSet<>();

        LongSparseArray<Double> sellGoodsArray = new LongSparseArray<>();
        LongSparseArray<Double> refundGoodsArray = new LongSparseArray<>();

        // 使用 for 循环遍历销售商品
        for (OpGoodsEntity entity : sellGoods) {
            sets.add(Long.parseLong("" + entity.getGid()));
            // Quantities are keyed by SKU id. Lines with the same SKU id are added together.
            sellGoodsArray.put(entity.getSkuId(), sellGoodsArray.get(entity.getSkuId(), 0d) + entity.getAfterTotalUnitNum());
        }

        // 使用 for 循环遍历退货商品
        for (OpGoodsEntity entity : refundGoods) {
            sets.add(Long.parseLong("" + entity.getGid()));
            refundGoodsArray.put(entity.getSkuId(), refundGoodsArray.get(entity.getSkuId(), 0d) + entity.getAfterTotalUnitNum());
        }

        // With both carts empty there is nothing to adjust and no database work starts.
        if (sets.isEmpty()) return;

        // Shop and warehouse ids are read on the main thread and captured for the task.
        int customerId = AppHelper.getShopId();
        int warehouseId = AppHelper.getWarehouseId();

        RxJavaUtils.executeAsyncTask(new RxAsyncTask<Set<Long>, Boolean>(sets) {

            @Override
            public Boolean doInIOThread(Set<Long> ids) {
                // For each goods, the stored gross stock loses the cart's sell quantity and gains
                // its refund quantity for each SKU. For example, 50 with SKU A sold 3 and SKU B
                // refunded 1 becomes 48.
                List<GoodsListBean.GoodsBean> goodsClassByIds = GoodsDaoImpl.instance().getGoodsClassByIds(customerId, warehouseId, ids);
                for (GoodsListBean.GoodsBean goodsBean : goodsClassByIds) {
                    List<GoodsStockBean> goodsStockBeans = goodsBean.getSkuStock();
                    // A goods without SKU stock keeps its gross stock but is still saved back with
                    // the rest.
                    if (goodsStockBeans == null || goodsStockBeans.isEmpty()) continue;

                    double newStock = goodsBean.getGross_stock();

                    // 使用 for 循环遍历库存
                    for (GoodsStockBean goodsStockBean : goodsStockBeans) {
                        long skuId = goodsStockBean.getSku_id();
                        Double sellQuantity = sellGoodsArray.get(skuId);
                        Double refundQuantity = refundGoodsArray.get(skuId);

                        if (sellQuantity != null) newStock -= sellQuantity;
                        if (refundQuantity != null) newStock += refundQuantity;
                    }

                    goodsBean.setGross_stock(newStock);
                }

                // The picker reloads only when at least one goods was found and saved.
                if (goodsClassByIds.size() > 0) {
                    GoodsDaoImpl.instance().smartSetGoods(goodsClassByIds);
                    return true;
                }
                return false;
            }

            @Override
            public void doInUIThread(Boolean found) {
                if (found) getOptionalData(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both carts' maps are cleared, open popups and tracked dialogs are dismissed, and the
        // shared Constants flags go back to true, true and false before EventBus is released.
        sellMap.clear();
        refundMap.clear();
        sellResultMap.clear();
        refundResultMap.clear();
        if (depotTypePopWindow != null) {
            depotTypePopWindow.dismiss();
            depotTypePopWindow = null;
        }
        for (Dialog dialog : mAllDialog) {
            dialog.dismiss();
        }
        mAllDialog.clear();
        Constants.isEditOrUpdate = true;
        Constants.isOrderStay = true;
        Constants.isClosePage = false;
        unregisterEventBus();
        super.onDestroy();
    }

    /**
     * The listener is a method reference bound at construction, so calls go to the subclass's
     * switchDiscount.
     */
    protected Switch swDiscount;
    protected CompoundButton.OnCheckedChangeListener mCheckedChangeListener = this::switchDiscount;

    protected abstract void switchDiscount(CompoundButton buttonView, boolean isChecked);

    protected void executeKeyboardRefund() {
        // Only the active cart list is visible; the drawer rows redraw so they reflect the new
        // mode.
        mIsSell.set(!mIsSell.get());
        if (mIsSell.get()) {
            rvSellList.setVisibility(View.VISIBLE);
            rvRefundList.setVisibility(View.GONE);
            tabView.switchTabView(true);
        } else {
            rvSellList.setVisibility(View.GONE);
            rvRefundList.setVisibility(View.VISIBLE);
            tabView.switchTabView(false);
        }
        optionalAdapter.notifyDataSetChanged();
    }

    protected void defaultTab() {
        // Both tab summaries are zeroed, and the page returns to sell mode if it was in refund
        // mode.
        tabView.setSellSource(0, 0, 0.0, true);
        tabView.setRefundSource(0, 0, 0.0, true);
        if (!mIsSell.get()) {
            executeKeyboardRefund();
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit reloads page one; results of earlier keystrokes are dropped by the query
            // id.
            searchKeyword = s.toString().trim();
            getOptionalData(true);
        }
    };

    protected abstract void baseSettle();

    protected abstract void exitPage();

    @Override
    protected void onBeforeFinish(View view) {
        // The finish button and the back key both go through checkGoods.
        checkGoods();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkGoods();
        }
        return false;
    }

    protected void checkGoods() {
        List<OpGoodsEntity> sellData = sellAdapter.getData();
        List<OpGoodsEntity> refundData = refundAdapter.getData();
        // Any line in either cart leads to the draft prompt with isClosePage true; only an empty
        // order finishes at once.
        if (sellData.size() > 0 || refundData.size() > 0) {
            promptAndSaveDraft(true);
            return;
        }
        finish();
    }

    /**
     * Line lookup per cart, keyed "goodsId_unitProperties"; for goods 15 with unit properties U
     * the key is "15_U". The spec sheet uses it to find lines to update or remove.
     */
    private Map<String, OpGoodsEntity> sellMap = new HashMap<>(), refundMap = new HashMap<>();

    /**
     * Per cart, goods id to a summary of its lines: each line's formatted quantity followed by its
     * unit name, joined by spaces in list order.
     */
    private Map<Integer, String> sellResultMap = new HashMap<>(), refundResultMap = new HashMap<>();

    private DepotTypePopWindow depotTypePopWindow;

    /**
     * Dialogs that onDestroy must dismiss; created in initParam.
     */
    private List<Dialog> mAllDialog;

    @Override
    public Map<String, OpGoodsEntity> getCurrentOpGoodsMap() {
        // Exposed to the spec sheet and picker adapters so they read the active cart.
        return mIsSell.get() ? sellMap : refundMap;
    }

    @Override
    public Map<Integer, String> getCurrentResultMap() {
        return mIsSell.get() ? sellResultMap : refundResultMap;
    }

    @Override
    public void onRemoveSkuOpGoods(GoodsListBean.GoodsBean goodsBean, String properties) {
        // Builds the same key as removeCurrentMap; a key not in the active map is a no-op.
        String skuId = String.format("%s_%s", goodsBean.getId(), properties);
        OpGoodsEntity opGoodsEntity = getCurrentOpGoodsMap().get(skuId);
        if (null != opGoodsEntity) {
            removeOpGoods(opGoodsEntity);
            removeCurrentMap(opGoodsEntity);
            removeResultMap(opGoodsEntity);
            calcGoods();
        }
    }

    @Override
    public void onCreateSkuOpGoods(GoodsListBean.GoodsBean goodsBean, LinkedHashMap<String, StockUnitBean> cartGoods, String[] cartMsg, String result) {
        // A null goods or an empty SKU stock list shows a message and changes nothing.
        if (null == goodsBean) {
            showMessage("商品数据有误！");
            return;
        }

        if (null != goodsBean.getSkuStock() && goodsBean.getSkuStock().size() != 0) {
            // The maps are chosen once here, so every line added in this call goes to the cart
            // active at entry.
            Map<String, OpGoodsEntity> currentOpGoodsMap = mIsSell.get() ? sellMap : refundMap;
            Map<Integer, String> currentResultMap = mIsSell.get() ? sellResultMap : refundResultMap;
            Map<String, GoodsStockBean> stockBeanMap = new HashMap<>();

            for (GoodsStockBean stockBean : goodsBean.getSkuStock()) {
                // The stock key is properties_name with its first literal occurrence of properties
                // removed; Pattern.quote stops regex characters in the properties from being
                // treated as a pattern.
                String properties = Pattern.quote(stockBean.getProperties());
                String unitPropertiesName = stockBean.getProperties_name().replaceFirst(properties, "");
                stockBeanMap.put(unitPropertiesName, stockBean);
            }

            List<OpGoodsEntity> notLessOpGoodsList = null;
            List<OpGoodsEntity> addOpGoodsList = null;

            // 遍历 cartGoods.values() 的所有 StockUnitBean
            for (StockUnitBean stockUnitBean : cartGoods.values()) {
                if (stockUnitBean == null) continue;

                String unitProperties = stockUnitBean.getUnit_properties();
                // Only unit properties containing ':' are used; a quantity of 0 or less removes
                // the existing line for that key.
                if (unitProperties == null || !unitProperties.contains(":")) continue;

                if (stockUnitBean.getUnit_base_num() <= 0) {
                    onRemoveSkuOpGoods(goodsBean, unitProperties);
                    continue;
                }

                // Removing the text before the first colon, "U:S" leaves ":S", which must equal a
                // stock entry's remaining properties_name; entries with no match are skipped.
                String star = Pattern.quote(unitProperties.split(":")[0]);
                String unitPropertiesName = unitProperties.replaceFirst(star, "");
                GoodsStockBean stockBean = stockBeanMap.get(unitPropertiesName);
                if (stockBean == null) continue;

                String skuId = String.format("%s_%s", goodsBean.getId(), unitProperties);
                OpGoodsEntity opGoodsEntity = currentOpGoodsMap.get(skuId);
                // An existing line only takes the new quantity and is collected for redraw; a new
                // line takes list and fav price from the SKU price and is put into the map at
                // once.
                if (null != opGoodsEntity) {
                    opGoodsEntity.setUnit_base_num(stockUnitBean.getUnit_base_num());
                    // 收集修改过的数据
                    if (notLessOpGoodsList == null) notLessOpGoodsList = new ArrayList<>();
                    notLessOpGoodsList.add(opGoodsEntity);
                } else {
                    OpGoodsEntity addOpGoods = new OpGoodsEntity();
                    addOpGoods.setGid(goodsBean.getId());
                    addOpGoods.setItemNo(goodsBean.getItem_no());
                    addOpGoods.setShort_title(goodsBean.getShort_title());
                    addOpGoods.setMin_sale_num(goodsBean.getMin_sale_num());
                    addOpGoods.setPic(goodsBean.getPic_url_less());

                    addOpGoods.setSkuId(stockBean.getSku_id());
                    addOpGoods.setPrice(stockBean.getPrice());
                    addOpGoods.setFavPrice(stockBean.getPrice());
                    addOpGoods.setProperties_name(stockBean.getProperties_name());

                    addOpGoods.setUnit_properties(unitProperties);
                    addOpGoods.setUnit_id(stockUnitBean.getUnit_id());

                    addOpGoods.setUnit_num(stockUnitBean.getUnit_num());
                    addOpGoods.setUnit_base_num(stockUnitBean.getUnit_base_num());
                    addOpGoods.setUnit_name(stockUnitBean.getUnit_name());

                    addOpGoods.setSub_unit_num(stockUnitBean.getSub_unit_num());
                    addOpGoods.setSub_unit_name(stockUnitBean.getSub_unit_name());

                    if (addOpGoodsList == null) addOpGoodsList = new ArrayList<>();
                    addOpGoodsList.add(addOpGoods);
                    currentOpGoodsMap.put(skuId, addOpGoods);
                }
            }

            // The sheet's summary is stored without its label prefix, and the drawer row opened
            // last redraws with it.
            if (!TextUtils.isEmpty(result)) {
                currentResultMap.put(goodsBean.getId(), result.replace("小计：", ""));
                optionalAdapter.notifyItemChanged(selectOptionalPos);
            }

            // The list may still be null when nothing new was added; pricing runs before the lines
            // reach the adapter.
            updateItemNoAndFavPrice(addOpGoodsList);  // 更新后再放入列表

            addFirstPlaceAdapter(addOpGoodsList, notLessOpGoodsList);  // 添加到第一位置的适配器
            calcGoods();  // 计算商品
        } else {
            showMessage("商品属性数据有误！");
        }

    }

    /**
     * New lines are inserted at position 0 in one call, then updated lines are refreshed. Rows are
     * matched by goods id, so every row of that goods redraws.
     */
    private void addFirstPlaceAdapter(List<OpGoodsEntity> addOpGoodsList, List<OpGoodsEntity> notLessOpGoodsList) {
        // New lines keep the spec sheet's order at the top of the active cart.
        BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> currentAdapter = getCurrentAdapter();
        // 处理 addOpGoodsList 加入到第一位置
        if (addOpGoodsList != null && !addOpGoodsList.isEmpty()) {
            currentAdapter.addData(0, addOpGoodsList);  // 一次性添加到第一位置
        }
        // 处理 notLessOpGoodsList 更新
        if (notLessOpGoodsList != null) {
            // 使用 Map 来优化更新查找，避免重复的遍历操作
            Map<Integer, OpGoodsEntity> opGoodsMap = new HashMap<>();
            // Updated lines are looked up by goods id, so every row of that goods redraws, not
            // only the edited SKU rows.
            for (OpGoodsEntity opGoodsEntity : notLessOpGoodsList) {
                opGoodsMap.put(opGoodsEntity.getGid(), opGoodsEntity);
            }
            // 遍历适配器的所有商品
            List<OpGoodsEntity> currentData = currentAdapter.getData();
            Set<Integer> sets = new HashSet<>();
            for (int i = 0; i < currentData.size(); i++) {
                // 如果当前商品在 notLessOpGoodsList 中
                if (opGoodsMap.containsKey(currentData.get(i).getGid()) && !sets.contains(i)) {
                    sets.add(i);
                    // 更新对应位置的商品
                    currentAdapter.notifyItemChanged(i);
                }
            }
        }
    }


    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> getCurrentAdapter() {
        return mIsSell.get() ? sellAdapter : refundAdapter;
    }

    private void removeOpGoods(OpGoodsEntity bean) {
        BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> currentAdapter = getCurrentAdapter();
        // Removes by object from the active cart, so this must run while the line's mode is
        // active.
        currentAdapter.remove(bean);
    }

    private void removeCurrentMap(OpGoodsEntity bean) {
        // The key comes from gid and unit_properties; calcMap fills an empty unit_properties so
        // lines loaded into the lists also match here.
        String skuId = String.format("%s_%s", bean.getGid(), bean.getUnit_properties());
        getCurrentOpGoodsMap().remove(skuId);
    }

    /**
     * It runs after the line has left the adapter, so the removed quantity is no longer in the
     * summary.
     */
    private void removeResultMap(OpGoodsEntity bean) {
        // Rebuilds the summary of the goods id from the lines that remain.
        updateResultMap(bean);
    }

    protected void onItemAmountChanged(OpGoodsEntity item, double oldPrice, double newPrice) {
        // The price change is multiplied by the line's total unit count; for example, fav price
        // 1000 to 1200 over 3 units adds 600.
        double changeAmount = (newPrice - oldPrice) * item.getAfterTotalUnitNum();
        if (mIsSell.get()) {
            sellTotalPrice.set(sellTotalPrice.get() + changeAmount);
            tabView.setSellSource(sellTotalStock.get(), sellTotalQty.get(), sellTotalPrice.get(), true);
        } else {
            refundTotalPrice.set(refundTotalPrice.get() + changeAmount);
            tabView.setRefundSource(refundTotalStock.get(), refundTotalQty.get(), refundTotalPrice.get(), true);
        }
    }

    protected void onItemQuantityChanged(OpGoodsEntity item, double oldQty, double newQty) {
        // The picker delta is scaled to base units; for example, 2 to 5 with afterUnitNum 12 adds
        // 36 to qty and stock, and 3600 at fav price 100.
        double changeQuantity = (newQty - oldQty) * item.getAfterUnitNum();
        double changeAmount = item.getFavPrice() * changeQuantity;
        double changeOriginAmount = item.getPrice() * changeQuantity;

        if (mIsSell.get()) {
            sellTotalQty.set((sellTotalQty.get() + changeQuantity));
            sellTotalStock.set((sellTotalStock.get() + changeQuantity));
            sellTotalPrice.set((sellTotalPrice.get() + changeAmount));
            sellTotalOriginAmount.set((sellTotalOriginAmount.get() + changeOriginAmount));
            tabView.setSellSource(sellTotalStock.get(), sellTotalQty.get(), sellTotalPrice.get(), true);
        } else {
            refundTotalQty.set((refundTotalQty.get() + changeQuantity));
            refundTotalStock.set((refundTotalStock.get() + changeQuantity));
            refundTotalPrice.set((refundTotalPrice.get() + changeAmount));
            refundTotalOriginAmount.set((refundTotalOriginAmount.get() + changeOriginAmount));
            tabView.setRefundSource(refundTotalStock.get(), refundTotalQty.get(), refundTotalPrice.get(), true);
        }
    }

    /**
     * Per-cart totals in base units and price hundredths; observable for binding. calcGoods resets
     * and rebuilds them, and the item editors adjust them by deltas.
     */
    protected ObservableDouble sellTotalQty = new ObservableDouble();
    protected ObservableDouble sellTotalStock = new ObservableDouble();
    protected ObservableDouble sellTotalPrice = new ObservableDouble();
    protected ObservableDouble sellTotalOriginAmount = new ObservableDouble();

    protected ObservableDouble refundTotalQty = new ObservableDouble();
    protected ObservableDouble refundTotalStock = new ObservableDouble();
    protected ObservableDouble refundTotalPrice = new ObservableDouble();
    protected ObservableDouble refundTotalOriginAmount = new ObservableDouble();

    protected void calcGoods() {
        // 重置总数量和总金额
        sellTotalQty.set(0);
        sellTotalStock.set(0);
        sellTotalPrice.set(0.0);
        sellTotalOriginAmount.set(0.0);

        refundTotalQty.set(0);
        refundTotalStock.set(0);
        refundTotalPrice.set(0.0);
        refundTotalOriginAmount.set(0.0);

        for (OpGoodsEntity item : sellAdapter.getData()) {
            // Lines with quantity 0 or less add nothing; each line adds unit_base_num ×
            // afterUnitNum to qty and stock, and that count times fav price and list price to the
            // amounts.
            if (item.getUnit_base_num() > 0) {
                // 根据 base unit 的数量执行各种计算
                double unitNum = item.getAfterUnitNum(); // 用来统一计算主单位的单数
                sellTotalQty.set((sellTotalQty.get() + item.getUnit_base_num() * unitNum));
                sellTotalStock.set((sellTotalStock.get() + item.getUnit_base_num() * unitNum));
                sellTotalPrice.set((sellTotalPrice.get() + item.getFavPrice() * item.getUnit_base_num() * unitNum));
                sellTotalOriginAmount.set((sellTotalOriginAmount.get() + item.getPrice() * item.getUnit_base_num() * unitNum));
            }
        }

        // 处理退货单商品
        for (OpGoodsEntity item : refundAdapter.getData()) {
            if (item.getUnit_base_num() > 0) {
                double unitNum = item.getAfterUnitNum(); // 用来统一计算主单位的单数
                refundTotalQty.set(refundTotalQty.get() + item.getUnit_base_num() * unitNum);
                refundTotalStock.set(refundTotalStock.get() + item.getUnit_base_num() * unitNum);
                refundTotalPrice.set(refundTotalPrice.get() + item.getFavPrice() * item.getUnit_base_num() * unitNum);
                refundTotalOriginAmount.set(refundTotalOriginAmount.get() + item.getPrice() * item.getUnit_base_num() * unitNum);
            }
        }

        tabView.setSellSource(sellTotalStock.get(), sellTotalQty.get(), sellTotalPrice.get(), true);
        tabView.setRefundSource(refundTotalStock.get(), refundTotalQty.get(), refundTotalPrice.get(), true);

        // The help view appears only when both carts are empty.
        llShowHelp.setVisibility(sellAdapter.getItemCount() == 0 && refundAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    protected void calcMap() {
        // Rebuilds both carts' maps from the lists. The key uses afterUnit and afterPropertiesName
        // with '/' turned into ':'; for example, unit box and "red/L" on goods 15 give
        // "15_box:red:L".
        if (sellAdapter != null) {
            sellMap.clear();
            sellResultMap.clear();
            for (OpGoodsEntity item : sellAdapter.getData()) {

                String skuId = String.format("%s:%s", item.getAfterUnit(), item.getAfterPropertiesName().replace("/", ":"));
                String key = String.format("%s_%s", item.getGid(), skuId);
                sellMap.put(key, item);
                String result = sellResultMap.get(item.getGid());
                String text = String.format("%s%s", AppHelper.formatQty(item.getUnit_base_num()), item.getUnit_name());
                if (StringUtils.isEmpty(result)) {
                    sellResultMap.put(item.getGid(), text);
                } else {
                    result = result + " " + text;
                    sellResultMap.put(item.getGid(), result);
                }

                // Lines without unit_properties get the rebuilt value, so later removals build the
                // same key.
                if (StringUtils.isEmpty(item.getUnit_properties())) {
                    item.setUnit_properties(skuId);
                }
            }
        }
        if (refundAdapter != null) {
            refundMap.clear();
            refundResultMap.clear();
            for (OpGoodsEntity item : refundAdapter.getData()) {

                String skuId = String.format("%s:%s", item.getAfterUnit(), item.getAfterPropertiesName().replace("/", ":"));
                String key = String.format("%s_%s", item.getGid(), skuId);
                refundMap.put(key, item);
                String result = refundResultMap.get(item.getGid());
                String text = String.format("%s%s", AppHelper.formatQty(item.getUnit_base_num()), item.getUnit_name());
                if (StringUtils.isEmpty(result)) {
                    refundResultMap.put(item.getGid(), text);
                } else {
                    result = result + " " + text;
                    refundResultMap.put(item.getGid(), result);
                }

                if (StringUtils.isEmpty(item.getUnit_properties())) {
                    item.setUnit_properties(skuId);
                }
            }
        }
        // The drawer rows redraw with the rebuilt summaries.
        optionalAdapter.notifyDataSetChanged();
    }

    private void updateResultMap(OpGoodsEntity bean) {
        // The entry is removed first and then rebuilt from every remaining line of that goods in
        // the active cart; if none remain, it stays removed.
        getCurrentResultMap().remove(bean.getGid());
        BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> currentAdapter = getCurrentAdapter();
        for (OpGoodsEntity item : currentAdapter.getData()) {
            if (item.getGid() == bean.getGid()) {
                String result = getCurrentResultMap().get(item.getGid());
                String text = String.format("%s%s", AppHelper.formatQty(item.getUnit_base_num()), item.getUnit_name());
                if (StringUtils.isEmpty(result)) {
                    getCurrentResultMap().put(item.getGid(), text);
                } else {
                    result = result + " " + text;
                    getCurrentResultMap().put(item.getGid(), result);
                }
            }
        }
    }

    protected void updateFrequentGoods(int customerId) {
        // With a customer, frequent-goods ids are fetched and joined with commas, the trailing
        // comma dropped; with none, frequentIds becomes empty. Either way the categories then
        // reload for that customer.
        if (customerId > 0) {
            GoodsTypeBean.frequentGoods(customerId, new ResponseFlowable<List<Map<String, String>>>((Dialog) null) {

                @Override
                public void onSuccess(List<Map<String, String>> data) {
                    StringBuilder shopsGoodsIds = new StringBuilder();

                    for (Map<String, String> map : data) {
                        String shopsGoodsId = map.get("shops_goods_id");
                        shopsGoodsIds.append(shopsGoodsId).append(",");
                    }
                    if (shopsGoodsIds.length() > 0) {
                        shopsGoodsIds.deleteCharAt(shopsGoodsIds.length() - 1);
                    }

                    frequentIds = shopsGoodsIds.toString();
                    updateLeftTypeSource(customerId);
                }

                @Override
                public void onError(ResponseThrowable t) {
                    // On a failed request only the message is shown; frequentIds and the
                    // categories keep their previous state.
                    showMessage(t.getMessage());
                }
            });
        } else {
            frequentIds = "";
            updateLeftTypeSource(customerId);
        }
    }

    private void updateLeftTypeSource(int customerId) {
        // The category adapter reloads its source for this customer id.
        ctClassAdapter.updateSource(customerId);
    }

}
