package app.core;

import java.security.SecureRandom;

/**
 * The value is thread local, meaning each thread has an independent instance of
 * {@link SecureRandom}, but it is initialized once and reused afterwards.
 */
public final class SecureRandomThreadLocal extends ThreadLocal {

  @Override
  public final Object initialValue() {
    SecureRandom secureRandom = new SecureRandom();
    // Draws one value so the generator is seeded when the thread first gets it.
    secureRandom.nextLong();
    return secureRandom;
  }
}
