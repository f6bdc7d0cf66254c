/*
 * Turns onboarding-status and address-verification actions into a new AddressVerificationState by
 * copying the old state with a few fields changed. SETFIELDS loads the starting values and stores
 * an MD5 hex digest of address, pin, coordinates and tenant flag as defaultAddressHash. Each later
 * edit action (SETADDRESS, SETPIN, SETLOCATION, SETISTENANT) rebuilds that digest from the current
 * fields and compares it with the stored one to set isAddressChanged. SETFIELDS therefore has to
 * run before the edit actions, because checkChange returns false while no stored hash exists.
 * SETPIN also checks the pin against the city's pincode list from RemoteConfigService.
 */
package com.brabevex.android.onboarding.address

import com.brabevex.android.data.remote.RemoteConfigService
import com.brabevex.android.onboarding.onboardinghome.OnBoardingStatusAction
import com.brabevex.android.redux.Action
import com.brabevex.android.redux.Reducer

import java.math.BigInteger
import java.security.MessageDigest

object AddressVerificationReducer : Reducer<AddressVerificationState> {

    override fun reduce(oldState: AddressVerificationState, action: Action): AddressVerificationState {
        return when (action) {

            is OnBoardingStatusAction.SuccessWithUserType -> {
                oldState.copy(onBoarding = action.onboarding, isLoading = false, error = null)
            }
            is OnBoardingStatusAction.Progress -> {
                oldState.copy(isLoading = true)
            }
            is OnBoardingStatusAction.Error -> {
                oldState.copy(error = action.error, isLoading = false)
            }

            is AddersVerificationMiddleWare.UpdateDeliveryAddress.SUCCESS -> {
                // On success isLoading stays true while editing ends and pinError is cleared;
                // SubmitingDoc.SUCCESS below sets the same three fields.
                oldState.copy(isLoading = true, isEditing = false, pinError = null)
            }
            is AddersVerificationMiddleWare.UpdateDeliveryAddress.PROGRESS -> {
                oldState.copy(isLoading = true, pinError = null)
            }
            is AddersVerificationMiddleWare.UpdateDeliveryAddress.ERROR -> {
                oldState.copy(isLoading = false, pinError = action.errorString)
            }

            is AddersVerificationMiddleWare.SubmitingDoc.SUCCESS -> {
                oldState.copy(isLoading = true, isEditing = false, pinError = null)
            }
            is AddersVerificationMiddleWare.SubmitingDoc.PROGRESS -> {
                oldState.copy(isLoading = true, pinError = null)
            }
            is AddersVerificationMiddleWare.SubmitingDoc.ERROR -> {
                oldState.copy(isLoading = false, pinError = action.errorString)
            }

            is AddersVerificationMiddleWare.AddersVerification.SETFIELDS -> {
                // fullAddress joins address, pin and city with newlines. isAddressChanged is reset
                // to false because defaultAddressHash is computed from the same values stored
                // here.
                oldState.copy(
                    fullAddress = action.address + "\n" + action.pinCode + "\n" + action.city,
                localAddress = action.address,
                localPinCode = action.pinCode,
                isTenant = action.isTenant,
                defaultAddressHash = computeHash(action.address, action.pinCode, action.isTenant, latitude = action.latitude, longitude = action.longitude),
                localCity = action.city,
                showNextTask = action.showNextTask,
                cityId = action.cityId,
                conscentText = action.conscentText,
                overAllProgress = action.overAllProgress,
                latitude = action.latitude,
                longitude = action.longitude,
                isUnderReview = action.isUnderReview,
                isResubmit = action.isResubmit,
                rejectedType = action.rejectedType,
                onBoarding = action.onBoarding,
                userType = action.userType,
                userId = action.userId,
                isAddressChanged = false
            )
            }
            is AddersVerificationMiddleWare.AddersVerification.SETADDRESS -> {
                // Only localAddress is stored, but fullAddress takes the pin from the action. The
                // change check uses the pin already in the state, not action.pin.
                oldState.copy(
                    fullAddress = action.address + "\n" + action.pin + "\n" + action.city,
                    localAddress = action.address,
                    isAddressChanged = checkChange(action.address,oldState.localPinCode,oldState.defaultAddressHash, oldState.isTenant, oldState.latitude, oldState.longitude)
                )
            }
            is AddersVerificationMiddleWare.AddersVerification.SETPIN -> {
                // pinError is recomputed on every SETPIN, so any value missing from the city's
                // list immediately shows "Pincode invalid".
                oldState.copy(
                    fullAddress = action.address + "\n" + action.pin + "\n" + action.city,
                    localPinCode = action.pin,
                    pinError = checkPinError(oldState.cityId, action.pin),
                    isAddressChanged = checkChange(oldState.localAddress, action.pin,oldState.defaultAddressHash, oldState.isTenant, oldState.latitude, oldState.longitude)
                )
            }
            is AddersVerificationMiddleWare.AddersVerification.SETLOCATION -> {
                // Coordinates from the action are used both for storage and for the hash
                // comparison, so the comparison reflects the new location.
                oldState.copy(
                    latitude = action.latitude,
                    longitude = action.longitude,
                    isAddressChanged = checkChange(oldState.localAddress, localPinCode = oldState.localPinCode, oldState.defaultAddressHash, oldState.isTenant, action.latitude, action.longitude)
                )
            }
            is AddersVerificationMiddleWare.AddersVerification.SETISTENANT -> {
                oldState.copy(
                    isTenant = action.isTenant,
                    isAddressChanged = checkChange(oldState.localAddress, localPinCode = oldState.localPinCode, oldState.defaultAddressHash, action.isTenant, oldState.latitude, oldState.longitude)
                )
            }

            is AddersVerificationMiddleWare.TOGGLE.EDITABLE -> {
                oldState.copy(
                    isEditing = true
                )
            }
            is AddersVerificationMiddleWare.TOGGLE.NONEDITABLE -> {
                oldState.copy(
                    isEditing = false
                )
            }
            else -> {
                // Actions this reducer does not handle return the same state instance unchanged.
                oldState
            }
        }
    }

    private fun checkPinError(cityId: Int?, pinCode: String?): String? {
        // A missing city id or pin is reported as invalid rather than skipped.
        if (cityId == null || pinCode == null) {
            return "Pincode invalid"
        }
        // The pin is valid only when the remote config returns a city whose pincodes contain this
        // exact string. A missing city or a null list makes the comparison with true fail, which
        // yields the error.
        return if (RemoteConfigService.getCityFromCityId(cityId)?.pincodes?.contains(pinCode) == true) {
            null
        } else {
            "Pincode invalid"
        }
    }

    /**
     * The fields are concatenated in this order: address, pin, latitude, longitude, tenant flag,
     * and nulls are skipped. For example, address "12 Main", pin "400001", null coordinates and
     * isTenant true hash the string "12 Main400001true".
     */
    private fun computeHash(address: String?, localPinCode: String?, isTenant: Boolean, latitude: Double?, longitude: Double?): String {
        var md5 = ""
        if (address != null) {
            md5 += address
        }
        if (localPinCode != null) {
            md5 += localPinCode
        }
        if (latitude != null) {
            md5 += latitude
        }
        if (longitude != null) {
            md5 += longitude
        }
        md5 += isTenant
        val messageDigest = MessageDigest.getInstance("MD5")
        val digest = messageDigest.digest(md5.toByteArray())
        // BigInteger(1, …) reads the digest as a positive number. toString(16) drops leading
        // zeros, so padStart restores a fixed 32-character hex string and equal inputs give equal
        // strings.
        return BigInteger(1, digest).toString(16).padStart(32, '0')
    }

    // True when the hash of the current fields differs from the stored default address hash
    private fun checkChange(
        address: String?,
        localPinCode: String?,
        oldDataHash: String?,
        isTenant: Boolean,
        latitude: Double?,
        longitude: Double?
    ): Boolean {
        // This has to build the string exactly as computeHash does, or unchanged fields would
        // still compare as different.
        var md5 = ""
        if (address != null) {
            md5 += address
        }
        if (localPinCode != null) {
            md5 += localPinCode
        }
        if (latitude != null) {
            md5 += latitude
        }
        if (longitude != null) {
            md5 += longitude
        }
        md5 += isTenant
        val messageDigest = MessageDigest.getInstance("MD5")
        val digest = messageDigest.digest(md5.toByteArray())
        val newDataHash = BigInteger(1, digest).toString(16).padStart(32, '0')
        // The result is false when there is no stored hash or either coordinate is null, even if
        // the address or pin differs from the stored values.
        return oldDataHash != null && latitude != null && longitude != null && newDataHash != oldDataHash
    }
}
