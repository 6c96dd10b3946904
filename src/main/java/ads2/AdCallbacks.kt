/*
 * Holds four no-argument lambdas for ad load, show, click and close.
 */
package ads2

import ads.AdCallback

class AdCallbacks(
    val onLoad: () -> Unit,
    val onShowAd: () -> Unit,
    val onClick: () -> Unit,
    val onClose: () -> Unit
) : AdCallback()
