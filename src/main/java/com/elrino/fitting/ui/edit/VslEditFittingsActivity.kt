/*
 * Runs the fitting edit screen: a preview image, a style list and actions (save, change photo,
 * remove watermark, report, back), all driven by the view model's UI state flow. onCreate seeds
 * that state from the launch argument. setupObserver then starts several lifecycle-bound
 * collectors; each maps one part of the state (status, display path, report flag) and reacts only
 * when that part changes. Clicks go through one debounced handler, and most actions open a confirm
 * dialog from showContentDialog whose buttons run the given callbacks. selectedIndex is shared by
 * click handling, the status collector and updateTitleColor, and it uses -1 to mean no style is
 * highlighted.
 */
package com.elrino.fitting.ui.edit

import app.action.Action
import app.analytics4.EventLogger
import app.analytics4.EventTimer
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingActivity
import app.dispatch.ActionDispatcher as ActivityResultHandler
import callback.TabClickHandler
import com.elrino.fitting.ui.photo.VslPickPhotoActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.glorci.aiart.artgenerator.photoeditor.R
import app.config4.AppConfigHolder
import app.databinding.EditorBaseBinding
import app.dialog3.ConfirmDialogFragment
import app.dialog3.ResultDialogType
import app.fitting.edit.ActionPairListener
import app.fitting.edit.downloadImage
import app.fitting.edit.EditFittingArg
import app.fitting.edit.MappedFlow
import app.fitting.edit.OptionTypeSetupContinuation
import app.fitting.edit.ReapplySelectedItemAction
import app.fitting.edit.RemoveWatermarkAction
import app.fitting.edit.StyleSelectHandler
import extensions.hide
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.Logger
import app.pickphoto.PickPhotoArg
import fitting.CategoryAdapter
import app.styles.ui.StyleAdapter
import viewmodel.ViewModelFactory

class VslEditFittingsActivity : BaseBindingActivity<EditorBaseBinding>(), View.OnClickListener {

    /**
     * Holds the time of the last accepted click for the debounce in onClick. It starts at 0, so
     * the first click always passes.
     */
    private var lastClickTime: Long = 0
    override val layoutResId: Int
        get() = R.layout.vsl_fitting_activity_edit

    override val layoutColor: Int
        get() = R.color.vsl_fitting_color_status_bar_edit_clothes

    companion object {
        private const val KEY_EDIT_FITTING_ARG = "KEY_EDIT_FITTING_ARG"
        private const val KEY_PICK_PHOTO_ARG = "PICK_PHOTO_ARG"
        /**
         * Marks that no style is selected. It is compared against selectedIndex in
         * updateTitleColor.
         */
        private const val initialIndex = -1

        @JvmStatic
        fun openPickPhoto(fitting: VslEditFittingsActivity) {
            // Returns without navigating when no style has been generated yet. Otherwise the
            // generated style's id is carried to the pick-photo screen inside a LongValueAction.
            val fittingItem = fitting.viewModel.uiStateFlow.value.generatedStyle ?: return
            VslPickPhotoActivity.Navigator.start(
                context = fitting,
                arg = PickPhotoArg(
                    action = Action.LongValueAction(fittingItem.id)
                )
            )
        }

        fun showContentDialog(
            activity: VslEditFittingsActivity,
            dialogType: ResultDialogType,
            negativeAction: () -> Unit = {},
            positiveAction: () -> Unit = {},
            includeAds: Boolean = false,
            includeHighlight: Boolean = false
        ) {
            // The listener is set on the fragment as a field, while the flags and dialog type
            // travel in the arguments bundle under the keys the dialog reads.
            val listener = ActionPairListener(negativeAction, positiveAction)
            val bundle = Bundle().apply {
                putBoolean("KEY_IS_SHOW_CONTENT", includeHighlight)
                putBoolean("KEY_IS_SHOW_ADS", includeAds)
                putSerializable("KEY_CONTENT_DIALOG", dialogType)
            }
            val dialog = ConfirmDialogFragment()
            dialog.listener = listener
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager, null)
        }
    }

    /**
     * Resolved lazily through ViewModelProvider, so the first access must happen after the
     * activity is attached. Repeated calls return the same instance for this activity's store.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory
        )[VslEditFittingsViewModel::class]
    }

    val stateHolder = lazy {
        CategoryAdapter()
    }
    val styleAdapter by lazy {
        StyleAdapter()
    }

    /**
     * Null when the intent has no extras or no argument under KEY_EDIT_FITTING_ARG. Each user
     * checks for null and skips seeding or hiding in that case.
     */
    val args: EditFittingArg? by lazy {
        intent.extras?.getParcelable(KEY_EDIT_FITTING_ARG)
    }

    /**
     * Index of the highlighted style, or initialIndex for none. It is reset on the none button and
     * on errors that leave the original image showing.
     */
    var selectedIndex = initialIndex

    /**
     * Registered as a field initializer, which keeps it ahead of the STARTED state, as the
     * activity result API requires. It is used by the change-photo dialog.
     */
    private val pickPhotoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 4)::onActivityResult)

    /**
     * Wires click handling. Six views share this activity's onClick and its debounce, while the
     * style list, tabs and report text use their own handlers.
     */
    override fun onPostCreate() {
        styleAdapter.onStyleClick = StyleSelectHandler(this)
        binding.tabLayout.setOnTabClickListener(TabClickHandler(this, 2))
        binding.tvReport.setOnClickListener(ReportClickListener(this))
        binding.imgNone.setOnClickListener(this)
        binding.txtChangePhoto.setOnClickListener(this)
        binding.imgHome.setOnClickListener(this)
        binding.txtSave.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)
        binding.txtWatermark.setOnClickListener(this)
        // Passing a null owner keeps the callback for the whole activity life. Every back press,
        // including the back button (imgHome) routed through the dispatcher, shows the exit dialog instead of
        // finishing.
        onBackPressedDispatcher.addCallback(null) {
            // Logs the back click before showing the exit dialog. Both dialog actions receive this
            // activity.
            EventLogger.logEvent(
                "back_click",
                Pair("feature_name", "fitting"),
                Pair("sdk_version", "1.0.0"),
                Pair("screen", "edit")
            )
            showContentDialog(
                activity = this@VslEditFittingsActivity,
                dialogType = ResultDialogType.Exit,
                negativeAction = FittingStartLambda(this@VslEditFittingsActivity),
                positiveAction = BackToHomeLambda(this@VslEditFittingsActivity),
            )
        }
    }

    override fun setupObserver() {
        // Preloads a reward ad up front when one is available, so it can be ready before any
        // generate limit is reached.
        if (viewModel.hasRewardAvailable()) {
            viewModel.rewardUtils.loadAdForActivity(this)
        }
        (
            MappedFlow(
                viewModel.uiStateFlow.flowWithLifecycle(
                    lifecycle,
                    Lifecycle.State.STARTED
                )
            ).filterNotNull()
        ).distinctUntilChanged()
            .onEach { OptionTypeSetupContinuation(this)(it) }
            .launchIn(lifecycleScope)

        // Reacts only to status changes. Updates that change other fields but keep the same status
        // do not re-run these branches.
        viewModel.uiStateFlow.flowWithLifecycle(
            lifecycle,
            Lifecycle.State.STARTED
        ).map {
            it.status
        }.distinctUntilChanged().onEach {
            when (it) {
                is UiState.Error -> {
                    // Argument true disables the controls and false enables them (see
                    // setControlsEnabled), so after an error the user can act again.
                    setLoadingVisible(false)
                    setControlsEnabled(false)

                    val limitFailed = viewModel.preferences.getMaxFailCount()
                    // The server-error dialog appears only once failures exceed the limit. For
                    // example, with a limit of 3 the fourth failure shows it, and its positive
                    // action retries the selected item.
                    if (viewModel.mutableUiState.value.generateFailureCount > limitFailed) {
                        showContentDialog(
                            activity = this,
                            dialogType = ResultDialogType.ServerError,
                            positiveAction = ReapplySelectedItemAction(this),
                            includeHighlight = true
                        )
                    } else {
                        binding.txtTitleFailed.hide()
                    }

                    // When the preview still shows the original photo, no style result is on
                    // screen. The highlight is therefore cleared to match.
                    if (viewModel.mutableUiState.value.originalImagePath == viewModel.mutableUiState.value.displayImagePath) {
                        selectedIndex = initialIndex
                        styleAdapter.setSelectedPosition(selectedIndex)
                        updateTitleColor()
                    }
                }

                UiState.Loading -> {
                    // Shows the loading overlay and blocks input while a generation runs.
                    setLoadingVisible(true)
                    setControlsEnabled(true)
                }

                is UiState.Success -> {
                    setLoadingVisible(false)
                    setControlsEnabled(false)

                    // Applies the index chosen by the click that started this generation and
                    // recolors the none title to match.
                    styleAdapter.setSelectedPosition(selectedIndex)
                    updateTitleColor()

                    viewModel.run {
                        // Counts each success. The ad preload below checks the next attempt: with
                        // a max of 5, a stored count of 4 becomes 5, then 5 + 1 > 5 triggers
                        // loading the ad.
                        val currentUsage = preferences.getGenerateCount()
                        preferences.setGenerateCount(currentUsage + 1)

                        if (hasRewardAvailable()) {
                            val updatedUsage = preferences.getGenerateCount()
                            if (updatedUsage + 1 > preferences.getMaxGenerateCount()) {
                                rewardUtils.loadAdForActivity(this@VslEditFittingsActivity)
                            }
                        }
                    }
                }

                else -> {
                    setLoadingVisible(false)
                    setControlsEnabled(false)
                }
            }
        }.launchIn(lifecycleScope)

        // Reloads the preview only when the image path changes. The image is cross-faded over 300
        // ms and requested at 720x720 pixels.
        viewModel.uiStateFlow.flowWithLifecycle(
            lifecycle,
            Lifecycle.State.STARTED
        ).map {
            it.displayImagePath
        }.distinctUntilChanged().onEach {
            Logger.logDebug("VslFitting $it")
            Glide.with(this)
                .load(it)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .override(720, 720)
                .into(binding.imgPreview)
        }.launchIn(lifecycleScope)

        viewModel.uiStateFlow.flowWithLifecycle(
            lifecycle,
            Lifecycle.State.STARTED
        ).map {
            // The report action is offered only for a generated style that is not currently
            // loading.
            it.generatedStyle != null && it.status != UiState.Loading
        }.distinctUntilChanged().onEach {
            binding.tvReport.isVisible = it
        }.launchIn(lifecycleScope)

        // A pending report-screen flag of false means the user came back from reporting
        viewModel.uiStateFlow.flowWithLifecycle(
            lifecycle,
            Lifecycle.State.RESUMED
        ).map {
            // Maps false to true, true to false and null to null. Only the return from the report
            // screen (false) passes the if below. Null is filtered out, so the collector idles
            // until a report round trip happens.
            it.reportState.isOpenReportScreen?.let { isOpen -> !isOpen }
        }.filterNotNull().distinctUntilChanged().onEach {
            if (it) {
                Toast.makeText(
                    this,
                    getString(R.string.vsl_fitting_style_report_success),
                    Toast.LENGTH_SHORT
                ).show()
                // Clears the flag so the toast does not repeat. Any later change back to false is
                // seen as a new value by distinctUntilChanged.
                viewModel.mutableUiState.update { state -> state.copy(reportState = state.reportState.copy(isOpenReportScreen = null)) }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onInitViews() {
        val arg = args
        // Hides the failure title when the screen was opened for a failed generation. A missing
        // argument leaves the title as laid out.
        if (arg != null && !arg.isGenerateSuccess) {
            binding.txtTitleFailed.hide()
        }

        binding.styleToolsList.run {
            // Animations are turned off, so selection changes rebind items without animation.
            itemAnimator = null
            adapter = styleAdapter
        }

        binding.txtWatermark.run {
            // Falls back to a fixed label when the remote UI config or its title is absent.
            text = AppConfigHolder.config.uiConfig?.watermarkTitle ?: "Fitting"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.run {
            val arg = args
            if (arg != null) {
                // Seeds the view model from the launch argument. The fitted image is shown when
                // present, otherwise the original, and the status comes from isGenerateSuccess.
                updateClothPath(arg.pathImageOrigin)
                mutableUiState.update {
                    it.copy(
                        displayImagePath = arg.pathImageFitting ?: arg.pathImageOrigin,
                        status = if (arg.isGenerateSuccess) UiState.Success(true) else UiState.Error(null)
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val reportState = viewModel.mutableUiState.value.reportState
        // Runs when returning to the screen after the report screen set the flag to true. Flipping
        // it to false lets the RESUMED collector show the success toast.
        if (reportState.isOpenReportScreen == true) {
            viewModel.mutableUiState.update { state -> state.copy(reportState = state.reportState.copy(isOpenReportScreen = false)) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Starts the choose-style timer each time the screen becomes visible, so the timer
        // restarts after every return from another screen.
        EventTimer.instance.markStart("choose_style")
    }

    /**
     * Takes the loading state, not an enabled flag: true disables close, save, change photo, tab
     * clicks and style selection, and false enables them.
     */
    internal fun setControlsEnabled(state: Boolean) {
        binding.imgClose.isEnabled = !state
        styleAdapter.selectionEnabled = !state
        binding.txtSave.isEnabled = !state
        binding.txtChangePhoto.isEnabled = !state
        binding.tabLayout.setEnableClick(!state)
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        binding.run {
            loadingContainer.isVisible = isVisible
            loadingView.isVisible = isVisible
            txtTitleLoading.isVisible = isVisible
        }
    }

    /**
     * Uses the primary text color when a style is selected and the highlight color when none is
     * selected.
     */
    fun updateTitleColor() {
        val isSelected = selectedIndex != initialIndex
        val vslFittingColorItemStyle =
            if (isSelected) R.color.vsl_fitting_color_primary_text else R.color.vsl_fitting_color_item_style_select
        binding.txtTitleNone.setTextColor(
            ContextCompat.getColor(
                this,
                vslFittingColorItemStyle
            )
        )
    }

    override fun onClick(v: View?) {
        // Ignore clicks that come within 500 ms of the previous one
        val currentTime = System.currentTimeMillis()
        val delta = currentTime - lastClickTime
        if (delta < 500) {
            return
        }

        // Takes a fresh timestamp rather than reusing currentTime. The difference is negligible,
        // but the window is measured from this point.
        lastClickTime = System.currentTimeMillis()

        when (v?.id) {
            binding.imgHome.id -> {
                // Sends the click through the dispatcher, so the exit-dialog callback registered
                // in onPostCreate handles it.
                onBackPressedDispatcher.onBackPressed()
            }

            binding.txtChangePhoto.id -> {
                EventLogger.logEvent(
                    "change_photo_click",
                    Pair("feature_name", "fitting"),
                    Pair("sdk_version", "1.0.0"),
                    Pair("screen", "edit")
                )

                // Opening the picker is the negative action. It launches for a result through
                // pickPhotoLauncher with a PickPhotoAction argument.
                showContentDialog(
                    this,
                    dialogType = ResultDialogType.ChangePhoto,
                    negativeAction = {
                        val intent = Intent(
                            this,
                            VslPickPhotoActivity::class.java
                        ).apply {
                            val bundle = Bundle().apply {
                                putParcelable(
                                    KEY_PICK_PHOTO_ARG,
                                    PickPhotoArg(Action.PickPhotoAction)
                                )
                            }
                            putExtras(bundle)
                        }
                        pickPhotoLauncher.launch(intent)
                    },
                )
            }

            // The close and watermark buttons open the same remove-watermark dialog with the same
            // action.
            binding.imgClose.id -> {
                showContentDialog(
                    activity = this,
                    dialogType = ResultDialogType.RemoveWatermark,
                    negativeAction = RemoveWatermarkAction(this),
                )
            }

            binding.txtSave.id -> {
                // Starts the download timer at the click itself, before the user confirms the
                // dialog.
                EventTimer.instance.markStart("download")
                val targetDialog = ResultDialogType.DownloadNow
                showContentDialog(
                    activity = this,
                    dialogType = targetDialog,
                    negativeAction = {
                        lifecycleScope.launch { downloadImage() }
                    },
                )
            }

            binding.txtWatermark.id -> {
                val targetAction = ResultDialogType.RemoveWatermark
                showContentDialog(
                    this,
                    dialogType = targetAction,
                    negativeAction = RemoveWatermarkAction(this),
                )
            }

            binding.imgNone.id -> {
                val currentUiState = viewModel.mutableUiState.value.status
                val isLoading = (currentUiState == UiState.Loading)

                // Ignored during generation, so the preview and selection cannot be reset
                // mid-request.
                if (isLoading) return

                if (binding.txtTitleFailed.isVisible) {
                    binding.txtTitleFailed.clearAnimation()
                    binding.txtTitleFailed.isVisible = false
                }

                binding.txtTitleNone.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.vsl_fitting_color_item_style_select
                    )
                )

                // Clears the style choice in the view model, resets the highlight, and then puts
                // the original photo back in the preview. The path change triggers the image
                // collector to reload.
                viewModel.selectStyle(null)

                selectedIndex = initialIndex
                styleAdapter.setSelectedPosition(selectedIndex)
                updateTitleColor()

                viewModel.mutableUiState.update {
                    it.copy(displayImagePath = it.originalImagePath)
                }
            }
        }
    }
}
