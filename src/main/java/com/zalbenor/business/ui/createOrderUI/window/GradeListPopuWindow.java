/*
 * Shows a right-side popup for choosing a customer discount, with a grouped list indexed by a
 * letter bar and a second list for keyword search results. The constructor builds the views and
 * starts a discount load for the given customer. The load and each keystroke's search go through
 * AspectJ closures handed to SingleAsyncAspect or AsyncAspect, and their bodies push view changes
 * back through runOnMainThread. The load replaces the shared list field, which the search then
 * filters by phone or alias prefix. After a load, the chosen discount or VIP grade is announced on
 * EventBus as a CustomerVipDiscountEvent, except on the draft path.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.zalbenor.business.aop.SingleAsyncAspect;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.ui.createOrderUI.item.CustomerResultItem;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.business.util.RxjavaUtil;
import com.zalbenor.business.widget.LetterBar;
import com.zalbenor.business.widget.TitleItemDecoration;
import com.zalbenor.data.db.dao.impl.CustomerDaoImpl;
import com.zalbenor.data.model.CustomerListBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class GradeListPopuWindow implements CustomerResultItem.Callback {
    /**
     * Built once by the static initializer and reused by every call of searchCustomer,
     * getDiscountData and getDiscountDataByDraft to make that call's JoinPoint.
     */
    private static JoinPoint.StaticPart searchCustomerPart;
    private static JoinPoint.StaticPart getDiscountDataPart;
    private static JoinPoint.StaticPart getDiscountDataByDraftPart;

    private LetterBar bar;
    private TextView tvLetter;
    private EasyPopup popup;
    private RecyclerView recyclerView, recyclerView2;
    private EditText etCustomer;
    private LinearLayout layout;
    /**
     * Source list for keyword search; each discount load and setData replace it, so search results
     * reflect whichever set came last.
     */
    private List<CustomerListBean.CustomerBean> list;
    private TextView tvAddTips;
    private Context context;
    private LinearLayoutManager mManager;
    /**
     * Starts empty so getCheckText never returns null before the first keystroke.
     */
    private String keyword = "";
    private int selectedCustomer;
    /**
     * Field initializers run before the constructor body, so this adapter and the watcher below
     * already exist when initView attaches them.
     */
    private DiscountAdapter adapter = new DiscountAdapter(null);
    /**
     * Observable text owned by the caller; each discount load sets it to one of two labels chosen
     * by customer id.
     */
    private ObservableField<String> tv;

    static {
        initStaticParts();
    }

    // Join point descriptions handed to the async aspects
    private static void initStaticParts() {
        Factory factory = new Factory("GradeListPopuWindow.java", GradeListPopuWindow.class);
        // Each signature gives the method name, its parameter types and its parameter names,
        // colon-separated; keep them in step if a parameter changes.
        searchCustomerPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "searchCustomer",
                        "com.zalbenor.business.ui.createOrderUI.window.GradeListPopuWindow", "java.lang.String", "s", "", "void"),
                167);
        getDiscountDataPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getDiscountData",
                        "com.zalbenor.business.ui.createOrderUI.window.GradeListPopuWindow",
                        "com.zalbenor.data.model.CustomerListBean$CustomerBean:java.lang.Integer", "customer:discountId", "", "void"),
                246);
        getDiscountDataByDraftPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getDiscountDataByDraft",
                        "com.zalbenor.business.ui.createOrderUI.window.GradeListPopuWindow",
                        "com.zalbenor.data.model.CustomerListBean$CustomerBean:java.lang.Integer:java.lang.Integer",
                        "customer:discountId:vip", "", "void"), 315);
    }

    /**
     * Loads discounts right away, so the first CustomerVipDiscountEvent may be posted before the
     * popup is ever shown.
     */
    public GradeListPopuWindow(Context context, CustomerListBean.CustomerBean customer, ObservableField<String> tv) {
        this.context = context;
        this.tv = tv;
        initView();
        getAndShowVipDiscountData(customer);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popu_customer_name_list, null);
        recyclerView = view.findViewById(R.id.rv_customer_list);
        recyclerView2 = view.findViewById(R.id.rv_customer_result);
        layout = view.findViewById(R.id.ll_no_data);
        mManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mManager);
        recyclerView2.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ItemDecoration itemDecoration = new TitleItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(new DivItemDecoration(context));
        recyclerView2.addItemDecoration(new DivItemDecoration(context));
        recyclerView.setAdapter(adapter);
        bar = view.findViewById(R.id.lb_letter);
        tvLetter = view.findViewById(R.id.tv_letter);
        bar.setTextDialog(tvLetter);
        // Jumps the grouped list so the first item under the touched letter sits at the top; -1
        // from the adapter means no item has that letter, so the list stays put.
        bar.setOnTouchingLetterChangedListener(s -> {
            tvLetter.setText(s);
            int position = adapter.getSortLettersFirstPosition(s);
            if (position != -1) {
                bar.setChosen();
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        });
        tvAddTips = view.findViewById(R.id.tv_add_tips);
        etCustomer = view.findViewById(R.id.et_customer);
        etCustomer.addTextChangedListener(watcher);
        // Keeps the letter bar in step with the list: on each scroll state change, the first
        // visible item decides the highlighted letter.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int position = mManager.findFirstVisibleItemPosition();
                Object o = adapter.getItem(position);
                // Assumes every item in the adapter is a PinnedItem, as the discount loads build
                // them.
                PinnedHeaderAdapter.PinnedItem pinnedItem = (PinnedHeaderAdapter.PinnedItem) o;
                // type 1 is a header item
                if (pinnedItem.getType() == 1) {
                    bar.setChooseLetter((String) pinnedItem.getHeader());
                } else {
                    String s = ((CustomerListBean.CustomerBean) pinnedItem.getData()).getPinyinAbbr();
                    // Data items use the customer's pinyin abbreviation; an empty one clears the
                    // highlight with -1.
                    if (!StringUtils.isEmpty(s)) bar.setChooseLetter(s);
                    else bar.setChooseLetter(-1);
                }
            }
        });

        // Width is nine elevenths of the screen with integer division first, e.g. 1080 px gives
        // 1080/11=98, times 9 = 882; -1 is the platform's MATCH_PARENT value.
        popup = new EasyPopup(context)
                .setContentView(view, PixelUtil.getScreenW() / 11 * 9, -1)
                .setAnimationStyle(R.style.PopuAnimRight)
                .setOutsideTouchable(true)
                .setOnDismissListener(() -> {
                    showResult(false);
                    backgroundAlpha(1.0f);
                }).createPopup();
        // Returning false lets every touch go on to the popup's normal handling.
        popup.getPopupWindow().setTouchInterceptor((v, event) -> false);
        popup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable());
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());
    }

    /**
     * Searches on every text change with the full current text, so clearing the field also resets
     * the view through searchCustomer.
     */
    private TextWatcher watcher = new TextWatcher() {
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

    /**
     * Builds a JoinPoint for this call and hands searchCustomerBody to AsyncAspect wrapped in a
     * SearchCustomerClosure; the args order must match what that closure unpacks.
     */
    private void searchCustomer(String s) {
        try {
            JoinPoint point = Factory.makeJP(searchCustomerPart, this, this, s);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] args = {this, s, point};
            aspect.doAsyncMethod(new SearchCustomerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void searchCustomerBody(GradeListPopuWindow window, String s, JoinPoint point) {
        window.keyword = s;
        // Empty text switches back to the grouped list and returns; any other text shows the
        // result list before filtering.
        window.runOnMainThread(emitter -> window.showResult(!StringUtils.isEmpty(window.keyword)));
        if (StringUtils.isEmpty(window.keyword)) return;
        List<CustomerListBean.CustomerBean> arr = new ArrayList<>();
        for (CustomerListBean.CustomerBean bean : window.list) {
            // Digits-only text is matched as a phone prefix and anything else as an alias prefix;
            // both are case-sensitive, e.g. "138" keeps phone 13812345678 and skips 1391234.
            if (s.matches("[0-9]+")) {
                // The length check keeps substring from throwing on values shorter than the
                // keyword.
                if (bean.getPhone().length() >= window.keyword.length()) {
                    String preFix = bean.getPhone().substring(0, s.length());
                    if (window.keyword.equals(preFix))
                        arr.add(bean);
                }
            } else {
                if (bean.getAlias().length() >= window.keyword.length()) {
                    String preFix = bean.getAlias().substring(0, s.length());
                    if (window.keyword.equals(preFix))
                        arr.add(bean);
                }
            }
        }
        // The result adapter is created on the first search only; later searches replace its data,
        // and the empty-result tip shows when nothing matched.
        window.runOnMainThread(emitter -> {
            if (window.adapter2 == null) {
                window.adapter2 = new TBaseRvAdapter<CustomerListBean.CustomerBean>(arr) {
                    @Override
                    public TAdapterItem<CustomerListBean.CustomerBean, ? extends ViewDataBinding> onCreateItem(int viewType) {
                        return new CustomerResultItem(window);
                    }
                };
                window.recyclerView2.setAdapter(window.adapter2);
            } else {
                window.adapter2.setData(arr);
            }
            window.tvAddTips.setText("暂无此客户");
            window.layout.setVisibility(arr.size() > 0 ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * Created lazily by searchCustomerBody; null until the first non-empty search.
     */
    private TBaseRvAdapter<CustomerListBean.CustomerBean> adapter2;


    /**
     * Redraws the grouped list from its current data; toggleAsDropDown calls it before every show.
     */
    public void notifyAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void toggleAsDropDown(View v) {
        notifyAdapter();
        // Dims the host window to 0.7 before showing the popup at the right edge with a y offset
        // of 500 px; the dismiss listener restores alpha 1.0.
        backgroundAlpha(0.7f);
        popup.showAtLocation(v, Gravity.RIGHT, 0, 500);
    }

    public void dismiss() {
        popup.dismiss();
    }

    /**
     * Only an Activity context has a window to dim; any other context leaves the background as it
     * is.
     */
    private void backgroundAlpha(float bgAlpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }


    /**
     * Starts a load with no preselected discount, so the posted event carries the customer's VIP
     * grade where one applies.
     */
    public void getAndShowVipDiscountData(CustomerListBean.CustomerBean customer) {
        selectedCustomer = customer.getId();
        getDiscountData(customer, null);
    }


    /**
     * A non-null discountId is kept only if the loaded discounts contain it; otherwise the event
     * carries null for it.
     */
    public void getAndShowVipDiscountData(CustomerListBean.CustomerBean customer, Integer discountId) {
        selectedCustomer = customer.getId();
        getDiscountData(customer, discountId);
    }

    /**
     * Same load as getAndShowVipDiscountData, but the draft body only fills the list and title and
     * posts no event.
     */
    public void getAndShopVipDiscountDataByDraft(CustomerListBean.CustomerBean customer, Integer discountId, Integer vipId) {
        selectedCustomer = customer.getId();
        getDiscountDataByDraft(customer, discountId, vipId);
    }

    /**
     * Same pattern as searchCustomer, but through SingleAsyncAspect with a GetDiscountDataClosure
     * whose state indices follow the args array.
     */
    private void getDiscountData(CustomerListBean.CustomerBean customer, Integer discountId) {
        try {
            JoinPoint point = Factory.makeJP(getDiscountDataPart, this, this, customer, discountId);
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] args = {this, customer, discountId, point};
            aspect.doSingleAsyncMethod(new GetDiscountDataClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only customers with id > 0 are looked up for a stored discount. With one, list becomes a new
     * list of just that discount and the adapter shows id -1 then that discount. Otherwise the shop's discounts are used, with id -1 at position 0 and, for
     * existing customers, id -2 at position 1. Negative ids mark these built-in entries.
     */
    static final void getDiscountDataBody(GradeListPopuWindow window, CustomerListBean.CustomerBean customer,
                                          Integer discountId, JoinPoint point) {
        boolean customerId = customer.getId() > 0;
        CustomerListBean.CustomerBean discounts = customerId
                ? CustomerDaoImpl.instance().getDiscountById(customer.getId()) : null;
        if (discounts != null) {
            List<Object> arr = new ArrayList<>();
            CustomerListBean.CustomerBean defaultDiscount = new CustomerListBean.CustomerBean();
            // Replacing list here narrows later keyword searches to this single discount.
            window.list = new ArrayList<>();
            window.list.add(discounts);
            defaultDiscount.setAlias("不优惠");
            defaultDiscount.setId(-1);
            arr.add(0, new PinnedHeaderAdapter.PinnedItem().createDataItem(defaultDiscount));
            arr.add(1, new PinnedHeaderAdapter.PinnedItem().createDataItem(discounts));
            // The adapter update and event posting are scheduled on the main thread, and
            // runOnMainThread logs exceptions thrown there.
            window.runOnMainThread(emitter -> window.showVipDiscount(arr, discountId, discounts, customer, emitter));
        } else {
            List<CustomerListBean.CustomerBean> discountData = CustomerDaoImpl.instance().getDiscountByShopId(customer.getShopid());
            // Later keyword searches filter the shop's discounts.
            window.list = discountData;
            List<Object> arr = CustomersAdapter.createDatas(discountData);
            CustomerListBean.CustomerBean discount = new CustomerListBean.CustomerBean();
            discount.setAlias("不优惠");
            discount.setId(-1);
            arr.add(0, new PinnedHeaderAdapter.PinnedItem().createDataItem(discount));
            // E.g. id 0 gives -1 then the shop discounts; id 5 gives -1, -2, then the shop
            // discounts; a negative id gets no -2 entry.
            if (customerId) {
                CustomerListBean.CustomerBean discount2 = new CustomerListBean.CustomerBean();
                discount2.setAlias("新优惠方案");
                discount2.setId(-2);
                arr.add(1, new PinnedHeaderAdapter.PinnedItem().createDataItem(discount2));
            }
            window.runOnMainThread(emitter -> window.showDiscountList(arr, customer, discountId, discountData, emitter));
        }
    }

    /**
     * Shows the single stored discount and decides what to announce. With no discountId, a
     * positive VIP grade wins; otherwise the stored discount's id is sent. A given discountId is
     * kept only if it equals the stored id. E.g. with stored id 7: discountId 7 gives (null, 7),
     * discountId 5 gives (null, null), and none with grade 3 gives (3, null).
     */
    private void showVipDiscount(List<Object> list, Integer discountId, CustomerListBean.CustomerBean discounts, CustomerListBean.CustomerBean customer, FlowableEmitter<Object> emitter) throws Exception {

        adapter.setData(list);
        tv.set("选择优惠");
        Integer vipgrade = null;
        if (discountId == null) {
            if (customer.getVipgrade() > 0) vipgrade = customer.getVipgrade();
            else discountId = discounts.getId();
        } else discountId = discounts.getId() == discountId ? discountId : null;
        EventBus.getDefault().post(new SkuEvent.CustomerVipDiscountEvent(vipgrade, discountId));
    }

    /**
     * A given discountId is kept only if some shop discount has that id, and vipgrade stays null.
     * Without a discountId, the customer's VIP grade is sent as is, even zero. E.g. with ids {3,
     * 12}: discountId 12 gives (null, 12) and discountId 9 gives (null, null).
     */
    private void showDiscountList(List<Object> list, CustomerListBean.CustomerBean customer, Integer discountId, List<CustomerListBean.CustomerBean> discountData, FlowableEmitter<Object> emitter) throws Exception {
        adapter.setData(list);
        // Customer id 0 gets the same title as the stored-discount path; any other id, negative
        // included, gets the second one.
        tv.set(customer.getId() == 0 ? "选择优惠" : "复制优惠");
        Integer vipgrade = null;
        if (discountId != null) {
            Integer matchedId = null;
            for (CustomerListBean.CustomerBean bean : discountData) {
                if (bean.getId() == discountId) {
                    matchedId = bean.getId();
                    break;
                }
            }
            discountId = matchedId;
        } else vipgrade = customer.getVipgrade();
        EventBus.getDefault().post(new SkuEvent.CustomerVipDiscountEvent(vipgrade, discountId));
    }


    /**
     * The JoinPoint gets its three arguments as an explicit array; the state array must keep the
     * index order GetDiscountDataByDraftClosure reads.
     */
    private void getDiscountDataByDraft(CustomerListBean.CustomerBean customer, Integer discountId, Integer vipId) {
        try {
            JoinPoint point = Factory.makeJP(getDiscountDataByDraftPart, this, this, new Object[]{customer, discountId, vipId});
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] args = {this, customer, discountId, vipId, point};
            aspect.doSingleAsyncMethod(new GetDiscountDataByDraftClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds the same entries as getDiscountDataBody, including replacing list, but only sets the
     * adapter and title on the main thread and posts no CustomerVipDiscountEvent.
     */
    static final void getDiscountDataByDraftBody(GradeListPopuWindow window, CustomerListBean.CustomerBean customer,
                                                 Integer discountId, Integer vipId, JoinPoint point) {
        CustomerListBean.CustomerBean discounts = null;
        boolean customerId = customer.getId() > 0;
        if (customerId) {
            discounts = CustomerDaoImpl.instance().getDiscountById(customer.getId());
        }
        if (discounts != null) {
            List<Object> arr = new ArrayList<>();
            CustomerListBean.CustomerBean defaultDiscount = new CustomerListBean.CustomerBean();
            window.list = new ArrayList<>();
            window.list.add(discounts);
            defaultDiscount.setAlias("不优惠");
            defaultDiscount.setId(-1);
            arr.add(0, new PinnedHeaderAdapter.PinnedItem().createDataItem(defaultDiscount));
            arr.add(1, new PinnedHeaderAdapter.PinnedItem().createDataItem(discounts));
            window.runOnMainThread(emitter -> {
                window.adapter.setData(arr);
                window.tv.set("选择优惠");
            });
        } else {
            List<CustomerListBean.CustomerBean> discountData = CustomerDaoImpl.instance().getDiscountByShopId(customer.getShopid());
            window.list = discountData;
            List<Object> arr = CustomersAdapter.createDatas(discountData);
            CustomerListBean.CustomerBean discount = new CustomerListBean.CustomerBean();
            discount.setAlias("不优惠");
            discount.setId(-1);
            arr.add(0, new PinnedHeaderAdapter.PinnedItem().createDataItem(discount));
            if (customerId) {
                CustomerListBean.CustomerBean discount2 = new CustomerListBean.CustomerBean();
                discount2.setAlias("新优惠方案");
                discount2.setId(-2);
                arr.add(1, new PinnedHeaderAdapter.PinnedItem().createDataItem(discount2));
            }
            window.runOnMainThread(emitter -> {
                window.adapter.setData(arr);
                window.tv.set(customer.getId() == 0 ? "选择优惠" : "复制优惠");
            });
        }
    }

    /**
     * true shows the search results in place of the grouped list and letter bar; false restores
     * them and also hides the empty-result tip.
     */
    private void showResult(boolean show) {
        if (show) {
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
     * Replaces the search source; a later discount load overwrites it again.
     */
    public void setData(List<CustomerListBean.CustomerBean> list) {
        this.list = list;
    }

    /**
     * Runs the given body on the Android main thread by subscribing a Flowable there; emitted
     * items are ignored, and errors that reach the subscriber are logged, not rethrown.
     */
    private <T> void runOnMainThread(FlowableOnSubscribe<T> subscribe) {
        Flowable.create(subscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxjavaUtil.exceptionFlowableTransformer())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(@NonNull T t) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtils.e(throwable.toString());
                    }
                });
    }

    @Override
    public String getCheckText() {
        return keyword;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
