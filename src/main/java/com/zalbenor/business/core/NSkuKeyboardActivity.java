package com.zalbenor.business.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.AppHelper;
import com.frame.core.Const;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.entity.SkuRelateEntity;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.user.ApiBean;
import com.frame.core.mvvm.BaseViewModel;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RxHelper;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.ConfigShared;
import com.frame.core.util.inputfilter.CashierInputFilter3;
import com.frame.core.util.inputfilter.DigitInputFilter;
import com.frame.core.util.utils.ImageUtils;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.dao.OpGoodsDao;
import com.zalbenor.business.basic.db.impl.OpGoodsDaoImpl;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.componentUI.letter.CtAdapter;
import com.zalbenor.business.ui.componentUI.letter.CtUseAdapter;
import com.zalbenor.business.ui.createOrderUI.GoodsAdapter;
import com.zalbenor.business.ui.createOrderUI.SkusAdapter;
import com.zalbenor.business.util.DialogUtils;
import com.luck.picture.lib.app.PictureSDK;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.luck.picture.lib.utils.GlideEngine;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Generic over the data binding V and view model VM that are passed up to NBaseScanActivity. The
 * class registers itself as the callback of GoodsAdapter, SkusAdapter and CtUseAdapter, so taps on
 * goods, SKU and shortcut items come back to this activity or to its subclass.
 */
public abstract class NSkuKeyboardActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends NBaseScanActivity<V, VM>
        implements GoodsAdapter.CallBack, SkusAdapter.CallBack, CtUseAdapter.CallBack {

    //region 聚焦项
    protected static final int GOODS = 1;
    /**
     * Focus values passed to switchGoodOrColor. ALL (3) is also compared with isBillMode: in that
     * mode the colour/size toggle and the multiple-choice switch are shown, size totals are
     * computed, and setRvSizeTopMargin takes effect.
     */
    protected static final int COLOR = 2;
    protected static final int ALL = 3;
    protected static final int HIDE = 4;

    //endregion

    //region 公共组件

    private RecyclerView rvGoods;
    /**
     * The only input field. All three keyboard pages, the shortcut keys and the system keyboard
     * write into it, and switchKeyBoardState replaces its hint, input type and filters on every
     * mode change.
     */
    protected EditText etContent;
    /**
     * The add and reduce buttons are visible only in NUM_MODE, with theme styling, and in
     * PRICE_MODE, with blue styling. Their clicks go to executeKeyboardAdd and
     * executeKeyboardReduce along with the pressed view.
     */
    protected TextView tvAdd;
    protected TextView tvReduce;

    //endregion

    private TextView tvBg;
    /**
     * Its tag string records which input is showing: "numboard", "englishboard", "signboard" or
     * "chineseboard". The click listener in initBaseListener cycles the keyboard by reading and
     * rewriting this tag.
     */
    private ImageView ivCutover;

    protected ImageView ivGuideCase;
    protected TextView tvQuickGoods;

    protected FrameLayout llShortage;
    protected AppCompatCheckedTextView ctvSaleShortage;
    protected AppCompatCheckedTextView ctvReturnShortage;
    protected Switch cbInputNos;

    /**
     * Its measured height is one of the three heights summed in editCharacter to lift the tvBg
     * overlay above the keyboard area.
     */
    protected RelativeLayout llEtSearch;
    /**
     * Container of the three keyboard pages. It is shown and hidden as one unit by
     * showCustomKeyboard, hideCustomKeyboard and the soft-input listener.
     */
    private FrameLayout llKeyboard;
    /**
     * Two alternative detail panels. switchGoodOrColor shows llSpuDetails when isBillMode is 2 and
     * llDetails for any other mode.
     */
    private RelativeLayout llDetails;
    private RelativeLayout llSpuDetails;
    /**
     * Strip of editable shortcut slots. It is visible only between editCharacter entering "save"
     * mode and the shortcut keyboard being saved.
     */
    private RelativeLayout llConvenient;

    /**
     * Each detail field exists twice, once per panel. selectGoods fills both copies, so whichever
     * panel switchGoodOrColor shows already holds the selected goods.
     */
    protected TextView tvItemNo;
    protected TextView tvSpuItemNo;
    private TextView tvTitle;
    private TextView tvSpuTitle;
    private TextView tvStock;
    private TextView tvSpuStock;
    private ImageView ivPhoto;
    private ImageView ivSpuPhoto;

    /**
     * Collapse button that hides both the custom keyboard and the system keyboard. It is disabled
     * and greyed while the goods list has focus, and while shortcuts are being edited.
     */
    private ImageView ivUpDown;

    /**
     * Settle button shown in place of the keyboard when the keyboard is collapsed. It is disabled
     * during shortcut editing.
     */
    private TextView tvSubmit;
    /**
     * Spacer whose height the soft-input listener sets to the system keyboard height, pushing
     * content above the keyboard.
     */
    private View vBottomLine;

    private LinearLayout llNoData;
    /**
     * Horizontal goods result list. It starts empty and is refilled through setSearchGoodsData.
     */
    protected GoodsAdapter goodAdapter;

    /**
     * The colour and size lists share one area. The hidden list is made INVISIBLE rather than
     * GONE. Their adapters stay null until the first setSearchGoodsColorData or
     * setSearchGoodsSizeData call creates them.
     */
    private RecyclerView rvColor;
    private RecyclerView rvSize;
    protected SkusAdapter colorAdapter;
    protected SkusAdapter sizeAdapter;

    /**
     * Both controls are visible only when isBillMode was ALL during initBaseView. Either one
     * changing calls onSkusAttributes with the current state of both.
     */
    protected CheckBox cbSwitchColorSize;
    protected Switch swMultipleChoice;

    //region Keyboard
    private TextView keyboardNumberOne;
    /**
     * Digit keys of the numeric page. Each inserts its digit through setContent, and
     * NOCLICKKEYBOARD is the only mode here that disables them.
     */
    private TextView keyboardNumberTwo;
    private TextView keyboardNumberThree;
    private TextView keyboardNumberFour;
    private TextView keyboardNumberFive;
    private TextView keyboardNumberSix;
    private TextView keyboardNumberSeven;
    private TextView keyboardNumberEight;
    private TextView keyboardNumberNine;
    private TextView keyboardNumberZero;

    /**
     * Keys of the letter page, which has its own row of digits. The letters are disabled in every
     * numeric mode (NUM, SIZE_NUM, MULTI_SIZE_NUM, PRICE), while the digit row stays enabled.
     */
    private TextView keyboardEnglishOne;
    private TextView keyboardEnglishTwo;
    private TextView keyboardEnglishThree;
    private TextView keyboardEnglishFour;
    private TextView keyboardEnglishFive;
    private TextView keyboardEnglishSix;
    private TextView keyboardEnglishSeven;
    private TextView keyboardEnglishEight;
    private TextView keyboardEnglishNine;
    private TextView keyboardEnglishZero;
    private TextView keyboardEnglishA;
    private TextView keyboardEnglishB;
    private TextView keyboardEnglishC;
    private TextView keyboardEnglishD;
    private TextView keyboardEnglishE;
    private TextView keyboardEnglishF;
    private TextView keyboardEnglishG;
    private TextView keyboardEnglishH;
    private TextView keyboardEnglishI;
    private TextView keyboardEnglishJ;
    private TextView keyboardEnglishK;
    private TextView keyboardEnglishL;
    private TextView keyboardEnglishM;
    private TextView keyboardEnglishN;
    private TextView keyboardEnglishO;
    private TextView keyboardEnglishP;
    private TextView keyboardEnglishQ;
    private TextView keyboardEnglishR;
    private TextView keyboardEnglishS;
    private TextView keyboardEnglishT;
    private TextView keyboardEnglishU;
    private TextView keyboardEnglishV;
    private TextView keyboardEnglishW;
    private TextView keyboardEnglishX;
    private TextView keyboardEnglishY;
    private TextView keyboardEnglishZ;

    /**
     * Symbol page keys. The tag on keyboardSignEditKeyboard is "setting" or "save", and it doubles
     * as the shortcut-editing flag read by setContent, selectCtUseItem, editEnglishCharacter and
     * the ivCutover cycle.
     */
    private TextView keyboardSignWell;
    private TextView keyboardSignBar;
    private TextView keyboardSignSlash;
    private TextView keyboardSignDot;
    private TextView keyboardSignAsterisk;
    private TextView keyboardSignBracketsLift;
    private TextView keyboardSignBracketsRight;
    private TextView keyboardSignEditKeyboard;
    private TextView keyboardSignEditCancel;

    /**
     * Vertical list of saved shortcut keys on the numeric page. Its enabled state is what
     * getEnabled reports back to CtUseAdapter.
     */
    private RecyclerView keyboardNumberCharacter;

    /**
     * The three keyboard pages. switchKeyBoard makes exactly one of them visible.
     */
    private View keyboardNumber;
    private View keyboardEnglish;
    private View keyboardSign;

    /**
     * Backspace keys, one per page. A click deletes one character and a long press empties the
     * field. The text watcher enables them only while the field has text.
     */
    private ImageView keyboardNumberClear;
    private ImageView keyboardEnglishClear;
    private ImageView keyboardSignClear;
    /**
     * The dot key is enabled only in PRICE_MODE. The black key on each page is enabled in every
     * mode, because it is the way back to ITEM_NO_MODE.
     */
    private TextView keyboardNumberDot;
    private TextView keyboardNumberBlack;
    /**
     * Multiply is disabled in every mode that switchKeyBoardState sets. Refund and settle are set
     * per mode and can be switched by subclasses through these protected fields.
     */
    protected TextView keyboardNumberMultiply;
    protected TextView keyboardNumberRefund;
    protected TextView keyboardNumberSettleSure;

    private TextView keyboardEnglishBlack;
    /**
     * The letter page's settle key is also the "save shortcuts" key while editing is active. Its
     * refund key is hidden during that time.
     */
    protected TextView keyboardEnglishRefund;
    protected TextView keyboardEnglishSettleSure;

    //endregion Keyboard

    private TextView tvConvenientClear;
    /**
     * Visible only while a shortcut slot holds characters that have not been confirmed. Tapping it
     * accepts them, and tvConvenientClear empties the slots.
     */
    private TextView tvConvenientSure;
    private RecyclerView rvConvenient;

    /**
     * Editable copy of the shortcut slots shown in llConvenient. ctUseAdapter holds the clickable
     * copy, and it is refreshed from this one whenever editing is saved.
     */
    private CtAdapter ctAdapter;
    /**
     * Starts at 1. The value 2 selects the SPU detail panel, and ALL (3) enables the colour/size
     * controls. It is changed through setBillMode.
     */
    protected int isBillMode = 1;

    /**
     * Slot index that, when 0 or more, overrides setIndex in setContent. Every write and every
     * clear, cancel, confirm or slot selection resets it to -1.
     */
    private int ctPosition = -1;
    /**
     * Characters of the shortcut being typed, capped at 4. The whole builder is written into the
     * target slot after each key.
     */
    private StringBuilder builder = new StringBuilder();
    /**
     * Slot that builder is written into. It is chosen when underway is true and otherwise kept
     * between keys.
     */
    private int setIndex = 0;
    /**
     * True means the next key typed while editing starts a new shortcut and should look for the
     * first empty slot. Clear, cancel and confirm set it back to true.
     */
    private boolean underway = true;
    /**
     * The order matters. initBaseView must find the views before initBaseRvData attaches adapters
     * to them. initBaseListener ends by calling switchKeyBoardState, which touches nearly every
     * view and ctUseAdapter, so it has to run last.
     */
    @Override
    public void initData() {
        super.initData();
        initBaseView();
        initBaseRvData();
        initBaseListener();
    }

    /**
     * Finds every view, wires the click handlers that call abstract methods, and sets up the
     * system-keyboard handling through configChineseSoftKeyboard.
     */
    private void initBaseView() {
        rvGoods = findViewById(R.id.rv_goods);
        rvColor = findViewById(R.id.rv_color);
        rvSize = findViewById(R.id.rv_size);
        rvConvenient = findViewById(R.id.rv_convenient);
        tvConvenientClear = findViewById(R.id.tv_convenient_clear);
        tvConvenientClear.setOnClickListener(view -> clearConvenientText());
        tvConvenientSure = findViewById(R.id.tv_convenient_sure);
        tvConvenientSure.setOnClickListener(view -> sureConvenientText());

        ivGuideCase = findViewById(R.id.iv_guide_case);
        tvQuickGoods = findViewById(R.id.tv_quick_goods);

        llShortage = findViewById(R.id.ll_shortage);

        ctvSaleShortage = findViewById(R.id.ctv_sale_shortage);
        ctvReturnShortage = findViewById(R.id.ctv_return_shortage);

        cbInputNos = findViewById(R.id.cb_input_nos);

        vBottomLine = findViewById(R.id.v_bottom_line);
        llDetails = findViewById(R.id.ll_details);
        llSpuDetails = findViewById(R.id.ll_spu_details);

        tvItemNo = findViewById(R.id.tv_item_no);
        tvSpuItemNo = findViewById(R.id.tv_spu_item_no);
        tvTitle = findViewById(R.id.tv_title);
        tvSpuTitle = findViewById(R.id.tv_spu_title);
        tvStock = findViewById(R.id.tv_stock);
        tvSpuStock = findViewById(R.id.tv_spu_stock);
        ivCutover = findViewById(R.id.iv_cutover);
        ivPhoto = findViewById(R.id.iv_photo);
        ivSpuPhoto = findViewById(R.id.iv_spu_photo);

        ivUpDown = findViewById(R.id.iv_up_down);

        etContent = findViewById(R.id.et_content);
        tvReduce = findViewById(R.id.tv_reduce);
        tvReduce.setOnClickListener(view -> executeKeyboardReduce(view));
        tvAdd = findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(view -> executeKeyboardAdd(view));
        llEtSearch = findViewById(R.id.ll_et_search);
        llConvenient = findViewById(R.id.ll_convenient);
        llKeyboard = findViewById(R.id.ll_keyboard);
        tvBg = findViewById(R.id.tv_bg);
        // Tapping the overlay only shows a toast asking the user to finish editing the keyboard
        // first, so it swallows taps on the content it covers.
        tvBg.setOnClickListener(view -> Toaster.showLong("请先完成键盘的编辑"));
        llNoData = findViewById(R.id.ll_no_data);
        cbSwitchColorSize = findViewById(R.id.cb_switch_color_size);
        swMultipleChoice = findViewById(R.id.sw_multiple_choice);
        // isBillMode is read once here, so a later setBillMode call does not change the visibility
        // of these two controls.
        cbSwitchColorSize.setVisibility(isBillMode == ALL ? View.VISIBLE : View.GONE);
        swMultipleChoice.setVisibility(isBillMode == ALL ? View.VISIBLE : View.GONE);

        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setText(getKeyboardSettleText());
        tvSubmit.setOnClickListener(view -> {
            // The view is tagged "settle" under R.id.settle_sure before the call, so
            // executeKeyboardSettle receives a view tagged the same way as the settle key in
            // ITEM_NO_MODE.
            tvSubmit.setTag(R.id.settle_sure, "settle");
            executeKeyboardSettle(view);
        });

        // The three pages reuse child ids such as tv_one, iv_clear and tv_settle_sure. Each lookup
        // is therefore made on its page view, because findViewById on the activity would return
        // whichever match it reaches first.
        keyboardNumber = findViewById(R.id.keyboard_number);
        keyboardNumberOne = keyboardNumber.findViewById(R.id.tv_one);
        keyboardNumberTwo = keyboardNumber.findViewById(R.id.tv_two);
        keyboardNumberThree = keyboardNumber.findViewById(R.id.tv_three);
        keyboardNumberFour = keyboardNumber.findViewById(R.id.tv_four);
        keyboardNumberFive = keyboardNumber.findViewById(R.id.tv_five);
        keyboardNumberSix = keyboardNumber.findViewById(R.id.tv_six);
        keyboardNumberSeven = keyboardNumber.findViewById(R.id.tv_seven);
        keyboardNumberEight = keyboardNumber.findViewById(R.id.tv_eight);
        keyboardNumberNine = keyboardNumber.findViewById(R.id.tv_nine);
        keyboardNumberZero = keyboardNumber.findViewById(R.id.tv_zero);
        keyboardNumberDot = keyboardNumber.findViewById(R.id.tv_dot);
        keyboardNumberClear = keyboardNumber.findViewById(R.id.iv_clear);
        keyboardNumberBlack = keyboardNumber.findViewById(R.id.tv_black);
        keyboardNumberMultiply = keyboardNumber.findViewById(R.id.tv_multiply);
        keyboardNumberMultiply.setOnClickListener(view -> executeKeyboardMultiply());
        keyboardNumberRefund = keyboardNumber.findViewById(R.id.tv_refund);
        keyboardNumberRefund.setOnClickListener(view -> executeKeyboardRefund());
        keyboardNumberSettleSure = keyboardNumber.findViewById(R.id.tv_settle_sure);
        // The numeric settle key calls executeKeyboardSettle directly. The letter page's settle
        // key goes through editEnglishCharacter, which can save shortcut edits instead of
        // settling.
        keyboardNumberSettleSure.setOnClickListener(view -> executeKeyboardSettle(view));
        keyboardNumberCharacter = keyboardNumber.findViewById(R.id.rv_character);

        // This call comes after etContent, llKeyboard, ivCutover, vBottomLine, tvSubmit, ivUpDown
        // and keyboardNumberSettleSure are assigned, because this method or its listeners use
        // them.
        configChineseSoftKeyboard(etContent);

        keyboardEnglish = findViewById(R.id.keyboard_english);
        keyboardEnglishOne = keyboardEnglish.findViewById(R.id.tv_one);
        keyboardEnglishTwo = keyboardEnglish.findViewById(R.id.tv_two);
        keyboardEnglishThree = keyboardEnglish.findViewById(R.id.tv_three);
        keyboardEnglishFour = keyboardEnglish.findViewById(R.id.tv_four);
        keyboardEnglishFive = keyboardEnglish.findViewById(R.id.tv_five);
        keyboardEnglishSix = keyboardEnglish.findViewById(R.id.tv_six);
        keyboardEnglishSeven = keyboardEnglish.findViewById(R.id.tv_seven);
        keyboardEnglishEight = keyboardEnglish.findViewById(R.id.tv_eight);
        keyboardEnglishNine = keyboardEnglish.findViewById(R.id.tv_nine);
        keyboardEnglishZero = keyboardEnglish.findViewById(R.id.tv_zero);
        keyboardEnglishA = keyboardEnglish.findViewById(R.id.tv_a);
        keyboardEnglishB = keyboardEnglish.findViewById(R.id.tv_b);
        keyboardEnglishC = keyboardEnglish.findViewById(R.id.tv_c);
        keyboardEnglishD = keyboardEnglish.findViewById(R.id.tv_d);
        keyboardEnglishE = keyboardEnglish.findViewById(R.id.tv_e);
        keyboardEnglishF = keyboardEnglish.findViewById(R.id.tv_f);
        keyboardEnglishG = keyboardEnglish.findViewById(R.id.tv_g);
        keyboardEnglishH = keyboardEnglish.findViewById(R.id.tv_h);
        keyboardEnglishI = keyboardEnglish.findViewById(R.id.tv_i);
        keyboardEnglishJ = keyboardEnglish.findViewById(R.id.tv_j);
        keyboardEnglishK = keyboardEnglish.findViewById(R.id.tv_k);
        keyboardEnglishL = keyboardEnglish.findViewById(R.id.tv_l);
        keyboardEnglishM = keyboardEnglish.findViewById(R.id.tv_m);
        keyboardEnglishN = keyboardEnglish.findViewById(R.id.tv_n);
        keyboardEnglishO = keyboardEnglish.findViewById(R.id.tv_o);
        keyboardEnglishP = keyboardEnglish.findViewById(R.id.tv_p);
        keyboardEnglishQ = keyboardEnglish.findViewById(R.id.tv_q);
        keyboardEnglishR = keyboardEnglish.findViewById(R.id.tv_r);
        keyboardEnglishS = keyboardEnglish.findViewById(R.id.tv_s);
        keyboardEnglishT = keyboardEnglish.findViewById(R.id.tv_t);
        keyboardEnglishU = keyboardEnglish.findViewById(R.id.tv_u);
        keyboardEnglishV = keyboardEnglish.findViewById(R.id.tv_v);
        keyboardEnglishW = keyboardEnglish.findViewById(R.id.tv_w);
        keyboardEnglishX = keyboardEnglish.findViewById(R.id.tv_x);
        keyboardEnglishY = keyboardEnglish.findViewById(R.id.tv_y);
        keyboardEnglishZ = keyboardEnglish.findViewById(R.id.tv_z);
        keyboardEnglishClear = keyboardEnglish.findViewById(R.id.iv_clear);
        keyboardEnglishBlack = keyboardEnglish.findViewById(R.id.tv_black);
        keyboardEnglishRefund = keyboardEnglish.findViewById(R.id.tv_refund);
        keyboardEnglishRefund.setOnClickListener(view -> executeKeyboardRefund());
        keyboardEnglishSettleSure = keyboardEnglish.findViewById(R.id.tv_settle_sure);
        keyboardEnglishSettleSure.setOnClickListener(view -> editEnglishCharacter(view));

        keyboardSign = findViewById(R.id.keyboard_sign);
        keyboardSignWell = keyboardSign.findViewById(R.id.tv_well);
        keyboardSignBar = keyboardSign.findViewById(R.id.tv_bar);
        keyboardSignSlash = keyboardSign.findViewById(R.id.tv_slash);
        keyboardSignDot = keyboardSign.findViewById(R.id.tv_dot);
        keyboardSignClear = keyboardSign.findViewById(R.id.iv_clear);
        keyboardSignAsterisk = keyboardSign.findViewById(R.id.tv_asterisk);
        keyboardSignBracketsLift = keyboardSign.findViewById(R.id.tv_brackets_lift);
        keyboardSignBracketsRight = keyboardSign.findViewById(R.id.tv_brackets_right);
        keyboardSignEditKeyboard = keyboardSign.findViewById(R.id.tv_edit_keyboard);
        // Toggles shortcut editing between "setting" and "save". The text watcher enables this key
        // only while the field is empty.
        keyboardSignEditKeyboard.setOnClickListener(view -> editCharacter());
        keyboardSignEditCancel = keyboardSign.findViewById(R.id.tv_edit_cancel);
        // Leaves editing without keeping the slot changes, through ctAdapter.cancel.
        keyboardSignEditCancel.setOnClickListener(view -> cancelConvenientText());
    }

    /**
     * Both shortcut adapters are built from the same list object returned by getInitialData. The
     * editable strip scrolls horizontally and the in-keyboard list scrolls vertically.
     */
    private void initBaseRvData() {
        List<String> ctList = CtAdapter.getInitialData();
        ctAdapter = new CtAdapter(ctList);
        // Tapping a slot in the editing strip blanks it through selectPosition.
        ctAdapter.setOnItemClickListener((adapter, view, position) -> selectPosition(position));
        rvConvenient.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        rvConvenient.setAdapter(ctAdapter);
        ctUseAdapter = new CtUseAdapter(ctList, this);
        keyboardNumberCharacter.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        keyboardNumberCharacter.setAdapter(ctUseAdapter);

        // The goods list starts with an empty list and gets its data later from
        // setSearchGoodsData.
        goodAdapter = new GoodsAdapter(new ArrayList<>(), this);
        rvGoods.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        rvGoods.setAdapter(goodAdapter);
    }

    /**
     * Attaches all input behaviour: showing the keyboards, forwarding text, cycling the keyboard
     * pages, the colour/size switches and every key. It finishes by entering ITEM_NO_MODE.
     */
    private void initBaseListener() {
        ivUpDown.setOnClickListener(view -> {
            hideCustomKeyboard();
            hideChineseSoftKeyboard();
        });

        // In custom-keyboard mode, any focus change on the field brings up the custom keyboard. In
        // Chinese mode the system keyboard is handled by the click listener below instead.
        etContent.setOnFocusChangeListener((view, hasFocus) -> {
            if (!isChineseBilling) {
                showCustomKeyboard();
            }
        });

        etContent.setOnClickListener(view -> {
            if (isChineseBilling) {
                // The flag is cleared first because showChineseSoftKeyboard does nothing while
                // isSoftInputVisi is true. Clearing it makes a tap reopen the system keyboard even
                // if the flag is stale.
                isSoftInputVisi = false;
                showChineseSoftKeyboard();
            } else {
                showCustomKeyboard();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The backspace keys need text to delete. The shortcut-edit key is enabled only
                // while the field is empty, so editing can begin only from an empty field.
                keyboardNumberClear.setEnabled(!StringUtils.isEmpty(s));
                keyboardEnglishClear.setEnabled(!StringUtils.isEmpty(s));
                keyboardSignClear.setEnabled(!StringUtils.isEmpty(s));
                keyboardSignEditKeyboard.setEnabled(StringUtils.isEmpty(s));

                // Every change reaches the subclass, including the setText("") calls made inside
                // switchKeyBoardState and executeKeyboardBlack.
                executeKeyboardContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // In Chinese mode the button toggles between the system keyboard and the numeric page.
        // Otherwise it cycles numeric → letters → symbols → numeric. While editing ("save"), the
        // symbol page returns to the letters, so the numeric page is skipped. A tag that matches
        // no case does nothing.
        ivCutover.setOnClickListener(view -> {
            String tag = String.valueOf(ivCutover.getTag());
            // String.valueOf turns a missing tag into "null", which matches none of the cases, so
            // an untagged key behaves as if editing were off.
            String edit = String.valueOf(keyboardSignEditKeyboard.getTag());
            if (isChineseBilling) {
                switch (tag) {
                    case "numboard":
                        showChineseSoftKeyboard();
                        llKeyboard.setVisibility(View.GONE);
                        ivCutover.setTag("chineseboard");
                        break;
                    case "chineseboard":
                        hideChineseSoftKeyboard();
                        switchKeyBoard(keyboardNumber);
                        llKeyboard.setVisibility(View.VISIBLE);
                        ivCutover.setTag("numboard");
                        break;
                }
            } else {
                switch (tag) {
                    case "numboard":
                        // 切换字母键盘
                        switchKeyBoard(keyboardEnglish);
                        ivCutover.setTag("englishboard");
                        break;
                    case "englishboard":
                        // 切换字符键盘
                        switchKeyBoard(keyboardSign);
                        ivCutover.setTag("signboard");
                        break;
                    case "signboard":
                        if (edit.equals("save")) {
                            // 切换字母键盘
                            switchKeyBoard(keyboardEnglish);
                            ivCutover.setTag("englishboard");
                        } else {
                            // 切换数字键盘
                            switchKeyBoard(keyboardNumber);
                            ivCutover.setTag("numboard");
                        }
                        break;
                }
            }

        });

        // Checked means sizes first: the label flips and rvSize is shown. The other list is made
        // INVISIBLE so that it keeps its layout space. The subclass then receives both switch
        // states.
        cbSwitchColorSize.setOnCheckedChangeListener((s, b) -> {
            if (b) {
                cbSwitchColorSize.setText("尺码/颜色");
                rvColor.setVisibility(View.INVISIBLE); // 没有高度，有矩阵范围
                rvSize.setVisibility(View.VISIBLE);
            } else {
                cbSwitchColorSize.setText("颜色/尺码");
                rvColor.setVisibility(View.VISIBLE);
                rvSize.setVisibility(View.INVISIBLE);
            }
            onSkusAttributes(cbSwitchColorSize.isChecked(), swMultipleChoice.isChecked());
        });

        swMultipleChoice.setOnCheckedChangeListener((s, b) -> onSkusAttributes(cbSwitchColorSize.isChecked(), swMultipleChoice.isChecked()));

        //region Keyboard Numeric Keypad
        keyboardNumberOne.setOnClickListener(view -> setContent("1"));
        keyboardNumberOne.setOnClickListener(view -> setContent("1"));
        keyboardNumberTwo.setOnClickListener(view -> setContent("2"));
        keyboardNumberThree.setOnClickListener(view -> setContent("3"));
        keyboardNumberFour.setOnClickListener(view -> setContent("4"));
        keyboardNumberFive.setOnClickListener(view -> setContent("5"));
        keyboardNumberSix.setOnClickListener(view -> setContent("6"));
        keyboardNumberSeven.setOnClickListener(view -> setContent("7"));
        keyboardNumberEight.setOnClickListener(view -> setContent("8"));
        keyboardNumberNine.setOnClickListener(view -> setContent("9"));
        keyboardNumberZero.setOnClickListener(view -> setContent("0"));
        // Inserts a dot. The key is only enabled in PRICE_MODE, where CashierInputFilter3 checks
        // the decimal input.
        keyboardNumberDot.setOnClickListener(view -> setContent("."));
        // Clears the field and resets the keyboard to ITEM_NO_MODE through executeKeyboardBlack.
        keyboardNumberBlack.setOnClickListener(view -> executeKeyboardBlack());

        keyboardNumberClear.setOnClickListener(view -> delete());
        // Returning false leaves the long press unconsumed, so a click can still follow on
        // release. delete() then finds the cursor at 0 in the emptied field and returns without
        // change.
        keyboardNumberClear.setOnLongClickListener(view -> {
            etContent.setText("");
            return false;
        });

        keyboardEnglishOne.setOnClickListener(view -> setContent("1"));
        keyboardEnglishTwo.setOnClickListener(view -> setContent("2"));
        keyboardEnglishThree.setOnClickListener(view -> setContent("3"));
        keyboardEnglishFour.setOnClickListener(view -> setContent("4"));
        keyboardEnglishFive.setOnClickListener(view -> setContent("5"));
        keyboardEnglishSix.setOnClickListener(view -> setContent("6"));
        keyboardEnglishSeven.setOnClickListener(view -> setContent("7"));
        keyboardEnglishEight.setOnClickListener(view -> setContent("8"));
        keyboardEnglishNine.setOnClickListener(view -> setContent("9"));
        keyboardEnglishZero.setOnClickListener(view -> setContent("0"));
        keyboardEnglishA.setOnClickListener(view -> setContent("A"));
        keyboardEnglishB.setOnClickListener(view -> setContent("B"));
        keyboardEnglishC.setOnClickListener(view -> setContent("C"));
        keyboardEnglishD.setOnClickListener(view -> setContent("D"));
        keyboardEnglishE.setOnClickListener(view -> setContent("E"));
        keyboardEnglishF.setOnClickListener(view -> setContent("F"));
        keyboardEnglishG.setOnClickListener(view -> setContent("G"));
        keyboardEnglishH.setOnClickListener(view -> setContent("H"));
        keyboardEnglishI.setOnClickListener(view -> setContent("I"));
        keyboardEnglishJ.setOnClickListener(view -> setContent("J"));
        keyboardEnglishK.setOnClickListener(view -> setContent("K"));
        keyboardEnglishL.setOnClickListener(view -> setContent("L"));
        keyboardEnglishM.setOnClickListener(view -> setContent("M"));
        keyboardEnglishN.setOnClickListener(view -> setContent("N"));
        keyboardEnglishO.setOnClickListener(view -> setContent("O"));
        keyboardEnglishP.setOnClickListener(view -> setContent("P"));
        keyboardEnglishQ.setOnClickListener(view -> setContent("Q"));
        keyboardEnglishR.setOnClickListener(view -> setContent("R"));
        keyboardEnglishS.setOnClickListener(view -> setContent("S"));
        keyboardEnglishT.setOnClickListener(view -> setContent("T"));
        keyboardEnglishU.setOnClickListener(view -> setContent("U"));
        keyboardEnglishV.setOnClickListener(view -> setContent("V"));
        keyboardEnglishW.setOnClickListener(view -> setContent("W"));
        keyboardEnglishX.setOnClickListener(view -> setContent("X"));
        keyboardEnglishY.setOnClickListener(view -> setContent("Y"));
        keyboardEnglishZ.setOnClickListener(view -> setContent("Z"));
        keyboardEnglishBlack.setOnClickListener(view -> executeKeyboardBlack());

        keyboardEnglishClear.setOnClickListener(view -> delete());
        keyboardEnglishClear.setOnLongClickListener(view -> {
            etContent.setText("");
            return false;
        });

        // Symbol keys, all disabled in the numeric modes. They write into a shortcut slot instead
        // of the field while editing is active.
        keyboardSignWell.setOnClickListener(view -> setContent("#"));
        keyboardSignBar.setOnClickListener(view -> setContent("-"));
        keyboardSignSlash.setOnClickListener(view -> setContent("/"));
        keyboardSignDot.setOnClickListener(view -> setContent("."));
        keyboardSignAsterisk.setOnClickListener(view -> setContent("*"));
        keyboardSignBracketsLift.setOnClickListener(view -> setContent("("));
        keyboardSignBracketsRight.setOnClickListener(view -> setContent(")"));

        keyboardSignClear.setOnClickListener(view -> delete());
        keyboardSignClear.setOnLongClickListener(view -> {
            etContent.setText("");
            return false;
        });
        //endregion Keyboard Numeric Keypad

        switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
    }

    /**
     * Stores the mode in this activity and persists it through ConfigShared. Views that were laid
     * out from an earlier mode are not refreshed here.
     */
    protected void setBillMode(int type) {
        isBillMode = type;
        ConfigShared.instance().setSkuBillMode(type);
    }

    /**
     * Removes the character just before the cursor. For example, with "AB|C" and the cursor at 2,
     * the range 1–2 is deleted and the result is "AC". With the cursor at 0 nothing happens.
     */
    private void delete() {
        int start = etContent.getSelectionStart();
        if (start == 0)
            return;
        etContent.getText().delete(start - 1, start);
    }

    /**
     * Returns to the numeric page only when the symbol page is showing. The letter page and the
     * system keyboard are left as they are.
     */
    protected void signToNumber() {
        String tag = String.valueOf(ivCutover.getTag());
        // 数字键盘
        if (StringUtils.equals(tag, "signboard")) {
            switchKeyBoard(keyboardNumber);
            ivCutover.setTag("numboard");
        }
    }

    /**
     * Hides all three pages, then shows the requested one, so exactly one page is visible
     * afterwards.
     */
    private void switchKeyBoard(View keyBoard) {
        keyboardNumber.setVisibility(View.GONE);
        keyboardSign.setVisibility(View.GONE);
        keyboardEnglish.setVisibility(View.GONE);
        keyBoard.setVisibility(View.VISIBLE);
    }

    /**
     * Sets only the mode field, without touching the keys or the field. It still changes how the
     * soft-input listener and later reads behave.
     */
    public void setKeyBoardEnum(KeyBoardEnum boardEnum) {
        this.boardEnum = boardEnum;
    }

    public KeyBoardEnum getKeyBoardEnum() {
        return boardEnum;
    }

    /**
     * boardEnum is set first so that the before-hook and the soft-input listener see the new mode.
     * etContent.setText("") inside each case fires executeKeyboardContent. The after-hook runs
     * once the keys are set, then the shortcut rows are refreshed and, in Chinese mode, the system
     * keyboard is shown or hidden.
     */
    protected void switchKeyBoardState(KeyBoardEnum keyBoardEnum) {
        boardEnum = keyBoardEnum;
        executeKeyBoardStateBefore(boardEnum);
        switch (keyBoardEnum) {
            // Item-number entry: plain text up to 30 characters, and the settle keys show
            // getKeyboardSettleText tagged "settle". Dot and multiply are off. The hint adds
            // short-title search when isChineseBilling is true.
            case ITEM_NO_MODE://
                ivCutover.setImageResource(R.mipmap.ic_keyboard);
                ivPhoto.setVisibility(View.GONE);
                ivSpuPhoto.setVisibility(View.GONE);
                etContent.setText("");
                etContent.setHint(isChineseBilling ? "请输入货号/短标题" : "请输入货号");
                etContent.setHintTextColor(getColor(R.color.color_999999));
                etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                // The scan button follows isShowScanner only in the two text modes. Every numeric
                // mode hides it.
                ivScan.setVisibility(isShowScanner ? View.VISIBLE : View.GONE);
                tvReduce.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                keyboardNumberSettleSure.setText(getKeyboardSettleText());
                keyboardNumberSettleSure.setTag(R.id.settle_sure, "settle");
                keyboardNumberDot.setEnabled(false);//  其它类型编辑是禁用
                keyboardNumberBlack.setEnabled(true);//  保持
                keyboardNumberMultiply.setEnabled(false);
                keyboardNumberRefund.setEnabled(true);// 单品、尺码编辑不可点击
                keyboardNumberSettleSure.setEnabled(true);
                keyboardNumberOne.setEnabled(true);
                keyboardNumberTwo.setEnabled(true);
                keyboardNumberThree.setEnabled(true);
                keyboardNumberFour.setEnabled(true);
                keyboardNumberFive.setEnabled(true);
                keyboardNumberSix.setEnabled(true);
                keyboardNumberSeven.setEnabled(true);
                keyboardNumberEight.setEnabled(true);
                keyboardNumberNine.setEnabled(true);
                keyboardNumberZero.setEnabled(true);
                keyboardNumberCharacter.setEnabled(true);

                keyboardEnglishSettleSure.setText(getKeyboardSettleText());
                keyboardEnglishSettleSure.setTag(R.id.settle_sure, "settle");
                keyboardEnglishOne.setEnabled(true);
                keyboardEnglishTwo.setEnabled(true);
                keyboardEnglishThree.setEnabled(true);
                keyboardEnglishFour.setEnabled(true);
                keyboardEnglishFive.setEnabled(true);
                keyboardEnglishSix.setEnabled(true);
                keyboardEnglishSeven.setEnabled(true);
                keyboardEnglishEight.setEnabled(true);
                keyboardEnglishNine.setEnabled(true);
                keyboardEnglishZero.setEnabled(true);
                keyboardEnglishA.setEnabled(true);
                keyboardEnglishB.setEnabled(true);
                keyboardEnglishC.setEnabled(true);
                keyboardEnglishD.setEnabled(true);
                keyboardEnglishE.setEnabled(true);
                keyboardEnglishF.setEnabled(true);
                keyboardEnglishG.setEnabled(true);
                keyboardEnglishH.setEnabled(true);
                keyboardEnglishI.setEnabled(true);
                keyboardEnglishJ.setEnabled(true);
                keyboardEnglishK.setEnabled(true);
                keyboardEnglishL.setEnabled(true);
                keyboardEnglishM.setEnabled(true);
                keyboardEnglishN.setEnabled(true);
                keyboardEnglishO.setEnabled(true);
                keyboardEnglishP.setEnabled(true);
                keyboardEnglishQ.setEnabled(true);
                keyboardEnglishR.setEnabled(true);
                keyboardEnglishS.setEnabled(true);
                keyboardEnglishT.setEnabled(true);
                keyboardEnglishU.setEnabled(true);
                keyboardEnglishV.setEnabled(true);
                keyboardEnglishW.setEnabled(true);
                keyboardEnglishX.setEnabled(true);
                keyboardEnglishY.setEnabled(true);
                keyboardEnglishZ.setEnabled(true);
                keyboardEnglishRefund.setEnabled(true);
                keyboardEnglishSettleSure.setEnabled(true);
                keyboardEnglishBlack.setEnabled(true);

                keyboardSignWell.setEnabled(true);
                keyboardSignBar.setEnabled(true);
                keyboardSignSlash.setEnabled(true);
                keyboardSignDot.setEnabled(true);
                keyboardSignAsterisk.setEnabled(true);
                keyboardSignBracketsLift.setEnabled(true);
                keyboardSignBracketsRight.setEnabled(true);
                keyboardSignEditKeyboard.setEnabled(true);
                break;
            // Same key layout as ITEM_NO_MODE, but with a different hint, and the settle keys are
            // labelled confirm and tagged "sure" instead of "settle".
            case S_ITEM_NO_MODE://
                ivCutover.setImageResource(R.mipmap.ic_keyboard);
                ivPhoto.setVisibility(View.GONE);
                ivSpuPhoto.setVisibility(View.GONE);
                etContent.setText("");
                etContent.setHint("请输入供应商款号");
                etContent.setHintTextColor(getColor(R.color.color_999999));
                etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                ivScan.setVisibility(isShowScanner ? View.VISIBLE : View.GONE);
                tvReduce.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                keyboardNumberSettleSure.setText("确定");
                keyboardNumberSettleSure.setTag(R.id.settle_sure, "sure");
                keyboardNumberDot.setEnabled(false);//  其它类型编辑是禁用
                keyboardNumberBlack.setEnabled(true);//  保持
                keyboardNumberMultiply.setEnabled(false);
                keyboardNumberRefund.setEnabled(true);// 单品、尺码编辑不可点击
                keyboardNumberSettleSure.setEnabled(true);
                keyboardNumberOne.setEnabled(true);
                keyboardNumberTwo.setEnabled(true);
                keyboardNumberThree.setEnabled(true);
                keyboardNumberFour.setEnabled(true);
                keyboardNumberFive.setEnabled(true);
                keyboardNumberSix.setEnabled(true);
                keyboardNumberSeven.setEnabled(true);
                keyboardNumberEight.setEnabled(true);
                keyboardNumberNine.setEnabled(true);
                keyboardNumberZero.setEnabled(true);
                keyboardNumberCharacter.setEnabled(true);

                keyboardEnglishSettleSure.setText("确定");
                keyboardEnglishSettleSure.setTag(R.id.settle_sure, "sure");
                keyboardEnglishOne.setEnabled(true);
                keyboardEnglishTwo.setEnabled(true);
                keyboardEnglishThree.setEnabled(true);
                keyboardEnglishFour.setEnabled(true);
                keyboardEnglishFive.setEnabled(true);
                keyboardEnglishSix.setEnabled(true);
                keyboardEnglishSeven.setEnabled(true);
                keyboardEnglishEight.setEnabled(true);
                keyboardEnglishNine.setEnabled(true);
                keyboardEnglishZero.setEnabled(true);
                keyboardEnglishA.setEnabled(true);
                keyboardEnglishB.setEnabled(true);
                keyboardEnglishC.setEnabled(true);
                keyboardEnglishD.setEnabled(true);
                keyboardEnglishE.setEnabled(true);
                keyboardEnglishF.setEnabled(true);
                keyboardEnglishG.setEnabled(true);
                keyboardEnglishH.setEnabled(true);
                keyboardEnglishI.setEnabled(true);
                keyboardEnglishJ.setEnabled(true);
                keyboardEnglishK.setEnabled(true);
                keyboardEnglishL.setEnabled(true);
                keyboardEnglishM.setEnabled(true);
                keyboardEnglishN.setEnabled(true);
                keyboardEnglishO.setEnabled(true);
                keyboardEnglishP.setEnabled(true);
                keyboardEnglishQ.setEnabled(true);
                keyboardEnglishR.setEnabled(true);
                keyboardEnglishS.setEnabled(true);
                keyboardEnglishT.setEnabled(true);
                keyboardEnglishU.setEnabled(true);
                keyboardEnglishV.setEnabled(true);
                keyboardEnglishW.setEnabled(true);
                keyboardEnglishX.setEnabled(true);
                keyboardEnglishY.setEnabled(true);
                keyboardEnglishZ.setEnabled(true);
                keyboardEnglishRefund.setEnabled(true);
                keyboardEnglishSettleSure.setEnabled(true);
                keyboardEnglishBlack.setEnabled(true);

                keyboardSignWell.setEnabled(true);
                keyboardSignBar.setEnabled(true);
                keyboardSignSlash.setEnabled(true);
                keyboardSignDot.setEnabled(true);
                keyboardSignAsterisk.setEnabled(true);
                keyboardSignBracketsLift.setEnabled(true);
                keyboardSignBracketsRight.setEnabled(true);
                keyboardSignEditKeyboard.setEnabled(true);
                break;
            // Quantity entry: phone-class input, at most 5 characters, DigitInputFilter, and
            // theme-styled add/reduce buttons. Both settle keys start disabled, as do refund and
            // the shortcut list. On the letter and symbol pages only the digits and the black key
            // respond.
            case NUM_MODE: // 数量编辑
                etContent.setText("");
                etContent.setHint("请输入数量");
                etContent.setHintTextColor(getColor(R.color.color_999999));
                etContent.setInputType(InputType.TYPE_CLASS_PHONE);
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5), new DigitInputFilter()});
                tvReduce.setBackgroundResource(R.drawable.draw_btn_theme);
                tvAdd.setBackgroundResource(R.drawable.draw_btn_theme);
                tvReduce.setTextColor(getColor(R.color.draw_btn_add_reduce_theme));
                tvAdd.setTextColor(getColor(R.color.draw_btn_add_reduce_theme));
                tvReduce.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.VISIBLE);
                ivScan.setVisibility(View.GONE);
                keyboardNumberSettleSure.setText("确定");
                keyboardNumberSettleSure.setTag(R.id.settle_sure, "sure");

                keyboardNumberDot.setEnabled(false);//  禁用
                keyboardNumberBlack.setEnabled(true);// 编辑保持可用 未编辑按钮配置清空键盘输入状态也没什么实际用途暂留
                keyboardNumberMultiply.setEnabled(false);//  禁用
                keyboardNumberRefund.setEnabled(false);//  禁用
                keyboardNumberSettleSure.setEnabled(false);//  禁用
                keyboardNumberOne.setEnabled(true);
                keyboardNumberTwo.setEnabled(true);
                keyboardNumberThree.setEnabled(true);
                keyboardNumberFour.setEnabled(true);
                keyboardNumberFive.setEnabled(true);
                keyboardNumberSix.setEnabled(true);
                keyboardNumberSeven.setEnabled(true);
                keyboardNumberEight.setEnabled(true);
                keyboardNumberNine.setEnabled(true);
                keyboardNumberZero.setEnabled(true);
                keyboardNumberCharacter.setEnabled(false);

                keyboardEnglishSettleSure.setText("确定");
                keyboardEnglishSettleSure.setTag(R.id.settle_sure, "sure");
                keyboardEnglishOne.setEnabled(true);
                keyboardEnglishTwo.setEnabled(true);
                keyboardEnglishThree.setEnabled(true);
                keyboardEnglishFour.setEnabled(true);
                keyboardEnglishFive.setEnabled(true);
                keyboardEnglishSix.setEnabled(true);
                keyboardEnglishSeven.setEnabled(true);
                keyboardEnglishEight.setEnabled(true);
                keyboardEnglishNine.setEnabled(true);
                keyboardEnglishZero.setEnabled(true);
                keyboardEnglishA.setEnabled(false);
                keyboardEnglishB.setEnabled(false);
                keyboardEnglishC.setEnabled(false);
                keyboardEnglishD.setEnabled(false);
                keyboardEnglishE.setEnabled(false);
                keyboardEnglishF.setEnabled(false);
                keyboardEnglishG.setEnabled(false);
                keyboardEnglishH.setEnabled(false);
                keyboardEnglishI.setEnabled(false);
                keyboardEnglishJ.setEnabled(false);
                keyboardEnglishK.setEnabled(false);
                keyboardEnglishL.setEnabled(false);
                keyboardEnglishM.setEnabled(false);
                keyboardEnglishN.setEnabled(false);
                keyboardEnglishO.setEnabled(false);
                keyboardEnglishP.setEnabled(false);
                keyboardEnglishQ.setEnabled(false);
                keyboardEnglishR.setEnabled(false);
                keyboardEnglishS.setEnabled(false);
                keyboardEnglishT.setEnabled(false);
                keyboardEnglishU.setEnabled(false);
                keyboardEnglishV.setEnabled(false);
                keyboardEnglishW.setEnabled(false);
                keyboardEnglishX.setEnabled(false);
                keyboardEnglishY.setEnabled(false);
                keyboardEnglishZ.setEnabled(false);
                keyboardEnglishRefund.setEnabled(false);
                keyboardEnglishSettleSure.setEnabled(false);
                keyboardEnglishBlack.setEnabled(true);

                keyboardSignWell.setEnabled(false);
                keyboardSignBar.setEnabled(false);
                keyboardSignSlash.setEnabled(false);
                keyboardSignDot.setEnabled(false);
                keyboardSignAsterisk.setEnabled(false);
                keyboardSignBracketsLift.setEnabled(false);
                keyboardSignBracketsRight.setEnabled(false);
                keyboardSignEditKeyboard.setEnabled(false);
                break;
            // Same key and filter setup as NUM_MODE but without the add and reduce buttons. It
            // differs from SIZE_NUM_MODE only in the hint.
            case MULTI_SIZE_NUM_MODE:// 多色码数
                etContent.setText("");
                etContent.setHint("批量输入尺码数量");
                etContent.setHintTextColor(getColor(R.color.color_999999));
                etContent.setInputType(InputType.TYPE_CLASS_PHONE);
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5), new DigitInputFilter()});
                ivScan.setVisibility(View.GONE);
                tvReduce.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                keyboardNumberSettleSure.setText("确定");
                keyboardNumberSettleSure.setTag(R.id.settle_sure, "sure");

                keyboardNumberDot.setEnabled(false);//  禁用
                keyboardNumberBlack.setEnabled(true);// 编辑保持可用 未编辑按钮配置清空键盘输入状态也没什么实际用途暂留
                keyboardNumberMultiply.setEnabled(false);//  禁用
                keyboardNumberRefund.setEnabled(false);//  禁用
                keyboardNumberSettleSure.setEnabled(false);//  禁用
                keyboardNumberOne.setEnabled(true);
                keyboardNumberTwo.setEnabled(true);
                keyboardNumberThree.setEnabled(true);
                keyboardNumberFour.setEnabled(true);
                keyboardNumberFive.setEnabled(true);
                keyboardNumberSix.setEnabled(true);
                keyboardNumberSeven.setEnabled(true);
                keyboardNumberEight.setEnabled(true);
                keyboardNumberNine.setEnabled(true);
                keyboardNumberZero.setEnabled(true);
                keyboardNumberCharacter.setEnabled(false);

                keyboardEnglishSettleSure.setText("确定");
                keyboardEnglishSettleSure.setTag(R.id.settle_sure, "sure");
                keyboardEnglishOne.setEnabled(true);
                keyboardEnglishTwo.setEnabled(true);
                keyboardEnglishThree.setEnabled(true);
                keyboardEnglishFour.setEnabled(true);
                keyboardEnglishFive.setEnabled(true);
                keyboardEnglishSix.setEnabled(true);
                keyboardEnglishSeven.setEnabled(true);
                keyboardEnglishEight.setEnabled(true);
                keyboardEnglishNine.setEnabled(true);
                keyboardEnglishZero.setEnabled(true);
                keyboardEnglishA.setEnabled(false);
                keyboardEnglishB.setEnabled(false);
                keyboardEnglishC.setEnabled(false);
                keyboardEnglishD.setEnabled(false);
                keyboardEnglishE.setEnabled(false);
                keyboardEnglishF.setEnabled(false);
                keyboardEnglishG.setEnabled(false);
                keyboardEnglishH.setEnabled(false);
                keyboardEnglishI.setEnabled(false);
                keyboardEnglishJ.setEnabled(false);
                keyboardEnglishK.setEnabled(false);
                keyboardEnglishL.setEnabled(false);
                keyboardEnglishM.setEnabled(false);
                keyboardEnglishN.setEnabled(false);
                keyboardEnglishO.setEnabled(false);
                keyboardEnglishP.setEnabled(false);
                keyboardEnglishQ.setEnabled(false);
                keyboardEnglishR.setEnabled(false);
                keyboardEnglishS.setEnabled(false);
                keyboardEnglishT.setEnabled(false);
                keyboardEnglishU.setEnabled(false);
                keyboardEnglishV.setEnabled(false);
                keyboardEnglishW.setEnabled(false);
                keyboardEnglishX.setEnabled(false);
                keyboardEnglishY.setEnabled(false);
                keyboardEnglishZ.setEnabled(false);
                keyboardEnglishRefund.setEnabled(false);
                keyboardEnglishSettleSure.setEnabled(false);
                keyboardEnglishBlack.setEnabled(true);

                keyboardSignWell.setEnabled(false);
                keyboardSignBar.setEnabled(false);
                keyboardSignSlash.setEnabled(false);
                keyboardSignDot.setEnabled(false);
                keyboardSignAsterisk.setEnabled(false);
                keyboardSignBracketsLift.setEnabled(false);
                keyboardSignBracketsRight.setEnabled(false);
                keyboardSignEditKeyboard.setEnabled(false);
                break;
            // Identical to MULTI_SIZE_NUM_MODE apart from the hint text.
            case SIZE_NUM_MODE:
                etContent.setText("");
                etContent.setHint("输入尺码数量");
                etContent.setHintTextColor(getColor(R.color.color_999999));
                etContent.setInputType(InputType.TYPE_CLASS_PHONE);
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5), new DigitInputFilter()});
                ivScan.setVisibility(View.GONE);
                tvReduce.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                keyboardNumberSettleSure.setText("确定");
                keyboardNumberSettleSure.setTag(R.id.settle_sure, "sure");

                keyboardNumberDot.setEnabled(false);//  禁用
                keyboardNumberBlack.setEnabled(true);// 编辑保持可用 未编辑按钮配置清空键盘输入状态也没什么实际用途暂留
                keyboardNumberMultiply.setEnabled(false);//  禁用
                keyboardNumberRefund.setEnabled(false);//  禁用
                keyboardNumberSettleSure.setEnabled(false);//  禁用
                keyboardNumberOne.setEnabled(true);
                keyboardNumberTwo.setEnabled(true);
                keyboardNumberThree.setEnabled(true);
                keyboardNumberFour.setEnabled(true);
                keyboardNumberFive.setEnabled(true);
                keyboardNumberSix.setEnabled(true);
                keyboardNumberSeven.setEnabled(true);
                keyboardNumberEight.setEnabled(true);
                keyboardNumberNine.setEnabled(true);
                keyboardNumberZero.setEnabled(true);
                keyboardNumberCharacter.setEnabled(false);

                keyboardEnglishSettleSure.setText("确定");
                keyboardEnglishSettleSure.setTag(R.id.settle_sure, "sure");
                keyboardEnglishOne.setEnabled(true);
                keyboardEnglishTwo.setEnabled(true);
                keyboardEnglishThree.setEnabled(true);
                keyboardEnglishFour.setEnabled(true);
                keyboardEnglishFive.setEnabled(true);
                keyboardEnglishSix.setEnabled(true);
                keyboardEnglishSeven.setEnabled(true);
                keyboardEnglishEight.setEnabled(true);
                keyboardEnglishNine.setEnabled(true);
                keyboardEnglishZero.setEnabled(true);
                keyboardEnglishA.setEnabled(false);
                keyboardEnglishB.setEnabled(false);
                keyboardEnglishC.setEnabled(false);
                keyboardEnglishD.setEnabled(false);
                keyboardEnglishE.setEnabled(false);
                keyboardEnglishF.setEnabled(false);
                keyboardEnglishG.setEnabled(false);
                keyboardEnglishH.setEnabled(false);
                keyboardEnglishI.setEnabled(false);
                keyboardEnglishJ.setEnabled(false);
                keyboardEnglishK.setEnabled(false);
                keyboardEnglishL.setEnabled(false);
                keyboardEnglishM.setEnabled(false);
                keyboardEnglishN.setEnabled(false);
                keyboardEnglishO.setEnabled(false);
                keyboardEnglishP.setEnabled(false);
                keyboardEnglishQ.setEnabled(false);
                keyboardEnglishR.setEnabled(false);
                keyboardEnglishS.setEnabled(false);
                keyboardEnglishT.setEnabled(false);
                keyboardEnglishU.setEnabled(false);
                keyboardEnglishV.setEnabled(false);
                keyboardEnglishW.setEnabled(false);
                keyboardEnglishX.setEnabled(false);
                keyboardEnglishY.setEnabled(false);
                keyboardEnglishZ.setEnabled(false);
                keyboardEnglishRefund.setEnabled(false);
                keyboardEnglishSettleSure.setEnabled(false);
                keyboardEnglishBlack.setEnabled(true);

                keyboardSignWell.setEnabled(false);
                keyboardSignBar.setEnabled(false);
                keyboardSignSlash.setEnabled(false);
                keyboardSignDot.setEnabled(false);
                keyboardSignAsterisk.setEnabled(false);
                keyboardSignBracketsLift.setEnabled(false);
                keyboardSignBracketsRight.setEnabled(false);
                keyboardSignEditKeyboard.setEnabled(false);
                break;
            // Price entry: CashierInputFilter3 is the only filter, with no length cap set here.
            // The dot key and both settle keys are enabled, and add/reduce use the blue style. The
            // hint is empty and its colour is set to the theme colour.
            case PRICE_MODE:
                etContent.setText("");
                etContent.setHint("");
                etContent.setHintTextColor(getColor(R.color.theme));
                etContent.setInputType(InputType.TYPE_CLASS_PHONE);
                etContent.setFilters(new InputFilter[]{new CashierInputFilter3()});

                tvReduce.setBackgroundResource(R.drawable.draw_btn_blue);
                tvAdd.setBackgroundResource(R.drawable.draw_btn_blue);
                tvReduce.setTextColor(getColor(R.color.draw_btn_add_reduce_blue));
                tvAdd.setTextColor(getColor(R.color.draw_btn_add_reduce_blue));
                tvReduce.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.VISIBLE);
                ivScan.setVisibility(View.GONE);
                keyboardNumberSettleSure.setText("确定");
                keyboardNumberSettleSure.setTag(R.id.settle_sure, "sure");

                keyboardNumberDot.setEnabled(true);//  点按钮为禁用数字按钮小数状态
                keyboardNumberBlack.setEnabled(true);// 编辑保持可用 首次也该可用 内有判断
                keyboardNumberMultiply.setEnabled(false);//  禁用
                keyboardNumberRefund.setEnabled(false);//  禁用
                keyboardNumberSettleSure.setEnabled(true);
                keyboardNumberOne.setEnabled(true);
                keyboardNumberTwo.setEnabled(true);
                keyboardNumberThree.setEnabled(true);
                keyboardNumberFour.setEnabled(true);
                keyboardNumberFive.setEnabled(true);
                keyboardNumberSix.setEnabled(true);
                keyboardNumberSeven.setEnabled(true);
                keyboardNumberEight.setEnabled(true);
                keyboardNumberNine.setEnabled(true);
                keyboardNumberZero.setEnabled(true);
                keyboardNumberCharacter.setEnabled(false);

                keyboardEnglishSettleSure.setText("确定");
                keyboardEnglishSettleSure.setTag(R.id.settle_sure, "sure");
                keyboardEnglishOne.setEnabled(true);
                keyboardEnglishTwo.setEnabled(true);
                keyboardEnglishThree.setEnabled(true);
                keyboardEnglishFour.setEnabled(true);
                keyboardEnglishFive.setEnabled(true);
                keyboardEnglishSix.setEnabled(true);
                keyboardEnglishSeven.setEnabled(true);
                keyboardEnglishEight.setEnabled(true);
                keyboardEnglishNine.setEnabled(true);
                keyboardEnglishZero.setEnabled(true);
                keyboardEnglishA.setEnabled(false);
                keyboardEnglishB.setEnabled(false);
                keyboardEnglishC.setEnabled(false);
                keyboardEnglishD.setEnabled(false);
                keyboardEnglishE.setEnabled(false);
                keyboardEnglishF.setEnabled(false);
                keyboardEnglishG.setEnabled(false);
                keyboardEnglishH.setEnabled(false);
                keyboardEnglishI.setEnabled(false);
                keyboardEnglishJ.setEnabled(false);
                keyboardEnglishK.setEnabled(false);
                keyboardEnglishL.setEnabled(false);
                keyboardEnglishM.setEnabled(false);
                keyboardEnglishN.setEnabled(false);
                keyboardEnglishO.setEnabled(false);
                keyboardEnglishP.setEnabled(false);
                keyboardEnglishQ.setEnabled(false);
                keyboardEnglishR.setEnabled(false);
                keyboardEnglishS.setEnabled(false);
                keyboardEnglishT.setEnabled(false);
                keyboardEnglishU.setEnabled(false);
                keyboardEnglishV.setEnabled(false);
                keyboardEnglishW.setEnabled(false);
                keyboardEnglishX.setEnabled(false);
                keyboardEnglishY.setEnabled(false);
                keyboardEnglishZ.setEnabled(false);
                keyboardEnglishRefund.setEnabled(false);
                keyboardEnglishSettleSure.setEnabled(true);
                keyboardEnglishBlack.setEnabled(true);

                keyboardSignWell.setEnabled(false);
                keyboardSignBar.setEnabled(false);
                keyboardSignSlash.setEnabled(false);
                keyboardSignDot.setEnabled(false);
                keyboardSignAsterisk.setEnabled(false);
                keyboardSignBracketsLift.setEnabled(false);
                keyboardSignBracketsRight.setEnabled(false);
                keyboardSignEditKeyboard.setEnabled(false);
                break;
            // Locks the keyboard until a colour is chosen. Input type, filters and settle tags are
            // left as the previous mode set them. Apart from backspace, which the text watcher
            // controls, the black keys are the only ones still enabled, so the user can get back
            // to ITEM_NO_MODE.
            case NOCLICKKEYBOARD: //不可点击的键盘状态
                etContent.setText("");
                etContent.setHint("请选择颜色");
                etContent.setHintTextColor(getColor(R.color.color_999999));
                ivScan.setVisibility(View.GONE);
                tvReduce.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                keyboardNumberSettleSure.setText("确定");
                keyboardNumberDot.setEnabled(false);//  禁用
                keyboardNumberBlack.setEnabled(true);//  保持
                keyboardNumberMultiply.setEnabled(false);//  禁用
                keyboardNumberRefund.setEnabled(false);//  不可点击
                keyboardNumberSettleSure.setEnabled(false);//  不可点击
                keyboardNumberOne.setEnabled(false);
                keyboardNumberTwo.setEnabled(false);
                keyboardNumberThree.setEnabled(false);
                keyboardNumberFour.setEnabled(false);
                keyboardNumberFive.setEnabled(false);
                keyboardNumberSix.setEnabled(false);
                keyboardNumberSeven.setEnabled(false);
                keyboardNumberEight.setEnabled(false);
                keyboardNumberNine.setEnabled(false);
                keyboardNumberZero.setEnabled(false);
                keyboardNumberCharacter.setEnabled(false);

                keyboardEnglishSettleSure.setText("确定");
                keyboardEnglishOne.setEnabled(false);
                keyboardEnglishTwo.setEnabled(false);
                keyboardEnglishThree.setEnabled(false);
                keyboardEnglishFour.setEnabled(false);
                keyboardEnglishFive.setEnabled(false);
                keyboardEnglishSix.setEnabled(false);
                keyboardEnglishSeven.setEnabled(false);
                keyboardEnglishEight.setEnabled(false);
                keyboardEnglishNine.setEnabled(false);
                keyboardEnglishZero.setEnabled(false);
                keyboardEnglishA.setEnabled(false);
                keyboardEnglishB.setEnabled(false);
                keyboardEnglishC.setEnabled(false);
                keyboardEnglishD.setEnabled(false);
                keyboardEnglishE.setEnabled(false);
                keyboardEnglishF.setEnabled(false);
                keyboardEnglishG.setEnabled(false);
                keyboardEnglishH.setEnabled(false);
                keyboardEnglishI.setEnabled(false);
                keyboardEnglishJ.setEnabled(false);
                keyboardEnglishK.setEnabled(false);
                keyboardEnglishL.setEnabled(false);
                keyboardEnglishM.setEnabled(false);
                keyboardEnglishN.setEnabled(false);
                keyboardEnglishO.setEnabled(false);
                keyboardEnglishP.setEnabled(false);
                keyboardEnglishQ.setEnabled(false);
                keyboardEnglishR.setEnabled(false);
                keyboardEnglishS.setEnabled(false);
                keyboardEnglishT.setEnabled(false);
                keyboardEnglishU.setEnabled(false);
                keyboardEnglishV.setEnabled(false);
                keyboardEnglishW.setEnabled(false);
                keyboardEnglishX.setEnabled(false);
                keyboardEnglishY.setEnabled(false);
                keyboardEnglishZ.setEnabled(false);
                keyboardEnglishRefund.setEnabled(false);//  不可点击
                keyboardEnglishSettleSure.setEnabled(false);//  不可点击
                keyboardEnglishBlack.setEnabled(true);

                keyboardSignWell.setEnabled(false);
                keyboardSignBar.setEnabled(false);
                keyboardSignSlash.setEnabled(false);
                keyboardSignDot.setEnabled(false);
                keyboardSignAsterisk.setEnabled(false);
                keyboardSignBracketsLift.setEnabled(false);
                keyboardSignBracketsRight.setEnabled(false);
                keyboardSignEditKeyboard.setEnabled(false);
                break;
        }

        // Runs after all keys are set, so a subclass can override any enabled state chosen above.
        executeKeyBoardStateAfter(keyBoardEnum);
        // Refreshing makes each shortcut row re-read getEnabled, which reflects the
        // keyboardNumberCharacter state just set in the chosen case.
        if (null != ctUseAdapter) {
            ctUseAdapter.notifyDataSetChanged();
        }
        // The numeric modes use the custom keypad, so the system keyboard is hidden for them. The
        // text modes and NOCLICKKEYBOARD reopen it.
        if (isChineseBilling) {
            if (keyBoardEnum == KeyBoardEnum.MULTI_SIZE_NUM_MODE || keyBoardEnum == KeyBoardEnum.SIZE_NUM_MODE
                    || keyBoardEnum == KeyBoardEnum.PRICE_MODE || keyBoardEnum == KeyBoardEnum.NUM_MODE) {
                hideChineseSoftKeyboard();
            } else {
                showChineseSoftKeyboard();
            }
        }
    }

    /**
     * Resets to item-number entry and then makes the custom keyboard visible. The reset comes
     * first so the keyboard appears already in its new state.
     */
    protected void showItemModeKeyBoard() {
        switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
        showCustomKeyboard();
    }

    /**
     * Switches to quantity entry and then shows the custom keyboard.
     */
    protected void showNumModeKeyBoard() {
        switchKeyBoardState(KeyBoardEnum.NUM_MODE);
        showCustomKeyboard();
    }

    /**
     * Showing the keyboard replaces tvSubmit with the collapse button. The hook receives false,
     * meaning not collapsed.
     */
    protected void showCustomKeyboard() {
        llKeyboard.setVisibility(View.VISIBLE);
        tvSubmit.setVisibility(View.GONE);
        ivUpDown.setVisibility(View.VISIBLE);
        onCustomKeyboardState(false);
    }

    /**
     * The reverse of showCustomKeyboard. The hook receives true.
     */
    protected void hideCustomKeyboard() {
        llKeyboard.setVisibility(View.GONE);
        tvSubmit.setVisibility(View.VISIBLE);
        ivUpDown.setVisibility(View.GONE);
        onCustomKeyboardState(true);
    }

    /**
     * While shortcut editing is on, keys build a shortcut of up to 4 characters in a slot.
     * Otherwise the text is inserted at the cursor in etContent, and the field's InputFilters
     * apply, so in NUM_MODE a sixth digit is dropped by the 5-character LengthFilter.
     */
    private void setContent(CharSequence content) {
        String tag = String.valueOf(keyboardSignEditKeyboard.getTag());
        if (tag.equals("save")) {
            // 设置自定义按钮
            if (underway) {
                // On the first key of a new shortcut, setIndex moves to the first empty slot. If
                // no slot is empty, setIndex keeps its earlier value and that slot is overwritten.
                for (String str : ctAdapter.getData()) {
                    if (str.equals("") && StringUtils.isEmpty(builder)) {
                        setIndex = ctAdapter.getData().indexOf(str);
                        break;
                    }
                }
                underway = false;
            }
            if (ctPosition >= 0) {
                setIndex = ctPosition;
            }
            // Each key appends and writes the whole builder to the slot. For example, A, B, C, D
            // leaves "ABCD" in slot setIndex, and a fifth key only shows a toast saying at most 4
            // characters can be set.
            if (builder.length() < 4) {
                builder.append(content);
                tvConvenientSure.setVisibility(View.VISIBLE);
                rvConvenient.scrollToPosition(setIndex);

                // 设置自定义按钮显示
                ctAdapter.getData().set(setIndex, builder.toString());
                ctAdapter.notifyItemChanged(setIndex);
                ctPosition = -1;
            } else {
                Toaster.showLong("最多设置4个字符");
            }

        } else {

            // Focus is requested first so that the selection belongs to this field. Gaining focus
            // also fires the focus listener, which shows the custom keyboard.
            if (!etContent.hasFocus()) etContent.requestFocus();
            // 获取EditText当前光标位置
            int cursorPos = etContent.getSelectionStart();
            CharSequence selectedItem = content;
            // 在光标位置插入选择的快捷编辑内容
            etContent.getText().insert(cursorPos, selectedItem);
        }
    }

    /**
     * Empties the builder and lets ctAdapter.clear reset the slots. ctPosition and underway are
     * reset, so the next key starts a new shortcut in the first empty slot.
     */
    private void clearConvenientText() {
        builder.delete(0, builder.length());
        ctAdapter.clear();
        ctPosition = -1;
        underway = true;
    }

    /**
     * Leaves editing without keeping changes. The confirm button is hidden, the slots are restored
     * through ctAdapter.cancel, and the shortcut state is reset.
     */
    private void cancelConvenientText() {
        tvConvenientSure.setVisibility(View.GONE);
        builder.delete(0, builder.length());
        ctAdapter.cancel();
        ctPosition = -1;
        underway = true;
    }

    /**
     * Keeps what has been typed into the current slot and resets the builder. underway goes back
     * to true, so the next key looks for the next empty slot.
     */
    private void sureConvenientText() {
        tvConvenientSure.setVisibility(View.GONE);
        builder.delete(0, builder.length());
        ctPosition = -1;
        underway = true;
    }

    /**
     * Tapping a slot blanks its label and drops any unconfirmed characters. The next key uses the
     * first empty slot only if underway is true, because setIndex is otherwise left unchanged.
     */
    private void selectPosition(int position) {
        if (position >= 0) {
            tvConvenientSure.setVisibility(View.GONE);
            builder.delete(0, builder.length());
            // 设置自定义按钮
            ctAdapter.getData().set(position, "");
            ctAdapter.notifyItemChanged(position);
            ctPosition = -1;
        }
    }

    /**
     * Called when a saved shortcut is tapped. The tap is refused with a toast while editing is
     * active, and otherwise its label is inserted like a typed key.
     */
    @Override
    public void selectCtUseItem(String lable) {
        String tag = String.valueOf(keyboardSignEditKeyboard.getTag());
        if (tag.equals("save")) {
            Toaster.showLong("当前在编辑状态，不可点击");
            return;
        }

        setContent(lable);
    }

    /**
     * CtUseAdapter asks this to decide whether its rows are clickable. It mirrors the
     * keyboardNumberCharacter state that each mode sets.
     */
    @Override
    public boolean getEnabled() {
        return keyboardNumberCharacter.isEnabled();
    }

    /**
     * 键盘清除选中按钮
     */
    protected void executeKeyboardBlack() {
        // setText("") fires the text watcher once, and switchKeyBoardState then clears the field
        // again while returning to item-number entry.
        etContent.setText("");
        switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
    }

    /**
     * 英文键盘的编辑按钮
     */
    private void editEnglishCharacter(View view) {
        // While editing ("save"), this key saves the shortcuts and restores item-number input: a
        // 30-character text field, with the overlay, editing strip and cancel key hidden and the
        // settle controls re-enabled. In any other state it acts as settle.
        String mode = (String) keyboardSignEditKeyboard.getTag();
        if (mode.equals("save")) {
            // 切换按钮为设置
            etContent.setHint("请输入货号");
            etContent.setHintTextColor(getColor(R.color.color_999999));
            etContent.setInputType(InputType.TYPE_CLASS_TEXT);
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

            keyboardSignEditKeyboard.setTag("setting");
            keyboardSignEditKeyboard.setText("编辑常用键盘");
            keyboardSignEditCancel.setVisibility(View.GONE);
            llConvenient.setVisibility(View.GONE);
            tvBg.setVisibility(View.GONE);
            ivUpDown.setEnabled(true);
            keyboardNumberSettleSure.setEnabled(true);
            keyboardEnglishSettleSure.setText(getKeyboardSettleText());
            keyboardEnglishRefund.setVisibility(View.VISIBLE);
            tvSubmit.setEnabled(true);

            // 更新不能点击时的内容
            ctUseAdapter.setList(ctAdapter.getData());
            // ctUseAdapter gets the edited list before ctAdapter.save, so the clickable shortcut
            // rows show the new labels.
            ctAdapter.save();
        } else {
            executeKeyboardSettle(view);
        }
    }

    /**
     * 符号键盘的编辑按钮
     */

    private void editCharacter() {

        // A tag of "setting" enters editing mode. Any other value runs the same save path as
        // editEnglishCharacter.
        String mode = (String) keyboardSignEditKeyboard.getTag();
        if (mode.equals("setting")) {
            // 切换按钮为保存
            etContent.setHint("编辑快捷按钮");
            etContent.setHintTextColor(getColor(R.color.color_999999));
            keyboardSignEditKeyboard.setTag("save");
            keyboardSignEditKeyboard.setText("保存常用键盘");
            keyboardSignEditCancel.setVisibility(View.VISIBLE);
            llConvenient.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams llKeyboLp = llKeyboard.getLayoutParams();
            ViewGroup.LayoutParams llConvLp = llConvenient.getLayoutParams();
            // Heights are read when the key is tapped, after layout, so getHeight returns the
            // measured sizes rather than 0.
            int llEtSearchHeight = llEtSearch.getHeight();
            int llConvenientHeight = llConvLp.height;
            int keyboardNumberHeight = keyboardNumber.getHeight();
            llKeyboard.setLayoutParams(llKeyboLp);

            RelativeLayout.LayoutParams tvBgLp = (RelativeLayout.LayoutParams) tvBg.getLayoutParams();
            // The overlay's bottom margin is the search bar height plus the strip's layout height
            // plus the numeric page height. For example, 120 + 100 + 600 gives 820 px, so the
            // overlay covers only the area above them.
            tvBgLp.bottomMargin = llEtSearchHeight + llConvenientHeight + keyboardNumberHeight;
            tvBg.setLayoutParams(tvBgLp);
            tvBg.setVisibility(View.VISIBLE);

            // While editing, every way to leave or submit is blocked: collapse, both settle keys
            // (the letter one becomes the save key) and tvSubmit. Refund is hidden as well.
            ivUpDown.setEnabled(false);
            keyboardNumberSettleSure.setEnabled(false);
            keyboardEnglishSettleSure.setText("保存常用键盘");
            keyboardEnglishRefund.setVisibility(View.GONE);
            tvSubmit.setEnabled(false);
        } else {
            // 切换按钮为设置
            etContent.setHint("请输入货号");
            etContent.setHintTextColor(getColor(R.color.color_999999));
            etContent.setInputType(InputType.TYPE_CLASS_TEXT);
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            keyboardSignEditKeyboard.setTag("setting");
            keyboardSignEditKeyboard.setText("编辑常用键盘");
            keyboardSignEditCancel.setVisibility(View.GONE);
            llConvenient.setVisibility(View.GONE);
            tvBg.setVisibility(View.GONE);
            ivUpDown.setEnabled(true);
            keyboardNumberSettleSure.setEnabled(true);
            keyboardEnglishSettleSure.setText(getKeyboardSettleText());
            keyboardEnglishRefund.setVisibility(View.VISIBLE);
            tvSubmit.setEnabled(true);

            // 更新不能点击时的内容
            ctUseAdapter.setList(ctAdapter.getData());
            ctAdapter.save();
        }
    }

    /**
     * The picker opens with requestCode only if the permissions are already granted; otherwise
     * they are requested. The upload in onActivityResult runs only for request code 9.
     */
    protected void selectQuickPic(final int requestCode) {
        // The permission helper's dialog click decides the path: it opens the picker with
        // requestCode if the permissions are held, and otherwise requests them under
        // Const.RC_EXTERNAL.
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PermissionEasyTools.hasPermissions(NSkuKeyboardActivity.this.getContext(), getPerms())) {
                    PictureSDK.getPictureSelector(NSkuKeyboardActivity.this.getActivity()).forResult(requestCode);
                } else {
                    PermissionEasyTools.requestPermissions(NSkuKeyboardActivity.this.getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                // The adapter's own onClick still runs after the picker or permission request has
                // started.
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                // The permissions checked and requested are externalPerms.
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return NSkuKeyboardActivity.this.getContext();
            }
        });
    }

    /**
     * Chooses the sell or refund goods DAO from OpGoodsDaoImpl.Factory according to isSell.
     */
    protected OpGoodsDao getDao(boolean isSell) {
        return isSell ? OpGoodsDaoImpl.Factory.getSellGoodsDao() : OpGoodsDaoImpl.Factory.getRefundGoodsDao();
    }

    /**
     * Second pair of sell and refund DAOs from the same factory, chosen the same way.
     */
    protected OpGoodsDao getDao2(boolean isSell) {
        return isSell ? OpGoodsDaoImpl.Factory.getRecodeSellDao() : OpGoodsDaoImpl.Factory.getRecodeRefundDao();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 9 uploads, and only the first selected item is
        // used. An empty selection does nothing.
        if (resultCode == RESULT_OK && requestCode == 9) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (selectList.size() > 0) {
                // 上传单张图片
                uploadSingleImage(selectList.get(0), requestCode);
            }
        }
        // super runs for every request code, including 9, after any upload has started.
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected abstract void onUploadGoodsImageResult(String imgUrl);

    /**
     * Shows a loading dialog, prefers the compressed path over the real path, and scales the image
     * to JPEG with ImageUtils.zoomWantSizeImage. It then base64-encodes the bytes (Base64.DEFAULT
     * inserts line breaks) and sends them with a data-URI prefix.
     */
    private void uploadSingleImage(LocalMedia localMedia, int requestCode) {
        loadingDialog().show("图片上传中，请稍等...");
        String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getRealPath();
        byte[] imgBytes = ImageUtils.zoomWantSizeImage(path, Bitmap.CompressFormat.JPEG, 200);
        String base64Str = Base64.encodeToString(imgBytes, Base64.DEFAULT);
        String realBase64 = String.format("data:image/png;base64,%s", base64Str);
        ApiBean.uploadImage(realBase64, new ResponseFlowable<Map<String, String>>(RxHelper.SINGLE) {
            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                // The "url" entry of the response is passed through AppHelper.formatImageUrl
                // before being handed to the subclass, and the dialog is dismissed afterwards.
                String imgUrl = AppHelper.formatImageUrl(stringStringMap.get("url"));
                NSkuKeyboardActivity.this.onUploadGoodsImageResult(imgUrl);
                NSkuKeyboardActivity.this.loadingDialog().dismiss();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // On failure the error message is shown and the loading dialog is dismissed, so it
                // does not stay on screen.
                NSkuKeyboardActivity.this.showMessage(throwable.getMessage());
                NSkuKeyboardActivity.this.loadingDialog().dismiss();
            }
        });
    }

    /**
     * Default label for the settle key. It is used for tvSubmit, both settle keys in ITEM_NO_MODE
     * and when leaving shortcut editing, so subclasses can override it.
     */
    protected String getKeyboardSettleText() {
        return "结算";
    }

    /**
     * Fills both detail panels with the item number, title, stock and photo of the tapped goods,
     * then focuses on colour. Any exception, such as an avail-stock value Double.valueOf cannot
     * parse, is reported to CrashReport and shown as a message.
     */
    @Override
    public void selectGoods(GoodsListBean.GoodsBean goodsBean, int position) {
        try {
            // The item-number views are cleared before the switch to COLOR so that the panel never
            // shows the previous goods during the switch.
            tvItemNo.setText("");// 重置变量位置
            tvSpuItemNo.setText("");// 重置变量位置
            ivGuideCase.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.VISIBLE);
            ivSpuPhoto.setVisibility(View.VISIBLE);
            switchGoodOrColor(COLOR);
            tvItemNo.setText(String.format("货号：%s", goodsBean.getItem_no()));
            tvSpuItemNo.setText(String.format("货号：%s", goodsBean.getItem_no()));
            tvTitle.setText(AppHelper.unifyShortTitle(goodsBean.getShort_title()));
            tvSpuTitle.setText(AppHelper.unifyShortTitle(goodsBean.getShort_title()));
            tvStock.setText(String.format("库存：%s", AppHelper.formatQty(Double.valueOf(goodsBean.getAvail_stock()))));
            tvSpuStock.setText(String.format("库存：%s", AppHelper.formatQty(Double.valueOf(goodsBean.getAvail_stock()))));
            // Stock text is shown only when AppHelper.checkStockLimit returns true, and this is
            // applied to both panels.
            tvStock.setVisibility(AppHelper.checkStockLimit() ? View.VISIBLE : View.GONE);
            tvSpuStock.setVisibility(AppHelper.checkStockLimit() ? View.VISIBLE : View.GONE);
            // Thumbnails load from getPic_url_less, while tapping a photo opens getPic_url in a
            // dialog.
            GlideEngine.createGlideEngine().loadCornerImage(getContext(), goodsBean.getPic_url_less(), ivPhoto);
            GlideEngine.createGlideEngine().loadCornerImage(getContext(), goodsBean.getPic_url_less(), ivSpuPhoto);
            ivPhoto.setOnClickListener(v -> DialogUtils.createPicShowDialog(getContext(), goodsBean.getPic_url()).show());
            ivSpuPhoto.setOnClickListener(v -> DialogUtils.createPicShowDialog(getContext(), goodsBean.getPic_url()).show());
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            showMessage(e.getMessage());
        }
    }

    /**
     * Called once, when colorAdapter is first created. Later lists replace the data in the
     * existing adapter.
     */
    private void setColorAdapter(SkusAdapter adapter) {
        rvColor.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        rvColor.setAdapter(adapter);
    }

    /**
     * Size counterpart of setColorAdapter, also called only when sizeAdapter is first created.
     */
    private void setSizeAdapter(SkusAdapter adapter) {
        rvSize.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        rvSize.setAdapter(adapter);
    }

    /**
     * GOODS shows the goods list (unless the no-data view is up) and hides both panels. COLOR
     * hides the list and shows one panel, and ALL shows both the list and one panel. HIDE clears
     * everything and re-enables the collapse button. Other values do nothing.
     */
    protected void switchGoodOrColor(int focus) {
        if (focus == GOODS) {
            // The no-data view and the goods list share the same space, so the list stays hidden
            // while the no-data view is visible.
            if (llNoData.getVisibility() != View.VISIBLE) {
                rvGoods.setVisibility(View.VISIBLE);
            }
            llSpuDetails.setVisibility(View.GONE);
            llDetails.setVisibility(View.GONE);

            ivUpDown.setBackgroundResource(R.drawable.corners_bg_gray3);
            ivUpDown.setEnabled(false);
        } else if (focus == COLOR) {
            rvGoods.setVisibility(View.GONE);
            // COLOR and ALL only show the panel chosen by isBillMode and do not hide the other
            // panel.
            if (isBillMode == 2) {
                llSpuDetails.setVisibility(View.VISIBLE);
            } else {
                llDetails.setVisibility(View.VISIBLE);
            }
        } else if (focus == ALL) {
            rvGoods.setVisibility(View.VISIBLE);
            if (isBillMode == 2) {
                llSpuDetails.setVisibility(View.VISIBLE);
            } else {
                llDetails.setVisibility(View.VISIBLE);
            }
        } else if (focus == HIDE) {
            rvGoods.setVisibility(View.GONE);
            llNoData.setVisibility(View.GONE);
            llSpuDetails.setVisibility(View.GONE);
            llDetails.setVisibility(View.GONE);

            ivUpDown.setBackgroundResource(R.drawable.corners_bg_white);
            ivUpDown.setEnabled(true);
        }
    }

    /**
     * The goods list and the no-data view are mutually exclusive, while the quick-goods shortcut
     * is toggled separately.
     */
    protected void setVisiNoData(boolean goodVisi, boolean quickVisi) {
        rvGoods.setVisibility(goodVisi ? View.VISIBLE : View.GONE);
        llNoData.setVisibility(goodVisi ? View.GONE : View.VISIBLE);
        tvQuickGoods.setVisibility(quickVisi ? View.VISIBLE : View.GONE);
    }

    protected void setSearchGoodsData(List<GoodsListBean.GoodsBean> goodsBeans) {
        // Replaces the adapter's whole data set with the new search results.
        goodAdapter.setNewInstance(goodsBeans);
    }

    /**
     * The first call creates the adapter (flag true, while sizes pass false) and binds it to
     * rvColor. Later calls only swap in the new list.
     */
    protected void setSearchGoodsColorData(List<SkuEntity> skuEntities) {
        if (null == colorAdapter) {
            colorAdapter = new SkusAdapter(skuEntities, true, this);
            setColorAdapter(colorAdapter);
        } else {
            colorAdapter.setNewInstance(skuEntities);
        }
    }

    /**
     * The first call creates the size adapter and binds it to rvSize. Later calls replace its
     * list.
     */
    protected void setSearchGoodsSizeData(List<SkuEntity> skuEntities) {
        if (null == sizeAdapter) {
            sizeAdapter = new SkusAdapter(skuEntities, false, this);
            setSizeAdapter(sizeAdapter);
        } else {
            sizeAdapter.setNewInstance(skuEntities);
        }
    }

    /**
     * Has an effect only in ALL mode: the value is converted from dp to px, so 50 dp at density 2
     * gives about 100 px. The list is left INVISIBLE, as GONE would move it to the top of the
     * screen.
     */
    protected void setRvSizeTopMargin(float topMargin) {
        if (isBillMode == ALL) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvSize.getLayoutParams();
            params.topMargin = SizeUtils.dp2px(topMargin);
            rvSize.setLayoutParams(params);
            rvSize.setVisibility(View.INVISIBLE);// GONE尺码消失在屏幕最上面
        }
    }

    /**
     * Focus is cleared and the soft input hidden while etContent is still attached. The adapters
     * and boardEnum are then dropped before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        etContent.clearFocus();
        KeyboardUtils.hideSoftInput(etContent);
        goodAdapter = null;
        colorAdapter = null;
        sizeAdapter = null;
        boardEnum = null;
        super.onDestroy();
    }

    //region 虚拟键盘

    // 当前软键盘的状态：显示或者隐藏
    private boolean isSoftInputVisi = false;

    /**
     * 禁止系统软键盘
     */
    protected void hideSystemKeyboard(Object target) {
        // Does nothing without a window. Otherwise it forces the window's soft input hidden and
        // calls setShowSoftInputOnFocus(false) through reflection, so focusing the field never
        // opens the system keyboard. A failure, for example a target that is not an EditText, is
        // printed and ignored.
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(target, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Current mode. Besides switchKeyBoardState, the soft-input listener reads it to decide
     * whether the custom keyboard should reappear. onDestroy sets it to null.
     */
    private KeyBoardEnum boardEnum = KeyBoardEnum.ITEM_NO_MODE;

    /**
     * 启用中文软键盘
     */
    private void configChineseSoftKeyboard(EditText etContent) {
        // With isChineseBilling set, the custom keyboard starts hidden and the system keyboard
        // drives the layout. Without it, the system keyboard is suppressed for etContent.
        if (isChineseBilling) {
            llKeyboard.setVisibility(View.GONE);
            ivCutover.setTag("chineseboard");
            // height代表是键盘的高度，当返回0代表键盘已经完全关闭，否则就是处于打开或正在打开状态
            KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
                // In the numeric modes the custom keypad is shown exactly when the system keyboard
                // is closed. In text modes, opening the system keyboard hides the custom one and
                // resets the cutover tag.
                if (boardEnum == KeyBoardEnum.MULTI_SIZE_NUM_MODE || boardEnum == KeyBoardEnum.SIZE_NUM_MODE || boardEnum == KeyBoardEnum.PRICE_MODE || boardEnum == KeyBoardEnum.NUM_MODE) {
                    llKeyboard.setVisibility(height == 0 ? View.VISIBLE : View.GONE);
                } else {
                    if (height > 0) {
                        llKeyboard.setVisibility(View.GONE);
                        ivCutover.setTag("chineseboard");
                    }
                }
                // Any open system keyboard swaps tvSubmit for the collapse button, and closing it
                // swaps them back.
                if (height > 0) {
                    tvSubmit.setVisibility(View.GONE);
                    ivUpDown.setVisibility(View.VISIBLE);
                } else {
                    tvSubmit.setVisibility(View.VISIBLE);
                    ivUpDown.setVisibility(View.GONE);
                }
                ViewGroup.LayoutParams layoutParams = vBottomLine.getLayoutParams();
                // For example, an 800 px keyboard makes the spacer 800 px and sets isSoftInputVisi
                // to true, while a height of 0 shrinks it to 0 and clears the flag.
                layoutParams.height = height;
                vBottomLine.setLayoutParams(layoutParams);

                isSoftInputVisi = height > 0;

            });
            etContent.setOnEditorActionListener((v, actionId, event) -> {
                // The IME Done action settles with the numeric settle key as the view, so it
                // reaches the same handler as a key press.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    executeKeyboardSettle(keyboardNumberSettleSure);
                    return true;
                }
                return false;
            });
        } else {
            hideSystemKeyboard(etContent);
        }
    }

    /**
     * 显示中文软键盘
     */
    protected void showChineseSoftKeyboard() {
        // Skipped when already marked visible, and it never runs outside Chinese mode.
        if (isChineseBilling && !isSoftInputVisi) {
            KeyboardUtils.showSoftInput(etContent);
            isSoftInputVisi = true;
        }
    }

    /**
     * 隐藏中文软键盘
     */
    protected void hideChineseSoftKeyboard() {
        // Hides only when marked visible, then clears the flag.
        if (isChineseBilling && isSoftInputVisi) {
            KeyboardUtils.hideSoftInput(etContent);
            isSoftInputVisi = false;
        }
    }

    //endregion 虚拟键盘

    private CtUseAdapter ctUseAdapter;

    /**
     * 键盘减少按钮
     */
    protected abstract void executeKeyboardReduce(View view);

    /**
     * 键盘结算按钮
     */
    protected abstract void executeKeyboardSettle(View view);

    /**
     * 键盘倍乘按钮
     */
    protected abstract void executeKeyboardMultiply();

    /**
     * 键盘退款按钮
     */
    protected abstract void executeKeyboardRefund();

    /**
     * 键盘增加按钮
     */
    protected abstract void executeKeyboardAdd(View view);

    /**
     * 内容变动按钮
     */
    protected abstract void executeKeyboardContent(CharSequence charSequence);

    /**
     * 键盘切换按钮状态前
     */
    protected abstract void executeKeyBoardStateBefore(KeyBoardEnum boardEnum);

    /**
     * 键盘切换按钮状态后
     */
    protected abstract void executeKeyBoardStateAfter(KeyBoardEnum boardEnum);

    /**
     * 自定义键盘状态
     */
    protected void onCustomKeyboardState(boolean isDown) {

    }

    /**
     * 按颜色汇总数量
     */
    protected void setColorTotalQty(List<SkuEntity> skuEntities, long parentId) {
        // Loads the relations for parentId once and sums total_qty per colour id. For example,
        // rows (colour 7, 3), (7, 2) and (8, 4) give colour 7 a total of 5. A colour with no rows
        // gets 0.
        List<SkuRelateEntity> skuRelateEntities = SkuDaoImpl.instance().getSkuRelateById(parentId);
        for (SkuEntity skuEntity : skuEntities) {
            int sumQty = 0;
            for (SkuRelateEntity entity : skuRelateEntities) {
                if (skuEntity.get_id() == entity.getColor_id()) {
                    sumQty += entity.getTotal_qty();
                }
            }
            // The summed quantity is written into the entity's sumStock, overwriting any value it
            // held before.
            skuEntity.setSumStock(sumQty);
        }
    }

    /**
     * 按尺码汇总数量
     */
    protected void setSizeTotalQty(List<SkuEntity> skuEntities, long parentId) {
        // Size totals are computed only in ALL mode. In other modes the size entities are left
        // untouched.
        if (isBillMode == ALL) {
            List<SkuRelateEntity> skuRelateEntities = SkuDaoImpl.instance().getSkuRelateById(parentId);
            for (SkuEntity skuEntity : skuEntities) {
                int sumQty = 0;
                for (SkuRelateEntity entity : skuRelateEntities) {
                    if (skuEntity.get_id() == entity.getSize_id()) {
                        sumQty += entity.getTotal_qty();
                    }
                }
                skuEntity.setSumStock(sumQty);
            }
        }
    }

    /**
     * Receives both switch states every time either switch changes, so an implementation does not
     * need to know which one was toggled.
     */
    protected abstract void onSkusAttributes(boolean switchSizeColor, boolean multipleChoiceSize);
}
