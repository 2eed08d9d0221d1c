// Stand-in for the protobuf message builder: e() before each change, t the message, b() builds.
package com.google.crypto.tink.shaded.protobuf;

public final class t_2 {
    public interface Msg {
        Msg copy();
    }

    public Msg t;
    private boolean built;

    public t_2(Msg t) {
        this.t = t;
    }

    // A message handed out by b() is never changed again: the next change goes to a copy.
    public void e() {
        if (built) {
            t = t.copy();
            built = false;
        }
    }

    public Object b() {
        built = true;
        return t;
    }
}
