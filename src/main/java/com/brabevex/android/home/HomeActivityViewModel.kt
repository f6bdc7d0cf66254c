/*
 * Backs the home screen with LiveData fed by RxJava streams. Dynamic home rows come from the
 * application's dynamicHomeStore or are pushed through forceRefresh by the initial load, pull to
 * refresh and lazily loaded sections, then go through DynamicHomeUtil into dynamicHomeRow. For
 * pull to refresh, pulled() emits Inflight, which starts a one-millisecond timer; on success or
 * error it sends -1 to pullBackRequest, and the init pipeline posts the pull back on the next tick
 * that is a multiple of ROTATION_TIME. Static rooms, offers, reviews, pin code cards, safety cards
 * and analytics events use separate subscriptions; every subscription except the timer is held in
 * dip, and onCleared clears both disposables.
 */
package com.brabevex.android.home

import android.app.Application
import android.os.Bundle
import android.util.Log
import android.util.Pair

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.brabevex.android.AgoraApplication
import com.brabevex.android.common.Analytics
import com.brabevex.android.common.analytics.AnalyticsProperties
import com.brabevex.android.common.serviceresumption.SafetyCardDetails
import com.brabevex.android.common.serviceresumption.ServiceResumption
import com.brabevex.android.common.serviceresumption.model.ui.PinCodeCard
import com.brabevex.android.data.remote.RemoteConfigService
import com.brabevex.android.home.dynamichome.DynamicHomeUtil
import com.brabevex.android.home.dynamichome.models.base.DynamicHomeRefresh
import com.brabevex.android.home.dynamichome.models.base.Event
import com.brabevex.android.home.dynamichome.models.base.Row
import com.brabevex.android.home.statichome.Room
import com.brabevex.android.model.RData
import com.brabevex.android.network.AccountApiClient
import com.brabevex.android.network.PackageApiService
import com.brabevex.android.error.ErrorMapper
import com.brabevex.android.util.DimensionUtils
import com.brabevex.android.util.LiveEvent
import com.brabevex.android.util.SharedPreferencesManager
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class HomeActivityViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds every subscription this class starts except the rotation timer; clear() in onCleared
     * disposes them.
     */
    val dip = CompositeDisposable()

    val roomList = MutableLiveData<List<Room>>()
    val offer = MutableLiveData<String>()

    val TAG: String = javaClass.simpleName

    val safetyCardDetails = MutableLiveData<SafetyCardDetails>()
    val pinCodeUi = MutableLiveData<PinCodeCard>()
    val pinCodeInputUi = MutableLiveData<Boolean>()
    val refreshStatus = MutableLiveData<DynamicHomeRefresh>()

    val pullBackTrigger = LiveEvent<Boolean>()
    /**
     * Carries only the -1 sentinel that marks a finished refresh request, whether it succeeded or
     * failed.
     */
    private val pullBackRequest = PublishRelay.create<Int>()
    /**
     * Receives the running tick count of startTimer, one per millisecond, counted from when the
     * timer started.
     */
    private val rotationTimer = PublishRelay.create<Int>()
    /**
     * Kept apart from dip so stopTimer can end the timer without disposing the other
     * subscriptions.
     */
    private val timerDisp = CompositeDisposable()
    /**
     * True from the moment -1 arrives until the pull back fires; while true, pulled() ignores new
     * pulls.
     */
    private var pullBackRequestInitiated = false

    /**
     * Ticks 0, 1500, 3000 and so on pass the timer filter, so the pull back lands on a 1.5 second
     * boundary; a request finishing at tick 2100 is pulled back at tick 3000.
     */
    private val ROTATION_TIME = 1500

    val homeController = LiveEvent<String>()

    val onPinPrompt = LiveEvent<Boolean>()
    /**
     * Pairs the rows with the Boolean that DynamicHomeUtil.map returns alongside them.
     */
    val dynamicHomeRow = MutableLiveData<kotlin.Pair<List<Row>, Boolean>>()
    val reviews = MutableLiveData<List<RData.Data.Review>>()

    /**
     * `forceRefresh` is used to push data to [dynamicHomeRow] . Data which is required to be shown to
     * user should be pushed to [forceRefresh] stream.
     *
     * It is fed on pull to refresh, by lazily loaded sections and when the home is first read from the store.
     */
    private val forceRefresh = PublishRelay.create<List<Row>>().toSerialized()
    /**
     * Makes the dynahome_loaded event fire at most once per view model.
     */
    private var isDynamicHomeLoaded = false
    /**
     * Maps a lazy-load route to its latest state (Inflight, LazyRowSuccess or Error); a successful
     * pull to refresh empties it.
     */
    var lazyLoadMap = ConcurrentHashMap<String, DynamicHomeRefresh>()

    init {

        // Store errors and relay errors both become empty lists, which the filter then drops, so a
        // failure never clears rows already on screen.
        dip.add(Observable.merge(
                (getApplication() as AgoraApplication).dynamicHomeStore
                        .stream(com.nytimes.android.external.store3.base.impl.BarCode("", HomeControllerFragment.FRAGMENT_DYNAMIC_HOME))
                        .subscribeOn(Schedulers.io()).onErrorReturn {listOf<Row>()},
                forceRefresh.onErrorReturn { listOf() })
                .filter { it.isNotEmpty() }
                .map {
                    it.toList()
                }
                .map {
                    // Runs on every emission with the current lazyLoadMap, so a changed lazy-load
                    // state is reflected even when the rows themselves are the same.
                    DynamicHomeUtil.lazyLoad(lazyLoadMap, it)
                }
                .distinctUntilChanged()
                .map { DynamicHomeUtil.map(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pair: Pair<List<Row>, Boolean> ->
                    Log.d(TAG, "Stream list returned ${pair.first}")
                    // Converts the android.util.Pair from DynamicHomeUtil.map into the kotlin Pair
                    // the LiveData holds.
                    dynamicHomeRow.value = kotlin.Pair<List<Row>, Boolean>(pair.first, pair.second)
                }) { e1: Throwable -> Log.e(TAG, "Error $e1") })

        /**
         * Handles [pullBackTrigger] . Once a pull to refresh request has finished, [pullBackRequest]
         * receives -1, which sets [pullBackRequestInitiated].
         * The next [rotationTimer] tick that is a multiple of [ROTATION_TIME] then stops the timer and
         * posts [DynamicHomeRefresh.PullBack], so the refresh animation keeps rotating until then.
         *
         */
        dip.add(
                Observable.merge(
                        pullBackRequest,
                        rotationTimer.filter { it % ROTATION_TIME == 0 }
                )
                        .filter {
                            //-1 is sent once the refresh request has finished, on success and on error,
                            // so a pull back is due from then on.
                            if (it == -1) {
                                // The -1 itself never passes the filter; it only arms the flag for
                                // the next qualifying tick.
                                Log.d(TAG, "pullBackRequestInitiated true")
                                pullBackRequestInitiated = true
                            }

                            // Reduces to pullBackRequestInitiated && it >= 0, so only a timer tick
                            // can pass, and only after -1 has arrived.
                            pullBackRequestInitiated && (pullBackRequestInitiated && it >= 0)

                        }
                        .subscribe {
                            stopTimer()
                            // Resetting the flag lets pulled() accept the next pull and stops
                            // later ticks from firing again.
                            pullBackRequestInitiated = false
                            Log.d(TAG, "Stop rotating animation and pull back")
                            //On error and success we trigger pull back
                            pullBackTrigger.postValue(true)
                            refreshStatus.postValue(DynamicHomeRefresh.PullBack)
                        }
        )
    }

    fun fetchRoomList() {

        // The remote-config rooms are emitted and complete first, and every later ciPackageRelay
        // emission then replaces them; empty lists, including the one from a mapping error, are
        // never posted.
        dip.add(Observable.concat(Observable.just(RemoteConfigService.getNewHomeCategories()!!)
                .flatMap { Observable.just(DimensionUtils.mapHomeCategories(it)) }
                .onErrorReturn { ArrayList<Room>()},
                ApiRepository.getInstance().ciPackageRelay
                        .flatMap { Observable.just(DimensionUtils.extractPackageGroups(it)) }
                        .flatMap { Observable.just(DimensionUtils.toRooms(it)) })
                .filter { it.size > 0 }
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { list ->
                            roomList.postValue((list))
                        },
                        { e ->
                            Log.d("CIPackageCall", e.message)
                        }))

    }

    fun fetchSiteWideOffer() {
        // Posts the description of the first offer that getOfferByRank returns, and nothing when
        // that list is empty.
        dip.add(ApiRepository.getInstance().siteWideOfferRelay
                .map { DimensionUtils.getOfferByRank(it) }.filter { it.isNotEmpty() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { offer.postValue(it[0].description) }
        )

    }


    /**
     * Checks within 15 seconds whether the dynamic home is present in the store.
     * If not we show [HomeControllerFragment.FRAGMENT_STATIC_HOME] otherwise [HomeControllerFragment.FRAGMENT_DYNAMIC_HOME]
     */
    fun decideHomeController(){
        // On a store hit, the rows are pushed into forceRefresh so the init stream renders them,
        // the load is logged once, and the dynamic tag is posted; an error, or no emission within
        // 15 seconds, posts the static tag instead.
        dip.add( ((getApplication() as AgoraApplication)).dynamicHomeStore
                .get(com.nytimes.android.external.store3.base.impl.BarCode("", HomeControllerFragment.FRAGMENT_DYNAMIC_HOME))
                .toObservable()
                .doOnNext { forceRefresh.accept(it) }
                .map {
                    onDynamicHomeLoaded()
                    HomeControllerFragment.FRAGMENT_DYNAMIC_HOME
                }.timeout(15000L , TimeUnit.MILLISECONDS)
                .onErrorReturn { Log.e(TAG,"Error on resume $it"); HomeControllerFragment.FRAGMENT_STATIC_HOME }
                .subscribeOn(Schedulers.io())
                .doOnNext { Log.d(TAG, "Home Controller :$it") }
                .subscribe {homeController.postValue(it)}
        )
    }

    fun drag(deltaX:Float, deltaY:Float) {
        // setValue requires the main thread, so drag must be called from the UI.
        refreshStatus.setValue(DynamicHomeRefresh.Pulling(deltaX, deltaY))
    }

    private fun onDynamicHomeLoaded() {
        if (!isDynamicHomeLoaded) {
            Analytics.logEvent("dynahome_loaded", Bundle(), AnalyticsProperties())
            isDynamicHomeLoaded = true
        }
    }

    /**
     * Ignores the pull while a fetch is Inflight or a pull back is still pending; otherwise it
     * posts FetchTrigger and fetches fresh data from the store.
     */
    fun pulled() {
        dip.add(Observable.just(refreshStatus.value)
                //We only fire pull to refresh when no request is in flight
                //and no pull back is pending
                .filter { it !is DynamicHomeRefresh.Inflight && !pullBackRequestInitiated }
                .doOnNext {
                    Analytics.logEvent("dynahome_pull_to_refresh ", Bundle(), AnalyticsProperties())
                    Log.i(TAG, "API is being fetched")
                    refreshStatus.postValue(DynamicHomeRefresh.FetchTrigger)
                }
                .flatMap {
                    (getApplication() as AgoraApplication).dynamicHomeStore
                            .fetch(com.nytimes.android.external.store3.base.impl.BarCode("", HomeControllerFragment.FRAGMENT_DYNAMIC_HOME))
                            .toObservable()
                            .subscribeOn(Schedulers.io())
                            .map<DynamicHomeRefresh> { DynamicHomeRefresh.Success(it) }
                            .onErrorReturn { DynamicHomeRefresh.Error(ErrorMapper.map(it)) }
                            .startWith(DynamicHomeRefresh.Inflight)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Inflight, emitted first through startWith, starts the rotation timer.
                    // Success replaces the rows and discards old lazy-load states, and both
                    // Success and Error send -1, so the timer is always running before -1 is sent.
                    refreshStatus.value = it
                    if (it is DynamicHomeRefresh.Inflight) {
                        Log.d(TAG, "Starting timer... request inflight ")
                        startTimer()
                    } else if (it is DynamicHomeRefresh.Success) {
                        //Since we have 1 stream . We accept the data on every change of home.
                        lazyLoadMap.clear()
                        forceRefresh.accept(it.rows)
                        pullBackRequest.accept(-1)
                    } else if (it is DynamicHomeRefresh.Error) {
                        pullBackRequest.accept(-1)
                    }
                })

    }

    fun fetchLazily(route: String?){
        // A null route is filtered out before the flatMap, so the later route!! never runs on
        // null.
        dip.add(Observable.just(lazyLoadMap)
                .filter { route!=null }
                .filter { (it[route] !is DynamicHomeRefresh.Inflight) || (it[route] is DynamicHomeRefresh.Error) }
                .flatMap { Observable.concat(AccountApiClient.AuthApi.getInstance().fetchRows(route).map { kotlin.Pair(1,it) }
                            .subscribeOn(Schedulers.io()).toObservable(),
                (getApplication() as AgoraApplication).dynamicHomeStore
                        .get(com.nytimes.android.external.store3.base.impl.BarCode("", HomeControllerFragment.FRAGMENT_DYNAMIC_HOME))
                            .map { kotlin.Pair(2,it) }.toObservable()
                            ).map {
                                // The tag tells the two sources apart, since both streams carry
                                // the same kind of payload.
                                when (it.first) {
                                    1 -> DynamicHomeRefresh.LazyRowSuccess(it.second)
                                    2 -> DynamicHomeRefresh.Success(it.second)
                                    else -> throw RuntimeException()
                                }
                            }
                            .onErrorReturn { DynamicHomeRefresh.Error(ErrorMapper.map(it)) }
                            .startWith(DynamicHomeRefresh.Inflight)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Log.d(TAG, "fetchLazily: $it")
                    val isSuccess = (it is DynamicHomeRefresh.Success)
                    if (!isSuccess && lazyLoadMap.containsKey(route!!)) {
                        lazyLoadMap[route] = it
                    }

                    // A route goes Inflight, then LazyRowSuccess, each stored in lazyLoadMap; the
                    // Success that follows pushes the store rows into forceRefresh, so the init
                    // stream re-applies lazyLoad with the updated map.
                    if (isSuccess) {
                        forceRefresh.accept(((it as DynamicHomeRefresh.Success).rows))
                    } else {
                        lazyLoadMap[route!!] = it
                    }
                })
    }

    fun fetchUserReviews() {
        dip.add(PackageApiService.ApiServiceHolder.getInstance().run {
            val sessionManager = SharedPreferencesManager.getInstance()
            // Requests homepage reviews for the mobile platform in the currently selected city;
            // null and empty review lists are dropped.
            fetchReviews("homepage", "mobile", null, sessionManager.selectedCity.id)
                .filter { it.data?.reviews!=null }
                .map { (data) -> data?.reviews }
                .filter { it.isNotEmpty() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ reviews.value = it }, { e -> Log.e(TAG, "Error $e") }) })
    }

    private fun startTimer() {

        // Ticks every millisecond and delivers them on the main thread, so rotationTimer and the
        // pull-back filter run on the UI thread.
        timerDisp.add(Observable.interval(1, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose { Log.d(TAG, "Timer stopped ") }
                .subscribe {
                    Log.d(TAG, "Timer started $it")
                    rotationTimer.accept(it.toInt())
                })
    }

    private fun stopTimer() {
        // clear() disposes the interval but keeps timerDisp usable for the next startTimer call.
        timerDisp.clear()
    }

    fun dispatchEvent(list: List<Event>, onClickEventType: Boolean = false, onVisibleEventType: Boolean = false) {
        // When both flags are true, only ON_TAP events are sent; with neither flag set, nothing is
        // logged.
        dip.add(Observable.defer(Callable<Observable<List<Event>>> { Observable.just(list) })
                .flatMapIterable { it }
                .filter { it ->
                    when {
                        onClickEventType -> it.eventType == "ON_TAP"
                        onVisibleEventType -> it.eventType == "ON_VISIBLE"
                        else -> false
                    }
                }
                .map { event ->
                    val map = AnalyticsProperties()
                    val bundle = Bundle()
                    // Each property is copied into both the Bundle and the AnalyticsProperties
                    // handed to Analytics.logEvent.
                    event.properties?.forEach {
                        map.put(it.key,it.value)
                        bundle.putString(it.key,it.value)
                    }
                    Analytics.logEvent(event.eventName.orEmpty(), bundle, map)} //Dispatch the event
                .subscribeOn(Schedulers.io())
                .subscribe { }
        )
    }


    override fun onCleared() {
        super.onCleared()
        dip.clear()
        // The timer is held apart from dip, so it has to be cleared here as well.
        timerDisp.clear()
    }

    fun initPinListeners() {
        // A card is shown only while shouldShowPinCodeCard() holds at the time it arrives.
        dip.add(ServiceResumption.observePinCodeCard()
                .filter { ServiceResumption.ServiceResumptionRelay.shouldShowPinCodeCard() }
                .subscribe {
                    Log.d(TAG, "pincode card $it")
                    pinCodeUi.setValue(it)
                })


        dip.add(ServiceResumption.ServiceResumptionRelay.observePinCodeRequired()
                .subscribe {
                            Log.d(TAG, "pincode isRequired $it")
                            pinCodeInputUi.setValue(it)
                        }
        )


    }

    fun fetchSafetyCardDetails(screen: String) {
        // Fetched on an IO thread and delivered on the main thread; errors are only logged, so
        // safetyCardDetails keeps its previous value.
        dip.add(ServiceResumption.fetchSafetyCardDetails(screen)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        safetyCardDetails.setValue(it) }, { e -> Log.e(TAG, "Error $e") }))

    }

}
