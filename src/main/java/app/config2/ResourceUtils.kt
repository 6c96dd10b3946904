/*
 * Same ContextCompat drawable lookup as DrawableResolver, under another name.
 */
package app.config2

import android.content.Context
import androidx.core.content.ContextCompat

object ResourceUtils {
    fun getDrawable(context: Context, id: Int) = ContextCompat.getDrawable(context, id)
}
