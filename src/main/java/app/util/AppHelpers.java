/*
 * Static helpers for arithmetic, string building, asset fonts, reading a binder from a parcel, and
 * map insertion. The class holds no state, and none of its methods call each other, so each can be
 * used alone.
 */
package app.util;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.c.b.a.c.n.o;
import c.c.b.a.d.a_2;
import c.c.b.a.f.a.zt1;

import com.tortator.tonguetwisters.MainActivitymedium;
import com.tortator.tonguetwisters.artikl;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class AppHelpers {

    /**
     * Integer arithmetic, with division before the addition and truncating toward zero: (7, 3, 2,
     * 1) gives 21 / 2 + 1 = 11. A zero c throws ArithmeticException, and a * b can overflow int.
     */
    public static int computeScaled(int a, int b, int c, int d) {
        return a * b / c + d;
    }

    /**
     * String.valueOf turns a null value into "null", so (null, 2) returns 6 instead of throwing.
     */
    public static int lengthWithOffset(String value, int offset) {
        return String.valueOf(value).length() + offset;
    }

    /**
     * The message and cause go only to o.c; the returned RemoteException carries neither.
     */
    public static RemoteException createRemoteException(String message, Throwable cause) {
        o.c(message, cause);
        return new RemoteException();
    }

    public static a_2 readBinderInterface(Parcel parcel) {
        a_2 binder = a_2.a_3.a(parcel.readStrongBinder());
        // The parcel is recycled here, so the caller must not read or recycle it afterwards.
        parcel.recycle();
        return binder;
    }

    /**
     * capacity only sizes the builder and never changes the result, but a negative value throws
     * NegativeArraySizeException; the same holds for every capacity parameter here.
     */
    public static String buildString(int capacity, String s1, int n1) {
        return new StringBuilder(capacity).append(s1).append(n1).toString();
    }

    public static String buildStringWithNumbers(int capacity, String s1, int n1, String s2, int n2) {
        return new StringBuilder(capacity).append(s1).append(n1).append(s2).append(n2).toString();
    }

    public static String concatTwo(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    public static String concatThree(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        // Appends to the caller's builder, starting with a space, and returns its whole contents,
        // not just the appended part.
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return builder.toString();
    }

    public static String concatFragment(String s1, Fragment value, String s2) {
        return s1 + value + s2;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /**
     * Mutates the caller's builder and returns its full text.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending.
     */
    public static StringBuilder createStringBuilder(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder startStringBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static void applyAssetFont(MainActivitymedium activity, String fontPath, RadioButton target) {
        // A Typeface is created from assets on every call; nothing is cached.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
        target.setTypeface(typeface);
    }

    public static void applyAssetFont(artikl activity, String fontPath, TextView target) {
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
        target.setTypeface(typeface);
    }

    /**
     * The map entry is written only if both o.a calls return normally; only key and verifyKey
     * reach the map.
     */
    public static void putVerified(String message, String value, zt1 verifyMessage, String channelName, LinkedHashMap target, String key, zt1 verifyKey) {
        o.a(message, value);
        o.a(verifyMessage, channelName);
        target.put(key, verifyKey);
    }

    public static String concatFour(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }
}
