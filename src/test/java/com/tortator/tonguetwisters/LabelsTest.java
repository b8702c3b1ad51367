package com.tortator.tonguetwisters;

import static org.junit.Assert.assertEquals;

import app.labels.a_2;
import app.labels.b_2;
import app.labels.c_2;
import app.labels.d;
import app.labels.e;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

public class LabelsTest {

    @Test
    public void labelsWriteTheContainersTagsAndTheRegistrysJoinedBySingleSpaces() {
        ComponentRuntime container = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.intoSet(new a_2("core", "1.0"), e.class), Component.of("not a tag", String.class));
        assertEquals("core/1.0", b_2.a.create(container).a());
        d.b().a(new a_2("registry", "3"));
        assertEquals("core/1.0 registry/3", b_2.a.create(container).a());
        assertEquals("core/1.0 ui/2.1", c_2.a(new LinkedHashSet<>(Arrays.asList(new a_2("core", "1.0"), new a_2("ui", "2.1")))));
        assertEquals("", c_2.a(Collections.emptySet()));
    }
}
