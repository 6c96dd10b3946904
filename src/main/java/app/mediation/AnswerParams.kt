package app.mediation

/** The mediation network a native layout is meant for. */
enum class AnswerParams {
    FACEBOOK,
}
