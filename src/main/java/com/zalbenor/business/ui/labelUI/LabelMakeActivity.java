/*
 * A screen for filling in missing barcodes for the goods rows passed in the "sell_refund_goods"
 * extra. resetOpGoodsList first groups the rows and derives temporary colour and size ids.
 * LabelMakeAdapter then lists the rows, and codes come from typing, per-row or batch
 * auto-generation, or a camera scan through EasyCaptureActivity. Confirm collects every non-empty
 * code, sends them to the server, and on success posts a LabelEvent.Auto, updates the local label
 * store and closes with result 1001.
 */
package com.zalbenor.business.ui.labelUI;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.impl.LabelDaoImpl;
import com.frame.core.model.goods.CodeBean;
import com.frame.core.params.GoodsParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.StringUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityLabelMakeBinding;
import com.zalbenor.business.event.LabelEvent;
import com.zalbenor.business.util.DialogUtils;
import com.luck.picture.lib.permission.PermissionDescription;
import com.luck.picture.lib.permission.PermissionInterceptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LabelMakeActivity extends NBaseDataActivity<ActivityLabelMakeBinding> implements LabelMakeAdapter.CallBack {

    private List<OpGoodsEntity> allList;

    @Override
    protected void initParam() {
        // This is null when the extra is missing; initData then creates no adapter, and the click
        // handlers check adapter for null.
        allList = getIntent().getParcelableArrayListExtra("sell_refund_goods");
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("补充条码");
        if (allList !=null){
            // This must run before the adapter binds rows, because convert reads showType and the
            // code generators read the temporary ids.
            resetOpGoodsList(allList);
            adapter = new LabelMakeAdapter(allList,this);
            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mBinding.recyclerView.addItemDecoration(new DivItemDecoration(getContext(), 1, 0.5F, R.color.bg_gray_1));
            mBinding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void initViewObservable() {
        mBinding.tvCreate.setOnClickListener(v -> {
            DialogUtils.createPublicDialog(getContext(), "是否给全部空条码规格生成条码", (dialog, view) -> {
                if (adapter != null) adapter.batchCreateCode();
                dialog.dismiss();
            }).show();
        });
        mBinding.tvConfirm.setOnClickListener(v -> {
            // param is kept across clicks; its codes list is rebuilt on every click while an
            // adapter exists.
            if (param == null) {
                param = new GoodsParams.Attr();
            }
            if (adapter != null) {
                List<GoodsParams.Attr.GoodsCode> codeList = new ArrayList<>();
                Iterator<OpGoodsEntity> iterator = adapter.getData().iterator();
                while (iterator.hasNext()) {
                    OpGoodsEntity goodsItem = iterator.next();
                    if (!StringUtils.isEmpty(goodsItem.getCodes())) {
                        GoodsParams.Attr.GoodsCode code = new GoodsParams.Attr.GoodsCode();
                        code.setSku_id(goodsItem.getSkuId());
                        // Codes with the "888" prefix that the adapter's generator uses are sent
                        // as type 1, and typed or scanned codes as type 2; for example "888345"
                        // gives 1 and "6901234" gives 2.
                        code.setType(goodsItem.getCodes().startsWith("888") ? 1 : 2);
                        code.setCode(goodsItem.getCodes());
                        codeList.add(code);
                    }
                }
                this.param.setCodes(codeList);
            }
            // This catches both an empty list and the case where no adapter ever filled param.
            if (param.getCodes() == null || param.getCodes().size() == 0) {
                showMessage("没有要提交的条码");
                return;
            }

            // The shop id is read before the request so the local store is updated for the shop
            // that was current at submit time.
            int shopId = AppHelper.getShopId();
            CodeBean.createGoodsCodes(param, new ResponseFlowable<List<CodeBean>>(loadingDialog()) {
                @Override
                public void onSuccess(List<CodeBean> data) {
                    showMessage("保存成功");
                    EventBus.getDefault().post(new LabelEvent.Auto(data));
                    LabelDaoImpl.instance().smartSetCodes(data, shopId);
                    setResult(1001);
                    finish();
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
        });

    }

    @Override
    protected ActivityLabelMakeBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityLabelMakeBinding.inflate(inflater);
    }

    private LabelMakeAdapter adapter;
    /**
     * Only adjacent rows are compared, so rows must arrive ordered by item number and colour for
     * the grouping to hold.
     */
    public void resetOpGoodsList(List<OpGoodsEntity> opGoodsList) {
        String prevItemNo = null;
        long prevColorId = 0L;

        for (OpGoodsEntity item : opGoodsList) {
            // The goods id's decimal text is cut off the end of the colour and size ids when they
            // end with it; for example gid 12 and cid 3412 give temp_cid 34, while a cid of 345
            // stays 345.
            String skuId = item.getGid() + "";
            String prevColorSubStr = item.getCid() + "";
            if (prevColorSubStr.endsWith(skuId)) {
                prevColorSubStr = prevColorSubStr.substring(0, prevColorSubStr.length() - skuId.length());
            }
            String prevSizeSubStr = item.getSid() + "";
            if (prevSizeSubStr.endsWith(skuId)) {
                prevSizeSubStr = prevSizeSubStr.substring(0, prevSizeSubStr.length() - skuId.length());
            }
            item.setTemp_cid(Long.parseLong(prevColorSubStr));
            item.setTemp_sid(Long.parseLong(prevSizeSubStr));

            // showType 0 starts a new group, 1 is the same item number with a new colour, and 2 is
            // the same colour as the previous row. A matching colour id alone gives 2 even when
            // the item number differs, and because prevColorId starts at 0, a first row with cid 0
            // also gets 2.
            if (item.getItemNo().equals(prevItemNo) || (item.getCid() == prevColorId)) {
                if (item.getCid() != prevColorId) {
                    item.setShowType(1);
                } else {
                    item.setShowType(2);
                }
            } else {
                item.setShowType(0);
            }
            prevItemNo = item.getItemNo();
            prevColorId = item.getCid();
        }

    }

    @Override
    public void onItemAutoCode() {
        // The adapter has already stored the clicked row in tempItem before calling this.
        adapter.autoCreateCode();
    }

    @Override
    public void onItemScanCode() {
        requestPermissionWithCamera();
    }

    private void requestPermissionWithCamera(){
        XXPermissions.with(getActivity())
                .permission(PermissionLists.getCameraPermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request((grantedList, deniedList) -> {
                    if (deniedList.isEmpty()) {
                        // onActivityResult below checks the result code 1000 set by
                        // EasyCaptureActivity rather than this request code.
                        startActivityForResult(new Intent(getContext(), EasyCaptureActivity.class), 1000);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns no intent or another code, so the chosen row is left unchanged.
        if (data != null && resultCode == 1000) {
            String result = data.getStringExtra((EasyCaptureActivity.SCAN));
            // Scanned codes longer than 26 characters are rejected and the row keeps its code.
            if (result.length() > 26) {
                showMessage("条码超出26位限制");
                return;
            }
            // checkCodeEmpty returns true when the chosen row already holds a non-blank code, so
            // the user is asked before it is overwritten.
            if (adapter.checkCodeEmpty()) {
                DialogUtils.createPublicDialog(getContext(), "是否替换原有条码", (dialog, view) -> {
                    adapter.scanCreateCode(result);
                    dialog.dismiss();
                }).show();
            } else {
                adapter.scanCreateCode(result);
            }
        }
    }


    private GoodsParams.Attr param;
}
