/*
 * A transparent, untitled confirmation dialog that passes its button taps to the two callbacks
 * given by the caller. Only the negative button closes the dialog itself.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import com.glorci.aiart.artgenerator.photoeditor.R
import app.binding.DialogBaseBinding as DialogObjectRemovalResultExitBinding

class ExitConfirmDialog(
    context: Context,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val showAdIcon: Boolean
) : Dialog(context, R.style.ThemeDialog) {

    private lateinit var binding: DialogObjectRemovalResultExitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogObjectRemovalResultExitBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        binding.run {
            // The ad icon is GONE when hidden, so it takes up no layout space.
            adIconView.visibility = if (showAdIcon) View.VISIBLE else View.GONE
            negativeButton.setOnClickListener { dismiss() }
            // The positive and close buttons leave the dialog open, so the callbacks have to
            // dismiss it if needed.
            positiveButton.setOnClickListener { onConfirm() }
            closeButton.setOnClickListener { onCancel() }
        }
    }

}
