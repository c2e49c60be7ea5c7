/*
 * Wraps every method of a class or method marked with the Safe annotation, so anything it throws
 * is caught and logged instead of reaching the caller. As with the other aspects here, a single
 * instance is created in the static block. aspectOf returns it, or raises NoAspectBoundException
 * with the recorded cause if creating it failed.
 */
package com.frame.core.aop;

import android.util.Log;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class SafeAspect {
  public static SafeAspect singletonInstance = null;
  private static Throwable initFailureCause;

  static {
    try {
      initSingleton();
    } catch (Throwable th) {
      initFailureCause = th;
    }
  }

  private static void initSingleton() {
    singletonInstance = new SafeAspect();
  }

  public static SafeAspect aspectOf() {
    SafeAspect safeAspect = singletonInstance;
    if (safeAspect != null) {
      return safeAspect;
    }
    throw new NoAspectBoundException("com.frame.core.aop.SafeAspect", initFailureCause);
  }

  public static boolean hasAspect() {
    return singletonInstance != null;
  }

  /**
   * Runs the method on the calling thread. Whatever it throws is logged and swallowed, and the
   * caller then gets null.
   */
  @Around("execution(!synthetic * *(..)) && onSafeMethod()")
  public Object doSafeMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
    try {
      return joinPoint.proceed();
    } catch (Throwable th) {
      // The short signature names the failing method in the log, next to the full stack trace.
      Log.e("SafeAspect", joinPoint.getSignature().toShortString(), th);
      return null;
    }
  }

  @Pointcut("@within(com.frame.core.aop.annotation.Safe)||@annotation(com.frame.core.aop.annotation.Safe)")
  public void onSafeMethod() {
  }
}
