/*
 * Holds two reward ad unit identifiers, a priority one and a default one.
 */
package app.config4

data class IdAdsRewardConfig(
    val rewardIdPriorityFittingGenerate: String = "REWARD_PRIORITY_AD_UNIT_ID",
    val rewardIdDefaultFittingGenerate: String = "REWARD_DEFAULT_AD_UNIT_ID",
)
