package com.tencent.videonative.main;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Runs each listed main class by reflection and captures both output streams. It requires that
 * nothing is printed to stderr and that stdout contains the expected line as a whole line.
 */
class MainClassesTest {

    @ParameterizedTest
    @CsvSource({
            "SplitTest, key = alphaBeta",
            "RegexTest, text = smith[0].text",
            "ValueTest, false",
            "SubListTest, 9",
            "InstanceTest, finally i = 10",
            "MathTest, value is boolean = true",
            "JsonTest,",
    })
    void printsExpectedLine(String className, String expectedLine) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream systemOut = System.out;
        PrintStream systemErr = System.err;
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        try {
            // main is static, hence the null receiver. The cast to Object makes the String[] a
            // single argument instead of spreading it as varargs.
            Class.forName("com.tencent.videonative.main." + className).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            // Restored in finally, so a failing main cannot leave later tests writing into the
            // captured buffers.
            System.setOut(systemOut);
            System.setErr(systemErr);
        }
        assertEquals("", err.toString());
        if (expectedLine != null) {
            // \R splits on any line break, so the match works with both "\n" and "\r\n" output.
            assertTrue(Arrays.asList(out.toString().split("\\R")).contains(expectedLine), out.toString());
        }
    }
}
