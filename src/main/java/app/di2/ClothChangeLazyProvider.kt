package app.di2

import app.viewmodel2.InitializerBuilder
import config.AppGlobals
import factory.ServiceFactory
import listener.PickPhotoModuleCallBack
import photopicker.ui.PickPhotoFragment
import photopicker.ui.PickerService

class ClothChangeLazyProvider(private val owner: Any, private val variant: Int) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> (owner as ApiClient).createRetrofit(AppGlobals.aiServerUrl)
        else -> {
            val fragment = owner as PickPhotoFragment
            // The application context outlives the fragment, so the factory is not handed the
            // fragment's activity.
            val applicationContext = fragment.requireContext().applicationContext
            // The host activity must implement PickPhotoModuleCallBack; a null or different
            // activity fails the cast.
            val config = (fragment.activity as PickPhotoModuleCallBack).config()
            val builder = InitializerBuilder()
            val factory = ServiceFactory(applicationContext, config)
            builder.add(PickerService::class, factory)
            builder.build()
        }
    }
}
