/*
 * Builds ApiClient's Retrofit for AppGlobals.aiServerUrl on each invoke.
 */
package app.di2

import config.AppGlobals

class FittingLazyProvider(private val owner: ApiClient) : () -> Any? {
    override fun invoke(): Any? = owner.createRetrofit(AppGlobals.aiServerUrl)
}
