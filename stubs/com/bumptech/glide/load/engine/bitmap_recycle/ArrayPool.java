// Stand-in for the image loader's array pool: lends arrays and keeps those handed back for reuse.
package com.bumptech.glide.load.engine.bitmap_recycle;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class ArrayPool {

    public final ArrayList free = new ArrayList();

    /** Lends a pooled array of type with at least size elements, or a new one. */
    public synchronized Object get(int size, Class type) {
        for (int k = 0; k < free.size(); k++) {
            Object a = free.get(k);
            if (a.getClass() == type && Array.getLength(a) >= size) {
                return free.remove(k);
            }
        }
        return Array.newInstance(type.getComponentType(), size);
    }

    public synchronized void put(Object array) {
        // Arrays are pooled without limit here; Glide's LruArrayPool evicts them to stay within
        // its byte budget.
        free.add(array);
    }
}
