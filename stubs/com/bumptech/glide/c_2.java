// Stand-in for a crypto key object; t() is the key id it must be stored under, null if any.
package com.bumptech.glide;

public abstract class c_2 {
    public abstract Integer t();
}
