/*
 * Shows a home screen as a vertical list of cards built from rows that the shared
 * HomeActivityViewModel publishes, and animates a header while the user pulls to refresh.
 * onActivityCreated sets up the search button, the RecyclerView and its decoration, then observes
 * dynamicHomeRow: each emission is stored in tempRow, sets the list's top padding, and is rendered
 * through map unless a refresh animation is running. Once the header has a measured size, a curved
 * path for the icon is built and refreshStatus is observed: Pulling moves and fades the header
 * views, FetchTrigger plays a Lottie logo, and PullBack stops it and renders the stored rows. map
 * turns each Row into a RowItem by its type and passes navigate in as the click callback. onResume
 * creates a VisibleViewTracker that logs the first fully visible item, and onPause stops it.
 */
package com.brabevex.android.home.dynamichome

import android.content.Intent
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import com.brabevex.android.R
import com.brabevex.android.common.Analytics
import com.brabevex.android.data.remote.RemoteConfigService
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.home.HomeActivityViewModel
import com.brabevex.android.home.dynamichome.item.DividerCardItem
import com.brabevex.android.home.dynamichome.item.HeaderCardItem
import com.brabevex.android.home.dynamichome.item.LazyCardItem
import com.brabevex.android.home.dynamichome.item.NavigationHeaderCardItem
import com.brabevex.android.home.dynamichome.item.base.DummyRowItem
import com.brabevex.android.home.dynamichome.item.base.RowItem
import com.brabevex.android.home.dynamichome.item.furlencocards.BrabevexBlogCardItem
import com.brabevex.android.home.dynamichome.item.furlencocards.BrabevexBuzzCardItem
import com.brabevex.android.home.dynamichome.item.furlencocards.BrabevexCongratulationCardItem
import com.brabevex.android.home.dynamichome.item.furlencocards.BrabevexDisplayCard2Item
import com.brabevex.android.home.dynamichome.item.furlencocards.BrabevexDisplayCardItem
import com.brabevex.android.home.dynamichome.item.furlencocards.BrabevexFirstCardItem
import com.brabevex.android.home.dynamichome.item.furlencocards.BrabevexFirstWelcomeCardItem
import com.brabevex.android.home.dynamichome.item.gridcard.GridCardItem
import com.brabevex.android.home.dynamichome.item.prioritycards.PriorityNotificationCardItem
import com.brabevex.android.home.dynamichome.item.prioritycards.PriorityNotificationDetailedCardItem
import com.brabevex.android.home.dynamichome.item.prioritycards.PriorityNotificationProgressCardItem
import com.brabevex.android.home.dynamichome.item.prioritycards.PriorityNotificationScheduledCardItem
import com.brabevex.android.home.dynamichome.models.DividerCard
import com.brabevex.android.home.dynamichome.models.GridCard
import com.brabevex.android.home.dynamichome.models.HeaderCard
import com.brabevex.android.home.dynamichome.models.LazyCard
import com.brabevex.android.home.dynamichome.models.NavigationHeaderCard
import com.brabevex.android.home.dynamichome.models.WelcomeCard
import com.brabevex.android.home.dynamichome.models.base.DynamicHomeRefresh
import com.brabevex.android.home.dynamichome.models.base.Event
import com.brabevex.android.home.dynamichome.models.base.Row
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexBlogCard
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexBuzzCard
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexCongratulationCard
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexDisplayCard
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexDisplayCard2
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexFirstCard
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexFirstWelcomeCard
import com.brabevex.android.home.dynamichome.models.prioritycards.PriorityNotificationCard
import com.brabevex.android.home.dynamichome.models.prioritycards.PriorityNotificationDetailedCard
import com.brabevex.android.home.dynamichome.models.prioritycards.PriorityNotificationProgressCard
import com.brabevex.android.home.dynamichome.models.prioritycards.PriorityNotificationScheduledCard
import com.brabevex.android.search.SearchActivity
import com.brabevex.android.transitions.CurvePath
import com.google.android.material.animation.AnimationUtils
import com.brabevex.android.util.DimensionUtils
import com.brabevex.android.util.ScreenTracker
import com.brabevex.android.util.VisibleViewTracker
import com.brabevex.android.util.VisibleViewTracker.VisibleState

class DynamicHomeFragment : androidx.fragment.app.Fragment() {
    val TAG = DynamicHomeFragment::class.java.simpleName
    /**
     * The adapter is created with the fragment, not with its view, so the same instance is
     * reattached when the view is rebuilt; map replaces its contents.
     */
    private val itemsAdapter = GroupAdapter<ViewHolder>()
    /**
     * Kept as a single field so handleListDecoration can remove this exact instance before adding
     * it again.
     */
    private val overlapDecoration = OverlapDecoration()

    /**
     * Null until onActivityCreated runs; every use is a safe call, so earlier calls do nothing.
     */
    var baseViewModel: HomeActivityViewModel? = null

    /**
     * Set to true on FetchTrigger and back to false on Pulling or PullBack; while it is true, rows
     * from dynamicHomeRow are stored in tempRow but not rendered.
     */
    internal var isAnimating = false
    /**
     * Holds the latest rows. PullBack renders them, so rows that arrive during the fetch animation
     * appear once the animation ends.
     */
    internal var tempRow: List<Row> = ArrayList()

    /**
     * Only inflates the layout. All view lookups and observers are set up in onActivityCreated,
     * after the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dynamic_home, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ScreenTracker.currentScreen = "DynamicHome"

        // The cast requires the host to be a HomeActivity and throws ClassCastException otherwise;
        // the ViewModel is scoped to the activity, so it is shared with the activity and its other
        // fragments.
        baseViewModel =
                ViewModelProviders.of(activity as HomeActivity).get(HomeActivityViewModel::class.java)

        requireView().findViewById<ImageView>(R.id.imageView9).setOnClickListener {
            val searchIntent = Intent(activity, SearchActivity::class.java)
            // The "source" extra tells SearchActivity that the search was opened from this screen.
            searchIntent.putExtra("source", "DynamicHome")
            startActivity(searchIntent)
            // Analytics failures are swallowed; the search screen has already been started, so the
            // click still works.
            try {
                Analytics.logEvent("dynamic_home", RemoteConfigService.isNewSearch())
                Analytics.trackScreen("DynamicHome")
            } catch (e: Exception) {
            }
        }

        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val itemList = requireView().findViewById<RecyclerView>(R.id.dynamicRecyclerList)
        itemList.layoutManager = manager
        itemList.adapter = itemsAdapter
        // With no item animator, replacing the items in map does not animate changed cards.
        itemList.itemAnimator = null

        handleListDecoration()

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // requireView inside it is not called after that.
        baseViewModel?.dynamicHomeRow?.observe(viewLifecycleOwner, Observer {
            // Both parts of the pair are force-unwrapped, so a null first or second throws. The
            // rows are copied into a new list before they are stored.
            tempRow = it.first!!.toMutableList()
            // When second is true the list has no top padding; otherwise it gets 20dp converted to
            // pixels.
            if (it.second!!) {
                requireView().findViewById<RecyclerView>(R.id.dynamicRecyclerList)
                        .apply {
                            setPadding(
                                    paddingLeft,
                                    0,
                                    paddingRight,
                                    paddingBottom
                            )
                        }
            } else {
                requireView().findViewById<RecyclerView>(R.id.dynamicRecyclerList)
                        .apply {
                            setPadding(
                                    paddingLeft,
                                    DimensionUtils.dpToPx(20f, activity),
                                    paddingRight,
                                    paddingBottom
                            )
                        }
            }

            // Rows that arrive while the logo animation plays are only kept in tempRow; the
            // PullBack handler renders them later.
            if (!isAnimating)
                map(it.first!!)
        })

        // Used only for logging; it reads 0 if the header has not been laid out yet.
        val height = requireView().findViewById<ConstraintLayout>(R.id.rootHeader).getHeight();
        Log.d(TAG, "Layoput height ${height}")
        requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.rootHeader).apply {
            // The geometry below needs real positions and sizes. If the header is already laid out
            // with no layout pending, it is read now; otherwise the else branch waits for the next
            // layout. Only one of the two branches registers the refreshStatus observer.
            if(ViewCompat.isLaidOut(this) && !isLayoutRequested()) {
                // The header's resting height, used as the base height while pulling.
                val dismissDistance = getHeight()
                val startX = requireView().findViewById<ImageView>(R.id.fur_icon).x
                val startY = requireView().findViewById<ImageView>(R.id.fur_icon).y
                val discardHeight = requireView().findViewById<ImageView>(R.id.fur_icon).height.toFloat()
                val discatWidth = requireView().findViewById<ImageView>(R.id.fur_icon).width.toFloat()
                // Horizontal end of the icon's curve. For example, a header 1080px wide and an
                // icon at x = 40 give (1080 - 100) / 2 = 490.
                val endX = ((getWidth() - (2.5 * requireView().findViewById<ImageView>(R.id.fur_icon).x)) / 2).toFloat()
                // The header height plus the dismiss_distance dimension (truncated to Int) is
                // halved with integer division before 25dp is subtracted. For example, 200 + 301
                // gives 250, and then 25dp is taken off.
                val endY = ((getHeight() + this@DynamicHomeFragment.resources.getDimension(R.dimen.dismiss_distance).toInt()) / 2 - DimensionUtils.dpToPx(25f, requireView().context)).toFloat()
                // CurvePath provides the two control points for the cubic Bézier from the icon's
                // start position to (endX, endY).
                val curve = CurvePath(60f, startX, startY, endX, endY)
                val path = Path()

                path.reset()
                path.moveTo(startX, startY)
                path.cubicTo(
                        curve.control1().x, curve.control1().y,
                        curve.control2().x, curve.control2().y,
                        endX, endY
                )

                // Reused buffer: getPosTan writes the x and y of the current point on the curve
                // into it on each Pulling event.
                val point = FloatArray(2)
                // With forceClosed false, the measured length covers only the open curve, with no
                // closing segment back to the start.
                val pathMeasure = PathMeasure(path, false)

                baseViewModel?.refreshStatus?.observe(this@DynamicHomeFragment.viewLifecycleOwner, Observer {
                    Log.d(TAG, ": $it")

                    // Pulling maps the drag fraction onto the header. The titles, subtext and
                    // search icon slide sideways and fade; with alpha = 1 - 4 × fraction they
                    // reach 0 at a fraction of 0.25, and at 0.1 alpha is 0.6.
                    if (it is DynamicHomeRefresh.Pulling) {
                        isAnimating = false
                        // Position is taken by arc length, so a fraction of 0.5 places the icon
                        // halfway along the curve, not at the curve parameter 0.5.
                        pathMeasure.getPosTan(pathMeasure.length * it.fraction, point, null)
                        requireView().findViewById<ImageView>(R.id.fur_title).apply {
                            translationX = AnimationUtils.lerp(0f, 50f, it.fraction)
                            alpha = 1f - it.fraction * 4
                        }
                        requireView().findViewById<TextView>(R.id.welcome_card_title).apply {
                            translationX = AnimationUtils.lerp(0f, -80f, it.fraction)
                            alpha = 1f - it.fraction * 4
                        }
                        requireView().findViewById<TextView>(R.id.welcome_card_subtext).apply {
                            translationX = AnimationUtils.lerp(0f, -80f, it.fraction)
                            alpha = 1f - it.fraction * 4
                        }
                        requireView().findViewById<ImageView>(R.id.imageView9).apply {
                            translationX = AnimationUtils.lerp(0f, 50f, it.fraction)
                            alpha = 1f - it.fraction * 4
                        }
                        requireView().findViewById<ImageView>(R.id.fur_icon)
                                .apply {
                                    x = point[0]
                                    y = point[1]
                                    // The icon turns from 0 to 180 degrees and grows to 2.5 times
                                    // its starting width and height as the fraction goes from 0 to
                                    // 1.
                                    rotation = AnimationUtils.lerp(0f,180f,it.fraction)
                                    layoutParams.height = AnimationUtils.lerp(
                                            discardHeight,
                                            discardHeight * 2.5f,
                                            it.fraction
                                    ).toInt()
                                    layoutParams.width = AnimationUtils.lerp(
                                            discatWidth,
                                            discatWidth * 2.5f,
                                            it.fraction
                                    ).toInt()
                                }

                        requireView().findViewById<ConstraintLayout>(R.id.rootHeader)
                                .apply {
                                    // The header height becomes the resting height minus
                                    // pixelsOffset; for example, 200 and an offset of -120 give
                                    // 320. requestLayout applies the new height.
                                    layoutParams.height = dismissDistance + -it.pixelsOffset.toInt()
                                    requestLayout()
                                }

                        requireView().findViewById<RecyclerView>(R.id.dynamicRecyclerList).apply {
                            // The list is translated by the same amount as the header's height
                            // change, so it stays directly below the header.
                            translationY = -it.pixelsOffset
                        }
                    }
                    // This is a separate if, not an else-if after Pulling, but PullBack and
                    // FetchTrigger are handled as exclusive cases of each other.
                    if (it is DynamicHomeRefresh.PullBack) {
                        isAnimating = false
                        // Stops the logo and shows the static icon again before the stored rows
                        // are rendered.
                        requireView().findViewById<LottieAnimationView>(R.id.animating_logo).cancelAnimation()
                        requireView().findViewById<ImageView>(R.id.fur_icon).apply {
                            alpha = 1f
                        }
                        requireView().findViewById<LottieAnimationView>(R.id.animating_logo).apply {
                            visibility = View.GONE
                        }
                        //Update item list
                        map(tempRow)
                    } else if (it is DynamicHomeRefresh.FetchTrigger) {
                        // Blocks rendering of new rows until PullBack. The icon is hidden and the
                        // logo's progress is set to 0, so playback starts from its first frame.
                        isAnimating = true
                        requireView().findViewById<ImageView>(R.id.fur_icon).apply {
                            alpha = 0f
                        }
                        requireView().findViewById<LottieAnimationView>(R.id.animating_logo).apply {
                            visibility = View.VISIBLE
                            progress = 0f
                        }
                        requireView().findViewById<LottieAnimationView>(R.id.animating_logo).playAnimation()
                    }
                })
            } else {
                // Runs when the header has not been laid out yet; the same setup happens after its
                // next layout.
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                    override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                    ) {
                        // Removed first so the setup runs only once. Without this, every later
                        // relayout, including the requestLayout calls during Pulling, would
                        // register another refreshStatus observer.
                        v.removeOnLayoutChangeListener(this)
                        // The same calculation as the immediate branch, using v, which is the
                        // header. A change to one copy must be made in the other as well.
                        val dismissDistance = v.getHeight()
                        val startX = requireView().findViewById<ImageView>(R.id.fur_icon).x
                        val startY = requireView().findViewById<ImageView>(R.id.fur_icon).y
                        val discardHeight = requireView().findViewById<ImageView>(R.id.fur_icon).height.toFloat()
                        val discatWidth = requireView().findViewById<ImageView>(R.id.fur_icon).width.toFloat()
                        val endX = ((v.getWidth() - (2.5 * requireView().findViewById<ImageView>(R.id.fur_icon).x)) / 2).toFloat()
                        val endY = ((v.getHeight() + this@DynamicHomeFragment.resources.getDimension(R.dimen.dismiss_distance).toInt()) / 2 - DimensionUtils.dpToPx(25f, requireView().context)).toFloat()
                        val curve = CurvePath(60f, startX, startY, endX, endY)
                        val path = Path()

                        path.reset()
                        path.moveTo(startX, startY)
                        path.cubicTo(
                                curve.control1().x, curve.control1().y,
                                curve.control2().x, curve.control2().y,
                                endX, endY
                        )

                        val point = FloatArray(2)
                        val pathMeasure = PathMeasure(path, false)

                        // This observer matches the one above, step for step.
                        baseViewModel?.refreshStatus?.observe(this@DynamicHomeFragment.viewLifecycleOwner, Observer {
                            Log.d(TAG, ": $it")

                            if (it is DynamicHomeRefresh.Pulling) {
                                isAnimating = false
                                pathMeasure.getPosTan(pathMeasure.length * it.fraction, point, null)
                                requireView().findViewById<ImageView>(R.id.fur_title).apply {
                                    translationX = AnimationUtils.lerp(0f, 50f, it.fraction)
                                    alpha = 1f - it.fraction * 4
                                }
                                requireView().findViewById<TextView>(R.id.welcome_card_title).apply {
                                    translationX = AnimationUtils.lerp(0f, -80f, it.fraction)
                                    alpha = 1f - it.fraction * 4
                                }
                                requireView().findViewById<TextView>(R.id.welcome_card_subtext).apply {
                                    translationX = AnimationUtils.lerp(0f, -80f, it.fraction)
                                    alpha = 1f - it.fraction * 4
                                }
                                requireView().findViewById<ImageView>(R.id.imageView9).apply {
                                    translationX = AnimationUtils.lerp(0f, 50f, it.fraction)
                                    alpha = 1f - it.fraction * 4
                                }
                                requireView().findViewById<ImageView>(R.id.fur_icon)
                                        .apply {
                                            x = point[0]
                                            y = point[1]
                                            rotation = AnimationUtils.lerp(0f,180f,it.fraction)
                                            layoutParams.height = AnimationUtils.lerp(
                                                    discardHeight,
                                                    discardHeight * 2.5f,
                                                    it.fraction
                                            ).toInt()
                                            layoutParams.width = AnimationUtils.lerp(
                                                    discatWidth,
                                                    discatWidth * 2.5f,
                                                    it.fraction
                                            ).toInt()
                                        }

                                requireView().findViewById<ConstraintLayout>(R.id.rootHeader)
                                        .apply {
                                            layoutParams.height = dismissDistance + -it.pixelsOffset.toInt()
                                            requestLayout()
                                        }

                                requireView().findViewById<RecyclerView>(R.id.dynamicRecyclerList).apply {
                                    translationY = -it.pixelsOffset
                                }
                            }
                            if (it is DynamicHomeRefresh.PullBack) {
                                isAnimating = false
                                requireView().findViewById<LottieAnimationView>(R.id.animating_logo).cancelAnimation()
                                requireView().findViewById<ImageView>(R.id.fur_icon).apply {
                                    alpha = 1f
                                }
                                requireView().findViewById<LottieAnimationView>(R.id.animating_logo).apply {
                                    visibility = View.GONE
                                }
                                //Update item list
                                map(tempRow)
                            } else if (it is DynamicHomeRefresh.FetchTrigger) {
                                isAnimating = true
                                requireView().findViewById<ImageView>(R.id.fur_icon).apply {
                                    alpha = 0f
                                }
                                requireView().findViewById<LottieAnimationView>(R.id.animating_logo).apply {
                                    visibility = View.VISIBLE
                                    progress = 0f
                                }
                                requireView().findViewById<LottieAnimationView>(R.id.animating_logo).playAnimation()
                            }
                        })

                    }
                })

            }

        }
    }

    /**
     * Removing before adding keeps exactly one copy of the decoration on the list, however often
     * this is called.
     */
    private fun handleListDecoration() {
        requireView().findViewById<RecyclerView>(R.id.dynamicRecyclerList).apply {
            removeItemDecoration(overlapDecoration)
            addItemDecoration(overlapDecoration)
        }
    }

    /**
     * Builds one RowItem per row, in the same order. Row types that are not handled become
     * DummyRowItem, so every input row still takes one position in the adapter.
     */
    internal fun map(list: List<Row>) {
        Log.d(TAG, "List and decorators re-rendered")

        val itemList = ArrayList<RowItem>()
        list.forEach {
            itemList.add(when (it) {
                is WelcomeCard -> {
                    // The welcome card's text is written into the header views, and a DummyRowItem
                    // takes its list position.
                    initWelcomeCard(it)
                }
                is GridCard -> {
                    GridCardItem(it, ::navigate)
                }
                is HeaderCard -> {
                    HeaderCardItem(it)
                }
                is PriorityNotificationCard -> {
                    PriorityNotificationCardItem(it, ::navigate)
                }
                is PriorityNotificationProgressCard -> {
                    PriorityNotificationProgressCardItem(it, ::navigate)
                }
                is PriorityNotificationScheduledCard -> {
                    PriorityNotificationScheduledCardItem(it, ::navigate)
                }
                is PriorityNotificationDetailedCard -> {
                    PriorityNotificationDetailedCardItem(it, ::navigate)
                }
                is BrabevexBlogCard -> {
                    BrabevexBlogCardItem(it, ::navigate)
                }
                is NavigationHeaderCard -> {
                    NavigationHeaderCardItem(it, ::navigate)
                }
                is DividerCard -> DividerCardItem(it)
                is BrabevexBuzzCard -> {
                    BrabevexBuzzCardItem(it, ::navigate)
                }
                is BrabevexDisplayCard -> {
                    BrabevexDisplayCardItem(it, ::navigate)
                }
                is BrabevexCongratulationCard -> {
                    BrabevexCongratulationCardItem(it, ::navigate)
                }
                is BrabevexDisplayCard2 -> {
                    BrabevexDisplayCard2Item(it, ::navigate)
                }
                is BrabevexFirstWelcomeCard -> BrabevexFirstWelcomeCardItem(it, ::navigate)
                is BrabevexFirstCard -> BrabevexFirstCardItem(it, ::navigate)
                is LazyCard -> LazyCardItem(it) { key -> baseViewModel?.fetchLazily(key) }
                else -> DummyRowItem()
            })
        }
        // Replaces the whole adapter contents with the newly built list.
        itemsAdapter.update(itemList)
    }

    /**
     * Has a side effect on the header views; the returned placeholder takes the place of a visible
     * card.
     */
    private fun initWelcomeCard(card: WelcomeCard): RowItem {
        requireView().findViewById<TextView>(R.id.welcome_card_title).apply {
            text = card.title
        }
        requireView().findViewById<TextView>(R.id.welcome_card_subtext).apply {
            text = card.subText
        }
        return DummyRowItem()
    }

    /**
     * Click callback for the card items. The link is handled only while the fragment is attached
     * to an activity that is not finishing; any events are sent to the view model in either case,
     * with true as the flag.
     */
    private fun navigate(link: String, events: List<Event>? = null) {
        activity?.also {
            if (!it.isFinishing) {
                CustomDynamicLinksHandler.INSTANCE.handle(it, link)
            }
        }
        events?.let {
            baseViewModel?.dispatchEvent(it, true)
        }
    }

    /**
     * A new tracker is created on each onResume and stopped in onPause.
     */
    private var trackingBus: VisibleViewTracker? = null
    /**
     * Logs only. A firstCompletelyVisible of -1 means no item is fully visible and returns early;
     * other errors, such as an index no longer in the adapter after an update, are swallowed.
     */
    private fun passVisibleViewEvent(state: VisibleState) {
        Log.d(TAG, "Visible state $state")
        try {
            if (state.firstCompletelyVisible == -1) {
                return
            }
            val item = itemsAdapter.getItem(state.firstCompletelyVisible)
            if (item is RowItem) {
                Log.i(TAG, "$item")
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Visible states go to passVisibleViewEvent; tracker errors are logged.
        trackingBus = VisibleViewTracker({ visibleState ->
            passVisibleViewEvent(visibleState)
        }, {
            Log.e(TAG, "$it")
        })
    }

    override fun onPause() {
        super.onPause()
        // Safe-called because the tracker is only created in onResume.
        trackingBus?.stop()
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all of its data comes from the shared view
         * model.
         */
        @JvmStatic
        fun newInstance() = DynamicHomeFragment()
    }
}
