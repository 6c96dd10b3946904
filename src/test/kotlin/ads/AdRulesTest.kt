/*
 * Checks the rules behind loading and showing ads. AdManager's mediationProvider picks the
 * network: 0 yields an interstitialAd and 1 a maxInterstitialAd. The AppLovin interstitial cap of
 * 100 a day is counted in the setting_applovin.pref preferences, and the file also covers what a
 * failed load leaves behind for interstitial, native and rewarded ads.
 */
package ads

import com.elrino.glorci.TestApp
import ads.model.AdHolder
import ads.unit.AdUnitId
import ads.unit.InterstitialAdManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.nativeads.NativeAdConfig
import app.nativeads.NativeAdView
import com.glorci.aiart.artgenerator.photoeditor.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The rules the ad jobs rest on: the network choice, the AppLovin daily cap, failed loads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AdRulesTest {
    private val activity = Robolectric.buildActivity(AdTestActivity::class.java).setup().get()

    @After
    fun admob() {
        // mediationProvider lives on the AdManager singleton and outlives a test, so it is put
        // back to 0 after each one.
        AdManager.getInstance().config.mediationProvider = 0
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns null when the load yields no holder. idle() lets the launched coroutine finish
     * before holder is read.
     */
    private fun load(adUnitId: AdUnitId): AdHolder? {
        var holder: AdHolder? = null
        activity.lifecycleScope.launch { holder = InterstitialAdManager.loadInterstitialAd(activity, adUnitId) }
        idle()
        return holder
    }

    @Test
    fun mediationProviderPicksTheNetwork() {
        val admob = load(AdUnitId.AdUnitIdSingle(ID))!!
        assertNotNull(admob.interstitialAd)
        assertNull(admob.maxInterstitialAd)

        AdManager.getInstance().config.mediationProvider = 1
        val max = load(AdUnitId.AdUnitIdSingle(ID))!!
        assertNull(max.interstitialAd)
        assertTrue(max.maxInterstitialAd!!.isReady)
    }

    @Test
    fun appLovinInterstitialStopsAt100ADayAndTheWindowResetsAfter24Hours() {
        AdManager.getInstance().config.mediationProvider = 1
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        val first = load(AdUnitId.AdUnitIdSingle(ID))
        val second = load(AdUnitId.AdUnitIdSingle(ID))
        val counts = activity.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE)
        // The count for ID is set straight to 100 after both ads have loaded, so the next show
        // meets the cap and is refused.
        counts.edit().putInt(ID, 100).apply()
        val shown = { ShadowLog.getLogsForTag("AppLovinStandIn").count { it.msg == "showAd interstitial $ID" } }

        var next = 0
        // Even a refused show runs onNextAction, once, so the flow goes on without the ad.
        InterstitialAdManager.showInterstitialAd(activity, first, onNextAction = { next++ })
        // idleFor moves the clock one second forward, so posts delayed within that second also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(0, shown())
        assertEquals(1, next)

        // Moving KEY_FIRST_TIME 25 hours back puts the count's start outside the 24-hour window.
        // The next show then goes through, and the count for ID is expected to read 0 afterwards.
        counts.edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25)).apply()
        InterstitialAdManager.showInterstitialAd(activity, second, onNextAction = { next++ })
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(1, shown())
        assertEquals(2, next)
        assertEquals(0, counts.getInt(ID, 0))
    }

    @Test
    fun aFailedLoadFallsBackOrGivesNothing() {
        // An empty id loads nothing, so the holder is null.
        assertNull(load(AdUnitId.AdUnitIdSingle("")))
        // With AdUnitIdDouble, the failed first id falls back to the second, and the loaded ad
        // carries that second id.
        assertEquals(ID, load(AdUnitId.AdUnitIdDouble("", ID))!!.interstitialAd!!.adUnitId)

        var next = false
        // A null holder runs onNextAction right away, without any idling.
        InterstitialAdManager.showInterstitialAd(activity, null, onNextAction = { next = true })
        assertTrue(next)

        // An empty id makes the native request fail: the listener sees onAdLoadFailed and the
        // container is set to GONE.
        val slot = NativeAdView(activity, activity, NativeAdConfig(true, R.layout.layout_native_lfo_1, "", false))
        slot.setAdContainer(activity.container)
        var failed = false
        slot.listeners += object : AdCallback() {
            override fun onAdLoadFailed(error: ads.model.AdErrorInfo?) { failed = true }
        }
        slot.requestAd()
        idle()
        assertTrue(failed)
        assertEquals(View.GONE, activity.container.visibility)

        val rewards = app.rewardad.AdManager.getInstance()
        // Reward ads fall back the same way. The empty first id fails, the ad loads from ID, and
        // it is stored under the pair exactly as given.
        rewards.loadRewardAd(activity, "", ID)
        idle()
        assertEquals(ID, rewards.loadedRewardAds[Pair("", ID)]!!.rewardedAd!!.adUnitId)
    }

    private companion object {
        const val ID = "ca-app-pub-0000000000000000/2"
    }
}
