package com.tortator.tonguetwisters;

import static org.junit.Assert.assertEquals;

import app.labels.a_2;
import app.labels.b_2;
import app.labels.c_2;
import app.labels.d;
import app.labels.f;

import org.junit.Test;

import java.util.Collections;

public class LabelsTest {

    @Test
    public void labelsWriteTheContainersTagsAndTheRegistrysJoinedBySingleSpaces() {
        c.c.c.f.a_2 container = new c.c.c.f.a_2(new a_2("core", "1.0"), "not a tag", new a_2("ui", "2.1"));
        assertEquals("core/1.0 ui/2.1", ((f) b_2.a.a(container)).a());
        d.b().a(new a_2("registry", "3"));
        assertEquals("core/1.0 ui/2.1 registry/3", ((f) b_2.a.a(container)).a());
        assertEquals("", c_2.a(Collections.emptySet()));
    }
}
