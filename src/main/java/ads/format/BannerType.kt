/*
 * A banner is standard, or collapsible anchored at top or bottom.
 */
package ads.format

sealed class BannerType {
    object Standard : BannerType()

    data class Collapsible(val placement: Placement) : BannerType() {
        enum class Placement { Top, Bottom }
    }
}
