/*
 * Runs methods marked with SingleAsync in the background, so the call returns to its caller at
 * once. Each wrapped call is placed on RxJava's shared single-thread scheduler, so these calls run
 * one at a time in the order they were submitted.
 */
package com.zalbenor.business.aop;

import com.zalbenor.business.util.RxjavaUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class SingleAsyncAspect {

    @Around("execution(!synthetic * *(..)) && onSingleAsyncMethod()")
    public void doSingleAsyncMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
        asyncMethod(joinPoint);
    }

    /**
     * The emitter never emits or completes, so the subscriber's empty handler never runs. A
     * Throwable from the method is caught and printed, so it does not reach the stream.
     */
    void asyncMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
        Flowable.create((FlowableEmitter<Object> e) -> {
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.single())
                .compose(RxjavaUtil.exceptionFlowableTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                });
    }

    /**
     * Matches a method annotated with SingleAsync or any method in a class annotated with it.
     */
    @Pointcut("@within(com.zalbenor.business.aop.annotation.SingleAsync)||@annotation(com.zalbenor.business.aop.annotation.SingleAsync)")
    public void onSingleAsyncMethod() {

    }
}
