/*
 * Turns paged image loading for one bucket into a flow of pairs, where the flag is true only on
 * the first emitted page, so collectors can tell a fresh load from appended pages.
 */
package photopicker.ui

import app.paging.PageFlow
import app.photopicker2.GetImagesInFolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun PickPhotoViewModel.loadPhotoByIdFolder(
    bucketId: Int?
) = flow {
    var isFirst = true
    val pages = flow { GetImagesInFolder(bucketId, imageQuery, 50)(this) }.flowOn(Dispatchers.IO)
    PageFlow(pages).distinctUntilChanged().collect { page ->
        emit(isFirst to page)
        isFirst = false
    }
}
