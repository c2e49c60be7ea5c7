/*
 * Shows the goods rows of a shortage order in one of three layouts and lets the user delete goods,
 * colors or sizes and edit quantities. The mode given to the constructor is returned as the view
 * type of every row, so all rows share one layout. convert hides or shows the item number, title,
 * color and size cells from that mode and each row's show type, and forwards taps on them to the
 * listener with the row's ids. A tap on the quantity cell puts that row, held in editNumEntity,
 * into edit mode as the only one, until singleUpdateNum or resetEditNumModel ends it.
 */
package com.zalbenor.business.ui.createOrderUI.shortagePage;

import android.view.View;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.listener.OnGoodsChangeListenerAdapter;
import com.zalbenor.business.R;

import java.util.List;

public class ShortageSkuAdapter extends BaseDelegateMultiAdapter<OpGoodsEntity, BaseViewHolder> {
    /**
     * These values serve both as layout modes and as view types in bindMultiType, where SPU and
     * HALF share one layout.
     */
    public final static int SKU = 1;
    public final static int SPU = 2;
    public final static int HALF = 3;

    /**
     * Fixed for the adapter's life; a value other than SKU, SPU or HALF matches no case in
     * convert, so only texts and listeners are set.
     */
    private final int order_mode;
    private OnGoodsChangeListenerAdapter listener;
    /**
     * Last known index of the edit row, used by updateSelectedStateOptimized when editNumEntity is
     * null.
     */
    private int oldNumIndex = 0;
    /**
     * Row currently in quantity edit mode, or null when none is.
     */
    private OpGoodsEntity editNumEntity;
    /**
     * When false, the edit row's quantity cell is shown blank instead of its value.
     */
    private boolean isShowNumContent = false;

    public ShortageSkuAdapter(List<OpGoodsEntity> data, OnGoodsChangeListenerAdapter listener, int isBillMode) {
        super(data);
        this.order_mode = isBillMode;
        this.listener = listener;
        bindMultiType();
    }

    @Override
    protected void convert(BaseViewHolder helper, OpGoodsEntity item) {
        // In SKU mode a row of an already shown item (show type 1 or 2) hides item number and
        // title, and show type 2 also blanks the color while keeping its width.
        switch (order_mode) {
            case SKU:
                switch (item.getShowType()) {
                case 1://同款不同色
                    helper.getView(R.id.tv_item_no).setVisibility(View.GONE);
                    helper.getView(R.id.tv_title).setVisibility(View.GONE);
                    helper.getView(R.id.tv_color).setVisibility(View.VISIBLE);
                    break;
                case 2://同款同色
                    helper.getView(R.id.tv_item_no).setVisibility(View.GONE);
                    helper.getView(R.id.tv_title).setVisibility(View.GONE);
                    helper.getView(R.id.tv_color).setVisibility(View.INVISIBLE);
                    break;
                default://新款
                    helper.getView(R.id.tv_item_no).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_color).setVisibility(View.VISIBLE);
                    break;
                }
                break;
            case SPU:
                helper.getView(R.id.tv_title).setVisibility(View.GONE);
                helper.getView(R.id.tv_color).setVisibility(View.GONE);
                helper.getView(R.id.tv_size).setVisibility(View.GONE);
                break;
            case HALF:
                helper.getView(R.id.tv_title).setVisibility(View.GONE);
                helper.getView(R.id.tv_size).setVisibility(View.GONE);
                switch (item.getShowType()) {
                case 1://同款不同色
                    helper.getView(R.id.tv_item_no).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_color).setVisibility(View.VISIBLE);
                    break;
                case 2://同款同色
                    helper.getView(R.id.tv_item_no).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_color).setVisibility(View.VISIBLE);
                    break;
                default://新款
                    helper.getView(R.id.tv_item_no).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_color).setVisibility(View.VISIBLE);
                    break;
                }
                break;
        }
        helper.setText(R.id.tv_item_no, item.getItemNo());
        helper.setText(R.id.tv_title, item.getShort_title());
        // With display_type 1 the color cell shows the size.
        helper.setText(R.id.tv_color, item.getDisplay_type() == 1 ? item.getSize() : item.getColor());
        helper.setText(R.id.tv_size, item.getSize());
        helper.setText(R.id.tv_qty, AppHelper.formatQty(item.getQty()));

        // The quantity text set above is replaced here for the edit row; the background is set in
        // both branches because recycled views keep the last row's color.
        if (item.isEdit()) {
            //隐藏内容
            if (isShowNumContent) {
                helper.setText(R.id.tv_qty, AppHelper.formatQty(item.getQty()));
            } else {
                helper.setText(R.id.tv_qty, "");
            }
            helper.setBackgroundColor(R.id.item_view, 0xFFF1F1F1);
        } else {
            helper.setText(R.id.tv_qty, AppHelper.formatQty(item.getQty()));
            helper.setBackgroundColor(R.id.item_view, 0);
        }

        helper.getView(R.id.tv_item_no).setOnClickListener(v -> {
            listener.onDeleteItemNo(item.getGid());
        });

        helper.getView(R.id.tv_color).setOnClickListener(v -> {
            // Mode 3 is HALF, whose layout hides the size cell, so the color cell deletes a single
            // size row by position.
            if (order_mode == 3){
                int position = getItemPosition(item);
                listener.onDeleteSize(item.getGid(), item.getCid(), item.getSkuId(),position);
            }else{
                listener.onDeleteColor(item.getGid(), item.getCid());
            }
        });

        helper.getView(R.id.tv_size).setOnClickListener(v -> {
            int position = getItemPosition(item);
            listener.onDeleteSize(item.getGid(), item.getCid(), item.getSkuId(),position);
        });

        // isEdit is read before the update and passed in; if the tapped row is already the edit
        // row, it is first cleared and then set to !true, so a second tap ends editing.
        helper.getView(R.id.tv_qty).setOnClickListener(v -> {
            int position = getItemPosition(item);
            updateSelectedStateOptimized(position, item.isEdit());
            item.setIndex(position);
            // Read after the update, so the field holds the row only when it has just entered edit
            // mode.
            editNumEntity = item.isEdit() ? item : null;
            if (listener != null) {
                listener.onEditNumber(item.getSkuId(), item.isEdit());
            }

        });

    }


    /**
     * 多类型布局绑定
     */
    private void bindMultiType() {
        setMultiTypeDelegate(new BaseMultiTypeDelegate<OpGoodsEntity>() {
            @Override
            public int getItemType(List<? extends OpGoodsEntity> data, int position) {
                // Every row gets the adapter's mode as its type, so one list never mixes layouts.
                return order_mode;
            }
        });

        getMultiTypeDelegate().addItemType(SKU, R.layout.item_shortage_goods_sku).addItemType(SPU, R.layout.item_shortage_goods_spu).addItemType(HALF, R.layout.item_shortage_goods_spu);
    }

    /**
     * 优化选中状态更新
     * 只刷新受影响的两个Item
     */
    public void updateSelectedStateOptimized(int newSelectedPosition, boolean isEdit) {
        // 1. 取消之前选中项
        if (editNumEntity != null) {
            // getItemPosition gives -1 for a row no longer in the list, which the bounds check
            // below skips.
            oldNumIndex = getItemPosition(editNumEntity);
        }
        if (oldNumIndex >= 0 && oldNumIndex < getData().size()) {
            OpGoodsEntity oldSelected = getData().get(oldNumIndex);
            oldSelected.setEdit(false);
            notifyItemChanged(oldNumIndex); // 刷新旧选中项
        }

        // 2. 设置新选中项
        oldNumIndex = newSelectedPosition;
        // newSelectedPosition is not range checked, so it must be a valid index into the data.
        OpGoodsEntity newSelected = getData().get(newSelectedPosition);
        newSelected.setEdit(!isEdit);
        notifyItemChanged(newSelectedPosition); // 刷新新选中项
    }

    public void setShowNumContent(boolean isShowNumContent) {
        this.isShowNumContent = isShowNumContent;
    }

    public OpGoodsEntity getEditNumModel() {
        return editNumEntity;
    }

    public void resetEditNumModel() {
        if (editNumEntity != null) {
            editNumEntity.setEdit(false);
            int position = getItemPosition(editNumEntity);
            if (position >= 0) {
                notifyItemChanged(position);
            }
            editNumEntity.setIndex(-1);
            editNumEntity = null;
        }
    }

    /**
     * 更新当前编辑项的数量并结束编辑
     */
    public void singleUpdateNum(int qty) {
        // Does nothing when no row is being edited.
        if (editNumEntity != null) {
            editNumEntity.setQty(qty);
            editNumEntity.setEdit(false);
            int position = getItemPosition(editNumEntity);
            if (position >= 0) {
                notifyItemChanged(position);
            }
            editNumEntity.setIndex(-1);
            editNumEntity = null;
        }
    }

    /**
     * 更新全部item的数量
     */
    public void batchUpdateNum(int qty) {
        // Changes every row's quantity but leaves the edit row and its edit flag as they are.
        for (OpGoodsEntity entity : getData()) {
            entity.setQty(qty);
        }
        notifyDataSetChanged();
    }

    public void deleteGoodsItem(long gid) {
        // Walking backward keeps indices not yet visited valid after each removal.
        for (int i = getData().size() - 1; i >= 0 && i < getData().size(); i--) {
            if (getData().get(i).getGid() == gid) {
                getData().remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void deleteColorItem(long gid, long cid) {
        int newShowType = -1;
        for (int i = getData().size() - 1; i >= 0 && i < getData().size(); i--) {
            OpGoodsEntity item = getData().get(i);
            if (item.getGid() == gid && item.getCid() == cid) {
                // Show type 0 marks the row that shows the goods' header cells; if it goes, the
                // first remaining row of the same gid takes it over.
                if (item.getShowType() == 0) {
                    newShowType = 0;
                }
                getData().remove(i);
            }
        }

        if (newShowType != -1) {
            for (OpGoodsEntity item : getData()) {
                if (item.getGid() == gid) {
                    item.setShowType(newShowType);
                    break;
                }
            }
        }
        notifyDataSetChanged();

    }

    public void deleteSizeItem(long gid, long cid, int position) {
        int newShowType = -1;
        // Only the row at position is removed; an index outside the list removes nothing and
        // changes no show type.
        for (int i = 0; i < getData().size(); i++) {
            //需要删除的
            if (i == position) {
                OpGoodsEntity item = getData().get(i);
                if (item.getShowType() == 0) {
                    newShowType = 0;
                } else if (item.getShowType() == 1) {
                    newShowType = 1;
                }
                getData().remove(i);
                break;
            }
        }

        //删除的是首行时，把显示类型交给同组的下一项
        if (newShowType != -1) {
            for (OpGoodsEntity item : getData()) {
                if (item.getGid() == gid) {
                    // A removed type 0 row passes type 0 to the first remaining row of the same
                    // gid; a removed type 1 row passes type 1 to the first remaining row with the
                    // same gid and cid. For example, removing [g1 c1 type0] from [g1 c1 type0, g1
                    // c1 type2, g1 c2 type1] turns the second row into type 0.
                    if (newShowType == 0) {
                        item.setShowType(newShowType);
                        break;
                    } else {
                        if (item.getCid() == cid && newShowType == 1) {
                            item.setShowType(newShowType);
                            break;
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();

    }

    public void clearAll() {
        // Empties the list; editNumEntity is not cleared here, so callers should use
        // resetEditNumModel as well if a row was being edited.
        getData().clear();
        notifyDataSetChanged();
    }


}
