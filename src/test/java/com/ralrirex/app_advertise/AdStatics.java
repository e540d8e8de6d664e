package com.ralrirex.app_advertise;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** The ad classes keep their request state in statics; tests put it back between runs. */
final class AdStatics {

    private AdStatics() {
    }

    /** Zeroes every non-final static of the classes; a List becomes a new empty one. */
    static void reset(Class<?>... classes) throws Exception {
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    f.set(null, t == int.class ? (Object) 0 : t == boolean.class ? (Object) false
                            : t == List.class ? new ArrayList<>() : null);
                }
            }
        }
    }
}
