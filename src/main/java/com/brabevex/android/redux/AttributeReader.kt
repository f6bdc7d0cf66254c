package com.brabevex.android.redux

import android.content.res.TypedArray
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Collections

/**
 * What screens read to get going: their dispatcher (see DispatcherProviders), a form's answers for
 * a request, and a view's styled attributes.
 */
object AttributeReader {

    /** The dispatcher of this class for the owner (fragment or activity). */
    @JvmStatic
    fun <T : Dispatcher<*, *>> get(owner: ViewModelStoreOwner, dispatcherClass: Class<T>): T =
        DispatcherProviders.of(owner, dispatcherClass)

    /** The dispatcher of the holder the factory makes for the owner. */
    @JvmStatic
    fun <S : ReduxState, VS, D : Dispatcher<S, out VS>> get(
        owner: ViewModelStoreOwner,
        holderClass: Class<out DispatchHolder<S, VS, D>>,
        factory: ViewModelProvider.Factory
    ): D = DispatcherProviders.ofHolder(owner, holderClass, factory)

    @JvmStatic
    fun <S : ReduxState, VS, D : Dispatcher<S, out VS>> getDispatcher(
        owner: ViewModelStoreOwner,
        holderClass: Class<out DispatchHolder<S, VS, D>>,
        factory: ViewModelProvider.Factory
    ): D = DispatcherProviders.ofHolder(owner, holderClass, factory)

    @JvmStatic
    fun <S : ReduxState, VS, D : Dispatcher<S, out VS>> obtainDispatcher(
        owner: ViewModelStoreOwner,
        holderClass: Class<out DispatchHolder<S, VS, D>>,
        factory: ViewModelProvider.Factory
    ): D = DispatcherProviders.ofHolder(owner, holderClass, factory)

    /** A form's answers (slug -> value) as sent: a fixed copy in the form's order. */
    @JvmStatic
    fun read(elements: Map<String, String>): Map<String, String> = Collections.unmodifiableMap(LinkedHashMap(elements))

    /** The dimension at index of a view's styled attributes, 0 when unset. */
    @JvmStatic
    fun getDimension(attributes: TypedArray, index: Int): Float = attributes.getDimension(index, 0f)

    /** The colour at index of a view's styled attributes, 0 (transparent) when unset. */
    @JvmStatic
    fun getColor(attributes: TypedArray, index: Int): Int = attributes.getColor(index, 0)

    /** The colour fraction of the way from one colour to another, each channel mixed linearly. */
    @JvmStatic
    fun blendColors(from: Int, to: Int, fraction: Float): Int {
        fun mix(shift: Int) = ((from shr shift and 0xff) + ((to shr shift and 0xff) - (from shr shift and 0xff)) * fraction).toInt() shl shift
        return mix(24) or mix(16) or mix(8) or mix(0)
    }

    /** The width of a text layout's widest line. */
    @JvmStatic
    fun getMaxLineWidth(layout: android.text.Layout): Float = (0 until layout.lineCount).maxOfOrNull { layout.getLineWidth(it) } ?: 0f
}
