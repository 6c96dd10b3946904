/*
 * Shows one generated expanded photo and lets the user copy its prompt, regenerate it, download
 * it, report it, remove its watermark or leave. setupState first moves the intent extras into the
 * view model, then sizes and loads the preview and wires the listeners and collectors that read
 * those fields. A download either spends a free count kept in shared preferences or, when
 * canDownloadForFree is false, waits for a rewarded ad. The view model's uiState is shared by the
 * report listener, the loading collector and onResume, which turns isOpenReportScreen from true to
 * false.
 */
package com.elrino.glorci.ui.screen.expand.result

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import common.base.BaseActivity
import app.binding.ResultPreviewBinding
import app.bitmaps.BitmapHelper
import com.glorci.aiart.artgenerator.photoeditor.R
import app.dialogs.ExitConfirmDialog
import app.dialogs.WatermarkRemoveDialog
import expand.result.callbacks.BackPressCallback
import expand.result.callbacks.downloadPhotoCoroutine
import expand.result.callbacks.DownloadStatusHandler
import expand.result.callbacks.ExpandResultViewModel
import expand.result.callbacks.initObserverCoroutine
import expand.result.callbacks.LoadingStateCollector
import expand.result.callbacks.NegatedBooleanFlow
import expand.result.callbacks.PopBackStackRef
import expand.result.callbacks.ReportState
import expand.result.callbacks.ShowAlertGenerateFailedRef
import expand.result.callbacks.SaveExpandResultRef
import expand.result.callbacks.SetOriginBitmapCallback
import expand.result.callbacks.ShowGenerateDialogAction
import expand.result.callbacks.regeneratePhotoCoroutine
import app.dialog2.GeneratingDialogFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.OutPaintingScaleRatioSide
import app.prefs.SharedPref
import app.report.ReportHelper
import app.rewardad.AdManager
import app.dialog.SavingImageDialog
import java.io.File

class ExpandResultActivity : BaseActivity<ResultPreviewBinding>() {

    /**
     * Scoped to this activity and built by ExpandResultViewModel.viewModelFactory; the listeners
     * below read and write its fields.
     */
    val viewModel: ExpandResultViewModel by viewModels { ExpandResultViewModel.viewModelFactory }
    override fun getLayoutId() = R.layout.activity_result_photo_photo_expand

    /**
     * Set to a new GeneratingDialogFragment, already shown, each time regeneration starts.
     */
    var adHelper: GeneratingDialogFragment? = null
    var expandRequest: SavingImageDialog? = null

    /**
     * Built on the first access to value, so the dialog is created only when the watermark needs
     * it; its reward action is showAdsRewardBeforeRemoveWatermark and its other action does
     * nothing.
     */
    val watermarkController: Lazy<WatermarkRemoveDialog> = lazy {
        WatermarkRemoveDialog(
            this,
            ::showAdsRewardBeforeRemoveWatermark,
            EmptyAction,
            this
        )
    }

    /**
     * After the rewarded ad (or at once when none is loaded) the watermark leaves the preview, and
     * later downloads are saved without it.
     */
    private fun showAdsRewardBeforeRemoveWatermark() {
        // The analytics event is sent on each request, before the ad is shown.
        viewModel.sendRemoveWatermarkAnalytics()
        val ad = viewModel.getAdUnitIds()
        AdManager.getInstance().showRewardAd(this, ad.first, ad.second) {
            viewModel.isWatermarkRemoved = true
            binding.imgResult.setEnableWatermark(false)
            watermarkController.value.dismiss()
        }
    }

    override fun setupState() {
        useWindowInsets = true
        // outputPath is the generated file to preview and download; a missing extra becomes an
        // empty string, which later counts as no preview.
        val photoPath = intent.getStringExtra("ARG_PHOTO_GENERATED")
        Log.i("TAG", "setOriginPath: paht $photoPath")
        viewModel.outputPath = photoPath.orEmpty()
        // Clears isOpenReportScreen to null before the loading collector below is attached.
        viewModel.uiState.update { current ->
            current.copy(isOpenReportScreen = null)
        }

        // style holds the ARG_PHOTO_PROMPT text, which tvAction shows and imgAfter copies.
        viewModel.style = this.intent.getStringExtra("ARG_PHOTO_PROMPT").orEmpty()

        val prefRatio = this@ExpandResultActivity.intent.extras
        // cropSettings stays null when there are no extras or no ARG_SCALE_VALUE; regeneration
        // then uses a default OutPaintingScaleRatioSide.
        viewModel.cropSettings = if (prefRatio == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            prefRatio.getParcelable("ARG_SCALE_VALUE", OutPaintingScaleRatioSide::class.java)
        } else {
            prefRatio.getParcelable<OutPaintingScaleRatioSide>("ARG_SCALE_VALUE")
        }

        val originPath = intent.getStringExtra("ARG_PHOTO_PATH_ORIGIN")
        Log.i("TAG", "setOriginPath: paht $originPath")
        // prompt holds the ARG_PHOTO_PATH_ORIGIN extra, and regeneration opens it as a File.
        viewModel.prompt = originPath.orEmpty()
        // stage and retryCount take the width and height extras and keep their current values when
        // an extra is missing.
        viewModel.stage = intent.getIntExtra("SAVE_SUCCESS_RATIO_WIDTH", viewModel.stage)
        viewModel.retryCount =
            intent.getIntExtra("SAVE_SUCCESS_RATIO_HEIGHT", viewModel.retryCount)

        val hasPreviewImage = viewModel.outputPath.isNullOrBlank().not()
        binding.gAction.visibility =
            if (hasPreviewImage && viewModel.style.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvAction.text = viewModel.style
        binding.imgResult.visibility = if (hasPreviewImage) View.VISIBLE else View.GONE

        // Match the result view's aspect ratio to the saved width:height ratio.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)
        // For example, stage 3 and retryCount 4 give the ratio string "3:4".
        constraintSet.setDimensionRatio(
            binding.imgResult.id,
            ("${viewModel.stage}:${viewModel.retryCount}")
        )
        constraintSet.applyTo(binding.rootLayout)

        // The bitmap loads only when outputPath is not blank, so the !! below holds;
        // SetOriginBitmapCallback is the onResourceReady handler.
        if (hasPreviewImage) {
            BitmapHelper.loadBitmapAsync(
                this,
                viewModel.outputPath!!,
                onResourceReady = SetOriginBitmapCallback(this)
            )
        }

        // initObserverCoroutine runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            initObserverCoroutine()
        }

        // statusEvents is observed with this activity as owner, so DownloadStatusHandler gets
        // events only while the activity is at least started.
        viewModel.statusEvents.observe(this, DownloadStatusHandler(activity = this@ExpandResultActivity))
        // uiState is collected only while the activity is RESUMED, and nulls and repeated values
        // are dropped, so LoadingStateCollector is called only when the value changes.
        val loadingFlow = NegatedBooleanFlow(
            viewModel.readOnlyUiState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
        ).filterNotNull().distinctUntilChanged()
        val loadingStateCollector = LoadingStateCollector(activity = this@ExpandResultActivity)
        loadingFlow.onEach { loadingStateCollector(it) }.launchIn(lifecycleScope)

        binding.tvTitle.isSelected = true

        onBackPressedDispatcher.addCallback(BackPressCallback(activity = this@ExpandResultActivity))

        // Copy prompt: the clip label is the copy-prompt string and the clip text the prompt shown.
        binding.imgAfter.setOnClickListener {
            val label = getString(R.string.photo_expand_result_copy_prompt)
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, binding.tvAction.text.toString()))
            Toast.makeText(this, R.string.photo_expand_result_copy_prompt, Toast.LENGTH_SHORT).show()
        }
        binding.imgBefore.setOnClickListener { onExitRequested() }
        binding.imgResult.onWatermarkClick = ShowGenerateDialogAction(activity = this@ExpandResultActivity)
        // Regenerate from the original photo with the same prompt and sides; the new file comes
        // through fileFlow, a failure through ShowAlertGenerateFailedRef.
        binding.imgClose.setOnClickListener {
            // The dialog is shown before the coroutine starts, and regeneration runs in the view
            // model's coroutineScope rather than in lifecycleScope.
            adHelper = GeneratingDialogFragment().also { it.show(supportFragmentManager, null) }
            viewModel.coroutineScope.launch {
                regeneratePhotoCoroutine(
                    viewModel, File(viewModel.prompt), this@ExpandResultActivity,
                    viewModel.cropSettings ?: OutPaintingScaleRatioSide(),
                    ShowAlertGenerateFailedRef(this@ExpandResultActivity)
                )
            }
        }
        // viewDivider acts as the download button.
        binding.viewDivider.setOnClickListener { onDownloadRequested() }
        // Report: nothing is sent when the photo is already reported or outputPath is empty.
        binding.tvLabel.setOnClickListener {
            // isReported is checked before anything is sent, and afterwards uiState is replaced by
            // ReportState(true, true) instead of being copied from the current state.
            if (!viewModel.uiState.value.isReported && !viewModel.outputPath.isNullOrEmpty()) {
                ReportHelper.report(this, viewModel.outputPath!!, "Perfect Scene")
                viewModel.uiState.update { ReportState(true, true) }
            }
        }

        // When downloads are not free, imgPreview is shown and a rewarded ad is loaded ahead of
        // the first download; onResume shows imgPreview again under the same check.
        if (!viewModel.canDownloadForFree()) {
            binding.imgPreview.visibility = View.VISIBLE
            val ad = viewModel.getAdUnitIds()
            AdManager.getInstance().loadRewardAd(this, ad.first, ad.second)
        }
    }

    fun onExitRequested() {
        val outputPath = viewModel.outputPath
        // The activity finishes at once and logs the exit event when there is no output or the
        // saved state marks the photo as downloaded; otherwise the user is asked first.
        if (outputPath.isNullOrBlank() ||
            viewModel.savedState.get<Boolean?>("KEY_DOWNLOAD_PHOTO_EXPAND") == true
        ) {
            viewModel.tracker.logEventParam("existed", "download_exit", "perfect_scene")
            finish()
            return
        }

        // The dialog gets a save action, a back action and, as its last argument, true when
        // downloads need an ad.
        ExitConfirmDialog(
            this,
            SaveExpandResultRef(activity = this@ExpandResultActivity),
            PopBackStackRef(activity = this@ExpandResultActivity),
            viewModel.canDownloadForFree().not()
        ).show()
    }

    /**
     * Either plays a rewarded ad and downloads in its callback, or spends a free download and
     * downloads at once.
     */
    fun onDownloadRequested() {
        if (viewModel.canDownloadForFree().not()) {
            val ad = viewModel.getAdUnitIds()
            AdManager.getInstance()
                .showRewardAd(this, ad.first, ad.second, {
                    val path = viewModel.outputPath
                    // After the ad, a null outputPath means no download starts.
                    if (path != null) {
                        lifecycleScope.launch {
                            downloadPhotoCoroutine(
                                path = path
                            )
                        }
                    }
                })
        } else {
            // Consume one of the remaining free downloads.
            val current = SharedPref.getInstance().prefs.getInt(
                "current_expand_down_free_times",
                1
            )
            // A missing key reads as 1, so there is one free download; at 0 nothing is written, so
            // the stored count is not lowered below 0.
            if (current > 0) {
                with(SharedPref.getInstance().prefs.edit()) {
                    // The value written is a fresh read minus 1; for example, 3 becomes 2.
                    putInt(
                        "current_expand_down_free_times",
                        SharedPref.getInstance().prefs.getInt(
                            "current_expand_down_free_times",
                            1
                        ) - 1
                    )
                    apply()
                }
            }

            // A rewarded ad is loaded for the next download when this one uses the last free one.
            // For example, current 1 leaves 0. It also depends on show_425_dow_o_reward, which
            // defaults to true.
            if (((current - 1) <= 0) && SharedPref.getInstance().prefs.getBoolean(
                    "show_425_dow_o_reward",
                    true
                )
            ) {
                val ad = viewModel.getAdUnitIds()
                AdManager.getInstance().loadRewardAd(this, ad.first, ad.second)
            }

            // The download starts at once, without waiting for the ad loaded above.
            val path = viewModel.outputPath
            if (path != null) {
                lifecycleScope.launch {
                    downloadPhotoCoroutine(path = path)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!viewModel.canDownloadForFree()) {
            binding.imgPreview.visibility = View.VISIBLE
        }
        // Only true is turned into false; null and false are left as they are.
        if (viewModel.uiState.value.isOpenReportScreen == true) {
            viewModel.uiState.update { current ->
                current.copy(isOpenReportScreen = false)
            }
        }
    }
}
