/*
 * Shows that a subList is a view: setting index 1 through it to 9 changes the backing list, so 9
 * is printed.
 */
package com.tencent.videonative.main;

import java.util.ArrayList;

public class SubListTest {
    public static void main(String[] args) {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(2);
        list.add(3);
        list.add(4);
        list.add(5);
        list.add(6);
        list.add(7);
        list.add(8);

        list.subList(0, 7).set(1, 9);

        System.out.println(list.get(1));
    }
}
