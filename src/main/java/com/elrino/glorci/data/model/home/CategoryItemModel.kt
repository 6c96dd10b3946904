/*
 * Home category entry pairing a name and Int thumbnail with two string tags. The companion holds
 * four item tag constants.
 */
package com.elrino.glorci.data.model.home

data class CategoryItemModel(
    val name: String,
    val thumbnail: Int,
    val type: String,
    val itemType: String
) {
    companion object {
        const val ENHANCE_ITEM = "ENHANCE_ITEM"
        const val EXPAND_ITEM = "EXPAND_ITEM"
        const val REMOVE_OBJ_ITEM = "REMOVE_OBJ_ITEM"
        const val FITTING_ITEM = "FITTING_ITEM"
    }
}
