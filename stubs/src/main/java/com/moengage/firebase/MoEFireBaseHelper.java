// Stand-in for the MoEngage SDK, which the registry does not serve: keeps what is local in memory, sends nothing.
// Written from the app's caller (AgoraApplication.initMoengage). The listeners are kept; nothing in the
// app hands a push token or a push to this helper, so they are not called.
package com.moengage.firebase;

import com.moengage.firebase.listener.NonMoEngagePushListener;
import com.moengage.pushbase.listener.TokenAvailableListener;
import java.util.ArrayList;
import java.util.List;

public final class MoEFireBaseHelper {
    private static final MoEFireBaseHelper INSTANCE = new MoEFireBaseHelper();

    private final List<TokenAvailableListener> tokenListeners = new ArrayList<>();
    private final List<NonMoEngagePushListener> nonMoEngagePushListeners = new ArrayList<>();

    private MoEFireBaseHelper() {
    }

    public static MoEFireBaseHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void addTokenListener(TokenAvailableListener listener) {
        tokenListeners.add(listener);
    }

    public synchronized void addNonMoEngagePushListener(NonMoEngagePushListener listener) {
        nonMoEngagePushListeners.add(listener);
    }
}
