package annotations

/** Anything a declaration is described by. */
interface Descriptor
