/*
 * Models each state of a pull-to-refresh home feed as a sealed hierarchy, so a when over it can
 * cover every case without an else.
 */
package com.brabevex.android.home.dynamichome.models.base

sealed class DynamicHomeRefresh {
    data class Success(val rows: List<Row>) : DynamicHomeRefresh()
    data class LazyRowSuccess(val rows: List<Row>): DynamicHomeRefresh()
    data class Error(val error: String) : DynamicHomeRefresh()
    /**
     * Carries the drag distance in pixels plus a fraction; no range is enforced here.
     */
    data class Pulling(val pixelsOffset: Float, val fraction: Float) : DynamicHomeRefresh()
    object FetchTrigger : DynamicHomeRefresh()
    object PullBack : DynamicHomeRefresh()
    object Inflight : DynamicHomeRefresh()
}
