// Stand-in for an obfuscated outside helper that AppHelpers calls: a null check that carries a
// message, and the log line of a remote failure. Written from AppHelpers' calls.
package c.c.b.a.c.n;

import android.util.Log;

public final class o {

    /**
     * Returns the reference, or throws NullPointerException with the message when it is null.
     */
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /**
     * Logs the message and the cause of a remote failure.
     */
    public static void c(String message, Throwable cause) {
        Log.e("RemoteException", message, cause);
    }
}
