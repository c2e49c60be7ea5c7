/*
 * Throttles repeated calls to SingleClick methods by storing the time of the last accepted call in
 * a tag on the View argument. A call is skipped silently when it comes within the annotation's
 * delayTime of the last accepted one.
 */
package com.zalbenor.business.aop;

import android.view.View;

import com.frame.core.util.utils.LogUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.aop.annotation.SingleClick;

import java.lang.reflect.Method;
import java.util.Calendar;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class SingleClickAspect {
    private static final String TAG = "SingleClickAspect";
    /**
     * A resource id is used as the tag key, so the timestamp does not clash with the view's
     * ordinary tag.
     */
    private static final int TIME_TAG = R.id.click_time;

    @Pointcut("execution(@com.zalbenor.business.aop.annotation.SingleClick * *(..))")//方法切入点
    public void methodAnnotated() {
    }

    /**
     * 定义切面方法, 包住切点方法
     */
    @Around("methodAnnotated()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        View view = null;
        // Only the first View among the arguments is used for the time check.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }

        // With no View argument, the method runs without throttling.
        if (view == null) {
            joinPoint.proceed();
            return;
        }
        if (view != null) {
            MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature(); //获取方法信息
            Method method = methodSignature.getMethod(); //获取被注解的方法
            SingleClick singleClick = method.getAnnotation(SingleClick.class);//获取注解类
            int delayTime = 0;
            if (singleClick != null)
                delayTime = ((SingleClick) singleClick).delayTime();
            // A delayTime of zero or below turns throttling off, and every call proceeds.
            if (delayTime > 0) {
                Object object = view.getTag(TIME_TAG);
                long lastClickTime = 0;
                // With no stored tag, lastClickTime stays 0, so the first click always passes.
                if (object != null)
                    lastClickTime = (long) view.getTag(TIME_TAG);

                LogUtils.d(TAG, "lastClickTime:" + lastClickTime);

                long currentTime = Calendar.getInstance().getTimeInMillis();
                // With delayTime 500 and a last accepted time of 1000, a click at 1400 gives 400,
                // which is skipped. A click at 1600 gives 600, which proceeds and stores 1600.
                // Skipped clicks do not move the window.
                if (currentTime - lastClickTime > delayTime) {
                    view.setTag(TIME_TAG, currentTime);
                    LogUtils.d(TAG, "currentTime:" + currentTime);
                    joinPoint.proceed();//进行原方法执行
                }
            }else {
                joinPoint.proceed();//进行原方法执行
            }
        }
    }
}
