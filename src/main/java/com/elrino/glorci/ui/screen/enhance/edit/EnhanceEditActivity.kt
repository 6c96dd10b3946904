/*
 * Shows a photo for cropping to one of four ratios before an enhancement runs.
 * EnhanceEditViewModel holds the photo path and the selected ratio as flows; setupState collects
 * both and hands each value to helper actions, while the ratio buttons only report clicks back to
 * the view model. The enhance button and the retry text both run CropAndGenerateAction, and the
 * loading screen's result comes back through imagePickerLauncher. When no free generation is left,
 * the button turns into an ad prompt.
 */
package com.elrino.glorci.ui.screen.enhance.edit

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.AbstractCropBinding
import app.bitmaps.NetworkChecks
import app.bitmaps.UiHelpers
import app.enhance2.CropAndGenerateAction
import app.enhance2.EnhanceEditViewModel
import app.enhance2.ImageRatio
import app.enhance2.InitObserversSuspend
import app.enhance2.RatioSelectedSuspend
import app.rewardad.AdManager
import common.base.BaseActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EnhanceEditActivity(
    private val layoutId: Int
) : BaseActivity<AbstractCropBinding>() {
    override fun getLayoutId() = layoutId

    /**
     * Android creates activities through a no-argument constructor, so this one passes the preview
     * layout to the primary constructor.
     */
    constructor() : this(R.layout.activity_enhance_image_preview)

    /**
     * Built through FACTORY and kept across configuration changes, so its flows and selected ratio
     * survive a rotation.
     */
    val viewModel: EnhanceEditViewModel by viewModels { EnhanceEditViewModel.FACTORY }

    val imagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // The loading screen returns OK only when the connection was lost (LOST_CONNECTION
                // 1000); the failure text is shown and this screen stays.
                if (result.data?.getIntExtra("LOST_CONNECTION", 0) == 1000) {
                    showNoInternetState()
                }
            }

            else -> {
                // Any non-OK result closes this screen: after a success the loading screen has
                // opened the result and finished with a cancel.
                finish()
            }
        }
    }

    override fun setupState() {
        // Null paths are skipped; each non-null path runs InitObserversSuspend, and both
        // collections end when lifecycleScope is cancelled at destroy.
        viewModel.photoPathFlow.onEach { state -> state?.let { InitObserversSuspend(it, this).invoke() } }.launchIn(lifecycleScope)
        viewModel.ratioFlow.onEach { state -> RatioSelectedSuspend(state, this).invoke() }.launchIn(lifecycleScope)
        binding.rbCrop11.setOnClickListener { viewModel.onRatioSelected(ImageRatio.RATIO_1_1) }
        binding.rbCrop916.setOnClickListener { viewModel.onRatioSelected(ImageRatio.RATIO_9_16) }
        binding.rbCrop169.setOnClickListener { viewModel.onRatioSelected(ImageRatio.RATIO_16_9) }
        binding.rbCrop45.setOnClickListener { viewModel.onRatioSelected(ImageRatio.RATIO_4_5) }
        binding.txtEnhance.setOnClickListener { CropAndGenerateAction(this).invoke() }
        binding.tvGenerateFailed.setOnClickListener {
            if (NetworkChecks.isInternetAvailable(this)) retryGenerate() else showNoInternetState()
        }
        binding.imgClose.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // This empty listener makes the view clickable, so taps are consumed here and don't
        // reach views underneath.
        binding.viewBackground.setOnClickListener { }
        // Checked once per setupState: without a free generation the enhance button becomes an ad
        // prompt, and a reward ad is requested with the two ad unit ids the view model supplies.
        if (!viewModel.hasFreeGeneration()) {
            binding.imgAdIcon.visibility = View.VISIBLE
            binding.txtEnhance.setText(R.string.enhance_button_watch_ads)
            val (parentOver1, parentOver2) = viewModel.getAdUnitIds()
            AdManager.getInstance().showRewardAd(this, parentOver1, parentOver2)
        }
        val txtTitleLabel = getString(R.string.home_category_beauty_face)
        binding.txtTitle.setText(UiHelpers.capitalizeFirst(txtTitleLabel))
    }

    /**
     * Checks the radio button at a child index of rgRatio, so the index must be in range:
     * getChildAt returns null otherwise and reading its id throws. Clearing first drops any
     * earlier check.
     */
    fun checkCategoryAt(position: Int) {
        binding.rgRatio.clearCheck()
        val rbId = binding.rgRatio.getChildAt(position).id
        binding.rgRatio.check(rbId)
    }

    override fun onResume() {
        super.onResume()
        // Repeats only the visual switch, not the ad request, so a screen resumed after the free
        // generation was spent shows the ad prompt.
        if (!viewModel.hasFreeGeneration()) {
            binding.imgAdIcon.visibility = View.VISIBLE
            binding.txtEnhance.setText(R.string.enhance_button_watch_ads)
        }
    }

    /** Crops and generates again after a failed generation. */
    fun retryGenerate() {
        binding.tvGenerateFailed.visibility = View.GONE
        CropAndGenerateAction(this).invoke()
    }

    /** Shows the failure text that a lost connection leaves on this screen. */
    fun showNoInternetState() {
        binding.tvGenerateFailed.visibility = View.VISIBLE
    }
}
