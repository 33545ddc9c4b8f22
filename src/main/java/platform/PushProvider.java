/*
 * Three providers, each carrying a fixed int unrelated to its ordinal; Huawei is 13 but has
 * ordinal 2.
 */
package platform;

public enum PushProvider {
    Fire(2),
    Android(1),
    Huawei(13);

    private final int value;

    private PushProvider(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
