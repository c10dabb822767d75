/*
 * Prints library edge results: Math.round gives 1 for both 0.7f and 0.5f because halves round up,
 * Math.ceil(0.4f) gives 1.0, Long.class is not primitive, and boxed false is a Boolean.
 */
package com.tencent.videonative.main;

public class MathTest {
    public static void main(String[] args) {
        System.out.println("MathTest.main = " + Math.round(0.7f));
        System.out.println("MathTest.main = " + Math.round(0.5f));
        System.out.println("MathTest.main = " + Math.ceil(0.4f));
        System.out.println("primText, result = " + Long.class.isPrimitive());
        Object value = false;
        System.out.println("value is boolean = " +(value instanceof Boolean));
    }
}
