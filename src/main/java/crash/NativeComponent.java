package crash;

/** The crash reporter's native part. */
public interface NativeComponent {
}
