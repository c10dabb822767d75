/*
 * Replaces {{path}} expressions in a page's CSS values and node properties with values from the
 * page's JSON data, changing the page in place. The data is parsed once, then every string goes
 * through replace, which finds each expression and resolves it through getValue. A page with no
 * data or with invalid data JSON is left unchanged.
 */
package com.tencent.videonative.main;

import com.tencent.videonative.Utils;
import com.tencent.videonative.protocol.jce.JceVNNode;
import com.tencent.videonative.protocol.jce.JceVNPage;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MustacheHandler {
    /**
     * Splits a path into steps: the leading name, each name after a dot, and each index inside
     * brackets, so list[2].title gives list, 2 and title.
     */
    private static final Pattern MUSTACHE_NODE_PATTERN = Pattern.compile("^\\s*[A-Za-z]\\w*|(?<=\\.)\\s*[A-Za-z]\\w*|(?<=\\[)\\d+(?=])");
    private static final Pattern NUMBER_PATTERN = Pattern.compile("\\d+");
    /**
     * Matches the text between {{ and }}, without the braces, when that text contains no brace, |
     * or ^.
     */
    private static final Pattern MUSTACHE_PATTERN = Pattern.compile("(?<=\\{\\{)[^{|^}]+(?=}})");

    public static void convert(JceVNPage vnPage) {
        if (vnPage.data == null) {
            return;
        }
        JSONObject data;
        try {
            data = new JSONObject(vnPage.data.json);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        if (vnPage.css != null && !Utils.isEmpty(vnPage.css.cssMap)) {
            for (Map<String, String> cssNode : vnPage.css.cssMap.values()) {
                for (String key : cssNode.keySet()) {
                    cssNode.put(key, replace(cssNode.get(key), data));
                }
            }
        }

        if (vnPage.node != null) {
            convertNode(vnPage.node, data);
        }
    }

    private static void convertNode(JceVNNode node, JSONObject data) {
        if (node.property != null) {
            for (Map.Entry<String, String> entry : node.property.entrySet()) {
                entry.setValue(replace(entry.getValue(), data));
            }
        }
        if (node.childNodeList != null) {
            for (JceVNNode childNode : node.childNodeList) {
                convertNode(childNode, data);
            }
        }
    }

    /**
     * Replaces each {{path}} that resolves in the data, braces included; any other is kept.
     */
    private static String replace(String value, JSONObject data) {
        Matcher matcher = MUSTACHE_PATTERN.matcher(value);
        StringBuilder builder = new StringBuilder();
        int end = 0;
        while (matcher.find()) {
            Object pathValue = getValue(matcher.group(), data);
            if (pathValue != null) {
                // Subtracting 2 from start() and adding 2 to end() takes in the braces, so
                // w{{a.b}}px with a.b = 10 becomes w10px; an unresolved match is skipped and stays
                // in the text copied at the end.
                builder.append(value, end, matcher.start() - 2).append(pathValue);
                end = matcher.end() + 2;
            }
        }
        return builder.append(value.substring(end)).toString();
    }

    private static Object getValue(String path, JSONObject data) {
        Object value = data;
        Matcher matcher = MUSTACHE_NODE_PATTERN.matcher(path);
        while (value != null && matcher.find()) {
            String key = matcher.group().trim();
            if (NUMBER_PATTERN.matcher(key).matches()) {
                // A numeric step needs a JSONArray and a name needs a JSONObject; a type mismatch
                // or a missing entry gives null, which ends the walk.
                value = value instanceof JSONArray ? ((JSONArray) value).opt(Integer.parseInt(key)) : null;
            } else {
                value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
            }
        }
        // A path with no recognizable step leaves value at the root object, and that counts as
        // unresolved.
        return value == data ? null : value;
    }
}
