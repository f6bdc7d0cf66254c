/*
 * Wires a LoginStore from a LoginReducer, the OTP package's OtpReducer and an EffectMiddleware
 * that pairs LoginEffects.create() with LoginReducers.reducer, then passes that store to the
 * DispatcherHolder base constructor.
 */
package com.brabevex.android.login.userlogin;

import com.brabevex.android.login.otp.OtpReducer;
import com.brabevex.android.redux.DispatcherHolder;
import com.brabevex.android.redux.EffectMiddleware;

public final class LoginDispatchHolder extends DispatcherHolder<LoginState, LoginState, LoginStore> {
    public LoginDispatchHolder() {
        super(
                new LoginStore(
                        new LoginReducer(),
                        new OtpReducer(),
                        new EffectMiddleware<>(
                                LoginEffects.create(),
                                LoginReducers.reducer
                        )
                )
        );
    }
}
