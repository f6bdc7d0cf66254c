/*
 * Converts DataWrapper results between layers with a DomainMapper, keeping status, message and
 * statusCode and mapping only the payload.
 */
package com.brabevex.vittie.domain.util

import com.brabevex.vittie.network.model.DataWrapper
import com.brabevex.vittie.network.model.Status
import com.brabevex.vittie.network.model.WrapperCreator

object Util {
    fun <T, V> toWrappedDomain(
        wrappedModel: DataWrapper<out T>,
        mapper: DomainMapper<T, V>
    ): DataWrapper<V?> {

        // Both branches map the data the same way and differ only in the wrapper factory. An ERROR
        // result still carries a mapped payload if one was present, and null data stays null
        // without calling the mapper.
        return when (wrappedModel.status) {
            Status.SUCCESS -> WrapperCreator.success(
                wrappedModel.data?.let { mapper.toDomainModel(it) },
                wrappedModel.message,
                wrappedModel.statusCode
            )
            Status.ERROR -> WrapperCreator.error(
                wrappedModel.data?.let { mapper.toDomainModel(it) },
                wrappedModel.message,
                wrappedModel.statusCode
            )
        }
    }

    /**
     * Reverse direction of toWrappedDomain, using fromDomainModel to turn a domain value back into
     * the wrapped model type.
     */
    fun <T, V> fromWrappedDomain(
        wrappedModel: DataWrapper<out V>,
        mapper: DomainMapper<T, V>
    ): DataWrapper<T?> {

        return when (wrappedModel.status) {
            Status.SUCCESS -> WrapperCreator.success(
                wrappedModel.data?.let { mapper.fromDomainModel(it) },
                wrappedModel.message,
                wrappedModel.statusCode
            )
            Status.ERROR -> WrapperCreator.error(
                wrappedModel.data?.let { mapper.fromDomainModel(it) },
                wrappedModel.message,
                wrappedModel.statusCode
            )
        }
    }
}
