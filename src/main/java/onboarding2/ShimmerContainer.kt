/*
 * Exposes nullable frame and shimmer layouts; the nested variant adds a completion callback.
 */
package onboarding2

import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout

interface ShimmerContainer {
    fun getFrameLayout(): FrameLayout?
    fun getShimmerLayout(): ShimmerFrameLayout?
    interface ShimmerLoadCallback : ShimmerContainer {
        fun onShimmerFinished()
    }
}
