/*
 * Pairs a heading string resource id with its ordered sub-instruction lines.
 */
package app.ui.address

data class Instructions(val messageId: Int,
                        val subMessages: List<SubInstructions>)
