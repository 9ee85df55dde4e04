/*
 * Gives Gson models that implement UnknownPropertiesConsumer the JSON members that none of their
 * fields map to. For such a type, create builds the set of known member names once, walking the
 * class and its superclasses. It then returns an adapter that reads the input into a tree, lets
 * Gson's normal adapter build the object from that tree, and passes the leftover members to the
 * object. Writing goes straight to the normal adapter, so the leftovers are not written back.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Parses UnknownPropertiesConsumer models as usual and then hands them the JSON members that
 * match none of their fields (an empty object when all are known).
 */
public final class UnknownPropertiesTypeAdapterFactory implements TypeAdapterFactory {

    public static final UnknownPropertiesTypeAdapterFactory INSTANCE = new UnknownPropertiesTypeAdapterFactory();

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null makes Gson try its other factories for any type that is not a consumer.
        if (!UnknownPropertiesConsumer.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
        // otherwise use and this factory is not called again for the same type.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> treeAdapter = gson.getAdapter(JsonElement.class);
        final Set<String> knownNames = new HashSet<>();
        for (Class<?> c = type.getRawType(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                // An annotated field is known by its name and all its alternates; for example,
                // value "img" with alternate "image" adds both names.
                SerializedName name = field.getAnnotation(SerializedName.class);
                if (name != null) {
                    knownNames.add(name.value());
                    knownNames.addAll(Arrays.asList(name.alternate()));
                } else {
                    knownNames.add(gson.fieldNamingStrategy().translateName(field));
                }
            }
        }
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                // Reading a tree first lets the same input be both parsed and scanned. For
                // example, {"id":"1","foo":2} for a type with only an id field hands the object
                // {"foo":2}; a JSON null or a non-object gets no call.
                JsonElement tree = treeAdapter.read(in);
                T value = delegate.fromJsonTree(tree);
                if (value != null && tree.isJsonObject()) {
                    JsonObject unknown = new JsonObject();
                    for (Map.Entry<String, JsonElement> member : tree.getAsJsonObject().entrySet()) {
                        if (!knownNames.contains(member.getKey())) {
                            unknown.add(member.getKey(), member.getValue());
                        }
                    }
                    ((UnknownPropertiesConsumer) value).acceptUnknownProperties(unknown);
                }
                return value;
            }
        };
    }
}
