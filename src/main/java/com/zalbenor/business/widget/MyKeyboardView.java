/*
 * An on-screen keyboard with three switchable panels (number, English letters, signs), a character
 * list and one text field. Every key press, list pick and setup call writes a token into
 * inputContentLetter. The single observer registered in onFinishInflate turns that token into an
 * edit of etContent. The view is its own LifecycleOwner, driven by window attach and visibility,
 * so tokens reach the field only while the lifecycle is started. Callers chain initView, one of
 * the setContentFilter methods and the listener setters, then toggle the panel with showView and
 * hideView.
 */
package com.zalbenor.business.widget;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalbenor.business.R;
import com.frame.core.util.inputfilter.CashierInputFilter3;
import com.zalbenor.business.databinding.ViewKeyboardNumberBinding;
import com.zalbenor.business.ui.componentUI.letter.CtAdapter;
import com.zalbenor.business.ui.componentUI.letter.CtUseAdapter;
import com.frame.core.AppHelper;

import java.util.List;

public class MyKeyboardView extends FrameLayout implements LifecycleOwner, CtUseAdapter.CallBack {
    /**
     * Created in init only when binding succeeds, so it is null if the layout fails to bind.
     */
    private LifecycleRegistry mRegistry;
    /**
     * The inflated layout starts GONE; showView and hideView toggle it while this FrameLayout
     * itself stays visible.
     */
    private View rootView;
    /**
     * Single channel for all input tokens: "" means backspace, "-1" means clear, and anything else
     * is inserted at the cursor. Each setValue is delivered even when it repeats the previous
     * value, so pressing "1" twice inserts "11".
     */
    public MutableLiveData<String> inputContentLetter = new MutableLiveData<>();

    /**
     * Only stored and returned here; nothing in this class branches on it.
     */
    private int mode;//当前的模式 0:货号 1:数字模式 2:价格输入 3:批量设置货号 4:批量设置颜色 5:批量设置吊牌价、运费
    public static final int ITEM_NO = 0;  //单独设置当前货号
    public static final int NUMBER = 1;   //单独设置百宝箱数字
    public static final int PRICE = 2;    //单独设置价格
    public static final int BATCH_SET_ITEM_NO = 3;   //批量设置货号
    public static final int BATCH_SET_COLOR = 4;     //批量设置颜色
    public static final int BATCH_SET_SIZE = 5;      //批量设置吊牌价、运费

    private ViewKeyboardNumberBinding mBinding;

    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent, so addView below gives it FrameLayout's default match-parent
        // size.
        rootView = View.inflate(context, R.layout.view_keyboard_number, null);
        rootView.setVisibility(GONE);
        mBinding = DataBindingUtil.bind(rootView);
        // Without a binding the method stops before addView and before the registry exists.
        if (mBinding == null) return;
        addView(rootView);
        mRegistry = new LifecycleRegistry(this);
        mBinding.ivCutover.setOnClickListener(view -> {
            // The tag cycles numboard, englishboard, signboard, back to numboard, and each click
            // shows the panel for the next state. A null tag becomes "null", matches no case and
            // changes nothing.
            switch (String.valueOf(mBinding.ivCutover.getTag())) {
                case "numboard":
                    mBinding.keyboardNumber.setVisibility(GONE);
                    mBinding.keyboardEnglish.setVisibility(VISIBLE);
                    mBinding.keyboardSign.setVisibility(GONE);
                    mBinding.ivCutover.setTag("englishboard");
                    break;
                case "englishboard":
                    mBinding.keyboardNumber.setVisibility(GONE);
                    mBinding.keyboardEnglish.setVisibility(GONE);
                    mBinding.keyboardSign.setVisibility(VISIBLE);
                    mBinding.ivCutover.setTag("signboard");
                    break;
                case "signboard":
                    mBinding.keyboardNumber.setVisibility(VISIBLE);
                    mBinding.keyboardEnglish.setVisibility(GONE);
                    mBinding.keyboardSign.setVisibility(GONE);
                    mBinding.ivCutover.setTag("numboard");
                    break;
            }
        });
        // Number panel keys; each emits its own character as a token.
        mBinding.tvOne.setOnClickListener(view -> inputContentLetter.setValue("1"));
        mBinding.tvTwo.setOnClickListener(view -> inputContentLetter.setValue("2"));
        mBinding.tvThree.setOnClickListener(view -> inputContentLetter.setValue("3"));
        mBinding.tvFour.setOnClickListener(view -> inputContentLetter.setValue("4"));
        mBinding.tvFive.setOnClickListener(view -> inputContentLetter.setValue("5"));
        mBinding.tvSix.setOnClickListener(view -> inputContentLetter.setValue("6"));
        mBinding.tvSeven.setOnClickListener(view -> inputContentLetter.setValue("7"));
        mBinding.tvEight.setOnClickListener(view -> inputContentLetter.setValue("8"));
        mBinding.tvNine.setOnClickListener(view -> inputContentLetter.setValue("9"));
        mBinding.tvZero.setOnClickListener(view -> inputContentLetter.setValue("0"));
        mBinding.tvDot.setOnClickListener(view -> inputContentLetter.setValue("."));
        mBinding.ivClear.setOnClickListener(view -> inputContentLetter.setValue(""));// 删除:传空字符串
        mBinding.ivClear.setOnLongClickListener(view -> {
            inputContentLetter.setValue("-1");// 长按直接清空所有文字:传"-1"
            // Returning false leaves the long press unconsumed, so the plain click can still fire
            // on release; on the now empty field that backspace hits the index-0 early return.
            return false;
        });

        // The character list is filled once from CtAdapter's initial data; picks come back through
        // selectCtUseItem.
        List<String> initialData = CtAdapter.getInitialData();
        CtUseAdapter adapter = new CtUseAdapter(initialData, this);
        mBinding.rvCharacter.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rvCharacter.setAdapter(adapter);

        // The English panel repeats the digit row so digits can be typed without switching panels.
        mBinding.tvEnglishOne.setOnClickListener(view -> inputContentLetter.setValue("1"));
        mBinding.tvEnglishTwo.setOnClickListener(view -> inputContentLetter.setValue("2"));
        mBinding.tvEnglishThree.setOnClickListener(view -> inputContentLetter.setValue("3"));
        mBinding.tvEnglishFour.setOnClickListener(view -> inputContentLetter.setValue("4"));
        mBinding.tvEnglishFive.setOnClickListener(view -> inputContentLetter.setValue("5"));
        mBinding.tvEnglishSix.setOnClickListener(view -> inputContentLetter.setValue("6"));
        mBinding.tvEnglishSeven.setOnClickListener(view -> inputContentLetter.setValue("7"));
        mBinding.tvEnglishEight.setOnClickListener(view -> inputContentLetter.setValue("8"));
        mBinding.tvEnglishNine.setOnClickListener(view -> inputContentLetter.setValue("9"));
        mBinding.tvEnglishZero.setOnClickListener(view -> inputContentLetter.setValue("0"));

        mBinding.tvEnglishA.setOnClickListener(view -> inputContentLetter.setValue("A"));
        mBinding.tvEnglishB.setOnClickListener(view -> inputContentLetter.setValue("B"));
        mBinding.tvEnglishC.setOnClickListener(view -> inputContentLetter.setValue("C"));
        mBinding.tvEnglishD.setOnClickListener(view -> inputContentLetter.setValue("D"));
        mBinding.tvEnglishE.setOnClickListener(view -> inputContentLetter.setValue("E"));
        mBinding.tvEnglishF.setOnClickListener(view -> inputContentLetter.setValue("F"));
        mBinding.tvEnglishG.setOnClickListener(view -> inputContentLetter.setValue("G"));
        mBinding.tvEnglishH.setOnClickListener(view -> inputContentLetter.setValue("H"));
        mBinding.tvEnglishI.setOnClickListener(view -> inputContentLetter.setValue("I"));
        mBinding.tvEnglishJ.setOnClickListener(view -> inputContentLetter.setValue("J"));
        mBinding.tvEnglishK.setOnClickListener(view -> inputContentLetter.setValue("K"));
        mBinding.tvEnglishL.setOnClickListener(view -> inputContentLetter.setValue("L"));
        mBinding.tvEnglishM.setOnClickListener(view -> inputContentLetter.setValue("M"));
        mBinding.tvEnglishN.setOnClickListener(view -> inputContentLetter.setValue("N"));
        mBinding.tvEnglishO.setOnClickListener(view -> inputContentLetter.setValue("O"));
        mBinding.tvEnglishP.setOnClickListener(view -> inputContentLetter.setValue("P"));
        mBinding.tvEnglishQ.setOnClickListener(view -> inputContentLetter.setValue("Q"));
        mBinding.tvEnglishR.setOnClickListener(view -> inputContentLetter.setValue("R"));
        mBinding.tvEnglishS.setOnClickListener(view -> inputContentLetter.setValue("S"));
        mBinding.tvEnglishT.setOnClickListener(view -> inputContentLetter.setValue("T"));
        mBinding.tvEnglishU.setOnClickListener(view -> inputContentLetter.setValue("U"));
        mBinding.tvEnglishV.setOnClickListener(view -> inputContentLetter.setValue("V"));
        mBinding.tvEnglishW.setOnClickListener(view -> inputContentLetter.setValue("W"));
        mBinding.tvEnglishX.setOnClickListener(view -> inputContentLetter.setValue("X"));
        mBinding.tvEnglishY.setOnClickListener(view -> inputContentLetter.setValue("Y"));
        mBinding.tvEnglishZ.setOnClickListener(view -> inputContentLetter.setValue("Z"));
        mBinding.ivEnglishClear.setOnClickListener(view -> inputContentLetter.setValue(""));
        mBinding.ivEnglishClear.setOnLongClickListener(view -> {
            inputContentLetter.setValue("-1");
            return false;
        });

        // Sign panel keys, plus the dot, feed the same token channel.
        mBinding.tvWell.setOnClickListener(view -> inputContentLetter.setValue("#"));
        mBinding.tvBar.setOnClickListener(view -> inputContentLetter.setValue("-"));
        mBinding.tvSlash.setOnClickListener(view -> inputContentLetter.setValue("/"));
        mBinding.tvSignDot.setOnClickListener(view -> inputContentLetter.setValue("."));
        mBinding.tvAsterisk.setOnClickListener(view -> inputContentLetter.setValue("*"));
        mBinding.tvBracketsLift.setOnClickListener(view -> inputContentLetter.setValue("("));
        mBinding.tvBracketsRight.setOnClickListener(view -> inputContentLetter.setValue(")"));
        mBinding.ivSignClear.setOnClickListener(view -> inputContentLetter.setValue(""));
        mBinding.ivSignClear.setOnLongClickListener(view -> {
            inputContentLetter.setValue("-1");
            return false;
        });
    }

    //在Activity或Fragment中调用
    public MyKeyboardView initView(Activity context) {
        // etContent is handed to AppHelper along with the activity before the custom panel is
        // hidden.
        AppHelper.hideSystemKeyboard(context, mBinding.etContent);
        hideView();
        return this;
    }

    //隐藏自定义键盘
    public void hideView() {
        if (rootView != null) {
            rootView.setVisibility(GONE);
        }
    }

    //显示自定义键盘
    public void showView() {
        // Only a GONE panel is made visible; an INVISIBLE one is left as it is.
        if (rootView != null && rootView.getVisibility() == GONE) {
            rootView.setVisibility(VISIBLE);
        }
    }

    //设置输入内容改为货号类型，可输入数字、字母
    public MyKeyboardView setContentFilterNo(String hintText) {
        mBinding.etContent.setHint(hintText);
        // setFilters replaces the whole filter array, so switching from price mode drops
        // CashierInputFilter3.
        mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        mBinding.ivCutover.setEnabled(true);
        mBinding.rvCharacter.setEnabled(true);
        mBinding.tvDot.setEnabled(true);
        mBinding.ivCutover.setTag("numboard");
        // With the tag preset to numboard, the click moves it to englishboard, so item-number mode
        // opens on the letter panel.
        mBinding.ivCutover.performClick();
        // The field is cleared because new filters only check later edits, not text entered under
        // the previous mode.
        inputContentLetter.setValue("-1");
        return this;
    }

    public MyKeyboardView setContentFiltersNumber(String hintText) {
        mBinding.etContent.setHint(hintText);
        mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        // performClick below still runs the listener even though the button is now disabled.
        mBinding.ivCutover.setEnabled(false);
        mBinding.rvCharacter.setEnabled(false);
        mBinding.tvDot.setEnabled(false);
        mBinding.ivCutover.setTag("signboard");
        // Presetting signboard makes the click land on numboard, so this mode opens on the number
        // panel.
        mBinding.ivCutover.performClick();
        inputContentLetter.setValue("-1");
        return this;
    }

    //设置输入内容改为金额类型，只可输入数字、小数点
    public MyKeyboardView setContentFiltersPrice(String hintText) {
        mBinding.etContent.setHint(hintText);
        // The dot stays enabled here, unlike the number mode, because amounts need a decimal
        // point.
        mBinding.etContent.setFilters(new InputFilter[]{new CashierInputFilter3()});
        mBinding.ivCutover.setEnabled(false);
        mBinding.rvCharacter.setEnabled(false);
        mBinding.tvDot.setEnabled(true);
        mBinding.ivCutover.setTag("signboard");
        mBinding.ivCutover.performClick();
        inputContentLetter.setValue("-1");
        return this;
    }

    //设置输入框提示语
    public MyKeyboardView setContentHint(String hintText) {
        mBinding.etContent.setHint(hintText);
        return this;
    }

    //获取输入框内容
    public String getContent() {
        // Reads etContent directly, so it reflects the field as the observer last edited it.
        return mBinding.etContent.getText().toString();
    }

    //设置输入框内容
    public void setContent(String content) {
        mBinding.etContent.setText(content);
        if (!TextUtils.isEmpty(content)) {
            // Placing the cursor at the end makes later inserts append; for "AB12" the cursor
            // moves to 4.
            mBinding.etContent.setSelection(content.length());
        }
    }

    //清空输入框内容
    public void clearContent() {
        // Clearing goes through the observer, so if the lifecycle is not started the clear waits
        // until it is.
        inputContentLetter.setValue("-1");
    }

    //设置当前模式
    public MyKeyboardView setMode(int mode) {
        this.mode = mode;
        return this;
    }

    //获取当前模式
    public int getMode() {
        return mode;
    }

    //设置收起键盘监听器
    public MyKeyboardView setOnHideKeyboardListener(OnClickListener listener) {

        // Both panels' close keys and the hide icon share one listener.
        mBinding.ivHideKeyboard.setOnClickListener(listener);
        mBinding.tvBlack.setOnClickListener(listener);
        mBinding.tvEnglishBlack.setOnClickListener(listener);
        return this;
    }

    //设置完成点击事件
    public MyKeyboardView setOnCompleteListener(OnClickListener listener) {
        // The number and English panels each have a confirm key; both use the same listener.
        mBinding.tvSettleSure.setOnClickListener(listener);
        mBinding.tvEnglishSettleSure.setOnClickListener(listener);
        return this;
    }

    @Override
    protected void onFinishInflate() {
        // Called only after inflation from XML, which fits the constructor requiring an
        // AttributeSet. The observer is registered after init has created mRegistry, and it
        // receives tokens only while the lifecycle is at least STARTED. A token set while stopped
        // is kept and only the latest one is delivered on restart.
        super.onFinishInflate();
        //根据传进来的值，向输入框中追加输入内容
        inputContentLetter.observe(MyKeyboardView.this, s -> {
            //传空字符串为退格
            if (TextUtils.isEmpty(s)) {
                deleteText();
            }
            //传-1为清空输入框
            else if (TextUtils.equals("-1", s)) {
                mBinding.etContent.setText("");
            } else {
                insertText(s);
            }
        });
    }

    //输入框退格
    private void deleteText() {
        // Example: with "AB12" and the cursor at 4, the range 3 to 4 is deleted, leaving "AB1"
        // with the cursor at 3.
        int index = mBinding.etContent.getSelectionStart();
        // At the start of the field there is nothing before the cursor to delete.
        if (index == 0) return;
        mBinding.etContent.getText().delete(index - 1, index);
    }

    //输入框插入内容
    private void insertText(String text) {
        // Example: with "AB" and the cursor at 1, inserting "C" gives "ACB". The field's filters
        // apply to this insert, so past the 30 or 5 length limit the character is dropped.
        int index = mBinding.etContent.getSelectionStart();
        mBinding.etContent.getText().insert(index, text);
    }

    /**
     * Marks the lifecycle as created when the view is attached to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Moves the registry out of its initial state; the following window-visibility call then
        // steps it to STARTED and RESUMED.
        mRegistry.markState(Lifecycle.State.CREATED);
    }

    /**
     * Moves the lifecycle back to created when the view is detached from its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // LiveData removes observers registered with this owner once it reaches DESTROYED, so the
        // state stays at CREATED to keep the observer for a later re-attach.
        mRegistry.markState(Lifecycle.State.CREATED);
    }

    /**
     * Resumes the lifecycle while the window is visible and stops it when the window is hidden.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // hideView only hides rootView, so hiding the panel does not pause this lifecycle; only
        // the window's visibility does.
        if (visibility == VISIBLE) {
            // From CREATED, ON_START reaches STARTED, which activates the observer, and ON_RESUME
            // then reaches RESUMED.
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        } else if (visibility == GONE || visibility == INVISIBLE) {
            // Paused then stopped brings the state back to CREATED, making the observer inactive
            // without removing it.
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        // The same registry that the window callbacks drive, used by the observer in
        // onFinishInflate.
        return mRegistry;
    }

    @Override
    public boolean getEnabled() {
        // Reports a constant false to the adapter's callback; the setEnabled calls on rvCharacter
        // are not consulted here.
        return false;
    }

    @Override
    public void selectCtUseItem(String item) {
        // A picked item goes through the same token channel, so an item of "" or "-1" would act as
        // backspace or clear.
        inputContentLetter.setValue(item);
    }
}
