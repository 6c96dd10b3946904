/*
 * Second question screen: it gives the question base its shimmer view, ad container and a native
 * ad request built from the question-2 fetch config.
 */
package com.elrino.firstopen.melrotia.question

import app.ads3.AdLoadRequest
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import app.question.QuestionBaseActivity
import app.melrotia.config.DebugConfigHolder
import app.melrotia.config.VslTemplate3Config

class VslTemplate3Question2Activity : QuestionBaseActivity() {
    override val shimmerLayout: ShimmerFrameLayout
        get() = findRequiredView(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout

    override val adContainer: FrameLayout?
        get() = findViewById(R.id.nativeAdView)

    override val questionData: AdLoadRequest
        get() {
            // Throws ClassCastException if the holder's config is not a VslTemplate3Config. Each
            // access builds a new request.
            val fetchConfig = (DebugConfigHolder.getConfig() as VslTemplate3Config).getQuestionConfig().fetchNativeQuestion2Config
            return AdLoadRequest(
                adUnitId = fetchConfig.getAdUnitId(),
                requestCount = fetchConfig.getRequestCount(),
                preloadKey = fetchConfig.getPreloadKey(),
                autoReload = fetchConfig.getIsAutoReload(),
            )
        }
}
