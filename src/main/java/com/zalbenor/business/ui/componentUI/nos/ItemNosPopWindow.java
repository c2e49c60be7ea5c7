/*
 * A popup holding a horizontal row of item numbers, shown under an anchor view and closed by its
 * close icon, an outside touch or dismiss. The constructor builds and styles the view and wraps it
 * in an EasyPopup, which toggle, isShowing and dismiss all use. The adapter is created lazily by
 * setData, so setOnRecentItemNo has an effect only after setData has run once.
 */
package com.zalbenor.business.ui.componentUI.nos;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.frame.core.widget.popupwindow.RxPopup;
import com.zalbenor.business.R;
import com.zalbenor.data.model.ItemNoListBean;
import com.zalbenor.data.util.DivItemDecoration;

import java.util.List;

public class ItemNosPopWindow extends RxPopup {
    private RecyclerView recyclerView;
    private EasyPopup mEasyPopup;
    private BaseQuickAdapter<ItemNoListBean.ItemNoBean, BaseViewHolder> mAdapter;


    public ItemNosPopWindow(Context context) {
        super(context);
        initAttributes();
    }

    /**
     * Inflates and scales the layout and wires up its views, then configures the popup window
     * around it.
     */
    protected void initAttributes() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popu_item_no, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());
        setView(view);

        // The close listener reads mEasyPopup only when clicked, so it can be attached before
        // mEasyPopup is created below.
        initViews(view);

        // Semi-transparent black backdrop with alpha 0x99.
        setBackgroundColor(0x99000000);
        setAlign(1);
        setPosition(0);
        getView().setPadding(0, 0, 0, 0);

        mEasyPopup = createPopup();
        // The content is sized to 325 by 48 dp, converted to pixels.
        mEasyPopup.setContentView(getView(), SizeUtils.dp2px(325), SizeUtils.dp2px(48));
        mEasyPopup.setOutsideTouchable(true);
        mEasyPopup.setFocusable(false);
        mEasyPopup.createPopup();
        // Gives the platform PopupWindow a background, which older Android versions need before an
        // outside touch dismisses it.
        mEasyPopup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable());
        // Not focusable, so the window beneath keeps input focus while the popup is shown.
        mEasyPopup.getPopupWindow().setFocusable(false);
    }

    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Places transparent gaps between the item chips.
        recyclerView.addItemDecoration(new DivItemDecoration(getContext(), 0, 16, R.color.transparent));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            mEasyPopup.dismiss();
        });
    }

    /**
     * The adapter is built and attached on the first call only; later calls just replace its list.
     */
    public void setData(List<ItemNoListBean.ItemNoBean> list) {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<ItemNoListBean.ItemNoBean, BaseViewHolder>(R.layout.item_item_no) {
                @Override
                protected void convert(BaseViewHolder holder, ItemNoListBean.ItemNoBean bean) {
                    // String.valueOf lets a non-text item number be shown.
                    holder.setText(R.id.tv_item_no, String.valueOf(bean.getItem_no()));
                }
            };
            recyclerView.setAdapter(mAdapter);
        }
        mAdapter.setList(list);
    }

    /**
     * Ignored if setData has not been called yet, because the adapter does not exist then.
     */
    public void setOnRecentItemNo(OnItemClickListener listener) {
        if (mAdapter!=null){
            mAdapter.setOnItemClickListener(listener);
        }
    }

    /**
     * Shows the popup under the anchor when it is hidden and dismisses it otherwise.
     */
    public void toggle(View view) {
        if (!mEasyPopup.getPopupWindow().isShowing()) {
            showAtAnchorView(view, 40, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            mEasyPopup.dismiss();
        }
    }

    public boolean isShowing() {
        return mEasyPopup.getPopupWindow().isShowing();
    }

    /**
     * True both before the first setData and after an empty list is set.
     */
    public boolean isEmpty() {
        return mAdapter == null || mAdapter.getData().size() == 0;
    }

    public void dismiss() {
        mEasyPopup.dismiss();
    }
}
