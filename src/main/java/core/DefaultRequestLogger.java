package core;

/** The request logger used unless another is set; it logs nothing. */
public class DefaultRequestLogger implements RequestLogger {
}
