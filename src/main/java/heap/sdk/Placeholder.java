/*
 * Declares an empty public class with no members beyond the default constructor.
 */
package heap.sdk;

public class Placeholder {}
