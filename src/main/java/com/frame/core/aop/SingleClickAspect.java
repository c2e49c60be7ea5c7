/*
 * Throttles calls to methods annotated with SingleClick, keyed on the first View argument. A call
 * goes through only when more than delayTime milliseconds have passed since the last accepted call
 * on that same View. Each accepted call's time is stored on the View as a tag under the click_time
 * id, so the throttle is per View and lasts as long as the View keeps its tags. The static block
 * creates the single instance, and aspectOf throws NoAspectBoundException with the saved cause if
 * that failed.
 */
package com.frame.core.aop;

import android.util.Log;
import android.view.View;

import com.frame.core.R;
import com.frame.core.aop.annotation.SingleClick;

import java.util.Calendar;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class SingleClickAspect {
  public static SingleClickAspect singletonInstance = null;
  private static final int TIME_TAG = R.id.click_time;
  private static Throwable initFailureCause;

  static {
    try {
      initSingleton();
    } catch (Throwable th) {
      initFailureCause = th;
    }
  }

  private static void initSingleton() {
    singletonInstance = new SingleClickAspect();
  }

  public static SingleClickAspect aspectOf() {
    SingleClickAspect singleClickAspect = singletonInstance;
    if (singleClickAspect != null) {
      return singleClickAspect;
    }
    throw new NoAspectBoundException("com.frame.core.aop.SingleClickAspect", initFailureCause);
  }

  public static boolean hasAspect() {
    return singletonInstance != null;
  }

  @Around("methodAnnotated()")
  public void aroundJoinPoint(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
    Object[] args = proceedingJoinPoint.getArgs();
    int length = args.length;
    View view = null;
    int index = 0;
    // Scans the arguments left to right; only the first View found is used, even when several are
    // passed.
    while (true) {
      if (index >= length) {
        break;
      }
      Object obj = args[index];
      if (obj instanceof View) {
        view = (View) obj;
        break;
      }
      index++;
    }
    // If no argument is a View, the method runs without throttling.
    if (view == null) {
      proceedingJoinPoint.proceed();
      return;
    }
    if (view != null) {
      SingleClick singleClick = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod().getAnnotation(SingleClick.class);
      int delayTime = 0;
      if (singleClick != null) {
        delayTime = singleClick.delayTime();
      }
      // A delayTime of zero or less turns throttling off, and the method always runs.
      if (delayTime > 0) {
        // The last click time is stored as a tag on the clicked view
        Object tag = view.getTag(TIME_TAG);
        long lastClickTime = 0;
        if (tag != null) {
          lastClickTime = ((Long) tag).longValue();
        }
        Log.d("SingleClickAspect", "lastClickTime:" + lastClickTime);
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        long delay = (long) delayTime;
        // Example: delayTime 500 and last accepted call at 10000 ms. A call at 10400 is dropped
        // because 400 is not greater than 500, while one at 10501 runs and stores 10501. Dropped
        // calls leave the tag unchanged, so the window counts from the last accepted call. A
        // missing tag counts as 0, so the first click passes.
        if (timeInMillis - lastClickTime > delay) {
          view.setTag(TIME_TAG, Long.valueOf(timeInMillis));
          Log.d("SingleClickAspect", "currentTime:" + timeInMillis);
          proceedingJoinPoint.proceed();
          return;
        }
        return;
      }
      proceedingJoinPoint.proceed();
    }
  }

  @Pointcut("execution(@com.frame.core.aop.annotation.SingleClick * *(..))")
  public void methodAnnotated() {
  }
}
