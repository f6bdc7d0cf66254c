/*
 * Declares the single entry point through which a HomeActivity receives its dependencies.
 */
package com.brabevex.android.home.inject;

import com.brabevex.android.home.HomeActivity;

public interface HomeComponent {
  void inject(HomeActivity homeActivity);
}
