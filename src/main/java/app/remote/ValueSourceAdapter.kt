/*
 * Wraps a SettingsSource and exposes it as a ValueSource, declaring no members itself.
 */
package app.remote

import settings.SettingsSource

class ValueSourceAdapter(val source: SettingsSource) : ValueSource
