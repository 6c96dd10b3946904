/*
 * Finds every layout in R.layout that the app's DataBinderMapperImpl maps. It asks the merged
 * mapper for the id of the tag "layout/<name>_0" and keeps the fields whose value matches. Each
 * such layout is then inflated, and every public, non-static View or ViewBinding field of its
 * binding class and that class's superclasses, up to ViewDataBinding, must be non-null.
 */
package app.binding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.glorci.aiart.artgenerator.photoeditor.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every layout the binding mappers know inflates through DataBindingUtil into its binding, with each bound view found. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingTest {
    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val mapper = MergedDataBinderMapper().apply { addMapper(com.elrino.glorci.DataBinderMapperImpl()) }
        // getInt(null) reads the static id of each R.layout field, so a layout counts as mapped
        // only when both ids agree.
        val mapped = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") == it.getInt(null) }
        // The lower bound keeps the test from passing when the lookup matches no layouts at all.
        assertTrue("mapped layouts: ${mapped.size}", mapped.size >= 57)
        for (layout in mapped) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout.getInt(null), null, false)
            assertNotNull(layout.name, binding)
            var type: Class<*> = binding.javaClass
            // Walks up the class chain because generated bindings can split their fields between a
            // base class and its Impl subclass. ViewDataBinding's own fields are not checked.
            while (type != ViewDataBinding::class.java) {
                type.declaredFields.filter {
                    java.lang.reflect.Modifier.isPublic(it.modifiers) && !java.lang.reflect.Modifier.isStatic(it.modifiers) &&
                        (View::class.java.isAssignableFrom(it.type) || ViewBinding::class.java.isAssignableFrom(it.type))
                }.forEach { assertNotNull("${layout.name}: ${type.simpleName}.${it.name}", it.get(binding)) }
                type = type.superclass
            }
        }
    }
}
