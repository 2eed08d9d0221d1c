// Stand-in for the Gson instance a tree adapter holds: hands each call to a real Gson, and is the
// context given to the adapter's serializer and deserializer.
package com.google.gson;

import java.lang.reflect.Type;

public final class i_2 implements JsonSerializationContext, JsonDeserializationContext {

    public final Gson a;

    public i_2(Gson a) {
        this.a = a;
    }

    public Object b(g_2 tree, Class type) {
        return a.fromJson(tree.a, type);
    }

    public g_2 j(Object src) {
        return new g_2(a.toJsonTree(src));
    }

    @Override
    public JsonElement serialize(Object src) {
        return a.toJsonTree(src);
    }

    @Override
    public JsonElement serialize(Object src, Type type) {
        return a.toJsonTree(src, type);
    }

    @Override
    public Object deserialize(JsonElement json, Type type) {
        return a.fromJson(json, type);
    }
}
