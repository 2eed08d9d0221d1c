// Stand-in for the image cropper's value transform: maps a held value to its new value.
package com.yalantis.ucrop;

public interface ValueTransform {
    Object apply(Object value);
}
