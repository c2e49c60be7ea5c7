/*
 * A dialog for editing the header text printed on labels. initParam loads the default shop from
 * TokenShared, and initData fills the edit box with that shop's label header, or with its name
 * when the header is empty. On submit the typed text is sent to the server for that shop and is
 * also passed straight to the listener, which does not wait for the save to finish. A successful
 * save replaces the stored default shop with the server's copy.
 */
package com.zalbenor.business.ui.labelUI;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.databinding.DialogPrintHeadBinding;

public class LabelHeadDialog extends NBaseCustomDialog<DialogPrintHeadBinding> {
    private OnSubmitListener listener;
    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    public LabelHeadDialog(Context context) {
        super(context);
    }

    private ShopBean shop;
    private String text;

    @Override
    protected DialogPrintHeadBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogPrintHeadBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        // This may be null when there is no default shop; the edit box then stays empty and submit
        // sends no save request.
        shop= TokenShared.getInstance().getDefaultShop();
    }

    @Override
    public void initData() {
        if (shop!=null){
            if (!StringUtils.isEmpty(shop.getLabel_header())){
                mBinding.etHead.setText(shop.getLabel_header());
            }else {
                mBinding.etHead.setText(AppHelper.null2s(shop.getName()));
            }
        }
    }



    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(v -> dismiss());
        mBinding.tvSubmit.setOnClickListener(v -> submit());
    }

    private void submit(){
        // When no listener is set, submit does nothing at all: the text is not read, saved or
        // stored in the text field.
        if (listener != null){
            text = mBinding.etHead.getText().toString();
            editLabelHeader(text);
            // The listener runs right after the request starts, so printing uses the typed text
            // even if the save later fails.
            listener.onPrintGoods(text);
        }
    }

    private void editLabelHeader(String label_header) {
        if (shop == null) {
            return;
        }
        ShopBean.editLabelHeader(shop.getId(), label_header, new ResponseFlowable<ShopBean>((Dialog) null) {
            @Override
            public void onSuccess(ShopBean data) {
                TokenShared.getInstance().updateDefShop(data);
            }

            // Failures are ignored, so the stored default shop keeps its old header.
            @Override
            public void onError(ResponseThrowable throwable) {
            }
        });
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    /**
     * This stays null until submit has run with a listener set.
     */
    public String getHeadText() {
        return text;
    }

    public interface OnSubmitListener{
        void onPrintGoods(String text);
    }
}
