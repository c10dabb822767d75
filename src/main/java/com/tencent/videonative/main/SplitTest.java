/*
 * Prints getKey results, which drop the first dash-separated part of an attribute name and join
 * the remaining parts in camel case.
 */
package com.tencent.videonative.main;

public class SplitTest {
    public static void main(String[] args) {
        String key = "data-alpha-beta";
        String key2 = "data-alphaBeta";
        System.out.println("key = " + getKey(key));
        System.out.println("key = " + getKey(key2));
        System.out.println("key = " + getKey("data-"));
        System.out.println("key = " + getKey("data-alpha--Beta"));
    }

    private static String getKey(String key) {
        // Lowercasing happens first, so data-alphaBeta gives alphabeta; empty parts are skipped,
        // so data-alpha--Beta gives alphaBeta and data- alone gives an empty string.
        String[] split = key.toLowerCase().split("-");
        StringBuilder builder = new StringBuilder();
        int index = 1;
        for(int i = index; i < split.length; i++) {
            String part = split[i];
            if (part.isEmpty()) {
                continue;
            }
            if (i == index) {
                builder.append(part);
            } else {
                builder.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return builder.toString();
    }
}
