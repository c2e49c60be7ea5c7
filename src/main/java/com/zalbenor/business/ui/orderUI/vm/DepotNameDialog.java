/*
 * Shows the depot list in a dialog. onCreate sizes the window, finds the RecyclerView, and builds
 * an RvDataManager that creates a DepotItem for each row. It then binds the whole list in one go.
 * The paging callbacks are empty, so this listener never fetches more data. A posted task then
 * hides the view at the last adapter position. The chosen depot leaves through the DepotNameEvent
 * posted by DepotItem.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.adapter.OnNotifyPageListener;
import com.frame.core.adapter.RvDataManager;
import com.frame.core.util.PageUtil;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.util.SpacesItemDecoration;
import com.zalbenor.data.model.DepotNameBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DepotNameDialog extends Dialog implements OnNotifyPageListener {
    private RecyclerView mRecyclerView;
    private PageUtil page = new PageUtil(0);
    private RvDataManager<DepotNameBean> manager;
    private List<DepotNameBean> list;

    public DepotNameDialog(Context context, List<DepotNameBean> list) {
        super(context, R.style.dialog);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_depotname);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width leaves a 24 dp margin on each side. For example, a 1080 px screen at
            // density 3 gives 1080 − 144 = 936 px.
            lp.width = PixelUtil.getScreenW() - PixelUtil.dip2px(getContext(), 24f * 2);
            // The division runs first, in integers. For example, a 2340 px screen gives 585 × 3 =
            // 1755 px.
            lp.height = (PixelUtil.getScreenH() / 4) * 3;
            dialogWindow.setAttributes(lp);
        }

        // Must run before the decoration and manager setup, because both use mRecyclerView.
        initView();

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(1));

        manager = new RvDataManager.Builder<DepotNameBean>()
                .setAutoBindView(false)
                .setOnNotifyPageListener(this)
                .setPage(page)
                .setSpansize(1)
                .setRecyclerView(mRecyclerView)
                .setRvAdapterItem(() -> new DepotItem())
                .build();

        manager.getLoadMoreItem().setBackgroudColor(Color.WHITE);

        // A null list is replaced with an empty one, so bindData always receives a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        manager.bindData(list);
        manager.getLoadMoreItem().setIndexLoadMoreState(true);
        manager.getLoadMoreItem().setLoadMoreState(true);

        // post delays the lookup until a later message, giving layout a chance to create the row
        // views. If the last position has not been laid out, findViewByPosition returns null and
        // nothing is hidden.
        mRecyclerView.post(() -> {
            if (manager.getAdapter() != null) {
                // requireNonNull throws NullPointerException if the RecyclerView has no
                // LayoutManager.
                View lastView = Objects.requireNonNull(mRecyclerView.getLayoutManager()).findViewByPosition(manager.getAdapter().getItemCount() - 1);
                if (lastView != null) {
                    lastView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.rv);
    }

    @Override
    public void emptyDataListListener(boolean isEmpty) {

    }

    /**
     * Left empty because the full list is bound up front; no later page is loaded.
     */
    @Override
    public void requestNextPageData() {

    }

    @Override
    public void showUpToTopFunction(boolean show) {

    }
}
