/*
 * Shows a centred list dialog where the user picks either an order type or an operator, and
 * reports the pick through Callback. toggle shows the dialog first, so the binding and adapter
 * exist, then sets the title and fills the adapter with either a fixed list of order types or
 * staff loaded from the network. Tapping a row dismisses the dialog and passes that row's id and
 * name on, with the placeholder row reported as a null id.
 */
package com.zalbenor.business.ui.componentUI.type;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.PixelUtil;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.divitem.DivItemDecoration;
import com.zalbenor.business.basic.model.machine.MerchantUserListBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.databinding.PopuBaseTypeBinding;
import com.zalbenor.business.listener.OnBaseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe (单据调拨类型)
 */
public class AllotTypeDialog extends Dialog implements OnBaseListener {
    private PopuBaseTypeBinding mBinding;
    private Callback mCallback;
    /**
     * Created in initParam during onCreate; getOrders and getSellers replace its whole list with
     * setList, so the dialog shows only the latest data.
     */
    private BaseQuickAdapter<TypeModel, BaseViewHolder> mAdapter;

    public AllotTypeDialog(@NonNull Context context, Callback callback) {
        super(context, R.style.Dialog_Balance);
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressLint("InflateParams") View mView = View.inflate(getContext(), R.layout.popu_base_type, null);
        mBinding = DataBindingUtil.bind(mView);
        setContentView(mView);
        initParam();
        initData();
        initViewObservable();
        // Called only for the sizing side effect of the overridden getWindow; the returned window
        // is not used.
        this.getWindow();
    }

    @Override
    public void initParam() {
        mBinding.rvTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvTypeList.addItemDecoration(new DivItemDecoration(getContext(), 1, 0.5f, R.color.bg_gray_1));
        mBinding.rvTypeList.setAdapter(mAdapter = getAdapter());
    }

    /**
     * Codes 5 and 6 select the order-type and operator lists; any other code shows the dialog with
     * whatever title and list it already held.
     */
    public void toggle(int dialogType) {
        // Must come before the switch: the first show runs onCreate, which creates the mBinding
        // and mAdapter used by setTitleContent and the loaders.
        super.show();
        switch (dialogType) {
            case 5:
                setTitleContent("请选择订单类型");
                getOrders();
                break;
            case 6:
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
                holder.getView(R.id.item_view).setOnClickListener(v -> {
                    dismiss();
                    if (mCallback != null) {
                        // An id of -1 marks the 默认不选 row added by getSellers, which is reported as
                        // a null id and an empty name.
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

    private void getOrders() {
        List<TypeModel> list = new ArrayList<>();
        // The ids 2, 0 and 1 are what selectType receives for all orders, sales orders and return
        // orders.
        list.add(new TypeModel(2, "全部订单"));
        list.add(new TypeModel(0, "销售单"));
        list.add(new TypeModel(1, "退货单"));
        mAdapter.setList(list);
    }

    private void getSellers() {
        // The cast picks the ResponseObserver constructor that takes a Dialog; the list is
        // replaced only in onSuccess, so until the response arrives the dialog keeps its previous
        // content.
        MerchantUserListBean.getShopUserList(new ResponseObserver<MerchantUserListBean>((Dialog) null) {

            @Override
            public void onSuccess(MerchantUserListBean model) {
                List<TypeModel> list = new ArrayList<>();
                // Added before any server data, so the operator list offers a no-choice row even
                // when no staff come back.
                list.add(new TypeModel(-1, "默认不选"));
                if (model.getMerchant() != null) {
                    // The merchant row is labelled with username, falling back to realname and
                    // then phone whenever the earlier value is empty.
                    String name = "";
                    if (TextUtils.isEmpty(name)) name = model.getMerchant().username;
                    if (TextUtils.isEmpty(name)) name = model.getMerchant().realname;
                    if (TextUtils.isEmpty(name)) name = model.getMerchant().phone;
                    list.add(new TypeModel(model.getMerchant().id, name));
                }
                for (MerchantUserListBean.MerchantUser merchantUser : model.getData()) {
                    list.add(new TypeModel(merchantUser.uid, merchantUser.name));
                }
                mAdapter.setList(list);
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                Toaster.showLong(responseThrowable.message);
            }
        });
    }

    private void setTitleContent(String title) {
        mBinding.tvTitle.setText(title);
    }

    /**
     * Each call sets the window to three quarters of the screen width and half its height; the
     * division truncates first, e.g. a 1080×1920 screen gives 1080/4*3 = 810 by 1920/8*4 = 960.
     */
    @Override
    public Window getWindow() {
        Window window = super.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = PixelUtil.getScreenW() / 4 * 3;
            layoutParams.height = PixelUtil.getScreenH() / 8 * 4;
            window.setAttributes(layoutParams);
        }
        return window;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {

    }

    public static class TypeModel {
        public int id;
        public String name;

        public TypeModel(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * id is boxed so that null can stand for the no-choice row.
     */
    public interface Callback {
        void selectType(Integer id, String name);
    }
}
