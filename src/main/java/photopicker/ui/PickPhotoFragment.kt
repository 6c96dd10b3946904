/*
 * Hosts the photo picker screen: it inflates the layout, optionally requests a native ad into the
 * ad frame, and routes header actions to the hosting activity, which is cast to PermissionHandler
 * and PickPhotoModuleCallBack. When the view is created, it subscribes to the view model's
 * loadItem and foldersFlow, starts or skips the cache load, and then either loads photos or shows
 * allFolders and may ask for permission. Photo loading runs as one job in the view lifecycle
 * scope, and each new folder request cancels and replaces it. Its pages go into loadItem, whose
 * collector feeds the photo adapter.
 */
package photopicker.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ext.onSingleClick
import app.gallery.ImageDescriptor
import app.nativeads.NativeAdView as NativeAdHelper
import app.nativeads.NativeAdConfig as NativeAdRequestConfig
import nativeadsdouble.NativeAdConfigDouble as HighFloorNativeAdRequestConfig
import app.photopicker.FolderAdapter
import app.photopicker.PhotoAdapter
import font.FontLoader
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import photopicker.camera.CameraActionCallback
import photopicker.databinding.FragmentPickPhotoBinding
import photopicker.listener.PermissionHandler
import photopicker.listener.PickPhotoModuleCallBack
import photopicker.config.PickPhotoNativeAdsConfig
import photopicker.utils.PickPhotoPermissionState
import photopicker.utils.SingleClickListener

class PickPhotoFragment : Fragment() {

    /**
     * Assigned in onCreateView. Most uses go through ?. and do nothing while it is null.
     */
    internal var binding: FragmentPickPhotoBinding? = null
    /**
     * The lazy adapters and the permission state call requireContext, so they must first be
     * touched while the fragment is attached.
     */
    internal val photoAdapter: PhotoAdapter by lazy { PhotoAdapter(requireContext(), this, getPickPhotoListener()) }
    private val nativeAdConfig: PickPhotoNativeAdsConfig? by lazy { getPickPhotoListener().nativeAdsConfig }
    private val permissionState: PickPhotoPermissionState by lazy { PickPhotoPermissionState(requireContext()) }
    private val folderAdapter: FolderAdapter by lazy {
        FolderAdapter(this, getPickPhotoListener().uiConfig)
    }
    /**
     * The view model is scoped to this fragment and built with the application-level
     * AndroidViewModel factory.
     */
    internal val viewModel: PickPhotoViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    internal var resultListenerAttached: Boolean = false
    /**
     * Holds the running folder-photo collection so that loadPhotosForFolder can cancel it before
     * starting another.
     */
    private var loadFolderJob: Job? = null
    /**
     * The callback ignores the granted map and always calls loadAllPhotos, which checks isAdded
     * itself.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            loadAllPhotos()
        }

    /**
     * A null preview bitmap shows the toast. Otherwise the bitmap goes to the activity, but only
     * if it implements CameraActionCallback.
     */
    private val cameraLauncher: ActivityResultLauncher<Void?> =
        registerForActivityResult(
            ActivityResultContracts.TakePicturePreview()
        ) { bitmap ->
            if (bitmap == null) {
                Toast.makeText(requireContext(), "no camera app exists", Toast.LENGTH_SHORT).show()
            } else {
                (activity as? CameraActionCallback)?.onImageCaptured(bitmap)
            }
        }

    internal val mutex = Mutex()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPickPhotoBinding.inflate(
            layoutInflater,
            container,
            false
        )
        // This runs only when the config has ad settings. Inside run, highFloor, allPrime,
        // layoutAdsId, layoutLoadingId and canReloadAds come from that config.
        nativeAdConfig?.run {
            val flNativeAd = binding!!.flNativeAd
            val context = flNativeAd.context
            val highFloorAdUnit = highFloor
            val adUnit = allPrime
            // The high floor unit is only used when it is configured and enabled
            val requestConfig: NativeAdRequestConfig =
                if (highFloorAdUnit != null && highFloorAdUnit.second) {
                    // The argument order of adUnit differs between the two configs: this one
                    // passes first then second, while the plain config passes second first.
                    HighFloorNativeAdRequestConfig(
                        highFloorAdUnit.first,
                        adUnit.first,
                        adUnit.second,
                        layoutAdsId,
                        canReloadAds
                    )
                } else {
                    NativeAdRequestConfig(
                        adUnit.second,
                        layoutAdsId,
                        adUnit.first,
                        canReloadAds
                    )
                }
            val nativeAdHelper = NativeAdHelper(requireActivity(), viewLifecycleOwner, requestConfig)
            // The loading layout is inflated into the ad frame itself. children.first() throws if
            // that layout has no children.
            val loadingLayout =
                View.inflate(flNativeAd.context, layoutLoadingId, flNativeAd) as FrameLayout
            val shimmerView = loadingLayout.children.first()
            nativeAdHelper.setAdContainer(flNativeAd)
            // require throws IllegalArgumentException with this message when the first child is
            // not a shimmer layout, before any ad is requested.
            require(shimmerView is ShimmerFrameLayout) { "layoutLoadingId must be ShimmerFrameLayout" }
            nativeAdHelper.setShimmerLayout(shimmerView)
            nativeAdHelper.requestAd()
        }
        photoAdapter.nativeClickListener = {
            viewModel.updateSelectedItems(it, true)
        }
        // The camera opens only through an activity that implements CameraActionCallback;
        // otherwise the tap does nothing. The activity receives cameraLauncher, so its result
        // returns to the callback above.
        photoAdapter.cameraAction = {
            if (requireActivity() is CameraActionCallback) {
                (requireActivity() as CameraActionCallback).openCamera(
                    cameraLauncher
                )
            }
        }

        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. Back presses are handed to the activity's onBackPress.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            (requireActivity() as PermissionHandler).onBackPress()
        }
        // Toggles the folder list: it opens when it is not visible and closes when it is. The 500
        // ms single-click guard keeps a double tap from toggling twice.
        binding?.tvFolderName?.setOnClickListener(SingleClickListener(500L) {
            setProgressVisible(binding?.rcvListFolder?.isVisible != true)
        })
        // The handler runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed.
        binding?.txtNext?.onSingleClick {
            lifecycleScope.launch {
                (requireActivity() as PermissionHandler).addDataToList()
            }
        }
        // The arrow performs the same toggle as the folder name.
        binding?.imgArrow?.setOnClickListener(SingleClickListener(500L) {
            setProgressVisible(binding?.rcvListFolder?.isVisible != true)
        })
        binding?.imgClose?.onSingleClick {
            (requireActivity() as PermissionHandler).onBackPress()
        }
        return binding!!.root
    }

    /**
     * Resetting the flag lets the next view attach its result listener again. The listener for the
     * capture key is cleared here as well.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resultListenerAttached = false
        parentFragmentManager.clearFragmentResultListener(REQUEST_KEY_IMAGE_CAPTURE)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The config has to be set before the cache check below reads viewModel.config.uiConfig.
        viewModel.config = getPickPhotoListener()
        viewModel.loadItem.filterNotNull().distinctUntilChanged().onEach { pair ->
            if (pair.first && pair.second.isEmpty() && photoAdapter.currentList.isEmpty().not()) {
                binding?.rcvListPhoto?.scrollToPosition(0)
            }
            // A first page replaces the adapter's photos, and later pages are appended.
            photoAdapter.submitPhotos(
                photos = pair.second,
                isClearOldPhotos = pair.first,
                isSelectedAddPhotosPickerIntent = permissionState.hasFullAccess()
            )
            // A first page also scrolls to the top and hides the folder list through
            // setProgressVisible. Later pages only hide the folder list.
            if (pair.first) {
                setProgressVisible(isFolderListVisible = false)
            } else {
                binding?.rcvListFolder?.isVisible = false
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Each folder scan replaces the folder list; the all-photos row counts every photo.
        viewModel.foldersFlow.onEach { folders ->
            folderAdapter.folders.apply { clear(); addAll(folders) }
            // For example, folders with 3 and 5 images give a total of 8.
            folderAdapter.totalCount = folders.sumOf { it.imagesCount }
            // The whole backing list was replaced, so the adapter is told to refresh everything.
            folderAdapter.notifyDataSetChanged()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        val context = requireContext()
        val uris = viewModel.getCacheFile(context)
        // The cache file is reused only when the sample image is in IdleState and the file exists.
        // Otherwise loadCached runs on IO in the view model's scope, and its Deferred is kept in
        // cacheJob.
        when {
            viewModel.config.uiConfig.sampleImage is ImageDescriptor.IdleState && uris.exists() -> {
                viewModel.isCacheLoaded = true
            }
            else -> viewModel.cacheJob = viewModel.viewModelScope.async(Dispatchers.IO) {
                viewModel.loadCached(context, uris)
            }
        }

        // With permission, photos and folders load at once. Without it, the adapter shows
        // allFolders, and a request is made only when the activity asks for one and
        // permissionState allows asking.
        if ((activity as PermissionHandler).hasPermission()) {
            loadAllPhotos()
        } else {
            updateFolderList()
            if ((activity as PermissionHandler).shouldRequestPermission()) {
                if (permissionState.canAskPermission()) {
                    (activity as PermissionHandler).requestPermission(permissionLauncher)
                }
            }
        }
        binding?.apply {
            tvFolderName.setTextColor(getPickPhotoListener().uiConfig.colors.textPrimary)
            tvFolderName.typeface =
                FontLoader.load(
                    getPickPhotoListener().uiConfig.font.semiBold,
                    requireContext()
                )
            imgArrow.imageTintList = ColorStateList.valueOf(getPickPhotoListener().uiConfig.colors.textPrimary)
            txtNext.setTextColor(getPickPhotoListener().uiConfig.colors.textPrimary)
            txtNext.typeface =
                FontLoader.load(
                    getPickPhotoListener().uiConfig.font.bold,
                    requireContext()
                )
            imgClose.setImageResource(getPickPhotoListener().uiConfig.icons.close)
        }
        binding?.rcvListFolder?.adapter = folderAdapter
        binding?.rcvListPhoto?.adapter = photoAdapter
        // This runs after loadAllPhotos above, so without full access it hides the header that
        // loadAllPhotos just made visible.
        binding?.tvFolderName?.run {
            if (permissionState.hasFullAccess()) {
                isVisible = true
                setText(R.string.all_photo_folder)
            } else {
                isVisible = false
                binding?.imgArrow?.isVisible = false
            }
        }
    }

    /**
     * The activity is cast on every call, and the cast throws when the fragment is detached or the
     * activity lacks the interface.
     */
    private fun getPickPhotoListener() = (activity as PickPhotoModuleCallBack).getConfig()

    /**
     * isAdded guards calls that come from the permission result. A null folder id is passed for
     * the all-photos view.
     */
    fun loadAllPhotos() {
        if (isAdded) {
            loadPhotosForFolder(null)
            viewModel.loadFolder()
            binding?.apply {
                tvFolderName.isVisible = true
                imgArrow.isVisible = true
                tvFolderName.setText(R.string.all_photo_folder)
            }
        }
    }

    /**
     * Cancelling first means only one folder's pages reach loadItem at a time. Because the job is
     * bound to the view lifecycle, it also stops when the view is destroyed.
     */
    internal fun loadPhotosForFolder(folderId: Int?) {
        this.loadFolderJob?.cancel()
        this.loadFolderJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadPhotoByIdFolder(folderId).collect { viewModel.loadItem.value = it }
        }
    }

    /**
     * The photo list always scrolls to the top, whether the folder list is being shown or hidden.
     */
    internal fun setProgressVisible(isFolderListVisible: Boolean) {
        binding?.apply {
            rcvListPhoto.scrollToPosition(0)
            rcvListFolder.isVisible = isFolderListVisible
        }
    }

    /**
     * The current value of allFolders is submitted as a clearing first page. This is the path
     * taken when photos have not been loaded because permission is missing.
     */
    fun updateFolderList() {
        photoAdapter.submitPhotos(
            viewModel.allFolders.value,
            true,
            permissionState.hasFullAccess()
        )
    }

    companion object {
        /**
         * The fragment-result key whose listener is cleared in onDestroyView.
         */
        private const val REQUEST_KEY_IMAGE_CAPTURE = "REQUEST_KEY_IMAGE_CAPTURE"
    }
}
