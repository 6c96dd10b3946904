/*
 * When the response's c is null and its d has "success" set to true, deletes the file of every
 * report in the list. Otherwise the files stay, including when reading the result throws a
 * JSONException.
 */
package app.report

import app.files.FileUtils
import com.facebook.f_2
import com.facebook.j_2
import org.json.JSONException

class ReportCallback(private val validReports: ArrayList<Report>) : f_2.b {
        override fun a(response: j_2) {
            val error = response.c
            try {
                if (error == null) {
                    val result = response.d
                    if (result != null && result.getBoolean("success")) {
                        for (report in validReports) {
                            FileUtils.delete(report.path)
                        }
                    }
                }
            } catch (ignored: JSONException) {
            }
        }
    }
