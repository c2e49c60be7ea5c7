/*
 * A plus/minus quantity stepper that keeps a decimal amount in an EditText between a minimum and
 * the smaller of a maximum and a stock limit. Button clicks step the value by one, and typed input
 * is clamped in afterTextChanged. Both paths report the resulting text to OnInputNumberListener
 * and fire OnClickInputListener warnings when a bound is hit. The click, focus, setter and clamp
 * paths detach the view's own TextWatcher around their setText calls so the change does not
 * re-enter afterTextChanged. needLastValue holds the last accepted text, which is put back when
 * the field loses focus.
 */
package com.zalbenor.business.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.frame.core.AppHelper;
import com.frame.core.util.inputfilter.CashierInputFilter6;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DoublePickerView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher {

    /**
     * 加按钮
     */
    private ImageView addText;
    /**
     * 减按钮
     */
    private ImageView subText;
    /**
     * Both upper bounds start at Double.MAX_VALUE, so with neither set only the minimum limits the
     * value.
     */
    private double maxValue = Double.MAX_VALUE;
    private double currentInventory = Double.MAX_VALUE;
    private EditText mNumText;
    private int textDefaultSize = 36;
    /**
     * There is no setter for this, so clicks always move the value by 1.
     */
    private double stepValue = 1;
    private OnClickInputListener onClickInputListener;
    private OnInputNumberListener onInputNumberListener;
    //最小值
    private double minDefaultNum = 0;
    /**
     * Starts empty, so losing focus before any value has been accepted leaves the field blank.
     */
    private String needLastValue = "";

    public DoublePickerView(Context context) {
        super(context);
        initPickerView(context, null);
    }

    public DoublePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPickerView(context, attrs);
    }

    private void initPickerView(final Context context, AttributeSet attr) {

        //初始化xml布局
        LayoutInflater.from(context).inflate(R.layout.layout_number_addsubtract, this);
        //控件整体
        LinearLayout rootLinear = (LinearLayout) findViewById(R.id.root);
        //减按钮
        subText = (ImageView) findViewById(R.id.button_sub);
        //加按钮
        addText = (ImageView) findViewById(R.id.button_add);
        //中间数量显示框
        mNumText = (EditText) findViewById(R.id.middle_count);
        //增加监听
        addText.setOnClickListener(this);
        subText.setOnClickListener(this);
        mNumText.setOnClickListener(this);
        mNumText.addTextChangedListener(this);
        mNumText.setOnFocusChangeListener(this);

        //读取所有属性
        TypedArray type = context.obtainStyledAttributes(attr, R.styleable.NumberButton);

        // 控件整体背景
        int buttonBackground = type.getResourceId(0, 0);
        //加按钮的背景
        int addButtonBackground = type.getResourceId(1, 0);
        //减按钮的背景
        int subButtonBackground = type.getResourceId(2, 0);

        // 分割线 代表控件的分割线
        Drawable divider = type.getDrawable(6);
        //文本框是否可编辑
        boolean editable = type.getBoolean(4, true);
        //按钮宽度
        int buttonWidth = type.getDimensionPixelSize(3, -1);
        //文本色
        int textColor = type.getColor(7, 0xFF000000);
        //文本大小
        int textSize = type.getDimensionPixelSize(8, textDefaultSize);
        //文本宽度
        int textWidth = type.getDimensionPixelSize(5, -1);
        //加减按钮图标着色
        int themeTintColor = type.getColor(9, 0xFF000000);
        // The TypedArray must be recycled after the last read; all needed values are copied into
        // locals above before this call.
        type.recycle();

        //设置对应的自定义属性展示
        setEditable(editable);
        rootLinear.setBackgroundResource(buttonBackground);
        rootLinear.setDividerDrawable(divider);
        subText.setBackgroundResource(subButtonBackground);
        addText.setBackgroundResource(addButtonBackground);
        subText.setImageTintList(ColorStateList.valueOf(themeTintColor));
        addText.setImageTintList(ColorStateList.valueOf(themeTintColor));
        // The size attribute arrives in pixels and is converted back to sp because
        // setTextSize(float) takes sp; the default of 36 is treated as pixels as well.
        mNumText.setTextSize(px2sp(context, textSize));
        mNumText.setTextColor(textColor);

        //按钮宽高
        if (buttonWidth > 0) {
            // A positive width sizes both buttons alike and stretches them to the parent's height;
            // the -1 default keeps the sizes from the inflated layout.
            LinearLayout.LayoutParams lpbutton = new LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            addText.setLayoutParams(lpbutton);
            subText.setLayoutParams(lpbutton);
        } else {
            Log.e("DoublePickerView", "文本采用默认的宽高");
        }

        //编辑框宽高
        if (textWidth > 0) {
            LinearLayout.LayoutParams lptext = new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            mNumText.setLayoutParams(lptext);
        } else {
            Log.e("DoublePickerView", "编辑框采用默认的宽高");
        }


    }

    public EditText getEditText() {
        return mNumText;
    }

    //设置是否可编辑
    private void setEditable(boolean editable) {
        //是否可编辑
        if (editable) {
            //设置焦点
            mNumText.setFocusable(true);
            //设置接收焦点
            mNumText.setFocusableInTouchMode(true);
            // Only digits and a dot can be typed, and CashierInputFilter6 filters the text
            // further; in non-editable mode the key listener is removed, so the value changes only
            // through the buttons and setters.
            mNumText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
            mNumText.setFilters(new InputFilter[]{new CashierInputFilter6()});
        } else {
            //设置焦点
            mNumText.setFocusable(false);
            //设置接收焦点
            mNumText.setFocusableInTouchMode(false);
            mNumText.setKeyListener(null);
        }
    }

    public double getNumText() {
        // Empty text counts as 0 rather than the minimum; unparsable text such as a lone "." is
        // replaced by the formatted minimum, and that minimum is returned.
        try {
            String text = mNumText.getText().toString().trim();
            if (StringUtils.isEmpty(text)) {
                return 0;
            }
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mNumText.setText(formatValue(minDefaultNum));
            return minDefaultNum;
        }
    }

    /**
     * Together with maxValue this sets the effective ceiling min(maxValue, currentInventory); none
     * of the bound setters re-clamp the text already shown.
     */
    public DoublePickerView setCurrentInventory(double maxInventory) {
        currentInventory = maxInventory;
        return this;
    }

    public double getCurrentInventory() {
        return currentInventory;
    }

    public DoublePickerView setMinDefaultNum(double minValue) {
        minDefaultNum = minValue;
        return this;
    }

    public double getMinDefaultNum() {
        return minDefaultNum;
    }

    public DoublePickerView setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public double getMaxValue() {
        return maxValue;
    }

    /**
     * Sets the shown value without triggering afterTextChanged or either listener. Values at or
     * below zero clear the field; positive values are clamped, so with a minimum of 1 and a
     * maximum of 10, 0.5 shows the formatted 1 and 12 shows the formatted 10.
     */
    public DoublePickerView setCurrentNum(double num) {
        mNumText.removeTextChangedListener(this);
        if (num > 0) {
            if (num < minDefaultNum) {
                num = minDefaultNum;
            } else if (num > Math.min(maxValue, currentInventory)) {
                num = Math.min(maxValue, currentInventory);
            }

            mNumText.setText(formatValue(num));
        } else {
            needLastValue = "";
            mNumText.setText("");
        }

        String currentText = mNumText.getText().toString();
        updateButtonState(currentText);
        // Recorded so that a later focus loss restores this value.
        needLastValue = currentText;
        mNumText.addTextChangedListener(this);
        return this;
    }

    public DoublePickerView setOnClickInputListener(OnClickInputListener mOnWarnListener) {
        onClickInputListener = mOnWarnListener;
        return this;
    }

    public DoublePickerView setOnInputNumberListener(OnInputNumberListener onInputNumberListener) {
        this.onInputNumberListener = onInputNumberListener;
        return this;
    }


    @Override
    public void onClick(View v) {

        mNumText.removeTextChangedListener(this);
        // The text field itself also routes clicks here; in that case neither branch matches, and
        // only the listener notification and button refresh run.
        int i = v.getId();
        double value = getNumText();

        if (i == R.id.button_sub) {
            //执行减的方法
            value = sub(value, stepValue);
            // Subtraction goes through BigDecimal, so 0.3 minus 1 gives exactly -0.7; a result
            // below the minimum shows the minimum instead and fires the minimum warning.
            double min = minDefaultNum;
            if (value >= min) {
                mNumText.setText(formatValue(value));
            } else {
                mNumText.setText(formatValue(min));
                warningForMinInput();
            }
        } else if (i == R.id.button_add) {
            //执行加的方法
            double result = add(value, stepValue);
            // For example, with maxValue 10, inventory 5 and value 4.5, the result 5.5 is not
            // below 5, so 5 is shown. A result exactly equal to the ceiling also takes the else
            // branch and warns.
            double tempMax = Math.min(maxValue, currentInventory);
            if (result < tempMax) {
                mNumText.setText(formatValue(result));
            } else {
                mNumText.setText(formatValue(tempMax));
                //警告
                if (currentInventory < maxValue) {
                    warningForInventory();
                } else {
                    warningForMaxInput();
                }
            }
        }

        if (onInputNumberListener != null) {
            Editable text = mNumText.getText();
            needLastValue = text.toString();
            if (!TextUtils.isEmpty(text)) {
                onInputNumberListener.onNumberChanged(text);
            } else {
                // An empty field is reported as "0", so this listener never receives empty text.
                onInputNumberListener.onNumberChanged(SpannableStringBuilder.valueOf("0"));
            }
        }

        String currentText = mNumText.getText().toString();
        needLastValue = currentText;
        updateButtonState(currentText);
        mNumText.addTextChangedListener(this);
        // Moves the caret to the end of the rewritten text.
        mNumText.setSelection(currentText.length());

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus clears the field for fresh typing with the watcher detached, so no clamp
        // or listener call happens. If nothing is typed before focus leaves, needLastValue brings
        // back the previous value.
        mNumText.removeTextChangedListener(this);
        if (hasFocus) {
            mNumText.setText("");
        } else {
            mNumText.setText(needLastValue);
        }
        mNumText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on each user edit and skips clamping for empty text. With a minimum of 1, maxValue
        // 10 and inventory 6, typing "8" exceeds min(10, 6) = 6, and because maxValue is above
        // inventory, 6 is shown with an inventory warning.
        try {
            mNumText.removeTextChangedListener(this);
            String text = s.toString().trim();
            if (!TextUtils.isEmpty(text)) {
                double currentNum = Double.parseDouble(text);

                double max = Math.min(maxValue, currentInventory);
                if (currentNum < minDefaultNum) {
                    mNumText.setText(formatValue(minDefaultNum));
                    warningForMinInput();
                } else if (currentNum > max) {
                    // Equal bounds pick the max-input warning, matching the choice made in
                    // onClick.
                    if (maxValue <= currentInventory) {
                        mNumText.setText(formatValue(maxValue));
                        warningForMaxInput();
                    } else {
                        mNumText.setText(formatValue(currentInventory));
                        warningForInventory();
                    }
                }
            }

            if (onInputNumberListener != null) {
                Editable text1 = mNumText.getText();
                needLastValue = text1.toString();
                if (!TextUtils.isEmpty(text1)) {
                    onInputNumberListener.onNumberChanged(text1);
                } else {
                    onInputNumberListener.onNumberChanged(SpannableStringBuilder.valueOf("0"));
                }
            }
            String currentText = mNumText.getText().toString();
            needLastValue = currentText;
            updateButtonState(currentText);
            mNumText.addTextChangedListener(this);
            mNumText.setSelection(currentText.length());
        } catch (NumberFormatException e) {
            // On text that cannot be parsed, such as ".", the text stays as typed, no listener is
            // notified, and only the watcher is re-attached.
            e.printStackTrace();
            mNumText.addTextChangedListener(this);
        }
    }

    /**
     * Disables sub at or below the minimum and add at or above min(maxValue, currentInventory);
     * empty text is treated as 0.
     */
    private void updateButtonState(String currentText) {
        double texttValue = 0;
        if (!StringUtils.isEmpty(currentText)) {
            texttValue = Double.parseDouble(currentText);
        }
        subText.setEnabled(texttValue > minDefaultNum);
        double tempMax = Math.min(maxValue, currentInventory);
        addText.setEnabled(texttValue < tempMax);
    }

    private void warningForInventory() {
        // Warnings are dropped when no OnClickInputListener is set; each one passes the bound that
        // was hit.
        if (onClickInputListener != null) {
            onClickInputListener.onWarningForInventory(currentInventory);
        }
    }

    private void warningForMinInput() {
        if (onClickInputListener != null) {
            onClickInputListener.onWarningMinInput(minDefaultNum);
        }
    }

    private void warningForMaxInput() {
        if (onClickInputListener != null) {
            onClickInputListener.onWarningMaxInput(maxValue);
        }
    }


    /**
     * dip转换像素
     */
    private static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, so 10 dp at density 1.5 gives
        // 15.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * sp转化像素
     */
    private static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 像素转化sp
     */
    private static int px2sp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // For example, 36 px at scaledDensity 2 gives 18 + 0.5, which truncates to 18 sp.
        return (int) (pxValue / scale + 0.5f);
    }


    private String formatValue(double value) {
        // Rounds half-up to two decimals using the double's decimal string, so 2.345 becomes
        // "2.35" before AppHelper.formatQty formats it.
        return AppHelper.formatQty(new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toString());
    }

    //相加相减
    private double add(double value1, double value2) {
        // Building from Double.toString keeps the short decimal form, so 0.1 plus 0.2 returns 0.3
        // rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.add(b2).doubleValue();
    }

    private double sub(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.subtract(b2).doubleValue();
    }

    //点击事件改、输入改可以监听数量
    public interface OnInputNumberListener {
        /**
         * Receives the field's current Editable, or "0" when the field is empty.
         */
        void onNumberChanged(Editable text);
    }

    //警告对外实现监听器
    public interface OnClickInputListener {
        //超出库存时
        void onWarningForInventory(double inventory);

        //低于最小值时
        void onWarningMinInput(double min);

        //超出最大值时
        void onWarningMaxInput(double max);
    }


}
