package app.report

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/** Reports a generated image: hands it, with the tool's name, to the app the user picks to send it. */
object ReportHelper {
    fun report(context: Context, path: String, style: String) {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", File(path))
        val send = Intent(Intent.ACTION_SEND).setType("image/*")
            .putExtra(Intent.EXTRA_SUBJECT, "Report: $style")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, null))
    }
}
