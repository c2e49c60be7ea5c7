// Stand-in for PhotoView 1.x (uk.co.senab.photoview): an ImageView that zooms with two fingers.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * While zoomable, a pinch scales the picture between 1x and 3x around the fingers; back at 1x it
 * fits the view again.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mDetector;
    private boolean mZoomable = true;
    private float mScale = 1f;
    private ScaleType mFitType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFitType = getScaleType() == ScaleType.MATRIX ? ScaleType.FIT_CENTER : getScaleType();
        setScaleType(mFitType);
        mDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                if (mScale == 1f && target > 1f) {
                    // Start from what the fit scale type shows now.
                    mMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                mMatrix.postScale(target / mScale, target / mScale, detector.getFocusX(), detector.getFocusY());
                mScale = target;
                if (mScale == 1f) {
                    setScaleType(mFitType);
                } else {
                    setImageMatrix(mMatrix);
                }
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        mZoomable = zoomable;
        if (!zoomable && mScale != 1f) {
            mScale = 1f;
            setScaleType(mFitType);
        }
    }

    /**
     * This stub handles only the pinch. Unlike the library's PhotoView, it neither pans a zoomed
     * picture by dragging nor zooms on a double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mZoomable && getDrawable() != null) {
            mDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
