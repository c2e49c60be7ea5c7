/*
 * Shows a side popup for choosing a customer. It has an alphabetic list split into letter sections
 * with a letter bar, and a search result list that replaces it while the search box holds text.
 * The constructor stores the customer list, builds the result adapter, inflates and wires the
 * views in initView, then calls initData. initData places pinned customers for the default shop
 * ahead of the letter sections. Both searchCustomer and initData pack their arguments into
 * closures handed to AsyncAspect, and their static do... bodies make every view change through
 * runOnMainThread. CustomerItem row callbacks pin and unpin customers through CustomerDaoImpl.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.aop.AsyncAspect;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.ui.createOrderUI.item.CustomerItem;
import com.zalbenor.business.ui.createOrderUI.item.CustomerResultItem;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.business.util.RxjavaUtil;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.business.widget.LetterBar;
import com.zalbenor.business.widget.TitleItemDecoration;
import com.zalbenor.data.db.dao.impl.CustomerDaoImpl;
import com.zalbenor.data.model.CustomerListBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Serves as the callback for both row kinds: customer rows ask to pin or unpin, and result rows
 * read the current query through getCheckText.
 */
public class CustomerListPopuWindow implements CustomerResultItem.Callback, CustomerItem.CallBack {

    /**
     * Join-point descriptors filled once by preClinit in the static initializer, then reused on
     * every call to build a fresh JoinPoint.
     */
    private static JoinPoint.StaticPart searchCustomerPart = null;
    private static JoinPoint.StaticPart initDataPart = null;

    private Context context;

    private EasyPopup popup;
    private RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    private LetterBar bar;
    private TextView tvLetter;
    private LinearLayoutManager mManager;
    private TextView tvAddTips;
    private EditText etCustomer;

    private LinearLayout layout;
    /**
     * Starts with no rows and this window as row callback; doInitData supplies the rows later.
     */
    private CustomersAdapter adapter = new CustomersAdapter(null, this);
    private TBaseRvAdapter<CustomerListBean.CustomerBean> adapter2;


    /**
     * Customers that every search scans; only the constructor and setData replace it.
     */
    private List<CustomerListBean.CustomerBean> list;
    private CallBack callBack;
    /**
     * Current search text; an empty value means no search is active and the letter list is shown.
     */
    private String keyword = "";

    private List<CustomerListBean.CustomerBean> resultList = new ArrayList<>();

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("CustomerListPopuWindow.java", CustomerListPopuWindow.class);
        searchCustomerPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "searchCustomer",
                        "com.zalbenor.business.ui.createOrderUI.window.CustomerListPopuWindow", "java.lang.String", "s", "", "void"),
                199);
        initDataPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initData",
                        "com.zalbenor.business.ui.createOrderUI.window.CustomerListPopuWindow", "", "", "", "void"), 236);
    }

    public interface CallBack {
        void onClickAdd();

    }



    /**
     * Each change, including the clear done in toggleAsDropDown, starts a new search with the
     * whole current text.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchCustomer(s.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public String getCheckText() {
        return keyword;
    }

    // The body is dispatched through AsyncAspect.
    private void searchCustomer(String s) {
        try {
            JoinPoint point = Factory.makeJP(searchCustomerPart, this, this, s);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            // The state holds this window, the query and the join point, in that order.
            Object[] state = {this, s, point};
            aspect.doAsyncMethod(new SearchCustomerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the failure as it is, checked or not, without declaring it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Runs the search for a query and updates the views on the main thread.
     */
    static final void doSearchCustomer(CustomerListPopuWindow window, String s, JoinPoint point) {
        window.keyword = s;
        // A non-empty keyword hides the letter list and bar and shows results. An empty one
        // restores them and hides the no-data panel. With an empty keyword the result list is left
        // untouched.
        window.runOnMainThread(emitter -> window.showResult(!StringUtils.isEmpty(window.keyword)));
        if (!StringUtils.isEmpty(window.keyword)) {
            List<CustomerListBean.CustomerBean> found = new ArrayList<>();
            // Matches go into a local list first, so the shared resultList is changed only inside
            // the main-thread block below.
            for (CustomerListBean.CustomerBean customerBean : window.list) {
                // digits search by phone, anything else by alias
                if (s.matches("[0-9]+")) {
                    if (customerBean.getPhone().contains(s)) {
                        found.add(customerBean);
                    }
                } else {
                    if (customerBean.getAlias().contains(s)) {
                        found.add(customerBean);
                    }
                }

            }
            // Swaps in the matches and shows the no-data panel with its tip only when nothing
            // matched.
            window.runOnMainThread(emitter -> {
                window.resultList.clear();
                window.resultList.addAll(found);
                window.adapter2.setData(window.resultList);
                window.tvAddTips.setText("暂无此客户");
                window.layout.setVisibility(window.resultList.size() > 0 ? View.GONE : View.VISIBLE);
            });
        }


    }


    /**
     * list must be set before initData, which reads it. initView must run before any search,
     * because doSearchCustomer uses views it finds.
     */
    public CustomerListPopuWindow(Context context, List<CustomerListBean.CustomerBean> list, CallBack callBack) {
        this.context = context;
        this.list = list;
        this.callBack = callBack;
        adapter2 = getResultAdapter();
        initView();
        initData();
    }


    /**
     * Refuses the row whose alias is exactly 客户. A customer whose pin check for the default shop
     * is nonzero only gets a toast.
     */
    @Override
    public void upTop(PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean> customerBeanPinnedItem, int position) {




        if (customerBeanPinnedItem.getData().getAlias().equals("客户")) {
            ToastMaker.showShortToast("该客户无法置顶");
            return;
        }
        ShopBean shop = TokenShare.getInstance().getDefaultShop();
        if (CustomerDaoImpl.instance().checkCustomerTop(shop.getId(), customerBeanPinnedItem.getData().getId()) != 0) {
            ToastMaker.showShortToast("客户已置顶");
        } else {
            // Looks up the A header first; the pinned bean returned by the DAO is inserted at that
            // index, just after the rows doInitData placed ahead of the sections.
            int firstPosition = adapter.getSortLettersFirstPosition("A");
            CustomerListBean.CustomerBean temp = CustomerDaoImpl.instance().upCustomerTop(shop.getId(), customerBeanPinnedItem.getData().getId());

            adapter.addItem(firstPosition, new PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean>().createDataItem(temp));
            ToastMaker.showShortToast("置顶成功");
        }

    }

    /**
     * Drops the pin record, then removes the row at the given adapter position, so position must
     * be the pinned row's index.
     */
    @Override
    public void deleteTop(PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean> customerBeanPinnedItem, int position) {


        CustomerDaoImpl.instance().deleteCustomerTop(customerBeanPinnedItem.getData().getId());
        adapter.removeItem(position);
        ToastMaker.showShortToast("已取消置顶");
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popu_customer_name_list, null);
        recyclerView = view.findViewById(R.id.rv_customer_list);
        recyclerView2 = view.findViewById(R.id.rv_customer_result);
        layout = view.findViewById(R.id.ll_no_data);
        mManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mManager);
        recyclerView2.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.addItemDecoration(new TitleItemDecoration());
        recyclerView.addItemDecoration(new DivItemDecoration(context));
        recyclerView2.addItemDecoration(new DivItemDecoration(context));
        recyclerView.setAdapter(adapter);
        recyclerView2.setAdapter(adapter2);
        bar = view.findViewById(R.id.lb_letter);
        tvLetter = view.findViewById(R.id.tv_letter);
        bar.setTextDialog(tvLetter);
        // Scrolls so the chosen letter's header sits at the top. A letter with no section returns
        // -1 and only updates the bubble text.
        bar.setOnTouchingLetterChangedListener(s -> {
            tvLetter.setText(s);
            int position = adapter.getSortLettersFirstPosition(s);
            if (position != -1) {
                bar.setChosen();
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }

        });
        view.findViewById(R.id.iv_add).setOnClickListener(v -> {

            if (callBack != null) {
                callBack.onClickAdd();
            }

        });
        tvAddTips = view.findViewById(R.id.tv_add_tips);
        etCustomer = view.findViewById(R.id.et_customer);
        etCustomer.addTextChangedListener(watcher);
        // When the scroll state changes, highlights the first visible row's letter: a header's own
        // letter, otherwise the customer's pinyin abbreviation, or -1 when that is empty.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int position = mManager.findFirstVisibleItemPosition();
                PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean> temp = adapter.getItem(position);

                if (temp.getType() == 1) {
                    bar.setChooseLetter(temp.getHeader());
                } else {
                    String f = ((CustomerListBean.CustomerBean) temp.getData()).getPinyinAbbr();
                    if (!StringUtils.isEmpty(f)) {
                        bar.setChooseLetter(f);
                    } else {
                        bar.setChooseLetter(-1);
                    }
                }

            }
        });

        // Width is the screen width divided by 11 and then multiplied by 9, with integer division
        // first. For example, 1080 gives 98 * 9 = 882.
        popup = new EasyPopup(context).setContentView(view, PixelUtil.getScreenW() / 11 * 9, -1)
                .setAnimationStyle(R.style.PopuAnimRight)
                .setOutsideTouchable(true)
                .setOnDismissListener(() -> {
                    showResult(false);
                    backgroundAlpha(1f);
                }).createPopup();
        // Returning false leaves every touch to the popup's normal handling.
        popup.getPopupWindow().setTouchInterceptor((v, event) -> false);
        popup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable());
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());

    }


    // The body is dispatched through AsyncAspect.
    public void initData() {
        try {
            JoinPoint point = Factory.makeJP(initDataPart, this, this);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] state = {this, point};
            aspect.doAsyncMethod(new InitDataClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Loads pinned customers for the default shop and builds the sectioned rows from window.list.
     */
    static final void doInitData(CustomerListPopuWindow window, JoinPoint point) {
        ShopBean shop = TokenShare.getInstance().getDefaultShop();
        List<CustomerListBean.CustomerBean> customerBeans = CustomerDaoImpl.instance().getTopCustomerByShopId(shop.getId());
        List<PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean>> customList = CustomersAdapter.createDatas(window.list);
        // Row 0 is the bean from optCustomerBean(null), and pinned customers fill rows 1 to n in
        // DAO order. For example, with two pinned the rows are that bean, p1, p2, then the first
        // letter header.
        CustomerListBean.CustomerBean temp = CustomerListBean.CustomerBean.optCustomerBean(null);
        customList.add(0, new PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean>().createDataItem(temp));
        for (int i = 0; i < customerBeans.size(); i++) {
            customList.add(i + 1, new PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean>().createDataItem(customerBeans.get(i)));
        }
        // Only the handover to the adapter runs on the main thread; the database read and row
        // building happen before it.
        window.runOnMainThread(emitter -> {
            window.adapter.setData(customList);
        });
    }

    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes the rows, dims the activity, shows the popup, then clears the search box. The
     * clear fires the watcher, so an earlier query is dropped and the full list returns.
     */
    public void toggleAsDropDown(View v) {
        notifyAdapter();
        backgroundAlpha(0.7f);
        popup.showAtLocation(v, 5, 0, 500);

        if (etCustomer != null) {
            etCustomer.setText("");
        }

    }

    /**
     * Only an Activity context has a window to dim; for any other context nothing changes. 0.7f
     * dims the window and 1f restores it.
     */
    private void backgroundAlpha(float bgAlpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        }

    }

    public void dismiss() {
        popup.dismiss();
    }

    /**
     * true shows the result list in place of the letter list and bar; false reverses that and also
     * hides the no-data panel.
     */
    private void showResult(boolean b) {
        if (b) {
            recyclerView.setVisibility(View.GONE);
            bar.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            bar.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces only the list that searches scan; the sectioned rows stay as they are until
     * initData runs again.
     */
    public void setData(List<CustomerListBean.CustomerBean> list) {
        this.list = list;
    }

    /**
     * Runs the given body once on the Android main thread by subscribing a Flowable there. The
     * bodies here never emit, so the empty onNext does nothing, and anything thrown that passes
     * the shared transformer is logged.
     */
    private <T> void runOnMainThread(FlowableOnSubscribe<T> flowableOnSubscribe) {
        Flowable.create(flowableOnSubscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxjavaUtil.exceptionFlowableTransformer())
                .subscribe(t -> {
                }, throwable -> {
                    LogUtils.e(throwable.toString());
                });
    }

    private TBaseRvAdapter<CustomerListBean.CustomerBean> getResultAdapter() {
        // Shows every result row as a CustomerResultItem with this window as its callback.
        return new TBaseRvAdapter<CustomerListBean.CustomerBean>(resultList) {
            @Override
            public TAdapterItem<CustomerListBean.CustomerBean, ? extends ViewDataBinding> onCreateItem(int itemType) {
                return new CustomerResultItem(CustomerListPopuWindow.this);
            }
        };
    }

    /**
     * The cast to T is erased, so any Throwable leaves unchanged. The RuntimeException return type
     * lets callers write throw sneakyThrow(...) to end the flow.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
