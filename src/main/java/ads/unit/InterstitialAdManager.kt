/*
 * Loads interstitial ads from one, two or three ad unit ids tried in priority order, with each
 * attempt bounded by a timeout, and shows a loaded AdHolder on an activity. The loaders return
 * null when every attempt fails or times out, and the triple variant also caps its total waiting
 * at a shared budget. Showing wraps the caller's lambdas in an AdCallback, runs inside the
 * activity's lifecycleScope, and chooses a path by the configured mediation provider:
 * RewardedAdManager, or a MAX flow that shows a non-cancellable loading dialog before the ad. The
 * MAX flow keeps its state in SharedPreferences: a first-open flag, a start time that resets every
 * 24 hours, and a per-ad-unit count that blocks showing at 100. A null or invalid holder sends
 * control straight to the caller's next action.
 */
package ads.unit

import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.ads.MaxInterstitialAd
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import ads.model.AdErrorInfo
import ads.model.AdHolder
import ads.AdCallback
import ads.AdManager
import ads.InterstitialShowListener
import ads.appopen.RewardedAdManager
import ads3.InterstitialAdDialogListener
import ads3.AdOwner
import app.ads4.AdRevenueTracker
import app.util.LazyFactory
import ads.dialog.LoadingDialog

/**
 * Manages loading and showing interstitial ads with support for single, double, and triple ad units.
 */
object InterstitialAdManager {

    /**
     * Per-attempt limit: loadWithTimeout and each step of the triple loader cap a single load at
     * this many milliseconds.
     */
    private const val timeoutMs = 30000L // 30 seconds timeout
    /**
     * Total budget used only by loadInterstitialAdTripleIds; its later attempts get whatever is
     * left of it, and never more than timeoutMs.
     */
    private const val maxWaitMs = 60000L // Maximum 60 seconds total wait time

    /**
     * Runs one load for adUnitId and yields null if it has not finished within timeoutMs,
     * cancelling the pending load; the single and double paths use it, and so does the first
     * triple attempt.
     */
    private suspend fun loadWithTimeout(
        context: Context,
        adUnitId: String
    ): AdHolder? {
        return withTimeoutOrNull(timeoutMs) {
            context.loadInterstitialCoroutine(adUnitId)
        }
    }

    /**
     * Shows adHolder on activity, or runs onNextAction at once when the holder is null; the
     * caller's lambdas are reached only through finalListener.
     */
    fun showInterstitialAd(
        activity: AppCompatActivity,
        adHolder: AdHolder?,
        onAdClicked: () -> Unit = NoOpAction,
        onAdImpression: () -> Unit = NoOpAction,
        onNextAction: () -> Unit,
        onAdClose: () -> Unit = NoOpAction
    ) {
        // Adapter from ad events to the caller's lambdas: onAdOpened runs onAdClicked,
        // onAdClicked2 runs onAdImpression, and onAdPreload runs onNextAction.
        val finalListener = object : AdCallback() {

            override fun onAdOpened() {
                onAdClicked()
                LazyFactory.d("showInterstitialAd", "onAdClicked()")
            }

            override fun onAdClosed() {
                onAdClose()
            }

            // A failed show retries this whole method with the same holder; the retry gets
            // NoOpAction as onAdClose, so the original close callback is not passed on to it.
            override fun onAdShowFailed(error: AdErrorInfo) {
                activity.lifecycleScope.launch {
                    showWhenResumed(activity = activity) {
                        showInterstitialAd(
                            activity = activity,
                            adHolder = adHolder,
                            onAdClicked = onAdClicked,
                            onAdImpression = onAdImpression,
                            onNextAction = onNextAction,
                            onAdClose = NoOpAction
                        )
                    }
                }
            }

            override fun onAdClicked2() {
                onAdImpression.invoke()
                LazyFactory.d("showInterstitialAd", "onAdImpression()")
            }

            override fun onAdPreload() {
                onNextAction.invoke()
                LazyFactory.d("showInterstitialAd", "onNextAction()")
            }
        }

        if (adHolder != null) {
            // lifecycleScope ties the launched show to the activity's lifecycle, so it is
            // cancelled if the activity is destroyed.
            activity.lifecycleScope.launch {
                showWhenResumed(activity = activity) {
                    val adManager = AdManager.getInstance()
                    // Milliseconds since the last recorded interstitial impression; a missing key
                    // reads as 0, which gives the full current epoch time.
                    val sinceLastImpression = System.currentTimeMillis() -
                        activity.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE)
                            .getLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", 0L)
                    AdManager.getInstance().config
                    // The minimum interval between interstitial impressions is zero seconds
                    if (sinceLastImpression < 0 * 1000L) {
                        Log.i("ElrinoAd", "forceShowInterstitial: ignore by interval impression interstitial time")
                        // A skipped show counts as done, so the caller's next action runs instead
                        // of an ad.
                        finalListener.onAdPreload()
                        return@showWhenResumed
                    }
                    // A holder that fails isValid() likewise hands control to onNextAction instead
                    // of attempting a show.
                    if (adHolder == null || !adHolder.isValid()) {
                        Log.e("ElrinoAd", "forceShowInterstitial: ApInterstitialAd is not ready")
                        finalListener.onAdPreload()
                        return@showWhenResumed
                    }

                    // The configured ad type selects the provider; 1 is AppLovin MAX
                    when (adManager.config.mediationProvider) {
                        0 -> {
                            // Provider 0 hands the show to RewardedAdManager for the holder's
                            // placement, with an InterstitialShowListener wrapping finalListener.
                            val mListener = InterstitialShowListener(activity, finalListener, adHolder)
                            RewardedAdManager.getInstance().showAd(activity, mListener, adHolder.placement)
                        }

                        // Type: applovinMax
                        1 -> {
                            val dialogController = AdOwner.getInstance()
                            val max: MaxInterstitialAd? = adHolder.maxInterstitialAd
                            val adDialogListener = InterstitialShowListener(activity, finalListener, adHolder)
                            // showCount is set to 3 before every MAX show, so the pre-increment
                            // below makes it 4, which passes the >= 3 check.
                            dialogController.showCount = 3

                            // On the first MAX show this records the start of the 24-hour window
                            // and sets IS_FIRST_OPEN. After that, once 86400000 ms (24 hours) have
                            // passed since KEY_FIRST_TIME, the whole setting_applovin.pref file is
                            // cleared, which wipes the per-ad-unit counts, and a new window
                            // starts.
                            if (!activity.getSharedPreferences("setting.pref", Context.MODE_PRIVATE).getBoolean("IS_FIRST_OPEN", false)) {
                                activity.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE)
                                    .edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply()
                                activity.getSharedPreferences("setting.pref", Context.MODE_PRIVATE)
                                    .edit().putBoolean("IS_FIRST_OPEN", true).apply()
                            } else if (System.currentTimeMillis() - activity.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE).getLong("KEY_FIRST_TIME", System.currentTimeMillis()) >= 86400000L) {
                                activity.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE).edit().clear().apply()
                                activity.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE)
                                    .edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply()
                            }
                            // Only a non-null MAX ad reporting isReady is shown; otherwise the
                            // show listener gets onAdClosed.
                            if (max != null && max.isReady) {
                                // Listeners are attached just before showing: revenue callbacks go
                                // to AdRevenueTracker, and ad events go to an
                                // InterstitialAdDialogListener built with the dialog controller
                                // and the show listener.
                                max.revenueListener = AdRevenueTracker(activity)
                                max.listener = InterstitialAdDialogListener(dialogController, activity, adDialogListener, max)

                                // Per-ad-unit cap: the count stored under the ad unit id must be
                                // below 100 for the ad to show. A missing entry reads as 0, and
                                // the 24-hour reset above clears these counts.
                                if (activity.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE).getInt(max.adUnitId, 0) < 100) {
                                    if (++dialogController.showCount >= 3) {
                                        // The ad is shown only while the whole app process is
                                        // resumed, not merely this activity.
                                        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                            try {
                                                // Any loading dialog left from an earlier show is
                                                // dismissed before a new one replaces it in the
                                                // shared controller.
                                                if (dialogController.dialog?.isShowing == true) {
                                                    dialogController.dialog?.dismiss()
                                                }
                                                dialogController.dialog = LoadingDialog(activity)
                                                try {
                                                    // If the dialog cannot be shown, the listener gets
                                                    // onAdClosed and the MAX ad is not shown at all.
                                                    adDialogListener.onShown()
                                                    dialogController.dialog?.setCancelable(false)
                                                    dialogController.dialog?.show()
                                                } catch (e2: Exception) {
                                                    adDialogListener.onAdClosed()
                                                    return@showWhenResumed
                                                }
                                            } catch (e: Exception) {
                                                // If creating or dismissing the dialog throws, the
                                                // controller drops its dialog reference, but the ad
                                                // is still shown below.
                                                dialogController.dialog = null
                                                e.printStackTrace()
                                            }
                                            // Handler() binds to the calling thread's Looper; the
                                            // loading dialog stays on screen for 800 ms before MAX
                                            // shows the ad.
                                            Handler().postDelayed({ max.showAd() }, 800)
                                        }
                                        // The counter resets after each pass through this check,
                                        // whether or not the process was resumed.
                                        dialogController.showCount = 0
                                    } else {
                                        try {
                                            dialogController.dialog?.dismiss()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        adDialogListener.onAdClosed()
                                    }
                                } else {
                                    adDialogListener.onAdClosed()
                                }
                            } else {
                                adDialogListener.onAdClosed()
                            }
                        }

                        else -> {}
                    }
                }
            }
        } else {
            // No holder, so skip straight to the caller's next action.
            onNextAction.invoke()
        }
    }

    /**
     * Tries highPriorityAdUnitId, then lowPriorityAdUnitId only if the first yields null. Each
     * attempt gets its own timeoutMs and no budget is shared, so the worst case is about 60
     * seconds.
     */
    suspend fun loadInterstitialAdDoubleIds(
        context: Context,
        highPriorityAdUnitId: String,
        lowPriorityAdUnitId: String
    ): AdHolder? {
        LazyFactory.d("loadInterstitial", "loadInterstitialAdDoubleIds")
        var ad = loadWithTimeout(context, highPriorityAdUnitId)

        if (ad == null) {
            ad = loadWithTimeout(context, lowPriorityAdUnitId)
        }
        
        return ad
    }

    /**
     * Tries three ad units in order and stops at the first non-null result, all within a shared
     * maxWaitMs budget measured from startTime.
     */
    suspend fun loadInterstitialAdTripleIds(
        context: Context,
        highPriorityAdUnitId: String,
        mediumPriorityAdUnitId: String,
        lowPriorityAdUnitId: String
    ): AdHolder? {
        LazyFactory.d("loadInterstitial", "loadInterstitialAdTripleIds")
        val startTime = System.currentTimeMillis()
        
        // Try high priority ad unit first
        var ad = loadWithTimeout(context, highPriorityAdUnitId)
        if (ad != null) {
            return ad
        }
        
        // Calculate remaining time for medium priority
        val elapsed1 = System.currentTimeMillis() - startTime
        var remainingTime1 = maxWaitMs - elapsed1
        // Example: if the high attempt fails after 5000 ms, remaining is 55000 and the medium
        // attempt gets min(55000, 30000) = 30000.
        val timeout1 = minOf(remainingTime1, timeoutMs)
        
        // Try medium priority ad unit if high priority failed
        ad = withTimeoutOrNull(timeout1) {
            context.loadInterstitialCoroutine(mediumPriorityAdUnitId)
        }
        
        if (ad != null) {
            return ad
        }
        
        // Calculate remaining time for low priority
        val elapsed2 = System.currentTimeMillis() - startTime
        var remainingTime2 = maxWaitMs - elapsed2
        // If the first two attempts used their full 30000 ms each, remaining is about 0 or
        // negative, and withTimeoutOrNull then returns null at once without loading the
        // low-priority unit.
        val timeout2 = minOf(remainingTime2, timeoutMs)
        
        // Try low priority ad unit if medium priority failed
        ad = withTimeoutOrNull(timeout2) {
            context.loadInterstitialCoroutine(lowPriorityAdUnitId)
        }
        
        return ad
    }

    /**
     * Loads an interstitial ad based on the provided AdUnitId type.
     * Uses single, double, or triple priority loading methods.
     *
     * @param activity Activity used as the context for loading.
     * @param adUnitId The ad unit configuration (single, double, or triple).
     * @return A non-null AdHolder on success, or null if all loading attempts failed.
     */
    suspend fun loadInterstitialAd(
        activity: AppCompatActivity,
        adUnitId: AdUnitId
    ): AdHolder? {
        // This when covers every AdUnitId subtype, so adding a new subtype stops compilation here
        // until it is handled.
        return when (adUnitId) {
            is AdUnitId.AdUnitIdSingle -> {
                loadWithTimeout(activity, adUnitId.adUnitId)
            }
            is AdUnitId.AdUnitIdDouble -> {
                loadInterstitialAdDoubleIds(
                    context = activity,
                    highPriorityAdUnitId = adUnitId.highPriority,
                    lowPriorityAdUnitId = adUnitId.lowPriority
                )
            }
            is AdUnitId.AdUnitIdTriple -> {
                loadInterstitialAdTripleIds(
                    context = activity,
                    highPriorityAdUnitId = adUnitId.highPriority,
                    mediumPriorityAdUnitId = adUnitId.mediumPriority,
                    lowPriorityAdUnitId = adUnitId.lowPriority
                )
            }
        }
    }
}
