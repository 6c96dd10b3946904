/*
 * Holds two layout ids, untyped answers, and two untyped native ad slots.
 */
package app.question2

data class QuestionConfig(
    val layoutId: Int,
    val itemLayoutId: Int,
    val answers: Any?,
    val nativeAd1: Any?,
    val nativeAd2: Any?
)
