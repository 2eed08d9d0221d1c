// Stand-in for the billing service's binder proxy base: calls the remote binder under its interface
// descriptor with a fixed transaction code.
package com.google.android.gms.internal.play_billing;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class e_2 implements IInterface {

    public final IBinder a;
    public final String b;
    public final int c;

    public e_2(IBinder remote, String descriptor, int code) {
        a = remote;
        b = descriptor;
        c = code;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }

    /** A request parcel headed by the interface descriptor. */
    public Parcel d() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(b);
        return data;
    }

    /** Sends data (recycled here) with code c; the caller recycles the reply. */
    public Parcel e(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(c, data, reply, 0);
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }
}
