/*
 * A bottom sheet of editing tools that closes itself on any tap and then reports the chosen tool
 * to toolListener. Each tile calls a different ClickListener method, most with a ToolClickEvent
 * index from 0 to 4, while the fitting tile sends ButtonClickEvent.
 */
package app.dialogs

import android.view.LayoutInflater
import app.events.click.ClickEvent
import app.events.click.ClickListener
import app.binding.AbstractToolBinding as BottomSheetHomeToolBinding
import common.base.BaseBottomSheet

class BottomSheetHomeTool : BaseBottomSheet<BottomSheetHomeToolBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): BottomSheetHomeToolBinding =
        BottomSheetHomeToolBinding.inflate(inflater)

    /**
     * Has to be assigned before the sheet is tapped, or the first click throws because the
     * lateinit property is still unset.
     */
    lateinit var toolListener: ClickListener

    override fun initViews() {
        // The start button is shown as selected from the start.
        binding.toolView.btnStartRemoveObj.isSelected = true

        // Every handler dismisses first and then notifies the listener, so the sheet is already
        // closing when the listener reacts.
        binding.toolView.gRemoveObj.setOnClickListener {
            dismissAllowingStateLoss()
            toolListener.onCardClick(ClickEvent.ToolClickEvent(0))
        }
        binding.toolView.gEnhance.setOnClickListener {
            dismissAllowingStateLoss()
            toolListener.onClick(ClickEvent.ToolClickEvent(1))
        }
        binding.toolView.gExpand.setOnClickListener {
            dismissAllowingStateLoss()
            toolListener.onBannerClick(ClickEvent.ToolClickEvent(2))
        }
        binding.toolView.gBeautify.setOnClickListener {
            dismissAllowingStateLoss()
            toolListener.onToolClick(ClickEvent.ToolClickEvent(3))
        }
        binding.toolView.gAutoFill.setOnClickListener {
            dismissAllowingStateLoss()
            toolListener.onToolSelected(ClickEvent.ToolClickEvent(4))
        }
        binding.toolView.gFitting.setOnClickListener {
            dismissAllowingStateLoss()
            toolListener.onButtonClick(ClickEvent.ButtonClickEvent)
        }
        // Sends the same event through the same method as the remove-object tile.
        binding.toolView.btnStartRemoveObj.setOnClickListener {
            dismissAllowingStateLoss()
            toolListener.onCardClick(ClickEvent.ToolClickEvent(0))
        }
    }


}
