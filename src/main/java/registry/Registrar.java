package registry;

/** Component registrar; reading STATE loads the class. */
public final class Registrar {
    public static int STATE;

    private Registrar() {
    }
}
