package com.zalbenor.business;

/**
 * Variable ids of the app's data binding layouts, as DataBinderMapperImpl names them: _all at 0,
 * viewModel at 1 (the same ids as com.frame.core.BR).
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
