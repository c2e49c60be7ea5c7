/*
 * Holds two int constants, 0 for _all and 1 for viewModel, which callers can use as fixed ids.
 */
package com.frame.core;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
