/*
 * Sizes a banner can be requested in; configs default to ADAPTIVE.
 */
package ads.format

enum class BannerSize {
    ADAPTIVE,
    LARGE_BANNER,
    MEDIUM_RECTANGLE,
    FULL_BANNER,
    LEADERBOARD,
}
