/*
 * Base parent data carrying an optional ProgressState, which the measure policy updates with
 * progress.
 */
package collapsing

abstract class CollapsingParams(var state: ProgressState?)
