package event

/** The reward a rewarded ad gave: its type and amount. */
data class AdEvent(val type: String, val amount: Int)
