package app.config4

/** The question screens' config: one class, kept in app/question2. */
typealias QuestionConfig = app.question2.QuestionConfig
