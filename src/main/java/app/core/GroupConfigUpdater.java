/*
 * Acts on the result of a duplicate check for one group config. A duplicate is logged and yields
 * an immediate FALSE. Otherwise a copy of groupKey with its flag cleared is written through
 * manager.store. The write is then followed by GroupUpdateFunction and then GroupResultFunction
 * (wrapped by Propagation.wrap), both on manager.executor.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.Executor;

import app.core.b9_2;
import app.core.f8_2;
import app.core.j9_2;

/** Handles the duplicate check result for a group config. */
public final class GroupConfigUpdater implements f8_2 {

  public final FileGroupManager               manager;
  public final GroupKey                       groupKey;
  public final DownloadRequest                callback;

  public GroupConfigUpdater(
      FileGroupManager manager,
      GroupKey groupKey,
      DownloadRequest callback) {
    this.manager = manager;
    this.groupKey = groupKey;
    this.callback = callback;
  }

  @Override
  public j9_2 g(Object pendingDuplicateGroups) {
    // A null input would throw NullPointerException when unboxed in the check below.
    Boolean duplicate = (Boolean) pendingDuplicateGroups;
    Objects.requireNonNull(manager);
    j9_2 result;
    if (duplicate) {
      LogUtil.log("%s: Received duplicate config for group: %s", "FileGroupManager", groupKey.getGroupName());
      result = b9_2.d(Boolean.FALSE);
    } else {
      // Builds a copy of the key with the flag set to false, leaving groupKey itself unchanged.
      GroupKeyBuilder builder = (GroupKeyBuilder) groupKey.g();
      builder.setFlag(false);
      GroupKey updatedKey = (GroupKey) builder.e();
      j9_2 written = b9_2.h(manager.store.write(updatedKey), new GroupUpdateFunction(manager, callback), manager.executor);
      GroupResultFunction resultFunction = new GroupResultFunction(manager, groupKey, 0);
      Executor executor = manager.executor;
      // The result step runs only after the write and GroupUpdateFunction finish, and it sees
      // groupKey rather than the updated key.
      result = b9_2.h(written, Propagation.wrap(resultFunction), executor);
    }
    return result;
  }
}
