/*
 * Updates the client's A field, which later supplies the device info, and then sends an initial
 * user-properties message whenever the user ID differs from the last one sent for. That last ID is
 * kept in the client's SharedPreferences under lastUserIdWithInitProps. When a send is due, run
 * builds the properties from the session ID, a copy of the user info, the app info and the device
 * info. It sends them on a new thread and records the current ID.
 */
package heap.sdk;

import android.content.SharedPreferences;

import com.heapanalytics.__shaded__.com.google.protobuf.GeneratedMessageLite;
import com.heapanalytics.android.internal.CommonProtos$ApplicationInfo;
import com.heapanalytics.android.internal.CommonProtos$DeviceInfo;
import com.heapanalytics.android.internal.CommonProtos$UserInfo;
import com.heapanalytics.android.internal.UserPropertiesProtos$UserProperties;

public class UserInitRunnable implements Runnable {
    public final com.heapanalytics.android.internal.c_2 client;
    public final CommonProtos$UserInfo userInfo;
    public final com.heapanalytics.android.internal.c0_2 persister;
    public final HttpEventSender sender;

    public UserInitRunnable(
            com.heapanalytics.android.internal.c_2 client,
            CommonProtos$UserInfo userInfo,
            com.heapanalytics.android.internal.c0_2 persister,
            HttpEventSender sender) {
        this.client = client;
        this.userInfo = userInfo;
        this.persister = persister;
        this.sender = sender;
    }

    @Override
    public void run() {
        this.client.B.a(true);

        // Must run before the properties are built, since client.A is copied into them as the
        // device info.
        this.client.A = this.client.B.b();

        // A missing key reads as -1, so the first run sends unless the user ID is itself -1; for
        // example, a stored 42 and a current 42 skip the send, while a current 57 sends.
        boolean needsInitProps =
                this.client.O.getLong(
                        "lastUserIdWithInitProps", -1) != userInfo.y().x();

        if (needsInitProps) {
            com.heapanalytics.android.internal.c_2 c2 = this.client;
            GeneratedMessageLite.Builder usersInitProps = UserPropertiesProtos$UserProperties.z();
            String sessionId = c2.f();
            usersInitProps.g();
            UserPropertiesProtos$UserProperties.v(
                    (UserPropertiesProtos$UserProperties) usersInitProps.instance, sessionId);
            GeneratedMessageLite.Builder userInfoBuilder = c2.h();
            userInfoBuilder.g();
            CommonProtos$UserInfo.x((CommonProtos$UserInfo) userInfoBuilder.instance);
            usersInitProps.g();
            UserPropertiesProtos$UserProperties.x(
                    (UserPropertiesProtos$UserProperties) usersInitProps.instance,
                    (CommonProtos$UserInfo) userInfoBuilder.e());
            CommonProtos$ApplicationInfo appInfo = c2.a();
            usersInitProps.g();
            UserPropertiesProtos$UserProperties.w(
                    (UserPropertiesProtos$UserProperties) usersInitProps.instance, appInfo);
            CommonProtos$DeviceInfo deviceInfo = c2.A;
            usersInitProps.g();
            UserPropertiesProtos$UserProperties.y(
                    (UserPropertiesProtos$UserProperties) usersInitProps.instance, deviceInfo);
            UserPropertiesProtos$UserProperties initProps =
                    (UserPropertiesProtos$UserProperties) usersInitProps.e();

            // Send the initial user properties on a background thread.
            com.heapanalytics.android.internal.c0_2 p = this.persister;
            // NoopResponseHandler discards the outcome, so nothing here learns whether the send
            // succeeded.
            core.Request request = new core.Request<>(initProps, new NoopResponseHandler(p));
            // A fresh thread per send lets run return without waiting on the network.
            new core.SdkThreadFactory().newThread(new SendTask(p, this.sender, request)).start();

            // The ID is recorded right after the thread starts, independent of the send's result,
            // so later runs with this ID skip sending.
            long userId = this.userInfo.y().x();
            SharedPreferences.Editor editor =
                    this.client.O.edit()
                            .putLong("lastUserIdWithInitProps", userId);
            // apply updates the in-memory preferences at once and writes them to disk
            // asynchronously.
            editor.apply();
        }
    }
}
