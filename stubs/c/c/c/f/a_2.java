// Stand-in for an obfuscated outside container that app.labels.b_2 reads: it holds objects and
// hands out those of a given type.
package c.c.c.f;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class a_2 {
    private final List<Object> contents;

    public a_2(Object... contents) {
        this.contents = Arrays.asList(contents);
    }

    /**
     * The held objects of the given type, in the order they were given.
     */
    public <T> Set<T> c(Class<T> type) {
        Set<T> found = new LinkedHashSet<>();
        for (Object item : contents) {
            if (type.isInstance(item)) {
                found.add(type.cast(item));
            }
        }
        return found;
    }
}
