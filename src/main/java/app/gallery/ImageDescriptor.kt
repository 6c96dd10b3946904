package app.gallery

import java.io.Serializable

/** Where an image of the picker's look comes from: a drawable, or nothing (idle). */
sealed class ImageDescriptor : Serializable {
    data class ResourceImage(val resId: Int) : ImageDescriptor()

    object IdleState : ImageDescriptor()
}
