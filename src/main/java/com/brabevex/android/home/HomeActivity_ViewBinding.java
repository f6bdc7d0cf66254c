/*
 * Binds six views of HomeActivity's layout to its fields by id and clears them on unbind.
 */
package com.brabevex.android.home;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.home.elasticdrag.ElasticDragDismissFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type, so a layout mismatch surfaces at bind time.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_nav_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ElasticDragDismissFrameLayout.class);
    target.homeContainerRoot = Utils.findRequiredViewAsType(source, R.id.homeContainerRoot, "field 'homeContainerRoot'", ConstraintLayout.class);
    target.moonCurveProgress = Utils.findRequiredViewAsType(source, R.id.moonCurveProgress, "field 'moonCurveProgress'", VectorMasterView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Unbind works once. It drops the target reference first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.progressBar = null;
    target.container = null;
    target.rootLayout = null;
    target.homeContainerRoot = null;
    target.moonCurveProgress = null;
  }
}
