/*
 * Checks value formats by hand: rpx and px lengths, plain decimals, # colors with eight hex
 * digits, and data path tokens, plus a splitter that prints each segment of a path. main calls
 * only isSingleToken.
 */
package com.tencent.videonative.main;

import com.tencent.videonative.Utils;

public class ValueTest {
    private static final String VN_RICH_CSS_RPX = "rpx";
    private static final String VN_RICH_CSS_PX = "px";

    private static boolean isRPXValue(String value) {
        if (Utils.isEmpty(value)) {
            return false;
        }
        if (!value.endsWith(VN_RICH_CSS_RPX)) {
            return false;
        }
        // The suffix is cut off and the rest must be a decimal, so 12rpx passes and a bare rpx,
        // with nothing left, fails.
        return isFloatValue(value.substring(0, value.length() - VN_RICH_CSS_RPX.length()));
    }

    private static boolean isPXValue(String value) {
        if (Utils.isEmpty(value)) {
            return false;
        }
        if (!value.endsWith(VN_RICH_CSS_PX)) {
            return false;
        }
        // 12rpx also ends in px, but its prefix 12r is not a decimal, so it fails here.
        return isFloatValue(value.substring(0, value.length() - VN_RICH_CSS_PX.length()));
    }

    private static boolean isFloatValue(String value) {
        if (Utils.isEmpty(value)) {
            return false;
        }
        int len = value.length();
        int dotIndex = - 1;
        for (int i = 0; i < len; i++) {
            char c = value.charAt(i);
            // Only digits and at most one dot are allowed, so a sign or exponent, as in -1 or 1e3,
            // fails.
            if (!Character.isDigit(c)) {
                if (c != '.') {
                    return false;
                }
                if (dotIndex != -1) {
                    return false;
                }
                dotIndex = i;
            }
        }
        if (dotIndex == -1) {
            return true;
        } else {
            // The dot may not come first, so .5 fails, while 0.5 and also 12. pass.
            return dotIndex > 0 && dotIndex <= len - 1;
        }
    }

    private static boolean isColorValue(String value) {
        if (Utils.isEmpty(value)) {
            return false;
        }
        value = value.toLowerCase();
        int len = value.length();
        // The value needs exactly nine characters, # followed by eight hex digits in either case,
        // so #FF00FF00 passes and #fff fails.
        if (len != 9) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            char c = value.charAt(i);
            if (i == 0) {
                if (c != '#') {
                    return false;
                }
            } else {
                if (!Character.isDigit(c) && !(c >= 'a' && c <= 'f')) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void split(String dataPath) {
        int length = dataPath.length();
        StringBuilder stringBuilder = new StringBuilder();
        boolean findNumber = false;
        for (int i = 0; i < length; i++) {
            char c = dataPath.charAt(i);
            // After [ only digits are collected, and the first non-digit, normally ], prints the
            // index; tracing a[0].b prints a, 0, an empty line for the dot that follows ], then b.
            if (findNumber) {
                if (Character.isDigit(c)) {
                    stringBuilder.append(c);
                } else {
                    System.out.println(stringBuilder);
                    stringBuilder.delete(0, stringBuilder.length());
                    findNumber = false;
                }
            } else {
                if (Character.isJavaIdentifierPart(c)) {
                    stringBuilder.append(c);
                } else {
                    System.out.println(stringBuilder);
                    stringBuilder.delete(0, stringBuilder.length());
                    if (c == '[') {
                        findNumber = true;
                    }
                }
            }
        }
        // The last segment has no closing character after it, so it is printed after the loop.
        System.out.println(stringBuilder);
    }

    private static boolean isSingleToken(String value) {
        if (Utils.isEmpty(value)) {
            return false;
        }
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            // Identifier characters, dots and brackets pass without any check of bracket order, so
            // the + in main's input makes it print false.
            if (!Character.isJavaIdentifierPart(c) && c != '.' && c != '[' && c != ']') {
                return false;
            }
        }
        return true;
    }

    public static void main(String[] args) {
        System.out.println(isSingleToken("smith[0].text1+"));
    }
}
