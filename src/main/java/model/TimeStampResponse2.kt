/*
 * Gson-mapped "timestamp" Long; toString labels it TimeStampResponse.
 */
package model

import com.google.gson.annotations.SerializedName

data class TimeStampResponse2(
    @SerializedName("timestamp") val timestamp: Long
) {
    override fun toString(): String {
        return "TimeStampResponse(timestamp=$timestamp)"
    }
}
