package vsltwo

/** Template 2's first-open SDK. */
typealias VslTemplate2Manager = app.config.ConfigBase
