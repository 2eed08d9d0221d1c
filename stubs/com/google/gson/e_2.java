// Stand-in for the JSON deserialization context: h turns a tree into an object of a class.
package com.google.gson;

public interface e_2 {

    Object h(g_2 tree, Class type);
}
