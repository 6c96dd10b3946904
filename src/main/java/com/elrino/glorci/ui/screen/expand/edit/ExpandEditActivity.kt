/*
 * Lets the user pick an outpainting ratio and a prompt over a preview of a chosen photo, then
 * starts the generating screen with those settings. The photo arrives as an intent extra and is
 * loaded on an IO coroutine by ExpandViewModel. The view model publishes it through its bitmap
 * LiveData, and OriginBitmapSetter puts it into expandPreview. Tapping the prompt opens
 * ExpandEditDialog, whose text comes back through PromptTextSetter, and hiding the keyboard
 * dismisses that dialog. Tapping the preview background runs SaveRequestAction, which builds the
 * request from the preview's side scales, prompt, photo path and selected ratio.
 */
package com.elrino.glorci.ui.screen.expand.edit

import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import adapter.ExpandRatioAdapter
import app.rewardad.AdManager
import common.base.BaseActivity
import com.elrino.glorci.ui.screen.expand.generating.ExpandGeneratingActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.glorci.aiart.artgenerator.photoeditor.R
import app.binding.ExpandPreviewBaseBinding
import app.bitmaps.UiHelpers
import app.dialog2.ExpandEditDialog
import app.expand.ExpandViewModel
import app.expand.KeyboardVisibilityListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.OutPaintingScaleRatioSide

class ExpandEditActivity @JvmOverloads constructor(
    @param:LayoutRes private val layoutRes: Int = R.layout.activity_photo_expand_preview
) : BaseActivity<ExpandPreviewBaseBinding>() {

    /**
     * Holds the most recent prompt dialog opened by ResultDialogClickListener so the keyboard
     * listener can dismiss it; it stays null until the prompt is first tapped.
     */
    var progressDialog: ExpandEditDialog? = null

    override fun getLayoutId() = layoutRes
    private val viewModel: ExpandViewModel by viewModels { ExpandViewModel.VIEW_MODEL_FACTORY }
    /**
     * Registered as a property so it exists before the activity starts. The generating screen
     * returns RESULT_OK only when generation failed: the failed text fades in here, and the user
     * stays to adjust and retry.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            UiHelpers.showTextFade(binding.failedText, null)
        }
    }

    override fun setupListeners() {
        // The system back action and the back button both just finish, so no result is set for the
        // caller.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        binding.backButton.setOnClickListener {
            finish()
        }
        // The activity is the lifecycle owner, so bitmap updates reach the preview only while the
        // screen is active.
        viewModel.bitmap.observe(this, OriginBitmapSetter(this))

        binding.previewBinding.promptText.setOnClickListener(
            ResultDialogClickListener(this)
        )

        binding.previewBinding.backgroundView.setOnClickListener {
            SaveRequestAction(this).invoke()
        }
    }

    override fun setupState() {
        // When no free generation is left, shows the ad icon and preloads a reward ad with the
        // view model's load and show unit ids.
        if (!ExpandViewModel.hasFreeGeneration()) {
            binding.previewBinding.adIcon.visibility = View.VISIBLE
            val (sdkLoadType, sdkShowType) = viewModel.getAdUnitIds()
            AdManager.getInstance().loadRewardAd(this, sdkLoadType, sdkShowType)
        }
        useWindowInsets = true
        val intent = intent
        // Returns null when the extra is missing; then no bitmap is loaded and the preview stays
        // empty.
        val imagePath = IntentCompat.getParcelableExtra(
            intent,
            "OUT_PAINT_PATH_IMAGE_KEY",
            GlorciDataPickPhoto::class.java
        )

        viewModel.photo = imagePath
        if (imagePath != null) {
            // Loads off the main thread. The bitmap reaches the preview through the bitmap LiveData
            // and OriginBitmapSetter.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadOriginBitmap(this@ExpandEditActivity, imagePath)
            }
        }
        binding.previewBinding.ratioList.run {
            val expandRatioAdapter = ExpandRatioAdapter().apply {
                val ratioList = ExpandViewModel.createExpandRatios()
                // Selects the first ratio before any tap, so selectedRatio is set even if the user
                // never picks one. Throws if createExpandRatios returns an empty list.
                viewModel.selectRatio(ratioList.first())
                setItem(ratioList)
                // A tap updates both the view model and the preview. The first ratio selected
                // above is set only in the view model, so the preview keeps its own ratio until a
                // tap.
                onItemClickListener = {
                    viewModel.selectRatio(it)
                    binding.expandPreview.setRatio(it.displayName)
                }
            }
            adapter = expandRatioAdapter
        }
        // The first child of the content frame is the root of the inflated layout; its layout
        // changes are what the keyboard listener watches.
        val activityRootView: View = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(activityRootView) { isVisible ->
                Log.d("Keyboard", "setKeyboardVisibilityListener: $isVisible")
                // Close the prompt dialog once the keyboard is hidden
                if (!isVisible) {
                    // Does nothing if the prompt was never opened. Otherwise it dismisses only
                    // when the dialog's showsDialog flag is set.
                    progressDialog?.apply {
                        if (showsDialog) {
                            dismiss()
                        }
                    }
                }
            }
        )
        binding.titleText.text =
            UiHelpers.capitalizeFirst(getString(R.string.home_category_perfect_sense))
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so the icon appears once free generations run out.
        // Nothing here ever hides it again.
        if (!ExpandViewModel.hasFreeGeneration()) {
            binding.previewBinding.adIcon.visibility = View.VISIBLE
        }
    }

    private fun openGeneratingScreen() {
        // Surrounding whitespace is dropped, so "  sky " is sent as "sky".
        val prompt = binding.previewBinding.promptText.text.trim().toString()
        val scaleRatio = binding.expandPreview.let {
            // The preview's top and bottom scales become up and down.
            OutPaintingScaleRatioSide(
                left = it.leftScale,
                right = it.rightScale,
                up = it.topScale,
                down = it.bottomScale
            )
        }
        // If no photo was passed or no ratio is selected, these values are null and go into the
        // bundle as null extras.
        val photoPath = viewModel.photo?.imagePath
        val ratioName = viewModel.selectedRatio?.displayName
        val ratioWidth = viewModel.selectedRatio?.size?.width
        val ratioHeight = viewModel.selectedRatio?.size?.height
        val previewIntent = Intent(this, ExpandGeneratingActivity::class.java).apply {
            val bundle = bundleOf(
                "ARG_SCALE_VALUE" to scaleRatio,
                "ARG_PHOTO_PROMPT" to prompt,
                "ARG_PHOTO_PATH_ORIGIN" to photoPath,
                "ARG_RATIO_DISPLAY_NAME" to ratioName,
                "SAVE_SUCCESS_RATIO_WIDTH" to ratioWidth,
                "SAVE_SUCCESS_RATIO_HEIGHT" to ratioHeight
            )
            putExtras(bundle)
        }
        // Started through resultLauncher so that a RESULT_OK reply, which signals failure, shows
        // the failed text here.
        resultLauncher.launch(previewIntent)
    }

    /**
     * Given to the dialog builder. It writes the chosen prompt into promptText, which
     * openGeneratingScreen reads later.
     */
    class PromptTextSetter(private val activity: ExpandEditActivity) : (String) -> Unit {
        override fun invoke(promptContent: String) {
            activity.binding.previewBinding.promptText.setText(promptContent)
        }
    }

    class ResultDialogClickListener(private val activity: ExpandEditActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Each tap builds a new dialog and replaces the reference in progressDialog.
            val dialog = ExpandEditDialog.Builder()
                .setPromptListener(PromptTextSetter(activity))
                .build()
            activity.progressDialog = dialog
            dialog.show(activity.supportFragmentManager, ExpandEditDialog.TAG)
        }
    }

    /**
     * A null bitmap leaves the preview as it is.
     */
    class OriginBitmapSetter(private val activity: ExpandEditActivity) : (Bitmap?) -> Unit {
        override fun invoke(bitmap: Bitmap?) {
            bitmap?.let { activity.binding.expandPreview.setOriginBitmap(it) }
        }
    }

    /**
     * Runs when the preview background is tapped. It only starts the generating screen, with no
     * checks of its own.
     */
    class SaveRequestAction(private val activity: ExpandEditActivity)  : () -> Unit{
        override fun invoke() {
            activity.openGeneratingScreen()
        }
    }
}
