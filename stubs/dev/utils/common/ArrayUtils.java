package dev.utils.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for DevUtils' ArrayUtils (not served by a registry): an array as a modifiable ArrayList. */
public class ArrayUtils {
    public static <T> List<T> asList(T[] array) {
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }
}
