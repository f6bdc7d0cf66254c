/*
 * Backs a profile screen by exposing LiveData for login state, user details, selected city,
 * loyalty, onboarding progress, outstanding bill, app update availability and logout result. Most
 * fetch methods build an RxJava chain that checks the stored user, calls a network service on the
 * io scheduler, maps the reply into a sealed status class and writes a LiveData on the main
 * thread. Onboarding is the exception: its chain pushes states into onBoardingRelay, and a
 * subscriber set up in init turns them into onboardingState. The init block also reacts to service
 * resumption Success events by refetching repository data and reloading the city. Every
 * subscription goes into one CompositeDisposable that is cleared in onCleared.
 */
package com.brabevex.android.home.profile

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.facebook.login.LoginManager
import com.brabevex.android.AgoraApplication
import com.brabevex.android.common.Analytics
import com.brabevex.android.common.serviceresumption.ServiceResumption.ServiceResumptionRelay
import com.brabevex.android.common.serviceresumption.ServiceResumptionEvent
import com.brabevex.android.network.PanemTokenHolder
import com.brabevex.android.api.SubscriptionService
import com.brabevex.android.api.UserService
import com.brabevex.android.data.remote.RemoteConfigService
import com.brabevex.android.home.ApiRepository
import com.brabevex.android.home.dynamichome.DynamicHomeUtil
import com.brabevex.android.invoice.data.InvoiceData
import com.brabevex.android.model.User
import com.brabevex.android.ordertracking.OrderTrackingManager
import com.brabevex.android.redux.Action2
import com.brabevex.android.util.AppDataManager
import com.brabevex.android.util.LiveEvent
import com.brabevex.android.util.LocalCache
import com.brabevex.android.util.WishlistIds
import com.brabevex.android.util.PrefsCleaner
import com.brabevex.android.util.SharedPreferencesManager
import com.google.android.gms.auth.api.Auth
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import com.google.android.play.core.tasks.Task
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.moe.pushlibrary.MoEHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ProfileViewModel(applicaion: Application) : AndroidViewModel(applicaion) {

    val isLoyalty = MutableLiveData<Boolean>()
    val onboardingState = MutableLiveData<OnboardingState>()

    val cityState = MutableLiveData<String>()
    val logoutState = LiveEvent<Logout>()
    val monthlyRental = MutableLiveData<String>()
    val userInfo = MutableLiveData<UserState>()
    val showUpdateButton = MutableLiveData<Boolean>()
    val addressSelection = LiveEvent<Boolean>()

    /**
     * Holds the init subscriptions as well as every fetch, so onCleared disposes all of them at
     * once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Mirrors the latest value emitted by requiredUpdate(); it is public and mutable, so callers
     * outside this class may read or overwrite it.
     */
    var pinCodeFlow = false

    /**
     * onboardingPercentage is null both when onboarding is known but no percentage arrived yet and
     * when the check failed.
     */
    data class OnboardingState(val isOnboarding: Boolean, val onboardingPercentage: Int?)
    data class UserState(val isUserLoggedIn: Boolean, val userDisplayName: String?, val userPhone: String? = null, val userEmail: String? = null)

    /**
     * Built once at construction and reused by every getMonthlyNetworkRental call through flatMap.
     */
    val customerBillObservable: Observable<InvoiceData> = SubscriptionService.Creator.getCIService().getConsumerBill(null, null)
    /**
     * Serialized because accept is called from io-thread chains; as a relay it never terminates,
     * so a failed onboarding fetch cannot end the init subscriber, and as a PublishRelay it only
     * reaches subscribers already attached.
     */
    val onBoardingRelay : Relay<OnboardingPresent> = PublishRelay.create<OnboardingPresent>().toSerialized()

    init {
        onBoardingRelay.toSerialized()

        disposables.add(ServiceResumptionRelay.requiredUpdate().subscribe {
            pinCodeFlow = it
        })

        /**
         * The filter drops every event type except Success.
         */
        disposables.add(ServiceResumptionRelay.eventRelay()
                .filter { it is ServiceResumptionEvent.Success }
                .subscribe {
                    ApiRepository.getInstance().fetchAll()
                    loadSelectedCity()
                })

        /**
         * observeOn is needed because accept runs on io threads while LiveData.value must be set
         * on the main thread; Progress falls into else and leaves onboardingState unchanged.
         */
        disposables.add(onBoardingRelay.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Log.d("PVM", it.toString())
            when(it){
                OnboardingPresent.SuccessWithoutProgress -> {
                    onboardingState.value = OnboardingState(true, null)
                }

                is OnboardingPresent.SuccessWithProgress -> {
                    onboardingState.value = OnboardingState(true, it.onboardingPercentage)
                }

                OnboardingPresent.Error -> {
                    onboardingState.value = OnboardingState(false, null)
                }
                else -> {}
            }
        })
    }

    sealed class LoyaltyStatus : Action2 {
        object Success : LoyaltyStatus()
        object Error : LoyaltyStatus()
        object Progress : LoyaltyStatus()
    }

    sealed class OnboardingPresent : Action2 {
        object SuccessWithoutProgress : OnboardingPresent()
        data class SuccessWithProgress(val onboardingPercentage: Int) : OnboardingPresent()
        object Error : OnboardingPresent()
        object Progress : OnboardingPresent()
    }

    sealed class MonthlyRental : Action2 {
        data class Success(val payableAmount: Double) : MonthlyRental()
        object Error : MonthlyRental()
        object Progress : MonthlyRental()
    }

    sealed class Logout : Action2 {
        object Success : Logout()
        object Error : Logout()
        object Progress : Logout()
    }

    /**
     * defer reads the stored user when the chain is subscribed, not when it is built; a missing
     * user or a non-customer becomes an error that callers turn into their Error state.
     */
    private fun isLoggedInUserCustomer(): Observable<Boolean> =
            Observable.defer {
                val user = SharedPreferencesManager.getInstance().user
                if (user != null && user.isCustomer) {
                    Observable.just(true)
                } else {
                    Observable.error<Boolean>(Exception("Not a custotmer"))
                }
            }

    /**
     * The NullPointerException type is what loadUserInfo's error handler checks to detect a
     * logged-out user.
     */
    private fun getLoggedInUserfromPref(): Observable<User> =
            Observable.defer {
                val user = SharedPreferencesManager.getInstance().user
                when {
                    user != null -> Observable.just(user)
                    else -> Observable.error<User>(java.lang.NullPointerException("Pref empty"))
                }
            }


    fun loadUserInfo(): Unit {
        // concat emits the stored user first and only then subscribes to the network call, so on
        // success onNext runs twice, first with cached data, then with fresh data; an empty
        // preference errors before the network is ever called.
        disposables.add(Observable.concat(getLoggedInUserfromPref(), UserService.Creator.getCIService().user)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    getApplication<AgoraApplication>().user = it
                    SharedPreferencesManager.getInstance().saveUser(it)
                    userInfo.value = UserState(true, it.getName(), it.telephoneNumber, it.email)
                    if (it.getWishlist() != null) {
                        for (wishlist in it.getWishlist())
                            WishlistIds.addWishlistItem(wishlist)
                    }
                }, {
                    // Other errors, such as a failed network request after the cached user was
                    // shown, leave userInfo as it was.
                    if (it is NullPointerException) {
                        userInfo.value = UserState(false, null)
                    }
                }))
    }

    fun loadSelectedCity(): Unit {
        // city!! throws inside defer when no city is stored; the empty error handler swallows it
        // and cityState keeps its previous value.
        disposables.add(Observable.defer { Observable.just(SharedPreferencesManager.getInstance().city!!.name to SharedPreferencesManager.getInstance().cityId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Example: with resumption required, city "Pune" and id 12 give "Pune - 12";
                    // id -1 gives "Pune" followed by a single space; otherwise only the name is
                    // shown.
                    cityState.value = if (ServiceResumptionRelay.isRequired()) "${it.first} ${if (it.second == -1) "" else "- ${it.second}"}" else it.first.toString()
                }, { }))
    }

    /**
     * logoutState receives Progress first, then Success or Error.
     */
    fun logoutNetwork(): Unit {
        disposables.add(
                getLogoutFromNetwork()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            logoutState.setValue(it)
                        })
    }

    fun fetchAppUpdateStatus(): Unit {
        val appUpdateManager = AppUpdateManagerFactory.create(getApplication<AgoraApplication>().applicationContext)
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

        // No failure listener is attached, so if the update query fails showUpdateButton keeps its
        // previous value.
        appUpdateInfoTask.addOnSuccessListener {
                    // 186 is this build's version code
                    showUpdateButton.value = (it.updateAvailability()== UPDATE_AVAILABLE || it.updateAvailability() == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS )
                            && it.isUpdateTypeAllowed(RemoteConfigService.getUpdateTypeFromVersionCode(186))
        }
    }

    fun fetchLoyaltyStatus() {
        disposables.add(getLoyaltyNetworkStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Progress is ignored, so isLoyalty keeps its previous value while the request
                    // is running.
                    when (it) {
                        LoyaltyStatus.Success -> isLoyalty.value = true
                        LoyaltyStatus.Error -> isLoyalty.value = false
                        else -> {}
                    }
                })
    }

    fun fetchOnbaordingStatus() {
        // The subscription only starts the chain; onErrorReturn inside it means no error reaches
        // this subscriber.
        disposables.add(getOnboardingNetworkProgress()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // states are delivered through onBoardingRelay
                })

    }

    fun fetchMonthlyBillingAmount() {
        disposables.add(getMonthlyNetworkRental()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is MonthlyRental.Success -> monthlyRental.value = "You've an outstanding of ₹ ${it.payableAmount} "
                        is MonthlyRental.Error -> monthlyRental.value = ""
                        else -> {}
                    }
                })
    }

    /**
     * Only the exact, case-sensitive status "active" counts as loyal; non-customers and failed
     * calls both map to Error, and Progress is always emitted first.
     */
    fun getLoyaltyNetworkStatus(): Observable<LoyaltyStatus> = isLoggedInUserCustomer()
            .flatMap { UserService.Creator.getCIService().loyaltyAccount }
            .subscribeOn(Schedulers.io())
            .map { if (it.status == "active") LoyaltyStatus.Success else LoyaltyStatus.Error }
            .onErrorReturn { LoyaltyStatus.Error }
            .startWith(LoyaltyStatus.Progress)

    fun getOnboardingNetworkProgress(): Observable<OnboardingPresent> = isLoggedInUserCustomer()
            .doOnNext {
                // Pushed only after the customer check passes; the init subscriber ignores
                // Progress.
                onBoardingRelay.accept(OnboardingPresent.Progress)
            }
            .flatMap { SubscriptionService.Creator.getCIService().subscriptions }
            .subscribeOn(Schedulers.io())
            .map { it.getSubscriptionList() }
            .map {
                // Stays null unless some subscription with status active, new or pending has
                // kycCompleted equal to the string "false".
                var hasPendingKyc: Boolean? = null
                for (subscription in it) {
                    if ((subscription.status == "active" || subscription.status == "new" || subscription.status == "pending")
                            && subscription.kycCompleted == "false") {
                        hasPendingKyc = true
                    }
                }
                // without a subscription awaiting KYC this throws and the chain ends in Error
                !hasPendingKyc!!
            }
            .map {
                // The boolean from the previous step is discarded here; this map only announces
                // the pending KYC before the onboarding call is made.
                onBoardingRelay.accept(OnboardingPresent.SuccessWithoutProgress)
            }
            .flatMap { UserService.Creator.getCIService().onBoarding }
            .subscribeOn(Schedulers.io())
            .map {
                // Example: one "new" subscription with kycCompleted "false" and totalProgress 40
                // pushes Progress, SuccessWithoutProgress, then SuccessWithProgress(40), so
                // onboardingState ends as (true, 40); a null totalProgress throws and falls
                // through to Error.
                onBoardingRelay.accept(OnboardingPresent.SuccessWithProgress(it.totalProgress!!))
                OnboardingPresent.SuccessWithProgress(it.totalProgress!!) as OnboardingPresent
            }
            .onErrorReturn {
                // Error is pushed to the relay as well as returned, because the relay is what
                // drives onboardingState.
                onBoardingRelay.accept(OnboardingPresent.Error)
                OnboardingPresent.Error
            }
            .startWith(OnboardingPresent.Progress)

    fun getMonthlyNetworkRental(): Observable<MonthlyRental> = isLoggedInUserCustomer()
            .flatMap { customerBillObservable }
            .subscribeOn(Schedulers.io())
            .map {
                // Only a strictly positive outstanding counts; zero or a negative amount maps to
                // Error, which shows an empty message.
                if (it.summary.outstandingAmount > 0.0) MonthlyRental.Success(it.summary.outstandingAmount)
                else MonthlyRental.Error
            }
            .onErrorReturn { MonthlyRental.Error }
            .startWith(MonthlyRental.Progress)

    fun getLogoutFromNetwork(): Observable<Logout> = UserService.Creator.getCIService().logout()
            .map {
                // Local state is cleared only after the network logout emits, and since the chain
                // subscribes on io, it runs off the main thread; if clearing throws partway
                // through, onErrorReturn reports Error and the steps already done are not rolled
                // back.
                clearEverything()
            }
            .map { Logout.Success as Logout }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { Logout.Error }
            .startWith(Logout.Progress)

    /**
     * Resets app-wide state tied to the signed-in user: caches, social sign-ins, preferences,
     * application flags, tokens, analytics, event bus caches, order tracking and the shared store.
     */
    private fun clearEverything() {
        DynamicHomeUtil.clearCache(getApplication<AgoraApplication>())
        ServiceResumptionRelay.reset()
        LocalCache.clear()
        val helper = getApplication<AgoraApplication>().googleApiHelperInstance
        helper.getClient().also {
            // A disconnected Google client is skipped, not connected first, so sign-out happens
            // only on an already connected client.
            if (it.isConnected)
                Auth.GoogleSignInApi.signOut(it)
        }
        LoginManager.getInstance().logOut()
        SharedPreferencesManager.getInstance().clear()
        PrefsCleaner.clean(getApplication<AgoraApplication>())
        getApplication<AgoraApplication>().isLoggedIn = false
        getApplication<AgoraApplication>().user = null
        PanemTokenHolder.panemToken = ""
        PanemTokenHolder.panemUserId = ""
        MoEHelper.a(getApplication<AgoraApplication>()).c()
        Analytics.clear()
        org.greenrobot.eventbus.EventBus.clearCaches()
        OrderTrackingManager.Holder.clearTracking()
        AppDataManager.Holder.get().store.clear()
        AppDataManager.Holder.get().store.reset()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending requests keeps their callbacks from writing LiveData after the view
        // model is gone.
        disposables.clear()
    }

    fun selectAddressSelectionFlow() {
        // The safe call means a missing safety feature posts null rather than false.
        addressSelection.value = RemoteConfigService.getSafetyFeature()?.isEnabled
    }

}
