package appupdate;

import android.os.IInterface;

/** The Play app-update service's binder interface. */
public interface IAppUpdateService extends IInterface {
}
