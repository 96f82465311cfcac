// Stand-in for the shrunk Kotlin runtime's constructor marker (kotlin.jvm.internal.DefaultConstructorMarker).
package a.c.b;

public final class a_2 {
    private a_2() {
    }
}
