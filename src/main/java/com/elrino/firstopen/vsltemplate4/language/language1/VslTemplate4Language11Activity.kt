/*
 * Declares a language screen built on Language1BaseActivity that reports its own class name as the
 * screen name.
 */
package com.elrino.firstopen.vsltemplate4.language.language1

import app.ads.preload2.Language1BaseActivity

class VslTemplate4Language11Activity : Language1BaseActivity() {
    override fun getScreenName(): String = "VslTemplate4Language11Activity"
}
