package app.di2

import config.AppGlobals
import delegate.ActivityDelegate
import photopicker.ui.PickPhotoFragment

class OutpaintLazyProvider(private val owner: Any, private val variant: Int) : () -> Any? {
    /**
     * Any nonzero variant builds a fresh ActivityDelegate; requireActivity throws when the
     * fragment is detached.
     */
    override fun invoke(): Any? = when (variant) {
        0 -> (owner as ApiClient).createRetrofit(AppGlobals.aiServerUrl)
        else -> ActivityDelegate((owner as PickPhotoFragment).requireActivity())
    }
}
