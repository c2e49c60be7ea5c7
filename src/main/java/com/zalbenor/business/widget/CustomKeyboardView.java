/*
 * Provides an in-app keyboard panel for building a stock operation. The user types an item number,
 * picks a goods item from the search results, then picks a color, optionally a size, and finally a
 * quantity; alternatively the panel takes a unified or single price or quantity. keyboardInputType
 * records which of these modes is active, and it decides both how the shared text field's
 * TextWatcher reacts and what the submit keys do in okOrSettle. Goods, colors and sizes are loaded
 * through Rx observables over the DAO layer into three RecyclerView adapters whose item classes
 * are nested here. Entered data leaves through the OnClickListener callbacks, and init(Activity)
 * must run before the listener and mode setters have any effect.
 */
package com.zalbenor.business.widget;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.frame.core.rx.RxUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.ScreenUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.databinding.ItemGoodsNewBinding;
import com.zalbenor.business.databinding.ItemSkuColorBinding;
import com.zalbenor.business.databinding.LayoutCustomKeyboardBinding;
import com.zalbenor.business.databinding.LayoutTextBinding;
import com.zalbenor.business.listener.OnItemClickListener;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.SkuDaoImpl;
import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean.GoodsBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;
import com.jakewharton.rxbinding2.view.RxView;
import com.lib.imagelib.ImageEngine;

import io.reactivex.Observable;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The view inflates its own layout into itself (attachToRoot is true in init), so the three
 * constructors only pass through to LinearLayoutCompat and build nothing. The view stays empty
 * until init runs.
 */
public class CustomKeyboardView extends LinearLayoutCompat {

    /**
     * Mode codes stored in keyboardInputType. The search, price and quantity codes are public so a
     * host can compare them with getKeyboardInputType. The color and size codes are private, so
     * outside this class they appear only as raw numbers.
     */
    public final static int SEARCH_GOODS_NO_INPUT_TYPE = 1;
    private final static int SELECT_GOODS_COLOR_INPUT_TYPE = 2;
    private final static int SELECT_GOODS_ALL_SIZE_INPUT_TYPE = 3;
    private final static int SELECT_GOODS_SINGLE_SIZE_INPUT_TYPE = 4;
    public final static int INPUT_GOODS_UNIFIED_PRICE_INPUT_TYPE = 5;
    public final static int INPUT_GOODS_UNIFIED_QTY_INPUT_TYPE = 6;
    public final static int INPUT_GOODS_SINGLE_PRICE_INPUT_TYPE = 7;
    public final static int INPUT_GOODS_SINGLE_QTY_INPUT_TYPE = 8;

    /**
     * Active input mode. It starts at 0, which no mode uses, and becomes
     * SEARCH_GOODS_NO_INPUT_TYPE once init finishes, because initData ends with
     * setSearchGoodsNoInputType.
     */
    private int keyboardInputType;

    private LayoutCustomKeyboardBinding binding;
    private KeyboardLetterAdapter keyboardLetterAdapter;
    private TBaseRvAdapter<GoodsBean> searchGoodAdapter;
    private TBaseRvAdapter<SkuEntity> goodsColorAdapter;
    private TBaseRvAdapter<SkuEntity> goodsSizeAdapter;


    /**
     * Backing lists for the three adapters. The search, color and size loaders replace these
     * fields with the lists their queries return and pass the same list to setData.
     * setSearchGoodsNoInputType empties whichever list is current at that moment.
     */
    private List<GoodsBean> searchGoodBeans = new ArrayList<>();
    private List<SkuEntity> goodsColors = new ArrayList<>();
    private List<SkuEntity> goodsSizes = new ArrayList<>();


    /**
     * The current selection chain: a goods item, then its color, then optionally one size. When
     * selectGoodsSize is null, a quantity confirmed in size mode is applied to every loaded size
     * of the color (see addGoods).
     */
    private GoodsBean selectGoodBean;
    private SkuEntity selectGoodsSize;
    private SkuEntity selectGoodsColor;

    /**
     * Warehouse that scopes goods searches. While it is null, searchGoodBean shows a toast and
     * skips the query.
     */
    private ShopBean.WarehouseBean warehouseBean;

    private OnClickListener listener;

    /**
     * Set by the color tap handler when a different color is tapped while the field holds text. It
     * makes okOrSettle take the confirm path and stops addGoods from resetting to search mode;
     * okOrSettle clears it again after addGoods.
     */
    private boolean isHasNumClickColor;//选择了数字
    private boolean isHasNumClickSize;//选择了数字尺码
    /**
     * Entries already in the operation, supplied by the host through setCurrentGoods.
     * searchGoodColor and searchGoodSize iterate it directly, and addSingleGoods reads it to
     * choose a showType, so it must be set before a goods item is tapped.
     */
    private List<OpGoodsEntity> currentGoods;

    /**
     * Prevents a second inflate in init, and makes the listener and mode setters log and return
     * until init has run.
     */
    private boolean init;

    public CustomKeyboardView(Context context) {
        this(context, null);
    }

    public CustomKeyboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout, wires every key, suppresses the system soft keyboard and enters search
     * mode. The order matters: hideSystemKeyboard needs binding.etContent, which exists only after
     * the inflate. initData comes after initView, so the field clear inside its final reset
     * reaches the TextWatcher that is already attached. A second call only logs.
     */
    public void init(Activity activity) {
        if (init) {
            LogUtils.e("已初始化,无需再调用");
            return;
        }
        // Set before inflating so that the setters called during initData pass their init checks.
        init = true;
        binding = DataBindingUtil.inflate(
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.layout_custom_keyboard,
                this,
                true);
        initView();
        hideSystemKeyboard(activity);
        initData();
    }

    private void initView() {
        // Each tap cycles the visible key set number → letter → symbol → number. After init the
        // set is NUMBER_KEYBOARD_SHOW, so the first tap shows letters. Every click stream here
        // uses throttleFirst, so repeat taps within 200 ms are dropped.
        RxView.clicks(binding.ivSwitchKeyboard)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    switch (keyboardShowType) {
                        case NUMBER_KEYBOARD_SHOW:
                            setLetterKeyboardShow();
                            break;
                        case LETTER_KEYBOARD_SHOW:
                            setSymbolKeyboardShow();
                            break;
                        case SYMBOL_KEYBOARD_SHOW:
                            setNumberKeyboardShow();
                            break;
                    }
                });

        // Tapping the field reopens the key panel and hides the outer tvSubmit. The collapse
        // button below does the reverse, so the outer submit button and the key panel are always
        // in opposite visibility through these handlers.
        RxView.clicks(binding.etContent)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    binding.ivCollapseKeyboard.setVisibility(VISIBLE);
                    binding.tvSubmit.setVisibility(GONE);
                    binding.flKeyboard.setVisibility(VISIBLE);
                });

        // The value b is not checked, so this fires both when focus is gained and when it is lost.
        RxView.focusChanges(binding.etContent)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(b -> {
                    binding.ivCollapseKeyboard.setVisibility(VISIBLE);
                    binding.tvSubmit.setVisibility(GONE);
                    binding.flKeyboard.setVisibility(VISIBLE);
                });
        RxView.clicks(binding.ivCollapseKeyboard)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    binding.ivCollapseKeyboard.setVisibility(GONE);
                    binding.tvSubmit.setVisibility(VISIBLE);
                    binding.flKeyboard.setVisibility(GONE);

                });
        // Keeps key labels and enabled states in step with the field after every edit, including
        // the setText calls made by the mode setters.
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // When the field is empty, the delete keys are disabled and every submit key reads
                // "结算", so okOrSettle settles instead of confirming. In search mode the result
                // strip is also hidden and return is disabled. In the price modes the dot key is
                // enabled again once its dot has been erased.
                if (TextUtils.isEmpty(binding.etContent.getText().toString())) {
                    binding.keyboardNumber.ivDelete.setEnabled(false);
                    binding.keyboardNumber.tvSubmit.setText("结算");
                    binding.keyboardLetter.ivDelete.setEnabled(false);
                    binding.keyboardLetter.tvSubmit.setText("结算");
                    binding.keyboardSymbol.tvSubmit.setText("结算");
                    if (keyboardInputType == SEARCH_GOODS_NO_INPUT_TYPE) {
                        binding.rvGoods.setVisibility(GONE);
                        binding.keyboardNumber.tvReturn.setEnabled(false);
                        binding.ivCollapseKeyboard.setEnabled(true);
                    } else if (keyboardInputType == INPUT_GOODS_UNIFIED_PRICE_INPUT_TYPE || keyboardInputType == INPUT_GOODS_SINGLE_PRICE_INPUT_TYPE) {
                        binding.keyboardNumber.tvDot.setEnabled(true);
                    }
                } else {
                    // When the field has text, the labels switch to "确定", so okOrSettle takes the
                    // confirm path for the active mode.
                    binding.keyboardNumber.ivDelete.setEnabled(true);
                    binding.keyboardNumber.tvSubmit.setText("确定");
                    binding.keyboardLetter.ivDelete.setEnabled(true);
                    binding.keyboardLetter.tvSubmit.setText("确定");
                    binding.keyboardSymbol.tvSubmit.setText("确定");
                    // Search mode sets the labels back to "结算", so a submit key there always
                    // settles. Each keystroke instead re-runs searchGoodBean with the whole field
                    // text, and the collapse button stays locked while results are shown.
                    if (keyboardInputType == SEARCH_GOODS_NO_INPUT_TYPE) {
                        binding.keyboardNumber.tvReturn.setEnabled(true);
                        binding.keyboardNumber.tvSubmit.setText("结算");
                        binding.keyboardLetter.tvReturn.setEnabled(true);
                        binding.keyboardLetter.tvSubmit.setText("结算");
                        binding.rvGoods.setVisibility(VISIBLE);
                        binding.keyboardSymbol.tvSubmit.setText("结算");
                        binding.ivCollapseKeyboard.setEnabled(false);
                        searchGoodBean();
                    } else if (keyboardInputType == INPUT_GOODS_UNIFIED_PRICE_INPUT_TYPE || keyboardInputType == INPUT_GOODS_SINGLE_PRICE_INPUT_TYPE) {
                        // Allows at most one decimal point from the number keyboard: with "12" the
                        // dot key stays enabled, and with "12." it is disabled until that dot is
                        // deleted.
                        binding.keyboardNumber.tvDot.setEnabled(!binding.etContent.getText().toString().contains("."));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The refund toggles on the number and letter keyboards share one state through
        // switchRefundGoods.
        RxView.clicks(binding.keyboardNumber.tvRefundGoods)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> switchRefundGoods(binding.keyboardNumber.tvRefundGoods));

        RxView.clicks(binding.keyboardLetter.tvRefundGoods)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> switchRefundGoods(binding.keyboardLetter.tvRefundGoods));


        // The step buttons only show a toast and notify the host; they leave the field unchanged.
        // Taps are ignored while no listener is set.
        RxView.clicks(binding.tvReduce)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (listener != null) {
                        ToastMaker.showShortToast("-1");
                        listener.reduce();
                    }
                });
        RxView.clicks(binding.tvIncrease)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (listener != null) {
                        ToastMaker.showShortToast("+1");
                        listener.increase();
                    }
                });
        // Delete keys send an empty string, which deletes one character before the cursor. A long
        // press sends "-1", which inputSingleLetter treats as clear-all. A normal key never sends
        // either value, because every other key and every non-empty common-letter cell sends
        // exactly one character.
        RxView.clicks(binding.keyboardNumber.ivDelete)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter(""));
        RxView.longClicks(binding.keyboardNumber.ivDelete)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("-1"));
        RxView.clicks(binding.keyboardNumber.tvNumberOne)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("1"));
        RxView.clicks(binding.keyboardNumber.tvNumberTwo)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("2"));
        RxView.clicks(binding.keyboardNumber.tvNumberThree)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("3"));
        RxView.clicks(binding.keyboardNumber.tvNumberFour)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("4"));
        RxView.clicks(binding.keyboardNumber.tvNumberFive)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("5"));
        RxView.clicks(binding.keyboardNumber.tvNumberSix)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("6"));
        RxView.clicks(binding.keyboardNumber.tvNumberSeven)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("7"));
        RxView.clicks(binding.keyboardNumber.tvNumberEight)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("8"));
        RxView.clicks(binding.keyboardNumber.tvNumberNine)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("9"));
        RxView.clicks(binding.keyboardNumber.tvNumberZero)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("0"));
        RxView.clicks(binding.keyboardNumber.tvDot)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("."));

        // Each return key abandons the current flow by resetting to search mode, which clears the
        // field and all selections, and only then notifies the host.
        RxView.clicks(binding.keyboardNumber.tvReturn)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    setSearchGoodsNoInputType();
                    if (listener != null) {
                        listener.back();
                    }
                });

        RxView.clicks(binding.keyboardLetter.tvReturn)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    setSearchGoodsNoInputType();
                    if (listener != null) {
                        listener.back();
                    }
                });

        RxView.clicks(binding.keyboardSymbol.tvReturn)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    setSearchGoodsNoInputType();
                    if (listener != null) {
                        listener.back();
                    }
                });

        RxView.clicks(binding.keyboardLetter.ivDelete)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter(""));

        RxView.longClicks(binding.keyboardLetter.ivDelete)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("-1"));

        RxView.clicks(binding.keyboardLetter.tvNumberOne)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("1"));
        RxView.clicks(binding.keyboardLetter.tvNumberTwo)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("2"));
        RxView.clicks(binding.keyboardLetter.tvNumberThree)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("3"));
        RxView.clicks(binding.keyboardLetter.tvNumberFour)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("4"));
        RxView.clicks(binding.keyboardLetter.tvNumberFive)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("5"));
        RxView.clicks(binding.keyboardLetter.tvNumberSix)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("6"));
        RxView.clicks(binding.keyboardLetter.tvNumberSeven)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("7"));
        RxView.clicks(binding.keyboardLetter.tvNumberEight)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("8"));
        RxView.clicks(binding.keyboardLetter.tvNumberNine)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("9"));
        RxView.clicks(binding.keyboardLetter.tvNumberZero)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("0"));

        RxView.clicks(binding.keyboardLetter.tvLetterA)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("A"));
        RxView.clicks(binding.keyboardLetter.tvLetterB)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("B"));
        RxView.clicks(binding.keyboardLetter.tvLetterC)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("C"));
        RxView.clicks(binding.keyboardLetter.tvLetterD)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("D"));
        RxView.clicks(binding.keyboardLetter.tvLetterE)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("E"));
        RxView.clicks(binding.keyboardLetter.tvLetterF)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("F"));
        RxView.clicks(binding.keyboardLetter.tvLetterG)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("G"));
        RxView.clicks(binding.keyboardLetter.tvLetterH)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("H"));
        RxView.clicks(binding.keyboardLetter.tvLetterI)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("I"));
        RxView.clicks(binding.keyboardLetter.tvLetterJ)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("J"));
        RxView.clicks(binding.keyboardLetter.tvLetterK)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("K"));
        RxView.clicks(binding.keyboardLetter.tvLetterL)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("L"));
        RxView.clicks(binding.keyboardLetter.tvLetterM)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("M"));
        RxView.clicks(binding.keyboardLetter.tvLetterN)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("N"));
        RxView.clicks(binding.keyboardLetter.tvLetterO)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("O"));
        RxView.clicks(binding.keyboardLetter.tvLetterP)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("P"));
        RxView.clicks(binding.keyboardLetter.tvLetterQ)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("Q"));
        RxView.clicks(binding.keyboardLetter.tvLetterR)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("R"));
        RxView.clicks(binding.keyboardLetter.tvLetterS)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("S"));
        RxView.clicks(binding.keyboardLetter.tvletterT)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("T"));
        RxView.clicks(binding.keyboardLetter.tvLetterU)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("U"));
        RxView.clicks(binding.keyboardLetter.tvLetterV)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("V"));
        RxView.clicks(binding.keyboardLetter.tvLetterW)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("W"));
        RxView.clicks(binding.keyboardLetter.tvLetterX)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("X"));
        RxView.clicks(binding.keyboardLetter.tvLetterY)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("Y"));
        RxView.clicks(binding.keyboardLetter.tvLetterZ)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("Z"));

        // Symbol keys insert their single character at the cursor through the same path as digits
        // and letters.
        RxView.clicks(binding.keyboardSymbol.tvWell)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("#"));
        RxView.clicks(binding.keyboardSymbol.tvHorizontalLine)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("-"));
        RxView.clicks(binding.keyboardSymbol.tvSlash)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("/"));
        RxView.clicks(binding.keyboardSymbol.tvDot)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("."));
        RxView.clicks(binding.keyboardSymbol.tvAsterisk)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("*"));
        RxView.clicks(binding.keyboardSymbol.tvRightParenthesis)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter("("));
        RxView.clicks(binding.keyboardSymbol.tvLeftParenthesis)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> inputSingleLetter(")"));

        // The outer submit button, shown while the keys are collapsed, goes straight to
        // listener.submit with a longer 500 ms throttle and does not pass through okOrSettle.
        RxView.clicks(binding.tvSubmit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (listener != null) {
                        listener.submit();
                    }
                });

        // All three keyboard submit keys share okOrSettle, which chooses between confirm and
        // settle from the number keyboard's label.
        RxView.clicks(binding.keyboardNumber.tvSubmit)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> okOrSettle());

        RxView.clicks(binding.keyboardLetter.tvSubmit)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> okOrSettle());

        RxView.clicks(binding.keyboardSymbol.tvSubmit)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> okOrSettle());
    }

    /**
     * Sets the refund toggle state from the host without calling refundGoods, unlike a tap handled
     * by switchRefundGoods.
     */
    public void setRefundGoods(boolean isRefundGoods) {
        binding.keyboardNumber.tvRefundGoods.setSelected(isRefundGoods);
        binding.keyboardNumber.tvRefundGoods.setSelected(isRefundGoods);
        binding.keyboardLetter.tvRefundGoods.setSelected(isRefundGoods);
    }

    /**
     * Applies the flipped state of the tapped toggle to both toggles, then reports it. The tapped
     * view is one of the two just updated, so its isSelected already returns the new value.
     */
    private void switchRefundGoods(TextView tvRefundGoods) {
        boolean selected = !tvRefundGoods.isSelected();
        binding.keyboardNumber.tvRefundGoods.setSelected(selected);
        binding.keyboardLetter.tvRefundGoods.setSelected(selected);
        if (listener != null) {
            listener.refundGoods(tvRefundGoods.isSelected());
        }
    }

    /**
     * Confirms the field for the active mode when the number keyboard shows "确定" or a color switch
     * forces it; otherwise it settles through listener.submit. A successful confirm resets to
     * search mode, while a rejected value leaves the mode and text in place for correction. Color
     * mode has no case, so a confirm there does nothing.
     */
    private void okOrSettle() {
        if (TextUtils.equals("确定", binding.keyboardNumber.tvSubmit.getText()) || isHasNumClickColor) {
            if (listener != null) {
                switch (keyboardInputType) {
                    case SELECT_GOODS_SINGLE_SIZE_INPUT_TYPE://单个尺码
                    case SELECT_GOODS_ALL_SIZE_INPUT_TYPE:
                        addGoods();
                        isHasNumClickColor = false;
                        break;
                    case INPUT_GOODS_UNIFIED_PRICE_INPUT_TYPE:// 统一价格
                        // A lone "." is skipped because new BigDecimal(".") would throw
                        // NumberFormatException.
                        if (TextUtils.equals(".", binding.etContent.getText().toString())) {
                            break;
                        }
                        // Converts the price to hundredths and drops any further digits: "12.345"
                        // becomes 1234.5 and then 1234. The cap allows up to 1000000 hundredths,
                        // so "10000" passes and "10000.01" (1000001) is refused with a toast.
                        // After this check, intValue cannot overflow.
                        BigInteger scaledPrice = new BigDecimal(binding.etContent.getText().toString()).multiply(new BigDecimal(100)).toBigInteger();
                        if (scaledPrice.compareTo(BigInteger.valueOf(1000000)) > 0) {
                            ToastMaker.showShortToast("输入的优惠金额不能超过1万");
                            break;
                        }
                        int price = scaledPrice.intValue();
                        if (listener != null)
                            listener.unifiedPrice(price);

                        setSearchGoodsNoInputType();
                        break;
                    case INPUT_GOODS_UNIFIED_QTY_INPUT_TYPE:// 统一数量
                        // In the quantity modes only the digit keys are usable, so the text is a
                        // whole number. toBigInteger lets inputs of any length be compared:
                        // "100000" exceeds 99999 and is refused, while "99999" passes and is
                        // reported as an int.
                        BigInteger qtyValue = new BigDecimal(binding.etContent.getText().toString()).toBigInteger();
                        if (qtyValue.compareTo(BigInteger.valueOf(99999)) > 0) {
                            ToastMaker.showShortToast("输入的数量不能超过99999");
                            break;
                        }
                        int qty = qtyValue.intValue();
                        if (listener != null)
                            listener.unifiedQty(qty);
                        setSearchGoodsNoInputType();
                        break;
                    case INPUT_GOODS_SINGLE_PRICE_INPUT_TYPE:// 单个价格
                        if (TextUtils.equals(".", binding.etContent.getText().toString())) {
                            break;
                        }
                        // Uses the same hundredths conversion and 1000000 cap as the unified
                        // price, but reports through singlePrice.
                        BigInteger scaledSinglePrice = new BigDecimal(binding.etContent.getText().toString()).multiply(new BigDecimal(100)).toBigInteger();
                        if (scaledSinglePrice.compareTo(BigInteger.valueOf(1000000)) > 0) {
                            ToastMaker.showShortToast("输入的优惠金额不能超过1万");
                            break;
                        }
                        int singlePrice = scaledSinglePrice.intValue();
                        if (listener != null)
                            listener.singlePrice(singlePrice);

                        setSearchGoodsNoInputType();
                        break;
                    case INPUT_GOODS_SINGLE_QTY_INPUT_TYPE:// 单个数量
                        // Uses the same 99999 cap as the unified quantity, but reports through
                        // singleQty.
                        BigInteger singleQtyValue = new BigDecimal(binding.etContent.getText().toString()).toBigInteger();
                        if (singleQtyValue.compareTo(BigInteger.valueOf(99999)) > 0) {
                            ToastMaker.showShortToast("输入的数量不能超过99999");
                            break;
                        }
                        int singleQty = singleQtyValue.intValue();
                        if (listener != null)
                            listener.singleQty(singleQty);
                        setSearchGoodsNoInputType();
                        break;
                }
            }
        } else {// 结算
            // The settle path is taken whenever the field is empty, and always in search mode,
            // where the watcher keeps the label at "结算".
            if (listener != null) {
                listener.submit();
            }
        }
    }

    /**
     * The adapters must be built before setSearchGoodsNoInputType, which calls
     * keyboardLetterAdapter.setEnable and setData on all three adapters and would throw
     * NullPointerException on null adapters.
     */
    private void initData() {
        initCommonLetters();
        initSearchGoods();
        initGoodsColor();
        initGoodsSize();
        setSearchGoodsNoInputType();
    }

    /**
     * Fills 20 common-letter cells from the configured convenience text, one character per cell,
     * and pads with empty strings. For example, "ABC" gives A, B, C and 17 empty cells, and
     * characters past the 20th are dropped. ItemLetter shows a placeholder for empty cells, and
     * taps on them are ignored here.
     */
    private void initCommonLetters() {
        binding.keyboardNumber.rvLetter.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false));
        char[] texts = ConfigShare.instance().getConvenientText().toCharArray();
        List<String> commonLetters = new ArrayList<>(20);
        for (int i = 0; i < 20; i++) {
            if (i < texts.length) {
                commonLetters.add(String.valueOf(texts[i]));
            } else {
                commonLetters.add("");
            }
        }
        binding.keyboardNumber.rvLetter.setAdapter(keyboardLetterAdapter =
                new KeyboardLetterAdapter(commonLetters, new OnItemClickListenerAdapter<String>() {
                    @Override
                    public void onItemClick(String input) {
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        inputSingleLetter(input);
                    }
                }));
    }

    /**
     * Shows search results in a horizontal strip. Tapping a result selects that goods item, fills
     * the header with its number, short title, stock and picture, starts loading its colors, and
     * switches to color mode.
     */
    private void initSearchGoods() {
        binding.rvGoods.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvGoods.setAdapter(searchGoodAdapter = new TBaseRvAdapter<GoodsBean>(searchGoodBeans) {
            // One RequestOptions instance is shared by all result taps, and error() is applied to
            // it again on each tap before the Glide load.
            RequestOptions options = new RequestOptions();

            @Override
            public TAdapterItem<GoodsBean, ? extends ViewDataBinding> onCreateItem(int itemType) {
                return new ItemGoodsNo(bean -> {
                    selectGoodBean = bean;
                    binding.tvGoodsNo.setText("货号：" + bean.getItem_no());
                    binding.tvShortTitle.setText(bean.getShort_title());
                    binding.tvAvailStock.setText("库存：" + bean.getAvail_stock());
                    options.error(R.drawable.ic_no_image);
                    Glide.with(getContext())
                            .load(bean.getPic_url())
                            .apply(options)
                            .into(binding.ivGoodsImg);
                    // searchGoodColor fills the color strip asynchronously, and the mode switch
                    // below does not wait for it.
                    searchGoodColor();
                    setSelectGoodsColorInputType();
                });
            }
        });
    }

    /**
     * Horizontal strip of the selected goods item's colors. After each tap exactly one color is
     * checked, and that color's sizes are loaded.
     */
    private void initGoodsColor() {
        binding.rvGoodsColor.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvGoodsColor.setAdapter(goodsColorAdapter = new TBaseRvAdapter<SkuEntity>(goodsColors) {

            @Override
            public TAdapterItem<SkuEntity, ? extends ViewDataBinding> onCreateItem(int itemType) {
                // Any checked color is cleared and redrawn. If a different color was checked and
                // the field holds a quantity, the flag makes okOrSettle submit that quantity
                // through addGoods instead of dropping it, while selectGoodsColor and selectGoodsSize
                // still hold the previous choice.
                return new ItemGoodsColor((bean, position) -> {
                    isHasNumClickColor = false;
                    // 已输入数量时切换到另一个颜色，先提交上一个颜色的输入
                    for (SkuEntity goodsColor : goodsColors) {
                        if (goodsColor.isCheck()) {
                            goodsColor.setCheck(false);
                            goodsColorAdapter.notifyItemChanged(goodsColors.indexOf(goodsColor));
                            // Only a tap on a different color counts here, so re-tapping the
                            // checked color never submits anything.
                            if (goodsColor != bean) {
                                if (!binding.etContent.getText().toString().equals("")) {
                                    isHasNumClickColor = true;
                                }
                            }
                        }
                    }
                    // Copied before okOrSettle because okOrSettle resets isHasNumClickColor after
                    // addGoods. The check at the end still needs to know whether the previous
                    // color's quantity was submitted.
                    boolean submitPrevious = isHasNumClickColor;
                    if (submitPrevious) {
                        okOrSettle();
                    }
                    // The new color starts with no size chosen, so the next confirmed quantity
                    // applies to all its sizes unless a size is tapped. searchGoodSize reads
                    // selectGoodsColor, so it must be assigned before that call.
                    selectGoodsSize = null;
                    selectGoodsColor = bean;
                    selectGoodsColor.setCheck(true);
                    searchGoodSize();
                    goodsColorAdapter.notifyItemChanged(position);
                    // After a submit, the all-size mode call is skipped, so the field is not
                    // cleared here. Otherwise the field is cleared and the digit keys are enabled
                    // for a batch quantity.
                    if (!submitPrevious) {
                        setSelectGoodsAllSizeInputType();
                    }
                });
            }
        });
    }

    /**
     * Horizontal strip of sizes for the selected color. A tap unchecks any other size, checks this
     * one and stores it as selectGoodsSize, then calls setSelectGoodsAllSizeInputType, which
     * clears the field. The quantity typed afterwards is therefore confirmed for that size alone.
     */
    private void initGoodsSize() {
        binding.rvGoodsSize.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvGoodsSize.setAdapter(goodsSizeAdapter = new TBaseRvAdapter<SkuEntity>(goodsSizes) {
            @Override
            public TAdapterItem<SkuEntity, ? extends ViewDataBinding> onCreateItem(int itemType) {
                return new SizeItem((bean, position) -> {
                    for (SkuEntity size : goodsSizes) {
                        if (size.isCheck()) {
                            size.setCheck(false);
                            goodsSizeAdapter.notifyItemChanged(goodsSizes.indexOf(size));
                        }
                    }
                    bean.setCheck(true);
                    goodsSizeAdapter.notifyItemChanged(position);
                    selectGoodsSize = bean;
                    setSelectGoodsAllSizeInputType();
                });
            }
        });
    }

    /**
     * Records which key set is visible. The three set*KeyboardShow methods each leave exactly one
     * of the number, letter and symbol layouts visible and store its code here.
     */
    private static final int NUMBER_KEYBOARD_SHOW = 1;
    private static final int LETTER_KEYBOARD_SHOW = 2;
    private static final int SYMBOL_KEYBOARD_SHOW = 3;
    private int keyboardShowType;

    /**
     * A listener passed before init is dropped rather than stored, so the host must call init
     * first.
     */
    public void setListener(OnClickListener listener) {
        if (!init) {
            LogUtils.e("清先初始化");
            return;
        }
        this.listener = listener;
    }

    /**
     * Keeps the host's list reference. The loaders and addSingleGoods read the list as it is when
     * they run.
     */
    public void setCurrentGoods(List<OpGoodsEntity> currentGoods) {
        this.currentGoods = currentGoods;
    }

    public void setWarehouseBean(ShopBean.WarehouseBean warehouseBean) {
        this.warehouseBean = warehouseBean;
    }

    private void setNumberKeyboardShow() {
        if (!init) {
            LogUtils.e("清先初始化");
            return;
        }
        keyboardShowType = NUMBER_KEYBOARD_SHOW;
        binding.llKeyboardNumber.setVisibility(VISIBLE);
        binding.llKeyboardLetter.setVisibility(GONE);
        binding.llKeyboardSymbol.setVisibility(GONE);
    }

    private void setLetterKeyboardShow() {
        if (!init) {
            LogUtils.e("清先初始化");
            return;
        }
        keyboardShowType = LETTER_KEYBOARD_SHOW;
        binding.llKeyboardNumber.setVisibility(GONE);
        binding.llKeyboardLetter.setVisibility(VISIBLE);
        binding.llKeyboardSymbol.setVisibility(GONE);
    }

    private void setSymbolKeyboardShow() {
        if (!init) {
            LogUtils.e("清先初始化");
            return;
        }
        keyboardShowType = SYMBOL_KEYBOARD_SHOW;
        binding.llKeyboardNumber.setVisibility(GONE);
        binding.llKeyboardLetter.setVisibility(GONE);
        binding.llKeyboardSymbol.setVisibility(VISIBLE);
    }

    /**
     * Looks up goods by item number, using the field text, for the default shop and the chosen
     * warehouse, then replaces the search list and refreshes the strip. Without a warehouse it
     * only shows a toast; without a default shop it does nothing. The listener's
     * updateCurrentGoods runs on each result before the list is replaced.
     */
    public synchronized void searchGoodBean() {
        if (warehouseBean==null){
            ToastMaker.showShortToast("请选择仓库！");
            return;
        }
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        if (shopBean != null) {
            // The DAO call runs inside Observable.create, and its list is emitted once to
            // doOnNext, which swaps the backing field and rebinds the adapter.
            Observable.create(emitter -> {
                emitter.onNext(GoodsDaoImpl.instance()
                        .getListGoodsByItemNo(shopBean.getId(), warehouseBean.getId(), binding.etContent.getText().toString()));
            }).compose(RxUtils.schedulersTransformer())
                    .doOnNext(searchGoodBeans -> {
                        if (listener != null) {
                            listener.updateCurrentGoods();
                        }
                        this.searchGoodBeans = (List<GoodsBean>) searchGoodBeans;
                        searchGoodAdapter.setData(this.searchGoodBeans);
                    })
                    .subscribe();
        }
    }

    /**
     * Loads the selected goods item's colors and adds to each color's quantity every matching
     * quantity already in currentGoods. It checks four levels, matched by goods id and color name:
     * top-level entries, their temp entities, their child entities, and the children's temp
     * entities. For example, a color loaded with qty 5, plus a top-level entry with qty 2 and a
     * child with qty 1, shows 8. Requires selectGoodBean and currentGoods to be non-null.
     */
    public void searchGoodColor() {
        Observable.create(emitter -> {
            List<SkuEntity> list = SkuDaoImpl.instance().getColorsByItemNo(selectGoodBean.getId());
            for (SkuEntity entity : list) {
                for (OpGoodsEntity opGoodsEntity : currentGoods) {
                    if (entity.getGid() == opGoodsEntity.getGid()
                            && TextUtils.equals(entity.getName(), opGoodsEntity.getColor())) {
                        entity.setQty(entity.getQty() + opGoodsEntity.getQty());
                    }
                    if (opGoodsEntity.getTempEntities() != null) {
                        for (OpGoodsEntity opGoodsEntity1 : opGoodsEntity.getTempEntities()) {
                            if (entity.getGid() == opGoodsEntity1.getGid()
                                    && TextUtils.equals(entity.getName(), opGoodsEntity1.getColor())) {
                                entity.setQty(entity.getQty() + opGoodsEntity1.getQty());
                            }
                        }
                    }

                    for (OpGoodsEntity opGoodsEntity1 : opGoodsEntity.getChildEntities()) {
                        if (entity.getGid() == opGoodsEntity1.getGid()
                                && TextUtils.equals(entity.getName(), opGoodsEntity1.getColor())) {
                            entity.setQty(entity.getQty() + opGoodsEntity1.getQty());
                        }
                        if (opGoodsEntity1.getTempEntities() != null) {
                            for (OpGoodsEntity opGoodsEntity2 : opGoodsEntity1.getTempEntities()) {
                                if (entity.getGid() == opGoodsEntity2.getGid()
                                        && TextUtils.equals(entity.getName(), opGoodsEntity2.getColor())) {
                                    entity.setQty(entity.getQty() + opGoodsEntity2.getQty());
                                }
                            }
                        }
                    }
                }
            }
            emitter.onNext(list);
        }).compose(RxUtils.schedulersTransformer())
                .doOnNext(goodsColors -> {
                    this.goodsColors = (List<SkuEntity>) goodsColors;
                    goodsColorAdapter.setData(this.goodsColors);
                }).subscribe();
    }

    /**
     * Loads the sizes of the selected color by its goods id and color id, then adds matching
     * quantities from the same four levels of currentGoods, matched by goods id, color and size
     * name. selectGoodsColor must be set before the call.
     */
    public void searchGoodSize() {
        Observable.create(emitter -> {
            List<SkuEntity> goodSizeBeans = SkuDaoImpl
                    .instance()
                    .getSizesAndQtyByCid(selectGoodsColor.getGid(), selectGoodsColor.get_id());
            for (SkuEntity entity : goodSizeBeans) {
                for (OpGoodsEntity opGoodsEntity : currentGoods) {
                    if (entity.getGid() == opGoodsEntity.getGid()
                            && TextUtils.equals(selectGoodsColor.getName(), opGoodsEntity.getColor())
                            && TextUtils.equals(entity.getName(), opGoodsEntity.getSize())) {
                        entity.setQty(entity.getQty() + opGoodsEntity.getQty());
                    }

                    if (opGoodsEntity.getTempEntities() != null) {
                        for (OpGoodsEntity opGoodsEntity1 : opGoodsEntity.getTempEntities()) {
                            if (entity.getGid() == opGoodsEntity1.getGid()
                                    && TextUtils.equals(selectGoodsColor.getName(), opGoodsEntity.getColor())
                                    && TextUtils.equals(entity.getName(), opGoodsEntity1.getSize())) {
                                entity.setQty(entity.getQty() + opGoodsEntity1.getQty());
                            }
                        }
                    }

                    for (OpGoodsEntity opGoodsEntity1 : opGoodsEntity.getChildEntities()) {
                        if (entity.getGid() == opGoodsEntity1.getGid()
                                && TextUtils.equals(selectGoodsColor.getName(), opGoodsEntity1.getColor())
                                && TextUtils.equals(entity.getName(), opGoodsEntity1.getSize())) {
                            entity.setQty(entity.getQty() + opGoodsEntity1.getQty());
                        }

                        if (opGoodsEntity1.getTempEntities() != null) {
                            for (OpGoodsEntity opGoodsEntity2 : opGoodsEntity1.getTempEntities()) {
                                if (entity.getGid() == opGoodsEntity2.getGid()
                                        && TextUtils.equals(selectGoodsColor.getName(), opGoodsEntity1.getColor())
                                        && TextUtils.equals(entity.getName(), opGoodsEntity2.getSize())) {
                                    entity.setQty(entity.getQty() + opGoodsEntity2.getQty());
                                }
                            }
                        }
                    }

                }
            }
            emitter.onNext(goodSizeBeans);
        }).compose(RxUtils.schedulersTransformer())
                .doOnNext(goodsSizes -> {
                    this.goodsSizes = (List<SkuEntity>) goodsSizes;
                    goodsSizeAdapter.setData(this.goodsSizes);
                }).subscribe();
    }

    /**
     * Returns the panel to its start state. The number keys are shown with the item-number hint,
     * all digit and common-letter keys are enabled, the step buttons, result strip and goods
     * details are hidden, and every selection and list is cleared. keyboardInputType is set before
     * setText("") so the watcher applies search-mode rules to the cleared field. The price and
     * quantity setters call this first and then override parts of it.
     */
    public void setSearchGoodsNoInputType() {
        if (!init) {
            LogUtils.e("清先初始化");
            return;
        }
        keyboardInputType = SEARCH_GOODS_NO_INPUT_TYPE;
        setNumberKeyboardShow();
        binding.ivSwitchKeyboard.setEnabled(true);
        binding.ivSwitchKeyboard.setVisibility(VISIBLE);
        binding.ivGoodsImg.setVisibility(GONE);
        binding.etContent.setText("");
        binding.etContent.setHint("请输入货号");
        binding.tvReduce.setVisibility(GONE);
        binding.tvIncrease.setVisibility(GONE);
        binding.ivCollapseKeyboard.setVisibility(VISIBLE);
        binding.ivCollapseKeyboard.setEnabled(true);
        binding.tvSubmit.setVisibility(GONE);
        binding.rvGoods.setVisibility(GONE);
        binding.llGoodsDetails.setVisibility(GONE);
        binding.flKeyboard.setVisibility(VISIBLE);
        binding.keyboardNumber.tvNumberOne.setEnabled(true);
        binding.keyboardNumber.tvNumberTwo.setEnabled(true);
        binding.keyboardNumber.tvNumberThree.setEnabled(true);
        binding.keyboardNumber.tvNumberFour.setEnabled(true);
        binding.keyboardNumber.tvNumberFive.setEnabled(true);
        binding.keyboardNumber.tvNumberSix.setEnabled(true);
        binding.keyboardNumber.tvNumberSeven.setEnabled(true);
        binding.keyboardNumber.tvNumberEight.setEnabled(true);
        binding.keyboardNumber.tvNumberNine.setEnabled(true);
        binding.keyboardNumber.tvNumberZero.setEnabled(true);
        binding.keyboardNumber.tvDot.setEnabled(true);
        keyboardLetterAdapter.setEnable(true);
        binding.keyboardNumber.rvLetter.setEnabled(true);
        // Return stays disabled until text is typed; the watcher enables it when the search text
        // is not empty.
        binding.keyboardNumber.tvReturn.setEnabled(false);

        // The lists are emptied in place and handed back to their adapters, so all three strips
        // show nothing.
        selectGoodBean = null;
        searchGoodBeans.clear();
        searchGoodAdapter.setData(searchGoodBeans);
        selectGoodsColor = null;
        goodsColors.clear();
        goodsColorAdapter.setData(goodsColors);
        selectGoodsSize = null;
        goodsSizes.clear();
        goodsSizeAdapter.setData(goodsSizes);
    }

    /**
     * Enters color mode. The field is cleared and every digit and common-letter key is disabled,
     * so only a color tap or return can move on. The result strip is hidden and the goods details
     * with the picture are shown. The mode is set before setText("") so that the search-only
     * handling in the watcher does not apply to this clear.
     */
    public void setSelectGoodsColorInputType() {
        if (!init) {
            LogUtils.e("清先初始化");
            return;
        }
        keyboardInputType = SELECT_GOODS_COLOR_INPUT_TYPE;
        setNumberKeyboardShow();
        binding.ivCollapseKeyboard.setEnabled(false);
        binding.etContent.setText("");
        binding.etContent.setHint("请选择颜色");
        binding.rvGoods.setVisibility(GONE);
        binding.llGoodsDetails.setVisibility(VISIBLE);
        binding.ivSwitchKeyboard.setVisibility(GONE);
        binding.ivGoodsImg.setVisibility(VISIBLE);
        binding.keyboardNumber.rvLetter.setEnabled(false);
        keyboardLetterAdapter.setEnable(false);
        binding.keyboardNumber.tvNumberOne.setEnabled(false);
        binding.keyboardNumber.tvNumberTwo.setEnabled(false);
        binding.keyboardNumber.tvNumberThree.setEnabled(false);
        binding.keyboardNumber.tvNumberFour.setEnabled(false);
        binding.keyboardNumber.tvNumberFive.setEnabled(false);
        binding.keyboardNumber.tvNumberSix.setEnabled(false);
        binding.keyboardNumber.tvNumberSeven.setEnabled(false);
        binding.keyboardNumber.tvNumberEight.setEnabled(false);
        binding.keyboardNumber.tvNumberNine.setEnabled(false);
        binding.keyboardNumber.tvNumberZero.setEnabled(false);
        binding.keyboardNumber.tvDot.setEnabled(false);
        binding.keyboardNumber.tvReturn.setEnabled(true);
    }

    /**
     * Clears the field for a quantity and re-enables only the digit keys after a color or size
     * tap. Visibility and the dot key stay as color mode left them, so only whole numbers can be
     * typed.
     */
    public void setSelectGoodsAllSizeInputType() {
        if (!init) {
            LogUtils.e("清先初始化");
            return;
        }
        keyboardInputType = SELECT_GOODS_ALL_SIZE_INPUT_TYPE;
        binding.etContent.setText("");
        binding.etContent.setHint("批量输入尺码数量");
        binding.keyboardNumber.tvNumberOne.setEnabled(true);
        binding.keyboardNumber.tvNumberTwo.setEnabled(true);
        binding.keyboardNumber.tvNumberThree.setEnabled(true);
        binding.keyboardNumber.tvNumberFour.setEnabled(true);
        binding.keyboardNumber.tvNumberFive.setEnabled(true);
        binding.keyboardNumber.tvNumberSix.setEnabled(true);
        binding.keyboardNumber.tvNumberSeven.setEnabled(true);
        binding.keyboardNumber.tvNumberEight.setEnabled(true);
        binding.keyboardNumber.tvNumberNine.setEnabled(true);
        binding.keyboardNumber.tvNumberZero.setEnabled(true);
    }

    /**
     * Builds entities from the field quantity and passes them to listener.addGoods. Quantities
     * from 1 to 9999 are accepted: an empty field or 0 adds nothing, and 10000 or more shows a
     * toast and returns before any reset. With no size chosen, one entity is built per loaded
     * size, so quantity 3 over sizes S, M and L gives three entities of 3 each. Otherwise only the
     * chosen size is used.
     */
    private void addGoods() {
        // The emptiness check runs first, so Integer.valueOf never receives an empty string.
        if (!TextUtils.isEmpty(binding.etContent.getText().toString()) && Integer.valueOf(binding.etContent.getText().toString()) > 0) {
            if (Integer.valueOf(binding.etContent.getText().toString()) >= 10000) {
                ToastMaker.showShortToast("输入的数量不能超过9999");
                return;
            }
            List<OpGoodsEntity> list = new ArrayList<>();
            if (selectGoodsSize == null) {
                if (goodsSizes != null) {
                    for (SkuEntity entity : goodsSizes) {
                        list.add(addSingleGoods(entity));
                    }
                }
            } else {
                list.add(addSingleGoods(selectGoodsSize));
            }
            // listener.addGoods is called only with at least one entity, so an empty size list
            // adds nothing.
            if (list.size() > 0) {
                if (listener != null) {
                    listener.addGoods(list);
                }
            }
        }
        // Skipped during a color switch so the new color's selection is kept; okOrSettle clears
        // the flag afterwards.
        if (!isHasNumClickColor)
            setSearchGoodsNoInputType();
    }

    /**
     * Creates one entity for the given size under the selected goods item and color, using the
     * field quantity. updateCurrentGoods is called on the listener before currentGoods is read for
     * showType. totalPrice is the quantity times the size's own price (favPrice), not the goods
     * item's average price; for example, 3 × 2500 = 7500.
     */
    private OpGoodsEntity addSingleGoods(SkuEntity entity) {
        if (listener != null) {
            listener.updateCurrentGoods();
        }
        OpGoodsEntity opGoodsEntity = new OpGoodsEntity();
        opGoodsEntity.setSkuId(entity.getSku_id());
        opGoodsEntity.setQty(Integer.valueOf(binding.etContent.getText().toString()));
        opGoodsEntity.setFavPrice(entity.getPrice());
        opGoodsEntity.setPrice(selectGoodBean.getAvg_price());
        opGoodsEntity.setTotalPrice(opGoodsEntity.getQty() * opGoodsEntity.getFavPrice());
        opGoodsEntity.setItemNo(selectGoodBean.getItem_no());
        opGoodsEntity.setGid(selectGoodBean.getId());
        opGoodsEntity.setSize(entity.getName());
        opGoodsEntity.setShort_title(selectGoodBean.getShort_title());
        opGoodsEntity.setSid(entity.get_id() + selectGoodBean.getId());
        opGoodsEntity.setChecked(true);
        opGoodsEntity.setColor(selectGoodsColor.getName());
        opGoodsEntity.setCid(selectGoodsColor.get_id() + selectGoodBean.getId());
        // showType：0 新商品，1 同款不同颜色，2 同款同颜色
        if (currentGoods != null && currentGoods.size() != 0) {
            // Only top-level entries are checked. Any entry with the same goods id rules out 0,
            // and a match on color name as well gives 2. If the item is already present in red,
            // adding blue gives 1 and adding more red gives 2.
            boolean addNewGoods = true;
            boolean addOnGoods = false;
            for (OpGoodsEntity nowGoods : currentGoods) {
                if (opGoodsEntity.getGid() == nowGoods.getGid()) {
                    addNewGoods = false;
                    if (TextUtils.equals(nowGoods.getColor(), opGoodsEntity.getColor())) {
                        addOnGoods = true;
                    }
                }
            }
            if (addNewGoods) {
                opGoodsEntity.setShowType(0);
            } else if (addOnGoods) {
                opGoodsEntity.setShowType(2);
            } else {
                opGoodsEntity.setShowType(1);
            }
        } else {
            // With no current goods, every entity is marked as a new goods entry (0).
            opGoodsEntity.setShowType(0);
        }
        return opGoodsEntity;
    }

    /**
     * Only switches the mode and clears the field. okOrSettle handles this mode the same way as
     * the all-size mode, so addGoods still chooses sizes from selectGoodsSize.
     */
    public void setSelectGoodsSingleSizeInputType() {
        if (!init) {
            LogUtils.e("清先初始化");
            return;
        }
        keyboardInputType = SELECT_GOODS_SINGLE_SIZE_INPUT_TYPE;
        binding.etContent.setText("");
        binding.etContent.setHint("输入尺码数量");
    }

    /**
     * Enters unified-price mode on top of a full search-mode reset. Only the number keys and dot
     * are usable; the keyboard switch, collapse button and common letters are locked, the step
     * buttons are shown and return is enabled. A confirmed value reaches unifiedPrice in
     * hundredths.
     */
    public void setInputGoodsUnifiedPriceInputType() {
        if (!init) {
            LogUtils.e("清先初始化");
            return;
        }
        setSearchGoodsNoInputType();

        keyboardInputType = INPUT_GOODS_UNIFIED_PRICE_INPUT_TYPE;
        setNumberKeyboardShow();
        binding.etContent.setText("");
        binding.etContent.setHint("请输入采购价");
        binding.flKeyboard.setVisibility(VISIBLE);
        binding.ivSwitchKeyboard.setEnabled(false);
        binding.ivCollapseKeyboard.setEnabled(false);
        binding.tvReduce.setVisibility(VISIBLE);
        binding.tvIncrease.setVisibility(VISIBLE);
        binding.keyboardNumber.tvDot.setEnabled(true);
        binding.keyboardNumber.rvLetter.setEnabled(false);
        keyboardLetterAdapter.setEnable(false);
        binding.keyboardNumber.tvReturn.setEnabled(true);
    }

    /**
     * Same layout as the price mode, but with the dot key off so only whole quantities can be
     * typed. A confirmed value reaches unifiedQty.
     */
    public void setInputGoodsUnifiedQtyInputType() {
        if (!init) {
            LogUtils.e("清先初始化");
            return;
        }
        setSearchGoodsNoInputType();

        keyboardInputType = INPUT_GOODS_UNIFIED_QTY_INPUT_TYPE;
        setNumberKeyboardShow();
        binding.etContent.setText("");
        binding.etContent.setHint("请输入数量");
        binding.flKeyboard.setVisibility(VISIBLE);
        binding.ivSwitchKeyboard.setEnabled(false);
        binding.ivCollapseKeyboard.setEnabled(false);
        binding.tvReduce.setVisibility(VISIBLE);
        binding.tvIncrease.setVisibility(VISIBLE);
        binding.keyboardNumber.tvDot.setEnabled(false);
        binding.keyboardNumber.rvLetter.setEnabled(false);
        keyboardLetterAdapter.setEnable(false);
        binding.keyboardNumber.tvReturn.setEnabled(true);
    }

    /**
     * Same setup as the unified price mode. Only the mode code differs, so okOrSettle reports
     * through singlePrice instead.
     */
    public void setInputGoodsSinglePriceInputType() {
        if (!init) {
            LogUtils.e("清先初始化");
            return;
        }
        setSearchGoodsNoInputType();
        keyboardInputType = INPUT_GOODS_SINGLE_PRICE_INPUT_TYPE;
        setNumberKeyboardShow();
        binding.etContent.setText("");
        binding.etContent.setHint("请输入采购价");
        binding.flKeyboard.setVisibility(VISIBLE);
        binding.ivSwitchKeyboard.setEnabled(false);
        binding.ivCollapseKeyboard.setEnabled(false);
        binding.tvReduce.setVisibility(VISIBLE);
        binding.tvIncrease.setVisibility(VISIBLE);
        binding.keyboardNumber.tvDot.setEnabled(true);
        binding.keyboardNumber.rvLetter.setEnabled(false);
        keyboardLetterAdapter.setEnable(false);
        binding.keyboardNumber.tvReturn.setEnabled(true);
    }

    /**
     * Same setup as the unified quantity mode; a confirmed value goes to singleQty.
     */
    public void setInputGoodsSingleQtyInputType() {
        if (!init) {
            LogUtils.e("清先初始化");
            return;
        }
        setSearchGoodsNoInputType();

        keyboardInputType = INPUT_GOODS_SINGLE_QTY_INPUT_TYPE;
        setNumberKeyboardShow();
        binding.etContent.setText("");
        binding.etContent.setHint("请输入数量");
        binding.flKeyboard.setVisibility(VISIBLE);
        binding.ivSwitchKeyboard.setEnabled(false);
        binding.ivCollapseKeyboard.setEnabled(false);
        binding.tvReduce.setVisibility(VISIBLE);
        binding.tvIncrease.setVisibility(VISIBLE);
        binding.keyboardNumber.tvDot.setEnabled(false);
        binding.keyboardNumber.rvLetter.setEnabled(false);
        keyboardLetterAdapter.setEnable(false);
        binding.keyboardNumber.tvReturn.setEnabled(true);
    }

    /**
     * Returns 0 before init, a value that no mode uses.
     */
    public int getKeyboardInputType() {
        if (!init) {
            LogUtils.e("清先初始化");
            return 0;
        }
        return keyboardInputType;
    }

    /**
     * Routes every key: an empty string deletes one character, "-1" clears the field, and anything
     * else is inserted at the cursor. All edits go through the field's Editable, so the
     * TextWatcher reacts to each one.
     */
    private void inputSingleLetter(String input) {
        //删除
        if (TextUtils.isEmpty(input)) {
            deleteText();
        } else if (TextUtils.equals("-1", input)) {//长按清除
            binding.etContent.setText("");
        } else {
            inputText(input);
        }
    }

    /**
     * Inserts at the selection start: with "AC" and the cursor after A, typing B gives "ABC". A
     * selected range is not replaced; the text goes in before it.
     */
    private void inputText(String input) {
        int cursorPosition = binding.etContent.getSelectionStart();
        binding.etContent.getText().insert(cursorPosition, input);
    }

    /**
     * Removes the character just before the cursor, so "ABC" with the cursor after B becomes "AC".
     */
    private void deleteText() {
        int cursorPosition = binding.etContent.getSelectionStart();
        //光标在首位时不执行删除操作
        if (cursorPosition == 0) {
            return;
        }
        binding.etContent.getText().delete(cursorPosition - 1, cursorPosition);
    }

    /**
     * Sets the window to keep the soft keyboard hidden, and calls
     * EditText.setShowSoftInputOnFocus(false) through reflection so focusing the field does not
     * raise it. Any reflection failure is printed and ignored, which leaves only the window flag
     * in effect. When the activity has no window, nothing is changed.
     */
    private void hideSystemKeyboard(Activity activity) {
        if (activity.getWindow() != null) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // 输入框获取焦点时不弹出系统键盘
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(binding.etContent, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Row view for one common-letter cell. The click handler is set once in onSetViews but reads
     * the letter field, which onUpdateViews refreshes on every bind, so a recycled row reports its
     * current letter.
     */
    public class ItemLetter implements TAdapterItem<String, LayoutTextBinding> {

        private KeyboardLetterAdapter adapter;
        private LayoutTextBinding binding;
        private String letter;

        public ItemLetter(KeyboardLetterAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void initItemViews(LayoutTextBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onSetViews() {
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            // Each cell is one twentieth of the screen height; on a 1920 px screen that is 96 px.
            layoutParams.height = ScreenUtils.getScreenHeight() / 20;
            binding.getRoot().setLayoutParams(layoutParams);
            binding.tvText.setBackgroundResource(R.drawable.select_normal_btn);
            binding.tvText.setTextColor(Color.BLACK);
            binding.tvText.setOnClickListener(v -> {
                if (adapter.getListener() != null) {
                    adapter.getListener().onItemClick(letter);
                }
            });
        }

        @Override
        public void onUpdateViews(String data, int position) {
            this.letter = data;
            // The enabled state is read from the adapter at bind time, and setEnable rebinds all
            // rows, so a mode change takes effect at once. Empty cells display "空" as a
            // placeholder.
            binding.tvText.setEnabled(adapter.isEnable());
            binding.tvText.setText(TextUtils.isEmpty(letter) ? "空" : letter);
        }

        @Override
        public void onChangePartViews(String data, Bundle payload, int position) {

        }

        @Override
        public int getLayoutResId() {
            return R.layout.layout_text;
        }

    }

    /**
     * Common-letter adapter with an enable flag that each ItemLetter reads. It is an inner class
     * because the ItemLetter it creates is also an inner class.
     */
    public class KeyboardLetterAdapter extends TBaseRvAdapter<String> {
        private boolean enable = true;
        private OnItemClickListenerAdapter<String> listener;

        public KeyboardLetterAdapter(List<String> datas, OnItemClickListenerAdapter<String> listener) {
            super(datas);
            this.listener = listener;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
            notifyDataSetChanged();
        }

        /**
         * The stored OnItemClickListenerAdapter can be returned as OnItemClickListener because it
         * must be a subtype for this to compile.
         */
        public OnItemClickListener<String> getListener() {
            return listener;
        }

        public boolean isEnable() {
            return enable;
        }

        @Override

        public TAdapterItem<String, ? extends ViewDataBinding> onCreateItem(int viewType) {
            return new ItemLetter(this);
        }
    }

    /**
     * Size cell one fifth of the screen wide (216 px on a 1080 px screen). A checked size is drawn
     * disabled. The stock badge shows the quantity, is capped as "999+" above 999 and is hidden at
     * 0; tvNum shows getTotalQty.
     */
    public static class SizeItem implements TAdapterItem<SkuEntity, ItemSkuColorBinding> {
        private ItemSkuColorBinding binding;
        private SizeItem.CallBack callBack;

        public SizeItem(SizeItem.CallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onSetViews() {
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth() / 5;
            binding.getRoot().setLayoutParams(layoutParams);
        }

        @Override
        public void onChangePartViews(SkuEntity data, Bundle payload, int position) {
        }

        @Override
        public void initItemViews(ItemSkuColorBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onUpdateViews(SkuEntity data, int position) {
            if (data.isCheck()) {
                binding.ll.setEnabled(false);
                binding.tvName.setEnabled(false);
                binding.tvNum.setEnabled(false);
            } else {
                binding.ll.setEnabled(true);
                binding.tvName.setEnabled(true);
                binding.tvNum.setEnabled(true);
            }
            binding.tvName.setText(data.getName());
            if (data.getQty() > 999) {
                binding.tvStock.setText("999+");
            } else {
                binding.tvStock.setText(String.valueOf(data.getQty()));
            }
            binding.tvStock.setVisibility(data.getQty() == 0 ? GONE : VISIBLE);
            binding.tvNum.setVisibility(VISIBLE);
            binding.tvNum.setText(String.valueOf(data.getTotalQty()));
            // The callback runs first and unchecks the other sizes. This item then marks its own
            // entity checked and disables its name immediately, without waiting for the adapter to
            // rebind it.
            binding.getRoot().setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.selectSize(data, position);
                    data.setCheck(true);
                    binding.tvName.setEnabled(false);
                }
            });
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_sku_color;
        }

        public interface CallBack {
            void selectSize(SkuEntity entity, int position);
        }
    }

    /**
     * Color cell like SizeItem, but without the total line or the 999+ cap. Its stock badge shows
     * the quantity summed by searchGoodColor and is hidden at 0.
     */
    public static class ItemGoodsColor implements TAdapterItem<SkuEntity, ItemSkuColorBinding> {
        private ItemSkuColorBinding binding;
        private CallBack callBack;

        public ItemGoodsColor(CallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onSetViews() {
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth() / 5;
            binding.getRoot().setLayoutParams(layoutParams);
        }

        @Override
        public void onChangePartViews(SkuEntity data, Bundle payload, int position) {

        }

        @Override
        public void initItemViews(ItemSkuColorBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onUpdateViews(SkuEntity data, int position) {
            if (data.isCheck()) {
                binding.ll.setEnabled(false);
                binding.tvName.setEnabled(false);
            } else {
                binding.ll.setEnabled(true);
                binding.tvName.setEnabled(true);
            }
            binding.tvName.setText(data.getName());
            binding.tvStock.setText(String.valueOf(data.getQty()));
            binding.tvStock.setVisibility(data.getQty() == 0 ? GONE : VISIBLE);
            // As in SizeItem, the callback runs before this entity is marked checked, and the
            // callback has already checked the same entity.
            binding.getRoot().setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.selectColor(data, position);
                    data.setCheck(true);
                    binding.tvName.setEnabled(false);
                }
            });
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_sku_color;
        }

        public interface CallBack {
            void selectColor(SkuEntity entity, int position);
        }
    }

    /**
     * Search-result cell showing the item number and picture. When there is a picture URL, the
     * load is posted 50 ms later through ImageEngine with rounded corners; otherwise the no-image
     * drawable is set directly. A tap passes the bean to the callback, which selects it in
     * initSearchGoods.
     */
    public static class ItemGoodsNo implements TAdapterItem<GoodsBean, ItemGoodsNewBinding> {
        private ItemGoodsNewBinding binding;
        private CallBack callBack;

        public ItemGoodsNo(CallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onSetViews() {
        }

        @Override
        public void onChangePartViews(GoodsBean data, Bundle payload, int position) {

        }

        @Override
        public void initItemViews(ItemGoodsNewBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onUpdateViews(GoodsBean data, int position) {
            binding.tvItemNo.setText(data.getItem_no());
            if (!StringUtils.isEmpty(data.getPic_url())) {
                binding.ivPhoto.postDelayed(() -> ImageEngine
                                .with(binding.ivPhoto.getContext())
                                .diskCacheMod(1)
                                .error(R.drawable.ic_no_image)
                                .rectRoundCorner(5)
                                .url(data.getPic_url())
                                .into(binding.ivPhoto)
                        , 50);
            } else {
                binding.ivPhoto.setImageDrawable(AppConfig.get_resource().getDrawable(R.drawable.ic_no_image));
            }
            binding.getRoot().setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.selectGoods(data);
                }
            });
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_goods_new;
        }

        public interface CallBack {
            void selectGoods(GoodsBean bean);
        }
    }

    /**
     * Callbacks to the host. addGoods receives one entity per affected size. unifiedPrice and
     * singlePrice receive hundredths, while unifiedQty and singleQty receive whole units up to
     * 99999. updateCurrentGoods is called before each search result is stored and before each
     * entity is built.
     */
    public interface OnClickListener {
        void back();

        void submit();

        /**
         * Receives the new toggle state after a tap; it is not called when the host sets the state
         * through setRefundGoods.
         */
        void refundGoods(Boolean refund);

        void reduce();

        void increase();

        void addGoods(List<OpGoodsEntity> entityList);

        void unifiedPrice(int price);

        void unifiedQty(int qty);

        void singlePrice(int price);

        void singleQty(int qty);

        void updateCurrentGoods();
    }
}
