package com.tellelin.lib.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.frame.core.AppHelper;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.StringUtils;

/**
 * SmartEditText 是一个用于 RecyclerView 中数字输入场景的 EditText 组件，
 * 封装了 TextWatcher 和 OnFocusChangeListener 的常用逻辑。
 * <p>
 * 功能：
 * <ul>
 *   <li>内置 TextWatcher，回调时带上当前绑定的 position</li>
 *   <li>支持数字格式化显示 ( isPriceOrNumber=true 时使用 AppHelper.formatQty())</li>
 *   <li>程序化修改文本时通过 isProgrammaticallyChangingText 标记跳过回调</li>
 *   <li>内置焦点变化监听：获得焦点时清空显示，失去焦点时恢复最后的值</li>
 * </ul>
 *
 * 使用方式：
 * <pre>
 * // 在 ViewHolder 中
 * SmartEditText editText = holder.findView(R.id.et_qty);
 * editText.setOnSmartTextChangedListener((position, text) -> {
 *     // 业务处理
 * });
 *
 * // 在 BindViewHolder 中
 * editText.bind(position, String.valueOf(value), true);
 * </pre>
 */
public class SmartEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    /**
     * -1 means unbound. The listener still reports -1 if text changes while unbound.
     */
    private int boundPosition = -1;
    private OnSmartTextChangedListener smartTextChangedListener;
    private TextWatcher internalTextWatcher;
    private boolean isPriceOrNumber = true;
    /**
     * Set only inside bind so that setText calls there neither reach the listener nor update
     * needLastValue.
     */
    private boolean isProgrammaticallyChangingText = false;
    private String needLastValue = "";

    public SmartEditText(Context context) {
        super(context);
        init();
    }

    public SmartEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmartEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 初始化内部 TextWatcher
        setupInternalTextWatcher();

        // 设置焦点变化监听器
        setOnFocusChangeListener(this);
    }

    private void setupInternalTextWatcher() {
        internalTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要处理
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Programmatic changes are neither reported nor remembered.
                if (isProgrammaticallyChangingText) {
                    return;
                }

                // 通知外部监听器
                if (smartTextChangedListener != null) {
                    smartTextChangedListener.onTextChanged(boundPosition, s.toString());
                }

                // Text the user typed is kept so it can be restored when focus is lost.
                needLastValue = s.toString();
            }
        };

        addTextChangedListener(internalTextWatcher);
    }

    /**
     * 设置智能文本变化监听器
     *
     * @param listener 监听器
     */
    public void setOnSmartTextChangedListener(OnSmartTextChangedListener listener) {
        this.smartTextChangedListener = listener;
    }

    /**
     * 绑定数据到 EditText（用于 ViewHolder.bind）
     * 内部处理程序化文本修改标记
     *
     * @param position        当前位置
     * @param value           要显示的值
     * @param isPriceOrNumber 是否为数字类型，为 true 时调用 formatQty 格式化
     */
    public void bind(int position, String value, boolean isPriceOrNumber) {
        // Stored before any setText so later user edits report this position.
        this.boundPosition = position;
        this.isPriceOrNumber = isPriceOrNumber;

        // 程序化修改：设置标记，跳过内部 TextWatcher
        isProgrammaticallyChangingText = true;

        // 获取当前文本并确保不为 null
        String currentText = (getText() != null) ? getText().toString() : "";

        // 只有当文本不同时才设置
        if (!currentText.equals(value)) {
            if (!StringUtils.isEmpty(value)) {
                if (isPriceOrNumber) {
                    setText(AppHelper.formatQty(value));
                } else {
                    setText(value);
                }
            } else {
                setText(value);
            }
        }

        // 记录最后值
        needLastValue = currentText;

        // 清除标记
        isProgrammaticallyChangingText = false;
    }

    /**
     * 释放绑定的 position（用于 ViewHolder.recycle()）
     */
    public void unbind() {
        boundPosition = -1;
    }

    /**
     * 焦点变化回调
     *
     * @param v        View
     * @param hasFocus true 表示获得焦点
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Clearing goes through bind, so the listener is not told and the bound data keeps its
        // value.
        if (hasFocus) {
            // 获得焦点：清空显示但不修改原始数据
            bind(boundPosition, "", isPriceOrNumber);
            // 显示 软键盘
            KeyboardUtils.showSoftInput(v);
        } else {
            // 失去焦点：恢复最后的值
            bind(boundPosition, needLastValue, isPriceOrNumber);
        }
    }

    /**
     * 智能文本变化监听器接口
     *
     * <p>回调时传入当前绑定的 position，便于在 RecyclerView 重用 EditText 时定位数据项。
     */
    public interface OnSmartTextChangedListener {
        /**
         * 当 EditText 文本发生变化时触发
         *
         * @param position 当前 ViewHolder 绑定的数据位置
         * @param text     编辑框中的新文本内容
         */
        void onTextChanged(int position, String text);
    }
}
