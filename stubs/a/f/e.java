// Stand-in for the shrunk Kotlin runtime's string functions (kotlin.text.StringsKt).
package a.f;

import kotlin.text.StringsKt;

public final class e {
    private e() {
    }

    /** The part of s over the range, both ends included. */
    public static String a(String s, a.d.c range) {
        return StringsKt.substring(s, range.range);
    }
}
