/*
 * Sets the subclass's layout in onCreate and only then calls initViews, so views can be looked up
 * there. The native ad request is declared for subclasses but not read by this class.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads3.AdLoadRequest

/** A first-open question screen: its layout [getContentLayout], its views [initViews], its native ad [getQuestionData]. */
abstract class BaseQuestionActivity : AppCompatActivity() {
    abstract fun getContentLayout(): Int
    abstract fun initViews(savedInstanceState: Bundle?)
    abstract fun getQuestionData(): AdLoadRequest?

    fun findRequiredView(id: Int, name: String): View =
        findViewById(id) ?: throw IllegalArgumentException("Require id $name")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentLayout())
        initViews(savedInstanceState)
    }
}
