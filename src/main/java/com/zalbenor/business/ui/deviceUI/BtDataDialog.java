/*
 * Shows a non-cancelable dialog for a multi-stage data transfer, with an elapsed-seconds counter
 * and three stages that each swap a progress bar for an image. onCreate starts a one-second timer.
 * start makes the button a cancel action, message updates labels by numeric code, and end retitles
 * the dialog and stops the timer. Views are found once in the constructor, but the timer exists
 * only after onCreate.
 */
package com.zalbenor.business.ui.deviceUI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class BtDataDialog extends Dialog {
    TextView title;
    TextView time;
    TextView tv,tv01,tv02,tv03,tv04;
    ImageView iv, iv01, iv02;
    ProgressBar bar, bar1, bar2;
    Button btn;

    private Timer timer;
    private AtomicInteger second;

    public BtDataDialog(Context context) {
        super(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bt_data_loading, null);
        title = view.findViewById(R.id.tv_title);
        time = view.findViewById(R.id.tv_time);
        tv = view.findViewById(R.id.tv);
        tv01 = view.findViewById(R.id.tv01);
        tv02 = view.findViewById(R.id.tv02);
        tv03 = view.findViewById(R.id.tv03);
        tv04 = view.findViewById(R.id.tv04);
        iv = view.findViewById(R.id.iv);
        iv01 = view.findViewById(R.id.iv_01);
        iv02 = view.findViewById(R.id.iv_02);
        bar = view.findViewById(R.id.pb);
        bar1 = view.findViewById(R.id.pb_1);
        bar2 = view.findViewById(R.id.pb_2);
        btn = view.findViewById(R.id.btn);
        setContentView(view);
        // Back press and outside taps do not close it; only the button listeners set in start or
        // end call dismiss.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        second = new AtomicInteger(0);
        timer = new Timer();
        // The first run has no delay and then repeats every 1000ms. Since addAndGet returns the
        // new count, the label shows 1s at once and 3s on the third tick.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //这个地方只能使用handler进行处理
                AppConfig.getHandler().post(() -> {
                    if (time != null) {
                        int i = second.addAndGet(1);
                        time.setText(String.format("耗时：%ss", i));
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * 开始
     */
    public void start() {
        bar.setVisibility(View.VISIBLE);
        btn.setText("取消");
        btn.setBackground(getContext().getResources().getDrawable(R.drawable.draw_btn_bottom_full_gray));
        // The cancel listener stops the timer and dismisses the dialog; nothing here stops the transfer.
        btn.setOnClickListener(v -> {
            if (timer != null) {
                timer.cancel();
            }
            dismiss();
        });
    }

    /**
     * 接收到数据
     */
    public void message(int code, String msg) {
        // The codes chain the stages. Code 1 finishes the first stage and shows bar2, 6 finishes
        // that stage and shows bar1, and 4 finishes the last. Codes 2, 3 and 5 only put msg into a
        // label, and any other code changes nothing.
        switch (code) {
            case 1:
                bar.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                tv.setText("店铺数据更新完毕！");
                bar2.setVisibility(View.VISIBLE);
                tv04.setText("客户信息更新中...(0/0)");
                break;

            case 2:

                tv02.setText(String.format("已更新：%s", msg));
                break;

            case 3:
                tv03.setText(String.format("已下架：%s", msg));
                break;

            case 4:
                bar1.setVisibility(View.GONE);
                iv01.setVisibility(View.VISIBLE);
                tv01.setText("商品数据更新完毕！");
                break;

            case 5:
                tv04.setText(String.format("客户信息更新中...%s", msg));
                break;

            case 6:
                bar2.setVisibility(View.GONE);
                iv02.setVisibility(View.VISIBLE);
                tv04.setText(String.format("客户信息更新完毕%s",msg));
                bar1.setVisibility(View.VISIBLE);
                tv01.setText("商品数据更新中...");
                break;
        }
    }

    public void end() {
        title.setText("数据传输完毕");
        btn.setText("确定");
        btn.setBackground(getContext().getResources().getDrawable(R.drawable.draw_btn_bottom_full_theme));
        btn.setOnClickListener(v -> dismiss());
        // The null check covers end being called before onCreate has created the timer.
        if (timer != null) {
            timer.cancel();
        }
    }
}
