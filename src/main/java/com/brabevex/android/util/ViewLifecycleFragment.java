package com.brabevex.android.util;

import static android.arch.lifecycle.Lifecycle.Event.ON_CREATE;
import static android.arch.lifecycle.Lifecycle.Event.ON_DESTROY;
import static android.arch.lifecycle.Lifecycle.Event.ON_PAUSE;
import static android.arch.lifecycle.Lifecycle.Event.ON_RESUME;
import static android.arch.lifecycle.Lifecycle.Event.ON_START;
import static android.arch.lifecycle.Lifecycle.Event.ON_STOP;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

public class ViewLifecycleFragment extends Fragment {
    /**
     * Only set after {@link #onViewCreated(View, Bundle)} and before
     * {@link #onDestroyView()}. This provides an independent Lifecycle for the viewGroup created by
     * this fragment that is separate from the Fragment's lifecycle. If you are not managing the
     * viewGroup lifecycle you probably want to use {@link #getLifecycle()} instead.
     */
    private LifecycleHolder lifecycleHolder;

    /**
     * Returns null before onViewCreated and after onDestroyView. Each new view gets a fresh owner.
     */
    public android.arch.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleHolder;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHolder = new LifecycleHolder();
        // A new holder per view means observers never outlive the view they were added for.
        lifecycleHolder.getLifecycleRegistry().handleLifecycleEvent(ON_CREATE);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // The holder is null when no view was created, for example when onCreateView returned
        // null. In that case no events are sent.
        if (lifecycleHolder != null) {
            lifecycleHolder.getLifecycleRegistry().handleLifecycleEvent(ON_START);
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleHolder != null) {
            lifecycleHolder.getLifecycleRegistry().handleLifecycleEvent(ON_RESUME);
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        // Down events go out before super and up events after it, so the view lifecycle always
        // nests inside the fragment's.
        if (lifecycleHolder != null) {
            lifecycleHolder.getLifecycleRegistry().handleLifecycleEvent(ON_PAUSE);
        }
        super.onPause();
    }

    @CallSuper
    @Override
    public void onStop() {
        if (lifecycleHolder != null) {
            lifecycleHolder.getLifecycleRegistry().handleLifecycleEvent(ON_STOP);
        }
        super.onStop();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        if (lifecycleHolder != null) {
            lifecycleHolder.getLifecycleRegistry().handleLifecycleEvent(ON_DESTROY);
            // Clearing the holder after ON_DESTROY means a recreated view starts from a new
            // registry, not a destroyed one.
            lifecycleHolder = null;
        }
        super.onDestroyView();
    }

    static class LifecycleHolder implements android.arch.lifecycle.LifecycleOwner {
        /**
         * The registry takes this holder as its owner. getLifecycle returns that same registry.
         */
        private final android.arch.lifecycle.LifecycleRegistry registry = new android.arch.lifecycle.LifecycleRegistry(this);

        @Override
        public android.arch.lifecycle.Lifecycle getLifecycle() {
            return getLifecycleRegistry();
        }

        public android.arch.lifecycle.LifecycleRegistry getLifecycleRegistry() {
            return registry;
        }
    }
}
