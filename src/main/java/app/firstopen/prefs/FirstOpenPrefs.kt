package app.firstopen.prefs

/** The first-open preferences (selected language, shown flags). */
typealias FirstOpenPrefs = app.onboarding2.OnboardingPrefs
