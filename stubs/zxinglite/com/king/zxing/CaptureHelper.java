// Stand-in for ZXingLite 1.x (com.king.zxing): shows the camera preview on a SurfaceView and
// decodes its frames with ZXing core; each code found goes to OnCaptureCallback.
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Frames are decoded one at a time off the main thread; the result is handed over on the main
 * thread. In continuous scan the next code is looked for a second after a hit, else scanning
 * stops after the first one.
 */
public class CaptureHelper implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "CaptureHelper";
    private static final long CONTINUOUS_PAUSE_MS = 1000;

    private final Activity mActivity;
    private final SurfaceView mSurfaceView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService mDecoder;
    private OnCaptureCallback mCallback;
    private Camera mCamera;
    private ToneGenerator mBeep;
    private boolean mHasSurface;
    private boolean mResumed;
    private volatile boolean mBusy;
    private volatile long mNextDecodeAt;
    private volatile boolean mDone;

    private boolean mVibrate;
    private boolean mPlayBeep;
    private boolean mFullScreenScan;
    private boolean mSupportVerticalCode;
    private boolean mSupportLuminanceInvert;
    private boolean mContinuousScan;
    private float mFramingRectRatio = 0.9f;
    private int mFramingRectVerticalOffset;
    private Collection<BarcodeFormat> mFormats = EnumSet.allOf(BarcodeFormat.class);

    /**
     * The viewfinderView argument is not kept, so nothing found while decoding is drawn on it.
     * ZXingLite hands it possible result points as it scans.
     */
    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        mActivity = activity;
        mSurfaceView = surfaceView;
    }

    public void setOnCaptureCallback(OnCaptureCallback callback) {
        mCallback = callback;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        mVibrate = vibrate;
        return this;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        mPlayBeep = playBeep;
        return this;
    }

    /** true decodes the whole frame, false only the square in its middle. */
    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        mFullScreenScan = fullScreenScan;
        return this;
    }

    /** Also tries the frame turned by 90 degrees, for bar codes held upright. */
    public CaptureHelper supportVerticalCode(boolean support) {
        mSupportVerticalCode = support;
        return this;
    }

    /** Also tries the frame with light and dark swapped. */
    public CaptureHelper supportLuminanceInvert(boolean support) {
        mSupportLuminanceInvert = support;
        return this;
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> formats) {
        mFormats = formats;
        return this;
    }

    /** The square's side as a share of the frame's shorter side. */
    public CaptureHelper framingRectRatio(float ratio) {
        mFramingRectRatio = ratio;
        return this;
    }

    /** Moves the square along the screen's height, in screen pixels (negative: up). */
    public CaptureHelper framingRectVerticalOffset(int offset) {
        mFramingRectVerticalOffset = offset;
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        mContinuousScan = continuousScan;
        return this;
    }

    public void onCreate() {
        mDecoder = Executors.newSingleThreadExecutor();
        mSurfaceView.getHolder().addCallback(this);
    }

    public void onResume() {
        mResumed = true;
        if (mHasSurface) {
            openCamera(mSurfaceView.getHolder());
        }
    }

    public void onPause() {
        mResumed = false;
        closeCamera();
    }

    public void onDestroy() {
        closeCamera();
        if (mDecoder != null) {
            mDecoder.shutdownNow();
        }
        if (mBeep != null) {
            mBeep.release();
            mBeep = null;
        }
    }

    /** No pinch zoom here: touches are left to the activity. */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        if (mResumed) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                Log.w(TAG, "no camera");
                return;
            }
            // No focus mode is set, so the camera keeps its default focus, and the display
            // orientation is fixed at 90 degrees. ZXingLite runs its own autofocus and works the
            // rotation out from the display and the camera's mounting.
            mCamera.setPreviewDisplay(holder);
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open the camera", e);
            closeCamera();
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mDone || mBusy || data == null || System.currentTimeMillis() < mNextDecodeAt || mDecoder == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int surfaceHeight = mSurfaceView.getHeight();
        mBusy = true;
        mDecoder.execute(() -> {
            String text = decode(data, size.width, size.height, surfaceHeight);
            mBusy = false;
            if (text != null) {
                mNextDecodeAt = System.currentTimeMillis() + CONTINUOUS_PAUSE_MS;
                mDone = !mContinuousScan;
                mMainHandler.post(() -> onResult(text));
            }
        });
    }

    private void onResult(String text) {
        if (mPlayBeep) {
            if (mBeep == null) {
                // A generated tone is played here in place of the beep sound file that ZXingLite
                // plays.
                mBeep = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            }
            mBeep.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (mVibrate) {
            Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        }
        boolean handled = mCallback != null && mCallback.onResultCallback(text);
        if (!handled && !mContinuousScan) {
            mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
            mActivity.finish();
        }
    }

    /** The frame is NV21: its first width*height bytes are the luminance the reader needs. */
    String decode(byte[] data, int width, int height, int surfaceHeight) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, mFormats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);

        // The preview is turned by 90 degrees on screen, so the screen's height runs along the
        // frame's width.
        int shift = surfaceHeight > 0 ? mFramingRectVerticalOffset * width / surfaceHeight : 0;
        Result result = decode(reader, source(data, width, height, shift));
        if (result == null && mSupportLuminanceInvert) {
            result = decode(reader, source(data, width, height, shift).invert());
        }
        if (result == null && mSupportVerticalCode) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            result = decode(reader, source(rotated, height, width, 0));
        }
        return result == null ? null : result.getText();
    }

    private LuminanceSource source(byte[] data, int width, int height, int shift) {
        if (mFullScreenScan) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        int side = Math.min(Math.round(Math.min(width, height) * mFramingRectRatio), Math.min(width, height));
        int left = Math.max(0, Math.min(width - side, (width - side) / 2 + shift));
        int top = (height - side) / 2;
        return new PlanarYUVLuminanceSource(data, width, height, left, top, side, side, false);
    }

    private static Result decode(MultiFormatReader reader, LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
