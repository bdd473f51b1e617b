package listeners

/**
 * Marks a host activity that its fragments talk to.
 */
interface ParentListener
