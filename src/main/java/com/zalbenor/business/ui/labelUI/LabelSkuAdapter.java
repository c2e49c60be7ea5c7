/*
 * Shows a label list of goods rows, each with item number, color, size and quantity columns, and
 * turns row taps into calls on an OnGoodsChangeListenerAdapter. Each row has a model (3 spu
 * summary, 2 per-color summary, otherwise a single sku) that picks the texts, and a showType (0,
 * 1, 2) that picks which leading columns show. At most one row is in quantity edit mode, held in
 * editNumEntity: a tap on the quantity opens or closes it, and singleUpdateNum commits a typed
 * value. The delete methods remove rows and then pass showType 0 or 1 to a surviving row of the
 * same group, so the group keeps its header columns.
 */
package com.zalbenor.business.ui.labelUI;

import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.listener.OnGoodsChangeListenerAdapter;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;

import java.util.List;
import java.util.Map;

public class LabelSkuAdapter extends BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> {

    /**
     * Receives every row action; convert uses it inside click handlers without a null check, so a
     * null listener fails on the first tap.
     */
    private OnGoodsChangeListenerAdapter listener;
    /**
     * Row whose quantity is being edited, or null. A quantity tap sets it; a second tap,
     * resetEditNumModel or singleUpdateNum clears it.
     */
    private OpGoodsEntity editNumEntity;

    public LabelSkuAdapter(List<OpGoodsEntity> data, OnGoodsChangeListenerAdapter listener) {
        super(R.layout.item_sku_goods_label, data);
        this.listener = listener;
    }

    /**
     * Views are recycled, so each bind first resets gravity and underline, then attaches click
     * handlers that capture this item. Visibility follows showType, and texts follow the model and
     * showType pair.
     */
    @Override
    protected void convert(BaseViewHolder helper, OpGoodsEntity item) {
        TextView tvColor = helper.getView(R.id.tv_color);
        TextView tvSize = helper.getView(R.id.tv_size);
        TextView tvNum = helper.getView(R.id.tv_qty);

        // Left-aligned gravity is restored on every bind because the spu branch below centers
        // these views, and a reused holder would keep that.
        tvColor.setGravity(Gravity.CENTER_VERTICAL);
        tvSize.setGravity(Gravity.CENTER_VERTICAL);
        tvNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The item number and color delete buttons send only ids; size deletion also sends the row
        // position, which deleteSizeItem uses to remove exactly that row.
        helper.getView(R.id.iv_delete_item_no).setOnClickListener(v -> listener.onDeleteItemNo(item.getGid()));
        helper.getView(R.id.iv_delete_color).setOnClickListener(v -> listener.onDeleteColor(item.getGid(), item.getCid()));
        helper.getView(R.id.iv_delete_size).setOnClickListener(v -> {
            // The position is looked up at click time, since deletions shift rows after bind.
            int position = getItemPosition(item);
            listener.onDeleteSize(item.getGid(), item.getCid(), item.getSkuId(), position);
        });
        helper.getView(R.id.tv_qty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击模式不等于 编辑中 ，重置 父item model
                if (editNumEntity != item) {
                    // Taking the previous row out of edit mode rebinds it, so only one row ever
                    // shows a blanked quantity.
                    resetEditNumModel();
                }
                if (item.isEdit()) { // 已经是编辑状态，需要改变编辑状态并提交数量
                    // The spu summary row (tv_color shows "个") and a collapsed color row (model
                    // 2) restore the total instead of their own qty.
                    if (tvColor.getText().toString().contains("个") || item.getModel() == 2) {
                        helper.setText(R.id.tv_qty, AppHelper.formatQty(item.getTotalNum()));
                    } else {
                        helper.setText(R.id.tv_qty, AppHelper.formatQty(item.getQty()));
                    }
                    // Closing edit mode this way changes no quantity; the text was just rebuilt
                    // from the entity's stored values.
                    item.setEdit(false);
                    editNumEntity = null;
                } else { // 未编辑状态，切换到编辑状态，同一时间只能编辑一个数量
                    // The index is saved so that resetEditNumModel can later rebind this row with
                    // notifyItemChanged. The text is blanked for a fresh entry.
                    int position = getItemPosition(item);
                    helper.setText(R.id.tv_qty, "");
                    item.setIndex(position);
                    item.setEdit(true);
                    editNumEntity = item;
                }
                // Runs after either toggle, passing the new edit flag, so the listener learns both
                // when editing opens and when it closes.
                listener.onEditNumber(item.getSkuId(), item.isEdit());
            }
        });
        helper.getView(R.id.tv_item_no).setOnClickListener(v -> {
            // A tap on the item number switches model 3 to 1 and any other model to 3; e.g. model
            // 2 becomes 3.
            int model = item.getModel() == 3 ? 1 : 3;
            item.setModel(model);
            listener.onHideItemNo(item, model);
        });
        helper.getView(R.id.tv_color).setOnClickListener(v -> {
            // The spu summary row shows counts ending in "个" and ignores color taps. Other rows
            // switch model 1 to 2 and any other model to 1; e.g. 3 becomes 1.
            if (!tvColor.getText().toString().contains("个")){
                int model = item.getModel() == 1 ? 2 : 1;
                item.setModel(model);
                listener.onHideColor(item, model);
            }
        });

        if (item.getShowType() == 1) { // 隐藏货号，显示颜色
            helper.getView(R.id.iv_delete_item_no).setVisibility(View.GONE);
            helper.getView(R.id.iv_delete_size).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_delete_color).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_no).setVisibility(View.GONE);
            helper.getView(R.id.tv_color).setVisibility(View.VISIBLE);
        }else if (item.getShowType() == 2) { // 隐藏货号和颜色
            helper.getView(R.id.iv_delete_item_no).setVisibility(View.GONE);
            helper.getView(R.id.iv_delete_size).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_delete_color).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_no).setVisibility(View.GONE);
            helper.getView(R.id.tv_color).setVisibility(View.GONE);
        } else { // 显示货号/颜色
            helper.getView(R.id.iv_delete_item_no).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_delete_color).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_delete_size).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_no).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_color).setVisibility(View.VISIBLE);
        }
        // 创建宽高参数对象
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The row container is reset to visible with wrap height on every bind, because branches
        // below collapse it to height 0 and a recycled holder would stay collapsed.
        LinearLayout llayout = helper.getView(R.id.item_layout);
        llayout.setVisibility(View.VISIBLE);
        llayout.setLayoutParams(params);
        // In spu mode only a showType 0 row is shown, as a summary: e.g. "3个" colors, "5个" sizes
        // and the total quantity, with the color and size delete buttons hidden.
        if (item.getModel() == 3 && item.getShowType() == 0) { // spu 模式
            helper.setText(R.id.tv_color, String.format("%s个", AppHelper.formatQty(item.getColorNum())));
            helper.setText(R.id.tv_size, String.format("%s个", AppHelper.formatQty(item.getSizeNum())));
            helper.setText(R.id.tv_qty, String.format("%s", AppHelper.formatQty(item.getTotalNum())));
            helper.getView(R.id.iv_delete_color).setVisibility(View.GONE);
            helper.getView(R.id.iv_delete_size).setVisibility(View.GONE);
            tvColor.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            tvSize.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }else if (item.getModel() == 3 && item.getShowType() == 1) { // spu 模式
            // 隐藏 layout 布局
            params.height = 0;
            llayout.setVisibility(View.GONE);
            llayout.setLayoutParams(params);
        }else if (item.getModel() == 3 && item.getShowType() == 2) { // spu 模式
            // 隐藏 layout 布局
            params.height = 0;
            llayout.setVisibility(View.GONE);
            llayout.setLayoutParams(params);
        }else if (item.getModel() == 2 && item.getShowType() == 0) { // sku limit模式
            helper.setText(R.id.tv_color, String.format("%s", item.getColor()));
            helper.setText(R.id.tv_size, String.format("%s", AppHelper.formatQty(item.getSizeNum())));
            helper.setText(R.id.tv_qty, String.format("%s", AppHelper.formatQty(item.getTotalNum())));
        }else if (item.getModel() == 2 && item.getShowType() == 1) {
            helper.setText(R.id.tv_color, String.format("%s", item.getColor()));
            helper.setText(R.id.tv_size, String.format("%s", AppHelper.formatQty(item.getSizeNum())));
            helper.setText(R.id.tv_qty, String.format("%s", AppHelper.formatQty(item.getTotalNum())));
        }else if (item.getModel() == 2 && item.getShowType() == 2) {
            // 隐藏 layout 布局
            params.height = 0;
            llayout.setVisibility(View.GONE);
            llayout.setLayoutParams(params);
        }else {
            // Every other combination, including model 1, shows the row's own color, size and
            // quantity.
            helper.setText(R.id.tv_color, String.format("%s", item.getColor()));
            helper.setText(R.id.tv_size, String.format("%s", item.getSize()));
            helper.setText(R.id.tv_qty, AppHelper.formatQty(item.getQty()));
        }
        // Item number and codes are bound for every row. The code warning shows only while codes
        // is empty.
        helper.setText(R.id.tv_item_no, item.getItemNo());
        helper.setText(R.id.tv_code, item.getCodes());
        helper.setGone(R.id.tv_code_warn, !StringUtils.isEmpty(item.getCodes()));
    }


    /**
     * 手动输入数量/代码 模式
     */
    public OpGoodsEntity getEditNumModel() {
        // Null when no row is in edit mode; singleUpdateNum then does nothing.
        return editNumEntity;
    }

    /**
     * Does nothing when no row is editing. notifyItemChanged uses the saved index before it is set
     * to -1; reversing that order would rebind the wrong row.
     */
    public void resetEditNumModel() {
        if (editNumEntity != null) {
            editNumEntity.setEdit(false);
            notifyItemChanged(editNumEntity.getIndex());
            editNumEntity.setIndex(-1);
            editNumEntity = null;
        }
    }

    /**
     * 单个更改数量
     */
    public void singleUpdateNum(int num) {
        // Sets num on the edited row. In models 3 and 2, num is also copied to every row with the
        // same gid (model 3) or the same gid and cid (model 2), and their sum goes into the edited
        // row's totalNum. Example: model 3, four rows of gid 7, num 5 gives each qty 5 and
        // totalNum 20. In model 1 only that row changes.
        if (editNumEntity != null) {
            editNumEntity.setQty(num);
            editNumEntity.setEdit(false);
            if (editNumEntity.getModel() != 1) {
                double totalNum = 0;
                for (OpGoodsEntity datum : getData()) {
                    long gid = datum.getGid();
                    long cId = datum.getCid();
                    if (editNumEntity.getModel() == 3) { //SPU 模式，更改所有颜色、尺寸汇总总数量
                        if (editNumEntity.getGid() == gid) {
                            datum.setQty(num);
                            totalNum += datum.getQty();
                        }
                    } else if (editNumEntity.getModel() == 2) { //SKU LIMIT 模式 单个颜色, 更改汇总对应颜色的汇总数量
                        if (editNumEntity.getGid() == gid && editNumEntity.getCid() == cId) {
                            datum.setQty(num);
                            totalNum += datum.getQty();
                        }
                    }
                }
                editNumEntity.setTotalNum(totalNum);
            }
            // A full refresh is used because several rows may change; the edit reference is
            // cleared afterwards.
            notifyDataSetChanged();
            editNumEntity.setIndex(-1);
            editNumEntity = null;
        }
    }

    /**
     * 批量更改数量
     */
    public void batchUpdateNum(int num) {
        // Every row gets qty num and totalNum num times its group size. The group is rows of model
        // 3 with the same gid, or model 2 with the same gid and cid. For a model 1 row count stays
        // 0, so totalNum is 0. Example: num 2 with three matching model 2 rows gives 6.
        for (OpGoodsEntity datum : getData()) {
            datum.setQty(num);
            int count = 0;
            if (datum.getModel() != 1){
                //计算总数累计
                for (OpGoodsEntity item : getData()) {
                    if (item.getModel() == 3 && item.getGid() == datum.getGid()) {
                        count += 1;
                    } else if (item.getModel() == 2 && item.getGid() == datum.getGid() && item.getCid() == datum.getCid()) {
                        count += 1;
                    }
                }
            }
            datum.setTotalNum(num * count);
        }
        notifyDataSetChanged();
    }

    /**
     * 批量更改代码
     */
    public void batchUpdateCode(Map<Long, String> codeMap) {
        for (OpGoodsEntity datum : getData()) {
            // Each row's codes are replaced by the map entry for its skuId; a sku missing from the
            // map gets null.
            datum.setCodes(codeMap.get(datum.getSkuId()));
        }
        notifyDataSetChanged();
    }

    /**
     * 清除当前货号 sku
     */
    public void deleteGoodsItem(long gid) {
        // Walking backwards lets a removal at i leave the indices still to visit unchanged; the
        // size check skips any index past the current end.
        for (int i = getData().size() - 1; i >= 0; i--) {
            if (i >= getData().size()) continue;
            OpGoodsEntity datum = getData().get(i);
            if (datum.getGid() == gid) {
                getData().remove(i);//删除当前
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 清除当前颜色
     */
    public void deleteColorItem(long gid, long cid) {
        // If a removed row had showType 0, which carries the item number and color columns, the
        // first remaining row with this gid is promoted to showType 0 so those columns stay
        // visible. total is only ever -1 or 0.
        int total = -1; // -1 不更新，0 更新同货号首条 showType
        for (int i = getData().size() - 1; i >= 0; i--) {
            if (i >= getData().size()) continue;
            OpGoodsEntity datum = getData().get(i);
            if (datum.getGid() == gid && datum.getCid() == cid) {
                if (datum.getShowType() == 0) {
                    total = 0;
                }
                getData().remove(i);//删除当前
            }
        }
        if (total != -1) {
            for (OpGoodsEntity datum : getData()) {
                if (datum.getGid() == gid) {
                    datum.setShowType(total);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 清除当前尺寸
     */
    public void deleteSizeItem(long gid, long cid, int position) {
        // Removes only the row at position; an out-of-range position removes nothing and changes
        // no showType. A removed showType 0 passes 0 to the first remaining row with this gid. A
        // removed showType 1 passes 1 to the first remaining row with this gid and cid. A removed
        // showType 2 changes nothing.
        int total = -1; // 0/1 是否隐藏 颜色/货号
        for (int i = 0; i < getData().size(); i++) {
            if (i == position) {
                OpGoodsEntity datum = getData().get(i);
                if (datum.getShowType() == 0) {
                    total = 0;
                } else if (datum.getShowType() == 1) {
                    total = 1;
                }
                getData().remove(i);//删除当前
                break;
            }
        }
        if (total != -1) {
            for (OpGoodsEntity datum : getData()) {
                if (datum.getGid() == gid) {
                    if (total == 0) { // 隐藏货号/颜色， 则更新整个suk数据 showType
                        datum.setShowType(total);
                        break;
                    } else if (datum.getCid() == cid && total == 1) { // 隐藏颜色，更新关联颜色 showType
                        datum.setShowType(total);
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        // Empties the list in place; editNumEntity is left as it is.
        getData().clear();
        notifyDataSetChanged();
    }
}
