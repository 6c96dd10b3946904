package app.util

import ads.unit.AdUnitId

object AdUnitFactory {
    /**
     * Creates appropriate AdUnitId configuration based on provided IDs
     * @param adUnitIds Variable number of ad unit IDs (1, 2 or 3 supported)
     * @return AdUnitId sealed class instance based on the number of IDs provided
     */
    @JvmStatic
    fun createAdUnitConfig(vararg adUnitIds: String): AdUnitId {
        // More than three IDs fall back to a single config built from the first ID; the rest are
        // dropped.
        return when (adUnitIds.size) {
            1 -> AdUnitId.AdUnitIdSingle(adUnitIds[0])
            2 -> AdUnitId.AdUnitIdDouble(adUnitIds[0], adUnitIds[1])
            3 -> AdUnitId.AdUnitIdTriple(adUnitIds[0], adUnitIds[1], adUnitIds[2])
            // A plain Throwable, not an Exception, so catch (Exception) does not catch it.
            0 -> throw Throwable("No ad unit id provided")
            else -> AdUnitId.AdUnitIdSingle(adUnitIds[0])
        }
    }
}
