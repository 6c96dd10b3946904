package app.systemconfig

/** The question screens' layouts, answers and native ads. */
typealias QuestionConfig = app.config3.QuestionConfig
