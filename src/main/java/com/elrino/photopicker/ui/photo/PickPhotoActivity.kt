/*
 * Lets the user pick one image from device storage, from the view model's sample photos or from
 * the camera, and returns it to the caller as a GlorciDataPickPhoto under "ARG_RESULT_IMAGE_PATH"
 * with RESULT_OK. setupViews builds the folder and photo adapters, then either asks for the
 * storage permissions that fit the SDK level or loads photos at once. Each permission, settings or
 * activity result calls initPhotoData again with a fresh permission check. initPhotoData clears
 * the photo list, collects the repository's photo flow into updatePhotoList and starts folder
 * loading in the view model. The Next button turns the adapter's selected position back into an
 * index in the photos list to build the result.
 */
package com.elrino.photopicker.ui.photo

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import common.base.BaseActivity
import common.base.InsetsListener
import com.bumptech.glide.Glide
import com.glorci.aiart.artgenerator.photoeditor.R
import databinding.PhotoFolderBindingBase
import app.gallery.SampleImageData
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.elrino.photopicker.ui.camera.CameraXTakePhotoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import photopicker.FolderAdapter
import photopicker.PhotoAdapter
import app.photopicker.photo.CameraPermissionAction
import app.photopicker.photo.PickPhotoFolderListener
import app.photopicker.photo.PickPhotoViewModel
import app.photopicker.photo.SettingsOpenAction
import app.photopicker.photo.loadAllFolders
import app.photopicker.photo.observeData

class PickPhotoActivity : BaseActivity<PhotoFolderBindingBase>() {

    /**
     * Supplies photoRepository and samplePhotos, both read by the loading code below.
     */
    internal val viewModel: PickPhotoViewModel by viewModels { PickPhotoViewModel.FACTORY }

    var initialized = false
    lateinit var adapterPhoto: PhotoAdapter
    lateinit var adapterFolder: FolderAdapter

    override fun getLayoutId(): Int = R.layout.glorci_activity_pick_photo

    /**
     * The grant map is ignored and permission is checked again, so a partial grant such as
     * READ_MEDIA_VISUAL_USER_SELECTED alone still loads photos.
     */
    val multiplePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            initPhotoData(hasStoragePermission())
        }
    /** Asks for the camera; once it is granted the camera screen opens. */
    val singlePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                cameraLauncher.launch(Intent(this, CameraXTakePhotoActivity::class.java))
            }
            // Reloads the list whether or not the camera was granted.
            initPhotoData(hasStoragePermission())
        }
    /** A confirmed photo from the camera is the picker's answer, with source 0 (camera). */
    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val path = result.data?.getStringExtra("ARG_EXTRA_RESULT_IMAGE_PATH")?.let { Uri.parse(it).path }
        // A cancelled capture or a missing path leaves the picker open.
        if (result.resultCode == RESULT_OK && path != null) {
            setResult(RESULT_OK, Intent().putExtras(bundleOf("ARG_RESULT_IMAGE_PATH" to GlorciDataPickPhoto(path, 0))))
            finish()
        }
    }
    /**
     * Whatever the result code, returning here checks storage permission again and reloads,
     * because the user may have changed permissions meanwhile.
     */
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        initPhotoData(hasStoragePermission())
    }
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        initPhotoData(hasStoragePermission())
    }

    override fun setupViews() {
        adapterFolder = FolderAdapter(PickPhotoFolderListener(this))
        adapterPhoto = PhotoAdapter(Glide.with(this)).apply {
            onAddClick = CameraPermissionAction(this@PickPhotoActivity)
            onPositionClick = SettingsOpenAction(this@PickPhotoActivity)
        }

        binding.folderList.adapter = adapterFolder
        binding.photoList.adapter = adapterPhoto
        // With no item animator, list updates appear at once, without change animations.
        binding.folderList.itemAnimator = null
        binding.photoList.itemAnimator = null

        if (!hasStoragePermission()) {
            val permission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            multiplePermissionLauncher.launch(permission)
        } else {
            initPhotoData(true)
        }

        observeData(lifecycleScope)
    }

    override fun setupListeners() {
        binding.closeButton.setOnClickListener {
            finish()
        }
        binding.nextText.setOnClickListener {
            // With an empty list no result is set, so the back press below closes the screen with
            // whatever result was set before.
            if (!adapterPhoto.photos.isEmpty()) {
                val intent = Intent()
                val photoAdapter = adapterPhoto
                // Adapter positions include leading non-photo rows: 2 without the add button,
                // 1 with it. For example, selectedPosition 3 with no add button reads
                // photos[1].
                val selectedPosition = photoAdapter.selectedPosition - (if (!photoAdapter.showAddButton) 2 else 1)
                val sampleImageData = photoAdapter.photos[selectedPosition]
                val path = sampleImageData.path
                // Sample photos are reported as type 2 and device photos as type 1.
                val type = if (sampleImageData.isSamplePhoto) 2 else 1
                intent.putExtras(bundleOf("ARG_RESULT_IMAGE_PATH" to GlorciDataPickPhoto(path, type)))
                setResult(RESULT_OK, intent)
            }
            // Goes through the back dispatcher, so any registered back callbacks run before the
            // screen closes, with or without a result.
            onBackPressedDispatcher.onBackPressed()
        }
        binding.folderNameText.setOnClickListener {
            setFolderListVisible(binding.folderList.visibility != View.VISIBLE)
        }
    }

    override fun setupState() {
        window.decorView.setOnApplyWindowInsetsListener(InsetsListener(this))
    }

    fun setFolderListVisible(visible: Boolean) {
        // Resets the selection to the first photo row, matching the offset used by the Next
        // button. Without the add button the position is 2, and 2 - 2 reads photos[0].
        adapterPhoto.selectedPosition = if (adapterPhoto.showAddButton) 1 else 2
        adapterPhoto.notifyDataSetChanged()
        binding.photoList.scrollToPosition(0)
        binding.folderList.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun initPhotoData(hasStoragePermission: Boolean) {
        Log.i("TAG", "initPhotoData: start collect photo ${System.currentTimeMillis()}")
        if (hasStoragePermission) {
            // Emptying the list makes updatePhotoList put the sample photos in again before the
            // device photos.
            adapterPhoto.photos.clear()

            lifecycleScope.launch {
                viewModel.photoRepository.getPhotos(null)
                    .flowOn(Dispatchers.IO)
                    .collectLatest {
                        if (it.isNotEmpty()) {
                            Log.i(
                                "TAG",
                                "initPhotoData: has data ${System.currentTimeMillis()}"
                            )
                        }
                        updatePhotoList(it)
                    }
            }
            val pickPhotoViewModel = viewModel
            // This runs in the view model's scope, not the activity's, so it is not cancelled with
            // the activity; its folders reach the adapter through the folders collector.
            pickPhotoViewModel.viewModelScope.launch {
                pickPhotoViewModel.loadAllFolders()
            }
        } else {
            // Without permission only the sample photos are offered, and only if the adapter list
            // is empty at that point.
            updatePhotoList(emptyList())
        }
    }

    fun hasStoragePermission(): Boolean {
        // Each check is guarded by its SDK level, so permissions that don't exist on older devices
        // are never queried.
        val hasStorageType13 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ActivityCompat.checkSelfPermission(
            this, Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED
        val hasStorageType14 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && ActivityCompat.checkSelfPermission(
            this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        ) == PackageManager.PERMISSION_GRANTED
        val hasStorageType11 = ActivityCompat.checkSelfPermission(
            this, Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        // Any one granted permission counts. READ_EXTERNAL_STORAGE is checked on every SDK level.
        return hasStorageType13 || hasStorageType14 || hasStorageType11
    }

    internal fun updatePhotoList(photos: List<SampleImageData>) {
        // Read fresh on every emission, so a change in permission while collecting reaches the
        // adapter.
        val hasStoragePermission = hasStoragePermission()
        // The sample photos go in first while the adapter is still empty
        if (adapterPhoto.photos.isEmpty()) {
            adapterPhoto.setImages(viewModel.samplePhotos, hasStoragePermission)
        }

        if (photos.isNotEmpty()) {
            // An empty emission leaves the adapter untouched, so the sample photos remain visible
            // until device photos arrive.
            adapterPhoto.setImages(photos, hasStoragePermission)
        }
    }

}
