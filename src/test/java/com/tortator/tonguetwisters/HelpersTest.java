/*
 * Pins down AppHelpers' small routines with one example each. The examples cover the arithmetic
 * and string builders, the RemoteException factory, reading a binder from a Parcel, the
 * RecyclerView label, the XML position text, and putVerified's null checks.
 */
package com.tortator.tonguetwisters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Xml;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import c.c.b.a.f.a.zt1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void appHelpersComputeWhatTheirCommentsSay() throws Exception {
        // The arguments 7, 3, 2, 1 give 11, and a 0 in the third place throws ArithmeticException,
        // so that argument is used as an integer divisor.
        assertEquals(11, AppHelpers.computeScaled(7, 3, 2, 1));
        assertThrows(ArithmeticException.class, () -> AppHelpers.computeScaled(7, 3, 0, 1));
        // A null string is accepted; with offset 2 the result is 6.
        assertEquals(6, AppHelpers.lengthWithOffset(null, 2));
        assertEquals("longer than 4", AppHelpers.buildString(4, "longer than ", 4));
        assertEquals("x1y2", AppHelpers.buildStringWithNumbers(0, "x", 1, "y", 2));

        RemoteException remote = AppHelpers.createRemoteException("lost", new IllegalStateException());
        // The returned exception carries neither the given message nor the given cause.
        assertNull(remote.getMessage());
        assertNull(remote.getCause());

        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        // Rewinding to position 0 lets the read start at the binder just written, and the same
        // Binder object comes back.
        parcel.setDataPosition(0);
        assertSame(binder, AppHelpers.readBinderInterface(parcel).asBinder());

        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        // The label gets a space, the view's toString, then the adapter and layout, both null on a
        // bare view, and the view's context.
        assertEquals("label: " + view + ", adapter:null, layout:null, context:" + view.getContext(),
                AppHelpers.appendExceptionLabel(view, new StringBuilder("label:")));

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<twister/>"));
        parser.next();
        StringBuilder position = new StringBuilder("at ");
        String described = AppHelpers.appendPositionDescription(parser, position, "!");
        // The builder passed in is appended to and also returned as a string, so the result and
        // the builder's contents are equal.
        assertEquals("at " + parser.getPositionDescription() + "!", described);
        assertEquals(described, position.toString());

        LinkedHashMap<String, zt1> stored = new LinkedHashMap<>();
        zt1 value = new zt1();
        // The value is stored under the key when every checked argument is non-null. A null first
        // or third argument throws NullPointerException before storing anything, which the size of
        // 1 confirms.
        AppHelpers.putVerified("message", "value", new zt1(), "channel", stored, "key", value);
        assertSame(value, stored.get("key"));
        assertThrows(NullPointerException.class,
                () -> AppHelpers.putVerified(null, "value", new zt1(), "channel", stored, "first", value));
        assertThrows(NullPointerException.class,
                () -> AppHelpers.putVerified("message", "value", null, "channel", stored, "second", value));
        assertEquals(1, stored.size());
    }
}
