/*
 * Lists the online collection and refund records of one merged order. initData sets up the
 * RecyclerView with a divider and an adapter, then requests OrderDetailEntity.onlinePayList for
 * order_merge_id. The returned list of string maps replaces the adapter's data. Each row is
 * labelled by its "type" field: "1" is rendered as a collection with a commission line, and any
 * other value as a refund. A refund row of type "2" with status "-1" shows a button that resubmits
 * that refund by its id through onlineApple. Failures of either request show the throwable's
 * message as a long toast.
 */
package com.zalbenor.business.ui.orderUI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.divitem.DivItemDecoration;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogOnlineRecordBinding;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OnlineRecordDialog extends NBaseCustomDialog<DialogOnlineRecordBinding> {
    /**
     * Sent with both the list request and every refund resubmission.
     */
    private int order_merge_id;
    private BaseQuickAdapter<Map<String,String>, BaseViewHolder> mAdapter;
    private Dialog mLoadDialog;

    public OnlineRecordDialog(Context context, Dialog loadDialog, int order_merge_id) {
        super(context);
        this.order_merge_id = order_merge_id;
        this.mLoadDialog = loadDialog;
    }

    @Override
    protected DialogOnlineRecordBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogOnlineRecordBinding.inflate(inflater);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        mBinding.rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvRecord.addItemDecoration(new DivItemDecoration(getContext()));
        // The adapter is assigned before getOnlinePayList runs, because onSuccess writes straight
        // into mAdapter.
        mBinding.rvRecord.setAdapter(mAdapter = getAdapter());
        getOnlinePayList();
    }

    @Override
    public void initViewObservable() {
        mBinding.tvSubmit.setOnClickListener(v->dismiss());
    }

    private BaseQuickAdapter<Map<String,String>, BaseViewHolder> getAdapter(){
       return new BaseQuickAdapter<Map<String,String>, BaseViewHolder>(R.layout.dialog_online_record_item) {
            @Override
            protected void convert(BaseViewHolder holder, Map<String,String> map) {
                String typeText;
                // Objects.equals tolerates a missing "type", so a row without one is labelled as a
                // refund.
                if (Objects.equals(map.get("type"),"1")){
                    typeText = "收款";
                }else {
                    typeText = "退款";
                }
                holder.setText(R.id.tv_sn,String.format("%s单号：%s",typeText,map.get("sn")));
                // Money is stored in hundredths and shown divided by 100 inside a font tag, so
                // only the figure is coloured.
                holder.setText(R.id.tv_money, Html.fromHtml(typeText+"金额：<font color=\"#FF5400\">"+ MoneyUtils.div100(map.get("money"))+"</font>"));
                holder.setText(R.id.tv_status, String.format("%s状态：%s",typeText, map.get("error_msg")));
                // The status line is removed when error_msg is null or empty, and shown with its
                // text otherwise.
                holder.setGone(R.id.tv_status, TextUtils.isEmpty(map.get("error_msg")));
                holder.setText(R.id.tv_time,String.format("%s时间：%s",typeText,map.get("date")));
                holder.setText(R.id.tv_commission,Html.fromHtml("手续费：<font color=\"#FF5400\">"+MoneyUtils.div100(map.get("commission"))+"</font>"));
                // The commission line is made visible only for collection rows.
                holder.setVisible(R.id.tv_commission,Objects.equals(map.get("type"),"1"));
                // Both conditions are needed: a refund type alone does not show the resubmit
                // button, only a refund whose status is "-1".
                holder.setVisible(R.id.tv_apple,Objects.equals(map.get("type"),"2") && Objects.equals(map.get("status"),"-1"));
                // Rebound on every convert call, so a recycled holder always resubmits the id of
                // the row it currently shows.
                holder.getView(R.id.tv_apple).setOnClickListener(v->restartApple(map.get("id")));
            }
        };
    }

     /***
     * 收款及退款流水列表
     */
    private void getOnlinePayList() {
        OrderDetailEntity.onlinePayList(order_merge_id, new ResponseFlowable<List<Map<String,String>>>(mLoadDialog) {

            @Override
            public void onSuccess(List<Map<String, String>> data) {
                // Replaces the whole list instead of appending to it.
                mAdapter.setNewInstance(data);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
            }
        });
    }

    /***
     * 重新申请退款
     */
    private void restartApple(String refund_id) {
        // Sends the merged order id together with the row's refund id.
        OrderDetailEntity.onlineApple(order_merge_id, refund_id, new ResponseFlowable<EmptyEntity>(mLoadDialog) {

            @Override
            public void onSuccess(EmptyEntity data) {
                // Only a toast follows. The list is not reloaded, so the row keeps its old status
                // and button until the dialog is opened again.
                Toaster.showLong("已重新提交申请");
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
            }
        });
    }
}
