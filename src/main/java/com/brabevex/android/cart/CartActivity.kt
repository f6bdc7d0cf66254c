package com.brabevex.android.cart

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavHostController
import com.brabevex.android.cart.viewmodel.CartViewModel
import com.brabevex.android.databinding.ActivityCartBinding
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.util.Const
import kotlinx.coroutines.Job

/**
 * Both annotations list the same three paths.
 */
@WebDeepLink("cart", "my/offers", "cart/summary")
@AppDeepLink("cart", "my/offers", "cart/summary")
class CartActivity : AppCompatActivity() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityCartBinding

    private lateinit var navController: NavHostController

    /**
     * viewModels() creates this lazily, scoped to this activity, and keeps it across configuration
     * changes, unlike the other fields here.
     */
    private val viewModel: CartViewModel by viewModels()

    private var routeFromIntent: String? = null

    private var vasType: Const.Vertical? = null

    private var toastJob : Job? = null
    private lateinit var cartDataSource: CartNetworkDataSource

    private var newlyNavigated: Boolean = false

}
