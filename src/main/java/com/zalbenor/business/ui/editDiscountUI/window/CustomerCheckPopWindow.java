/*
 * Right-side popup for picking customers group by group, with one tab and one pager page per
 * CustomerGroupBean. initData and searchCustomer wrap their Impl methods in AspectJ closures
 * handed to AsyncAspect; each Impl updates shared state, then schedules view work through
 * runOnMainThread. Picks made in the page items come back through the CustomerCheckItem.Callback
 * methods, which edit the bean of the current tab, so currentTabPosition, keyword and
 * mCustomerGroupBean are the shared state. Search, confirm and selectCustomerCheck do nothing
 * until initData has set mCustomerGroupBean. Confirming collects every group's ids into four
 * comma-separated strings and posts them with the selected customers in a
 * DiscountEvent.CheckConfirm, then dismisses.
 */
package com.zalbenor.business.ui.editDiscountUI.window;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.CommPagerAdapter;
import com.frame.core.aop.AsyncAspect;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.request.ResponseError;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.event.DiscountEvent;
import com.zalbenor.business.ui.editDiscountUI.item.CheckLetterItem;
import com.zalbenor.business.ui.editDiscountUI.item.CustomerCheckItem;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 选择客户
 */
public class CustomerCheckPopWindow extends BaseCustomPopup implements CustomerCheckItem.Callback {

    /**
     * Index of the selected tab, used by the Callback methods to choose which group bean to
     * change; it is written only in the constructor and in onTabSelected.
     */
    private int currentTabPosition;

    private List<CustomerGroupBean> mCustomerGroupBean;

    private ViewPager mVpLayout;
    private CommPagerAdapter<CustomerGroupBean> mLetterAdapter;
    private TextView tvSure;
    /**
     * Starts empty so tab titles show each bean's stored count until the user types.
     */
    private String keyword = "";
    /**
     * Every page item the adapter has created, kept so a check-all click can redraw the pages of
     * its group.
     */
    private final List<CheckLetterItem> checkLetterItems = new ArrayList<>();

    private TabLayout mTabLayout;
    /**
     * Tab title views in the order groups were added, so index i lines up with mCustomerGroupBean
     * index i in updateCustomTab.
     */
    private List<TextView> titles = new ArrayList<>();

    /**
     * 搜索
     */
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Searches on every keystroke with the whole current text; clearing the box makes the
            // keyword empty again, and tab counts fall back to each bean's stored count.
            searchCustomer(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    /**
     * Scratch lists that getBatchIds clears and refills from all groups on each confirm;
     * customerArray is also the list sent in the CheckConfirm event.
     */
    private final List<String> customerIds = new ArrayList<>();
    private final List<String> customerGroupIds = new ArrayList<>();
    private final List<String> customerGroupNoIds = new ArrayList<>();
    private final List<String> customerUids = new ArrayList<>();
    private final List<CustomerBean> customerArray = new ArrayList<>();

    public CustomerCheckPopWindow(Context context) {
        super(context);
        currentTabPosition = 0;
        createPopup();
    }

    @Override
    protected void initAttributes() {

        setContentView(R.layout.popu_customer_name_list);
        // Integer math: a 1080px screen gives 1080/11 = 98, times 9 = 882, plus 50 = 932px.
        setWidth(PixelUtil.getScreenW() / 11 * 9 + 50);//动态计算宽,占屏幕宽的9/11再加50px
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopuAnimRight);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);//弹窗弹出时背景变暗
        setOutsideTouchable(true);//外部点击
        setDimValue(0.2f);//透明度

    }

    @Override
    protected void initViews(View parentView) {

        parentView.findViewById(R.id.iv_add).setVisibility(View.INVISIBLE);
        EditText etSearch = parentView.findViewById(R.id.et_customer);
        etSearch.addTextChangedListener(watcher);
        tvSure = parentView.findViewById(R.id.tv_sure);
        // Confirm gathers picks from every group, not just the current tab, and stops with a toast
        // when customerArray ends up empty.
        tvSure.setOnClickListener(v -> {

            if (mCustomerGroupBean == null) return;

            String[] ids = getBatchIds();

            if (customerArray.size() == 0) {
                Toaster.showLong("请先选择编辑客户");
                return;
            }

            EventBus.getDefault().post(new DiscountEvent.CheckConfirm(ids, customerArray));
            dismiss();
        });

        // Created before the pager exists; it stays empty until initTabGroup gives it data and
        // attaches it.
        mLetterAdapter = getPagerAdapter();
        mVpLayout = parentView.findViewById(R.id.vp_letter_layout);
        mTabLayout = parentView.findViewById(R.id.tab_name_layout);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Keeps currentTabPosition in step with the tab so later Callback calls edit the
                // right group.
                currentTabPosition = tab.getPosition();
                mVpLayout.setCurrentItem(tab.getPosition());
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvLetters = customView.findViewById(R.id.tv_page_title);
                    tvLetters.setTextColor(AppConfig.getResColor(R.color.theme));
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvLetters = customView.findViewById(R.id.tv_page_title);
                    tvLetters.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mVpLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // setScrollPosition moves the indicator without selecting the tab, so a swipe
                // alone leaves currentTabPosition unchanged.
                mTabLayout.setScrollPosition(position, 0, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * This null initializer runs before the static block below, which then stores the real value.
     */
    private static JoinPoint.StaticPart initDataJoinPoint = null;

    static {
        // Runs once at class load so both static parts exist before any initData or searchCustomer
        // call builds a JoinPoint.
        initJoinPoints();
    }

    private static void initJoinPoints() {

        Factory factory = new Factory("CustomerCheckPopWindow.java", CustomerCheckPopWindow.class);
        // Each static part records a method's name, declaring class, parameter type and name, and
        // void return for the aspect to inspect.
        initDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initData", "com.zalbenor.business.ui.editDiscountUI.window.CustomerCheckPopWindow", "java.util.List", "data", "", "void"), 156);
        searchCustomerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "searchCustomer", "com.zalbenor.business.ui.editDiscountUI.window.CustomerCheckPopWindow", "java.lang.String", "s", "", "void"), 214);

    }

    public void initData(List<CustomerGroupBean> data) {
        try {
            // this is both the executing object and the target, data the only argument; the state
            // array must keep the order window, data, join point that AjcClosure1 reads back.
            JoinPoint joinPoint = Factory.makeJP(initDataJoinPoint, this, this, data);
            AsyncAspect.aspectOf().doAsyncMethod(new CustomerCheckPopWindow$AjcClosure1(new Object[]{this, data, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the aspect throws, checked or not, passes out unchanged even though
            // initData declares no exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * tab下按钮运行在主线程
     */
    static final void initDataImpl(CustomerCheckPopWindow window, List customerGroupBean, JoinPoint joinPoint) {

        // The list itself is stored, so selection edits change the beans the caller passed in.
        window.mCustomerGroupBean = customerGroupBean;
        window.runOnMainThread(emitter -> {
            window.initTabGroup(window.mCustomerGroupBean);
            // The simulated confirm recomputes the batch ids; with no customer selected it only
            // shows the toast, otherwise it posts CheckConfirm and dismisses at once.
            window.tvSure.performClick();
        });

    }

    public void initTabGroup(List<CustomerGroupBean> stringsGroup) {

        // One pass per group, each bean paired with a new tab whose custom view holds a check-all
        // box and a title such as "VIP(12)".
        for (CustomerGroupBean bean : stringsGroup) {

            TabLayout.Tab tab = mTabLayout.newTab();
            View view = View.inflate(getContext(), R.layout.layout_tab_check, null);
            CheckBox cbAll = view.findViewById(R.id.cb_check_all);
            cbAll.setOnClickListener(v -> {

                // An empty group cannot be checked: the box is forced back off and no selection
                // changes.
                if (bean.getCount() == 0) {
                    cbAll.setChecked(false);
                    Toaster.showLong("当前分组没有可选客户");
                    return;
                }

                // The clicked tab becomes the current tab, so the change applies to its group.
                tab.select();
                // Type 3 marks or unmarks the whole group and clears its single-customer picks and
                // exclusions.
                selectCustomerCheck(new CustomerEvent.CheckEvent(cbAll.isChecked(), bean.getId(), 3));

                // Afterwards each page item bound to this group is redrawn on the main thread so
                // its rows match the new group state.
                runOnMainThread(emitter -> {
                    for (CheckLetterItem item : checkLetterItems) {
                        if (item.getCustomerGroupBean() != null)
                            if (item.getCustomerGroupBean().getId() == bean.getId()) {
                                item.onUpdateViews(bean, item.getPosition());
                            }
                    }

                });

            });
            TextView tvTitle = view.findViewById(R.id.tv_page_title);
            // Group name with its stored count, e.g. name VIP and count 12 give "VIP(12)".
            tvTitle.setText(String.format("%s(%s)", bean.group_name, bean.count));
            tab.setCustomView(view);
            mTabLayout.addTab(tab);
            titles.add(tvTitle);

        }

        // The adapter gets the same list the tabs were built from, so page i shows group i.
        mLetterAdapter.setData(stringsGroup);
        mVpLayout.setAdapter(mLetterAdapter);

    }


    /**
     * No initializer here: one would run after the static block in textual order and overwrite the
     * value initJoinPoints set.
     */
    private static JoinPoint.StaticPart searchCustomerJoinPoint;

    private void searchCustomer(String s) {
        try {
            JoinPoint joinPoint = Factory.makeJP(searchCustomerJoinPoint, this, this, s);
            // State order window, search text, join point must match what AjcClosure3 reads back.
            AsyncAspect.aspectOf().doAsyncMethod(new CustomerCheckPopWindow$AjcClosure3(new Object[]{this, s, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 搜索,结果在主线程刷新
     */
    static final void searchCustomerImpl(CustomerCheckPopWindow window, String s, JoinPoint joinPoint) {

        // Typing before initData has supplied groups is ignored, and the keyword is not recorded.
        if (window.mCustomerGroupBean == null) return;
        window.keyword = s;
        for (CustomerGroupBean bean : window.mCustomerGroupBean) {
            // Every bean gets the keyword before the redraw below, so pages rebuilt by
            // notifyDataSetChanged see it.
            bean.setKeyword_name(window.keyword);
        }

        window.runOnMainThread(emitter -> {

            // Tab titles are refreshed first, then the pages.
            window.updateCustomTab();
            window.mLetterAdapter.notifyDataSetChanged();

        });


    }

    /**
     * 更新搜索
     */
    private void updateCustomTab() {

        // Loops over titles, not groups, relying on initTabGroup having appended both in the same
        // order. With an empty keyword the stored count is shown; otherwise the DAO counts matches
        // in that shop and group, e.g. "li" turning "VIP(12)" into "VIP(3)".
        for (int i = 0; i < titles.size(); i++) {
            CustomerGroupBean bean = mCustomerGroupBean.get(i);
            int count = bean.count;
            if (!TextUtils.isEmpty(keyword))
                count = CustomerDaoImpl.instance().getCountByKeyword(bean.getShopid(), bean.getId(), keyword);
            titles.get(i).setText(String.format("%s(%s)", bean.group_name, count));
        }
    }

    private <T> void runOnMainThread(FlowableOnSubscribe<T> subscribe) {

        // The body never emits; subscribing on the main thread simply runs the lambda there.
        // Errors that reach the subscriber are logged, not thrown to the caller.
        Flowable.create(subscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer3())
                .subscribe(o -> {

                }, throwable -> LogUtils.e(throwable.toString()));
    }


    private String[] getBatchIds() {

        // All five buffers are cleared first so repeated confirms do not carry ids over from
        // earlier ones.
        customerIds.clear();
        customerGroupIds.clear();
        customerGroupNoIds.clear();
        customerUids.clear();
        customerArray.clear();

        for (CustomerGroupBean bean : mCustomerGroupBean) {

            customerIds.addAll(bean.getCustomer_ids());
            customerGroupIds.addAll(bean.getCustomer_group_ids());
            customerGroupNoIds.addAll(bean.getCustomer_group_no_ids());
            customerUids.addAll(bean.getCustomer_uids());
            // Passes customerArray to each bean in turn; the confirm handler then reads its size
            // to decide whether anything was picked.
            bean.getSelectedCustomer(customerArray);
        }

        // Slots are customer ids, group ids, excluded group ids, then uids. Brackets from
        // Arrays.toString are stripped, so [a, b] becomes "a, b" and an empty list gives an empty
        // string.
        return new String[]{
                Arrays.toString(customerIds.toArray()).replace("[", "").replace("]", ""),
                Arrays.toString(customerGroupIds.toArray()).replace("[", "").replace("]", ""),
                Arrays.toString(customerGroupNoIds.toArray()).replace("[", "").replace("]", ""),
                Arrays.toString(customerUids.toArray()).replace("[", "").replace("]", "")
        };
    }

    public void toggleAsDropDown(View parent) {

        // parent only supplies the window; the popup sits at that window's right edge, 500px down.
        this.showAtLocation(parent, Gravity.RIGHT, 0, 500);
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    private CommPagerAdapter<CustomerGroupBean> getPagerAdapter() {

        // The pager creates items on demand, and each one is also recorded in checkLetterItems for
        // later redraws.
        return new CommPagerAdapter<CustomerGroupBean>(new ArrayList(), false) {
            @Override
            public AdapterItem<CustomerGroupBean> onCreateItem(int Type) {
                CheckLetterItem checkAllLetterItem = new CheckLetterItem(CustomerCheckPopWindow.this.getContext(), CustomerCheckPopWindow.this);
                checkLetterItems.add(checkAllLetterItem);
                return checkAllLetterItem;
            }
        };
    }

    @Override
    public boolean getCheckState() {

        // True when the current group holds any whole-group id, which only type 3 events add.
        return mCustomerGroupBean.get(getCurrentTabPosition()).getCustomer_group_ids().size() > 0;
    }

    @Override
    public void selectCustomerCheck(CustomerEvent.CheckEvent event) {

        int index = getCurrentTabPosition();
        // Events arriving before initData, or for a tab beyond the group list, are dropped.
        if (mCustomerGroupBean == null || mCustomerGroupBean.size() <= index) return;

        switch (event.type) {

            case 1:
                // Type 1 is a single customer: is_check false adds its uid, id and bean to the
                // group; true removes all three.
                if (!event.is_check) {
                    mCustomerGroupBean.get(index).add_customer_uid(event.bean.getUid());
                    mCustomerGroupBean.get(index).add_customer_id(event.bean.getId());
                    mCustomerGroupBean.get(index).add_customer_array(event.bean);
                } else {

                    mCustomerGroupBean.get(index).remove_customer_uid(event.bean.getUid());
                    mCustomerGroupBean.get(index).remove_customer_id(event.bean.getId());
                    mCustomerGroupBean.get(index).remove_customer_array(event.bean);
                }

                break;
            case 2:

                // Type 2 is an exclusion inside a checked group: is_check true records the id as
                // excluded and drops the bean from the picks; false reverses both.
                if (event.is_check) {
                    mCustomerGroupBean.get(index).add_customer_group_no_ids(event.bean.getId());
                    mCustomerGroupBean.get(index).remove_customer_array(event.bean);
                } else {
                    mCustomerGroupBean.get(index).remove_customer_group_no_ids(event.bean.getId());
                    mCustomerGroupBean.get(index).add_customer_array(event.bean);
                }

                break;

            case 3:

                if (event.is_check)
                    mCustomerGroupBean.get(index).add_customer_group_id(event.group_id);
                else
                    mCustomerGroupBean.get(index).remove_customer_group_id(event.group_id);

                // Switching a whole group on or off discards its individual picks, uids, ids and
                // exclusions, so only the group-level choice remains.
                mCustomerGroupBean.get(index).clearSelectedCustomer();
                mCustomerGroupBean.get(index).getCustomer_uids().clear();
                mCustomerGroupBean.get(index).getCustomer_ids().clear();
                mCustomerGroupBean.get(index).getCustomer_group_no_ids().clear();

                break;

        }

    }

    @Override
    public String getKeyword() {
        return this.keyword;
    }

    /**
     * 原样抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased T is unchecked, so any Throwable leaves as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t), and the
        // method never returns.
        throw (T) thrown;
    }
}
