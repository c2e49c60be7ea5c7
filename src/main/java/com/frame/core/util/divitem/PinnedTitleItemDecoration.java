/*
 * Draws a copy of the current group's title over the top of a RecyclerView. On each draw it walks
 * back from the first visible row to the nearest position the adapter marks as pinned. It binds
 * that position into one view holder it keeps for itself, lays it out to the list's inner width,
 * and draws it at the top padding, shifted up when the next visible title comes within a header's
 * height. The bound position is cached, and a data observer on the adapter clears it whenever the
 * data changes, so the header is rebound only when needed.
 */
package com.frame.core.util.divitem;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.dapter.PinnedHeaderAdapter;

/**
 * Keeps the title row of the group at the top of the list pinned over it while its rows scroll
 * by; the next group's title pushes it up. Works on lists whose adapter is a PinnedHeaderAdapter.
 */
public class PinnedTitleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Created on first use and reused for every draw.
     */
    private RecyclerView.ViewHolder headerHolder;
    /**
     * Position currently bound into headerHolder; NO_POSITION forces a rebind on the next draw.
     */
    private int headerPosition = RecyclerView.NO_POSITION;
    private PinnedHeaderAdapter<?, ?> observedAdapter;
    /**
     * Any change to the adapter's data may move or alter the titles, so every callback just clears
     * headerPosition.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter<?, ?> adapter = (PinnedHeaderAdapter<?, ?>) parent.getAdapter();
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        int titlePosition = firstPosition;
        // Example: with titles at rows 5 and 12 and row 9 first on screen, the loop stops at 5.
        // With no title at or above the first row, or a first position of NO_POSITION, it ends
        // below 0 and nothing is drawn.
        while (titlePosition >= 0 && !adapter.isPinnedPosition(titlePosition)) {
            titlePosition--;
        }
        if (titlePosition < 0) {
            return;
        }
        View header = getHeaderView(parent, adapter, titlePosition);
        // The next title, once it reaches the pinned one, pushes it up.
        int offset = 0;
        // Starts at 1 because child 0 lies under the pinned header itself.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.isPinnedPosition(position)) {
                // Example: a 40 px header, top padding 0 and the next title's top at 25 give an
                // offset of -15, so the header is drawn 15 px above the top. At 40 or lower, min
                // keeps the offset at 0.
                offset = Math.min(0, child.getTop() - parent.getPaddingTop() - header.getHeight());
                break;
            }
        }
        c.save();
        // The header was laid out at (0, 0), so this translation puts it at the list's inner
        // top-left corner.
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restore();
    }

    @SuppressWarnings("unchecked")
    private View getHeaderView(RecyclerView parent, PinnedHeaderAdapter adapter, int position) {
        // Moving the observer to a new adapter and clearing the position keeps a binding made from
        // the old adapter from being reused.
        if (observedAdapter != adapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter.registerAdapterDataObserver(dataObserver);
            observedAdapter = adapter;
            headerPosition = RecyclerView.NO_POSITION;
        }
        if (headerHolder == null) {
            headerHolder = adapter.createViewHolder(parent, PinnedHeaderAdapter.TYPE_HEADER);
        }
        View header = headerHolder.itemView;
        // A width of 0 means the header has not been laid out yet, so it is bound and measured
        // even when the position is unchanged.
        if (headerPosition != position || header.getWidth() == 0) {
            headerPosition = position;
            adapter.bindViewHolder(headerHolder, position);
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            // A fixed height in the layout params is used exactly; otherwise the header is
            // measured at its natural height.
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }
}
