/*
 * An AtomicBoolean marks whether a share call is pending, and result holds that call's
 * MethodResult; result starts null.
 */
package sharehandler;

import channel.MethodResult;

import java.util.concurrent.atomic.AtomicBoolean;

/** Keeps the result of the share call not yet answered. */
public final class ShareResultManager {

    public final AtomicBoolean pending = new AtomicBoolean();
    public MethodResult result;
}
