package vslthreeconfig

/** Template 3's config holder under the name its language screen uses. */
typealias VslTemplate3Manager = app.melrotia.config.DebugConfigHolder
