// Stand-in for the MoEngage SDK, which the registry does not serve: keeps what is local in memory, sends nothing.
// Written from the app's implementer (util/FcmTokenAvailableListener.kt).
package com.moengage.pushbase.listener;

import com.moengage.pushbase.model.Token;

public interface TokenAvailableListener {
    void onTokenAvailable(Token token);
}
