/*
 * Drives the workbench screen: choosing the current shop, showing its name and the count of
 * pending orders across all shops, and reacting to shop events posted on the EventBus. onCreate
 * settles a default shop through handleShop, loads permissions and ranked goods for it, and starts
 * WorkService with the upload-order action. A DefaultShopEvent switches shops, which reloads the
 * page, drops any Bluetooth link, updates the push alias and recounts orders. A CheckShopEvent
 * refetches the shop list and reruns handleShop.
 */
package com.zalbenor.business.ui.homeUI.vm;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.NetworkUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BTHelper;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.camera.ScanActivity;
import com.zalbenor.business.service.WorkService;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.db.dao.impl.JsonDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.OrderListBean;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.ProfileMerchantsBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkbenchViewModel extends NBaseViewModel {

    /**
     * Shops open to the user, read from TokenShare at construction and replaced when the list is
     * refetched; its size is also the number of count events totalEvent waits for.
     */
    private List<ShopBean> list;
    /**
     * Built only when there are several shops or a default is already set; stays null for a single
     * shop with no default, or for no shops.
     */
    public ShopPopuWindow window;
    private Dialog shopDialog;

    public ObservableField<String> totalNum = new ObservableField<>("");
    public UIChangeObservable ui = new UIChangeObservable();
    public ObservableBoolean enable = new ObservableBoolean(false);
    public ObservableField<String> title = new ObservableField<>("");

    public WorkbenchViewModel(Fragment fragment) {
        super(fragment);
        list = TokenShare.getInstance().getShopList();
    }

    public class UIChangeObservable {
        public ObservableBoolean showShopPopu = new ObservableBoolean();
        public ObservableBoolean loadUrl = new ObservableBoolean();
        public ObservableBoolean loadUrlEnd = new ObservableBoolean(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handleShop();
        ShopBean shop = TokenShare.getInstance().getDefaultShop();
        if (shop != null) {
            title.set(shop.getName());
            afterSelectShop(shop.getId());
        }
        Intent mIntent = new Intent(context, WorkService.class);
        mIntent.setAction("com.zalbenor.business.ACTION_UPLOAD_ORDER");
        context.startService(mIntent);
    }

    /**
     * A single shop with no default becomes the default and switching stays disabled. Otherwise a
     * remembered temporary shop is restored if its id is in the list, the popup is built,
     * switching is enabled, and a selection dialog appears if there is still no default. With no
     * shops, a tip dialog appears only when the merchant has an owner or authorized entries; its
     * second button opens the shops/detail web page.
     */
    private void handleShop() {
        if (list != null && list.size() > 0) {
            ShopBean currShop = TokenShare.getInstance().getDefaultShop();
            if (list.size() == 1 && currShop == null) {
                TokenShare.getInstance().setDefaultShop(list.get(0));
                enable.set(false);

            } else {
                ShopBean shopBean = TokenShare.getInstance().getTempDefShop();
                if (shopBean != null && currShop == null) {
                    for (ShopBean bean : list) {
                        // Matching is by id, and the list's own instance is stored rather than the
                        // remembered one.
                        if (bean.getId().equals(shopBean.getId())) {
                            TokenShare.getInstance().setDefaultShop(bean);
                            break;
                        }
                    }
                }
                window = new ShopPopuWindow(context, list);
                enable.set(true);
                if (TokenShare.getInstance().getDefaultShop() == null) {
                    shopDialog = DialogUtils.createShopsDialog(context, list);
                    shopDialog.show();
                }
            }
        } else {
            ProfileMerchantsBean profileMerchantsBean = TokenShare.getInstance().getMerchant();
            if (profileMerchantsBean != null && (profileMerchantsBean.getOwner() != null || profileMerchantsBean.getAuthorized().size() > 0)) {
                DialogUtils.createNoShopTipDialog(context, (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "shops/detail");
                            WebActivity.startWebPage(context, bundle);
                            dialog.dismiss();
                        }
                ).show();
            }
        }
    }

    public BindingCommand clickCommand = new BindingCommand(() -> {
        // Toggling the flag, not setting it, makes every click notify the view.
        ui.showShopPopu.set(!ui.showShopPopu.get());
    });

    public BindingCommand scanCommand = new BindingCommand(() -> startActivity(ScanActivity.class));

    public BindingCommand onRefreshCommand = new BindingCommand(() -> {
        if (NetworkUtils.isNetworkAvailable()) {
            ui.loadUrl.set(!ui.loadUrl.get());
        } else {
            showToast("无法刷新");
            ui.loadUrlEnd.set(!ui.loadUrlEnd.get());
        }
    });

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void totalEvent(TotalCountEvent entity) {
        // Acts only once as many TotalCountEvents have been created since the last reset as there
        // are shops, and then resets the shared counters for the next round.
        if (list.size() == entity.getNum()) {
            int totalNums = entity.getTotal();
            // A total of 0 gives an empty label, above 99 gives "(99+)", and otherwise e.g. 7
            // gives "(7)"; a negative total leaves the label unchanged.
            if (totalNums == 0) {
                totalNum.set("");
            } else if (totalNums > 99) {
                totalNum.set("(99+)");
            } else if (totalNums > 0) {
                totalNum.set(String.format("(%s)", totalNums));
            }
            entity.index();
        }
    }

    @Subscribe
    public void setDefalutShopEvent(DefaultShopEvent bean) {
        TokenShare.getInstance().setDefaultShop(bean.bean);
        TokenShare.getInstance().setWarehouse(null);
        ui.loadUrl.set(!ui.loadUrl.get());
        if (window != null) {
            window.dismiss();
            window.notifyAdapter();
        }
        if (shopDialog != null) {
            shopDialog.dismiss();
        }
        title.set(bean.bean.getName());
        afterSelectShop(bean.bean.getId());
        // connect status 1: connected
        if (WorkService.address != null && WorkService.chatService != null && WorkService.chatService.getConnectStatus(WorkService.address) == 1) {
            BTHelper.instance().disConnect();
            showToast("已断开蓝牙设备");
        }
        if (BtHelper2.getInstance().isConnected()) {
            BtHelper2.getInstance().close();
            showToast("已断开蓝牙设备");
        }
        ProfileBean profileBean = TokenShare.getInstance().getProfileBean();
        // The alias joins merchant id and profile id, e.g. merchant 12 and profile 34 give
        // "12_34"; it is set only when both ids are nonzero.
        if (profileBean != null && bean.bean.getMerchant_id() != 0 && profileBean.getId() != 0) {
            JPushInterface.setAlias(context, 1, bean.bean.getMerchant_id() + "_" + profileBean.getId());
        }

        getTotalCount();
        EventBus.getDefault().post(new CountOrderEvent());
    }

    @Subscribe
    public void hasShops(CheckShopEvent entity) {

        ShopBean.getShops(new ResponseObserver<List<ShopBean>>(lifecycle()) {

            @Override
            public void onSuccess(List<ShopBean> shopBeans) {
                // The fresh list replaces the old one before handleShop runs, so a new popup is
                // built from it; on error the old list stays.
                list = shopBeans;
                handleShop();
            }

            @Override
            public void onError(ResponseThrowable e) {

            }
        });
    }

    public void getTotalCount() {
        if (list == null) return;
        // One request goes out per shop, and each response adds its count to this shared total, so
        // the label shows a running sum; e.g. counts 40 and 70 show "(40)" or "(70)" first, then
        // "(99+)" once both arrive.
        AtomicInteger atomicInteger = new AtomicInteger(0);
        for (ShopBean shopBean : list) {
            Map<String, String> map = new HashMap<>();
            // Only orders with status "1" are counted.
            map.put("order_status", "1");
            OrderListBean.countOrder(shopBean.getId(), map, new ResponseObserver<Map<String, String>>((Dialog) null) {
                @Override
                public void onSuccess(Map<String, String> s) {
                    // The response must carry a numeric "count" entry, or parseInt throws before
                    // the total changes.
                    int totalNums = Integer.parseInt(s.get("count"));
                    totalNums = atomicInteger.addAndGet(totalNums);
                    if (totalNums == 0) {
                        totalNum.set("");
                    } else if (totalNums > 99) {
                        totalNum.set("(99+)");
                    } else if (totalNums > 0) {
                        totalNum.set(String.format("(%s)", totalNums));
                    }
                }

                @Override
                public void onError(ResponseThrowable e) {

                }
            });
        }
        // The title is refreshed at once, without waiting for any count response.
        ShopBean shop = TokenShare.getInstance().getDefaultShop();
        if (shop != null) {
            title.set(shop.getName());
        }
    }

    private void afterSelectShop(int shopId) {
        getPermissions();
        getRankGoods(shopId);
    }

    private void getPermissions() {
        ProfileBean.getMerchantPermission(new ResponseObserver<ProfileBean>(lifecycle()) {
            @Override
            public void onSuccess(ProfileBean bean) {

            }

            @Override
            public void onError(ResponseThrowable e) {

            }
        });
    }

    private void getRankGoods(int shopId) {
        // The local lookup runs on the executor, and the network request is made only when no
        // stored entry for this shop matches the current time.
        AppConfig.getExecutor().execute(() -> {
            if (JsonDaoImpl.instance().getRankGoodssByTime(System.currentTimeMillis(), shopId) == null) {
                GoodsListBean.getRankGoods(new ResponseObserver<List<GoodsListBean.GoodsBean>>(lifecycle()) {

                    @Override
                    public void onSuccess(List<GoodsListBean.GoodsBean> list) {
                        // The fetched list is stored on the executor as well, so the database
                        // write runs there rather than in the response callback.
                        AppConfig.getExecutor().execute(() -> {
                            JsonDaoImpl.instance().autoInsertOrUpdateRankGoodss(list, shopId);
                        });
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        showToast(throwable.message);
                    }
                });
            }
        });
    }
}
