/*
 * Gson model for one generation style, plus two client-side flags, selected and isNone, that
 * callers set after parsing. The helper methods turn its nullable fields into plain Booleans for
 * validity, secret, premium and selection checks.
 */
package com.elrino.glorci.aiservice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import model.Domain
import model.GenerationParams
import model.StyleMetadata

@Keep
open class StyleItemResponse {

    @SerializedName("_id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("domain")
    val domain: Domain? = null

    @SerializedName("key")
    var key: String? = null

    @SerializedName("config")
    var config: GenerationParams? = null

    @SerializedName("metadata")
    var metadata: List<StyleMetadata>? = null

    @SerializedName("thumbnail")
    var thumbnails: Map<String, String>? = null

    @SerializedName("aiFamily")
    val aiFamily: String? = null

    @SerializedName("thumbnailApp")
    var thumbnailApp: List<Any>? = null

    @SerializedName("subscriptionType")
    var subscriptionType: String? = null

    var selected: Boolean? = false

    var isNone: Boolean? = false

    /**
     * Needs id, name, domain.baseUrl and key to be non-null. Empty strings still pass.
     */
    fun hasDataValid(): Boolean {
        return id != null && name != null && domain?.baseUrl != null && key != null
    }

    /**
     * True when any metadata entry's value contains "Secret style", matched case-sensitively. Null
     * or empty metadata gives false.
     */
    fun isisSecretStyle(): Boolean {
        val isSecretStyle = metadata?.firstOrNull { it.value.contains("Secret style") } != null
        return isSecretStyle
    }

    /**
     * Reads a null isNone as false.
     */
    fun isNone(): Boolean {
        return isNone ?: false
    }

    fun isSelected(): Boolean {
        return selected ?: false
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /**
     * Exact, case-sensitive match. "Premium" or a null subscriptionType gives false.
     */
    fun isPremiumStyle(): Boolean {
        return subscriptionType == "premium"
    }
}
