package app.util

/** The balance line: the hidden text in place of the amount, else the amount followed by its symbol. */
fun formatBalance(hidden: Boolean, hiddenText: String, amount: String, symbol: String): String =
    if (hidden) hiddenText else "$amount $symbol"
