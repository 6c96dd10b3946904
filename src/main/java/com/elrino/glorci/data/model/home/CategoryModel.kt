/*
 * Named home category holding its CategoryItemModel entries in list order.
 */
package com.elrino.glorci.data.model.home

data class CategoryModel(
    val cateName: String,
    val listItem: List<CategoryItemModel>,
)
