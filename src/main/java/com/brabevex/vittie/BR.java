package com.brabevex.vittie;

/**
 * Variable ids of the data binding layouts, the same as the app's (see
 * androidx.databinding.DataBinderMapperImpl).
 */
public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int emiItem = 3;

  public static final int imageUrl = 5;

  public static final int name = 6;

  public static final int position = 7;

  public static final int viewModel = 8;
}
