/*
 * Reads feature flags, limits, texts and JSON-encoded lists from Firebase Remote Config on demand,
 * each static accessor fetching the shared FirebaseRemoteConfig instance and returning a typed
 * value. JSON values are parsed with Gson's JsonParser or mapped by Gson into model classes, and
 * the lookup methods scan a parsed array for an entry matching a city id, request type or screen.
 * Most accessors wrap their work in a try block, so any parse, cast or null failure turns into a
 * fixed fallback such as false, an empty list, null or a default number. No state is kept between
 * calls; each call re-reads and re-parses the current value.
 */
package com.brabevex.android.data.remote

import android.util.Log

import com.brabevex.android.common.Analytics
import com.brabevex.android.common.serviceresumption.SafetyFeature
import com.brabevex.android.home.model.NewHomeData
import com.brabevex.android.home.statichome.Room
import com.brabevex.android.model.AR
import com.brabevex.android.model.AlertObj
import com.brabevex.android.model.City
import com.brabevex.android.model.Service
import com.brabevex.android.model.SpecialOffer
import com.brabevex.android.util.SharedPreferencesManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import io.reactivex.Observable
import io.reactivex.functions.Function

object RemoteConfigService {
    /**
     * Selector values for isUpiEnabled: 1 reads the upi_intent field and 2 reads the upi_collect
     * field of the upi_feature_flag JSON.
     */
    const val UPI_INTENT = 1
    const val UPI_COLLECT = 2

    @JvmStatic
    fun isNewGuestCheckout(): Boolean {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getBoolean("isNewGuestCheckout")

        } catch (e: java.lang.Exception) {
            false
        }

    }

    /**
     * Unlike most flags in this object, a failed read enables order tracking by returning true.
     */
    @JvmStatic
    fun isOrderTrackingStable(): Boolean {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getBoolean("isOrderTrackingStable")

        } catch (e: java.lang.Exception) {
            true
        }

    }

    @JvmStatic
    fun isInAppRatingEnabled(): Boolean {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getBoolean("isInAppRatingEnabled")

        } catch (e: java.lang.Exception) {
            false
        }

    }

    @JvmStatic
    fun getARActivationFlag(): Boolean {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getBoolean("arAndroidActivationFlag")

        } catch (e: java.lang.Exception) {
            false
        }

    }

    /**
     * Expects an object whose "models" array holds AR entries, each mapped by a fresh Gson.
     * Because the catch returns the list built so far, a failure on the third model yields the
     * first two models rather than an empty list.
     */
    @JvmStatic
    fun getARList(): List<AR>? {
        val arList = mutableListOf<AR>()
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val models = JsonParser().parse(remoteConfig.getString("arAndroidModels")) as JsonObject
            val modelArray = models["models"] as JsonArray
            for (model in modelArray) {
                val arModel = Gson().fromJson(model.toString(), AR::class.java)
                arList.add(arModel)
            }
        } catch (e: java.lang.Exception) {
            return arList
        }

        return arList
    }

    /**
     * The double is truncated by toInt, so 7.9 gives 7; 10 is used only when the read throws.
     */
    @JvmStatic
    fun getARListMaxCount(): Int {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getDouble("arAndroidMaxCardCount").toInt()

        } catch (e: java.lang.Exception) {
            10
        }

    }

    @JvmStatic
    fun getArGlbCheckSupportLink(): String {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getString("arAndroidGlbCheckSupportLink")

        } catch (e: java.lang.Exception) {
            ""
        }

    }

    /**
     * Parses an object holding a "kids_category" object into a LinkedHashMap, so entries keep the
     * key order of the JSON. A missing inner object or any non-string value throws and yields an
     * empty map, not a partial one.
     */
    @JvmStatic
    fun getKidsCategory(): LinkedHashMap<String, String> {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val categoryString: String = remoteConfig.getString("kids_category")
            Log.d("RCF", categoryString)
            val jsonObject = JsonParser().parse(categoryString) as JsonObject
            val kidsObj = jsonObject["kids_category"]
            val data = LinkedHashMap<String, String>()
            for ((key, value) in kidsObj.asJsonObject.entrySet()) {
                data[key] = value.asString
            }
            data
        } catch (e: java.lang.Exception) {
            LinkedHashMap()
        }
    }

    @JvmStatic
    fun isSpecialOfferActive(): Boolean {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getBoolean("specialOfferActive")

        } catch (e: java.lang.Exception) {
            false
        }

    }

    /**
     * getInstance and getString run outside the try, so only a failure in the Gson mapping step is
     * turned into null.
     */
    @JvmStatic
    fun specialOffer(): SpecialOffer? {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val specialOfferJson: String = remoteConfig.getString("specialOffer")
        return try {
            Gson().fromJson(specialOfferJson, SpecialOffer::class.java)
        } catch (e: java.lang.Exception) {
            null
        }
    }

    @JvmStatic
    fun isNewPaymentFlow(): Boolean {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getBoolean("new_payment_flow")
        } catch (e: java.lang.Exception) {
            false
        }

    }

    /**
     * Each element is converted through its JSON text, so [12, 15] gives 12 and 15, while a quoted
     * "12" fails toInt and makes the whole method return null.
     */
    @JvmStatic
    fun getBestSellerId(): List<Int>? {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val bestSellerList = remoteConfig.getString("best_seller_ids")
            val jsonpro = JsonParser().parse(bestSellerList) as JsonObject
            var jsonArray = jsonpro.getAsJsonArray("best_seller_ids")
            val productIds: MutableList<Int> = ArrayList()
            for (i in 0 until jsonArray.size()) {
                productIds.add(jsonArray[i].toString().toInt())
            }
            return productIds
        } catch (e: java.lang.Exception) {
            null
        }

    }

    @JvmStatic
    fun isBestSellerVariantShown(): Boolean {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getBoolean("isBestSellerVariantShown")
        } catch (e: java.lang.Exception) {
            false
        }

    }

    /**
     * Gson maps the whole newHome value into NewHomeData; any failure gives null.
     */
    @JvmStatic
    fun getNewHomeData(): NewHomeData? {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val data = remoteConfig.getString("newHome")
            Gson().fromJson(
                data,
                NewHomeData::class.java
            )
        } catch (e: java.lang.Exception) {
            null
        }
    }

    /**
     * new_home_category must be a top-level JSON array of Room objects; any failure gives an empty
     * list instead of null.
     */
    @JvmStatic
    fun getNewHomeCategories(): List<Room> {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val categoryList = remoteConfig.getString("new_home_category")
            Gson().fromJson(categoryList, Array<Room>::class.java).toList()
        } catch (e: java.lang.Exception) {
            emptyList()
        }
    }

    /**
     * Unlike getBestSellerId, elements are read with asInt, which also accepts numeric strings;
     * any failure returns null.
     */
    @JvmStatic
    fun getAwardWinningPackages(): List<Int>? {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val packages = remoteConfig.getString("awardWinningPackages")
            val packagesJson = JsonParser().parse(packages) as JsonObject
            val jsonArray = packagesJson.getAsJsonArray("packages")
            val productIds: MutableList<Int> = ArrayList()
            for (i in 0 until jsonArray.size()) {
                productIds.add(jsonArray[i].asInt)
            }
            return productIds
        } catch (e: java.lang.Exception) {
            null
        }

    }

    /**
     * Analytics.onNewPlpChecked runs before the flag is read, so every call records a check; if it
     * throws, the method returns false without reading the flag.
     */
    @JvmStatic
    fun isNewPlp(): Boolean {
        return try {
            Analytics.onNewPlpChecked()
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getBoolean("new_plp")
        } catch (e: java.lang.Exception) {
            false
        }

    }

    /**
     * Reads the "phones" array of elite_phones as strings; a missing key or a non-string element
     * returns an empty list.
     */
    @JvmStatic
    fun getElitePhone(): List<String> {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val aTestPhoneNumbers = remoteConfig.getString("elite_phones")
            val numberList = JsonParser().parse(aTestPhoneNumbers) as JsonObject
            val numberJsonList = numberList.getAsJsonArray("phones")
            val numbers: MutableList<String> = ArrayList()
            for (i in 0 until numberJsonList.size()) {
                numbers.add(numberJsonList[i].asString)
            }
            return numbers
        } catch (e: java.lang.Exception) {
            emptyList()
        }

    }

    /**
     * Keeps the order of the "upi" array exactly as given in upi_sort; a failure gives an empty
     * list.
     */
    @JvmStatic
    fun getUPISort(): List<String> {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val data = remoteConfig.getString("upi_sort")
            val jsonpro = JsonParser().parse(data) as JsonObject
            val sortedUPIApps = jsonpro.getAsJsonArray("upi")
            val upiApps: MutableList<String> = ArrayList()
            for (i in 0 until sortedUPIApps.size()) {
                upiApps.add(sortedUPIApps[i].asString)
            }
            return upiApps
        } catch (e: java.lang.Exception) {
            emptyList()
        }

    }

    /**
     * Same "upi" array layout as upi_sort but read from upi_black_list. Although the return type
     * is nullable, a failure returns an empty list, so this method never returns null.
     */
    @JvmStatic
    fun getUPIBlackList(): List<String>? {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val data = remoteConfig.getString("upi_black_list")
            val jsonpro = JsonParser().parse(data) as JsonObject
            var jsonArray = jsonpro.getAsJsonArray("upi")
            val blackList: MutableList<String> = ArrayList()
            for (i in 0 until jsonArray.size()) {
                blackList.add(jsonArray[i].asString)
            }
            return blackList
        } catch (e: java.lang.Exception) {
            emptyList()
        }

    }

    @JvmStatic
    fun isNewCart(): Boolean {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getBoolean("new_cart")

        } catch (e: java.lang.Exception) {
            false
        }

    }

    @JvmStatic
    fun getReferralText(): String {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getString("referralText")
        } catch (e: java.lang.Exception) {
            "Let your loved ones pay your furniture rental! Invite your friends and family to rent from HomeNest and you both get a discount up to Rs.1500. T&C Apply."
        }

    }

    /**
     * The bonus is read as a double; 1500.0 is returned only when the read throws.
     */
    @JvmStatic
    fun getReferralAmount(): Double {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getDouble("referral_bonus_android")
        } catch (e: java.lang.Exception) {
            1500.0
        }

    }

    /**
     * gets application version code and checks in firebase remote config if
     * any update is specified for version code or not
     */
    @JvmStatic
    fun getUpdateTypeFromVersionCode(applicationVersionCode: Int): Int {
        // Returns 1 when the app's version code appears in the versionCodes array of
        // immediateUpdateRequired, and 0 otherwise, including on an empty array or a parse
        // failure; with [41, 42], version 42 gives 1 and 43 gives 0.
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val jsonObject = JsonParser().parse(remoteConfig.getString("immediateUpdateRequired")) as JsonObject
            val versionCodesArray = jsonObject.getAsJsonArray("versionCodes")
            if (versionCodesArray.size() == 0) return 0
            for (i in versionCodesArray) {
                if (applicationVersionCode == i.asInt) {
                    return 1
                }
            }

            return 0

        } catch (e: Exception) {
            return 0
        }

    }

    /**
     * heading, detail and active are all required; if any is missing or has the wrong type, the
     * catch leaves the result null rather than building a partial item.
     */
    @JvmStatic
    fun getFreeShippingData(): FreeShippingItem? {
        var freeShippingItem: FreeShippingItem? = null
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val data = remoteConfig.getString("freeShipping")
            val freeShipping = JsonParser().parse(data) as JsonObject
            val heading = freeShipping.get("heading").asString
            val detail = freeShipping.get("detail").asString
            val active = freeShipping.get("active").asBoolean
            freeShippingItem = FreeShippingItem(heading, detail, active)
        } catch (e: Exception) {
        }
        return freeShippingItem
    }

    /**
     * A missing upi_intent or upi_collect field makes get return null, so reading asBoolean throws
     * and that UPI type counts as disabled.
     */
    @JvmStatic
    fun isUpiEnabled(upiType: Int): Boolean {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val data = remoteConfig.getString("upi_feature_flag")
            val upi_flag = JsonParser().parse(data) as JsonObject
            when (upiType) {
                UPI_INTENT -> upi_flag.get("upi_intent").asBoolean
                UPI_COLLECT -> upi_flag.get("upi_collect").asBoolean
                // other types are enabled unless the flag can't be read
                else -> true
            }
        } catch (e: java.lang.Exception) {
            false
        }

    }

    /**
     * The count is returned as display text, so the fallback is already formatted with a thousands
     * separator.
     */
    @JvmStatic
    fun getCustomerCount(): String {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getString("customer_count")
        } catch (e: java.lang.Exception) {
            "60,000"
        }

    }

    /**
     * Three outcomes are possible: the bounds of the first entry whose cityId list contains the
     * id; an empty list when locationBounds is absent or no entry matches; and null when parsing
     * or any step inside the loop throws.
     */
    @JvmStatic
    fun getLocationBoundsForCityId(cityID: Int): List<List<Double?>?>? {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val data = remoteConfig.getString("locationBounds")
            val list: List<LocationBoundsForCities.LocationBound?> =
                Gson().fromJson(
                    data,
                    LocationBoundsForCities::class.java
                ).locationBounds ?: return emptyList()
            // Stops at the first matching entry, unlike the city, service and alert lookups below.
            for (location: LocationBoundsForCities.LocationBound? in list) {
                if (location?.cityId?.contains(cityID)!!) {
                    return location!!.bounds
                }
            }
            emptyList()
        } catch (e: Exception) {
            null
        }

    }

    /**
     * Scans every city without breaking, so if two entries share the id the later one is returned;
     * no match gives null.
     */
    @JvmStatic
    fun getCityFromCityId(cityID: Int): City? {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val data = remoteConfig.getString("cities")
            val cities: List<City> = SharedPreferencesManager.fromJson(data, Array<City>::class.java)
            var matchedCity: City? = null
            for (city: City in cities) {
                if (city.id == cityID) {
                    matchedCity = city
                }
            }
            matchedCity
        } catch (e: java.lang.Exception) {
            null
        }

    }

    /**
     * serviceRequests must be a top-level JSON array, with each element mapped by a new Gson.
     * requestType is compared by string equality, and as with cities the last matching service
     * wins.
     */
    @JvmStatic
    fun getServiceObjectFromType(type: String): Service? {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val data = remoteConfig.getString("serviceRequests")
            val services = JsonParser().parse(data) as JsonArray
            var matchedService: Service? = null
            for (service: JsonElement? in services) {
                val serviceObj: Service =
                    Gson().fromJson(service, Service::class.java)
                if (serviceObj.requestType == type) {
                    matchedService = serviceObj
                }
            }
            matchedService
        } catch (e: java.lang.Exception) {
            null
        }

    }

    @JvmStatic
    @JvmOverloads
    fun getAlertObject(type: String, integer: Int? = null): AlertObj? {
        return try {
            var matchedAlert: AlertObj? = null
            val sessionManager = SharedPreferencesManager.getInstance()
            val cityId: Int = sessionManager.selectedCity.id!!
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val data = remoteConfig.getString("screenAlerts")
            val alerts = JsonParser().parse(data) as JsonArray
            for (alertJson: JsonElement? in alerts) {
                val alert: AlertObj = Gson().fromJson(alertJson, AlertObj::class.java)
                if (alert.screen == type && alert.cities!!.contains(cityId)) {
                    matchedAlert = alert
                }
            }
            matchedAlert
        } catch (e: java.lang.Exception) {
            null
        }

    }

    /**
     * Defaults to showing the button when the read throws.
     */
    @JvmStatic
    fun getPdpHelpButtonVisibility(): Boolean {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getBoolean("showPdpHelpButtonAndroid")
        } catch (e: java.lang.Exception) {
            true
        }

    }

    /**
     * The serviceResumption JSON is mapped straight into SafetyFeature; any failure gives null.
     */
    @JvmStatic
    fun getSafetyFeature(): SafetyFeature? {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val data = remoteConfig.getString("serviceResumption")
            Gson().fromJson(data, SafetyFeature::class.java)
        } catch (e: java.lang.Exception) {
            null
        }

    }

    @JvmStatic
    fun showMinTenure(): Boolean {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getBoolean("showMinTenure")
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * hidePDPTerms must be a top-level JSON array of strings. Parse or cast errors are caught by
     * the outer catch, while a non-string element fails inside the RxJava pipeline, where
     * onErrorReturn replaces the whole result with an empty list. With no scheduler set,
     * blockingGet returns on the calling thread.
     */
    @JvmStatic
    fun hidePdpItem(): List<String> {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val hidePDPTerms = remoteConfig.getString("hidePDPTerms")
            val hiddenItems: List<String> = Observable.fromIterable(JsonParser().parse(hidePDPTerms) as JsonArray)
                .map(Function<JsonElement, String> { jsonElement ->
                    jsonElement.asString
                })
                .toList()
                .onErrorReturn(Function<Throwable, List<String>> { _ -> emptyList() })
                .blockingGet()
            hiddenItems

        } catch (e: java.lang.Exception) {
            emptyList()
        }
    }

    @JvmStatic
    fun isNewSearch(): Boolean {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getBoolean("newSearch")
        } catch (e: java.lang.Exception) {
            false
        }

    }

    @JvmStatic
    fun isDeliveryEstimateVisible(): Boolean {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getBoolean("is_delivery_estimate_visible")
        } catch (e: Exception) {
            false
        }

    }

    /**
     * minCartValue is read as a long and narrowed to Int; 999 is returned only when the read
     * throws.
     */
    @JvmStatic
    fun getMinCheckAmount(): Int {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getLong("minCartValue").toInt()
        } catch (e: Exception) {
            999
        }

    }

    @JvmStatic
    fun getDiyFlow(): Boolean {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getBoolean("diy_flow")
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * Reads from ABConfig rather than FirebaseRemoteConfig, returning false when that call throws.
     */
    @JvmStatic
    fun isPreTaxEnabled(): Boolean {
        return try {
            ABConfig.getBoolean("android_pre_tax_prices_v1_0")
        } catch (e: Exception) {
            false
        }
    }
}
