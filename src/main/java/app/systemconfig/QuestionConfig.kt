package app.systemconfig

/** The question screens' layouts, answers and native ads. */
typealias QuestionConfig = app.question2.QuestionConfig
