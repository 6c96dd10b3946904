package app.melrotia.config

/** Template 3's name for the template config with the four sections. */
typealias BaseConfig = firstopen.config.VslTemplateConfig
