/*
 * Setup hooks an activity implements: parameters, data, then view observers.
 */
package com.frame.core.mvvm;

public interface IBaseActivity {

    void initParam();

    void initData();

    void initViewObservable();
}
