/*
 * Runs testFinally, whose loop divides 5 by a falling i, prints for i = 5 down to 1 and throws
 * ArithmeticException at i = 0; the finally block still prints i = 10, and main swallows the
 * exception.
 */
package com.tencent.videonative.main;

public class InstanceTest {

    public static void main(String[] args) {
        try {
            testFinally();
        } catch (Exception e) {
        }
    }

    private interface IInterface {
        void exe();
    }

    private static class BaseClass {

    }

    private static class ChildClass extends BaseClass implements IInterface {
        @Override
        public void exe() {

        }
    }

    private static void exeTest(IInterface test) {
        // Prints true for a ChildClass argument, because instanceof checks the runtime class.
        System.out.println(test instanceof BaseClass);
    }

    private static void testFinally() {
        int i = 5;
        try {
            for (; i > -2; i--) {
                int j = 5 / i;
                System.out.println("while, j = " + j + ", i = " + i);
            }
        } finally {
            i = 10;
            System.out.println("finally i = " + i);
        }
    }
}
