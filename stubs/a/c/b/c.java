// Stand-in for the shrunk Kotlin runtime's null and equality checks (kotlin.jvm.internal.Intrinsics),
// which the app's Java code calls under this short name. It hands on to kotlin-stdlib.
package a.c.b;

import kotlin.jvm.internal.Intrinsics;

public final class c {
    private c() {
    }

    /** A value that must not be null. */
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** A parameter that must not be null. */
    public static void b(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** A lateinit property read before it was set: always throws. */
    public static void b(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
