/*
 * Reads Firebase Remote Config parameters and turns each into a Boolean, number, string or
 * Gson-parsed model for the app. init() configures Firebase, installs the in-app defaults, then
 * fetches and activates, and publishes a timestamp through updateTime so observers know when to
 * re-read. Every getter reads the singleton FirebaseRemoteConfig on each call with no caching, so
 * its result can change after activation. JSON getters either parse the parameter straight into a
 * model or, for wrapped parameters, parse a ParamWrapper, take its prod payload and re-parse that
 * into the target type. Every JSON getter catches parse failures and returns null or a fixed
 * default instead of throwing.
 */
package com.brabevex.android.common.remoteconfig

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brabevex.android.common.R
import com.brabevex.android.common.remoteconfig.model.BottomNavResponse
import com.brabevex.android.common.remoteconfig.model.ChatIconFlagsDto
import com.brabevex.android.common.remoteconfig.model.CityDto
import com.brabevex.android.common.remoteconfig.model.ColoredTextDto
import com.brabevex.android.common.remoteconfig.model.DiyEntryFlags
import com.brabevex.android.common.remoteconfig.model.EventsFlag
import com.brabevex.android.common.remoteconfig.model.ImageDataDto
import com.brabevex.android.common.remoteconfig.model.PaymentPlansInfo
import com.brabevex.android.common.remoteconfig.model.PdpComponents
import com.brabevex.android.common.remoteconfig.model.PdpParamsDto
import com.brabevex.android.common.remoteconfig.model.ServiceContentDto
import com.brabevex.android.common.remoteconfig.model.SurveyInfoDto
import com.brabevex.android.common.remoteconfig.model.UpdateDialogDto
import com.brabevex.android.network.home.ProductBadgeConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object RemoteConfig {

    /**
     * Holds 0 until the first fetch-and-activate cycle completes, then the wall-clock time in
     * milliseconds at which it completed; private so only init() can publish to it.
     */
    private val _updateTime = MutableLiveData<Long>()
    val updateTime: LiveData<Long>
        get() = _updateTime

    /**
     * Call on the main thread, since setValue requires it, and before relying on the getters,
     * which all read the instance configured here.
     */
    fun init(context: Context) {
        _updateTime.setValue(0L)
        FirebaseApp.initializeApp(context)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Fetches that do not pass their own interval are throttled to at most one per 3600
        // seconds.
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(settings)
        // Neither async task is awaited. Until remote values are activated, keys listed in the
        // defaults XML return those defaults. Keys missing both there and on the server fall back
        // to Firebase's static defaults: false, 0 or an empty string.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Passing 0 overrides the hourly setting, so each init() goes to the server. The complete
        // listener runs whether the fetch succeeded or failed, so activate() is attempted either
        // way and the timestamp is published even when nothing new arrived.
        remoteConfig.fetch(0)
            .addOnCompleteListener {
                // The timestamp is published only after activate() completes, so observers read
                // the activated values.
                remoteConfig.activate()
                    .addOnCompleteListener {
                        // Task listeners registered without an executor run on the main thread,
                        // which makes setValue legal here.
                        _updateTime.setValue(System.currentTimeMillis())
                    }
            }
    }

    /**
     * getBoolean already yields false for a missing key. The true fallback therefore applies only
     * when the Firebase call itself throws, for example when no FirebaseApp is initialized.
     */
    @JvmStatic
    fun getKycAutoPay(): Boolean? {
        return try {
            FirebaseRemoteConfig.getInstance().getBoolean("autopay_kyc_android")
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Parses nav_bar_items directly, with no PROD wrapper. An absent key reads as an empty string,
     * for which Gson returns null without throwing. Malformed JSON throws and is mapped to null
     * without being logged.
     */
    @JvmStatic
    fun getBottomNavItems(): BottomNavResponse? {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val json = remoteConfig.getString("nav_bar_items")
        return try {
            Gson().fromJson<BottomNavResponse>(json, BottomNavResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Has no try/catch, so Firebase exceptions reach the caller; a key with no value gives 0.0.
     */
    @JvmStatic
    fun getDummy(): Double {
        return FirebaseRemoteConfig.getInstance().getDouble("home_page_cont")
    }

    /**
     * The TypeToken keeps the element type at runtime; with the raw List class, Gson would fill
     * the list with generic maps instead of CityDto objects.
     */
    @JvmStatic
    fun getCities(): List<CityDto>? {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val json = remoteConfig.getString("city_list")
            Gson().fromJson<List<CityDto>>(json, object : TypeToken<List<CityDto>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @get:JvmName("pdpExtraData") val pdpExtraData get() = getPdpExtraData()
    @JvmStatic
    fun getPdpExtraData(): PdpParamsDto? {
        val gson = Gson()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val json = remoteConfig.getString("pdp_V2")

        return try {
            // A missing key gives empty json and a null wrapper, so the .prod access below throws
            // a NullPointerException that lands in the catch.
            val wrapper = gson.fromJson<ParamWrapper>(json, ParamWrapper::class.java)
            // prod is typed Any?, so Gson leaves the nested object as generic maps and lists;
            // toJsonTree rebuilds a JSON tree for typed parsing. Only PROD is read here and by
            // every other wrapped getter. If PROD is absent or not an object, asJsonObject throws.
            val objectParsed = gson.toJsonTree(wrapper.prod).asJsonObject
            val pdpComponentsDto = gson.fromJson<PdpComponents>(objectParsed, PdpComponents::class.java)
            PdpParamsDto(pdpComponentsDto)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Unlike pdpExtraData, this key's JSON is parsed straight into the model, with no PROD
     * wrapper.
     */
    @get:JvmName("diyEntryFlags") val diyEntryFlags get() = getDiyEntryFlags()
    @JvmStatic
    fun getDiyEntryFlags(): DiyEntryFlags? {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val json = remoteConfig.getString("diy_flow_enabled_android")
        return try {
            Gson().fromJson<DiyEntryFlags>(json, DiyEntryFlags::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @get:JvmName("chatIconFlags") val chatIconFlags get() = getChatIconFlags()
    @JvmStatic
    fun getChatIconFlags(): ChatIconFlagsDto? {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val json = remoteConfig.getString("chatbot_icon_enabled")
        return try {
            Gson().fromJson<ChatIconFlagsDto>(json, ChatIconFlagsDto::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    @get:JvmName("updateDialogInfo") val updateDialogInfo get() = getUpdateDialogInfo()
    @JvmStatic
    fun getUpdateDialogInfo(): UpdateDialogDto? {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val json = remoteConfig.getString("update_dialog_android")
        return try {
            Gson().fromJson<UpdateDialogDto>(json, UpdateDialogDto::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Plain boolean flags like this one have no try/catch: they read false for an unset key and
     * let Firebase exceptions propagate.
     */
    @JvmStatic
    fun isWelraroEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("welraro_enabled")
    }

    /**
     * Returns an empty string, never null, when the key has no value.
     */
    @JvmStatic
    fun getDefaultPinCode(): String {
        return FirebaseRemoteConfig.getInstance().getString("default_pincode")
    }

    /**
     * The catch returns 0L, the same value Firebase gives for an unset key, so callers see no
     * difference between an error and a missing delay.
     */
    @get:JvmName("gringottsDelayInSeconds") val gringottsDelayInSeconds get() = getGringottsDelayInSeconds()
    @JvmStatic
    fun getGringottsDelayInSeconds(): Long {
        return try {
            FirebaseRemoteConfig.getInstance().getLong("gringotts_delay")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    @get:JvmName("productBadges") val productBadges get() = getProductBadges()
    /**
     * Each key of the top-level JSON object becomes a map key, and its value is parsed as a
     * ProductBadgeConfig. The TypeToken is what makes Gson build typed values rather than raw
     * maps.
     */
    @JvmStatic
    fun getProductBadges(): Map<String, ProductBadgeConfig>? {
        val json = FirebaseRemoteConfig.getInstance().getString("badge_themes")
        return try {
            Gson().fromJson<Map<String, ProductBadgeConfig>>(
                json,
                object : TypeToken<Map<String, ProductBadgeConfig>>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @get:JvmName("surveyInfo") val surveyInfo get() = getSurveyInfo()
    @JvmStatic
    fun getSurveyInfo(): SurveyInfoDto? {
        val gson = Gson()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val json = remoteConfig.getString("surveys_android_v2")

        return try {
            val wrapper = gson.fromJson<ParamWrapper>(json, ParamWrapper::class.java)
            val objectParsed = gson.toJsonTree(wrapper.prod).asJsonObject
            gson.fromJson(objectParsed, SurveyInfoDto::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Never returns null. A missing key, malformed JSON, a non-object PROD or a null parse result
     * all produce the built-in default. For example, with no value fetched, json is empty, the
     * wrapper is null, .prod throws, and the catch returns defaultImageDataDto.
     */
    @JvmStatic
    fun getHomeLayoutSofaImage(): ImageDataDto {
        val gson = Gson()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val json = remoteConfig.getString("home_layout_sofa_image")
        val defaultImageDataDto = ImageDataDto(
            "https://cdn.example/HomeLayoutIcons/HomeRentBuySofaImages.png",
            2.55
        )
        return try {
            val wrapper = gson.fromJson<ParamWrapper>(json, ParamWrapper::class.java)
            val objectParsed = gson.toJsonTree(wrapper.prod).asJsonObject
            // The elvis covers Gson returning null without throwing, a case the catch would not
            // reach.
            gson.fromJson(objectParsed, ImageDataDto::class.java) ?: defaultImageDataDto
        } catch (e: Exception) {
            e.printStackTrace()
            defaultImageDataDto
        }
    }

    @get:JvmName("minTenureMessage") val minTenureMessage get() = getMinTenureMessage()
    @JvmStatic
    fun getMinTenureMessage(): Map<String, String>? {
        val gson = Gson()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val json = remoteConfig.getString("min_tenure_message_pdp")
        return try {
            val wrapper = gson.fromJson<ParamWrapper>(json, ParamWrapper::class.java)
            val objectParsed = gson.toJsonTree(wrapper.prod).asJsonObject
            gson.fromJson(objectParsed, object : TypeToken<Map<String, String>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun isUnlmtdEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("unlmtd_android")
    }

    @JvmStatic
    fun isIndependent(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("independence")
    }

    @JvmStatic
    fun isMicrosoftClarityEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("microsoft_clarity")
    }

    @JvmStatic
    fun isAppsflyerEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("appsflyer_android_production")
    }

    /**
     * Reads the is_Event_Deprecated parameter and parses its PROD payload as an EventsFlag.
     */
    @JvmStatic
    fun getOrderPlacedEventsFlag(): EventsFlag? {
        val json = FirebaseRemoteConfig.getInstance().getString("is_Event_Deprecated")
        val gson = Gson()
        return try {
            val wrapper = gson.fromJson<ParamWrapper>(json, ParamWrapper::class.java)
            val objectParsed = gson.toJsonTree(wrapper.prod).asJsonObject
            gson.fromJson(objectParsed, EventsFlag::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @get:JvmName("ttoNewFlag") val ttoNewFlag get() = getTtoNewFlag()
    /**
     * As in getKycAutoPay, true is returned only when the Firebase call throws; an unset key reads
     * false.
     */
    @JvmStatic
    fun getTtoNewFlag(): Boolean? {
        return try {
            FirebaseRemoteConfig.getInstance().getBoolean("tto_new")
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    @get:JvmName("rentLanding") val rentLanding get() = getRentLanding()
    @JvmStatic
    fun getRentLanding(): String? {
        return try {
            FirebaseRemoteConfig.getInstance().getString("rent_landing")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns the raw string unparsed, empty when unset; the caller interprets it.
     */
    @JvmStatic
    fun shouldShowRedesignedTenureSelector(): String {
        return FirebaseRemoteConfig.getInstance().getString("redesigned_tenure_selector_android")
    }

    /**
     * Parsed directly, with no PROD wrapper; empty input gives null rather than an exception.
     */
    @JvmStatic
    fun getPaymentPlansInfo(): PaymentPlansInfo? {
        val json = FirebaseRemoteConfig.getInstance().getString("new_tenure_selector_payment_plans_info")
        return try {
            Gson().fromJson(json, PaymentPlansInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The renewal getters return raw strings, empty when unset, and parse nothing.
     */
    @get:JvmName("renewalsAutopay") val renewalsAutopay get() = getRenewalsAutopay()
    @JvmStatic
    fun getRenewalsAutopay(): String {
        return FirebaseRemoteConfig.getInstance().getString("renewals_autopay_android")
    }

    @JvmStatic
    fun getRenewalsPaymentBreakup(): String {
        return FirebaseRemoteConfig.getInstance().getString("renewals_payment_breakup_android")
    }

    @get:JvmName("unlmtdDiyCancellationText") val unlmtdDiyCancellationText get() = getUnlmtdDiyCancellationText()
    /**
     * Wrapped parameter: only its PROD object is parsed, and any failure is logged and returns
     * null.
     */
    @JvmStatic
    fun getUnlmtdDiyCancellationText(): UnlmtdDiyCancellationText? {
        val gson = Gson()
        val json = FirebaseRemoteConfig.getInstance().getString("android_unlmtd_diy_cancellation_text")
        return try {
            val wrapper = gson.fromJson<ParamWrapper>(json, ParamWrapper::class.java)
            val objectParsed = gson.toJsonTree(wrapper.prod).asJsonObject
            gson.fromJson(objectParsed, UnlmtdDiyCancellationText::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @get:JvmName("unlmtdMinTenurePopup") val unlmtdMinTenurePopup get() = getUnlmtdMinTenurePopup()
    @JvmStatic
    fun getUnlmtdMinTenurePopup(): UnlmtdMinTenurePopupData? {
        val gson = Gson()
        val json = FirebaseRemoteConfig.getInstance().getString("android_unlmtd_min_tenure_popup")
        return try {
            val wrapper = gson.fromJson<ParamWrapper>(json, ParamWrapper::class.java)
            val objectParsed = gson.toJsonTree(wrapper.prod).asJsonObject
            gson.fromJson(objectParsed, UnlmtdMinTenurePopupData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Falls back to the same default ImageDataDto values as getHomeLayoutSofaImage, so both show
     * the same image when their keys are unset or invalid.
     */
    @get:JvmName("orderSummaryImage") val orderSummaryImage get() = getOrderSummaryImage()
    @JvmStatic
    fun getOrderSummaryImage(): ImageDataDto {
        val gson = Gson()
        val json = FirebaseRemoteConfig.getInstance().getString("order_summary_image")
        val defaultImageDataDto = ImageDataDto(
            "https://cdn.example/HomeLayoutIcons/HomeRentBuySofaImages.png",
            2.55
        )
        return try {
            val wrapper = gson.fromJson<ParamWrapper>(json, ParamWrapper::class.java)
            val objectParsed = gson.toJsonTree(wrapper.prod).asJsonObject
            gson.fromJson(objectParsed, ImageDataDto::class.java) ?: defaultImageDataDto
        } catch (e: Exception) {
            e.printStackTrace()
            defaultImageDataDto
        }
    }

    @get:JvmName("returnSuccessCommsImage") val returnSuccessCommsImage get() = getReturnSuccessCommsImage()
    /**
     * Unlike getOrderSummaryImage, this getter has no default: every failure, including an unset
     * key, returns null.
     */
    @JvmStatic
    fun getReturnSuccessCommsImage(): ImageDataDto? {
        val gson = Gson()
        val json = FirebaseRemoteConfig.getInstance().getString("return_success_comms_image")
        return try {
            val wrapper = gson.fromJson<ParamWrapper>(json, ParamWrapper::class.java)
            val objectParsed = gson.toJsonTree(wrapper.prod).asJsonObject
            gson.fromJson(objectParsed, ImageDataDto::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @get:JvmName("orderSuccessCommsImage") val orderSuccessCommsImage get() = getOrderSuccessCommsImage()
    @JvmStatic
    fun getOrderSuccessCommsImage(): ImageDataDto? {
        val gson = Gson()
        val json = FirebaseRemoteConfig.getInstance().getString("order_success_comms_image")
        return try {
            val wrapper = gson.fromJson<ParamWrapper>(json, ParamWrapper::class.java)
            val objectParsed = gson.toJsonTree(wrapper.prod).asJsonObject
            gson.fromJson(objectParsed, ImageDataDto::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @get:JvmName("unlmtdReturnsMinTenurePopup") val unlmtdReturnsMinTenurePopup get() = getUnlmtdReturnsMinTenurePopup()
    /**
     * Same PROD-unwrapping steps as the other popup getters, but parsed into the returns-specific
     * model.
     */
    @JvmStatic
    fun getUnlmtdReturnsMinTenurePopup(): UnlmtdReturnsMinTenurePopupData? {
        val gson = Gson()
        val json = FirebaseRemoteConfig.getInstance().getString("android_unlmtd_returns_min_tenure_popup")
        return try {
            val wrapper = gson.fromJson<ParamWrapper>(json, ParamWrapper::class.java)
            val objectParsed = gson.toJsonTree(wrapper.prod).asJsonObject
            gson.fromJson(objectParsed, UnlmtdReturnsMinTenurePopupData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Has no property alias, so Kotlin and Java callers alike use this method; parsing follows the
     * wrapped pattern.
     */
    @JvmStatic
    fun getSignupMessage(): ColoredTextDto? {
        val gson = Gson()
        val json = FirebaseRemoteConfig.getInstance().getString("signup_message")
        return try {
            val wrapper = gson.fromJson<ParamWrapper>(json, ParamWrapper::class.java)
            val objectParsed = gson.toJsonTree(wrapper.prod).asJsonObject
            gson.fromJson(objectParsed, ColoredTextDto::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @get:JvmName("serviceRequestContent") val serviceRequestContent get() = getServiceRequestContent()
    /**
     * Parses service_request_data through the same PROD-unwrapping steps; failures are logged and
     * return null.
     */
    @JvmStatic
    fun getServiceRequestContent(): ServiceContentDto? {
        val gson = Gson()
        val json = FirebaseRemoteConfig.getInstance().getString("service_request_data")
        return try {
            val wrapper = gson.fromJson<ParamWrapper>(json, ParamWrapper::class.java)
            val objectParsed = gson.toJsonTree(wrapper.prod).asJsonObject
            gson.fromJson(objectParsed, ServiceContentDto::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
