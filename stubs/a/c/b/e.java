// Stand-in for the shrunk Kotlin runtime's holders of captured variables (kotlin.jvm.internal.Ref).
package a.c.b;

public final class e {
    private e() {
    }

    public static final class a_2 {
        public boolean a;
    }

    public static final class b {
        public int a;
    }

    public static final class c<T> {
        public T a;
    }
}
