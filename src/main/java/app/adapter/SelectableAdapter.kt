package app.adapter

import app.vsl.language.VslLanguageModel

/** Template 1's language list adapter base: the selectable list of [VslLanguageModel]s. */
typealias SelectableAdapter<VH> = app.language5.LanguageAdapter<VslLanguageModel, VH>
typealias SelectableViewHolder = app.language5.LanguageViewHolder
