package app.di2

import config.AppGlobals
import delegate.NativeAdConfig
import photopicker.ui.PickPhotoFragment

class EnhanceLazyProvider(private val owner: Any, private val variant: Int) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> (owner as ApiClient).createRetrofit(AppGlobals.aiServerUrl)
        else -> {
            val nativeAdOptions = (owner as PickPhotoFragment).pickerConfig().nativeAdOptions
            // This is null when the picker config has no native ad options, so callers must handle
            // a null result.
            if (nativeAdOptions != null) NativeAdConfig(nativeAdOptions) else null
        }
    }
}
