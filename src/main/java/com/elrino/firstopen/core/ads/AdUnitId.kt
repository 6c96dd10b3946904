package com.elrino.firstopen.core.ads

/** The first-open screens' names for the two-unit ad id (a floor unit and the all-price unit). */
object AdUnitId {
    fun AdUnitIdDouble(floor: String, allPrice: String) = ads.unit.AdUnitId.AdUnitIdDouble(floor, allPrice)
}
