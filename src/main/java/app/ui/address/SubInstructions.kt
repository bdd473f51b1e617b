/*
 * Pairs an Int message id with whether it shows a bullet point, which defaults to true.
 */
package app.ui.address

data class SubInstructions(
    val messageId: Int,
    val hasBulletPoint: Boolean = true
)
