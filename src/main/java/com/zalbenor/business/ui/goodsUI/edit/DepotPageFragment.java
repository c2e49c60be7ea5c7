/*
 * Shows and edits the gross stock of each SKU of one goods item in one warehouse, then sends the
 * edited values to the server. resetOpGoodsList flattens the StockDetailBean from the arguments
 * into one OpGoodsEntity row per matching SKU, keeping the editable stock in favPrice, and the
 * adapter is chosen by whether the item has sizes. Row inputs, the delete icon and both batch
 * dialogs write into those row objects. A StockEditSubmitEvent makes submit read the rows back
 * into a request, and a successful save posts a refresh event and closes the host activity.
 */
package com.zalbenor.business.ui.goodsUI.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.goods.EditAttrBean;
import com.zalbenor.business.basic.model.goods.EditSkusBean;
import com.zalbenor.business.basic.model.stock.StockDetailBean;
import com.zalbenor.business.basic.model.stock.StockListBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.StockParams;
import com.zalbenor.business.core.NBaseDataFragment;
import com.zalbenor.business.databinding.FragmentDepotStockEditBinding;
import com.zalbenor.business.event.GoodsEvent;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.SmartEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DepotPageFragment extends NBaseDataFragment<FragmentDepotStockEditBinding> {

    /**
     * Label for the edited value, set once in initParam from getPageTag and shown in each row's
     * batch button text and input hint.
     */
    private String tag;

    /**
     * Color of the row whose batch-by-color button was tapped last; mode 4 of
     * setItemNoAndColorSize compares each row's color to it with Objects.equals.
     */
    private String selectColorName;

    /**
     * Warehouse stock data read from the arguments; stays null when there are no arguments, and
     * then initData gives the list no data.
     */
    private StockDetailBean mStockBean;
    /**
     * Its data list holds the edited values; submit reads only these row objects, so every edit
     * must be written into them and not just into the views.
     */
    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> mAdapter;

    /**
     * Puts the warehouse data in the arguments under the key "param", the same key initParam reads
     * back.
     */
    public static DepotPageFragment newInstance(StockDetailBean mStockBean) {
        DepotPageFragment depotPageFragment = new DepotPageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", mStockBean);
        depotPageFragment.setArguments(bundle);
        return depotPageFragment;
    }

    @Override
    public void initParam() {
        if (getArguments() != null) {
            mStockBean = getArguments().getParcelable("param");
            tag = getPageTag();
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_depot_stock_edit;
    }

    @Override
    public void initData() {

        // An item with no sizes gets the single-level adapter without color headers; a null bean
        // falls to the multi adapter, but no data is set for it below.
        if ((mStockBean != null && mStockBean.getSizes().size() == 0)) {
            mAdapter = getSingleAdapter();
        } else {
            mAdapter = getMultiAdapter();
        }

        if (mStockBean != null) {
            List<OpGoodsEntity> goods = resetOpGoodsList(mStockBean);
            mBinding.tvItemNo.setText(String.format("货号：%s", mStockBean.getItem_no()));
            mBinding.rvGoodsChild.setLayoutManager(new LinearLayoutManager(getContext()));
            mBinding.rvGoodsChild.setAdapter(mAdapter);
            // The rebuilt rows become the adapter data, and all later edits write into these
            // entities.
            mAdapter.setNewInstance(goods);
        }
    }

    @Override
    public void initViewObservable() {

        mBinding.tvSetItemNo.setOnClickListener(v -> {
            // Batch setting needs at least one row; with an empty list only a message is shown.
            if (mAdapter.getData().size() > 0) {
                batchSetItemNo();
            } else {
                showMessage("没有可设置库存的商品属性");
            }
        });
    }

    /**
     * Opens a number dialog prefilled with the batch button's text and, on confirm, writes the
     * entered value to every row (mode 3). The 8-character limit keeps the largest entry,
     * 99999999, inside the int range.
     */
    private void batchSetItemNo() {
        String value = mBinding.tvSetItemNo.getText().toString();
        View editStockLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_stock, null);
        EditText et = editStockLayout.findViewById(R.id.et);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        Dialog editStockDialog = DialogUtils.createEditStockDialog(editStockLayout, value, getContext(), (dialog, which) -> {
            dialog.dismiss();
            setItemNoAndColorSize(et.getText().toString(), 3);
        });
        editStockDialog.show();
    }

    /**
     * Same dialog as batchSetItemNo, but the tapped row's color is stored first so that mode 4
     * changes only the rows of that color, for example every size of one color.
     */
    private void batchSetColor(String colorName) {
        this.selectColorName = colorName;
        String value = mBinding.tvSetItemNo.getText().toString();
        View editStockLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_stock, null);
        EditText et = editStockLayout.findViewById(R.id.et);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        Dialog editStockDialog = DialogUtils.createEditStockDialog(editStockLayout, value, getContext(), (dialog, which) -> {
            dialog.dismiss();

            setItemNoAndColorSize(et.getText().toString(), 4);
        });
        editStockDialog.show();
    }

    /**
     * Binds a row's stock input to the row's index and writes typed text back into the data list.
     * Row views are recycled, so the tag marks an input that already has its listener and only one
     * is attached per view; the listener looks the row up by the position the input reports, not
     * by the item captured here, and ignores positions outside the list.
     */
    private void batchSetSize(BaseViewHolder helper, OpGoodsEntity item, String price) {
        // indexOf gives the first row equal to the item, or -1 when there is none.
        int position = mAdapter.getData().indexOf(item);
        SmartEditText et = helper.getView(R.id.tv_fav_price);
        et.bind(position, price);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        if (et.getTag() == null || !(boolean) et.getTag()) {
            et.setOnSmartTextChangedListener((position1, text) -> {
                if (position1 >= 0 && position1 < mAdapter.getData().size()) {
                    OpGoodsEntity opGoodsEntity = mAdapter.getData().get(position1); // 需要对应的修改list中的 源数据
                    if (!StringUtils.isEmpty(text)) {
                        // Text such as "120" becomes 120: multiplying by one leaves the value
                        // unchanged, and intValue drops any fraction.
                        opGoodsEntity.setFavPrice(new BigDecimal(text).multiply(new BigDecimal(1)).intValue());
                    } else {
                        // A cleared input counts as zero stock.
                        opGoodsEntity.setFavPrice(0);
                    }
                }
            });
            et.setTag(true);
        }
    }

    /**
     * Adapter for items with sizes: each row shows color and size, and the color header with its
     * batch-by-color button appears only on rows whose showType is not 2, which is the first row
     * of each color run.
     */
    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> getMultiAdapter() {

        return new BaseQuickAdapter<OpGoodsEntity, BaseViewHolder>(R.layout.item_discount_edit_spec) {
            @Override
            protected void convert(BaseViewHolder helper, OpGoodsEntity item) {
                if (item.getShowType() != 2) {
                    helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_color_layout).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.v_line).setVisibility(View.GONE);
                    helper.getView(R.id.ll_color_layout).setVisibility(View.GONE);
                }

                // Current stock as text, for example 5 becomes "5", so a zeroed row shows "0".
                String price = String.format("%s", item.getFavPrice());
                helper.getView(R.id.tv_figure).setVisibility(View.GONE);

                helper.getView(R.id.tv_set_color).setOnClickListener(v -> {
                    batchSetColor(item.getColor());
                });


                // Delete clears both the input and the row value, so a later submit sends 0 for
                // this SKU.
                helper.getView(R.id.iv_delete).setOnClickListener(v -> {
                    helper.setText(R.id.tv_fav_price, "");
                    item.setFavPrice(0);
                });
                helper.setText(R.id.tv_price, "");
                helper.setText(R.id.tv_color, item.getColor());
                helper.setText(R.id.tv_size, item.getSize());

                // Fills the stock input from price and attaches the write-back listener.
                batchSetSize(helper, item, price);

                TextView tvSetColor = helper.getView(R.id.tv_set_color);
                TextView tvFavPrice = helper.getView(R.id.tv_fav_price);
                tvSetColor.setText(String.format("批量设置%s", tag));
                tvFavPrice.setHint(String.format("输入%s", tag));
            }
        };
    }

    /**
     * Adapter for items without sizes: the color header is always hidden, and the size column
     * shows the row's size with ':' turned into '/'. In this case resetOpGoodsList stores the
     * color name as the size.
     */
    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> getSingleAdapter() {

        return new BaseQuickAdapter<OpGoodsEntity, BaseViewHolder>(R.layout.item_discount_edit_spec) {
            @Override
            protected void convert(BaseViewHolder helper, OpGoodsEntity item) {
                helper.getView(R.id.ll_color_layout).setVisibility(View.GONE);

                String price = String.format("%s", item.getFavPrice());
                helper.getView(R.id.tv_figure).setVisibility(View.GONE);

                helper.getView(R.id.iv_delete).setOnClickListener(v -> {
                    helper.setText(R.id.tv_fav_price, "");
                    item.setFavPrice(0);
                });
                helper.setText(R.id.tv_price, "");
                helper.setText(R.id.tv_size, item.getSize().replace(":", "/"));

                batchSetSize(helper, item, price);

                TextView tvSetColor = helper.getView(R.id.tv_set_color);
                TextView tvFavPrice = helper.getView(R.id.tv_fav_price);
                tvSetColor.setText(String.format("批量设置%s", tag));
                tvFavPrice.setHint(String.format("输入%s", tag));
            }
        };
    }

    @Override
    protected void registerEventBus() {
        // The check avoids the exception EventBus throws when the same object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Handles the confirm event that the activity posts. Each row becomes one SKU entry holding
     * its id and the edited value as gross stock, and an empty list sends nothing. Every page
     * registered at that moment receives the event and submits its own warehouse.
     */
    @Subscribe
    public void submit(GoodsEvent.StockEditSubmitEvent editSubmitEvent) {
        List<StockParams.Edit.SkuStockBean> skuStockBeans = new ArrayList<>();
        for (OpGoodsEntity opGoodsEntity : mAdapter.getData()) {
            StockParams.Edit.SkuStockBean skuStockBean = new StockParams.Edit.SkuStockBean();
            skuStockBean.setSku_id(String.valueOf(opGoodsEntity.getSkuId()));
            skuStockBean.setGross_stock(String.valueOf(opGoodsEntity.getFavPrice()));
            skuStockBeans.add(skuStockBean);
        }

        if (skuStockBeans.size() > 0) {
            StockParams.Edit edit = new StockParams.Edit();
            edit.setSkuStock(skuStockBeans);
            editStocks(edit);
        }
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 修改库存参数
     */
    private void editStocks(StockParams.Edit edit) {
        // Only a warehouse with a non-zero id is saved. On success a RefreshStockEvent with the
        // returned stock is posted and the host activity finishes; on error the server message is
        // shown and the page stays open.
        if (mStockBean != null && mStockBean.getId() != 0) {

            StockListBean.editStock(mStockBean.getShop_id(), mStockBean.getShop_goods_id(), mStockBean.getId(),
                    edit, new ResponseObserver<StockListBean.StockBean>(loadingDialog()) {
                        @Override
                        public void onSuccess(StockListBean.StockBean stockBean) {
                            showMessage("修改成功");
                            EventBus.getDefault().post(new GoodsEvent.RefreshStockEvent(stockBean));

                            requireActivity().finish();
                        }

                        @Override
                        public void onError(ResponseThrowable throwable) {
                            showMessage(throwable.message);
                        }
                    });
        }
    }

    /**
     * 批量设置全部或指定颜色的库存值
     */
    public void setItemNoAndColorSize(String inputText, int tag) {

        // Mode 3 sets every row, mode 4 only the rows whose color equals selectColorName, and any
        // other mode changes nothing but still refreshes. The parameter tag hides the field of the
        // same name. Empty input sets 0; for example "30" in mode 4 with Red selected sets every
        // Red size to 30 and leaves the Blue rows as they are.
        if (tag == 3) {
            for (OpGoodsEntity entity : mAdapter.getData()) {
                if (!StringUtils.isEmpty(inputText)) {
                    entity.setFavPrice(new BigDecimal(inputText).multiply(new BigDecimal(1)).intValue());
                } else {
                    entity.setFavPrice(0);
                }
            }
        } else if (tag == 4) {
            for (OpGoodsEntity opGoodsEntity : mAdapter.getData()) {
                if (Objects.equals(selectColorName, opGoodsEntity.getColor())) {
                    if (!StringUtils.isEmpty(inputText)) {
                        opGoodsEntity.setFavPrice(new BigDecimal(inputText).multiply(new BigDecimal(1)).intValue());
                    } else {
                        opGoodsEntity.setFavPrice(0);
                    }
                }
            }
        }


        // Rebinds all rows so that the inputs show the new values.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 重组库存、SKU价格数据
     */
    private List<OpGoodsEntity> resetOpGoodsList(StockDetailBean stockBean) {
        List<OpGoodsEntity> goodsEntities = new ArrayList<>();
        // With no sizes, each SKU whose property list contains a color's attribute id becomes one
        // row, and the color name fills both color and size. price holds stock, and favPrice holds
        // gross stock, which is the value edited and sent back.
        if (stockBean.getSizes().size() == 0) {
            for (EditAttrBean color : stockBean.getColors()) {
                for (EditSkusBean skus : stockBean.getSkuStock()) {
                    if (skus.getProperties().contains(color.getGoods_attr_id())) {
                        OpGoodsEntity opGoodsEntity = new OpGoodsEntity();
                        opGoodsEntity.setSkuId(skus.getSku_id());
                        opGoodsEntity.setPrice(skus.getStock());
                        opGoodsEntity.setFavPrice(skus.getGross_stock());
                        opGoodsEntity.setItemNo(stockBean.getItem_no());
                        opGoodsEntity.setColor(color.getName());
                        opGoodsEntity.setSize(color.getName());
                        goodsEntities.add(opGoodsEntity);
                    }
                }
            }

            return goodsEntities;
        }

        // With sizes, a row is made for each color, size and SKU where the SKU's properties
        // contain both attribute ids; the color loop is outermost, so the rows come grouped by
        // color.
        for (EditAttrBean color : stockBean.getColors()) {
            for (EditAttrBean size : stockBean.getSizes()) {
                for (EditSkusBean skus : stockBean.getSkuStock()) {
                    if (skus.getProperties().contains(color.getGoods_attr_id()) &&
                            skus.getProperties().contains(size.getGoods_attr_id())) {
                        OpGoodsEntity opGoodsEntity = new OpGoodsEntity();
                        opGoodsEntity.setSkuId(skus.getSku_id());
                        opGoodsEntity.setPrice(skus.getStock());
                        opGoodsEntity.setFavPrice(skus.getGross_stock());
                        opGoodsEntity.setItemNo(stockBean.getItem_no());
                        opGoodsEntity.setColor(color.getName());
                        opGoodsEntity.setSize(size.getName());
                        goodsEntities.add(opGoodsEntity);
                    }
                }
            }
        }

        // showType marks where a color group starts: 0 when item number and color both change, 1
        // when only the color changes, and 2 inside a group. With one non-null item number and
        // colors Red and Blue, each in sizes S and M, the rows are Red/S 0, Red/M 2, Blue/S 1 and
        // Blue/M 2.
        String preItemNo = null;
        String preColor = null;
        for (OpGoodsEntity goodsEntity : goodsEntities) {
            if (!Objects.equals(goodsEntity.getItemNo(), preItemNo) && !Objects.equals(goodsEntity.getColor(), preColor)) {
                goodsEntity.setShowType(0);
            } else if (!Objects.equals(goodsEntity.getColor(), preColor)) {
                goodsEntity.setShowType(1);
            } else {
                goodsEntity.setShowType(2);
            }

            preItemNo = goodsEntity.getItemNo();
            preColor = goodsEntity.getColor();
        }
        return goodsEntities;
    }

    /**
     * Fixed label naming the edited value in the row texts and hints.
     */
    private String getPageTag() {
        return "库存值";
    }
}
