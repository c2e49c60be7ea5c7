/*
 * Holds the state of an order page with four tabs and a badge count of orders whose status is "1".
 * onCreate and a CountOrderEvent both refresh the count and set the title to the stored default
 * shop's name; the event also posts an OrderRefreshEvent. Views learn of changes from the flips of
 * the ui booleans, and they read the formatted count from the count field.
 */
package com.zalbenor.business.ui.homeUI.vm;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.homeUI.OrderPageAdapter;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.OrderParam;
import com.zalbenor.data.model.OrderListBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderViewModel extends NBaseViewModel {
    /**
     * Tab titles in order: pending, settled, voided, awaiting upload; they are handed to the page
     * adapter.
     */
    private String[] titles = {"待处理", "已结账", "已作废", "待上传"};
    public OrderPageAdapter adapter;

    public class UIChangeObservable {
        /**
         * The values of pageAdapter and count carry no meaning; each flip signals that the adapter
         * or the count is ready to read.
         */
        public ObservableBoolean pageAdapter = new ObservableBoolean();
        public ObservableBoolean count = new ObservableBoolean(false);
        public ObservableField<String> title = new ObservableField<>("");
    }

    public String count = "";//订单的数量

    public UIChangeObservable ui = new UIChangeObservable();

    public OrderViewModel(Fragment application) {
        super(application);
        // When the fragment has no activity, the adapter stays null.
        if (application.getActivity() != null)
            adapter = new OrderPageAdapter(application.getActivity().getSupportFragmentManager(), Arrays.asList(titles));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Flips the flag so the view picks up the adapter built in the constructor.
        ui.pageAdapter.set(!ui.pageAdapter.get());
        countOrder();
        ShopBean bean = TokenShare.getInstance().getDefaultShop();
        if (bean != null) {
            ui.title.set(bean.getName());
        }
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Needed for the CountOrderEvent subscription below; the matching unregister removes this
        // object from the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void countOrderEvent(CountOrderEvent event) {
        countOrder();
        ShopBean bean = TokenShare.getInstance().getDefaultShop();
        if (bean != null) {
            ui.title.set(bean.getName());
        }
        // Posted right after the count request is sent, without waiting for its reply.
        EventBus.getDefault().post(new OrderRefreshEvent());
    }

    private void countOrder() {
        OrderParam param = new OrderParam();
        // Counts only orders whose status is "1".
        param.setOrder_status("1");
        OrderListBean.countOrder(param.getOrderParams(), new ResponseObserver<Map<String, String>>(lifecycle()) {
            @Override
            public void onSuccess(Map<String, String> countBean) {
                // Formatting: a missing key gives "", "150" becomes "99+", "0" becomes "", "7"
                // stays "7", and text that is not a number is kept unchanged.
                count = countBean.containsKey("count") ? countBean.get("count") : "";
                if (!StringUtils.isEmpty(count)) {
                    if (com.frame.core.util.StringUtils.isNumber(count)) {
                        //大于99角标显示99+
                        if (Integer.parseInt(count) > 99) {
                            count = "99+";
                        } else if (Integer.parseInt(count) == 0) {
                            count = "";
                        }
                    }
                }
                // The flag is flipped even when the count is empty, so the badge is redrawn after
                // every successful reply.
                ui.count.set(!ui.count.get());
            }

            @Override
            public void onError(ResponseThrowable e) {

            }
        });
    }

    public void onResume() {
        // Reads the default shop's name again, so the title follows a shop change made elsewhere.
        ShopBean bean = TokenShare.getInstance().getDefaultShop();
        if (bean != null) {
            ui.title.set(bean.getName());
        }
    }
}
