/*
 * Null-safe emptiness check: isNotEmpty returns false for a null list as well as for an empty one.
 */
package com.dornenor.car.utils;

import java.util.List;

public class CollectionUtils {

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
