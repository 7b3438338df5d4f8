package com.jalrevio.kids;

/**
 * Binding variable ids, the same as com.jalrevio.app.DataBinderMapperImpl names them.
 */
public class BR {
  /**
   * Id 0 is data binding's id for a change to every property at once.
   */
  public static final int _all = 0;

  public static final int item = 1;

  public static final int viewModel = 2;

  public static final int vm = 3;
}
