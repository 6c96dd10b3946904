package app.evvovex

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.FirebaseEventTracker
import app.network.ApiClient
import app.network.ApiServiceAIRepo
import common.base.BaseViewModel

class ExpandGeneratingViewModel(
    val repository: ApiServiceAIRepo,
    val settings: FirebaseEventTracker
) : BaseViewModel() {

    companion object {
        @JvmField
        val VIEW_MODEL_INITIALIZER: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val repository = ApiServiceAIRepo(ApiClient.apis)
                ExpandGeneratingViewModel(repository, FirebaseEventTracker())
            }
        }
    }

}
