/*
 * Search bar that switches between a label state and an input state, and filters the lists of up
 * to six bound adapters as the user types. Two styled attributes supply the label text and a type.
 * With type "order", tapping the label opens a SendTypeDialog whose choices either switch to input
 * or reorder the order adapters by item number; any other type switches straight to input. Each
 * text change goes to every non-null adapter's filter, and losing focus returns to the label and
 * clears the text, which filters again with an empty string.
 */
package com.zalbenor.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.listener.OnBaseListener;
import com.frame.core.util.utils.KeyboardUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ViewSearchFilterBinding;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailAdapter;
import com.zalbenor.business.ui.replenishUI.detail.RepDetailAdapter;
import com.tellelin.lib.componentUI.type.SendTypeDialog;

import java.math.BigDecimal;
import java.util.Collections;

/**
 * 搜索框控件
 */
public class NoSearchView extends FrameLayout implements TextWatcher, OnBaseListener {

    private ViewSearchFilterBinding mBinding;
    //销售
    private OrderNewDetailAdapter sellAdapter;
    //退货
    private OrderNewDetailAdapter refundAdapter;
    //补货-销售
    private RepDetailAdapter mSellAdapter;
    //补货-退货
    private RepDetailAdapter mReturnAdapter;
    //递单-销售
    private RepDetailAdapter mSellAdapter2;
    //递单-退货
    private RepDetailAdapter mReturnAdapter2;

    private String mSearchContent;//搜索框正常显示的内容
    private String mSearchTypeStr;//搜索框类型

    public NoSearchView(Context context) {
        this(context,null);
    }

    public NoSearchView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NoSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context,attrs,defStyleAttr);
    }

    private void initAttrs(Context context,AttributeSet attrs,int defStyleAttr) {
        // Indexes 0 and 1 are the first two attributes of the TabItemNoView styleable, read as
        // label text and type. The array is recycled before inflation, since nothing else reads
        // it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabItemNoView, defStyleAttr, 0);
        mSearchContent = typedArray.getString(0);
        mSearchTypeStr = typedArray.getString(1);
        typedArray.recycle();

        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_search_filter, null);
        mBinding = DataBindingUtil.bind(view);
        // With no binding the view is not added and the init steps are skipped.
        if (mBinding == null) {
            return;
        }
        addView(view);

        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // TextUtils.equals accepts a null type, which falls to the search-icon branch. Both
        // branches put the icon right of view01 and set its bounds, because setCompoundDrawables
        // uses them as given.
        if(TextUtils.equals(mSearchTypeStr,"order")) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_chevron_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.view01.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_search_orange);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.view01.setCompoundDrawables(null, null, drawable, null);
        }
        mBinding.view01.setText(mSearchContent);
    }

    @Override
    public void initViewObservable() {
        mBinding.view01.setOnClickListener(v -> {
            if(TextUtils.equals(mSearchTypeStr,"order")) {
                // The dialog is built with mode 2 and shown as a drop-down under mBinding.v.
                // Choice 6 opens the input, and any other position goes to itemNoSort, where 8 and
                // 9 sort and the rest keep the current order.
                new SendTypeDialog(getContext(), 2, (pos, text) -> {
                    if (pos == 6)
                        search();
                    else
                        itemNoSort(pos);
                }).toggleAsDropDown(mBinding.v);
            } else {
                search();
            }
        });

        mBinding.view05.addTextChangedListener(this);

        // Leaving the input field collapses back to the label and clears the query.
        mBinding.view05.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus)
                reset();
        });

        mBinding.view06.setOnClickListener(v -> {
            // Clearing the text fires onTextChanged with an empty string, so every bound adapter
            // is filtered with "" too.
            mBinding.view05.setText("");
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(sellAdapter != null) {
            sellAdapter.getFilter(0).filter(s.toString());
        }

        if(refundAdapter != null) {
            refundAdapter.getFilter(0).filter(s.toString());
        }

        if(mSellAdapter != null) {
            mSellAdapter.getFilter(0).filter(s.toString());//销售
        }

        if(mReturnAdapter != null) {
            mReturnAdapter.getFilter(0).filter(s.toString());//退货
        }

        if(mSellAdapter2 != null) {
            mSellAdapter2.getFilter(1).filter(s.toString());//销售
        }

        if(mReturnAdapter2 != null) {
            mReturnAdapter2.getFilter(1).filter(s.toString());//退货
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Each non-null adapter gets the no-data empty view first. A null argument still replaces the
     * stored adapter, which then gets no filtering or sorting.
     */
    public void bindAdapter(OrderNewDetailAdapter sellAdapter, OrderNewDetailAdapter refundAdapter) {
        if(sellAdapter != null)
            setEmptyViewContent(sellAdapter,"\u6682\u65e0\u6570\u636e");
        if(refundAdapter != null)
            setEmptyViewContent(refundAdapter,"\u6682\u65e0\u6570\u636e");

        this.sellAdapter = sellAdapter;
        this.refundAdapter = refundAdapter;
    }

    /**
     * Binds the pair filtered with index 0 in onTextChanged; itemNoSort does not touch it.
     */
    public void bindRepAdapter(RepDetailAdapter sellAdapter, RepDetailAdapter refundAdapter) {
        if(sellAdapter != null)
            setEmptyViewContent(sellAdapter,"\u6682\u65e0\u6570\u636e");
        if(refundAdapter != null)
            setEmptyViewContent(refundAdapter,"\u6682\u65e0\u6570\u636e");

        this.mSellAdapter = sellAdapter;
        this.mReturnAdapter = refundAdapter;
    }

    /**
     * Binds the pair filtered with index 1 in onTextChanged.
     */
    public void bindRepAdapter2(RepDetailAdapter sellAdapter, RepDetailAdapter refundAdapter) {
        if(sellAdapter != null)
            setEmptyViewContent(sellAdapter,"\u6682\u65e0\u6570\u636e");
        if(refundAdapter != null)
            setEmptyViewContent(refundAdapter,"\u6682\u65e0\u6570\u636e");

        this.mSellAdapter2 = sellAdapter;
        this.mReturnAdapter2 = refundAdapter;
    }

    /**
     * A new empty view is inflated per adapter, since an Android view can have only one parent.
     * The action icon is made INVISIBLE, so it keeps its space.
     */
    protected void setEmptyViewContent(BaseQuickAdapter mAdapter, String title) {
        View emptyView = View.inflate(getContext(), R.layout.layout_no_data, null);
        TextView tvMessage = emptyView.findViewById(R.id.tv_message);
        tvMessage.setText(title);
        emptyView.findViewById(R.id.iv_action).setVisibility(View.INVISIBLE);
        mAdapter.setEmptyView(emptyView);
    }

    public void search() {
        mBinding.view01.setVisibility(View.GONE);
        mBinding.view02.setVisibility(View.VISIBLE);
        mBinding.view03.setVisibility(View.VISIBLE);
        mBinding.view04.setVisibility(View.VISIBLE);
        mBinding.view05.setVisibility(View.VISIBLE);
        mBinding.view06.setVisibility(View.VISIBLE);

        // Opens the keyboard on the input right after it becomes visible.
        KeyboardUtils.showSoftInput(mBinding.view05);
    }

    public void reset() {
        mBinding.view01.setVisibility(View.VISIBLE);
        mBinding.view02.setVisibility(View.GONE);
        mBinding.view03.setVisibility(View.GONE);
        mBinding.view04.setVisibility(View.GONE);
        mBinding.view05.setVisibility(View.GONE);
        mBinding.view06.setVisibility(View.GONE);

        // Simulates the clear button, so reset also empties the query and filters again.
        mBinding.view06.performClick();

    }

    /**
     * Reorders the order adapters' data lists in place and refreshes them; the RepDetailAdapter
     * pairs are left as they are.
     */
    private void itemNoSort( int pos) {
        if(sellAdapter != null) {
            if (pos == 8) {//正序
                // Item numbers are compared as BigDecimal, so numeric order applies: 9 sorts
                // before 10 rather than after it as text would. For pos 8 the result is
                // first.compareTo(second), ascending; pos 9 swaps the operands, giving descending
                // order.
                Collections.sort(sellAdapter.getData(), (o2, o1) -> {
                    BigDecimal b1 = new BigDecimal(o1.getItem_no_number());
                    BigDecimal b2 = new BigDecimal(o2.getItem_no_number());
                    return b2.compareTo(b1);
                });

            } else if (pos == 9) {//逆序
                Collections.sort(sellAdapter.getData(), (o2, o1) -> {
                    BigDecimal b1 = new BigDecimal(o1.getItem_no_number());
                    BigDecimal b2 = new BigDecimal(o2.getItem_no_number());
                    return b1.compareTo(b2);
                });

            } else {
                // A comparator that always returns 0 leaves the list as it is, because
                // Collections.sort is stable.
                Collections.sort(sellAdapter.getData(), (o2, o1) -> 0);

            }
            // The list is changed in place, so the adapter must be told to redraw its rows in the
            // new order.
            sellAdapter.notifyDataSetChanged();

        }
        // The same three cases are applied to the return adapter.
        if(refundAdapter != null) {
            if (pos == 8) {//正序
                Collections.sort(refundAdapter.getData(), (o2, o1) -> {
                    BigDecimal b1 = new BigDecimal(o1.getItem_no_number());
                    BigDecimal b2 = new BigDecimal(o2.getItem_no_number());
                    return b2.compareTo(b1);
                });

            } else if (pos == 9) {//逆序
                Collections.sort(refundAdapter.getData(), (o2, o1) -> {
                    BigDecimal b1 = new BigDecimal(o1.getItem_no_number());
                    BigDecimal b2 = new BigDecimal(o2.getItem_no_number());
                    return b1.compareTo(b2);
                });

            } else {
                Collections.sort(refundAdapter.getData(), (o2, o1) -> 0);

            }
            refundAdapter.notifyDataSetChanged();
        }
    }
}
