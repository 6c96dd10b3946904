/*
 * Shows a non-cancelable dialog with a looping Lottie animation and a message while an image is
 * saved. onCreate inflates the layout, sets the message and starts the animation. onStart then
 * widens the window and puts it into immersive mode. Mode 0 and every other mode run the same
 * steps, except that show() in mode 0 reapplies message on each call. In other modes the text
 * comes only from the first onCreate. The caller must dismiss the dialog, since
 * setCancelable(false) ignores back presses and outside taps.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.airbnb.lottie.LottieDrawable
import com.glorci.aiart.artgenerator.photoeditor.R
import app.binding.LottieContentBaseBinding as LayoutDialogSavingImageBinding
import app.bitmaps.ImmersiveModeHelper

class SavingImageDialog(
    context: Context,
    var message: String?,
    private var mode: Int,
    themeId: Int = R.style.TransparentDialog
) : Dialog(context, themeId) {

    /** The saving dialog of the enhance result: its message is set before it is shown. */
    constructor(context: Context, themeId: Int) : this(context, null, 1, themeId)

    /**
     * Builds the dialog for the expand result screen with the saving message string and mode 1.
     */
    constructor(activity: Context) : this(
        activity,
        activity.getString(R.string.remove_obj_mess_dialog_saving),
        1
    )

    /**
     * Assigned in onCreate, which Dialog runs on the first show(). Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutDialogSavingImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        when (mode) {
            0 -> {
                super.onCreate(savedInstanceState)
                binding = LayoutDialogSavingImageBinding.inflate(layoutInflater)
                setCancelable(false)
                setContentView(binding.root)
                // A null message leaves the text view empty.
                binding.contentText.text=message
                startLoadingAnimation()
                return
            }

            else -> {
                super.onCreate(savedInstanceState)
                binding = LayoutDialogSavingImageBinding.inflate(layoutInflater)
                setCancelable(false)
                setContentView(binding.root)
                binding.contentText.text=message
                startLoadingAnimation()
            }
        }

    }

    override fun onStart() {
        when (mode) {
            0 -> {
                super.onStart()
                window?.let {
                    // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend past the screen decor
                    // areas instead of being kept inside them.
                    it.setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                    // Done in onStart so that immersive mode is entered again each time the dialog
                    // becomes visible.
                    ImmersiveModeHelper.instance.enterImmersiveMode(it)
                }
                return
            }

            else -> {
                super.onStart()
                window?.let {
                    it.setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                    ImmersiveModeHelper.instance.enterImmersiveMode(it)
                }
            }
        }

    }

    /**
     * Needs binding, so it works only after onCreate has run. The INFINITE repeat count keeps the
     * animation looping for as long as the view plays it.
     */
    fun startLoadingAnimation() {
        when (mode) {
            0 -> {
                binding.lottieView.apply {
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
                return
            }

            else -> {
                binding.lottieView.apply {
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
        }

    }

    override fun show() {
        when (mode) {
            0 -> {
                // On the first call super.show() runs onCreate, so binding exists before the text
                // is set on the next line.
                super.show()
                binding.contentText.text = message
                return
            }

            else -> {
                super.show()
            }
        }

    }

}
