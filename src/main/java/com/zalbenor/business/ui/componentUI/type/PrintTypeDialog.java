/*
 * Shows a dialog of print options for either a draft or a name slip, preloaded from MMKV storage
 * and saved back to it. The type given at construction picks which option group is visible, which
 * stored bean fills the radio buttons, and which bean submit updates. On submit the chosen flags
 * are written to the bean, stored under its key, the dialog is dismissed and the callback receives
 * the flags negated.
 */
package com.zalbenor.business.ui.componentUI.type;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.JavaLocalEntity;
import com.zalbenor.business.databinding.PopuPrintTypeBinding;
import com.zalbenor.business.listener.OnBaseListener;
import com.zalbenor.business.util.MMKVUtils;

/**
 * @Describe (打印 选择设置弹窗)
 */
public class PrintTypeDialog extends Dialog implements OnBaseListener {
    private PopuPrintTypeBinding mBinding;
    private Callback mCallback;
    //更新的类型
    private int type;
    //草稿选择项
    private JavaLocalEntity.DraftDTO mDraftBean;
    //姓名选择项
    private JavaLocalEntity.NameDTO mNameBean;
    /**
     * Values for type: DRAFT edits the draft bean and NAME the name bean; any other value shows
     * neither group, and submit then does nothing.
     */
    public static final int DRAFT = 0;
    public static final int NAME = 1;

    public PrintTypeDialog(@NonNull Context context, int type, Callback callback) {
        super(context, R.style.Dialog_Balance);
        this.mCallback = callback;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressLint("InflateParams") View mView = View.inflate(getContext(), R.layout.popu_print_type, null);
        mBinding = DataBindingUtil.bind(mView);
        setContentView(mView);
        // initParam must run before initData, which reads the loaded beans to set the radio
        // buttons.
        initParam();
        initData();
        initViewObservable();
        this.getWindow();
    }

    @Override
    public void initParam() {
        mDraftBean = MMKVUtils.getObject("key_print_draft_bean", JavaLocalEntity.DraftDTO.class);
        // When nothing is stored yet, a fresh bean with its default flags is used so initData
        // never reads null.
        if (mDraftBean == null) mDraftBean = new JavaLocalEntity.DraftDTO();
        mNameBean = MMKVUtils.getObject("key_print_name_bean", JavaLocalEntity.NameDTO.class);
        if (mNameBean == null) mNameBean = new JavaLocalEntity.NameDTO();
    }

    @Override
    public void initData() {
        //隐藏全部选择项
        mBinding.llItem01.setVisibility(View.GONE);
        mBinding.llItem02.setVisibility(View.GONE);
        switch (type) {
            case DRAFT:
                mBinding.tvTitle.setText("打印");
                mBinding.llItem01.setVisibility(View.VISIBLE);
                // 默认选中状态对应底层 bean 属性
                mBinding.rb01.setChecked(mDraftBean.checkPrice);
                mBinding.rb02.setChecked(mDraftBean.checkTitle);
                break;
            case NAME:
                mBinding.tvTitle.setText("打印贴包单");
                mBinding.llItem02.setVisibility(View.VISIBLE);
                mBinding.rb11.setChecked(mNameBean.checkQrcode);
                mBinding.rb12.setChecked(mNameBean.checkDebt);
                break;
            default:
                break;
        }
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(view -> dismiss());
        mBinding.tvSubmit.setOnClickListener(view -> {
            switch (type) {
                case DRAFT:
                    saveDraft();
                    break;
                case NAME:
                    saveName();
                    break;
                default:
            }
        });
    }

    private void saveDraft() {
        // The radios are read back into the bean before it is stored, so the next dialog opens
        // with these choices.
        mDraftBean.setCheckPrice(mBinding.rb01.isChecked());
        mDraftBean.setCheckTitle(mBinding.rb02.isChecked());

        MMKVUtils.put("key_print_draft_bean", mDraftBean);
        dismiss();
        // Passes the inverse of each stored flag, price first and title second; e.g. both options
        // checked gives selectOption(false, false).
        if (mCallback != null)
            mCallback.selectOption(!mDraftBean.checkPrice, !mDraftBean.checkTitle);
    }

    private void saveName() {
        mNameBean.setCheckQrcode(mBinding.rb11.isChecked());
        mNameBean.setCheckDebt(mBinding.rb12.isChecked());

        MMKVUtils.put("key_print_name_bean", mNameBean);
        dismiss();
        // Same shape as saveDraft: the inverse of the qrcode flag, then the inverse of the debt
        // flag.
        if (mCallback != null)
            mCallback.selectOption(!mNameBean.checkQrcode, !mNameBean.checkDebt);
    }

    /**
     * Sets only the width, to three quarters of the screen width, and leaves the height as the
     * layout gives it.
     */
    @Override
    public Window getWindow() {
        Window window = super.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = PixelUtil.getScreenW() / 4 * 3;
            window.setAttributes(layoutParams);
        }
        return window;
    }

    public interface Callback {
        /**
         * Receives the flags as varargs, in the order the save method passes them.
         */
        void selectOption(Boolean... t);
    }
}
