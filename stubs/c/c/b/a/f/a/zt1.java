// Stand-in for an obfuscated outside type that AppHelpers.putVerified only passes on and stores.
package c.c.b.a.f.a;

public class zt1 {
}
