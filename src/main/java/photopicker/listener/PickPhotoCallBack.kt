package photopicker.listener

/** The fitting picker's answer: a photo path and where it came from, or back. */
interface PickPhotoCallBack {
    fun onPhotoPicked(path: String?, source: String)

    fun onPickerBack()
}
