/*
 * Lets the user pick a photo and decides where the photo goes based on the Action passed in
 * "PICK_PHOTO_ARG". Navigator.start packs that argument. The presenter deferred unpacks it, and
 * onCreate starts the deferred early. openNextScreen logs a "choose_image" event timed from the
 * last onStart. It then awaits the action. A LongValueAction opens VslGenerationActivity with the
 * action's value and the picked path. A PickPhotoAction returns the path to the caller as an
 * activity result. In both cases the activity finishes, even when no path was picked.
 */
package com.elrino.fitting.ui.photo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.action.Action
import ad.AdFragment
import app.analytics4.EventLogger
import app.analytics4.EventTimer
import com.elrino.fitting.ui.generation.VslGenerationActivity
import app.config4.AppConfigHolder
import generation.GenerationArg
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import common.base.BaseActivity
import app.pickphoto.PickPhotoArg

class VslPickPhotoActivity : AdFragment() {

    companion object {
        const val defaultCode = 0
    }

    object Navigator {
        /**
         * Stores the argument under the same key that presenter reads back.
         */
        fun start(context: Context, arg: PickPhotoArg) {
            context.startActivity(
                Intent(context, VslPickPhotoActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        putParcelable("PICK_PHOTO_ARG", arg)
                    })
                })
        }
    }

    /**
     * If the extra is missing or has a null action, this falls back to PickPhotoAction, so callers
     * that send no argument get the return-a-result behaviour.
     */
    private val presenter = lazy {
        lifecycleScope.async {
            intent.extras?.getParcelable<PickPhotoArg>("PICK_PHOTO_ARG")?.action
                ?: Action.PickPhotoAction
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The context is wrapped with the fitting module's language before the base class sees it,
        // so resources load in that language (as in BaseBindingActivity).
        super.attachBaseContext(newBase?.let {
            BaseActivity.createLocaleContext(it, AppConfigHolder.container.getDatabase().getBaseUrl())
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching value here creates the deferred in onCreate, so openNextScreen only awaits a
        // result that is already underway.
        presenter.value.start()
    }

    override fun onStart() {
        super.onStart()
        // Restarting the timer on every onStart makes time_to_action count from the most recent
        // return to the foreground.
        EventTimer.instance.markStart("choose_image")
    }

    override fun openNextScreen(path: String?, from: String) {
        // For example, "IMAGE_FROM_GALLERY" is logged as "library", and any unrecognised tag is
        // logged as "demo".
        val source = when (from) {
            "IMAGE_FROM_CAMERA" -> "camera"
            "IMAGE_FROM_GALLERY" -> "library"
            else -> "demo"
        }

        EventLogger.logEvent(
            "choose_image",
            "feature_name" to "fitting",
            "source" to source,
            "sdk_version" to "1.0.0",
            "screen" to "select_photo",
            "time_to_action" to EventTimer.instance.elapsedSince("choose_image"),
            "status" to (if (path == null) "failed" else "success")
        )

        lifecycleScope.launch {
            val action = presenter.value.await()
            when (action) {
                is Action.LongValueAction -> {
                    // With a null path, no generation screen is opened; the activity simply
                    // finishes.
                    if (path != null) {
                        startActivity(
                            Intent(this@VslPickPhotoActivity, VslGenerationActivity::class.java).apply {
                                putExtras(Bundle().apply {
                                    // The key matches the one VslGenerationActivity reads in
                                    // onPreCreate.
                                    putParcelable("GENERATION_ARG", GenerationArg(action.value, path))
                                })
                            })
                    }
                    finish()
                }

                Action.PickPhotoAction -> {
                    if (path != null) {
                        val intent = Intent()
                        intent.putExtra("path_image_origin", path)
                        // Without a path, setResult is skipped, so the caller receives Android's
                        // default RESULT_CANCELED.
                        setResult(RESULT_OK, intent)
                    }
                    finish()
                }
            }
        }
    }

}
