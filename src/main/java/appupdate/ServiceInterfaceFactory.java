package appupdate;

import android.os.IBinder;

/** Turns a service binder into its interface. */
public interface ServiceInterfaceFactory {
    Object asInterface(IBinder binder);
}
