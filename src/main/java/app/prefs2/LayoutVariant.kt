/*
 * Two layout choices, each exposing its stored string as the DefaultValue label.
 */
package app.prefs2

import defaults.DefaultValue

enum class LayoutVariant(override val label: String) : DefaultValue {
    LAYOUT_1("layout1"),
    LAYOUT_2("layout2"),
}
