/*
 * Home tool entry with a name, an Int icon and a type string. Its HOT_TOOL and COMING_SOON_TOOL
 * tags also appear in CategoryItemType.
 */
package com.elrino.glorci.data.model.home

class ToolModel(
    val name: String,
    val icon: Int,
    val type: String
) {
    companion object {
        const val HOT_TOOL = "HOT_TOOL"
        const val COMING_SOON_TOOL = "COMING_SOON_TOOL"
    }
}
