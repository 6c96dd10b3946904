package app.erase.edit

import android.content.Context

import com.elrino.photopicker.model.GlorciDataPickPhoto

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ExtraBitmapLoader(private val context: Context, private val viewModel: EraseEditViewModel, private val photo: GlorciDataPickPhoto) {
    suspend fun loadExtraBitmap() {
        coroutineScope {
            // async followed at once by await runs nothing in parallel; the bitmap is assigned
            // only after loading finishes.
            val bitmap = async { EraseEditViewModel.loadBitmap(context, viewModel, photo) }.await()
            // Runs on IO, so the value is posted to the main thread.
            viewModel._bitmapData.postValue(bitmap)
        }
    }
}
