/*
 * Shows the before-and-after result of an image enhancement in a slider, and lets the user save
 * it, regenerate it or leave. Free-use counters in shared preferences decide whether a save or
 * regeneration is free or needs a reward ad. setupState treats a blank result path as a failure,
 * which chooses between the slider and download controls and the failure layout. On success it
 * uses up one free generation, loads the images off the main thread and preloads any reward ads
 * needed. The loaded bitmaps come back through resultLiveData, which setupListeners observes,
 * while a report tap only sets a flag that onResume turns into a toast.
 */
package com.elrino.glorci.ui.screen.enhance.result

import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import common.base.BaseActivity
import app.binding.EnhanceResultBinding
import com.elrino.glorci.ui.screen.enhance.generating.EnhanceLoadingActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import app.dialogs.ExitConfirmDialog
import enhance.DownloadExitAction
import enhance.EnhanceResultViewModel
import enhance.SaveResultReference
import enhance.saveEnhanceImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.SharedPref
import app.rewardad.AdManager
import app.dialog.SavingImageDialog
import app.bitmaps.UiHelpers

class EnhanceResultActivity(
    private val layoutId: Int = R.layout.activity_result_enhance
) : BaseActivity<EnhanceResultBinding>() {
    override fun getLayoutId() = layoutId
    val viewModel: EnhanceResultViewModel by viewModels { EnhanceResultViewModel.viewModelFactory }
    /**
     * Set once the report toast has shown, so each activity instance shows it at most once.
     */
    var reportShown = false
    /**
     * Set by the report tap; the toast waits for the next onResume.
     */
    var reportPending = false
    var isReported = false
    var presenter: SavingImageDialog? = null

    override fun setupListeners() {
        binding.viewBackground.setOnClickListener { downloadImage() }
        binding.imgBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.includedLayout.regenButton.setOnClickListener { NavigateToLoadingAction(this).invoke() }
        binding.tvReport.setOnClickListener { reportPending = true }
        // The first bitmap is the before image and the second the after; requestLayout and
        // invalidate make the slider remeasure and redraw with the new bitmaps.
        viewModel.resultLiveData.observe(this) { result ->
            binding.vEnhanceSlider.apply {
                beforeBitmap = result.first
                afterBitmap = result.second
                requestLayout()
                invalidate()
            }
        }
    }

    override fun setupState() {
        // A blank path means the enhancement failed; this flag drives the visibility below and the
        // back behaviour.
        val isImageFailed = viewModel.getResultPath().isBlank()
        if (!isImageFailed) {
            // Consume one free enhance generation
            val sharePref = SharedPref.getInstance().prefs
            // The default 1 gives a user with no stored value one free generation, so stored 1
            // becomes 0, and at 0 nothing is written, keeping the counter from going negative.
            val remainingFreeTimes = sharePref.getInt("current_enhance_gen_free_times", 1)
            if (remainingFreeTimes > 0) {
                sharePref.edit()
                    .putInt(
                        "current_enhance_gen_free_times",
                        sharePref.getInt("current_enhance_gen_free_times", 1) - 1
                    )
                    .apply()
            }
        }
        binding.ctlDownloadStandard.isVisible = !isImageFailed
        binding.vEnhanceSlider.isVisible = !isImageFailed
        binding.includedLayout.root.isVisible = isImageFailed

        if (!isImageFailed) {
            // Falls back to "1:1", the same default the regenerate action uses.
            val ratio = viewModel.savedStateHandle.get<String>("enhance_result_ratio") ?: "1:1"
            binding.vEnhanceSlider.setRatio(ratio)
            // The load runs on the IO dispatcher; its bitmaps reach the slider through
            // resultLiveData.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadImageAsync(this@EnhanceResultActivity)
            }
        }
        onBackPressedDispatcher.addCallback {
            val isDownloaded = viewModel.savedStateHandle.get<Boolean>("KEY_DOWNLOAD_PHOTO") == true
            // Leaves at once when the image is already downloaded or there is nothing to save;
            // otherwise it asks first, with the ad icon shown when no free download remains.
            if (isDownloaded || viewModel.getResultPath().isBlank()) {
                this@EnhanceResultActivity.finish()
            } else {
                ExitConfirmDialog(
                    context = this@EnhanceResultActivity,
                    onConfirm = SaveResultReference(this@EnhanceResultActivity),
                    onCancel = DownloadExitAction(this@EnhanceResultActivity),
                    showAdIcon = !viewModel.isFreeDownloadAvailable()
                ).show()
            }
        }
        // Preloads the download reward ad so that downloadImage can show it without waiting.
        if (!viewModel.isFreeDownloadAvailable()) {
            binding.imgAdIcon.apply {
                visibility = View.VISIBLE
            }
            val adIds = EnhanceResultViewModel.getDownloadAdIds()
            AdManager.getInstance().loadRewardAd(this, adIds.first, adIds.second)
        }
        // The counter was already decremented above, so a first free run (1 becoming 0) lands here
        // and preloads the regenerate ad when show433Reward allows it.
        if (SharedPref.getInstance().prefs.getInt("current_enhance_gen_free_times", 1) <= 0 &&
            SharedPref.getInstance().show433Reward()
        ) {
            binding.includedLayout.adIcon.apply {
                visibility = View.VISIBLE
            }
            val adIds = EnhanceResultViewModel.getGenerateAdIds()
            AdManager.getInstance().loadRewardAd(this, adIds.first, adIds.second)
        }
    }

    fun downloadImage() {
        // The free path saves directly, while the paid path saves only inside the reward ad's
        // callback.
        if (viewModel.isFreeDownloadAvailable()) {
            // Consume one free download
            val sharePref = SharedPref.getInstance().prefs
            val remainingFreeTimes = sharePref.getInt("current_enhance_down_free_times", 1)
            if (remainingFreeTimes > 0) {
                sharePref.edit()
                    .putInt(
                        "current_enhance_down_free_times",
                        sharePref.getInt("current_enhance_down_free_times", 1) - 1
                    )
                    .apply()
            }
            // remainingFreeTimes holds the value before the decrement, so 1 means this was the
            // last free download, and the ad is preloaded for the next one when the flag is false.
            if (remainingFreeTimes - 1 <= 0 &&
                !SharedPref.getInstance().prefs.getBoolean("show_436_dow_o_reward", true)
            ) {
                val adIds = EnhanceResultViewModel.getDownloadAdIds()
                AdManager.getInstance().loadRewardAd(this, adIds.first, adIds.second)
            }
            lifecycleScope.launch { saveEnhanceImage(true) }
        } else {
            val adIds = EnhanceResultViewModel.getDownloadAdIds()
            AdManager.getInstance().showRewardAd(this, adIds.first, adIds.second) {
                lifecycleScope.launch { saveEnhanceImage(true) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checks again on each resume so the ad icon appears once free downloads run out.
        if (!viewModel.isFreeDownloadAvailable()) {
            binding.imgAdIcon.apply {
                visibility = View.VISIBLE
            }
        }
        if (reportPending && !reportShown) {
            UiHelpers.showToastText(this, getString(R.string.vsl_fitting_style_report_success))
            reportShown = true
        }
    }

    /** Opens the loading screen again with this result's ratio; this screen closes. */
    class NavigateToLoadingAction(private val activity: EnhanceResultActivity) : () -> Unit {
        override fun invoke() {
            val ratio = activity.viewModel.savedStateHandle.get<String>("enhance_result_ratio")
            // finish follows startActivity so this result screen is not left under the loading
            // screen.
            activity.startActivity(EnhanceLoadingActivity.IntentBuilder.createIntent(activity, ratio ?: "1:1"))
            activity.finish()
        }
    }
}
