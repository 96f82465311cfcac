// Stand-in for the shrunk Kotlin runtime's int range (kotlin.ranges.IntRange): both ends included.
package a.d;

import kotlin.ranges.IntRange;

public final class c {
    public final IntRange range;

    public c(int first, int last) {
        this.range = new IntRange(first, last);
    }
}
