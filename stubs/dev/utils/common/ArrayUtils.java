package dev.utils.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for DevUtils' array helpers (DevUtils is not served): only the members the tree calls. */
public final class ArrayUtils {
    @SafeVarargs
    public static <T> List<T> asList(T... array) {
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }
}
