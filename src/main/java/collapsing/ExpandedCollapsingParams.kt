/*
 * Parent data holding only an optional ProgressState; the policy places such a child at the
 * top-left corner.
 */
package collapsing

class ExpandedCollapsingParams(state: ProgressState?) :
    CollapsingParams(state)
