package app.enhance2

/** The crop ratios of the enhance editor, each with the "w:h" name the view model keeps. */
enum class ImageRatio(val ratio: String) {
    RATIO_1_1("1:1"),
    RATIO_4_5("4:5"),
    RATIO_9_16("9:16"),
    RATIO_16_9("16:9"),
}
