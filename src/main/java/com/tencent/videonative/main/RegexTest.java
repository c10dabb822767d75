/*
 * Tests a pattern that matches only when the whole input is a single {{...}} holding word
 * characters, dots and brackets; for this input it prints smith[0].text once.
 */
package com.tencent.videonative.main;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexTest {
    private final static Pattern PATTERN = Pattern.compile("(?<=^\\{\\{)[\\w.\\[\\]]+(?=\\}\\}$)");
    private static final String INPUT =
            "{{smith[0].text}}";

    public static void main(String[] args) {
        Matcher m = PATTERN.matcher(INPUT);
        int i = 0;
        while (m.find()) {
            System.out.println("Match index: " + i);
            System.out.println("text = " + m.group().trim());
            i++;
        }
        if (i == 0) {
            System.out.println("No match");
        }
    }
}
