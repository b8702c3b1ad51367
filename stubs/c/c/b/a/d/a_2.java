// Stand-in for an obfuscated outside binder interface that AppHelpers reads from a Parcel.
// Written from AppHelpers' call: a_3.a turns a binder into the interface.
package c.c.b.a.d;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    final class a_3 {

        /**
         * Null for a null binder; the binder's own local interface when it holds one; otherwise
         * an interface over the binder.
         */
        public static a_2 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("c.c.b.a.d.a_2");
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return () -> binder;
        }
    }
}
