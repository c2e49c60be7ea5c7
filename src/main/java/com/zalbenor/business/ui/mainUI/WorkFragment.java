/*
 * Runs the main work screen, which shows either an older grid of entries or a newer virtual-layout
 * home and remembers which one through Config2Shared. Setup resolves the default shop from
 * TokenShared, then requests merchant permissions and the user profile; their callbacks refresh
 * both adapters, load home data and may open guide screens. EventBus events for shop changes, shop
 * checks, export counts, home refreshes and the switch back to the old home drive later updates.
 * Badges for stock warnings, exports and local orders are fetched again whenever the fragment
 * resumes or becomes visible.
 */
package com.zalbenor.business.ui.mainUI;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.base.NBaseDataFragment;
import com.frame.core.database.impl.DraftDaoImpl;
import com.frame.core.event.BaseEvent;
import com.frame.core.model.HomeIndexBean;
import com.frame.core.model.finance.ExportTasksBean;
import com.frame.core.model.machine.MerchantProfileBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RxHelper;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.Config2Shared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.MMKVUtils;
import com.frame.core.util.utils.ActivityUtils;
import com.frame.core.util.utils.AppManager;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.StatusBarUtil;
import com.frame.core.util.utils.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.impl.OrderDaoImpl;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.databinding.FragmentWorkBinding;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.ui.componentUI.shop.ShopPopWindow;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity;
import com.zalbenor.business.ui.launchUI.GuideAppActivity;
import com.zalbenor.business.ui.launchUI.GuideResultActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.DialogUtils;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xui.widget.guidview.OnViewInflateListener;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkFragment extends NBaseDataFragment<FragmentWorkBinding> {
    private WorkAdapter mAdapter;
    private DelegateAdapter mDelegateAdapter;
    private WorkAdapterNew mNewAdapter;
    /**
     * Holds the adapters handed to the DelegateAdapter; bindNewRV adds only mNewAdapter.
     */
    private List<DelegateAdapter.Adapter> mAdapters = new ArrayList<>();
    private Dialog shopDialog;

    /**
     * Filled from TokenShared by handleShop and replaced by hasShops when the server returns a
     * non-empty list; ShopPopWindow is built from it on the first switch click.
     */
    private List<ShopBean> list;          //店铺列表
    private GuideCaseView guideCaseView;
    private ShopPopWindow shopWindow;
    /**
     * Set to true only after the home totals load, and required before showCustomGuideCase will
     * build the online-payment guide.
     */
    private boolean isDisplayOnlineGuide = false; // 是否显示线上支付自定义引导页面

    public static WorkFragment newInstance() {
        return new WorkFragment();
    }


    @Override
    protected void initParam() {
        //清理过期的草稿数据
        dealLocalData();
    }

    @Override
    protected void initData() {
        mBinding.toolbar.setNavigationIcon(null);
        mBinding.toolbar.setNavigationOnClickListener(null);
        // Sizes the status-bar placeholder to the real status bar height so the toolbar starts
        // below it.
        mBinding.statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());
        bindRV();
        bindNewRV();
        // Shop binding runs after both lists exist, because the permission callback it triggers
        // refreshes both adapters.
        bindShop();
    }

    private void bindRV() {
        mAdapter = new WorkAdapter();
        mBinding.rvWork.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.rvWork.setAdapter(mAdapter);
    }

    private void bindNewRV() {
        VirtualLayoutManager manager = new VirtualLayoutManager(getContext());
        mBinding.rvNewWork.setLayoutManager(manager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 0 in this pool instead of the default limit.
        viewPool.setMaxRecycledViews(0, 20);
        mBinding.rvNewWork.setRecycledViewPool(viewPool);

        mNewAdapter = new WorkAdapterNew();
        mAdapters.add(mNewAdapter);

        mDelegateAdapter = new DelegateAdapter(manager);
        mDelegateAdapter.setAdapters(mAdapters);
        mBinding.rvNewWork.setAdapter(mDelegateAdapter);
    }

    private void bindShop() {
        // handleShop may store a default shop, so it runs before the default is read back.
        handleShop();
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            mBinding.tvShopTitle.setText(AppHelper.null2s(shopBean.getName()));
            mBinding.tvShopTitle2.setText(AppHelper.null2s(shopBean.getName()));
            // The permission and guide requests start only when a default shop exists; without
            // one, the shop dialog or the no-shop tip from handleShop is the only visible result.
            getPermissions(shopBean.getId());
            getAppGuide();
        }
    }

    private void handleShop() {
        list = TokenShared.getInstance().getShopList();
        // Three cases: exactly one shop and no default makes it the default; otherwise a shop
        // chosen earlier is matched by id, and a picker dialog opens if nothing matched; an empty
        // or null list leads to the no-shop path below.
        if (list != null && list.size() > 0) {
            ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
            // With one shop that is already the default, the else branch runs but leaves
            // everything unchanged, because shopBean is not null.
            if (list.size() == 1 && shopBean == null) {
                // 只有一家店铺
                ShopBean temp = list.get(0);
                TokenShared.getInstance().setDefaultShop(temp);
                // Also stores the first warehouse of the only shop, when it has one, as the
                // current warehouse.
                if (temp.getWarehouse() != null && temp.getWarehouse().size() > 0) {
                    ShopWarehouseBean warehouseBean = temp.getWarehouse().get(0);
                    TokenShared.getInstance().setWarehouse(warehouseBean);
                }
            } else {
                // 操作过店铺
                ShopBean tempDef = TokenShared.getInstance().getTempDefShop();
                // The earlier choice is used only if that shop id is still in the current list; a
                // removed shop falls through to the picker.
                if (tempDef != null && shopBean == null) {
                    for (ShopBean temp : list) {
                        if (temp.getId().equals(tempDef.getId())) {
                            TokenShared.getInstance().setDefaultShop(temp);
                            shopBean = temp;
                            break;
                        }
                    }
                }
                if (shopBean == null) {
                    // 店铺多家且未选择
                    shopDialog = DialogUtils.createShopsDialog(getContext(), list);
                    shopDialog.show();
                }
            }
        } else {
            MerchantProfileBean merchantProfileBean = TokenShared.getInstance().getMerchant();
            // The tip pointing to the shop detail web page is shown only for a merchant with an
            // owner or at least one authorized entry.
            if (merchantProfileBean != null && (merchantProfileBean.getOwner() != null || merchantProfileBean.getAuthorized().size() > 0)) {
                DialogUtils.createNoShopTipDialog(getContext(), (dialog, view) -> {
                    WebActivity.startWebPage(getContext(), "shops/detail");
                    dialog.dismiss();
                }).show();
            }

        }
    }

    @Override
    protected void initViewObservable() {
        mBinding.tvSwitchShop.setOnClickListener(v -> {
            if (shopWindow == null) {
                // The pop window is created on the first click and reused after that.
                shopWindow = new ShopPopWindow(getContext(), list);
            }
            shopWindow.showAsDropDown(mBinding.toolbar);
        });

        mBinding.tvShopTitle2.setOnClickListener(v -> {
            mBinding.tvSwitchShop.performClick();
        });

        mBinding.tvSwitchWork.setOnClickListener(v -> {
            // Flips every view that differs between the two homes, then derives the saved type
            // from the new state. Example: when the new home is showing, srlNewRefresh becomes
            // GONE and "oldHome" is stored.
            mBinding.tvSwitchShop.setVisibility(mBinding.tvSwitchShop.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mBinding.tvShopTitle.setVisibility(mBinding.tvShopTitle.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mBinding.tvShopTitle2.setVisibility(mBinding.tvShopTitle2.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            mBinding.srlRefresh.setVisibility(mBinding.srlRefresh.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mBinding.srlNewRefresh.setVisibility(mBinding.srlNewRefresh.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            String homeType = mBinding.srlNewRefresh.getVisibility() == View.GONE ? "oldHome" : "newHome";
            Config2Shared.putAppHome(homeType);
        });

        // Restores the saved home; any value other than "newHome", including null, shows the old
        // layout.
        boolean isNewAppHome = Objects.equals(Config2Shared.getAppHome(), "newHome");
        mBinding.tvSwitchShop.setVisibility(isNewAppHome ? View.GONE : View.VISIBLE);
        mBinding.tvShopTitle.setVisibility(isNewAppHome ? View.GONE : View.VISIBLE);
        mBinding.tvShopTitle2.setVisibility(isNewAppHome ? View.VISIBLE : View.GONE);
        mBinding.srlRefresh.setVisibility(isNewAppHome ? View.GONE : View.VISIBLE);
        mBinding.srlNewRefresh.setVisibility(isNewAppHome ? View.VISIBLE : View.GONE);

        mBinding.srlRefresh.setOnRefreshListener(() -> {
            // Stops the spinner right away; the reload itself runs through bindShop's asynchronous
            // requests.
            mBinding.srlRefresh.setRefreshing(false);
            bindShop();
        });
        mBinding.srlNewRefresh.setOnRefreshListener(() -> {
            mBinding.srlNewRefresh.setRefreshing(false);
            bindShop();
        });
        mBinding.ivAppGuide.setOnClickListener(v -> startActivity(GuideResultActivity.class));
    }

    private void dealLocalData() {
        ShopBean def = TokenShared.getInstance().getDefaultShop();
        if (def != null) {
            // 删除超过91天的草稿
            DraftDaoImpl.instance().deleteByUpdateTime(def.getId(), 86400000L * 91);
            DraftDaoImpl.instance().deleteByDeleteTime(def.getId(), 86400000L * 91);
        }
    }

    @Override
    protected int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_work;
    }

    @Override
    public void registerEventBus() {
        // Registering twice would make EventBus throw, so registration is skipped when already
        // done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //选店铺
    @Subscribe
    public void onDefaultShopEvent(MainEvent.DefaultShopEvent event) {
        // Closes both shop pickers first; the pop window is also told to refresh its list so it
        // reflects the new selection.
        if (shopWindow != null) {
            shopWindow.dismiss();
            shopWindow.notifyAdapter();
        }
        if (shopDialog != null) {
            shopDialog.dismiss();
        }
        mBinding.tvShopTitle.setText(AppHelper.null2s(event.bean.getName()));
        mBinding.tvShopTitle2.setText(AppHelper.null2s(event.bean.getName()));
        // Switching shops may open the data download screen, then reloads permissions and the
        // guide for the new shop.
        checkAndJumpToUpdateData();
        getPermissions(event.bean.getId());
        getAppGuide();

        // Any open Bluetooth connection is force-closed when the shop changes, and a toast tells
        // the user.
        if (BtHelper.getInstance().isConnected()) {
            BtHelper.getInstance().forceCloseAll();
            Toaster.showLong("已断开蓝牙设备");
        }

        ProfileBean profileBean = TokenShared.getInstance().getProfileBean();
        // 注册极光推送别名（店主id+员工id）
        if (profileBean != null && getContext() != null) {
            // The alias is "merchantId_profileId", for example "12_34" for merchant 12 and profile
            // 34, and is set with sequence 1 only when both ids are non-zero.
            if (event.bean.getMerchant_id() != 0 && profileBean.getId() != 0) {
                JPushInterface.setAlias(getContext(),
                        1, event.bean.getMerchant_id() + "_" + profileBean.getId());
            }
        }
    }

    //查询店铺
    @Subscribe
    public void hasShops(MainEvent.CheckShopEvent event) {
        ShopBean.getShops(new ResponseFlowable<ResponseBody>(this) {
            @Override
            public void onSuccess(ResponseBody body) {
                try {
                    BufferedSource source = body.source();
                    // Loads the whole body into the okio buffer; reading a clone leaves the
                    // original buffer unconsumed.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = StandardCharsets.UTF_8;
                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        // The charset from Content-Type is used when present, with UTF-8 as the
                        // fallback.
                        charset = contentType.charset(StandardCharsets.UTF_8);
                    }
                    String result = buffer.clone().readString(charset);
                    boolean isContain = result.contains("\"user_roles\":[]");
                    if (isContain) {
                        // Every empty-array "user_roles" in the text is turned into an empty
                        // object before Gson parses it, so that key always carries an object
                        // shape.
                        result = result.replace("\"user_roles\":[]", "\"user_roles\":{}");
                    }
                    List<ShopBean> list = GsonNewFactory.getGson().fromJson(result, new TypeToken<List<ShopBean>>() {
                    }.getType());
                    // A null or empty result leaves the current list and UI untouched; parse
                    // failures are only printed.
                    if (list != null && list.size() > 0) {
                        WorkFragment.this.list = list;
                        handleShop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

    @Subscribe
    public void onExportCountEvent(BaseEvent.ExportCount event) {
        getExportCount();
    }

    /**
     * 刷新新版首页数据
     */
    @Subscribe
    public void onRefreshHomeEvent(MainEvent.RefreshHomeEvent event) {
        checkAndJumpToUpdateNew();
    }

    /**
     * 切换回老版本首页
     */
    @Subscribe
    public void onLaterEvent(MainEvent.OldHomeEvent event) {
        // Simulates the switch click, which toggles the layout rather than forcing the old one,
        // then hides any online-payment guide.
        mBinding.tvSwitchWork.performClick();
        hideCustomGuideCase();
    }

    @Override
    public void unregisterEventBus() {
        // Must pair with registerEventBus so this fragment stops receiving events after the base
        // class tears it down.
        EventBus.getDefault().unregister(this);
    }

    private void checkAndJumpToUpdateNew() {
        // The totals request is nested because it needs the start and end time from the setup
        // response; the content request below runs in parallel and does not depend on it.
        HomeIndexBean.getAnalysisSetup(new ResponseFlowable<HomeIndexBean.Setup>(loadingDialog()) {
            @Override
            public void onSuccess(HomeIndexBean.Setup setup) {
                HomeIndexBean.getAnalysisTotal(setup.getStartTime(), setup.getEndTime(), new ResponseFlowable<HomeIndexBean.Top>(loadingDialog()) {
                    @Override
                    public void onSuccess(HomeIndexBean.Top top) {
                        mNewAdapter.refreshTop(top);
                        // Only a successful totals load enables the online-payment guide, and it
                        // is tried right away.
                        isDisplayOnlineGuide = true;
                        showCustomGuideCase();
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {

                    }
                });
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });

        // The loaded content is also cached in Config2Shared so getAppLocalIndexData can show it
        // when offline.
        HomeIndexBean.getHomeIndex(1, new ResponseFlowable<HomeIndexBean.Content>(RxHelper.SINGLE) {
            @Override
            public void onSuccess(HomeIndexBean.Content content) {
                Config2Shared.putIndexBean(content);
                mNewAdapter.refreshContent(content);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // Errors with code 9999 are not shown to the user; all other failures show their
                // message.
                if (throwable.code != 9999) {
                    showMessage(throwable.getMessage());
                }
            }
        });
    }


    private void checkAndJumpToUpdateData() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = getActivity().getIntent();
        boolean needJumpToDataUpdate = false;
        if (intent != null) {
            // The extra is removed after it is read, so the jump happens at most once per intent
            // even if the shop changes again.
            needJumpToDataUpdate = intent.getBooleanExtra("needJumpToDataUpdate", false);
            intent.removeExtra("needJumpToDataUpdate");
        }
        boolean hasGuideActivity = ActivityUtils.isActivityExistsInStack(GuideAppActivity.class);
        // The download screen is not opened while a GuideAppActivity is in the stack.
        if (needJumpToDataUpdate && !hasGuideActivity) {
            startActivity(DataDownloadActivity.class);
        }
    }

    private void refreshOldAndNewAdapter() {
        if (mAdapter != null) {
            mAdapter.bindDate();
            // Calls onResume directly so the stock-warning and local-order badges are fetched
            // again after rebinding.
            onResume();
        }
    }

    private void getPermissions(int shopId) {
        ProfileBean.getMerchantPermission(new ResponseFlowable<ProfileBean>(RxHelper.SINGLE) {
            @Override
            public void onSuccess(ProfileBean bean) {
                // Checks the permission profile stored in TokenShared, not the bean passed to this
                // callback.
                ProfileBean profileBean = TokenShared.getInstance().getPermissionss();
                if (profileBean != null && profileBean.getService_packages() != null) {
                    // A remaining service time of zero or less refreshes nothing; only a missing
                    // service package opens the contact page.
                    if (profileBean.getService_packages().getServer_surplus_date_new() > 0) {
                        // 店铺的服务剩余天数大于0时，刷新工作台并调用接口刷新新版首页
                        refreshOldAndNewAdapter();
                        checkAndJumpToUpdateNew();
                    }
                } else {
                    //未获取到服务包信息时跳转联系页面
                    WebActivity.startWebPage(getContext(), "contact");
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // A failed request refreshes from local data only when the app is offline or has
                // no network; other errors are ignored.
                if (Constants.isOfflineState || !NetworkUtils.isNetworkAvailable()) {
                    // 处于离线状态或网络不可用时，使用本地数据刷新首页
                    refreshOldAndNewAdapter();
                    checkAndJumpToUpdateNew();
                    getAppLocalIndexData();
                }
            }
        });
    }

    private void getAppLocalIndexData() {
        HomeIndexBean.Content indexBean = Config2Shared.getIndexBean();
        if (indexBean != null) {
            mNewAdapter.refreshContent(indexBean);
        }
    }

    private void getAppGuide() {
        ProfileBean.getUserData(new ResponseFlowable<ProfileBean>((Dialog) null) {
            @Override
            public void onSuccess(ProfileBean profileBean) {
                // The profile is stored before any checks, so it is saved even when the merchant
                // is missing.
                TokenShared.getInstance().setProfile(profileBean);
                if (profileBean != null && profileBean.getMerchant() != null) {
                    long currentTime = System.currentTimeMillis();
                    long createTime = TimeUtils.string2Millis(profileBean.getMerchant().getCreated_at());
                    // 1. 创建3天之内：顶部显示“新手指南”入口，且每天第一次打开 APP 跳转“新手指南”页面；
                    // 2. 超过3天：未看过引导页则跳转到引导页
                    if ((createTime + 86400000L * 3) > currentTime) {
                        // The guide entry icon is shown only when AppHelper.isMultiType() is
                        // false.
                        if (!AppHelper.isMultiType()) {
                            mBinding.ivAppGuide.setVisibility(View.VISIBLE);
                        }

                        // The reminder time is stored per profile id, so each account keeps its
                        // own once-a-day record.
                        String key = String.format("merchant_expire_remind_time_%s", profileBean.getId());
                        long expireRemindTime = MMKVUtils.getLong(key, 0L);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String lastDateStr = sdf.format(expireRemindTime);
                        String currentDateStr = sdf.format(currentTime);
                        // Compares calendar days, not elapsed time: a stored time at 23:59 and a
                        // current time at 00:01 the next day differ, so the guide opens again. The
                        // default of 0 formats as a past day, so the first open always shows it.
                        boolean equal = TextUtils.equals(lastDateStr, currentDateStr);
                        if (!equal) {
                            MMKVUtils.put(key, currentTime);
                            Bundle bundle = new Bundle();
                            bundle.putString("key_guide_type", "guide");
                            startActivity(GuideAppActivity.class, bundle);
                        }
                    } else if (!Config2Shared.getAppGuide()) {
                        // Merchants older than three days get the guide only while Config2Shared
                        // reports it unseen.
                        startActivity(GuideAppActivity.class);
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // Offline failures stay silent; online failures show the server message.
                if (!Constants.isOfflineState) {
                    showMessage(throwable.getMessage());
                }
            }
        });
    }

    /**
     * 展示用于线上支付推广的自定义引导页面
     */
    private void showCustomGuideCase() {
        boolean isNewAppHome = Objects.equals(Config2Shared.getAppHome(), "newHome");
        // 判断是否获取到“线上支付”Item
        boolean obtainOnlineItem = false;
        if (mNewAdapter != null && mNewAdapter.getOnlineFunItemView() != null) {
            obtainOnlineItem = true;
        }
        // 仅针对新版首页：将要展示引导页面时关闭数据更新界面
        if (isNewAppHome && obtainOnlineItem && isDisplayOnlineGuide) {
            if (guideCaseView == null) {
                AppManager.getAppManager().finishActivity(DataDownloadActivity.class);
            }
        }

        // 延迟1秒后展示引导页面
        boolean finalObtainOnlineItem = obtainOnlineItem;
        new Handler().postDelayed(() -> {
            // 只针对新版首页
            // 判断是否展示用于线上支付推广的自定义引导页面
            if (isNewAppHome && finalObtainOnlineItem && isDisplayOnlineGuide) {
                // A non-null guideCaseView means the guide was already built, so it is shown at
                // most once per fragment instance.
                if (guideCaseView == null) {
                    if (mNewAdapter != null && mNewAdapter.getOnlineFunItemView() != null) {
                        OnViewInflateListener viewInflateListener = inflatedView -> inflatedView
                                .findViewById(R.id.btn_action_close)
                                .setOnClickListener(v -> {
                                    // The close button opens the online-pay application page,
                                    // records the reminder for the current home id, then hides the
                                    // guide.
                                    WebActivity.startWebPage(getContext(), "applyOnlinePay/apply");
                                    // 更新首页推广提醒记录
                                    updateReminderRecord(mNewAdapter.getHomeId());
                                    guideCaseView.hide();
                                });
                        // Focuses a circle on the online-payment item view, uses the custom
                        // layout, and also closes on touch.
                        guideCaseView = new GuideCaseView.Builder(getActivity())
                                .focusOn(mNewAdapter.getOnlineFunItemView())
                                .focusCircleRadiusFactor(0.5)
                                .backgroundColor(Color.parseColor("#80000000"))
                                .customView(R.layout.layout_custom_guide_case_view, viewInflateListener)
                                .closeOnTouch(true)
                                .fitWindowsAuto()
                                .build();
                        guideCaseView.show();
                    }
                }
            }
        }, 1000);
    }

    private void updateReminderRecord(int homesId) {
        // The reminder update is fire-and-forget: success and failure are both ignored.
        HomeIndexBean.updateReminderRecord(homesId, new ResponseFlowable<Object>((Dialog) null) {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(ResponseThrowable throwable) {
            }
        });
    }

    private void hideCustomGuideCase() {
        if (guideCaseView != null) {
            guideCaseView.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badge data is fetched on every resume, as well as when the fragment becomes visible
        // again in onHiddenChanged.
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
        ShopBean.getDepotName(new ResponseFlowable<List<ShopWarehouseBean>>((Dialog) null) {
            @Override
            public void onSuccess(List<ShopWarehouseBean> list) {
                // Only the first warehouse's warning flag drives the stock badge on both adapters.
                if (list != null && list.size() > 0) {
                    if (mAdapter != null) {
                        mAdapter.bindStockBadge(list.get(0).getIs_warn());
                    }
                    if (mNewAdapter != null) {
                        mNewAdapter.bindStockBadge(list.get(0).getIs_warn());
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
            }
        });
    }

    /**
     * 获取导出报表数量
     */
    private void getExportCount() {
        ExportTasksBean.successExportCount(new ResponseFlowable<Map<String, Integer>>((Dialog) null) {
            @Override
            public void onSuccess(Map<String, Integer> data) {
                Integer count = data.get("data");
                // A missing or zero count leaves the export badges as they are; only positive
                // counts are pushed to the adapters.
                if (count != null && count > 0) {
                    if (mAdapter != null) {
                        mAdapter.bindExportBadge(count);
                    }
                    if (mNewAdapter != null) {
                        mNewAdapter.bindExportBadge(count);
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
            }
        });
    }

    /**
     * 获取本地订单记录数
     */
    private void getLocalOrderCount() {
        int shopId = AppHelper.getShopId();
        // The count comes from the local database for the current shop id and is not fetched from
        // the network.
        int count = OrderDaoImpl.instance().countOrders(shopId);
        // The same count goes to the bottom badge through EventBus, but only the old adapter shows
        // an order badge.
        EventBus.getDefault().post(new MainEvent.BottomBadgeEvent(count));
        if (mAdapter != null) {
            mAdapter.bindOrderBadge(count);
        }
    }
}
