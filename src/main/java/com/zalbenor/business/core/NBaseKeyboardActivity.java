/*
 * Provides a base activity with an in-app keyboard panel, used in place of the system soft
 * keyboard, for typing quantities, prices and item numbers into one search field. initData looks
 * up the views, builds the two shortcut-key lists and attaches the key listeners, in that order.
 * Most keys then lead into setContent, delete or one of the abstract execute hooks that subclasses
 * implement. switchKeyBoardState sets the hint, input filter and enabled keys for each
 * KeyBoardEnum mode, between a before hook and an after hook. Tags on ivCutover and on the sign
 * keyboard's edit button hold the shared state: which of the three keyboards is showing, and
 * whether the shortcut row is being edited ("save") or the field is typed into normally
 * ("setting").
 */
package com.zalbenor.business.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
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

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.mvvm.base.BaseViewModel;
import com.frame.core.util.utils.ImageUtils;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.inputfilter.CashierInputFilter3;
import com.zalbenor.business.basic.model.user.ApiBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.ui.componentUI.KeyBoardEnum;
import com.zalbenor.business.ui.createOrderUI.item.CtAdapter;
import com.zalbenor.business.ui.createOrderUI.item.CtUseAdapter;
import com.zalbenor.business.widget.PullUpDragLayout;
import com.luck.picture.lib.app.PictureSDK;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Subclasses fill in the abstract hooks for content changes, multiply, refund, settle, the
 * mode-switch before and after steps, and the image upload result. The class implements
 * PullUpDragLayout.OnStateListener so the drawer can report open and close, and
 * CtUseAdapter.CallBack so the shortcut list can insert text and ask whether it is enabled.
 */
public abstract class NBaseKeyboardActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends NBaseScanActivity<V, VM> implements PullUpDragLayout.OnStateListener, CtUseAdapter.CallBack {

    /**
     * Drawer that holds the keyboards. Scrolling is turned off in initBaseView, so it only moves
     * through toggleBottomView, and it calls open and close on this activity.
     */
    private PullUpDragLayout pdContent;
    private ImageView ivUpDown;
    private ImageView ivCutover;
    /**
     * Row of editable shortcut slots. It is visible only while the shortcut keys are being edited,
     * and its height is added to tvBg's bottom margin in that mode.
     */
    private RelativeLayout llConvenient;
    private RelativeLayout llDetails;
    /**
     * Settle button shown while the drawer is closed. open hides it, close shows it, and it is
     * disabled while shortcuts are being edited.
     */
    protected TextView tvSubmit;

    /**
     * Root of the number keyboard. All three keyboards reuse child ids such as tv_one and
     * iv_clear, so each key is found through its own keyboard root instead of through the
     * activity.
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
    private TextView keyboardNumberBlack;
    private TextView keyboardNumberMultiply;
    private TextView keyboardNumberRefund;
    private TextView keyboardNumberSettleSure;
    private ImageView keyboardNumberClear;
    /**
     * Vertical list of saved shortcut strings inside the number keyboard. Its enabled flag is set
     * per mode and is what getEnabled reports back to CtUseAdapter.
     */
    private RecyclerView keyboardNumberCharacter;

    private View keyboardEnglish;
    private TextView keyboardEnglishRefund;
    private TextView keyboardEnglishSettleSure;
    private TextView keyboardEnglishBlack;
    private ImageView keyboardEnglishClear;
    private TextView keyboardEnglishZero;
    private TextView keyboardEnglishOne;
    private TextView keyboardEnglishTwo;
    private TextView keyboardEnglishThree;
    private TextView keyboardEnglishFour;
    private TextView keyboardEnglishFive;
    private TextView keyboardEnglishSix;
    private TextView keyboardEnglishSeven;
    private TextView keyboardEnglishEight;
    private TextView keyboardEnglishNine;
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
     * Root of the sign keyboard. Besides the symbol keys it holds the buttons that enter and
     * cancel shortcut editing.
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
    /**
     * Its tag is the edit-mode flag read throughout the class: "save" while shortcut slots are
     * being edited, "setting" otherwise.
     */
    private TextView keyboardSignEditKeyboard;
    private TextView keyboardSignEditCancel;

    /**
     * Single input field shared by every mode. The keys write into it at the cursor, and its text
     * changes drive executeKeyboardContent.
     */
    private EditText etContent;
    private TextView tvReduce;
    private TextView tvAdd;
    private LinearLayout llEtSearch;
    private LinearLayout llKeyboard;
    private View tvLineView;
    private TextView tvConvenientClear;
    private TextView tvConvenientSure;
    private ImageView ivPhoto;
    private LinearLayout llNoData;
    private RecyclerView rvGoods;
    private RecyclerView rvConvenient;
    /**
     * Overlay placed above the keyboard area while shortcuts are edited. Tapping it only shows a
     * toast asking the user to finish editing first, so it stops taps from reaching the views it
     * covers.
     */
    protected TextView tvBg;
    /**
     * Height the content is pushed up by when the drawer is open. open takes it from llKeyboard's
     * measured height, and the edit-exit paths take it from keyboardNumber's height.
     */
    protected int mOpenHeight;
    /**
     * Closed-state bottom margin. dp2px(0) makes it 0, so a closed drawer leaves the content flush
     * with the bottom.
     */
    protected int mCloseHeight;
    /**
     * Adapter for the horizontal row of slots edited in save mode. setContent writes typed
     * characters straight into its data list.
     */
    private CtAdapter ctAdapter;
    /**
     * Adapter for the shortcut list inside the number keyboard. It is refilled from ctAdapter's
     * data when shortcut editing ends.
     */
    private CtUseAdapter ctUseAdapter;
    /**
     * Index of the shortcut slot the user tapped, or -1 when none is selected. setContent targets
     * it once and then resets it to -1.
     */
    private int ctPosition = -1;
    /**
     * Characters typed for the slot being edited, capped at 4 by setContent. Only clear, cancel
     * and sure empty it.
     */
    private StringBuilder builder = new StringBuilder();
    /**
     * Slot index that setContent writes the builder into. It stays the same across keypresses
     * until a new empty slot is searched for or a slot is tapped.
     */
    private int setIndex = 0;
    /**
     * True means the next keypress in edit mode must search for the first empty slot. It is
     * cleared after that search and set again by the clear, cancel and sure actions.
     */
    private boolean underway = true;
    /**
     * View-set choices for switchGoodOrColor. HIDE is also used as the permission request code in
     * selectPic and passed to the upload observer.
     */
    protected static final int GOODS = 1;
    protected static final int COLOR = 2;
    protected static final int ALL = 3;
    protected static final int HIDE = 4;

    /**
     * Setup order matters here. initBaseView must run first because initBaseRvData and
     * initBaseListener use the views it looks up.
     */
    @Override
    public void initData() {
        super.initData();
        initBaseView();
        initBaseRvData();
        initBaseListener();
    }

    private void initBaseView() {
        mCloseHeight = SizeUtils.dp2px(0);
        pdContent = findViewById(R.id.pd_content);
        // With scrolling off, the drawer cannot be dragged, so its state changes only through the
        // toggle calls in this class.
        pdContent.setCanScroll(false);
        pdContent.setBottomBorderHeight(mCloseHeight);
        // Registers this activity so the drawer's state changes arrive at open and close.
        pdContent.setOnStateListener(this);
        rvConvenient = findViewById(R.id.rv_convenient);
        tvConvenientClear = findViewById(R.id.tv_convenient_clear);
        // The clear and sure buttons act on the shortcut slots being edited, not on the text
        // field.
        tvConvenientClear.setOnClickListener(v -> clearConvenientText());
        tvConvenientSure = findViewById(R.id.tv_convenient_sure);
        tvConvenientSure.setOnClickListener(v -> sureConvenientText());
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
        // tvBg's click listener exists only to swallow taps on the covered area while shortcut
        // editing is active.
        tvBg.setOnClickListener(v -> Toaster.showLong("请先完成键盘的编辑"));
        llNoData = findViewById(R.id.ll_no_data);
        llDetails = findViewById(R.id.ll_details);
        rvGoods = findViewById(R.id.rv_goods);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setText(getKeyboardSettleText());
        // The "settle" tag is written under the same R.id.settle_sure key that the keyboard settle
        // buttons use. This lets executeKeyboardSettle tell a settle press from a plain confirm
        // press by reading the view's tag.
        tvSubmit.setOnClickListener(v -> {
            tvSubmit.setTag(R.id.settle_sure, "settle");
            executeKeyboardSettle(v);
        });
        // Stops the system keyboard from appearing when etContent takes focus, so only the in-app
        // panel is used for input.
        hideSystemKeyboard(etContent);
        //数字键盘
        keyboardNumber = findViewById(R.id.keyboard_number);
        // Each key is looked up inside keyboardNumber, because the English keyboard uses the same
        // ids, such as tv_one, and an activity-wide lookup could return the wrong one.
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
        // Multiply, refund and settle on the number keyboard go straight to the subclass hooks.
        // switchKeyBoardState decides per mode whether they are enabled.
        keyboardNumberMultiply.setOnClickListener(v -> executeKeyboardMultiply());
        keyboardNumberRefund = keyboardNumber.findViewById(R.id.tv_refund);
        keyboardNumberRefund.setOnClickListener(v -> executeKeyboardRefund());
        keyboardNumberSettleSure = keyboardNumber.findViewById(R.id.tv_settle_sure);
        keyboardNumberSettleSure.setOnClickListener(v -> executeKeyboardSettle(v));
        keyboardNumberCharacter = keyboardNumber.findViewById(R.id.rv_character);
        //英文键盘
        keyboardEnglish = findViewById(R.id.keyboard_english);
        keyboardEnglishRefund = keyboardEnglish.findViewById(R.id.tv_refund);
        keyboardEnglishRefund.setOnClickListener(v -> executeKeyboardRefund());
        keyboardEnglishSettleSure = keyboardEnglish.findViewById(R.id.tv_settle_sure);
        // The English keyboard's settle key goes through editEnglishCharacter. While shortcuts are
        // being edited it saves them, and otherwise it settles.
        keyboardEnglishSettleSure.setOnClickListener(v -> editEnglishCharacter(v));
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
        // The edit button toggles between entering and leaving shortcut edit mode. Which one
        // happens depends on its "setting" or "save" tag.
        keyboardSignEditKeyboard.setOnClickListener(v -> editCharacter());
        keyboardSignEditCancel = keyboardSign.findViewById(R.id.tv_edit_cancel);
        // Cancel leaves the shortcut slots to ctAdapter.cancel and resets the typing state, but
        // leaves the edit-mode tag unchanged.
        keyboardSignEditCancel.setOnClickListener(v -> cancelConvenientText());
    }

    private void initBaseRvData() {
        // The same list object is given to both adapters: the horizontal editing row and the
        // vertical shortcut list in the number keyboard.
        List<String> list = CtAdapter.getInitialData();
        ctAdapter = new CtAdapter(list);
        // Tapping a slot in the editing row marks it as the target for the next typed characters.
        ctAdapter.setOnItemClickListener((adapter, view, position) -> selectPosition(view, position));
        rvConvenient.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvConvenient.setAdapter(ctAdapter);

        ctUseAdapter = new CtUseAdapter(list, this);
        keyboardNumberCharacter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        keyboardNumberCharacter.setAdapter(ctUseAdapter);
    }

    private void initBaseListener() {
        // The listener ignores hasFocus, so both gaining and losing focus open the drawer when it
        // is closed.
        etContent.setOnFocusChangeListener((v, hasFocus) -> {  // et_content获取焦点开键盘
            if (!pdContent.isOpen()) {
                pdContent.toggleBottomView();
            }
        });
        etContent.setOnClickListener(v -> {  // 点击et_content开键盘
            if (!pdContent.isOpen()) {
                pdContent.toggleBottomView();
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The three clear keys are enabled only when there is text to delete.
                keyboardNumberClear.setEnabled(!StringUtils.isEmpty(s));
                keyboardEnglishClear.setEnabled(!StringUtils.isEmpty(s));
                keyboardSignClear.setEnabled(!StringUtils.isEmpty(s));
                // Shortcut editing can start only while the field is empty. switchKeyBoardState
                // sets this button's enabled flag again after its own setText(""), so the mode's
                // value wins over this line.
                keyboardSignEditKeyboard.setEnabled(StringUtils.isEmpty(s));
                // Runs on every change, including the setText("") calls made by mode switches and
                // by executeKeyboardBlack, so the subclass sees those resets as well.
                executeKeyboardContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ivUpDown.setOnClickListener(v -> pdContent.toggleBottomView());
        ivCutover.setOnClickListener(v -> {
            // String.valueOf turns a null tag into "null". That matches no case below, so the
            // button does nothing until a tag has been set.
            String keyBoardState = String.valueOf(ivCutover.getTag());
            String btnState = String.valueOf(keyboardSignEditKeyboard.getTag());
            // Cycles number, then English, then sign. From the sign board it returns to English
            // while shortcuts are being edited, so the number keyboard is skipped in that mode;
            // otherwise it returns to the number keyboard.
            switch (keyBoardState) {
                case "numboard":
                    switchKeyBoard(keyboardEnglish);
                    ivCutover.setTag("englishboard");
                    break;
                case "englishboard":
                    switchKeyBoard(keyboardSign);
                    ivCutover.setTag("signboard");
                    break;
                case "signboard":
                    if (btnState.equals("save")) {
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
        keyboardNumberOne.setOnClickListener(v -> setContent("1"));
        keyboardNumberOne.setOnClickListener(v -> setContent("1"));
        keyboardNumberTwo.setOnClickListener(v -> setContent("2"));
        keyboardNumberThree.setOnClickListener(v -> setContent("3"));
        keyboardNumberFour.setOnClickListener(v -> setContent("4"));
        keyboardNumberFive.setOnClickListener(v -> setContent("5"));
        keyboardNumberSix.setOnClickListener(v -> setContent("6"));
        keyboardNumberSeven.setOnClickListener(v -> setContent("7"));
        keyboardNumberEight.setOnClickListener(v -> setContent("8"));
        keyboardNumberNine.setOnClickListener(v -> setContent("9"));
        keyboardNumberZero.setOnClickListener(v -> setContent("0"));
        // The dot key is enabled only in PRICE_MODE, where CashierInputFilter3 governs the decimal
        // input.
        keyboardNumberDot.setOnClickListener(v -> setContent("."));
        // The black key is enabled in every mode switchKeyBoardState sets. It resets to
        // ITEM_NO_MODE, which is the only way out of NOCLICKKEYBOARD using the keys.
        keyboardNumberBlack.setOnClickListener(v -> executeKeyboardBlack());
        // A tap deletes one character before the cursor.
        keyboardNumberClear.setOnClickListener(v -> delete());
        // A long press clears the field. Returning false lets the tap's click also fire on
        // release, but delete then finds the cursor at 0 and does nothing.
        keyboardNumberClear.setOnLongClickListener(v -> {
            etContent.setText("");
            return false;
        });
        //英文键盘
        keyboardEnglishOne.setOnClickListener(v -> setContent("1"));
        keyboardEnglishTwo.setOnClickListener(v -> setContent("2"));
        keyboardEnglishThree.setOnClickListener(v -> setContent("3"));
        keyboardEnglishFour.setOnClickListener(v -> setContent("4"));
        keyboardEnglishFive.setOnClickListener(v -> setContent("5"));
        keyboardEnglishSix.setOnClickListener(v -> setContent("6"));
        keyboardEnglishSeven.setOnClickListener(v -> setContent("7"));
        keyboardEnglishEight.setOnClickListener(v -> setContent("8"));
        keyboardEnglishNine.setOnClickListener(v -> setContent("9"));
        keyboardEnglishZero.setOnClickListener(v -> setContent("0"));
        keyboardEnglishA.setOnClickListener(v -> setContent("A"));
        keyboardEnglishB.setOnClickListener(v -> setContent("B"));
        keyboardEnglishC.setOnClickListener(v -> setContent("C"));
        keyboardEnglishD.setOnClickListener(v -> setContent("D"));
        keyboardEnglishE.setOnClickListener(v -> setContent("E"));
        keyboardEnglishF.setOnClickListener(v -> setContent("F"));
        keyboardEnglishG.setOnClickListener(v -> setContent("G"));
        keyboardEnglishH.setOnClickListener(v -> setContent("H"));
        keyboardEnglishI.setOnClickListener(v -> setContent("I"));
        keyboardEnglishJ.setOnClickListener(v -> setContent("J"));
        keyboardEnglishK.setOnClickListener(v -> setContent("K"));
        keyboardEnglishL.setOnClickListener(v -> setContent("L"));
        keyboardEnglishM.setOnClickListener(v -> setContent("M"));
        keyboardEnglishN.setOnClickListener(v -> setContent("N"));
        keyboardEnglishO.setOnClickListener(v -> setContent("O"));
        keyboardEnglishP.setOnClickListener(v -> setContent("P"));
        keyboardEnglishQ.setOnClickListener(v -> setContent("Q"));
        keyboardEnglishR.setOnClickListener(v -> setContent("R"));
        keyboardEnglishS.setOnClickListener(v -> setContent("S"));
        keyboardEnglishT.setOnClickListener(v -> setContent("T"));
        keyboardEnglishU.setOnClickListener(v -> setContent("U"));
        keyboardEnglishV.setOnClickListener(v -> setContent("V"));
        keyboardEnglishW.setOnClickListener(v -> setContent("W"));
        keyboardEnglishX.setOnClickListener(v -> setContent("X"));
        keyboardEnglishY.setOnClickListener(v -> setContent("Y"));
        keyboardEnglishZ.setOnClickListener(v -> setContent("Z"));
        keyboardEnglishBlack.setOnClickListener(v -> executeKeyboardBlack());
        keyboardEnglishClear.setOnClickListener(v -> delete());
        keyboardEnglishClear.setOnLongClickListener(v -> {
            etContent.setText("");
            return false;
        });
        //符号键盘
        keyboardSignWell.setOnClickListener(v -> setContent("#"));
        keyboardSignBar.setOnClickListener(v -> setContent("-"));
        keyboardSignSlash.setOnClickListener(v -> setContent("/"));
        keyboardSignDot.setOnClickListener(v -> setContent("."));
        keyboardSignAsterisk.setOnClickListener(v -> setContent("*"));
        keyboardSignBracketsLift.setOnClickListener(v -> setContent("("));
        keyboardSignBracketsRight.setOnClickListener(v -> setContent(")"));
        keyboardSignClear.setOnClickListener(v -> delete());
        keyboardSignClear.setOnLongClickListener(v -> {
            etContent.setText("");
            return false;
        });
    }

    /**
     * Removes the single character just before the cursor. It returns early at position 0, so an
     * empty field or a cursor at the start is left unchanged.
     */
    private void delete() {
        int index = etContent.getSelectionStart();
        if (index == 0) {
            return;
        }
        etContent.getText().delete(index - 1, index);
    }

    /**
     * Lets subclasses bring back the number keyboard only when the sign keyboard is showing,
     * keeping ivCutover's tag in step with the visible board.
     */
    protected void signToNumber() {
        if (TextUtils.equals(String.valueOf(ivCutover.getTag()), "signboard")) {
            switchKeyBoard(keyboardNumber);
            ivCutover.setTag("numboard");
        }
    }

    //键盘切换
    private void switchKeyBoard(View view) {
        // Hides all three keyboards first, so exactly one is visible afterwards. Callers must
        // update ivCutover's tag to match.
        keyboardNumber.setVisibility(View.GONE);
        keyboardSign.setVisibility(View.GONE);
        keyboardEnglish.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    //商品/颜色按钮切换
    protected void switchGoodOrColor(int type) {
        // GOODS shows the results list unless the no-data view is already visible, so an empty
        // result does not show an empty list.
        if (type == GOODS) {  //商品直接所有查询结果
            if (llNoData.getVisibility() != View.VISIBLE) {
                rvGoods.setVisibility(View.VISIBLE);
            }
            llDetails.setVisibility(View.GONE);
        } else if (type == COLOR) { //颜色详情
            rvGoods.setVisibility(View.GONE);
            llDetails.setVisibility(View.VISIBLE);
        } else if (type == ALL) { //统一设置颜色与简略的详情页
            rvGoods.setVisibility(View.VISIBLE);
            llDetails.setVisibility(View.VISIBLE);
        } else if (type == HIDE) {
            rvGoods.setVisibility(View.GONE);
            llNoData.setVisibility(View.GONE);
            llDetails.setVisibility(View.GONE);
        }
    }

    protected abstract void executeKeyBoardStateBefore(KeyBoardEnum keyBoardEnum);

    /**
     * Runs the before hook, sets up the chosen mode, then runs the after hook, so subclasses can
     * act on the field and keys both before and after the reset. Every branch except
     * NOCLICKKEYBOARD and default also sets the input filter and the settle buttons' tag.
     */
    protected void switchKeyBoardState(KeyBoardEnum keyBoardEnum) {
        executeKeyBoardStateBefore(keyBoardEnum);
        switch (keyBoardEnum) {
            case NUM_MODE:
                // Clearing before setFilters means the new filter applies only to newly typed
                // text. The setText also fires the TextWatcher, whose enabled flags are then
                // overwritten by the lines below.
                etContent.setText("");
                etContent.setHint("请输入数量");
                // Quantities are limited to 5 characters, for example up to 99999, with the dot
                // key disabled so only whole numbers can be typed.
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                tvReduce.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.VISIBLE);
                ivScan.setVisibility(View.GONE);
                keyboardNumberSettleSure.setText("确定");
                // The "sure" tag tells executeKeyboardSettle that this press confirms a value
                // rather than settling the order.
                keyboardNumberSettleSure.setTag(R.id.settle_sure, "sure");
                keyboardNumberDot.setEnabled(false);
                keyboardNumberBlack.setEnabled(true);
                keyboardNumberMultiply.setEnabled(false);
                keyboardNumberRefund.setEnabled(false);
                // Both settle keys stay disabled in NUM_MODE, so a quantity has to be confirmed
                // some other way, and the subclass can do that in executeKeyboardContent.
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
                // Disabling the shortcut list makes getEnabled return false for it.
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
                // Set after the setText("") above, so it overrides the TextWatcher's "enable when
                // empty" rule and stops shortcut editing in this mode.
                keyboardSignEditKeyboard.setEnabled(false);
                break;
            // Price entry uses CashierInputFilter3 instead of a length limit. It is the only mode
            // with the dot key enabled and the confirm key usable.
            case PRICE_MODE:
                etContent.setText("");
                etContent.setHint("");
                etContent.setFilters(new InputFilter[]{new CashierInputFilter3()});
                tvReduce.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.VISIBLE);
                ivScan.setVisibility(View.GONE);
                keyboardNumberSettleSure.setText("确定");
                keyboardNumberSettleSure.setTag(R.id.settle_sure, "sure");
                keyboardNumberDot.setEnabled(true);
                keyboardNumberBlack.setEnabled(true);
                keyboardNumberMultiply.setEnabled(false);
                keyboardNumberRefund.setEnabled(false);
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
            // Item-number entry: up to 30 characters, with letters, digits and symbols all
            // enabled, and the settle keys used only to confirm ("sure").
            case S_ITEM_NO_MODE:
                ivCutover.setImageResource(R.mipmap.ic_keyboard);
                ivCutover.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                etContent.setText("");
                etContent.setHint("请输入供应商款号");
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                // isScanPermission comes from NBaseScanActivity. The scan icon appears only when
                // it is true.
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
            // Same key set as S_ITEM_NO_MODE, but the settle keys show getKeyboardSettleText and
            // are tagged "settle", so pressing them settles instead of confirming.
            case ITEM_NO_MODE:
                ivCutover.setImageResource(R.mipmap.ic_keyboard);
                ivCutover.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                etContent.setText("");
                etContent.setHint("请输入货号");
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                ivScan.setVisibility(isScanPermission ? View.VISIBLE : View.GONE);
                tvReduce.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                keyboardNumberSettleSure.setText(getKeyboardSettleText());
                keyboardNumberSettleSure.setTag(R.id.settle_sure, "settle");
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
            // Size quantity: 5 characters, digits only, settle keys disabled. It is the same as
            // MULTI_SIZE_NUM_MODE except for the hint.
            case SIZE_NUM_MODE:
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
            // Bulk size quantity. Its key setup matches SIZE_NUM_MODE, so a subclass tells the two
            // apart through the KeyBoardEnum passed to its hooks.
            case MULTI_SIZE_NUM_MODE:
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
            // Disables every input key except the black reset key. No filter or settle tag is set
            // here, so both keep the values from the previous mode.
            case NOCLICKKEYBOARD:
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
            // Unlisted modes change no keys, but the after hook and the adapter refresh below
            // still run.
            default:
        }
        executeKeyBoardStateAfter(keyBoardEnum);
        // Rebinds the shortcut rows after keyboardNumberCharacter's enabled flag may have changed,
        // so a row reading getEnabled gets the new value. The null check covers any call made
        // before initBaseRvData has built the adapter.
        if (ctUseAdapter != null) {
            ctUseAdapter.notifyDataSetChanged();
        }
    }

    protected abstract void executeKeyBoardStateAfter(KeyBoardEnum keyBoardEnum);

    /**
     * Routes a key's text either into the shortcut slot being edited (edit-button tag "save") or
     * into etContent at the cursor.
     */
    private void setContent(CharSequence text) {
        String btnState = String.valueOf(keyboardSignEditKeyboard.getTag());
        if (btnState.equals("save")) {
            if (underway) {
                // The search runs once per editing burst. It picks the first empty slot, but only
                // while builder is empty. For example, data ["7","",""] gives setIndex 1. If no
                // slot is empty, setIndex keeps its last value, which starts at 0.
                for (String str : ctAdapter.getData()) {  //从头查找第一个空的位置
                    if (str.equals("") && StringUtils.isEmpty(builder)) {
                        setIndex = ctAdapter.getData().indexOf(str);
                        break;
                    }
                }
                underway = false;
            }
            // A tapped slot overrides the empty-slot search for this keypress. The builder is not
            // cleared here, so the characters already typed carry over into the newly chosen slot.
            if (ctPosition >= 0) {  //当前选中的位置（哪个按钮保持选中状态），如果当前是选中状态的话
                setIndex = ctPosition;
            }
            // Each slot holds at most 4 characters. For example, with builder "AB1" pressing C
            // stores "AB1C" at setIndex, and one more key press only shows the limit toast.
            if (builder.length() < 4) {
                builder.append(text);
                tvConvenientSure.setVisibility(View.VISIBLE);
                rvConvenient.scrollToPosition(setIndex);
                // Writes into the adapter's backing list and refreshes only that item. The
                // shortcut list gets the new strings only when editing is saved.
                ctAdapter.getData().set(setIndex, builder.toString());
                ctAdapter.notifyItemChanged(setIndex);
                // Resetting the selection means later keypresses keep filling the same setIndex
                // until another slot is tapped.
                ctPosition = -1;
            } else {
                Toaster.showLong("最多设置4个字符");
            }
        } else {
            // Requesting focus first also triggers the focus listener, which opens the drawer if
            // it is closed, before the text is inserted.
            if (!etContent.hasFocus()) {
                etContent.requestFocus();
            }
            int index = etContent.getSelectionStart();
            etContent.getText().insert(index, text);
        }
    }

    /**
     * Empties the typed characters and hands the slots to ctAdapter.clear. The sure button keeps
     * its visibility, and setting underway makes the next key search for an empty slot again.
     */
    private void clearConvenientText() {
        builder.delete(0, builder.length());
        ctAdapter.clear();
        ctPosition = -1;
        underway = true;
    }

    /**
     * Hides the sure button and lets ctAdapter.cancel restore the slots. The edit-mode tag is left
     * unchanged, so editing continues until the edit or save key is pressed.
     */
    private void cancelConvenientText() {
        tvConvenientSure.setVisibility(View.GONE);
        builder.delete(0, builder.length());
        ctAdapter.cancel();
        ctPosition = -1;
        underway = true;
    }

    /**
     * Ends typing into the current slot. The text already written to the slot stays, and the next
     * key starts a fresh empty-slot search.
     */
    private void sureConvenientText() {
        tvConvenientSure.setVisibility(View.GONE);
        builder.delete(0, builder.length());
        ctPosition = -1;
        underway = true;
    }

    /**
     * Highlights the tapped slot's text view directly. The highlight is applied even when the same
     * slot is tapped again, before the early return below.
     */
    private void selectPosition(View view, int position) {
        TextView textView = view.findViewById(R.id.tv_text);
        textView.setBackgroundResource(R.drawable.draw_btn_30);
        textView.setTextColor(AppConfig.get_resource().getColor(R.color.white));
        if (ctPosition == position) return;
        // Refreshing the previously selected item lets the adapter rebind it, removing the
        // highlight that was set directly on its view.
        if (ctPosition >= 0) {
            ctAdapter.notifyItemChanged(ctPosition);
        }
        ctPosition = position;
    }

    /**
     * Tapping a saved shortcut types its whole string into the field through setContent. It is
     * blocked with a toast during shortcut editing, which would otherwise send the text into a
     * slot.
     */
    @Override
    public void selectCtUseItem(String content) {
        String btnState = String.valueOf(keyboardSignEditKeyboard.getTag());
        if (btnState.equals("save")) {
            Toaster.showLong("当前在编辑状态，不可点击");
        } else {
            setContent(content);
        }
    }

    /**
     * Reports the shortcut list's enabled flag, which switchKeyBoardState sets per mode, for
     * example false in NUM_MODE and true in ITEM_NO_MODE.
     */
    @Override
    public boolean getEnabled() {
        return keyboardNumberCharacter.isEnabled();
    }

    protected abstract void executeKeyboardMultiply();

    /**
     * Clears the field, resets to ITEM_NO_MODE, which clears it again and fires the TextWatcher,
     * and makes sure the drawer is open. Subclasses may override it but should keep the reset.
     */
    protected void executeKeyboardBlack() {
        etContent.setText("");
        switchKeyBoardState(KeyBoardEnum.ITEM_NO_MODE);
        if (!pdContent.isOpen()) {
            pdContent.toggleBottomView();
        }
    }

    protected abstract void executeKeyboardContent(CharSequence keyboardContent);

    protected abstract void executeKeyboardRefund();

    /**
     * Label for settle buttons in ITEM_NO_MODE and after shortcut editing ends. Subclasses can
     * override it to change the wording everywhere it is shown.
     */
    protected String getKeyboardSettleText() {
        return "结算";
    }

    /**
     * Called by the bottom submit button, the number keyboard's settle key and, outside edit mode,
     * the English settle key. The view's R.id.settle_sure tag tells "sure" and "settle" presses
     * apart.
     */
    protected abstract void executeKeyboardSettle(View view);

    /**
     * Two layers keep the system keyboard away: the window's soft input mode is set to always
     * hidden, and the field is told not to show the soft input on focus.
     */
    protected void hideSystemKeyboard(Object obj) {
        if (getWindow() == null) return;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Class<EditText> cls = EditText.class;
            Method method;
            // setShowSoftInputOnFocus is a public TextView method reached through reflection. If
            // obj is not an EditText, or the call fails, the exception is printed and the window
            // setting still applies.
            method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(obj, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drawer-open callback. It swaps the submit button for the up/down arrow and raises the
     * content by the keyboard's measured height.
     */
    @Override
    public void open() {
        tvSubmit.setVisibility(View.GONE);
        ivUpDown.setVisibility(View.VISIBLE);
        // llKeyboard must already be laid out. A height of 0 here would leave the content margin
        // at 0.
        mOpenHeight = llKeyboard.getHeight();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvLineView.getLayoutParams();
        params.bottomMargin = mOpenHeight;
        tvLineView.setLayoutParams(params);
        // In edit mode the overlay's bottom edge is recomputed as keyboard + search bar + shortcut
        // row. For example, heights 600, 120 and 100 give a margin of 820, leaving those areas
        // uncovered.
        if (keyboardSignEditKeyboard.getTag().equals("save")) {
            RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) tvBg.getLayoutParams();
            int llEtSearchHeight = llEtSearch.getHeight();
            int llConvenientHeight = llConvenient.getHeight();
            relParams.bottomMargin = mOpenHeight + llEtSearchHeight + llConvenientHeight;
            tvBg.setLayoutParams(relParams);
        }
        // Passes false for "close" so subclasses learn that the panel is now open.
        onKeyboardState(false);
    }

    /**
     * Drawer-close callback. It reverses open, dropping the content margin to mCloseHeight (0) and
     * showing the submit button again.
     */
    @Override
    public void close() {
        tvSubmit.setVisibility(View.VISIBLE);
        ivUpDown.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvLineView.getLayoutParams();
        params.bottomMargin = mCloseHeight;
        tvLineView.setLayoutParams(params);
        if (keyboardSignEditKeyboard.getTag().equals("save")) {
            RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) tvBg.getLayoutParams();
            int llEtSearchHeight = llEtSearch.getHeight();
            int llConvenientHeight = llConvenient.getHeight();
            relParams.bottomMargin = mCloseHeight + llEtSearchHeight + llConvenientHeight;
            tvBg.setLayoutParams(relParams);
        }
        onKeyboardState(true);
    }

    /**
     * Empty by default. Subclasses override it to react to the drawer state: true after close,
     * false after open.
     */
    protected void onKeyboardState(boolean close) {

    }

    /**
     * In edit mode the English keyboard's settle key acts as "save shortcuts", doing the same as
     * leaving edit mode in editCharacter. Otherwise it settles.
     */
    private void editEnglishCharacter(View view) {
        String btnState = (String) keyboardSignEditKeyboard.getTag();
        if (btnState.equals("save")) {
            etContent.setHint("请输入货号");
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            keyboardSignEditKeyboard.setTag("setting");
            keyboardSignEditKeyboard.setText("编辑常用键盘");
            keyboardSignEditCancel.setVisibility(View.GONE);
            llConvenient.setVisibility(View.GONE);
            // The panel height is reset to the number keyboard's height, so it shrinks back once
            // the shortcut row is hidden.
            ViewGroup.LayoutParams params = llKeyboard.getLayoutParams();
            mOpenHeight = keyboardNumber.getHeight();
            params.height = mOpenHeight;
            llKeyboard.setLayoutParams(params);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tvLineView.getLayoutParams();
            param.bottomMargin = mOpenHeight;
            tvLineView.setLayoutParams(param);
            tvBg.setVisibility(View.GONE);
            ivUpDown.setEnabled(true);
            keyboardNumberSettleSure.setEnabled(true);
            keyboardEnglishSettleSure.setText(getKeyboardSettleText());
            keyboardEnglishRefund.setVisibility(View.VISIBLE);
            tvSubmit.setEnabled(true);
            // Copies the edited slots into the shortcut list before ctAdapter.save runs on them.
            ctUseAdapter.setList(ctAdapter.getData());
            ctAdapter.save();
        } else {
            executeKeyboardSettle(view);
        }
    }

    /**
     * Toggles shortcut editing using the button's tag. In "setting" it enters edit mode, and in
     * any other state it saves and leaves. The save branch matches editEnglishCharacter's.
     */
    private void editCharacter() {
        String btnState = (String) keyboardSignEditKeyboard.getTag();
        if (btnState.equals("setting")) {
            etContent.setHint("编辑快捷按钮");
            keyboardSignEditKeyboard.setTag("save");
            keyboardSignEditKeyboard.setText("保存常用键盘");
            keyboardSignEditCancel.setVisibility(View.VISIBLE);
            llConvenient.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = llKeyboard.getLayoutParams();
            // The shortcut row's height comes from its layout params rather than a measurement,
            // since the row has just been made visible and may not be measured yet.
            ViewGroup.LayoutParams parems = llConvenient.getLayoutParams();
            int llEtSearchHeight = llEtSearch.getHeight();
            int heightEms = parems.height;
            int keyboardHeight = keyboardNumber.getHeight();
            llKeyboard.setLayoutParams(params);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tvLineView.getLayoutParams();
            param.bottomMargin = keyboardHeight;
            tvLineView.setLayoutParams(param);
            // Places the overlay's bottom edge above the search bar, the shortcut row and the
            // keyboard, so everything outside the keyboard area is covered while editing.
            RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) tvBg.getLayoutParams();
            relParams.bottomMargin = llEtSearchHeight + heightEms + keyboardHeight;
            tvBg.setLayoutParams(relParams);
            tvBg.setVisibility(View.VISIBLE);
            // The arrow, number settle key and submit button are disabled so the drawer cannot
            // close and nothing can be settled mid-edit. The save branch turns them back on.
            ivUpDown.setEnabled(false);
            keyboardNumberSettleSure.setEnabled(false);
            keyboardEnglishSettleSure.setText("保存常用键盘");
            keyboardEnglishRefund.setVisibility(View.GONE);
            tvSubmit.setEnabled(false);
        } else {
            // The filter is reset to 30 characters here. The edit-entry branch does not change it,
            // so the field keeps whatever filter the mode had.
            etContent.setHint("请输入货号");
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            keyboardSignEditKeyboard.setTag("setting");
            keyboardSignEditKeyboard.setText("编辑常用键盘");
            keyboardSignEditCancel.setVisibility(View.GONE);
            llConvenient.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = llKeyboard.getLayoutParams();
            mOpenHeight = keyboardNumber.getHeight();
            params.height = mOpenHeight;
            llKeyboard.setLayoutParams(params);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tvLineView.getLayoutParams();
            param.bottomMargin = mOpenHeight;
            tvLineView.setLayoutParams(param);
            tvBg.setVisibility(View.GONE);
            ivUpDown.setEnabled(true);
            keyboardNumberSettleSure.setEnabled(true);
            keyboardEnglishSettleSure.setText(getKeyboardSettleText());
            keyboardEnglishRefund.setVisibility(View.VISIBLE);
            tvSubmit.setEnabled(true);
            ctUseAdapter.setList(ctAdapter.getData());
            ctAdapter.save();
        }
    }

    /**
     * Asks for the storage permissions through PermissionEasyTools' dialog, then opens the picture
     * selector with the caller's request code. onActivityResult only uploads for code 9.
     */
    protected void selectPic(int code){
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            // HIDE (4) is the permission request code here. It matches the requestPermissions call
            // below, so the annotated method is tied to that request.
            @AfterPermissionGranted(HIDE)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When the permissions are already held the picker opens right away. Otherwise
                // they are requested, and the picker is not opened in this call.
                if(PermissionEasyTools.hasPermissions(NBaseKeyboardActivity.this.getContext(), getPerms())){
                    PictureSDK.getPictureSelector(NBaseKeyboardActivity.this.getActivity()).forResult(code);
                }else{
                    PermissionEasyTools.requestPermissions(NBaseKeyboardActivity.this.getActivity(), HIDE, getPerms());
                }
                super.onClick(dialog,which);
            }

            @Override
            public String[] getPerms() {
                // externalPerms is inherited from a superclass. It is the permission set both
                // checked and requested.
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return NBaseKeyboardActivity.this.getContext();
            }
        });
    }

    /**
     * Handles only successful results with request code 9. The superclass is always called
     * afterwards, so results with other codes still reach it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 9){
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // Only the first picked image is uploaded. An empty selection does nothing.
                if (selectList.size() > 0) {
                    uploadSingleImage(selectList.get(0),requestCode);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传单张图片
     */
    private void uploadSingleImage(LocalMedia media, int requestCode) {
        // Uses the compressed file when the picker produced one, otherwise the original path.
        String path = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
        // ImageUtils shrinks the image and re-encodes it as JPEG, with 200 passed as its size
        // argument, before it is base64-encoded.
        byte[] bytes = ImageUtils.zoomWantSizeImage(path, Bitmap.CompressFormat.JPEG,200);
        String base = Base64.encodeToString(bytes,Base64.DEFAULT);
        //上传商品图
        String photo = String.format("data:image/png;base64,%s", base);
        // The loading dialog is dismissed in both the success and the error callback, so it never
        // outlives the request.
        loadingDialog().show("图片上传中，请稍等...");
        ApiBean.uploadImage(photo,new ResponseObserver<Map<String,String>>(HIDE) {
            @Override
            public void onSuccess(Map<String,String> stringStringMap) {
                String url = "https://" + stringStringMap.get("url");
                NBaseKeyboardActivity.this.onUploadGoodsImageResult(url);
                NBaseKeyboardActivity.this.loadingDialog().dismiss();
            }
            @Override
            public void onError(ResponseThrowable e) {
                // On failure the error's message is shown and the subclass hook is not called.
                NBaseKeyboardActivity.this.showMessage(e.message);
                NBaseKeyboardActivity.this.loadingDialog().dismiss();
            }
        });
    }

    /**
     * Receives the full https address of the uploaded image. It is called only on a successful
     * upload.
     */
    protected abstract void onUploadGoodsImageResult(String url);
}
