/*
 * Loads and mounts banner ads. A subclass supplies requestAd, and awaitBanner turns that
 * callback-style request into a suspending call by wrapping the coroutine's continuation in a
 * BannerContinuation. The caller then passes the loaded result to showBanner. showBanner swaps the
 * banner view into a caller-supplied container and adds optional grey divider lines above, below
 * or on both sides.
 */
package ads.banner2

import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ads.control.helper.banner.params.BannerResult
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.suspendCancellableCoroutine
import ads.tracker.AdCallbackForwarder

/**
 * Base class for banner ad adapters. Concrete adapters only know how to
 * *request* an ad; awaiting the result and mounting the loaded view live here.
 */
abstract class BannerAdapter<P : BannerAdapter.BannerHost> {

    /**
     * Marker type with no members; BannerContinuation implements it so it can be handed to
     * requestAd.
     */
    interface PopulateListener

    data class AdViewPopulateConfig(
        val bannerViewGroup: ViewGroup,
        val backgroundColor: Int,
        val bannerDivider: BannerDivider,
    )

    /**
     * Marker bound for P, the per-request configuration type each subclass defines.
     */
    interface BannerHost

    /**
     * Attempt to load one banner. The outcome is delivered through the
     * continuation held by [listener].
     */
    protected abstract fun requestAd(
        host: P,
        listener: BannerContinuation,
        callbackForwarder: AdCallbackForwarder,
    )

    /** Suspend wrapper around [requestAd]. */
    suspend fun awaitBanner(configuration: P, callbackForwarder: AdCallbackForwarder): BannerResult =
        suspendCancellableCoroutine { continuation ->
            val listener = BannerContinuation(continuation)

            // Nothing here resumes the continuation, so the call stays suspended until the
            // subclass resumes listener.continuation. It must resume it only once, since resuming
            // a CancellableContinuation twice throws. Cancelling the calling coroutine cancels the
            // wait.
            requestAd(configuration, listener, callbackForwarder)
        }

    /** Shared view mounting. */
    open fun showBanner(config: AdViewPopulateConfig, result: BannerResult.BannerLoaded) {
        try {
            val bannerData = result.bannerData
            val bannerView = bannerData.adView
            val bannerContentView = config.bannerViewGroup

            // Mounting the same view twice does nothing: the container is left untouched,
            // including its background.
            if (bannerContentView.indexOfChild(bannerView) != -1) {
                Log.d(TAG, "bannerContentView has contains adView")
                return
            }

            bannerContentView.setBackgroundColor(config.backgroundColor)

            // Placeholder that keeps the container's current height while the banner is swapped in
            val temporaryView = View(bannerContentView.context)
            // Height is read before removeAllViews so the placeholder can hold it; e.g. a 150 px
            // container keeps 150 px instead of collapsing to zero until the banner is in place.
            val actualBannerHeight = bannerContentView.height

            // NONCE gives no divider and a zero top margin; every other value uses the _1sdp
            // dimension for both the divider thickness and the banner's top margin.
            val dividerHeight = when (config.bannerDivider) {
                BannerDivider.NONCE -> 0
                else -> bannerContentView.context.resources.getDimensionPixelOffset(R.dimen._1sdp)
            }

            bannerContentView.removeAllViews()
            bannerContentView.addView(temporaryView, 0, actualBannerHeight)

            (bannerView.parent as? ViewGroup)?.removeView(bannerView)
            // A view can have only one parent, so the line above detaches it from any earlier
            // container; without that, addView throws IllegalStateException.
            bannerContentView.addView(bannerView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

            (bannerView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.setMargins(0, dividerHeight, 0, 0)
                (params as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                bannerView.layoutParams = params
            }

            // The top divider is added after the banner with default layout params, so in a
            // FrameLayout it sits at the top edge, inside the margin left above the banner.
            if (config.bannerDivider == BannerDivider.TOP || config.bannerDivider == BannerDivider.BOTH) {
                View(bannerContentView.context).apply { setBackgroundColor(CV_COLOR_GREY_LIGHT) }
                    .apply {
                        bannerContentView.addView(this, FrameLayout.LayoutParams.MATCH_PARENT, dividerHeight)
                    }
            }

            if (config.bannerDivider == BannerDivider.BOTTOM || config.bannerDivider == BannerDivider.BOTH) {
                val bottomDivider = View(bannerContentView.context).apply { setBackgroundColor(CV_COLOR_GREY_LIGHT) }
                addBottomDivider(dividerHeight, bottomDivider, bannerContentView)
            }

            // The placeholder is removed only after the real views are in. If any step above
            // throws, the catch below logs it, and whatever was already added, placeholder
            // included, stays in the container.
            bannerContentView.removeView(temporaryView)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Show banner error : $e")
        }
    }

    /** Container-aware divider positioning. */
    private fun addBottomDivider(height: Int, view: View, group: ViewGroup) {
        // Other container types get no divider; the view is dropped and only a debug line is
        // logged.
        val params = when (group) {
            is FrameLayout -> {
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
                    .apply { gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL }
            }

            is ConstraintLayout -> {
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    height,
                ).apply {
                    ConstraintSet().connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }
            }

            is RelativeLayout -> RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
                .apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) }

            else -> null
        }

        if (params != null) {
            group.addView(view, params)
            Log.d(TAG, "Add bottom divider")
        } else {
            Log.d(TAG, "Can not bottom divider")
        }
    }

    private companion object {
        const val TAG = "BannerAdAdapter"
        /**
         * The hex literal is a Long in Kotlin because it exceeds Int.MAX_VALUE, so toInt keeps the
         * same 32-bit colour value.
         */
        const val CV_COLOR_GREY_LIGHT = 0xFFE1E1E1.toInt()
    }
}
