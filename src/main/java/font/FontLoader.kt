package font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontLoader {
    /** The font resource, or null when it can't be loaded. */
    fun load(fontRes: Int, context: Context): Typeface? =
        runCatching { ResourcesCompat.getFont(context, fontRes) }.getOrNull()
}
