/*
 * Saves the generated image from the edit activity, then leaves the screen. Below Android 10
 * without write-storage permission, it opens this app's system settings page and returns without
 * saving. On success it shows a toast, logs download and back events for the current generated
 * style, opens the photo picker and finishes. A null result from the view model does nothing
 * further.
 */
package app.fitting.edit

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.analytics4.EventLogger
import app.analytics4.EventTimer
import com.elrino.fitting.ui.edit.VslEditFittingsActivity
import com.glorci.aiart.artgenerator.photoeditor.R

internal suspend fun VslEditFittingsActivity.downloadImage() {
    // Kiểm tra quyền lưu trữ cho các phiên bản Android thấp hơn Android 10
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        // Nếu không có quyền, yêu cầu người dùng cấp quyền trong cài đặt
        val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package scheme with this app's package name makes the settings screen open on this
        // app's details.
        val uri = android.net.Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
        return
    }

    // Gọi hàm lưu ảnh trong viewModel
    val resId = viewModel.saveGeneratedImage(this,resources.displayMetrics.widthPixels)
    if (resId != null) {
        // Hiển thị thông báo lưu ảnh thành công
        Toast.makeText(this, getString(R.string.vsl_fitting_title_save_success), Toast.LENGTH_SHORT)
            .show()

        // The cast assumes the state is a BeautyState, and any other type throws here.
        val currentStyle = (viewModel.uiStateFlow.value as BeautyState).generatedStyle

        // With no generated style, both style and option are logged as none.
        val styleName = currentStyle?.name?.lowercase() ?: "none"

        val option = currentStyle?.categoryId ?: "none"

        EventLogger.logEvent(
            "download",
            Pair("feature_name", "fitting"),
            Pair("sdk_version", "1.0.0"),
            Pair("style", styleName),
            Pair("option", option),
            Pair("time_to_action", EventTimer.instance.elapsedSince("download")),
            Pair("screen", "edit"),
            Pair("time_to_solution", EventTimer.instance.elapsedSince("choose_feature"))
        )

        EventLogger.logEvent(
            "back",
            Pair("feature_name", "fitting"),
            Pair("sdk_version", "1.0.0"),
            Pair("screen", "edit")
        )

        // Opens the pick-photo screen first, then finishes so this edit screen is removed.
        VslEditFittingsActivity.openPickPhoto(this)
        finish()
    }
}
