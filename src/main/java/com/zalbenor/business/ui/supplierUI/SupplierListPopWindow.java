/*
 * A right-side popup that lists the shop's suppliers under letter headers, filters them as the
 * user types and reports the picked supplier to a listener. Each getDataWithName call is routed
 * through SingleAsyncAspect as an around closure. The closure's body reads matching suppliers from
 * the local supplier DAO and passes them to runOnMainThread, where createDates groups them and the
 * adapter receives the result. The fields items and pounds are scratch lists reused for that
 * grouping, and keyword keeps the last search text for getInputKeyword.
 */
package com.zalbenor.business.ui.supplierUI;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.aop.SingleAsyncAspect;
import com.frame.core.dapter.PinnedHeaderAdapter;
import com.frame.core.database.impl.SupplierDaoImpl;
import com.frame.core.listener.OnBaseListener;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.model.supplier.SupplierListBean.SupplierBean;
import com.frame.core.request.ResponseError;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.PopuSuppliersBinding;
import com.tellelin.lib.componentUI.supplier.Supplier2Item;
import com.tellelin.lib.componentUI.supplier.SupplierListPopAdapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SupplierListPopWindow extends BaseCustomPopup implements Supplier2Item.Callback, OnBaseListener {

    /**
     * Static join point descriptor for getDataWithName, set once by ajc$preClinit in the static
     * block before any instance can call that method.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private PopuSuppliersBinding mBinding;
    private LinearLayoutManager mManager;
    private SupplierListPopAdapter mAdapter;
    private OnItemClickListener<SupplierBean> listener;
    private List<PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean>> items;
    private List<PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean>> pounds;
    private String keyword;

    static {
        ajc$preClinit();
    }

    /**
     * 初始化 getDataWithName 的切点信息
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SupplierListPopWindow.java", SupplierListPopWindow.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDataWithName", "com.zalbenor.business.ui.supplierUI.SupplierListPopWindow",
                        "java.lang.String", "name", "", "void"), 125);
    }

    /**
     * The listener may be null; each use of it below is null-checked.
     */
    public SupplierListPopWindow(Context context, OnItemClickListener<SupplierBean> listener) {
        super(context);
        this.listener = listener;
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_suppliers);
        // Width is nine elevenths of the screen plus 50, with the integer division done first: on
        // a screen 1080 wide, 1080 / 11 = 98, times 9 = 882, plus 50 gives 932.
        setWidth(PixelUtil.getScreenW() / 11 * 9 + 50);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopuAnimRight);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setDimValue(0.2f);
    }

    @Override
    protected void initViews(View view) {
        // initParam must run before initData, because the first query ends in createDates, which
        // clears items and pounds.
        mBinding = DataBindingUtil.bind(view);
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {
        items = new ArrayList<>();
        pounds = new ArrayList<>();
    }

    @Override
    public void initData() {

        mAdapter = new SupplierListPopAdapter(this);
        mManager = new LinearLayoutManager(getContext());
        mBinding.rvSupplier.setLayoutManager(mManager);
        mBinding.rvSupplier.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvSupplier.setAdapter(mAdapter);

        // The popup's first query uses an empty name.
        getDataWithName("");
    }

    @Override
    public void initViewObservable() {

        mBinding.lbLetter.setTextDialog(mBinding.tvLetter);
        mBinding.lbLetter.setOnTouchingLetterChangedListener(value -> {
            try {
                mBinding.tvLetter.setText(value);
                // A result of -1 means the adapter has no header for that letter, so the list
                // stays where it is.
                int position = mAdapter.getSortLettersFirstPosition(value);
                if (position == -1) return;
                mBinding.lbLetter.setChosen();
                // An offset of 0 puts the header row at the top of the visible list.
                float offset = 0;
                mManager.scrollToPositionWithOffset(position, (int) offset);
            } catch (Exception e) {
                LogUtils.d("滑动出错了");
            }

        });

        mBinding.etAliasSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String s = charSequence.toString();
                getDataWithName(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBinding.tvAddSupplier.setOnClickListener(v -> {
            if (listener != null) {
                listener.add();
            }
        });
    }

    /**
     * The query body. It stores the search text first, so getInputKeyword returns the text of this
     * query. It then reads the shop's suppliers filtered by name from the local DAO on whatever
     * thread the aspect chose, and posts the result to the main thread for display.
     */
    static final void getDataWithName_aroundBody0(SupplierListPopWindow window, String name, JoinPoint point) {
        window.keyword = name;
        int shopId = AppHelper.getShopId();
        List<SupplierBean> supplierList = SupplierDaoImpl.instance().getListByParams(shopId, name);

        window.runOnMainThread((FlowableEmitter<Object> emitter) -> window.fillSuppliers(supplierList, emitter));
    }

    /**
     * 查询交给 SingleAsyncAspect 异步执行
     */
    public void getDataWithName(String name) {
        // Packs this, name and the join point into the closure state in the order the closure's
        // run method casts them back, then hands the closure to SingleAsyncAspect instead of
        // running the body directly.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, name);
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] state = {this, name, point};
            aspect.doSingleAsyncMethod(new SupplierListPopWindow$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // rethrow$ casts the Throwable to an unchecked type parameter, so a checked exception
            // from the aspect can leave this method without a throws clause.
            throw rethrow$(undeclared);
        }
    }

    /**
     * 把查询结果填入列表
     */
    @SuppressWarnings("unchecked")
    private void fillSuppliers(List<SupplierBean> data, FlowableEmitter<Object> emitter) throws Exception {
        // createDates returns the items field itself, which the next query clears and fills again.
        List<PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean>> items = createDates(data);
        mAdapter.setData(items);
    }

    public void toggleAtLocation(View anchor) {
        // Anchors to the right edge with no offset, using the width set in initAttributes.
        showAtLocation(anchor, Gravity.RIGHT, 0, 0);

    }

    public boolean isShowing() {
        return getPopupWindow().isShowing();
    }

    @Override
    public void dismiss() {
        getPopupWindow().dismiss();
    }

    /**
     * 在主线程中运行
     */
    @SuppressWarnings("unchecked")
    private <T> void runOnMainThread(FlowableOnSubscribe<T> request) {
        // Subscription and observation both run on the main thread, so request runs there, and
        // with it fillSuppliers and the adapter update. Errors go through the shared transformer
        // and are then logged; emitted values are ignored.
        Flowable.create(request, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer3())
                .subscribe(value -> {
                }, (Throwable t) -> LogUtils.e(t.toString()));
    }

    @Override
    public void onSupplierItemClick(SupplierBean supplierBean) {
        if (listener != null) {
            listener.onItemClick(supplierBean);
            dismiss();
        }
    }

    @Override
    public SupplierBean getCurrentSupplier() {
        return null;
    }

    @Override
    public String getInputKeyword() {
        return keyword;
    }

    /**
     * Builds the pinned list in three bands: suppliers that AppHelper.checkDefaultSupplierByName
     * matches go at the front, then the letter groups in input order, then the # group last. A
     * header is added only when the first letter differs from the previous non-default supplier's
     * letter, so unsorted input repeats a letter as several headers. Default suppliers end up in
     * reverse input order because each one is inserted at index 0. Example: [A1, B1, #1, Default]
     * gives Default, A, A1, B, B1, #, #1.
     */
    private List<PinnedHeaderAdapter.PinnedItem<String, SupplierBean>> createDates(List<SupplierBean> datas) {
        items.clear();
        pounds.clear();
        String nowN = "";
        for (SupplierBean info : datas) {
            if (AppHelper.checkDefaultSupplierByName(info.getName())) {
                items.add(0, new PinnedHeaderAdapter.PinnedItem<String, SupplierBean>().createDataItem(info));
            } else {
                if (!info.getFirstLetter().equals(nowN)) {
                    nowN = info.getFirstLetter();
                    if (nowN.equals("#")) {
                        PinnedHeaderAdapter.PinnedItem<String, SupplierBean> head = new PinnedHeaderAdapter.PinnedItem<String, SupplierBean>().createHeaderItem(nowN);
                        pounds.add(head);
                    } else {
                        PinnedHeaderAdapter.PinnedItem<String, SupplierBean> head = new PinnedHeaderAdapter.PinnedItem<String, SupplierBean>().createHeaderItem(nowN);
                        items.add(head);
                    }
                }

                if (info.getFirstLetter().equals("#")) {
                    PinnedHeaderAdapter.PinnedItem<String, SupplierBean> item = new PinnedHeaderAdapter.PinnedItem<String, SupplierBean>().createDataItem(info);
                    pounds.add(item);
                } else {
                    PinnedHeaderAdapter.PinnedItem<String, SupplierBean> item = new PinnedHeaderAdapter.PinnedItem<String, SupplierBean>().createDataItem(info);
                    items.add(item);
                }
            }
        }
        // Appending pounds at the end keeps the # group after every letter group, wherever those
        // suppliers appeared in the input.
        items.addAll(pounds);

        return items;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * add is called from the add-supplier button, and onItemClick when a row is chosen.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T data);

        void add();
    }
}
