package app.di2

import delegate.ActivityDelegate
import mq.a_2
import photopicker.ui.PickPhotoFragment

class OutpaintLazyProvider(private val owner: Any, private val variant: Int) : a_2<Any?> {
    /**
     * Any nonzero variant builds a fresh ActivityDelegate; requireActivity throws when the
     * fragment is detached.
     */
    override fun invoke(): Any? = when (variant) {
        0 -> (owner as ApiClient).createRetrofit("https://core-outpaint.service.example")
        else -> ActivityDelegate((owner as PickPhotoFragment).requireActivity())
    }
}
