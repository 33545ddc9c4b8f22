/*
 * One class stands behind many callback interfaces, and each interface method switches on the mode
 * fixed at construction. The same number means different things to different methods: mode 2 picks
 * an executor in create but the linear-to-sRGB curve in applyGamma, and removeOldRows uses mode as
 * a row count. The methods do not share any mutable state. apply's mode 18 builds a second
 * instance with mode 22 to map the rows of its query, so the cursor-reading cases are meant to be
 * chained through EventStore.useCursor.
 */
package app.misc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import tasks.ResultFunction;

/**
 * Shared callback implementation whose behaviour is selected by {@code mode}.
 */
public final class SwitchHelper implements ContentPageFragment, color.DoubleOperator, callbacks.FailureCallback, functions.Mapper, transport.PayloadTransformer, persistence.StoreFunction, ResultFunction, platform.VersionReader, components.ComponentCreator, storage.DatabaseOperation {
    /**
     * Selects the branch that each method takes, or gives the row limit in removeOldRows; it never
     * changes after construction.
     */
    public final int mode;

    /**
     * With no argument the mode is 1, which makes create return ExecutorsRegistrar.c.
     */
    public SwitchHelper() {
        this.mode = 1;
    }

    public SwitchHelper(int i) {
        this.mode = i;
    }

    /**
     * Mode 28 reports targetSdkVersion and every other mode takes the default branch; both return
     * an empty string when the context has no ApplicationInfo.
     */
    @Override
    public String getSdkVersion(Context context) {
        switch (this.mode) {
            case 28: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            }
            default: { // minSdkVersion
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
            }
        }
    }

    /**
     * Deletes up to mode rows with the lowest ids, for example the 5 oldest when mode is 5. It
     * returns false for a null database or a logged SQLiteException, and true when the statement
     * reports a count that is not negative.
     */
    @Override
    public boolean removeOldRows(SQLiteDatabase database) {
        boolean result = false;
        if (database != null) {
            String deleteRows = "DELETE FROM TB_AEP_DATA_ENTITY WHERE id in (SELECT id from TB_AEP_DATA_ENTITY order by id ASC limit "+ this.mode +")";
            try {
                SQLiteStatement compileStatement = database.compileStatement(deleteRows);
                boolean removed;
                try {
                    int executeUpdateDelete = compileStatement.executeUpdateDelete();
                    logging.ServiceLogger.debug("Services", "SQLiteDataQueue", String.format("remove n - Removed %d DataEntities", Integer.valueOf(executeUpdateDelete)));
                    removed = executeUpdateDelete > -1;
                } catch (Throwable th) {
                    // On any failure the statement is still closed, with close errors attached as
                    // suppressed, before the original throwable is rethrown; an SQLiteException is
                    // then caught below.
                    if (compileStatement != null) {
                        try {
                            compileStatement.close();
                        } catch (Throwable e) {
                            th.addSuppressed(e);
                        }
                    }
                    throw th;
                }
                compileStatement.close();
                result = removed;
            } catch (SQLiteException e2) {
                logging.ServiceLogger.warn("Services", "SQLiteDataQueue", String.format("removeRows - Error in deleting rows from table(%s). Returning 0. Error: (%s)", "TB_AEP_DATA_ENTITY", e2.getMessage()));
            }
        }
        return result;
    }

    /**
     * Component factory: modes 0 to 13 each map to one registrar product, and any other mode falls
     * to the default.
     */
    @Override
    public Object create(com.lansano.otpublishers.headless.UI.TVUI.datautils.d_2 container) {
        switch (this.mode) {
            // Modes 0 to 2 read one of three lazily held scheduled executors.
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            // Mode 3 returns the shared executor singleton rather than a registrar value.
            case 3: {
                components.LazyValue executor = ExecutorsRegistrar.a;
                return executors.SharedExecutor.INSTANCE;
            }
            case 4:
                return TransportRegistrar.b(container);
            case 5:
                return TransportRegistrar.c(container);
            case 6:
                return TransportRegistrar.a(container);

            case 7:
                return FirebaseInstallationsRegistrar.a(container);

            case 8:
                Set androidDependencies = container.b(components.QualifiedKey.of(platform.VersionEntry.class));
                platform.VersionRegistry registry = platform.VersionRegistry.instance;
                // Double-checked creation: the registry is built at most once under the class
                // lock, and later calls reuse the published instance.
                if (registry == null) synchronized (platform.VersionRegistry.class) {
                    registry = platform.VersionRegistry.instance;
                    if (registry == null) platform.VersionRegistry.instance = registry = new platform.VersionRegistry(0);
                }
                return new platform.AgentStringPublisher(androidDependencies, registry);

            case 9:
                return FirebaseSessionsRegistrar.d(container);

            case 10:
                return FirebaseSessionsRegistrar.a(container);

            case 11:
                return FirebaseSessionsRegistrar.e(container);

            case 12:
                return FirebaseSessionsRegistrar.b(container);

            case 13:
                return FirebaseSessionsRegistrar.c(container);

            // Mode 14, or any negative or unlisted value, lands here.
            default:
                return FirebaseSessionsRegistrar.f(container);
        }
    }

    /**
     * The argument type depends on the mode: a database for 18, a Throwable for 19 and 21, and a
     * Cursor for the rest.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            // Lists the transport contexts that have at least one event, mapping each row with a
            // mode 22 helper.
            case 18: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                transport.PayloadEncoding encoding = persistence.EventStore.defaultEncoding;
                return (List) persistence.EventStore.useCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new SwitchHelper(22));
            }
            // Modes 19 and 21 never return; they wrap the timeout cause in a
            // SynchronizationException.
            case 19: {
                Throwable th = (Throwable) obj;
                transport.PayloadEncoding encoding = persistence.EventStore.defaultEncoding;
                throw new SynchronizationException("Timed out while trying to open db.", th);
            }
            // Reads the first column of the next row as a long, or gives 0 when the cursor has no
            // more rows.
            case 20: {
                Cursor cursor = (Cursor) obj;
                transport.PayloadEncoding encoding = persistence.EventStore.defaultEncoding;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            }
            case 21: {
                Throwable th2 = (Throwable) obj;
                transport.PayloadEncoding encoding = persistence.EventStore.defaultEncoding;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", th2);
            }
            // Builds one event context per row from columns 1 to 3 in the order selected by the
            // mode 18 query.
            case 22: {
                Cursor cursor2 = (Cursor) obj;
                transport.PayloadEncoding encoding = persistence.EventStore.defaultEncoding;
                ArrayList arrayList = new ArrayList();
                while (cursor2.moveToNext()) {
                    builders.EventContextBuilder builder = events.EventContext.builder();
                    builder.setBackendName(cursor2.getString(1));
                    builder.setPriority(priority.PriorityMapping.fromValue(cursor2.getInt(2)));
                    String string = cursor2.getString(3);
                    // Extras are stored as Base64 text with default flags, and a null column
                    // leaves the extras null.
                    builder.extras = (string == null ? (byte[]) null : Base64.decode(string, 0));
                    arrayList.add(builder.build());
                }
                return arrayList;
            }
            // Like mode 20, except that an exhausted cursor gives null instead of 0.
            case 23: {
                Cursor cursor3 = (Cursor) obj;
                transport.PayloadEncoding encoding = persistence.EventStore.defaultEncoding;
                return cursor3.moveToNext() ? Long.valueOf(cursor3.getLong(0)) : null;
            }
            // True when the cursor holds at least one row, without moving it.
            case 24: {
                Cursor cursor4 = (Cursor) obj;
                transport.PayloadEncoding encoding = persistence.EventStore.defaultEncoding;
                return cursor4.getCount() <= 0 ? false : true;
            }
            case 25: {
                return ((Cursor) obj).moveToNext();
            }
            // Joins the blob in column 0 of every row into one array, taking one pass to total the
            // lengths and a second pass to copy.
            default: {
                Cursor cursor = (Cursor) obj;
                transport.PayloadEncoding encoding = persistence.EventStore.defaultEncoding;
                ArrayList arrayList2 = new ArrayList();
                int i = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList2.add(blob);
                    i += blob.length;
                }
                // Example: blobs of 3 and 5 bytes give an 8-byte array, with the second blob
                // copied starting at index 3.
                byte[] bArr = new byte[i];
                int i2 = 0;
                for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                    byte[] bArr2 = (byte[]) arrayList2.get(i3);
                    System.arraycopy(bArr2, 0, bArr, i2, bArr2.length);
                    i2 += bArr2.length;
                }
                return bArr;
            }
        }
    }

    /**
     * Deliberately ignores the failure in every mode.
     */
    @Override
    public void onError(Exception exception) {
    }

    /**
     * Modes 2 and 3 apply opposite transfer curves, and every other mode returns the input
     * unchanged.
     */
    @Override
    public double applyGamma(double value) {
        switch (mode) {
            case 2: {
                /*
                 * Converts a linear value to an sRGB value (as specified by IEC 61966-2-1)
                 */
                float[] table = color.ColorSpace.table;
                // The curve is applied to the magnitude and copySign restores the sign, so an
                // input of -0.5 returns the negative of the result for 0.5.
                double abs = value < 0.0 ? -value : value;
                return Math.copySign(abs >= 0.0031308049535603718 ? (Math.pow(abs, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991 : abs / 0.07739938080495357, value);
            }
            case 3: {
                /*
                 * Converts an sRGB value to a linear value (as specified by IEC 61966-2-1)
                 */
                float[] table = color.ColorSpace.table;
                // The same mirroring applies in this direction, so negative inputs stay negative.
                double abs = value < 0.0 ? -value : value;
                return Math.copySign(abs >= 0.04045 ? Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4) : 0.07739938080495357 * abs, value);
            }
            default:
                return value;
        }
    }
}
