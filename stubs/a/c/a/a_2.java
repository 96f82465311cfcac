// Stand-in for the shrunk Kotlin runtime's function of one argument (kotlin.jvm.functions.Function1).
package a.c.a;

public interface a_2<P, R> {
    R a(P p);
}
