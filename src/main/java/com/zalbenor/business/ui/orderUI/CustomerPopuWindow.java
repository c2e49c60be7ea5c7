package com.zalbenor.business.ui.orderUI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.frame.core.adapter.OnNotifyPageListener;
import com.frame.core.adapter.RvDataManager;
import com.frame.core.util.PageUtil;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.OrderCustomerEvent;
import com.zalbenor.business.ui.orderUI.vm.PopCustomerItem;
import com.zalbenor.business.util.SoftKeyboardUtil;
import com.zalbenor.business.util.SpacesItemDecoration;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.CustomerParam;
import com.zalbenor.data.model.CustomerListBean;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a drop-down list of customers whose phone numbers start with the typed text, and toggles
 * an optional arrow image to show whether the list is open. getCustomers(phone) decides between
 * three paths: reshowing the cached list, narrowing it locally, or querying the server page by
 * page through RvDataManager and PageUtil. When the choice becomes a single customer, or no
 * customer, it posts an OrderCustomerEvent. Keyboard callbacks record the keyboard's height so the
 * popup can be sized to sit above it. setShowAsDropDown must be called before the popup is first
 * shown, because every show anchors to that view.
 */
public class CustomerPopuWindow implements OnNotifyPageListener,PopCustomerItem.Callback, SoftKeyboardUtil.OnSoftKeyboardStateChangedListener {

    private View view;
    private ImageView tip;
    private EasyPopup popup;
    /**
     * The page size of 10 is the same number that the modulo check in getCustomers(phone) depends
     * on.
     */
    private PageUtil page = new PageUtil(10);
    private RvDataManager<CustomerListBean.CustomerBean> manager;
    /**
     * Its phone is the text of the last query. Null means no query has run yet, and it also serves
     * as the cache key for the list.
     */
    private CustomerParam param = new CustomerParam();
    private boolean isKeyBoardShow;
    /**
     * Recorded only while it is still 0, so the first nonzero height reported is kept.
     */
    private int keyboardHeight;


    public CustomerPopuWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popu_customer_list, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new SpacesItemDecoration(1));
        // Each row is a PopCustomerItem with this object as its callback. When more rows are
        // needed, the manager calls requestNextPageData.
        manager = new RvDataManager.Builder<CustomerListBean.CustomerBean>()
                .setAutoBindView(false)
                .setOnNotifyPageListener(this)
                .setPage(page)
                .setSpansize(1)
                .setRecyclerView(recyclerView)
                .setRvAdapterItem(() -> new PopCustomerItem(this))
                .build();
        // The content fills the width and height (-1). The popup is not focusable, so typing stays
        // in the phone field underneath.
        popup = new EasyPopup(context)
                .setContentView(contentView, -1, -1)
                .setAnimationStyle(R.style.PopuAnimTop)
                .setOutsideTouchable(true)
                .setFocusable(false)
                .createPopup();
        // INPUT_METHOD_NEEDED keeps the soft keyboard usable while the popup is showing.
        popup.getPopupWindow().setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        popup.getPopupWindow().setTouchInterceptor((v, event) -> false);
        // A non-null background drawable is what lets a PopupWindow react to outside touches on
        // older Android versions.
        popup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable(AppConfig.get_resource(), (Bitmap) null));
        ScreenAdapterTools.getInstance().loadView((ViewGroup) contentView,new CustomConversion());
        // Tapping the content area outside the rows closes the popup through showOrHide.
        contentView.setOnClickListener(v->showOrHide());
    }

    public void getCustomers(String phone){
        try {
            // Input longer than 11 bytes in GB2312, or input that RegexUtils.isZh reports as
            // Chinese, is ignored. For example, a 12-digit number is ignored. If GB2312 is
            // unavailable, the check is skipped. The phone argument must not be null.
            if (phone.getBytes("GB2312").length>11 || RegexUtils.isZh(phone)) {
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The same text as before, with cached rows and the popup hidden, reshows the list without
        // a request.
        if (param.getPhone()!=null&&phone.equals(param.getPhone()) && manager.getData().size() > 0&&!popup.getPopupWindow().isShowing()) {
            if (isKeyBoardShow) {
                // The height leaves room for the keyboard and a margin of 88dp. For example, a
                // 1920px screen with an 800px keyboard at density 3 gives 1920 - 800 - 264 =
                // 856px. Without the keyboard, -1 makes the popup fill the available height.
                popup.getPopupWindow().setHeight(PixelUtil.getScreenH()-keyboardHeight-PixelUtil.dip2px(AppConfig.get_context(),88));
            }else {
                popup.getPopupWindow().setHeight(-1);
            }
            popup.showAsDropDown(view);
            if (tip != null) {
                tip.setPivotX(tip.getWidth() / 2);
                tip.setPivotY(tip.getHeight() / 2);
                // A rotation of 90 marks the list as open; 0 marks it as closed.
                tip.setRotation(90);
            }
        } else {
            int oldSize = param.getPhone() ==null?0: param.getPhone().length();
            // The list is narrowed locally only when the text grew from the previous query and the list is not a multiple
            // of 10, e.g. 23 items. That means the last page is already loaded. With 20 items more
            // pages may exist, so the server is queried instead.
            if (phone.length() > oldSize && param.getPhone() != null && phone.startsWith(param.getPhone()) && manager.getData().size() > 0 && manager.getData().size() % 10 > 0) {
                Iterator<CustomerListBean.CustomerBean> iterator = manager.getData().iterator();
                while (iterator.hasNext()) {
                    CustomerListBean.CustomerBean bean = iterator.next();
                    // A row is kept only if its phone begins with the typed text. A row whose
                    // phone is shorter than the text is dropped.
                    if (!StringUtils.isEmpty(phone) && phone.length() <= bean.getPhone().length() && phone.equals(bean.getPhone().substring(0, phone.length()))) {
                        // 手机号前缀匹配，保留
                    } else {
                        iterator.remove();
                    }
                }
                // The narrowed text becomes the new cache key and paging starts again, so a later
                // scroll loads the first page for this prefix.
                param.setPhone(phone);
                page.indexPage();
                popup.getPopupWindow().setFocusable(false);
                manager.getAdapter().notifyDataSetChanged();
                showOrHideBySize();
                // When the full 11 digits are typed and exactly one row is left, that customer is
                // chosen automatically.
                if (phone.length()==11&&manager.getData().size()==1){
                    EventBus.getDefault().post(new OrderCustomerEvent(manager.getData().get(0)));
                }
            } else {
                // Reaching this point with unchanged text sends no request.
                if (!phone.equals(param.getPhone())) {
                    param.setPhone(phone);
                    page.indexPage();
                    popup.getPopupWindow().setFocusable(false);
                    getCustomers();
                }
            }
        }
    }

    public void setShowAsDropDown(View view) {
        this.view = view;
    }

    public void setImageTip(ImageView imageView) {
        this.tip = imageView;
    }

    public void showOrHide(){
        if (popup.getPopupWindow().isShowing()) {
            popup.dismiss();
            if (tip != null) {
                tip.setPivotX(tip.getWidth() / 2);
                tip.setPivotY(tip.getHeight() / 2);
                tip.setRotation(0);
            }
        }else {
            // Paging is reset before the lookup only when there are no cached items to show again.
            if (manager.getData().isEmpty()) {
                page.indexPage();
            }
            popup.getPopupWindow().setFocusable(false);
            // The first open passes "" because param's phone is still null. That goes down the
            // server path and queries with an empty phone.
            getCustomers(param.getPhone()==null?"":param.getPhone());
            if (tip != null) {
                tip.setPivotX(tip.getWidth() / 2);
                tip.setPivotY(tip.getHeight() / 2);
                tip.setRotation(90);
            }
        }
    }

    /**
     * Sends the current page number and page size. On success, the page state is updated from the
     * response before the rows are bound, so the next page is counted from the page the server
     * returned.
     */
    private void getCustomers() {
        param.setPage(page.getIntCurrentPage());
        param.setPerpage(Integer.parseInt(page.getPageSize()));
        CustomerListBean.getCustomers(param, new ResponseObserver<CustomerListBean>((Dialog) null) {
            @Override
            public void onSuccess(CustomerListBean model) {
                page.setCurrentPage(model.getCurrent_page());
                page.recordCurrentPage();
                manager.bindData(model.getData());
                showOrHideBySize();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                ToastMaker.showShortToast(throwable.message);
            }
        });
    }

    /**
     * Shows the popup only when there are rows and it is hidden. With no rows, it posts an event
     * with null to clear the selection and closes the popup.
     */
    private void showOrHideBySize(){
        if (manager.getData().size()>0){
            if (!popup.getPopupWindow().isShowing()) {
                if (isKeyBoardShow) {
                    popup.getPopupWindow().setHeight(PixelUtil.getScreenH()-keyboardHeight-PixelUtil.dip2px(AppConfig.get_context(),88));
                }else {
                    popup.getPopupWindow().setHeight(-1);
                }
                popup.showAsDropDown(view);
                if (tip != null) {
                    tip.setPivotX(tip.getWidth() / 2);
                    tip.setPivotY(tip.getHeight() / 2);
                    tip.setRotation(90);
                }
            }
        }else {
            EventBus.getDefault().post(new OrderCustomerEvent(null));
            popup.dismiss();
            if (tip != null) {
                tip.setPivotX(tip.getWidth() / 2);
                tip.setPivotY(tip.getHeight() / 2);
                tip.setRotation(0);
            }
        }
    }

    @Override
    public void emptyDataListListener(boolean isEmptyList) {

    }

    @Override
    public void requestNextPageData() {
        page.nextPage();
        getCustomers();
    }

    @Override
    public void showUpToTopFunction(boolean isShowUp) {

    }

    @Override
    public String getCheckText() {
        // Returns the phone from the last query, or null before any query has run.
        return param.getPhone();
    }

    @Override
    public void OnSoftKeyboardStateChanged(boolean isKeyBoardShow, int keyboardHeight) {
        LogUtils.d(isKeyBoardShow,keyboardHeight,popup.getPopupWindow().getHeight());
        // If the first call reports a height of 0, the field stays 0 and a later call can still
        // set it.
        if (this.keyboardHeight ==0){
            this.keyboardHeight=keyboardHeight;
        }
        this.isKeyBoardShow=isKeyBoardShow;
        // Hiding the keyboard closes the popup. This calls the PopupWindow's dismiss directly, so
        // the arrow image's rotation is not reset here.
        if (!this.isKeyBoardShow&&popup.getPopupWindow().isShowing()) {
            popup.getPopupWindow().dismiss();
        }

    }
}
