/*
 * Holds a cache configuration message with string, enum, numeric, repeated and byte fields.
 * Setters are static and take the instance to change, and each records the field's presence in a
 * bit field. Repeated fields start as the shared ObjectList.EMPTY and are replaced by a mutable
 * copy before the first add. The message runtime reaches the class through dynamicMethod, which
 * returns the default instance, new messages or builders, field metadata and a parser created on
 * first use. The default instance is created and registered in the static initializer.
 */
package app.core;

import java.util.List;

public final class CacheConfig extends ProtoMessage
    implements MessageView {

  /**
   * Presence bits set by the setters: name 0x1, version 0x2, description 0x4, retry count 0x8,
   * level 0x10, size 0x20, label 0x40, primary key 0x80, secondary key 0x100.
   */
  private int bitField0;
  private String name_ = "";
  private String version_ = "";
  private String description_ = "";
  private int level_;
  private int retryCount_;
  private long sizeBytes_;
  private String label_ = "";
  /**
   * Both repeated fields start as the shared empty list, and the add methods copy it into a
   * modifiable list before writing, so the shared list is not appended to while it reports itself
   * unmodifiable.
   */
  private ProtoList tags_ =
      ObjectList.EMPTY;
  private ProtoList items_ =
      ObjectList.EMPTY;
  private ByteData primaryKey_;
  private ByteData secondaryKey_;

  public CacheConfig() {
    name_ = "";
    version_ = "";
    description_ = "";
    label_ = "";
  }


  public static CacheConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public String getName() {
    return name_;
  }

  /**
   * A null name throws NullPointerException before the presence bit is set, so a failed call
   * leaves the message unchanged.
   */
  public static void setName(CacheConfig builder, String name) {
    if (name == null) {
      throw new NullPointerException();
    }
    builder.bitField0 |= 0x00000001;
    builder.name_ = name;
  }

  public String getVersion() {
    return version_;
  }

  public static void setVersion(CacheConfig builder, String version) {
    if (version == null) {
      throw new NullPointerException();
    }
    builder.bitField0 |= 0x00000002;
    builder.version_ = version;
  }

  public static void setDescription(CacheConfig builder, String description) {
    builder.bitField0 |= 0x00000004;
    builder.description_ = description;
  }

  public Priority getLevel() {
    // Maps the stored number back to a Priority, and a number with no matching constant gives
    // UNSPECIFIED instead of null.
    Priority result = Priority.forNumber(level_);
    return result == null ? Priority.UNSPECIFIED : result;
  }

  public static void setLevel(CacheConfig builder, Priority level) {
    // Only the enum's number is stored, so getLevel has to recover the constant through forNumber.
    builder.level_ = level.number;
    builder.bitField0 |= 0x00000010;
  }

  public int getRetryCount() {
    return retryCount_;
  }

  public static void setRetryCount(CacheConfig builder, int value) {
    builder.bitField0 |= 0x00000008;
    builder.retryCount_ = value;
  }

  public long getSizeBytes() {
    return sizeBytes_;
  }

  public static void setSizeBytes(CacheConfig builder, long value) {
    builder.bitField0 |= 0x00000020;
    builder.sizeBytes_ = value;
  }

  public String getLabel() {
    return label_;
  }

  public static void setLabel(CacheConfig builder, String label) {
    if (label == null) {
      throw new NullPointerException();
    }
    builder.bitField0 |= 0x00000040;
    builder.label_ = label;
  }

  public static void addAllTags(
      CacheConfig builder, Iterable values) {
    ProtoList list = builder.tags_;
    // Copy on write: an unmodifiable list is swapped for a mutable copy before the values are
    // appended.
    if (!list.isModifiable()) {
      builder.tags_ = ProtoMessage.mutableCopy(list);
    }
    ListHelper.addAll(
        values, builder.tags_);
  }

  public List getItemsList() {
    return items_;
  }

  public int itemsCount() {
    return items_.size();
  }

  public CacheItem getItem(int index) {
    return (CacheItem) items_.get(index);
  }

  public static void addItems(CacheConfig builder, CacheItem value) {
    if (value == null) {
      throw new NullPointerException();
    }

    ProtoList list = builder.items_;
    if (!list.isModifiable()) {
      builder.items_ = ProtoMessage.mutableCopy(list);
    }
    builder.items_.add(value);
  }

  public static void addAllItems(
      CacheConfig builder, Iterable values) {
    ProtoList list = builder.items_;
    if (!list.isModifiable()) {
      builder.items_ = ProtoMessage.mutableCopy(list);
    }
    ListHelper.addAll(
        values, builder.items_);
  }

  public static void setPrimaryKey(CacheConfig builder, ByteData value) {
    if (value == null) {
      throw new NullPointerException();
    }
    builder.primaryKey_ = value;
    builder.bitField0 |= 0x00000080;
  }

  public static void setSecondaryKey(CacheConfig builder, ByteData value) {
    if (value == null) {
      throw new NullPointerException();
    }
    builder.secondaryKey_ = value;
    builder.bitField0 |= 0x00000100;
  }

  public static CacheConfigBuilder newBuilder() {
    return (CacheConfigBuilder) DEFAULT_INSTANCE.newBuilderInstance();
  }

  // Answers the message runtime's requests, selected by method code.
  @Override
  public final Object dynamicMethod(int method, Object arg0,
      Object arg1) {
    // Method codes: 1 returns the byte 1, 3 the field description, 4 a new empty message, 5 a new
    // builder, 6 the shared default instance and 7 the parser; any other code yields null.
    switch (method) {
      case 1:
        return (byte) 1;
      case 3: {
        // Object table passed to RawMessageInfo together with the default instance; besides the
        // string entries it carries the CacheItem class and FieldVerifier.INSTANCE.
        Object[] objects = new Object[] {"", "", "", CacheItem.class, "", "", "", FieldVerifier.INSTANCE, "", "", "", "",
            "", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE,
            "",
            objects);
      }
      case 4:
        return new CacheConfig();
      case 5:
        return new CacheConfigBuilder(null);
      case 6:
        return DEFAULT_INSTANCE;
      case 7: {
        // Double-checked locking: PARSER is volatile, so the unlocked read sees a fully built
        // parser, and the second read under the class lock stops two threads from each creating
        // one.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (CacheConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        return null;
    }
  }
  private static final CacheConfig DEFAULT_INSTANCE;
  static {
    // Runs when the class loads, before getDefaultInstance or newBuilder can be used; registering
    // lets the runtime look up the default instance by class.
    CacheConfig defaultInstance = new CacheConfig();
    DEFAULT_INSTANCE = defaultInstance;
    ProtoMessage.registerDefaultInstance(
        CacheConfig.class, defaultInstance);
  }


  private static volatile MessageParser PARSER;

}
