/*
 * Runs one of several fixed calls, picked by opcode, with arg1 to arg3 cast to the types that call
 * expects. A cast to a wrong type throws ClassCastException only when run executes, not when the
 * runnable is built. Opcodes 0, 5 and 6 cast arg1 as non-null, so a null there also throws.
 */
package app.runtime

import android.app.Activity
import com.applovin.impl.fc_2
import com.applovin.impl.h4_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.facebook.internal.u_2
import com.vungle.ads.internal.load.d_2
import executors.ExecutorAdapter
import executors.TaskScheduler
import runnables.CallbackRunnable
import transport.TransportCall

class DispatchRunnable(
    val opcode: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
) : java.lang.Runnable {
    override fun run() {
        // Any opcode outside 0 to 6, negatives included, falls to the else branch and its call.
        when (opcode) {
            0 -> {
                val dispatcher = arg1 as EntryDispatcher
                val task = arg2 as EntryTask?
                val entry = arg3 as Map.Entry<*, *>?
                dispatcher.dispatch(task, entry)
            }
            1 -> fc_2.D(arg1 as AppLovinAdRewardListener?, arg2 as AppLovinAd?, arg3 as MutableMap<*, *>?)
            2 -> h4_2.f(arg1 as h4_2?, arg2 as Activity?, arg3 as h4_2.b?)
            3 -> com.applovin.impl.sdk.c_2.b(
                arg1 as com.applovin.impl.sdk.c_2?,
                arg2 as com.applovin.impl.sdk.ad.b?,
                arg3 as com.applovin.impl.sdk.c_2.b?
            )
            4 -> ImageViewUtils.g(
                arg1 as com.applovin.impl.sdk.j_2?,
                arg2 as android.graphics.Bitmap?,
                arg3 as android.widget.ImageView?
            )
            5 -> {
                val applicationId = arg1 as String
                val context = arg2 as android.content.Context
                val settingKey = arg3 as String
                val json = u_2.a()
                // u_2.d, the preference write and the stored time happen only when the JSON from
                // u_2.a() has a non-zero length. The two calls after the if run either way.
                if (json.length() != 0) {
                    u_2.d(applicationId, json)
                    val edit = context.getSharedPreferences(
                        "com.facebook.internal.preferences.APP_GATEKEEPERS",
                        0
                    ).edit()
                    edit.putString(settingKey, json.toString()).apply()
                    u_2.e = System.currentTimeMillis()
                }
                u_2.e()
                u_2.b.set(false)
            }
            6 -> {
                val runnerAdapter = arg1 as ExecutorAdapter
                val command = arg2 as Runnable?
                val thread = arg3 as TaskScheduler.Callback?
                val delegateFactory = CallbackRunnable(command, thread)
                // Wraps command and callback in a CallbackRunnable and hands it to the adapter's
                // executor, so the work runs there and not on this thread.
                runnerAdapter.executor.execute(delegateFactory)
            }
            else -> d_2.a.a(
                arg1 as d_2?,
                arg2 as TransportCall?,
                arg3 as com.vungle.ads.internal.network.d_2?
            )
        }
    }
}
