package app.mnemonic

/**
 * A key selector that ignores the position and keys each entry by its id.
 */
internal val MnemonicIdSelector: (Int, EnteredMnemonic) -> Any = { _, item -> item.id }
