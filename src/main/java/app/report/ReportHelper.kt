package app.report

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

object ReportHelper {
    /** Opens the mail app to report a result: the style in the subject, the image's file name in the text. */
    fun report(context: Context, imagePath: String, styleName: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_SUBJECT, "Report: $styleName")
            putExtra(Intent.EXTRA_TEXT, File(imagePath).name)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
