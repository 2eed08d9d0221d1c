// Stand-in for the billing service's binder proxy base: the remote binder, its interface
// descriptor and the transaction code its calls use.
package com.google.android.gms.internal.play_billing;

import android.os.IBinder;
import android.os.IInterface;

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
}
