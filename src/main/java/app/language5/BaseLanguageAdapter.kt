/*
 * Another name for LanguageAdapter; both refer to one class.
 */
package app.language5

typealias BaseLanguageAdapter<M, VH> = LanguageAdapter<M, VH>
