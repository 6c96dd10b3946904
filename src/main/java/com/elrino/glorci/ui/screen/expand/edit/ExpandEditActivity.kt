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
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import adapter.ExpandRatioAdapter
import app.rewardad.AdManager
import common.base.BaseActivity
import com.elrino.glorci.ui.screen.expand.generating.ExpandGeneratingActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.glorci.aiart.artgenerator.photoeditor.R
import app.binding.ExpandPreviewBaseBinding
import app.dialog2.ExpandEditDialog
import app.expand.ExpandViewModel
import app.expand.KeyboardVisibilityListener
import ext.getSerializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.OutPaintingScaleRatioSide
import utils.capitalizeFirst

class ExpandEditActivity @JvmOverloads constructor(
    @param:LayoutRes private val layoutRes: Int = R.layout.activity_photo_expand_preview
) : BaseActivity<ExpandPreviewBaseBinding>() {

    var progressDialog: ExpandEditDialog? = null

    override fun getLayoutId() = layoutRes
    private val viewModel: ExpandViewModel by viewModels { ExpandViewModel.VIEW_MODEL_FACTORY }
    /**
     * Registered as a property so it exists before the activity starts. Only RESULT_OK from the
     * generating screen is passed back to the caller and closes this screen; any other result
     * leaves the user here to adjust and retry.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK, result.data)
            finish()
        }
    }

    override fun setupListeners() {
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        binding.backButton.setOnClickListener {
            finish()
        }
        viewModel.resultLiveData.observe(this, OriginBitmapSetter(this))

        binding.previewBinding.promptInput.setOnClickListener(
            ResultDialogClickListener(this)
        )

        binding.previewBinding.generateButton.setOnClickListener {
            SaveRequestAction(this).invoke()
        }
    }

    override fun setupState() {
        if (!viewModel.hasFreeGeneration()) {
            binding.previewBinding.imgAdIcon.visibility = View.VISIBLE
            // The pair is split into the load and show ad unit IDs. A rewarded ad is preloaded
            // only when no free generation is left.
            val (sdkLoadType, sdkShowType) = viewModel.adUnitIds
            AdManager.getInstance().loadRewardedAd(this, sdkLoadType, sdkShowType)
        }
        useWindowInsets = true
        val intent = intent
        val imagePath = intent.getSerializable(
            "OUT_PAINT_PATH_IMAGE_KEY",
            GlorciDataPickPhoto::class.java
        )

        // Stored even when null. The bitmap is loaded only for a non-null photo, and
        // openGeneratingScreen then sends a null path.
        viewModel.photo = imagePath
        if (imagePath != null) {
            // Loads off the main thread. The bitmap reaches the preview through resultLiveData and
            // OriginBitmapSetter.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadOriginBitmap(this@ExpandEditActivity, imagePath)
            }
        }
        binding.previewBinding.recyclerView.run {
            val expandRatioAdapter = ExpandRatioAdapter().apply {
                val ratioList = viewModel.createRatioList()
                // Selects the first ratio before any tap, so selectedRatio is set even if the user
                // never picks one. Throws if createRatioList returns an empty list.
                viewModel.selectRatio(ratioList.first())
                setItem(ratioList)
                onItemClickListener = {
                    viewModel.selectRatio(it)
                    binding.expandPreview.setRatio(it.displayName)
                }
            }
            adapter = expandRatioAdapter
        }
        // The first child of the content frame is the inflated layout root. The listener runs on
        // every layout pass, so keyboard changes are detected from layout changes.
        val activityRootView: View = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(activityRootView) { isVisible ->
                Log.d("Keyboard", "setKeyboardVisibilityListener: $isVisible")
                // Close the prompt dialog once the keyboard is hidden
                if (!isVisible) {
                    // progressDialog holds the dialog most recently opened from the prompt input.
                    // It is dismissed only while it is showing as a dialog.
                    progressDialog?.apply {
                        if (showsDialog) {
                            dismiss()
                        }
                    }
                }
            }
        )
        binding.titleText.text =
            getString(R.string.home_category_perfect_sense).capitalizeFirst()
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so the icon appears if free generations ran out while the
        // user was away.
        if (!viewModel.hasFreeGeneration()) {
            binding.previewBinding.imgAdIcon.visibility = View.VISIBLE
        }
    }

    private fun openGeneratingScreen() {
        // The prompt is trimmed, and an empty prompt is still sent.
        val prompt = binding.previewBinding.promptInput.text.trim().toString()
        val scaleRatio = binding.expandPreview.let {
            OutPaintingScaleRatioSide(
                leftScale = it.leftScale,
                rightScale = it.rightScale,
                topScale = it.topScale,
                bottomScale = it.bottomScale
            )
        }
        // These may be null, and a null value goes into the bundle as is.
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
        resultLauncher.launch(previewIntent)
    }

    class PromptTextSetter(private val activity: ExpandEditActivity) : (String) -> Unit {
        override fun invoke(promptContent: String) {
            activity.binding.previewBinding.promptInput.setText(promptContent)
        }
    }

    class ResultDialogClickListener(private val activity: ExpandEditActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            val dialog = ExpandEditDialog.Builder()
                .setPromptListener(PromptTextSetter(activity))
                .build()
            activity.progressDialog = dialog
            dialog.show(activity.supportFragmentManager, ExpandEditDialog.TAG)
        }
    }

    /**
     * A null bitmap is passed to the preview as is.
     */
    class OriginBitmapSetter(private val activity: ExpandEditActivity) : (Bitmap?) -> Unit {
        override fun invoke(bitmap: Bitmap?) {
            activity.binding.expandPreview.setOriginBitmap(bitmap)
        }
    }

    class SaveRequestAction(private val activity: ExpandEditActivity)  : () -> Unit{
        override fun invoke() {
            activity.openGeneratingScreen()
        }
    }
}
