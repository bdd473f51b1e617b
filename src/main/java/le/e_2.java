package le;

/** Shrunk firebase-encoders ObjectEncoderContext (not served): where an encoder writes fields. */
public interface e_2 {
}
