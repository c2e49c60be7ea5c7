/*
 * Draws a cached copy of a header over the list rather than keeping a real row in place. On each
 * frame onDrawOver walks back from the first visible position to the nearest header. It binds that
 * header into one reused holder when the position changes, measures and lays it out, and draws it
 * shifted up by however far the next visible header overlaps it. getItemOffsets and onDraw only
 * handle the divider.
 */
package com.frame.core.widget.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the header of the section at the top of the list pinned while its rows scroll under it.
 * A header is a row whose view type is the one given to the Builder; the next header pushes the
 * pinned one up. With the divider enabled, a 1px line is drawn under every row.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHeaderType;
    private final boolean mEnableDivider;
    private final Paint mDividerPaint = new Paint();
    /**
     * One holder is made on the first draw and re-bound for every header; mPinnedPosition records
     * which adapter position it shows, so binding happens only when that changes.
     */
    private RecyclerView.ViewHolder mPinnedHolder;
    private int mPinnedPosition = RecyclerView.NO_POSITION;

    private PinnedHeaderItemDecoration(Builder builder) {
        mHeaderType = builder.headerType;
        mEnableDivider = builder.enableDivider;
        mDividerPaint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Reserves a 1px gap under each row for onDraw to fill; onDraw paints beneath the
        // children, so without the gap the line would be hidden under the next row.
        outRect.set(0, 0, 0, mEnableDivider ? 1 : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!mEnableDivider) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, mDividerPaint);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) return;
        // A child being removed can report NO_POSITION, -1; the loop then does not run and nothing
        // is pinned.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = RecyclerView.NO_POSITION;
        // E.g. with first visible position 7 and headers at 0 and 5, positions 7 and 6 are
        // checked, then 5 is taken.
        for (int i = first; i >= 0 && i < adapter.getItemCount(); i--) {
            if (adapter.getItemViewType(i) == mHeaderType) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) return;

        if (mPinnedHolder == null || mPinnedPosition != headerPosition) {
            if (mPinnedHolder == null) mPinnedHolder = adapter.createViewHolder(parent, mHeaderType);
            adapter.bindViewHolder(mPinnedHolder, headerPosition);
            mPinnedPosition = headerPosition;
            View header = mPinnedHolder.itemView;
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            // A fixed layout height is measured exactly; wrap or match parent heights let the
            // header take its own height.
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        View header = mPinnedHolder.itemView;
        int offset = 0;
        // The next visible header pushes the pinned one up as it reaches it.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == mHeaderType) {
                // Only the first header after child 0 counts. E.g. header height 40 and next
                // header top 25 give offset -15, moving the pinned one up 15px; once that top is
                // 40 or more the offset stays 0.
                if (child.getTop() < header.getHeight()) offset = child.getTop() - header.getHeight();
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), offset);
        header.draw(c);
        c.restore();
    }

    public static class Builder {
        private final int headerType;
        private boolean enableDivider;

        public Builder(int headerType) {
            this.headerType = headerType;
        }

        public Builder enableDivider(boolean enableDivider) {
            this.enableDivider = enableDivider;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
