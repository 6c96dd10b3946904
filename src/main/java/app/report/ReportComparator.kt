/*
 * Comparator whose order value chooses the element type. With 0 it sorts Reports by timestamp,
 * with 1 it sorts Files newest-modified first, and with anything else it sorts Listing.Entry by
 * key in ascending order. An element of the wrong type throws ClassCastException.
 */
package app.report

import app.listing.Listing
import java.io.File

class ReportComparator(private val order: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return when(order) {
            0 -> {
                val report1 = o1 as Report
                val report2 = o2 as Report
                // Reports without a timestamp come first, the rest newest first
                val timestamp1 = report1.timestamp
                if (timestamp1 != null) {
                    val timestamp2 = report2.timestamp
                    // The operands are swapped to give descending order. For timestamps 5 and 9,
                    // 9.compareTo(5) is greater than 0, so the report with 5 sorts after the one
                    // with 9.
                    if (timestamp2 != null) timestamp2.compareTo(timestamp1) else 1
                } else {
                    if (report2.timestamp == null) 0 else -1
                }
            }
            1 -> {
                val file1 = o1 as File
                val file2 = o2 as File
                file2.lastModified().compareTo(file1.lastModified())
            }
            else -> {
                val folder1 = o1 as Listing.Entry
                val folder2 = o2 as Listing.Entry
                folder1.key().compareTo(folder2.key())
            }
        }
    }
}
