/*
 * A transparent, untitled dialog for removing the watermark, whose text and reward icon can be set
 * through the constructor. It sends the positive and negative taps to caller callbacks, and
 * onWatchAd exposes the positive one. The close icon and taps outside the dialog only dismiss it.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.glorci.aiart.artgenerator.photoeditor.R
import com.glorci.aiart.artgenerator.photoeditor.databinding.LayoutDialogRemoveWatermarkBinding

class WatermarkRemoveDialog(
    context: Context,
    private val onPositiveButtonClick: () -> Unit,
    private val onNegativeButtonClick: () -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val title: String? = null,
    private val message: String? = null,
    private val positiveText: String? = null,
    private val negativeText: String? = null,
    private val showRewardIcon: Boolean = false,
) : Dialog(context, R.style.ThemeDialog) {

    /** The watch-ad (positive) action, as the merged click dispatcher names it. */
    val onWatchAd get() = onPositiveButtonClick

    /**
     * Set in onCreate and only valid after it has run.
     */
    private lateinit var binding: LayoutDialogRemoveWatermarkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tap outside cancels the dialog without calling either callback.
        setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = LayoutDialogRemoveWatermarkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.run {
            imgAdReward.isVisible = showRewardIcon

            // A null argument keeps the text from the layout, so only the strings that were passed
            // in replace the defaults.
            title?.let { txtTitle.text = it }
            message?.let { txtMessage.text = it }
            positiveText?.let { txtPositive.text = it }
            negativeText?.let { txtNegative.text = it }

            // Closes without calling onNegativeButtonClick.
            imgClose.setOnClickListener { dismiss() }
            // The whole positive row is clickable, not only its label. Neither callback dismisses
            // the dialog.
            llPositive.setOnClickListener {
                onPositiveButtonClick()
            }
            // Only the negative label listens for taps, unlike the positive side where the full
            // row does.
            txtNegative.setOnClickListener {
                onNegativeButtonClick()
            }
        }
    }
}
