/*
 * Renders the whole workbench function page as one vlayout item, using a count of 1 and a
 * SingleLayoutHelper. The first bind attaches three nested grid adapters: the xskd list uses 3
 * columns and 40 dp icons, while the cygn and qbgn lists use 4 columns and 30 dp icons. Each bind
 * after that fills the top statistics block from mTopData and the three lists from mContentData.
 * refreshTop and refreshContent store new data and rebind, and refreshContent first strips entries
 * the current shop's permissions do not grant. Tapping an entry routes by its name to an activity
 * or web page, and network-only functions are blocked in offline mode.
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
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.autoscreen.util.Dp2pxUtils;
import com.frame.core.util.utils.ActivityUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuHalfActivity;
import com.zalbenor.business.ui.createOrderUI.spuPage.SpuActivity;
import com.zalbenor.business.ui.customerUI.CustomerListActivity;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity;
import com.zalbenor.business.ui.devicesUI.BleDeviceActivity;
import com.zalbenor.business.ui.goodsUI.StockTotalActivity;
import com.zalbenor.business.ui.labelUI.LabelSkuActivity;
import com.zalbenor.business.ui.replenishment.RepSkuActivity;
import com.zalbenor.business.ui.supplierUI.SupplierActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.RecyclerViewHolder;
import com.zalbenor.data.Constants;
import com.zalbenor.data.model.HomeIndexBean;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WorkNewAdapter extends DelegateAdapter.Adapter<RecyclerViewHolder> {
    /**
     * The nested adapters are created in onBindViewHolder and kept afterwards, so later binds only
     * call setList on them.
     */
    private BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder> mCygnAdapter;
    private BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder> mQbgnAdapter;
    private BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder> mXskdAdapter;
    private HomeIndexBean.Content mContentData;
    private HomeIndexBean.Top mTopData;

    /**
     * Stock warning count, copied onto the "库存管理" entry during refreshContent. It stays 0 until
     * bindStockBadge is called.
     */
    private int mWarnCount;

    /**
     * viewType is used directly as the layout resource id.
     */
    protected View inflateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The fixed layout id is passed instead of the viewType this method receives.
        View view = inflateView(parent, getItemLayoutId());

        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {


        // Each nested adapter is created and attached only when its field is still null, so this
        // setup happens on the first bind only.
        if (mXskdAdapter == null) {
            mXskdAdapter = getFunAdapter(40);
            RecyclerView sales_place = (RecyclerView) holder.getView(R.id.rv_sales_place);
            sales_place.setLayoutManager(new GridLayoutManager(holder.getContext(), 3));
            sales_place.setItemAnimator(new DefaultItemAnimator());
            sales_place.setAdapter(mXskdAdapter);
        }

        if (mCygnAdapter == null) {
            mCygnAdapter = getFunAdapter(30);
            RecyclerView rv_common_function = (RecyclerView) holder.getView(R.id.rv_common_function);
            rv_common_function.setLayoutManager(new GridLayoutManager(holder.getContext(), 4));
            rv_common_function.setItemAnimator(new DefaultItemAnimator());
            rv_common_function.setAdapter(mCygnAdapter);
        }

        if (mQbgnAdapter == null) {
            mQbgnAdapter = getFunAdapter(30);
            RecyclerView rv_all_function = (RecyclerView) holder.getView(R.id.rv_all_function);
            rv_all_function.setLayoutManager(new GridLayoutManager(holder.getContext(), 4));
            rv_all_function.setItemAnimator(new DefaultItemAnimator());
            rv_all_function.setAdapter(mQbgnAdapter);
        }

        // Without top data the statistics block is hidden. Ratios are shown without sign, so -12.5
        // is displayed as "12.5".
        if(mTopData == null){
            holder.getView(R.id.ll_item_01).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.ll_item_01).setVisibility(View.VISIBLE);
            holder.text(R.id.tv_goods_sale_count, "" + mTopData.goods_sale_count);
            holder.text(R.id.tv_sale_num_ratio, "" + Math.abs(mTopData.sale_nums_ratio));

            holder.text(R.id.tv_goods_return_count, "" + mTopData.goods_return_count);
            holder.text(R.id.tv_return_num_ratio, "" + Math.abs(mTopData.return_nums_ratio));

            holder.text(R.id.tv_unsalable_num, "" + mTopData.unsalable_nums);
            holder.text(R.id.tv_sales_turnover_rate, "动销率" + mTopData.sales_turnover_rate + "%");

            //商品数据
            holder.getView(R.id.rl_commodity_trend).setOnClickListener(v -> WebActivity.startWebPage(holder.getContext(), Constants.getWebHost() + "/#/businessSteward/trendsData"));
            //客诉风险
            holder.getView(R.id.rl_return_risk).setOnClickListener(v -> WebActivity.startWebPage(holder.getContext(), Constants.getWebHost() + "/#/businessSteward/returnData"));
            //滞销商品
            holder.getView(R.id.rl_unsold_goods).setOnClickListener(v -> WebActivity.startWebPage(holder.getContext(), Constants.getWebHost() + "/#/businessSteward/unsoldData"));
        }

        // A section is hidden when its list is null or empty. When mContentData is null, the
        // sections keep whatever state the last bind left.
        if (mContentData != null) {
            holder.getView(R.id.rl_item_02).setVisibility(mContentData.xskd == null || mContentData.xskd.size() <= 0 ? View.GONE : View.VISIBLE);
            holder.getView(R.id.rl_item_03).setVisibility(mContentData.cygn == null || mContentData.cygn.size() <= 0 ? View.GONE : View.VISIBLE);
            holder.getView(R.id.rl_item_04).setVisibility(mContentData.qbgn == null || mContentData.qbgn.size() <= 0 ? View.GONE : View.VISIBLE);
            mXskdAdapter.setList(mContentData.xskd);
            mCygnAdapter.setList(mContentData.cygn);
            mQbgnAdapter.setList(mContentData.qbgn);
        }

        //常用功能编辑
        holder.getView(R.id.tv_common_edit).setOnClickListener(v -> ActivityUtils.startActivity(WorkFunActivity.class));
        //全部功能编辑
        holder.getView(R.id.tv_all_edit).setOnClickListener(v -> ActivityUtils.startActivity(WorkFunActivity.class));
    }

    protected int getItemLayoutId() {
        return R.layout.item_work_new_function;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // The whole page is this single item.
        return 1;
    }

    /**
     * Replaces the statistics data and rebinds the single item.
     */
    public void refreshTop(HomeIndexBean.Top data) {
        this.mTopData = data;
        notifyDataSetChanged();
    }

    /**
     * Permissions are read only when the stored profile belongs to the current shop id. Otherwise
     * the list is empty, and every entry named in the checks below is removed.
     */
    public void refreshContent(HomeIndexBean.Content data) {


        int beforeShopId = DataHelper.getShopId();
        int nowShopId = beforeShopId;
        ProfileBean profileBean = TokenShare.getInstance().getPermissionss();
        List<String> permissions = null;
        if (profileBean != null && profileBean.getShop_id() == nowShopId) {
            permissions = profileBean.getPermissions();
        }
        if (permissions == null) {
            permissions = new ArrayList<>();
        }

        // Stored before filtering because removeItem edits these lists in place.
        this.mContentData = data;

        // hide functions the current account has no permission for
        for (HomeIndexBean.Content.FunBean bean : data.getDates()) {
            // Each rule removes the named entry from all three lists when its permission is
            // missing. Entries with names not checked here always stay. Both "数据统计" and "客户管理"
            // depend on salesdata.view.
            if (Objects.equals(bean.name, "半SKU开单")
                    || Objects.equals(bean.name, "SKU开单")
                    || Objects.equals(bean.name, "SPU开单")) {

                if (!permissions.contains("order.list")) {
                    removeItem(bean);
                }
            }
            if (Objects.equals(bean.name, "店铺管理")) {

                if (!permissions.contains("shop.view")) {
                    removeItem(bean);
                }
            }
            if (Objects.equals(bean.name, "商品管理")) {

                if (!permissions.contains("shopcommondity.view")) {
                    removeItem(bean);
                }
            }
            if (Objects.equals(bean.name, "设备管理")) {

                if (!permissions.contains("machine.view")) {
                    removeItem(bean);
                }
            }
            if (Objects.equals(bean.name, "生意管家")) {

                if (!permissions.contains("analysis.view")) {
                    removeItem(bean);
                }
            }
            if (Objects.equals(bean.name, "数据统计")) {

                if (!permissions.contains("salesdata.view")) {
                    removeItem(bean);
                }
            }
            if (Objects.equals(bean.name, "客户管理")) {

                if (!permissions.contains("salesdata.view")) {
                    removeItem(bean);
                }
            }
            if (Objects.equals(bean.name, "打印标签")) {

                if (!permissions.contains("goods.code.print")) {
                    removeItem(bean);
                }
            }
            if (Objects.equals(bean.name, "补货入库")) {

                if (!permissions.contains("purchase.create")) {
                    removeItem(bean);
                }
            }
            if (Objects.equals(bean.name, "库存管理")) {
                // The count is copied before the permission check, so it is set even on an entry
                // that is then removed.
                bean.setCount(mWarnCount);

                if (!permissions.contains("stock.view")) {
                    removeItem(bean);
                }
            }
            if (Objects.equals(bean.name, "财务管理")) {

                if (!permissions.contains("finance.view")) {
                    removeItem(bean);
                }
            }
            if (Objects.equals(bean.name, "供应商管理")) {

                if (!permissions.contains("supplier.view")) {
                    removeItem(bean);
                }
            }
        }

        // One rebind shows the filtered lists and the updated stock count together.
        notifyDataSetChanged();
    }

    /**
     * Builds a grid adapter for function entries, with dp setting both the width and the height of
     * the icon.
     */
    private BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder> getFunAdapter(float dp) {
        return new BaseQuickAdapter<HomeIndexBean.Content.FunBean, BaseViewHolder>(R.layout.item_work_function) {
            @Override
            protected void convert(BaseViewHolder helper, HomeIndexBean.Content.FunBean item) {
                // Tapping routes by the entry's name.
                helper.getView(R.id.item_view).setOnClickListener(v -> pageRoute(getContext(), item.name));

                helper.getView(R.id.tv_work_title).setVisibility(StringUtils.isEmpty(item.remarks) ? View.GONE : View.VISIBLE);
                helper.setText(R.id.tv_work_title, item.remarks);
                helper.setText(R.id.tv_work_name, item.name);

                ImageView iv = helper.getView(R.id.tv_work_image);
                Glide.with(getContext()).load(item.getImg()).into(iv);
                ViewGroup.LayoutParams params2 = iv.getLayoutParams();
                params2.width = Dp2pxUtils.dip2px(getContext(), dp);
                params2.height = Dp2pxUtils.dip2px(getContext(), dp);
                iv.setLayoutParams(params2);

                // Both badges are hidden first because rows are reused; otherwise a badge could
                // carry over from another entry. "最新订单" then gets a dot and "库存管理" a number, each
                // only when its count is above 0.
                helper.getView(R.id.tv_badge).setVisibility(View.GONE);
                helper.getView(R.id.v_oval).setVisibility(View.GONE);
                if (Objects.equals(item.name, "最新订单")) {
                    helper.getView(R.id.v_oval).setVisibility(item.count <= 0 ? View.GONE : View.VISIBLE);

                } else if (Objects.equals(item.name, "库存管理")) {
                    helper.getView(R.id.tv_badge).setVisibility(item.count <= 0 ? View.GONE : View.VISIBLE);
                    helper.setText(R.id.tv_badge, String.valueOf(item.count));
                }
            }
        };
    }

    /**
     * In offline mode the listed names show a toast and return before routing. Names absent from
     * the switch, such as "最新订单", do nothing when tapped.
     */
    private void pageRoute(Context context, String name) {
        // these functions need the network
        if (Constants.isOfflineState) {
            if (Objects.equals(name, "店铺管理")
                    || Objects.equals(name, "商品管理")
                    || Objects.equals(name, "数据统计")
                    || Objects.equals(name, "客户管理")
                    || Objects.equals(name, "打印标签")
                    || Objects.equals(name, "补货入库")
                    || Objects.equals(name, "库存管理")
                    || Objects.equals(name, "帮助中心")
                    || Objects.equals(name, "财务管理")
                    || Objects.equals(name, "供应商管理")
                    || Objects.equals(name, "数据更新")
                    || Objects.equals(name, "行业数据")) {
                Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
                return;
            }
        }

        switch (name) {
            case "SKU开单":
                ActivityUtils.startActivity(SkuActivity.class);
                break;
            case "SPU开单":
                ActivityUtils.startActivity(SpuActivity.class);
                break;
            case "店铺管理":
                // The shop page needs the default shop's id; without a default shop a toast asks
                // the user to log in again.
                ShopBean defaultShop = TokenShare.getInstance().getDefaultShop();
                if (defaultShop != null) {
                    WebActivity.startWebPage(context, "shops/detail/" + defaultShop.getId());
                } else {
                    Toaster.showLong("店铺信息有误，请重新登录");
                }

                break;
            case "供应商管理":
                ActivityUtils.startActivity(SupplierActivity.class);

                break;
            case "生意管家":
                WebActivity.startWebPage(context, "businessSteward/analyseGoods");
                break;
            case "数据统计":
                WebActivity.startWebPage(context, "sale/statis");
                break;
            case "补货入库":
                ActivityUtils.startActivity(RepSkuActivity.class);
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
            case "行业数据":
                WebActivity.startWebPage(context, "industrydata/list");
                break;
            case "库存管理":
                ActivityUtils.startActivity(StockTotalActivity.class);
                break;
            case "数据更新":
                ActivityUtils.startActivity(DataDownloadActivity.class);
                break;
            case "商品管理":
                WebActivity.startWebPage(context, "goods/list");
                break;
            case "财务管理":
                WebActivity.startWebPage(context, "financelist");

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
     * Removes the entry from each list that contains it, with matching done by equals. A list
     * holding the entry twice loses only its first copy.
     */
    private void removeItem(HomeIndexBean.Content.FunBean item) {
        if ((mContentData != null)) {
            if (mContentData.xskd != null && mContentData.xskd.indexOf(item) != -1) {
                mContentData.xskd.remove(item);
            }
            if (mContentData.cygn != null && mContentData.cygn.indexOf(item) != -1) {
                mContentData.cygn.remove(item);
            }
            if (mContentData.qbgn != null && mContentData.qbgn.indexOf(item) != -1) {
                mContentData.qbgn.remove(item);
            }
        }
    }

    /**
     * Only stores the count and does not rebind. It takes effect on the next refreshContent.
     */
    public void bindStockBadge(int stockWarnCount) {

        mWarnCount = stockWarnCount;
    }
}
