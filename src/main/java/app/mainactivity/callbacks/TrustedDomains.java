/*
 * Holds three fixed arrays of host names and domain suffixes. The arrays are public and mutable,
 * so any code can change their entries.
 */
package app.mainactivity.callbacks;

public abstract class TrustedDomains {

    public static final String[] SHOP_DOMAINS = {
        "www.storefront.example"
    };

    public static final String[] GAMIFICATION_DOMAINS = {
        ".brame-gamification.com",
        ".brame.io",
        "files.grocer.example"
    };

    public static final String[] NO_DOMAINS = {};

}
