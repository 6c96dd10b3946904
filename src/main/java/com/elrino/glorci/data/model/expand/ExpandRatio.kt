/*
 * Expand option pairing a display label with its Size and an optional icon.
 */
package com.elrino.glorci.data.model.expand

import android.util.Size

data class ExpandRatio(
    val displayName: String,
    val size: Size,
    val iconRes: Int?
)
