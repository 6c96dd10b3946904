/*
 * Runs one of six fixed calls, chosen by kind, on three untyped arguments, which makes it usable
 * as a single Runnable class for many deferred jobs. Each branch casts first, second and third to
 * the types its call needs, so a mismatched argument fails with ClassCastException only when run
 * is invoked. Kind 0 sets up an emoji metadata load on the given executor, and kind 1 records a
 * camera result in the activity's view model state before showing it. The remaining kinds pass
 * their three arguments straight on to one static method each.
 */
package app.tasks

import android.app.Activity
import android.net.Uri
import androidx.emoji2.text.EmojiCompatInitializer
import com.elrino.photopicker.ui.camera.CameraXTakePhotoActivity
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.impl.fc_2
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinAd
import com.vungle.ads.internal.load.`e_2$b`
import java.io.File
import java.util.concurrent.ThreadPoolExecutor

class DelayedDispatch(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Runnable {
    override fun run() {
        // Kinds 0 to 4 pick their own branch; any other value, negative ones included, takes the
        // last branch.
        when (kind) {
            0 -> {
                val initializer = first as EmojiCompatInitializer.b
                val loaderCallback = second as androidx.emoji2.text.d_2.i_2
                val executor = third as ThreadPoolExecutor
                try {
                    // A null result is turned into a RuntimeException so that it reaches the same
                    // catch path as any other failure.
                    val config = androidx.emoji2.text.a_2.a(initializer.a)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.a as androidx.emoji2.text.g_2.b
                    // The executor is assigned while holding the loader's lock object d, so any
                    // code that reads f under that lock sees the new value.
                    synchronized(metadataLoader.d) {
                        metadataLoader.f = executor
                    }
                    config.a.a(androidx.emoji2.text.e_2(loaderCallback, executor))
                } catch (e: Throwable) {
                    loaderCallback.a(e)
                    executor.shutdown()
                }
            }

            1 -> {
                val activity = first as CameraXTakePhotoActivity
                val resultUri = second as Uri?
                val nameFile = third as String
                // The value comes first and the key second in each put; ARG_IS_SHOWING_RESULT is
                // set before showResult, so the state already marks the result as showing while it
                // is displayed.
                activity.viewModel.state.put(resultUri, "ARG_RESULT_URI")
                activity.viewModel.state.put(nameFile, "ARG_NAME_FILE")
                val viewModel = activity.viewModel
                viewModel.state.put(true, "ARG_IS_SHOWING_RESULT")
                activity.showResult()
            }

            2 -> com.applovin.impl.adview.a_2.m(
                first as com.applovin.impl.adview.a_2,
                second as String,
                third as String
            )

            3 -> fc_2.q(
                first as AppLovinAdViewEventListener,
                second as AppLovinAd,
                third as AppLovinAdView
            )

            4 -> com.applovin.impl.mediation.g_2.e(
                first as com.applovin.impl.mediation.g_2,
                second as MaxAdapterResponseParameters,
                third as Activity
            )

            else -> `e_2$b`.a(
                first as com.vungle.ads.internal.downloader.a_2.a_3,
                second as com.vungle.ads.internal.downloader.c_2,
                third as File
            )
        }
    }
}
