/*
 * Static helpers that the rest of the app calls directly; the class holds no mutable fields of its
 * own, only a log tag and a compiled YouTube pattern. Site and API addresses are worked out again
 * on each call from settings in SharedPreferenceManager: stored domain JSON is parsed into Domain
 * or ApiDomain, which fall back to their built-in tables, and a stored developer web address can
 * override the site host and its scheme. User state such as nation, login, keys and qid is read
 * from DeviceInfo, and several methods use the application instance Veldaren.instance when no
 * Context is passed. Phone helpers expect numbers written as "+code-number" and resolve codes
 * through CountryCallCodeManager; contact helpers look people up in Contacts.
 */
package net.sytador.qpost.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import net.sytador.qpost.message.data.MediaInfo;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.common.Constants;
import net.sytador.qpost.common.OnKeybordEventListener;
import net.sytador.qpost.data.ApiDomain;
import net.sytador.qpost.data.CountryNumberData;
import net.sytador.qpost.data.Domain;
import net.sytador.qpost.data.DomainUrlCode;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.UserSetting;
import net.sytador.qpost.database.CountryCallCodeManager;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.data.ShiptoNationData;

import java.io.File;
import java.security.MessageDigest;
import java.text.Collator;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Null-safe string checks and the app-wide helpers for sites, addresses, phone numbers and
 * devices. Server addresses come from settings (SharedPreferenceManager), with the domain tables
 * (Domain, ApiDomain, DomainUrlCode) as defaults.
 */
public class QUtil {
    /**
     * Log tag for every Log.d call in this class; the failures caught here are only logged at
     * debug level, never rethrown.
     */
    private static final String TAG = "QUtil";

    // ---- null-safe strings ----

    public static boolean safeEqual(String a, String b) {
        // A null a gives false even when b is also null, so two missing values never count as
        // equal; a null b gives false through String.equals.
        return a != null && a.equals(b);
    }

    public static boolean safeEqualYn(String yn) {
        // Case-insensitive, so "Y" and "y" give true; null, "N" and any other text give false.
        return "Y".equalsIgnoreCase(yn);
    }

    /** True when value equals one of the comma-separated candidates. */
    public static boolean safeEqualStr(String value, String candidates) {
        if (value == null || candidates == null) return false;
        // Only the candidates are trimmed, not value: ("MY", "SG, MY") is true, but (" MY",
        // "SG,MY") is false.
        for (String candidate : candidates.split(",")) {
            if (value.equals(candidate.trim())) return true;
        }
        return false;
    }

    public static boolean safeContains(String value, String part) {
        return value != null && part != null && value.contains(part);
    }

    public static boolean safeStartsWith(String value, String prefix) {
        return value != null && prefix != null && value.startsWith(prefix);
    }

    /** The first length characters of value (a shorter value whole), as the callers cut a qid to its 11 digits; "" for null. */
    public static String safeSubString(String value, int length) {
        // Example: ("12345678901234", 11) gives "12345678901"; a value of 11 characters or fewer
        // comes back unchanged.
        if (value == null) return "";
        return value.length() <= length ? value : value.substring(0, length);
    }

    public static String safeString(String value) {
        return value == null ? "" : value;
    }

    public static boolean safePhoneNumberEqual(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) return false;
        // Both sides are reduced to their digits before comparing, so "+65 9123-4567" equals
        // "6591234567"; spaces, dashes and the plus sign don't matter, and an empty or null side
        // gives false.
        return a.replaceAll("[^0-9]", "").equals(b.replaceAll("[^0-9]", ""));
    }

    /** True when every value is non-null and non-empty. */
    public static boolean isSafeEmptyCheck(String... values) {
        // A null array, no arguments, or any null or empty element gives false; whitespace counts
        // as content here.
        if (values == null || values.length == 0) return false;
        for (String value : values) {
            if (TextUtils.isEmpty(value)) return false;
        }
        return true;
    }

    /** True when every value holds text other than "null". */
    public static boolean emptyCheck(String... values) {
        if (!isSafeEmptyCheck(values)) return false;
        for (String value : values) {
            // Trimmed text equal to "null" in any case is treated as empty, so "null" and " NULL "
            // fail; whitespace-only values still pass because their trimmed form is "", not
            // "null".
            if ("null".equalsIgnoreCase(value.trim())) return false;
        }
        return true;
    }

    public static boolean isBlankString(String value) {
        // Whitespace-only input counts as blank, unlike TextUtils.isEmpty.
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNumeric(String value) {
        // Only ASCII digits with no sign, space or decimal point: "0123" is true, while "-5" and
        // "1.0" are false.
        return !TextUtils.isEmpty(value) && value.matches("[0-9]+");
    }

    public static int safeParseInt(String value) {
        try {
            // Trimming lets " 42 " parse as 42; null, "abc", "4.2" and values outside the int
            // range such as "2147483648" all throw, are caught and give 0, so a caller can't tell
            // a real 0 from a failure.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getIntValueToString(String value) {
        return safeParseInt(value);
    }

    public static int getIntegerValueToString(String value) {
        return safeParseInt(value);
    }

    public static double getDoubleValueToString(String value) {
        try {
            // Double.parseDouble accepts "1.5" and "1e3" (1000.0) but not grouped text such as
            // "1,200", which gives 0, as null does.
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 1234 gives "1.2K", 1234567 gives "1.2M". */
    public static String numberToKilo(int number) {
        // Values under 1000, including every negative number, come back as plain digits.
        if (number < 1000) return String.valueOf(number);
        DecimalFormat format = new DecimalFormat("#.#");
        // The "#.#" pattern keeps at most one decimal and drops a trailing .0: 1234 gives 1.234
        // and then "1.2K", while 2000 gives "2K".
        if (number < 1000000) return format.format(number / 1000.0) + "K";
        return format.format(number / 1000000.0) + "M";
    }

    public static String formatFileSize(long size) {
        // Zero and negative sizes stop here, which also keeps Math.log10 away from 0 and from
        // negative input.
        if (size <= 0) return "0 B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The unit index is the floor of the base-1024 logarithm, capped at TB: 1536 gives
        // log10(1536)/log10(1024) ≈ 1.06, so group 1, then 1536/1024 = 1.5 and "1.5 KB"; 500 gives
        // group 0 and "500 B".
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    public static StringBuilder getCommaArrStr(Collection<?> values) {
        // The builder itself is returned so callers can keep appending; a null collection gives an
        // empty builder, and null elements appear as the text "null".
        StringBuilder builder = new StringBuilder();
        if (values == null) return builder;
        for (Object value : values) {
            // A comma is added only once the builder already holds text, so [1, 2, 3] becomes
            // "1,2,3".
            if (builder.length() > 0) builder.append(",");
            builder.append(value);
        }
        return builder;
    }

    /** Turns "\\uAC00"-style escapes into their characters; other text is kept. */
    public static String convertUniToStr(String value) {
        if (value == null || !value.contains("\\u")) return value;
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < value.length()) {
            // An escape needs six characters counted from the backslash; a shorter tail at the end
            // is copied literally.
            if (value.startsWith("\\u", i) && i + 6 <= value.length()) {
                try {
                    builder.append((char) Integer.parseInt(value.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException ignored) {
                }
            }
            builder.append(value.charAt(i));
            i++;
        }
        return builder.toString();
    }

    /** "#ff0000", "ff0000" or "80ff0000" as a colour; an unreadable string gives transparent. */
    public static int colorStringCheck(String color) {
        // Null or empty input gives Color.TRANSPARENT, which is 0.
        if (TextUtils.isEmpty(color)) return Color.TRANSPARENT;
        String value = color.trim();
        // Color.parseColor needs the leading '#', so it is added when it is missing.
        if (!value.startsWith("#")) value = "#" + value;
        try {
            // "#RRGGBB" and "#AARRGGBB" parse; any other length or a non-hex digit throws
            // IllegalArgumentException and gives transparent.
            return Color.parseColor(value);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }

    /** "KEYWORD", "TELNO" for a phone number, "EMAIL" for an address. */
    public static String getSrchType(String keyword) {
        if (keyword == null) return "KEYWORD";
        // Spaces, '+', '-' and parentheses are removed only for the number test, so "+65
        // (9123)-4567" becomes "6591234567" and gives "TELNO".
        String value = keyword.replaceAll("[\\s+\\-()]", "");
        if (isNumeric(value)) return "TELNO";
        // The '@' test runs on the keyword as typed, and only after the number test, so an
        // all-digit keyword is always "TELNO".
        if (keyword.contains("@")) return "EMAIL";
        return "KEYWORD";
    }

    // ---- screen and views ----

    public static int dpToPixel(Context context, int dp) {
        // A null context falls back to the application instance, and its display metrics are used
        // instead.
        Context ctx = context != null ? context : Veldaren.instance;
        // applyDimension multiplies by the display density and the int cast truncates: 16 dp at
        // density 2.0 gives 32 px, and 3 dp at density 1.5 gives 4.5 and then 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }

    public static int dpToPixel(View view, int dp) {
        // A null view passes null on, so the application context is used.
        return dpToPixel(view != null ? view.getContext() : null, dp);
    }

    /** The Activity behind a wrapped view context, else the context itself. */
    public static Context getSafeContext(Context context) {
        Context current = context;
        // Walks down the wrapper chain until an Activity turns up; the loop ends when a base
        // context is null, points back to itself, or isn't a ContextWrapper.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) return current;
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == null || base == current) break;
            current = base;
        }
        // When no Activity is found the original context is returned, not the innermost base the
        // walk reached.
        return context;
    }

    public static Drawable getSafeDrawable(int resId) {
        try {
            // An unknown resource id or any other failure gives null, so callers must handle a
            // null drawable.
            return ContextCompat.getDrawable(Veldaren.instance, resId);
        } catch (Exception e) {
            return null;
        }
    }

    public static Point getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** Display width, or half of it when isHalf. */
    public static int getDisplayMaxWidthPixel(Activity activity, boolean isHalf) {
        // Integer division, so a width of 1081 px gives 540 for half.
        int width = getScreenSize(activity).x;
        return isHalf ? width / 2 : width;
    }

    /** Width for a sticker: a third of the display, or the bitmap's own width when smaller. */
    public static int getDisplayWidthPixel(Activity activity, Bitmap bitmap) {
        int width = getScreenSize(activity).x / 3;
        // Example on a 1080 px display: the limit is 360; a 200 px bitmap gives 200, while a 500
        // px bitmap or a null or zero-width one gives 360.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getWidth() < width) return bitmap.getWidth();
        return width;
    }

    public static int getSoftbarHeight(Context context) {
        return getDimenByName(context, "navigation_bar_height");
    }

    public static int getSoftbarHeightLandScape(Context context) {
        return getDimenByName(context, "navigation_bar_height_landscape");
    }

    private static int getDimenByName(Context context, String name) {
        // Looks the dimension up by name among the platform's "android" resources; getIdentifier
        // returns 0 for an unknown name, which ends as 0 rather than an exception.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing for a null view or when no input method service is returned; the view's
        // window token tells the input method which window's keyboard to close.
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Reports the soft keyboard opening and closing, seen as the root view losing a fifth of its height. */
    public static void setKeyboardShowHideEventListner(Activity activity, final View rootView, final OnKeybordEventListener listener) {
        // The layout listener isn't removed here, so it lives as long as the view tree, and each
        // call adds another one.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last reported state; it starts false, so a keyboard that is already open at the
            // first layout is reported as shown.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // rect.bottom is where the visible window area ends; the gap from there down to
                // the root view's height is taken as the keyboard.
                rootView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = rootView.getRootView().getHeight();
                // Example: a root height of 2000 with the visible area ending at 1200 leaves a gap
                // of 800, more than 2000/5 = 400, so the keyboard counts as shown; a 100 px gap
                // stays under the threshold.
                boolean nowShown = screenHeight - rect.bottom > screenHeight / 5;
                // Callbacks fire only when the state changes, not on every layout pass.
                if (nowShown != shown) {
                    shown = nowShown;
                    if (shown) {
                        // Each change calls both methods of its pair, the one that takes the view
                        // first.
                        listener.showKeyboard(rootView);
                        listener.onKeyboardShown();
                    } else {
                        listener.hideKeyboard(rootView);
                        listener.onKeyboardHidden();
                    }
                }
            }
        });
    }

    public static boolean isScreenON(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive is true while the device is awake and ready for interaction; no
        // PowerManager gives false.
        return pm != null && pm.isInteractive();
    }

    // ---- images ----

    private static DisplayImageOptions imageOptions(int defaultResId) {
        // One resource stands in for the loading, empty-uri and failure images, and results are
        // cached both in memory and on disk.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static void imageDownLoader(String url, ImageView imageView, int defaultResId) {
        // An empty url sets the default image at once and never reaches ImageLoader.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultResId);
            return;
        }
        // Relative paths are made absolute through imageUrlCheck before loading.
        ImageLoader.getInstance().displayImage(imageUrlCheck(url), imageView, imageOptions(defaultResId));
    }

    public static void imageDownLoaderForButtonImg(String url, int defaultResId, ImageView imageView, ImageLoadingListener listener) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultResId);
            return;
        }
        ImageLoader.getInstance().displayImage(imageUrlCheck(url), imageView, imageOptions(defaultResId), listener);
    }

    public static void imageDownLoaderForStickerShop(String url, int defaultResId, ImageView imageView, ImageLoadingListener listener) {
        // Same behaviour as imageDownLoaderForButtonImg, with the arguments in the same order.
        imageDownLoaderForButtonImg(url, defaultResId, imageView, listener);
    }

    public static void imageDownLoaderWithProgressBar(Context context, String url, ImageView imageView, final ProgressBar progressBar, final ImageLoadingListener listener) {
        // No DisplayImageOptions are passed, so ImageLoader's configured defaults apply and no
        // placeholder resource is set.
        ImageLoader.getInstance().displayImage(imageUrlCheck(url), imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The bar is shown when loading starts and hidden on each of the three end states
                // (failed, complete, cancelled); a given listener is told after the bar has been
                // updated.
                if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
                if (listener != null) listener.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                if (listener != null) listener.onLoadingFailed(imageUri, view, failReason);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                if (listener != null) listener.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                if (listener != null) listener.onLoadingCancelled(imageUri, view);
            }
        });
    }

    /** A relative image path gets the image host, as MediaManager does it. */
    public static String imageUrlCheck(String url) {
        // Every ImageLoader call in this class goes through this delegate to MediaManager.
        return MediaManager.imageUrlCheck(url);
    }

    /** The bitmap turned upright by the file's EXIF orientation. */
    public static Bitmap checkExifRotate(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) return bitmap;
        try {
            // A missing tag reads as ORIENTATION_NORMAL, and the mirrored orientations also map to
            // 0 degrees, so they are left as they are.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            // With no rotation the same bitmap object comes back, not a copy.
            if (degrees == 0) return bitmap;
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // createBitmap with the rotation matrix returns a new bitmap, with width and height
            // swapped for 90 and 270 degrees and filtering on because the last argument is true;
            // the source bitmap is left as it was.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            // An unreadable file or any other failure returns the bitmap unrotated.
            return bitmap;
        }
    }

    public static void deleteRemoteImageDir(Context context) {
        // Removes the "remote_image" directory inside the app's cache directory, the directory
        // itself included.
        deleteRecursive(new File(context.getCacheDir(), "remote_image"));
    }

    private static void deleteRecursive(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion
        // there.
        File[] children = file.listFiles();
        if (children != null) {
            // Children go first because File.delete fails on a directory that still has entries.
            for (File child : children) deleteRecursive(child);
        }
        // The result of delete is ignored, so a file that can't be removed stays without any
        // report.
        file.delete();
    }

    /** The picked file as the chat's file message describes it: local path, name, extension, size in bytes. */
    public static MediaInfo getPath(Context context, Uri uri) {
        // null comes back only when no path could be resolved at all.
        String path = getRealPathFromUri(context, uri);
        if (path == null) return null;
        File file = new File(path);
        // file.length() is 0 for a path that doesn't exist or can't be read, so the size can be
        // "0".
        MediaInfo info = new MediaInfo().setLocalFilePath(path).setSize(String.valueOf(file.length()));
        info.fileName = file.getName();
        int dot = info.fileName.lastIndexOf('.');
        // The extension is what follows the last dot: "photo.tar.gz" gives "gz", while "README"
        // and "a." give "".
        info.extension = dot >= 0 ? info.fileName.substring(dot + 1) : "";
        return info;
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        Cursor cursor = null;
        try {
            // Other uris are asked for the MediaStore DATA column; a provider that doesn't offer
            // it ends in an exception or an empty cursor, and both lead to the fallback below.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (Exception e) {
            Log.d(TAG, "getRealPathFromUri " + e);
        } finally {
            // The cursor is closed in every case, including the early return from inside the try.
            if (cursor != null) cursor.close();
        }
        // Falls back to the uri's own path part, which for a content uri isn't a file system path
        // and may be null.
        return uri.getPath();
    }

    // ---- app, device and intents ----

    public static String getAppCurrentVersion(Context context) {
        try {
            // versionName from the app's package info; any failure gives "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCustomUserAgent(Context context, boolean withAppInfo) {
        // The VM's http.agent property is the base; when it is unset the result starts empty.
        String agent = System.getProperty("http.agent");
        if (agent == null) agent = "";
        if (!withAppInfo || context == null) return agent;
        // Appends the app version and package name as "<agent> Veldaren/<version> (<package>)".
        return agent + " Veldaren/" + getAppCurrentVersion(context) + " (" + context.getPackageName() + ")";
    }

    public static String getUuidByAndroidId() {
        return getUuidByAndroidId(Veldaren.instance);
    }

    /** A name-based UUID of the ANDROID_ID, so it stays the same for the device. */
    public static String getUuidByAndroidId(Context context) {
        String androidId = null;
        try {
            // Reading ANDROID_ID can fail, and that case is treated like an empty id.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        // Without an id the fallback is a random UUID, which differs on each call and so doesn't
        // stay the same for the device.
        if (TextUtils.isEmpty(androidId)) return getUUID(context);
        // nameUUIDFromBytes builds a type 3 (MD5-based) UUID, so the same ANDROID_ID always gives
        // the same string; getBytes uses the platform default charset.
        return UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
    }

    public static String getUUID(Context context) {
        // A new random type 4 UUID on every call.
        return UUID.randomUUID().toString();
    }

    public static ArrayList<String> getAppSignatures() {
        ArrayList<String> result = new ArrayList<>();
        try {
            Context context = Veldaren.instance;
            // GET_SIGNATURES gives the signing certificates, and each one adds one entry to the
            // list.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) return result;
            for (Signature signature : info.signatures) {
                // A new digest for each signature keeps the results independent of one another.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                // The hashed input is the package name, one space, then the signature as hex
                // characters from toCharsString.
                digest.update((context.getPackageName() + " " + signature.toCharsString()).getBytes("UTF-8"));
                String hash = Base64.encodeToString(digest.digest(), Base64.NO_PADDING | Base64.NO_WRAP);
                // The 32 digest bytes encode to 43 Base64 characters without padding, so the first
                // 11 are always there.
                result.add(hash.substring(0, 11));
            }
        } catch (Exception e) {
            // On failure the list holds whatever was added before the error, possibly nothing.
            Log.d(TAG, "getAppSignatures " + e);
        }
        return result;
    }

    public static String getAppKeyHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null && info.signatures.length > 0) {
                // The "SHA" algorithm name means SHA-1; only the first signature is hashed, using
                // its raw certificate bytes rather than the hex text.
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(info.signatures[0].toByteArray());
                // NO_WRAP keeps the Base64 text on one line, with its '=' padding kept.
                return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
            }
        } catch (Exception e) {
            Log.d(TAG, "getAppKeyHash " + e);
        }
        // No signature or any failure gives an empty string.
        return "";
    }

    public static boolean isInstalledApplication(String packageName) {
        return isInstalledApplication(Veldaren.instance, packageName);
    }

    public static boolean isInstalledApplication(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            // getPackageInfo throws NameNotFoundException for a package the package manager
            // doesn't know, which is the false case.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getAppNameFromPKGName(String packageName) {
        try {
            PackageManager pm = Veldaren.instance.getPackageManager();
            // The label comes from the installed application's info; when the package can't be
            // found its name is returned in place of a label.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            return packageName;
        }
    }

    public static boolean canOpenIntent(Uri uri) {
        return canOpenIntent(Veldaren.instance, uri);
    }

    public static boolean canOpenIntent(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // True when at least one activity handles ACTION_VIEW for the uri; with no handler,
        // startActivity would throw.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static void goActionViewUrl(Context context, String url, boolean isNewTask) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it is
        // added then even when isNewTask is false.
        if (isNewTask || !(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // ActivityNotFoundException, when nothing handles the url, is caught and only logged.
            context.startActivity(intent);
        } catch (Exception e) {
            Log.d(TAG, "goActionViewUrl " + e);
        }
    }

    public static void movePlayStoreForQShoppingAppDownload(String packageName) {
        movePlayStoreForQShoppingAppDownload(Veldaren.instance, packageName);
    }

    public static void movePlayStoreForQShoppingAppDownload(Context context, String packageName) {
        goActionViewUrl(context, "market://details?id=" + packageName, true);
    }

    public static boolean checkPlayServices(Context context) {
        // Checks only that the com.google.android.gms package is present, not its version or
        // whether it is enabled.
        return isInstalledApplication(context, "com.google.android.gms");
    }

    public static boolean sendEmailForm(String email) {
        if (TextUtils.isEmpty(email)) return false;
        // Only checks the text against the platform's EMAIL_ADDRESS pattern; nothing is sent.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void sendSms(Context context, String number, String body) {
        // A null number gives a bare "smsto:" uri with no recipient; the message text goes in the
        // "sms_body" extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (number == null ? "" : number)));
        intent.putExtra("sms_body", body);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.d(TAG, "sendSms " + e);
        }
    }

    /** True when the activity on top of the front task is one of classNames. */
    public static boolean isTopRunningActivity(Context context, String... classNames) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the single most recent task is requested, and on current Android
            // getRunningTasks reports just the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) return false;
            String top = tasks.get(0).topActivity.getClassName();
            // Each name is compared exactly with the top activity's fully qualified class name.
            for (String className : classNames) {
                if (safeEqual(top, className)) return true;
            }
        } catch (Exception e) {
            Log.d(TAG, "isTopRunningActivity " + e);
        }
        return false;
    }

    public static boolean isTopRunningApplication(Context context, String packageName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            // Compares the package of the newest task's top activity; no task or no top activity
            // gives false.
            return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                    && safeEqual(tasks.get(0).topActivity.getPackageName(), packageName);
        } catch (Exception e) {
            return false;
        }
    }

    /** True when className is an activity of any of the app's tasks. */
    public static boolean isActivityRunning(Context context, String className) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only each task's base and top activities are compared, so an activity in the middle
            // of a back stack isn't seen.
            for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(Integer.MAX_VALUE)) {
                if ((task.baseActivity != null && safeEqual(task.baseActivity.getClassName(), className))
                        || (task.topActivity != null && safeEqual(task.topActivity.getClassName(), className))) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "isActivityRunning " + e);
        }
        return false;
    }

    /** "WIFI", "MOBILE" or "NONE". */
    public static String getNetworkState(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) return "NONE";
            // Any connected type other than Wi-Fi, such as Ethernet, reports "MOBILE".
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
        } catch (Exception e) {
            return "NONE";
        }
    }

    /** The SIM's (else the network's, else the locale's) country, upper case. */
    public static String getNationFormTelephony(Context context) {
        String nation = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            nation = tm.getSimCountryIso();
            // The SIM's country comes first, then the registered network's; both are lower-case
            // ISO codes and can be empty without a SIM or signal.
            if (TextUtils.isEmpty(nation)) nation = tm.getNetworkCountryIso();
        } catch (Exception ignored) {
        }
        // The default locale's country is the last resort and can itself be empty, which ends as
        // "".
        if (TextUtils.isEmpty(nation)) nation = Locale.getDefault().getCountry();
        return nation == null ? "" : nation.toUpperCase(Locale.ROOT);
    }

    /** The device language as the app's language code ("in" is sent as "id"). */
    public static String getLangCodeByDeviceSetting() {
        String lang = Locale.getDefault().getLanguage();
        // Java reports Indonesian with the legacy code "in", so it is mapped to "id"; other
        // languages pass through unchanged.
        if (safeEqual(lang, "in")) return "id";
        return lang;
    }

    public static boolean isIndiaPackage(Context context) {
        // Decided from the package name's suffix alone.
        return context != null && context.getPackageName().endsWith(".in");
    }

    public static boolean isIndiaAlliance(Context context, String allianceCode) {
        // Also needs a non-empty alliance code.
        return isIndiaPackage(context) && !TextUtils.isEmpty(allianceCode);
    }

    public static boolean isSameDeviceNation(String nationCd) {
        // Compared ignoring case with the nation stored in DeviceInfo; empty input gives false.
        return !TextUtils.isEmpty(nationCd) && nationCd.equalsIgnoreCase(DeviceInfo.getNationCode());
    }

    // ---- notifications and badges ----

    /** One notification id per room, so a room's new message replaces its older notification. */
    public static int getMessageNotificationID(String roomNo) {
        // The remainder lies in -99999..99999 and abs puts it in 0..99999, so ids run from 1000 to
        // 100999 and a null room gets 0; two rooms share an id when their hash codes agree modulo
        // 100000.
        return roomNo == null ? 0 : Math.abs(roomNo.hashCode() % 100000) + 1000;
    }

    public static int getMessageNotificationID(Context context, String roomNo) {
        return getMessageNotificationID(roomNo);
    }

    private static SharedPreferences badgePreferences(Context context) {
        // Badge counts live in their own preferences file, named after the package with "_badge"
        // added.
        return context.getSharedPreferences(context.getPackageName() + "_badge", Context.MODE_PRIVATE);
    }

    /** navigation: a MainActivity.VeldaRenMainNavigationType; logType: a VeldarenLog.LogType. */
    private static String badgeKey(Enum<?> navigation, Enum<?> logType) {
        // The key holds the signed-in user's sequence key, so each user keeps separate counts:
        // "badge_<userSeq>_<navigation name>_<log type name>".
        return "badge_" + DeviceInfo.getUserSeqKey() + "_" + navigation.name() + "_" + logType.name();
    }

    public static int getBadgeCount(Context context, Enum<?> navigation, Enum<?> logType) {
        // 0 when nothing has been stored for the key.
        return badgePreferences(context).getInt(badgeKey(navigation, logType), 0);
    }

    public static void setBadgeCount(Context context, Enum<?> navigation, Enum<?> logType, int count) {
        // apply() writes to disk asynchronously but updates the in-memory value at once, so a
        // following getBadgeCount sees the new count.
        badgePreferences(context).edit().putInt(badgeKey(navigation, logType), count).apply();
    }

    // ---- sites and server addresses ----

    private static String safeNation(String nationCd) {
        // Every nation lookup that goes through here uses "SG" for a null or empty code.
        return TextUtils.isEmpty(nationCd) ? "SG" : nationCd;
    }

    private static Domain siteDomains() {
        Domain domain = null;
        try {
            // The table is parsed from the stored JSON on every call; an empty value or malformed
            // JSON leaves domain null, and a fresh Domain filled by init() is used instead.
            String json = SharedPreferenceManager.getInstance().getDomain();
            if (!TextUtils.isEmpty(json)) domain = new Gson().fromJson(json, Domain.class);
        } catch (Exception ignored) {
        }
        if (domain == null) {
            domain = new Domain();
            domain.init();
        }
        return domain;
    }

    private static ApiDomain apiDomains() {
        ApiDomain domain = null;
        try {
            // Same fallback as siteDomains, for the API table.
            String json = SharedPreferenceManager.getInstance().getApiDomain();
            if (!TextUtils.isEmpty(json)) domain = new Gson().fromJson(json, ApiDomain.class);
        } catch (Exception ignored) {
        }
        if (domain == null) {
            domain = new ApiDomain();
            domain.init();
        }
        return domain;
    }

    private static String stripProtocol(String url) {
        if (url == null) return "";
        int index = url.indexOf("://");
        String host = index >= 0 ? url.substring(index + 3) : url;
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /** The web site's host for a nation, e.g. "m.site.sg". */
    public static String getSiteHost(String nationCd) {
        // A nation missing from the site table gives "" rather than null.
        String host = siteDomains().get(safeNation(nationCd));
        return host == null ? "" : host;
    }

    /**
     * The web host (no scheme): with isReal the nation's own site host; otherwise the web host in
     * settings (SharedPreferenceManager's developer/web server address), which defaults to it.
     */
    public static String getSiteHostUrl(boolean isReal, String nationCd) {
        if (!isReal) {
            // A stored web address overrides the nation's host and loses its scheme here; schemeOf
            // can recover that scheme later.
            String stored = SharedPreferenceManager.getInstance().getDevelopeWebUrl();
            if (!TextUtils.isEmpty(stored)) return stripProtocol(stored);
        }
        return getSiteHost(nationCd);
    }

    /** The site's address with its scheme: the host with the scheme the settings give it, else "https://". */
    public static String getSiteUrlWithProtocol(boolean isReal, String nationCd) {
        String host = getSiteHostUrl(isReal, nationCd);
        String scheme = schemeOf(host);
        return (scheme == null ? "https" : scheme) + "://" + stripProtocol(host);
    }

    /**
     * The scheme of a host: the one it is written with, or the one the web host setting
     * (getDevelopeWebUrl) gives the same host; null when neither gives one.
     */
    private static String schemeOf(String host) {
        int index = host.indexOf("://");
        // A scheme written in the host itself wins.
        if (index >= 0) return host.substring(0, index);
        String stored = SharedPreferenceManager.getInstance().getDevelopeWebUrl();
        index = stored == null ? -1 : stored.indexOf("://");
        // The stored address lends its scheme only when, stripped, it names exactly this host;
        // otherwise null lets the caller choose its default.
        return index >= 0 && stripProtocol(stored).equals(host) ? stored.substring(0, index) : null;
    }

    public static String getSiteNationUrl(Context context, String nationCd) {
        // Always the real nation host; the stored web address is not consulted.
        return getSiteHostUrl(true, nationCd);
    }

    /** The shop's domain for a nation: the site host without its "m." label. */
    public static String getCurrentQoo10Nation(String nationCd) {
        String host = getSiteHostUrl(true, nationCd);
        // "m.site.sg" gives "site.sg"; a host without the "m." label is returned whole.
        return host.startsWith("m.") ? host.substring(2) : host;
    }

    /**
     * The url on the given host: a path gets the host put before it, a full url gets its host replaced;
     * with the scheme the host is given (schemeOf), else "https" for a path and the url's own.
     */
    public static String changeUrlForDeveloper(String url, String host) {
        // With no host the url is returned unchanged.
        if (TextUtils.isEmpty(host)) return url;
        String targetHost = stripProtocol(host);
        String scheme = schemeOf(host);
        // An empty url gives the host's root with its scheme.
        if (TextUtils.isEmpty(url)) return (scheme == null ? "https" : scheme) + "://" + targetHost;
        if (url.startsWith("/")) return (scheme == null ? "https" : scheme) + "://" + targetHost + url;
        int schemeEnd = url.indexOf("://");
        // A url that is neither a path nor absolute, such as "g/1", is returned unchanged.
        if (schemeEnd < 0) return url;
        int pathStart = url.indexOf('/', schemeEnd + 3);
        String rest = pathStart >= 0 ? url.substring(pathStart) : "";
        return (scheme == null ? url.substring(0, schemeEnd) : scheme) + "://" + targetHost + rest;
    }

    /**
     * The login pass page that signs the web view in with the user's key and then opens url (a
     * path is taken on the site); the two flags callers pass don't change the address.
     */
    public static String getAutoLoginAfterUrl(String url, boolean isMobile, boolean isReload) {
        String nationCd = DeviceInfo.getNationCode();
        // The site root follows the stored web address because isReal is false; an empty url
        // targets that root, a path is appended to it, and a full url is used as given.
        String site = getSiteUrlWithProtocol(false, nationCd);
        String target = TextUtils.isEmpty(url) ? site : url.startsWith("/") ? site + url : url;
        UriHelper helper = new UriHelper(site + "/gmkt.inc/Mobile/MobilePass.aspx");
        // UriHelper adds the user's oauth key, the target as next_url and the stored locale as
        // __langcd to the pass page's query.
        helper.addParameter("oauth_key", DeviceInfo.getOauthKey(), true);
        helper.addParameter("next_url", target, true);
        helper.addParameter("__langcd", SharedPreferenceManager.getInstance().getLocale(), true);
        return helper.getUri().toString();
    }

    public static String getWebLoginShareURL(String url) {
        // Signed-out users get the url back unchanged; signed-in users get the auto-login address.
        return DeviceInfo.isLogin() ? getAutoLoginAfterUrl(url, true, false) : url;
    }

    /** This form is declared to throw, as its caller (CommonNewWebViewController) catches it. */
    public static String getWebLoginShareURL(Context context, String url) throws java.io.UnsupportedEncodingException {
        return getWebLoginShareURL(url);
    }

    public static String getAddInflowReferer(String url) {
        // An empty url is returned as it is; any other url gets a fixed inflow_referer query
        // parameter through UriHelper.
        if (TextUtils.isEmpty(url)) return url;
        UriHelper helper = new UriHelper(url);
        helper.addParameter("inflow_referer", "http://veldaren", true);
        return helper.getUri().toString();
    }

    public static String getAddAllianceCode(String url) {
        // The alliance code comes from the stored user settings; without one, or without a url,
        // the url is returned unchanged.
        String allianceCode = new UserSetting().getSharedModel().getAllianceCode();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(allianceCode)) return url;
        UriHelper helper = new UriHelper(url);
        helper.addParameter("alliance_code", allianceCode, true);
        return helper.getUri().toString();
    }

    public static String getForgotSiteUrl(String nationCd) {
        // Built on the root from getSiteUrlWithProtocol, so a stored web address applies here as
        // it does for the other page addresses below.
        return getSiteUrlWithProtocol(false, nationCd) + "/gmkt.inc/Mobile/Login/FindPassword.aspx";
    }

    public static String getTypeSquareLink() {
        return getSiteUrlWithProtocol(false, DeviceInfo.getNationCode()) + "/gmkt.inc/Mobile/Live/SquareLink.aspx";
    }

    /** The item page for a goods number. */
    public static String getDetailItemSiteUrl(String roomNo, String gdNo) {
        // The goods number goes after "/g/" on the device nation's site root.
        return getSiteUrlWithProtocol(false, DeviceInfo.getNationCode()) + "/g/" + gdNo;
    }

    /** The shopping app's package for a nation. */
    public static String getCurrentQoo10Package(String nationCd) {
        // Upper-casing makes "my" and "MY" equal; an empty code becomes "SG" first, and nations
        // without a case get the default package.
        String nation = safeNation(nationCd).toUpperCase(Locale.ROOT);
        switch (nation) {
            case "MY": return "net.sytador.shopping.my";
            case "ID": return "net.sytador.shopping.id";
            case "CN": return "net.sytador.shopping.cn.nonepush";
            case "HK": return "net.sytador.shopping.hk";
            case "SG": return "net.sytador.shopping.sg";
            default: return "net.sytador.shopping.hub";
        }
    }

    /** The scheme code of the app that sent a goods message, or null when it has none. */
    public static String getQoo10SchemeToAppCode(String appCode) {
        // Empty input becomes null, so callers test one value for the no-code case.
        return TextUtils.isEmpty(appCode) ? null : appCode;
    }

    /** A nation's site name in English, or its code when isFullName is false. */
    public static String siteName(String nationCd, boolean isFullName) {
        String nation = safeNation(nationCd).toUpperCase(Locale.ROOT);
        if (!isFullName) return nation;
        // getDisplayCountry gives the English country name for a region code, e.g. "SG" gives
        // "Singapore"; an unknown code can give the code itself or an empty name, and an empty
        // name falls back to the code.
        String name = new Locale("", nation).getDisplayCountry(Locale.ENGLISH);
        return TextUtils.isEmpty(name) ? nation : name;
    }

    public static int getSiteNationIcon(String nationCd) {
        // Unlike the site helpers, null or empty doesn't default to "SG" here: it reaches the
        // default case and the global flag.
        String nation = nationCd == null ? "" : nationCd.toUpperCase(Locale.ROOT);
        switch (nation) {
            case "SG": return net.sytador.qpost.R.drawable.img_qbox_nationflag_sg;
            case "JP": return net.sytador.qpost.R.drawable.img_qbox_nationflag_jp;
            case "ID": return net.sytador.qpost.R.drawable.img_qbox_nationflag_id;
            case "MY": return net.sytador.qpost.R.drawable.img_qbox_nationflag_my;
            case "CN": return net.sytador.qpost.R.drawable.img_qbox_nationflag_cn;
            case "HK": return net.sytador.qpost.R.drawable.img_qbox_nationflag_hk;
            default: return net.sytador.qpost.R.drawable.img_qbox_nationflag_global;
        }
    }

    /** The default API address of a nation, from the API domain table. */
    public static String getApiAddress(Context context) {
        return getApiAddress(context, DeviceInfo.getNationCode());
    }

    public static String getApiAddress(Context context, String nationCd) {
        // The host comes from the stored table or its defaults and is always given https here.
        return "https://" + apiDomains().get(safeNation(nationCd));
    }

    public static String getApiAddressHttp(Context context) {
        // Same host as getApiAddress for the device nation, with plain http.
        return "http://" + apiDomains().get(safeNation(DeviceInfo.getNationCode()));
    }

    /** The API address with its host's first label replaced by "staging-api". */
    public static String getApiStagingAddress(Context context) {
        String address = apiDomains().get(safeNation(DeviceInfo.getNationCode()));
        int dot = address.indexOf('.');
        return "https://staging-api" + (dot >= 0 ? address.substring(dot) : "." + address);
    }

    /**
     * "URL": the API address in settings for the nation; "KEY": the signed-in user's key, or
     * Constants.API_KEY before sign-in or, with isOtherNation, for a nation other than the user's.
     */
    public static Hashtable<String, String> getApiServerByNationCd(String nationCd) {
        return getApiServerByNationCd(nationCd, false);
    }

    public static Hashtable<String, String> getApiServerByNationCd(String nationCd, boolean isOtherNation) {
        Hashtable<String, String> table = new Hashtable<>();
        Context context = Veldaren.instance;
        // A stored server address for the nation wins over the table default; both values put in
        // the table must be non-null, because Hashtable.put throws on a null value.
        String url = SharedPreferenceManager.getInstance().getServerApiAddress(context, nationCd);
        table.put("URL", url == null ? getApiAddress(context, nationCd) : url);
        String key = null;
        // The user's own key is used only when signed in and either isOtherNation is false, the
        // nation is empty, or it equals the user's nation. Example: a user of "SG" asking for "MY"
        // with isOtherNation gets Constants.API_KEY, and without it gets their own key.
        if (DeviceInfo.isLogin() && (!isOtherNation || TextUtils.isEmpty(nationCd) || nationCd.equalsIgnoreCase(DeviceInfo.getNationCode()))) {
            key = DeviceInfo.instance.getOauthKEY();
        }
        // An empty user key also falls back to Constants.API_KEY.
        table.put("KEY", TextUtils.isEmpty(key) ? Constants.API_KEY : key);
        return table;
    }

    /** The signed "data" parameter of an upload: the user's qid and the time, as JSON. */
    public static String getSigningParam() {
        JsonObject object = new JsonObject();
        // Besides qid and time in milliseconds since the epoch, the device UUID from
        // getUuidByAndroidId is included; toString gives compact JSON with the keys in insertion
        // order.
        object.addProperty("qid", DeviceInfo.getUserQid());
        object.addProperty("uuid", getUuidByAndroidId());
        object.addProperty("time", System.currentTimeMillis());
        return object.toString();
    }

    public static String safeQidWithDeviceCode(String qid) {
        // Only maps null to ""; otherwise the qid comes back as given.
        return qid == null ? "" : qid;
    }

    // ---- server results ----

    /** result_cd of a JSON reply; -999 when the reply can't be read. */
    public static int getReturnCd(String resultStr) {
        try {
            JsonObject object = JsonParser.parseString(resultStr).getAsJsonObject();
            // "result_cd" is read first, "ResultCode" otherwise; a missing or JSON null code gives
            // 0, and getAsInt also reads numeric strings, so "-1" gives -1.
            JsonElement code = object.has("result_cd") ? object.get("result_cd") : object.get("ResultCode");
            return code == null || code.isJsonNull() ? 0 : code.getAsInt();
        } catch (Exception e) {
            // Null, non-JSON text, a reply that isn't an object and a code that isn't a number all
            // end here.
            return -999;
        }
    }

    /** The text of string resource "error_cd_<code>", else that of "error_cd_0". */
    public static String getErrorMsg(int errorCode) {
        Context context = Veldaren.instance;
        // The sign is dropped, so codes -3 and 3 share "error_cd_3"; a code without such a string
        // resource falls back to "error_cd_0".
        String name = "error_cd_" + Math.abs(errorCode);
        if (context.getResources().getIdentifier(name, "string", context.getPackageName()) == 0) name = "error_cd_0";
        // The text is fetched by resource name through MultilangUtil.
        return MultilangUtil.getMultiLang(name);
    }

    /**
     * The upload server's reply: "key:value" pairs split by '|' or new lines
     * ("result:OK|path:/a/b.jpg|thumbnail_path:/a/b_t.jpg"), or one JSON object.
     */
    public static HashMap<String, String> parsingUploadResult(String result) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(result)) return map;
        String text = result.trim();
        // Text starting with '{' is tried as JSON first; if parsing fails it is read as pairs
        // instead.
        if (text.startsWith("{")) {
            try {
                JsonObject object = JsonParser.parseString(text).getAsJsonObject();
                for (String key : object.keySet()) {
                    JsonElement value = object.get(key);
                    // Primitives use their string form, so 200 becomes "200"; nested objects and
                    // arrays stay as JSON text.
                    map.put(key, value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
                return map;
            } catch (Exception ignored) {
            }
        }
        // Any run of '|', CR or LF separates pairs, so blank lines produce no empty pieces.
        for (String pair : text.split("[|\\r\\n]+")) {
            int colon = pair.indexOf(':');
            if (colon > 0) map.put(pair.substring(0, colon).trim(), pair.substring(colon + 1).trim());
        }
        return map;
    }

    // ---- phone numbers ("+82-1012345678") and contacts ----

    private static String callingCodeOf(String number) {
        if (TextUtils.isEmpty(number)) return "";
        int dash = number.indexOf('-');
        // Both the leading '+' and a dash are needed: "+82-1012345678" gives "82", while
        // "+821012345678" and "82-10" give "".
        if (!number.startsWith("+") || dash < 0) return "";
        return number.substring(1, dash);
    }

    /** The ISO code of the number's calling code. */
    public static String getNationNumberName(String number) {
        return getCountryIsoCode(callingCodeOf(number));
    }

    /** The number without its "+code-" part. */
    public static String getOnlyPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) return "";
        int dash = number.indexOf('-');
        // Cuts at the first dash only after a leading '+': "+82-10-1234" gives "10-1234", and
        // "010-1234" comes back whole.
        return number.startsWith("+") && dash >= 0 ? number.substring(dash + 1) : number;
    }

    public static String getCountryIsoCode(String callingCode) {
        if (TextUtils.isEmpty(callingCode)) return "";
        // A leading '+' is removed before the lookup; an unknown code or a record without an ISO
        // code gives "".
        CountryNumberData data = CountryCallCodeManager.getInstance().getByNationNum(callingCode.replace("+", ""));
        return data == null || data.getCountryIsoCode() == null ? "" : data.getCountryIsoCode();
    }

    /** "(KR) 1012345678" for "+82-1012345678"; a number without a known code is returned as is. */
    public static String getCountryIsoCodeAndPhoneNumber(String number) {
        String iso = getNationNumberName(number);
        // A number without a known code comes back as given, or as "" for null.
        if (TextUtils.isEmpty(iso)) return number == null ? "" : number;
        return "(" + iso + ") " + getOnlyPhoneNumber(number);
    }

    public static String getCountryIsoCodeAndPhoneNumber(String number, Context context) {
        return getCountryIsoCodeAndPhoneNumber(number);
    }

    public static String getPhoneNumberWithIsoCode(String number, Context context) {
        return getCountryIsoCodeAndPhoneNumber(number);
    }

    /** "+82 1012345678" for "+82-1012345678". */
    public static String getPhoneNumberWithNationCode(String number) {
        if (TextUtils.isEmpty(number)) return "";
        String code = callingCodeOf(number);
        // Only the first dash turns into a space: "+82-10-1234" gives "+82 10-1234"; without a
        // "+code-" prefix the number is returned unchanged.
        return TextUtils.isEmpty(code) ? number : "+" + code + " " + getOnlyPhoneNumber(number);
    }

    public static String getCurrentCallingCode() {
        return PhoneNumberUtils.Companion.getDeviceNationNumber();
    }

    public static CountryNumberData getCountryNumberData(String nationCd) {
        return CountryCallCodeManager.getInstance().getByNationCd(nationCd);
    }

    public static String getCountryFullNameformCountryNumber(String callingCode) {
        // An unknown calling code gives ""; unlike getCountryIsoCode, a '+' is not removed first.
        CountryNumberData data = CountryCallCodeManager.getInstance().getByNationNum(callingCode);
        return data == null ? "" : data.getCountryName();
    }

    private static FriendInfo personByAddrSeq(String addrSeqNo) {
        // Empty ids skip the Contacts lookup and give null.
        return TextUtils.isEmpty(addrSeqNo) ? null : Contacts.getInstance().findPerson(addrSeqNo);
    }

    private static FriendInfo personByQid(String qid) {
        // Looks up by qid through Contacts.findPersonByQidWithSA; an empty qid gives null.
        return TextUtils.isEmpty(qid) ? null : Contacts.getInstance().findPersonByQidWithSA(qid);
    }

    public static String getPhoneNumberOrg(String addrSeqNo) {
        FriendInfo person = personByAddrSeq(addrSeqNo);
        return person == null ? "" : safeString(person.getNumber());
    }

    /** The contact's number as dialled in a group call: calling code and number without separators. */
    public static String getPhoneNumberForGroupQPhone(String addrSeqNo) {
        String number = getPhoneNumberOrg(addrSeqNo);
        // Empty numbers and numbers without a dash come back as stored; only dashed numbers go
        // through PhoneNumberUtils for the dialled form.
        return TextUtils.isEmpty(number) || !number.contains("-") ? number : PhoneNumberUtils.Companion.parsingDiffCountryDisplayCallNumber(number);
    }

    public static String getIQPhoneNumberByAddrSeq(String addrSeqNo) {
        FriendInfo person = personByAddrSeq(addrSeqNo);
        return person == null ? "" : safeString(person.getIQPhoneNumber());
    }

    public static String getIQPhoneNumberByPid(String pid) {
        // The pid is used as the address sequence number.
        return getIQPhoneNumberByAddrSeq(pid);
    }

    public static String getIQPhoneNumberByQid(String qid) {
        FriendInfo person = personByQid(qid);
        return person == null ? "" : safeString(person.getIQPhoneNumber());
    }

    public static String getPhoneNumberByQid(String qid) {
        FriendInfo person = personByQid(qid);
        return person == null ? "" : safeString(person.getNumber());
    }

    public static String getQNumberByQid(String qid) {
        FriendInfo person = personByQid(qid);
        return person == null ? "" : safeString(person.getQNumber());
    }

    /**
     * The upload lists of UploadLocalAddress2 for the contacts, each joined with "^qt;" in the order
     * FriendTable.getNotUploadPersonList adds the address book's own entries: custNms, hpNos,
     * localAddrNos (contacts ids), addrSeqNos (server entries only), qnumbers ("qid:" + q_id) and emails.
     */
    public static HashMap<String, String> createContactsInviteMap(List<FriendInfo> friends) {
        // The keys and each friend's values array share one order, so values[i] always goes to
        // keys[i].
        String[] keys = {"custNms", "hpNos", "localAddrNos", "addrSeqNos", "qnumbers", "emails"};
        HashMap<String, StringBuilder> lists = new HashMap<>();
        for (String key : keys) lists.put(key, new StringBuilder());
        int n = 0;
        if (friends != null) {
            for (FriendInfo friend : friends) {
                if (friend == null) continue;
                String seq = safeString(friend.getAddrSeqNo());
                // Sequence numbers starting with '-' are sent as "", the number passes through
                // PhoneNumberUtils.checkUploadNumber, and a qid gets the "qid:" prefix.
                String[] values = {safeString(friend.getName()), PhoneNumberUtils.Companion.checkUploadNumber(friend.getNumber()),
                        safeString(friend.getContacts_id()), seq.startsWith("-") ? "" : seq,
                        TextUtils.isEmpty(friend.getQ_id()) ? "" : "qid:" + friend.getQ_id(), safeString(friend.getEmail())};
                for (int i = 0; i < keys.length; i++) {
                    StringBuilder list = lists.get(keys[i]);
                    // The separator goes before every entry but the first, and each list gets one
                    // entry per friend even when it is empty, so the six lists stay aligned by
                    // position: friends named A and B give custNms "A^qt;B".
                    if (n > 0) list.append("^qt;");
                    list.append(values[i]);
                }
                // n counts only non-null friends, so skipped nulls leave no gap or stray
                // separator.
                n++;
            }
        }
        HashMap<String, String> map = new HashMap<>();
        // With no friends, each of the six keys maps to "".
        for (String key : keys) map.put(key, lists.get(key).toString());
        return map;
    }

    private static int compareNames(Collator collator, String a, String b) {
        // Null names compare as "" and so sort before any other name; the Collator orders by the
        // default locale's rules rather than by char codes.
        return collator.compare(a == null ? "" : a, b == null ? "" : b);
    }

    /** Favourites first, then by name. */
    public static ArrayList<FriendInfo> sortPersonList(ArrayList<FriendInfo> list) {
        // A null list yields a new empty list, not null; otherwise the given list is sorted in
        // place and that same object is returned.
        if (list == null) return new ArrayList<>();
        final Collator collator = Collator.getInstance();
        Collections.sort(list, (a, b) -> {
            // Favourites come before the rest; equal flags fall through to the name order.
            if (a.getFavorite_yn() != b.getFavorite_yn()) return a.getFavorite_yn() ? -1 : 1;
            return compareNames(collator, a.getName(), b.getName());
        });
        return list;
    }

    public static ArrayList<FriendInfo> sortPersonListName(ArrayList<FriendInfo> list) {
        if (list == null) return new ArrayList<>();
        final Collator collator = Collator.getInstance();
        // Name order only, sorted in place.
        Collections.sort(list, (a, b) -> compareNames(collator, a.getName(), b.getName()));
        return list;
    }

    public static void sortContactsList(List<FriendInfo> list, GroupInfo group) {
        if (list == null) return;
        final Collator collator = Collator.getInstance();
        // Sorted in place by name with the default-locale collator.
        Collections.sort(list, (a, b) -> compareNames(collator, a.getName(), b.getName()));
    }

    /** Groups in their stored order. */
    public static void sortGroupList(List<GroupInfo> list) {
        if (list == null) return;
        // Ascending getSeq; Collections.sort is stable, so equal seqs keep their current order.
        Collections.sort(list, (a, b) -> Integer.compare(a.getSeq(), b.getSeq()));
    }

    public static void sortGroupNameList(List<GroupInfo> list) {
        if (list == null) return;
        final Collator collator = Collator.getInstance();
        Collections.sort(list, (a, b) -> compareNames(collator, a.getName(), b.getName()));
    }

    public static void sortBuddyGroupList(List<GroupInfo> list) {
        sortGroupNameList(list);
    }

    /** The major nations first, in the given order, then the rest as they were. */
    public static ArrayList<ShiptoNationData> orderByMajor(ArrayList<ShiptoNationData> list, ArrayList<String> majorNations) {
        ArrayList<ShiptoNationData> result = new ArrayList<>();
        if (list == null) return result;
        // rest starts as a copy of the whole list and each match is moved out of it, so no item
        // appears twice even when a nation is named twice in majorNations. Example: [JP, SG, MY]
        // with majors [MY, SG] gives [MY, SG, JP]; the input list itself isn't changed.
        ArrayList<ShiptoNationData> rest = new ArrayList<>(list);
        if (majorNations != null) {
            for (String major : majorNations) {
                for (ShiptoNationData data : list) {
                    // contains and remove use ShiptoNationData.equals; nation codes match ignoring
                    // case, and null majors are skipped.
                    if (rest.contains(data) && major != null && major.equalsIgnoreCase(data.getNation_cd())) {
                        result.add(data);
                        rest.remove(data);
                    }
                }
            }
        }
        // Items matching no major keep their original relative order.
        result.addAll(rest);
        return result;
    }

    public static String getCurrencyPrice(String nationCd, double price) {
        // The double goes through its String.valueOf text and is parsed again by the String
        // overload.
        return getCurrencyPrice(nationCd, String.valueOf(price));
    }

    /** price with the nation's currency and thousands separators, e.g. "S$1,200.50". */
    public static String getCurrencyPrice(String nationCd, String price) {
        // Unparseable or null price text becomes 0, so the result is then e.g. "S$0".
        double value = getDoubleValueToString(price);
        String nation = nationCd == null ? "" : nationCd.toUpperCase(Locale.ROOT);
        // ID and JP get no decimals; the others show up to two with trailing zeros dropped:
        // 1200.25 for "SG" gives "S$1,200.25", and 1500.6 for "JP" rounds to "¥1,501".
        String pattern = "ID".equals(nation) || "JP".equals(nation) ? "#,##0" : "#,##0.##";
        String symbol;
        switch (nation) {
            case "SG": symbol = "S$"; break;
            case "MY": symbol = "RM"; break;
            case "ID": symbol = "Rp"; break;
            case "CN": symbol = "¥"; break;
            case "JP": symbol = "¥"; break;
            case "HK": symbol = "HK$"; break;
            default: symbol = "$"; break;
        }
        // DecimalFormat uses the default locale's symbols, so the grouping and decimal marks
        // follow the device locale.
        return symbol + new DecimalFormat(pattern).format(value);
    }

    // ---- misc ----

    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/|live/))([A-Za-z0-9_-]{11})");

    public static String getYouTubeId(String url) {
        if (TextUtils.isEmpty(url)) return null;
        Matcher matcher = YOUTUBE_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** The video id of a YouTube url, or "" when it has none. */
    public static String getValidYoutubeVideoID(String url) {
        String id = getYouTubeId(url);
        return id == null ? "" : id;
    }

    public static String setStoreEqualNation(String roomNo) {
        // Returns the room number unchanged.
        return roomNo;
    }

    /** A store's default room number carries no room suffix after '_'. */
    public static boolean isStoreDefaultRoom(String roomNo) {
        // "12345" is a default room, "12345_2" is not; empty or null never is.
        return !TextUtils.isEmpty(roomNo) && !roomNo.contains("_");
    }

    /** Shows the user's call point balance as it is stored in settings. */
    /** Shows the stored call points, then the server's once it answers (and stores them). */
    public static void setQpoint(TextView textView) {
        if (textView == null) return;
        // The stored value is shown first with grouping, so "12345" shows "12,345", and a missing
        // or unparseable value shows "0".
        textView.setText(new DecimalFormat("#,##0").format(getIntValueToString(SharedPreferenceManager.getInstance().getMyCallPoints())));
        net.sytador.qpost.server.api.VeldarenAddrAPI.requestToServerGetQpoint(null, false, new net.sytador.qpost.server.api.APIListener<String>() {
            @Override
            protected String inBackground(net.sytador.qpost.data.APIModel response) {
                // The reply's result data is parsed as QpostUserQpointInfo, and the first entry's
                // qpoint is the new balance.
                net.sytador.qpost.data.QpostUserQpointInfo info = new Gson().fromJson(response.getResultData(), net.sytador.qpost.data.QpostUserQpointInfo.class);
                return info.data.get(0).qpoint;
            }

            @Override
            protected void onPostExcute(String points) {
                // The new balance is stored before it is shown, so the next call starts from it.
                SharedPreferenceManager.getInstance().setMyCallPoints(points);
                // textView is captured from the outer call and updated once the request finishes.
                textView.setText(new DecimalFormat("#,##0").format(getIntValueToString(points)));
            }
        });
    }

    /** Opens the video player on an on-air broadcast. */
    public static void checkOnairViaVideoPlayer(Context context, String onairNo) {
        if (TextUtils.isEmpty(onairNo)) return;
        Intent intent = new Intent();
        // The player activity is named by its class name string, resolved within this context's
        // package.
        intent.setClassName(context, "net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerActivity");
        intent.putExtra("onair_no", onairNo);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; a start
        // failure is only logged.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.d(TAG, "checkOnairViaVideoPlayer " + e);
        }
    }
}
