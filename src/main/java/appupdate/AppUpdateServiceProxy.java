package appupdate;

import android.os.IBinder;

/** Client side of the app-update service in another process. */
public class AppUpdateServiceProxy implements IAppUpdateService {
    private final IBinder remote;

    public AppUpdateServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
