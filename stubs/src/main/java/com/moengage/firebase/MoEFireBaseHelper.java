// Stand-in for the MoEngage SDK, which the registry does not serve: keeps what is local in memory, sends nothing.
// Written from the app's caller (AgoraApplication.initMoengage). The listeners are kept; a push token handed
// to passPushToken (as the SDK's own token registration does) goes to the token listeners.
package com.moengage.firebase;

import android.content.Context;
import com.moengage.firebase.listener.NonMoEngagePushListener;
import com.moengage.pushbase.listener.TokenAvailableListener;
import com.moengage.pushbase.model.Token;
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

    public void passPushToken(Context context, String token) {
        List<TokenAvailableListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(tokenListeners);
        }
        for (TokenAvailableListener listener : listeners) {
            listener.onTokenAvailable(new Token(token));
        }
    }

    public synchronized void addNonMoEngagePushListener(NonMoEngagePushListener listener) {
        nonMoEngagePushListeners.add(listener);
    }
}
