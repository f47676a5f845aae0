// Stand-in for the com.shulin.tools utility library (not served by any registry): only the members this app calls.
package com.shulin.tools.utils;

/** Makes typed keys of one stored name: booleans as they are, other objects as JSON. */
public final class Preferences {
    private final String name;

    public Preferences(String name) {
        this.name = name;
    }

    public Key<Boolean> getBoolean() {
        return new Key<>(name);
    }

    public Key<Object> any() {
        return new Key<>(name);
    }

    public static final class Key<T> {
        private final String key;

        Key(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
