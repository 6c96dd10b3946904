/*
 * Drives the app's launch screen by filling in the hooks of a shared base splash activity. The
 * hooks cover the layout, first-screen setup, handling of fetched Remote Config values, the saved
 * language code, the ad and onboarding configuration, and the final move to the home screen.
 * applyRemoteConfig copies remote values into the SharedPref singleton and then reads several of
 * them back in the same call. Those reads reset daily free-use counters, set the API key and
 * configure update prompts, so the values must be written before they are read. The tap counter
 * lives in a view model so it is kept apart from the activity instance.
 */
package com.elrino.glorci.ui.screen.splash

import app.systemconfig.LanguageConfig
import app.systemconfig.NativeAdConfig
import app.systemconfig.OnboardingConfig
import app.systemconfig.OnboardingConfig.OnboardingItem.OnboardingAdFullScreen
import app.systemconfig.OnboardingConfig.OnboardingItem.OnboardingContent
import app.systemconfig.SplashConfig
import app.analytics2.FirebaseAnalyticsHolder
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.edit
import ads.AdManager
import app.bitmaps.UiHelpers
import app.config4.AppConfigHolder
import com.elrino.glorci.App
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.glorci.aiart.artgenerator.photoeditor.BuildConfig
import com.glorci.aiart.artgenerator.photoeditor.R
import integrity.IntegrityChecker
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import app.vsl.model.Vsl3LanguageModel
import app.prefs.SharedPref
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import request.RequestConfig
import service.AppInfo
import app.splash2.BaseSplashActivity
import app.sdk.VslTemplate4Config
import update.UpdateChecker
import app.viewmodel.SessionViewModel

/**
 * The suppression silences the Android lint check that flags custom splash activities; the
 * screen's behaviour comes from BaseSplashActivity and the overrides below.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseSplashActivity() {
    /**
     * Activity-scoped through the viewModels() delegate, so it survives configuration changes;
     * only its pendingCount field is used directly here, as the tester-mode tap counter.
     */
    val viewModel: SessionViewModel by viewModels()

    /**
     * The base class inflates this layout, which must contain the imvSplash image used in
     * initScreen.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    /**
     * Sets up the screen once: tags analytics with a one-time experiment group and wires the
     * hidden tester-mode gesture on the splash image.
     */
    override fun initScreen(bundle: Bundle?) {
        // Accessing the lazy property creates the view model here
        viewModel

        // The flag is set right after the property is logged, so the group is chosen once and kept
        // for as long as the preferences survive, not re-rolled on every launch.
        if (!SharedPref.getInstance().sharePref.getBoolean("PREF_LOG_USER_PROPERTIES_DATA", false)){
            // (0..1).random() picks 0 or 1 with equal chance, and the value is sent as the string
            // "0" or "1".
            FirebaseAnalyticsHolder.getAnalytics().setUserProperty("experiment_group", "${(0..1).random()}")
            SharedPref.getInstance().sharePref.edit {
                putBoolean("PREF_LOG_USER_PROPERTIES_DATA", true)
            }
        }

        // Because of the short-circuit &&, pendingCount only advances while isShowMessageTester()
        // returns false. Taps one to four raise it to 4, and the fifth makes it 5, meeting the >=
        // 5 test and turning on debug ads.
        findViewById<ImageView>(R.id.imvSplash).setOnClickListener {
            // Tapping five times switches ads to tester mode
            if (!AdManager.getInstance().isShowMessageTester() && ++viewModel.pendingCount >= 5) {
                AdManager.getInstance().enableDebug = true
                UiHelpers.showToastText(this, "Change to tester ad mode")
            }
        }

    }

    /**
     * Copies each fetched Remote Config value into shared preferences under the same key, each in
     * its own edit block, then derives per-day counters and configures the API, integrity and
     * update helpers from the stored values.
     */
    override fun applyRemoteConfig(remoteConfig: RemoteConfig) {
        val sharedPref = SharedPref.getInstance().sharePref
        sharedPref.edit {
            // Remote Config stores numbers as Long; toInt() keeps only the low 32 bits, so a value
            // outside the Int range would be stored wrapped.
            putInt("enhance_gen_free_times", remoteConfig.getLong("enhance_gen_free_times").toInt())
        }
        sharedPref.edit {
            putInt("expand_down_free_times", remoteConfig.getLong("expand_down_free_times").toInt())
        }
        sharedPref.edit {
            putInt("expand_gen_free_times", remoteConfig.getLong("expand_gen_free_times").toInt())
        }
        sharedPref.edit {
            putInt("remove_down_free_times", remoteConfig.getLong("remove_down_free_times").toInt())
        }
        sharedPref.edit {
            putInt("enhance_down_free_times", remoteConfig.getLong("enhance_down_free_times").toInt())
        }
        sharedPref.edit {
            // Stored verbatim as a string; nothing in this class interprets it.
            putString("ttm_reward_generate_strategy", remoteConfig.getString("ttm_reward_generate_strategy"))
        }
        sharedPref.edit {
            // Cached here and read back further down to set AppInfo.apiKey, so this write must
            // come before that read.
            putString("service_api_key", remoteConfig.getString("service_api_key"))
        }
        sharedPref.edit {
            // Each of the following booleans is copied one to one. A key with no remote value
            // yields false from Remote Config, so that toggle is stored as off.
            putBoolean("show_201_lfo1_n_native", remoteConfig.getBoolean("show_201_lfo1_n_native"))
        }
        sharedPref.edit {
            putBoolean("show_201_lfo1_n_native_high", remoteConfig.getBoolean("show_201_lfo1_n_native_high"))
        }
        sharedPref.edit {
            putBoolean("show_202_lfo2_n_native", remoteConfig.getBoolean("show_202_lfo2_n_native"))
        }
        sharedPref.edit {
            putBoolean("show_202_lfo2_n_native_high", remoteConfig.getBoolean("show_202_lfo2_n_native_high"))
        }
        sharedPref.edit {
            putBoolean("show_202_lfo2_n_native_high1", remoteConfig.getBoolean("show_202_lfo2_n_native_high1"))
        }
        sharedPref.edit {
            putBoolean("show_202_lfo2_n_native_high2", remoteConfig.getBoolean("show_202_lfo2_n_native_high2"))
        }
        sharedPref.edit {
            putBoolean("load_202_lfo2_n_native_language_1", remoteConfig.getBoolean("load_202_lfo2_n_native_language_1"))
        }
        sharedPref.edit {
            putBoolean("load_202_lfo2_n_native_high_splash", remoteConfig.getBoolean("load_202_lfo2_n_native_high_splash"))
        }
        sharedPref.edit {
            putBoolean(
                "load_202_lfo2_n_native_high1_inter_splash",
                remoteConfig.getBoolean("load_202_lfo2_n_native_high1_inter_splash")
            )
        }
        sharedPref.edit {
            putBoolean(
                "load_202_lfo2_n_native_high2_language_1",
                remoteConfig.getBoolean("load_202_lfo2_n_native_high2_language_1")
            )
        }
        sharedPref.edit {
            putBoolean("show_301_onb1_n_native", remoteConfig.getBoolean("show_301_onb1_n_native"))
        }
        sharedPref.edit {
            putBoolean("show_301_onb1_n_native_high", remoteConfig.getBoolean("show_301_onb1_n_native_high"))
        }
        sharedPref.edit {
            putBoolean("show_302_onb2_n_native", remoteConfig.getBoolean("show_302_onb2_n_native"))
        }
        sharedPref.edit {
            putBoolean("show_302_onb2_n_native_high", remoteConfig.getBoolean("show_302_onb2_n_native_high"))
        }
        sharedPref.edit {
            putBoolean("show_304_onb4_n_native", remoteConfig.getBoolean("show_304_onb4_n_native"))
        }
        sharedPref.edit {
            putBoolean("show_304_onb4_n_native_high", remoteConfig.getBoolean("show_304_onb4_n_native_high"))
        }
        sharedPref.edit {
            putBoolean(
                "load_303_onb3_n_native_high_language_1",
                remoteConfig.getBoolean("load_303_onb3_n_native_high_language_1")
            )
        }
        sharedPref.edit {
            putBoolean(
                "load_303_onb3_n_native_high1_onboard_1",
                remoteConfig.getBoolean("load_303_onb3_n_native_high1_onboard_1")
            )
        }
        sharedPref.edit {
            putBoolean("load_303_onb3_n_native_high2_ob_2", remoteConfig.getBoolean("load_303_onb3_n_native_high2_ob_2"))
        }
        sharedPref.edit {
            putBoolean("show_303_onb3_n_native", remoteConfig.getBoolean("show_303_onb3_n_native"))
        }
        sharedPref.edit {
            putBoolean("show_303_onb3_n_native_high", remoteConfig.getBoolean("show_303_onb3_n_native_high"))
        }
        sharedPref.edit {
            putBoolean("show_303_onb3_n_native_high1", remoteConfig.getBoolean("show_303_onb3_n_native_high1"))
        }
        sharedPref.edit {
            putBoolean("show_303_onb3_n_native_high2", remoteConfig.getBoolean("show_303_onb3_n_native_high2"))
        }
        sharedPref.edit {
            putBoolean("show_102_spl_a_inter", remoteConfig.getBoolean("show_102_spl_a_inter"))
        }
        sharedPref.edit {
            putBoolean("show_102_spl_a_inter_high", remoteConfig.getBoolean("show_102_spl_a_inter_high"))
        }
        sharedPref.edit {
            putBoolean("show_101_spl_a_banner", remoteConfig.getBoolean("show_101_spl_a_banner"))
        }
        sharedPref.edit {
            putBoolean("show_101_spl_a_banner_high", remoteConfig.getBoolean("show_101_spl_a_banner_high"))
        }
        sharedPref.edit {
            putBoolean("show_103_rop_o_app_open", remoteConfig.getBoolean("show_103_rop_o_app_open"))
        }
        sharedPref.edit {
            putBoolean("show_421_gen_o_reward_high", remoteConfig.getBoolean("show_421_gen_o_reward_high"))
        }
        sharedPref.edit {
            putBoolean("show_421_gen_o_reward", remoteConfig.getBoolean("show_421_gen_o_reward"))
        }
        sharedPref.edit {
            putBoolean("show_415_dow_o_reward_high", remoteConfig.getBoolean("show_415_dow_o_reward_high"))
        }
        sharedPref.edit {
            putBoolean("show_415_dow_o_reward", remoteConfig.getBoolean("show_415_dow_o_reward"))
        }
        sharedPref.edit {
            putBoolean("show_425_dow_o_reward_high", remoteConfig.getBoolean("show_425_dow_o_reward_high"))
        }
        sharedPref.edit {
            putBoolean("show_425_dow_o_reward", remoteConfig.getBoolean("show_425_dow_o_reward"))
        }
        sharedPref.edit {
            putBoolean("show_433_gen_o_reward_high", remoteConfig.getBoolean("show_433_gen_o_reward_high"))
        }
        sharedPref.edit {
            putBoolean("show_433_gen_o_reward", remoteConfig.getBoolean("show_433_gen_o_reward"))
        }
        sharedPref.edit {
            putBoolean("show_436_dow_o_reward_high", remoteConfig.getBoolean("show_436_dow_o_reward_high"))
        }
        sharedPref.edit {
            putBoolean("show_436_dow_o_reward", remoteConfig.getBoolean("show_436_dow_o_reward"))
        }

        sharedPref.edit {
            // The rating and update strings are copied as raw text; update_app is read back below
            // as the update checker's mode.
            putString("rate_out_app", remoteConfig.getString("rate_out_app"))
        }
        sharedPref.edit {
            putString("rate_save_done", remoteConfig.getString("rate_save_done"))
        }
        sharedPref.edit {
            putString("update_app", remoteConfig.getString("update_app"))
        }
        sharedPref.edit {
            // Read back below as the update checker's showTimes.
            putInt("optional_update_times_show", remoteConfig.getLong("optional_update_times_show").toInt())
        }

        // Taken before the new-day check but written only after it, so the check compares against
        // the previous launch, not this one.
        val currentDay = System.currentTimeMillis()
        // True when now's year, month number or day of month is greater than the last open's. For
        // example, a last open on March 3 and a launch on March 4 gives 4 > 3, so it is true; a
        // second launch on March 4 gives all three equal, so it is false.
        val isNewDay = viewModel.run {
            // A missing key defaults to 0, the epoch, which lands in 1970 or late 1969 depending
            // on the zone. On a first launch the year test is therefore true and the counters are
            // filled.
            val lastOpen = Instant.fromEpochMilliseconds(sharedPref.getLong("last_time_open_splash", 0))
                .toLocalDateTime(TimeZone.currentSystemDefault())
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            now.year > lastOpen.year || now.monthNumber > lastOpen.monthNumber || now.dayOfMonth > lastOpen.dayOfMonth
        }

        // On a new day each current_* counter is reset to its daily limit. Because the limits were
        // written above in this call, the reset uses the freshly fetched numbers.
        if (isNewDay) {
            // The default of 1 applies only if the limit key is absent; the writes above normally
            // make it present.
            val removeDownFreeTimes = sharedPref.getInt("remove_down_free_times", 1)
            sharedPref.edit {
                putInt("current_remove_down_free_times", removeDownFreeTimes)
            }
            val enhanceGenFreeTimes = sharedPref.getInt("enhance_gen_free_times", 1)
            sharedPref.edit {
                putInt("current_enhance_gen_free_times", enhanceGenFreeTimes)
            }
            val expandDownFreeTimes = sharedPref.getInt("expand_down_free_times", 1)
            sharedPref.edit {
                putInt("current_expand_down_free_times", expandDownFreeTimes)
            }
            val enhanceDownFreeTimes = sharedPref.getInt("enhance_down_free_times", 1)
            sharedPref.edit {
                putInt("current_enhance_down_free_times", enhanceDownFreeTimes)
            }
            val evvoVexFreeTimes = sharedPref.getInt("expand_gen_free_times", 1)
            sharedPref.edit {
                putInt("current_expand_gen_free_times", evvoVexFreeTimes)
            }



        }
        // Written on every launch, new day or not, so the next comparison is always against the
        // most recent splash.
        sharedPref.edit {
            putLong("last_time_open_splash", currentDay)
        }


        // Runs only when App.instance is non-null; it gives the integrity checker singleton a
        // newly created RequestConfig.
        App.instance?.apply {
            val isDebug: Boolean = BuildConfig.build_debug
            val requestConfig = RequestConfig()
            val isWarningIntegrity = sharedPref.getBoolean("warning_integrity", false)

            IntegrityChecker.getInstance().config = requestConfig
            IntegrityChecker.getInstance()
            IntegrityChecker.getInstance()
        }

        // Sets the fixed identity values that go with every request made through AppInfo.
        AppInfo.packageName = "com.glorci.aiart.artgenerator.photoeditor"
        AppInfo.platform = "Android_Glorci"
        // A stored null becomes "", and if Remote Config had no value the stored key is already
        // "".
        val apiKey = sharedPref.getString("service_api_key", "") ?: ""
        AppInfo.apiKey = apiKey

        Log.i("TAG", "handleRemoteConfig: ")

        // The mode falls back to "off_pop_up_update" and the show count to 1 when the keys are
        // missing. Forced update is switched off here whatever Remote Config says.
        val updateChecker = UpdateChecker.getInstance(this)
        updateChecker.updateMode = sharedPref.getString("update_app", "off_pop_up_update") ?: "off_pop_up_update"
        updateChecker.showTimes = sharedPref.getInt("optional_update_times_show", 1)
        updateChecker.enableForceUpdate = false

        // Gives the feature manager the whole Remote Config object, so it can read any keys not
        // copied into preferences above.
        AppConfigHolder.container.getFeatureManager().setCallback(remoteConfig)

    }


    /**
     * Returns null instead of an empty string when no language has been saved, so callers can
     * treat "never chosen" as the absence of a code.
     */
    override fun getLanguageCode(): String? {
        return SharedPref
            .getInstance()
            .sharePref
            .getString("PREF_LANGUAGE_CODE", "")
            .orEmpty()
            .ifEmpty { null }
    }

    /**
     * Tạo config cho splash
     *onb1 fragment_onboarding_1_1        @layout/layout_native_lfo_1
     *onb2 fragment_onboarding_2          @layout/layout_native_lfo_1
     *onb3 fragment_onboarding_3      @layout/layout_onboarding_native_fullscreen
     *onb4 fragment_onboarding_4        @layout/layout_native_lfo_1
     */

    override fun getSplashConfig(): VslTemplate4Config {

        // Splash ads: two banner units, a native ad with two layouts, five interstitial units, and
        // a full-screen native whose second layout slot is null because it uses a single layout.
        val splashConfig = SplashConfig(
            banner = listOf(
                "YOUR_AD_UNIT_ID_SPLASH_BANNER_1",
                "YOUR_AD_UNIT_ID_SPLASH_BANNER_2"
            ),
            nativeAdConfig = NativeAdConfig(
                R.layout.layout_native_lfo_1,
                R.layout.layout_native_lfo_2,
                listOf(
                    "YOUR_AD_UNIT_ID_SPLASH_NATIVE_1",
                    "YOUR_AD_UNIT_ID_SPLASH_NATIVE_2"
                )
            ),
            interstitialAd = listOf(
                "YOUR_AD_UNIT_ID_SPLASH_INTER_1",
                "YOUR_AD_UNIT_ID_SPLASH_INTER_2",
                "YOUR_AD_UNIT_ID_SPLASH_INTER_3",
                "YOUR_AD_UNIT_ID_SPLASH_INTER_4",
                "YOUR_AD_UNIT_ID_SPLASH_INTER_5"
            ),
            nativeAdFullScreenConfig = NativeAdConfig(
                R.layout.layout_onboarding_native_fullscreen,
                null,
                listOf(
                    "YOUR_AD_UNIT_ID_INTER_FULL_NATIVE_1",
                    "YOUR_AD_UNIT_ID_INTER_FULL_NATIVE_2",
                    "YOUR_AD_UNIT_ID_INTER_FULL_NATIVE_3",
                )
            ),
            layoutNativeFullScreen = R.layout.layout_native_full_spl,
        )

        // The language screen gets two native ad slots with four unit ids each, plus the list of
        // languages to offer.
        val languageConfig = LanguageConfig(
            nativeAd1 = NativeAdConfig(
                R.layout.layout_native_lfo_1,
                R.layout.layout_native_lfo_2,
                listOf(
                    "YOUR_AD_UNIT_ID_LANGUAGE_NATIVE_1",
                    "YOUR_AD_UNIT_ID_LANGUAGE_NATIVE_2",
                    "YOUR_AD_UNIT_ID_LANGUAGE_NATIVE_3",
                    "YOUR_AD_UNIT_ID_LANGUAGE_NATIVE_4",
                )
            ),
            nativeAd2 = NativeAdConfig(
                R.layout.layout_native_lfo_1, // layoutNormal,
                R.layout.layout_native_lfo_2, // lfo 2
                listOf(
                    "YOUR_AD_UNIT_ID_LANGUAGE_SELECTED_NATIVE_1",
                    "YOUR_AD_UNIT_ID_LANGUAGE_SELECTED_NATIVE_2",
                    "YOUR_AD_UNIT_ID_LANGUAGE_SELECTED_NATIVE_3",
                    "YOUR_AD_UNIT_ID_LANGUAGE_SELECTED_NATIVE_4",
                )
            ),
            listLanguage = viewModel.run {
                // Seven entries in the order shown. Only the third argument, the language code,
                // differs between them; the other two arguments are the same for every entry.
                buildList {
                    add(Vsl3LanguageModel("", null, "fr"))
                    add(Vsl3LanguageModel("", null, "en-US"))
                    add(Vsl3LanguageModel("", null, "hi"))
                    add(Vsl3LanguageModel("", null, "es"))
                    add(Vsl3LanguageModel("", null, "zh"))
                    add(Vsl3LanguageModel("", null, "pt-PT"))
                    add(Vsl3LanguageModel("", null, "ru"))
                }
            }
        )

        // Four onboarding pages in this order. The first is a content page with four alternative
        // layouts, whose first layout also appears as its main one. The second is a single-layout
        // content page, the third is a full-screen native ad page using the fullscreen layout, and
        // the fourth is a content page.
        val onboardingConfig = OnboardingConfig(
            listOnboarding = listOf(
                OnboardingContent(
                    R.layout.fragment_onboarding_1_1,
                    listOf(
                        R.layout.fragment_onboarding_1_1,
                        R.layout.fragment_onboarding_1_2,
                        R.layout.fragment_onboarding_1_3,
                        R.layout.fragment_onboarding_1_4,
                    ),
                    NativeAdConfig(
                        R.layout.layout_native_lfo_1,
                        R.layout.layout_native_lfo_2,
                        listOf(
                            "YOUR_AD_UNIT_ID_ONBOARDING_1_NATIVE_1",
                            "YOUR_AD_UNIT_ID_ONBOARDING_1_NATIVE_2",
                            "YOUR_AD_UNIT_ID_ONBOARDING_1_NATIVE_3",
                            "YOUR_AD_UNIT_ID_ONBOARDING_1_NATIVE_4"
                        )
                    )
                ),
                OnboardingContent(
                    R.layout.fragment_onboarding_2, NativeAdConfig(
                        R.layout.layout_native_lfo_1,
                        R.layout.layout_native_lfo_2,
                        listOf(
                            "YOUR_AD_UNIT_ID_ONBOARDING_2_NATIVE_1",
                            "YOUR_AD_UNIT_ID_ONBOARDING_2_NATIVE_2",
                        )
                    )
                ),
                OnboardingAdFullScreen(
                    R.layout.fragment_onboarding_3,
                    NativeAdConfig(
                        R.layout.layout_onboarding_native_fullscreen,
                        null,
                        listOf(
                            "YOUR_AD_UNIT_ID_ONBOARDING_3_NATIVE_1",
                            "YOUR_AD_UNIT_ID_ONBOARDING_3_NATIVE_2",
                            "YOUR_AD_UNIT_ID_ONBOARDING_3_NATIVE_3",
                            "YOUR_AD_UNIT_ID_ONBOARDING_3_NATIVE_4"
                        )
                    )
                ),
                OnboardingContent(
                    R.layout.fragment_onboarding_4,
                    NativeAdConfig(
                        R.layout.layout_native_lfo_1,
                        R.layout.layout_native_lfo_2,
                        listOf(
                            "YOUR_AD_UNIT_ID_ONBOARDING_4_NATIVE_1",
                            "YOUR_AD_UNIT_ID_ONBOARDING_4_NATIVE_2",
                        )
                    )
                ),
            )
        )

        // Bundles the three configs into the single object the base class requests through
        // getSplashConfig.
        return VslTemplate4Config(
            splashConfig = splashConfig,
            languageConfig = languageConfig,
            onboardingConfig = onboardingConfig,
        )
    }

    /**
     * Called with the bundle handed back after the ad flow. It persists any chosen language, then
     * leaves the splash.
     */
    override fun onAdShown(context: Context, bundle: Bundle?) {
        // chuyển màn theo nhu cầu
        bundle?.let {
            // The language code is saved only when the bundle and the key are both present;
            // otherwise the stored code is left unchanged.
            it.getString("ARG_KEY_SELECTED_LANGUAGE_CODE")?.let { key -> SharedPref.getInstance().setLanguageCode(key) }
        }

        // finish() removes the splash from the back stack, so pressing back on the home screen
        // does not return here.
        HomeActivity.Navigator.start(this, false)
        finish()
    }
}
