package app.core;

import java.util.EnumSet;

import app.core.s5_2;

/**
 * Settings holding a policy set and an enabled flag.
 *
 * <p>Use {@link ScanSettingsBuilder} to create settings object
 */
public abstract class ScanSettings {

  public static final ScanSettings NONE_CONFIG;
  public static final ScanSettings ANY_ENABLED;
  public static final ScanSettings ANY_DISABLED;
  static {
    ScanSettingsBuilder noneBuilder = builder();
    noneBuilder.setPolicy(EnumSet.noneOf(PolicyType.class));
    noneBuilder.setEnabled(false);
    NONE_CONFIG = noneBuilder.build();
    ScanSettingsBuilder enabledBuilder = builder();
    PolicyType any = PolicyType.ANY;
    enabledBuilder.setPolicy(EnumSet.of(any));
    enabledBuilder.setEnabled(true);
    ANY_ENABLED = enabledBuilder.build();
    ScanSettingsBuilder disabledBuilder = builder();
    disabledBuilder.setPolicy(EnumSet.of(any));
    disabledBuilder.setEnabled(false);
    ANY_DISABLED = disabledBuilder.build();
  }

  public static ScanSettingsBuilder builder() {
    // Disabled by default.
    ScanSettingsBuilder builder = new ScanSettingsBuilder();
    builder.setEnabled(false);
    return builder;
  }

  /**
   * Whether these settings are enabled.
   */
  public abstract boolean isEnabled();
  /** Policy set of these settings. */
  public abstract s5_2 getPolicy();
}
