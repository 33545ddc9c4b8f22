package messaging;

/**
 * Companion of {@link UrlTarget}; it holds no members of its own.
 */
public final class UrlTargetCompanion {
    /**
     * Package-private: only code in package messaging can make one.
     */
    UrlTargetCompanion(Object marker) {
    }
}
