package ads.banner2

import com.ads.control.helper.banner.params.BannerResult
import kotlinx.coroutines.CancellableContinuation

/**
 * Per-request completion cell handed to an adapter.
 */
class BannerContinuation(
    val continuation: CancellableContinuation<BannerResult>,
) : BannerAdapter.PopulateListener
