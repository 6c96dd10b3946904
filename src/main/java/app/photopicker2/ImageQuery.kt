/*
 * Builds a MIME-type IN clause with one placeholder per type, for example "IN (?,?)" for two
 * types.
 */
package app.photopicker2

import android.content.Context
import android.provider.MediaStore

class ImageQuery(val context:Context, val mineTypes:Array<String>) {
    val selection:String="${MediaStore.Images.Media.MIME_TYPE} IN (${"? ".repeat(
        mineTypes.size
    ).trim().replace(" ", ",")})"
}
