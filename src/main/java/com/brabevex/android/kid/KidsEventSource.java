package com.brabevex.android.kid;

/** Kid screen events: a listener gets each selected event, or onEmpty when there is none. */
public class KidsEventSource {

    public interface KidsEventListener {
        void onEmpty();

        void onEventSelected(Object e);
    }

    /** An event of the kid screen. */
    public static class KidsEvent {
    }

    private KidsEventListener listener;

    public void setListener(KidsEventListener listener) {
        this.listener = listener;
    }

    public void select(KidsEvent event) {
        if (listener == null) return;
        if (event == null) listener.onEmpty();
        else listener.onEventSelected(event);
    }
}
