package photopicker.ui

import androidx.lifecycle.e0_2
import app.photopicker.FolderAdapter
import config.AppGlobals
import photopicker.listener.PickPhotoModuleCallBack

// One function class shared by several lambdas; kind selects the body
class PickPhotoSwitchFunction(private val receiver: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Kind 0 needs a PickPhotoFragment whose activity implements PickPhotoModuleCallBack,
            // or the cast throws.
            0 -> {
                val f = receiver as PickPhotoFragment
                (f.getActivity() as PickPhotoModuleCallBack).onModuleAction()
                // Unit is returned explicitly because the shared signature returns Any.
                Unit
            }

            1 -> {
                val f = receiver as PickPhotoFragment
                FolderAdapter(e0_2(f), f.pickPhotoListener.getPhotoAdapterLazy())
            }

            else -> {
                // Any other kind expects an ApiClient receiver, not the fragment.
                val apiClient = receiver as app.di2.ApiClient
                apiClient.createRetrofit(AppGlobals.aiServerUrl)
            }
        }
    }
}
