/*
 * Runs one of several small jobs as a Runnable. The constructor fixes a job number and two untyped
 * operands, and run() casts those operands to the types that job needs. It then hands them to the
 * matching callback, processor, queue, dialog or static helper. The class holds only its three
 * constructor values, so an instance can be posted to any executor and run more than once. An
 * operand of the wrong type fails at the cast when run() executes, not when the instance is built.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.net.Uri
import android.view.Surface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast
import camera.PreviewUseCase
import camera.SurfaceRequest
import camera2.SessionStateCallbacks
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.appopen.AppOpenAd
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.vungle.ads.VungleError
import delivery.ResultDelivery
import dialogs.DialogHelper
import functions.BinaryFunction
import pipeline.FrameData
import pipeline.FrameDispatcher
import processing.SurfaceProcessor
import processing.SurfaceResultCallback
import java.io.Serializable

/**
 * Runnable that runs one of several small tasks, selected by [kind], on [target] and [argument].
 */
class ActionRunner(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        // Any kind outside 0 to 15, negative ones included, reaches the last branch, which reads
        // target as a String.
        when (kind) {
            0 -> {
                // Non-null casts such as this one throw if the operand is null or of another type.
                val dispatcher = target as FrameDispatcher
                dispatcher.dispatch(argument as FrameData?)
            }
            1 -> {
                val callback = target as SessionStateCallbacks.Adapter
                val session = argument as CameraCaptureSession
                callback.callback.onActive(session)
            }
            2 -> {
                val wrapped = target as PreviewUseCase.SurfaceProvider
                val session = argument as SurfaceRequest
                wrapped.onSurfaceRequested(session)
            }
            3 -> {
                val queue = target as SurfaceRequest.TransformationListener
                val event = argument as SurfaceRequest.TransformationInfo
                queue.onTransformation(event)
            }
            4 -> {
                val processor = target as SurfaceProcessor
                val session = argument as SurfaceRequest
                // The count is raised before the renderer checks, so it already includes this
                // request if checkReady or checkInitialized throws.
                processor.inputCount = processor.inputCount + 1
                val sensorTexture = processor.renderer
                sensorTexture.checkReady(true)
                sensorTexture.checkInitialized()
                val textureId = sensorTexture.textureId
                // The new SurfaceTexture is bound to the renderer's texture id and sized to the
                // request. For example, a 1920x1080 resolution gives a 1920x1080 default buffer,
                // so frames written to the Surface stream into that texture.
                val surfaceTexture = SurfaceTexture(textureId)
                surfaceTexture.setDefaultBufferSize(session.resolution.getWidth(), session.resolution.getHeight())
                val inputSurface = Surface(surfaceTexture)
                // The result callback receives the processor together with the very texture and
                // surface created here, so it works on these exact objects.
                val sessionOutput = SurfaceResultCallback(processor, surfaceTexture, inputSurface)
                session.provideSurface(inputSurface, processor.executor, sessionOutput)
                // Frame notifications go to the processor on processor.handler, and they are
                // registered only after the surface has been handed to the request.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.handler)
            }
            5 -> {
                val processor = target as SurfaceProcessor
                val listener = argument as SurfaceProcessor.FrameListener
                // The listener is added on whatever thread runs this job, and no lock is taken
                // here.
                processor.frameListeners.add(listener)
            }
            6 -> {
                val handler = target as androidx.lifecycle.f_2
                val runnable = argument as Runnable
                // offer does not block. When the queue has no room it returns false, the runnable
                // is dropped, and an exception is raised instead of calling handler.a().
                if (!handler.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                handler.a()
            }
            7 -> {
                val helper = target as DialogHelper
                val activity = argument as Context
                val currentDialog = helper.dialog
                // Dismissal needs a dialog that is showing and an activity that is not destroyed;
                // otherwise nothing happens.
                if (currentDialog != null && currentDialog.isShowing && !(activity as Activity).isDestroyed) {
                    // Any exception from dismiss is printed and swallowed, so it never escapes
                    // run().
                    try {
                        helper.dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            8 -> {
                val activity = target as Activity
                val ad = argument as AppOpenAd
                // The toast text includes the ad unit id of the ad passed as argument.
                Toast.makeText(activity, "Show ad resume ${ad.adUnitId}", Toast.LENGTH_SHORT).show()
            }
            9 -> {
                // In this and the following branches both operands are cast to nullable types, so
                // null values pass straight to the static helper rather than failing at the cast.
                val implementation = target as MaxFullscreenAdImpl?
                val error = argument as String?
                MaxFullscreenAdImpl.k(implementation, error)
            }
            10 -> {
                val sdk = target as com.applovin.impl.sdk.j_2?
                val listener = argument as AppLovinSdk.SdkInitializationListener?
                com.applovin.impl.sdk.j_2.o(sdk, listener)
            }
            11 -> {
                val request = target as Uri?
                val imageView = argument as ImageView?
                ImageViewUtils.b(request, imageView)
            }
            12 -> {
                val listener = target as IUnityAdsLoadListener?
                val message = argument as String?
                UnityAdsImplementation.c(listener, message)
            }
            13 -> {
                val ad = target as com.vungle.ads.g_2?
                val error = argument as VungleError?
                com.vungle.ads.g_2.a(ad, error)
            }
            14 -> {
                val recognizer = target as ResultDelivery?
                val result = argument as Serializable?
                ResultDelivery.deliver(recognizer, result)
            }
            15 -> {
                val dialog = target as com.vungle.ads.internal.ui.e_2?
                val view = argument as WebView?
                com.vungle.ads.internal.ui.e_2.b(dialog, view)
            }
            else -> {
                val webViewAd = target as String?
                val jsMessage = argument as BinaryFunction<*, *, *>?
                com.vungle.ads.internal.util.g_2.b(webViewAd, jsMessage)
            }
        }
    }
}
