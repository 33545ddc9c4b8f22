package app.security;

import org.conscrypt.ConscryptHostnameVerifier;

public final class ConscryptVerifier implements ConscryptHostnameVerifier {
  /**
   * Single shared instance; the class holds no fields of its own.
   */
  public static final ConscryptVerifier INSTANCE = new ConscryptVerifier();
}
