/*
 * Fetches a device identifier and a tracking-limit flag from a remote service using raw Binder
 * transactions. fetchDeviceId checks that it is off the main thread and that a target package is
 * installed. It then binds through a DeviceIdConnection, waits until onServiceConnected passes the
 * binder through a one-slot queue, wraps the binder in IDeviceIdService for two calls, and unbinds
 * in a finally block. Failures after the main-thread check surface as DeviceIdException carrying
 * the original message.
 */
package com.prirato.sdk.core.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.prirato.sdk.core.crypt.StringCrypt;
import com.tornerel.ads.core.internal.error.DeviceIdException;
import com.tornerel.ads.core.internal.error.MainThreadException;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DeviceIdClient {

    // Binds the remote service and reads the id; must not be called on the main thread.
    static public DeviceIdResult fetchDeviceId(Context ctx) throws DeviceIdException {
        // Service connection callbacks arrive on the main thread, so waiting for the binder there
        // would block the callback that supplies it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new MainThreadException(StringCrypt.decrypt(""));
        }

        try {
            // This only checks that the package exists, so a missing package fails before any bind
            // attempt.
            ctx.getPackageManager().getPackageInfo(StringCrypt.decrypt(""), 0);
        } catch (Exception ex) {
            throw new DeviceIdException(ex.toString());
        }

        DeviceIdConnection connection = new DeviceIdConnection();
        Intent intent = new Intent(StringCrypt.decrypt(""));
        intent.setPackage(StringCrypt.decrypt(""));
        // A false return means nothing was bound, so the method throws without calling
        // unbindService.
        if (!ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new DeviceIdException(StringCrypt.decrypt(""));
        }

        try {
            IBinder binder = connection.awaitBinder();
            // A null binder means the 11-second poll in awaitBinder timed out.
            if (binder == null) {
                throw new DeviceIdException(StringCrypt.decrypt(""));
            }

            IDeviceIdService deviceIdService = new IDeviceIdService(binder);
            return new DeviceIdResult(
                    deviceIdService.getDeviceId(),
                    deviceIdService.isTrackingLimited(true)
            );
        } catch (Exception ex) {
            throw new DeviceIdException(ex.toString());
        } finally {
            // Runs after success and after every failure that follows a successful bindService, so
            // the connection does not stay bound.
            ctx.unbindService(connection);
        }
    }

    public final static class DeviceIdResult {
        public final String deviceId;
        public final boolean limitTracking;

        public DeviceIdResult(String deviceId, boolean limitTracking) {
            this.deviceId = deviceId;
            this.limitTracking = limitTracking;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }

    /**
     * Hand-built proxy in which each call writes an interface token and sends a transaction code,
     * 1 for the id and 2 for the flag. It rethrows any remote exception through readException and
     * recycles both parcels in finally.
     */
    public final static class IDeviceIdService implements IInterface {
        public IBinder remote;

        public IDeviceIdService(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        public String getDeviceId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                data.writeInterfaceToken(StringCrypt.decrypt(""));
                remote.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        public boolean isTrackingLimited(boolean value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                data.writeInterfaceToken(StringCrypt.decrypt(""));
                // The boolean is sent as an int, 1 for true and 0 for false, and the reply int is
                // read back the same way.
                data.writeInt(value ? 1 : 0);
                remote.transact(2, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    public final static class DeviceIdConnection implements ServiceConnection {

        /**
         * Capacity 1, holding the single binder passed from the callback to the waiting caller.
         */
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
        /**
         * Set by the first awaitBinder call, so a second call on the same connection throws
         * IllegalStateException.
         */
        public boolean connected = false;

        public DeviceIdConnection() {
        }

        // Waits up to 11 seconds for the binder; may be called only once.
        public IBinder awaitBinder() throws InterruptedException {
            if (connected) {
                throw new IllegalStateException();
            }
            connected = true;
            return binderQueue.poll(11, TimeUnit.SECONDS);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                binderQueue.put(binder);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
