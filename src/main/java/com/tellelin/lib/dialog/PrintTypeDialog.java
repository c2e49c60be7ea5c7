/*
 * Presents the print options for three print kinds (draft, name label, rep detail), remembers the
 * choices in MMKV and reports them through Callback. initParam loads one saved option bean per
 * kind, or creates a fresh one. initData shows only the sections for the current type and seeds
 * the checkboxes from that bean. Submit dispatches on the same type to a save method that writes
 * the bean back under the same key, dismisses the dialog and calls back. In NAME mode, a tab group
 * switches between the options and a history of print records fetched from the server.
 */
package com.tellelin.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.BaseApplication;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.database.entity.JavaLocalEntity;
import com.frame.core.model.order.OrderListBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.MMKVUtils;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.hjq.toast.Toaster;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.DialogPrintTypeBinding;

import java.util.List;
import java.util.Map;

public class PrintTypeDialog extends NBaseCustomDialog<DialogPrintTypeBinding> {


    /**
     * Values for the type argument. A type outside these three matches no switch case, so the
     * dialog keeps its default title and submit does nothing.
     */
    public static final int DRAFT = 0;
    public static final int NAME = 1;
    public static final int REP_DETAIL = 2;

    private int type = 0;
    /**
     * Order number used to fetch print records in NAME mode; when it is empty, no record list is
     * set up.
     */
    private String draftOrderSn = "";
    private Callback mCallback;
    private BaseQuickAdapter<Map<String, String>, BaseViewHolder> mAdapter;
    private JavaLocalEntity.DraftDTO mDraftBean;
    private JavaLocalEntity.NameDTO mNameBean;
    private JavaLocalEntity.RepDTO mRepBean;

    public PrintTypeDialog(Context context, int type, String draftOrderSn, Callback callback) {
        super(context);
        this.mCallback = callback;
        this.draftOrderSn = draftOrderSn;
        this.type = type;
    }

    @Override
    protected DialogPrintTypeBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogPrintTypeBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        // Each kind has its own MMKV key, so settings for one kind never overwrite another's. The
        // same key is reused in the matching save method.
        mDraftBean = MMKVUtils.getObject("key_print_draft_bean", JavaLocalEntity.DraftDTO.class);
        if (mDraftBean == null) {
            mDraftBean = new JavaLocalEntity.DraftDTO();
        }
        mNameBean = MMKVUtils.getObject("key_print_name_bean", JavaLocalEntity.NameDTO.class);
        if (mNameBean == null) {
            mNameBean = new JavaLocalEntity.NameDTO();
        }
        mRepBean = MMKVUtils.getObject("key_print_rep_bean", JavaLocalEntity.RepDTO.class);
        if (mRepBean == null) {
            mRepBean = new JavaLocalEntity.RepDTO();
        }
    }

    @Override
    public void initData() {
        // All optional sections are hidden first so each case only has to show what it needs.
        mBinding.tabCard.setVisibility(View.GONE);
        mBinding.llItem01.setVisibility(View.GONE);
        mBinding.llItem02.setVisibility(View.GONE);
        switch (type) {
            case NAME:
                mBinding.tvTitle.setText("打印贴包单");
                mBinding.tabCard.setVisibility(View.VISIBLE);
                mBinding.llItem02.setVisibility(View.VISIBLE);
                mBinding.rb11.setChecked(mNameBean.checkQrcode);
                mBinding.rb12.setChecked(mNameBean.checkDebt);
                getOrderNameRecord();
                break;
            case REP_DETAIL:
                mBinding.tvTitle.setText("打印");
                mBinding.llItem01.setVisibility(View.VISIBLE);
                mBinding.rb01.setChecked(mRepBean.checkPrice);
                // Rep detail has only the price option, so rb02 is hidden and never saved for this
                // type.
                mBinding.rb02.setVisibility(View.GONE);
                break;
            case DRAFT:
                mBinding.tvTitle.setText("打印");
                mBinding.llItem01.setVisibility(View.VISIBLE);
                mBinding.rb01.setChecked(mDraftBean.checkPrice);
                mBinding.rb02.setChecked(mDraftBean.checkTitle);
                break;
        }
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(view -> dismiss());
        mBinding.tvSubmit.setOnClickListener(view -> {
            switch (type) {
                case NAME:
                    saveLocalName();
                    break;
                case REP_DETAIL:
                    saveLocalRepDetail();
                    break;
                case DRAFT:
                    saveLocalDraft();
                    break;
            }
        });

        // Only matters in NAME mode, where tabCard is visible. tab_01 shows the option checkboxes
        // and tab_02 replaces them with the record list.
        mBinding.rg.setOnCheckedChangeListener((group, checkedId) -> {

            if (checkedId == R.id.tab_01) {
                mBinding.tvItemTip.setVisibility(View.VISIBLE);
                mBinding.llItem02.setVisibility(View.VISIBLE);
                mBinding.rvNameRecord.setVisibility(View.GONE);
            } else if (checkedId == R.id.tab_02) {
                mBinding.tvItemTip.setVisibility(View.GONE);
                mBinding.llItem02.setVisibility(View.GONE);
                mBinding.rvNameRecord.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected int getDialogWidth() {
        if (BaseApplication.isPad()) {
            return PixelUtil.getScreenW() / 3;
        }
        return super.getDialogWidth();
    }

    /**
     * Creates the adapter and starts the request only when an order number exists; otherwise
     * mAdapter stays null and the list has no adapter.
     */
    private void getOrderNameRecord() {
        if (TextUtils.isEmpty(draftOrderSn)) {
            return;
        }
        mAdapter = new BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.item_print_name_record) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Map<String, String> relUserModel) {
                // Each record is a string map; missing keys make String.format print "null" in
                // that slot.
                String operatorName = relUserModel.get("operator_name");
                String createdAt = relUserModel.get("created_at");
                baseViewHolder.setText(R.id.tv_text, String.format("%s  %s  打印", operatorName, createdAt));
            }
        };
        mBinding.rvNameRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvNameRecord.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvNameRecord.setAdapter(mAdapter);
        // The (Dialog) null cast selects the ResponseFlowable constructor that takes a Dialog. The
        // reply replaces the whole adapter list on success, and an error only shows its message as
        // a toast.
        OrderListBean.getOrderNameRecord(draftOrderSn, new ResponseFlowable<List<Map<String, String>>>((Dialog) null) {
            @Override
            public void onSuccess(List<Map<String, String>> obj) {
                mAdapter.setNewInstance(obj);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
            }
        });
    }


    /**
     * The bean is updated from the checkboxes and persisted before dismiss, so the next dialog of
     * this kind opens with these choices.
     */
    private void saveLocalDraft() {
        mDraftBean.setCheckPrice(mBinding.rb01.isChecked());
        mDraftBean.setCheckTitle(mBinding.rb02.isChecked());
        MMKVUtils.put("key_print_draft_bean", mDraftBean);
        dismiss();
        if (mCallback != null) {
            // The callback receives the negated flags in a fixed order (price, then title). For
            // example, price checked and title unchecked sends (false, true).
            mCallback.selectOption(!mDraftBean.checkPrice, !mDraftBean.checkTitle);
        }
    }

    private void saveLocalName() {
        mNameBean.setCheckQrcode(mBinding.rb11.isChecked());
        mNameBean.setCheckDebt(mBinding.rb12.isChecked());
        MMKVUtils.put("key_print_name_bean", mNameBean);
        dismiss();
        if (mCallback != null) {
            // Same negation for name labels, in the order qrcode, debt.
            mCallback.selectOption(!mNameBean.checkQrcode, !mNameBean.checkDebt);
        }
    }

    private void saveLocalRepDetail() {
        mRepBean.setCheckPrice(mBinding.rb01.isChecked());
        MMKVUtils.put("key_print_rep_bean", mRepBean);
        dismiss();
        if (mCallback != null) {
            // Only one value is sent for rep detail, so receivers must check the varargs length
            // rather than assume two entries.
            mCallback.selectOption(!mRepBean.checkPrice);
        }
    }

    public interface Callback {
        void selectOption(Boolean... isOpen);
    }

}
