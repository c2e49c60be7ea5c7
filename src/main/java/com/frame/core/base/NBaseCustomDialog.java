/*
 * Base dialog built from a ViewBinding. onCreate inflates the binding returned by
 * viewBindingInflate and sets its root as content, then runs initParam, initData and
 * initViewObservable in that order. Window size and position come from the getWindow override,
 * which writes width, height and gravity from three overridable getters into the window attributes
 * on every call; onCreate calls it once for that effect. A touch-down outside a focused plain
 * EditText hides the keyboard and clears focus.
 */
package com.frame.core.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.core.R;
import com.frame.core.listener.OnBaseListener;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.KeyboardUtils;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public abstract class NBaseCustomDialog<Binding extends ViewBinding> extends Dialog implements OnBaseListener {

    protected Binding mBinding;

    public NBaseCustomDialog(Context context) {
        // With no theme id given, the R.style.Dialog_Balance theme is used.
        super(context, R.style.Dialog_Balance);
    }

    public NBaseCustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract Binding viewBindingInflate(LayoutInflater inflater);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewDataBinding();
        initParam();
        //页面数据初始化方法
        initData();
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable();
        // 应用弹窗的宽高和位置
        getWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // A focused ClearEditText is left alone: the touch is dispatched without hiding the
            // keyboard.
            if (v instanceof ClearEditText){
                return super.dispatchTouchEvent(ev);
            }else if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // getGlobalVisibleRect gives screen coordinates, matching the raw touch
                // coordinates.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    KeyboardUtils.hideSoftInput(v);
                    //点击输入框外部时收起键盘并清除焦点
                    v.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置列表无数据时显示的空布局
     *
     */
    protected void setEmptyViewContent(BaseQuickAdapter mAdapter, String text) {
        View view = View.inflate(getContext(), R.layout.layout_no_data, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(text);
        // INVISIBLE hides the action image but keeps its space in the layout.
        view.findViewById(R.id.iv_action).setVisibility(View.INVISIBLE);
        mAdapter.setEmptyView(view);
    }

    protected void initViewDataBinding() {
        View contentView = getCustomRootView();
        if (contentView != null) {
            setContentView(contentView);
        }
    }

    protected View getCustomRootView() {
        mBinding = viewBindingInflate( getLayoutInflater());
        // A null binding leaves mBinding null, and initViewDataBinding then sets no content view.
        return mBinding != null ? mBinding.getRoot() : null;
    }

    @Override
    public Window getWindow() {
        Window window = super.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = getDialogWidth();
            attr.height = getDialogHeight();
            attr.gravity = getDialogGravity();
            window.setAttributes(attr);
        }
        return window;
    }


    protected int getDialogWidth() {
        // Divides before multiplying, so a value of 1080 gives 270 * 3 = 810; any remainder of the
        // division is dropped.
        return (PixelUtil.getScreenW() / 4) * 3;
    }
    protected int getDialogGravity() {
        return Gravity.CENTER;
    }
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

}
