package com.elrino.glorci.aiservice.model

import androidx.annotation.Keep
import gl.b
import java.util.ArrayList

@Keep
open class CategoryItemResponse {
    @b("_id")
    var id: String? = null

    @b("name")
    var name: String? = null

    @b("type")
    var type: String? = null

    @b("project")
    var project: String? = null

    /**
     * Stays null unless set; no empty-list default is applied here.
     */
    @b("styles")
    var styles: ArrayList<StyleItemResponse>? = null
}
