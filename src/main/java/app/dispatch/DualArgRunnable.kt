/*
 * DualArgRunnable turns a two-argument call into a Runnable. run() picks a branch by kind, casts
 * first and second to the types that branch expects, and makes one call or a short sequence of
 * calls. Beyond its three constructor values it keeps no state of its own. If kind doesn't match
 * the arguments, run() fails with a ClassCastException. Several branches check CrashGuard first
 * and skip their work if the component is marked as crashing. In those branches, anything thrown
 * is caught and passed to CrashGuard.handle.
 */
package app.dispatch

import adload.AdPayload
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.view.MotionEvent
import callback.CameraCallback
import camera.FrameSource
import capture.SessionCallbacks
import capture.SessionEvents
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.android.gms.tasks.TaskCompletionSource
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import eventbus.Event
import eventbus.EventHandler
import eventlog.EventBridge
import functions.Action1
import gateway.EventForwarder
import gateway.EventUploader
import gauges.MemorySampler
import crash.CrashGuard
import perfutil.Timestamp
import storage.InvalidationNotifier
import util.EventLists
import java.util.Arrays
import java.util.concurrent.TimeUnit

/**
 * Runnable that runs one of several actions on [first] and [second], chosen by [kind].
 */
class DualArgRunnable(

    val kind: Int,

    val first: Any?,

    val second: Any?

) : Runnable {

    override fun run() {

        when (kind) {

            0 -> {

                val controller = first as CameraController

                val callback = second as CameraCallback

                val registry = controller.callbackRegistry

                // The callback is removed from both the registered and the pending collections, so
                // it is in neither after this runs, whichever one held it.
                registry.registered.remove(callback)

                registry.pending.remove(callback)

            }

            1 -> {

                (first as androidx.camera.core.impl.u_2.c_2).a()

            }

            2 -> {

                val forwarder = first as SessionCallbacks.Forwarder

                val cameraCaptureSession = second as CameraCaptureSession

                // SessionEvents receives the forwarder's delegate, not the forwarder itself.
                SessionEvents.dispatch(forwarder.delegate, cameraCaptureSession)

            }

            3 -> {

                val observer = first as FrameSource.Observer

                val update = second as FrameSource.Update

                observer.onUpdate(update)

            }

            4 -> {

                // The value cast to f_2 is stored in a q0_2 variable, so f_2 must be a subtype of
                // q0_2 for this to compile.
                val controller: androidx.fragment.app.q0_2 = first as androidx.fragment.app.f_2

                val operation = second as androidx.fragment.app.q0_2.d_2

                controller.b(operation)

            }

            5 -> {

                first as InvalidationNotifier

                val tables = second as Array<String>

                Arrays.copyOf(tables, tables.size)

                throw NullPointerException()

            }

            6 -> {

                // Kinds 6 to 8 call a static method on the same class as the receiver, so the
                // receiver is passed as an explicit first argument.
                com.applovin.impl.adview.a_2.e(first as com.applovin.impl.adview.a_2, second as MotionEvent)

            }

            7 -> {

                com.applovin.impl.sdk.j_2.h(
                    first as com.applovin.impl.sdk.j_2,
                    second as AppLovinSdkInitializationConfiguration
                )

            }

            8 -> {

                com.applovin.impl.sdk.q_2.c(first as com.applovin.impl.sdk.q_2, second as String)

            }

            9 -> {

                val accessTokenAppId = first as com.facebook.appevents.a_2

                val appEvent = second as com.facebook.appevents.d_2

                // If CrashGuard already marks j_2 as crashing, the whole branch is skipped and the
                // event is dropped.
                if (!CrashGuard.isCrashing(com.facebook.appevents.j_2::class.java)) {

                    try {

                        val store = com.facebook.appevents.j_2.c

                        // The lookup and the add run under a lock on the shared store, so
                        // concurrent runs don't interleave here; if no list comes back for this
                        // id, the event isn't added.
                        synchronized(store) {

                            val events = store.c(accessTokenAppId)

                            events?.a(appEvent)

                        }

                        // Unless the mode is EXPLICIT_ONLY and only if the store's count passes
                        // the j_2.b limit, j_2.d runs at once with EVENT_THRESHOLD. Otherwise
                        // j_2.f is scheduled to run in 15 seconds, and only while e is null, so at
                        // most one delayed run is pending at a time.
                        if (com.facebook.appevents.m_2.a_2.c() != com.facebook.appevents.l_2.b.EXPLICIT_ONLY
                            && com.facebook.appevents.j_2.c.b() > com.facebook.appevents.j_2.b
                        ) {

                            com.facebook.appevents.j_2.d(com.facebook.appevents.p_2.EVENT_THRESHOLD)

                        } else if (com.facebook.appevents.j_2.e == null) {

                            com.facebook.appevents.j_2.e = com.facebook.appevents.j_2.d.schedule(
                                com.facebook.appevents.j_2.f,
                                15L, TimeUnit.SECONDS
                            )

                        }

                    } catch (e1: Throwable) {

                        CrashGuard.handle(com.facebook.appevents.j_2::class.java, e1)

                    }

                }

            }

            10 -> {

                val eventName = first as String

                val parameters = second as Bundle

                if (!CrashGuard.isCrashing(EventBridge::class.java)) {

                    try {

                        // The Bundle is passed before the event name.
                        com.facebook.appevents.l_2.a_2.b(com.facebook.e_2.a()).a(parameters, eventName)

                    } catch (e1: Throwable) {

                        CrashGuard.handle(EventBridge::class.java, e1)

                    }

                }

            }

            11 -> {

                val applicationId = first as String

                val event = second as com.facebook.appevents.d_2

                if (!CrashGuard.isCrashing(EventForwarder::class.java)) {

                    try {

                        // The guards are nested, so a failure in EventUploader is reported under
                        // EventUploader and doesn't reach the outer EventForwarder catch.
                        val list = EventLists.of(event)

                        if (!CrashGuard.isCrashing(EventUploader::class.java)) {

                            try {

                                EventUploader.upload(2, applicationId, list)

                            } catch (e1: Throwable) {

                                CrashGuard.handle(EventUploader::class.java, e1)

                            }

                        }

                    } catch (e1: Throwable) {

                        CrashGuard.handle(EventForwarder::class.java, e1)

                    }

                }

            }

            12 -> {

                val entry = first as Map.Entry<*, *>

                // The handler is the entry's key; the entry's value is never read.
                val event = second as Event

                (entry.key as EventHandler).handle(event)

            }

            13 -> {

                val serviceCall = first as com.google.firebase.messaging.m_2

                @Suppress("UNCHECKED_CAST")
                val source = second as TaskCompletionSource<Any?>

                // Only Exception is caught, so an Error thrown by a() leaves run() and the source
                // is never completed.
                try {

                    source.setResult(serviceCall.a())

                } catch (e1: Exception) {

                    source.setException(e1)

                }

            }

            14 -> {

                val sampler = first as MemorySampler

                val timestamp = second as Timestamp

                val reading = sampler.sample(timestamp)

                // A null reading is skipped, so readings holds only non-null samples.
                if (reading != null) {

                    sampler.readings.add(reading)

                }

            }

            15 -> {

                CommonInitAwaitingGetHeaderBiddingToken.b(first as CommonInitAwaitingGetHeaderBiddingToken, second as String)

            }

            16 -> {

                com.vungle.ads.internal.k_2.a(first as com.vungle.ads.j_2, second as AdPayload)

            }

            else -> {

                // Every kind outside 0 to 16, negatives included, ends here; unless first is a
                // String and second an Action1, the casts throw.
                com.vungle.ads.internal.util.g_2.a(first as String, second as Action1)

            }

        }

    }

}
