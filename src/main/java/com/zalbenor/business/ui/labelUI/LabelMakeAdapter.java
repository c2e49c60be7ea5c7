/*
 * A list adapter for goods rows, each showing item number, colour, size and an editable barcode
 * field. The auto and scan buttons record the clicked row in tempItem, along with its position,
 * and then call back to the activity. The activity later calls autoCreateCode or scanCreateCode,
 * which fill that same row. batchCreateCode fills every blank row, and duplicateCode checks a code
 * against the rows that share the chosen row's item number.
 */
package com.zalbenor.business.ui.labelUI;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.tellelin.lib.widget.SmartEditText;
import com.xuexiang.xui.logs.UILog;

import java.util.List;

public class LabelMakeAdapter extends BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> {
    private CallBack callBack;

    public LabelMakeAdapter(List<OpGoodsEntity> data, CallBack callBack) {
        super(R.layout.item_label_make, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, @SuppressLint("RecyclerView") OpGoodsEntity item) {

        // The showType values come from resetOpGoodsList: 0 and any unknown value show the
        // divider, item number and colour; 1 hides the divider and item number; 2 hides all three.
        switch (item.getShowType()) {
            default:
                helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_no).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_color).setVisibility(View.VISIBLE);
                break;
            case 1:
                helper.getView(R.id.v_line).setVisibility(View.GONE);
                helper.getView(R.id.tv_item_no).setVisibility(View.GONE);
                helper.getView(R.id.tv_color).setVisibility(View.VISIBLE);
                break;
            case 2:
                helper.getView(R.id.v_line).setVisibility(View.GONE);
                helper.getView(R.id.tv_item_no).setVisibility(View.GONE);
                helper.getView(R.id.tv_color).setVisibility(View.GONE);
                break;

        }

        // The first row never shows a divider, whatever its showType.
        int index = getItemPosition(item);
        if (index == 0) {
            helper.getView(R.id.v_line).setVisibility(View.GONE);
        }
        SmartEditText etCode = helper.getView(R.id.et_code);
        String codeStr;
        if (!StringUtils.isEmpty(item.getCodes())) {
            codeStr = item.getCodes().trim();
        } else {
            codeStr = "";
        }
        // The field is bound to the row position so that the text listener can find the current
        // row after view holders are recycled.
        etCode.bind(index, codeStr, false);
        Object tag = etCode.getTag();
        // The tag marks a field that already has a listener, so a recycled view gets only one. The
        // listener looks the row up by pos, because the captured item belongs to the binding that
        // first attached it.
        if(tag == null || ((boolean) tag) != true) {
            etCode.setOnSmartTextChangedListener((pos, text) -> {
                UILog.d("onTextChanged=>" + pos + "----" + text + "这个item" + item);
                // Positions outside the current data are ignored.
                if (pos >= 0 && pos < getData().size()) {
                    OpGoodsEntity opGoodsEntity = getData().get(pos);
                    UILog.d("onTextChanged=>直接拿item是不正确的，需要用pos下标拿----" + opGoodsEntity);
                    opGoodsEntity.setCodes(text);
                }
            });
            etCode.setTag(true);
        }

        helper.getView(R.id.iv_auto).setOnClickListener(v -> {
            // The index is saved so that autoCreateCode and scanCreateCode can refresh only this
            // row.
            tempItem = item;
            item.setIndex(index);
            callBack.onItemAutoCode();
        });
        helper.getView(R.id.iv_clear).setOnClickListener(v -> {
            // Both the model and the field are cleared, so the change does not depend on the text
            // listener.
            item.setCodes("");
            etCode.setText("");
            notifyItemChanged(index);
        });
        helper.getView(R.id.iv_capture).setOnClickListener(v -> {
            tempItem = item;
            item.setIndex(index);
            callBack.onItemScanCode();
        });
        helper.setText(R.id.tv_item_no, String.format("货号：%s", item.getItemNo()));
        helper.setText(R.id.tv_color, item.getColor());
        helper.setText(R.id.tv_size, item.getSize());
        // The auto button is shown only while the row has no code.
        if (!StringUtils.isEmpty(codeStr)) {
            helper.getView(R.id.iv_auto).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_auto).setVisibility(View.VISIBLE);
        }
    }

    /***
     * 判断是否重复
     * @return true 重复 false 不重复
     */
    public boolean duplicateCode(String barCode) {
        // This looks only at rows with tempItem's item number, including tempItem itself. On the
        // first match it shows a toast naming that row and leaves tempItem unchanged; otherwise it
        // stores the code in tempItem and refreshes it. It returns false when no row has been
        // chosen.
        boolean duplicate = false;
        String itemNo = "";
        String color = "";
        String size = "";
        if (tempItem != null) {
            for (OpGoodsEntity goodsEntity : getData()) {
                if (TextUtils.equals(goodsEntity.getItemNo(), tempItem.getItemNo()) &&
                        TextUtils.equals(goodsEntity.getCodes(), barCode)) {
                    duplicate = true;
                    itemNo = goodsEntity.getItemNo();
                    color = goodsEntity.getColor();
                    size = goodsEntity.getSize();
                    break;
                }
            }
            if (duplicate) {
                Toaster.showLong(String.format("与货号%s %s %s重复", itemNo, color, size));
            } else {
                tempItem.setCodes(String.format("%s", barCode));
                notifyItemChanged(tempItem.getIndex());
            }
        }
        return duplicate;
    }

    /**
     * Blank or whitespace-only codes become "888" plus temp_cid plus temp_sid; for example
     * temp_cid 34 and temp_sid 5 give "888345". Rows that already have a code are kept.
     */
    public void batchCreateCode() {
        for (OpGoodsEntity goodsEntity : getData()) {
            String codeStr;
            if (!StringUtils.isEmpty(goodsEntity.getCodes())) {
                codeStr = goodsEntity.getCodes().trim();
            } else {
                codeStr = "";
            }
            if (StringUtils.isEmpty(codeStr)) {
                goodsEntity.setCodes(String.format("888%s%s", goodsEntity.getTemp_cid(), goodsEntity.getTemp_sid()));
            }
        }
        notifyDataSetChanged();
    }

    public void autoCreateCode() {
        // Nothing happens until a row's auto or scan button has set tempItem.
        if (tempItem != null) {
            tempItem.setCodes(String.format("888%s%s", tempItem.getTemp_cid(), tempItem.getTemp_sid()));
            notifyItemChanged(tempItem.getIndex());
        }
    }

    public void scanCreateCode(String barcode) {
        if (tempItem != null) {
            // Any existing code is overwritten; asking the user first is left to the activity.
            tempItem.setCodes(String.format("%s", barcode));
            notifyItemChanged(tempItem.getIndex());
        }
    }

    /**
     * Returns true only when a row is chosen and its trimmed code is non-empty, and false when no
     * row is chosen or the code is blank.
     */
    public boolean checkCodeEmpty() {
        boolean result = false;
        if (tempItem != null) {
            String codeStr;
            if (!StringUtils.isEmpty(tempItem.getCodes())) {
                codeStr = tempItem.getCodes().trim();
            } else {
                codeStr = "";
            }
            result = !StringUtils.isEmpty(codeStr);
        }
        return result;
    }

    /**
     * This is shared between the click handlers in convert and the later calls from the activity,
     * and it holds the last row whose auto or scan button was pressed.
     */
    private OpGoodsEntity tempItem;

    public interface CallBack {
        void onItemAutoCode();

        void onItemScanCode();
    }
}
