/*
 * Shows a fixed list of depots in a RecyclerView dialog, with one DepotItem per row. The list
 * comes in through the constructor and is bound once in onCreate. Paging callbacks exist only to
 * satisfy the listener interface. After layout, the dialog hides the trailing load-more row that
 * the data manager adds.
 */
package com.zalbenor.business.ui.replenishmentUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.frame.core.adapter.OnNotifyPageListener;
import com.frame.core.adapter.RvDataManager;
import com.frame.core.util.PageUtil;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.util.SpacesItemDecoration;
import com.zalbenor.data.model.DepotNameBean;

import java.util.ArrayList;
import java.util.List;

public class DepotNameDialog extends Dialog implements OnNotifyPageListener {
    private RecyclerView mRecyclerView;
    private RvDataManager<DepotNameBean> manager;
    /**
     * The page counter starts at 0 and is handed to the data manager.
     */
    private PageUtil page = new PageUtil(0);
    private List<DepotNameBean> list;

    public DepotNameDialog(Context context, List<DepotNameBean> list) {
        super(context, R.style.dialog);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_depotname);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is the screen width minus 48dp. The height divides before multiplying, so
            // a 1920px screen gives 1920/4*3 = 1440.
            lp.width = PixelUtil.getScreenW() - PixelUtil.dip2px(getContext(), 48.0F);
            lp.height = PixelUtil.getScreenH() / 4 * 3;
            window.setAttributes(lp);
        }
        initView();
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(1));
        // Auto-binding is off and each row uses a new DepotItem in a single column. Selection is
        // handled by DepotItem's EventBus post, not here.
        manager = new RvDataManager.Builder<DepotNameBean>()
                .setAutoBindView(false)
                .setOnNotifyPageListener(this)
                .setPage(page)
                .setSpansize(1)
                .setRecyclerView(mRecyclerView)
                .setRvAdapterItem(() -> new DepotItem())
                .build();
        manager.getLoadMoreItem().setBackgroudColor(Color.WHITE);
        // A null list becomes an empty one so bindData always gets a list.
        list = list == null ? new ArrayList<>() : list;
        manager.bindData(list);
        manager.getLoadMoreItem().setIndexLoadMoreState(true);
        manager.getLoadMoreItem().setLoadMoreState(true);
        // 隐藏列表末尾的加载更多条目
        mRecyclerView.post(() -> {
            View view = mRecyclerView.getLayoutManager().findViewByPosition(manager.getAdapter().getItemCount() - 1);
            if (view != null)
                view.setVisibility(View.GONE);
        });
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.rv);
    }

    @Override
    public void emptyDataListListener(boolean b) {

    }

    @Override
    public void requestNextPageData() {

    }

    @Override
    public void showUpToTopFunction(boolean b) {

    }
}
