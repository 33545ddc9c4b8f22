package app.installation

/** The id of this app installation, sent with web and push registrations. */
@JvmInline
value class InstallationId(val value: String)

/** Gives the installation id held by [store]; it is read once, on first use. */
class InstallationIdProvider(private val store: InstallationIdStore) {
    /**
     * lazy is synchronized by default, so concurrent first reads call the store only once per
     * provider.
     */
    val installationId: InstallationId by lazy { InstallationId(store.getOrCreate()) }
}
