/*
 * Subclass of ArticleMapper that hands its ConfigSource up and holds one shared d_2 built with 3.
 */
package app.tasks2;

public final class CachedConfig extends ArticleMapper {
    public static final com.lansano.otpublishers.headless.Internal.Helper.d_2 defaultInstance = new com.lansano.otpublishers.headless.Internal.Helper.d_2(3);

    public CachedConfig(ConfigSource source) {
        super(source);
    }
}
