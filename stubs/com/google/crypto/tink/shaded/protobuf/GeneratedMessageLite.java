// Stand-in for the protobuf lite message base: a message its Builder can copy, and the Builder
// (copyOnWrite() before each change, instance the message, build() hands it out).
package com.google.crypto.tink.shaded.protobuf;

public final class GeneratedMessageLite {
    public interface Msg {
        Msg copy();
    }

    public static final class Builder {
        public Msg instance;
        private boolean built;

        public Builder(Msg instance) {
            this.instance = instance;
        }

        // A message handed out by build() is never changed again: the next change goes to a copy.
        public void copyOnWrite() {
            if (built) {
                instance = instance.copy();
                built = false;
            }
        }

        public Object build() {
            built = true;
            return instance;
        }
    }
}
