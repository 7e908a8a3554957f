/*
 * Value object for a file-group request that carries only a group name. The account and variant id
 * are always absent and preserveZipDirectories is always false, whatever is passed to the
 * constructor.
 */
package app.core;

public final class GroupFileRequest extends GetFileGroupRequest {

  public final String groupName;

  public GroupFileRequest(
      String groupName,
      OptionalValue accountOptional,
      OptionalValue variantIdOptional) {
    this.groupName = groupName;
  }

  @Override
  public final String getGroupName() {
    return groupName;
  }

  @Override
  public final OptionalValue getAccountOptional() {
    return AbsentOptional.INSTANCE;
  }

  @Override
  public final OptionalValue getVariantIdOptional() {
    return AbsentOptional.INSTANCE;
  }

  @Override
  public final boolean getPreserveZipDirectories() {
    return false;
  }

  @Override
  public final String toString() {
    return "GetFileGroupRequest{groupName=" + groupName
        + ", accountOptional=Optional.absent(), variantIdOptional=Optional.absent(), preserveZipDirectories=false}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal to any GetFileGroupRequest with the same group name and both optionals absent; the
    // other side's preserveZipDirectories is read but does not affect the result.
    if (o instanceof GetFileGroupRequest) {
      GetFileGroupRequest that = (GetFileGroupRequest) o;
      if (this.groupName.equals(that.getGroupName())) {
        AbsentOptional absent = AbsentOptional.INSTANCE;
        if (absent.equals(that.getAccountOptional()) && absent.equals(that.getVariantIdOptional())) {
          that.getPreserveZipDirectories();
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Combines groupName.hashCode with fixed constants, so requests with equal names hash alike; a
    // null groupName throws here and in equals.
    return (((groupName.hashCode() ^ 0xf4243) * 1000003 ^ 0x79a31aac) * 1000003 ^ 0x79a31aac) * 1000003 ^ 0x4d5;
  }

}
