package photopicker.camera

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The shown capture (ARG_IS_SHOWING_RESULT, ARG_RESULT_URI, ARG_NAME_FILE), kept across recreation. */
class PhotoResultViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    fun isShowingResult(): Boolean = savedStateHandle.get<Boolean>("ARG_IS_SHOWING_RESULT") == true
}
