/*
 * Stand-in: f0_2 is not in the served utilcodex. g(text) tells whether text is empty, handing on
 * to utilcodex's StringUtils.isEmpty.
 */
package com.blankj.utilcode.util;

public final class f0_2 {
    private f0_2() {
    }

    public static boolean g(CharSequence text) {
        return StringUtils.isEmpty(text);
    }
}
