package app.fitting.edit

import android.view.View
import com.elrino.fitting.ui.edit.VslEditFittingsActivity
import app.dialog3.ResultDialogType
import app.analytics4.EventLogger
import app.analytics4.EventTimer
import app.databinding.EditorBaseBinding
import style.StyleItem

/**
 * Handles a style tap. If a reward ad is available, the style is applied through the ad dialog,
 * otherwise at once. The selected index and viewModel.style are set right after either path, so
 * with the dialog they change before generation runs.
 */
class StyleSelectHandler(private val activity: VslEditFittingsActivity) : (StyleItem, Int) -> Unit {
    /**
     * Xử lý khi người dùng chọn một style
     */
    override fun invoke(styleToolsModel: StyleItem, position: Int) {
        // style giống hiện tại
        if ((activity.viewModel.uiStateFlow.value as BeautyState).generatedStyle == styleToolsModel) {
            // Picking the style that is already applied does nothing. Nothing is logged and no
            // generation starts.
            return
        }

        // The generate timer starts at selection, before any ad dialog.
        EventTimer.instance.markStart("generate")
        // Log hành động người dùng chọn style
        EventLogger.logEvent(
            "choose_style",
            Pair("feature_name", "fitting"),
             Pair("sdk_version", "1.0.0"),
            Pair("option", styleToolsModel.categoryId),
            Pair("style", styleToolsModel.name.lowercase()),
            Pair("time_to_action",
                EventTimer.instance.elapsedSince("choose_style"))
        )


        // Ẩn banner lỗi nếu visible
        with(activity.binding as EditorBaseBinding) {
            // Hides a failure banner left over from an earlier attempt.
            if (txtTitleFailed.visibility == View.VISIBLE) {
                // The animation is stopped first, or it could keep running on the hidden view.
                txtTitleFailed.clearAnimation()
                txtTitleFailed.visibility = View.GONE
            }
        }

        // Chuẩn bị action sau khi chọn style
        val action = ApplyStyleAction(activity, styleToolsModel)

        // Kiểm tra xem có reward ads sẵn sàng không
        if (activity.viewModel.hasRewardAvailable()) {
            // Nếu có, hiện dialog cho người dùng chọn quảng cáo
            VslEditFittingsActivity.showContentDialog(
                activity,
                ResultDialogType.GeneratePhoto,
                positiveAction = GenerateWithAdAction(activity, action),
                includeAds = true,
                includeHighlight = true
            )
        } else {
            // Nếu không có, thực hiện luôn action
            action.invoke()
        }

        // Cập nhật index style đang chọn
        activity.selectedIndex = position

        // Lưu style được chọn vào viewModel
        activity.viewModel.style = styleToolsModel
    }
}
