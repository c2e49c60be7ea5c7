/*
 * Right-side popup that lists a shop's customers in tabs, one ViewPager page per customer group,
 * each drawn by CustomerLetterItem. initViews wires the views and calls synInitData, whose body
 * loads the groups into mCustomerGroupBean and then sets up the pager on the main thread. Every
 * edit of the search box calls searchCustomer, which stamps the text on each group bean and
 * refreshes the pager so pages filter and titles show match counts. The add button opens
 * EditCustomerDialog, and addCustomer saves the result remotely and locally, raises its group
 * count and posts it as the default customer.
 */
package com.zalbenor.business.ui.componentUI.customer;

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

import com.frame.core.AppHelper;
import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.CommPagerAdapter;
import com.frame.core.aop.AsyncAspect;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.database.impl.CustomerGroupDaoImpl;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.model.customer.CustomerListBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.ResponseError;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.ui.customerUI.dialog.EditCustomerDialog;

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

    private static JoinPoint.StaticPart synInitDataPart;
    private static JoinPoint.StaticPart searchCustomerPart;

    static {
        // Builds the static join point descriptions that synInitData and searchCustomer pass to
        // Factory.makeJP. They exist before any instance method can run.
        Factory factory = new Factory("CustomerListPopWindow.java", CustomerListPopWindow.class);
        synInitDataPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "synInitData",
                        "com.zalbenor.business.ui.componentUI.customer.CustomerListPopWindow", "", "", "", "void"), 102);
        searchCustomerPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "searchCustomer",
                        "com.zalbenor.business.ui.componentUI.customer.CustomerListPopWindow", "java.lang.String", "s", "", "void"), 137);
    }

    private CommPagerAdapter<CustomerGroupBean> mLetterAdapter;
    /**
     * Null until synInitDataBody has run, and searches typed before then are dropped. These beans
     * are what initTabGroup gives the pager adapter, and searchCustomerBody sets keyword_name on
     * them.
     */
    private List<CustomerGroupBean> mCustomerGroupBean;
    private EditCustomerDialog mEditCustomerDialog;
    /**
     * Starts empty, so tab titles use each group's stored count until the first search.
     */
    private String keyword = "";
    private EditText etCustomer;
    private final boolean isVisiAdd;
    /**
     * onTextChanged fires on every edit, deletions included, so each keystroke starts a new search
     * with the full current text.
     */
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchCustomer(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private TabLayout mTabLayout;
    private ViewPager mVpLayout;
    /**
     * Loading dialog handed to ResponseFlowable when a customer is added.
     */
    private Dialog mLoadDialog;

    public CustomerListPopWindow(Context context, Dialog loading, boolean isVisiAdd) {
        super(context);
        mLoadDialog = loading;
        this.isVisiAdd = isVisiAdd;
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_customer_name_list);
        // Nine elevenths of the screen plus 50 px, using integer division. For example, a 1080 px
        // screen gives 1080 / 11 = 98, times 9 = 882, plus 50 = 932.
        setWidth((PixelUtil.getScreenW() / 11 * 9 + 50));
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopuAnimRight);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setOutsideTouchable(true);
        setDimValue(0.2F);
    }

    @Override
    protected void initViews(View view) {
        getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // INVISIBLE rather than GONE keeps the button's space in the layout when adding is
        // disabled.
        view.findViewById(R.id.iv_add).setVisibility(isVisiAdd ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.iv_add).setOnClickListener(v -> showCreateCustomerDialog());
        view.findViewById(R.id.tv_sure).setVisibility(View.INVISIBLE);
        etCustomer = view.findViewById(R.id.et_customer);
        etCustomer.addTextChangedListener(watcher);
        mLetterAdapter = getPagerAdapter();
        mVpLayout = view.findViewById(R.id.vp_letter_layout);
        mTabLayout = view.findViewById(R.id.tab_name_layout);
        // The tabs are linked while the pager still has no adapter; they fill in once initTabGroup
        // sets one.
        mTabLayout.setupWithViewPager(mVpLayout);
        // mLetterAdapter must already exist here, because initTabGroup passes the loaded data to
        // it.
        synInitData();
    }

    // The body runs through AsyncAspect
    public void synInitData() {
        try {
            JoinPoint joinPoint = Factory.makeJP(synInitDataPart, this, this);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // Any throwable from the aspect, checked or not, leaves unchanged through rethrow.
            aspect.doAsyncMethod(new CustomerListPopWindow$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void synInitDataBody(CustomerListPopWindow window, JoinPoint joinPoint) {
        int shopId = AppHelper.getShopId();
        // The field is written before the main-thread step, so initTabGroup and later searches see
        // the loaded list.
        window.mCustomerGroupBean = CustomerGroupDaoImpl.instance().getCustomerGroup(shopId);
        window.runOnMainThread(emitter -> window.initTabGroup(window.mCustomerGroupBean));
    }

    /**
     * Performs the same load as synInitDataBody, but wholly on the calling thread. That thread
     * must be the main thread, because initTabGroup touches the ViewPager.
     */
    public void initData() {
        int shopId = AppHelper.getShopId();
        mCustomerGroupBean = CustomerGroupDaoImpl.instance().getCustomerGroup(shopId);
        initTabGroup(mCustomerGroupBean);
    }

    public void initTabGroup(List<CustomerGroupBean> data) {
        mLetterAdapter.setData(data);
        // Setting the adapter again after setData makes the ViewPager rebuild its pages from the
        // new list.
        mVpLayout.setAdapter(mLetterAdapter);
    }


    // The body runs through AsyncAspect
    private void searchCustomer(String s) {
        try {
            JoinPoint joinPoint = Factory.makeJP(searchCustomerPart, this, this, s);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] args = {this, s, joinPoint};
            aspect.doAsyncMethod(new CustomerListPopWindow$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void searchCustomerBody(CustomerListPopWindow window, String s, JoinPoint joinPoint) {
        List<CustomerGroupBean> groups = window.mCustomerGroupBean;
        // Before the groups are loaded, the text is ignored and keyword stays unchanged.
        if (groups != null) {
            window.keyword = s;
            for (CustomerGroupBean bean : groups) {
                // Every group gets the same text, so each page filters by it the next time it is
                // bound.
                bean.setKeyword_name(window.keyword);
            }
            // The refresh goes through runOnMainThread so the adapter is touched on the main
            // thread. It also makes getPageTitle recompute the counts.
            window.runOnMainThread(emitter -> window.mLetterAdapter.notifyDataSetChanged());
        }
    }

    public void toggleAsDropDown(View anchorView) {
        // Shown at the right edge with a fixed y offset of 500. The keyboard is then hidden and
        // the search box unfocused, so the keyboard does not pop up on open.
        showAtLocation(anchorView, Gravity.RIGHT, 0, 500);
        if (etCustomer != null) {
            KeyboardUtils.hideSoftInput(etCustomer);
            etCustomer.clearFocus();
        }
    }


    private CommPagerAdapter<CustomerGroupBean> getPagerAdapter() {
        CommPagerAdapter<CustomerGroupBean> mAdapter = new CommPagerAdapter<CustomerGroupBean>(new ArrayList(), false) {
            @Override
            public AdapterItem<CustomerGroupBean> onCreateItem(int viewType) {
                return new CustomerLetterItem(getContext());
            }

            @Override
            public CharSequence getPageTitle(int position) {
                CustomerGroupBean groupBean = getData().get(position);
                int allGroupSize = groupBean.count;
                // While a search is active, each title call runs a count query for that group. For
                // example, a group named VIP with count 12 and 3 keyword matches reads "VIP(3)"
                // instead of "VIP(12)".
                if (!TextUtils.isEmpty(keyword)) {
                    allGroupSize = CustomerDaoImpl.instance().getCountByKeyword(groupBean.getShopid(), groupBean.getId(), keyword);
                }
                return String.format("%s(%s)", groupBean.group_name, allGroupSize);
            }
        };
        return mAdapter;
    }


    /**
     * Both subscription and observation happen on the main thread, so nextOnSubscribe runs there.
     * It never emits, so only its side effects matter, and any error is logged.
     */
    private <T> void runOnMainThread(FlowableOnSubscribe<T> nextOnSubscribe) {
        Flowable.create(nextOnSubscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer3())
                .subscribe(s -> {
                }, throwable -> LogUtils.e(throwable.toString()));
    }

    public void showCreateCustomerDialog() {
        // One dialog is reused while it exists. Dismissing it clears the field, so the next call
        // builds a fresh one.
        if (mEditCustomerDialog == null) {
            mEditCustomerDialog = new EditCustomerDialog(getContext(), false);
            mEditCustomerDialog.setOnDismissListener(dialogInterface -> mEditCustomerDialog = null);
        }
        mEditCustomerDialog.show();
        // The shop's default group is read on every call and preselected, while mCustomerGroupBean
        // supplies the choices.
        CustomerGroupBean defaultGroup = CustomerGroupDaoImpl.instance().getDefaultGroup(AppHelper.getShopId());
        mEditCustomerDialog.setCallbackSubmit(this::addCustomer);
        mEditCustomerDialog.setGroupId(defaultGroup.getId());
        mEditCustomerDialog.setGroupName(defaultGroup.getGroup_name());
        mEditCustomerDialog.setGroupInfo(mCustomerGroupBean);
    }

    /**
     * Submitted from EditCustomerDialog through setCallbackSubmit.
     */
    private void addCustomer(CustomerParams.Add param) {
        CustomerListBean.addCustomer(param, new ResponseFlowable<CustomerBean>(mLoadDialog) {
            @Override
            public void onSuccess(CustomerBean data) {
                Toaster.showLong("添加成功");
                CustomerDaoImpl.instance().addCustomer(data);
                int count = 0;
                if (mCustomerGroupBean != null) {
                    for (CustomerGroupBean bean : mCustomerGroupBean) {
                        // For example, if the new customer's group had count 5, it becomes 6 in
                        // memory, and 6 is written to the group table below.
                        if (bean.id == data.getGroup_id()) {
                            count = bean.count + 1;
                            bean.setCount(count);
                        }
                    }
                    CustomerGroupDaoImpl.instance().updateGroupCount(data.getGroup_id(), count);
                    mLetterAdapter.notifyDataSetChanged();
                }
                // This is the same event a row tap posts in CustomerItem, so the new customer
                // becomes the selected one.
                CustomerBean customerBean = CustomerBean.optCustomerModel(data);
                EventBus.getDefault().post(new HomeEvent.DefaultCustomerEvent(customerBean));
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
            }
        });
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared as returning RuntimeException so callers can write throw rethrow(t); it never
        // returns normally.
        throw (T) thrown;
    }

}
