// Stand-in for Gson's tree type adapter (runs a JsonSerializer / JsonDeserializer on the JSON tree).
// It hides Gson's class of this name, so it keeps the constructor and factories Gson itself calls.
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import auth.signin.CompositeAdapter;

import java.io.IOException;
import java.util.function.Predicate;

public final class TreeTypeAdapter extends SerializationDelegatingTypeAdapter {

    final JsonSerializer serializer;
    final JsonDeserializer deserializer;
    /** The Gson doing the work. */
    public final Gson gson;
    /** The serializer's and deserializer's context; it hands each call back to gson. */
    final CompositeAdapter context = new CompositeAdapter(0, this);
    final TypeToken type;
    final TypeAdapterFactory skipPast;
    final boolean nullSafe;
    TypeAdapter delegate;

    public TreeTypeAdapter(JsonSerializer serializer, JsonDeserializer deserializer, Gson gson, TypeToken type,
            TypeAdapterFactory skipPast, boolean nullSafe) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.type = type;
        this.skipPast = skipPast;
        this.nullSafe = nullSafe;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (deserializer == null) {
            return getSerializationDelegate().read(in);
        }
        JsonElement tree = Streams.parse(in);
        return nullSafe && tree.isJsonNull() ? null : deserializer.deserialize(tree, type.getType(), context);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (serializer == null) {
            getSerializationDelegate().write(out, value);
        } else if (nullSafe && value == null) {
            out.nullValue();
        } else {
            Streams.write(serializer.serialize(value, type.getType(), context), out);
        }
    }

    @Override
    public synchronized TypeAdapter getSerializationDelegate() {
        if (delegate == null) {
            delegate = gson.getDelegateAdapter(skipPast, type);
        }
        return delegate;
    }

    /** For GsonBuilder.registerTypeAdapter: the exact type, or its raw class when type has no parameters. */
    public static TypeAdapterFactory newFactoryWithMatchRawType(TypeToken exact, Object adapter) {
        boolean raw = exact.getType() == exact.getRawType();
        return factory(adapter, t -> exact.equals(t) || raw && exact.getType() == t.getRawType());
    }

    /** For GsonBuilder.registerTypeHierarchyAdapter: base and its subclasses. */
    public static TypeAdapterFactory newTypeHierarchyFactory(Class base, Object adapter) {
        return factory(adapter, t -> base.isAssignableFrom(t.getRawType()));
    }

    static TypeAdapterFactory factory(Object adapter, Predicate<TypeToken> matches) {
        // When the adapter is neither a serializer nor a deserializer, this stub still builds a
        // factory whose adapter just delegates; Gson rejects such an adapter with
        // IllegalArgumentException.
        JsonSerializer s = adapter instanceof JsonSerializer ? (JsonSerializer) adapter : null;
        JsonDeserializer d = adapter instanceof JsonDeserializer ? (JsonDeserializer) adapter : null;
        return new TypeAdapterFactory() {
            @Override
            public TypeAdapter create(Gson gson, TypeToken t) {
                return matches.test(t) ? new TreeTypeAdapter(s, d, gson, t, this, true) : null;
            }
        };
    }
}
