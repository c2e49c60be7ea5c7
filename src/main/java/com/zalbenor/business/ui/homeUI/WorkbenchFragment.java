/*
 * Hosts the workbench web page under a toolbar and connects page script to native actions.
 * initData sizes the status bar placeholder and caches the toolbar and status bar heights in
 * ConfigShare, and loadWeb builds the page address from Host(). The script bridge, exposed as
 * "app", gets a MyHandler that turns numbered messages into page jumps, shares, a share dialog,
 * order count events, closing the screen, full-screen toggling and default shop updates. Flags
 * toggled by the view model drive the shop popup, a cache-clearing reload and the end of
 * pull-to-refresh.
 */
package com.zalbenor.business.ui.homeUI;

import android.databinding.Observable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.frame.core.entity.JsObjectAndNameEntity;
import com.frame.core.gson.GsonFactory;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseWebFragment;
import com.zalbenor.business.databinding.FragmentWorkbenchBinding;
import com.zalbenor.business.ui.homeUI.vm.OrderListEvent;
import com.zalbenor.business.ui.homeUI.vm.WorkbenchViewModel;
import com.zalbenor.business.util.InJavaScriptLocalObj;
import com.zalbenor.business.util.PageControllerUtil;
import com.zalbenor.business.util.ShareDialog;
import com.zalbenor.data.model.MoreShopBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;
import com.lib.tpl.TpHelper;
import com.lib.tpl.share.PLATFORM_TYPE;
import com.lib.tpl.share.ShareEntity;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkbenchFragment extends NBaseWebFragment<FragmentWorkbenchBinding, WorkbenchViewModel> {

    /**
     * Created on the first type-1 message and reused afterwards, so repeated share requests update
     * one dialog instead of stacking new ones.
     */
    private ShareDialog shareDialog;

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_workbench;
    }

    @Override
    public WorkbenchViewModel initViewModel() {
        return new WorkbenchViewModel(this);
    }

    public static WorkbenchFragment newInstance() {
        return new WorkbenchFragment();
    }

    @Override
    public WebView initWebView() {
        return binding.webview;
    }

    @Override
    public void initData() {
        super.initData();
        binding.title.setText(R.string.workbench);
        // Clearing the navigation icon and its listener leaves the toolbar with no back button and
        // no back handling.
        binding.toolbar.setNavigationIcon(null);
        binding.toolbar.setNavigationOnClickListener(null);
        // Skipped when the fragment is detached, because the status height lookup needs an
        // activity.
        if (getActivity() != null) {
            // The placeholder view above the toolbar gets the system status bar height, so content
            // starts below it.
            ViewGroup.LayoutParams lp = binding.statusBar.getLayoutParams();
            lp.height = PixelUtil.getStatusHeight(getActivity());
        }

        int height = ConfigShare.instance().getNavHeight();
        int statusHeight = ConfigShare.instance().getStatusHeight();
        // A stored height of 0 means none has been measured yet; once measured, the value is
        // reused from ConfigShare.
        if (height == 0) {
            // Posting defers the measurement until the toolbar is attached to the view hierarchy.
            binding.toolbar.post(() -> {
                // UNSPECIFIED specs of size 0 let the toolbar report its natural height rather
                // than one limited by its parent.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                binding.toolbar.measure(w, h);
                ConfigShare.instance().setNavHeight(binding.toolbar.getMeasuredHeight());
            });
        }
        // Same cache rule as the navigation height, except this value is looked up right away
        // instead of after a post.
        if (statusHeight == 0) {
            statusHeight = PixelUtil.getStatusHeight(getActivity());
            ConfigShare.instance().setStatusHeight(statusHeight);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Asks for the total count again each time the fragment returns to the foreground.
        viewModel.getTotalCount();
    }

    @Override
    public String Host() {
        return AppConfig.host;
    }


    @Override
    public void onPageComplete() {
        // Stops the pull-to-refresh spinner once the page reports it has finished.
        binding.refresh.setRefreshing(false);
    }

    @Override
    protected String loadWeb() {
        // The route sits after '#', so the address is Host() followed by "#/staging".
        return String.format("%s#/staging", Host());
    }

    @Override
    protected JsObjectAndNameEntity inJavaScriptLocalObj() {
        // Page script sees the bridge object as "app"; its handler holds only a weak reference to
        // this fragment.
        return new JsObjectAndNameEntity("app",
                new InJavaScriptLocalObj(getContext(), new MyHandler(this)));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observable's value only acts as a trigger: any change, in either direction, runs the
        // callback.
        viewModel.ui.showShopPopu.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Shows the view model's shop popup anchored just below the toolbar.
                viewModel.window.showAsDropDown(binding.toolbar);
            }
        });
        viewModel.ui.loadUrl.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // clearCache(true) also drops cached files on disk, so the reload fetches content
                // again instead of reusing the cache.
                binding.webview.clearCache(true);
                binding.webview.reload();
            }
        });
        viewModel.ui.loadUrlEnd.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The view model reports that loading has ended, so the refresh spinner is stopped
                // here as well.
                binding.refresh.setRefreshing(false);
            }
        });

    }

    /**
     * Dispatches bridge messages by msg.what; it is bound to the looper of the thread that creates
     * it, so the view work below runs on that thread.
     */
    public static class MyHandler extends Handler {
        /**
         * The weak reference lets the fragment be collected while messages are still pending; such
         * messages are then dropped by the null check.
         */
        private final WeakReference<WorkbenchFragment> weakReference;

        MyHandler(WorkbenchFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            WorkbenchFragment output = weakReference.get();
            if (output == null) {
                return;
            }
            switch (msg.what) {
                // Page jump: obj is a JSON string with "className" and "params" keys; optString
                // turns a missing key into an empty string.
                case 2:
                    String className = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(className);
                        String cls = json.optString("className");
                        String params = json.optString("params");
                        // A request for the replenishment activity is redirected to the
                        // intelligent replenishment activity before the jump.
                        if (TextUtils.equals("ui.replenishmentUI.ReplenishmentActivity", cls)) {
                            cls = "ui.replenishment.NewIntelligentReplenishmentActivity";
                        }
                        PageControllerUtil.jumpPage(output.getContext(), cls, params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // Types 0 and 3 share the ShareEntity in obj as a web page, to WeChat and to QQ
                // respectively.
                case 0:
                    ShareEntity shareEntity = (ShareEntity) msg.obj;
                    TpHelper.share().shareWeb(output.getActivity(), shareEntity, PLATFORM_TYPE.WEIXIN);
                    break;
                case 3:
                    shareEntity = (ShareEntity) msg.obj;
                    TpHelper.share().shareWeb(output.getActivity(), shareEntity, PLATFORM_TYPE.QQ);
                    break;
                // Shows the entity in a share dialog that is anchored at the bottom and animated;
                // a dialog that is already showing only receives the new entity.
                case 1:
                    shareEntity = (ShareEntity) msg.obj;
                    if (output.shareDialog == null) {
                        output.shareDialog = new ShareDialog(output.getActivity(), R.style.Dialog_Delete);
                        Window window = output.shareDialog.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        window.setWindowAnimations(R.style.AnimBottom);
                    }
                    output.shareDialog.setShareEntity(shareEntity);
                    if (!output.shareDialog.isShowing()) {
                        output.shareDialog.show();
                    }
                    break;
                // The count travels in arg1 and is posted again on the default EventBus as an
                // OrderListEvent.
                case 5:
                    int count = msg.arg1;
                    EventBus.getDefault().post(new OrderListEvent(count));
                    break;
                case 6:
                    // Closes the hosting activity; requireNonNull throws if the fragment is
                    // already detached.
                    Objects.requireNonNull(output.getActivity()).finish();
                    break;
                case 7:
                    // arg1 == 1 means full screen, which hides the toolbar and the status bar
                    // placeholder; any other value shows them.
                    boolean isFullScreen = (msg.arg1 == 1);
                    output.binding.toolbar.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
                    output.binding.statusBar.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
                    break;
                case 8:
                    // obj is MoreShopBean JSON; its shop info overwrites the address, name and
                    // region name of the stored default shop, which is then saved both as the
                    // current shop and as the default shop.
                    String info = (String) msg.obj;

                    MoreShopBean shopBean = GsonFactory.getGson().fromJson(info, MoreShopBean.class);
                    ShopBean bean = TokenShare.getInstance().getDefaultShop();
                    // When no default shop is stored, this message changes nothing.
                    if (bean != null) {
                        bean.setAddress(shopBean.getShopInfo().getAddress());
                        bean.setName(shopBean.getShopInfo().getName());
                        bean.setRegion_name(shopBean.getShopInfo().getRegion_name());
                        TokenShare.getInstance().setShop(bean);
                        TokenShare.getInstance().setDefaultShop(bean);
                        // Reloads the popup's list from the stored shop list so it shows the new
                        // name and address.
                        if (output.viewModel.window != null)
                            output.viewModel.window.setData(TokenShare.getInstance().getShopList());
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
