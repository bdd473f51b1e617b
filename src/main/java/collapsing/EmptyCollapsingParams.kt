/*
 * Parent data with no progress state that gets its own placement branch.
 */
package collapsing

class EmptyCollapsingParams private constructor() : CollapsingParams(null)
