/*
 * Holds three no-argument lambdas for app-open show, failure and dismissal.
 */
package ads2

import ads.AdCallback

class AppOpenCallbacks(
    val onShow: () -> Unit,
    val onFail: () -> Unit,
    val onDismiss: () -> Unit
) : AdCallback()
