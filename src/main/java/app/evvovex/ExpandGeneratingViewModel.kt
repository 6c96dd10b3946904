/*
 * Holds the repository and event tracker that one photo expansion needs, and hands each request to
 * a new GeneratePhotoJob, which reads both back from this view model.
 */
package app.evvovex

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.FirebaseEventTracker
import app.network.ApiClient
import app.network.ApiServiceAIRepo
import common.base.BaseViewModel
import model.OutPaintingScaleRatioSide
import java.io.File

class ExpandGeneratingViewModel(
    val repository: ApiServiceAIRepo,
    val settings: FirebaseEventTracker
) : BaseViewModel() {
    /** The generation runs off the main thread and ends with the view model. */
    val generateScope get() = coroutineScope

    /**
     * Arguments map onto the job in order: prompt becomes its style, scaleRatioSize its options,
     * showGenerate its success callback and moveToExpand its failure callback.
     */
    suspend fun generatePhoto(
        photoPath: String,
        context: Context,
        prompt: String,
        scaleRatioSize: OutPaintingScaleRatioSide,
        showGenerate: (File) -> Unit,
        moveToExpand: () -> Unit
    ) = GeneratePhotoJob(this, photoPath, context, prompt, scaleRatioSize, showGenerate, moveToExpand).run()

    companion object {
        @JvmField
        val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val repository = ApiServiceAIRepo(ApiClient.createService())
                ExpandGeneratingViewModel(repository, FirebaseEventTracker())
            }
        }
    }

}
