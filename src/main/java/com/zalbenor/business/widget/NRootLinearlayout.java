/*
 * A vertical LinearLayout that puts a toolbar above whatever a layout file nests inside it. The
 * constructors insert the toolbar and a transparent FrameLayout holding an inner LinearLayout.
 * Once inflation finishes, every XML child is moved into that inner layout.
 */
package com.zalbenor.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalbenor.business.R;

public class NRootLinearlayout extends LinearLayout {

    private LinearLayout mLinearLayout;

    public NRootLinearlayout(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(null);
    }

    public NRootLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(attrs);
    }

    public NRootLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(attrs);
    }

    /**
     * Runs inside every constructor, before the inflater adds any XML children, which keeps the
     * toolbar at index 0 and the content frame at index 1.
     */
    private void initView(AttributeSet attrs){
        //toolbar
        View toolbar = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_layout, null);
        addView(toolbar, 0);
        //内容
        FrameLayout content = new FrameLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.setLayoutParams(params);
        content.setBackgroundColor(0x00000000);
        // Built from this view's own AttributeSet, so attributes LinearLayout reads from XML also
        // apply to the wrapped children. attrs is null from the context-only constructor.
        mLinearLayout = new LinearLayout(getContext(), attrs);
        content.addView(mLinearLayout, 0);
        addView(content, 1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every child past index 1 came from XML. For example, three XML children give csize 5 and
        // a views array of length 3.
        int csize = getChildCount();
        View[] views = new View[csize - 2];
        for (int i = 0; i < csize; i++) {
            if (i > 1) {
                views[i - 2] = getChildAt(i);
            }
        }

        // Detaching first is required, because addView throws for a child that still has a parent.
        // With no XML children the length is 0 and nothing moves.
        removeViews(2, views.length);

        for (View v : views) {
            mLinearLayout.addView(v);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
