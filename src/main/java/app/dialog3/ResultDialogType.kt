/*
 * Lists the confirm dialogs of the fitting edit screen. Each constant carries four string resource
 * ids, which ConfirmDialogFragment sets as the title, the content, the negative label and the
 * positive label. The dialog receives a constant in its arguments as a Serializable, which every
 * enum is.
 */
package app.dialog3

import androidx.annotation.StringRes
import com.glorci.aiart.artgenerator.photoeditor.R

/** The confirm dialogs of the fitting edit screen: title, content and the two buttons' texts. */
enum class ResultDialogType(
    @StringRes val title: Int,
    @StringRes val content: Int,
    @StringRes val negative: Int,
    @StringRes val positive: Int,
) {
    Exit(R.string.vsl_fitting_dialog_exit_title, R.string.vsl_fitting_dialog_exit_content,
        R.string.vsl_fitting_dialog_exit_negative, R.string.vsl_fitting_dialog_exit_positive),
    /**
     * Here the shared cancel string labels the negative button, which ConfirmDialogFragment wires
     * to onRetry; ChangePhoto puts it on the positive one instead.
     */
    ServerError(R.string.vsl_fitting_dialog_server_error_title, R.string.vsl_fitting_dialog_server_error_content,
        R.string.vsl_fitting_dialog_cancel, R.string.vsl_fitting_dialog_server_error_positive),
    ChangePhoto(R.string.vsl_fitting_dialog_change_photo_title, R.string.vsl_fitting_dialog_change_photo_content,
        R.string.vsl_fitting_dialog_change_photo_negative, R.string.vsl_fitting_dialog_cancel),
    RemoveWatermark(R.string.vsl_fitting_dialog_remove_watermark_title, R.string.vsl_fitting_dialog_remove_watermark_content,
        R.string.vsl_fitting_dialog_remove_watermark_negative, R.string.vsl_fitting_dialog_cancel),
    DownloadNow(R.string.vsl_fitting_dialog_download_title, R.string.vsl_fitting_dialog_download_content,
        R.string.vsl_fitting_dialog_download_negative, R.string.vsl_fitting_dialog_cancel),
    GeneratePhoto(R.string.vsl_fitting_dialog_generate_title, R.string.vsl_fitting_dialog_generate_content,
        R.string.vsl_fitting_dialog_cancel, R.string.vsl_fitting_dialog_generate_positive),
}
