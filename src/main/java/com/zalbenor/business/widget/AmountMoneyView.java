/*
 * Shows a money amount as ten one-character tiles, where tapping a tile zeroes that place and
 * every place to its right. The string amountText is the state everything shares. setAmount builds
 * it from an int, wipeZero rewrites it after a tap, and both then call fillData to repaint the
 * tiles. wipeZero also recomputes amount from the new text and passes that text to the listener,
 * while setAmount never calls the listener.
 */
package com.zalbenor.business.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;

import com.zalbenor.business.R;
import com.zalbenor.business.databinding.LayoutAmountMoneyBinding;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.util.MoneyUtils;
import com.jakewharton.rxbinding2.view.RxView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AmountMoneyView extends LinearLayoutCompat {

    private LayoutAmountMoneyBinding mBinding;

    /**
     * Tiles in display order; a tile's index here is the index of the amountText character it
     * shows, so this order must match the layout.
     */
    private List<TextView> views = new ArrayList<>();

    /**
     * Must hold at least ten characters, because fillData reads one character per tile by index.
     * In this default text, index 7 is the point.
     */
    private String amountText = "0000000.00";

    /**
     * Kept in step with amountText by setAmount and wipeZero only.
     */
    private int amount = 0;

    private OnItemClickListenerAdapter<String> listener;

    public AmountMoneyView(Context context) {
        this(context,null);
    }

    public AmountMoneyView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * initView has to run before initData, because initData reads the bound tile views from
     * mBinding.
     */
    public AmountMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();
    }

    private void initView(){

        // Attaching to this view makes the inflated layout its children.
        mBinding = (LayoutAmountMoneyBinding) DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),R.layout.layout_amount_money,this,true);

        // throttleFirst lets the first tap through and drops further taps on the same tile for 500
        // ms.
        RxView.clicks(mBinding.tvOne)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    wipeZero(0);
                });

        RxView.clicks(mBinding.tvTwo)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    wipeZero(1);
                });

        RxView.clicks(mBinding.tvThree)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    wipeZero(2);
                });

        RxView.clicks(mBinding.tvFour)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    wipeZero(3);
                });

        RxView.clicks(mBinding.tvFive)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    wipeZero(4);
                });

        RxView.clicks(mBinding.tvSix)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    wipeZero(5);
                });

        RxView.clicks(mBinding.tvSeven)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    wipeZero(6);
                });

        RxView.clicks(mBinding.tvNine)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    wipeZero(8);
                });

        RxView.clicks(mBinding.tvTen)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    wipeZero(9);
                });

    }

    private void initData() {
        views.add(mBinding.tvOne);
        views.add(mBinding.tvTwo);
        views.add(mBinding.tvThree);
        views.add(mBinding.tvFour);
        views.add(mBinding.tvFive);
        views.add(mBinding.tvSix);
        views.add(mBinding.tvSeven);
        views.add(mBinding.tvEight);
        views.add(mBinding.tvNine);
        views.add(mBinding.tvTen);

        fillData();
    }

    /**
     * Repaints every tile from amountText and greys out the leading zeros and points.
     */
    private void fillData() {
        boolean isStart = false;

        for (TextView view : views) {
            String v = String.valueOf(amountText.charAt(views.indexOf(view)));
            // isStart never resets inside the loop, so everything from the first non-zero digit
            // onward is highlighted, zeros included. For example, "0001250.00" greys the first
            // three tiles and highlights the other seven.
            if (!TextUtils.equals(".",v) && !TextUtils.equals("0",v)) {
                isStart = true;
            }
            view.setText(v);
            view.setBackgroundResource( isStart ? R.drawable.corners_text_theme : R.drawable.corners_text_gray);
            view.setTextColor(getContext().getResources().getColor(isStart ? R.color.white : R.color.text_gray_1));
        }
    }

    public void setShowNegative(boolean showNegative){
        mBinding.tvNegative.setVisibility(showNegative ? VISIBLE : GONE);
    }

    /**
     * Left-pads the MoneyUtils.div100 result with '0' to ten characters. If it returns "12.50",
     * five zeros give "0000012.50". A longer result gets no padding, and only its first ten
     * characters are shown.
     */
    public void setAmount(int amount){
        this.amount = amount;
        amountText = MoneyUtils.div100(amount);
        int space = 10 - amountText.length();
        for (int i = 0; i < space; i++) {
            amountText = "0"+amountText;
        }

        fillData();
    }

    public void setListener(OnItemClickListenerAdapter<String> listener) {
        this.listener = listener;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Sets every character from index max to the end to '0' and skips points. For example,
     * "0001250.00" with max 4 becomes "0001000.00".
     */
    private void wipeZero(int max){
        StringBuffer buffer = new StringBuffer(amountText);
        for (int i = max; i < amountText.length(); i++) {
            if(!TextUtils.equals(".",String.valueOf(amountText.charAt(i)))){
                buffer.replace(i,i+1,"0");
            }
        }
        amountText = buffer.toString();

        // The text is parsed as a decimal and times 100 gives the int, so "0001000.00" yields
        // 100000. A ten-character text with two decimals tops out at 999999999, which fits in an
        // int.
        amount = new BigDecimal(amountText).multiply(new BigDecimal(100)).intValue();

        // The listener gets the text, not the int. Fetch the int through getAmount.
        if (listener != null) {
            listener.onItemClick(amountText);
        }

        fillData();
    }

}
