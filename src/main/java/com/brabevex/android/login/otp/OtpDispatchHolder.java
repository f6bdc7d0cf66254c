/*
 * Wires an OtpStore from an OtpReducer and an EffectMiddleware that pairs OtpEffects.create() with
 * OtpReducers.reducer, then hands that store to the DispatcherHolder base constructor.
 */
package com.brabevex.android.login.otp;

import com.brabevex.android.redux.DispatcherHolder;
import com.brabevex.android.redux.EffectMiddleware;

public final class OtpDispatchHolder extends DispatcherHolder<OtpState, OtpState, OtpStore> {
    public OtpDispatchHolder() {
        super(
                new OtpStore(
                        new OtpReducer(),
                        new EffectMiddleware<>(
                                OtpEffects.create(),
                                OtpReducers.reducer
                        )
                )
        );
    }
}
