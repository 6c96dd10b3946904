package photopicker.ui

import config.AppGlobals

// One function class shared by several lambdas; kind selects the body. Only kind 2, ApiClient's
// Retrofit, is built; kinds 0 and 1 were written for another version of the fitting picker and are
// taken out (README).
class PickPhotoSwitchFunction(private val receiver: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val apiClient = receiver as app.di2.ApiClient
        return apiClient.createRetrofit(AppGlobals.aiServerUrl)
    }
}
