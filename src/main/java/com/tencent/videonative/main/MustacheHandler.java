package com.tencent.videonative.main;

import com.tencent.videonative.Utils;
import com.tencent.videonative.protocol.jce.JceVNPage;

import java.util.Map;
import java.util.regex.Pattern;

public class MustacheHandler {
    /**
     * This matches the leading identifier, each identifier after a dot, and digits inside
     * brackets. For example, "a.b[2]" yields a, b and 2.
     */
    private static final Pattern MUSTACHE_NODE_PATTERN = Pattern.compile("^\\s*[A-Za-z]\\w*|(?<=\\.)\\s*[A-Za-z]\\w*|(?<=\\[)\\d+(?=])");
    private static final Pattern NUMBER_PATTERN = Pattern.compile("\\d+");
    /**
     * Captures text between {{ and }} that contains no '{', '}', '|' or '^'.
     */
    private static final Pattern MUSTACHE_PATTERN = Pattern.compile("(?<=\\{\\{)[^{|^}]+(?=}})");

    /**
     * A page without data is returned untouched.
     */
    public static void convert(JceVNPage vnPage) {
        if (vnPage.data == null) {
            return;
        }

        if (vnPage.css != null && Utils.isEmpty(vnPage.css.cssMap)) {
            for (Map<String, String> cssNode : vnPage.css.cssMap.values()) {
                for (String key : cssNode.keySet()) {

                }
            }
        }

        if (vnPage.node != null) {

        }
    }
}
