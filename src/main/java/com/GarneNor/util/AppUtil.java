/*
 * Gathers static helpers used across the app's screens. They open a social profile in its app or
 * browser, check network state and runtime permissions, and apply the stored language to a
 * context's resources. Others style and show snackbars, toggle window flags, and push fragments
 * into the frameContainer view with a back-stack entry. The rest hash strings to SHA-256 hex, read
 * display metrics, convert between dp and pixels, and pick an app folder. The helpers share no
 * state apart from the log tag. Several of them cast the Context to Activity or ContextWrapper, so
 * callers must pass one of those.
 */
package com.GarneNor.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.GarneNor.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class AppUtil {

    /**
     * Log tag for every message from this class, with a fixed prefix so the entries are easy to
     * filter.
     */
    private static final String TAG = "TAG --> " + AppUtil.class.getSimpleName();

    /**
     * Each of the four recognized service names sets an app link, a web link and the package that
     * should handle the app link. Any other name leaves packageName empty and returns without
     * starting anything. If the package is installed and enabled, the app link opens; otherwise
     * the web link does. If the lookup throws NameNotFoundException because the app is absent, the
     * web link opens from the catch block.
     */
    public static void Go_To_This(Context context, String social_name, String account_name, String social_id) {
        // appUri starts as "" because the default branch never assigns it, while every branch
        // assigns webUri.
        String appUri = "", webUri;
        String packageName;
        switch (social_name) {
            case "Facebook":
                appUri = "fb://page/" + social_id;
                webUri = "https://www.facebook.com/" + account_name;
                packageName = "com.facebook.katana";
                break;
            case "Twitter":
                appUri = "twitter://user?user_id=" + social_id;
                // The second service's web link uses the account name when it is non-empty, and
                // otherwise falls back to the numeric id.
                if (!account_name.equals(""))
                    webUri = "https://twitter.com/" + account_name;
                else
                    webUri = "https://twitter.com/" + social_id;
                packageName = "com.twitter.android";
                break;
            case "Instagram":
                // For the last two services the app link is an ordinary https address; the
                // installed app is expected to claim it, and the browser handles it when the app
                // cannot.
                appUri = "https://instagram.com/_u/" + account_name;
                webUri = "https://instagram.com/" + account_name;
                packageName = "com.instagram.android";
                break;
            case "Youtube":
                appUri = "https://www.youtube.com/user/" + account_name;
                webUri = "https://www.youtube.com/user/" + account_name;
                packageName = "com.google.android.youtube";
                break;
            default:
                webUri = "";
                packageName = "";
                break;
        }
        if (packageName.equals("")) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // The returned package name is compared with the requested one before the app is
            // treated as present.
            if (info != null && info.packageName.equals(packageName)) {
                boolean isAppEnabled = context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
                if (!appUri.equals("") && isAppEnabled) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUri)));
                } else {
                    // Otherwise open the profile using its web URL
                    if (!webUri.equals(""))
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
                }
            } else {
                if (webUri.equals("")) {
                    return;
                }
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
            e.printStackTrace();
        }
    }

    /**
     * Check device is connected to internet or GPRS
     * <p>
     * Requires permission:
     * android.Manifest.permission.ACCESS_NETWORK_STATE
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Calls getActiveNetworkInfo three times and requires a network that exists, is available
        // and is connected. Unlike the static isInternetAvailable, this is an instance method and
        // also checks isAvailable.
        return connMgr.getActiveNetworkInfo() != null
                && connMgr.getActiveNetworkInfo().isAvailable()
                && connMgr.getActiveNetworkInfo().isConnected();
    }

    /**
     * This returns true only when the active network is connected; it returns false when there is
     * none or it is not connected yet.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null == activeNetwork) {
            Log.d(TAG, "no internet connection");
            return false;
        }

        if (activeNetwork.isConnected()) {
            Log.d(TAG, "internet connection connected");
            return true;
        }

        // A network that exists but is not connected yet (a link still coming up) carries no
        // traffic.
        Log.d(TAG, "internet connection not connected");
        return false;
    }

    /***********************************************************************************************
     Change Language
     **********************************************************************************************/

    public static int setLanguage(Context context, int layoutId) {
        // The stored code is lower-cased before use, so "EN" and "en" map to the same locale. The
        // layoutId argument is returned unchanged.
        String value = Prefs.getPrefInstance().getValue(context, "selected_language", "en");
        // When nothing is stored the default "en" is used. Locale.setDefault changes the locale
        // for the whole process, not just this context.
        Locale locale = new Locale(value.toLowerCase());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        ((ContextWrapper) context).getBaseContext().getResources().updateConfiguration(config, ((ContextWrapper) context).getBaseContext().getResources().getDisplayMetrics());
        return layoutId;
    }

    /***********************************************************************************************
     Check Runtime Permission For Android 6.0 For Multiple Permission
     **********************************************************************************************/

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or a null array skips the check and returns true, and an empty array also
        // returns true. Otherwise the loop returns false at the first permission that is not
        // granted.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /***********************************************************************************************
     Show Snackbar with message and duration to show
     **********************************************************************************************/

    public static void show_Snackbar(Context act, View v, String msg, boolean bLong) {
        // msg is parsed as HTML, and LinkMovementMethod below makes any links in it tappable.
        // bLong picks the long or short display time.
        Snackbar snackbar = Snackbar.make(v, Html.fromHtml(msg), (bLong) ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
        View view = snackbar.getView();
        view.setBackgroundColor(act.getResources().getColor(R.color.colorAccent));
        // R.id.snackbar_text is the message view inside the Material snackbar layout; the font,
        // size, five-line limit and centring are all applied to it.
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setTypeface(Typeface.createFromAsset(act.getResources().getAssets(), "fonts/Montserrat-Medium.ttf"));
        // The dimension is read in pixels, so it is set as pixels and density scales it once.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, act.getResources().getDimensionPixelSize(R.dimen.text_snack_bar));
        textView.setMaxLines(5);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setTextColor(act.getResources().getColor(R.color.black));
        snackbar.show();
    }

    /***********************************************************************************************
     Show exit Snackbar with duration to show
     **********************************************************************************************/

    public static void show_Exit_Snackbar(Context act, View v, boolean bLong) {
        // Same styling as show_Snackbar, but the text is the fixed "press back again" string,
        // shown on a white background in the primary color.
        Snackbar snackbar = Snackbar.make(v, Html.fromHtml(act.getResources().getString(R.string.press_back_again_to_exit)), (bLong) ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
        View view = snackbar.getView();
        view.setBackgroundColor(act.getResources().getColor(R.color.white));
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setTypeface(Typeface.createFromAsset(act.getResources().getAssets(), "fonts/Montserrat-Medium.ttf"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, act.getResources().getDimensionPixelSize(R.dimen.text_snack_bar));
        textView.setMaxLines(5);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setTextColor(act.getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }

    /***********************************************************************************************
     Set or clear window flags
     **********************************************************************************************/

    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            // OR sets the requested bits and leaves the others as they are. For example, flags
            // 0b0010 with bits 0b0100 become 0b0110.
            winParams.flags |= bits;
        } else {
            // AND with the inverted mask clears only those bits, so 0b0110 with bits 0b0100 goes
            // back to 0b0010.
            winParams.flags &= ~bits;
        }
        // The edited params take effect only once they are written back to the window.
        win.setAttributes(winParams);
    }

    /***********************************************************************************************
     Set up fragment, passing path, type and title to it
     **********************************************************************************************/

    public static void setup_Fragment(FragmentManager fragmentManager, Fragment fragment, String source, String tag, String title, String called_Fragment, String last_Fragment, boolean isAdd) {
        // The fragment receives the keys "path", "type" and "title" in a new Bundle, which
        // replaces any arguments it already had.
        Bundle bundle = new Bundle();
        bundle.putString("path", source);
        bundle.putString("type", tag);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        // add keeps the current fragment under the new one, while replace removes it. Either way
        // the transaction goes on the back stack under last_Fragment, so Back undoes it, and
        // called_Fragment becomes the tag for finding the new fragment later.
        if (isAdd) {
            fragmentManager.beginTransaction().add(R.id.frameContainer, fragment, called_Fragment).addToBackStack(last_Fragment).commit();
        } else {
            fragmentManager.beginTransaction().replace(R.id.frameContainer, fragment, called_Fragment).addToBackStack(last_Fragment).commit();
        }
    }

    /***********************************************************************************************
     Set up fragment that already carries its arguments
     **********************************************************************************************/

    public static void setup_Fragment_with_bundle(FragmentManager fragmentManager, Fragment fragment, String called_Fragment, String last_Fragment, boolean isAdd) {
        // Same transaction as setup_Fragment, but the caller must already have set the fragment's
        // arguments.
        if (isAdd) {
            fragmentManager.beginTransaction().add(R.id.frameContainer, fragment, called_Fragment).addToBackStack(last_Fragment).commit();
        } else {
            fragmentManager.beginTransaction().replace(R.id.frameContainer, fragment, called_Fragment).addToBackStack(last_Fragment).commit();
        }
    }

    /***********************************************************************************************
     SHA-256 hash as hex string
     **********************************************************************************************/

    public static String getSha256Hash(String strPassword) {
        try {
            MessageDigest digest = null;
            try {
                // If SHA-256 were unavailable, digest would stay null; the NullPointerException
                // from reset() is then caught below, and the method returns null.
                digest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            digest.reset();
            // getBytes() uses the platform's default charset, so the same text hashes the same
            // only when that charset matches. The 32-byte digest becomes 64 hex characters.
            return bin2hex(digest.digest(strPassword.getBytes()));
        } catch (Exception ignored) {
            return null;
        }
    }

    private static String bin2hex(byte[] data) {
        // Each byte becomes exactly two lowercase hex digits, so the capacity is twice the input
        // length; a byte of 10 gives "0a".
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data)
            hex.append(String.format("%02x", b & 0xFF));
        return hex.toString();
    }

    /***********************************************************************************************
     Get display width (the smaller side of the display)
     **********************************************************************************************/

    public static int getDisplayWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Returns the shorter side whatever the orientation: 1080x1920 and 1920x1080 both give
        // 1080. The context must be an Activity.
        return (displayMetrics.widthPixels > displayMetrics.heightPixels)
                ? displayMetrics.heightPixels
                : displayMetrics.widthPixels;
    }

    /***********************************************************************************************
     Get App Directory
     **********************************************************************************************/

    public static File getAppDirectory(Context context) {
        File Directory_App;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Log.e(TAG, "Application Directory is in External Drive");
            Directory_App = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.app_name));
            // mkdirs() returns false both when the folder already exists and when it cannot be
            // made, so false does not mean the folder is missing. If both attempts fail, the File
            // is returned anyway and may not exist.
            if (!Directory_App.mkdirs()) {
                Directory_App.mkdirs();
            }
        } else {
            Log.e(TAG, "Application Directory is in Internal Drive");
            // Without mounted external storage, the folder is made under the app's private files
            // directory, again named after the app.
            Directory_App = new File(context.getFilesDir(), context.getResources().getString(R.string.app_name));
            if (!Directory_App.mkdirs()) {
                Log.e(TAG, "Application Directory is not created");
                Directory_App.mkdirs();
            }
        }
        return Directory_App;
    }


    public static int getDisplayHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Unlike getDisplayWidth, this gives the raw height, so it changes with orientation.
        return displayMetrics.heightPixels;
    }

    public static boolean checkIsTablet(Activity activity) {
        // Compute screen size
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Dividing pixels by the physical dots per inch gives inches. For example, 1200 px at 240
        // dpi is 5 in wide and 1920 px at 240 dpi is 8 in tall, so the diagonal is sqrt(25 + 64),
        // about 9.4 in, and the device counts as a tablet.
        float screenWidth = displayMetrics.widthPixels / displayMetrics.xdpi;
        float screenHeight = displayMetrics.heightPixels / displayMetrics.ydpi;
        double size = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));
        // Tablet devices have a screen diagonal of at least 7 inches
        return size >= 7;
    }

    public static int convertDpToPixel(int dp, Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // DENSITY_DEFAULT is 160, the baseline density. Multiplying before the integer division
        // keeps precision: 10 dp at 480 dpi gives 4800 / 160 = 30 px. Fractions are dropped, so 3
        // dp at 240 dpi gives 4, not 4.5.
        return dp * densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    public static int convertPixelsToDp(int px, Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // The inverse of convertDpToPixel: 30 px at 480 dpi gives 4800 / 480 = 10 dp, again
        // dropping any fraction.
        return px * DisplayMetrics.DENSITY_DEFAULT / densityDpi;
    }

    public void capitalizeDate() {
        Locale locale = new Locale("es", "ES"); // Spanish - Spain
        // java.time is only available from API 26, so older devices skip the whole body.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Maps each month number from 1 to 12 to its short Spanish name with the first letter
            // upper-cased in that locale; a name such as "abc" becomes "Abc".
            Map<Long, String> months = Stream.of(Month.values()).collect(Collectors.toMap(
                    month -> (long) month.getValue(),
                    month -> {
                        String s = month.getDisplayName(TextStyle.SHORT, locale);
                        return s.substring(0, 1).toUpperCase(locale) + s.substring(1);
                    }));

            // The pattern gives a two-digit day, a space, the capitalized month name from the map,
            // a comma, and the four-digit year.
            DateTimeFormatter formatter = new DateTimeFormatterBuilder()
                    .appendPattern("dd ")
                    .appendText(ChronoField.MONTH_OF_YEAR, months)
                    .appendPattern(", yyyy")
                    .toFormatter(locale);

            LocalDate date = LocalDate.of(2013, Month.DECEMBER, 25);
            date.format(formatter);
        }
    }
}
