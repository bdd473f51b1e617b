package labels

/** Labels of the ERC-20 tokens, by index (1 = USDT, 3 = USDC). */
object TokenNames {
    private val names = listOf("", "USDT", "", "USDC")

    fun nameAt(index: Int): String = names[index]
}
