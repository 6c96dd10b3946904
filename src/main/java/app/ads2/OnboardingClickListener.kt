/*
 * Routes clicks from many screens through one View.OnClickListener, where an integer kind decides
 * which type target is cast to and which action runs on it. The actions include onboarding
 * navigation, one-time content reports, a camera toggle, a fixed aspect ratio, the AppLovin
 * mediation debugger and dialog callbacks. The listener keeps no state of its own, so any run-once
 * behaviour depends on flags held by the target.
 */
package app.ads2

import android.view.View
import ads.AdManager as AdsDebugConfig
import app.dialogs.BottomSheetHomeTool
import app.events.click.ClickEvent
import app.events.click.ClickListener
import app.fitting.edit.StyleReportState
import app.permissiondialog.PermissionSettingDialog
import app.report.ReportHelper
import ads.appopen.AppOpenManager as AppResumeAdManager
import com.elrino.fitting.ui.edit.VslEditFittingsActivity
import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity
import com.elrino.glorci.ui.screen.enhance.result.EnhanceResultActivity
import com.elrino.glorci.ui.screen.setting.SettingsActivity
import com.elrino.photopicker.ui.camera.CameraXTakePhotoActivity
import com.applovin.sdk.AppLovinSdk
import androidx.camera.core.CameraSelector
import kotlinx.coroutines.flow.update

// Shared click listener; kind selects which action runs on target.
class OnboardingClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    /**
     * The kind picks both the action and the cast applied to target, so a target of the wrong type
     * for its kind throws ClassCastException. Any other kind does nothing.
     */
    override fun onClick(v: View?) {
        when(kind) {
            0 -> (target as OnboardingFragment).navigator().moveNext()
            1 -> {
                val activity = target as VslEditFittingsActivity
                // The report runs only while the UI state says unreported, and the update below
                // marks it reported, so repeat taps do nothing. skipNextResumeAd is set before the
                // report call.
                if (!activity.viewModel.mutableUiState.value.reportState.isReported) {
                    AppResumeAdManager.getInstance().skipNextResumeAd = true
                    // A null generatedStyle is reported under the name None.
                    ReportHelper.report(activity, activity.viewModel.uiState.value.displayImagePath, activity.viewModel.uiState.value.generatedStyle?.name ?: "None")
                    activity.viewModel.mutableUiState.update { it.copy(reportState = StyleReportState(true, true)) }
                }
            }
            // The nullable cast lets a null target pass without any call, while a non-null target
            // of another type still throws.
            2 -> (target as ClickListener?)?.onToolSelected(ClickEvent.ToolClickEvent(4))
            3 -> {
                val dialog = target as BottomSheetHomeTool
                dialog.toolListener?.onBannerClick(ClickEvent.ToolClickEvent(2))
                // Dismiss runs even when toolListener is null, so the sheet closes either way.
                dialog.dismiss()
            }
            4 -> {
                (target as EnhanceEditActivity).viewModel.setSelectedRatio("4:5")
            }
            5 -> {
                val activity = target as EnhanceResultActivity
                // isReported is held by the activity, so each activity instance reports at most
                // once.
                if (!activity.isReported) {
                    ReportHelper.report(activity, activity.viewModel.getResultPath(), "Beauty Face")
                    activity.isReported = true
                }
            }
            // 6 (erase screen: change photo) is the change-photo button's listener in EraseEditActivity now.
            7 -> {
                val activity = target as SettingsActivity
                val showTester: Boolean = AdsDebugConfig.getInstance().isShowMessageTester()
                if (showTester) {
                    AppLovinSdk.getInstance(activity).showMediationDebugger()
                }
            }
            8 -> {
                val activity = target as CameraXTakePhotoActivity
                val helper = activity.cameraHelper
                // Switch only to a camera the provider reports as available
                helper.useBackCamera = if (helper.useBackCamera) {
                    // With a null cameraProvider every hasCamera check yields null, which is not
                    // true, so useBackCamera ends false in both branches.
                    if (helper.cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) == true) false else helper.cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) == true
                } else {
                    helper.cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) == true
                }
                // onCameraSelected receives the new value first, and then bindUseCases runs.
                helper.onCameraSelected(helper.useBackCamera)
                helper.bindUseCases()
            }
            9 -> {
                val dialog = target as PermissionSettingDialog
                // The callback is optional, and the dialog is dismissed whether or not one is set.
                dialog.callback?.invoke()
                dialog.dismiss()
            }
        }
    }
}
