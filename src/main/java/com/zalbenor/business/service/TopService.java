/*
 * Shows a floating overlay window, anchored bottom-left, that reports the progress of a data
 * transfer. onCreate inflates the layout hidden, registers a DataListener under the key
 * "top_service" in WorkService.listeners and adds the view to the WindowManager. Start intents
 * carrying ACTION_VISIABLE or ACTION_GONE show or hide it, and hiding also calls that listener's
 * onEnd. The listener's onStart resets the texts and starts a one-second elapsed-time counter,
 * onRunning routes progress messages by code, and onEnd stops the counter and hides the view a
 * second later. onDestroy unregisters the listener and removes the view.
 */
package com.zalbenor.business.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class TopService extends Service {
    /**
     * Set in createView; onDestroy and updateViewPosition use them, so they stay null if
     * createView has not run.
     */
    private WindowManager wm=null;
    private WindowManager.LayoutParams ballWmParams=null;
    /**
     * Touch offsets and the current pointer position that updateViewPosition subtracts to place
     * the window.
     */
    private float mTouchStartX;
    private float mTouchStartY;
    private float x;
    private float y;
    private boolean ismoving = false;
    private View mView;
    public static final String ACTION_VISIABLE="com.zalbenor.business.ACTION_VISIABLE";
    public static final String ACTION_GONE="com.zalbenor.business.ACTION_GONE";
    public TopService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Inflated without a parent because WindowManager.addView becomes its parent in
        // createView; it starts hidden until an ACTION_VISIABLE intent arrives.
        mView = LayoutInflater.from(this).inflate(R.layout.layout_top, null);
        mView.setVisibility(View.GONE);
        initGoodsPushUI();
        createView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with a null intent, or an intent with no action, changes nothing.
        if (intent!=null&&intent.getAction()!=null){
            String action=intent.getAction();
            if (mView!=null&&mView.getVisibility()!= View.VISIBLE){
                mView.setVisibility(View.GONE);
            }
            switch (action){
                case ACTION_GONE:
                    // onEnd runs only when the view was showing, so an ACTION_GONE for a view that
                    // is already hidden does not touch the listener.
                    if (mView!=null&&mView.getVisibility()==View.VISIBLE){
                        mView.setVisibility(View.GONE);
                        WorkService.DataListener listener = WorkService.listeners.get("top_service");
                        if (listener!=null){
                            listener.onEnd();
                        }
                    }
                    break;
                case ACTION_VISIABLE:
                    if (mView!=null){
                        mView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        // START_NOT_STICKY: if the process is killed, the service is not recreated until it is
        // started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the listener first stops WorkService from calling into views that are about to
        // leave the window.
        WorkService.listeners.remove("top_service");
        if (wm != null && mView != null) {
            wm.removeView(mView);
        }
        super.onDestroy();
    }

    /**
     * The text views are looked up once, and the anonymous listener captures them, so updates
     * reach whatever layout_top contains; a missing id gives null, which every setter below
     * checks.
     */
    private void initGoodsPushUI() {
        TextView tv01 = mView.findViewById(R.id.tv01);
        TextView tv02 = mView.findViewById(R.id.tv02);
        TextView tv03 = mView.findViewById(R.id.tv03);
        TextView tv04 = mView.findViewById(R.id.tv04);
        TextView tv05 = mView.findViewById(R.id.tv05);
        // Removing before putting makes a second onCreate replace the previous listener under the
        // same key.
        WorkService.listeners.remove("top_service");
        WorkService.listeners.put("top_service", new WorkService.DataListener() {
            // The timer and counter live inside this listener, so each registration has its own
            // elapsed-time state.
            private  Timer timer;
            AtomicInteger second = new AtomicInteger(0);

            @Override
            public void onStart() {
                second.set(0);
                if (tv01!=null){
                    tv01.setText("数据传送中...");
                }
                if (tv02!=null){
                    tv02.setText("商品已上传：0");
                }
                if (tv03!=null){
                    tv03.setText("商品已下架：0");
                }
                if (tv04!=null){
                    tv04.setText("耗时：0s");
                }
                if (tv05!=null){
                    tv05.setText("店铺等待更新...");
                }
                timer = new Timer();
                // With delay 0 and period 1000 the first tick runs immediately, so the text reads
                // 1s right after onStart, 2s after about one second, and so on.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // The Timer runs its task on its own background thread, so the text update
                        // is posted through AppConfig's handler instead of touching the view from
                        // that thread.
                        AppConfig.getHandler().post(()->{
                            if (tv04!=null){
                                tv04.setText(String.format("耗时：%ss", second.addAndGet(1)));
                            }
                        });

                    }
                }, 0, 1000);
            }

            @Override
            public void  onRunning(int code, String msg) {
                // Code 1 sets the uploaded-goods line, 2 the delisted-goods line and 3 the shop
                // status line; any other code is ignored.
                switch (code) {
                    case 1:
                        if (tv02!=null){
                            tv02.setText(msg);
                        }
                        break;
                    case 2:
                        if (tv03!=null){
                            tv03.setText(msg);
                        }
                        break;
                    case 3:
                        if (tv05!=null){
                            tv05.setText(msg);
                        }
                        break;
                }
            }

            @Override
            public void onEnd() {

                // Cancelling stops the tick, so the elapsed time keeps its last value on screen.
                if (timer!=null) {
                    timer.cancel();
                }
                if (tv01!=null) {
                    tv01.setText("传送完毕!");
                }
                if (mView != null) {
                    // The view is hidden one second later, leaving the completion text visible
                    // briefly.
                    mView.postDelayed(() -> mView.setVisibility(View.GONE), 1000);
                }
            }
        });
    }

    private void createView(){
        wm=(WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);//加载窗口管理对象
        // The params object comes from AppConfig and is changed in place here before it is used
        // for addView.
        ballWmParams = ((AppConfig) getApplication()).getMywmParams();//获取AppConfig 中给悬浮窗外观部分参数
        // Android O and later only allow TYPE_APPLICATION_OVERLAY for overlays from apps; older
        // versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            ballWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;// API 26及以上
        }else{
            ballWmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;// API 26以下
        }
        // With FLAG_NOT_FOCUSABLE the overlay never takes key focus, so key input still goes to
        // the window underneath.
        ballWmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;//不可聚焦
        ballWmParams.gravity = Gravity.START | Gravity.BOTTOM;  //左下角对齐
        ballWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        ballWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//定义宽、高参数
        ballWmParams.format = PixelFormat.RGBA_8888;
        wm.addView(mView, ballWmParams);  //创建view并加入到wm
    }
    private void updateViewPosition() {   //这是用于根据触屏位置更新view在屏幕中的位置的
        // The window's top-left is the pointer position minus the offset where the touch began, so
        // the view moves with the finger without jumping.
        ballWmParams.x = (int) (x - mTouchStartX);  //窗口位移到当前位置
        ballWmParams.y = (int) (y - mTouchStartY);
        wm.updateViewLayout(mView, ballWmParams);
    }
}
