/*
 * Shows the first template-2 question screen with a native ad from the qes1 request. It hands the
 * selected answer, the list's scroll offset and the incoming extras to the second question screen.
 * onCreate preloads ads for the screens that follow, choosing what to preload from remote flags.
 */
package com.elrino.firstopen.vsltemplate2.question

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import ads.unit.showPreloaded
import app.ads3.AdLoadRequest
import ads.fenrarix.AdManager
import question.QuestionActivity
import app.config.VslTemplate2Config
import vsltwo.VslTemplate2Manager
import app.fenrarix.ObPreloader
import vsltwoads.ObRequestFactory
import app.config.remote.FirstOpenTemplateConfig
import vsltworemote.Vsl2FlagsHolder
import app.config.createNativeQes1Request
import app.config.createNativeQes2Request
import app.config.remote.isEnabled

class VslTemplate2Question1Activity : QuestionActivity() {
    override fun getQuestionData(): AdLoadRequest? {
        // The cast throws if the manager's config is not a VslTemplate2Config.
        val config = (VslTemplate2Manager.getConfig() as VslTemplate2Config)
        return config.createNativeQes1Request()
    }

    override fun getShimmerLayout(): ShimmerFrameLayout {
        return findRequiredView(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout
    }

    override fun getAdContainer(): FrameLayout? {
        return findViewById(R.id.nativeAdView)
    }

    override fun onAnswersUpdated() {
        val intent = Intent(
        /* packageContext = */ this@VslTemplate2Question1Activity,
        /* cls = */ VslTemplate2Question2Activity::class.java
    )

        // Get answer1
        intent.putExtra(
            "ARG_SELECTED_ANSWER",
            answerAdapter.getSelectedItems().last()
        )

        // Get offset of recycler view
        runCatching { recyclerView.computeVerticalScrollOffset() }.let {
            // If computing the scroll offset fails, the extra is stored as null instead of
            // crashing.
            intent.putExtra("ARG_OFFSET_RECYCLER_VIEW", it.getOrNull())
        }

        // The incoming extras are copied after the two puts above, so an incoming extra with the
        // same key replaces them.
        intent.putExtras(this@VslTemplate2Question1Activity.intent)
        startActivity(intent)
        finish()
        // Called right after finish so that the switch to question 2 shows no transition
        // animation.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The qes2 preload takes priority. The other preloads happen only when qes2 is off and the
        // question screen flag is on.
        if (Vsl2FlagsHolder.flags.isEnabled(FirstOpenTemplateConfig.ShowNativeQes2)) {
            AdManager.getInstance().showPreloaded(this@VslTemplate2Question1Activity,
                (VslTemplate2Manager.getConfig() as VslTemplate2Config).createNativeQes2Request()
            )

        } else if (Vsl2FlagsHolder.flags.isEnabled(FirstOpenTemplateConfig.ShowQuestionScreen)) {
            if (Vsl2FlagsHolder.flags.isEnabled(FirstOpenTemplateConfig.ShowNativeOnb3High)) {
                AdManager.getInstance()
                    .showPreloaded(
                        this@VslTemplate2Question1Activity,
                        ObRequestFactory.createFullScreenRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                    )
            }
            if (Vsl2FlagsHolder.flags.isEnabled(FirstOpenTemplateConfig.ShowNativeOnb1)) {
                // Page index 0 preloads the native ad for the first onboarding page.
                ObPreloader.preloadOnboardingNative(this@VslTemplate2Question1Activity, 0)
            }
        }
    }
}
