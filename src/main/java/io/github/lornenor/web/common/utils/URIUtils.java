/*
 * Matches a URI against any number of Ant-style patterns, ignoring case.
 */
package io.github.lornenor.web.common.utils;

import org.springframework.util.AntPathMatcher;
import org.springframework.util.PathMatcher;

public class URIUtils {
    private URIUtils() {
    }

    /**
     * 是否与给定的 URL 模式匹配（忽略大小写）
     */
    public static boolean checkURI(String uri, String... patterns) {
        PathMatcher matcher = new AntPathMatcher();
        // Null or empty input, or no patterns at all, counts as no match.
        if (uri == null || uri.isEmpty() || patterns == null || patterns.length == 0) {
            return false;
        }
        uri = uri.toLowerCase();
        for (String pattern : patterns) {
            pattern = pattern.toLowerCase();
            if (matcher.match(pattern, uri)) {
                return true;
            }
        }
        return false;
    }
}
