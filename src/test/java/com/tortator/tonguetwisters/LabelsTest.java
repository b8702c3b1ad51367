package com.tortator.tonguetwisters;

import static org.junit.Assert.assertEquals;

import app.labels.DefaultLabelLine;
import app.labels.Label;
import app.labels.LabelLineFactory;
import app.labels.LabelRegistry;
import app.labels.VersionLabel;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * Checks the label line: tags come from Label components in a Firebase ComponentRuntime and from
 * LabelRegistry, each written as name/version and joined by single spaces.
 */
public class LabelsTest {

    @Test
    public void labelsWriteTheContainersTagsAndTheRegistrysJoinedBySingleSpaces() {
        // The String component is not a Label, so it must not appear in the line.
        ComponentRuntime container = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.intoSet(new VersionLabel("core", "1.0"), Label.class), Component.of("not a tag", String.class));
        assertEquals("core/1.0", LabelLineFactory.INSTANCE.create(container).getText());
        // A label registered through getInstance shows up after the container's tags in the next
        // line built.
        LabelRegistry.getInstance().register(new VersionLabel("registry", "3"));
        assertEquals("core/1.0 registry/3", LabelLineFactory.INSTANCE.create(container).getText());
        assertEquals("core/1.0 ui/2.1", DefaultLabelLine.join(new LinkedHashSet<>(Arrays.asList(new VersionLabel("core", "1.0"), new VersionLabel("ui", "2.1")))));
        // An empty set joins to the empty string.
        assertEquals("", DefaultLabelLine.join(Collections.emptySet()));
    }
}
