/*
 * Marker type with no members, typed by the identified model.
 */
package app.language5

import app.model.ParcelableIdentifier

interface LanguageSource<M : ParcelableIdentifier>
