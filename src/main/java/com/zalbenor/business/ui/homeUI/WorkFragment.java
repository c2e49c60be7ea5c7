/*
 * Drives the home work screen, which shows either a three-column grid (the old home) or a
 * multi-section list (the new home), switched by the user and saved in ConfigShared. On setup it
 * picks a default shop from the stored shop list, asks the user through a dialog when it cannot
 * pick one, then loads permissions and guide state for that shop. The permission result decides
 * whether the data-download jump and the new-home content load run. EventBus events handle shop
 * changes, shop-list reloads, home refreshes and the switch back to the old home. Stock and order
 * badges refresh on resume and whenever the fragment is shown again.
 */
package com.zalbenor.business.ui.homeUI;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.frame.core.util.utils.ActivityUtils;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.Constants;
import com.zalbenor.business.basic.db.dao.impl.DraftDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.OrderDaoImpl;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.HomeIndexBean;
import com.zalbenor.business.basic.model.machine.MerchantProfileBean;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.core.NBaseDataFragment;
import com.zalbenor.business.databinding.FragmentWorkBinding;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.ui.componentUI.shop.ShopPopWindow;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity;
import com.zalbenor.business.ui.launchUI.GuideAppActivity;
import com.zalbenor.business.ui.launchUI.GuideResultActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.MMKVUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkFragment extends NBaseDataFragment<FragmentWorkBinding> {

    public static WorkFragment newInstance() {
        return new WorkFragment();
    }

    private WorkAdapter mAdapter;
    private WorkAdapterNew mNewAdapter;
    private Dialog shopDialog;
    private List<ShopBean> list;
    private ShopPopWindow shopWindow;
    private DelegateAdapter mDelegateAdapter;
    private List<DelegateAdapter.Adapter> mAdapters = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_work;
    }

    @Override
    public void initParam() {
        ShopBean defaultShop = TokenShared.getInstance().getDefaultShop();
        if (defaultShop != null) {
            // Both draft purges for the default shop get the same 91-day span in milliseconds:
            // 91*24*3600 = 7,862,400 still fits in an int, and the final 1000L makes the product
            // the long 7,862,400,000, which would overflow an int.
            DraftDaoImpl.instance().deleteByUpdateTime(defaultShop.getId(), 91 * 24 * 3600 * 1000L);
            DraftDaoImpl.instance().deleteByDeleteTime(defaultShop.getId(), 91 * 24 * 3600 * 1000L);
        }
    }

    @Override
    public void initData() {
        mBinding.toolbar.setNavigationIcon(null);
        mBinding.toolbar.setNavigationOnClickListener(null);
        if (getActivity() != null) mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(getActivity());
        int navHeight = ConfigShared.instance().getNavHeight();
        int statusHeight = ConfigShared.instance().getStatusHeight();
        // A zero cached height means the toolbar height has not been measured yet. Without braces,
        // this if guards only the posted measurement. The post runs after layout, and the
        // UNSPECIFIED specs give the toolbar its natural height, which is then cached.
        if (navHeight == 0)
        mBinding.toolbar.post(()-> {
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mBinding.toolbar.measure(widthMeasureSpec, heightMeasureSpec);
            ConfigShared.instance().setNavHeight(mBinding.toolbar.getMeasuredHeight());
        });
        if (statusHeight == 0) ConfigShared.instance().setStatusHeight(AppHelper.getStatusHeight(getActivity()));
        bindRV();
        bindNewRV();
        bindShop();
    }

    private void bindRV() {
        mAdapter = new WorkAdapter();
        // The old home lays out its entries in a grid three columns wide.
        mBinding.rvWork.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.rvWork.setAdapter(mAdapter);
    }

    private void bindNewRV() {
        VirtualLayoutManager mLayoutManager = new VirtualLayoutManager(getContext());
        mBinding.rvNewWork.setLayoutManager(mLayoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 0 in a pool set on this list only.
        recycledViewPool.setMaxRecycledViews(0, 20);
        mBinding.rvNewWork.setRecycledViewPool(recycledViewPool);

        mNewAdapter = new WorkAdapterNew();
        // The new home's single section adapter is wrapped in a DelegateAdapter so the
        // VirtualLayoutManager can lay it out.
        mAdapters.add(mNewAdapter);

        mDelegateAdapter = new DelegateAdapter(mLayoutManager);
        mDelegateAdapter.setAdapters(mAdapters);
        mBinding.rvNewWork.setAdapter(mDelegateAdapter);
    }

    private void bindShop() {
        // handleShop runs first so that a single stored shop becomes the default before the
        // default is read on the next line. Permissions and guide are only fetched once a default
        // exists.
        handleShop();
        ShopBean defaultShop = TokenShared.getInstance().getDefaultShop();
        if (defaultShop != null) {
            mBinding.tvShopTitle.setText(AppHelper.null2s(defaultShop.getName()));
            mBinding.tvShopTitle2.setText(AppHelper.null2s(defaultShop.getName()));
            getPermissions(defaultShop.getId());
            getAppGuide();
        }
    }

    private void handleShop() {
        list = TokenShared.getInstance().getShopList();
        // One shop and no default: that shop is chosen, along with its first warehouse. In every
        // other case with shops, a missing default is restored by matching the temp default's id.
        // If there is still no default, the picker dialog opens and is kept in shopDialog so
        // onDefaultShopEvent can close it.
        if (list != null && list.size() > 0) {
            ShopBean defaultShop = TokenShared.getInstance().getDefaultShop();
            if (list.size() == 1 && defaultShop == null) {
                ShopBean shopBean = list.get(0);
                TokenShared.getInstance().setDefaultShop(shopBean);
                if (shopBean.getWarehouse() != null && shopBean.getWarehouse().size() > 0)
                    TokenShared.getInstance().setWarehouse((ShopWarehouseBean) shopBean.getWarehouse().get(0));
            } else {
                ShopBean tempDefShop = TokenShared.getInstance().getTempDefShop();
                // 没有默认店铺时，按临时默认店铺恢复
                if (tempDefShop != null && defaultShop == null)
                {
                    for (ShopBean shopBean: list) {
                        if (shopBean.getId().equals(tempDefShop.getId())) {
                            TokenShared.getInstance().setDefaultShop(shopBean);
                            defaultShop = shopBean;
                            break;
                        }
                    }
                }
                if (defaultShop == null) {
                    shopDialog = DialogUtils.createShopsDialog(getContext(), list);
                    shopDialog.show();
                }
            }
        } else {
            // 跳转H5店铺设置页面
            MerchantProfileBean merchantProfileBean = TokenShared.getInstance().getMerchant();
            // With no shops, the tip dialog appears only when the merchant has an owner or at
            // least one authorized entry. Its action opens the "shops/detail" web page and closes
            // the dialog.
            if (merchantProfileBean != null && (merchantProfileBean.getOwner() != null || merchantProfileBean.getAuthorized().size() > 0)) {
                Dialog dialog = DialogUtils.createNoShopTipDialog(getContext(), (dialog1, dialogView) -> {
                    WebActivity.startWebPage(getContext(), "shops/detail");
                    dialog1.dismiss();
                });
                dialog.show();
            }
        }
    }

    @Override
    public void initViewObservable() {
        mBinding.tvSwitchShop.setOnClickListener(v -> {
            // The popup is built lazily on first tap from the list held at that moment.
            if (shopWindow == null) shopWindow = new ShopPopWindow(getContext(), list);
            shopWindow.showAsDropDown(mBinding.toolbar);
        });
        mBinding.tvShopTitle2.setOnClickListener(v -> mBinding.tvSwitchShop.performClick());
        // Each tap flips every view pair. tvShopTitle2 and srlNewRefresh always end opposite to
        // the other three, and the saved choice is read from srlNewRefresh after the flip.
        mBinding.tvSwitchWork.setOnClickListener(v -> {
            mBinding.tvSwitchShop.setVisibility(mBinding.tvSwitchShop.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
            mBinding.tvShopTitle.setVisibility(mBinding.tvShopTitle.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
            mBinding.tvShopTitle2.setVisibility(mBinding.tvShopTitle2.getVisibility() == View.GONE?View.VISIBLE:View.GONE);
            mBinding.srlRefresh.setVisibility(mBinding.srlRefresh.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
            mBinding.srlNewRefresh.setVisibility(mBinding.srlNewRefresh.getVisibility() == View.GONE?View.VISIBLE:View.GONE);
            ConfigShared.putAppHome(mBinding.srlNewRefresh.getVisibility() == View.GONE ? "oldHome" : "newHome");
        });
        // Any stored value other than "newHome", including none, starts on the old home.
        boolean appHome = Objects.equals(ConfigShared.getAppHome(), "newHome");
        mBinding.tvSwitchShop.setVisibility(appHome?View.GONE:View.VISIBLE);
        mBinding.tvShopTitle.setVisibility(appHome?View.GONE:View.VISIBLE);
        mBinding.tvShopTitle2.setVisibility(appHome?View.VISIBLE:View.GONE);
        mBinding.srlRefresh.setVisibility(appHome?View.GONE:View.VISIBLE);
        mBinding.srlNewRefresh.setVisibility(appHome?View.VISIBLE:View.GONE);
        // The spinner is cleared at once, and the pull only reruns bindShop, which reloads the
        // shop, permissions and guide.
        mBinding.srlRefresh.setOnRefreshListener(()-> {
            mBinding.srlRefresh.setRefreshing(false);
            bindShop();
        });
        mBinding.srlNewRefresh.setOnRefreshListener(()-> {
            mBinding.srlNewRefresh.setRefreshing(false);
            bindShop();
        });
        mBinding.ivAppGuide.setOnClickListener(v->startActivity(GuideResultActivity.class));
    }

    @Override
    public void registerEventBus() {
        // Checking first avoids EventBus throwing on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onDefaultShopEvent(MainEvent.DefaultShopEvent event) {
        // A new default shop closes the popup and refreshes its list, closes the picker, and
        // updates both titles. It then reloads permissions and the guide for that shop, and
        // force-closes any connected Bluetooth device with a toast.
        if (shopWindow != null) {
            shopWindow.dismiss();
            shopWindow.notifyAdapter();
        }
        if (shopDialog != null) shopDialog.dismiss();
        mBinding.tvShopTitle.setText(AppHelper.null2s(event.bean.getName()));
        mBinding.tvShopTitle2.setText(AppHelper.null2s(event.bean.getName()));
        getPermissions(event.bean.getId());
        getAppGuide();

        if (BtHelper.getInstance().isConnected()) {
            BtHelper.getInstance().forceCloseAll();
            Toaster.showLong("已断开蓝牙设备");
        }

        ProfileBean profileBean = TokenShared.getInstance().getProfileBean();
        // The push alias is "merchantId_profileId", for example merchant 12 and profile 34 give
        // "12_34". It is skipped when either id is 0.
        if (profileBean != null && getContext() != null && event.bean.getMerchant_id() != 0 && profileBean.getId() != 0) {
            JPushInterface.setAlias(getContext(), 1, event.bean.getMerchant_id() + "_" + profileBean.getId());
        }
    }

    @Subscribe
    public void hasShops(MainEvent.CheckShopEvent event){
        // The shop list is read as a raw body rather than a typed bean, so the JSON text can be
        // patched before parsing.
        ShopBean.getShops(new ResponseObserver<ResponseBody>(this) {
            @Override
            public void onSuccess(ResponseBody bean) {
                try {
                    BufferedSource source = bean.source();
                    // Requesting Long.MAX_VALUE bytes loads the whole body into the buffer.
                    // Reading from a clone leaves the original buffer unread.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();
                    Charset charset = StandardCharsets.UTF_8;
                    MediaType contentType = bean.contentType();
                    // The charset comes from the Content-Type header, with UTF-8 used when the
                    // header or its charset is absent.
                    if (contentType != null) {
                        charset = contentType.charset(StandardCharsets.UTF_8);
                    }
                    String data = buffer.clone().readString(charset);
                    // Only the exact text "user_roles":[] with no spaces is matched, and it
                    // becomes an empty object before Gson parses it.
                    if (data.contains("\"user_roles\":[]")) {
                        data = data.replace("\"user_roles\":[]", "\"user_roles\":{}");
                    }
                    List<ShopBean> shopBeans = GsonNewFactory.getGson().fromJson(data, new TypeToken<List<ShopBean>>(){}.getType());
                    // A null or empty parse leaves the current list and default untouched. Parse
                    // errors are only printed.
                    if (shopBeans != null && shopBeans.size() > 0) {
                        list = shopBeans;
                        handleShop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
            }
        });
    }

    @Subscribe
    public void onRefreshHomeEvent(MainEvent.RefreshHomeEvent event) {
        checkAndJumpToUpdateNew();
    }

    @Subscribe
    public void onLaterEvent(MainEvent.OldHomeEvent event) {
        // Simulates a tap on the switch, so it toggles the home rather than forcing the old one.
        mBinding.tvSwitchWork.performClick();
    }


    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Two independent chains: the analysis setup supplies the start and end times for the totals
     * request, whose result fills the new home's top section. Home content is requested
     * separately, with first argument 1, and cached in ConfigShared so getAppLocalIndexData can
     * show it offline.
     */
    private void checkAndJumpToUpdateNew() {
        // 数据分析
        HomeIndexBean.getAnalysisSetup(new ResponseObserver<HomeIndexBean.Setup>(loadingDialog()) {
            @Override
            public void onSuccess(HomeIndexBean.Setup bean) {
                // 获取分析数据
                HomeIndexBean.getAnalysisTotal(bean.getStartTime(), bean.getEndTime(), new ResponseObserver<HomeIndexBean.Top>(loadingDialog()) {
                    @Override
                    public void onSuccess(HomeIndexBean.Top bean) {
                        // 刷新分析数据
                        mNewAdapter.refreshTop(bean);
                    }
                    @Override
                    public void onError(ResponseThrowable e) {

                    }
                });
            }

            @Override
            public void onError(ResponseThrowable e) {

            }
        });
        // 首页内容
        HomeIndexBean.getHomeIndex(1, new ResponseObserver<HomeIndexBean.Content>(4) {
            @Override
            public void onSuccess(HomeIndexBean.Content bean) {
                ConfigShared.putIndexBean(bean);
                mNewAdapter.refreshContent(bean);
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.getMessage());
            }
        });
    }

    /**
     * The launch intent's needJumpToDataUpdate flag is removed after reading, so it triggers at
     * most once. It also does nothing while a GuideAppActivity is in the stack. Calling onResume
     * afterwards reruns the depot and order-badge refresh.
     */
    private void checkAndJumpToUpdateData() {
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            boolean b = false;
            if (intent != null) {
                b = intent.getBooleanExtra("needJumpToDataUpdate", false);
                intent.removeExtra("needJumpToDataUpdate");
            }
            boolean b1 = ActivityUtils.isActivityExistsInStack(GuideAppActivity.class);
            if (b && !b1) {
                startActivity(DataDownloadActivity.class);
            }
        }
        if (mAdapter != null) {
            mAdapter.bindDate();
            onResume();
        }
    }

    /**
     * Success reads the stored permissions rather than the callback bean. A remaining service date
     * above 0 runs the data jump and the new-home load. Missing permissions or service packages
     * open the "contact" web page, and a value of 0 or below does nothing.
     */
    private void getPermissions(int shopId) {
        ProfileBean.getMerchantPermission(new ResponseObserver<ProfileBean>(4){
            @Override
            public void onSuccess(ProfileBean bean) {
                ProfileBean profile = TokenShared.getInstance().getPermissionss();
                if (profile != null && profile.getService_packages() != null) {
                    if (profile.getService_packages().getServer_surplus_date_new() > 0) {
                        checkAndJumpToUpdateData();
                        // 刷新新首页
                        checkAndJumpToUpdateNew();
                    }
                } else {
                    WebActivity.startWebPage(getContext(), "contact");
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // Errors are ignored online. Offline or without a network, it runs the same steps
                // and also shows the cached home content.
                if (Constants.isOfflineState || !NetworkUtils.isNetworkAvailable()) {
                    checkAndJumpToUpdateData();
                    checkAndJumpToUpdateNew();
                    getAppLocalIndexData();
                }
            }
        });
    }

    private void getAppLocalIndexData() {
        HomeIndexBean.Content indexBean = ConfigShared.getIndexBean();
        // Does nothing until a successful home-content load has cached a bean.
        if (indexBean != null) mNewAdapter.refreshContent(indexBean);
    }

    private void getAppGuide() {
        ProfileBean.getMerchantInfo(new ResponseObserver<ProfileBean>(this) {
            @Override
            public void onSuccess(ProfileBean bean) {
                TokenShared.getInstance().setProfile(bean);
                if (bean != null && bean.getMerchant() != null) {
                    long currentTime = System.currentTimeMillis();
                    // The window is 3 days after creation (3*24*3600*1000 = 259,200,000 ms).
                    // Inside it, the guide icon shows unless AppHelper.isMultiType() is true, and
                    // the guide opens at most once per calendar day per merchant. Outside it, the
                    // guide opens only while the ConfigShared guide flag is false.
                    long createTimeLong = TimeUtils.string2Millis(bean.getMerchant().getCreated_at());
                    if (createTimeLong + 3 * 24 * 3600 * 1000L > currentTime) {
                        if (!AppHelper.isMultiType()) mBinding.ivAppGuide.setVisibility(View.VISIBLE);
                        String guideAppKey = String.format("merchant_expire_remind_time_%s", bean.getId());
                        long favValue = MMKVUtils.getLong(guideAppKey, 0L);
                        // Days are compared as yyyy-MM-dd strings in the device time zone. A
                        // missing stored time of 0 formats as the epoch date, so it never matches
                        // today and the guide opens.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String recentTimeStr = format.format(favValue);
                        String currentTimeStr = format.format(currentTime);
                        if (TextUtils.equals(recentTimeStr, currentTimeStr)) return;
                        MMKVUtils.put(guideAppKey, currentTime);
                        startActivity(GuideAppActivity.class, "key_guide_type", "guide");
                    } else if (!ConfigShared.getAppGuide())
                        startActivity(GuideAppActivity.class);
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // Offline, errors stay silent.
                if (!Constants.isOfflineState) showMessage(throwable.message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onHiddenChanged(false) both refresh, so a fragment shown again without
        // resuming still gets fresh badges.
        getDepotNameList();
        getLocalOrderCount();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            getDepotNameList();
            getLocalOrderCount();
        }
    }

    private void getDepotNameList() {
        // The null dialog means no loading indicator. Only the first depot's warning flag feeds
        // the stock badges of both adapters.
        DepotNameBean.getDepotName(new ResponseObserver<List<DepotNameBean>>((Dialog) null) {
            @Override
            public void onSuccess(List<DepotNameBean> bean) {
                if (bean != null && bean.size() > 0) {
                    if(mAdapter != null) {
                        mAdapter.bindStockBadge(bean.get(0).getIs_warn());
                    }
                    if(mNewAdapter != null) {
                        mNewAdapter.bindStockBadge(bean.get(0).getIs_warn());
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable e) {

            }
        });
    }

    private void getLocalOrderCount() {
        int shopId = AppHelper.getShopId();
        int count = OrderDaoImpl.instance().countOrders(shopId);
        // The local order count goes to the bottom-bar badge and to the old home's badge only. The
        // new home adapter receives no order count here.
        EventBus.getDefault().post(new MainEvent.BottomBadgeEvent(count));
        if (mAdapter != null) mAdapter.bindOrderBadge(count);
    }
}
