/*
 * Returns a new insertion-ordered set holding a set's elements plus one more element.
 */
package ink.collections;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class SetPlusKt
{
    public static final Set plus(Set set, Object element) {
      Objects.requireNonNull(set, "<this>");
      // Capacity fits size + 1 at load factor 0.75, e.g. size 5 gives 6 / 0.75 + 1 = 9.
      LinkedHashSet result = new LinkedHashSet((int) ((set.size() + 1) / 0.75f + 1.0f));
      result.addAll(set);
      result.add(element);
      return result;
    }
  }
