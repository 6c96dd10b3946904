package app.photopicker

/** A cell of the fitting picker's grid: the camera tile, the add tile or a photo (PhotoItem). */
internal sealed class ListItem

internal object CameraItem : ListItem()

internal object AddItem : ListItem()
