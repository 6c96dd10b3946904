package model

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped generation settings whose fields are all private with no getters, so only reflection
 * such as Gson's reads or fills them. The JSON key "algorithym" feeds the algorithm field.
 */
class GenerationParams(
    @SerializedName("cfgScale")
    private val cfgScale: Double?,
    @SerializedName("steps")
    private val steps: Double?,
    @SerializedName("stepScheduleStart")
    private val stepScheduleStart: Double?,
    @SerializedName("algorithym")
    private val algorithm: String?,
    @SerializedName("positivePrompt")
    private val positivePrompt: String?,
    @SerializedName("style")
    private val style: String?,
    @SerializedName("mode")
    private val mode: Int?
)
