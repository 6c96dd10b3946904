/*
 * Pairs a layout id with a mediation type, which defaults to FACEBOOK.
 */
package app.mediation

data class NativeLayoutMediation(
   val mediationType: AnswerParams = AnswerParams.FACEBOOK,
   val layoutId: Int
)
