/*
 * Keeps one static count; decrement lowers it by one, never below zero, and returns 0 in every
 * case.
 */
package app.render;

public class Counter {

        public static int count = 0;

        public static float decrement(String s) {
            if (count > 0) {
                count--;
            }
            return 0;
        }
    }
