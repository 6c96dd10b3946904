package app.di2

import config.AppGlobals

class LazyProvider(private val owner: Any, private val variant: Int) : () -> Any? {
    // Only variant 0, ApiClient's Retrofit, is built; the picker variants were written for another
    // version of the fitting picker and are taken out (README).
    override fun invoke(): Any? = (owner as ApiClient).createRetrofit(AppGlobals.aiServerUrl)
}
