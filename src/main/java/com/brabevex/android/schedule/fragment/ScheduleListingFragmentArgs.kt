/*
 * Holds the schedule listing screen's three navigation arguments and converts them to and from a
 * Bundle or a SavedStateHandle. Each key has a default that is used when the key is absent: an
 * empty action type, id -1 and channel "APP", so an empty Bundle yields exactly these defaults. A
 * key that is present but holds a null string is rejected with IllegalArgumentException instead of
 * falling back to the default. The key names are repeated in all four conversions and must stay
 * identical across them for a round trip to work.
 */
package com.brabevex.android.schedule.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ScheduleListingFragmentArgs(
    val userActionType: String = "",
    val userActionId: Int = -1,
    val channel: String = "APP"
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userActionType", this.userActionType)
        result.putInt("userActionId", this.userActionId)
        result.putString("channel", this.channel)
        return result
    }

    /**
     * Writes the same three keys as toBundle, so fromSavedStateHandle reads back an equal
     * instance.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["userActionType"] = this.userActionType
        result["userActionId"] = this.userActionId
        result["channel"] = this.channel
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleListingFragmentArgs {
            // The class loader is set before anything is read, so stored values are unparceled
            // with this app's classes.
            bundle.classLoader = ScheduleListingFragmentArgs::class.java.classLoader
            val __userActionType : String
            if (bundle.containsKey("userActionType")) {
                __userActionType = bundle.getString("userActionType") ?: throw IllegalArgumentException("Argument \"userActionType\" is marked as non-null but was passed a null value.")
            } else {
                __userActionType = ""
            }
            val __userActionId : Int
            if (bundle.containsKey("userActionId")) {
                // getInt gives 0 when the key is present but holds a non-Int value, so only a
                // missing key produces -1.
                __userActionId = bundle.getInt("userActionId")
            } else {
                __userActionId = -1
            }
            val __channel : String
            if (bundle.containsKey("channel")) {
                __channel = bundle.getString("channel") ?: throw IllegalArgumentException("Argument \"channel\" is marked as non-null but was passed a null value.")
            } else {
                __channel = "APP"
            }
            return ScheduleListingFragmentArgs(__userActionType, __userActionId, __channel)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) : ScheduleListingFragmentArgs {
            val __userActionType : String?
            if (savedStateHandle.contains("userActionType")) {
                __userActionType = savedStateHandle["userActionType"]
                if (__userActionType == null) {
                    throw IllegalArgumentException("Argument \"userActionType\" is marked as non-null but was passed a null value")
                }
            } else {
                __userActionType = ""
            }
            val __userActionId : Int?
            if (savedStateHandle.contains("userActionId")) {
                __userActionId = savedStateHandle["userActionId"]
                if (__userActionId == null) {
                    throw IllegalArgumentException("Argument \"userActionId\" of type integer does not support null values")
                }
            } else {
                __userActionId = -1
            }
            val __channel : String?
            if (savedStateHandle.contains("channel")) {
                __channel = savedStateHandle["channel"]
                if (__channel == null) {
                    throw IllegalArgumentException("Argument \"channel\" is marked as non-null but was passed a null value")
                }
            } else {
                __channel = "APP"
            }
            // Stored values are returned as they are; only presence and null are checked.
            return ScheduleListingFragmentArgs(__userActionType, __userActionId, __channel)
        }
    }
}
