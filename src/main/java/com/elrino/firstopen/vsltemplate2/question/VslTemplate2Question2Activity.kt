/*
 * Shows the second template-2 question screen. It loads its native ad from the qes2 request that
 * question 1 may already have preloaded, and otherwise relies on QuestionActivity for behaviour.
 */
package com.elrino.firstopen.vsltemplate2.question

import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import app.ads3.AdLoadRequest
import question.QuestionActivity
import app.config.VslTemplate2Config
import vsltwo.VslTemplate2Manager
import app.config.createNativeQes2Request

class VslTemplate2Question2Activity : QuestionActivity() {
    override fun getQuestionData(): AdLoadRequest? {
        // The cast throws if the manager's config is not a VslTemplate2Config.
        val config = (VslTemplate2Manager.getConfig() as VslTemplate2Config)
        return config.createNativeQes2Request()
    }

    override fun getShimmerLayout(): ShimmerFrameLayout {
        return findRequiredView(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout
    }

    override fun getAdContainer(): FrameLayout? {
        return findViewById(R.id.nativeAdView)
    }
}
