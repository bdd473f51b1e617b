package appupdate;

/** Service side of the app-update binder; reading STATE loads the class. */
public abstract class AppUpdateServiceStub {
    public static int STATE;
}
