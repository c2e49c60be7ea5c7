/*
 * Shows a right-side popup listing the shop's suppliers from the local database, grouped under
 * letter headers, with a search box, a letter index bar and an add button. initViews binds the
 * layout, creates the lists, attaches the adapter, loads all suppliers with an empty keyword and
 * then wires the listeners. Each keystroke re-queries the database and rebuilds the grouped list
 * for the adapter, and the keyword is kept so rows can highlight it. A picked supplier or a tap on
 * add is reported to the OnItemClickListener.
 */
package com.zalbenor.business.ui.componentUI.supplier;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.basic.db.dao.impl.SupplierDaoImpl;
import com.zalbenor.business.basic.divitem.DivItemDecoration;
import com.zalbenor.business.basic.model.supplier.SupplierListBean;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.databinding.PopupWindowSupplierBinding;
import com.zalbenor.business.listener.OnBaseListener;
import com.zalbenor.business.util.AppHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商弹窗
 */
public class SupplierListPopWindow extends BaseCustomPopup implements Supplier2Item.Callback, OnBaseListener {

    private SupplierListAdapter mAdapter;
    private LinearLayoutManager mManager;
    private PopupWindowSupplierBinding mBinding;

    /**
     * Reused buffers for createDates. items holds default suppliers and letter groups, and pounds
     * holds the "#" group until it is appended at the end.
     */
    private List<PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean>> items;
    private List<PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean>> pounds;

    private OnItemClickListener<SupplierListBean.SupplierBean> listener;
    private String keyword;  // 关键字搜索

    public SupplierListPopWindow(Context context, OnItemClickListener<SupplierListBean.SupplierBean> listener) {
        super(context);
        this.listener = listener;
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popup_window_supplier);
        // Width is nine elevenths of the screen, divided first in integer math. A 1080-pixel
        // screen gives 1080/11 = 98, then 98 × 9 = 882.
        setWidth((PixelUtil.getScreenW()/11)*9);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopuAnimRight);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setDimValue(0.2f);
    }

    @Override
    protected void initViews(View view) {
        mBinding = DataBindingUtil.bind(view);
        // initParam must create the lists before initData's first load reaches createDates.
        // initViewObservable uses the adapter and layout manager that initData creates.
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
        mAdapter = new SupplierListAdapter(this);
        mBinding.rvSupplier.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        mBinding.rvSupplier.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvSupplier.setAdapter(mAdapter);
        getDataWithName("");
    }

    @Override
    public void initViewObservable() {
        // 字母选择索引
        mBinding.lbLetter.setTextDialog(mBinding.tvLetter);
        mBinding.lbLetter.setOnTouchingLetterChangedListener(s -> {
            try {
                mBinding.tvLetter.setText(s);
                // Jumps to the first header for the touched letter and puts it at the top with
                // offset 0. A letter with no header leaves the list where it is.
                int position = mAdapter.getSortLettersFirstPosition(s);
                if (position != -1) {
                    mBinding.lbLetter.setChosen();
                    mManager.scrollToPositionWithOffset(position, 0);
                }
            } catch (Exception e) {
                LogUtils.d("滑动出错了");
            }
        });
        mBinding.etAliasSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                /**
                 * 模糊搜索
                 */
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each text change reloads with the full current text, so clearing the box
                    // queries with "" as the initial load does.
                    getDataWithName(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        // 新增
        mBinding.tvAddSupplier.setOnClickListener(v -> {
            if (null != listener){
                listener.add();
            }
        });
    }

    public void getDataWithName(String name) {
        keyword = name;
        // The query runs on the calling thread. Only building the grouped list and handing it to
        // the adapter happen inside the Flowable below.
        int shopid = AppHelper.getShopId();
        // 从本地数据库查询
        List<SupplierListBean.SupplierBean> dates = SupplierDaoImpl.instance().getListByParams(shopid,name);
        runOnMainThread(emitter -> {
            List<PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean>> list = createDates(dates);
            mAdapter.setData(list);
        });
    }

    public void toggleAtLocation(View parent) {
        showAtLocation(parent, Gravity.RIGHT, 0, 0);
    }

    /**
     * Runs the given source subscribed and observed on the Android main thread. The onNext handler
     * does nothing, so the source is used only for its side effects, and any error is logged
     * rather than thrown.
     */
    private <T> void runOnMainThread(FlowableOnSubscribe<T> onSubscribe) {
        Flowable.create(onSubscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer3())
                .subscribe(t -> {

                }, throwable -> {
                    LogUtils.e(throwable.toString());
                });
    }

    @Override
    public void onSupplierItemClick(SupplierListBean.SupplierBean pItem) {
        if (null != listener){
            listener.onItemClick(pItem);
            dismiss();
        }
    }

    @Override
    public String getInputKeyword() {
        return keyword;
    }

    /**
     * Groups suppliers in input order, adding a header whenever the first letter differs from the
     * previous non-default item, so unsorted input can repeat a letter. Default suppliers go to
     * index 0, each new one ahead of earlier ones, and "#" entries move to the end. For example,
     * A1, A2, default D, B1, #1 gives [D, header A, A1, A2, header B, B1, header #, #1]. The
     * returned list is the items field itself, cleared and refilled on every call.
     */
    private List<PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean>> createDates(List<SupplierListBean.SupplierBean> list) {
        items.clear();pounds.clear();
        String letter = "";
        for (SupplierListBean.SupplierBean item : list) {
            if (AppHelper.checkDefaultSupplierByName(item.getName())){
                items.add(0, new PinnedHeaderAdapter.PinnedItem().createDataItem(item));
            }else {
                if (!item.getFirstLetter().equals(letter)) {
                    letter = item.getFirstLetter();
                    if (letter.equals("#")){
                        pounds.add(new PinnedHeaderAdapter.PinnedItem().createHeaderItem(letter));
                    }else{
                        items.add(new PinnedHeaderAdapter.PinnedItem().createHeaderItem(letter));
                    }
                }
                if (item.getFirstLetter().equals("#")){
                    pounds.add(new PinnedHeaderAdapter.PinnedItem().createDataItem(item));
                }else{
                    items.add(new PinnedHeaderAdapter.PinnedItem().createDataItem(item));
                }
            }
        }
        items.addAll(pounds);
        return items;
    }

    /** 回调 */
    public interface OnItemClickListener<T>{
        void onItemClick(T item);
        void add();
    }

}
