/*
 * Lets the user choose, per SKU, between a discounted price and a service price, and returns the
 * chosen prices through CallBack. Each row's choice is kept on its DiscountCheckBean flags: row
 * clicks set one bean and clear the header, and header clicks overwrite every bean and re-bind the
 * list. On confirm, getSkuPriceArray turns the bean flags into two skuId-keyed arrays, which are
 * passed to onClickBottomConfirm.
 */
package com.tellelin.lib.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.BaseApplication;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.discount.DiscountCheckBean;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.PixelUtil;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.DialogFavConfirmBinding;

import java.util.List;

public class FavConfirmDialog extends NBaseCustomDialog<DialogFavConfirmBinding> {

    private CallBack callBack;
    private BaseQuickAdapter<DiscountCheckBean, BaseViewHolder> mAdapter;
    /**
     * Both arrays are created once in initParam and cleared and refilled on each confirm. The
     * callback therefore receives the same instances every time.
     */
    private LongSparseArray<Double> selectArray, serviceArray;

    /**
     * Backing list for the adapter. Row and header clicks mutate the flags on these beans
     * directly.
     */
    private List<DiscountCheckBean> data;
    public FavConfirmDialog(Context context, List<DiscountCheckBean> data) {
        super(context);
        this.data=data;
    }

    @Override
    protected DialogFavConfirmBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogFavConfirmBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        selectArray = new LongSparseArray<>();
        serviceArray = new LongSparseArray<>();
    }

    @Override
    public void initData() {
        mBinding.ctvTitleFavPrice.setChecked(true);
        mBinding.ctvTitleServicePrice.setChecked(false);
        mBinding.rvDiscount.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvDiscount.setAdapter(mAdapter=getAdapter());
    }

    @Override
    public void initViewObservable() {
        mBinding.tvCancel.setOnClickListener(view ->dismiss());
        // dismiss runs before the callback; the arrays are rebuilt only when a callback is set.
        mBinding.tvConfirm.setOnClickListener(view ->{
            dismiss();
            if (callBack!=null){
                getSkuPriceArray();
                callBack.onClickBottomConfirm(selectArray,serviceArray);
            }
        });
        mBinding.ivClose.setOnClickListener(view ->{
            dismiss();
            if (callBack!=null)callBack.onClickRightClose();
        });
        // A header click applies one column to every row, overwriting any per-row choices made
        // earlier.
        mBinding.ctvTitleFavPrice.setOnClickListener(view -> {
            mBinding.ctvTitleFavPrice.setChecked(true);
            mBinding.ctvTitleServicePrice.setChecked(false);
            updateCheckedData(true,false);
        });
        mBinding.ctvTitleServicePrice.setOnClickListener(view -> {
            mBinding.ctvTitleFavPrice.setChecked(false);
            mBinding.ctvTitleServicePrice.setChecked(true);
            updateCheckedData(false,true);
        });
    }

    @Override
    protected int getDialogWidth() {
        if (BaseApplication.isPad()) {
            return PixelUtil.getScreenW() / 2;
        }
        // On non-pad devices the width is the full screen width minus a fixed 120 px margin.
        return PixelUtil.getScreenW() -120;
    }

    @Override
    protected int getDialogHeight() {
        // Integer division happens first, e.g. a 1000 px screen gives 1000/3 = 333, times 2 = 666
        // px.
        return PixelUtil.getScreenH()/3*2;
    }

    private BaseQuickAdapter<DiscountCheckBean,BaseViewHolder> getAdapter(){
        return new BaseQuickAdapter<DiscountCheckBean, BaseViewHolder>(R.layout.item_fav_confirm,data) {
            @Override
            protected void convert(BaseViewHolder holder, DiscountCheckBean itemBean) {
                // Formatting through %s renders the item number as text whatever its type,
                // including "null".
                holder.setText(R.id.tv_item_no, String.format("%s",itemBean.getItemNo()));
                holder.setText(R.id.tv_attr, itemBean.getAttrValue().replace(":","/"));
                holder.setText(R.id.ctv_fav_price,MoneyUtils.div100(itemBean.getPrice()));
                holder.setText(R.id.ctv_service_price,MoneyUtils.div100(itemBean.getServerPrice()));
                CheckedTextView favPriceView = holder.getView(R.id.ctv_fav_price);
                CheckedTextView servicePriceView = holder.getView(R.id.ctv_service_price);
                favPriceView.setOnClickListener(view -> {
                    // A single-row choice means the rows may no longer all share one column, so
                    // both header checks are cleared.
                    updateTitleChecked(false,false);
                    favPriceView.setChecked(true);
                    servicePriceView.setChecked(false);
                    itemBean.setFavChecked(true);
                    itemBean.setServerChecked(false);
                });
                servicePriceView.setOnClickListener(view -> {
                    updateTitleChecked(false,false);
                    favPriceView.setChecked(false);
                    servicePriceView.setChecked(true);
                    itemBean.setFavChecked(false);
                    itemBean.setServerChecked(true);
                });
                // Views are recycled, so the checked state is restored from the bean on every
                // bind. This keeps a reused view from showing another row's selection.
                favPriceView.setChecked(itemBean.isFavChecked());
                servicePriceView.setChecked(itemBean.isServerChecked());
            }
        };
    }

    /**
     * Builds the two result arrays from the current bean flags. Rows are keyed by skuId, so a
     * duplicate skuId keeps only the last row's prices.
     */
    private void getSkuPriceArray(){
        selectArray.clear();
        serviceArray.clear();
        for (DiscountCheckBean bean: mAdapter.getData()){
            // Only the service flag is tested: a row with neither flag set, or with the fav flag
            // set, yields getPrice. A row with the service flag yields getServerPrice. For
            // example, price 500 and serverPrice 450 with the service flag give 450.
            double favPrice = bean.isServerChecked() ? bean.getServerPrice() : bean.getPrice();
            double serverPrice = bean.getServerPrice();
            selectArray.put(bean.getSkuId(),favPrice);
            // serviceArray always holds each SKU's service price, regardless of which column is
            // selected.
            serviceArray.put(bean.getSkuId(),serverPrice);
        }
    }

    private void updateCheckedData(boolean isTitleFavChecked,boolean isTitleServiceChecked){
        for (DiscountCheckBean bean: mAdapter.getData()){
            bean.setFavChecked(isTitleFavChecked);
            bean.setServerChecked(isTitleServiceChecked);
        }
        // A full re-bind is needed because every row's flags changed; convert then copies them
        // onto the checkboxes.
        mAdapter.notifyDataSetChanged();
    }
    private void updateTitleChecked(boolean isTitleFavChecked,boolean isTitleServiceChecked){
        mBinding.ctvTitleFavPrice.setChecked(isTitleFavChecked);
        mBinding.ctvTitleServicePrice.setChecked(isTitleServiceChecked);
    }
    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }

    public interface CallBack{
        void onClickRightClose();
        void onClickBottomConfirm(LongSparseArray<Double> favPriceArray, LongSparseArray<Double> serverPriceArray);
    }
}
