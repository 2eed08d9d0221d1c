/*
 * Thin subclass that passes a binder, a string and an int straight to the BaseProxy constructor.
 */
package auth.signin;

import android.os.IBinder;

public final class PlayBillingBinder extends com.google.android.gms.internal.play_billing.BaseProxy
{

    public PlayBillingBinder(IBinder iBinder, String s, int i)
    {
        super(iBinder, s, i);
    }

}
