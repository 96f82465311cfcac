// Stand-in for the shrunk Kotlin runtime's lambda base class (kotlin.jvm.internal.Lambda).
package a.c.b;

public abstract class d extends kotlin.jvm.internal.Lambda<Object> {
    public d(int arity) {
        super(arity);
    }
}
