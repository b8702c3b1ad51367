package app.labels;

/**
 * A tag with a name a and a version b, written "a/b" by c_2.
 */
public class a_2 implements e {
  public final String a;
  public final String b;

  public a_2(String a, String b) {
    this.a = a;
    this.b = b;
  }
}
