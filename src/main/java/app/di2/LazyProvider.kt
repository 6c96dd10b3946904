package app.di2

import ad.AdFragment
import app.photopicker.PhotoAdapter
import config.AppGlobals
import delegate.ActivityDelegate
import delegate.ContextDelegate
import photopicker.ui.PickPhotoFragment
import zp.y_2

/**
 * The variant picks what is built; the owner must be the type cast in that branch, or invoke
 * throws ClassCastException.
 */
class LazyProvider(private val owner: Any, private val variant: Int) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> (owner as ApiClient).createRetrofit(AppGlobals.aiServerUrl)
        1 -> {
            val activity = owner as AdFragment
            // This is done only for its side effect; y_2.a is returned whatever the state.
            activity.applyState(activity.initialState)
            y_2.a
        }
        2 -> {
            val fragment = owner as PickPhotoFragment
            val context = fragment.requireContext()
            (fragment.activityDelegate.value as ActivityDelegate).prepare()
            PhotoAdapter(context, fragment.viewLifecycleOwner, fragment.pickerConfig())
        }
        else -> {
            // Shared ContextDelegate, created on first use
            val delegate = owner as ActivityDelegate
            val activity = delegate.activity
            // Once a ContextDelegate is stored, later calls return it even for a different
            // activity.
            var instance = ContextDelegate.instance
            if (instance == null) {
                synchronized(ContextDelegate.Companion) {
                    instance = ContextDelegate(activity)
                    ContextDelegate.instance = instance
                }
            }
            instance
        }
    }
}
