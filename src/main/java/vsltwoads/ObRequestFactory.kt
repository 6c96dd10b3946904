package vsltwoads

import app.ads3.AdLoadRequest
import app.fenrarix.createObFullScreenPreload
import app.util.AdUnitFactory

/** Template 2's onboarding native requests. */
object ObRequestFactory {
    /** Onboarding page [index]'s native request (key PRELOAD_KEY_OB_CONTENT_BY_INDEX_<index+1>). */
    fun createOnboardingRequest(index: Int, layoutId: Int, adUnitIds: List<String>) = AdLoadRequest(
        AdUnitFactory.createAdUnitConfig(*adUnitIds.toTypedArray()), layoutId, null, true, "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${index + 1}", true)

    fun createFullScreenRequest(preloadKey: String) = createObFullScreenPreload(preloadKey)
}
