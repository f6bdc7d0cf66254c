/*
 * Exercises the older PGL view model's wishlist toggle directly, with no view. toggleWishList
 * returns live data of the wishlisted ids, and loginRequiredEvent reports a guest's attempt. The
 * user is set between calls through app state, and tearDown logs out and removes 101 from
 * WishlistStore.
 */
package com.brabevex.android.plp

import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.model.CI.CIPackage
import com.brabevex.android.model.City
import com.brabevex.android.pgl.viewmodel.PGLViewModelOld
import com.brabevex.android.util.SessionManager
import com.brabevex.android.util.WishlistStore
import com.brabevex.android.wishlist.WishlistApi
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PglWishlistTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    /**
     * Builds a package from JSON that gives only its id.
     */
    private fun pkg(id: Int) = Gson().fromJson("{\"id\": $id}", CIPackage::class.java)

    @After
    fun tearDown() {
        app.appState.updateUser(null)
        WishlistStore.remove(101)
    }

    /** The grid list's heart: a guest is asked to log in and nothing changes; a user's toggle reaches the server, a refused one is undone. */
    @Test
    fun aWishlistToggleNeedsALoginReachesTheServerAndIsUndoneWhenRefused() {
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        val bed = pkg(101)
        // The view model is given only the bed package, plus an empty second list.
        val viewModel = PGLViewModelOld(listOf(bed), emptyList())

        // As a guest, the returned ids stay empty, the login event holds 1 and the store is left
        // unchanged.
        assertEquals(emptyList<Int>(), viewModel.toggleWishList(bed).value)
        assertEquals(1, viewModel.loginRequiredEvent.value)
        assertFalse(WishlistStore.contains(101))

        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        // Once a user is logged in, the id is in the returned list at once; the server copy is
        // awaited next.
        assertEquals(listOf(101), viewModel.toggleWishList(bed).value)
        StandIn.await { WishlistApi.WishlistApiHolder.getInstance().getWishlist().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst().map { it.id }.takeIf { 101 in it } }

        val unknown = pkg(99999)
        // An id unknown to the server is added locally first, so it shows in the returned ids.
        assertTrue(99999 in viewModel.toggleWishList(unknown).value!!)
        // After the server refuses it, the id must drop out of the store while 101 stays.
        StandIn.await { true.takeIf { !WishlistStore.contains(99999) } }
        assertTrue(WishlistStore.contains(101))
    }
}
