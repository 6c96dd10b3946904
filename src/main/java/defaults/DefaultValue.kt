package defaults

/** A model a remote-config key stores by its label. */
interface DefaultValue {
    val label: String
}
