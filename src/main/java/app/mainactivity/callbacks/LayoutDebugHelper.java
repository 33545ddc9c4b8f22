/*
 * Gathers static helpers for views and text, plus no-op implementations of three cache and client
 * interfaces, shared through INSTANCE. isLayoutDebugEnabled and invalidateDisplayList reach hidden
 * platform members by reflection and keep the Method and Field they find in static holder classes,
 * so later calls reuse them instead of looking them up again. interpolateCurve maps a value
 * through a piecewise-linear table, and isPunctuation classifies a code point by its Unicode
 * category. The cache methods store and return nothing, and accept forwards its arguments to
 * ServiceClient.submit.
 */
package app.mainactivity.callbacks;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import apicall.ClientCall;
import common.ApiClient;
import loading.CacheKeyUpdater;
import memorycache.BitmapMemoryCache;
import memorycache.CacheKey;
import memorycache.CachedBitmap;
import request.RequestOptions;
import service.ServiceClient;
import tasks.TaskCompletion;
import uiplatform.DisplayListReflection;
import uiplatform.SystemPropertiesAccess;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

public class LayoutDebugHelper
        implements CacheKeyUpdater, ClientCall, BitmapMemoryCache
{
        /**
         * Shared instance. The class still has its implicit public constructor, so other instances
         * can be created.
         */
        public static final LayoutDebugHelper INSTANCE = new LayoutDebugHelper();

        public static final boolean isLayoutDebugEnabled() {
            boolean debugEnabled = false;
            try {
                if (SystemPropertiesAccess.systemPropertiesClass == null) {
                    // The guard checks the class field, which is assigned before getDeclaredMethod
                    // runs. If forName fails, the lookup is retried on the next call. If forName
                    // succeeds but getDeclaredMethod fails, the class stays set with a null
                    // method, so every later call returns false.
                    SystemPropertiesAccess.getBooleanMethod = (SystemPropertiesAccess.systemPropertiesClass = Class.forName("android.os.SystemProperties"))
                            .getDeclaredMethod("getBoolean", String.class, boolean.class);
                }
                Method getBoolean = SystemPropertiesAccess.getBooleanMethod;
                Boolean value = null;
                Object result;
                if (getBoolean != null) {
                    // Reads "debug.layout" with a default of false. The null receiver is accepted
                    // by Method.invoke only for a static method.
                    result = getBoolean.invoke(null, "debug.layout", Boolean.FALSE);
                } else {
                    result = null;
                }
                // A null or non-Boolean result leaves debugEnabled false, and so does any
                // exception thrown during reflection.
                if (result instanceof Boolean) {
                    value = (Boolean) result;
                }
                if (value != null) {
                    debugEnabled = value;
                }
            } catch (Exception ignore) {
                // property not readable: treat as disabled
            }
            if (debugEnabled) {
                return true;
            } else
                return false;
        }

        // Piecewise-linear lookup in a sorted table; inputs beyond the last entry are scaled by its slope.
        public static final float interpolateCurve(
                float input,
                float[] curveX,
                float[] curveY
        ) {
            // Works on the magnitude and puts the sign back at the end, so f(-x) = -f(x). curveX
            // must be sorted ascending for binarySearch, and curveY must be at least as long as
            // curveX.
            float absInput = Math.abs(input);
            float sign = Math.signum(input);
            int index = Arrays.binarySearch(curveX, absInput);
            if (index >= 0) {
                return sign * curveY[index];
            } else {
                // On a miss, binarySearch returns -(insertionPoint) - 1, so incrementing and then
                // negating gives back the index of the first entry greater than absInput. With
                // curveX {1,2,4} and absInput 3, it returns -3, then -2, then insertionPoint 2.
                ++index;
                int insertionPoint = -index;
                // Past the last entry, the value is extrapolated through the origin with the last
                // point's slope. The signed input is used here, so no sign step follows: with a
                // last point of (4, 8), input -5 gives -5 * 2 = -10. A last x of zero gives 0.
                if (insertionPoint - 1 >= curveX.length - 1) {
                    float extrapolated;
                    if (curveX[curveX.length - 1] != 0.0F) {
                        extrapolated = input * (curveY[curveX.length - 1] / curveX[curveX.length - 1]);
                    } else {
                        extrapolated = 0.0F;
                    }

                    return extrapolated;
                } else {
                    float x1;
                    float y1;
                    float x2;
                    float y2;
                    // Below the first entry, the segment runs from the origin (0, 0) to the first
                    // point.
                    if (insertionPoint - 1 == -1) {
                        x1 = 0.0F;
                        y1 = 0.0F;
                        x2 = curveX[0];
                        y2 = curveY[0];
                    } else {
                        x1 = curveX[insertionPoint - 1];
                        y1 = curveY[insertionPoint - 1];
                        x2 = curveX[insertionPoint];
                        y2 = curveY[insertionPoint];
                    }

                    // t is the fraction of the way from x1 to x2, and equal x values give 0 to
                    // avoid dividing by zero. With curveX {1,2,4}, curveY {10,20,40} and input -3:
                    // x1 is 2, x2 is 4, t is 0.5, value is 20 + 0.5 * 20 = 30, and the result is
                    // -30.
                    float t;
                    if (x1 != x2) {
                        t = (absInput - x1) / (x2 - x1);
                    } else {
                        t = 0.0F;
                    }

                    t = Math.max(0.0F, Math.min(1.0F, t));
                    float upper = y2;
                    float lower = 1 * y1;
                    float delta = t * (upper - lower);
                    float value = delta + lower;
                    return sign * value;
                }
            }
        }

        /**
         * Checks the code point's general category against the seven punctuation categories. '-',
         * '(', '_' and '!' match, while '+' and '$' do not, because they fall in symbol
         * categories.
         */
        public static boolean isPunctuation(int character) {
            int type = Character.getType(character);
            return type == Character.DASH_PUNCTUATION ||
                    type == Character.START_PUNCTUATION ||
                    type == Character.END_PUNCTUATION ||
                    type == Character.INITIAL_QUOTE_PUNCTUATION ||
                    type == Character.FINAL_QUOTE_PUNCTUATION ||
                    type == Character.CONNECTOR_PUNCTUATION ||
                    type == Character.OTHER_PUNCTUATION;
        }

        /**
         * Sets the view's hidden mRecreateDisplayList flag and then calls updateDisplayListIfDirty
         * on it, both through cached reflection.
         */
        public static void invalidateDisplayList(View view) {
            try {
                if (!DisplayListReflection.hasRetrievedMethod) {
                    // The flag is set before the lookup, so a lookup that fails is never retried.
                    // Later calls skip whichever member is still null.
                    DisplayListReflection.hasRetrievedMethod = true;
                    int i = Build.VERSION.SDK_INT;
                    // Below API 28, getDeclaredMethod and getDeclaredField are called on
                    // View.class directly.
                    if (i < 28) {
                        DisplayListReflection.updateDisplayListIfDirtyMethod = View.class.getDeclaredMethod("updateDisplayListIfDirty",new Class[0]);
                        DisplayListReflection.recreateDisplayListField = View.class.getDeclaredField("mRecreateDisplayList");
                    } else {
                        // hidden members are reached through Class's own reflective methods
                        DisplayListReflection.updateDisplayListIfDirtyMethod = (Method)Class.class.getDeclaredMethod("getDeclaredMethod", String.class, new Class[0].getClass())
                                .invoke(View.class, "updateDisplayListIfDirty", new Class[0]);
                        DisplayListReflection.recreateDisplayListField = (Field)Class.class.getDeclaredMethod("getDeclaredField", String.class)
                                .invoke(View.class, "mRecreateDisplayList");
                    }

                    Method method = DisplayListReflection.updateDisplayListIfDirtyMethod;
                    if (method != null) {
                        method.setAccessible(true);
                    }

                    Field field = DisplayListReflection.recreateDisplayListField;
                    if (field != null) {
                        field.setAccessible(true);
                    }
                }

                // The flag is written before the update method runs, so that call sees it set.
                Field recreateField = DisplayListReflection.recreateDisplayListField;
                if (recreateField != null) {
                    recreateField.setBoolean(view, true);
                }

                Method updateMethod = DisplayListReflection.updateDisplayListIfDirtyMethod;
                if (updateMethod != null) {
                    updateMethod.invoke(view);
                }

            } catch (Throwable error) {
                // Any throwable from lookup, setBoolean or invoke is swallowed. Only
                // reflectionFailed records it, and this method never reads that flag.
                DisplayListReflection.reflectionFailed = true;
            }
        }

    /**
     * Nothing is stored, which matches get returning null for every key.
     */
    @Override
    public void set(CacheKey key, Bitmap result, Map options, int length) {
    }

        public void onViewSizeChanged(View view, int width, int height) {
        }

    /**
     * Adds no bytes to the digest, so this updater contributes nothing to a cache key.
     */
    @Override
    public void update(byte[] id, Object size, MessageDigest md) {
    }

    /**
     * Ignores trim requests because this cache holds nothing.
     */
    @Override
    public void trimMemory(int id) {
    }

    @Override
    public CachedBitmap get(CacheKey resId) {
        return null;
    }

    /**
     * Casts client to ServiceClient and result to TaskCompletion, so any other types throw
     * ClassCastException. It submits new RequestOptions built from Long.MAX_VALUE, 0, false and
     * null.
     */
    @Override
    public void accept(ApiClient client, Object result) {
        ((ServiceClient)client).submit(new RequestOptions(Long.MAX_VALUE, 0, false, null), (TaskCompletion)result);
    }
}
