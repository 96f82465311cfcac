// Stand-in for the shrunk Kotlin runtime's Unit.
package a;

public final class c_2 {
    public static final c_2 a = new c_2();

    private c_2() {
    }
}
