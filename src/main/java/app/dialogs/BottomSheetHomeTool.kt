package app.dialogs

import android.view.LayoutInflater
import app.events.click.ClickListener
import app.binding.AbstractToolBinding as BottomSheetHomeToolBinding
import common.base.BaseBottomSheet

class BottomSheetHomeTool : BaseBottomSheet<BottomSheetHomeToolBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): BottomSheetHomeToolBinding =
        BottomSheetHomeToolBinding.inflate(inflater)

    /**
     * Must be assigned before any button is clicked, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolListener: ClickListener

    override fun initViews() {
        binding.toolView.btnBrush.isSelected = true

        binding.toolView.btnCamera.setOnClickListener {
            // State loss is allowed so a click after onSaveInstanceState does not throw. Each
            // listener runs after the dismiss is requested.
            dismissAllowingStateLoss()
            toolListener.camera.invoke()
        }
        binding.toolView.btnBrowse.setOnClickListener {
            dismissAllowingStateLoss()
            toolListener.browse.invoke()
        }
        binding.toolView.btnSetGlorci.setOnClickListener {
            dismissAllowingStateLoss()
            toolListener.setGlorci.invoke()
        }
        binding.toolView.btnPersona.setOnClickListener {
            dismissAllowingStateLoss()
            toolListener.persona.invoke()
        }
        binding.toolView.btnAiArt.setOnClickListener {
            dismissAllowingStateLoss()
            toolListener.aiArt.invoke()
        }
        binding.toolView.btnBrush.setOnClickListener {
            dismissAllowingStateLoss()
            toolListener.brush.invoke()
        }
        binding.toolView.btnStory.setOnClickListener {
            dismissAllowingStateLoss()
            toolListener.story.invoke()
        }
    }


}
