/*
 * Stores and moves GPP consent values kept in the storage helper's preferences, driven by a table
 * that maps each known key to an int or a string type. The constructor fills the table, and the
 * other methods walk its keys. saveGppData writes the four header values, and fillJson copies
 * stored values into a JSON object. fillJsonAndClear copies them and then removes each key,
 * loadFromJson writes JSON values back into storage, and removeTcfKeys deletes the TCF EU keys.
 * The table-driven methods ignore any preference key that is not in the table.
 */
package com.lansano.otpublishers.headless.gpp;

import android.content.Context;
import android.util.Log;

import com.lansano.otpublishers.headless.Internal.Helper.OTStorageHelper;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.OTStringUtils;

import settings.GppSettings;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class GppDataStorage {
    public final OTStorageHelper storage;
    public final Context context;
    // Storage type markers: integer values and string values
    public final static Integer TYPE_INT = 10;
    public final static Integer TYPE_STRING = 30;
    /**
     * Maps each preference key to TYPE_INT or TYPE_STRING. The type decides which getter or saver
     * is used for that key, and a key whose type matches neither is skipped.
     */
    public final HashMap<String, Integer> keyTypes = new HashMap<>();

    public GppDataStorage(Context context) {
        this.storage = new OTStorageHelper(context);
        this.context = context;
        // Filled here so that the read, write and remove methods have keys to iterate as soon as
        // the object exists.
        populateKeyTypes();
    }

    public void removeTcfKeys() {
        // Refills the table if it has been emptied; the check below returns early if it is still
        // empty after that.
        if (keyTypes.isEmpty()) {
            populateKeyTypes();
        }

        if (keyTypes.keySet().isEmpty()) {
            return;
        }

        for (String key : keyTypes.keySet()) {
            if (OTStringUtils.isNullOrEmpty(key)) {
                continue;
            }

            // Only table keys with this prefix are removed, such as IABGPP_TCFEU2_CmpSdkID; the
            // header and USP1 keys stay in storage.
            if (key.startsWith("IABGPP_TCFEU2_")) {
                storage.remove(key);
            }
        }
    }

    public void saveGppData(
            String gppString,
            String sectionIds,
            String currentRegionSectionId
    ) {
        OTLogger.log("GppDataStorage", Log.DEBUG,
                "Saving Gpp data to default Shared Preferences");

        // The version is held as a string and parsed with parseInt, so the stored
        // IABGPP_HDR_Version is the int 1.
        final String gppVersion = "1";

        OTLogger.log("OneTrust", Log.DEBUG, "Gpp string: " + gppString);
        storage.saveString("IABGPP_HDR_GppString", gppString);

        OTLogger.log("GppDataStorage", Log.DEBUG, "Gpp version: " + gppVersion);
        // saveInt takes the value before the key, the reverse of saveString.
        storage.saveInt(Integer.parseInt(gppVersion), "IABGPP_HDR_Version");

        OTLogger.log("GppDataStorage", Log.DEBUG,
                "Gpp Section Ids: " + sectionIds);
        storage.saveString("IABGPP_HDR_Sections", sectionIds);

        OTLogger.log("GppDataStorage", Log.DEBUG,
                "Gpp current region section id: " + currentRegionSectionId);
        storage.saveString("IABGPP_GppSID", currentRegionSectionId);
    }

    public void populateKeyTypes() {
        keyTypes.put("IABGPP_HDR_GppString", TYPE_STRING);
        keyTypes.put("IABGPP_HDR_Version", TYPE_INT);
        keyTypes.put("IABGPP_HDR_Sections", TYPE_STRING);
        keyTypes.put("IABGPP_GppSID", TYPE_STRING);

        keyTypes.put("IABGPP_2_String", TYPE_STRING);
        keyTypes.put("IABGPP_6_String", TYPE_STRING);
        keyTypes.put("IABGPP_7_String", TYPE_STRING);
        keyTypes.put("IABGPP_8_String", TYPE_STRING);
        keyTypes.put("IABGPP_9_String", TYPE_STRING);
        keyTypes.put("IABGPP_10_String", TYPE_STRING);
        keyTypes.put("IABGPP_12_String", TYPE_STRING);
        keyTypes.put("IABGPP_11_String", TYPE_STRING);

        keyTypes.put("IABGPP_TCFEU2_CmpSdkID", TYPE_INT);
        keyTypes.put("IABGPP_TCFEU2_CmpSdkVersion", TYPE_INT);
        keyTypes.put("IABGPP_TCFEU2_PolicyVersion", TYPE_INT);
        keyTypes.put("IABGPP_TCFEU2_gdprApplies", TYPE_INT);
        keyTypes.put("IABGPP_TCFEU2_PublisherCC", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PurposeOneTreatment", TYPE_INT);
        // Only one of the two variant keys enters the table, chosen by the settings object, so
        // every table-driven method ignores the other one.
        keyTypes.put(new GppSettings(context, 25).usesNonStandardTexts() ? "IABGPP_TCFEU2_UseNonStandardTexts" : "IABGPP_TCFEU2_UseNonStandardStacks", TYPE_INT);
        keyTypes.put("IABGPP_TCFEU2_VendorConsents", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_VendorLegitimateInterests", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PurposeConsents", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PurposeLegitimateInterests", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_SpecialFeaturesOptIns", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherConsent", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherLegitimateInterests", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherCustomPurposesConsents", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherCustomPurposesLegitimateInterests", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions1", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions2", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions3", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions4", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions5", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions6", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions7", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions8", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions9", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions10", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions11", TYPE_STRING);

        keyTypes.put("IABGPP_USP1_Version", TYPE_INT);
        keyTypes.put("IABGPP_USP1_Notice", TYPE_STRING);
        keyTypes.put("IABGPP_USP1_OptOut", TYPE_STRING);
        keyTypes.put("IABGPP_USP1_LSPACovered", TYPE_STRING);
    }

    public void fillJson(JSONObject brObject) throws JSONException {
        for (String key : keyTypes.keySet()) {
            if (OTStringUtils.isNullOrEmpty(key)) {
                continue;
            }

            Integer type = keyTypes.get(key);

            // Keys missing from the preferences are left out of the JSON rather than written with
            // default values.
            if (TYPE_INT.equals(type) && storage.preferences.contains(key)) {
                brObject.put(key, storage.getInt(key));
            }

            if (TYPE_STRING.equals(type) && storage.preferences.contains(key)) {
                brObject.put(key, storage.getString(key));
            }
        }
    }

    /**
     * Unlike fillJson, removal runs for every table key after the copy step, whether or not the
     * key was stored, so the values survive only in brObject.
     */
    public void fillJsonAndClear(JSONObject brObject) throws JSONException {
        for (String key : keyTypes.keySet()) {
            if (OTStringUtils.isNullOrEmpty(key)) {
                continue;
            }

            Integer type = keyTypes.get(key);

            if (TYPE_INT.equals(type) && storage.preferences.contains(key)) {
                brObject.put(key, storage.getInt(key));
            }

            if (TYPE_STRING.equals(type) && storage.preferences.contains(key)) {
                brObject.put(key, storage.getString(key));
            }

            storage.remove(key);
        }
    }

    /**
     * Only keys present in brObject are written, and stored keys absent from it are kept. optInt
     * and optString coerce the JSON value to the type in the table, so a JSON string "5" under an
     * int key is saved as 5.
     */
    public void loadFromJson(JSONObject brObject) {
        for (String key : keyTypes.keySet()) {
            if (OTStringUtils.isNullOrEmpty(key)) {
                continue;
            }

            Integer type = keyTypes.get(key);

            if (brObject.has(key) && TYPE_INT.equals(type)) {
                storage.saveInt(brObject.optInt(key), key);
            }

            if (brObject.has(key) && TYPE_STRING.equals(type)) {
                storage.saveString(key, brObject.optString(key));
            }
        }
    }
}
