/*
 * Shows a full-screen dialog that neither back nor an outside tap can cancel, so the caller must
 * dismiss it itself. The layout comes from LottieBaseBinding, and each time the dialog starts its
 * window is switched to immersive mode.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.bitmaps.ImmersiveModeHelper
import app.binding.LottieBaseBinding
import com.glorci.aiart.artgenerator.photoeditor.R

class GeneratingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Không cho người dùng tự ý huỷ bằng cách bấm ra ngoài hoặc back
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)

        // Áp dụng theme full screen
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogThemeGen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LottieBaseBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The window exists only once the dialog is started. FLAG_LAYOUT_NO_LIMITS lets the content
     * extend under the system bars before ImmersiveModeHelper is applied.
     */
    override fun onStart() {
        super.onStart()
        // Enter immersive mode
        dialog?.window?.let { window ->
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            ImmersiveModeHelper.enterImmersiveMode(window)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * If the normal show throws, for example IllegalStateException after the host saved its state,
     * the fragment is still added, and commitAllowingStateLoss accepts that this transaction can
     * be lost if the activity is later restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }
}
