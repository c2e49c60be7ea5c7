/*
 * Runs a method asynchronously on RxJava's single shared worker thread instead of the caller's
 * thread. The method is advised if it carries SingleAsync or sits in a type annotated with it.
 * Because Schedulers.single() uses one thread, advised calls run one at a time in the order they
 * were submitted. The caller returns at once, so it never waits for the method body or sees its
 * exceptions. The static block builds the one aspect instance, and aspectOf hands it out.
 */
package com.frame.core.aop;

import android.util.Log;

import com.frame.core.util.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class SingleAsyncAspect {
  /**
   * Set once by the static block; it stays null if construction threw, and initFailureCause then
   * holds the reason aspectOf reports.
   */
  public static SingleAsyncAspect singletonInstance = null;
  private static Throwable initFailureCause;

  static {
    try {
      initSingleton();
    } catch (Throwable th) {
      initFailureCause = th;
    }
  }

  private static void initSingleton() {
    singletonInstance = new SingleAsyncAspect();
  }

  public static SingleAsyncAspect aspectOf() {
    SingleAsyncAspect singleAsyncAspect = singletonInstance;
    if (singleAsyncAspect != null) {
      return singleAsyncAspect;
    }
    throw new NoAspectBoundException("com.frame.core.aop.SingleAsyncAspect", initFailureCause);
  }

  public static boolean hasAspect() {
    return singletonInstance != null;
  }

  @Around("execution(!synthetic * *(..)) && onSingleAsyncMethod()")
  public void doSingleAsyncMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
    asyncMethod(joinPoint);
  }

  // Runs the intercepted method on the single-thread scheduler
  void asyncMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
    // The emitter never emits or completes, so this Flowable only schedules the body on
    // Schedulers.single(). Exceptions from proceed are caught and printed here, so none reach the
    // transformer or the subscriber.
    Flowable.create(emitter -> {
      try {
        Log.d("SingleAsyncAspect", "singleAsync-before");
        joinPoint.proceed();
        Log.d("SingleAsyncAspect", "singleAsync-after");
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.single()).compose(RxUtils.exceptionFlowableTransformer()).observeOn(AndroidSchedulers.mainThread()).subscribe();
  }

  @Pointcut("@within(com.frame.core.aop.annotation.SingleAsync)||@annotation(com.frame.core.aop.annotation.SingleAsync)")
  public void onSingleAsyncMethod() {
  }
}
