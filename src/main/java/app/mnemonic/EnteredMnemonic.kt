/*
 * One word the user entered, with an id used as its list key.
 */
package app.mnemonic

data class EnteredMnemonic(
    val word: String,
    val id: String,
)
