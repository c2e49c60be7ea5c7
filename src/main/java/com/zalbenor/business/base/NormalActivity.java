package com.zalbenor.business.base;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * des: activity的基类
 */
public abstract class NormalActivity extends RxAppCompatActivity {

}
