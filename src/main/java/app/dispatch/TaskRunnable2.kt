/*
 * Bundles many small deferred actions into one Runnable: kind picks the action, and target and arg
 * are cast to that action's types only when run executes. The actions include camera state checks
 * and callback forwarding, image-capture result delivery, camera setup, image loading, ad-network
 * callbacks, guarded EditText observation and completing a future. Kind 3 chains to kind 4 by
 * posting a new instance on the request's executor.
 */
package app.dispatch

import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.view.View
import android.widget.EditText
import photopicker.camera.CameraCaptureFragment
import photopicker.camera.CameraXTakePhotoExecutor
import photopicker.camera.SetUpCameraCoroutine
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import compat.CameraDeviceCompat
import concurrent.TaskFuture
import core.ImageCapture
import coroutines.Builders
import coroutines.LifecycleScopes
import crash.CrashGuard
import functions.Function0
import futures.CallbackFuture
import imagecapture.ImagePipelineListener
import imagecapture.RequestCallback
import imagecapture.TakePictureRequest
import preconditions.Preconditions
import threads.Threads
import views.ViewObserver
import java.util.Objects

class TaskRunnable2(kind: Int, target: Any?, arg: Any?) : Runnable {
    /**
     * Selects the branch in run: values 0 to 16 each have their own case, and any other value
     * takes the last branch.
     */
    val kind: Int
    val target: Any?
    val arg: Any?

    override fun run() {
        val target = this.target
        val arg = this.arg
        when (this.kind) {
            // Completes the future with whether the metering-repeating use case is attached, or
            // with false when there is none, so the future never stays pending in this branch.
            0 -> {
                target as CameraImpl
                arg as CallbackFuture.Completer
                val meteringRepeating = target.meteringRepeating
                if (meteringRepeating == null) {
                    arg.set(false)
                } else {
                    val id = CameraImpl.getUseCaseId(meteringRepeating)
                    arg.set(target.useCaseAttachState.isUseCaseAttached(id))
                }
            }
            1 -> {
                target as SessionStateForwarder
                val session = arg as SyncCaptureSession?
                Objects.requireNonNull(target.callback)
                target.callback.onStateChanged(session)
            }
            2 -> {
                target as CameraDeviceCompat.StateCallbackWrapper
                target.callback.onClosed(arg as CameraDevice?)
            }
            3 -> {
                target as ImagePipelineListener
                arg as ImageCapture.SaveResult?
                val callback = target.callback as RequestCallback
                // Must run on the main thread. An aborted request ends here silently and its save
                // result is dropped.
                Threads.checkMainThread()
                if (!callback.aborted) {
                    // Throws IllegalStateException unless the capture future is already done, so
                    // the captured image must arrive before the final result.
                    Preconditions.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        callback.capture.future.isDone
                    )
                    // The callback is finished before the save result is posted, and the save is
                    // then reported through kind 4 on the request's own executor.
                    callback.finish()
                    val request = callback.request
                    request.getExecutor().execute(
                        TaskRunnable2(
                            4,
                            request,
                            arg
                        )
                    )
                }
            }
            4 -> {
                target as TakePictureRequest
                arg as ImageCapture.SaveResult?
                val callback = target.getSaveCallback()
                // Both the save callback and the result must be non-null; a null result fails here
                // rather than inside onImageSaved.
                Objects.requireNonNull(callback)
                Objects.requireNonNull(arg)
                callback.onImageSaved(arg)
            }
            5 -> {
                target as androidx.fragment.app.q0_2
                arg as androidx.fragment.app.q0_2.c_2
                target.b_4.remove(arg)
                target.c.remove(arg)
            }
            6 -> {
                throw NullPointerException()
            }
            7 -> {
                target as CameraXTakePhotoExecutor
                arg as Function0
                // Starts camera setup as a coroutine in the scope obtained from target's activity,
                // passing the Function0 through unchanged.
                Builders.launch(
                    LifecycleScopes.scopeOf(target.activity),
                    null,
                    null,
                    SetUpCameraCoroutine(target, arg, null),
                    3
                )
            }
            8 -> {
                target as CameraCaptureFragment
                // Loads the uri as a Drawable into the crop layout's previous-image button;
                // binding!! throws if the binding is null.
                val uri = arg as Uri?
                val requests = com.bumptech.glide.b.b(target.context).d(target)
                val builder = requests.b(Drawable::class.java)
                val loaded = builder.E(uri)
                // Resource URIs get the builder's extra options applied
                val transition = if (uri != null && "android.resource" == uri.scheme) {
                    // For example, a uri with scheme android.resource takes this branch, while a
                    // content uri or a null uri is loaded as it is.
                    builder.z(loaded)
                } else {
                    loaded
                }
                transition.C(target.binding!!.cropParentLayout.previousImageButton)
            }
            9 -> {
                target as AppLovinAdapterAdViewListener
                arg as AppLovinAd
                AppLovinAdapterAdViewListener.a(target, arg)
            }
            10 -> {
                (target as com.facebook.i_2.b).b()
            }
            11 -> {
                target as View
                arg as ViewObserver
                // Does nothing when CrashGuard is disabled for ViewObserver. Views other than
                // EditText are ignored, and any Throwable from process goes to CrashGuard.handle
                // instead of escaping run.
                if (!CrashGuard.isDisabled(ViewObserver::class.java)) {
                    try {
                        if (target is EditText) {
                            arg.process(target)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(ViewObserver::class.java, e)
                    }
                }
            }
            12 -> {
                (target as com.facebook.internal.w_2.b).onSuccess()
            }
            13 -> {
                target as Runnable?
                arg as TaskFuture.Completion?
                try {
                    // A null target throws NullPointerException inside the try, so it also reaches
                    // the outer future as a failure; Errors, which are not Exceptions, are not
                    // caught.
                    target!!.run()
                    (arg as TaskFuture.CompletionHandle).outer.set(null)
                } catch (e: Exception) {
                    (arg as TaskFuture.CompletionHandle).outer.setException(e)
                }
            }
            14 -> {
                // Passes both values, either of which may be null, to a static handler on
                // ShowOperationState.
                ShowOperationState.a(
                    target as ShowOperationState?,
                    arg as UnityAds.UnityAdsShowCompletionState?
                )
            }
            15 -> {
                Store.a(target as Int?, arg as String?)
            }
            16 -> {
                com.vungle.ads.internal.network.e_2.b(
                    target as com.vungle.ads.internal.network.e_2?,
                    arg as String?
                )
            }
            else -> {
                com.vungle.ads.internal.util.a_2.a(
                    target as Context?,
                    arg as com.vungle.ads.internal.util.a_2?
                )
            }
        }
    }

    init {
        this.kind = kind
        this.target = target
        this.arg = arg
    }
}
