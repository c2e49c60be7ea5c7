/*
 * Edits one supplier's per-SKU discount prices. The supplier arrives in the "supplier" intent
 * extra, and its discounted goods are loaded page by page through SynchronizeService into
 * SupplierDiscountAdapter. After that the list is edited in place. Bulk buttons, a per-goods child
 * screen, the type filter and an item-number search all change or reorder the adapter's list,
 * which holds the only copy of the edits. Nothing is sent until the save button uploads every row
 * at once. Clearing and per-goods deletes go to the server immediately and also remove rows from
 * the local SupplierGoodsDaoImpl store. mGetParam is shared by the first load, filter reloads and
 * the search.
 */
package com.zalbenor.business.ui.editSupplierUI;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.impl.SupplierGoodsDaoImpl;
import com.frame.core.event.BaseEvent;
import com.frame.core.model.discount.DiscountGoodsBean;
import com.frame.core.model.goods.EditSkusBean;
import com.frame.core.model.supplier.SupplierDiscountListBean;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.params.SupplierParams;
import com.frame.core.params.SupplierParams.UploadDiscount2;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.frame.core.util.utils.CloneUtils;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.databinding.ActivitySupplierDiscountBinding;
import com.zalbenor.business.service.SynchronizeService;
import com.zalbenor.business.ui.editDiscountUI.DiscountChildActivity;
import com.zalbenor.business.util.DialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SupplierDiscountActivity extends NBaseDataActivity<ActivitySupplierDiscountBinding> implements SupplierDiscountAdapter.CallBack {

    /**
     * Supplier from the "supplier" extra; its id scopes every server request and every
     * local-database delete on this screen.
     */
    private SupplierListBean.SupplierBean mSupplierBean;
    private SupplierDiscountAdapter mAdapter;
    /**
     * Read once from AppHelper; it switches the item-number box to text input and blocks range
     * editing of single-SKU goods.
     */
    private boolean isMultiType;

    /**
     * Shared query: shop, supplier, 50 rows a page starting at page 1. Type and goods_type are
     * rewritten on every reload, and itemNo follows the search box as the user types.
     */
    private SupplierParams.GetDiscount mGetParam;
    private SupplierDiscountFilterDialog mFilterDialog;

    @Override
    public void initParam() {
        isMultiType = AppHelper.isMultiType();
        mSupplierBean = getIntent().getParcelableExtra("supplier");
        mGetParam = new SupplierParams.GetDiscount();
        mGetParam.setShop_id(AppHelper.getShopId());
        mGetParam.setSupplier_id(mSupplierBean.getId());
        mGetParam.setPerpage(50);
        mGetParam.setPage(1);
    }

    @Override
    protected void initData() {
        mBinding.title.setText("供应商优惠方案编辑");
        initProgressDialog();
        initFilterWindow();
        mAdapter = new SupplierDiscountAdapter(this);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));

        mBinding.rv.addItemDecoration(new DivItemDecorationSpace(1, 1, 1,5));
        mBinding.rv.setAdapter(mAdapter);

        if(isMultiType)
            mBinding.etInputNo.setInputType(InputType.TYPE_CLASS_TEXT);

        if (null != mSupplierBean) {
            mBinding.tvSupplierName.setText(mSupplierBean.getName());
            // The first load uses type 1 with no goods_type filter.
            getSupplierDisGoodsWithPage(1,null);
        }
    }

    @Override
    public void initViewObservable() {
        mBinding.tvSearchSubmit.setOnClickListener(v -> querySubmit());
        mBinding.etInputNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stored on every keystroke, so later filter reloads and the search copy also
                // carry whatever item number is in the box.
                mGetParam.setItemNo(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        // Raises every SKU of every loaded goods by 100 stored units. The adapter stores typed
        // prices times 100, so this is one displayed unit. An unset SKU (-1) jumps to 100 rather
        // than 99.
        mBinding.ivAdd1.setOnClickListener(v -> {
            for (DiscountGoodsBean bean : mAdapter.getData()) {

                for (EditSkusBean sku : bean.getSkus()) {
                    if (sku.getPad_discount_price() != -1) {
                        sku.setPad_discount_price(sku.getPad_discount_price() + 100);
                    } else {
                        sku.setPad_discount_price((double) 100);
                    }
                }

            }
            mAdapter.notifyDataSetChanged();
        });
        // Lowers by 100 with a floor of 0, so 50 becomes 0. An unset SKU (-1) also becomes 0 and
        // is no longer unset.
        mBinding.ivSub1.setOnClickListener(v -> {
            for (DiscountGoodsBean bean : mAdapter.getData()) {
                for (EditSkusBean sku : bean.getSkus()) {
                    if (sku.getPad_discount_price() != -1) {
                        double price = sku.getPad_discount_price() - 100;
                        sku.setPad_discount_price(price < 0 ? 0 : price);
                    } else {
                        sku.setPad_discount_price((double) 0);
                    }

                }
            }
            mAdapter.notifyDataSetChanged();
        });
        // The dropdown's choice reloads the list through the callback set in initFilterWindow.
        mBinding.tvDiscountType.setOnClickListener(v -> mFilterDialog.showAsDropDown(v));

        mBinding.tvClearDiacount.setOnClickListener(v -> clearAllDiscount());
        //批量保存
        mBinding.tvSave.setOnClickListener(v -> saveAllDiscount());

        //监听虚拟键盘高度
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
            // The bottom spacer takes the soft keyboard's height, which pushes the bottom controls
            // above the keyboard; a height of 0 collapses it again.
            ViewGroup.LayoutParams params = mBinding.vBottomLine.getLayoutParams();
            params.height = height;
            mBinding.vBottomLine.setLayoutParams(params);
        });

    }

    @Override
    protected ActivitySupplierDiscountBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySupplierDiscountBinding.inflate(inflater);
    }

    @Override
    public void deleteItem(DiscountGoodsBean bean) {
        deleteDiscountOnSku( bean);
    }

    /**
     * Row sent to DiscountChildActivity and read back in onActivityResult; -1 until a row is
     * selected.
     */
    private int editPosition=-1;

    @Override
    public void selectItem(DiscountGoodsBean bean, int position) {
        // In multi-type mode, goods with a single SKU have no range to set, so the child screen is
        // not opened.
        if(isMultiType){
            if(bean.getSkus().size()==1){
                showMessage("此商品不可设置区间值");
                return;
            }
        }
        editPosition=position;
        Bundle bundle = new Bundle();
        bundle.putParcelable("opGoods", bean);
        bundle.putString("pageType", "supplierDiscount");
        Intent intent = new Intent(getContext(), DiscountChildActivity.class);
        intent.putExtras(bundle);
        // Request code 0 is the one onActivityResult handles.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    // The list can be reloaded or shortened while the child screen is open, so an
                    // out-of-range position drops the result instead of editing a wrong row.
                    if(editPosition<0||editPosition>=mAdapter.getData().size()){
                        return;
                    }
                    DiscountGoodsBean bean = mAdapter.getItem(editPosition);
                    if (null != bundle && null != bean) {
                        // The result "map" holds prices keyed by SKU id. SKUs absent from it, or
                        // mapped to null, keep their current price.
                        HashMap<String, Double> bundleMap = (HashMap<String, Double>) bundle.get("map");
                        if (bundleMap == null) return;
                        for (EditSkusBean sku : bean.getSkus()) {
                            if (bundleMap.containsKey(sku.getId())) {
                                Double temp = bundleMap.get(sku.getId());
                                if (null == temp) {
                                    continue;
                                }

                                BigDecimal b = new BigDecimal(temp);
                                double f1 = b.doubleValue();

                                if(f1==-1){
                                    f1=-1;
                                }
                                sku.setPad_discount_price(f1);
                            }
                        }

                        // Only this row rebinds, and the adapter recomputes its uniform or range
                        // display from the new SKU prices.
                        mAdapter.notifyItemChanged(editPosition);
                    }
                }
            }
        }
    }

    private void initFilterWindow() {
        mFilterDialog = new SupplierDiscountFilterDialog(getContext());
        // The callback passes type, goods_type and a label; the reload empties the list and
        // refills it with that filter.
        mFilterDialog.setCallback((type, goods_type, str) -> {
            mFilterDialog.dismiss();
            mBinding.tvDiscountType.setText(str);
            getSupplierDisGoodsWithPage(type,goods_type);
        });
    }

    private void clearAllDiscount() {
        DialogUtils.createUniversalDialog(getContext(), "是否清空优惠方案", (dialog, which) -> {
            // Mode 1 with an empty SKU string clears the whole supplier's discounts on the server.
            // Local rows are removed only after success, then the list reloads with the last
            // filter. The dialog closes as soon as the request starts.
            SupplierDiscountListBean.deleteSupplierDiscount(mSupplierBean.getId(), 1, "", new ResponseFlowable<EmptyEntity>(loadingDialog()) {

                @Override
                public void onSuccess(EmptyEntity data) {
                    //数据库清空该供应商数据
                    SupplierGoodsDaoImpl.instance().deleteBySupplierId(AppHelper.getShopId(), mSupplierBean.getId());
                    //重新查询该供应商
                    getSupplierDisGoodsWithPage(mGetParam.getType(),mGetParam.getGoods_type());
                    showMessage("删除成功");

                }

                @Override
                public void onError(ResponseThrowable t) {
                    showMessage(t.getMessage());
                }
            });
            dialog.dismiss();
        }).show();
    }

    /**
     * Builds a comma-joined SKU id list; SKUs 11 and 12 give "11,12" after the trailing comma is
     * cut. Goods with no SKUs get no dialog and no request.
     */
    private void deleteDiscountOnSku( DiscountGoodsBean goodsBean){
        StringBuilder sb = new StringBuilder();
        for(EditSkusBean sku:goodsBean.getSkus()){
            sb.append(sku.getId()).append(",");
        }
        if(sb.length()>0){
            String skus = sb.delete(sb.length() - 1, sb.length()).toString();
            // Mode 2 deletes only the listed SKUs. The row leaves the local store and the adapter
            // only after the server succeeds; on error it stays.
            DialogUtils.createUniversalDialog(getContext(), "是否删除该货号的优惠方案", (dialog, which) -> SupplierDiscountListBean.deleteSupplierDiscount(mSupplierBean.getId(), 2, skus, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
                @Override
                public void onSuccess(EmptyEntity data) {
                    showMessage("删除成功");
                    SupplierGoodsDaoImpl.instance().deleteByGid(Integer.valueOf(goodsBean.getShop_id()), Integer.valueOf(mSupplierBean.getId()), Integer.valueOf(goodsBean.getShops_goods_id()));
                    mAdapter.remove(goodsBean);
                    dialog.dismiss();
                }

                @Override
                public void onError(ResponseThrowable t) {
                    showMessage(t.getMessage());
                    dialog.dismiss();
                }
            })).show();
        }
    }

    /**
     * Every load overwrites type and goods_type in mGetParam, so a later clear reloads with the
     * most recent filter.
     */
    private void getSupplierDisGoodsWithPage(Integer type, Integer goods_type) {
        mGetParam.setType(type);
        mGetParam.setGoods_type(goods_type);
        // The service reports phases as events 1 (start), 2 (one page of JSON in data) and 3
        // (done).
        SynchronizeService.startActionSupplierDiscountGoodsData(getContext(), mGetParam, (event, data) -> {

            switch (event) {
                case 1:
                    //开始
                    showProgressDialog();
                    // Emptied at the start so the pages that follow build a fresh list instead of
                    // appending to the old one.
                    mAdapter.clearAllData();
                    break;
                case 2:
                    SupplierDiscountListBean supplierDiscountListBean = GsonNewFactory.getGson().fromJson(data, SupplierDiscountListBean.class);
                    mAdapter.addData(supplierDiscountListBean.getData());
                    // Integer percentage current_page*100/last_page, so page 2 of 5 gives 40; the
                    // result is capped at 100.
                    int progressValue = supplierDiscountListBean.getCurrent_page() * 100 / supplierDiscountListBean.getLast_page();
                    setProgressValue(progressValue < 100 ? progressValue : 100);
                    break;
                case 3:
                    //完成
                    dismissProgressDialog();
                    break;
            }
        });

    }

    //根据货号查询商品
    private void querySubmit() {
        // Appending "" turns the Editable into a String.
        String input = mBinding.etInputNo.getText() + "";
        if (StringUtils.isEmpty(input)) {
            showMessage("请输入正确的款号");
            return;
        }
        List<DiscountGoodsBean> data = mAdapter.getData();
        DiscountGoodsBean goodsBean= null;
        for (DiscountGoodsBean bean : data) {
            // Compared with the uppercased input, so typing "ab12" finds a row whose item number
            // is "AB12".
            if(TextUtils.equals(bean.getItem_no(),input.toUpperCase())){
                goodsBean=bean;
                break;
            }
        }
        if(null!=goodsBean){
            // A row already loaded is moved to the top rather than fetched again.
            data.remove(goodsBean);
            data.add(0,goodsBean);
            mAdapter.notifyDataSetChanged();
        }else {
            // A deep copy, so the search's type 3 with no goods_type leaves the filter in
            // mGetParam unchanged. It still keeps page 1 and the current itemNo.
            SupplierParams.GetDiscount getDiscount = (SupplierParams.GetDiscount) CloneUtils.deepClone(mGetParam);
            getDiscount.setType(null);
            getDiscount.setGoods_type(null);
            getDiscount.setType(3);
            // One request with no progress dialog; any matches are appended to the end of the
            // list.
            SupplierDiscountListBean.getSupplierDisGoods(getDiscount, new ResponseFlowable<SupplierDiscountListBean>((Dialog) null) {
                @Override
                public void onSuccess(SupplierDiscountListBean data) {
                    if(data.getData().size()>0){
                        mAdapter.addData(data.getData());
                    }else{
                        showMessage("搜索不到货号");
                    }
                }

                @Override
                public void onError(ResponseThrowable t) {
                    showMessage(t.getMessage());
                }
            });
        }
    }

    //批量保存优惠方案
    private void saveAllDiscount() {
        // An empty list uploads nothing.
        if (mAdapter.getData().size()==0) {
            showMessage("请添加商品");
            return;
        }
        List<UploadDiscount2.DiscountBean> uploadDis = new ArrayList<>();
        UploadDiscount2.DiscountBean discountBean;
        // One entry per loaded goods, holding the supplier item number edited in the adapter and
        // every SKU price passed through AppHelper.formatQty, including SKUs still at -1.
        for (DiscountGoodsBean b : mAdapter.getData()) {
            discountBean = new UploadDiscount2.DiscountBean();
            discountBean.setS_item_no(b.getS_item_no());
            discountBean.setShop_goods_id(b.getShops_goods_id());
            List<UploadDiscount2.DiscountBean.SkuPriceBean> bList = new ArrayList<>();
            for (EditSkusBean sku : b.getSkus()) {
                UploadDiscount2.DiscountBean.SkuPriceBean skuPriceBean = new UploadDiscount2.DiscountBean.SkuPriceBean();
                skuPriceBean.setPrice(AppHelper.formatQty(sku.getPad_discount_price()));
                skuPriceBean.setSkuid(sku.getId() + "");
                bList.add(skuPriceBean);
            }
            discountBean.setSku_price(bList);
            uploadDis.add(discountBean);

        }

        UploadDiscount2 params = new UploadDiscount2();
        params.setSupplier_id(mSupplierBean.getId());
        params.setDiscount( uploadDis);
        SupplierDiscountListBean.uploadSupplierDiscount(params, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity data) {
                // On success, posts a SynLocalData SUPPLIERS event before closing the screen; on
                // error the screen stays open with the edits intact.
                EventBus.getDefault().post(new BaseEvent.SynLocalData(BaseEvent.SynLocalData.SUPPLIERS));
                showMessage("上传成功");
                finish();
            }

            @Override
            public void onError(ResponseThrowable t) {
                showMessage(t.getMessage());
            }
        });
    }

}
