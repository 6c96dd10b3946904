/*
 * A no-argument function object that builds a new m_2 for GalleryItem, passing three empty arrays,
 * on every invocation.
 */
package app.gallery

import ir.m_2
import ir.d_2
import rq.c_2

class LazyClassInfoProvider : () -> Any {

    override fun invoke(): Any {
        return m_2(GalleryItem::class, emptyArray<c_2>(), emptyArray<d_2>(), emptyArray<Annotation>())
    }
}
