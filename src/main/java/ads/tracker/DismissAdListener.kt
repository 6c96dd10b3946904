package ads.tracker

/** Hears that a full-screen ad's activity (AdActivity) went away. */
fun interface DismissAdListener {
    fun onAdDismissed()
}
