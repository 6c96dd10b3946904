/*
 * Source-only @StringDef that lets lint flag strings outside these nine constants, which include
 * both ToolModel tags. The annotation is not kept in bytecode.
 */
package com.elrino.glorci.data.model.home

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    ToolModel.HOT_TOOL, BEAUTIFY,
    GLOW_UP,
    BROADEN_YOUR_PICTURE,
    ENLARGE_PORTRAIT,
    BEAUTY_PORTRAIT,
    ERASE_ACNE,
    FACE_CLEANSE,
    ToolModel.COMING_SOON_TOOL
)
annotation class CategoryItemType
