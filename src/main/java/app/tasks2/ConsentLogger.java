/*
 * Wraps one string, text, that serves several roles. It is the exact slice a span filter matches,
 * a log prefix, a directory segment in built file paths, and the message that resolve throws. The
 * static updateGeneralVendors rewrites stored general-vendor consent through the GppSettings
 * helper. formatMessage builds the prefixed strings that logInfo writes under the PlayCore tag.
 */
package app.tasks2;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonIOException;
import com.lansano.otpublishers.headless.Internal.Helper.b_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import da.DialogLauncher;
import a3.ResultAssertions;
import i6.ArticleItemKt;
import i6.GppSettings;
import l7.FileNameEncoder;
import m.HashCombiner;
import r7.ServiceLocator;
import app.consent.ResultHolder;
import app.compose.ComposerHelpers;
import z6.StorageDirs;

import java.io.File;
import java.util.IllegalFormatException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentLogger implements SpanFilter, ResultHolder {
    public final String text;

    // The second argument only selects this overload.
    public ConsentLogger(String text, int kind) {
        this.text = text;
    }

    // Applies the consent value to every configured general vendor; with logOnly set the result is only logged.
    public static void updateGeneralVendors(boolean consent, boolean logOnly, GppSettings settings) throws JSONException {
        b_2 helper = (b_2) settings.helper;
        // Both admin flags default to false, so absent keys count as not configured.
        boolean booleanC = helper.b.f().getBoolean("OT_GENERAL_VENDORS_CONFIGURED", false);
        b_2 helper2 = (b_2) settings.helper;
        boolean booleanC2 = helper2.b.f().getBoolean("OT_GENERAL_VENDORS_TOGGLE_CONFIGURED", false);
        if (booleanC && booleanC2) {
            JSONObject vendors = ((b_2) settings.helper).c();
            new JSONObject();
            // When the vendor object has no keys, vendors becomes null. Nothing is then saved, and
            // the logOnly branch logs null.
            JSONArray names = vendors.names();
            if (DialogLauncher.isNullOrEmpty(names)) {
                vendors = null;
            } else {
                for (int i = 0; i < names.length(); i++) {
                    String string = names.getString(i);
                    if (vendors.has(string)) {
                        try {
                            JSONObject jSONObject = vendors.getJSONObject(string);
                            // A missing consent reads as -1. Vendors at -1 or 2 keep their value,
                            // and the rest get "1" or "0" stored as a string.
                            int iOptInt = jSONObject.optInt("consent", -1);
                            if (-1 != iOptInt && 2 != iOptInt) {
                                jSONObject.put("consent", String.valueOf(consent ? 1 : 0));
                                OTLogger.b("GeneralVendors", 4, "Consent updated for Vendor: " + string + " as " + consent);
                            }
                        } catch (JSONException e2) {
                            OTLogger.b("GeneralVendors", 6, "error while updating Vendor status:" + e2);
                        }
                    } else {
                        OTLogger.b("GeneralVendors", 6, ResultAssertions.joinMessage("Given Vendor ID ", string, " does not match with any existing vendors. Please check and pass the correct Vendor ID"));
                    }
                }
            }
            // With logOnly, the edited object is only logged and never handed to e(). Otherwise it
            // is saved as JSON text unless it is null.
            if (logOnly) {
                OTLogger.b("GeneralVendors", 4, "General Vendors saved as :" + vendors);
                return;
            } else {
                if (vendors == null) {
                    return;
                }
                ((b_2) settings.helper).e(vendors.toString());
                OTLogger.b("GeneralVendors", 4, "General Vendors saved as :" + vendors);
                return;
            }
        }
        // Reached when either flag is off. The toggle flag alone picks which reason is logged.
        if (booleanC2) {
            OTLogger.b("GeneralVendors", 3, "General Vendors consent not saved : No Vendors configured");
        } else {
            OTLogger.b("GeneralVendors", 4, "General Vendors consent not saved : Vendor Opt-out disabled from admin settings");
        }
    }

    public static boolean bothNonEmpty(String string, String string2) {
        return !ArticleItemKt.isNullOrEmpty(string) && !ArticleItemKt.isNullOrEmpty(string2);
    }

    public static String formatMessage(String str, String str2, Object... objArr) {
        String string;
        // With no arguments, str2 is used verbatim, so a literal % is never parsed as a format
        // specifier.
        if (objArr.length <= 0) {
            string = str2;
        } else {
            try {
                string = String.format(Locale.US, str2, objArr);
            } catch (IllegalFormatException e2) {
                Log.e("PlayCore", "Unable to format ".concat(str2), e2);
                string = str2 + " [" + TextUtils.join(", ", objArr) + "]";
            }
        }
        return ResultAssertions.joinWithSeparator(str, " : ", string);
    }

    @Override
    public final boolean accept(CharSequence charSequence, int i, int j, AppInfoProvider appInfoProvider) {
        // Returns true to keep going while the [i, j) slice differs from text. On an exact match
        // it marks the provider and returns false.
        if (!TextUtils.equals(charSequence.subSequence(i, j), text))
            return true;
            
        // Keeps the low two flag bits, clears the rest and sets 4. For example, flags 11 becomes
        // (11 & 3) | 4 = 7.
        appInfoProvider.flags = (appInfoProvider.flags & 3) | 4;
        return false;
    }

    public final String buildFilePath(String str, String str2) {
        if (!bothNonEmpty(str, str2)) {
            return null;
        }
        // Only the second name is encoded. The path is base dir, text, str, then encoded str2,
        // each joined by the separator.
        String strA = FileNameEncoder.encode(str2);
        StringBuilder sb = new StringBuilder();
        sb.append(((StorageDirs) ServiceLocator.provider.get()).getBaseDir().getPath());
        String str3 = File.separator;
        sb.append(str3);
        ComposerHelpers.appendAll(sb, text, str3, str, str3);
        sb.append(strA);
        return sb.toString();
    }

    public final String buildMetadataFilePath(String str, String str2) {
        if (!bothNonEmpty(str, str2)) {
            return null;
        }
        // Invalid input returns null here as well, instead of being concatenated into a
        // "null_metadata.txt" string.
        return buildFilePath(str, str2) + "_metadata.txt";
    }

    public final void logInfo(String str, Object... objArr) {
        // Checked before formatting, so no string is built when INFO is off for the tag.
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatMessage(text, str, objArr));
        }
    }

    public ConsentLogger(String str) {
        // Prefixes str with the current process uid and pid.
        text = HashCombiner.join("UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ").concat(str);
    }

    @Override
    public final Object getResult() {
        return this;
    }

    @Override
    public final Object resolve() {
        // Always throws, with text as the message, whereas getResult returns this object.
        throw new JsonIOException(text);
    }
}
