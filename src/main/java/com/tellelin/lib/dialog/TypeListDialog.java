/*
 * Shows a titled single-choice list, filled either with fixed order types or with the shop's staff
 * loaded from the server, and passes the tapped entry to Callback. toggle shows the dialog first
 * and then fills the title and list, so the adapter created in initData must exist by then. Staff
 * are loaded asynchronously, so the list keeps its previous contents until the response arrives. A
 * tap dismisses the dialog before calling back, and the entry with id -1 is reported as a null id
 * with an empty name.
 */
package com.tellelin.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.machine.MerchantUserListBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.hjq.toast.Toaster;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.DialogBaseTypeBinding;

import java.util.ArrayList;
import java.util.List;

public class TypeListDialog extends NBaseCustomDialog<DialogBaseTypeBinding> {
    private Callback mCallback;
    private BaseQuickAdapter<TypeModel, BaseViewHolder> mAdapter;

    public TypeListDialog(Context context, Callback mCallback) {
        super(context);
        this.mCallback = mCallback;
    }

    @Override
    protected DialogBaseTypeBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogBaseTypeBinding.inflate(inflater);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        mBinding.rvTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvTypeList.addItemDecoration(new DivItemDecoration(getContext(), RecyclerView.VERTICAL, 0.5f, R.color.bg_gray_1));
        mBinding.rvTypeList.setAdapter(mAdapter = getAdapter());
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    protected int getDialogWidth() {
        return super.getDialogWidth();
    }

    @Override
    protected int getDialogHeight() {
        // Integer division runs first, so a 1003-pixel screen gives 125 * 4 = 500.
        return PixelUtil.getScreenH() / 8 * 4;
    }

    /**
     * Only actions 5 and 6 are handled. Any other value shows the dialog with its previous title
     * and list unchanged.
     */
    public void toggle(int action) {
        super.show();
        switch (action) {
            case 5: // 选择订单类型
                setTitleContent("请选择订单类型");
                getOrders();
                break;
            case 6: // 选择操作员工
                setTitleContent("请选择操作员工");
                getSellers();
                break;
        }
    }

    private BaseQuickAdapter<TypeModel, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<TypeModel, BaseViewHolder>(R.layout.item_dialog_seller) {
            @Override
            protected void convert(BaseViewHolder holder, TypeModel item) {
                holder.setText(R.id.order_key_tv, item.name);
                holder.getView(R.id.item_view).setOnClickListener(view -> {
                    dismiss();
                    if (mCallback != null) {
                        // -1 marks the "no selection" entry added by getSellers, which is mapped
                        // to a null id and an empty name.
                        if (item.id != -1) {
                            mCallback.selectType(item.id, item.name);
                        } else {
                            mCallback.selectType(null, "");
                        }
                    }
                });
            }
        };
    }

    /**
     * 获取订单类型
     */
    private void getOrders() {
        // The ids do not follow list order: 2 comes first, followed by 0, 1 and 3, and each id is
        // passed unchanged to the callback.
        List<TypeModel> typeModels = new ArrayList<>();
        typeModels.add(new TypeModel(2, "全部订单"));
        typeModels.add(new TypeModel(0, "销售单"));
        typeModels.add(new TypeModel(1, "退货单"));
        typeModels.add(new TypeModel(3, "订货单"));
        mAdapter.setList(typeModels);
    }

    /**
     * 获取门店员工
     */
    private void getSellers() {
        // The cast picks the constructor overload that takes a Dialog, and null is passed to it.
        MerchantUserListBean.getShopUserList(new ResponseFlowable<MerchantUserListBean>((Dialog) null) {
            @Override
            public void onSuccess(MerchantUserListBean data) {
                List<TypeModel> typeModels = new ArrayList<>();
                // The "no selection" entry always comes first, ahead of the merchant and the
                // staff.
                typeModels.add(new TypeModel(-1, "默认不选"));
                if (data.getMerchant() != null) {
                    // Falls back from username to realname to phone, taking each later field only
                    // if every earlier one is empty.
                    String merchantUserName = "";
                    if (TextUtils.isEmpty(merchantUserName))
                        merchantUserName = data.getMerchant().username;
                    if (TextUtils.isEmpty(merchantUserName))
                        merchantUserName = data.getMerchant().realname;
                    if (TextUtils.isEmpty(merchantUserName))
                        merchantUserName = data.getMerchant().phone;
                    typeModels.add(new TypeModel(data.getMerchant().id, merchantUserName));
                }
                List<MerchantUserListBean.MerchantUser> merchantUserList = data.getData();
                // Staff follow the merchant entry in the order the response lists them.
                for (MerchantUserListBean.MerchantUser user : merchantUserList) {
                    typeModels.add(new TypeModel(user.uid, user.name));
                }
                mAdapter.setList(typeModels);
            }

            @Override
            public void onError(ResponseThrowable t) {
                // On failure the message is shown as a toast and the list keeps whatever it held
                // before.
                Toaster.showLong(t.getMessage());
            }
        });
    }

    private void setTitleContent(String content) {
        mBinding.tvTitle.setText(content);
    }

    /**
     * id is a plain int, so -1 is used as the "none" marker instead of null.
     */
    public static class TypeModel {
        public int id;
        public String name;

        public TypeModel(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public interface Callback {
        /**
         * id is null only for the -1 entry; otherwise it carries the order type or the user id.
         */
        void selectType(Integer id, String typeName);
    }
}
