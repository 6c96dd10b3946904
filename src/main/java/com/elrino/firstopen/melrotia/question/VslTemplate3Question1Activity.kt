/*
 * First question screen. It gives the question base its shimmer view, its ad container and a
 * native ad request built from the question-1 fetch config. On creation it can preload question
 * 2's native ad when ShowQes2NativeFlag is on. When the answer changes, it opens question 2 with
 * the first selected answer and the list scroll offset, then finishes itself without a transition.
 */
package com.elrino.firstopen.melrotia.question

import app.ads3.AdLoadRequest
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import java.io.Serializable
import ads.fenrarix.AdManager
import app.question.QuestionBaseActivity
import app.remoteconfig2.FlagsHolder
import app.remoteconfig2.OnboardingRemoteFlags
import app.melrotia.config.DebugConfigHolder
import app.melrotia.config.VslTemplate3Config

class VslTemplate3Question1Activity : QuestionBaseActivity() {
    override val shimmerLayout: ShimmerFrameLayout
        get() = findRequiredView(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout

    override val adContainer: FrameLayout?
        get() = findViewById(R.id.nativeAdView)

    override val questionData: AdLoadRequest
        get() {
            // The config holder must return a VslTemplate3Config, or this cast throws
            // ClassCastException. Each access builds a fresh request.
            val fetchConfig = (DebugConfigHolder.getConfig() as VslTemplate3Config).getQuestionConfig().fetchNativeQuestion1Config
            return AdLoadRequest(
                adUnitId = fetchConfig.getAdUnitId(),
                requestCount = fetchConfig.getRequestCount(),
                preloadKey = fetchConfig.getPreloadKey(),
                autoReload = fetchConfig.getIsAutoReload(),
            )
        }

    override fun onAnswerUpdated() {
        val nextIntent = Intent(
            this@VslTemplate3Question1Activity,
            VslTemplate3Question2Activity::class.java
        ).apply {
            // Only the first selected item is passed on, and null when nothing is selected.
            putExtra(
                "ARG_SELECTED_ANSWER",
                adapter.value.selectedItems.firstOrNull() as Parcelable?
            )
            // runCatching turns any failure in reading the offset into a null extra rather than a
            // crash.
            putExtra(
                "ARG_OFFSET_RECYCLER_VIEW",
                runCatching { recyclerView.value.computeVerticalScrollOffset() }.getOrNull() as
                        Serializable?)
            // Copied after the two puts, so an incoming extra with the same key replaces the
            // values just set.
            putExtras(intent)
        }

        startActivity(nextIntent)
        // Finishing removes question 1 from the back stack, and the zero transition makes the
        // switch without animation.
        finish()

        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (FlagsHolder.flags.isEnabled(OnboardingRemoteFlags.ShowQes2NativeFlag)) {
            val preloadStore = AdManager.preloadStore
            val fetchConfig = (DebugConfigHolder.getConfig() as VslTemplate3Config).getQuestionConfig().fetchNativeQuestion2Config
            // Uses the same question-2 fetch config fields as question 2's own request, so its
            // preload key matches what that screen asks for.
            preloadStore.loadIfNeeded(
                AdLoadRequest(
                    adUnitId = fetchConfig.getAdUnitId(),
                    requestCount = fetchConfig.getRequestCount(),
                    preloadKey = fetchConfig.getPreloadKey(),
                    autoReload = fetchConfig.getIsAutoReload(),
                )
            )
        }
    }
}
