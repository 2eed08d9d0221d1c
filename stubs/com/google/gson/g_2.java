// Stand-in for a JSON tree node: wraps Gson's JsonElement.
package com.google.gson;

public final class g_2 {

    public final JsonElement a;

    public g_2(JsonElement a) {
        this.a = a;
    }
}
