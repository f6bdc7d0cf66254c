/*
 * Finds the toolbar in the activity's layout and assigns it to the activity's toolbar field. It
 * throws, naming the field, if the id is missing or the view is not a Toolbar. unbind nulls the
 * field and throws on a second call.
 */
package com.brabevex.android.kid;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class KidActivity_ViewBinding implements Unbinder {
  private KidActivity target;

  @UiThread
  public KidActivity_ViewBinding(KidActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
