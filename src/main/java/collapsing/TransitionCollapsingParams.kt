/*
 * Parent data naming the two alignments a child moves between as progress changes.
 */
package collapsing

import androidx.compose.ui.Alignment

class TransitionCollapsingParams(
    var whenCollapsed: Alignment,
    var whenExpanded: Alignment,
    state: ProgressState?
) : CollapsingParams(state)
