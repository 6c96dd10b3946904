/*
 * Lets the first language screen preload its native ad through the shared preloader.
 */
package app.language.ui2

import app.fenrarix.LfoPreloader
import com.elrino.firstopen.vsltemplate2.language.VslTemplate2Language1Activity

suspend internal fun VslTemplate2Language1Activity.requestAds() {
    LfoPreloader.preloadNativeDupAtLfo1(this@requestAds)
}
