/*
 * Reads the expansion inputs from the launching intent and starts photo generation through the
 * view model, handing it one action to show the generated file and one to start the expand screen.
 * setupViews calls getData first, because the lateinit fields are read right after it. Back
 * presses are swallowed by a callback that is enabled from the start.
 */
package com.elrino.glorci.ui.screen.expand.generating

import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import common.base.BaseActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import app.databinding.LoadingBaseBinding
import app.evvovex.ExpandGeneratingViewModel
import app.evvovex.ShowGeneratedFileAction
import app.evvovex.StartExpandActivityAction
import kotlinx.coroutines.launch
import model.OutPaintingScaleRatioSide

class ExpandGeneratingActivity : BaseActivity<LoadingBaseBinding>() {
    /**
     * Created through ExpandGeneratingViewModel.viewModelFactory and scoped to this activity.
     */
    private val viewModel: ExpandGeneratingViewModel by viewModels { ExpandGeneratingViewModel.viewModelFactory }
    override fun getLayoutId(): Int =
        R.layout.activity_photo_expand_generating

    /**
     * Filled by getData from the intent extras and read once, in setupViews.
     */
    lateinit var scaleRatioSide: OutPaintingScaleRatioSide
    lateinit var prompt: String
    lateinit var pathPhotoOriginal: String

    override fun setupViews() {
        getData()
        // The fields are copied to locals so the coroutine gets the values that were read at
        // launch.
        val viewModel = viewModel
        val path = pathPhotoOriginal
        val ratio = scaleRatioSide
        val promptText = prompt
        // Both actions hold this activity and are passed to generatePhoto along with the inputs.
        val showGenerate = ShowGeneratedFileAction(this@ExpandGeneratingActivity)
        val moveToExpand = StartExpandActivityAction(this@ExpandGeneratingActivity)
        // Generation is launched in the view model's generateScope, not in the activity's
        // lifecycleScope.
        viewModel.generateScope.launch {
            viewModel.generatePhoto(
                photoPath = path,
                context = this@ExpandGeneratingActivity,
                prompt = promptText,
                scaleRatioSize = ratio,
                showGenerate = showGenerate,
                moveToExpand = moveToExpand
            )
        }
    }

    private fun getData() {
        val prefRatio = intent.extras
        if (prefRatio != null) {
            val scaleValue: OutPaintingScaleRatioSide? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    prefRatio.getParcelable("ARG_SCALE_VALUE", OutPaintingScaleRatioSide::class.java)
                } else {
                    prefRatio.getParcelable("ARG_SCALE_VALUE")
                }
            // A missing ARG_SCALE_VALUE falls back to a default OutPaintingScaleRatioSide.
            scaleRatioSide = scaleValue ?: OutPaintingScaleRatioSide()
            // getString with a default returns "" for a missing key, so prompt and
            // pathPhotoOriginal are never null.
            prompt = prefRatio.getString("ARG_PHOTO_PROMPT", "")
            val successWidth= prefRatio.getString("SAVE_SUCCESS_RATIO_WIDTH", "")
            val successHeight= prefRatio.getString("SAVE_SUCCESS_RATIO_HEIGHT", "")
            pathPhotoOriginal = prefRatio.getString("ARG_PHOTO_PATH_ORIGIN", "")
        }
    }

    override fun setupListeners() {
        onBackPressedDispatcher.addCallback(BackPressCallback())
    }

    // Swallows back presses while the photo is being generated.
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }

    }

    override fun setupState() {
        useWindowInsets = true
    }

}
