/*
 * Checks that the zzm call settles its task from the AppSet service's answer, with that service
 * played by an in-process Binder. connectedClient routes Robolectric's bindService to a proxied
 * service broker, so a zzd client connects to that Binder. Each accept then transacts with the
 * Binder, which answers through the request's callback binder. The answer uses whatever status and
 * result hold at that moment.
 */
package com.google.android.gms.internal.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.Proxy;
import java.util.Collections;

import com.evvirex.prankincomingcall.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRun.Runner.class)
public class AppSetReplyTest {
    private Status status;
    /**
     * The result the fake service sends with its next answer, together with status; null is sent
     * as an absent result.
     */
    private com.google.android.gms.appset.zzc result;

    /** Stands for the AppSet service of Google Play services: it answers each id request through its callback. */
    private final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("com.google.android.gms.appset.internal.IAppSetService");
            // The request parcelable is read first because the callback binder follows it in the
            // parcel.
            zzc.zza(data, com.google.android.gms.appset.zza.CREATOR);
            IBinder callback = data.readStrongBinder();
            Parcel answer = Parcel.obtain();
            answer.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
            zzc.zzb(answer, status);
            // A 0 or 1 presence flag comes before the result, so a null result is written as the
            // flag 0 alone.
            answer.writeInt(result == null ? 0 : 1);
            if (result != null) {
                result.writeToParcel(answer, 0);
            }
            try {
                // Within one process, transact runs the callback's onTransact on this thread
                // whatever the flags, so the task is settled before accept returns.
                callback.transact(1, answer, null, FLAG_ONEWAY);
            } catch (android.os.RemoteException e) {
                throw new AssertionError(e);
            }
            reply.writeNoException();
            return true;
        }
    };

    private zzd connectedClient(Context context) {
        // A null owner makes queryLocalInterface give null for this descriptor, so calls can only
        // reach the service through transact and onTransact.
        service.attachInterface(null, "com.google.android.gms.appset.internal.IAppSetService");
        Binder brokerBinder = new Binder();
        // On getService the broker answers at once with status 0 and the service binder; every
        // method returns brokerBinder, which serves as asBinder's result.
        IGmsServiceBroker broker = (IGmsServiceBroker) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IGmsServiceBroker.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getService")) {
                        ((IGmsCallbacks) args[0]).onPostInitComplete(0, service, null);
                    }
                    return brokerBinder;
                });
        // With the proxy as owner, queryLocalInterface on brokerBinder yields the proxy itself, so
        // broker calls need no parcel.
        brokerBinder.attachInterface(broker, "com.google.android.gms.common.internal.IGmsServiceBroker");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "AppSetService"), brokerBinder);
        zzd client = new zzd(context, Looper.getMainLooper(), ClientSettings.createDefault(context),
                new ConnectionCallbacks() {
                    public void onConnected(Bundle hint) {
                    }

                    public void onConnectionSuspended(int cause) {
                    }
                }, failure -> {
                });
        // Once bound, the client asks for the remote service, and that request reaches getService
        // on the broker.
        client.connect(binding -> client.getRemoteService(null, Collections.emptySet()));
        // Connection callbacks are posted to the main looper; idling runs them, so the client is
        // connected when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void serviceReplyCompletesTheTask() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        zzm call = new zzm(new zzp(context, GoogleApiAvailabilityLight.getInstance()));
        zzd client = connectedClient(context);
        assertTrue(client.isConnected());

        status = Status.RESULT_SUCCESS;
        result = new com.google.android.gms.appset.zzc("set-id", AppSetIdInfo.SCOPE_DEVELOPER);
        TaskCompletionSource<AppSetIdInfo> ok = new TaskCompletionSource<>();
        call.accept(client, ok);
        assertEquals("set-id", ok.getTask().getResult().getId());
        assertEquals(AppSetIdInfo.SCOPE_DEVELOPER, ok.getTask().getResult().getScope());

        status = new Status(CommonStatusCodes.INTERNAL_ERROR);
        result = null;
        TaskCompletionSource<AppSetIdInfo> failed = new TaskCompletionSource<>();
        call.accept(client, failed);
        // The error status reaches the task as an ApiException that carries the same status code.
        assertEquals(CommonStatusCodes.INTERNAL_ERROR, ((ApiException) failed.getTask().getException()).getStatusCode());
    }
}
