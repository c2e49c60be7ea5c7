/*
 * Draws a horizontal progress bar whose percentage label moves along the line, with a reached
 * segment to its left and an unreached segment to its right. Colours, text size, gap and line
 * heights start from dp defaults converted to pixels. The two- and three-argument constructors may
 * override them from XML attributes. onMeasure stores the inner width in mRealWidth, and onDraw
 * places every piece using that value from the last measure pass.
 */
package com.zalbenor.business.ui.dataDownloadUI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.frame.core.util.utils.SizeUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;

public class UpdateProgressBar extends ProgressBar {

    /**
     * 这几个默认值都是dp
     */
    private static final int DEFAULT_TEXT_SIZE = 12;
    private static final int DEFAULT_TEXT_OFFSET = 1;
    private static final int DEFAULT_HEIGHT_REACH = 10;
    private static final int DEFAULT_HEIGHT_UNREACH = 10;

    protected int mTextSize = SizeUtils.dp2px(DEFAULT_TEXT_SIZE);
    protected int mTextColor = AppConfig.get_resource().getColor(R.color.text_gray_3);
    protected int mTextOffset = SizeUtils.dp2px(DEFAULT_TEXT_OFFSET);

    protected int mUnReachColor = AppConfig.get_resource().getColor(R.color.bg_gray);
    protected int mUnReachHeight = SizeUtils.dp2px(DEFAULT_HEIGHT_UNREACH);

    protected int mReachColor = AppConfig.get_resource().getColor(R.color.theme);
    protected int mReachHeight = SizeUtils.dp2px(DEFAULT_HEIGHT_REACH);

    protected int mRealWidth;

    protected Paint mPaint = new Paint();

    /**
     * This constructor reads no attributes, so the defaults stay; it only copies the default text
     * size into the paint.
     */
    public UpdateProgressBar(Context context) {
        super(context);
        mPaint.setTextSize(mTextSize);
    }

    public UpdateProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdateProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        obtainStyledAttrs(attrs);
    }
    
    private void obtainStyledAttrs(AttributeSet attrs){
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.UpdateProgressBar);
        mTextSize = (int) ta.getDimension(R.styleable.UpdateProgressBar_progress_text_size, mTextSize);
        mTextColor = ta.getColor(R.styleable.UpdateProgressBar_progress_text_color, mTextColor);
        mTextOffset = (int) ta.getDimension(R.styleable.UpdateProgressBar_progress_text_offset, mTextOffset);

        mUnReachColor = ta.getColor(R.styleable.UpdateProgressBar_progress_unreached_color, mUnReachColor);
        mUnReachHeight = (int) ta.getDimension(R.styleable.UpdateProgressBar_progress_unreached_height, mUnReachHeight);
        mReachColor = ta.getColor(R.styleable.UpdateProgressBar_progress_reached_color, mReachColor);
        mReachHeight = (int) ta.getDimension(R.styleable.UpdateProgressBar_progress_reached_height, mReachHeight);
        
        ta.recycle();

        // The paint was set up before the attributes were read, so an XML text size takes effect
        // only once it is applied here.
        mPaint.setTextSize(mTextSize);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes straight from the spec in every mode; only the height is computed.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);

        mRealWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if(mode == MeasureSpec.EXACTLY){
            result = height;
        }else{
            // Example: reach 30px, unreach 30px, text height 40px and no padding give 40. Under
            // AT_MOST with a limit of 35, the result is clamped to 35.
            int textHeight = (int) (mPaint.descent() - mPaint.ascent());
            result = getPaddingTop() + getPaddingBottom() + Math.max(Math.max(mReachHeight, mUnReachHeight), Math.abs(textHeight));
            if(mode == MeasureSpec.AT_MOST){
                result = Math.min(result, height);
            }
        }
        return result;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // After this shift, y 0 is the vertical middle and x 0 the inner left edge, so both lines
        // are drawn at y 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        boolean noNeedBG = false;

        String prefix = getProgress() + "%";
        int txtW = (int) mPaint.measureText(prefix);
        // Example: progress 50 of 100 on a 400px width puts the label at x 200. A 30px label then
        // ends at 230 and fits.
        float progressX = getProgress() * 1.0f / getMax() * mRealWidth;
        float endX = progressX + txtW;
        // At progress 95 the label would end at 410, past 400, so it is pulled back to start at
        // 370 and the unreached line is skipped.
        if(endX > mRealWidth){
            progressX = mRealWidth - txtW;
            noNeedBG = true;
        }

        //绘制已完成进度线
        float endFinishX = progressX - mTextOffset / 2;
        // The reached line stops half the gap before the label. It is skipped when that point is
        // at or before x 0, for example at progress 0.
        if(endFinishX > 0){
            mPaint.setColor(mReachColor);
            mPaint.setStrokeWidth(mReachHeight);
            canvas.drawLine(0, 0, endFinishX, 0, mPaint);
        }

        //绘制进度文字
        mPaint.setColor(mTextColor);
        // Using half of minus (descent + ascent) as the baseline centres the glyphs on the line at
        // y 0.
        canvas.drawText(prefix, progressX, (int)(-(mPaint.descent() + mPaint.ascent()) / 2), mPaint);

        //绘制剩余的进度线
        if(!noNeedBG){
            float startNoFinishX = progressX + mTextOffset / 2 + txtW;
            mPaint.setColor(mUnReachColor);
            mPaint.setStrokeWidth(mUnReachHeight);
            canvas.drawLine(startNoFinishX, 0, mRealWidth, 0, mPaint);
        }

        canvas.restore();
    }
}
