/*
 * Exposes the views of an EMI option row and three bindable values: the EMI item, a click listener
 * and a position. The views are a ConstraintLayout root, a radio button, title and interest text,
 * and a divider. The getters return the stored fields, while the setters are abstract so a
 * subclass can record what changed and schedule a rebind. The static inflate and bind methods
 * build the row from emi_list_item_pm and use DataBindingUtil's default component when none is
 * given.
 */
package com.brabevex.vittie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabevex.vittie.R;
import com.brabevex.vittie.domain.model.paymentconfig.EmiItem;
import com.brabevex.vittie.ui.nocostemi.view.ItemClickListener;

public abstract class EmiListItemPmBinding extends ViewDataBinding {
  @NonNull
  public final View emiOptionDivider;

  @NonNull
  public final TextView emiOptionInterest;

  @NonNull
  public final RadioButton emiOptionRadio;

  @NonNull
  public final ConstraintLayout emiOptionRootLayout;

  @NonNull
  public final TextView emiOptionTitle;

  @Bindable
  protected EmiItem mEmiItem;

  @Bindable
  protected ItemClickListener mClickListener;

  @Bindable
  protected Integer mPosition;

  protected EmiListItemPmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emiOptionDivider, TextView emiOptionInterest, RadioButton emiOptionRadio,
      ConstraintLayout emiOptionRootLayout, TextView emiOptionTitle) {
    // The subclass passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.emiOptionDivider = emiOptionDivider;
    this.emiOptionInterest = emiOptionInterest;
    this.emiOptionRadio = emiOptionRadio;
    this.emiOptionRootLayout = emiOptionRootLayout;
    this.emiOptionTitle = emiOptionTitle;
  }

  /**
   * An implementation must also write mEmiItem, because getEmiItem reads that field directly.
   */
  public abstract void setEmiItem(@Nullable EmiItem emiItem);

  @Nullable
  public EmiItem getEmiItem() {
    // Returns the last value set, which is null until a setter runs.
    return mEmiItem;
  }

  public abstract void setClickListener(@Nullable ItemClickListener clickListener);

  @Nullable
  public ItemClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static EmiListItemPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmiListItemPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmiListItemPmBinding>inflateInternal(inflater, R.layout.emi_list_item_pm, root, attachToRoot, component);
  }

  @NonNull
  public static EmiListItemPmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmiListItemPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent with false leaves the new view detached and without parent layout params.
    return ViewDataBinding.<EmiListItemPmBinding>inflateInternal(inflater, R.layout.emi_list_item_pm, null, false, component);
  }

  public static EmiListItemPmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmiListItemPmBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from emi_list_item_pm, cast to this type.
    return (EmiListItemPmBinding)bind(component, view, R.layout.emi_list_item_pm);
  }
}
