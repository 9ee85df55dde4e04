package com.selrovel.blappsta_backend_sdk.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Turns a Gson tree into bracket-notated request parameters.
 */
public class QueryObjectConverter {

    /**
     * A container which holds the converted key-value pair of a request param. This entry implements
     * {@link Map.Entry} and prevents changes of the value.
     */
    public static class ParamEntry implements Map.Entry<String, String>
    {
        public final String key;

        public final String value;

        public ParamEntry(final String key, final String value)
        {
            // Null keys or values are rejected here, so every stored entry can be compared without
            // null checks.
            this.key = Objects.requireNonNull(key);
            this.value = Objects.requireNonNull(value);
        }

        @Override
        public final String getKey()
        {
            return key;
        }

        @Override
        public final String getValue()
        {
            return value;
        }

        @Override
        public final boolean equals(final Object other)
        {
            if(this == other)
            {
                return true;
            }

            if(other == null || getClass() != other.getClass())
            {
                return false;
            }

            final ParamEntry that = (ParamEntry)other;

            return this.key.equals(that.key) && this.value.equals(that.value);
        }

        /**
         * Hash agrees with equals; it uses both key and value, so entries with the same key and
         * different values stay apart in the set.
         */
        @Override
        public final int hashCode()
        {
            final int result = key.hashCode();

            return 31*result + value.hashCode();
        }

        @Override
        public final String setValue(final String object)
        {
            // Entries cannot be changed, because an entry changed inside the LinkedHashSet would
            // be stored under the wrong hash.
            throw new UnsupportedOperationException();
        }
    }

    /**
     * A class that collects the mappings of a JSON tree to the corresponding request parameters using a
     * {@link QueryObjectConverter}. A key may be mapped to several values.
     */
    public static class ParamsMap implements Map<String, String>
    {
        /**
         * Insertion order is kept, so parameters come out in the order flattenInto adds them.
         */
        public final LinkedHashSet<Entry<String, String>> entries = new LinkedHashSet<>();

        @Override
        public final int size()
        {
            return entries.size();
        }

        @Override
        public final boolean isEmpty()
        {
            return entries.isEmpty();
        }

        /**
         * Adds a mapping; an identical key-value pair is stored only once.
         *
         * @param key The parameter key
         * @param value The parameter value
         */
        public final void addEntry(final String key, final String value)
        {
            entries.add(new ParamEntry(key,value));
        }

        @Override
        public final boolean containsKey(final Object key)
        {
            for(final Entry<String,String> entry : entries)
            {
                if(entry.getKey().equals(key))
                { return true; }
            }

            return false;
        }

        @Override
        public final boolean containsValue(final Object value)
        {
            for(final Entry<String,String> entry : entries)
            {
                if(entry.getValue().equals(value))
                { return true; }
            }

            return false;
        }

        /**
         * When a key has several values, only the first one inserted is returned.
         */
        @Override
        public final String get(final Object key)
        {
            for(final Entry<String,String> entry : entries)
            {
                if(entry.getKey().equals(key))
                { return entry.getValue(); }
            }

            return null;
        }

        @Override
        public final String put(final String key, final String value)
        {
            // Always returns null, because an earlier value is kept, not replaced, so nothing is
            // displaced.
            addEntry(key,value);
            return null;
        }

        @Override
        public final String remove(final Object key)
        {
            // Removal by key is not supported: nothing is removed, and the return value is always
            // null.
            return null;
        }

        @Override
        public final void clear()
        {
            entries.clear();
        }

        @Override
        public final Set<String> keySet()
        {
            final Set<String> set = new LinkedHashSet<>();

            for(final Entry<String,String> entry : entries)
            {
                set.add(entry.getKey());
            }

            return set;
        }

        @Override
        public final Collection<String> values()
        {
            final LinkedList<String> values = new LinkedList<>();

            for(final Entry<String,String> entry : entries)
            {
                values.add(entry.getValue());
            }

            return values;
        }

        @Override
        public final Set<Entry<String, String>> entrySet()
        {
            // Returns the live backing set, so changes made through it change this map.
            return entries;
        }

        @Override
        public final void putAll(final Map<? extends String, ? extends String> map)
        {
            for(final Entry<? extends String,? extends String> entry : map.entrySet())
            {
                final String key = entry.getKey();
                final String value = entry.getValue();
                addEntry(key,value);
            }
        }
    }

    /**
     * Flattens the JSON tree into a set of key-value pairs which will be later supplied to the server as
     * request parameters. The key string contains bracket delimiters for array indices and object members.
     *
     * @param keyPrefix The key of the current node
     * @param node The JSON structure to convert
     * @param uriComponents The query component to append to
     */
    public final void flattenInto(final String keyPrefix, final JsonElement node, final ParamsMap uriComponents)
    {
        // JsonNull is neither array, object nor primitive, so a null member adds no parameter at
        // all.
        Objects.requireNonNull(node);

        if(node instanceof JsonArray)
        {
            int idx = 0;

            for (final JsonElement element : node.getAsJsonArray())
            {
                // Array elements are keyed by index; for example, prefix "ids" with [5,7] gives
                // "ids[0]"=5 and "ids[1]"=7.
                final String key = keyPrefix + "[" + idx + "]";
                flattenInto(key, element, uriComponents);
                ++idx;
            }
        }
        else if(node instanceof JsonObject)
        {
            final Set<Map.Entry<String, JsonElement>> members;
            members = node.getAsJsonObject().entrySet();

            final Iterator<Map.Entry<String,JsonElement>> iterator = members.iterator();

            while(iterator.hasNext())
            {
                final Map.Entry<String,JsonElement> pair = iterator.next();
                final JsonElement element = pair.getValue();

                // Object members nest further; for example, prefix "f" with {"a":{"b":1}} gives
                // "f[a][b]"=1.
                final String key = keyPrefix + "[" + pair.getKey() + "]";
                flattenInto(key, element, uriComponents);
            }
        }
        else if(node instanceof JsonPrimitive)
        {
            final JsonPrimitive primitive = node.getAsJsonPrimitive();
            final String value = primitive.getAsString();

            // A primitive at the top level is stored under keyPrefix itself, with no brackets.
            uriComponents.addEntry(keyPrefix, value);
        }
    }
}
