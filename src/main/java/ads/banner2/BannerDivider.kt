package ads.banner2

/** Where grey divider lines go around a banner (NONCE: none). */
enum class BannerDivider {
    NONCE,
    TOP,
    BOTTOM,
    BOTH,
}
