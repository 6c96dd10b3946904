/*
 * Marks parcelable model types that also expose a string identifier.
 */
package app.model

import android.os.Parcelable

interface ParcelableIdentifier : Parcelable {
    val identifier: String
}
