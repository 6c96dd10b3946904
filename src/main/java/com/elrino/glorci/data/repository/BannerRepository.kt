/*
 * Builds the home screen's content from string and drawable resources each time it is called:
 * three banners, one per tool, and four categories whose items carry a type and an item type.
 * Nothing is cached, so every call resolves the strings through the given Context and follows that
 * context's locale. The type fields decide what a click does: HomeActivity switches on
 * BannerModel's type for banners and on CategoryItemModel's type for category items, and it passes
 * the item type on inside the click event.
 */
package com.elrino.glorci.data.repository

import android.content.Context
import com.elrino.glorci.data.model.home.BEAUTIFY
import com.elrino.glorci.data.model.home.BEAUTY_PORTRAIT
import com.elrino.glorci.data.model.home.BROADEN_YOUR_PICTURE
import com.elrino.glorci.data.model.home.BannerModel
import com.elrino.glorci.data.model.home.CategoryItemModel
import com.elrino.glorci.data.model.home.CategoryModel
import com.elrino.glorci.data.model.home.ENLARGE_PORTRAIT
import com.elrino.glorci.data.model.home.ERASE_ACNE
import com.elrino.glorci.data.model.home.FACE_CLEANSE
import com.elrino.glorci.data.model.home.GLOW_UP
import com.elrino.glorci.data.model.home.ToolModel
import com.glorci.aiart.artgenerator.photoeditor.R

/** Home's banners and categories: one banner a tool, one category a tool, built from the app's resources. */
class BannerRepository {

    /**
     * The last argument of each banner is the type that HomeActivity's banner click handler
     * switches on. A type outside its three cases does nothing there.
     */
    fun getBanners(context: Context): List<BannerModel> = listOf(
        BannerModel(context.getString(R.string.home_banner_enhance_title), context.getString(R.string.home_banner_enhance_subtitle), R.drawable.img_home_enhance, BannerModel.ENHANCE_BANNER),
        BannerModel(context.getString(R.string.home_banner_expand_title), context.getString(R.string.home_banner_expand_subtitle), R.drawable.img_home_expand, BannerModel.EXPAND_BANNER),
        BannerModel(context.getString(R.string.home_banner_remove_title), context.getString(R.string.home_banner_remove_subtitle), R.drawable.img_home_remove, BannerModel.REMOVE_OBJ_BANNER),
    )

    fun getCategories(context: Context): List<CategoryModel> {
        // Local helper that resolves the name resource and keeps the thumbnail as a drawable id.
        // type picks the click handler, and itemType travels in the click event.
        fun item(name: Int, thumbnail: Int, type: String, itemType: String) =
            CategoryItemModel(context.getString(name), thumbnail, type, itemType)
        // Items in one category share a thumbnail and a type, so they reach the same handler and
        // differ only in itemType. The fitting category's single item uses ToolModel.HOT_TOOL as
        // its item type.
        return listOf(
            CategoryModel(context.getString(R.string.home_cate_beautify), listOf(
                item(R.string.home_item_beautify, R.drawable.img_home_enhance, CategoryItemModel.ENHANCE_ITEM, BEAUTIFY),
                item(R.string.home_item_glow_up, R.drawable.img_home_enhance, CategoryItemModel.ENHANCE_ITEM, GLOW_UP),
                item(R.string.home_item_beauty_portrait, R.drawable.img_home_enhance, CategoryItemModel.ENHANCE_ITEM, BEAUTY_PORTRAIT),
            )),
            CategoryModel(context.getString(R.string.home_cate_expand), listOf(
                item(R.string.home_item_broaden_your_picture, R.drawable.img_home_expand, CategoryItemModel.EXPAND_ITEM, BROADEN_YOUR_PICTURE),
                item(R.string.home_item_enlarge_portrait, R.drawable.img_home_expand, CategoryItemModel.EXPAND_ITEM, ENLARGE_PORTRAIT),
            )),
            CategoryModel(context.getString(R.string.home_cate_cleanse), listOf(
                item(R.string.home_item_erase_acne, R.drawable.img_home_remove, CategoryItemModel.REMOVE_OBJ_ITEM, ERASE_ACNE),
                item(R.string.home_item_face_cleanse, R.drawable.img_home_remove, CategoryItemModel.REMOVE_OBJ_ITEM, FACE_CLEANSE),
            )),
            CategoryModel(context.getString(R.string.home_cate_fitting), listOf(
                item(R.string.home_item_try_on, R.drawable.img_home_fitting, CategoryItemModel.FITTING_ITEM, ToolModel.HOT_TOOL),
            )),
        )
    }
}
