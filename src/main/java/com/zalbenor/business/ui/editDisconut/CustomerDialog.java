/*
 * Dialog that lists customers page by page and returns the one tapped. initView builds the list
 * through RvDataManager with this dialog as the page listener, and initData then fetches the first
 * page. Each load-more request advances the PageUtil and calls the same fetch. On success the
 * fetch records the server's current page and binds the returned rows through the manager. Tapping
 * a name in a CustomerNameItem calls select, which closes the dialog and passes the customer to
 * the callback.
 */
package com.zalbenor.business.ui.editDisconut;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import com.frame.core.adapter.OnNotifyPageListener;
import com.frame.core.adapter.RvDataManager;
import com.frame.core.util.PageUtil;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.CustomerListBean;
import com.zalbenor.data.model.CustomerListBean.CustomerBean;

import java.util.HashMap;

public class CustomerDialog extends Dialog implements CustomerNameItem.CallBack, OnNotifyPageListener {

    private RecyclerView rv;
    /**
     * Page size 10; it is also sent as "perpage" in every request.
     */
    private PageUtil page = new PageUtil(10);
    private RvDataManager<CustomerBean> manager;
    private CallBack callBack;

    public CustomerDialog(Context context, CallBack callBack) {
        super(context, R.style.dialog);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recyclerview);
        // initView must run before initData, since the fetch's success handler binds rows into
        // manager.
        initView();
        initData();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width leaves 48dp of the screen width unused. The height is three quarters of
            // the screen, divided first in integers: 1920 gives 480 * 3 = 1440, and 1919 gives 479
            // * 3 = 1437.
            layoutParams.width = PixelUtil.getScreenW() - PixelUtil.dip2px(getContext(), 48);
            layoutParams.height = PixelUtil.getScreenH() / 4 * 3;
            window.setAttributes(layoutParams);
        }

    }

    private void initData() {
        page.indexPage();
        getCusomer();
    }

    private void initView() {
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), RecyclerView.VERTICAL));
        manager = new RvDataManager.Builder<CustomerBean>().setAutoBindView(false).setOnNotifyPageListener(this).setPage(page).setSpansize(1).setRecyclerView(rv).setRvAdapterItem(() -> new CustomerNameItem(this)).build();
        manager.getLoadMoreItem().setBackgroudColor(Color.WHITE);
    }

    @Override
    public void select(CustomerBean bean) {
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closed.
        dismiss();
        if (callBack != null) callBack.selectName(bean);
    }

    @Override
    public void emptyDataListListener(boolean isEmpty) {

    }


    @Override
    public void showUpToTopFunction(boolean isShowUpToTop) {

    }

    @Override
    public void requestNextPageData() {
        page.nextPage();
        getCusomer();
    }

    private void getCusomer() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page.getIntCurrentPage()));
        map.put("perpage", page.getPageSize());
        CustomerListBean.getCustomers(map, new ResponseObserver<CustomerListBean>((Dialog) null) {
            @Override
            public void onSuccess(CustomerListBean result) {
                // The current page is taken from the response rather than from the request, so
                // PageUtil follows what the server returned.
                page.setCurrentPage(result.getCurrent_page());
                page.recordCurrentPage();
                manager.bindData(result.getData());
            }

            @Override
            public void onError(ResponseThrowable errorInfo) {
                // On failure only a toast is shown, and the page counter keeps whatever value
                // nextPage gave it.
                ToastMaker.showShortToast(errorInfo.message);
            }
        });
    }


    public interface CallBack {
        void selectName(CustomerBean bean);

    }
}
