package com.elrino.glorci.ui.screen.expand.result

import android.os.Build
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ads2.ClickHandler
import common.base.BaseActivity
import app.binding.ResultPreviewBinding
import app.bitmaps.BitmapHelper
import com.glorci.aiart.artgenerator.photoeditor.R
import app.dialogs.ExitConfirmDialog
import app.dialogs.WatermarkRemoveDialog
import expandresult.BackPressCallback
import expand.result.callbacks.DownloadPhotoCoroutine
import expand.result.callbacks.DownloadStatusHandler
import expand.result.callbacks.ExpandResultViewModel
import expand.result.callbacks.InitObserverCoroutine
import expand.result.callbacks.LoadingStateCollector
import expand.result.callbacks.NegatedBooleanFlow
import expand.result.callbacks.PopBackStackRef
import expand.result.callbacks.SaveExpandResultRef
import expand.result.callbacks.SetOriginBitmapCallback
import expand.result.callbacks.ShowGenerateDialogAction
import app.firstopen.language.ClickListener
import app.dialog2.GeneratingDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.language.OnboardingClickListener
import model.OutPaintingScaleRatioSide
import app.prefs.SharedPref
import question.ClickDispatcher
import app.dialog3.ResultDialogClickListener
import app.rewardad.AdManager
import app.dialog.SavingImageDialog

class ExpandResultActivity : BaseActivity<ResultPreviewBinding>() {

    private val viewModel: ExpandResultViewModel by viewModels { ExpandResultViewModel.viewModelFactory }
    override fun getLayoutId() = R.layout.activity_result_photo_photo_expand

    private var adHelper: GeneratingDialogFragment? = null
    private var expandRequest: SavingImageDialog? = null

    /**
     * The dialog is built only on first access, never during setup.
     */
    private val watermarkController: Lazy<WatermarkRemoveDialog> = lazy {
        WatermarkRemoveDialog(
            this,
            ::showAdsRewardBeforeRemoveWatermark,
            EmptyAction,
            this
        )
    }

    private fun showAdsRewardBeforeRemoveWatermark() {
        viewModel.sendRemoveWatermarkAnalytics()
    }

    override fun setupState() {
        useWindowInsets = true
        val photoPath = intent.getStringExtra("ARG_PHOTO_GENERATED")
        Log.i("TAG", "setOriginPath: paht $photoPath")
        // A missing extra becomes an empty string, which later counts as "no preview image".
        viewModel.outputPath = photoPath.orEmpty()
        // Clears isLoading to null before the loading collector below is attached.
        viewModel.uiState.update { current ->
            current.copy(isLoading = null)
        }

        viewModel.style = this.intent.getStringExtra("ARG_PHOTO_PROMPT").orEmpty()

        val prefRatio = this@ExpandResultActivity.intent.extras
        // Null when there are no extras or the key is absent. Unlike the generating screen, there
        // is no default here.
        viewModel.cropSettings = if (prefRatio == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            prefRatio.getParcelable("ARG_SCALE_VALUE", OutPaintingScaleRatioSide::class.java)
        } else {
            prefRatio.getParcelable<OutPaintingScaleRatioSide>("ARG_SCALE_VALUE")
        }

        val originPath = intent.getStringExtra("ARG_PHOTO_PATH_ORIGIN")
        Log.i("TAG", "setOriginPath: paht $originPath")
        viewModel.prompt = originPath.orEmpty()
        // The width and height extras feed stage and retryCount. An absent extra keeps the current
        // value.
        viewModel.stage = intent.getIntExtra("SAVE_SUCCESS_RATIO_WIDTH", viewModel.stage)
        viewModel.retryCount =
            intent.getIntExtra("SAVE_SUCCESS_RATIO_HEIGHT", viewModel.retryCount)

        // A path that is blank or only whitespace counts as having no image.
        val hasPreviewImage = viewModel.outputPath.isNullOrBlank().not()
        binding.groupPrompt.visibility =
            if (hasPreviewImage && viewModel.style.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvAction.text = viewModel.style
        binding.imgResult.visibility = if (hasPreviewImage) View.VISIBLE else View.GONE

        // Match the result view's aspect ratio to the saved width:height ratio.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.layoutContent)
        // For example, stage 3 and retryCount 4 give "3:4".
        constraintSet.setDimensionRatio(
            binding.imgResult.id,
            ("${viewModel.stage}:${viewModel.retryCount}")
        )
        constraintSet.applyTo(binding.layoutContent)

        if (hasPreviewImage) {
            BitmapHelper.loadBitmapAsync(
                this,
                viewModel.outputPath!!,
                callback = SetOriginBitmapCallback(this)
            )
        }

        lifecycleScope.launch {
            InitObserverCoroutine(context = this@ExpandResultActivity)
        }

        viewModel.statusEvents.observe(this, DownloadStatusHandler(context = this@ExpandResultActivity))
        // uiState is collected only while the activity is RESUMED. Collection stops when it drops
        // below that state and restarts on resume.
        val loadingFlow = a8.e_2.v(
            yq.n0_2(
                NegatedBooleanFlow(
                    viewModel.readOnlyUiState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                )
            )
        )
        yq.o0_2(
            LoadingStateCollector(context = this@ExpandResultActivity),
            loadingFlow
        ).launchIn(lifecycleScope)

        // A marquee TextView only scrolls while it is selected.
        binding.tvTitle.isSelected = true

        onBackPressedDispatcher.addCallback(BackPressCallback(activity = this@ExpandResultActivity))

        binding.imgAfter.setOnClickListener(ClickDispatcher(this@ExpandResultActivity, 6))
        binding.imgBefore.setOnClickListener(ResultDialogClickListener(this@ExpandResultActivity, 6))
        binding.imgResult.setOnWatermarkClick(ShowGenerateDialogAction(context = this@ExpandResultActivity))
        binding.imgClose.setOnClickListener(ClickListener(this@ExpandResultActivity, 8))
        binding.viewDivider.setOnClickListener(OnboardingClickListener(this@ExpandResultActivity, 8))
        binding.tvLabel.setOnClickListener(ClickHandler(this@ExpandResultActivity, 7))

        // When free downloads are used up, the ad icon is shown and an ad is loaded up front.
        if (!viewModel.canDownloadForFree()) {
            binding.imgAdIcon.visibility = View.VISIBLE
            val ad = viewModel.getAdUnitIds()
            AdManager.AdManagerSingleton.getInstance().showAd(this, ad.first, ad.second)
        }
    }

    fun onExitRequested() {
        val outputPath = viewModel.outputPath
        // Exits without asking if there is nothing to save or the photo was already downloaded.
        // Otherwise the user is asked to confirm.
        if (outputPath.isNullOrBlank() ||
            viewModel.savedState.get<Boolean?>("KEY_DOWNLOAD_PHOTO_EXPAND") == true
        ) {
            viewModel.tracker.logEvent("existed", "download_exit", "perfect_scene")
            finish()
            return
        }

        ExitConfirmDialog(
            context = this,
            handler = PopBackStackRef(context = this@ExpandResultActivity),
            downloadClick = SaveExpandResultRef(context = this@ExpandResultActivity),
            onDismissListener = viewModel.canDownloadForFree().not()
        ).show()
    }

    fun onDownloadRequested() {
        // In this path, the download starts only from the ad callback. A null path does nothing.
        if (viewModel.canDownloadForFree().not()) {
            val ad = viewModel.getAdUnitIds()
            AdManager.AdManagerSingleton.getInstance()
                .showAdWithCallback(this, ad.first, ad.second, {
                    val path = viewModel.outputPath
                    if (path != null) {
                        lifecycleScope.launch {
                            DownloadPhotoCoroutine(
                                context = this@ExpandResultActivity,
                                path = path
                            )
                        }
                    }
                })
        } else {
            // Consume one of the remaining free downloads.
            val current = SharedPref.getInstance().sharePref.getInt(
                "current_expand_down_free_times",
                1
            )
            // The count is decremented only while positive, so it never goes below 0.
            if (current > 0) {
                with(SharedPref.getInstance().sharePref.edit()) {
                    putInt(
                        "current_expand_down_free_times",
                        SharedPref.getInstance().sharePref.getInt(
                            "current_expand_down_free_times",
                            1
                        ) - 1
                    )
                    apply()
                }
            }

            // An ad is shown when this download uses the last free one. For example, current 1
            // leaves 0. Showing it also depends on show_425_dow_o_reward, which defaults to true.
            if (((current - 1) <= 0) && SharedPref.getInstance().sharePref.getBoolean(
                    "show_425_dow_o_reward",
                    true
                )
            ) {
                val ad = viewModel.getAdUnitIds()
                AdManager.AdManagerSingleton.getInstance().showAd(this, ad.first, ad.second)
            }

            // The download starts at once, without waiting for any ad shown above.
            val path = viewModel.outputPath
            if (path != null) {
                lifecycleScope.launch {
                    DownloadPhotoCoroutine(context = this@ExpandResultActivity, path = path)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on return, since the free quota may have run out in the meantime. The icon is
        // never hidden again here.
        if (!viewModel.canDownloadForFree()) {
            binding.imgAdIcon.visibility = View.VISIBLE
        }
        // The report-screen flag is cleared on return, and only written when it is true.
        if (viewModel.uiState.value.isOpenReportScreen == true) {
            viewModel.uiState.update { current ->
                current.copy(isOpenReportScreen = false)
            }
        }
    }
}
