package gg;

/** Shrunk firebase-encoders-proto Protobuf.IntEncoding (not served). */
public enum b_2 {
    DEFAULT,
    SIGNED,
    FIXED
}
