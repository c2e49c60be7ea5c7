/*
 * Provides an in-app input panel for building goods lines. It has a search box fed by custom
 * number, letter and symbol keyboards, or by the system keyboard in Chinese billing mode. Typed
 * item numbers are searched in the local database, then the user picks a goods entry, a colour and
 * a size and enters quantities, which are reported to a caller-supplied listener. Config acts as a
 * builder that creates the view. The caller then attaches it with showKeyboard, may add a goods
 * list with setGoodsListView, and calls destroy at the end. The integer keyboardStatus drives the
 * flow: search, then goods, colour and size selection, plus single and batch quantity states, and
 * backInputHuoHao returns to search. The symbol keyboard also hosts an editor for short shortcut
 * strings that CtAdapter stores and CtUseAdapter shows as tappable keys.
 */
package com.zalbenor.business.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.entity.SkuRelateEntity;
import com.frame.core.database.impl.GoodsDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.util.inputfilter.DigitInputFilter;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.LayoutKeyboardBinding;
import com.zalbenor.business.ui.componentUI.letter.CtAdapter;
import com.zalbenor.business.ui.componentUI.letter.CtUseAdapter;
import com.zalbenor.business.ui.createOrderUI.GoodsAdapter;
import com.zalbenor.business.ui.createOrderUI.SkusAdapter;
import com.zalbenor.business.util.DialogUtils;
import com.luck.picture.lib.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives goods, colour, size and shortcut taps through the three adapter callback interfaces and
 * reacts by moving keyboardStatus between states.
 */
public class GoodsKeyboardView implements GoodsAdapter.CallBack, SkusAdapter.CallBack, CtUseAdapter.CallBack {

    /**
     * Inflated once in init without a parent and attached to the caller's container only when
     * showKeyboard runs.
     */
    private View rootView;

    /**
     * Horizontal list of goods matching the search text; its contents are replaced on every text
     * change in search state.
     */
    private GoodsAdapter goodsAdapter;
    /**
     * Both SKU lists share the SkusAdapter class; the boolean passed in init (true here, false for
     * sizes) tells the adapter which role it plays.
     */
    private SkusAdapter colorAdapter;
    private SkusAdapter sizeAdapter;
    private CtAdapter ctAdapter;
    private CtUseAdapter ctUseAdapter;

    /**
     * 0 搜索商品状态，1 选择商品状态，2 更新颜色数据，3 更新尺码数据，4 更新单个数量，5 更新批量数量
     */
    final int SEARCH_GOODS = 0;
    final int SELECT_GOODS = 1;
    final int UPDATE_COLOR = 2;
    final int UPDATE_SIZE = 3;
    final int UPDATE_NUMBER = 4;
    final int UPDATE_BATCH_NUMBER = 5;
    /**
     * Current step of the flow; the watcher, confirm handling, shortcut column and IME listener
     * all branch on it.
     */
    private int keyboardStatus = SEARCH_GOODS;

    /**
     * Index of the last size the user checked, reused to preselect the same size position when
     * another colour's sizes load; -1 means none and is restored after each quantity is reported.
     */
    private int sizePosition = -1;
    /**
     * When true and no size is remembered, the first size of a newly loaded colour is checked
     * automatically; unchecking a size sets it false so later colour switches leave every size
     * unchecked.
     */
    private boolean cancelSelectSize = true;

    // 常用键盘选中的位置
    private int ctPosition = -1;

    // 常用键盘暂存数据
    private StringBuilder builder = new StringBuilder();

    // 初始化光标位置
    private int setIndex = 0;
    /**
     * True until the first key press of a shortcut-editing run has located the first empty slot;
     * clear, cancel and confirm set it back so the next run searches again.
     */
    private boolean underway = true;

    /**
     * Generated binding for the whole panel, giving access to the three keyboards, the search box
     * and the detail rows.
     */
    private LayoutKeyboardBinding mBinding;
    /**
     * Goods picked in selectGoods; passed unchanged to every onBalance call until another goods is
     * picked.
     */
    private GoodsListBean.GoodsBean goodsBean;

    /**
     * Set by configChineseSoftKeyboard when the panel is shown.
     */
    private Activity activity;
    private Context context;
    /**
     * Shared with the builder that created this view; its listeners are read on each event and
     * every call checks them for null first.
     */
    private final Config config;

    /**
     * 是否为中文版
     */
    private boolean isChineseBilling = false;

    /**
     * 搜索框输入监听，搜索商品
     */
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // In search state each edit runs a fresh database query, so the detail row is shown
            // and the colour and size rows are hidden to discard any earlier selection.
            if (keyboardStatus == SEARCH_GOODS) {
                mBinding.llDetails.setVisibility(View.VISIBLE);
                mBinding.itemNoLayout.setVisibility(View.GONE);
                mBinding.rvColor.setVisibility(View.GONE);
                mBinding.rvSize.setVisibility(View.GONE);
                cancelSelectSize = true;
                // Empty text clears the results and hides the details instead of querying with an
                // empty pattern.
                if (TextUtils.isEmpty(s.toString())) {
                    goodsAdapter.clearAllData();
                    mBinding.llDetails.setVisibility(View.GONE);
                } else {
                    // Runs the like-search with the configured shop and warehouse, and passes the
                    // same text to the adapter so it can mark the matched part.
                    List<GoodsListBean.GoodsBean> searchGoods = searchItemNo(config.shopId, config.warehouseId, s.toString());
                    goodsAdapter.setSearchVagueGoods(s.toString());
                    goodsAdapter.setNewInstance(searchGoods);
                }
                // The goods row is visible only when the query returned at least one item.
                mBinding.rvGoods.setVisibility(goodsAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);

                // Search state always enables clear, confirm and the collapse arrow, whatever the
                // text length.
                mBinding.keyboardNumber.ivClear.setEnabled(true);
                mBinding.keyboardNumber.tvSettleSure.setEnabled(true);

                mBinding.keyboardEnglish.ivClear.setEnabled(true);
                mBinding.keyboardEnglish.tvSettleSure.setEnabled(true);

                mBinding.ivUpDown.setEnabled(true);

            } else if (keyboardStatus != SELECT_GOODS) {

                // In the colour, size and quantity states, clear and confirm follow the text; for
                // example after typing "3" both turn on, and deleting back to "" turns them off
                // again.
                mBinding.keyboardNumber.ivClear.setEnabled(s.length() > 0);
                mBinding.keyboardNumber.tvSettleSure.setEnabled(s.length() > 0);

                mBinding.keyboardEnglish.ivClear.setEnabled(s.length() > 0);
                mBinding.keyboardEnglish.tvSettleSure.setEnabled(s.length() > 0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Places a caller-owned RecyclerView into the fl container so it fills the container in both
     * directions.
     */
    public void setGoodsListView(RecyclerView goodsList) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBinding.fl.addView(goodsList, lp);
    }

    /**
     * Must run after construction; it sets up the system or custom keyboard mode before the root
     * view is added to flBottom.
     */
    public void showKeyboard(Activity activity, ViewGroup flBottom) {
        configChineseSoftKeyboard(activity, mBinding.etContent);
        flBottom.addView(rootView);
    }

    /**
     * The watcher is removed before unbinding so no text change can reach the binding after it is
     * released.
     */
    public void destroy() {
        mBinding.etContent.removeTextChangedListener(watcher);
        mBinding.unbind();
        this.context = null;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Reachable only through Config.createGoodsKeyBoardView; the billing mode is read before init
     * because setCLickListener chooses the search hint from it.
     */
    private GoodsKeyboardView(Context context, Config config) {
        this.context = context;
        this.config = config;
        isChineseBilling = AppHelper.isChineseBilling();
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Inflated without a parent, so the root is first attached by showKeyboard.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_keyboard, null);
        // bind yields null when the layout is not a data binding layout, and init then stops
        // before any adapter or listener is set.
        mBinding = DataBindingUtil.bind(rootView);
        if (mBinding == null) {
            return;
        }

        // The goods adapter receives this class as its callback, so a tap arrives at
        // selectGoods(item, position).
        goodsAdapter = new GoodsAdapter(new ArrayList<>(), this);
        mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvGoods.setAdapter(goodsAdapter);

        //初始化颜色数据
        colorAdapter = new SkusAdapter(new ArrayList<>(), true, this);
        mBinding.rvColor.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvColor.setAdapter(colorAdapter);

        //初始化尺码数据
        sizeAdapter = new SkusAdapter(new ArrayList<>(), false, this);
        mBinding.rvSize.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvSize.setAdapter(sizeAdapter);

        // Listeners read fields such as ctAdapter only when a click happens, so it is fine that
        // ctAdapter is assigned after this call.
        setCLickListener();

        // The editor row and the shortcut column are both constructed from this same list
        // instance.
        List<String> list = CtAdapter.getInitialData();
        ctAdapter = new CtAdapter(list);
        // Tapping a slot in the editor row empties that slot through selectPosition.
        ctAdapter.setOnItemClickListener((adapter, view, position) -> selectPosition(position));
        mBinding.rvConvenient.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvConvenient.setAdapter(ctAdapter);

        ctUseAdapter = new CtUseAdapter(list, this);
        // The shortcut column sits inside the number keyboard as a vertical list, and its taps
        // arrive at selectCtUseItem.
        mBinding.keyboardNumber.rvCharacter.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        mBinding.keyboardNumber.rvCharacter.setAdapter(ctUseAdapter);

        mBinding.tvSubmit.setText(config.submitText);

        // Keys that need text or a later state start disabled; the watcher and the state methods
        // enable them as input arrives.
        mBinding.keyboardNumber.ivClear.setEnabled(false);
        mBinding.keyboardNumber.tvDot.setEnabled(false);
        mBinding.keyboardNumber.tvMultiply.setEnabled(false);
        mBinding.keyboardNumber.tvRefund.setEnabled(false);
        mBinding.keyboardNumber.tvBlack.setEnabled(false);

        mBinding.keyboardEnglish.ivClear.setEnabled(false);
        mBinding.keyboardEnglish.tvRefund.setEnabled(false);
        mBinding.keyboardEnglish.tvBlack.setEnabled(false);

    }

    /**
     * 软键盘切换
     */
    private void switchKeyBoard(View v) {

        // Hides all three keyboards, then shows v, so exactly one stays visible when v is one of
        // the three roots.
        mBinding.keyboardNumber.getRoot().setVisibility(View.GONE);
        mBinding.keyboardSign.getRoot().setVisibility(View.GONE);
        mBinding.keyboardEnglish.getRoot().setVisibility(View.GONE);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Parameters follow the key grid row by row (1 2 3 clear, 4 5 6 dot, 7 8 9 multiply, back
     * refund 0 confirm) and end with the collapse arrow, 17 flags in all.
     */
    private void setNumberEnabled(boolean one, boolean two, boolean three, boolean ivClear,
                                  boolean four, boolean five, boolean six,
                                  boolean dot, boolean seven, boolean eight,
                                  boolean nine, boolean multiply,
                                  boolean tvBlack, boolean refund, boolean zero, boolean confirm, boolean updown) {

        mBinding.keyboardNumber.tvOne.setEnabled(one);
        mBinding.keyboardNumber.tvTwo.setEnabled(two);
        mBinding.keyboardNumber.tvThree.setEnabled(three);
        mBinding.keyboardNumber.ivClear.setEnabled(ivClear);
        mBinding.keyboardNumber.tvFour.setEnabled(four);
        mBinding.keyboardNumber.tvFive.setEnabled(five);
        mBinding.keyboardNumber.tvSix.setEnabled(six);
        mBinding.keyboardNumber.tvDot.setEnabled(dot);
        mBinding.keyboardNumber.tvSeven.setEnabled(seven);
        mBinding.keyboardNumber.tvEight.setEnabled(eight);
        mBinding.keyboardNumber.tvNine.setEnabled(nine);
        mBinding.keyboardNumber.tvMultiply.setEnabled(multiply);
        mBinding.keyboardNumber.tvBlack.setEnabled(tvBlack);
        mBinding.keyboardNumber.tvRefund.setEnabled(refund);
        mBinding.keyboardNumber.tvZero.setEnabled(zero);
        mBinding.keyboardNumber.tvSettleSure.setEnabled(confirm);

        mBinding.ivUpDown.setEnabled(updown);
    }

    /**
     * Takes 41 flags: digits 1 to 9 and 0, letters A to Z, then clear, back, refund and confirm,
     * and the collapse arrow last.
     */
    private void setEnglishEnable(boolean oneE, boolean twoE, boolean threeE, boolean fourE, boolean fiveE,
                                  boolean sixE, boolean sevenE, boolean eightE, boolean nineE, boolean zeroE,
                                  boolean aE, boolean bE, boolean cE, boolean dE, boolean eE, boolean fE, boolean gE,
                                  boolean hE, boolean iE, boolean jE, boolean kE, boolean lE, boolean mE, boolean nE,
                                  boolean oE, boolean pE, boolean qE, boolean rE, boolean sE, boolean tE, boolean uE,
                                  boolean vE, boolean wE, boolean xE, boolean yE, boolean zE,
                                  boolean ivClearE, boolean blackE, boolean tvRefundE, boolean tvSettleSureE, boolean upDownE) {

        mBinding.keyboardEnglish.tvOne.setEnabled(oneE);
        mBinding.keyboardEnglish.tvTwo.setEnabled(twoE);
        mBinding.keyboardEnglish.tvThree.setEnabled(threeE);
        mBinding.keyboardEnglish.tvFour.setEnabled(fourE);
        mBinding.keyboardEnglish.tvFive.setEnabled(fiveE);
        mBinding.keyboardEnglish.tvSix.setEnabled(sixE);
        mBinding.keyboardEnglish.tvSeven.setEnabled(sevenE);
        mBinding.keyboardEnglish.tvEight.setEnabled(eightE);
        mBinding.keyboardEnglish.tvNine.setEnabled(nineE);
        mBinding.keyboardEnglish.tvZero.setEnabled(zeroE);
        mBinding.keyboardEnglish.tvA.setEnabled(aE);
        mBinding.keyboardEnglish.tvB.setEnabled(bE);
        mBinding.keyboardEnglish.tvC.setEnabled(cE);
        mBinding.keyboardEnglish.tvD.setEnabled(dE);
        mBinding.keyboardEnglish.tvE.setEnabled(eE);
        mBinding.keyboardEnglish.tvF.setEnabled(fE);
        mBinding.keyboardEnglish.tvG.setEnabled(gE);
        mBinding.keyboardEnglish.tvH.setEnabled(hE);
        mBinding.keyboardEnglish.tvI.setEnabled(iE);
        mBinding.keyboardEnglish.tvJ.setEnabled(jE);
        mBinding.keyboardEnglish.tvK.setEnabled(kE);
        mBinding.keyboardEnglish.tvL.setEnabled(lE);
        mBinding.keyboardEnglish.tvM.setEnabled(mE);
        mBinding.keyboardEnglish.tvN.setEnabled(nE);
        mBinding.keyboardEnglish.tvO.setEnabled(oE);
        mBinding.keyboardEnglish.tvP.setEnabled(pE);
        mBinding.keyboardEnglish.tvQ.setEnabled(qE);
        mBinding.keyboardEnglish.tvR.setEnabled(rE);
        mBinding.keyboardEnglish.tvS.setEnabled(sE);
        mBinding.keyboardEnglish.tvT.setEnabled(tE);
        mBinding.keyboardEnglish.tvU.setEnabled(uE);
        mBinding.keyboardEnglish.tvV.setEnabled(vE);
        mBinding.keyboardEnglish.tvW.setEnabled(wE);
        mBinding.keyboardEnglish.tvX.setEnabled(xE);
        mBinding.keyboardEnglish.tvY.setEnabled(yE);
        mBinding.keyboardEnglish.tvZ.setEnabled(zE);

        mBinding.keyboardEnglish.ivClear.setEnabled(ivClearE);
        mBinding.keyboardEnglish.tvBlack.setEnabled(blackE);
        mBinding.keyboardEnglish.tvRefund.setEnabled(tvRefundE);
        mBinding.keyboardEnglish.tvSettleSure.setEnabled(tvSettleSureE);

        mBinding.ivUpDown.setEnabled(upDownE);
    }

    /**
     * 编辑键盘输出文本
     */
    private void setEditKeyClick() {

        // Symbol keys go through setKeyText, so in edit mode they fill a shortcut slot rather than
        // the search box.
        mBinding.keyboardSign.tvWell.setOnClickListener(v -> setKeyText("#"));
        mBinding.keyboardSign.tvBar.setOnClickListener(v -> setKeyText("-"));
        mBinding.keyboardSign.tvSlash.setOnClickListener(v -> setKeyText("/"));
        mBinding.keyboardSign.tvDot.setOnClickListener(v -> setKeyText("."));
        mBinding.keyboardSign.tvAsterisk.setOnClickListener(v -> setKeyText("*"));

        mBinding.keyboardSign.tvBracketsLift.setOnClickListener(v -> setKeyText("("));
        mBinding.keyboardSign.tvBracketsRight.setOnClickListener(v -> setKeyText(")"));

        // Clears every shortcut and the pending buffer; underway is reset so the next key press
        // searches for the first empty slot again.
        mBinding.tvConvenientClear.setOnClickListener(v -> {
            builder.delete(0, builder.length());
            ctAdapter.clear();

            ctPosition = -1;

            underway = true;
        });

        // Cancels the current edit: hides the confirm button, drops the buffer and lets ctAdapter
        // undo its changes.
        mBinding.keyboardSign.tvEditCancel.setOnClickListener(v -> {
            mBinding.tvConvenientSure.setVisibility(View.GONE);

            builder.delete(0, builder.length());

            ctAdapter.cancel();

            ctPosition = -1;

            underway = true;
        });

        // Keeps what setKeyText has already written into the slot and starts a fresh buffer, so
        // the next key press goes into the next empty slot.
        mBinding.tvConvenientSure.setOnClickListener(v -> {

            mBinding.tvConvenientSure.setVisibility(View.GONE);
            builder.delete(0, builder.length());

            ctPosition = -1;

            underway = true;
        });

        mBinding.keyboardSign.tvEditKeyboard.setOnClickListener(v -> {
            // The tag of this button is the edit-mode flag: "setting" means normal input and
            // "save" means shortcut editing, and setKeyText, selectCtUseItem, the keyboard switch
            // and the English confirm key all read it.
            if (mBinding.keyboardSign.tvEditKeyboard.getTag().equals("setting")) {
                mBinding.etContent.setHint("编辑快捷按钮");
                mBinding.keyboardSign.tvEditKeyboard.setTag("save");
                mBinding.keyboardSign.tvEditKeyboard.setText("保存常用键盘");
                mBinding.keyboardSign.tvEditCancel.setVisibility(View.VISIBLE);
                mBinding.llConvenient.setVisibility(View.VISIBLE);

                // While editing, the collapse arrow, the number confirm key and the bottom submit
                // button are disabled, and the English confirm key turns into a save button.
                mBinding.ivUpDown.setEnabled(false);

                mBinding.keyboardNumber.tvSettleSure.setEnabled(false);
                mBinding.keyboardEnglish.tvSettleSure.setText("保存常用键盘");
                mBinding.tvSubmit.setEnabled(false);
            } else {
                // Leaving edit mode restores text input limited to 30 characters and the normal
                // labels.
                mBinding.etContent.setHint("请输入货号");
                mBinding.etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                mBinding.keyboardSign.tvEditKeyboard.setTag("setting");
                mBinding.keyboardSign.tvEditKeyboard.setText("编辑常用键盘");
                mBinding.keyboardSign.tvEditCancel.setVisibility(View.GONE);
                mBinding.llConvenient.setVisibility(View.GONE);

                mBinding.ivUpDown.setEnabled(true);

                mBinding.keyboardNumber.tvSettleSure.setEnabled(true);
                mBinding.keyboardEnglish.tvSettleSure.setText("结算");
                mBinding.tvSubmit.setEnabled(true);

                // The edited list is given to the shortcut column before ctAdapter saves it, so
                // the column shows the new keys right away.
                ctUseAdapter.setList(ctAdapter.getData());
                ctAdapter.save();
            }
        });

    }

    private void setCLickListener() {
        // Cycles number to English to symbol keyboard. In edit mode the symbol keyboard returns to
        // English and skips the number keyboard. In Chinese mode the tag is "chineseboard", which
        // matches no case, so a tap does nothing.
        mBinding.ivCutover.setOnClickListener(v -> {
            String tag = String.valueOf(mBinding.ivCutover.getTag());
            String setting = String.valueOf(mBinding.keyboardSign.tvEditKeyboard.getTag());
            switch (tag) {
                case "numboard":
                    switchKeyBoard(mBinding.keyboardEnglish.getRoot());
                    mBinding.ivCutover.setTag("englishboard");
                    break;
                case "englishboard":
                    switchKeyBoard(mBinding.keyboardSign.getRoot());
                    mBinding.ivCutover.setTag("signboard");
                    break;
                case "signboard":
                    if (setting.equals("save")) {
                        switchKeyBoard(mBinding.keyboardEnglish.getRoot());
                        mBinding.ivCutover.setTag("englishboard");
                    } else {
                        switchKeyBoard(mBinding.keyboardNumber.getRoot());
                        mBinding.ivCutover.setTag("numboard");
                    }
                    break;
            }
        });

        //减少数量按钮
        mBinding.tvReduce.setOnClickListener(v -> {
            if (config.onOrderGoodsListener != null) {
                config.onOrderGoodsListener.onReduceNumber();
            }
        });

        //添加数量按钮
        mBinding.tvAdd.setOnClickListener(v -> {
            if (config.onOrderGoodsListener != null) {
                config.onOrderGoodsListener.onAddNumber();
            }
        });

        // The collapse arrow hides both the custom and the system keyboard; each hide method is a
        // no-op when its keyboard is not in use.
        mBinding.ivUpDown.setOnClickListener(v -> {
            hideCustomKeyboard();
            hideChineseSoftKeyboard();
        });

        // Without Chinese billing, any focus change on the search box brings up the custom
        // keyboard.
        mBinding.etContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (!isChineseBilling) {
                showCustomKeyboard();
            }
        });

        mBinding.etContent.setOnClickListener(v -> {

            // Clearing the flag first makes showChineseSoftKeyboard request the IME even if the
            // flag still says it is showing.
            if (isChineseBilling) {
                isSoftInputVisi = false;
                showChineseSoftKeyboard();
            } else {
                showCustomKeyboard();
            }
        });

        mBinding.etContent.setHint(isChineseBilling ? "请输入货号/短标题" : "请输入货号");
        // Registered after the hint is set; setting a hint does not change the text, so the
        // watcher is not triggered by it.
        mBinding.etContent.addTextChangedListener(watcher);

        mBinding.tvSubmit.setOnClickListener(v -> {
            if (config.onSubmitListener != null) {
                config.onSubmitListener.submit();
            }
        });


        // Digit keys insert at the cursor, or into the shortcut buffer in edit mode.
        mBinding.keyboardNumber.tvOne.setOnClickListener(v -> setKeyText("1"));
        mBinding.keyboardNumber.tvTwo.setOnClickListener(v -> setKeyText("2"));
        mBinding.keyboardNumber.tvThree.setOnClickListener(v -> setKeyText("3"));
        mBinding.keyboardNumber.tvFour.setOnClickListener(v -> setKeyText("4"));
        mBinding.keyboardNumber.tvFive.setOnClickListener(v -> setKeyText("5"));
        mBinding.keyboardNumber.tvSix.setOnClickListener(v -> setKeyText("6"));
        mBinding.keyboardNumber.tvSeven.setOnClickListener(v -> setKeyText("7"));
        mBinding.keyboardNumber.tvEight.setOnClickListener(v -> setKeyText("8"));
        mBinding.keyboardNumber.tvNine.setOnClickListener(v -> setKeyText("9"));
        mBinding.keyboardNumber.tvZero.setOnClickListener(v -> setKeyText("0"));
        mBinding.keyboardNumber.tvDot.setOnClickListener(v -> setKeyText("."));
        // Back returns to item-number search from any state.
        mBinding.keyboardNumber.tvBlack.setOnClickListener(v -> backInputHuoHao());

        mBinding.keyboardNumber.tvSettleSure.setText(config.submitText);
        // The decision in makeSure is made from the English keyboard's confirm label: "确定"
        // confirms a quantity and any other label submits.
        mBinding.keyboardNumber.tvSettleSure.setOnClickListener(v -> {
            String confirm = mBinding.keyboardEnglish.tvSettleSure.getText().toString();
            makeSure(confirm);
        });
        // All three keyboards share one delete routine that removes the character before the
        // cursor.
        mBinding.keyboardNumber.ivClear.setOnClickListener(v -> delete());

        mBinding.keyboardEnglish.ivClear.setOnClickListener(v -> delete());
        mBinding.keyboardSign.ivClear.setOnClickListener(v -> delete());

        //数字按钮事件
        mBinding.keyboardEnglish.tvOne.setOnClickListener(v -> setKeyText("1"));
        mBinding.keyboardEnglish.tvTwo.setOnClickListener(v -> setKeyText("2"));
        mBinding.keyboardEnglish.tvThree.setOnClickListener(v -> setKeyText("3"));
        mBinding.keyboardEnglish.tvFour.setOnClickListener(v -> setKeyText("4"));
        mBinding.keyboardEnglish.tvFive.setOnClickListener(v -> setKeyText("5"));
        mBinding.keyboardEnglish.tvSix.setOnClickListener(v -> setKeyText("6"));
        mBinding.keyboardEnglish.tvSeven.setOnClickListener(v -> setKeyText("7"));
        mBinding.keyboardEnglish.tvEight.setOnClickListener(v -> setKeyText("8"));
        mBinding.keyboardEnglish.tvNine.setOnClickListener(v -> setKeyText("9"));
        mBinding.keyboardEnglish.tvZero.setOnClickListener(v -> setKeyText("0"));

        //字母按钮事件
        mBinding.keyboardEnglish.tvA.setOnClickListener(v -> setKeyText("A"));
        mBinding.keyboardEnglish.tvB.setOnClickListener(v -> setKeyText("B"));
        mBinding.keyboardEnglish.tvC.setOnClickListener(v -> setKeyText("C"));
        mBinding.keyboardEnglish.tvD.setOnClickListener(v -> setKeyText("D"));
        mBinding.keyboardEnglish.tvE.setOnClickListener(v -> setKeyText("E"));
        mBinding.keyboardEnglish.tvF.setOnClickListener(v -> setKeyText("F"));
        mBinding.keyboardEnglish.tvG.setOnClickListener(v -> setKeyText("G"));
        mBinding.keyboardEnglish.tvH.setOnClickListener(v -> setKeyText("H"));
        mBinding.keyboardEnglish.tvI.setOnClickListener(v -> setKeyText("I"));
        mBinding.keyboardEnglish.tvJ.setOnClickListener(v -> setKeyText("J"));
        mBinding.keyboardEnglish.tvK.setOnClickListener(v -> setKeyText("K"));
        mBinding.keyboardEnglish.tvL.setOnClickListener(v -> setKeyText("L"));
        mBinding.keyboardEnglish.tvM.setOnClickListener(v -> setKeyText("M"));
        mBinding.keyboardEnglish.tvN.setOnClickListener(v -> setKeyText("N"));
        mBinding.keyboardEnglish.tvO.setOnClickListener(v -> setKeyText("O"));
        mBinding.keyboardEnglish.tvP.setOnClickListener(v -> setKeyText("P"));
        mBinding.keyboardEnglish.tvQ.setOnClickListener(v -> setKeyText("Q"));
        mBinding.keyboardEnglish.tvR.setOnClickListener(v -> setKeyText("R"));
        mBinding.keyboardEnglish.tvS.setOnClickListener(v -> setKeyText("S"));
        mBinding.keyboardEnglish.tvT.setOnClickListener(v -> setKeyText("T"));
        mBinding.keyboardEnglish.tvU.setOnClickListener(v -> setKeyText("U"));
        mBinding.keyboardEnglish.tvV.setOnClickListener(v -> setKeyText("V"));
        mBinding.keyboardEnglish.tvW.setOnClickListener(v -> setKeyText("W"));
        mBinding.keyboardEnglish.tvX.setOnClickListener(v -> setKeyText("X"));
        mBinding.keyboardEnglish.tvY.setOnClickListener(v -> setKeyText("Y"));
        mBinding.keyboardEnglish.tvZ.setOnClickListener(v -> setKeyText("Z"));

        mBinding.keyboardEnglish.tvBlack.setOnClickListener(v -> backInputHuoHao());

        mBinding.keyboardEnglish.tvSettleSure.setText(config.submitText);
        // In edit mode this key saves the shortcuts like the symbol keyboard's save button, also
        // hides tvBg and restores the configured label; otherwise it confirms through makeSure.
        mBinding.keyboardEnglish.tvSettleSure.setOnClickListener(v -> {
            if (mBinding.keyboardSign.tvEditKeyboard.getTag().equals("save")) {
                mBinding.etContent.setHint("请输入货号");
                mBinding.etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                mBinding.keyboardSign.tvEditKeyboard.setTag("setting");
                mBinding.keyboardSign.tvEditKeyboard.setText("编辑常用键盘");
                mBinding.keyboardSign.tvEditCancel.setVisibility(View.GONE);
                mBinding.llConvenient.setVisibility(View.GONE);
                mBinding.tvBg.setVisibility(View.GONE);

                mBinding.ivUpDown.setEnabled(true);

                mBinding.keyboardNumber.tvSettleSure.setEnabled(true);
                mBinding.keyboardEnglish.tvSettleSure.setText(config.submitText);
                mBinding.tvSubmit.setEnabled(true);

                ctUseAdapter.setList(ctAdapter.getData());
                ctAdapter.save();

            } else {
                String confirm = mBinding.keyboardEnglish.tvSettleSure.getText().toString();
                makeSure(confirm);
            }
        });

        // Shortcut-editing listeners are wired last, after the regular keys.
        setEditKeyClick();
    }

    /**
     * 显示自定义键盘
     */
    protected void showCustomKeyboard() {
        // The custom keyboard and the bottom submit button are never both shown by these two
        // methods; the arrow appears only with the keyboard.
        mBinding.llKeyboard.setVisibility(View.VISIBLE);
        mBinding.tvSubmit.setVisibility(View.GONE);
        mBinding.ivUpDown.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏自定义键盘
     */
    protected void hideCustomKeyboard() {
        mBinding.llKeyboard.setVisibility(View.GONE);
        mBinding.tvSubmit.setVisibility(View.VISIBLE);
        mBinding.ivUpDown.setVisibility(View.GONE);
    }

    /**
     * 切换到数字再键盘
     */
    protected void signToNumber() {
        // Only acts when the symbol keyboard is showing, switching to digits so colour and size
        // quantities can be typed.
        if (TextUtils.equals(String.valueOf(mBinding.ivCutover.getTag()), "signboard")) {
            switchKeyBoard(mBinding.keyboardNumber.getRoot());
            mBinding.ivCutover.setTag("numboard");
        }
    }

    /**
     * 返回货号输入 type 0 搜索商品状态，1 选择商品状态，2 更新颜色数据，3 更新尺码数据，4 更新单个数量，5 更新批量数量
     */
    public void backInputHuoHao() {

        // Only the single and batch quantity states hide the plus and minus buttons and notify the
        // listener; other states just reset.
        if (keyboardStatus == UPDATE_BATCH_NUMBER || keyboardStatus == UPDATE_NUMBER) {
            mBinding.tvReduce.setVisibility(View.GONE);
            mBinding.tvAdd.setVisibility(View.GONE);
            if (config.onOrderGoodsListener != null) {
                config.onOrderGoodsListener.backInputHuoHao();
            }
        }

        sizePosition = -1;
        // The status is set before clearing the text, so the watcher runs its search branch and
        // clears the goods list and details.
        keyboardStatus = SEARCH_GOODS;
        mBinding.etContent.setText("");
        mBinding.etContent.setHint(isChineseBilling ? "请输入货号/短标题" : "请输入货号");
        mBinding.etContent.setInputType(InputType.TYPE_CLASS_TEXT);
        mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        mBinding.ivPhoto.setVisibility(View.GONE);

        mBinding.keyboardNumber.tvSettleSure.setText(config.submitText);
        mBinding.keyboardEnglish.tvSettleSure.setText(config.submitText);
        // Applied after the watcher has run, so it overrides what the watcher enabled. For
        // example, clear ends disabled even though the watcher turned it on for the empty text.
        setNumberEnabled(true, true, true, false,
                true, true, true,
                false, true, true,
                true, false,
                false, false, true, true, true);

        // The English keyboard gets every digit and letter; clear, back and refund are off, and
        // confirm and the arrow are on.
        setEnglishEnable(true, true, true, true, true,
                true, true, true, true, true,
                true, true, true, true, true, true, true,
                true, true, true, true, true, true, true,
                true, true, true, true, true, true, true,
                true, true, true, true, true,
                false, false, false, true, true);

    }

    /**
     * 软键盘输入事件
     */
    private void setKeyText(CharSequence text) {

        // In shortcut-editing mode keys build a string of at most 4 characters in builder and
        // write it into one slot of the editor row; otherwise they edit the search box.
        if (String.valueOf(mBinding.keyboardSign.tvEditKeyboard.getTag()).equals("save")) {

            // Only the first key of an editing run looks for a slot: it takes the first empty
            // entry, and only while the buffer is empty. With no empty entry, setIndex keeps its
            // previous value, which starts at 0.
            if (underway) {
                for (String cts : ctAdapter.getData()) {
                    if (cts.equals("") && StringUtils.isEmpty(builder)) {
                        setIndex = ctAdapter.getData().indexOf(cts);
                        break;
                    }
                }
                underway = false;
            }

            if (ctPosition >= 0) {
                setIndex = ctPosition;
            }

            // Each key rewrites the whole buffer into the slot. Typing A, B, C and D gives "A",
            // "AB", "ABC" and "ABCD", and a fifth key only shows the limit toast.
            if (builder.length() < 4) {
                builder.append(text);

                mBinding.tvConvenientSure.setVisibility(View.VISIBLE);

                mBinding.rvConvenient.scrollToPosition(setIndex);
                ctAdapter.getData().set(setIndex, builder.toString());
                ctAdapter.notifyItemChanged(setIndex);

                ctPosition = -1;

            } else {
                Toaster.showLong("最多设置4个字符");
            }
        } else {

            // Focus is requested first so the selection refers to the search box before the text
            // is inserted at its start position.
            if (!mBinding.etContent.hasFocus()) {
                mBinding.etContent.requestFocus();
            }


            int cursor = mBinding.etContent.getSelectionStart();
            mBinding.etContent.getText().insert(cursor, text);
        }


    }

    /**
     * 软键盘删除事件
     */
    private void delete() {
        //查询光标位置
        int cursor = mBinding.etContent.getSelectionStart();
        // Only the selection start is used. For "AB1C" with the cursor at 3, the delete call
        // removes index 2 to 3, the "1", leaving "ABC".
        if (cursor == 0) {
            //如果光标位置是0 Delete删除时无效
            return;
        }
        //删除光标前一位的字符
        mBinding.etContent.getText().delete(cursor - 1, cursor);
    }

    /**
     * Shows the smaller image as a rounded thumbnail and opens the full image in a dialog when it
     * is tapped.
     */
    private void selectGoods(String pic_url, String pic_url_less) {
        GlideEngine.createGlideEngine().loadCornerImage(context, pic_url_less, mBinding.ivPhoto);
        mBinding.ivPhoto.setOnClickListener(v -> DialogUtils.createPicShowDialog(v.getContext(), pic_url).show());
    }

    /**
     * 确定按钮点击事件
     *
     * @param inputValue 点击确定返回的信息
     */
    private void makeSure(String inputValue) {

        // The confirm label selects the mode: "确定" is set by the quantity, colour and size states,
        // while any other label, such as the configured submit text or "发起调拨", submits.
        if ("确定".equals(inputValue)) {
            String inputText = mBinding.etContent.getText().toString();
            // 分别多尺码、输入一个尺码、更新数量、批量数量
            if (keyboardStatus == UPDATE_NUMBER) {
                if (!TextUtils.isEmpty(inputText) && config.onOrderGoodsListener != null) {
                    // The five-character limit set for this state keeps any parsed value within
                    // int range; empty input skips the callback but still hides the plus and minus
                    // buttons.
                    config.onOrderGoodsListener.updateNumber(Integer.parseInt(inputText));
                }
                mBinding.tvReduce.setVisibility(View.GONE);
                mBinding.tvAdd.setVisibility(View.GONE);
            } else if (keyboardStatus == UPDATE_BATCH_NUMBER) {
                if (!TextUtils.isEmpty(inputText) && config.onOrderGoodsListener != null) {
                    config.onOrderGoodsListener.updateBatchNumber(Integer.parseInt(inputText));
                }
                mBinding.tvReduce.setVisibility(View.GONE);
                mBinding.tvAdd.setVisibility(View.GONE);
            } else {
                // Colour, size and any other state report the selected colour, size, full size
                // list, goods and raw text to onBalance, then clear the selections and hide the
                // detail rows.
                if (config.onOrderGoodsListener != null) {
                    config.onOrderGoodsListener.onBalance(colorAdapter.getSelectColorBean(), sizeAdapter.getSelectSizeBean(), sizeAdapter.getData(), goodsBean, inputText);
                    sizePosition = -1;
                }
                colorAdapter.resetColor();
                sizeAdapter.resetSize();
                mBinding.llDetails.setVisibility(View.GONE);
                mBinding.ivPhoto.setVisibility(View.GONE);
                mBinding.rvColor.setVisibility(View.GONE);
                mBinding.rvGoods.setVisibility(View.GONE);
                mBinding.rvSize.setVisibility(View.GONE);
            }

            // Runs after every quantity confirm, whichever branch above handled it.
            if (config.onOrderGoodsListener != null) {
                config.onOrderGoodsListener.calculatedQuantity();
            }

            // Resets keyboardStatus to SEARCH_GOODS and clears the text and key states.
            backInputHuoHao();

            if (isChineseBilling) {
                if (keyboardStatus == UPDATE_BATCH_NUMBER
                        || keyboardStatus == UPDATE_NUMBER
                        || keyboardStatus == UPDATE_SIZE
                        || keyboardStatus == UPDATE_COLOR) {
                    hideChineseSoftKeyboard();
                } else {
                    showChineseSoftKeyboard();
                }
            }

        } else {
            // A non-"确定" label hands control to the caller's submit action.
            if (config.onSubmitListener != null) {
                config.onSubmitListener.submit();
            }
        }
    }

    /**
     * 模糊查询商品
     *
     * @param constraint 商品货号或者短标题
     */
    private List<GoodsListBean.GoodsBean> searchItemNo(Integer shopId, int warehouseId, String constraint) {
        // Delegates to the goods DAO with the shop, warehouse and typed text, which may be an item
        // number or a short title.
        return GoodsDaoImpl.instance().getGoodsLikeByItemNo(shopId, warehouseId, constraint);
    }

    /**
     * 查询商品颜色
     */
    private List<SkuEntity> searchColor(GoodsListBean.GoodsBean goodsBean) {
        // Looks up the colours by the goods id.
        return SkuDaoImpl.instance().getColorsByItemNo(goodsBean.getId());
    }

    private List<SkuEntity> searchSize(SkuEntity entity, int position) {
        // Looks up the sizes and their quantities by the entity's goods id and its own id.
        return SkuDaoImpl.instance().getSizesAndQtyByCid(entity.getGid(), entity.get_id());
    }

    /**
     * Entry point for the host. true switches to editing one item's quantity with digits only and
     * plus/minus shown; false returns to search with the confirm keys labelled "发起调拨".
     */
    public void onClickNumber(boolean isItem) {
        showCustomKeyboard();

        // 判断是编辑一个单品的数量,ture,则调取一个键盘
        if (isItem) {
            keyboardStatus = UPDATE_NUMBER;
            mBinding.keyboardEnglish.tvSettleSure.setText("确定");
            mBinding.keyboardNumber.tvSettleSure.setText("确定");
            mBinding.keyboardNumber.tvBlack.setEnabled(true);
            mBinding.keyboardEnglish.tvBlack.setEnabled(true);

            mBinding.etContent.setText("");
            mBinding.etContent.setHint("请输入数量");
            mBinding.etContent.setInputType(InputType.TYPE_CLASS_PHONE);
            // Replaces the earlier 30-character filter, so the box accepts at most 5 characters
            // that also pass DigitInputFilter.
            mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5), new DigitInputFilter()});

            mBinding.tvReduce.setVisibility(View.VISIBLE);
            mBinding.tvAdd.setVisibility(View.VISIBLE);

            // Only the ten digit keys and back are enabled on the English keyboard.
            setEnglishEnable(true, true, true, true, true,
                    true, true, true, true, true,
                    false, false, false, false, false, false, false,
                    false, false, false, false, false, false, false,
                    false, false, false, false, false, false, false,
                    false, false, false, false, false,
                    false, true, false, false, false);

        } else {
            keyboardStatus = SEARCH_GOODS;
            mBinding.keyboardEnglish.tvSettleSure.setText("发起调拨");
            mBinding.keyboardNumber.tvSettleSure.setText("发起调拨");
            mBinding.keyboardNumber.tvBlack.setEnabled(false);
            mBinding.keyboardEnglish.tvBlack.setEnabled(false);

            mBinding.etContent.setText("");
            mBinding.etContent.setHint(isChineseBilling ? "请输入货号/短标题" : "请输入货号");
            mBinding.etContent.setInputType(InputType.TYPE_CLASS_TEXT);
            mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

            mBinding.tvReduce.setVisibility(View.GONE);
            mBinding.tvAdd.setVisibility(View.GONE);

            setEnglishEnable(true, true, true, true, true,
                    true, true, true, true, true,
                    true, true, true, true, true, true, true,
                    true, true, true, true, true, true, true,
                    true, true, true, true, true, true, true,
                    true, true, true, true, true,
                    false, false, false, true, true);

        }
        // Both branches end with delete enabled on all three keyboards.
        mBinding.keyboardNumber.ivClear.setEnabled(true);
        mBinding.keyboardEnglish.ivClear.setEnabled(true);
        mBinding.keyboardSign.ivClear.setEnabled(true);
    }

    /**
     * Lets the host know whether a batch quantity is being entered.
     */
    public boolean isUpdateBatchNumber() {
        return keyboardStatus == UPDATE_BATCH_NUMBER;
    }

    public void setContentText(String etContent) {
        // Runs the watcher, so in search state it also triggers a goods search.
        mBinding.etContent.setText(etContent);
    }

    @Override
    public void selectGoods(GoodsListBean.GoodsBean item, int position) {
        int type = SELECT_GOODS;
        // The status changes before the null check, so it stays SELECT_GOODS even when the
        // position yields no goods.
        this.keyboardStatus = type;

        // The goods is read from the adapter by position; the passed item is used later only for
        // its id.
        goodsBean = goodsAdapter.getItem(position);
        if (goodsBean == null) {
            return;
        }

        selectGoods(goodsBean.getPic_url(), goodsBean.getPic_url_less());

        mBinding.rvGoods.setVisibility(View.GONE);
        mBinding.ivPhoto.setVisibility(View.VISIBLE);

        mBinding.itemNoLayout.setVisibility(View.VISIBLE);
        mBinding.llDetails.setVisibility(View.VISIBLE);
        mBinding.llKeyboard.setVisibility(View.VISIBLE);
        mBinding.tvItemNo.setText(String.format("货号：%s", this.goodsBean.getItem_no()));
        mBinding.tvTitle.setText(AppHelper.unifyShortTitle(goodsBean.getShort_title()));
        mBinding.tvStock.setText(String.format("库存：%s", AppHelper.formatQty(Double.valueOf(goodsBean.getAvail_stock()))));
        // The stock line appears only when AppHelper reports that stock limits are checked.
        mBinding.tvStock.setVisibility(AppHelper.checkStockLimit() ? View.VISIBLE : View.GONE);

        // Clearing the text in SELECT_GOODS state leaves the watcher's key enabling untouched,
        // since that state is excluded there.
        mBinding.etContent.setText("");
        mBinding.etContent.setHint("请选择颜色");


        // Every number key except back is disabled, and the English keyboard is set the same way
        // until a colour is chosen.
        setNumberEnabled(false, false, false, false,
                false, false, false,
                false, false, false,
                false, false,
                true, false, false, false, false);
        setEnglishEnable(false, false, false, false, false,
                false, false, false, false, false,
                false, false, false, false, false, false, false,
                false, false, false, false, false, false, false,
                false, false, false, false, false, false, false,
                false, false, false, false, false,
                false, true, false, false, false);

        try {
            List<SkuEntity> colorList = searchColor(goodsBean);
            // Fills in each colour's summed stock before the list reaches the adapter.
            setColorTotalQty(colorList, item.getId());
            if (colorList.size() > 0) {
                // The first colour is marked checked and auto-selected in the data only; nothing
                // here calls onItemSelectColor.
                colorList.get(0).setCheck(true);
                colorList.get(0).setAutoSelect(true);
            }

            colorAdapter.getData().clear();
            colorAdapter.setNewInstance(colorList);

            mBinding.rvGoods.setVisibility(View.GONE);
            mBinding.rvColor.setVisibility(View.VISIBLE);
            mBinding.rvSize.setVisibility(View.VISIBLE);

            mBinding.rvColor.scrollToPosition(0);
            mBinding.rvSize.scrollToPosition(0);

            //判断是否切换键盘
            signToNumber();
        } catch (Exception ex) {
            // Any query failure is printed and swallowed, and views already changed above keep
            // their new state.
            ex.printStackTrace();
        }
    }

    /**
     * Sums total_qty over the relate rows whose colour id matches. Relate rows of 3 and 5 for
     * colour 7 give that colour 8, and a colour without rows gets 0.
     */
    protected void setColorTotalQty(List<SkuEntity> colorList, long gid) {
        List<SkuRelateEntity> relateList = SkuDaoImpl.instance().getSkuRelateById(gid);
        for (SkuEntity color : colorList) {
            int sumStock = 0;
            for (SkuRelateEntity relate : relateList) {
                if (color.get_id() == relate.getColor_id()) {
                    sumStock += relate.getTotal_qty();
                }
            }
            color.setSumStock(sumStock);
        }
    }

    @Override
    public void onItemSelectColor(SkuEntity item, int position) {
        SkuEntity colorBean = colorAdapter.getItem(position);
        if (colorBean == null) {
            return;
        }

        String percentage = mBinding.etContent.getText().toString();
        if (sizeAdapter.getItemCount() > 0 && !TextUtils.isEmpty(percentage) && config.onOrderGoodsListener != null) {
            config.onOrderGoodsListener.onBalance(colorAdapter.getSelectColorBean(), sizeAdapter.getSelectSizeBean(), sizeAdapter.getData(), goodsBean, percentage);
            sizeAdapter.resetSize();
            sizePosition = -1;
        }

        keyboardStatus = UPDATE_COLOR;
        // The adapter is told the new selection only after the old one has been reported above.
        colorAdapter.setSelectColorItem(position);

        mBinding.etContent.setText("");
        mBinding.etContent.setHint("批量输入尺码数量");
        mBinding.etContent.setInputType(InputType.TYPE_CLASS_PHONE);
        mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5), new DigitInputFilter()});
        mBinding.keyboardNumber.tvSettleSure.setText("确定");

        // Digits and back are enabled while clear, confirm and the arrow are off; the watcher
        // enables clear and confirm once text is typed.
        setNumberEnabled(true, true, true, false,
                true, true, true,
                false, true, true,
                true, false,
                true, false, true, false, false);

        mBinding.keyboardEnglish.tvSettleSure.setText("确定");
        setEnglishEnable(true, true, true, true, true,
                true, true, true, true, true,
                false, false, false, false, false, false, false,
                false, false, false, false, false, false, false,
                false, false, false, false, false, false, false,
                false, false, false, false, false,
                false, true, false, false, false);

        try {
            List<SkuEntity> sizeList = searchSize(colorBean, position);
            // A remembered size position is preselected first, otherwise the first size when
            // auto-selection is allowed. A position beyond the new list throws, is caught below,
            // and leaves the size list as it was.
            if (sizeList.size() > 0) {
                if (sizePosition != -1) {
                    sizeList.get(sizePosition).setCheck(true);
                    sizeList.get(sizePosition).setAutoSelect(true);
                } else if (cancelSelectSize) {
                    sizeList.get(0).setCheck(true);
                    sizeList.get(0).setAutoSelect(true);
                }
            }
            sizeAdapter.setNewInstance(sizeList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onItemSelectSize(SkuEntity item, int position) {
        // Branches on the item's check flag as the adapter reports it: a checked size means a
        // quantity for that size, and an unchecked one means a batch quantity for all sizes.
        if (item.isCheck()) {
            String percentage = mBinding.etContent.getText().toString();

            // A quantity typed for the previously selected size is committed before the new size
            // becomes current.
            if (sizeAdapter.getTempSelectSizeBean() != null && !TextUtils.isEmpty(percentage) && config.onOrderGoodsListener != null) {
                config.onOrderGoodsListener.onBalance(colorAdapter.getSelectColorBean(), sizeAdapter.getSelectSizeBean(), sizeAdapter.getData(), goodsBean, percentage);
                sizePosition = -1;
            }

            keyboardStatus = UPDATE_SIZE;
            sizeAdapter.setSelectSizeItem(position);

            mBinding.etContent.setText("");
            mBinding.etContent.setHint("输入尺码数量");
            mBinding.etContent.setInputType(InputType.TYPE_CLASS_PHONE);
            mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5), new DigitInputFilter()});

            // Remembered so the same size position is preselected when another colour is chosen.
            sizePosition = position;
            cancelSelectSize = true;
        } else {
            // With no size checked, sizes are reset and automatic first-size selection is turned
            // off for later colour switches.
            keyboardStatus = UPDATE_SIZE;
            sizeAdapter.resetSize();

            mBinding.etContent.setText("");
            mBinding.etContent.setHint("批量输入尺码数量");
            mBinding.etContent.setInputType(InputType.TYPE_CLASS_PHONE);
            mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5), new DigitInputFilter()});

            sizePosition = -1;
            cancelSelectSize = false;
        }


    }

    @Override
    public boolean getEnabled() {
        // The adapter callbacks are always treated as enabled here.
        return true;
    }

    @Override
    public void editColorAndSize(SkuEntity colorBean, int position) {
        // Quick goods creation from a colour or size is not offered here; the request is only
        // logged.
        LogUtils.d("调拨、货损暂不支持快捷创建商品");
    }

    @Override
    public boolean isMultipleChoice() {
        // Sizes are single-choice in this panel.
        return false;
    }

    /**
     * 常用键盘选中
     */
    private void selectPosition(int currentSelectPosition) {

        // Tapping a slot empties it and drops the buffer; underway is left as it is, so the next
        // key goes to the current setIndex.
        if (currentSelectPosition >= 0) {
            mBinding.tvConvenientSure.setVisibility(View.GONE);
            builder.delete(0, builder.length());
            ctAdapter.getData().set(currentSelectPosition, "");
            ctAdapter.notifyItemChanged(currentSelectPosition);

            ctPosition = -1;
        }
    }


    @Override
    public void selectCtUseItem(String val) {
        // Shortcut keys are ignored while goods, colour, size or single quantity input is active,
        // so they insert only in search or batch quantity states.
        if (keyboardStatus == SELECT_GOODS
                || keyboardStatus == UPDATE_COLOR
                || keyboardStatus == UPDATE_SIZE
                || keyboardStatus == UPDATE_NUMBER) {
            return;
        }

        // In edit mode a tap only shows a toast, so saved shortcuts are not inserted while they
        // are being edited.
        if (String.valueOf(mBinding.keyboardSign.tvEditKeyboard.getTag()).equals("save")) {
            Toaster.showLong("当前在编辑状态，不可点击");
        } else {
            setKeyText(val);
        }
    }

    // ----------------------------软键盘----------------------------------------

    /**
     * 中文版使用系统软键盘，否则隐藏系统软键盘
     */
    private void configChineseSoftKeyboard(Activity activity, EditText etContent) {
        this.activity = activity;

        // Chinese billing uses the system IME and hides the custom keys; the "chineseboard" tag
        // keeps the switch button inactive.
        if (isChineseBilling) {
            mBinding.llKeyboard.setVisibility(View.GONE);
            mBinding.ivCutover.setTag("chineseboard");

            KeyboardUtils.registerSoftInputChangedListener(activity, height -> {

                // In quantity states the custom keys stand in for the IME: shown when its height
                // is 0 and hidden when it opens. Other states only hide them when the IME opens.
                if (keyboardStatus == UPDATE_COLOR || keyboardStatus == UPDATE_SIZE || keyboardStatus == UPDATE_NUMBER || keyboardStatus == UPDATE_BATCH_NUMBER) {
                    mBinding.llKeyboard.setVisibility(height == 0 ? View.VISIBLE : View.GONE);
                } else {
                    if (height > 0) {
                        mBinding.llKeyboard.setVisibility(View.GONE);
                        mBinding.ivCutover.setTag("chineseboard");
                    }
                }

                // 底部操作区域展示逻辑
                if (height > 0) {
                    mBinding.tvSubmit.setVisibility(View.GONE);
                    mBinding.ivUpDown.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvSubmit.setVisibility(View.VISIBLE);
                    mBinding.ivUpDown.setVisibility(View.GONE);
                }

                // 底部占位高度跟随软键盘高度
                ViewGroup.LayoutParams lps = mBinding.vBottomLine.getLayoutParams();
                // The spacer takes the IME height, so an 800 px keyboard gives an 800 px spacer
                // that keeps the panel above it, and 0 collapses it.
                lps.height = height;
                mBinding.vBottomLine.setLayoutParams(lps);

                // Keeps the visibility flag in step with what the system reports, so the show and
                // hide guards match the real IME state.
                isSoftInputVisi = height > 0;
            });

            showChineseSoftKeyboard();
            // The IME's done action goes through makeSure with the number keyboard's confirm
            // label.
            etContent.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    makeSure(mBinding.keyboardNumber.tvSettleSure.getText().toString());
                    return true;
                }
                return false;
            });

        } else {
            // Without Chinese billing the system keyboard is suppressed for the search box so only
            // the custom keys are used.
            AppHelper.hideSystemKeyboard(activity, this.mBinding.etContent);
        }
    }

    /**
     * Guard flag for the two methods below; the IME listener and the click handler also write it.
     */
    private boolean isSoftInputVisi = false;

    /**
     * 显示系统软键盘
     */
    protected void showChineseSoftKeyboard() {
        // Requests the IME only in Chinese mode and only when it is not already flagged visible.
        if (isChineseBilling && !isSoftInputVisi) {
            KeyboardUtils.showSoftInput(mBinding.etContent);
            isSoftInputVisi = true;
        }
    }

    /**
     * 关闭系统软键盘
     */
    protected void hideChineseSoftKeyboard() {
        // Hides the IME only in Chinese mode and only when it is flagged visible.
        if (isChineseBilling && isSoftInputVisi) {
            KeyboardUtils.hideSoftInput(mBinding.etContent);
            isSoftInputVisi = false;
        }
    }

    /****************************回调监听****************************/

    public static class Config {
        /**
         * Used with warehouseId to scope goods searches.
         */
        private int shopId;
        private int warehouseId;

        /**
         * Label for both confirm keys and the bottom button; any value other than "确定" makes those
         * keys submit rather than confirm a quantity.
         */
        private String submitText;

        /**
         * Called when a submit is requested; may be left unset.
         */
        private OnSubmitListener onSubmitListener;
        /**
         * Receives quantities and the plus and minus presses; may be left unset, since every call
         * checks it for null.
         */
        private OnOrderGoodsListener onOrderGoodsListener;

        public Config setShopId(int shopId) {
            this.shopId = shopId;
            return this;
        }

        public Config setWarehouseId(int warehouseId) {
            this.warehouseId = warehouseId;
            return this;
        }

        public Config setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Config setOnSubmitListener(OnSubmitListener onSubmitListener) {
            this.onSubmitListener = onSubmitListener;
            return this;
        }

        public Config setOnOrderGoodsListener(OnOrderGoodsListener onOrderGoodsListener) {
            this.onOrderGoodsListener = onOrderGoodsListener;
            return this;
        }

        /**
         * Each call builds a new panel that keeps a reference to this same Config, so later setter
         * calls reach existing panels too.
         */
        public GoodsKeyboardView createGoodsKeyBoardView(Context context) {
            return new GoodsKeyboardView(context, this);
        }
    }

    /**
     * Triggered by the bottom button and by confirm keys whose label is not "确定".
     */
    public interface OnSubmitListener {
        void submit();
    }

    /**
     * Callbacks through which the panel reports quantity input; the host applies them to its order
     * lines.
     */
    public interface OnOrderGoodsListener {
        // 减少数量回调方法
        void onReduceNumber();

        // 添加数量回调方法
        void onAddNumber();

        // 确定按钮事件回调方法
        void onBalance(SkuEntity colorBean, SkuEntity sizeBean, List<SkuEntity> sizeList, GoodsListBean.GoodsBean goodsBean, String quantity);

        // 返回货号输入
        void backInputHuoHao();

        // 编辑一个商品数量回调确定按钮事件
        void updateNumber(int value);

        // 批量输入商品数量回调确定按钮事件
        void updateBatchNumber(int value);

        // 计算数量回调
        void calculatedQuantity();
    }
}
