package adconfig

/** The Adjust part of the ad config: the app token. */
class AdjustSettings {
    var token: String = ""
}
