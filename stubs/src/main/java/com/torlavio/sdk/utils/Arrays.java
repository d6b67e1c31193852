// Stand-in for the host framework's array helper (the host is not served anywhere).
package com.torlavio.sdk.utils;

public class Arrays {
    public static boolean contain(String[] values, String value) {
        return java.util.Arrays.asList(values).contains(value);
    }
}
