/*
 * Acts as a completer-driven callback that registers a DeferredCancelCallback on the source and
 * returns the stored value, and also as a paid-event listener over the same source.
 */
package app.ads

import ads.appopen.DefaultAdLoadCallback
import app.future.DeferredCancelCallback
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import vq.l0_2
import z0.b.a_2
import z0.b.c_2

class FuturePaidEventBridge(val source: Any, val value: Any) : c_2<Any?>,
    OnPaidEventListener {
    /**
     * Casts source to l0_2 first, so a source of any other type throws ClassCastException before
     * anything is registered.
     */
    override fun c(completer: a_2<Any?>): Any {
        (source as l0_2<*>).Z(DeferredCancelCallback(completer, source))
        return value
    }

    override fun onPaidEvent(value: AdValue) {
        (source as DefaultAdLoadCallback).listener!!
        // Always ends in a NullPointerException once the listener has been checked.
        throw NullPointerException()
    }
}
