/*
 * Renders one saved order draft as a list row and turns a tap on it into a draft-selected event.
 * onUpdateViews fills the row from the DraftEntity, links the checkbox to the model's checked flag
 * and the Callback, and sends a row tap through a warehouse permission check into syncDraft. When
 * cloud sync is on, syncDraft looks the draft up by sn; a newer cloud copy is posted, stored
 * locally and followed by an adapter refresh, and every other path posts the local draft.
 * initItemViews must run before onUpdateViews, since both use the stored binding.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.frame.core.gson.GsonFactory;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.base.LoadingDialog;
import com.zalbenor.business.databinding.ItemDraftsBinding;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.db.dao.impl.DraftDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.DraftParam;
import com.zalbenor.data.model.CustomerListBean;
import com.zalbenor.data.model.DraftBean;
import com.zalbenor.data.model.DraftEntity;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class DraftsItem implements TAdapterItem<DraftEntity, ItemDraftsBinding> {

    private ItemDraftsBinding mBinding;
    private LoadingDialog loading;
    /**
     * Reused for every lookup this item makes; only its sn is set before each request, so each tap
     * overwrites the previous sn.
     */
    private DraftParam param;
    /**
     * Only the value 1 turns on the cloud lookup in syncDraft; any other value posts the local
     * draft at once.
     */
    private int draft_order_sync;

    /**
     * Lets the hosting list react: checkAll receives the new checked state after a checkbox tap,
     * and refreshAdapter is called after a newer cloud draft has been saved locally.
     */
    public interface Callback{
        void checkAll(boolean isCheck);
        void refreshAdapter();
    }

    private Callback mCallback;
    public DraftsItem(int draft_order_sync,LoadingDialog loading,Callback mCallback) {
        this.draft_order_sync = draft_order_sync;
        this.param = new DraftParam();
        this.loading = loading;
        this.mCallback=mCallback;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_drafts;
    }

    @Override
    public void initItemViews(ItemDraftsBinding view) {
        this.mBinding = view;
    }

    @Override
    public void onUpdateViews(final DraftEntity model, int position) {
        // A missing VIP grade is treated as 0; a returned resource id of 0 means there is no icon,
        // and the image is then cleared.
        int imageUrl = AppHelper.getVipGradeImage(model.getVipGrade() != null ? model.getVipGrade() : 0);
        CustomerListBean.CustomerBean customer = model.getCustomer();
        mBinding.tvCustomer.setText(customer != null ? customer.getAlias() : "客户");
        mBinding.ivGrade.setImageDrawable(imageUrl != 0 ? AppConfig.get_resource().getDrawable(imageUrl) : null);

        // Item numbers from sold and refunded goods are merged in a set, so a number present in
        // both lists appears once, in no guaranteed order.
        Set<String> itemNoList = new HashSet<>();
        for (OpGoodsEntity opGoodsEntity : model.getSellGoods()) {
            itemNoList.add(opGoodsEntity.getItemNo());
        }
        for (OpGoodsEntity opGoodsEntity : model.getRefundGoods()) {
            itemNoList.add(opGoodsEntity.getItemNo());
        }
        // Arrays.toString yields "[A1, A2]"; stripping the brackets leaves "A1, A2" for the label.
        String result = Arrays.toString(itemNoList.toArray()).replace("[", "").replace("]", "");
        mBinding.tvItemNo.setText(String.format("货号：%s", result));
        mBinding.tvDate.setText(String.format("创建时间：%s", model.getCreateTime()));
        // INVISIBLE rather than GONE keeps the row layout stable when there is no update time.
        mBinding.tvUpDate.setVisibility(StringUtils.isEmpty(model.getUpdateTime())?View.INVISIBLE:View.VISIBLE);
        mBinding.tvUpDate.setText(String.format("更新时间：%s", model.getUpdateTime()));
        mBinding.tvOperator.setText(String.format("操作员：%s", StringUtils.isEmpty(model.getOperatorName()) ? model.getOperatorPhone() : model.getOperatorName()));
        mBinding.cbOrderCheck.setChecked(model.isChecked());
        mBinding.cbOrderCheck.setVisibility(View.VISIBLE);
        // Status 0 reads as not uploaded, 1 as uploaded and any other value as deleted; only
        // status 0 gets the gray text color, all others the theme color.
        mBinding.tvStatus.setText(model.getStatus()==0?"未上传":model.getStatus()==1?"已上传":"已删除");
        mBinding.tvStatus.setTextColor(model.getStatus()==0?AppConfig.get_resource().getColor(R.color.text_gray):AppConfig.get_resource().getColor(R.color.theme));
        // Quantities of all sold goods are summed, so items of 2 and 3 give "5件"; the refund total
        // below is built the same way.
        int sellQty = 0;
        if (model.getSellGoods().size() > 0) {
            for (OpGoodsEntity opGoodsEntity : model.getSellGoods()) {
                sellQty += opGoodsEntity.getQty();
            }
        }
        mBinding.tvSellQty.setText(String.format("%s件", sellQty));
        int refundQty = 0;
        if (model.getRefundGoods().size() > 0) {
            for (OpGoodsEntity opGoodsEntity : model.getRefundGoods()) {
                refundQty += opGoodsEntity.getQty();
            }
        }
        mBinding.tvRefundQty.setText(String.format("%s件", refundQty));
        // The flag is toggled on the model itself so it survives rebinding, then the checkbox is
        // set from the model to match.
        mBinding.cbOrderCheck.setOnClickListener(v ->{
            model.setChecked(!model.isChecked());
            mBinding.cbOrderCheck.setChecked(model.isChecked());
            if (mCallback!=null){
                mCallback.checkAll(model.isChecked());
            }
        });
        mBinding.getRoot().setOnClickListener(view -> {
            ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
            // The tap is refused with a toast when the selected warehouse's power list lacks 2;
            // with no selected warehouse the tap goes through.
            if (warehouseBean != null && !warehouseBean.getPower().contains(2)) {
                ToastMaker.showShortToast("当前账号所选的仓库没有开单权限！");
                return;
            }
            syncDraft(model);

        });

    }

    /**
     * Decides which copy of a draft is opened: the local one, or the cloud one when it is newer.
     */
    private void syncDraft(DraftEntity draftEntity) {
        Log.d("onUpdateViews",": "+draft_order_sync);
        if (draft_order_sync==1){
            loading.show("正在同步云端数据，请稍后");
            //按sn查询云端草稿
            param.setSn(draftEntity.getSn());
            DraftBean.downloadDraft2(param.getParam(), new ResponseObserver<DraftBean>((Dialog) null) {
                @Override
                public void onSuccess(DraftBean data) {
                    if (data!=null&&data.getData()!=null&&data.getData().size()!=0){
                        DraftBean.DataBean bean = data.getData().get(0);
                        //云端是否有草稿更新
                        if (TimeUtils.date2Millis(AppHelper.formTimeDate(bean.getUpdate_time()))>TimeUtils.string2Millis(draftEntity.getUpdateTime())){
                            //更新草稿
                            DraftEntity entity = GsonFactory.getGson().fromJson(bean.getJson_draft(), DraftEntity.class);
                            entity.setId(bean.getId());
                            entity.setCreateTime(bean.getCreate_time());
                            entity.setUpdateTime(bean.getUpdate_time());
                            entity.setWarehouse_id(bean.getWarehouse_id());
                            entity.setStatus(bean.getStatus());
                            entity.setSn(bean.getSn());
                            // VIP grade comes from the parsed customer and is null when the draft
                            // has no customer.
                            entity.setVipGrade(entity.getCustomer() != null ? entity.getCustomer().getVipgrade() : null);
                            entity.setOperatorName(bean.getUser_name());
                            entity.setOperatorPhone(bean.getUser_phone());
                            entity.setOperatorId(bean.getUser_id());
                            entity.setType(bean.getType());
                            EventBus.getDefault().post(new SkuEvent.DraftsItemSelectEvent(entity));
                            // All returned records are written to the local store, not only the
                            // first one that was posted.
                            DraftDaoImpl.Factory.getDao().upNewDraft(data.getData());
                            if (mCallback!=null){
                                mCallback.refreshAdapter();
                            }
                        }else{
                            EventBus.getDefault().post(new SkuEvent.DraftsItemSelectEvent(draftEntity));
                        }
                    }else{
                        EventBus.getDefault().post(new SkuEvent.DraftsItemSelectEvent(draftEntity));
                    }
                    loading.dismiss();
                }

                @Override
                public void onError(ResponseThrowable th) {
                    // A failed lookup still opens the local draft and closes the dialog.
                    EventBus.getDefault().post(new SkuEvent.DraftsItemSelectEvent(draftEntity));
                    loading.dismiss();
                }
            });
        }else{
            EventBus.getDefault().post(new SkuEvent.DraftsItemSelectEvent(draftEntity));
        }
    }

    @Override
    public void onChangePartViews(DraftEntity item, Bundle bundle, int position) {

    }

    @Override
    public void onSetViews() {
    }

}
