/*
 * Shows one warehouse's stock record as an editable list with a row per SKU, grouped by colour
 * and, when the record has sizes, by size. The record arrives through the fragment arguments, and
 * resetOpGoodsList turns it into OpGoodsEntity rows whose favPrice holds the value being edited.
 * The per-row inputs and the batch dialogs both write into that field. When the host activity
 * posts a StockEditSubmitEvent, the rows are sent to the server, the goods are fetched again into
 * the local SKU and goods tables, and the shared counters in StockEditActivity decide when the
 * whole screen closes.
 */
package com.zalbenor.business.ui.stockUI.edit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataFragment;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.impl.GoodsDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.model.goods.EditAttrBean;
import com.frame.core.model.goods.EditSkusBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.stock.StockDetailBean;
import com.frame.core.model.stock.StockListBean;
import com.frame.core.params.GoodsParams;
import com.frame.core.params.StockParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.inputfilter.CashierInputFilter3;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.FragmentDepotStockEditBinding;
import com.zalbenor.business.event.GoodsEvent;
import com.zalbenor.business.util.DialogUtils;
import com.tellelin.lib.widget.SmartEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DepotPageFragment extends NBaseDataFragment<FragmentDepotStockEditBinding> {

    /**
     * Type codes for setItemNoAndColor: 3 writes the entered value into every row, and 4 writes it
     * only into rows of the colour held in selectColorName.
     */
    public static final int BATCH_SET_ITEM_NO = 3;
    public static final int BATCH_SET_COLOR = 4;

    private String tag;
    /**
     * Taken from AppHelper.isMultiType(). True allows decimal input through CashierInputFilter3;
     * false allows whole numbers of at most 8 characters.
     */
    private boolean isPriceOrNumber;
    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> mAdapter;
    /**
     * Colour chosen by the last batchSetColor call, read when that dialog's confirm handler
     * reaches setItemNoAndColor.
     */
    private String selectColorName;
    private StockDetailBean mStockBean;

    /**
     * The record is stored as a Parcelable under the "param" key in the arguments, which initParam
     * reads back, including after the fragment is recreated.
     */
    public static DepotPageFragment newInstance(StockDetailBean bean) {
        DepotPageFragment fragment = new DepotPageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParam() {
        // Without arguments mStockBean stays null, tag stays null and isPriceOrNumber stays false.
        if (getArguments() != null) {
            mStockBean = getArguments().getParcelable("param");
            isPriceOrNumber = getPriceOrNumber();
            tag = getPageTag();
        }
    }

    @Override
    protected int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_depot_stock_edit;
    }

    @Override
    protected void initData() {
        List<OpGoodsEntity> list = null;
        // A record with no sizes gets the single-level adapter. A null record still gets the multi
        // adapter, which is then never attached or filled, so mAdapter is non-null and its empty
        // data makes the batch button show a message and submit send nothing.
        if (mStockBean != null) {
            if (mStockBean.getSizes().size() == 0) {
                mAdapter = getSingleAdapter();
            } else {
                mAdapter = getMultiAdapter();
            }
        } else {
            mAdapter = getMultiAdapter();
        }
        if (mStockBean != null) {
            list = resetOpGoodsList(mStockBean);
            mBinding.tvItemNo.setText(String.format("货号：%s", mStockBean.getItem_no()));
            mBinding.rvGoodsChild.setLayoutManager(new LinearLayoutManager(getContext()));
            mBinding.rvGoodsChild.setAdapter(mAdapter);
            // The adapter's data is the list that the batch methods, the row inputs and submit all
            // later read and change.
            mAdapter.setNewInstance(list);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void initViewObservable() {
        mBinding.tvSetItemNo.setOnClickListener(view -> {
            // With no rows there is nothing to set, so a message is shown instead of the dialog.
            if (mAdapter.getData().size() > 0) {
                batchSetItemNo();
            } else {
                showMessage("没有可设置库存的商品属性");
            }
        });
    }

    /**
     * Opens the edit dialog with the button's own text as its content. On confirm it writes the
     * typed value into every row through setItemNoAndColor, and the input is restricted the same
     * way as the per-row fields.
     */
    @SuppressLint("ResourceAsColor")
    private void batchSetItemNo() {
        String content = mBinding.tvSetItemNo.getText().toString();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_stock, null);
        EditText editText = view.findViewById(R.id.et);
        if (isPriceOrNumber) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editText.setFilters(new InputFilter[]{new CashierInputFilter3()});
        } else {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
        // The EditText is read only inside the confirm callback, so the value used is whatever was
        // typed at the moment of confirming.
        DialogUtils.createEditStockDialog(view, content, getContext(), (dialog, view1) -> {
            dialog.dismiss();
            setItemNoAndColor(editText.getText().toString(), BATCH_SET_ITEM_NO);
        }).show();
    }


    /**
     * Same dialog as batchSetItemNo, but the colour is stored first so the confirm handler changes
     * only rows of that colour; e.g. choosing Red in a Red/Blue by S/M list changes the two Red
     * rows.
     */
    private void batchSetColor(String selectToString) {
        selectColorName = selectToString;
        String content = mBinding.tvSetItemNo.getText().toString();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_stock, null);
        EditText editText = view.findViewById(R.id.et);
        if (isPriceOrNumber) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editText.setFilters(new InputFilter[]{new CashierInputFilter3()});
        } else {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
        DialogUtils.createEditStockDialog(view, content, getContext(), (dialog, view1) -> {
            dialog.dismiss();
            setItemNoAndColor(editText.getText().toString(), BATCH_SET_COLOR);
        }).show();
    }

    /**
     * Binds the row's SmartEditText to the item's adapter position and current value, applies the
     * input restriction, and attaches the change listener at most once per view.
     */
    private void batchSetSize(BaseViewHolder helper, OpGoodsEntity goodsEntity, String temp) {
        @SuppressLint("CutPasteId")
        SmartEditText editText = helper.getView(R.id.tv_fav_price);
        editText.bind(mAdapter.getItemPosition(goodsEntity), temp, true);
        if (isPriceOrNumber) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editText.setFilters(new InputFilter[]{new CashierInputFilter3()});
        } else {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
        // The view's tag marks that a listener is already set, and a recycled view keeps its tag,
        // so binding it again does not stack listeners.
        Object tag = editText.getTag();
        if (tag == null || !(Boolean) tag) {
            // The listener looks the row up by the position it receives instead of capturing the
            // item from the first bind. Positions outside the current data are ignored.
            editText.setOnSmartTextChangedListener((pos, text) -> {
                if (pos < 0 || pos >= mAdapter.getData().size()) return;
                OpGoodsEntity entity = mAdapter.getData().get(pos);
                // An empty field or a lone minus sign counts as 0. Anything else is parsed with
                // BigDecimal, e.g. "12.5" stores 12.5.
                if (StringUtils.isEmpty(text) || text.equals("-")) {
                    entity.setFavPrice(0);
                } else {
                    entity.setFavPrice(new BigDecimal(text).multiply(new BigDecimal("1")).doubleValue());
                }
            });
            editText.setTag(true);
        }
    }

    /**
     * Row adapter for records with sizes. Each row shows colour and size, and the colour header
     * with its divider and batch button is shown only when showType is not 2, that is, on the
     * first row of a colour group.
     */
    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> getMultiAdapter() {
        return new BaseQuickAdapter<OpGoodsEntity, BaseViewHolder>(R.layout.item_discount_edit_spec) {
            @Override
            protected void convert(@NonNull final BaseViewHolder holder, OpGoodsEntity item) {
                if (item.getShowType() != 2) {
                    holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_color_layout).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.v_line).setVisibility(View.GONE);
                    holder.getView(R.id.ll_color_layout).setVisibility(View.GONE);
                }
                // The current value, formatted by AppHelper.formatQty, becomes the input field's
                // starting text.
                final String temp = String.format("%s", AppHelper.formatQty(item.getFavPrice()));
                holder.getView(R.id.tv_figure).setVisibility(View.GONE);
                // A group's batch button targets the colour of the row that shows it.
                holder.getView(R.id.tv_set_color).setOnClickListener(v -> batchSetColor(item.getColor()));
                // Clearing only blanks the field and zeroes the value; the row stays in the data
                // and is still submitted with 0.
                holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                    holder.setText(R.id.tv_fav_price, "");
                    item.setFavPrice(0);
                });
                holder.setText(R.id.tv_price, "");
                holder.setText(R.id.tv_color, item.getColor());
                holder.setText(R.id.tv_size, item.getSize());
                batchSetSize(holder, item, temp);
                TextView tvBatchSet = holder.getView(R.id.tv_set_color);
                TextView tvFavPrice = holder.getView(R.id.tv_fav_price);
                tvBatchSet.setText(String.format("批量设置%s", tag));
                tvFavPrice.setHint(String.format("输入%s", tag));
            }
        };
    }

    /**
     * Row adapter for records without sizes. The colour header is always hidden, and the size
     * column shows the colour name, which resetOpGoodsList stores as the size, with each ':'
     * turned into '/'.
     */
    private BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> getSingleAdapter() {
        return new BaseQuickAdapter<OpGoodsEntity, BaseViewHolder>(R.layout.item_discount_edit_spec) {
            @Override
            protected void convert(@NonNull final BaseViewHolder holder, OpGoodsEntity item) {
                holder.getView(R.id.ll_color_layout).setVisibility(View.GONE);
                String temp = String.format("%s", AppHelper.formatQty(item.getFavPrice()));
                holder.getView(R.id.tv_figure).setVisibility(View.GONE);
                holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                    holder.setText(R.id.tv_fav_price, "");
                    item.setFavPrice(0);
                });
                holder.setText(R.id.tv_price, "");
                holder.setText(R.id.tv_size, item.getSize().replace(":", "/"));
                batchSetSize(holder, item, temp);
                TextView tvBatchSet = holder.getView(R.id.tv_set_color);
                TextView tvFavPrice = holder.getView(R.id.tv_fav_price);
                tvBatchSet.setText(String.format("批量设置%s", tag));
                tvFavPrice.setHint(String.format("输入%s", tag));
            }
        };
    }


    /**
     * Guarded so a repeated call does not register twice, which EventBus rejects by throwing.
     */
    @Override
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    /**
     * Runs in each registered page fragment when the activity's confirm button posts the event. It
     * sends one entry per row with the row's favPrice as gross stock, e.g. 12.0 becomes "12.0".
     */
    @Subscribe
    public void submit(GoodsEvent.StockEditSubmitEvent event) {
        List<StockParams.Edit.SkuStockBean> list = new ArrayList<>();
        for (OpGoodsEntity bean : mAdapter.getData()) {
            StockParams.Edit.SkuStockBean beans = new StockParams.Edit.SkuStockBean();
            beans.setSku_id(String.valueOf(bean.getSkuId()));
            beans.setGross_stock(String.valueOf(bean.getFavPrice()));
            list.add(beans);
        }
        // With no rows no request is made, so this page never adds to recordLength and the
        // activity does not close by itself.
        if (list.size() > 0) {
            StockParams.Edit editParams = new StockParams.Edit();
            editParams.setSkuStock(list);
            editStocks(editParams);
        }
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void editStocks(StockParams.Edit editParams) {
        // Nothing is sent for a missing record or a record id of 0.
        if (mStockBean == null || mStockBean.getId() == 0) return;
        StockListBean.editStock(mStockBean.getShop_id(), mStockBean.getShop_goods_id(), mStockBean.getId(), editParams, new ResponseFlowable<StockListBean.StockBean>(loadingDialog()) {
            @Override
            public void onSuccess(StockListBean.StockBean respData) {
                showMessage("修改成功");
                // Subscribers get the updated stock through RefreshStockEvent before the local
                // goods are refreshed.
                EventBus.getDefault().post(new GoodsEvent.RefreshStockEvent(respData));
                // The id from the response is passed as the goods id for the refresh.
                refreshGoodsData(String.valueOf(respData.getId()));
            }

            @Override
            public void onError(ResponseThrowable error) {
                showMessage(error.getMessage());
            }
        });
    }

    /**
     * Fetches the goods again with type 1 and writes the result into the local SKU and goods
     * tables. Each successful fetch counts as one finished page.
     */
    private void refreshGoodsData(String shopGoodsIds) {
        GoodsParams.Params params = new GoodsParams.Params();
        params.setGoods_id(shopGoodsIds);
        params.setType(1);
        GoodsListBean.getSingleGoods(params, new ResponseFlowable<GoodsListBean>(loadingDialog()) {
            @Override
            public void onSuccess(GoodsListBean respData) {
                List<GoodsListBean.GoodsBean> goodsBeans = respData.getData();
                SkuDaoImpl.instance().smartSetSkus(goodsBeans);
                GoodsDaoImpl.instance().smartSetGoods(goodsBeans);
                // A page adds one here only after both its save and its refresh succeed. Once the
                // count equals the tab count set by StockEditActivity, the activity closes; a
                // failed save or refresh leaves the count short and the screen open.
                StockEditActivity.recordLength++;
                if (StockEditActivity.tabLength == StockEditActivity.recordLength) {
                    requireActivity().finish();
                }
            }

            @Override
            public void onError(ResponseThrowable error) {
                showMessage(error.getMessage());
            }
        });
    }

    /**
     * Writes one value into every row for BATCH_SET_ITEM_NO, or into rows whose colour equals
     * selectColorName for BATCH_SET_COLOR. An empty value sets 0, and any other type code changes
     * nothing but still redraws.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItemNoAndColor(String content, int type) {
        if (type == BATCH_SET_ITEM_NO) {
            for (OpGoodsEntity bean : mAdapter.getData()) {
                if (!StringUtils.isEmpty(content)) {
                    // A string that is not a number makes new BigDecimal throw here.
                    bean.setFavPrice(new BigDecimal(content).multiply(new BigDecimal("1")).doubleValue());
                } else {
                    bean.setFavPrice(0);
                }
            }
        } else if (type == BATCH_SET_COLOR) {
            for (OpGoodsEntity bean : mAdapter.getData()) {
                if (Objects.equals(selectColorName, bean.getColor())) {
                    if (!StringUtils.isEmpty(content)) {
                        bean.setFavPrice(new BigDecimal(content).multiply(new BigDecimal("1")).doubleValue());
                    } else {
                        bean.setFavPrice(0);
                    }
                }
            }
        }
        // Redraws every row so the input fields show the new values.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one row for each colour (and size) combination and each SKU whose properties contain
     * that colour's attribute id, and that size's id when sizes exist. A SKU matching several
     * combinations yields several rows, and one matching none yields no row. Rows come out in
     * colour-major order, and the stored gross stock seeds both price and favPrice.
     */
    private List<OpGoodsEntity> resetOpGoodsList(StockDetailBean stockDetailBean) {
        List<OpGoodsEntity> list = new ArrayList<>();
        if (stockDetailBean.getSizes().size() == 0) {
            for (EditAttrBean colorBean : stockDetailBean.getColors()) {
                for (EditSkusBean bean : stockDetailBean.getSkuStock()) {
                    if (bean.getProperties().contains(colorBean.getGoods_attr_id())) {
                        OpGoodsEntity entity = new OpGoodsEntity();
                        entity.setSkuId(bean.getSku_id());
                        entity.setPrice(bean.getGross_stock());
                        entity.setFavPrice(bean.getGross_stock());
                        entity.setItemNo(stockDetailBean.getItem_no());
                        entity.setColor(colorBean.getName());
                        entity.setSize(colorBean.getName());
                        list.add(entity);
                    }
                }
            }
        } else {
            for (EditAttrBean colorBean : stockDetailBean.getColors()) {
                for (EditAttrBean sizeBean : stockDetailBean.getSizes()) {
                    for (EditSkusBean bean : stockDetailBean.getSkuStock()) {
                        if (bean.getProperties().contains(colorBean.getGoods_attr_id()) && bean.getProperties().contains(sizeBean.getGoods_attr_id())) {
                            OpGoodsEntity entity = new OpGoodsEntity();
                            entity.setSkuId(bean.getSku_id());
                            entity.setPrice(bean.getGross_stock());
                            entity.setFavPrice(bean.getGross_stock());
                            entity.setItemNo(stockDetailBean.getItem_no());
                            entity.setColor(colorBean.getName());
                            entity.setSize(sizeBean.getName());
                            list.add(entity);
                        }
                    }
                }
            }
        }
        // Sets showType by comparing each row with the previous one: 0 when both item number and
        // colour change, 1 when only the colour changes, and 2 when the colour repeats. Every row
        // carries the record's item number, so with a non-null item number the rows Red S, Red M,
        // Blue S get 0, 2 and 1.
        String previousItemNo = null;
        String previousColor = null;
        for (OpGoodsEntity entity : list) {
            if (!Objects.equals(entity.getItemNo(), previousItemNo) && !Objects.equals(entity.getColor(), previousColor)) {
                entity.setShowType(0);
            } else if (!Objects.equals(entity.getColor(), previousColor)) {
                entity.setShowType(1);
            } else {
                entity.setShowType(2);
            }
            previousItemNo = entity.getItemNo();
            previousColor = entity.getColor();
        }
        return list;
    }


    /**
     * True lets the inputs accept decimal values; false limits them to whole numbers.
     */
    private boolean getPriceOrNumber() {
        return AppHelper.isMultiType();
    }


    /**
     * Unit label inserted into the batch button text and the input hint.
     */
    private String getPageTag() {
        return "库存值";
    }

}
