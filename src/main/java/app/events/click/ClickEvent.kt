/*
 * Click kinds, each with a fixed eventType tag ("tool", "card", "button" or "banner") and its own
 * payload.
 */
package app.events.click

sealed class ClickEvent(val eventType: String) {
    data class ToolClickEvent(val toolType: Int) : ClickEvent("tool")
    data class CardClickEvent(val cardType: String) : ClickEvent("card")
    data object ButtonClickEvent : ClickEvent("button")
    data class BannerClickEvent(val bannerType: String) : ClickEvent("banner")

}
