/*
 * Lets the user pick one of two bindings, PC or applet, to remove, and reports the choice through
 * Callback. The setters store whether each binding exists. initData reads those flags to pre-check
 * or disable the boxes, so the setters must be called before it runs. initViewObservable makes the
 * boxes exclusive and wires the cancel and confirm buttons.
 */
package com.zalbenor.business.ui.customerUI.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.frame.core.base.NBaseCustomDialog;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogWxUnbindBinding;

public class WXUnbindDialog extends NBaseCustomDialog<DialogWxUnbindBinding> {
    private boolean isPc, isApplet;
    private Callback callback;

    public WXUnbindDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected DialogWxUnbindBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogWxUnbindBinding.inflate(inflater);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // When both are bound, only PC is pre-checked and the applet box stays enabled so the user
        // can switch. Otherwise each box is checked if bound and greyed out and disabled if not,
        // so with neither bound both are disabled.
        if (isPc && isApplet) {
            mBinding.cbPc.setChecked(true);
        } else {
            if (isPc) {
                mBinding.cbPc.setChecked(true);
            } else {
                setUnEnabled(mBinding.cbPc);
            }

            if (isApplet) {
                mBinding.cbApplet.setChecked(true);
            } else {
                setUnEnabled(mBinding.cbApplet);
            }
        }
    }

    @Override
    public void initViewObservable() {
        // Checking either box unchecks the other, while unchecking is ignored, so both may end up
        // clear. Re-checking the box that fired changes nothing, because its state is already
        // true.
        mBinding.cbPc.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.cbPc.setChecked(true);
                mBinding.cbApplet.setChecked(false);
            }
        });
        mBinding.cbApplet.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.cbPc.setChecked(false);
                mBinding.cbApplet.setChecked(true);
            }
        });
        mBinding.tvCancel.setOnClickListener(view -> {
            dismiss();
        });
        // Dismisses first, then calls back for each checked box. initData never checks both and
        // the listeners clear the other box, so at most one callback runs, and none if nothing is
        // checked.
        mBinding.tvConfirm.setOnClickListener(view -> {
            dismiss();
            if (callback != null) {
                if (mBinding.cbPc.isChecked()) {
                    callback.onUnbindPc();
                }
                if (mBinding.cbApplet.isChecked()) {
                    callback.onUnbindApplet();
                }
            }
        });
    }

    private void setUnEnabled(CheckBox cb) {
        cb.setTextColor(Color.GRAY);
        cb.setBackgroundResource(R.drawable.draw_btn_27);
        cb.setEnabled(false);
    }

    // 大于0表示已绑定
    public WXUnbindDialog setPcEnabled(int third_bind_user_id) {
        this.isPc = third_bind_user_id > 0;
        return this;
    }
    // 大于0表示已绑定
    public WXUnbindDialog setAppletEnabled(int wechat_order_bin_uid) {
        this.isApplet = wechat_order_bin_uid > 0;
        return this;
    }
    public WXUnbindDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public interface Callback {
        void onUnbindPc();

        void onUnbindApplet();
    }
}
