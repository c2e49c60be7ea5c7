/*
 * Shows a single-item section of a vlayout DelegateAdapter list that fills in sales statistics and
 * three grids of function entries from a HomeIndexBean. Callers push data through refreshTop and
 * refreshContent, which store the bean and call notifyDataSetChanged. onBindViewHolder then writes
 * the statistics and hands the xskd, cygn and qbgn lists to three shared BaseQuickAdapter grids.
 * Tapping an entry goes through pageRoute: it blocks listed names in offline mode, opens the
 * entry's H5 url when present, and otherwise starts a native activity chosen by the entry name.
 * Badge counts reach entries by setting FunBean counts; a stock count passed to bindStockBadge is
 * applied only when refreshContent next runs.
 */
package com.zalbenor.business.ui.mainUI;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.model.HomeIndexBean;
import com.frame.core.util.utils.ActivityUtils;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.createOrderUI.halfPage.SkuHalfActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuTypeActivity;
import com.zalbenor.business.ui.createOrderUI.spuPage.SpuActivity;
import com.zalbenor.business.ui.customerUI.CustomerListActivity;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity;
import com.zalbenor.business.ui.devicesUI.BtDeviceActivity;
import com.zalbenor.business.ui.labelUI.LabelSkuActivity;
import com.zalbenor.business.ui.replenishUI.RepSkuActivity;
import com.zalbenor.business.ui.replenishUI.RepTypeActivity;
import com.zalbenor.business.ui.stockUI.StockTotalActivity;
import com.zalbenor.business.ui.supplierUI.SupplierActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.luck.picture.lib.utils.GlideEngine;
import com.tellelin.lib.activity.exportPage.ExportCenterActivity;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Objects;

/**
 * Always reports exactly one item, so the whole screen section is one holder laid out by a
 * SingleLayoutHelper.
 */
public class WorkAdapterNew extends DelegateAdapter.Adapter<RecyclerViewHolder> {
    /**
     * Null until refreshTop runs; while null, the statistics block is hidden on bind.
     */
    private HomeIndexBean.Top mTopData;
    private HomeIndexBean.Content mContentData;
    private BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder> mXskdAdapter;
    private BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder> mCygnAdapter;
    private BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder> mQbgnAdapter;
    /**
     * Item view of the most recently bound entry whose new_feature_reminder is 1; stays null until
     * such an entry is bound.
     */
    private View onlineFunItemView;

    /**
     * Id of that same entry; 0 until one is bound.
     */
    private int homeId;
    /**
     * Stock warning count held until refreshContent copies it into the "库存管理" entries.
     */
    private int mWarnCount;

    /**
     * Passes attachToRoot false so the RecyclerView, not the inflater, attaches the row.
     */
    protected View inflateView(ViewGroup parent,@LayoutRes int layoutId){
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout comes from getItemLayoutId, so a subclass can swap the layout while keeping
        // the same view ids.
        return new RecyclerViewHolder(inflateView(parent,getItemLayoutId()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The three inner adapters are created only on the first bind and attached to the
        // RecyclerViews of each new holder. They are reused on every later bind, which then only
        // swaps their lists.
        if (mXskdAdapter == null || ((RecyclerView) holder.getView(R.id.rv_sales_place)).getAdapter() != mXskdAdapter) {
            // The argument is the icon edge in dp: 42 dp for the sales grid and 30 dp for the
            // other two.
            if (mXskdAdapter == null) mXskdAdapter = getFunAdapter(42);
            RecyclerView recyclerView = holder.getView(R.id.rv_sales_place);
            // The span of 3 is provisional; when content is present, the block further down
            // replaces it with the entry count.
            recyclerView.setLayoutManager(new GridLayoutManager(holder.getContext(), 3));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mXskdAdapter);
        }

        if (mCygnAdapter == null || ((RecyclerView) holder.getView(R.id.rv_common_function)).getAdapter() != mCygnAdapter) {
            if (mCygnAdapter == null) mCygnAdapter = getFunAdapter(30);
            RecyclerView recyclerView = holder.getView(R.id.rv_common_function);
            recyclerView.setLayoutManager(new GridLayoutManager(holder.getContext(), 4));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mCygnAdapter);
        }

        if (mQbgnAdapter == null || ((RecyclerView) holder.getView(R.id.rv_all_function)).getAdapter() != mQbgnAdapter) {
            if (mQbgnAdapter == null) mQbgnAdapter = getFunAdapter(30);
            RecyclerView recyclerView = holder.getView(R.id.rv_all_function);
            recyclerView.setLayoutManager(new GridLayoutManager(holder.getContext(), 4));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mQbgnAdapter);
        }

        if (mTopData != null) {
            holder.text(R.id.tv_goods_sale_count, mTopData.goods_sale_count + "");
            // Shows only the magnitude of the ratio, so a ratio of -5 is shown as "5".
            holder.text(R.id.tv_sale_num_ratio, Math.abs(mTopData.sale_nums_ratio) + "");
            holder.text(R.id.tv_goods_return_count, mTopData.goods_return_count + "");
            holder.text(R.id.tv_return_num_ratio, Math.abs(mTopData.return_nums_ratio) + "");
            holder.text(R.id.tv_unsalable_num, mTopData.unsalable_nums + "");
            // Builds the label from a prefix, the rate and a percent sign, e.g. a rate of 35 gives
            // "动销率35%".
            holder.text(R.id.tv_sales_turnover_rate, "动销率" + mTopData.sales_turnover_rate + "%");
            // Each statistics card opens a web page at a hash route on the configured web host.
            holder.getView(R.id.rl_commodity_trend).setOnClickListener(view -> WebActivity.startWebPage(holder.getContext(), Constants.getWebHost() + "/#/businessSteward/trendsData"));
            holder.getView(R.id.rl_return_risk).setOnClickListener(view -> WebActivity.startWebPage(holder.getContext(), Constants.getWebHost() + "/#/businessSteward/returnData"));
            holder.getView(R.id.rl_unsold_goods).setOnClickListener(view -> WebActivity.startWebPage(holder.getContext(), Constants.getWebHost() + "/#/businessSteward/unsoldData"));
            holder.getView(R.id.ll_item_01).setVisibility(View.VISIBLE);
        } else {
            // Without top data, the whole statistics block collapses rather than showing stale or
            // empty numbers.
            holder.getView(R.id.ll_item_01).setVisibility(View.GONE);
        }

        if (mContentData != null) {
            int spanCount = 3;
            // GridLayoutManager needs a span count of at least 1
            if (mContentData.xskd != null && mContentData.xskd.size() > 0) {
                // One column per sales entry keeps them all on one row, e.g. 2 entries give 2
                // columns; a null or empty list keeps 3.
                spanCount = mContentData.xskd.size();
            }
            RecyclerView recyclerView = holder.getView(R.id.rv_sales_place);
            recyclerView.setLayoutManager(new GridLayoutManager(holder.getContext(), spanCount));
            // Each grid's section is hidden when its list is null or empty.
            holder.getView(R.id.rl_item_02).setVisibility(mContentData.xskd != null && mContentData.xskd.size() > 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.rl_item_03).setVisibility(mContentData.cygn != null && mContentData.cygn.size() > 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.rl_item_04).setVisibility(mContentData.qbgn != null && mContentData.qbgn.size() > 0 ? View.VISIBLE : View.GONE);

            // The three adapters are non-null here because the blocks at the top of this method
            // create them before reaching this point.
            mXskdAdapter.setList(mContentData.xskd);
            mCygnAdapter.setList(mContentData.cygn);
            mQbgnAdapter.setList(mContentData.qbgn);
        }

        // Both edit buttons behave the same: offline mode shows a toast, otherwise WorkFunActivity
        // opens. The listeners are set again on every bind.
        holder.getView(R.id.tv_common_edit).setOnClickListener(view -> {
            if (Constants.isOfflineState) {
                Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
            } else {
                ActivityUtils.startActivity(WorkFunActivity.class);
            }
        });

        holder.getView(R.id.tv_all_edit).setOnClickListener(view -> {
            if (Constants.isOfflineState) {
                Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
            } else {
                ActivityUtils.startActivity(WorkFunActivity.class);
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    protected int getItemLayoutId() {
        return R.layout.item_work_new_function;
    }

    /**
     * Passing null is allowed and hides the statistics block on the next bind.
     */
    public void refreshTop(HomeIndexBean.Top info) {
        mTopData = info;
        notifyDataSetChanged();
    }

    public void refreshContent(HomeIndexBean.Content info) {
        mContentData = info;

        // Copies the stored stock count into every "库存管理" entry before rebinding, so the badge
        // shows the value from the last bindStockBadge call.
        for (HomeIndexBean.Content.FunBean funBean : info.getDates()) {
            if (Objects.equals(funBean.name, "库存管理")) {
                funBean.setCount(mWarnCount);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Builds one grid adapter; size is in dp and sets both the width and the height of each icon.
     */
    private BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder> getFunAdapter(float size) {
        return new BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder>(R.layout.item_work_function) {
            @Override
            protected void convert(BaseViewHolder holder, HomeIndexBean.Content.FunBean item) {
                // The click handler captures this item's name and url, so routing uses the data
                // bound to this cell.
                holder.getView(R.id.item_view).setOnClickListener(view -> pageRoute(getContext(), item.name, item.h5_url_path));
                // The title line is shown only when remarks has text.
                holder.getView(R.id.tv_work_title).setVisibility(StringUtils.isEmpty(item.remarks) ? View.GONE : View.VISIBLE);

                holder.setText(R.id.tv_work_title, item.remarks);
                holder.setText(R.id.tv_work_name, item.name);

                ImageView imageView = holder.getView(R.id.tv_work_image);
                GlideEngine.createGlideEngine().loadImage(getContext(), item.getImg(), imageView);

                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(size);
                layoutParams.height = SizeUtils.dp2px(size);
                imageView.setLayoutParams(layoutParams);

                // All three markers are reset first because cells are reused; without this, a
                // badge or dot from a previously bound entry would stay visible.
                holder.getView(R.id.v_oval).setVisibility(View.GONE);
                holder.getView(R.id.tv_badge).setVisibility(View.GONE);
                holder.getView(R.id.iv_new).setVisibility(View.GONE);

                // "最新订单" shows only a dot when its count is positive. "库存管理" and "导出中心" show the
                // number itself, and "在线支付" always shows the new icon.
                if (Objects.equals(item.name, "最新订单")) {
                    holder.getView(R.id.v_oval).setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
                } else if (Objects.equals(item.name, "库存管理") || Objects.equals(item.name, "导出中心")) {
                    holder.getView(R.id.tv_badge).setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
                    // The badge text is set even when the badge is hidden, e.g. a count of 0
                    // writes "0" into a gone view.
                    holder.setText(R.id.tv_badge, String.valueOf(item.count));
                } else if (Objects.equals(item.name, "在线支付")) {
                    holder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
                }

                // Runs each time a flagged entry is bound, so the last one bound wins; the value
                // depends on which cells the RecyclerView has bound so far.
                if (1 == item.new_feature_reminder) {
                    onlineFunItemView = holder.getView(R.id.item_view);
                    homeId = item.id;
                }
            }
        };
    }

    /**
     * Routing order matters: the offline block check comes first, then an H5 url, then the native
     * mapping by name.
     */
    private void pageRoute(Context cxt, String name, String h5Url) {
        if (Constants.isOfflineState) {
            // Only these names are blocked offline; others, e.g. "SPU开单", still route while
            // offline.
            if (Objects.equals(name, "店铺管理") ||
                    Objects.equals(name, "商品管理") ||
                    Objects.equals(name, "数据统计") ||
                    Objects.equals(name, "客户管理") ||
                    Objects.equals(name, "打印标签") ||
                    Objects.equals(name, "补货入库") ||
                    Objects.equals(name, "商品采购") ||
                    Objects.equals(name, "库存管理") ||
                    Objects.equals(name, "帮助中心") ||
                    Objects.equals(name, "财务管理") ||
                    Objects.equals(name, "供应商管理") ||
                    Objects.equals(name, "数据更新") ||
                    Objects.equals(name, "导出中心") ||
                    Objects.equals(name, "行业数据") ||
                    Objects.equals(name, "生意管家") ||
                    Objects.equals(name, "在线支付") ||
                    Objects.equals(name, "经营收支")) {
                Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
                return;
            }
        }

        // A non-empty url takes precedence over the native mapping, e.g. "库存管理" with a url opens
        // the web page instead of StockTotalActivity.
        if (!TextUtils.isEmpty(h5Url)) {
            WebActivity.startWebPage(cxt, h5Url);
            return;
        }

        // A switch on a String requires name to be non-null at this point.
        switch (name) {
            case "SPU开单":
                ActivityUtils.startActivity(SpuActivity.class);
                break;
            case "SKU开单":
                ActivityUtils.startActivity(SkuActivity.class);
                break;
            case "半SKU开单":
                ActivityUtils.startActivity(SkuHalfActivity.class);
                break;
            case "销售开单":
                ActivityUtils.startActivity(SkuTypeActivity.class);
                break;
            case "供应商管理":
                ActivityUtils.startActivity(SupplierActivity.class);
                break;
            case "打印标签":
                ActivityUtils.startActivity(LabelSkuActivity.class);
                break;
            case "数据更新":
                ActivityUtils.startActivity(DataDownloadActivity.class);
                break;
            case "商品采购":
            case "补货入库":
                // Both purchase entries share one route; AppHelper.isMultiType picks the
                // type-selection screen over the direct SKU screen.
                if (AppHelper.isMultiType()) {
                    ActivityUtils.startActivity(RepTypeActivity.class);
                } else {
                    ActivityUtils.startActivity(RepSkuActivity.class);
                }
                break;
            case "库存管理":
                ActivityUtils.startActivity(StockTotalActivity.class);
                break;
            case "设备管理":
                ActivityUtils.startActivity(BtDeviceActivity.class);
                break;
            case "客户管理":
                ActivityUtils.startActivity(CustomerListActivity.class);
                break;
            case "导出中心":
                ActivityUtils.startActivity(ExportCenterActivity.class);
                break;
            // Names without a native page and without a url do nothing when tapped.
            default:
                break;
        }
    }

    /**
     * Only stores the count without rebinding; it takes effect when refreshContent next runs.
     */
    public void bindStockBadge(int count) {
        mWarnCount = count;
    }

    public void bindExportBadge(int count) {
        // Writes the count straight into the current content entries, so refreshContent must have
        // run first for mContentData to be set.
        for (HomeIndexBean.Content.FunBean funBean : mContentData.getDates()) {
            if (Objects.equals(funBean.name, "导出中心")) {
                funBean.setCount(count);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the view recorded during binding, or null if no flagged entry has been bound yet.
     */
    public View getOnlineFunItemView() {
        return onlineFunItemView;
    }

    /**
     * Returns the flagged entry's id, or 0 if none has been bound.
     */
    public int getHomeId() {
        return homeId;
    }
}
