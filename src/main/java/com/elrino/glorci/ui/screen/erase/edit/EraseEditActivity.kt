/*
 * Runs the object-removal screen. The photo comes from the launch intent or from the picker, and
 * its bitmap is loaded on IO into EraseEditViewModel. LiveData observers and handler objects react
 * to the bitmap, detection, removal and download states. Objects chosen on the canvas or in the
 * list are sent for removal, and each removal builds on the previous result held as imageFile and
 * resultBitmap. Saving goes through handleRemoveClick, which spends a free download or shows a
 * rewarded ad, then exportResultImage. The fragment factory must be set before super.onCreate.
 */
package com.elrino.glorci.ui.screen.erase.edit

import app.erase.edit.EraseTouchListener
import eraseedit.ClickBlocker
import app.erase.edit.DownloadStateObserver
import app.erase.edit.ExitEditAction
import app.erase.edit.RemoveObjectStateHandler
import app.erase.edit.ResetEditAction
import eraseedit.RewardEarnedAction
import app.erase.edit.EraseEditViewModel
import app.erase.edit.ExtraBitmapLoader
import app.erase.edit.ReportState
import app.erase.edit.ContinuationBitmapTarget
import app.erase.edit.DetectObjectStateHandler
import app.erase.edit.OriginBitmapHandler
import app.erase.edit.ObjectSelectHandler
import app.erase.edit.DownloadImageCoroutine
import app.erase.edit.PathDownloadTask
import app.erase.edit.SaveResultListener
import app.erase.edit.InvertedBooleanFlow
import app.erase.edit.SuccessFlagCollector
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.core.content.IntentCompat
import app.bitmaps.BitmapFiles
import app.bitmaps.ImmersiveModeHelper
import app.bitmaps.UiHelpers
import app.detected.adapter.DetectedObjectAdapter
import app.dialog.RemoveObjectBottomSheet
import app.dialog.SavingImageDialog
import app.dialogs.ExitConfirmDialog
import app.erase.edit.RemoveObjectTask
import picker.PhotoPickHelper
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as ThumbnailTransformation
import app.prefs.SharedPref
import app.rewardad.AdManager
import app.binding.RemoveObjBindingBase
import common.base.BaseActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.bumptech.glide.Glide
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

/**
 * The layout id has a default value, and getLayoutId hands it to BaseActivity when the base class
 * inflates the binding.
 */
class EraseEditActivity(
    val layoutResId: Int = R.layout.activity_remove_object
) : BaseActivity<RemoveObjBindingBase>() {
    /**
     * The view model is built by the factory from its companion and is kept across configuration
     * changes, so pickedPhoto, imageFile and resultBitmap survive a rotation.
     */
    private val viewModelDelegate: EraseEditViewModel by viewModels(
        factoryProducer = { EraseEditViewModel.viewModelFactory }
    )
    /**
     * These four fields start null and are filled later: adapter in setupState, the picker helper
     * in setupListeners, and both dialogs lazily on first use.
     */
    var adapter: DetectedObjectAdapter? = null
    var loadingDialog: SavingImageDialog? = null
    var segmentDialog: RemoveObjectBottomSheet? = null
    var removeObjectHelper: PhotoPickHelper? = null

    override fun getLayoutId(): Int = layoutResId

    override fun onCreate(savedInstanceState: Bundle?) {
        // The preview sheet, restored after a configuration change, gets this screen's listener
        // again, as showRemoveObjectSheet gives it.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == RemoveObjectBottomSheet::class.java.name) {
                    RemoveObjectBottomSheet(SaveResultListener(this@EraseEditActivity))
                } else {
                    super.instantiate(classLoader, className)
                }
        }
        // super.onCreate comes after the factory assignment because fragments are restored inside
        // it. In the other order a restored sheet would be built by the default factory and would
        // not get its listener.
        super.onCreate(savedInstanceState)
    }

    override fun setupViews() {
        with(getViewModel()) {
            // The result is null when the screen was started without this extra. Then no bitmap
            // load starts.
            val picked = IntentCompat.getParcelableExtra(
                intent,
                "REMOVE_OBJ_PATH_IMAGE_KEY",
                GlorciDataPickPhoto::class.java
            )
            pickedPhoto = picked
            if (picked != null) {
                // The load runs in viewModelScope on IO, so it keeps going if the activity is
                // recreated while the bitmap decodes.
                viewModelScope.launch(Dispatchers.IO) {
                    ExtraBitmapLoader(this@EraseEditActivity, this@with, picked).loadExtraBitmap()
                }
            }
        }
    }

    override fun setupListeners() {
        // Each handler receives the activity. Because `this` is the lifecycle owner, updates are
        // delivered only while the screen is started and the observers are dropped on destroy.
        getViewModel().bitmapData.observe(this, Observer(OriginBitmapHandler(this)))
        getViewModel().detectStatus.observe(this, Observer(DetectObjectStateHandler(this)))
        getViewModel().removeStatus.observe(this, Observer(RemoveObjectStateHandler(this)))
        getViewModel().downloadStatus.observe(this, Observer(DownloadStateObserver(this)))
        // uiState is collected only while the screen is RESUMED and passes through
        // InvertedBooleanFlow. Nulls are dropped and repeated values are filtered, so
        // SuccessFlagCollector sees each change only once.
        InvertedBooleanFlow(
            getViewModel().uiState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
        )
            .filterNotNull()
            .distinctUntilChanged()
            .onEach(SuccessFlagCollector(this)::emit)
            .launchIn(lifecycleScope)
        // Canvas taps update the matching list row, found by uniqueKey, and the search stops at
        // the first match. The overlay over the remove button hides when something is selected.
        // For example, if the only selected object is tapped off, hasSelectedItems is false and
        // the overlay shows again.
        binding.eraseView.onObjectDetectedClick = { id, isSelected ->
            val adapterRef = adapter
            if (adapterRef != null) {
                for ((index, item) in adapterRef.items.withIndex()) {
                    if (item.uniqueKey == id) {
                        // Only a real change is written, so the row is not rebound when the canvas
                        // and the list already agree.
                        if (item.isSelected != isSelected) {
                            item.isSelected = isSelected
                            adapterRef.notifyItemChanged(index)
                        }
                        break
                    }
                }
            }
            if (adapterRef == null || adapterRef.hasSelectedItems()) {
                binding.viewDisableRemove.visibility = android.view.View.GONE
            } else {
                binding.viewDisableRemove.visibility = android.view.View.VISIBLE
            }
        }
        binding.btnRemoveObject.setOnClickListener { removeSelectedObjects() }
        // The toolbar button goes through the dispatcher, so the back callback below decides
        // whether to finish or to ask first.
        binding.btnToolbarAction.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.txtSave.setOnClickListener { showRemoveObjectSheet() }
        binding.canvasView.setOnTouchListener(EraseTouchListener(this, 0))
        binding.viewDisableRemove.setOnClickListener(ClickBlocker())
        // Back finishes at once when the download flag is true or there is no result file. For
        // example, with imageFile set and the flag never written, the confirm dialog opens. Its
        // last argument is true when free removal is no longer available.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val hasResult = getViewModel().imageFile != null
                // get returns null for a key that was never set, and the `== true` test counts
                // that as not saved.
                val isSaved = getViewModel().savedState.get<Boolean>("key_download_photo_erase")
                if (isSaved == true || !hasResult) {
                    finish()
                } else {
                    ExitConfirmDialog(
                        this@EraseEditActivity,
                        ResetEditAction(this@EraseEditActivity),
                        ExitEditAction(this@EraseEditActivity),
                        !getViewModel().isFreeRemoveAvailable()
                    ).show()
                }
            }
        })
        // The picker swaps photos. onStart clears the previous result file and bitmap, so the next
        // removal and the back check start from the new photo, which loads as in setupViews.
        removeObjectHelper = PhotoPickHelper(
            this,
            onStart = { picked ->
                with(getViewModel()) {
                    pickedPhoto = picked
                    imageFile = null
                    resultBitmap = null
                    viewModelScope.launch(Dispatchers.IO) {
                        ExtraBitmapLoader(this@EraseEditActivity, this@with, picked).loadExtraBitmap()
                    }
                }
            },
            onClose = { finish() }
        )
    }

    override fun setupState() {
        // The overlay starts visible because nothing is selected yet, so removal is blocked until
        // a selection is made.
        binding.viewDisableRemove.visibility = android.view.View.VISIBLE
        val glide = Glide.with(this)
        val objectAdapter = DetectedObjectAdapter(glide, ObjectSelectHandler(this))
        adapter = objectAdapter
        // Without an item animator, notifyItemChanged redraws a row in place with no change
        // animation.
        binding.canvasRecycler.itemAnimator = null
        binding.canvasRecycler.adapter = objectAdapter
        // When free removal is used up, the rewarded ad is offered as soon as the screen opens.
        if (!getViewModel().isFreeRemoveAvailable()) {
            val adUnits = getViewModel().getAdUnitIds()
            AdManager.getInstance().showRewardAd(this, adUnits.first, adUnits.second)
        }
        binding.titleText.text = UiHelpers.capitalizeFirst(
            getString(R.string.home_category_face_cleanse)
        )
    }

    /**
     * The preview bitmap goes to PathDownloadTask on Default, which calls onSaved with a path. A
     * null path falls back to the picked photo's path, or an empty string if there is none.
     * DownloadImageCoroutine then runs on IO with the watermark drawable.
     */
    fun exportResultImage() {
        with(getViewModel()) {
            // The bitmap is taken on the calling thread before any coroutine starts, so the
            // background task gets the preview exactly as it was at the tap.
            val bitmap = binding.eraseView.getPreviewBitmap()
            val onSaved: (String?) -> Unit = { filePath ->
                val path = filePath
                    ?: getViewModel().pickedPhoto?.imagePath.orEmpty()
                with(getViewModel()) {
                    viewModelScope.launch(Dispatchers.IO) {
                        DownloadImageCoroutine(
                            this@with,
                            this@EraseEditActivity,
                            path,
                            false,
                            R.drawable.ic_watermark,
                            "com.glorci.aiart.artgenerator.photoeditor",
                            false
                        )()
                    }
                }
            }
            viewModelScope.launch(Dispatchers.Default) {
                PathDownloadTask(this@EraseEditActivity, bitmap, onSaved).run()
            }
        }
    }

    fun getViewModel(): EraseEditViewModel = viewModelDelegate

    /** The save sheet's download (and the reward callback) go through the free-use check. */
    fun saveRemoveObjectResult() = handleRemoveClick(this)

    /**
     * Removes the selected objects: the current result (the picked photo before the first removal)
     * + mask of the selected outlines go to the server.
     */
    fun removeSelectedObjects() {
        // After a first removal, imageFile's path and resultBitmap are sent, so removals chain.
        // Otherwise the picked path and bitmapData are sent. If imageFile is set but resultBitmap
        // is null, the elvis operator still falls back to bitmapData. selected is null while the
        // adapter is unset.
        with(getViewModel()) {
            val selected = adapter?.getSelectedItems()
            val result = imageFile
            viewModelScope.launch {
                RemoveObjectTask(this@EraseEditActivity, this@with, result?.absolutePath ?: pickedPhoto?.imagePath,
                    resultBitmap.takeIf { result != null } ?: bitmapData.value, selected)
                    .executeRemoveObject()
            }
        }
    }

    /** Shows the preview sheet; the ad icon shows when the download needs a rewarded ad. */
    fun showRemoveObjectSheet() {
        // A single sheet instance is created once and reused on later taps.
        if (segmentDialog == null) {
            segmentDialog = RemoveObjectBottomSheet(SaveResultListener(this))
        }
        // Refreshed on every tap, so a reused sheet still gets the current state and preview.
        segmentDialog?.isStandardIconVisible = !getViewModel().isFreeRemoveAvailable()
        segmentDialog?.previewBitmap = binding.eraseView.getPreviewBitmap()
        val sheet = segmentDialog
        // The isAdded check stops FragmentManager from being asked to add the same sheet twice.
        if (sheet != null && !sheet.isAdded) {
            sheet.show(supportFragmentManager, "bottom_sheet_tag")
        }
    }

    /**
     * Hiding returns early and leaves txtSave and the click listeners as they were. Showing hides
     * the save button, picks the message for a content failure or a segmentation failure, and
     * blocks clicks from reaching the views behind.
     */
    fun setDetectFailVisibility(visible: Boolean, isContentFail: Boolean) {
        binding.failLayout.root.visibility = if (visible) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
        if (!visible) {
            return
        }
        binding.txtSave.visibility = android.view.View.GONE
        binding.failLayout.descriptionText.text = if (isContentFail) {
            getString(R.string.remove_obj_load_fail_content)
        } else {
            getString(R.string.remove_obj_load_segment_failed)
        }
        binding.failLayout.root.setOnClickListener(ClickBlocker())
        // Retry: with no picked photo, a null image path is passed on.
        binding.failLayout.retryButton.setOnClickListener {
            // A retry sends the current photo's path to detection again.
            getViewModel().requestDetectObject(getViewModel().pickedPhoto?.imagePath)
        }
        // The coroutine is tied to the activity's lifecycle and ends early when no photo was
        // picked, leaving the image view unchanged.
        lifecycleScope.launch {
            val picked = getViewModel().pickedPhoto ?: return@launch
            val imagePath = picked.imagePath
            val context: Context = this@EraseEditActivity
            // Glide's callback is bridged into the coroutine through ContinuationBitmapTarget. The
            // thumbnail is scaled to 200 by 200 with rounded corners of radius 15, and a null
            // bitmap clears the image view.
            val bitmap = suspendCoroutine<Bitmap?> { continuation ->
                Glide.with(context)
                    .asBitmap()
                    .override(200, 200)
                    .transform(ThumbnailTransformation(15))
                    .load(imagePath)
                    .into(ContinuationBitmapTarget(continuation))
            }
            binding.failLayout.imageView.setImageBitmap(bitmap)
        }
    }

    override fun onDestroy() {
        getViewModel()
        // listFiles returns null when the directory is missing, and then nothing happens. Each
        // file is deleted separately; a SecurityException is printed and the loop moves on.
        BitmapFiles.objectRemovalDir(this).listFiles()?.forEach { file ->
            try {
                file.delete()
            } catch (ex: SecurityException) {
                ex.printStackTrace()
            }
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Clears isReported when the screen resumes, so a report flag set earlier reads false from
        // now on. update applies the copy atomically on the state flow.
        val flow = getViewModel().mutableUiState
        if (flow.value.isReported == true) {
            flow.update { current: ReportState -> current.copy(isReported = false) }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the flags and immersive mode are applied again after the
        // screen comes back from the background.
        val window: Window? = getWindow()
        if (window != null) {
            // Lets the layout extend under the system bars
            window.setFlags(512, 512)
            ImmersiveModeHelper.enterImmersiveMode(window)
        }
    }

    companion object {
        @JvmStatic
        fun handleRemoveClick(activity: EraseEditActivity) {
            if (activity.getViewModel().isFreeRemoveAvailable()) {
                activity.getViewModel()
                // Use up one of the free downloads
                val remaining = SharedPref.getInstance().prefs.getInt("current_remove_down_free_times", 1)
                if (remaining > 0) {
                    val sharedPref = SharedPref.getInstance()
                    val pref = sharedPref.prefs
                    val value = pref.getInt("current_remove_down_free_times", 1) - 1
                    val editor = pref.edit()
                    editor.putInt("current_remove_down_free_times", value)
                    editor.apply()
                }
                if (remaining - 1 <= 0 && SharedPref.getInstance().prefs.getBoolean("show_415_dow_o_reward", true)) {
                    val adUnits = activity.getViewModel().getAdUnitIds()
                    AdManager.getInstance().showRewardAd(activity, adUnits.first, adUnits.second)
                }
                activity.exportResultImage()
                return
            }
            val adUnits = activity.getViewModel().getAdUnitIds()
            AdManager.getInstance().showRewardAd(
                activity,
                adUnits.first,
                adUnits.second,
                RewardEarnedAction(activity)
            )
        }

        @JvmStatic
        fun setRemoveControlsVisible(activity: EraseEditActivity, visible: Boolean) {
            activity.binding.btnRemoveObject.visibility =
                if (visible) android.view.View.VISIBLE else android.view.View.GONE
            activity.binding.viewShadow.visibility =
                if (visible) android.view.View.VISIBLE else android.view.View.GONE
            activity.binding.viewDisableRemove.visibility =
                if (visible) android.view.View.VISIBLE else android.view.View.GONE
        }

        @JvmStatic
        fun setResultViewVisible(activity: EraseEditActivity, visible: Boolean) {
            activity.binding.previewLayout.root.visibility =
                if (visible) android.view.View.VISIBLE else android.view.View.GONE
            activity.binding.txtSave.visibility =
                if (!visible) android.view.View.VISIBLE else android.view.View.GONE
            if (visible) {
                activity.binding.previewLayout.root.setOnClickListener(ClickBlocker())
                activity.binding.previewLayout.changePhotoButton.setOnClickListener {
                    activity.removeObjectHelper?.show()
                }
                activity.binding.previewLayout.detectFailImage.setImageBitmap(activity.getViewModel().bitmapData.value)
            }
        }

        @JvmStatic
        fun showLoadingDialog(activity: EraseEditActivity, message: String) {
            val dialog = activity.loadingDialog
            if (dialog == null) {
                activity.loadingDialog = SavingImageDialog(activity, message, 0)
            } else {
                dialog.message = message
            }
            activity.loadingDialog?.show()
        }
    }
}
