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

    init {
        initSizes()
    }

    fun initSizes() {
        screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val side = (screenWidth * 0.9f).toInt()
        defaultSize = Size(side, side)
    }

    /** The longest side, in px, that an expand source image is scaled to at most. */
    const val a = 1024

    /** The frames of the expand ratios 1:1, 2:3, 3:2, 4:5 and 5:4 (getSizeByRatio). */
    val b: Size get() = getSizeByRatio("1:1")
    val c: Size get() = getSizeByRatio("2:3")
    val e: Size get() = getSizeByRatio("3:2")
    val h: Size get() = getSizeByRatio("4:5")
    val i: Size get() = getSizeByRatio("5:4")

    /** The icon of each expand ratio. */
    val o: Map<String, Int> = mapOf(
        "1:1" to R.drawable.ic_ratio_1_1,
        "2:3" to R.drawable.ic_ratio_2_3,
        "3:2" to R.drawable.ic_ratio_3_2,
        "4:5" to R.drawable.ic_ratio_4_5,
        "5:4" to R.drawable.ic_ratio_5_4,
    )

    /** Home: a tool card's image (two a row), and the full-width fitting card's. */
    val toolItemSize: Size get() = Size((screenWidth * 0.44f).toInt(), (screenWidth * 0.44f).toInt())
    val fittingItemSize: Size get() = Size((screenWidth * 0.9f).toInt(), (screenWidth * 0.45f).toInt())

    /** The largest size of ratio "w:h" inside the default frame; the frame itself for "FREE" or anything unreadable. */
    fun getSizeByRatio(ratio: String): Size {
        val parts = ratio.split(":").mapNotNull { it.trim().toFloatOrNull() }
        if (parts.size != 2 || parts[0] <= 0f || parts[1] <= 0f) return defaultSize
        val (w, h) = parts
        return if (w >= h) Size(defaultSize.width, (defaultSize.width * h / w).toInt())
        else Size((defaultSize.height * w / h).toInt(), defaultSize.height)
    }
}
