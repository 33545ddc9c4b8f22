/*
 * Defines three fixed BaseUrl values. Each pairs a host URL with an opaque encoded string passed
 * unchanged as the second constructor argument.
 */
package app.mainactivity.callbacks;

import app.session3.BaseUrl;

public final class ServerEndpoints {

    /**
     * INSTANCE holds no state; the endpoints are static fields read directly.
     */
    public static final ServerEndpoints INSTANCE = new ServerEndpoints();

    public static final BaseUrl PROD =
        new BaseUrl(
            "https://storefront-app.example/",
            "UGVubnlBVDpvcXUyYWVZYWNobzR3aWVq"
        );

    public static final BaseUrl PREVIEW =
        new BaseUrl(
            "https://preview.storefront-app.example/",
            "YXBwc29sdXRpb246Z2Q0ZFBoOTJZR1luV0RaNw=="
        );

    public static final BaseUrl DEV =
        new BaseUrl(
            "https://dev.storefront-app.example/",
            "YXBwc29sdXRpb246Z2Q0ZFBoOTJZR1luV0RaNw=="
        );
}
