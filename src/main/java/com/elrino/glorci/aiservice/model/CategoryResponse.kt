package com.elrino.glorci.aiservice.model

import androidx.annotation.Keep
import gl.b
import java.util.ArrayList

@Keep
class CategoryResponse {
    /**
     * Stays null unless set; no empty-list default is applied here.
     */
    @b("items")
    var items: ArrayList<CategoryItemResponse>? = null
}
