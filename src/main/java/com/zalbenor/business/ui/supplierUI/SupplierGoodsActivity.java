/*
 * Shows the goods taken from one supplier, with summed sale and return totals, filtered by record
 * type, date range, warehouse and item number. Every filter control writes into one shared query
 * object and then calls getTransaction(true), which requests page one again; scrolling to the list
 * end calls getTransaction(false) to append the next page. The warehouse list is fetched once at
 * start, and the warehouses marked with view power become tabs whose selection sets the warehouse
 * filter. The supplier record read from the launching intent supplies the request id and the start
 * date of the "all" range.
 */
package com.zalbenor.business.ui.supplierUI;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.listener.OnSelectDateListenerAdapter;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.model.supplier.SupplierStatusListBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.TimeUtils;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivitySupplierGoodsBinding;
import com.tellelin.lib.widget.CustomPickerDialog;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Screen that lists goods taken from one supplier, filtered by date range, warehouse and item
 * number.
 */
public class SupplierGoodsActivity extends NBaseDataActivity<ActivitySupplierGoodsBinding> {

    /**
     * Also owns the load-more state: getLoadMoreModule() is used here to end, complete or fail
     * paging.
     */
    private SupplierGoodsAdapter mAdapter;
    /**
     * Page cursor shared by refresh and load-more; its current page and size are copied into
     * mParams before each request.
     */
    private PageUtil mPage;
    /**
     * Single filter state sent with every request: sort, start and end time, warehouse id, item
     * number, page and page size. Each control changes one field and keeps the rest.
     */
    private CustomerParams.Statistic mParams;
    /**
     * Read from the intent extra "supplier"; its id goes into every goods request and the item
     * click, and its created_at date starts the "all" range.
     */
    private SupplierListBean.SupplierBean mSupplierBean;
    /**
     * Created on the first custom-range click and reused after that, so only one date listener is
     * ever attached.
     */
    private CustomPickerDialog mDatePickerDialog;
    /**
     * Warehouses from the server with id 0 removed; loadTitleTab builds tabs from it.
     */
    private List<ShopWarehouseBean> depotList = new ArrayList<>();

    @Override
    protected ActivitySupplierGoodsBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySupplierGoodsBinding.inflate(inflater);
    }

    @Override
    protected void initParam() {
        mSupplierBean = getIntent().getParcelableExtra("supplier");
        mParams = new CustomerParams.Statistic();
        // Sort 1 matches the replenish label, which is the one shown as selected before any click.
        mParams.setSort(1);
        mPage = new PageUtil();
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("拿货记录");

        mAdapter = new SupplierGoodsAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Reaching the list end asks for the next page and appends it, keeping every current
        // filter.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getTransaction(false));
        mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvGoods.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvGoods.setAdapter(mAdapter);

        // Asynchronous; when it succeeds, loadTitleTab selects the first viewable warehouse and
        // starts another refresh.
        getDepotNameList();
    }

    @Override
    protected void initViewObservable() {
        // The two labels act as a toggle: the tapped one turns orange, the other grey, and sort
        // becomes 1 or 3 before the list reloads from page one.
        mBinding.tvReplenishDesc.setOnClickListener(v -> {
            mBinding.tvReplenishDesc.setTextColor(getContext().getResources().getColor(R.color.orange2));
            mBinding.tvReturnDesc.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            mParams.setSort(1);
            getTransaction(true);
        });
        mBinding.tvReturnDesc.setOnClickListener(v -> {
            mBinding.tvReplenishDesc.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            mBinding.tvReturnDesc.setTextColor(getContext().getResources().getColor(R.color.orange2));
            mParams.setSort(3);
            getTransaction(true);
        });

        // 日期切换
        mBinding.tvAll.setOnClickListener(v -> {
            // Every date button first resets all six buttons to the unselected style, then
            // highlights only itself, so exactly one looks active.
            resetTimeStyle();
            mBinding.tvAll.setBackgroundResource(R.drawable.draw_btn_theme_left);
            mBinding.tvAll.setTextColor(AppConfig.getResColor(R.color.white));
            toAllDayData();
        });
        mBinding.tvToday.setOnClickListener(v -> {
            resetTimeStyle();
            mBinding.tvToday.setBackgroundResource(R.drawable.draw_btn_theme_center);
            mBinding.tvToday.setTextColor(AppConfig.getResColor(R.color.white));
            toDayData();
        });
        mBinding.tvYesterDay.setOnClickListener(v -> {
            resetTimeStyle();
            mBinding.tvYesterDay.setBackgroundResource(R.drawable.draw_btn_theme_center);
            mBinding.tvYesterDay.setTextColor(AppConfig.getResColor(R.color.white));
            yesterDayData();
        });
        mBinding.tvSevenDay.setOnClickListener(v -> {
            resetTimeStyle();
            mBinding.tvSevenDay.setBackgroundResource(R.drawable.draw_btn_theme_center);
            mBinding.tvSevenDay.setTextColor(AppConfig.getResColor(R.color.white));
            sevenDayData();
        });
        mBinding.tvThirtyDay.setOnClickListener(v -> {
            resetTimeStyle();
            mBinding.tvThirtyDay.setBackgroundResource(R.drawable.draw_btn_theme_center);
            mBinding.tvThirtyDay.setTextColor(AppConfig.getResColor(R.color.white));
            thirtyDayData();
        });
        mBinding.tvCustomDay.setOnClickListener(v -> {
            resetTimeStyle();
            mBinding.tvCustomDay.setBackgroundResource(R.drawable.draw_btn_theme_right);
            mBinding.tvCustomDay.setTextColor(AppConfig.getResColor(R.color.white));
            // The picker opens at once, but the range is applied only when the user confirms a
            // date pair in onSelectDate.
            if (mDatePickerDialog == null) {
                mDatePickerDialog = new CustomPickerDialog(getContext());
                mDatePickerDialog.setDatePickerListener(new OnSelectDateListenerAdapter() {
                    @Override
                    public void onSelectDate(Date startDate, Date endDate) {
                        customDayData(startDate, endDate);
                    }
                });
            }

            mDatePickerDialog.defShow();
        });
        // Runs after the listeners are attached, so the "all" range is highlighted and the first
        // goods request is sent when the screen opens.
        mBinding.tvAll.performClick();

        //搜索
        mBinding.etInputItemNo.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String temp = v.getText().toString().trim();
                setItemNoData(temp);
            }
            // Returning false lets the editor carry on with its default handling after the search.
            return false;
        });
        // Clearing also sends an empty item number and reloads from page one, so the list does not
        // keep the old item filter.
        mBinding.ivClearItemNo.setOnClickListener(v -> {
            mBinding.etInputItemNo.setText("");
            setItemNoData("");
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Detail opens only when AppHelper.isMultiType() is false; it gets the current
            // warehouse and time range, so it shows the same filter as this list.
            if (!AppHelper.isMultiType()) {
                SupplierGoodsDetailActivity.start(getContext(), mAdapter.getItem(position).getShops_goods_id(),
                        mSupplierBean.getId(), mParams.getWarehouseId(), mParams.getStarttime(), mParams.getEndtime());
            }
        });
    }

    /**
     * Range from the supplier's creation day at 00:00:00 to today at 23:59:59; the caption is
     * cleared because no range is shown for "all".
     */
    public void toAllDayData() {
        Date date = new Date(System.currentTimeMillis());
        String endTime = String.format("%s 23:59:59", TimeUtils.date2String(date, AppHelper.POLE));//结束时间
        // Depends on mSupplierBean, so the supplier extra has to be present before this click
        // runs.
        String startTime = String.format("%s 00:00:00", AppHelper.stringW3cString(mSupplierBean.getCreated_at(), AppHelper.POLE));//开始时间
        mBinding.tvTipTime.setText(""); // 隐藏时间
        mParams.setEndtime(endTime);
        mParams.setStarttime(startTime);
        getTransaction(true);
    }

    private void toDayData() {
        Date date = new Date(System.currentTimeMillis());
        String endTime = String.format("%s 23:59:59", TimeUtils.date2String(date, AppHelper.POLE));
        String startTime = String.format("%s 00:00:00", TimeUtils.date2String(date, AppHelper.POLE));
        mBinding.tvTipTime.setText(AppHelper.POINT.format(date) + " - " + AppHelper.POINT.format(date));
        mParams.setEndtime(endTime);
        mParams.setStarttime(startTime);
        getTransaction(true);
    }

    private void yesterDayData() {
        // Steps back 24 hours from now; both bounds then use that same day, e.g. 00:00:00 to
        // 23:59:59 of the previous date.
        Date date = new Date(System.currentTimeMillis() - 86400000); // 24 * 3600 * 1000
        String endTime = String.format("%s 23:59:59", TimeUtils.date2String(date, AppHelper.POLE));
        String startTime = String.format("%s 00:00:00", TimeUtils.date2String(date, AppHelper.POLE));
        mBinding.tvTipTime.setText(AppHelper.POINT.format(date) + " - " + AppHelper.POINT.format(date));
        mParams.setEndtime(endTime);
        mParams.setStarttime(startTime);
        getTransaction(true);
    }

    /**
     * The end is today at 23:59:59; the offset is subtracted from that moment, and only the date
     * part of the result is kept as the start day at 00:00:00.
     */
    private void sevenDayData() {
        Date date = new Date(System.currentTimeMillis());
        String endTime = String.format("%s 23:59:59", TimeUtils.date2String(date, AppHelper.POLE));
        // Built from the formatted endTime string, not from now, so the start day depends only on
        // today's date and not on the current hour.
        Date date2 = new Date(TimeUtils.string2Millis(endTime) - 604700000L);
        String startTime = String.format("%s 00:00:00", TimeUtils.date2String(date2, AppHelper.POLE));
        mBinding.tvTipTime.setText(AppHelper.POINT.format(date2) + " - " + AppHelper.POINT.format(date));
        mParams.setEndtime(endTime);
        mParams.setStarttime(startTime);
        getTransaction(true);
    }

    private void thirtyDayData() {
        Date date = new Date(System.currentTimeMillis());
        String endTime = String.format("%s 23:59:59", TimeUtils.date2String(date, AppHelper.POLE));
        // Same method as the seven-day range with a larger offset; the caption shows the computed
        // start date through today.
        Date date2 = new Date(TimeUtils.string2Millis(endTime) - 2591900000L);
        String startTime = String.format("%s 00:00:00", TimeUtils.date2String(date2, AppHelper.POLE));
        mBinding.tvTipTime.setText(AppHelper.POINT.format(date2) + " - " + AppHelper.POINT.format(date));
        mParams.setEndtime(endTime);
        mParams.setStarttime(startTime);
        getTransaction(true);
    }

    /**
     * Widens the chosen dates to whole days: the start day from 00:00:00 and the end day to
     * 23:59:59.
     */
    private void customDayData(Date startDate, Date endDate) {
        String endTime = String.format("%s 23:59:59", TimeUtils.date2String(endDate, AppHelper.POLE));
        String startTime = String.format("%s 00:00:00", TimeUtils.date2String(startDate, AppHelper.POLE));
        mBinding.tvTipTime.setText(AppHelper.POINT.format(startDate) + " - " + AppHelper.POINT.format(endDate));
        mParams.setEndtime(endTime);
        mParams.setStarttime(startTime);
        getTransaction(true);
    }

    private void getDepotNameList() {
        // The loading dialog is shown while the warehouse list is fetched.
        ShopBean.getDepotName(new ResponseFlowable<List<ShopWarehouseBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<ShopWarehouseBean> data) {
                if (depotList != null) {
                    depotList.clear();
                }
                // Only ids other than 0 are kept, so a list holding nothing but id 0 counts as
                // empty and leads to the no-permission message.
                for (ShopWarehouseBean bean : data) {
                    // 过滤掉id=0的仓库信息
                    if (bean.getId() != 0) {
                        depotList.add(bean);
                    }
                }
                if (Objects.nonNull(depotList) && depotList.size() > 0) {
                    // A non-empty list does not always give tabs; loadTitleTab still skips
                    // warehouses without view power.
                    loadTitleTab();
                } else {
                    showMessage("该账号没有权限查看库存");
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }


    /**
     * isRefresh true goes back to the first page with a loading dialog and replaces the list;
     * false moves to the next page without a dialog and appends.
     */
    private void getTransaction(final boolean isRefresh) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        mParams.setPage(mPage.getIntCurrentPage());
        mParams.setPerpage(mPage.getIntPageSize());

        // Only the refresh request shows a loading dialog; load-more relies on the list's own
        // footer view.
        SupplierStatusListBean.getGoodsSupplier(mSupplierBean.getId(), mParams, new ResponseFlowable<SupplierStatusListBean>(isRefresh ? loadingDialog() : null) {
            @Override
            public void onSuccess(SupplierStatusListBean data) {
                List<SupplierStatusListBean.GoodsStatisticBean> data1 = data.getData();
                if (isRefresh) {
                    mAdapter.setNewInstance(data1);
                } else {
                    mAdapter.addData(data1);
                    // A short page means the server has no more rows: with a page size of 20, a
                    // reply of 7 rows ends paging, while 20 rows leaves it open.
                    if (data1.size() < mParams.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }

                // The totals and return rate come from each reply's summary fields, so they follow
                // the current filters on every page request.
                String returnRate = AppHelper.getReturnRate(data.getReturn_nums(), data.getSale_nums());
                showSaleGoodsTotal(data.getSale_goods(), data.getSale_nums());
                showReturnGoodsTotal(data.getReturn_goods(), data.getReturn_nums(), returnRate);
                // The page is recorded only after success; on error rollBackPage is called, so a
                // failed next page does not move the cursor forward.
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
                mPage.rollBackPage();
                if (!isRefresh) {
                    // Only load-more has a footer to mark as failed; a failed refresh just shows
                    // the message.
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }


    /**
     * goodsNumber is the style count and number is the piece count; in multi type only the piece
     * count is shown.
     */
    private void showSaleGoodsTotal(double goodsNumber, double number) {
        String htmlString;
        if (AppHelper.isMultiType()) {
            htmlString = "总销售：<font color='#ff5400'>" + AppHelper.formatQty(number) + "</font>";
        } else {
            htmlString = "总销售：<font color='#ff5400'>" + AppHelper.formatQty(goodsNumber) + "</font>款" +
                    "<font color='#ff5400'>" + AppHelper.formatQty(number) + "</font>件";
        }
        // Html.fromHtml turns the font tags into colored spans, e.g. "总销售：3款12件" with both numbers
        // in orange.
        mBinding.tvSaleGoodsTotal.setText(Html.fromHtml(htmlString));
    }

    /**
     * Same layout as the sale total in blue, with the return rate from getTransaction added in
     * full-width brackets.
     */
    private void showReturnGoodsTotal(double goodsNumber, double number, String returnRate) {
        String htmlString;
        if (AppHelper.isMultiType()) {
            htmlString = "总退货：<font color='#5F97F1'>" + AppHelper.formatQty(number) + "</font>（" + returnRate + "）";
        } else {
            htmlString = "总退货：<font color='#5F97F1'>" + AppHelper.formatQty(goodsNumber) + "</font>款" +
                    "<font color='#5F97F1'>" + AppHelper.formatQty(number) + "</font>件" +
                    "（" + returnRate + "）";
        }
        mBinding.tvReturnGoodsTotal.setText(Html.fromHtml(htmlString));
    }

    /**
     * The end buttons use left and right drawables and the middle ones center drawables, so the
     * group keeps its rounded outer corners.
     */
    private void resetTimeStyle() {
        mBinding.tvAll.setBackgroundResource(R.drawable.draw_btn_white_left_2);
        mBinding.tvToday.setBackgroundResource(R.drawable.draw_btn_white_center_2);
        mBinding.tvYesterDay.setBackgroundResource(R.drawable.draw_btn_white_center_2);
        mBinding.tvSevenDay.setBackgroundResource(R.drawable.draw_btn_white_center_2);
        mBinding.tvThirtyDay.setBackgroundResource(R.drawable.draw_btn_white_center_2);
        mBinding.tvCustomDay.setBackgroundResource(R.drawable.draw_btn_white_right_2);

        mBinding.tvAll.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tvToday.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tvYesterDay.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tvSevenDay.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tvThirtyDay.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tvCustomDay.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
    }

    /**
     * Only warehouses whose power list contains 1 get a tab, and each tab's tag holds its
     * warehouse bean for later lookup.
     */
    private void loadTitleTab() {
        for (ShopWarehouseBean bean : depotList) {
            // 有查看权限的仓库信息
            if (bean.getPower().contains(1)) {
                mBinding.tab.addTab(mBinding.tab.newTab().setText(bean.getName()).setTag(bean));
            }
        }
        if (mBinding.tab.getTabCount() > 0) {
            // Applies the first tab's warehouse directly. The listener is attached afterwards,
            // so the automatic selection of the first added tab does not fire a second request.
            setDepot((ShopWarehouseBean) mBinding.tab.getTabAt(0).getTag());
        }
        mBinding.tab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ShopWarehouseBean tag = (ShopWarehouseBean) tab.getTag();
                // Tabs without a bean tag are ignored, so no request is sent without a warehouse
                // id.
                if (tag != null) {
                    setDepot(tag);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 输入货号回调
     */
    void setItemNoData(String s) {
        // The value is sent as typed after trimming; an empty string is sent as is.
        mParams.setItem_no(s);
        getTransaction(true);
    }

    /**
     * 选择仓库回调
     */
    public void setDepot(ShopWarehouseBean depot) {
        // Only the warehouse id changes; the sort, dates and item number stay, and the list
        // reloads from page one.
        mParams.setWarehouseId(depot.getId());
        getTransaction(true);
    }

}
