/*
 * Renders the home work page as one vlayout block: a single holder inflated from
 * item_work_new_function holds a top statistics panel and three grids of function tiles.
 * refreshTop and refreshContent store their data and call notifyDataSetChanged, and
 * onBindViewHolder then fills the panel and hands each content list to one of three shared
 * BaseQuickAdapter grids built by getFunAdapter. Tapping a tile passes its name to pageRoute,
 * which blocks some names in offline mode and otherwise opens an activity or a web page.
 * bindStockBadge only stores a count, which refreshContent copies onto the "库存管理" entries, so it
 * shows up only after the next refreshContent.
 */
package com.zalbenor.business.ui.homeUI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.utils.ActivityUtils;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.Constants;
import com.zalbenor.business.basic.model.HomeIndexBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuHalfActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuTypeActivity;
import com.zalbenor.business.ui.createOrderUI.spuPage.SpuActivity;
import com.zalbenor.business.ui.customerUI.CustomerListActivity;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity;
import com.zalbenor.business.ui.devicesUI.BleDeviceActivity;
import com.zalbenor.business.ui.goodsUI.StockTotalActivity;
import com.zalbenor.business.ui.labelUI.LabelSkuActivity;
import com.zalbenor.business.ui.replenishment.RepSkuActivity;
import com.zalbenor.business.ui.replenishment.RepTypeActivity;
import com.zalbenor.business.ui.supplierUI.SupplierActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.AppHelper;
import com.luck.picture.lib.utils.GlideEngine;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Objects;

/**
 * Supplies exactly one item to a vlayout DelegateAdapter, so every section of the page lives
 * inside the same holder.
 */
public class WorkAdapterNew extends DelegateAdapter.Adapter<RecyclerViewHolder> {

    /**
     * Top statistics; while null, bind hides the ll_item_01 panel instead of showing stale
     * numbers.
     */
    private HomeIndexBean.Top mTopData;
    /**
     * Function lists for the three grids; while null, bind leaves the grid lists and the section
     * visibility exactly as the last bind set them.
     */
    private HomeIndexBean.Content mContentData;

    /**
     * One grid adapter per section (xskd, cygn, qbgn), kept for the adapter's life so that a later
     * bind only has to call setList rather than rebuild them.
     */
    private BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder> mXskdAdapter;
    private BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder> mCygnAdapter;
    private BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder> mQbgnAdapter;

    /**
     * attachToRoot is false because the RecyclerView attaches the item view itself.
     */
    protected View inflateView(ViewGroup parent, int resId) {
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflateView(parent, this.getItemLayoutId()));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // The three grid adapters are created only on the first bind and attached to each new
        // holder's lists. Later binds reuse them and only swap their lists.
        if (mXskdAdapter == null || ((RecyclerView) holder.getView(R.id.rv_sales_place)).getAdapter() != mXskdAdapter) {
            // The sales grid draws 42dp icons, while the other two grids use 30dp.
            if (mXskdAdapter == null) mXskdAdapter = getFunAdapter(42f);
            RecyclerView customCategoryView = holder.getView(R.id.rv_sales_place);
            // This span count of 3 holds only until content arrives, because the content branch
            // below installs a new manager sized to the list.
            customCategoryView.setLayoutManager(new GridLayoutManager(holder.getContext(), 3));
            customCategoryView.setItemAnimator(new DefaultItemAnimator());
            customCategoryView.setAdapter(mXskdAdapter);
        }

        if (mCygnAdapter == null || ((RecyclerView) holder.getView(R.id.rv_common_function)).getAdapter() != mCygnAdapter) {
            if (mCygnAdapter == null) mCygnAdapter = getFunAdapter(30f);
            RecyclerView customCategoryView = holder.getView(R.id.rv_common_function);
            customCategoryView.setLayoutManager(new GridLayoutManager(holder.getContext(), 4));
            customCategoryView.setItemAnimator(new DefaultItemAnimator());
            customCategoryView.setAdapter(mCygnAdapter);
        }

        if (mQbgnAdapter == null || ((RecyclerView) holder.getView(R.id.rv_all_function)).getAdapter() != mQbgnAdapter) {
            if (mQbgnAdapter == null) mQbgnAdapter = getFunAdapter(30f);
            RecyclerView customCategoryView = holder.getView(R.id.rv_all_function);
            customCategoryView.setLayoutManager(new GridLayoutManager(holder.getContext(), 4));
            customCategoryView.setItemAnimator(new DefaultItemAnimator());
            customCategoryView.setAdapter(mQbgnAdapter);
        }

        if (mTopData != null) {
            holder.text(R.id.tv_goods_sale_count, mTopData.goods_sale_count + "");
            // Math.abs shows only the size of the ratio, so a fall and a rise display the same
            // number.
            holder.text(R.id.tv_sale_num_ratio, Math.abs(mTopData.sale_nums_ratio) + "");
            holder.text(R.id.tv_goods_return_count, mTopData.goods_return_count + "");
            holder.text(R.id.tv_return_num_ratio, Math.abs(mTopData.return_nums_ratio) + "");
            holder.text(R.id.tv_unsalable_num, mTopData.unsalable_nums + "");
            holder.text(R.id.tv_sales_turnover_rate, "动销率" + mTopData.sales_turnover_rate + "%");
            // Each panel opens a web page built from Constants.getWebHost() plus a fixed hash
            // route.
            holder.getView(R.id.rl_commodity_trend).setOnClickListener(v -> WebActivity.startWebPage(holder.getContext(), Constants.getWebHost() + "/#/businessSteward/trendsData"));
            holder.getView(R.id.rl_return_risk).setOnClickListener(v -> WebActivity.startWebPage(holder.getContext(), Constants.getWebHost() + "/#/businessSteward/returnData"));
            holder.getView(R.id.rl_unsold_goods).setOnClickListener(v -> WebActivity.startWebPage(holder.getContext(), Constants.getWebHost() + "/#/businessSteward/unsoldData"));
            holder.getView(R.id.ll_item_01).setVisibility(View.VISIBLE);
        } else holder.getView(R.id.ll_item_01).setVisibility(View.GONE);

        if (mContentData != null) {
            // Example: 5 xskd entries give 5 columns in one row, while an empty or null list keeps
            // 3 and hides rl_item_02 below.
            int size = 3;
            // GridLayoutManager needs a span count of at least 1
            if (mContentData.xskd != null && mContentData.xskd.size() > 0) size = mContentData.xskd.size();
            RecyclerView recyclerView = holder.getView(R.id.rv_sales_place);
            // A fresh manager is installed on every bind that has content, so the column count
            // follows the current list length.
            recyclerView.setLayoutManager(new GridLayoutManager(holder.getContext(), size));

            // Each section is shown only when its list has at least one entry.
            holder.getView(R.id.rl_item_02).setVisibility(mContentData.xskd != null && mContentData.xskd.size() > 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.rl_item_03).setVisibility(mContentData.cygn != null && mContentData.cygn.size() > 0 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.rl_item_04).setVisibility(mContentData.qbgn != null && mContentData.qbgn.size() > 0 ? View.VISIBLE : View.GONE);

            mXskdAdapter.setList(mContentData.xskd);
            mCygnAdapter.setList(mContentData.cygn);
            mQbgnAdapter.setList(mContentData.qbgn);
        }

        // Both edit buttons open WorkFunActivity, and both are refused with a toast while
        // Constants.isOfflineState is set.
        holder.getView(R.id.tv_common_edit).setOnClickListener(v -> {
            if (Constants.isOfflineState) {
                Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
                return;
            }
            ActivityUtils.startActivity(WorkFunActivity.class);
        });

        holder.getView(R.id.tv_all_edit).setOnClickListener(v -> {
            if (Constants.isOfflineState) {
                Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
                return;
            }
            ActivityUtils.startActivity(WorkFunActivity.class);
        });
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper matches getItemCount returning 1 and lays the lone item out full
        // width.
        return new SingleLayoutHelper();
    }


    /**
     * Replaces the whole top block; passing null hides the statistics panel on the next bind.
     */
    public void refreshTop(HomeIndexBean.Top data) {
        mTopData = data;
        notifyDataSetChanged();
    }

    public void refreshContent(HomeIndexBean.Content data) {
        mContentData = data;
        // Stamps the stored warning count onto every entry named "库存管理" before the redraw, so
        // bindStockBadge must be called first for the badge to reflect the new count.
        for (HomeIndexBean.Content.FunBean histogramBar : mContentData.getDates()) {
            if (Objects.equals(histogramBar.name, "库存管理"))
                histogramBar.setCount(mWarnCount);
        }
        // Rebinds the one holder, which pushes the new lists into the three grid adapters.
        notifyDataSetChanged();
    }

    /**
     * Builds a tile adapter whose icon is sized to widthHeight dp; the three grids differ only in
     * this size and in their span counts.
     */
    private BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder> getFunAdapter(float widthHeight) {
        return new BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder>(R.layout.item_work_function) {
            @Override
            protected void convert(BaseViewHolder holder, HomeIndexBean.Content.FunBean item) {
                // Routing goes by the tile's name, so renaming an entry server-side changes or
                // removes its destination in pageRoute.
                holder.getView(R.id.item_view).setOnClickListener(v -> pageRoute(getContext(), item.name));
                // The title line is hidden when remarks is empty so tiles without remarks do not
                // leave a blank row.
                holder.getView(R.id.tv_work_title).setVisibility(StringUtils.isEmpty(item.remarks) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tv_work_title, item.remarks);
                holder.setText(R.id.tv_work_name, item.name);
                ImageView ivImage = holder.getView(R.id.tv_work_image);
                GlideEngine.createGlideEngine().loadImage(getContext(), item.getImg(), ivImage);
                ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
                // dp2px scales by screen density, so for example 42dp becomes 84px on a density-2
                // screen.
                layoutParams.width = SizeUtils.dp2px(widthHeight);
                layoutParams.height = SizeUtils.dp2px(widthHeight);
                ivImage.setLayoutParams(layoutParams);

                // Both markers are reset first because holders are recycled, and a tile that once
                // showed a badge would otherwise keep it.
                holder.getView(R.id.tv_badge).setVisibility(View.GONE);
                holder.getView(R.id.v_oval).setVisibility(View.GONE);

                // "最新订单" gets only a dot when its count is positive, while "库存管理" shows the count
                // itself as a badge.
                if (Objects.equals(item.name, "最新订单")) {
                    holder.getView(R.id.v_oval).setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
                } else if (Objects.equals(item.name, "库存管理")) {
                    holder.getView(R.id.tv_badge).setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
                    holder.setText(R.id.tv_badge, "" + item.count);
                }
            }
        };
    }

    private void pageRoute(Context context, String name) {
        // These 14 names are refused while offline; names outside the list, such as "销售开单", "设备管理"
        // and the SKU/SPU entries, still open offline.
        if (Constants.isOfflineState && (Objects.equals(name, "店铺管理") ||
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
                Objects.equals(name, "行业数据") ||
                Objects.equals(name, "生意管家"))) {

            Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        // A name with no matching case does nothing, so an unknown tile is silently inert.
        switch (name) {
            case "销售开单":
                ActivityUtils.startActivity(SkuTypeActivity.class);
                break;
            case "补货入库":
            case "商品采购":
                // When AppHelper.isMultiType() is true, the type picker opens first; otherwise the
                // SKU page opens directly.
                if (AppHelper.isMultiType())
                    ActivityUtils.startActivity(RepTypeActivity.class);
                else ActivityUtils.startActivity(RepSkuActivity.class);
                break;
            case "数据统计":
                WebActivity.startWebPage(context, "sale/statis");
                break;
            case "库存管理":
                ActivityUtils.startActivity(StockTotalActivity.class);
                break;
            case "客户管理":
                ActivityUtils.startActivity(CustomerListActivity.class);
                break;
            case "打印标签":
                ActivityUtils.startActivity(LabelSkuActivity.class);
                break;
            case "设备管理":
                ActivityUtils.startActivity(BleDeviceActivity.class);
                break;
            case "SKU开单":
                ActivityUtils.startActivity(SkuActivity.class);
                break;
            case "SPU开单":
                ActivityUtils.startActivity(SpuActivity.class);
                break;
            case "商品管理":
                WebActivity.startWebPage(context, "goods/list");
                break;
            case "供应商管理":
                ActivityUtils.startActivity(SupplierActivity.class);
                break;
            case "数据更新":
                ActivityUtils.startActivity(DataDownloadActivity.class);
                break;
            case "店铺管理":
                // The shop detail route needs the id of the default shop from TokenShared; with
                // none stored the user only sees a toast.
                ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
                if (shopBean != null) {
                    WebActivity.startWebPage(context, "shops/detail/" + shopBean.getId());
                } else {
                    Toaster.showLong("店铺信息有误，请重新登录");
                }
                break;
            case "生意管家":
                WebActivity.startWebPage(context, "businessSteward/analyseGoods");
                break;
            case "财务管理":
                WebActivity.startWebPage(context, "financelist");
                break;
            case "行业数据":
                WebActivity.startWebPage(context, "industrydata/list");
                break;
            case "半SKU开单":
                ActivityUtils.startActivity(SkuHalfActivity.class);
                break;
            case "帮助中心":
                WebActivity.startWebPage(context, "help");
                break;
        }
    }

    /**
     * Stock warning count, read only inside refreshContent.
     */
    private int mWarnCount;

    /**
     * Stores the count without redrawing; it reaches the tiles at the next refreshContent call.
     */
    public void bindStockBadge(int warnCount) {
        mWarnCount = warnCount;

    }

    @Override
    public int getItemCount() {
        // Always one item: the whole work page is a single holder.
        return 1;
    }

    /**
     * Subclasses may supply another layout, but it must contain every view id that
     * onBindViewHolder looks up.
     */
    protected int getItemLayoutId() {
        return R.layout.item_work_new_function;
    }
}
