/*
 * Backs an editable list of goods rows (item number, colour, size, quantity) that is grouped
 * visually. A row hides its item-number header when the previous row has the same item number, and
 * hides its colour header when both item number and colour match. Clicks on delete icons, headers
 * and the quantity field are forwarded to the listener given at construction, while the public
 * methods change the backing list in place and then redraw everything. tempModel remembers the
 * last row switched into quantity editing, and the host can read it through getTempModel.
 */
package com.zalbenor.business.ui.allotUI.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.listener.OnGoodsChangeListenerAdapter;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.allotUI.AllotGoodsModel;

public class AllotGoodsAdapter extends BaseQuickAdapter<AllotGoodsModel, BaseViewHolder> {
    private AllotGoodsModel tempModel;
    private int text_gray_1;
    private int theme;
    private OnGoodsChangeListenerAdapter listener;

    public AllotGoodsAdapter(Context context, OnGoodsChangeListenerAdapter listener) {
        super(R.layout.item_allocation_list);
        // Colours are resolved once here rather than on every bind.
        this.text_gray_1 = context.getResources().getColor(R.color.text_gray_1);
        this.theme = context.getResources().getColor(R.color.theme);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, AllotGoodsModel item) {
        // Position of this item in the backing list; the click handlers below capture it, so it is
        // the position at bind time.
        int itemPosition = getItemPosition(item);

        TextView number_tv = holder.getView(R.id.number_tv);
        LinearLayout number_layout = holder.getView(R.id.number_layout);
        View underline = holder.getView(R.id.underline);

        holder.setText(R.id.tv_huohao, item.getItemNo());
        holder.setText(R.id.color_tv, item.getColor());
        holder.setText(R.id.size_tv, item.getSize());

        // Rows whose colour or size text contains "个" get a disabled, grey quantity field showing
        // getTotalNum. All other rows are editable, use the theme colour and show getNumber.
        if(item.getColor().contains("个") || item.getSize().contains("个")) {
            number_layout.setEnabled(false);
            number_tv.setTextColor(text_gray_1);
            underline.setBackgroundColor(text_gray_1);
            number_tv.setText(String.format("%s",item.getTotalNum()));
        }else {
            number_layout.setEnabled(true);
            number_tv.setTextColor(theme);
            underline.setBackgroundColor(theme);
            number_tv.setText(String.format("%s",item.getNumber()));
        }
        // Checked rows collapse their content with GONE, so they take no space.
        if (item.isCheck()) {
            holder.getView(R.id.item_layout).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.item_layout).setVisibility(View.VISIBLE);
        }
        AllotGoodsModel prevOrNull = getItemOrNull(itemPosition - 1);
        // Example: for rows A/red/S, A/red/M, A/blue/S, the second row gets hideTypeNo 1 and
        // hideTypeColor 1, and the third gets hideTypeNo 1 and hideTypeColor 0, so only its colour
        // header shows. The first row has no predecessor and keeps both headers.
        item.setHideTypeNo(prevOrNull != null && item.getItemNo().equals(prevOrNull.getItemNo()) ? 1 : 0);
        item.setHideTypeColor(prevOrNull != null && item.getItemNo().equals(prevOrNull.getItemNo()) && item.getColor().equals(prevOrNull.getColor()) ? 1 : 0);
        if (item.getHideTypeNo() == 0) {
            holder.setVisible(R.id.ll_item_no, true);
        } else {
            holder.setVisible(R.id.ll_item_no, false);
        }
        if (item.getHideTypeColor() == 0) {
            holder.setVisible(R.id.ll_item_color, true);
        } else {
            holder.setVisible(R.id.ll_item_color, false);
        }

        // 删除货号
        holder.getView(R.id.item_delete).setOnClickListener(v -> {
            listener.onDeleteItemNo(item.getGoods_id());
        });
        //删除颜色
        holder.getView(R.id.color_delete).setOnClickListener(v -> {
            listener.onDeleteColor(item.getGoods_id(), item.getColor_id());
        });
        //删除尺码
        holder.getView(R.id.size_delete).setOnClickListener(v -> {
            listener.onDeleteSize(item.getGoods_id(), item.getColor_id(), item.getSku_id(), itemPosition);
        });
        //输入数量
        number_layout.setOnClickListener(v -> {
            // State 1 means the number is shown. A click switches to 0 (editing), records this
            // row's index, clears the text and keeps the row in tempModel; clicking again returns
            // to 1 and restores the stored number.
            if (item.getNumberState() == 1) {
                item.setNumberState(0);
                item.setIndex(itemPosition);
                number_tv.setText("");
                tempModel = item;
            } else {
                item.setNumberState(1);
                number_tv.setText(String.format("%s", item.getNumber()));
            }
            // The listener receives true when editing was just opened and false when it was
            // closed.
            boolean isOpenEdit = item.getNumberState() == 0;

            listener.onEditNumber(item.getSku_id(), isOpenEdit);
        });

        //隐藏同货号
        holder.getView(R.id.tv_huohao).setOnClickListener(v -> {
            listener.onHideItemNo(item.getGoods_id());
        });
        //隐藏同颜色
        holder.getView(R.id.color_tv).setOnClickListener(v -> {
            listener.onHideColor(item.getGoods_id(), item.getColor_id());
        });


        //隐藏UI
        AllotGoodsModel itemOrNull = getItemOrNull(itemPosition + 1);
        //同货号布局UI隐藏
        if (itemOrNull != null) {
            if (item.getItemNo().equals(itemOrNull.getItemNo())) {
                itemOrNull.setHideTypeNo(1);
            }
            //同颜色布局UI隐藏
            if (item.getItemNo().equals(itemOrNull.getItemNo()) && item.getColor().equals(itemOrNull.getColor())) {
                itemOrNull.setHideTypeColor(1);
            }
        }
    }

    public void deleteGoodsItem(long goods_id) {
        // Walks backwards so that removing a row does not shift the indices still to be visited;
        // every row with this goods id is removed.
        for (int i = getData().size() - 1; i >= 0; i--) {
            if (i >= 0 && i < getData().size()) {
                if (getData().get(i).getGoods_id() == goods_id) {
                    getData().remove(i);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    public void deleteColorItem(long goods_id, long color_id) {
        // Same backward removal, matching goods id and colour id together.
        for (int i = getData().size() - 1; i >= 0; i--) {
            if (i >= 0 && i < getData().size()) {
                AllotGoodsModel bean = getData().get(i);
                if (bean.getGoods_id() == goods_id && bean.getColor_id() == color_id) {
                    getData().remove(i);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    public void deleteSizeItem(int position) {
        // Removes only the row at this index; an index outside the list removes nothing.
        for (int i = 0; i < getData().size(); i++) {
            if (i == position) {
                getData().remove(i);
            }
        }
        this.notifyDataSetChanged();
    }

    public void clearAllData(){
        getData().clear();
        this.notifyDataSetChanged();
    }

    public AllotGoodsModel getTempModel() {
        return tempModel;
    }

    public void setUpdateBatchNumber(long number) {
        // Sets both number and hideNumber on every row to the same value.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setNumber(number);
            getData().get(i).setHideNumber(number);
        }
        this.notifyDataSetChanged();
    }

    //批量减数据
    public void reduceBatchNumber() {
        for (int i = 0; i < getData().size(); i++) {
            AllotGoodsModel model = getItem(i);
            long quantity = model.getNumber();
            // Decrements with a floor of zero: 5 becomes 4, while 1 and 0 both become 0.
            if (quantity > 1) {
                model.setNumber(quantity - 1);
            } else {
                model.setNumber(0);
            }
            model.setHideNumber(model.getNumber());
        }
        this.notifyDataSetChanged();
    }

    //批量加数据
    public void addBatchNumber() {
        for (int i = 0; i < getData().size(); i++) {
            AllotGoodsModel model = getItem(i);
            long quantity = model.getNumber();
            // Increments up to 99999; a toast is shown for each row already at that value, and
            // that row is left unchanged.
            if (quantity < 99999) {
                model.setNumber(quantity + 1);
            } else {
                Toaster.showLong("数量已达最大值");
            }
            model.setHideNumber(model.getNumber());
        }
        this.notifyDataSetChanged();
    }
}
