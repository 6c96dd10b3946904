/*
 * Declares a language screen built on Lfo2Activity that supplies its own class name as the log
 * tag.
 */
package com.elrino.firstopen.vsltemplate4.language.language2

import app.lfo2.Lfo2Activity

class VslTemplate4Language21Activity : Lfo2Activity() {
    override fun getLogTag(): String = "VslTemplate4Language21Activity"
}
