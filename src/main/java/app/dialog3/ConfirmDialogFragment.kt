package app.dialog3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.databinding.DialogBaseBinding

/**
 * A confirm dialog of the fitting edit screen, set up by its arguments (KEY_CONTENT_DIALOG: the
 * ResultDialogType; KEY_IS_SHOW_CONTENT: the content text; KEY_IS_SHOW_ADS: the ad icon on the
 * positive button). The negative button calls onRetry, the positive one onCancel (ActionPairListener
 * runs the caller's negativeAction and positiveAction from them); every button closes it.
 */
class ConfirmDialogFragment : DialogFragment() {
    interface Listener {
        fun onCancel()
        fun onRetry()
    }

    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogBaseBinding.inflate(inflater, container, false)
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val type = args.getSerializable("KEY_CONTENT_DIALOG") as ResultDialogType
        binding.txtTitle.setText(type.title)
        binding.txtContent.setText(type.content)
        binding.txtContent.isVisible = args.getBoolean("KEY_IS_SHOW_CONTENT")
        binding.imgAds.isVisible = args.getBoolean("KEY_IS_SHOW_ADS")
        binding.txtNegative.setText(type.negative)
        binding.txtPositive.setText(type.positive)
        binding.btnClose.setOnClickListener { dismiss() }
        binding.txtNegative.setOnClickListener {
            dismiss()
            listener?.onRetry()
        }
        binding.vPositive.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
        return binding.root
    }
}
