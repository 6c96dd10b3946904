package utils

import android.content.res.Resources
import android.util.Size
import com.glorci.aiart.artgenerator.photoeditor.R

/** Screen-derived sizes the editor views draw in: a square frame near the screen width, and its ratio crops. */
object EnhanceConstants {
    var screenWidth = 0
        private set
    var defaultSize = Size(0, 0)
        private set

    /** The longest side, in pixels, of a photo the expand tool sends (the out-painting request's maxSize). */
    const val maxImageSize = 1024

    /** The icon of each expand ratio. */
    val ratioIcons = mapOf(
        "1:1" to R.drawable.ic_expand_ratio_1_1, "2:3" to R.drawable.ic_expand_ratio_2_3,
        "3:2" to R.drawable.ic_expand_ratio_3_2, "4:5" to R.drawable.ic_expand_ratio_4_5,
        "5:4" to R.drawable.ic_expand_ratio_5_4
    )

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
