/*
 * Parcelable actions: a photo-pick request, or one carrying a long value.
 */
package app.action

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Action : Parcelable {
    @Parcelize
    data object PickPhotoAction : Action()

    @Parcelize
    data class LongValueAction(val value: Long) : Action()
}
