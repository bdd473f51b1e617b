package of

/** Shrunk name of the dependency the AppUtils component is built from (looked up by its class). */
class i_2
