/*
 * Schedules a persisted periodic job through JobScheduler and runs it as this JobService.
 * startJobService builds the job with a fixed ID, a 15-minute period, any network, charging
 * required and linear 30-second backoff; each run hands work to a background thread, which sleeps
 * one second and then reports completion.
 */
package com.zalbenor.business.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyJobService extends JobService {
    private static final String TAG = "MyJobService";
    /**
     * Fixed ID, so a later schedule call with the same ID replaces the earlier job rather than
     * adding another.
     */
    private static final int JOB_ID = 10111;
    /**
     * 15 * 60 * 1000 = 900000 ms.
     */
    private static final long INTERVAL_MILLIS = 15 * 60 * 1000; // 15分钟

    public static void startJobService(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null){
            return;
        }
        ComponentName myJobService = new ComponentName(context, MyJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, myJobService);
        builder.setPeriodic(INTERVAL_MILLIS);
        // Keeps the job across device reboots, which requires the RECEIVE_BOOT_COMPLETED
        // permission.
        builder.setPersisted(true);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresCharging(true); // 仅在充电时执行
        builder.setBackoffCriteria(30000, JobInfo.BACKOFF_POLICY_LINEAR);
        try {
            jobScheduler.schedule(builder.build());
            Log.d(TAG,"JobService 调度成功");
        }catch (Exception e){
            Log.e(TAG,"JobService 调度失败",e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "jobService启动");
        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.i(TAG,"onStartJob: 任务开始执行");
        // doWork returns right after starting its thread, so the job only finishes when that
        // thread calls jobFinished.
        doWork(params);
        return true; // 返回true表示任务需要保持运行
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.i(TAG,"onStopJob: 任务被系统中断");
        return true;  // 返回true表示任务应该被重新调度
    }

    private void doWork(JobParameters params) {
        new Thread(()->{
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // 任务完成后调用此方法
                // 参数false表示任务成功完成，true表示需要重新调度
                jobFinished(params, false);
            }
        }).start();
    }

}
