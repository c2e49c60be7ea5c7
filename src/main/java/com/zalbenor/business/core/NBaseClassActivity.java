/*
 * Runs a full-screen order screen with two carts, one for sales and one for returns, of which one
 * is current at a time according to mIsSell. A locked-open drawer lets the user pick goods: a
 * category list and tabs set the category filter, a search box sets the keyword, and a paged list
 * is read from the local goods database. Tapping a goods row opens a spec sheet, whose callbacks
 * create, update or remove cart rows in the current map and adapter; calcGoods then rebuilds all
 * totals. Each cart row is kept both in an adapter list and in a map keyed
 * "goodsId_unitProperties", and every change must touch both. initParam must run before initData,
 * and subclasses supply settling, drafts, printing, discounts and repricing through the abstract
 * hooks.
 */
package com.zalbenor.business.core;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.LongSparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.mvvm.base.BaseViewModel;
import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.ObjectUtils;
import com.frame.core.util.utils.ScreenUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.SkuDaoImpl;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.divitem.DivItemDecoration;
import com.zalbenor.business.basic.inputfilter.CashierInputFilter3;
import com.zalbenor.business.basic.model.goods.AttrTypeBean;
import com.zalbenor.business.basic.model.goods.AttrValueBean;
import com.zalbenor.business.basic.model.goods.CodeBean;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.goods.GoodsStockBean;
import com.zalbenor.business.basic.model.goods.GoodsTypeBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.GoodsParams;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.ui.componentUI.depot.DepotTypePopWindow;
import com.zalbenor.business.ui.componentUI.spec.OnBottomSheetListener;
import com.zalbenor.business.ui.componentUI.spec.SpecBottomSheetDialog;
import com.zalbenor.business.ui.componentUI.spec.StockUnitBean;
import com.zalbenor.business.ui.createOrderUI.item.CtClassAdapter;
import com.zalbenor.business.ui.createOrderUI.item.OptionalAdapter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.MoneyUtils;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.zalbenor.business.widget.NumberPickerView;
import com.zalbenor.business.widget.SmartEditText;
import com.zalbenor.business.widget.TabModeView;
import com.luck.picture.lib.utils.GlideEngine;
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
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 用于散销开单退货
public abstract class NBaseClassActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends NBaseScanActivity<V, VM> implements DepotTypePopWindow.CallBack, OnBottomSheetListener {

    /**
     * 开单模式 true == 销售模式 false == 退货模式
     */
    protected ObservableBoolean mIsSell = new ObservableBoolean(true);

    /**
     * 销售 当前销售商品信息
     */
    protected Set<String> shopGoodsIds = new HashSet<>();
    /**
     * Goods list inside the drawer; it is refreshed after every cart change or mode switch so each
     * row can redraw against the now-current cart.
     */
    private OptionalAdapter optionalAdapter;
    /**
     * Position of the goods row whose spec sheet was opened last; onCreateSkuOpGoods refreshes
     * only this row when a subtotal text arrives.
     */
    private int selectOptionalPos = 0;
    private CtClassAdapter ctClassAdapter;
    /**
     * Category filter passed to the goods query; both are set together from the selected tab's
     * ChildBean (parent_id and id) and stay 0 until a tab is chosen.
     */
    private int level1;//一级分类
    private int level2;//2级分类
    /**
     * Paging state for the goods list, with page size 10 set in initParam; getOptionalData
     * converts its current page to a zero-based offset.
     */
    private PageUtil mOptionalPage;
    /**
     * Trimmed text of the search box; null until the first edit, and passed as is to the query.
     */
    private String searchKeyword;
    /**
     * Counter that tags each fresh search; load-more reuses the current value, and any result
     * whose tag no longer matches is dropped so a slow older query cannot overwrite a newer list.
     */
    private int mOptionalQueryId;
    /**
     * Sale cart rows keyed "goodsId_unitProperties"; the same key is built in onCreateSkuOpGoods,
     * onRemoveSkuOpGoods and removeCurrentMap, so a mismatch there leaves stale or duplicate rows.
     */
    private Map<String, OpGoodsEntity> sellMap = new HashMap<>();
    private Map<String, OpGoodsEntity> refundMap = new HashMap<>();
    /**
     * Goods id to the subtotal text reported by the spec sheet, with its label removed; the result
     * maps hold display text only and never enter the totals.
     */
    private Map<Integer, String> sellResultMap = new HashMap<>();
    private Map<Integer, String> refundResultMap = new HashMap<>();

    /**
     * Held so onDestroy can dismiss an open popup; the popup's dismiss listener nulls it.
     */
    private DepotTypePopWindow depotTypePopWindow;

    /****************************************************************************************/
    /**
     * 开单-购物车数据
     */
    protected BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> sellAdapter;// 销售
    private RecyclerView rvSellList;
    private TextView tvSure;
    /**
     * Drawer that holds the goods picker; its open or closed state also decides what the bottom
     * button does.
     */
    private DrawerLayout drawerLayout;
    private RecyclerView rvLevelClass;
    private RecyclerView rvGoodsClass;
    private TabLayout tabHeadLayout;
    private TabModeView tabView;
    private View vBottomLine;
    private TextView tvSubtitle;
    private EditText etContent;
    /**
     * Every dialog shown through this class is added here so onDestroy can dismiss them all.
     */
    private List<Dialog> mAllDialog;
    // 开单-购物车数据
    protected ObservableInt sellTotalQty = new ObservableInt();// 累计销售销售商品数量
    protected ObservableInt sellTotalStock = new ObservableInt();// 累计销售库存数量
    protected ObservableInt sellTotalPrice = new ObservableInt();// 累计销售金额
    /**
     * Sum of list price times quantity, kept beside the discounted total so the two can be
     * compared.
     */
    protected ObservableInt sellTotalOriginAmount = new ObservableInt();
    // 退货-购物车数据
    protected ObservableInt refundTotalQty = new ObservableInt();// 累计退货商品数量
    protected ObservableInt refundTotalStock = new ObservableInt();// 累计退货库存数量
    protected ObservableInt refundTotalPrice = new ObservableInt();// 累计退货金额
    /**
     * Return-side twin of sellTotalOriginAmount.
     */
    protected ObservableInt refundTotalOriginAmount = new ObservableInt();
    protected BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> refundAdapter;// 退货
    private RecyclerView rvRefundList;
    protected Switch swDiscount;
    private TextView tvRemark;
    private View llShowHelp;

    /**
     * Must run before initData: the dialog list and the pager are created here and used by
     * listeners and the first query.
     */
    @Override
    public void initParam() {
        mAllDialog = new ArrayList<>();
        mOptionalPage = new PageUtil();
        mOptionalPage.setPageSize(10);
    }

    @Override
    public void initData() {
        // The order matters: views are looked up first, then adapters are attached, and only then
        // listeners that use both are registered.
        super.initData();
        initBaseView();
        initBaseRvData();
        initBaseListener();
    }

    @SuppressLint("SetTextI18n")
    private void initBaseView() {
        tabView = findViewById(R.id.tabView);
        drawerLayout = findViewById(R.id.drawer_layout);
        tabHeadLayout = findViewById(R.id.tab_head_layout);
        rvLevelClass = findViewById(R.id.rv_level_class);
        rvGoodsClass = findViewById(R.id.rv_goods_class);
        rvSellList = findViewById(R.id.rv_sell_list);
        rvRefundList = findViewById(R.id.rv_refund_list);
        vBottomLine = findViewById(R.id.v_bottom_line);
        llShowHelp = findViewById(R.id.ll_show_help);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        etContent = findViewById(R.id.et_content);
        swDiscount = findViewById(R.id.sw_save_discount);
        tvRemark = findViewById(R.id.tv_remark);
        tvSure = findViewById(R.id.tv_sure);
        // The drawer panel is widened to the full screen width, so the goods picker covers the
        // whole screen while open.
        View left_drawer = findViewById(R.id.left_drawer);
        ViewGroup.LayoutParams linearParams = left_drawer.getLayoutParams(); //取抽屉当前的布局参数
        linearParams.width = ScreenUtils.getScreenWidth();// 抽屉的宽设成屏幕宽度
        left_drawer.setLayoutParams(linearParams); //使设置好的布局参数应用到抽屉上
    }

    private void initBaseRvData() {
        rvLevelClass.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is bound to the tab layout; the tab listener later reads each tab's
        // ChildBean tag to set the category filter.
        rvLevelClass.setAdapter(ctClassAdapter = new CtClassAdapter());
        ctClassAdapter.bindTabLayout(tabHeadLayout);

        rvGoodsClass.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvGoodsClass.addItemDecoration(new DivItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 7, R.color.transparent));
        rvGoodsClass.setAdapter(optionalAdapter = new OptionalAdapter(this));
        // Shows the "no data" text when the goods query returns nothing.
        setEmptyViewContent(optionalAdapter, "暂无数据");

        rvSellList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvSellList.addItemDecoration(new DivItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 4, R.color.transparent));
        // Both carts get their own instance from the same factory so their lists can later be
        // swapped between them.
        rvSellList.setAdapter(sellAdapter = getGoodsAdapter());

        rvRefundList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvRefundList.addItemDecoration(new DivItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 4, R.color.transparent));
        rvRefundList.setAdapter(refundAdapter = getGoodsAdapter());
    }

    private void initBaseListener() {
        // The screen starts in the goods picker; LOCKED_OPEN stops the user from swiping it shut,
        // while closeDrawer calls from the buttons still close it.
        drawerLayout.openDrawer(GravityCompat.START);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // The button label is the state flag the click handler below checks, so the text
                // set here and on close must match that check exactly.
                tvSure.setText("确定");
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Hides the keyboard left by the search box once the picker is gone.
                KeyboardUtils.hideSoftInput(getActivity());
                tvSure.setText("结算");
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        tabHeadLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                GoodsTypeBean.ChildBean childBean = (GoodsTypeBean.ChildBean) tab.getTag();
                // Tabs without a ChildBean tag are ignored; a tagged tab sets both category levels
                // and reloads from the first page.
                if (null != childBean) {
                    level1 = childBean.parent_id;
                    level2 = childBean.id;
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

        ctClassAdapter.initSource();
        // A category click updates the selection at both levels; the goods reload follows from the
        // tab listener, not from here.
        ctClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            ctClassAdapter.updateSelectedStateOptimized(position);
            ctClassAdapter.updateSelectedStateLevel2(position);
        });

        optionalAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load-more fetches the next page under the current query id, so it is discarded if a new
        // search starts meanwhile.
        optionalAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getOptionalData(false);
        });
        optionalAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsListBean.GoodsBean goodsBean = optionalAdapter.getItem(position);
            SpecBottomSheetDialog.newInstance(goodsBean).show(getSupportFragmentManager());
            // Remembered for the sheet's later callback, which refreshes this row's subtotal.
            selectOptionalPos = position;
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchKeyword = editable.toString().trim();
                // Every keystroke starts a new first-page search; the query id keeps only the
                // latest result.
                getOptionalData(true);
            }
        });

        tvSure.setOnClickListener(v -> {
            // While the drawer is open the button only closes it; with the drawer closed the same
            // button settles the order.
            if (ObjectUtils.equals(tvSure.getText().toString().trim(), "确定")) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                baseSettle();
            }
        });

        // The sale tab takes its title from the subclass page text; the return tab is titled with
        // a fixed character.
        tabView.setTitle(getPageText()[0], "退");
        tabView.setCallBack(new TabModeView.TabCallBack() {
            @Override
            public void onSell(Context context, View view) {
                // 切换到销售
                if (mIsSell.get()) return;
                // executeKeyboardRefund toggles the mode, so it is only called when the requested
                // mode differs from the current one.
                executeKeyboardRefund();
            }

            @Override
            public void onRefund(Context context, View view) {
                // 切换到退货
                if (!mIsSell.get()) return;
                executeKeyboardRefund();
            }

            @Override
            public void onSwap(Context context, View view) {
                // 销售和退货交换
                DialogUtils.showSwapDialog(context, getPageText()[1], (dialogInterface, view1) -> {
                    // After the lists swap the mode is also flipped, so the visible list keeps the
                    // same rows under its new role: in sale mode with rows A, after the swap the
                    // return cart holds A and the screen shows the return cart.
                    swapSellOrRefundData();
                    executeKeyboardRefund();
                    dialogInterface.dismiss();
                }).show();
            }
        });

        tvSubtitle.setText(AppHelper.getWarehouseName());
        // 选择仓库或门店
        tvSubtitle.setOnClickListener(v -> {
            // The popup is anchored to the subtitle and receives it and this activity as callback;
            // its reference is cleared on dismiss so onDestroy dismisses only a live popup.
            depotTypePopWindow = new DepotTypePopWindow(getContext(), (TextView) v, this, true);
            depotTypePopWindow.setOnDismissListener(() -> depotTypePopWindow = null);
            depotTypePopWindow.toggleAsDropDown(v);
        });

        swDiscount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            switchDiscount(buttonView, isChecked);
        });

        tvRemark.setOnClickListener(v -> {
            checkShowRemarkDialog();
        });
        findViewById(R.id.v_additional).setOnClickListener(v -> {
            checkShowAdditionDialog();
        });
        findViewById(R.id.tv_menu_draft_box).setOnClickListener(v -> {
            // Drafts can only be opened once a warehouse is selected.
            if (TokenShared.getInstance().getWarehouseBean() != null) {
                openDraft(v);
            } else {
                showMessage("请选择仓库！");
            }
        });
        findViewById(R.id.tv_menu_save_draft).setOnClickListener(
                v -> uploadDraft()
        );
        findViewById(R.id.tv_menu_print).setOnClickListener(v -> {
            // Printing needs a connected Bluetooth printer; otherwise a dialog leading to the
            // device page is shown and tracked for onDestroy.
            if (BtHelper.getInstance().isConnected()) {
                printDraft();
            } else {
                Dialog dialog = DialogUtils.gotoDevicesPage(getContext());
                mAllDialog.add(dialog);
                dialog.show();
            }
        });

        findViewById(R.id.iv_drawer_open).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        findViewById(R.id.iv_drawer_close).setOnClickListener(v -> drawerLayout.closeDrawer(GravityCompat.START));
        // The spacer under the content takes the keyboard's height, keeping inputs above the
        // keyboard; a height of 0 collapses it when the keyboard hides.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            ViewGroup.LayoutParams linearParams = vBottomLine.getLayoutParams();
            linearParams.height = height;
            vBottomLine.setLayoutParams(linearParams);
        });
    }

    /**
     * Builds a cart adapter; each row shows title, item number, spec, unit count, a price editor,
     * a count picker and a delete button, and every edit feeds back into the totals.
     */
    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> getGoodsAdapter() {
        return new BaseQuickAdapter<OpGoodsEntity, BaseViewHolder>(R.layout.item_goods_add) {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            protected void convert(@NonNull BaseViewHolder holder, OpGoodsEntity entity) {
                // A price of -1 is turned into 0 on the entity itself during binding, so later
                // totals also see 0.
                entity.setPrice(entity.getPrice() == -1 ? 0 : entity.getPrice());
                entity.setFavPrice(entity.getFavPrice() == -1 ? 0 : entity.getFavPrice());
                holder.setText(R.id.tv_title, entity.getShort_title());
                holder.setText(R.id.tv_itemno, entity.getItemNo());
                holder.setText(R.id.tv_basket, entity.getAfterPropertiesName());
                // Unit label reads "X", count, unit name, then "=", followed by the row sum.
                holder.setText(R.id.tv_unit, String.format("X%s%s=", entity.getUnit_base_num(), entity.getAfterUnit()));
                // Row sum is the discounted price times the row's total unit count, formatted by
                // MoneyUtils.
                holder.setText(R.id.tv_sum_price, MoneyUtils.mulNumber100(entity.getFavPrice(), entity.getAfterTotalUnitNum()));
                GlideEngine.createGlideEngine().loadCornerImage(getContext(), entity.getPic(), holder.getView(R.id.iv_photo));
                holder.getView(R.id.iv_photo)
                        .setOnClickListener(v -> DialogUtils.createPicShowDialog(getContext(), entity.getPic()).show());
                SmartEditText tv_price = holder.getView(R.id.tv_price);

                // 可以设置多个滤镜
                tv_price.setFilters(new InputFilter[]{
                        new CashierInputFilter3()
                });
                // The hint shows the list price, while the text holds the current discounted
                // price.
                tv_price.setHint(MoneyUtils.div100(entity.getPrice()));
                // The row index is bound into the editor so the listener below can find the
                // current row even after the view is recycled.
                tv_price.bind(getData().indexOf(entity), MoneyUtils.div100(entity.getFavPrice()));
                // Views are recycled, so the listener is attached only once per view, marked by
                // the true tag; it therefore must not use the captured entity and reads the row by
                // bound position instead.
                if (tv_price.getTag() == null || !(boolean) tv_price.getTag()) {
                    tv_price.setOnSmartTextChangedListener((pos, content) -> {
                        UILog.d("onTextChanged=>" + pos + "----" + content + "这个item" + entity);
                        UILog.d("onTextChanged=>直接拿item是不正确的，需要用pos下标拿----" + entity);
                        // A position out of range, such as one left after a row was removed, is
                        // ignored.
                        if (pos >= 0 && pos < getData().size()) {
                            final OpGoodsEntity entity1 = getData().get(pos);
                            int prevFavPrice = entity1.getFavPrice();
                            try {
                                if (!StringUtils.isEmpty(content)) {
                                    // The typed amount is converted by MoneyUtils.mul100 and
                                    // parsed as an int; empty or unparsable input sets the
                                    // discounted price to 0.
                                    entity1.setFavPrice(Integer.parseInt(MoneyUtils.mul100(content, 0)));
                                } else {
                                    entity1.setFavPrice(0);
                                }
                            } catch (NumberFormatException e) {
                                UILog.e("Invalid number format: " + content, e);
                                entity1.setFavPrice(0);
                            }
                            holder.setText(R.id.tv_sum_price, MoneyUtils.mulNumber100(entity1.getFavPrice(), entity1.getAfterTotalUnitNum()));
                            // Passes the old and new price so only the price total is adjusted,
                            // not fully recomputed.
                            onItemAmountChanged(entity1, prevFavPrice, entity1.getFavPrice());
                        }
                    });
                    tv_price.setTag(true);
                }

                // Holds the count from before each edit across listener calls; a lambda needs an
                // effectively final holder, hence AtomicInteger.
                AtomicInteger oldNum = new AtomicInteger(entity.getUnit_base_num());
                NumberPickerView npv_number = holder.getView(R.id.npv_number);
                // Count is limited to 1 through 10000; removal goes through the delete button, not
                // through a count of 0.
                npv_number.setMinDefaultNum(1);
                npv_number.setMaxValue(10000);
                npv_number.setCurrentNum(entity.getUnit_base_num());
                npv_number.setOnInputNumberListener(s -> {
                    entity.setUnit_base_num(Integer.parseInt(s.toString()));
                    holder.setText(R.id.tv_unit,
                            String.format("X%s%s=", entity.getUnit_base_num(), entity.getAfterUnit()));
                    holder.setText(R.id.tv_sum_price,
                            MoneyUtils.mulNumber100(entity.getFavPrice(), entity.getAfterTotalUnitNum()));
                    // Totals move by the difference between old and new counts, then the old value
                    // is advanced so the next edit's delta is right.
                    onItemQuantityChanged(entity, oldNum.get(), entity.getUnit_base_num());
                    oldNum.set(entity.getUnit_base_num());
                    optionalAdapter.notifyDataSetChanged();
                });
                holder.getView(R.id.tv_delete).setOnClickListener(v -> {
                    // Row leaves both the adapter and the map, then totals are rebuilt from
                    // scratch rather than by delta.
                    removeOpGoods(entity);
                    removeCurrentMap(entity);
                    optionalAdapter.notifyDataSetChanged();
                    // 重新计算
                    calcGoods();
                });
            }
        };
    }

    /**
     * With searchEnable true the pager resets, a new query id is issued and the list is replaced;
     * with false the next page is appended and load-more ends once a page comes back short.
     * Example with page size 10: a load-more returning 7 goods calls loadMoreEnd, while 10 calls
     * loadMoreComplete.
     */
    protected void getOptionalData(boolean searchEnable) {
        if (searchEnable) {
            mOptionalPage.indexPage();
        } else {
            mOptionalPage.nextPage();
        }
        int finalPerPage = Integer.parseInt(mOptionalPage.getPageSize());
        // Pager pages are one-based here, so subtracting 1 gives the zero-based page index passed
        // to the DAO.
        int finalPage = mOptionalPage.getIntCurrentPage() - 1;
        final int queryId = searchEnable ? ++mOptionalQueryId : mOptionalQueryId;
        RxJavaUtils.executeAsyncTask(
                new RxAsyncTask<Integer, List<GoodsListBean.GoodsBean>>(finalPage) {
                    @Override
                    public List<GoodsListBean.GoodsBean> doInIOThread(Integer integer) {
                        return GoodsDaoImpl.instance().getGoodsLikeByCategory(
                                level1, level2, searchKeyword, finalPerPage, integer);
                    }

                    @Override
                    public void doInUIThread(List<GoodsListBean.GoodsBean> data) {
                        // A result from an older query id is dropped without touching the list or
                        // the pager.
                        if (queryId != mOptionalQueryId) return;
                        data.forEach(goodsBean -> {
                            for (int i = 0; i < goodsBean.getUnits().size(); i++) {
                                AttrValueBean attrValueBean = goodsBean.getUnits().get(i);
                                // Each unit value gets its own id as unit_id before the goods
                                // reaches the spec sheet.
                                attrValueBean.setUnit_id(attrValueBean.getId());
                            }
                            List<List<AttrValueBean>> specList = new ArrayList<>();
                            specList.add(goodsBean.getUnits());
                            for (AttrTypeBean typeBean : goodsBean.getAttr_type()) {
                                specList.add(typeBean.getAttr());
                            }
                            // Spec dimensions count the unit list plus one per attribute type;
                            // goods with colour and size types get 3.
                            goodsBean.setAttributes_length(specList.size());
                        });
                        if (searchEnable) {
                            optionalAdapter.setNewInstance(data);
                        } else {
                            optionalAdapter.addData(data);
                            if (data.size() < finalPerPage) {
                                optionalAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                optionalAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                        // The page is recorded only for results that were accepted.
                        mOptionalPage.recordCurrentPage();
                    }
                });
    }

    /**
     * 交换销售和退货数据 <br/>
     * 1.列表交换展示 <br/>
     * 2.数据交换 <br/>
     * 3.重新计算总金额
     */
    protected void swapSellOrRefundData() {
        // Swapping exchanges the two adapters' data lists, then the maps, then rebuilds totals, so
        // both views and totals follow the data.
        List<OpGoodsEntity> list1 = sellAdapter.getData();
        List<OpGoodsEntity> list2 = refundAdapter.getData();
        System.out.println("交换前: list1 = " + list1);
        System.out.println("交换前: list2 = " + list2);

        sellAdapter.setNewInstance(list2);
        refundAdapter.setNewInstance(list1);

        swapSellOrRefundMap();
        calcGoods();
    }

    /**
     * 交换map
     */
    protected void swapSellOrRefundMap() {
        // Copies are needed because the sale maps are cleared before being refilled from the
        // return maps; the field objects stay the same, so any holder of these maps sees the swap.
        Map<String, OpGoodsEntity> sellMapCopy = new HashMap<>(sellMap);
        Map<Integer, String> sellResultMapCopy = new HashMap<>(sellResultMap);

        sellMap.clear();
        sellResultMap.clear();
        sellMap.putAll(refundMap);
        sellResultMap.putAll(refundResultMap);

        refundMap.clear();
        refundResultMap.clear();
        refundMap.putAll(sellMapCopy);
        refundResultMap.putAll(sellResultMapCopy);
    }

    /**
     * 清空销售或者退货信息
     *
     * @param sell true==清空销售信息
     */
    protected void clearGoods(boolean sell) {
        // Clears one side's maps, rows and totals in place; the goods list is refreshed since its
        // rows may reflect that cart.
        if (sell) {
            sellMap.clear();
            sellResultMap.clear();
            sellAdapter.getData().clear();
            sellAdapter.notifyDataSetChanged();
            sellTotalQty.set(0);
            sellTotalStock.set(0);
            sellTotalPrice.set(0);
            sellTotalOriginAmount.set(0);
        } else {
            refundMap.clear();
            refundResultMap.clear();
            refundAdapter.getData().clear();
            refundAdapter.notifyDataSetChanged();
            refundTotalQty.set(0);
            refundTotalStock.set(0);
            refundTotalPrice.set(0);
            refundTotalOriginAmount.set(0);
        }
        optionalAdapter.notifyDataSetChanged();
    }

    /**
     * 商品使用默认的会员价
     */
    protected void defaultVipDiscount() {
        // The subclass reprices every row in both carts, then totals are rebuilt; empty carts are
        // skipped.
        List<OpGoodsEntity> list1 = sellAdapter.getData();
        List<OpGoodsEntity> list2 = refundAdapter.getData();
        if (sellAdapter != null && list1.size() > 0) {
            updateItemNoAndFavPrice(list1);
            sellAdapter.notifyDataSetChanged();
        }
        if (refundAdapter != null && list2.size() > 0) {
            updateItemNoAndFavPrice(list2);
            refundAdapter.notifyDataSetChanged();
        }
        // 重新计算
        calcGoods();
    }

    /**
     * Inflates the shared empty layout and sets its text as the adapter's empty view.
     */
    protected void setEmptyViewContent(BaseQuickAdapter adapter, String text) {
        @SuppressLint("InflateParams") View layout = View.inflate(getContext(), R.layout.layout_no_data, null);
        TextView tv = layout.findViewById(R.id.action);
        tv.setText(text);
        adapter.setEmptyView(layout);
    }

    /**
     * eventbus注册
     */
    protected void registerEventBus() {
        // Checked first because EventBus throws when the same subscriber registers twice;
        // subclasses must call this, and onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * eventbus解注册
     */
    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on a background thread; with no goods ids recorded nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void refreshStockEvent(HomeEvent.RefreshStockEvent event) {
        if (shopGoodsIds.size() > 0) {
            // Ids are joined by commas into one request for up to 100 goods; the results overwrite
            // local SKU and goods data, then the goods list reloads from the first page; errors
            // are ignored.
            String ids = String.join(",", shopGoodsIds);
            GoodsParams.Params params = new GoodsParams.Params();
            params.setGoods_id(ids);
            params.setType(1);
            params.setPerpage(100);
            GoodsListBean.getSingleGoods(params, new ResponseObserver<GoodsListBean>(4) {
                @Override
                public void onSuccess(GoodsListBean res) {
                    List<GoodsListBean.GoodsBean> goodsBeans = res.getData();
                    SkuDaoImpl.instance().smartSetSkus(goodsBeans);
                    GoodsDaoImpl.instance().smartSetGoods(goodsBeans);
                    getOptionalData(true);
                }

                @Override
                public void onError(ResponseThrowable ex) {
                }
            });
        }
    }


    /**
     * Runs on the main thread; both carts are copied first and the stock work runs in the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLocalStockEvent(HomeEvent.RefreshLocalStockEvent event) {
        // Per SKU, the sale cart's unit counts are summed as outgoing and the return cart's as
        // incoming; with no rows at all nothing is queried.
        List<OpGoodsEntity> list1 = new ArrayList<>(sellAdapter.getData());
        List<OpGoodsEntity> list2 = new ArrayList<>(refundAdapter.getData());
        Set<Long> gids = new HashSet<>();
        LongSparseArray<Integer> skuTotalUnitNum1 = new LongSparseArray<>();
        LongSparseArray<Integer> skuTotalUnitNum2 = new LongSparseArray<>();
        for (OpGoodsEntity entity1 : list1) {
            // The goods id is turned into a long through its string form to fill the id set for
            // the query.
            gids.add(Long.parseLong(entity1.getGid() + ""));
            skuTotalUnitNum1.put(entity1.getSkuId(), skuTotalUnitNum1.get(entity1.getSkuId(), 0) + entity1.getAfterTotalUnitNum());
        }
        for (OpGoodsEntity entity1 : list2) {
            gids.add(Long.parseLong(entity1.getGid() + ""));
            skuTotalUnitNum2.put(entity1.getSkuId(), skuTotalUnitNum2.get(entity1.getSkuId(), 0) + entity1.getAfterTotalUnitNum());
        }
        if (gids.isEmpty()) return;
        int shopId = AppHelper.getShopId();
        int warehouseId = AppHelper.getWarehouseId();
        // Gross stock for each goods is reduced by outgoing and raised by incoming units per SKU:
        // gross 50, 3 units of SKU A and 2 of SKU B sold, 1 unit of A returned gives 50 - 3 - 2 +
        // 1 = 46.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<Set<Long>, Boolean>(gids) {
            @Override
            public Boolean doInIOThread(Set<Long> ids) {
                List<GoodsListBean.GoodsBean> goodsBeans = GoodsDaoImpl.instance().getGoodsClassByIds(shopId, warehouseId, ids);
                for (GoodsListBean.GoodsBean goodsBean : goodsBeans) {
                    List<GoodsStockBean> stockBeans = goodsBean.getSkuStock();
                    // Goods without SKU stock rows keep their gross stock as stored.
                    if (stockBeans == null || stockBeans.isEmpty()) {
                        continue;
                    }
                    int stock = goodsBean.getGross_stock();
                    for (GoodsStockBean stockBean : stockBeans) {
                        long skuId = stockBean.getSku_id();
                        Integer out = skuTotalUnitNum1.get(skuId);
                        Integer in = skuTotalUnitNum2.get(skuId);
                        if (out != null) {
                            stock -= out;
                        }
                        if (in != null) {
                            stock += in;
                        }
                    }
                    goodsBean.setGross_stock(stock);
                }
                // Writes back and reports a change only if the database returned any goods; the
                // goods list reloads only then.
                if (goodsBeans.size() > 0) {
                    GoodsDaoImpl.instance().smartSetGoods(goodsBeans);
                    return true;
                }
                return false;
            }

            @Override
            public void doInUIThread(Boolean changed) {
                if (changed) {
                    getOptionalData(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears cart maps, dismisses the popup and all tracked dialogs, and unregisters from
        // EventBus before the superclass tears down.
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
        unregisterEventBus();
        super.onDestroy();
    }

    /**
     * 切换销售/退货模式
     */
    protected void executeKeyboardRefund() {
        // Flips the mode, shows only the current cart's list and switches the tab view; the goods
        // list is refreshed to reflect the now-current cart.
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

    /**
     * 默认是销售
     */
    protected void defaultTab() {
        // Zeroes both tab summaries and forces sale mode; in sale mode nothing is toggled.
        tabView.setSellSource(0, 0, 0, true);
        tabView.setRefundSource(0, 0, 0, true);
        if (!mIsSell.get()) executeKeyboardRefund();
    }

    @Override
    protected void onBeforeFinish(View view) {
        // The page's back action goes through the same leave check as the back key.
        checkGoods();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false without calling the superclass; for back, checkGoods alone
        // decides whether to finish or ask first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkGoods();
        }
        return false;
    }

    protected void checkGoods() {
        List<OpGoodsEntity> list1 = sellAdapter.getData();
        List<OpGoodsEntity> list2 = refundAdapter.getData();
        // Both carts empty: the page finishes at once; otherwise leaving needs confirmation, and
        // the subclass's exitPage handles the rest.
        if (list1.size() == 0 && list2.size() == 0) {
            finish();
        } else {
            Dialog dialog = DialogUtils.createPublicDialog(getContext(), "离开页面将清除开单页面数据，确定吗？", (dialogInterface, view) -> {
                dialogInterface.dismiss();
                exitPage();
            });
            mAllDialog.add(dialog);
            dialog.show();
        }
    }

    @Override
    public Map<String, OpGoodsEntity> getCurrentOpGoodsMap() {
        // Sale map in sale mode, return map otherwise; anything reading it after a mode switch
        // sees the other cart.
        return mIsSell.get() ? sellMap : refundMap;
    }

    @Override
    public Map<Integer, String> getCurrentResultMap() {
        return mIsSell.get() ? sellResultMap : refundResultMap;
    }

    @Override
    public void onRemoveSkuOpGoods(GoodsListBean.GoodsBean goodsBean, String unit_properties) {
        // Key must match the one built when the row was created; if no row exists the call does
        // nothing.
        String mapKey = String.format("%s_%s", goodsBean.getId(), unit_properties);
        OpGoodsEntity entity = getCurrentOpGoodsMap().get(mapKey);
        if (entity != null) {
            removeOpGoods(entity);
            removeCurrentMap(entity);
            optionalAdapter.notifyDataSetChanged();
            // 重新计算
            calcGoods();
        }
    }

    @Override
    public void onCreateSkuOpGoods(GoodsListBean.GoodsBean goodsBean, LinkedHashMap<String, StockUnitBean> allUnitMap,
                                   String[] specNames, String unitSpec) {
        // Without goods or its SKU stock list no row can be built, so the call is ignored.
        if (goodsBean == null || goodsBean.getSkuStock() == null) {
            return;
        }
        Map<String, OpGoodsEntity> targetMap = mIsSell.get() ? sellMap : refundMap;
        Map<Integer, String> resultMap = mIsSell.get() ? sellResultMap : refundResultMap;

        Map<String, GoodsStockBean> skuStockMap = new HashMap<>();
        for (GoodsStockBean skuStock : goodsBean.getSkuStock()) {
            // SKUs are indexed by their properties_name with the first occurrence of their
            // properties text removed; unit entries are matched against this key below.
            String key = skuStock.getProperties_name().replaceFirst(Pattern.quote(skuStock.getProperties()), "");
            skuStockMap.put(key, skuStock);
        }

        List<OpGoodsEntity> simpleGoodsList = null;
        for (StockUnitBean unitBean : allUnitMap.values()) {
            if (unitBean == null) continue;
            String unit_properties = unitBean.getUnit_properties();
            // Only entries whose unit_properties contain ":" are handled; a count of 0 or less
            // removes that row instead of creating it.
            if (unit_properties != null && unit_properties.contains(":")) {
                if (unitBean.getUnit_base_num() <= 0) {
                    onRemoveSkuOpGoods(goodsBean, unit_properties);
                    continue;
                }
                String[] split = unit_properties.split(":");
                // The first ":"-separated segment is removed: "box:red:L" gives ":red:L", which
                // must equal a SKU key above or the entry is skipped.
                String properties_name = unit_properties.replaceFirst(Pattern.quote(split[0]), "");
                GoodsStockBean goodsStockBean = skuStockMap.get(properties_name);
                if (goodsStockBean == null) continue;
                String mapKey = String.format("%s_%s", goodsBean.getId(), unit_properties);
                OpGoodsEntity entity = targetMap.get(mapKey);
                // An existing row only gets its new count; its prices and other fields stay as
                // they were.
                if (entity != null) {
                    entity.setUnit_base_num(unitBean.getUnit_base_num());
                } else {
                    OpGoodsEntity itemGoods = new OpGoodsEntity();
                    itemGoods.setGid(goodsBean.getId());
                    itemGoods.setItemNo(goodsBean.getItem_no());
                    itemGoods.setShort_title(goodsBean.getShort_title());
                    itemGoods.setMin_sale_num(goodsBean.getMin_sale_num());
                    itemGoods.setPic(goodsBean.getPic_url_less());

                    itemGoods.setSkuId(goodsStockBean.getSku_id());
                    itemGoods.setPrice(goodsStockBean.getPrice());
                    // A new row starts with its discounted price equal to the SKU list price;
                    // updateItemNoAndFavPrice may change it below.
                    itemGoods.setFavPrice(goodsStockBean.getPrice());
                    itemGoods.setProperties_name(goodsStockBean.getProperties_name());

                    itemGoods.setUnit_properties(unit_properties);
                    itemGoods.setUnit_id(unitBean.getUnit_id());
                    itemGoods.setUnit_num(unitBean.getUnit_num());
                    itemGoods.setUnit_base_num(unitBean.getUnit_base_num());
                    itemGoods.setUnit_name(unitBean.getUnit_name());
                    itemGoods.setSub_unit_num(unitBean.getSub_unit_num());
                    itemGoods.setSub_unit_name(unitBean.getSub_unit_name());

                    itemGoods.setSss(specNames);
                    if (simpleGoodsList == null) simpleGoodsList = new ArrayList<>();
                    simpleGoodsList.add(itemGoods);
                    targetMap.put(mapKey, itemGoods);
                }
            }
        }
        // The subtotal text is stored with its label removed and only the tapped goods row is
        // redrawn.
        if (!TextUtils.isEmpty(unitSpec)) {
            resultMap.put(goodsBean.getId(), unitSpec.replace("小计：", ""));
            optionalAdapter.notifyItemChanged(selectOptionalPos);
        }
        // The list is null when no new row was created, so the subclass hook must accept null.
        updateItemNoAndFavPrice(simpleGoodsList);
        updateAdapter(simpleGoodsList);
        // 重新计算
        calcGoods();
    }

    private void updateAdapter(List<OpGoodsEntity> list) {
        BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> targetAdapter = mIsSell.get() ? sellAdapter : refundAdapter;
        if (list != null && !list.isEmpty()) {
            // New rows go to the top of the current cart; the adapter is refreshed even with no
            // new rows so updated counts show.
            targetAdapter.addData(0, list);
        }
        targetAdapter.notifyDataSetChanged();
    }

    private void removeOpGoods(OpGoodsEntity entity) {
        BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> targetAdapter = mIsSell.get() ? sellAdapter : refundAdapter;
        targetAdapter.remove(entity);
    }

    private void removeCurrentMap(OpGoodsEntity entity) {
        // Key built from gid and unit_properties, matching the key used when the row was added.
        String mapKey = String.format("%s_%s", entity.getGid(), entity.getUnit_properties());
        getCurrentOpGoodsMap().remove(mapKey);
    }

    /**
     * 商品内部发生amount价格变化时响应
     *
     * @param entity 更新数据源
     * @param oldVal 原价格
     * @param newVal 新价格
     */
    protected void onItemAmountChanged(OpGoodsEntity entity, int oldVal, int newVal) {
        // Only the discounted total moves: price 1200 to 1000 with 6 total units gives -1200; list
        // price total and counts stay unchanged.
        int changeFavPriceStock = (newVal - oldVal) * entity.getAfterTotalUnitNum();
        if (mIsSell.get()) {// 销售
            sellTotalPrice.set(sellTotalPrice.get() + changeFavPriceStock);
            tabView.setSellSource(sellTotalStock.get(), sellTotalQty.get(), sellTotalPrice.get(), true);
        } else {// 退货
            refundTotalPrice.set(refundTotalPrice.get() + changeFavPriceStock);
            tabView.setRefundSource(refundTotalStock.get(), refundTotalQty.get(), refundTotalPrice.get(), true);
        }
    }

    /**
     * 商品内部发生数量变化时响应
     *
     * @param entity 更新的数据源
     * @param oldVal 原数量
     * @param newVal 新数量
     */
    protected void onItemQuantityChanged(OpGoodsEntity entity, int oldVal, int newVal) {
        // Count delta is scaled by units per count: 2 to 5 with 12 units each adds 36 units, and
        // at a discounted price of 100 adds 3600 to the price total.
        int changeNumStock = (newVal - oldVal) * entity.getAfterUnitNum();
        int changeFavPriceStock = changeNumStock * entity.getFavPrice();
        int changePriceStock = changeNumStock * entity.getPrice();
        if (mIsSell.get()) {
            sellTotalQty.set(sellTotalQty.get() + changeNumStock);// 累计销售销售商品数量
            sellTotalStock.set(sellTotalStock.get() + changeNumStock);// 累计销售库存数量
            sellTotalPrice.set(sellTotalPrice.get() + changeFavPriceStock);// 累计销售金额
            sellTotalOriginAmount.set(sellTotalOriginAmount.get() + changePriceStock);
            tabView.setSellSource(sellTotalStock.get(), sellTotalQty.get(), sellTotalPrice.get(), true);
        } else {
            refundTotalQty.set(refundTotalQty.get() + changeNumStock);// 累计退货商品数量
            refundTotalStock.set(refundTotalStock.get() + changeNumStock);// 累计退货库存数量
            refundTotalPrice.set(refundTotalPrice.get() + changeFavPriceStock);// 累计退货金额
            refundTotalOriginAmount.set(refundTotalOriginAmount.get() + changePriceStock);
            tabView.setRefundSource(refundTotalStock.get(), refundTotalQty.get(), refundTotalPrice.get(), true);
        }
    }

    /**
     * 计算结算后的总金额
     */
    protected void calcGoods() {
        // Both sides are zeroed and rebuilt from the adapter rows, so this is the way to bring
        // totals back in line after any bulk change.
        sellTotalQty.set(0);
        sellTotalStock.set(0);
        sellTotalPrice.set(0);
        sellTotalOriginAmount.set(0);

        refundTotalQty.set(0);
        refundTotalStock.set(0);
        refundTotalPrice.set(0);
        refundTotalOriginAmount.set(0);
        for (OpGoodsEntity entity : sellAdapter.getData()) {
            // Rows with a count of 0 or less add nothing; quantity and stock totals come out the
            // same, count times units per count.
            if (entity.getUnit_base_num() > 0) {
                int totalUnitNum = entity.getAfterUnitNum();
                sellTotalQty.set(sellTotalQty.get() + entity.getUnit_base_num() * totalUnitNum);
                sellTotalStock.set(sellTotalStock.get() + entity.getUnit_base_num() * totalUnitNum);
                sellTotalPrice.set(sellTotalPrice.get() + entity.getFavPrice() * entity.getUnit_base_num() * totalUnitNum);
                sellTotalOriginAmount.set(sellTotalOriginAmount.get() + entity.getPrice() * entity.getUnit_base_num() * totalUnitNum);
            }
        }
        for (OpGoodsEntity entity : refundAdapter.getData()) {
            if (entity.getUnit_base_num() > 0) {
                int totalUnitNum = entity.getAfterUnitNum();
                refundTotalQty.set(refundTotalQty.get() + entity.getUnit_base_num() * totalUnitNum);
                refundTotalStock.set(refundTotalStock.get() + entity.getUnit_base_num() * totalUnitNum);
                refundTotalPrice.set(refundTotalPrice.get() + entity.getFavPrice() * entity.getUnit_base_num() * totalUnitNum);
                refundTotalOriginAmount.set(refundTotalOriginAmount.get() + entity.getPrice() * entity.getUnit_base_num() * totalUnitNum);
            }
        }
        tabView.setSellSource(sellTotalStock.get(), sellTotalQty.get(), sellTotalPrice.get(), true);
        tabView.setRefundSource(refundTotalStock.get(), refundTotalQty.get(), refundTotalPrice.get(), true);
        // The help panel shows only while both carts hold no quantity.
        llShowHelp.setVisibility(sellTotalQty.get() > 0 || refundTotalQty.get() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Rebuilds both cart maps from the adapter rows and clears the subtotal maps; needed whenever
     * rows are set without going through onCreateSkuOpGoods, or the sheet won't find existing
     * rows.
     */
    protected void calcMap() {
        if (sellAdapter != null) {
            sellMap.clear();
            sellResultMap.clear();
            for (OpGoodsEntity bean : sellAdapter.getData()) {
                // Key part is unit name, ":", then property names with "/" turned into ":": unit
                // "box" and "red/L" on goods 17 give key "17_box:red:L"; rows sharing a key keep
                // only the last.
                String repeatUnit = String.format("%s:%s", bean.getAfterUnit(), bean.getAfterPropertiesName().replace("/", ":"));
                String mapKey = String.format("%s_%s", bean.getGid(), repeatUnit);
                sellMap.put(mapKey, bean);
            }
        }
        if (refundAdapter != null) {
            refundMap.clear();
            refundResultMap.clear();
            for (OpGoodsEntity bean : refundAdapter.getData()) {
                String repeatUnit = String.format("%s:%s", bean.getAfterUnit(), bean.getAfterPropertiesName().replace("/", ":"));
                String mapKey = String.format("%s_%s", bean.getGid(), repeatUnit);
                refundMap.put(mapKey, bean);
            }
        }
        optionalAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the bottom button when the drawer is closed.
     */
    protected abstract void baseSettle();

    protected abstract void checkShowAdditionDialog();

    protected abstract void checkShowRemarkDialog();

    protected abstract void exitPage();

    /**
     * Index 0 titles the sale tab and index 1 is the swap confirmation text, so at least two
     * entries are needed.
     */
    protected abstract String[] getPageText();

    protected abstract void handleDraftResult();

    /**
     * Called only when a warehouse is selected.
     */
    protected abstract void openDraft(View v);

    /**
     * Called only when the Bluetooth printer is connected.
     */
    protected abstract void printDraft();

    /**
     * Called on every change of the discount switch.
     */
    protected abstract void switchDiscount(CompoundButton buttonView, boolean isChecked);

    /**
     * Reprices rows in place; it may be given null from onCreateSkuOpGoods.
     */
    protected abstract void updateItemNoAndFavPrice(List<OpGoodsEntity> opGoodsEntities);

    protected abstract void uploadDraft();

    /**
     * Scan results are ignored here; subclasses that scan must override this.
     */
    @Override
    public void onScanResult(List<CodeBean> codes, Set<Long> goodsIDs, Set<Long> skuIDs, Set<Long> barCodes, int contentType, int barCodeLength) {

    }

}
