package com.brabevex.android.login.userlogin

import androidx.lifecycle.LiveData
import com.brabevex.android.redux.Dispatcher
import com.brabevex.android.redux.Store
import io.reactivex.Observable

/** What the forgot-password screen binds: the account typed and the reset clicks in, the state and the next step out. */
abstract class ForgotpasswordViewModel(store: Store<ForgotpasswordState>) :
    Dispatcher<ForgotpasswordState, ForgotpasswordState>(store, { it }) {

    abstract val navigation: LiveData<LoginNavigation.NavigationEvent>

    abstract fun bindEmailOrPhone(changes: Observable<CharSequence>)

    abstract fun bindResetClicks(clicks: Observable<Any>)
}
