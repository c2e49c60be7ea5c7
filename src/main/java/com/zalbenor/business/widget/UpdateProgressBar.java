/*
 * Draws a horizontal progress bar as three parts: a filled line up to the current progress, the
 * percentage text at its tip, and an empty line from the text to the right edge. Colors and sizes
 * start from dp-based defaults. The XML constructors can override them from styled attributes.
 * onMeasure stores the usable width in mRealWidth, and onDraw lays every part out against that
 * width.
 */
package com.zalbenor.business.widget;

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

/**
 * 升级提示（带百分比和进度条的）· 进度条控件
 *
 */
public class UpdateProgressBar extends ProgressBar {

    /**
     * 默认字体大小
     */
    private final static int DEFAULT_TEXT_SIZE = 12;
    /**
     * 默认未达到的进度条高度
     */
    private final static int DEFAULT_HEIGHT_UNREACH = 10;
    /**
     * 默认文字偏移
     */
    private final static int DEFAULT_TEXT_OFFSET = 1;
    /**
     * 默认进度条的高度
     */
    private static final int DEFAULT_HEIGHT_REACH = 10;

    /**
     * 字体颜色
     */
    protected int mTextColor = AppConfig.getResColor(R.color.text_gray_3);
    /**
     * 字体大小
     */
    protected int mTextSize = SizeUtils.dp2px(DEFAULT_TEXT_SIZE);
    /**
     * 未达到的进度条颜色
     */
    protected int mUnReachColor = AppConfig.getResColor(R.color.bg_gray);
    /**
     * 未达到的进度条高度
     */
    protected int mUnReachHeight = SizeUtils.dp2px(DEFAULT_HEIGHT_UNREACH);
    /**
     * 达到的进度条颜色
     */
    protected int mReachColor = AppConfig.getResColor(R.color.theme);
    /**
     * 达到的进度条高度
     */
    protected int mReachHeight = SizeUtils.dp2px(DEFAULT_HEIGHT_REACH);
    /**
     * 文字左右偏移量
     */
    protected int mTextOffset = SizeUtils.dp2px(DEFAULT_TEXT_OFFSET);

    /**
     * Measured width minus horizontal padding; the span that progress is mapped onto in onDraw.
     */
    protected int mRealWidth;

    /**
     * 画笔
     */
    protected Paint mPaint = new Paint();

    /**
     * 构造
     */
    public UpdateProgressBar(Context context) {
        // When built in code, no attributes are read, so only the default sizes and colors apply.
        super(context);
        mPaint.setTextSize(mTextSize);
    }

    /**
     * 构造
     */
    public UpdateProgressBar(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        // Attributes read here replace the field defaults; any attribute left out keeps its
        // default.
        obtainStyledAttrs(attrs);
    }

    /**
     * 构造
     */
    public UpdateProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 从xml中取出定义的属性
     */
    private void obtainStyledAttrs(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs,
                R.styleable.UpdateProgressBar);

        // 文本大小
        mTextSize = (int) array.getDimension(R.styleable.UpdateProgressBar_progress_text_size, mTextSize);
        // 文本颜色
        mTextColor = array.getColor(R.styleable.UpdateProgressBar_progress_text_color, mTextColor);
        // 文本偏移
        mTextOffset = (int) array.getDimension(R.styleable.UpdateProgressBar_progress_text_offset, mTextOffset);

        // 未到达颜色
        mUnReachColor = array.getColor(R.styleable.UpdateProgressBar_progress_unreach_color, mUnReachColor);
        // 未到达进度条高度
        mUnReachHeight = (int) array.getDimension(R.styleable.UpdateProgressBar_progress_unreach_height, mUnReachHeight);
        // 已到达颜色
        mReachColor = array.getColor(R.styleable.UpdateProgressBar_progress_reach_color, mReachColor);
        // 已到达高度
        mReachHeight = (int) array.getDimension(R.styleable.UpdateProgressBar_progress_reach_height, mReachHeight);

        array.recycle();

        // 设置字体大小
        mPaint.setTextSize(mTextSize);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {

        // 获取宽度
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);
        int heightVal = measureHeight(heightMeasureSpec);

        // Width is taken straight from the spec's size whatever its mode; only the height is
        // computed.
        setMeasuredDimension(widthVal, heightVal);

        mRealWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * 测量高度，注意高度一般是父类控制好了的，即你的View的布局高度设成了固定值时，该方法是没用的
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        // Without an exact size, height is the padding plus the tallest of the two bar strokes and
        // the text: 10 px bars, 16 px text and 4 px padding on each side give 24, capped by the
        // spec size under AT_MOST.
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // 测量字体高度
            int textHeigh = (int) (mPaint.descent() - mPaint.ascent());
            result = getPaddingTop() + getPaddingBottom()
                    + Math.max(Math.max(mReachHeight, mUnReachHeight), Math.abs(textHeigh));

            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }

        return result;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin to the left padding and the vertical center, so y = 0 runs through the
        // middle of both lines.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        // 是否达到终点
        boolean complete = false;
        // 获取文字内容
        String progressText = getProgress() + "%";
        // 获取文字宽度
        int textWidth = (int) mPaint.measureText(progressText);
        // 到达的宽度
        float radio = getProgress() * 1.0f / getMax();
        // Maps progress onto mRealWidth: 45 of 100 over 500 px gives 225.
        float progressPosX = (radio * mRealWidth);
        // 如果到头了
        if (progressPosX + textWidth > mRealWidth) {
            // If the text would run past the end, it is pinned flush right and the empty line is
            // skipped; at 100 of 100, 30 px text on 500 px starts at 470.
            progressPosX = mRealWidth - textWidth;
            complete = true;
        }
        // The filled line stops half the text offset before the text, and is not drawn when that
        // end is at or left of zero, as at zero progress.
        float endX = progressPosX - mTextOffset / 2;
        // 若果到达顶点
        if (endX > 0) {
            mPaint.setColor(mReachColor);
            mPaint.setStrokeWidth(mReachHeight);
            canvas.drawLine(0, 0, endX, 0, mPaint);
        }
        // 绘制文字
        mPaint.setColor(mTextColor);
        // 文字的y坐标
        int y = (int) (-(mPaint.descent() + mPaint.ascent()) / 2);
        // This y centers the text's glyphs on the bar line instead of resting their baseline on
        // it.
        canvas.drawText(progressText, progressPosX, y, mPaint);
        // 如果到头了
        if (!complete) {
            // The empty line starts half the offset past the text; in the 225 and 30 px example it
            // runs from about 255 to 500.
            float start = progressPosX + mTextOffset / 2
                    + textWidth;
            mPaint.setColor(mUnReachColor);
            mPaint.setStrokeWidth(mUnReachHeight);
            canvas.drawLine(start, 0, mRealWidth, 0, mPaint);
        }
        canvas.restore();
    }
}
