/*
 * Provides an abstract activity base that replaces the system soft keyboard with three in-app key
 * layouts (digits, letters and symbols). These sit in a PullUpDragLayout panel next to a row of up
 * to 20 user-chosen shortcut characters stored through ConfigShare. initData finds the views,
 * builds the shortcut adapters and then attaches listeners, in that order, because each step reads
 * fields the previous one set. Key presses edit etContent, and its text, mode changes and confirm
 * keys reach subclasses through the abstract execute hooks. The tag on keyboardSignEditKeyboard
 * ("setting" or "save") decides whether key presses edit the field or the shortcut set. Picked
 * images are uploaded as Base64 and the result is passed to onUploadGoodsImageResult.
 */
package com.zalbenor.business.base;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.mvvm.base.BaseViewModel;
import com.frame.core.mvvm.base.NewBaseActivity;
import com.frame.core.util.utils.ImageUtils;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.createOrderUI.item.CtAdapter;
import com.zalbenor.business.ui.createOrderUI.item.CtUseAdapter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.PullUpDragLayout;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.ApiBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.util.CashierInputFilter3;
import com.zalbenor.data.util.DataHelper;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Subclasses implement the six abstract hooks below. PullUpDragLayout calls open and close when
 * the panel changes state, and CtUseAdapter calls selectCtUseItem and getEnabled for the shortcut
 * column on the number keyboard.
 */
public abstract class NBaseKeyboardActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends NewBaseActivity<V, VM> implements PullUpDragLayout.OnStateListener, CtUseAdapter.CallBack {

    /**
     * Layout selectors for switchGoodOrColor; a value other than these four leaves all three
     * content areas as they are.
     */
    protected static final int ALL = 3;
    protected static final int COLOR = 2;
    protected static final int GOODS = 1;
    protected static final int HIDE = 4;

    /**
     * Divider margin for the closed panel; dp2px(0) makes it 0 px. mOpenHeight is re-read from
     * llKeyboard's measured height on each open, and is set to keyboardNumber's height when
     * shortcut editing ends.
     */
    protected int mCloseHeight;
    protected int mOpenHeight;
    protected Toolbar toolbar;
    protected View statusBar;
    private ImageView ivUpDown;
    private TextView tvConvenientClear;
    private LinearLayout llConvenient;
    private LinearLayout llKeyboard;
    private PullUpDragLayout pdContent;
    private View tvLineView;
    private RecyclerView rvConvenient;
    private EditText etContent;
    protected TextView tvSubmit;
    private TextView tvReduce;
    private TextView tvAdd;
    private LinearLayout llEtSearch;
    private ImageView ivCutover;
    private ImageView ivPhoto;
    protected TextView tvBg;
    private LinearLayout llNoData;
    private RelativeLayout llDetails;
    private RecyclerView rvGoods;
    private ImageView ivScan;

    /**
     * Root of the number layout; its keys are looked up inside this root because the letter layout
     * reuses ids such as tv_one.
     */
    private View keyboardNumber;
    private TextView keyboardNumberOne;
    private TextView keyboardNumberTwo;
    private TextView keyboardNumberThree;
    private TextView keyboardNumberFour;
    private TextView keyboardNumberFive;
    private TextView keyboardNumberSix;
    private TextView keyboardNumberSeven;
    private TextView keyboardNumberEight;
    private TextView keyboardNumberNine;
    private TextView keyboardNumberZero;
    private TextView keyboardNumberDot;
    private TextView keyboardNumberRefund;
    private ImageView keyboardNumberClear;
    private TextView keyboardNumberBlack;
    private TextView keyboardNumberMultiply;
    private TextView keyboardNumberSettleSure;
    private RecyclerView keyboardNumberCharacter;

    /**
     * Root of the letter layout, which has its own digit row as well as A to Z.
     */
    private View keyboardEnglish;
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
    private ImageView keyboardEnglishClear;
    private TextView keyboardEnglishRefund;
    private TextView keyboardEnglishBlack;
    private TextView keyboardEnglishSettleSure;

    /**
     * Root of the symbol layout, which also holds the keys that start, save and cancel shortcut
     * editing.
     */
    private View keyboardSign;
    private TextView keyboardSignWell;
    private TextView keyboardSignBar;
    private TextView keyboardSignSlash;
    private TextView keyboardSignDot;
    private ImageView keyboardSignClear;
    private TextView keyboardSignAsterisk;
    private TextView keyboardSignBracketsLift;
    private TextView keyboardSignBracketsRight;
    private TextView keyboardSignEditKeyboard;
    private TextView keyboardSignEditCancel;

    private LinearLayoutManager layoutManager;
    private CtAdapter adapter;
    /**
     * Shortcut characters, one char per slot, kept in step with adapter's 20-entry list.
     * setContent refuses duplicates and stops appending at 20; a stored value longer than 20 shows
     * only its first 20 characters.
     */
    private String ctring;//常用字符
    private CtUseAdapter ctUseAdapter;
    /**
     * Created on the first upload and reused after that; onDestroy dismisses it and drops the
     * reference.
     */
    private NBaseLoadingDialog mUploadLoading;

    //是否可以扫一扫（默认否）
    protected boolean isScanPermission = false;

    /**
     * Called by the number keyboard's multiply key. Every mode in switchKeyBoardState disables
     * that key, so the call only arrives if a subclass enables the key again, for example in
     * executeKeyBoardStateAfter.
     */
    protected abstract void executeKeyboardMultiply();

    /**
     * Called by the refund key on both the number and the letter keyboard; numeric, price and
     * disabled modes turn both keys off.
     */
    protected abstract void executeKeyboardRefund();

    /**
     * Receives the tapped view: tvSubmit, tagged "settle" under R.id.settle_sure just before the
     * call, or a confirm key, whose tag is "settle" in ITEM_NO_MODE and "sure" in the other modes
     * that set it. Reading that tag tells the subclass which case applies.
     */
    protected abstract void executeKeyboardSettle(View view);

    /**
     * Receives the whole field text after every change, including the clearing that each mode
     * switch performs before it sets the new hint.
     */
    protected abstract void executeKeyboardContent(CharSequence charSequence);

    /**
     * Runs before the mode's key settings are applied, so anything it sets on the shared keys can
     * be overwritten by them.
     */
    protected abstract void executeKeyBoardStateBefore(KeyBoardEnum type);

    /**
     * Runs after every case has set its keys, so values set here win; the shortcut column is
     * refreshed after this call.
     */
    protected abstract void executeKeyBoardStateAfter(KeyBoardEnum type);

    /**
     * Needs a Toolbar: findViewById is tried first, and only when no support action bar exists is
     * the decor view searched by initToolbar. A layout with neither fails at the navigation
     * listener below.
     */
    @Override
    public void initData() {
        toolbar = findViewById(R.id.toolbar);
        statusBar = findViewById(R.id.status_bar);
        if (getSupportActionBar() == null) {
            initToolbar((ViewGroup) getWindow().getDecorView());
        }
        setStatusBar(isStatusTransparent());
        setTitle("");
        // Replaces the finish() listener that initToolbar may have set, so back navigation from
        // the toolbar goes through onBeforeFinish and subclasses can intercept it.
        toolbar.setNavigationOnClickListener(this::onBeforeFinish);
        // Sizes the placeholder view to the system status bar height so the toolbar sits below the
        // status bar area.
        statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // Order matters: initBaseRvData needs rvConvenient and keyboardNumberCharacter, and
        // initBaseListener needs the keys and etContent that initBaseView finds.
        initBaseView();

        initBaseRvData();

        initBaseListener();
    }

    /**
     * Looks up every view once and attaches the listeners that need no adapter: settle, multiply,
     * refund, the letter confirm key and the shortcut-edit keys.
     */
    private void initBaseView() {
        mCloseHeight = SizeUtils.dp2px(0);
        pdContent = findViewById(R.id.pd_content);
        // Dragging is turned off, so the panel changes state only through toggleBottomView, which
        // this class calls from the field, ivUpDown and the black key.
        pdContent.setCanScroll(false);
        pdContent.setBottomBorderHeight(mCloseHeight);
        // Registers this activity so open and close run whenever the panel changes state.
        pdContent.setOnStateListener(this);
        rvConvenient = findViewById(R.id.rv_convenient);
        tvConvenientClear = findViewById(R.id.tv_convenient_clear);
        tvConvenientClear.setOnClickListener(v -> clearConvenientText());
        ivCutover = findViewById(R.id.iv_cutover);
        ivPhoto = findViewById(R.id.iv_photo);
        ivUpDown = findViewById(R.id.iv_up_down);
        etContent = findViewById(R.id.et_content);
        tvReduce = findViewById(R.id.tv_reduce);
        tvAdd = findViewById(R.id.tv_add);
        llEtSearch = findViewById(R.id.ll_et_search);
        llConvenient = findViewById(R.id.ll_convenient);
        llKeyboard = findViewById(R.id.ll_keyboard);
        tvLineView = findViewById(R.id.view);
        tvBg = findViewById(R.id.tv_bg);
        // tvBg is shown only during shortcut editing; it covers the content above the keyboard and
        // answers any tap with a toast asking the user to finish editing the keyboard first.
        tvBg.setOnClickListener(view -> Toaster.showLong("请先完成键盘的编辑"));
        llNoData = findViewById(R.id.ll_no_data);
        llDetails = findViewById(R.id.ll_details);
        rvGoods = findViewById(R.id.rv_goods);

        tvSubmit = findViewById(R.id.tv_submit);
        // The label comes from getKeyboardSettleText, so a subclass override must already return
        // its value at this point in initData.
        tvSubmit.setText(getKeyboardSettleText());
        tvSubmit.setOnClickListener(view -> {
            // Tagging tvSubmit under R.id.settle_sure, the same key the confirm keys carry, lets
            // executeKeyboardSettle read one tag to know why it was called.
            tvSubmit.setTag(R.id.settle_sure, "settle");
            executeKeyboardSettle(view);
        });
        //禁止键盘弹起
        hideSystemKeyboard(etContent);
        ivScan = findViewById(R.id.iv_scan);
        //判断可否扫一扫
        isScanPermission = DataHelper.checkPermission("goods.code.order");
        // Permission is read once; ITEM_NO_MODE and S_ITEM_NO_MODE apply it again, and the other
        // modes hide the scan icon whatever it says.
        ivScan.setVisibility(isScanPermission ? View.VISIBLE : View.GONE);

        //数字键盘
        keyboardNumber = findViewById(R.id.keyboard_number);
        // Scoped to keyboardNumber because the same ids appear in each layout; a lookup on the
        // activity would return whichever match comes first.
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
        // The number confirm key settles directly, unlike the letter confirm key, which first
        // checks for shortcut editing.
        keyboardNumberSettleSure.setOnClickListener(view -> executeKeyboardSettle(view));
        // Vertical list of shortcut characters beside the number keys; initBaseRvData binds it to
        // ctUseAdapter.
        keyboardNumberCharacter = keyboardNumber.findViewById(R.id.rv_character);

        //字母键盘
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
        // The letter keyboard's confirm key saves the shortcut set while editing and settles
        // otherwise; see editEnglishCharacter.
        keyboardEnglishSettleSure.setOnClickListener(view -> editEnglishCharacter(view));

        //符号键盘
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
        // Starts shortcut editing, or saves and ends it when editing is already on; see
        // editCharacter.
        keyboardSignEditKeyboard.setOnClickListener(view -> editCharacter());
        keyboardSignEditCancel = keyboardSign.findViewById(R.id.tv_edit_cancel);
        // Cancel only reloads the stored characters; it does not end editing.
        keyboardSignEditCancel.setOnClickListener(view -> cancelConvenientText());
    }

    /**
     * Builds a fixed 20-slot list from the stored shortcut string, with "" for empty slots. For
     * example, stored "AB#" gives ["A","B","#"] followed by 17 blanks. Characters past the 20th
     * are not shown. The stored string must not be null, because toCharArray is called on it.
     */
    private void initBaseRvData() {
        //常用字符
        ctring = ConfigShare.instance().getConvenientText();
        List<String> list = new ArrayList<>(20);
        char[] chars = ctring.toCharArray();
        for (int i = 0; i < 20; i++) {
            if (i < chars.length) {
                list.add(String.valueOf(chars[i]));
            } else {
                list.add("");
            }
        }
        adapter = new CtAdapter(list);
        // Tapping a slot selects it, so the next key pressed while editing overwrites that slot in
        // setContent.
        adapter.setOnItemClickListener((adapter, view, position) -> selectPosition(view, position));
        // Kept in a field so setContent can scroll the row to a newly appended character.
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvConvenient.setLayoutManager(layoutManager);
        rvConvenient.setAdapter(adapter);

        // Both adapters are given the same list instance. This activity is the CallBack, so taps
        // arrive in selectCtUseItem and the enabled check in getEnabled.
        ctUseAdapter = new CtUseAdapter(list, this);
        keyboardNumberCharacter.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        keyboardNumberCharacter.setAdapter(ctUseAdapter);
    }

    /**
     * Wires the field, the panel toggle, the layout switch icon and every character key; keys call
     * setContent, delete or the black-key hook.
     */
    private void initBaseListener() {
        // hasFocus is ignored, so both gaining and losing focus open a closed panel.
        etContent.setOnFocusChangeListener((view, hasFocus) -> {
            if (!pdContent.isOpen()) {
                pdContent.toggleBottomView();
            }
        });
        // A tap while the field already has focus causes no focus change, so the click handler
        // opens the panel in that case.
        etContent.setOnClickListener(view -> {
            if (!pdContent.isOpen()) {
                pdContent.toggleBottomView();
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clear keys work only when there is text to delete, and the shortcut-edit key
                // only on an empty field. switchKeyBoardState sets keyboardSignEditKeyboard again
                // after clearing the field, so its per-mode value overrides the one set here.
                keyboardNumberClear.setEnabled(!StringUtils.isEmpty(s));
                keyboardEnglishClear.setEnabled(!StringUtils.isEmpty(s));
                keyboardSignClear.setEnabled(!StringUtils.isEmpty(s));
                keyboardSignEditKeyboard.setEnabled(StringUtils.isEmpty(s));
                // Subclasses get every edit as it happens, whether it comes from a key, a
                // long-press clear or a mode switch.
                executeKeyboardContent(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivUpDown.setOnClickListener(view -> pdContent.toggleBottomView());
        ivCutover.setOnClickListener(view -> {
            //点击切换键盘
            String type = String.valueOf(ivCutover.getTag());
            String sign = String.valueOf(keyboardSignEditKeyboard.getTag());
            switch (type) {
                case "numboard":
                    switchKeyBoard(keyboardEnglish);
                    ivCutover.setTag("englishboard");
                    break;
                case "englishboard":
                    switchKeyBoard(keyboardSign);
                    ivCutover.setTag("signboard");
                    break;
                case "signboard":
                    if (sign.equals("save")) {
                        switchKeyBoard(keyboardEnglish);
                        ivCutover.setTag("englishboard");
                    } else {
                        switchKeyBoard(keyboardNumber);
                        ivCutover.setTag("numboard");
                    }
                    break;
            }
        });
        //数字键盘
        keyboardNumberOne.setOnClickListener(view -> setContent("1"));
        // Digits and the dot go through setContent: inserted at the cursor normally, or added to
        // the shortcut set while editing.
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
        keyboardNumberDot.setOnClickListener(view -> setContent("."));
        // The black key clears the field and returns to item-number input; every mode leaves it
        // enabled, so it is the way back to ITEM_NO_MODE from any mode.
        keyboardNumberBlack.setOnClickListener(view -> executeKeyboardBlack());
        // Removes one character before the cursor; see delete.
        keyboardNumberClear.setOnClickListener(view -> delete());
        // Long press empties the field. Returning false leaves the long press unconsumed, so the
        // tap handler can still run on release; delete then finds the cursor at 0 and does
        // nothing.
        keyboardNumberClear.setOnLongClickListener(view -> {
            etContent.setText("");
            return false;
        });
        //字母键盘
        keyboardEnglishOne.setOnClickListener(view -> setContent("1"));
        // The letter keyboard's digit row stays enabled in the numeric and price modes while its
        // letters are turned off.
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
        //符号键盘
        keyboardSignWell.setOnClickListener(view -> setContent("#"));
        // Symbol keys are enabled only in the two item-number modes; every other mode turns them
        // off.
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
    }

    //公共方法
    //据body、keyboard的状态  切换布局
    protected void switchGoodOrColor(int type) {
        // GOODS leaves rvGoods as it is while llNoData is visible and hides the details area. HIDE
        // is the only branch that touches llNoData, and none of them makes it visible.
        if (type == GOODS) {
            if (llNoData.getVisibility() != View.VISIBLE) {
                rvGoods.setVisibility(View.VISIBLE);
            }
            llDetails.setVisibility(View.GONE);
        } else if (type == COLOR) {
            rvGoods.setVisibility(View.GONE);
            llDetails.setVisibility(View.VISIBLE);
        } else if (type == ALL) {
            rvGoods.setVisibility(View.VISIBLE);
            llDetails.setVisibility(View.VISIBLE);
        } else if (type == HIDE) {
            rvGoods.setVisibility(View.GONE);
            llNoData.setVisibility(View.GONE);
            llDetails.setVisibility(View.GONE);
        }
    }

    //切换键盘
    protected void switchKeyBoardState(KeyBoardEnum keyBoardEnum) {
        //根据状态input要干什么
        executeKeyBoardStateBefore(keyBoardEnum);
        // Each case clears the field, sets the hint and input filter, and decides which keys work
        // on all three layouts. The item modes allow everything but dot and multiply with a
        // 30-character limit. The numeric modes allow digits only, limit 5. PRICE_MODE adds the
        // dot and CashierInputFilter3. NOCLICKKEYBOARD turns off all character and confirm keys.
        switch (keyBoardEnum) {
            // The two item modes differ only in hint and confirm key: this one shows
            // getKeyboardSettleText() and tags the keys "settle", while S_ITEM_NO_MODE shows a
            // fixed confirm label and tags them "sure".
            case ITEM_NO_MODE://货号输入
                // ivCutover and ivPhoto are set only by the two item modes; the other modes keep
                // whatever state these left.
                ivCutover.setImageResource(R.drawable.ic_keyboard);
                ivCutover.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                // Clearing runs the text watcher, so executeKeyboardContent receives an empty
                // string before the new hint and filter are in place.
                etContent.setText("");
                etContent.setHint("请输入货号");
                // Setting a new filter array drops any filter the previous mode set, such as
                // CashierInputFilter3.
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                ivScan.setVisibility(isScanPermission ? View.VISIBLE : View.GONE);
                tvReduce.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);

                // Text and R.id.settle_sure tag change together so the label matches what
                // executeKeyboardSettle will read.
                keyboardNumberSettleSure.setText(getKeyboardSettleText());
                keyboardNumberSettleSure.setTag(R.id.settle_sure, "settle");
                // No dot in item numbers; multiply is off here as in every mode.
                keyboardNumberDot.setEnabled(false);
                keyboardNumberBlack.setEnabled(true);
                keyboardNumberMultiply.setEnabled(false);

                keyboardNumberRefund.setEnabled(true);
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
                // This flag is what getEnabled reports to ctUseAdapter, so shortcut taps work in
                // this mode.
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

                // All symbol keys and the shortcut-edit key work only in the item modes.
                keyboardSignWell.setEnabled(true);
                keyboardSignBar.setEnabled(true);
                keyboardSignSlash.setEnabled(true);
                keyboardSignDot.setEnabled(true);
                keyboardSignAsterisk.setEnabled(true);
                keyboardSignBracketsLift.setEnabled(true);
                keyboardSignBracketsRight.setEnabled(true);
                keyboardSignEditKeyboard.setEnabled(true);

                break;
            // Supplier style number entry: same limits and keys as ITEM_NO_MODE, with a fixed
            // confirm label and "sure" tag.
            case S_ITEM_NO_MODE://供应商款号
                ivCutover.setImageResource(R.drawable.ic_keyboard);
                ivCutover.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                etContent.setText("");
                etContent.setHint("请输入供应商款号");
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                ivScan.setVisibility(isScanPermission ? View.VISIBLE : View.GONE);
                tvReduce.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);


                keyboardNumberSettleSure.setText("确定");
                keyboardNumberSettleSure.setTag(R.id.settle_sure, "sure");
                keyboardNumberDot.setEnabled(false);
                keyboardNumberBlack.setEnabled(true);
                keyboardNumberMultiply.setEnabled(false);

                keyboardNumberRefund.setEnabled(true);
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
            // Quantity entry: at most 5 characters, digits only on every layout, tvReduce and
            // tvAdd shown, scan hidden.
            case NUM_MODE://数量输入
                etContent.setText("");
                etContent.setHint("请输入数量");
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                tvReduce.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.VISIBLE);
                ivScan.setVisibility(View.GONE);

                keyboardNumberSettleSure.setText("确定");
                keyboardNumberSettleSure.setTag(R.id.settle_sure, "sure");
                keyboardNumberDot.setEnabled(false);
                keyboardNumberBlack.setEnabled(true);
                keyboardNumberMultiply.setEnabled(false);

                // Refund and both confirm keys are off, so the quantity cannot be confirmed from
                // the keyboard itself.
                keyboardNumberRefund.setEnabled(false);
                keyboardNumberSettleSure.setEnabled(false);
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
                // Shortcut characters are not allowed in a quantity; getEnabled reports false and
                // selectCtUseItem taps are handled by the adapter's check.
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
                // Only the letter keys are off; the letter keyboard's digit row still types
                // digits.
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
                // Turned off so shortcut editing cannot start while a quantity is being entered.
                keyboardSignEditKeyboard.setEnabled(false);
                break;
            // Same key setup as NUM_MODE, but tvReduce and tvAdd stay hidden.
            case SIZE_NUM_MODE://尺码数量
                etContent.setText("");
                etContent.setHint("输入尺码数量");
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                ivScan.setVisibility(View.GONE);
                tvReduce.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);

                keyboardNumberSettleSure.setText("确定");
                keyboardNumberSettleSure.setTag(R.id.settle_sure, "sure");
                keyboardNumberDot.setEnabled(false);
                keyboardNumberBlack.setEnabled(true);
                keyboardNumberMultiply.setEnabled(false);

                keyboardNumberRefund.setEnabled(false);
                keyboardNumberSettleSure.setEnabled(false);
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
            // Identical to SIZE_NUM_MODE apart from the hint text.
            case MULTI_SIZE_NUM_MODE://批量尺码数量
                etContent.setText("");
                etContent.setHint("批量输入尺码数量");
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                ivScan.setVisibility(View.GONE);
                tvReduce.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);

                keyboardNumberSettleSure.setText("确定");
                keyboardNumberSettleSure.setTag(R.id.settle_sure, "sure");
                keyboardNumberDot.setEnabled(false);
                keyboardNumberBlack.setEnabled(true);
                keyboardNumberMultiply.setEnabled(false);

                keyboardNumberRefund.setEnabled(false);
                keyboardNumberSettleSure.setEnabled(false);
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
            // Price entry: CashierInputFilter3 takes the place of a length limit, the dot is
            // enabled, and unlike the numeric modes both confirm keys work.
            case PRICE_MODE://价格输入
                etContent.setText("");
                // An empty hint leaves the field blank until a price is typed.
                etContent.setHint("");
                etContent.setFilters(new InputFilter[]{new CashierInputFilter3()});
                tvReduce.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.VISIBLE);
                ivScan.setVisibility(View.GONE);

                keyboardNumberSettleSure.setText("确定");
                keyboardNumberSettleSure.setTag(R.id.settle_sure, "sure");
                // The dot is enabled only in this mode, so decimals can be typed only for prices.
                keyboardNumberDot.setEnabled(true);
                keyboardNumberBlack.setEnabled(true);
                keyboardNumberMultiply.setEnabled(false);

                keyboardNumberRefund.setEnabled(false);
                // Price is the only numeric mode whose confirm keys stay enabled.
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
            // Turns off input until a color is chosen, with a hint asking for a color. No filter
            // is set and R.id.settle_sure is not retagged, so both keep the previous mode's
            // values; among the keys on the number and letter layouts only the black keys stay
            // enabled.
            case NOCLICKKEYBOARD://禁用状态
                etContent.setText("");
                etContent.setHint("请选择颜色");
                ivScan.setVisibility(View.GONE);
                tvReduce.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);

                keyboardNumberSettleSure.setText("确定");
                keyboardNumberDot.setEnabled(false);
                keyboardNumberBlack.setEnabled(true);
                keyboardNumberMultiply.setEnabled(false);

                keyboardNumberRefund.setEnabled(false);
                keyboardNumberSettleSure.setEnabled(false);
                // Every digit is off on both layouts, so only the black key can change the field,
                // by resetting to ITEM_NO_MODE.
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

        }
        // Called once every case has set its keys, so subclass changes here take effect.
        executeKeyBoardStateAfter(keyBoardEnum);
        // Redraws the shortcut rows after keyboardNumberCharacter's enabled flag has been set for
        // the new mode; getEnabled reports that flag.
        if (ctUseAdapter != null) {
            ctUseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Routes one key press. While editing ("save" tag) the character changes ctring and the
     * 20-slot list; otherwise it is inserted into etContent at the cursor.
     */
    private void setContent(CharSequence charSequence) {
        if (String.valueOf(keyboardSignEditKeyboard.getTag()).equals("save")) {
            //判断此字符是否存在常用字符集中
            if (ctring.contains(charSequence)) {
                // Duplicates are refused, so a set built through this method holds each character
                // once.
                Toaster.showLong("字符已存在");
                return;
            }
            // Example with ctring "AB": slot 1 selected plus "X" gives "AX" and clears the
            // selection. Nothing selected plus "C" gives "ABC" and fills slot 2. Slot 5 selected
            // lies past the end, so the selection is dropped and "C" is appended at slot 2,
            // keeping the set free of gaps.
            StringBuilder builder = new StringBuilder(ctring);
            // If a slot is selected, its character is overwritten in place and the selection is
            // cleared. If none is selected, or the selected slot lies past the end, the character
            // is appended to the end.
            if (ctPosition >= builder.length()) {
                // Rebinds the past-the-end slot that selectPosition had highlighted on its view.
                adapter.notifyItemChanged(ctPosition);
                ctPosition = -1;
            }
            if (ctPosition >= 0) {
                // The slot index equals the character index in ctring because the set has no gaps.
                builder.replace(ctPosition, ctPosition + 1, String.valueOf(charSequence));
                //更新列表中的值
                adapter.getData().set(ctPosition, String.valueOf(charSequence));
                adapter.notifyItemChanged(ctPosition);
                ctring = builder.toString();

                // A selection is used once; the next key appends unless another slot is tapped.
                ctPosition = -1;
            } else {
                // 20 matches the slot count built in initBaseRvData; the appended character's
                // index, builder.length() - 1, is the slot written below.
                if (builder.length() == 20) {
                    Toaster.showLong("最多设置20个");
                } else {
                    // ctring changes before the list so both describe the same set once the slot
                    // is redrawn.
                    builder.append(charSequence);
                    ctring = builder.toString();
                    //滚到最后
                    layoutManager.scrollToPosition(builder.length() - 1);
                    //更新列表中的值
                    adapter.getData().set(builder.length() - 1, String.valueOf(charSequence));
                    adapter.notifyItemChanged(builder.length() - 1);
                }
            }
        } else {
            //保证focus在输入框上
            if (!etContent.hasFocus()) {
                // Focus is taken so the field has a cursor for the insert below.
                etContent.requestFocus();
            }
            //获取文本插入点
            int index = etContent.getSelectionStart();
            //获取text并进行添加
            etContent.getText().insert(index, charSequence);
        }
    }

    /**
     * Deletes the single character just before the cursor and does nothing at the start of the
     * field. Only the selection start is used, so with "1234" and the cursor after "3" the result
     * is "124".
     */
    private void delete() {
        //获取文本插入点
        int index = etContent.getSelectionStart();
        //如果文本插入点的位置不在文首
        if (index != 0) {
            etContent.getText().delete(index - 1, index);
        }
    }

    //保存常用文字
    private void saveConvenientText() {
        // Stores ctring and gives the 20-slot list to ctUseAdapter so the number keyboard's
        // shortcut column shows the saved set; it runs when shortcut editing ends.
        ConfigShare.instance().setConvenientText(ctring);
        ctUseAdapter.setList(adapter.getData());
    }

    //清空常用文字
    private void clearConvenientText() {
        // Empties the set in memory only; nothing is stored until saveConvenientText, and
        // cancelConvenientText can still restore the stored set. ctPosition is left unchanged.
        ctring = "";
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().set(i, "");
        }
        adapter.notifyDataSetChanged();
    }

    //取消常用文字
    private void cancelConvenientText() {
        // Reloads the stored set into ctring and all 20 slots, discarding unsaved edits; the edit
        // tag is not touched, so editing stays on.
        ctring = ConfigShare.instance().getConvenientText();
        char[] chars = ctring.toCharArray();
        for (int i = 0; i < 20; i++) {
            if (i < chars.length) {
                adapter.getData().set(i, String.valueOf(chars[i]));
            } else {
                adapter.getData().set(i, "");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides all three layouts and then shows the requested one, so one layout is visible
     * afterwards; callers update ivCutover's tag to match.
     */
    private void switchKeyBoard(View view) {
        keyboardNumber.setVisibility(View.GONE);
        keyboardSign.setVisibility(View.GONE);
        keyboardEnglish.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }


    /**
     * Index of the shortcut slot selected for overwrite, or -1 for none; setContent uses it once
     * and resets it.
     */
    private int ctPosition = -1;

    /**
     * Highlights the tapped slot on its view at once, then rebinds the previously selected slot.
     * Tapping the selected slot again only repeats the highlight. It runs whether or not editing
     * is on; outside editing the selection waits for the next edited key.
     */
    private void selectPosition(View view, int position) {
        TextView textView = view.findViewById(R.id.tv_text);
        textView.setBackgroundResource(R.drawable.draw_btn_30);
        textView.setTextColor(AppConfig.get_resource().getColor(R.color.white));
        if (ctPosition == position) return;
        if (ctPosition >= 0) {
            adapter.notifyItemChanged(ctPosition);
        }
        ctPosition = position;
    }

    /**
     * Called by ctUseAdapter for a tap in the number keyboard's shortcut column. While editing,
     * the tap is refused with a toast; otherwise setContent inserts the character at the cursor.
     */
    @Override
    public void selectCtUseItem(String name) {
        if (String.valueOf(keyboardSignEditKeyboard.getTag()).equals("save")) {
            Toaster.showLong("当前在编辑状态，不可点击");
        } else {
            setContent(name);
        }
    }

    /**
     * Tells ctUseAdapter whether shortcut taps should work; the item modes turn
     * keyboardNumberCharacter on and the numeric, price and disabled modes turn it off.
     */
    @Override
    public boolean getEnabled() {
        return keyboardNumberCharacter.isEnabled();
    }

    /**
     * Black key on both layouts: clears the field, returns to ITEM_NO_MODE and opens the panel if
     * it is closed. Subclasses may override it.
     */
    protected void executeKeyboardBlack() {
        etContent.setText("");
        switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
        if (!pdContent.isOpen()) {
            pdContent.toggleBottomView();
        }
    }

    /**
     * Toolbar navigation lands here through the listener set in initData; override to run checks
     * before closing.
     */
    protected void onBeforeFinish(View view) {
        finish();
    }

    /**
     * Label for tvSubmit and the confirm keys in ITEM_NO_MODE and after shortcut editing ends;
     * overrides change all of them.
     */
    protected String getKeyboardSettleText() {
        return "结算";
    }

    /**
     * Read once in initData and passed to setStatusBar.
     */
    protected boolean isStatusTransparent() {
        return false;
    }

    /**
     * Called at the end of close() with true and of open() with false, after the layout margins
     * have been updated.
     */
    protected void onKeyboardState(boolean isClose) {

    }

    /**
     * Colours the status bar with the toolbar's colour; nothing happens without a toolbar or when
     * its background is not a plain ColorDrawable. With isTransition StatusBarUtil gets alpha 0,
     * so the colour shows without a darkening overlay; otherwise the library's default alpha
     * applies.
     */
    protected void setStatusBar(boolean isTransition) {
        if (toolbar != null) {
            Drawable background = toolbar.getBackground();
            if (background instanceof ColorDrawable) {
                if (isTransition) {
                    StatusBarUtil.setColor(this, ((ColorDrawable) background).getColor(), 0);
                } else {
                    StatusBarUtil.setColor(this, ((ColorDrawable) background).getColor());
                }
            }
        }
    }

    /**
     * Depth-first search of the view tree for a Toolbar; a match becomes the support action bar
     * with a back icon that calls finish(). The break ends only the loop at the level where the
     * Toolbar was found, and enclosing calls keep scanning their remaining children.
     */
    private void initToolbar(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof Toolbar) {
                toolbar = (Toolbar) view;
                setSupportActionBar(toolbar);
                toolbar.setNavigationIcon(R.drawable.ic_return);
                toolbar.setNavigationOnClickListener(v -> finish());
                break;
            }
            if (view instanceof ViewGroup) {
                initToolbar((ViewGroup) view);
            }
        }
    }

    /**
     * 隐藏系统键盘
     */
    protected void hideSystemKeyboard(Object editText) {
        // Two layers: the window flag keeps the soft keyboard hidden, and
        // setShowSoftInputOnFocus(false), invoked by reflection on the given object, stops it from
        // rising when the field gains focus. If reflection fails, the stack trace is printed and
        // only the window flag remains.
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by PullUpDragLayout when the panel opens. Reads llKeyboard's current measured height
     * as mOpenHeight and raises the divider by it; while editing, the tvBg overlay is raised as
     * well. The edit tag must be non-null here, since equals is called on it directly.
     */
    @Override
    public void open() {
        // The settle button is hidden while the keys are visible, because the keyboard's own
        // confirm keys take over.
        tvSubmit.setVisibility(View.GONE);
        ivUpDown.setVisibility(View.VISIBLE);
        //展开时高度
        mOpenHeight = llKeyboard.getHeight();
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tvLineView.getLayoutParams();
        params1.bottomMargin = mOpenHeight;
        tvLineView.setLayoutParams(params1);

        if (keyboardSignEditKeyboard.getTag().equals("save")) {
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tvBg.getLayoutParams();
            int height1 = llEtSearch.getHeight();
            int height2 = llConvenient.getHeight();
            // Example: keyboard 600 px, search bar 120 px and shortcut row 90 px give an 810 px
            // bottom margin, placing the overlay above all three.
            params2.bottomMargin = mOpenHeight + height1 + height2;
            tvBg.setLayoutParams(params2);
        }
        onKeyboardState(false);
    }

    /**
     * Mirror of open() using the closed height of 0 px: the settle button comes back and the
     * divider drops to the bottom. The edit tag must be non-null here as well.
     */
    @Override
    public void close() {
        tvSubmit.setVisibility(View.VISIBLE);
        ivUpDown.setVisibility(View.GONE);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tvLineView.getLayoutParams();
        params1.bottomMargin = mCloseHeight;
        tvLineView.setLayoutParams(params1);

        if (keyboardSignEditKeyboard.getTag().equals("save")) {
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tvBg.getLayoutParams();
            int height1 = llEtSearch.getHeight();
            int height2 = llConvenient.getHeight();
            params2.bottomMargin = mCloseHeight + height1 + height2;
            tvBg.setLayoutParams(params2);
        }

        onKeyboardState(true);
    }

    //字母键盘确认键：编辑状态下保存常用字符，否则结算
    private void editEnglishCharacter(View view) {
        //当前为保存状态
        if (((String) keyboardSignEditKeyboard.getTag()).equals("save")) {
            //切换编辑模式的操作（常用字符、提示语、数字键盘的高度、Bg的位置）
            etContent.setHint("请输入货号");
            // This save branch matches the exit branch of editCharacter step for step, so a change
            // to one needs the same change in the other. The cast requires the tag to be a String.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            keyboardSignEditKeyboard.setTag("setting");
            keyboardSignEditKeyboard.setText("编辑常用键盘");
            keyboardSignEditCancel.setVisibility(View.GONE);
            llConvenient.setVisibility(View.GONE);

            // llKeyboard is fixed at the number keyboard's measured height, which also becomes
            // mOpenHeight for the divider.
            ViewGroup.LayoutParams params = llKeyboard.getLayoutParams();
            mOpenHeight = params.height = keyboardNumber.getHeight();
            llKeyboard.setLayoutParams(params);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tvLineView.getLayoutParams();
            params1.bottomMargin = mOpenHeight;
            tvLineView.setLayoutParams(params1);
            // Saving comes after the layout is restored: ctring goes to ConfigShare and the slot
            // list to ctUseAdapter.
            saveConvenientText();
            tvBg.setVisibility(View.GONE);
            ivUpDown.setEnabled(true);
            keyboardNumberSettleSure.setEnabled(true);
            // Restores the settle label and refund key that editCharacter replaced on entry.
            keyboardEnglishSettleSure.setText(getKeyboardSettleText());
            keyboardEnglishRefund.setVisibility(View.VISIBLE);
            tvSubmit.setEnabled(true);
        } else {
            // Outside editing this key acts as a settle key and passes itself to the hook.
            executeKeyboardSettle(view);
        }
    }

    //进入或保存常用键盘的编辑
    private void editCharacter() {
        //当前为设置状态，进入编辑
        if (((String) keyboardSignEditKeyboard.getTag()).equals("setting")) {
            // Entering edit mode: the "save" tag makes setContent write to the shortcut set, and
            // the shortcut row and tvBg overlay appear. ivUpDown, the number confirm key and
            // tvSubmit are turned off, so no settle can start mid-edit.
            etContent.setHint("编辑快捷按钮");
            keyboardSignEditKeyboard.setTag("save");
            keyboardSignEditKeyboard.setText("保存常用键盘");
            keyboardSignEditCancel.setVisibility(View.VISIBLE);
            llConvenient.setVisibility(View.VISIBLE);

            // llKeyboard's params are set back unchanged; on entry only the divider and overlay
            // margins move.
            ViewGroup.LayoutParams params = llKeyboard.getLayoutParams();

            ViewGroup.LayoutParams params2 = llConvenient.getLayoutParams();
            //顶部高度、中部高度、底部高度
            int height1 = llEtSearch.getHeight();
            // Read from the layout params rather than getHeight(): the row was just made visible
            // in this call and is not laid out yet, so its measured height can be 0 or stale.
            int height2 = params2.height;
            int height3 = keyboardNumber.getHeight();
            llKeyboard.setLayoutParams(params);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tvLineView.getLayoutParams();
            params1.bottomMargin = height3;
            tvLineView.setLayoutParams(params1);
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) tvBg.getLayoutParams();
            // Example: search bar 120 px, shortcut row 90 px, keyboard 600 px give the overlay an
            // 810 px bottom margin.
            params3.bottomMargin = height1 + height2 + height3;
            tvBg.setLayoutParams(params3);
            tvBg.setVisibility(View.VISIBLE);
            ivUpDown.setEnabled(false);
            keyboardNumberSettleSure.setEnabled(false);
            // While editing, the letter confirm key becomes the save key; editEnglishCharacter
            // checks the tag to act on it.
            keyboardEnglishSettleSure.setText("保存常用键盘");
            keyboardEnglishRefund.setVisibility(View.GONE);
            tvSubmit.setEnabled(false);

        } else {
            //切换编辑模式的操作（常用字符、提示语、数字键盘的高度、Bg的位置）
            etContent.setHint("请输入货号");
            // Any tag other than "setting" reaches this branch, including "save"; the hint and the
            // 30-character filter go back to item-number values whatever mode was active before
            // editing.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            keyboardSignEditKeyboard.setTag("setting");
            keyboardSignEditKeyboard.setText("编辑常用键盘");
            keyboardSignEditCancel.setVisibility(View.GONE);
            llConvenient.setVisibility(View.GONE);

            ViewGroup.LayoutParams params = llKeyboard.getLayoutParams();
            mOpenHeight = params.height = keyboardNumber.getHeight();
            llKeyboard.setLayoutParams(params);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tvLineView.getLayoutParams();
            params1.bottomMargin = mOpenHeight;
            tvLineView.setLayoutParams(params1);
            saveConvenientText();
            tvBg.setVisibility(View.GONE);
            ivUpDown.setEnabled(true);
            keyboardNumberSettleSure.setEnabled(true);
            keyboardEnglishSettleSure.setText(getKeyboardSettleText());
            keyboardEnglishRefund.setVisibility(View.VISIBLE);
            tvSubmit.setEnabled(true);
        }
    }


    @Override
    protected void onDestroy() {
        // Nulling the reference makes upload callbacks that arrive after destruction skip their
        // dismiss call.
        if ((mUploadLoading != null)) {
            mUploadLoading.dismiss();
            mUploadLoading = null;
        }

        super.onDestroy();
    }

    /**
     * With both storage permissions held, opens the picture picker with no preselected items and
     * delivers the result under requestCode; otherwise requests them under code 4 with the denial
     * message. onActivityResult uploads only results delivered under code 9.
     */
    @AfterPermissionGranted(4)
    protected void selectPic(int requestCode) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            AppHelper.getPictureSelector(this)
                    .selectionMedia(new ArrayList<>())
                    .forResult(requestCode);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.turn_down_permission_msg), 4, perms);
        }
    }

    /**
     * Uploads only the first picked image, and only for request code 9 with RESULT_OK and a
     * non-empty selection; the super call runs in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 9) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                uploadPictureImage(selectList, requestCode);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传选择的图片
     */
    private void uploadPictureImage(List<LocalMedia> selectList, int select) {
        // ImageUtils rescales the first item's file and compresses it as JPEG; Base64.DEFAULT
        // output contains line breaks, which stay in the data-URI string sent to the server.
        byte[] bytes = ImageUtils.zoomWantSizeImage(selectList.get(0).getPath(), Bitmap.CompressFormat.JPEG, 200);
        String encodedImage = Base64.encodeToString(bytes, Base64.DEFAULT);
        encodedImage = String.format("data:image/png;base64,%s", encodedImage);

        if (mUploadLoading == null) {
            // The dialog is built on the first upload only, so later uploads reuse the same
            // instance.
            mUploadLoading = new NBaseLoadingDialog(this);
        }
        mUploadLoading.show("图片上传中，请稍等...");
        ApiBean.uploadImage(encodedImage, new ResponseObserver<Map<String, String>>(4) {
            @Override
            public void onSuccess(Map<String, String> map) {
                if (mUploadLoading != null) {
                    mUploadLoading.dismiss();
                }
                String image = "https://" + map.get("url");

                // Subclasses get the full address; the null check above does not stop this call
                // after onDestroy.
                onUploadGoodsImageResult(image);
            }

            @Override
            public void onError(ResponseThrowable e) {
                // On failure the server message is shown and the dialog closed;
                // onUploadGoodsImageResult is not called.
                Toaster.showLong(e.message);
                if (mUploadLoading != null) {
                    mUploadLoading.dismiss();
                }
            }
        });
    }

    /**
     * Receives the https address of an uploaded image; it does nothing unless a subclass overrides
     * it.
     */
    protected void onUploadGoodsImageResult(String url) {

    }
}
