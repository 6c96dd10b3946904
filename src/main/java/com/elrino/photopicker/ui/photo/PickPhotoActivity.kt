package com.elrino.photopicker.ui.photo

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import common.base.BaseActivity
import common.base.InsetsListener
import com.bumptech.glide.Glide
import com.glorci.aiart.artgenerator.photoeditor.R
import databinding.PhotoFolderBindingBase
import app.gallery.SampleImageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import photopicker.FolderAdapter
import photopicker.PhotoAdapter
import pickphoto.CameraPermissionAction
import pickphoto.FolderSelectionListener
import pickphoto.PickPhotoViewModel
import pickphoto.SettingsOpenAction

class PickPhotoActivity : BaseActivity<PhotoFolderBindingBase>() {

    val viewModel: PickPhotoViewModel by viewModels { PickPhotoViewModel.Factory }

    var initialized = false
    lateinit var adapterPhoto: PhotoAdapter
    lateinit var adapterFolder: FolderAdapter

    override fun getLayoutId(): Int = R.layout.glorci_activity_pick_photo

    /**
     * Every launcher ignores its own result and checks the permissions again, so a partial grant
     * or a change made in settings is picked up the same way.
     */
    val multiplePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            initPhotoData(hasStoragePermission())
        }
    val singlePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            initPhotoData(hasStoragePermission())
        }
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
        adapterFolder = FolderAdapter(FolderSelectionListener(this))
        adapterPhoto = PhotoAdapter(Glide.with(this)).apply {
            onAddClick = CameraPermissionAction(this@PickPhotoActivity)
            onPositionClick = SettingsOpenAction(this@PickPhotoActivity)
        }

        binding.rcvListFolder.adapter = adapterFolder
        binding.photoList.adapter = adapterPhoto
        binding.rcvListFolder.itemAnimator = null
        binding.photoList.itemAnimator = null

        // Android 14 adds the user-selected permission so that granting access to only some photos
        // still counts as a grant in hasStoragePermission.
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

        lifecycleScope.launch {
            viewModel.peopleFolder.collect {
                adapterFolder.setFolders(it)
            }
        }
    }

    override fun setupListeners() {
        binding.closeButton.setOnClickListener {
            finish()
        }
        binding.nextText.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        binding.folderNameText.setOnClickListener {
            setFolderListVisible(binding.rcvListFolder.visibility != View.VISIBLE)
        }
    }

    override fun setupState() {
        window.decorView.setOnApplyWindowInsetsListener(InsetsListener(this))
    }

    fun setFolderListVisible(visible: Boolean) {
        // Selection and scroll are reset on every toggle, whether the list is being shown or
        // hidden.
        adapterPhoto.selectedPosition = if (adapterPhoto.showAddButton) 1 else 2
        adapterPhoto.notifyDataSetChanged()
        binding.photoList.scrollToPosition(0)
        binding.rcvListFolder.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun initPhotoData(hasStoragePermission: Boolean) {
        Log.i("TAG", "initPhotoData: start collect photo ${System.currentTimeMillis()}")
        if (hasStoragePermission) {
            // Clearing first makes updatePhotoList load the sample photos again before any device
            // photos arrive.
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
            // the activity; its folders reach the adapter through the peopleFolder collector.
            pickPhotoViewModel.viewModelScope.launch {
                pickPhotoViewModel.getPeopleTagFolder()
            }
        } else {
            // Without permission the adapter gets only the sample photos, and only if it is empty.
            updatePhotoList(emptyList())
        }
    }

    fun hasStoragePermission(): Boolean {
        // Below Android 13 this and the next check are false, so only the legacy storage
        // permission can grant access there.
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
        // Any one granted permission is enough to load photos.
        return hasStorageType13 || hasStorageType14 || hasStorageType11
    }

    private fun updatePhotoList(photos: List<SampleImageData>) {
        val hasStoragePermission = hasStoragePermission()
        // The sample photos go in first while the adapter is still empty
        if (adapterPhoto.photos.isEmpty()) {
            adapterPhoto.setImages(viewModel.samplePhotos, hasStoragePermission)
        }

        // An empty result leaves the current photos in place.
        if (photos.isNotEmpty()) {
            adapterPhoto.setImages(photos, hasStoragePermission)
        }
    }

}
