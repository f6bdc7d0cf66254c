/*
 * Spinner that starts with nothing selected and shows its prompt in the closed state. setAdapter
 * wraps the given adapter in a dynamic proxy and hands it to the superclass. It then uses
 * reflection on AdapterView's hidden position setters to force both the next and the current
 * selected position to -1. The proxy's handler forwards each call to the real adapter, except
 * getView with a negative position, which inflates a dropdown item layout holding the prompt text.
 * Reflection failures are rethrown as RuntimeException.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.brabevex.android.R;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class NoDefaultSpinner extends AppCompatSpinner {

    public NoDefaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
     * Resets the next and current selected positions to -1 after the adapter is set,
     * so that no item is selected by default.
     */
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // The positions are reset only after super.setAdapter, so any positions that call sets are
        // overwritten with -1.
        super.setAdapter(wrapAdapter(adapter));
        try {
            // Both setters are looked up on AdapterView itself, because getDeclaredMethod does not
            // search superclasses, and they are made accessible before being invoked on this
            // spinner.
            Method nextSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
            nextSelectedPositionIntMethod.setAccessible(true);
            nextSelectedPositionIntMethod.invoke(this, -1);

            Method selectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
            selectedPositionIntMethod.setAccessible(true);
            selectedPositionIntMethod.invoke(this, -1);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

    }

    protected SpinnerAdapter wrapAdapter(SpinnerAdapter adapter) {
        // The proxy implements only SpinnerAdapter, so the spinner sees none of the delegate's
        // other interfaces. A null adapter fails here at getClass.
        return (SpinnerAdapter) Proxy.newProxyInstance(
                adapter.getClass().getClassLoader(),
                new Class[]{SpinnerAdapter.class},
                new PromptAwareInvocationHandler(adapter));
    }

    /**
     * Forwards all calls to the wrapped adapter, except getView for a negative position,
     * which shows the spinner's prompt instead.
     */
    protected class PromptAwareInvocationHandler implements InvocationHandler {
        protected SpinnerAdapter delegate;

        protected Method getViewMethod;

        protected PromptAwareInvocationHandler(SpinnerAdapter delegate) {
            this.delegate = delegate;
            try {
                // Resolved once, so invoke can pick out getView calls by comparing Method objects
                // with equals.
                getViewMethod = SpinnerAdapter.class.getMethod("getView", int.class, View.class, ViewGroup.class);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // args[0] is cast to Integer only after the method is confirmed to be getView.
                // Every other method, including getDropDownView, goes to the delegate unchanged.
                return method.equals(getViewMethod) && ((Integer) args[0]) < 0 ? getView(((Integer) args[0]), (View) args[1], (ViewGroup) args[2]) : method.invoke(delegate, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper, so callers see the adapter's own exception.
                throw e.getTargetException();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        protected View getView(int position, View convertView, ViewGroup parent) throws IllegalAccessException {
            if (position < 0) {
                // The prompt view is inflated fresh on each call and convertView is ignored. The
                // layout's root must be a TextView.
                final TextView v = (TextView) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_dropdown_selection, parent, false);
                v.setText(getPrompt());
                return v;
            }

            return delegate.getView(position, convertView, parent);
        }

    }
}
