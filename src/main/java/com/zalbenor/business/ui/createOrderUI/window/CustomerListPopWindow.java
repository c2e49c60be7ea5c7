/*
 * Shows a side popup listing customers in tabs, one ViewPager page per customer group of the
 * default shop, and lets the user filter by name and add a customer. Group loading and search both
 * go through AsyncAspect.doAsyncMethod: synInitData and searchCustomer pack the window and a
 * JoinPoint into a closure whose run calls the static body method, and the bodies post view
 * changes back through runOnMainThread. mCustomerGroupBean is the shared state: the init methods
 * load it, search stamps it with the keyword, and addCustomer counts it up before posting a
 * DefaultCustomerEvent on EventBus.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.frame.aop.AsyncAspect;
import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.CommPagerAdapter;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseLoadingDialog;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.ui.createOrderUI.item.CustomerLetterItem;
import com.zalbenor.business.ui.customerUI.dialog.EditCustomerDialog;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.db.dao.impl.CustomerDaoImpl;
import com.zalbenor.data.db.dao.impl.CustomerGroupDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.CustomerGroupBean;
import com.zalbenor.data.model.CustomerListBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.share.TokenShare;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class CustomerListPopWindow extends BaseCustomPopup {

    private static JoinPoint.StaticPart synInitDataPart = null;
    private static JoinPoint.StaticPart searchCustomerPart = null;

    private ViewPager mVpLayout;
    private TabLayout mTabLayout;
    private CommPagerAdapter<CustomerGroupBean> mLetterAdapter;
    private Dialog loadDialog;
    private EditCustomerDialog editNameDialog;
    /**
     * Null until a load finishes. Text typed before then is not applied, and addCustomer skips the
     * count update.
     */
    private List<CustomerGroupBean> mCustomerGroupBean;
    private EditText etCustomer;
    /**
     * While empty, tab titles use each group's stored count instead of a DAO query.
     */
    private String keyword = "";
    private final boolean isVisiAdd;

    static {
        initJoinPoints();
    }

    // Join point descriptors for the methods routed through AsyncAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("CustomerListPopWindow.java", CustomerListPopWindow.class);
        synInitDataPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "synInitData",
                "com.zalbenor.business.ui.createOrderUI.window.CustomerListPopWindow", "", "", "", "void"), 102);
        searchCustomerPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "searchCustomer",
                "com.zalbenor.business.ui.createOrderUI.window.CustomerListPopWindow", "java.lang.String", "s", "", "void"),
                137);
    }

    public CustomerListPopWindow(Context context, boolean isVisiAdd) {
        super(context);
        // Assigned before createPopup so that the add-button visibility read in initViews is
        // already known.
        this.isVisiAdd = isVisiAdd;
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_customer_name_list);
        // The integer division runs first. On a 1080 px wide screen, 1080 / 11 = 98 and 98 times 9
        // = 882 px, slightly under nine elevenths.
        setWidth(PixelUtil.getScreenW() / 11 * 9);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopuAnimRight);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setOutsideTouchable(true);
        setDimValue(0.2f);
    }

    @Override
    protected void initViews(View view) {
        // ADJUST_PAN moves the window so the focused search field stays visible above the keyboard
        // instead of resizing the popup.
        getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // INVISIBLE, not GONE, keeps the button's space in the layout when adding is turned off.
        view.findViewById(R.id.iv_add).setVisibility(isVisiAdd ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.iv_add).setOnClickListener(v -> showCreateCustomerDialog());
        etCustomer = view.findViewById(R.id.et_customer);
        etCustomer.addTextChangedListener(watcher);
        // The adapter starts empty and is attached to the ViewPager only in initTabGroup, once the
        // groups are loaded.
        mLetterAdapter = getPagerAdapter();
        mVpLayout = view.findViewById(R.id.vp_letter_layout);
        mTabLayout = view.findViewById(R.id.tab_name_layout);
        // Tabs are built from the adapter's page titles, so they follow whatever adapter the
        // ViewPager holds.
        mTabLayout.setupWithViewPager(mVpLayout);

        synInitData();
    }

    /**
     * Builds a JoinPoint for this call and passes a SynInitDataClosure holding this window and the
     * point to AsyncAspect, which decides how synInitDataBody is run. Any throwable is rethrown
     * unchanged through sneakyThrow.
     */
    public void synInitData() {
        try {
            JoinPoint point = Factory.makeJP(synInitDataPart, this, this);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] state = {this, point};
            aspect.doAsyncMethod(new SynInitDataClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Expects a default shop, since its id is read without a null check. The group list is stored
     * on the window before initTabGroup is posted, so searches that run after this line see it.
     */
    static final void synInitDataBody(CustomerListPopWindow window, JoinPoint point) {
        ShopBean shopListBean = TokenShare.getInstance().getDefaultShop();
        window.mCustomerGroupBean = CustomerGroupDaoImpl.instance().getCustomerGroup(shopListBean.getId());
        window.runOnMainThread(emitter -> window.initTabGroup(window.mCustomerGroupBean));
    }

    /**
     * Does the same load as synInitDataBody but on the caller's thread and touches views directly,
     * so it has to be called from the main thread.
     */
    public void initData(){
        ShopBean shopListBean = TokenShare.getInstance().getDefaultShop();
        mCustomerGroupBean = CustomerGroupDaoImpl.instance().getCustomerGroup(shopListBean.getId());
        initTabGroup(mCustomerGroupBean);
    }

    public void initTabGroup(List<CustomerGroupBean> model) {
        // Setting the adapter again after setData makes the ViewPager, and through it the tabs,
        // rebuild for the new groups.
        mLetterAdapter.setData(model);
        mVpLayout.setAdapter(mLetterAdapter);
    }

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each text change starts a new search with the full current text.
            searchCustomer(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Works the same way as synInitData but adds the text s to the closure state so that
     * searchCustomerBody receives it.
     */
    private void searchCustomer(String s){
        try {
            JoinPoint point = Factory.makeJP(searchCustomerPart, this, this, s);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] state = {this, s, point};
            aspect.doAsyncMethod(new SearchCustomerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void searchCustomerBody(CustomerListPopWindow window, String s, JoinPoint point) {
        // Read into a local so that the null check and the loop use the same list.
        List<CustomerGroupBean> groups = window.mCustomerGroupBean;
        if (groups != null){
            window.keyword = s;
            for (CustomerGroupBean bean : groups){
                // Every group gets the same keyword, and getPageTitle uses it to query that
                // group's matching count.
                bean.setKeyword_name(window.keyword);
            }
            // notifyDataSetChanged makes the ViewPager redraw its pages and the tabs read their
            // titles again with the new counts.
            window.runOnMainThread(emitter -> window.mLetterAdapter.notifyDataSetChanged());
        }
    }

    public void toggleAsDropDown(View view) {
        // Anchored to the right edge with a 500 px downward offset; the passed view only supplies
        // the window to attach to.
        showAtLocation(view, Gravity.RIGHT, 0, 500);

        if (etCustomer != null){
            // Hides the keyboard and drops focus so the popup opens without the search field
            // active.
            KeyboardUtils.hideSoftInput(etCustomer);
            etCustomer.clearFocus();
        }
    }

    private CommPagerAdapter<CustomerGroupBean> getPagerAdapter() {
        return new CommPagerAdapter<CustomerGroupBean>(new ArrayList<>(), false, false) {

            @Override
            public AdapterItem<CustomerGroupBean> onCreateItem(int type) {
                return new CustomerLetterItem(CustomerListPopWindow.this.getContext());
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles read as name(count); for example, a group named A with count 12 gives
                // A(12). With a keyword set, the count is queried from CustomerDaoImpl for that
                // shop, group and keyword each time a title is requested.
                CustomerGroupBean bean = getData().get(position);
                int count = bean.count;
                if (!TextUtils.isEmpty(keyword)){
                    count = CustomerDaoImpl.instance().getCountByKeyword(bean.getShopid(), bean.getId(), keyword);
                }
                return String.format("%s(%s)", bean.group_name, count);
            }
        };
    }

    /**
     * Both subscribeOn and observeOn use the main thread, so the emitter body runs there. It emits
     * nothing, and any exception goes through the ResponseError transformer and is logged instead
     * of thrown.
     */
    private <T> void runOnMainThread(FlowableOnSubscribe<T> subscribe) {
        Flowable.create(subscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer3())
                .subscribe(o -> { }, e -> LogUtils.e(e.toString()));
    }

    public void showCreateCustomerDialog() {
        // The dialog is reused while it exists; its dismiss listener drops the reference, so the
        // next call builds a new one.
        if (editNameDialog == null) {
            editNameDialog = new EditCustomerDialog(getContext(), false);
            editNameDialog.setOnDismissListener(dialog -> editNameDialog = null);
        }
        editNameDialog.show();

        ShopBean shopListBean = TokenShare.getInstance().getDefaultShop();
        // Preselects the default group of the default shop; the shop and the group are both used
        // without null checks.
        CustomerGroupBean groupBean = CustomerGroupDaoImpl.instance().getDefaultGroup(shopListBean.getId());
        editNameDialog.setCallbackSubmit(result -> addCustomer(result));

        editNameDialog.setGroupId(groupBean.getId());
        editNameDialog.setGroupName(groupBean.getGroup_name());
        editNameDialog.setGroupInfos(mCustomerGroupBean);
    }

    private void addCustomer(CustomerParams.Result result){
        // The loading dialog handed to the observer is null when the popup has no context.
        CustomerListBean.addCustomer(result, new ResponseObserver<CustomerBean>(loadingDialog()) {
            @Override
            public void onSuccess(CustomerBean model) {
                ToastMaker.showShortToast("添加成功");
                CustomerDaoImpl.instance().addCustomer(model);
                if (mCustomerGroupBean != null){
                    int count = 0;
                    // The matching group's count goes up by one, e.g. 4 becomes 5, and that new
                    // count is written to the group table for the same group id.
                    for (CustomerGroupBean bean : mCustomerGroupBean){
                        if (bean.id == model.getGroup_id()){
                            count = bean.count + 1;
                            bean.setCount(count);
                        }
                    }

                    CustomerGroupDaoImpl.instance().updateGroupCount(model.getGroup_id(), count);

                    mLetterAdapter.notifyDataSetChanged();
                }

                // The new customer is posted as a DefaultCustomerEvent that wraps the bean
                // optCustomerBean builds from the response.
                CustomerBean bean = CustomerBean.optCustomerBean(model);
                EventBus.getDefault().post(new SkuEvent.DefaultCustomerEvent(bean));
            }

            @Override
            public void onError(ResponseThrowable error) {
                ToastMaker.showShortToast(error.message);
            }
        });
    }

    public Dialog loadingDialog(){
        // Created once, on first use; the method returns null if the popup has no context at that
        // point.
        if (loadDialog == null && getContext() != null){
            loadDialog = new NBaseLoadingDialog(getContext());
        }
        return loadDialog;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
