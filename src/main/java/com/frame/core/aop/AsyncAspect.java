/*
 * Intercepts every method of a class or method marked with the Async annotation and hands the call
 * to an RxJava io thread, so the caller does not wait for it. The aspect is a single instance made
 * in the static block. aspectOf returns it, or raises NoAspectBoundException carrying the cause if
 * creating it failed.
 */
package com.frame.core.aop;

import android.util.Log;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class AsyncAspect {
  public static AsyncAspect singletonInstance = null;
  private static Throwable initFailureCause;

  static {
    try {
      initSingleton();
    } catch (Throwable th) {
      initFailureCause = th;
    }
  }

  private static void initSingleton() {
    singletonInstance = new AsyncAspect();
  }

  public static AsyncAspect aspectOf() {
    AsyncAspect asyncAspect = singletonInstance;
    if (asyncAspect != null) {
      return asyncAspect;
    }
    // The cause recorded by the static block is attached, so the failure that stopped set-up shows
    // in the exception.
    throw new NoAspectBoundException("com.frame.core.aop.AsyncAspect", initFailureCause);
  }

  public static boolean hasAspect() {
    return singletonInstance != null;
  }

  /**
   * The advice returns as soon as asyncMethod has scheduled the call, before the method itself
   * runs.
   */
  @Around("execution(!synthetic * *(..)) && onAsyncMethod()")
  public void doAsyncMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
    asyncMethod(joinPoint);
  }

  // Runs the intercepted method on an io thread; the caller returns at once.
  void asyncMethod(final ProceedingJoinPoint joinPoint) {
    // Calls may run side by side, unlike SingleAsyncAspect. Any exception from the method is only
    // printed.
    Flowable.create(emitter -> {
      try {
        Log.d("AsyncAspect", "async-before");
        joinPoint.proceed();
        Log.d("AsyncAspect", "async-after");
      } catch (Throwable th) {
        th.printStackTrace();
      }
      emitter.onComplete();
    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).subscribe();
  }

  /**
   * Matches methods annotated directly and every method inside a type that carries the annotation.
   */
  @Pointcut("@within(com.frame.core.aop.annotation.Async)||@annotation(com.frame.core.aop.annotation.Async)")
  public void onAsyncMethod() {
  }
}
