/*
 * Maps a page to a small index. The first page gives 0, middle pages give 1, and the last page
 * gives 2 when there are more than three images, otherwise size minus one.
 */
package com.brabevex.android.home

import kotlin.jvm.internal.Ref

class PlpPageTarget(val images: Ref.ObjectRef<out List<String>?>) : (Int) -> Int {
    override fun invoke(page: Int): Int {
        val targetPage =
            if (page == 0) {
                0
            } else if (page == (images.element?.size ?: 1) - 1) {
                if ((images.element?.size ?: 0) > 3) {
                    2
                } else {
                    (images.element?.size ?: 0) - 1
                }
            } else {
                1
            }
        // A null list counts as size 0 here, so every result becomes 0.
        return if (targetPage < (images.element?.size ?: 0)) {
            targetPage
        } else {
            0
        }
    }
}
