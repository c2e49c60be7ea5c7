/*
 * Shows a money amount as ten single-character boxes taken from a ten-character string such as
 * 0000000.00, and lets a tap on a box zero that digit and every digit to its right. setAmount pads
 * the formatted value to ten characters, while wipeZero edits the string directly, recomputes the
 * numeric amount and notifies the listener. Both end in fillData, which redraws every box.
 * amountText is the shared state, and its character at position i belongs to the i-th view in
 * views.
 */
package com.tellelin.lib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.frame.core.listener.OnItemClickListenerAdapter;
import com.frame.core.util.MoneyUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.LayoutAmountMoneyBinding;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AmountMoneyView extends LinearLayoutCompat {
    private LayoutAmountMoneyBinding mBinding;
    /**
     * Box order here decides which character of amountText each box shows; it is filled once in
     * initData.
     */
    private List<TextView> views = new ArrayList<>();
    /**
     * Must hold at least ten characters, since fillData reads indexes 0 to 9.
     */
    private String amountText = "0000000.00";
    /**
     * Set as passed by setAmount, or by wipeZero to the shown text multiplied by 100 and truncated
     * to an int.
     */
    private double amount = 0;
    private OnItemClickListenerAdapter<String> listener;

    public AmountMoneyView(@NonNull Context context) {
        this(context,null);
    }

    public AmountMoneyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AmountMoneyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first because initData reads the boxes from mBinding.
        initView();
        initData();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mBinding = LayoutAmountMoneyBinding.bind(inflater.inflate(R.layout.layout_amount_money,this,true));

        // throttleFirst keeps only the first tap in each 500 ms window, so a quick double tap
        // zeroes once; the number passed to wipeZero is the box's position in amountText.
        RxView.clicks(mBinding.tvOne)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> wipeZero(0));
        RxView.clicks(mBinding.tvTwo).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> wipeZero(1));
        RxView.clicks(mBinding.tvThree).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> wipeZero(2));
        RxView.clicks(mBinding.tvFour).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> wipeZero(3));
        RxView.clicks(mBinding.tvFive).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> wipeZero(4));
        RxView.clicks(mBinding.tvSix).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> wipeZero(5));
        RxView.clicks(mBinding.tvSeven).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> wipeZero(6));
        RxView.clicks(mBinding.tvNine).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> wipeZero(8));
        RxView.clicks(mBinding.tvTen).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> wipeZero(9));
    }

    private void initData(){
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

    private void fillData(){
        // Once a character other than '0' or '.' is seen the flag stays true, so every later box,
        // zeros and dot included, gets the theme style. Example: 0001200.50 shows boxes 0 to 2
        // gray and 3 to 9 highlighted.
        boolean isNotZero = false;
        for (TextView view : views) {
            // indexOf gives the view's position in views, which is the matching character index.
            String text = String.valueOf(amountText.charAt(views.indexOf(view)));
            if(!TextUtils.equals(".",text) && !TextUtils.equals("0",text)){
                isNotZero = true;
            }
            view.setText(text);
            view.setBackgroundResource(isNotZero ? R.drawable.corners_text_theme : R.drawable.corners_text_gray);
            view.setTextColor(getContext().getResources().getColor(isNotZero ? R.color.white : R.color.text_gray_1));
        }
    }

    public void setShowNegative(boolean showNegative) {
        mBinding.tvNegative.setVisibility(showNegative ? View.VISIBLE : View.GONE);
    }

    public void setAmount(double amount) {
        this.amount = amount;
        amountText = MoneyUtils.div100(amount);
        // Left-pads with '0' up to ten characters; a longer string is left as is and only its
        // first ten characters are shown.
        int Length = 10 - amountText.length();
        for (int i = 0; i < Length; i++) {
            amountText = "0" + amountText;
        }
        fillData();
    }

    public void setListener(OnItemClickListenerAdapter<String> listener) {
        this.listener = listener;
    }

    public double getAmount() {
        return amount;
    }

    private void wipeZero(int index){
        StringBuilder stringBuilder = new StringBuilder(amountText);
        // Every character from index on becomes 0 except the dot, so the decimal point stays in
        // place. Example: 0001234.56 with index 4 gives 0001000.00.
        for (int i = index; i < amountText.length(); i++) {
            if (!TextUtils.equals(".", String.valueOf(amountText.charAt(i))))
                stringBuilder.replace(i, i + 1, "0");
        }
        amountText = stringBuilder.toString();
        BigDecimal bigDecimal = new BigDecimal(amountText);
        bigDecimal = bigDecimal.multiply(new BigDecimal(100));
        // Example: 0001000.00 times 100 is 100000.00, so amount becomes 100000; intValue drops any
        // fraction.
        amount = bigDecimal.intValue();
        if(listener != null){
            listener.onItemClick(amountText);
        }
        fillData();
    }
}
