/*
 * Builds a framework open helper from an OpenHelperImpl's settings. A named database with
 * useNoBackup set is opened by absolute path under the no-backup directory, otherwise by its plain
 * name. Write-ahead logging follows the config.
 */
package app.sqlite

import android.database.sqlite.SQLiteOpenHelper
import java.io.File

class OpenHelperProvider(
    val config: OpenHelperImpl
) : () -> SQLiteOpenHelper {


    override fun invoke(): SQLiteOpenHelper {
        with(config) {
            val helper = if (name != null && useNoBackup) {
                val file = File(context.noBackupFilesDir, name)
                OpenHelperImpl.Helper(context, file.absolutePath, OpenHelperImpl.ErrorHandler(), callback)
            } else {
                OpenHelperImpl.Helper(context, name, OpenHelperImpl.ErrorHandler(), callback)
            }
            helper.setWriteAheadLoggingEnabled(writeAheadLogging)
            return helper
        }
    }
}
