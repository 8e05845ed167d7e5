/*
 * Checks whether a host belongs to a fixed set of allowed domains, matching the domain itself or
 * any subdomain, case-insensitively; a null host is rejected.
 */
package com.baidu.rap.app.scheme;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class SchemeHostWhiteList {
    private static Set<String> hosts = new HashSet<>();

    public static synchronized boolean isAllowedHost(@Nullable String host) {
        if (host == null) {
            return false;
        }
        String normalized = host.toLowerCase(Locale.ROOT);
        for (String allowed : hosts) {
            // The required dot means "m.site-one.example" matches while "xsite-one.example" does
            // not.
            if (normalized.equals(allowed) || normalized.endsWith("." + allowed)) {
                return true;
            }
        }
        return false;
    }

    static {
        hosts.add("site-one.example");
        hosts.add("site-two.example");
        hosts.add("site-three.example");
        hosts.add("site-four.example");
    }
}
