/*
 * Shows the goods picked for an allocation as rows grouped by item number and then by color, where
 * a row shows a heading only when it differs from the row above. Binding draws each row, sets the
 * heading flags of the next row by look-ahead, and passes every tap to an ItemClickListener with
 * the row's ids or position. The owner changes the list through the delete, clear and batch-number
 * methods, and each of them ends with notifyDataSetChanged so all rows and flags are redrawn.
 */
package com.zalbenor.business.ui.allocationUl.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.allocationUl.vm.AllocationModel;
import com.zalbenor.business.util.ToastMaker;

import java.util.List;

public class AllocationGoodslAapter extends BaseQuickAdapter<AllocationModel, BaseViewHolder> {

    /**
     * Last row tapped into number-editing state (numberState 0). It stays set after that row is
     * reset and is null until the first such tap.
     */
    private AllocationModel tempModel;
    ItemClickListener listener;
    private int text_gray_1;
    private int theme;

    public AllocationGoodslAapter(Context context, List<AllocationModel> data, ItemClickListener listener) {
        super(R.layout.item_allocation_list, data);
        // The colors are resolved once here, so convert applies them without a resource lookup per
        // row.
        text_gray_1 = context.getResources().getColor(R.color.text_gray_1);
        theme = context.getResources().getColor(R.color.theme);
        this.listener = listener;
    }

    public AllocationGoodslAapter(Context context, ItemClickListener listener) {
        super(R.layout.item_allocation_list);
        text_gray_1 = context.getResources().getColor(R.color.text_gray_1);
        theme = context.getResources().getColor(R.color.theme);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllocationModel model) {
        LinearLayout item_layout = helper.getView(R.id.item_layout);
        TextView tv_huohao = helper.getView(R.id.tv_huohao);
        TextView color_tv = helper.getView(R.id.color_tv);
        TextView size_tv = helper.getView(R.id.size_tv);
        TextView number_tv = helper.getView(R.id.number_tv);
        LinearLayout number_layout = helper.getView(R.id.number_layout);
        View underline = helper.getView(R.id.underline);
        ImageView item_delete = helper.getView(R.id.item_delete);
        ImageView color_delete = helper.getView(R.id.color_delete);
        ImageView size_delete = helper.getView(R.id.size_delete);
        tv_huohao.setText(model.getItemNo());
        color_tv.setText(model.getColor());
        size_tv.setText(model.getSize());
        number_tv.setText(model.getNumber() + "");
        // A row whose color or size text contains 个 gets a disabled, gray number field, so its
        // count cannot be tapped into editing. Other rows get an enabled field in the theme color.
        // Both branches set every property because views are reused.
        if (model.getColor().contains("个") || model.getSize().contains("个")){
            number_layout.setEnabled(false);
            number_tv.setTextColor(text_gray_1);
            underline.setBackgroundColor(text_gray_1);
        }else {
            number_layout.setEnabled(true);
            number_tv.setTextColor(theme);
            underline.setBackgroundColor(theme);
        }
        if (model.isCheck()){
            item_layout.setVisibility(View.GONE);
        }else {
            item_layout.setVisibility(View.VISIBLE);
        }
        // The look-ahead at the end of convert sets these flags on the following row. A value
        // of 0 keeps the heading visible. The first row has no row before it, so it always shows both.
        if (helper.getLayoutPosition() == 0){
            model.setHideTypeNo(0);
            model.setHideTypeColor(0);
        }
        if (model.getHideTypeNo()==0){
            helper.setVisible(R.id.ll_item_no, true);
        }else {
            helper.setVisible(R.id.ll_item_no, false);
        }
        if (model.getHideTypeColor()==0){
            helper.setVisible(R.id.ll_item_color, true);
        }else {
            helper.setVisible(R.id.ll_item_color, false);
        }
        // Listeners are set again on every bind, so a reused view reports the ids of the row it
        // now shows.
        item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickItemDelete(model.getGoods_id());
            }
        });
        color_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickColorDelete(model.getColor_id(),model.getGoods_id());
            }
        });
        size_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the size delete reports the layout position instead of ids. It pairs with
                // deleteSizeItem.
                listener.onClickSizeDelete(helper.getLayoutPosition());
            }
        });
        number_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the count between edit and normal. State 1 becomes 0, the text is
                // blanked, the position is stored and the row becomes tempModel. Any other state
                // becomes 1 and the stored count is shown again. The listener gets the new state,
                // so a tap on a row in state 1 calls onClickNumber(0, sku_id).
                if (model.getNumberState() == 1){
                    //原来的效果
                    model.setNumberState(0);
                    model.setIndex(helper.getLayoutPosition());
                    number_tv.setText("");
                    tempModel = model;
                }else {
                    //重置效果
                    model.setNumberState(1);
                    number_tv.setText(model.getNumber() + "");
                }
                listener.onClickNumber(model.getNumberState(),model.getSku_id());
            }
        });
        tv_huohao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickItemNoHide(model.getGoods_id());
            }
        });
        color_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickColorHide(model.getColor_id(),model.getGoods_id());
            }
        });
        // Marks the next row before it binds. If it has the same item number, its item-number
        // heading is hidden. If it also has the same color, its color heading is hidden too. Otherwise
        // the flags are set back to 0. For the last row getItem returns null, so
        // nothing is marked.
        AllocationModel nextModel = getItem(helper.getLayoutPosition() + 1);
        // Rows A/red, A/red, A/blue bound in order: the second gets both flags set to 1, and the
        // third gets an item flag of 1 and a color flag of 0, so it shows only its color heading.
        // A row's flags are right only once the row above has bound.
        if (nextModel!=null){
            if (model.getItemNo().equals(nextModel.getItemNo())){
                nextModel.setHideTypeNo(1);
            }else {
                nextModel.setHideTypeNo(0);
            }
            if (model.getItemNo().equals(nextModel.getItemNo())
                    &&model.getColor().equals(nextModel.getColor())){
                nextModel.setHideTypeColor(1);
            }else {
                nextModel.setHideTypeColor(0);
            }
        }
    }

    /**
     * 根据goods_id删除货号的itme的数据
     * @param goods_id
     */
    public void deleteGoodsItem(long goods_id) {
        // Walks from the end, so removing an index never shifts a row not yet checked. With goods
        // ids [5,5,7] and 5 removed, it keeps index 2, then removes index 1 and index 0, leaving
        // [7].
        for (int i=getData().size()-1;i>=0&&i<getData().size();i--){
            if (getData().get(i).getGoods_id() == goods_id){
                getData().remove(i);
            }
        }
        // The full refresh rebinds every row, which also recomputes the heading flags for rows
        // that are now next to each other.
        notifyDataSetChanged();
    }

    /**
     * 精准删除颜色的item的数据
     * @param goods_id
     * @param color_id
     */
    public void deleteColorItem(long goods_id,long color_id) {
        // Same backward walk, but a row must match both goods id and color id, so rows of the same
        // goods in other colors stay.
        for (int i=getData().size()-1;i>=0&&i<getData().size();i--){
            if (getData().get(i).getGoods_id() == goods_id
                    &&getData().get(i).getColor_id() == color_id){
                getData().remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 精准删除item的数据
     * @param pos
     */
    public void deleteSizeItem(int pos) {
        // Removes at most the one row at pos. A pos outside the list leaves the data unchanged.
        for (int i = 0; i < getData().size(); i++) {
            if (i==pos){
                getData().remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void clearAllData() {
        getData().clear();
        notifyDataSetChanged();
    }

    public AllocationModel getTempModel() {
        return tempModel;
    }

    /**
     * 装换入库的数据
     * @param number
     */
    public void setUpdateBatchNumber(long number) {
        // Sets both number and hideNumber of every row to the same value, so 10 makes each row
        // show 10.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setNumber(number);
            getData().get(i).setHideNumber(number);
        }
        notifyDataSetChanged();
    }

    /**
     * 全局减少按键
     */
    public void reduceBatchNumber() {
        for (int i=0;i<getData().size();i++){
            AllocationModel data = getItem(i);
            // price holds the row's count. Counts drop by one with a floor of 0: 3 becomes 2, and
            // 1 or 0 become 0. hideNumber is lowered by one with the same floor.
            long price = data.getNumber();
            if (price>1){
                price = price - 1;
                data.setNumber(price);
            }else {
                data.setNumber(0);
            }
            data.setHideNumber(Math.max(data.getHideNumber() - 1, 0));
        }
        notifyDataSetChanged();
    }

    /**
     * 全局增加按键
     */
    public void addBatchNumber() {
        for (int i=0;i<getData().size();i++){
            AllocationModel data = getItem(i);
            long price = data.getNumber();
            // Counts below 99999 rise by one together with hideNumber. A row already at 99999
            // stays as it is, and a toast is shown once for each such row in the same call.
            if (price<99999){
                price = price + 1;
                data.setNumber(price);
                data.setHideNumber(data.getHideNumber() + 1);
            }else {
                ToastMaker.showShortToast("输入的数量不能超过99999");
            }
        }
        notifyDataSetChanged();
    }

    public interface ItemClickListener{
        void onClickItemDelete(long goods_id);
        void onClickColorDelete(long color_id,long goods_id);
        void onClickSizeDelete(int pos);
        void onClickNumber(int state,long sku_id);
        void onClickItemNoHide(long goods_id);
        void onClickColorHide(long color_id,long goods_id);

    }
}
