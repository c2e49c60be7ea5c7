/*
 * Renders the color and size panel from QuickModeBean items, with one layout per type pair. Text
 * items are edited in place through a watcher that writes back to the bean. Add buttons insert a
 * blank text item just before themselves. Template items are handed to the listener. Deleting a
 * text item removes it and tells the listener so that dependent stock rows can follow.
 */
package com.zalbenor.business.ui.componentUI.quick;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.inputfilter.ChatInputFilter;
import com.zalbenor.business.R;

public class QuickSpecAdapter extends BaseQuickAdapter<QuickModeBean, BaseViewHolder> {
    private OnQuickClickListener mListener;

    public QuickSpecAdapter(OnQuickClickListener listener) {
        super(R.layout.item_quick_spec);
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, QuickModeBean bean) {
        TextView tvContent = holder.getView(R.id.tv_quick_content);

        switch (bean.type) {
            case QuickModeBean.COLOR_TEXT:
            case QuickModeBean.SIZE_TEXT:
                holder.getView(R.id.tv_quick_select).setVisibility(View.GONE);
                holder.getView(R.id.tv_quick_content).setVisibility(View.VISIBLE);
                // Items built with an id (isNew) are shown read-only with no delete icon; only
                // entries added in the panel can be edited or removed.
                holder.setVisible(R.id.iv_delete, !bean.isNew);
                holder.setEnabled(R.id.fl_quick_layout, !bean.isNew);
                holder.setEnabled(R.id.tv_quick_content, !bean.isNew);

                // delete looks up the position at click time, so earlier inserts or removals do
                // not shift which item is removed.
                holder.getView(R.id.iv_delete).setOnClickListener(v -> delete(bean));
                // A recycled view may still hold the watcher of the bean it showed before;
                // removing it first keeps the setText below and later typing from writing into
                // that other bean.
                if (tvContent.getTag() instanceof TextWatcher) {
                    tvContent.removeTextChangedListener((TextWatcher) tvContent.getTag());
                }
                tvContent.setText(bean.content);
                tvContent.setHint(bean.type == QuickModeBean.SIZE_TEXT ? "输入尺码" : "输入颜色");
                tvContent.setFilters(new InputFilter[]{new ChatInputFilter()});
                // A fresh watcher is bound to this bean and attached only while the field has
                // focus, so programmatic text changes during binding are not recorded.
                TextWatcher watcher = getTextWatcher(bean, tvContent);
                tvContent.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        tvContent.addTextChangedListener(watcher);
                        tvContent.setTag(watcher);
                    } else {
                        tvContent.removeTextChangedListener(watcher);
                    }
                });
                // Covers a rebind while the field already has focus, because the focus listener
                // will not fire again in that case.
                if (tvContent.hasFocus()) {
                    tvContent.addTextChangedListener(watcher);
                    tvContent.setTag(watcher);
                }
                break;
            case QuickModeBean.COLOR_ADD:
            case QuickModeBean.SIZE_ADD:
                holder.getView(R.id.tv_quick_select).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_quick_content).setVisibility(View.GONE);
                holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                holder.setEnabled(R.id.fl_quick_layout, true);
                holder.setText(R.id.tv_quick_select, bean.content);
                // The add button inserts a new input; template items, handled below, go to the
                // listener instead.
                holder.getView(R.id.tv_quick_select).setOnClickListener(v -> insert(bean));
                break;
            case QuickModeBean.COLOR_SELECT:
            case QuickModeBean.SIZE_SELECT:
                holder.getView(R.id.tv_quick_select).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_quick_content).setVisibility(View.GONE);
                holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                holder.setEnabled(R.id.fl_quick_layout, true);
                holder.setText(R.id.tv_quick_select, bean.content);
                holder.getView(R.id.tv_quick_select).setOnClickListener(v -> mListener.onTemplate(bean));
                break;
        }
    }

    private TextWatcher getTextWatcher(QuickModeBean bean, TextView tv) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged does work, keeping the bean's content equal to the field's
                // full text.
                bean.setContent(s.toString());//记录输入修改的颜色尺码，保存
            }
        };
    }

    private boolean checkExist(String content) {
        boolean exist = false;
        for (QuickModeBean merchantGoodsAttrBean : getData()) {
            if (TextUtils.equals(merchantGoodsAttrBean.content, content)) {
                exist = true;
                //空字符串不提示
                if (TextUtils.isEmpty(merchantGoodsAttrBean.content) && TextUtils.isEmpty(content)) {
                    exist = false;
                }
                break;
            }
        }
        return exist;
    }

    /**
     * 插入颜色输入或尺码输入
     */
    private void insert(QuickModeBean bean) {
        // The new blank item takes the button's index, pushing the button down one place, e.g. a
        // button at 4 yields a new text item at 4 and the button at 5.
        int index = getItemPosition(bean);
        if (bean.type == QuickModeBean.COLOR_ADD) {
            addData(index, new QuickModeBean("", QuickModeBean.COLOR_TEXT));
        } else if (bean.type == QuickModeBean.SIZE_ADD) {
            addData(index, new QuickModeBean("", QuickModeBean.SIZE_TEXT));
        }
        // Debug log of every item with its current position after the insert.
        for (QuickModeBean merchantGoodsAttrBean : getData()) {
            Log.d("insert=>", getItemPosition(merchantGoodsAttrBean) + "==" + merchantGoodsAttrBean.toString());
        }

    }

    /**
     * 删除颜色或者尺码
     */
    private void delete(QuickModeBean bean) {
        // The removed item's position is found from the bean itself, not from the view holder.
        removeAt(getItemPosition(bean));
        for (QuickModeBean merchantGoodsAttrBean : getData()) {
            Log.d("delete=>", getItemPosition(merchantGoodsAttrBean) + "==" + merchantGoodsAttrBean.toString());
        }

        //删除后同步删除stock
        mListener.onDeleteColorAndSize();
    }


}
