// Stand-in for the JSON serialization context: p turns an object into a tree.
package com.google.gson;

public interface l_2 {

    g_2 p(Object src);
}
