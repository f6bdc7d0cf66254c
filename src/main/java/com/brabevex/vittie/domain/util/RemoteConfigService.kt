/*
 * Reads Firebase Remote Config values by key and converts them with Gson. The list getters read an
 * 'upi' string array, and the object getters unwrap ParamWrapper's prod member and remap it to a
 * typed class. The string getters pass the text through. JSON parse failures are caught and yield
 * an empty list, false or null.
 */
package com.brabevex.vittie.domain.util

import com.brabevex.vittie.ui.model.ImageDataDto
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParser

object RemoteConfigService {

    @JvmStatic
    fun getUPISort(): List<String> {
        // A missing key, a non-object payload, an absent 'upi' array or a non-string element
        // throws inside this block, so the method returns emptyList rather than a partial list.
        try {
            val payload = FirebaseRemoteConfig.getInstance().getString("upi_sort")
            val json = JsonParser().parse(payload)
            val upiData = json.asJsonObject.getAsJsonArray("upi")
            return upiData.map {
                it.asString
            }
        } catch (e: Exception) {
            // Missing or malformed config falls back to an empty list
        }
        return emptyList()
    }

    @JvmStatic
    fun getUPIBlackList(): List<String> {
        // Same parsing as getUPISort, read against the upi_black_list key.
        try {
            val payload = FirebaseRemoteConfig.getInstance().getString("upi_black_list")
            val json = JsonParser().parse(payload)
            val upiData = json.asJsonObject.getAsJsonArray("upi")
            return upiData.map {
                it.asString
            }
        } catch (e: Exception) {
            // Missing or malformed config falls back to an empty list
        }
        return emptyList()
    }

    @JvmStatic
    fun getNoCostEmiMessage(): String {
        try {
            return FirebaseRemoteConfig.getInstance().getString("nce_charges_message")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @JvmStatic
    fun shouldShowPaymentDownTimeSeverity(): Boolean {
        val payload =
            FirebaseRemoteConfig.getInstance().getString("show_payment_down_time_severity")
        // The prod member is serialized back to a tree and read as ShowPaymentDownTimeSeverity.
        // For example, a prod object with show_payment_down_time_severity true gives true, while
        // an absent field, a null result or any exception gives false.
        return try {
            Gson().fromJson(
                Gson().toJsonTree(
                    Gson().fromJson(payload, ParamWrapper::class.java).prod
                ).asJsonObject, ShowPaymentDownTimeSeverity::class.java
            )?.showPaymentDownTimeSeverity ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun getKnowHowData(): ImageDataDto? {
        val payload = FirebaseRemoteConfig.getInstance().getString("payment_know_how")
        try {
            return Gson().fromJson(
                Gson().toJsonTree(
                    Gson().fromJson(payload, ParamWrapper::class.java).prod
                ).asJsonObject, ImageDataDto::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun getRenewalsAutopay(): String {
        return FirebaseRemoteConfig.getInstance().getString("renewals_autopay_android")
    }
}
