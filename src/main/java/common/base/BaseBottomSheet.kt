/*
 * Base bottom sheet that applies a fixed style and gives the dialog window a transparent
 * background. It inflates its binding through inflateBinding, and initViews runs in onViewCreated
 * once binding is set.
 */
package common.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.glorci.aiart.artgenerator.photoeditor.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.AbstractToolBinding
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding

abstract class BaseBottomSheet<T : ViewBinding> : BottomSheetDialogFragment() {
    protected lateinit var binding: T
    val args: Bundle = bundleOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built in onCreateDialog, which is why it is
        // called in onCreate.
        setStyle(STYLE_NORMAL, R.style.Base_BottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    abstract fun initViews()
    abstract fun inflateBinding(inflater: LayoutInflater): AbstractToolBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The result is cast to T unchecked, so inflateBinding must return the binding type the
        // subclass declared, or a later use of binding throws ClassCastException.
        binding = inflateBinding(layoutInflater) as T
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            // If showing throws, e.g. after the host has saved its state, the sheet is added with
            // commitAllowingStateLoss, and that transaction can be lost if the saved state is
            // later restored.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }


}
