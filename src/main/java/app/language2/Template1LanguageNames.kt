/*
 * Gives template 1's names to the item layout and language name.
 */
package app.language2

import app.systemconfig.LanguageConfig
import app.vsl.language.VslLanguageModel

internal val LanguageConfig.itemLayoutRes get() = itemLayoutId
internal val VslLanguageModel.title get() = languageName
