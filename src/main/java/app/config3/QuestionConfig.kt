package app.config3

/**
 * Data class: equals, hashCode and copy() cover all five fields, including answers.
 */
data class QuestionConfig(
    val layoutId: Int,
    val itemLayoutId: Int,
    val answers: Any,
    val nativeAd1: Any?,
    val nativeAd2: Any?,
)
