/*
 * Holds the single image view of the know_how_card_layout layout, with no bindable variables, and
 * creates instances through static inflate and bind factories that pass the layout ID to
 * ViewDataBinding.
 */
package com.brabevex.vittie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brabevex.vittie.R;

public abstract class KnowHowCardLayoutBinding extends ViewDataBinding {
    /**
     * No variable is declared, so any change to this image is made directly by the code holding
     * the binding.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;

    protected KnowHowCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    /**
     * Inflates with the default component; root and attachToRoot go unchanged to inflateInternal.
     */
    @NonNull
    public static KnowHowCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KnowHowCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<KnowHowCardLayoutBinding>inflateInternal(inflater, R.layout.know_how_card_layout, root, attachToRoot, component);
    }
    @NonNull
    public static KnowHowCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated variant that inflates detached, with a null root and attachToRoot false, so the
     * caller must add the view.
     */
    @NonNull
    @Deprecated
    public static KnowHowCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<KnowHowCardLayoutBinding>inflateInternal(inflater, R.layout.know_how_card_layout, null, false, component);
    }
    /**
     * Wraps an already inflated view of this layout, using the default component.
     */
    public static KnowHowCardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload taking a component explicitly; the result is cast to this abstract type.
     */
    @Deprecated
    public static KnowHowCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (KnowHowCardLayoutBinding)bind(component, view, R.layout.know_how_card_layout);
    }
}
