package app.security;

import java.security.cert.X509Certificate;
import javax.net.ssl.SSLSession;
import okhttp3.internal.tls.OkHostnameVerifier;
import org.conscrypt.ConscryptHostnameVerifier;

public final class ConscryptVerifier implements ConscryptHostnameVerifier {
  /**
   * Single shared instance; the class holds no fields of its own.
   */
  public static final ConscryptVerifier INSTANCE = new ConscryptVerifier();

  /** Checks the host against the peer's leaf certificate, as OkHttp's own check does. */
  @Override
  public boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
    return certs.length > 0 && OkHostnameVerifier.INSTANCE.verify(hostname, certs[0]);
  }
}
