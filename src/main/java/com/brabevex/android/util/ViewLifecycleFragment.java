/*
 * Gives a fragment a second Lifecycle that follows its view instead of the fragment. onViewCreated
 * creates a fresh LifecycleHolder and moves it to CREATED. onStart and onResume forward their
 * events after super, onPause and onStop forward theirs before super, and onDestroyView sends
 * ON_DESTROY and drops the holder. Because each new view gets a new holder, observers on an
 * earlier owner end at DESTROYED and do not carry over.
 */
package com.brabevex.android.util;

import static androidx.lifecycle.Lifecycle.Event.ON_CREATE;
import static androidx.lifecycle.Lifecycle.Event.ON_DESTROY;
import static androidx.lifecycle.Lifecycle.Event.ON_PAUSE;
import static androidx.lifecycle.Lifecycle.Event.ON_RESUME;
import static androidx.lifecycle.Lifecycle.Event.ON_START;
import static androidx.lifecycle.Lifecycle.Event.ON_STOP;

import android.os.Bundle;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
     * Returns null before onViewCreated and after onDestroyView, so callers must check the result.
     */
    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleHolder;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHolder = new LifecycleHolder();
        lifecycleHolder.getLifecycleRegistry().handleLifecycleEvent(ON_CREATE);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // When onViewCreated has not run there is no holder, and the event is skipped.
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
        // Teardown events go out before super, so view observers stop before the fragment does,
        // mirroring the startup order.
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
            lifecycleHolder = null;
        }
        super.onDestroyView();
    }

    /**
     * Wraps a LifecycleRegistry whose owner is the holder itself. The fragment drives it through
     * getLifecycleRegistry, while callers of getLifecycleOwner see only a LifecycleOwner.
     */
    static class LifecycleHolder implements androidx.lifecycle.LifecycleOwner {
        private final androidx.lifecycle.LifecycleRegistry registry = new androidx.lifecycle.LifecycleRegistry(this);

        @Override
        public androidx.lifecycle.Lifecycle getLifecycle() {
            return getLifecycleRegistry();
        }

        public androidx.lifecycle.LifecycleRegistry getLifecycleRegistry() {
            return registry;
        }
    }
}
