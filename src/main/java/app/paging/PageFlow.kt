package app.paging

import app.gallery.ImageData
import app.gallery.Photo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Pages of MediaStore images as the fitting picker's photos (never samples). */
fun PageFlow(pages: Flow<List<ImageData>>): Flow<List<Photo>> =
    pages.map { page -> page.map { Photo(it.id, it.path, it.uri, false) } }
