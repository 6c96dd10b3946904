/*
 * Routes a view click to one screen action picked by an integer kind fixed at construction. The
 * untyped target is cast to the type that kind expects, so a mismatched pair throws
 * ClassCastException only when clicked. A kind with no branch, including 4 and 5, does nothing.
 */
package app.onboarding3

import android.app.Activity
import android.view.View
import app.dialog2.ExpandEditDialog
import app.dialogs.BottomSheetHomeTool
import app.events.click.ClickEvent
import app.events.click.ClickListener
import app.permissiondialog.PermissionSettingDialog
import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity
import com.elrino.photopicker.ui.camera.CameraXTakePhotoActivity
import androidx.core.view.WindowInsetsControllerCompat as w0_2

/** Shared click listener; [kind] selects which screen action runs on [target]. */
class ClickHandler(private val kind: Int, private val target: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // This is a nullable cast, so a null target skips the call, but a non-null target of
            // another type still throws.
            1 -> {
                (target as ClickListener?)?.onButtonClick(ClickEvent.ButtonClickEvent)
            }
            2 -> {
                val sheet = target as BottomSheetHomeTool
                // Reports tool 3 to the sheet's listener before dismissing the sheet.
                sheet.toolListener.onToolClick(ClickEvent.ToolClickEvent(3))
                sheet.dismiss()
            }
            3 -> {
                (target as EnhanceEditActivity).viewModel.setSelectedRatio("16:9")
            }
            // 4 (erase screen: back) and 5 (erase save sheet: close) live next to their views now.
            6 -> {
                (target as ExpandEditDialog).apply {
                    // Hiding the keyboard needs the host Activity's window. If the dialog context
                    // is not an Activity, only the dismiss runs.
                    val activity = context as? Activity
                    if (activity != null) {
                        val pathBinding = binding.promptEditText
                        pathBinding.clearFocus()
                        // 8 is the IME insets type: hides the soft keyboard
                        w0_2(activity.window, pathBinding).hide(8)
                    }
                    dismiss()
                }
            }
            7 -> {
                val activity = target as HomeActivity
                // Tab 5 is selected first, so onFittingClicked runs with the tab already switched.
                activity.viewModel.selectTab(5)
                activity.onFittingClicked()
            }
            // Going through the back dispatcher lets registered back callbacks handle the press.
            8 -> {
                (target as SaveSuccessfullyActivity).onBackPressedDispatcher.onBackPressed()
            }
            9 -> {
                // Runs any no-argument callback passed as the target.
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }
            10 -> {
                (target as CameraXTakePhotoActivity).onBackPressedDispatcher.onBackPressed()
            }
            11 -> {
                (target as PermissionSettingDialog).dismiss()
            }
        }
    }
}
