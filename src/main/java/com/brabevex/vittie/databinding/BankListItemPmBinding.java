/*
 * Holds the four views of one bank row and five bindable values for the row's binding expressions.
 * The setters are left to a concrete subclass, while the getters read the protected fields
 * directly. Instances come from the inflate and bind factories. Each factory goes through
 * ViewDataBinding, using DataBindingUtil's default component unless the caller passes one. The
 * layout id bank_list_item_pm lets the binding mapper choose the concrete class to build.
 */
package com.brabevex.vittie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Row for one bank of bank_list_item_pm with five bindable values. The setters are abstract so the
 * subclass can mark dirty flags and request a rebind.
 */
public abstract class BankListItemPmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final ConstraintLayout bankLayout;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final View banksDivider;

  /**
   * These fields are written only through the subclass setters. Each getter returns its field as
   * stored, so it reads null until its setter has run.
   */
  @Bindable
  protected EmiItem mEmiItem;

  @Bindable
  protected String mImageUrl;

  @Bindable
  protected ItemClickListener mClickListener;

  /**
   * The position is boxed, so an unset row reads null rather than 0.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected String mName;

  /**
   * The views arrive already resolved. This constructor stores them only after the ViewDataBinding
   * base has been set up with the component, root and field count.
   */
  protected BankListItemPmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bankIcon, ConstraintLayout bankLayout, TextView bankName, View banksDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankIcon = bankIcon;
    this.bankLayout = bankLayout;
    this.bankName = bankName;
    this.banksDivider = banksDivider;
  }

  public abstract void setEmiItem(@Nullable EmiItem emiItem);

  @Nullable
  public EmiItem getEmiItem() {
    return mEmiItem;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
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

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static BankListItemPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to whatever default component DataBindingUtil holds at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BankListItemPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and asks the mapper for the binding that matches this
    // layout id. The explicit type argument only fixes the return type.
    return ViewDataBinding.<BankListItemPmBinding>inflateInternal(inflater, R.layout.bank_list_item_pm, root, attachToRoot, component);
  }

  @NonNull
  public static BankListItemPmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BankListItemPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the root's layout params are not generated from a
    // container.
    return ViewDataBinding.<BankListItemPmBinding>inflateInternal(inflater, R.layout.bank_list_item_pm, null, false, component);
  }

  public static BankListItemPmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BankListItemPmBinding bind(@NonNull View view, @Nullable Object component) {
    // Bind goes through ViewDataBinding with the layout id. The cast holds as long as the mapper
    // returns a subclass of this type for bank_list_item_pm.
    return (BankListItemPmBinding)bind(component, view, R.layout.bank_list_item_pm);
  }
}
