package ads.tracker

/** Hears the end of the consent check: whether ads may be requested. */
interface ConsentCheckListener {
    fun onResult(isSuccess: Boolean)
}
