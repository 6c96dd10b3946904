/*
 * Joins fake CameraX device pieces into one config, linked by the shared readers map. Each
 * FrameReader that ImageCapture builds through UseCaseDefaults registers its Surface in that map
 * and removes it on close. A still-capture request reaches Control, which looks up the reader for
 * each requested surface and calls deliver. deliver queues a new JPEG Frame tagged with the
 * request's TagBundle, then calls the listener, if one is set, on its executor.
 */
package stub.camera

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.util.Range
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.UseCase
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.CameraIdentifier
import androidx.lifecycle.MutableLiveData
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import javax.imageio.ImageIO

/**
 * Stands in for the camera device behind CameraX (camera2 and a sensor on a phone), where there is
 * none, as under Robolectric: a back camera "0" and a front camera "1" that take any use cases and
 * answer each still capture with one plain grey JPEG frame. Everything above the device (the
 * provider, Preview, ImageCapture and its pipeline that writes the file) is the real CameraX.
 * Install it before the first ProcessCameraProvider.getInstance:
 * `ProcessCameraProvider.configureInstance(StandInCamera.config())`.
 */
object StandInCamera {
    val FRAME_SIZE = Size(640, 480)

    fun config(): CameraXConfig = CameraXConfig.Builder()
        .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory() }
        .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager }
        .setUseCaseConfigFactoryProvider { UseCaseDefaults }
        .build()

    /** One plain frame: a grey picture of the frame size, JPEG-encoded. */
    fun plainFrame(): ByteArray {
        val image = BufferedImage(FRAME_SIZE.width, FRAME_SIZE.height, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color(128, 128, 128); fillRect(0, 0, image.width, image.height) }
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    private val readers = HashMap<Surface, FrameReader>()

    private class Factory : CameraFactory {
        private val cameras = mapOf(
            "0" to Device("0", CameraSelector.LENS_FACING_BACK),
            "1" to Device("1", CameraSelector.LENS_FACING_FRONT)
        )
        private val coordinator = Coordinator()
        override fun getCamera(cameraId: String): CameraInternal = cameras.getValue(cameraId)
        override fun getAvailableCameraIds(): Set<String> = cameras.keys
        override fun getCameraCoordinator(): CameraCoordinator = coordinator
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource() = ConstantObservable.withValue(cameras.keys.map { CameraIdentifier.create(it) })
        override fun onCameraIdsUpdated(cameraIds: List<String>) {}
    }

    private class Coordinator : CameraCoordinator {
        private var mode = CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED
        override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
        override fun getActiveConcurrentCameraInfos(): List<CameraInfo> = emptyList()
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) {}
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode() = mode
        override fun setCameraOperatingMode(cameraOperatingMode: Int) { mode = cameraOperatingMode }
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun shutdown() {}
        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    /** Every stream gets the frame size. */
    private object SurfaceManager : CameraDeviceSurfaceManager {
        override fun transformSurfaceConfig(
            cameraMode: Int, cameraId: String, imageFormat: Int, size: Size, streamUseCase: androidx.camera.core.impl.StreamUseCase
        ): SurfaceConfig = SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW)

        override fun getSuggestedStreamSpecs(
            cameraMode: Int, cameraId: String, existingSurfaces: List<androidx.camera.core.impl.AttachedSurfaceInfo>,
            newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
            isPreviewStabilizationOn: Boolean, hasVideoCapture: Boolean, isFeatureComboInvocation: Boolean,
            findMaxSupportedFrameRate: Boolean
        ) = SurfaceStreamSpecQueryResult(
            newUseCaseConfigsSupportedSizeMap.keys.associateWith { StreamSpec.builder(FRAME_SIZE).build() }, emptyMap(), 30
        )

        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    /** What camera2 sets on each use case; ImageCapture also reads its frames from FrameReader. */
    private object UseCaseDefaults : UseCaseConfigFactory {
        override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): Config =
            MutableOptionsBundle.create().apply {
                insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
                insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
                insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig())
                insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.defaultEmptyCaptureConfig())
                if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE) {
                    insertOption(
                        ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                        ImageReaderProxyProvider { width, height, format, queueDepth, _ -> FrameReader(width, height, format, queueDepth) }
                    )
                }
            }
    }

    private class Device(id: String, lensFacing: Int) : CameraInternal {
        private val info = Info(id, lensFacing)
        private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }
        /**
         * The state goes straight from CLOSED to OPEN with no OPENING step. The camera2
         * implementation passes through opening states before it reports OPEN.
         */
        override fun open() = state.postValue(CameraInternal.State.OPEN)
        override fun close() = state.postValue(CameraInternal.State.CLOSED)
        override fun release() = Futures.immediateFuture<Void>(null)
        override fun getCameraState() = state
        /** The session starts at once, as camera2 reports it once the capture session is configured. */
        override fun attachUseCases(useCases: Collection<UseCase>) = useCases.forEach { it.onSessionStart(); it.onCameraControlReady() }
        override fun detachUseCases(useCases: Collection<UseCase>) = useCases.forEach { it.onSessionStop() }
        override fun getCameraControlInternal(): CameraControlInternal = Control
        override fun getCameraInfoInternal(): CameraInfoInternal = info
        override fun onUseCaseActive(useCase: UseCase) {}
        override fun onUseCaseInactive(useCase: UseCase) {}
        override fun onUseCaseUpdated(useCase: UseCase) {}
        override fun onUseCaseReset(useCase: UseCase) {}
    }

    /** A still capture puts one plain frame into the reader behind each of the request's surfaces. */
    private object Control : CameraControlInternal by CameraControlInternal.DEFAULT_EMPTY_INSTANCE {
        override fun getInteropConfig(): Config = androidx.camera.core.impl.OptionsBundle.emptyBundle()
        override fun getSessionConfig(): SessionConfig = SessionConfig.defaultEmptySessionConfig()
        /**
         * The returned future is already complete when this returns, and frames are delivered on
         * the caller's thread. Camera2 completes the future only after the capture results arrive.
         * Surfaces with no registered reader are skipped.
         */
        override fun submitStillCaptureRequests(captureConfigs: List<CaptureConfig>, captureMode: Int, flashType: Int) =
            Futures.immediateFuture<List<Void?>>(captureConfigs.map { config ->
                config.surfaces.forEach { readers[it.surface.get()]?.deliver(config.tagBundle) }
                null
            })
    }

    private class Info(private val id: String, private val lensFacing: Int) : CameraInfoInternal {
        override fun getCameraId() = id
        override fun getLensFacing() = lensFacing
        override fun getSensorRotationDegrees() = 0
        override fun getSensorRotationDegrees(relativeRotation: Int) = 0
        override fun hasFlashUnit() = false
        override fun getTorchState() = MutableLiveData(0)
        override fun getZoomState() = MutableLiveData<androidx.camera.core.ZoomState>()
        override fun getExposureState(): androidx.camera.core.ExposureState = NoExposure
        override fun getCameraState() = MutableLiveData<androidx.camera.core.CameraState>()
        override fun getImplementationType() = CameraInfo.IMPLEMENTATION_TYPE_FAKE
        override fun getCameraCharacteristics(): Any = Unit
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
        override fun getCameraQuirks() = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase() = Timebase.UPTIME
        override fun getSupportedOutputFormats() = setOf(ImageFormat.JPEG, ImageFormat.PRIVATE, ImageFormat.YUV_420_888)
        override fun getSupportedResolutions(format: Int) = listOf(FRAME_SIZE)
        override fun getSupportedHighResolutions(format: Int) = emptyList<Size>()
        override fun getSupportedDynamicRanges() = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported() = false
        override fun getSupportedHighSpeedFrameRateRanges() = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size) = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedResolutions() = emptyList<Size>()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>) = emptyList<Size>()
        override fun getSensorRect() = Rect(0, 0, FRAME_SIZE.width, FRAME_SIZE.height)
        override fun isPreviewStabilizationSupported() = false
        override fun isVideoStabilizationSupported() = false
    }

    private object NoExposure : androidx.camera.core.ExposureState {
        override fun getExposureCompensationIndex() = 0
        override fun getExposureCompensationRange() = Range(0, 0)
        override fun getExposureCompensationStep(): android.util.Rational = android.util.Rational.ZERO
        override fun isExposureCompensationSupported() = false
    }

    /** The ImageReader of a still capture: frames come from deliver instead of a sensor. */
    private class FrameReader(private val width: Int, private val height: Int, private val format: Int, private val maxImages: Int) :
        ImageReaderProxy {
        private val surface = Surface(SurfaceTexture(0)).also { readers[it] = this }
        private val images = ArrayDeque<ImageProxy>()
        private var listener: ImageReaderProxy.OnImageAvailableListener? = null
        private var executor: Executor? = null

        fun deliver(tags: TagBundle) {
            images.addLast(Frame(plainFrame(), tags))
            val listener = listener ?: return
            executor?.execute { listener.onImageAvailable(this) }
        }

        /**
         * Older queued frames are dropped without being closed. An ImageReader's
         * acquireLatestImage closes the images it skips, though Frame.close does nothing here.
         */
        override fun acquireLatestImage(): ImageProxy? = images.removeLastOrNull().also { images.clear() }
        override fun acquireNextImage(): ImageProxy? = images.removeFirstOrNull()
        override fun close() { readers.remove(surface); surface.release() }
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getImageFormat() = format
        override fun getMaxImages() = maxImages
        override fun getSurface() = surface
        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
            this.listener = listener
            this.executor = executor
        }
        override fun clearOnImageAvailableListener() { listener = null }
    }

    private class Frame(jpeg: ByteArray, tags: TagBundle) : ImageProxy {
        private val bytes: ByteBuffer = ByteBuffer.wrap(jpeg)
        private var crop = Rect(0, 0, FRAME_SIZE.width, FRAME_SIZE.height)
        private val info = ImmutableImageInfo.create(tags, System.nanoTime(), 0, Matrix(), 0)
        private val plane = object : ImageProxy.PlaneProxy {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer() = bytes
        }
        override fun close() {}
        override fun getCropRect(): Rect = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, FRAME_SIZE.width, FRAME_SIZE.height) }
        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = FRAME_SIZE.height
        override fun getWidth() = FRAME_SIZE.width
        override fun getPlanes() = arrayOf(plane)
        override fun getImageInfo() = info
        /**
         * Returns null, whereas an ImageProxy made from an ImageReader wraps the
         * android.media.Image it came from.
         */
        override fun getImage(): android.media.Image? = null
    }
}
