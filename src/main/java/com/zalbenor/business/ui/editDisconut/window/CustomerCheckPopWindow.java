/*
 * A side popup for choosing customers by group: one custom tab and one pager page per
 * CustomerGroupBean, plus a search box and a confirm button. initData stores the groups and builds
 * the tabs. Each edit to the search text runs searchCustomer, which sets the keyword on every
 * group and refreshes tab counts and pages. Selection callbacks and the per-tab select-all
 * checkbox change the group at currentTabPosition. Confirm collects the ids and selected customers
 * through getBatchIds, posts them on EventBus and dismisses the popup, while view work is sent to
 * the Android main thread through runOnMainThread.
 */
package com.zalbenor.business.ui.editDisconut.window;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.frame.aop.AsyncAspect;
import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.CommPagerAdapter;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.dao.impl.CustomerDaoImpl;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.basic.model.customer.CustomerGroupBean;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.event.DiscountEvent;
import com.zalbenor.business.ui.editDisconut.item.CheckLetterItem;
import com.zalbenor.business.ui.editDisconut.item.CustomerCheckItem;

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

public class CustomerCheckPopWindow extends BaseCustomPopup implements CustomerCheckItem.Callback {
    /**
     * Static join-point descriptors for initData and searchCustomer. ajc$preClinit fills them in
     * the static initializer, before either method builds a JoinPoint from them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    private TabLayout mTabLayout;
    private ViewPager mVpLayout;

    private int currentTabPosition = 0;
    private List<CustomerGroupBean> mCustomerGroupBean;
    private CommPagerAdapter<CustomerGroupBean> mLetterAdapter;
    private String keyword = "";
    private final List<CheckLetterItem> checkLetterItems = new ArrayList<>();
    private List<TextView> titles = new ArrayList<>();
    /**
     * Every change to the search field, including clearing it, starts a full searchCustomer pass
     * with the whole current text.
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

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CustomerCheckPopWindow.java", CustomerCheckPopWindow.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initData", "com.zalbenor.business.ui.editDisconut.window.CustomerCheckPopWindow",
                        "java.util.List", "data", "", "void"), 156);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "searchCustomer",
                        "com.zalbenor.business.ui.editDisconut.window.CustomerCheckPopWindow", "java.lang.String", "s", "", "void"),
                214);
    }

    public CustomerCheckPopWindow(Context context) {
        super(context);
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_customer_name_list);
        // Integer division gives nine elevenths of the screen width. For example, 1080 / 11 = 98,
        // and 98 * 9 = 882 px.
        setWidth(PixelUtil.getScreenW() / 11 * 9);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopuAnimRight);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setOutsideTouchable(true);
        setDimValue(0.2f);
    }

    @Override
    protected void initViews(View view) {

        // The add icon is hidden with INVISIBLE rather than GONE, so it still takes up its space
        // in the layout.
        View addView = view.findViewById(R.id.iv_add);
        addView.setVisibility(View.INVISIBLE);
        EditText etSearch = view.findViewById(R.id.et_customer);
        etSearch.addTextChangedListener(watcher);
        tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(v -> {
            // Before any groups are loaded, the click does nothing. getBatchIds runs before the
            // empty check because it rebuilds customerArray from the current selection.
            if (mCustomerGroupBean != null) {
                String[] batchIds = getBatchIds();
                if (customerArray.size() == 0) {
                    Toaster.showLong("请先选择编辑客户");
                    return;
                }
                // Listeners receive the four id strings and the live customerArray list, and then
                // the popup closes.
                EventBus.getDefault().post(new DiscountEvent.CheckConfirm(batchIds, customerArray));
                dismiss();
            }
        });
        // The adapter is created here but is attached to the pager only in initTabGroup, once the
        // data arrives.
        mLetterAdapter = getPagerAdapter();

        mVpLayout = view.findViewById(R.id.vp_letter_layout);

        mTabLayout = view.findViewById(R.id.tab_name_layout);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // currentTabPosition picks the group that selectCustomerCheck and getCheckState
                // work on, so it has to follow the selected tab.
                currentTabPosition = tab.getPosition();
                mVpLayout.setCurrentItem(tab.getPosition());
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView title = customView.findViewById(R.id.tv_page_title);
                    title.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView title = customView.findViewById(R.id.tv_page_title);
                    title.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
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
                // Keeps the tab strip indicator lined up with the page the user swiped to.
                mTabLayout.setScrollPosition(position, 0, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Body of initData. It stores the groups, then on the main thread builds the tabs and pages
     * and clicks confirm from code. That click posts the selection and dismisses the popup if any
     * customer is already selected; otherwise it only shows the empty-selection toast.
     */
    static final void initData_aroundBody0(CustomerCheckPopWindow window, List<CustomerGroupBean> data, JoinPoint point) {
        window.mCustomerGroupBean = data;
        window.runOnMainThread(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                window.initTabGroup(window.mCustomerGroupBean);
                window.tvSure.performClick();
            }
        });
    }

    // Body runs through AsyncAspect
    public void initData(List<CustomerGroupBean> data) {
        try {
            // Packs this, the list and the join point into the closure state, which
            // CustomerCheckPopWindow$AjcClosure1 reads back by index 0 to 2. AsyncAspect decides
            // how the body is then run.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, data);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] os = {this, data, point};
            aspect.doAsyncMethod(new CustomerCheckPopWindow$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ rethrows any Throwable from the aspect unchanged, so checked exceptions
            // pass through without a throws clause.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Adds one custom tab per group, in list order, and records each title so updateCustomTab can
     * pair titles.get(i) with the group at index i. It then gives the same list to the adapter and
     * attaches the adapter to the pager.
     */
    public void initTabGroup(List<CustomerGroupBean> mCustomerGroupBean) {
        for (CustomerGroupBean bean : mCustomerGroupBean) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View view = View.inflate(getContext(), R.layout.layout_tab_check, null);
            TextView title = view.findViewById(R.id.tv_page_title);
            CheckBox box = view.findViewById(R.id.cb_check_all);
            box.setOnClickListener(v -> {
                // A group with zero customers cannot be selected in bulk: the box is unchecked
                // again and nothing else changes.
                if (bean.getCount() == 0) {
                    box.setChecked(false);
                    Toaster.showLong("当前分组没有可选客户");
                    return;
                }
                // selectCustomerCheck works on currentTabPosition, so during the call it points at
                // this checkbox's tab and is restored afterwards. Type 3 means a whole-group
                // check.
                int savedPosition = currentTabPosition;
                currentTabPosition = tab.getPosition();
                selectCustomerCheck(new CustomerEvent.CheckEvent(box.isChecked(), bean.getId(), 3));
                currentTabPosition = savedPosition;
                // After the change, every page item whose group id matches this group redraws from
                // the updated bean.
                runOnMainThread(new FlowableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                        for (CheckLetterItem item : checkLetterItems) {
                            if (item.getCustomerGroupBean() != null && item.getCustomerGroupBean().getId() ==
                                    bean.getId()) {
                                item.onUpdateViews(bean, item.getPosition());
                            }
                        }
                    }
                });
            });
            // The title shows the group name with its total count; for example, a group named A
            // with 12 customers reads A(12). updateCustomTab later puts in counts that match the
            // keyword.
            title.setText(String.format("%s(%s)", bean.group_name, bean.count));
            tab.setCustomView(view);
            mTabLayout.addTab(tab);
            titles.add(title);
        }
        mLetterAdapter.setData(mCustomerGroupBean);
        mVpLayout.setAdapter(mLetterAdapter);
    }

    private TextView tvSure;

    // Body runs through AsyncAspect
    private void searchCustomer(String s) {
        try {
            // Packs the state the same way as initData; CustomerCheckPopWindow$AjcClosure3 reads
            // it back.
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, s);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] os = {this, s, point};
            aspect.doAsyncMethod(new CustomerCheckPopWindow$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Body of searchCustomer. While no groups are loaded, the text is ignored and keyword stays as
     * it was. Otherwise the keyword is stored and set on every group, and then the tab counts and
     * pages are refreshed on the main thread.
     */
    static final void searchCustomer_aroundBody2(CustomerCheckPopWindow window, String s, JoinPoint point) {
        List<CustomerGroupBean> mCustomerGroupBean = window.mCustomerGroupBean;
        if (mCustomerGroupBean != null) {
            window.keyword = s;
            for (CustomerGroupBean bean : mCustomerGroupBean) {
                bean.setKeyword_name(window.keyword);
            }
            window.runOnMainThread(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                    window.updateCustomTab();
                    window.mLetterAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Depends on titles and mCustomerGroupBean sharing the same order and size. With an empty
     * keyword, the stored count is shown. Otherwise each tab asks CustomerDaoImpl how many
     * customers in that shop and group match, so A(12) could become, say, A(3).
     */
    private void updateCustomTab() {
        for (int i = 0; i < titles.size(); i++) {
            CustomerGroupBean bean = mCustomerGroupBean.get(i);
            int count = bean.count;
            if (!TextUtils.isEmpty(keyword)) {
                count = CustomerDaoImpl.instance().getCountByKeyword(bean.getShopid(), bean.getId(), keyword);
            }
            titles.get(i).setText(String.format("%s(%s)", bean.group_name, count));
        }
    }

    /**
     * Wraps the work in a Flowable that subscribes and observes on the Android main thread, so
     * subscribe() runs there. The callers shown never emit, so only the error path counts: errors
     * go through the ResponseError transformer and are then logged.
     */
    private <T> void runOnMainThread(FlowableOnSubscribe<T> source) {
        Flowable.create(source, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer3())
                .subscribe(null_response -> {
                }, t -> LogUtils.e(t.toString()));
    }

    /**
     * Scratch lists that getBatchIds refills on every call. customerArray is also the list handed
     * to DiscountEvent.CheckConfirm.
     */
    private final List<String> customerIds = new ArrayList<>();
    private final List<String> customerGroupIds = new ArrayList<>();
    private final List<String> customerGroupNoIds = new ArrayList<>();
    private final List<String> customerUids = new ArrayList<>();
    private final List<CustomerBean> customerArray = new ArrayList<>();

    /**
     * Clears the scratch lists, then appends each group's id lists and lets each group add its
     * selected customers to customerArray. Each list becomes a comma-separated string by stripping
     * the brackets from Arrays.toString: ids 5 and 9 give "[5, 9]", then "5, 9", and an empty list
     * gives an empty string. The order is customer ids, group ids, customer_group_no_ids, uids.
     */
    private String[] getBatchIds() {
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
            bean.getSelectedCustomer(customerArray);
        }
        String[] idsStr = new String[4];
        idsStr[0] = Arrays.toString(customerIds.toArray()).replace("[", "").replace("]", "");
        idsStr[1] = Arrays.toString(customerGroupIds.toArray()).replace("[", "").replace("]", "");
        idsStr[2] = Arrays.toString(customerGroupNoIds.toArray()).replace("[", "").replace("]", "");
        idsStr[3] = Arrays.toString(customerUids.toArray()).replace("[", "").replace("]", "");
        return idsStr;
    }

    public void toggleAsDropDown(View trigger) {
        // Uses trigger only to reach its window: the popup appears at the right edge, 500 px down.
        showAtLocation(trigger, Gravity.RIGHT, 0, 500);
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    /**
     * Every page item the adapter creates is added to checkLetterItems, so the select-all handler
     * can redraw the items of a given group. The list is only ever added to.
     */
    private CommPagerAdapter<CustomerGroupBean> getPagerAdapter() {
        return new CommPagerAdapter<CustomerGroupBean>(new ArrayList<>(), false, false) {
            @Override
            public AdapterItem<CustomerGroupBean> onCreateItem(int Type) {
                // The popup itself is the item's Callback, so the item's selection events arrive
                // at selectCustomerCheck.
                CheckLetterItem item = new CheckLetterItem(CustomerCheckPopWindow.this.getContext(), CustomerCheckPopWindow.this);
                checkLetterItems.add(item);
                return item;
            }
        };
    }

    @Override
    public boolean getCheckState() {
        // True when the current tab's group holds at least one entry in its group-id list; case 3
        // of selectCustomerCheck adds that entry on a bulk check.
        return mCustomerGroupBean.get(getCurrentTabPosition()).getCustomer_group_ids().size() > 0;
    }

    @Override
    public void selectCustomerCheck(CustomerEvent.CheckEvent event) {
        // Every change goes to the group at currentTabPosition. If the data is not loaded or the
        // position is out of range, the event does nothing.
        int position = getCurrentTabPosition();
        if (mCustomerGroupBean != null && mCustomerGroupBean.size() > position) {
            switch (event.type) {
                // Type 1, a single customer: for an unchecked item, its uid, id and bean are added
                // to the group; for a checked one, all three are removed.
                case 1:
                    if (!event.is_check) {  // 当前 item 没有被勾选
                        mCustomerGroupBean.get(position).add_customer_uid(event.bean.getUid());
                        mCustomerGroupBean.get(position).add_customer_id(event.bean.getId());
                        mCustomerGroupBean.get(position).add_customer_array(event.bean);
                    } else {
                        mCustomerGroupBean.get(position).remove_customer_uid(event.bean.getUid());
                        mCustomerGroupBean.get(position).remove_customer_id(event.bean.getId());
                        mCustomerGroupBean.get(position).remove_customer_array(event.bean);
                    }
                    break;
                // Type 2: a checked event puts the customer id into customer_group_no_ids and
                // removes the bean from the selection, and an unchecked event reverses both.
                case 2:
                    if (event.is_check) {
                        mCustomerGroupBean.get(position).add_customer_group_no_ids(event.bean.getId());
                        mCustomerGroupBean.get(position).remove_customer_array(event.bean);
                    } else {
                        mCustomerGroupBean.get(position).remove_customer_group_no_ids(event.bean.getId());
                        mCustomerGroupBean.get(position).add_customer_array(event.bean);
                    }
                    break;
                // Type 3, the whole group: the group id is added or removed, and in both cases
                // every per-customer selection in the group is then cleared, so a bulk toggle
                // always starts with no single picks.
                case 3:
                    if (event.is_check) {  // 分组已被勾选
                        mCustomerGroupBean.get(position).add_customer_group_id(event.group_id);
                    } else {
                        mCustomerGroupBean.get(position).remove_customer_group_id(event.group_id);
                    }
                    mCustomerGroupBean.get(position).clearSelectedCustomer();
                    mCustomerGroupBean.get(position).getCustomer_uids().clear();
                    mCustomerGroupBean.get(position).getCustomer_ids().clear();
                    mCustomerGroupBean.get(position).getCustomer_group_no_ids().clear();
                    break;
            }

        }
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    /**
     * The generic cast lets any Throwable, checked or not, be thrown without a throws clause. The
     * RuntimeException return type only lets callers write throw rethrow$(...); the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
