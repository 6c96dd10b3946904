/*
 * Top-level string constants naming home category kinds. CategoryItemType accepts each of them
 * under its @StringDef.
 */
package com.elrino.glorci.data.model.home

const val BEAUTIFY = "BEAUTIFY"
const val GLOW_UP = "GLOW_UP"
const val BROADEN_YOUR_PICTURE = "BROADEN_YOUR_PICTURE"
const val ENLARGE_PORTRAIT = "ENLARGE_PORTRAIT"
const val BEAUTY_PORTRAIT = "BEAUTY_PORTRAIT"
const val ERASE_ACNE = "ERASE_ACNE"
const val FACE_CLEANSE = "FACE_CLEANSE"
