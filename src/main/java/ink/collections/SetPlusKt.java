package ink.collections;

import app.core.SetHelpers;
import app.runtime.Checks;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SetPlusKt extends SetHelpers
{
    public static final Set plus(Set set, Object element) {
      Checks.checkNotNull(set, "<this>");
      // Builds a new insertion-ordered set and leaves the input untouched. An element that is
      // already present keeps its place.
      LinkedHashSet result = new LinkedHashSet(Checks.mapCapacity(set.size() + 1));
      result.addAll(set);
      result.add(element);
      return result;
    }
  }
