package app.mnemonic

/** One shuffled word offered while verifying the phrase; isSelected is set once it is tapped. */
class SelectableWord(val word: String) {
    var isSelected: Boolean = false
}
