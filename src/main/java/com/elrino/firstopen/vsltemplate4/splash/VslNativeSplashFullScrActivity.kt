/*
 * Shows a full-screen native splash ad and, after a remotely configured delay, reveals a skip
 * label. onPreCreate starts two coroutines in the activity's lifecycle scope: one shows the ad on
 * the main dispatcher, the other waits and then makes txtSkipAd visible. Tapping that label
 * invokes ForceExitAction with this activity.
 */
package com.elrino.firstopen.vsltemplate4.splash

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.splash2.ShowNativeSplashAdAction
import base.BaseActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.onboarding2.OnboardingPrefs
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig
import app.sdk.FirstOpenSdk

class VslNativeSplashFullScrActivity : BaseActivity() {

    companion object {
        private const val ZERO_VALUE = 0
        private const val SECOND_TO_MILLISECOND = 1000L
        private const val DEFAULT_DELAY = 3L
    }

    /**
     * The non-null assertion throws on access if the SDK config has no full-screen native layout
     * set.
     */
    override val layoutResId: Int
        get() = FirstOpenSdk.config.splashConfig.layoutNativeFullScreen!!

    override val preferenceStore
        get() = OnboardingPrefs.instance

    override fun onPreCreate(savedInstanceState: Bundle?) {
        lifecycleScope.launch(Dispatchers.Main) {
            ShowNativeSplashAdAction(this@VslNativeSplashFullScrActivity).showNativeAd()
        }

        lifecycleScope.launch {
            val config = RemoteConfigHolder.config
            val delayKey = TemplateRemoteConfig.NativeExitButtonDelayKey
            // A negative remote value falls back to the default delay
            val delayInSeconds = if (config.getPreferences().getLong(delayKey.key, delayKey.value) < ZERO_VALUE) {
                DEFAULT_DELAY
            } else {
                config.getPreferences().getLong(delayKey.key, delayKey.value)
            }
            // The remote value is in seconds, so 5 waits 5000 ms, -1 falls back to 3 and waits
            // 3000 ms, and 0 shows the label at once.
            delay(delayInSeconds * SECOND_TO_MILLISECOND)
            // This coroutine belongs to lifecycleScope, so if the activity is destroyed before the
            // delay ends, it is cancelled and the label is never shown.
            findViewById<TextView>(R.id.txtSkipAd).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.txtSkipAd).setOnClickListener {
            ForceExitAction()(this)
        }
    }
}
