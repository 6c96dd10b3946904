/*
 * Click callbacks; the tool callbacks take ToolClickEvent and the others accept any ClickEvent.
 */
package app.events.click

interface ClickListener {
    fun onClick(event: ClickEvent)
    fun onToolClick(event: ClickEvent.ToolClickEvent)
    fun onCardClick(event: ClickEvent)
    fun onToolSelected(event: ClickEvent.ToolClickEvent)
    fun onButtonClick(event: ClickEvent)
    fun onBannerClick(event: ClickEvent)
}
