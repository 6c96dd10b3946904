/*
 * Drives each ad format through the app's ad wrapper under Robolectric: interstitial, preloaded
 * native, banner, rewarded and app-open, plus analytics logging and remote-config syncing. Loads
 * finish in coroutines or callbacks that run only when the main looper is idled, so each step is
 * followed by idle() before its result is read. Shows are checked through the "StandInAds" and
 * "FirebaseAnalytics" log tags read from ShadowLog. JUnit builds a new instance for each test
 * method, so each test gets its own activity.
 */
package ads

import com.elrino.glorci.TestApp
import ads.appopen.AppOpenManager
import ads.fenrarix.AdManager as PreloadManager
import ads.format.BannerSize
import ads.format.BannerType
import ads.model.AdHolder
import ads.model.RewardedAdHolder
import ads.remoteconfig.RemoteFirstOpenConfig
import ads.unit.AdUnitId
import ads.unit.InterstitialAdManager
import ads.unit.showPreloaded
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.analytics.FirebaseEventTracker
import app.analytics4.EventLogger
import app.ads3.AdLoadRequest
import app.nativeads.NativeAdConfig
import app.nativeads.NativeAdView
import app.prefs2.LayoutVariant
import ads.banner.BannerAdHelper
import ads.banner.BannerConfig
import com.ads.control.helper.banner.params.BannerEvent
import com.ads.control.helper.banner.params.BannerState
import com.glorci.aiart.artgenerator.photoeditor.R
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import event.AdEvent
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The ad jobs, through the app's own ad wrapper on the stand-in SDKs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AdJobsTest {
    /**
     * setup() takes the activity through create, start and resume, so its container exists before
     * any test body runs.
     */
    private val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun interstitialIsShownAndTheNextActionRunsAfterItCloses() {
        var holder: AdHolder? = null
        // The load suspends, so holder is set only after idle() lets the coroutine resume.
        activity.lifecycleScope.launch { holder = InterstitialAdManager.loadInterstitialAd(activity, AdUnitId.AdUnitIdSingle(ID)) }
        idle()
        val steps = mutableListOf<String>()
        // The expected list fixes the order: onAdClose runs first, then onNextAction.
        InterstitialAdManager.showInterstitialAd(activity, holder, onNextAction = { steps += "next" }, onAdClose = { steps += "closed" })
        idle()
        assertEquals(listOf("closed", "next"), steps)
        assertTrue(ShadowLog.getLogsForTag("StandInAds").any { it.msg.startsWith("show InterstitialAd $ID") })
    }

    @Test
    fun nativeAdIsPreloadedUnderItsKeyAndBoundIntoItsLayout() {
        val preloads = PreloadManager.getInstance()
        // After idling, exactly one ad is expected to be cached under PRELOAD_KEY_TEST, and
        // nothing is bound to a view yet.
        preloads.showPreloaded(activity, AdLoadRequest(AdUnitId.AdUnitIdSingle(ID), R.layout.layout_native_lfo_1, "PRELOAD_KEY_TEST", true))
        idle()
        assertEquals(1, preloads.getPreloaded("PRELOAD_KEY_TEST").size)

        val slot = NativeAdView(activity, activity, NativeAdConfig(true, R.layout.layout_native_lfo_1, ID, false))
        slot.setAdContainer(activity.container)
        // takePreloaded hands over the cached ad, and the !! fails the test if the key holds
        // nothing.
        slot.showAd(preloads.takePreloaded("PRELOAD_KEY_TEST")!!)
        // The headline and call-to-action texts come from the loaded ad, so matching them shows
        // that binding filled the views of layout_native_lfo_1.
        assertEquals("Placeholder ad", activity.container.findViewById<TextView>(R.id.ad_headline).text)
        assertEquals("Open", activity.container.findViewById<TextView>(R.id.ad_call_to_action).text)
        assertNotNull(activity.container.findViewById(R.id.ad_media))
    }

    @Test
    fun bannerLoadsIntoItsContainer() {
        val banner = BannerAdHelper(activity, activity, BannerConfig(ID, BannerType.Standard, BannerSize.ADAPTIVE))
        // The content view is set before requestAds, so the loaded AdView is expected to end up as
        // the container's first child.
        banner.bannerContentView = activity.container
        banner.requestAds(BannerEvent.ImpressionEvent)
        idle()
        assertTrue(banner.stateFlow.value is BannerState.LoadedState)
        assertTrue(activity.container.getChildAt(0) is AdView)
    }

    @Test
    fun rewardedAdGivesItsRewardAndTheActionRuns() {
        // Two reward paths are covered: the app.rewardad manager, keyed by the pair of ids, and
        // this package's AdManager, which reports through an AdCallback.
        val rewards = app.rewardad.AdManager.getInstance()
        rewards.loadRewardAd(activity, ID, "")
        idle()
        // The loaded ad is stored under Pair(ID, ""), the same pair that the show call names.
        assertNotNull(rewards.loadedRewardAds[Pair(ID, "")])
        var generated = false
        rewards.showRewardAd(activity, ID, "") { generated = true }
        idle()
        assertTrue(generated)

        val events = mutableListOf<Any>()
        val ad: RewardedAdHolder = AdManager.getInstance().loadRewardAd(activity, ID, object : AdCallback() {})
        idle()
        AdManager.getInstance().show(activity, ad, object : AdCallback() {
            override fun onAdEvent(event: AdEvent) { events += event }
            override fun onAdPreload() { events += "next" }
        })
        idle()
        // The AdEvent and the string share one list, so the assertion also requires the reward
        // event to arrive before onAdPreload.
        assertEquals(listOf(AdEvent("reward", 1), "next"), events)
    }

    @Test
    fun appOpenAdShowsOnReturnToTheAppExceptOnDisabledActivities() {
        val appOpen = AppOpenManager.getInstance()
        appOpen.adUnitIds += "$ID-open"
        appOpen.loadAd(false)
        idle()
        assertNotNull(appOpen.appOpenAd1)

        // After the first return to the app, one show is logged and a fresh ad is expected to be
        // loaded once the first one closes.
        returnToApp()
        assertEquals(1, ShadowLog.getLogsForTag("StandInAds").count { it.msg.startsWith("show AppOpenAd") })
        assertNotNull("reloaded after it closed", appOpen.appOpenAd1)

        // Once this activity's class is disabled, a return must not add a show: the count stays at
        // 1 and the loaded ad is kept.
        appOpen.disabledActivities += AdTestActivity::class.java
        returnToApp()
        assertEquals(1, ShadowLog.getLogsForTag("StandInAds").count { it.msg.startsWith("show AppOpenAd") })
        assertNotNull(appOpen.appOpenAd1)
    }

    private fun returnToApp() {
        // The cast to LifecycleRegistry lets the test drive the process lifecycle. ON_STOP
        // followed by ON_START acts like leaving the app and coming back.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        idle()
    }

    @Test
    fun analyticsEventReachesTheFirebaseLogger() {
        // The logged text is the event name followed by its parameters printed as a map, and
        // trackDownload(true) comes out as download_status=success.
        EventLogger.logEvent("lfo1_complete", "language" to "en")
        FirebaseEventTracker().trackDownload(true)
        val logged = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue(logged.contains("logEvent lfo1_complete {language=en}"))
        assertTrue(logged.contains("logEvent download {download_status=success}"))
    }

    @Test
    fun remoteConfigValueReachesThePrefsStoreItIsSyncedTo() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Only these two keys get values. Show302Onboarding2NativePref is never synced here and is
        // expected to still read true.
        remoteConfig.setValueForTest("show_301_onb1_n_native", false)
        remoteConfig.setValueForTest("layout_native_ads_language_2", "layout2")
        val store = RemoteFirstOpenConfig
        store.application = ApplicationProvider.getApplicationContext()
        store.syncRemoteValue(remoteConfig, RemoteFirstOpenConfig.Show301Onboarding1NativePref)
        store.syncRemoteValue(remoteConfig, RemoteFirstOpenConfig.LanguageLayout2Pref)
        assertFalse(store.getBoolean2(RemoteFirstOpenConfig.Show301Onboarding1NativePref))
        // The string "layout2" is expected to come back from getFirstOpenValue as
        // LayoutVariant.LAYOUT_2.
        assertEquals(LayoutVariant.LAYOUT_2, store.getFirstOpenValue())
        assertTrue(store.getBoolean2(RemoteFirstOpenConfig.Show302Onboarding2NativePref))
    }

    private companion object {
        const val ID = "ca-app-pub-0000000000000000/1"
    }
}
