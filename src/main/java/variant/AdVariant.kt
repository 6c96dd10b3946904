package variant

/** Whether the ad library runs as the development variant (Adjust sandbox). */
object AdVariant {
    @JvmStatic
    var isDev: Boolean = false
}
