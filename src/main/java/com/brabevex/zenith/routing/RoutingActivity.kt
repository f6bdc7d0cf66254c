package com.brabevex.zenith.routing

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelLazy
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.home.ZenithMeta
import com.brabevex.zenith.home.ZenithViewModel
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.screens.ZenithMetaHandler
import com.brabevex.zenith.util.DeeplinkResolver
import com.brabevex.zenith.util.Util

/**
 * Entry of Unlmtd: shows the logo while the meta is fetched, then hands the deep link to
 * DeeplinkResolver and closes.
 */
class RoutingActivity : AppCompatActivity() {
    val viewModel: ZenithViewModel by ViewModelLazy(
        ZenithViewModel::class,
        RoutingActivityStoreProducer(this),
        RoutingActivityFactoryProducer(this),
        RoutingActivityExtrasProducer(null, this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Util.setStatusBarColor(window, this)
        val deeplink = intent.getStringExtra(DeeplinkResolver.EXTRA_DEEPLINK) ?: ""
        setContent {
            ZenithTheme {
                RoutingContent(activity = this, deeplink = deeplink)
            }
        }
    }
}

/**
 * Posts the meta; the result arrives on the view model's meta LiveData.
 */
fun RoutingMetaEffect(activity: RoutingActivity) {
    activity.viewModel.postMeta(ZenithNetLink.homeDataSource)
}

/**
 * Once the meta has arrived, stores its config and user, then routes the deep link.
 */
internal fun RoutingDeeplinkEffect(meta: State<ZenithMeta?>, activity: RoutingActivity, deeplink: String) {
    val data = meta.value ?: return
    ZenithMetaHandler(data)
    DeeplinkResolver.resolve(deeplink, activity)
    activity.finish()
}

/**
 * The error text with a retry that clears the error and posts the meta again.
 */
@Composable
fun RoutingErrorMessage(activity: RoutingActivity, metaParam: MutableState<Int>) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = activity.viewModel.getErrorMessage().observeAsState().value ?: "",
            fontSize = 16.sp,
            color = Color.White
        )
        Text(
            text = "Retry",
            fontSize = 16.sp,
            color = Color.White,
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable {
                    activity.viewModel.refreshError()
                    metaParam.value++
                }
        )
    }
}
