// Stand-in for an obfuscated outside factory type that app.labels.b_2 implements: it builds an
// object from a container.
package c.c.c.f;

public interface e {
    Object a(a_2 container);
}
