package utils

import android.content.res.Resources
import android.util.Size

/** Screen-derived sizes the editor views draw in: a square frame near the screen width, and its ratio crops. */
object EnhanceConstants {
    var screenWidth = 0
        private set
    var defaultSize = Size(0, 0)
        private set

    init {
        initSizes()
    }

    fun initSizes() {
        screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val side = (screenWidth * 0.9f).toInt()
        defaultSize = Size(side, side)
    }

    /** The largest size of ratio "w:h" inside the default frame; the frame itself for "FREE" or anything unreadable. */
    fun getSizeByRatio(ratio: String): Size {
        val parts = ratio.split(":").mapNotNull { it.trim().toFloatOrNull() }
        if (parts.size != 2 || parts[0] <= 0f || parts[1] <= 0f) return defaultSize
        val (w, h) = parts
        return if (w >= h) Size(defaultSize.width, (defaultSize.width * h / w).toInt())
        else Size((defaultSize.height * w / h).toInt(), defaultSize.height)
    }
}
