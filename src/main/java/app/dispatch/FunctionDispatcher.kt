/*
 * Implements many single-method interfaces in one class and picks a variant by kind where a method
 * has more than one. It covers building objects from a Bundle or a JsonReader, turning messages
 * into bytes, reading an app's target SDK, setting view padding from window insets, and starting a
 * settings request or reading settings when a flag is enabled. Only a, apply and d look at kind;
 * the other methods ignore it. Apart from kind, the class holds no state.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import android.util.JsonReader
import android.view.View

import com.applovin.impl.q6_2
import com.applovin.impl.tl_2
import com.applovin.impl.ud_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationException

import java.io.ByteArrayOutputStream
import java.io.IOException

import org.json.JSONException

class FunctionDispatcher(
    val kind: Int,
) : t.a_2<Any?, Any?>, n3.k_2.g_2, u1.t_2, com.applovin.impl.o2_2.a_2<com.applovin.impl.o2_2>,
    com.facebook.internal.s_2.a_2, sg.l_2.a_2<Any?, Any?>, wk.f_2.a_2, ak.a_2.a_3<Any?>,
    ij.a_2.a_3<Any?>, ig.g_2<Any?, Any?> {

    override fun a(bundle: Bundle): com.applovin.impl.o2_2 {
        return when (kind) {
            // Kind 4 builds through q6_2; every other kind goes through ud_2.
            4 -> q6_2.b(bundle)
            else -> ud_2.b(bundle)
        }
    }

    override fun apply(handler: Any?): Any? {
        // Kind 0 returns true for any input, and kinds not listed here cast handler to vk.i_2 and
        // return its bytes.
        return when (kind) {
            0 -> true
            5 -> com.applovin.impl.sdk.ad.b.P(handler as tl_2)
            6 -> com.applovin.impl.sdk.ad.b.O(handler as tl_2)
            // Kind 11 never returns: handler must be a Throwable, and it becomes the cause of the
            // thrown exception.
            11 -> throw SynchronizationException("Timed out while trying to acquire the lock.", handler as Throwable)
            15 -> {
                val message = handler as hk.b
                val encoder = com.google.firebase.messaging.q_2.a
                val byteArrayOutputStream = ByteArrayOutputStream()
                // An IOException while encoding is swallowed, so callers may get partial or empty
                // bytes instead of an error.
                try {
                    encoder.a(message, byteArrayOutputStream)
                } catch (_: IOException) {
                }
                byteArrayOutputStream.toByteArray()
            }
            else -> (handler as vk.i_2).toByteArray()
        }
    }

    @Throws(IOException::class)
    override fun b(reader: JsonReader): Any? {
        val builder = hj.d_2.a_2()
        // beginObject and endObject require the reader to sit on a JSON object. Keys other than
        // libraryName, arch and buildId are skipped with skipValue, so extra fields do not break
        // parsing.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "libraryName" -> builder.b = reader.nextString() ?: throw NullPointerException("Null libraryName")
                "arch" -> builder.a = reader.nextString() ?: throw NullPointerException("Null arch")
                "buildId" -> builder.c = reader.nextString() ?: throw NullPointerException("Null buildId")
                else -> { reader.skipValue() }
            }
        }
        reader.endObject()
        return builder.a()
    }

    override fun c(context: Context): String {
        // A null applicationInfo gives an empty string; for example, targetSdkVersion 34 gives
        // "34".
        return context.applicationInfo?.targetSdkVersion?.toString() ?: ""
    }

    override fun d(enabled: Boolean) {
        when (kind) {
            9 -> {
                // For kind 9, false does nothing. The same e_2.i(APP_EVENTS) call runs whether the
                // request is built or building it throws JSONException, but only a built request
                // is sent with d().
                if (enabled) {
                    try {
                        val callback = qe.c_2()
                        val request = com.facebook.f_2(
                            null,
                            com.facebook.e_2.b() + "/cloudbridge_settings", null, oe.l_2.GET, callback, 32
                        )
                        com.facebook.e_2.i(oe.m_2.APP_EVENTS)
                        request.d()
                    } catch (e: JSONException) {
                        gi.e_2.q(e)
                        com.facebook.e_2.i(oe.m_2.APP_EVENTS)
                    }
                }
            }
            else -> {
                if (enabled) {
                    // Each stage is checked with jf.a_2.b, on the class and then on the instance,
                    // and a Throwable at either level goes to jf.a_2.a instead of propagating.
                    if (!jf.a_2.b(ye.d_2::class.java)) {
                        try {
                            val instance = ye.d_2.a
                            if (!jf.a_2.b(instance)) {
                                try {
                                    val settings = com.facebook.internal.w_2.k(com.facebook.e_2.b(), false)
                                    if (settings != null) {
                                        ye.d_2.c = settings.o
                                    }
                                } catch (e: Throwable) {
                                    jf.a_2.a(instance, e)
                                }
                            }
                            // The flag becomes true whenever c is non-null, even when this call's
                            // settings lookup returned null and c was set by an earlier call.
                            if (ye.d_2.c != null) {
                                ye.d_2.b = true
                            }
                        } catch (e: Throwable) {
                            jf.a_2.a(ye.d_2::class.java, e)
                        }
                    }
                }
            }
        }
    }

    override fun e(view: View, windowInsets: u1.v0_2): u1.v0_2 {
        // The four values from f(1) replace any existing padding on the view, and the insets are
        // returned unchanged.
        val insets = windowInsets.a.f(1)
        view.setPadding(insets.a, insets.b, insets.c, insets.d)
        return windowInsets
    }

    /**
     * Does nothing for every kind.
     */
    override fun g(provider: ak.b<Any?>) {}

    override fun h(handler: n3.k_2.f_2, request: n3.k_2, async: Boolean) {
        // Passes the request to handler.f and ignores the async flag.
        handler.f(request)
    }
}
