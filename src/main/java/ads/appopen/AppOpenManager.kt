/*
 * Caches up to three resume app open ads plus a splash ad, and shows one whenever the process
 * returns to the foreground. As activity lifecycle callbacks, it tracks the current activity and
 * requests ads on each resume. As a process lifecycle observer, its ON_START handler runs a chain
 * of guards, then either shows the highest-numbered cached slot or asks for a new load. Ads count
 * as usable for four hours after their load time. Shared state lives in the companion singleton
 * and in isShowingFullScreenAd, which the full-screen callbacks toggle; register must run first,
 * since it sets initialized.
 */
package ads.appopen

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.glorci.aiart.artgenerator.photoeditor.R
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.Date
import adformat.AdFormat
import ads.AdEventLogger
import ads.AdManager
import notification.NotificationHelper
import ads.dialog.LoadingDialog

class AppOpenManager() : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    companion object {
        const val TAG: String = "AppOpenManager"
        private const val AD_VALID_DURATION_HOURS = 4L // Ads expire after 4 hours
        private const val MILLISECONDS_PER_HOUR: Long = 3600000

        @JvmField
        @Volatile
        var INSTANCE: AppOpenManager? = null

        /**
         * Set while an app open ad is on screen, as AppOpenFullScreenCallback does. loadAd
         * requests nothing and onResume shows nothing while it is true.
         */
        @JvmField
        var isShowingFullScreenAd = false

        @JvmStatic
        @Synchronized
        fun getInstance(): AppOpenManager {
            if (INSTANCE == null) INSTANCE = AppOpenManager().apply { register(AdManager.getInstance().application) }
            return INSTANCE!!
        }

        /**
         * Displays only a toast naming the ad unit. It does so only when ads are enabled and both
         * the activity and the ad are non-null, posting to the UI thread so callers may be on any
         * thread.
         */
        @JvmStatic
        fun showAdOnActivity(
            p: AppOpenManager,
            activity: Activity?,
            appOpenAd: AppOpenAd?
        ) {
            if (AdManager.getInstance().isAdEnabled && appOpenAd != null && activity != null) {
                activity.runOnUiThread {
                    Toast.makeText(activity, "Show ad resume ${appOpenAd.adUnitId}", Toast.LENGTH_SHORT).show()
                }
            }
        }

        @JvmStatic
        fun showTestAdNotification(
            activity: Activity,
            adUnitId: String?,
            isSplash: Boolean
        ) {
            // Uses channel warning_ads, the same id the channel below is created with on API 26
            // and later, where a notification needs an existing channel.
            val builder = NotificationCompat.Builder(activity, "warning_ads")
                .setContentTitle("Found test ad id")
                .setContentText(if (isSplash) "Splash Ads: $adUnitId" else "AppResume Ads: $adUnitId")
                .setSmallIcon(R.drawable.ic_warning)

            // Build the notification.
            val notification = builder.build()
            val notificationHelper = NotificationHelper(activity)
            // Auto-cancel removes the notification once the user taps it.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            // A fixed id per kind means a new warning replaces the earlier one of the same kind,
            // so at most one splash and one resume warning exist at once.
            val notificationId: Int = if (isSplash) 0 else 1

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel("warning_ads", "Warning ads", NotificationManager.IMPORTANCE_DEFAULT)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.ChannelCompat.createChannel(
                        notificationHelper.manager,
                        notificationChannel
                    )
                }
            }

            notificationHelper.notify(notification, notificationId)
        }

        /**
         * Returns true while less than 4 × 3,600,000 = 14,400,000 ms have passed since loadTime.
         * An ad loaded 3 h 59 min ago (14,340,000 ms) passes, while one loaded exactly 4 h ago
         * fails. A loadTime of 0 gives a difference far above the limit, so it reads as expired.
         */
        @JvmStatic
        fun isWithinFourHours(loadTime: Long): Boolean {
            return Date().time - loadTime < AD_VALID_DURATION_HOURS * MILLISECONDS_PER_HOUR
        }

    }

    /**
     * Set on every start and resume, and cleared only when that same activity is destroyed. Loads,
     * click logging and the test-ad check all use it as their context.
     */
    var currentActivity: Activity? = null
        get() {
            return field
        }

    /**
     * Resume slots 1 to 3; hasAdToShow and showResumeAds prefer slot 3, then 2, then 1.
     * AppOpenFullScreenCallback clears all three, and splashAd too, on dismissal.
     */
    var appOpenAd1: AppOpenAd? = null
    var appOpenAd2: AppOpenAd? = null
    var appOpenAd3: AppOpenAd? = null
    var splashAd: AppOpenAd? = null
    var interstitialAd: InterstitialAd? = null

    // this flag is true if the ad type is interstitial
    val useInterstitial = false

    /**
     * Load times in epoch milliseconds, checked by isWithinFourHours. At their initial value of 0,
     * each slot counts as expired.
     */
    var resumeAd1LoadTime: Long = 0
    var resumeAd2LoadTime: Long = 0
    var resumeAd3LoadTime: Long = 0
    var splashLoadTime: Long = 0
    /**
     * Set by register; onResume does nothing until it is true.
     */
    var initialized = false // Initialization status

    /** Ad unit ids of the resume slots 1, 2 and 3, in that order (a slot without an id is not loaded). */
    val adUnitIds = ArrayList<String>()

    /**
     * When false, onResume shows nothing, but loading on activity resume still runs.
     */
    var resumeEnabled = true // Enable or disable ad resuming

    // true when an interstitial ad is showing
     var interstitialShowing = false

    // disable resume ad when clicking on the ad
     var resumeDisabledOnce = false
        get() = field
        set(value) {
            field = value
        }
    /**
     * Alias of resumeDisabledOnce, so reading or writing either one works on the same flag.
     */
    var skipNextResumeAd get() = resumeDisabledOnce; set(value) { resumeDisabledOnce = value }

    // ClassName of activities that resume ads are disabled
    val disabledActivities = ArrayList<Class<*>>()

    // true once an app open ad load has been requested
     var splashRequested = false
    /**
     * Shown by showResumeAds before the ad. Only one reference is kept, so dismissDialog runs
     * before it is replaced.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * When run it only logs, and touches no state of the manager it holds.
     */
    class AdTimeoutTask(val manager: AppOpenManager) : Runnable {
        override fun run() {
            Log.e(TAG, "timeout load ad ")
        }
    }

    /** Registers for the activity callbacks and the process ON_START that shows resume ads. */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Without this, onResume returns at its first check.
        initialized = true
    }

    /**
     * Dismisses only a dialog that is still showing. An exception from dismiss is printed and
     * ignored.
     */
    fun dismissDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            try {
                loadingDialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Requests ads unless every slot is already fresh; in splash mode all three availability
     * checks test splashAd and splashLoadTime, so the early return just means a fresh splash ad.
     * Requests go out only with a current activity and no full-screen ad showing. The test-ad
     * warning runs whenever there is a current activity.
     */
    fun loadAd(isSplash: Boolean) {
        Log.d(TAG, "fetchAd: isSplash = $isSplash")
        if (useInterstitial) {
            if (interstitialAd != null) return
        } else {
            if (isAppOpenAd3Available(isSplash) && isAppOpenAd1Available(isSplash) && isAppOpenAd2Available(isSplash)) return
        }

        currentActivity?.let { currentActivity ->
            if (!isShowingFullScreenAd) {
                if (useInterstitial) {
                    RewardedAdManager.getInstance().loadAd(
                        currentActivity,
                        adUnitIds.firstOrNull(),
                        ResumeInterstitialLoadCallback(this)
                    )
                } else {
                    val loadCallbacks = listOf(
                        AppOpenLoadCallback(this, isSplash, 1),
                        AppOpenLoadCallback(this, isSplash, 2),
                        AppOpenLoadCallback(this, isSplash, 3),
                    )
                    val request = AdRequest.Builder().build()

                    // Skip loading while the first cached ad is still valid
                    val shouldLoad = if (appOpenAd1 != null) {

                        // With slot 1 filled, a new round is requested only once its time has
                        // expired. For example, a load time from 5 h ago gives isAvailable false
                        // and shouldLoad true, and splash mode uses splashLoadTime. An empty slot
                        // 1 always allows loading.
                        val isAvailable = isWithinFourHours(if (isSplash) splashLoadTime else resumeAd1LoadTime)
                        Log.d(TAG, "isAdNormalExpired: $isAvailable")
                        !isAvailable
                    } else {
                        true
                    }

                    // splashRequested limits this to one request at a time; the load callbacks
                    // clear it.
                    if (shouldLoad && !splashRequested && adUnitIds.isNotEmpty()) {
                        splashRequested = true
                        // take(3) caps the round at three requests, and the index 0..2 picks the
                        // callback for slots 1..3. With two ids, only slots 1 and 2 are requested.
                        adUnitIds.take(3).forEachIndexed { slot, adUnitId ->
                            AdEventLogger.logRequest(currentActivity, adUnitId, AdFormat.APP_OPEN)
                            AppOpenAd.load(currentActivity, adUnitId, request, loadCallbacks[slot])
                        }
                    }
                }
            }
            // warning test ad id
            val testAdIds: List<String?> = currentActivity.resources.getStringArray(R.array.list_id_test).toList()
            // Picks the first configured id that appears in the test id list, or null when none
            // does. The notification fires only for a match.
            val adUnitId: String? = adUnitIds.firstOrNull { testAdIds.contains(it) }
            if (testAdIds.contains(adUnitId)) {
                showTestAdNotification(currentActivity, adUnitId, isSplash)
            }
        }


    }


    /**
     * The highest-numbered non-null slot alone decides: if slot 3 is set but expired, the answer
     * is false even when slot 1 is fresh. With no slot set, it falls to the slot 1 check, which
     * returns false in resume mode.
     */
    fun hasAdToShow(isSplash: Boolean): Boolean {
        if (useInterstitial) {
            return interstitialAd != null
        }
        if (appOpenAd3 != null) return isAppOpenAd3Available(isSplash)
        if (appOpenAd2 != null) return isAppOpenAd2Available(isSplash)
        return isAppOpenAd1Available(isSplash)
    }

    /**
     * Check if ad exists and can be shown.
     */
    fun isAppOpenAd3Available(isSplash: Boolean): Boolean {
        // In splash mode this ignores slot 3 and tests splashAd with splashLoadTime; the slot 2
        // and slot 1 versions below behave the same way.
        val fourHourValid: Boolean =
            isWithinFourHours(if (isSplash) splashLoadTime else resumeAd3LoadTime)
        Log.d(TAG, "isAdAvailable: $fourHourValid")
        return (if (isSplash) splashAd != null else appOpenAd3 != null) && fourHourValid
    }

    fun isAppOpenAd2Available(isSplash: Boolean): Boolean {
        val fourHourValid: Boolean =
            isWithinFourHours(if (isSplash) splashLoadTime else resumeAd2LoadTime)
        Log.d(TAG, "isAdAvailable: $fourHourValid")
        return (if (isSplash) splashAd != null else appOpenAd2 != null) && fourHourValid
    }

    fun isAppOpenAd1Available(isSplash: Boolean): Boolean {
        val fourHourValid: Boolean =
            isWithinFourHours(if (isSplash) splashLoadTime else resumeAd1LoadTime)
        Log.d(TAG, "isAdAvailable: $fourHourValid")
        return (if (isSplash) splashAd != null else appOpenAd1 != null) && fourHourValid
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        Log.d(TAG, "onActivityStarted: $currentActivity")
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        Log.d(TAG, "onActivityResumed: $currentActivity")
        // Skips the SDK's AdActivity, so that screen resuming starts no request; every other
        // activity resume calls loadAd.
        if (activity.javaClass.name != AdActivity::class.java.name) {
            Log.d(TAG, "onActivityResumed 1: with " + activity.javaClass.name)
            loadAd(false)
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the current activity is destroyed. Until the next start,
        // onResume and loadAd do nothing.
        if (currentActivity === activity) currentActivity = null
        Log.d(TAG, "onActivityDestroyed: null")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Log.d(TAG, "onPause")
    }

    /**
     * Runs on process ON_START despite its name. The guards run in order: registered, current
     * activity present, resumeEnabled, no interstitial showing, the one-shot resumeDisabledOnce,
     * and activity not disabled. Only then does it show a cached ad, or request one when none is
     * ready.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onResume() {
        if (!initialized) {
            Log.d(TAG, "onResume: app not initialized")
            return
        }
        if (currentActivity == null) {
            Log.d(TAG, "onResume: currentActivity is null")
            return
        }
        if (!resumeEnabled) {
            Log.d(TAG, "onResume: app resume is disabled")
            return
        }
        if (interstitialShowing) {
            Log.d(TAG, "onResume: interstitial is showing")
            return
        }
        if (resumeDisabledOnce) {
            Log.d(TAG, "onResume:ad resume disable ad by action")
            // The flag is consumed here, so only the next start is skipped.
            resumeDisabledOnce = false
            return
        }
        for (activity in disabledActivities) {
            // Matched by exact class name, so subclasses of a listed activity are not disabled.
            if (activity.name == currentActivity!!.javaClass.name) {
                Log.d(TAG, "onStart: activity is disabled")
                return
            }
        }
        Log.d(TAG, "onStart: show resume ads :" + currentActivity!!.javaClass.name)
        currentActivity?.let { currentActivity ->
            val currentLifecycleState = ProcessLifecycleOwner.get().lifecycle.currentState
            Log.d(TAG, "showAdIfAvailable: $currentLifecycleState")
            Log.d(
                TAG,
                "showAd isSplash: false"
            )
            // If the application is in the foreground, show the ad.
            if (currentLifecycleState.compareTo(Lifecycle.State.STARTED) >= 0) {
                val hasAds = !isShowingFullScreenAd && hasAdToShow(false)
                // Both branches yield Unit, so the function ends here either way.
                return if (hasAds) {
                    Log.d(
                        TAG,
                        "Will show ad isSplash:false"
                    )
                    showResumeAds(currentActivity)
                } else {
                    Log.d(TAG, "Ad is not ready")
                    loadAd(false)
                }
            } else {
                Log.d(TAG, "showAdIfAvailable: return")
                return
            }
        }

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Log.d(TAG, "onStop: app stop")
    }

    /**
     * Shows a cached ad, preferring slot 3, then 2, then 1, behind a new loading dialog.
     * ResumeAdShowCallback is attached just before show.
     */
    private fun showResumeAds(activity: Activity?) {
        activity?.let { currentActivity ->
            val currentLifecycleState = ProcessLifecycleOwner.get().lifecycle.currentState

            // Ensure the application is in the foreground
            if (currentLifecycleState.compareTo(Lifecycle.State.STARTED) >= 0) {
                if (useInterstitial) {
                    if (interstitialAd != null) {
                        Log.d(TAG, "showResumeAds: interstitial")
                        // The show is posted 100 ms later on the activity's main looper.
                        Handler(currentActivity.mainLooper).postDelayed(
                            InterstitialShowRunnable(this), 100
                        )
                    }
                } else {
                    if (appOpenAd1 != null || appOpenAd2 != null || appOpenAd3 != null) {
                        // a failure to create the dialog still shows the ad; a failure to show it does not
                        try {
                            // Closes any earlier dialog before its only reference is overwritten.
                            dismissDialog()
                            loadingDialog =
                                LoadingDialog(currentActivity)
                            try {
                                loadingDialog!!.show()
                            } catch (e: Exception) {
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (appOpenAd3 != null) {
                            appOpenAd3?.fullScreenContentCallback = ResumeAdShowCallback(this)
                            appOpenAd3!!.show(currentActivity)
                        } else if (appOpenAd2 != null) {
                            appOpenAd2?.fullScreenContentCallback = ResumeAdShowCallback(this)
                            appOpenAd2!!.show(currentActivity)
                        } else if (appOpenAd1 != null) {
                            appOpenAd1?.fullScreenContentCallback = ResumeAdShowCallback(this)
                            appOpenAd1!!.show(currentActivity)
                        }
                    }
                }
            } else {
                Log.e(TAG, "showResumeAds: not is STARTED")
                return
            }

        }

    }
}
