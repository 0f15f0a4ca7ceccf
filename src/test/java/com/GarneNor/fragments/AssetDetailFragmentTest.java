/*
 * Robolectric tests of the asset detail page inside HomeScreen. Each test builds the home
 * activity, opens an asset by its path with the same fragment setup a tile uses, and waits for the
 * page to show. It then clicks the page's controls and checks views, dialogs, started intents,
 * saved prefs and the server's own records. The class-level config shadows CastContext and
 * SessionManager so the page can look for Cast with no device connected. The casting tests add
 * CastingDevice, whose RemoteMediaClient keeps the load request in a static field that each of
 * those tests resets first. editReplies and redeemFromBridgeThread reach the Retrofit client and
 * the WebView's JavaScript bridge by reflection.
 */
package com.GarneNor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouteSelector;

import com.GarneNor.AppTestCase;
import com.GarneNor.CastOptionsProvider;
import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.activities.Login;
import com.GarneNor.adapters.ListingAdapter;
import com.GarneNor.data.models.asset.AssetDetailsData;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.Prefs;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import retrofit2.Retrofit;

/**
 * instrumentedPackages makes Robolectric instrument the Cast framework package, which lies outside
 * the Android SDK; without it the shadows on its classes would not take effect.
 */
@Config(shadows = {AssetDetailFragmentTest.PlayServicesCastContext.class, AssetDetailFragmentTest.NoCastDevice.class},
        instrumentedPackages = "com.google.android.gms.cast.framework")
public class AssetDetailFragmentTest extends AppTestCase {

    /**
     * The Cast framework's implementation comes with Google Play services, which Robolectric
     * lacks, so CastContext.getSharedInstance throws there. This stands in for a device with Play
     * services: the route selector of the app's CastOptionsProvider, and sessions from NoCastDevice.
     */
    @Implements(value = CastContext.class, isInAndroidSdk = false)
    public static class PlayServicesCastContext {
        /**
         * Builds a CastContext through its three-argument constructor with null options and
         * providers; the constructor shadow below has an empty body, so the nulls are never used.
         */
        @Implementation
        protected static CastContext getSharedInstance(Context context) {
            return ReflectionHelpers.callConstructor(CastContext.class, ClassParameter.from(Context.class, context),
                    ClassParameter.from(CastOptions.class, null), ClassParameter.from(List.class, null));
        }

        /**
         * The real constructor body is replaced by nothing, so none of the fields it would set are
         * filled in; the shadowed methods in this class answer in its place.
         */
        @Implementation
        protected void __constructor__(Context context, CastOptions options, List<SessionProvider> providers) {
        }

        @Implementation
        protected SessionManager getSessionManager() {
            // A new SessionManager on each call; its getCurrentCastSession is answered by the
            // SessionManager shadow the test runs with.
            return new SessionManager(null, RuntimeEnvironment.getApplication());
        }

        @Implementation
        protected MediaRouteSelector getMergedSelector() {
            // The receiver application id is taken from the app's own CastOptionsProvider, so the
            // selector carries the same Cast control category the app is configured for.
            String id = new CastOptionsProvider().getCastOptions(RuntimeEnvironment.getApplication()).getReceiverApplicationId();
            return new MediaRouteSelector.Builder().addControlCategory(CastMediaControlIntent.categoryForCast(id)).build();
        }
    }

    /** No Cast device can be had: there is never a session. */
    @Implements(value = SessionManager.class, isInAndroidSdk = false)
    public static class NoCastDevice {
        @Implementation
        protected CastSession getCurrentCastSession() {
            // A null session is what every test without the CastingDevice config gets when the
            // page asks for the current session.
            return null;
        }
    }

    /**
     * A connected Cast device: the session's RemoteMediaClient keeps the request it is given to load.
     * Robolectric gives instrumented classes a no-argument constructor, so no Play services code runs.
     */
    @Implements(value = SessionManager.class, isInAndroidSdk = false)
    public static class CastingDevice {
        /**
         * Static, so the shadow instance and the test share it; each casting test sets it to null
         * first, or a request kept by an earlier test would end its wait at once.
         */
        static MediaLoadRequestData loaded;

        @Implementation
        protected CastSession getCurrentCastSession() {
            // Robolectric's no-argument constructor for an instrumented class; the session's
            // getRemoteMediaClient is then answered by Connected.
            return ReflectionHelpers.callConstructor(CastSession.class);
        }

        @Implements(value = CastSession.class, isInAndroidSdk = false)
        public static class Connected {
            @Implementation
            protected RemoteMediaClient getRemoteMediaClient() {
                // Built the same way; its load is answered by Receiver.
                return ReflectionHelpers.callConstructor(RemoteMediaClient.class);
            }
        }

        @Implements(value = RemoteMediaClient.class, isInAndroidSdk = false)
        public static class Receiver {
            @Implementation
            protected PendingResult<RemoteMediaClient.MediaChannelResult> load(MediaLoadRequestData request) {
                // Keeps the request for the test to read its MediaInfo.
                loaded = request;
                return null;
            }
        }
    }

    public static HomeScreen home() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // The frame container holding a fragment marks the home page as built; assets are opened
        // on top of it only after that.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.frameContainer) != null);
        return home;
    }

    /** Opens the asset as a tile does and waits for its page. */
    static AssetDetailFragment open(HomeScreen home, String path) {
        AssetDetailFragment fragment = AssetDetailFragment.newInstance();
        // The path picks the asset, for example "1001"; the other arguments are passed as a tile
        // passes them.
        AppUtil.setup_Fragment(home.getSupportFragmentManager(), fragment, path, "asset", "", "Inner 9", "Inner 9", true);
        // The null check is needed because scrollView is unset until the page's views are bound; a
        // visible scroll view is taken as the page having loaded.
        waitUntil(() -> fragment.scrollView != null && fragment.scrollView.getVisibility() == View.VISIBLE);
        return fragment;
    }

    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null both when no dialog has been shown and when the latest one has been dismissed, so a
        // test can assert that no message is up.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString();
    }

    /** A click, then the main looper runs: ButterKnife takes no further click until it has. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clickDialog(int button) {
        // Acts on the latest dialog, so it must follow the step that shows the dialog.
        click(ShadowDialog.getLatestDialog().findViewById(button));
    }

    static String userId() {
        // Empty before sign-in; the tests use it in the userId filters and to check the voucher
        // page's client_id.
        return Prefs.getPrefInstance().getValue(RuntimeEnvironment.getApplication(), "user_id", "");
    }

    interface Edit {
        /**
         * Allowed to throw JSONException so an edit can call getJSONArray and the like directly;
         * the interceptor turns it into an IOException.
         */
        void apply(JSONObject reply) throws JSONException;
    }

    /** Until the test ends, the stand-in's replies to the URL path reach the app as the edit leaves them. */
    static void editReplies(String path, Edit edit) throws Exception {
        // The client class and its retrofit field are reached by name, so renaming either one
        // breaks this at run time rather than at compile time.
        Class<?> client = Class.forName("com.GarneNor.data.remote.RetrofitClient");
        Retrofit retrofit = ReflectionHelpers.callStaticMethod(client, "getClient");
        // newBuilder keeps the existing client's interceptors and settings.
        OkHttpClient.Builder http = ((OkHttpClient) retrofit.callFactory()).newBuilder();
        // Index 0 makes this the outermost interceptor: it gets the reply after every other
        // interceptor has handled it, so its edit is what Retrofit reads.
        http.interceptors().add(0, chain -> {
            okhttp3.Response reply = chain.proceed(chain.request());
            // The encoded path is matched exactly, for example "/v1/asset/1001"; query strings are
            // not compared, and replies to other paths pass through as they came.
            if (!chain.request().url().encodedPath().equals(path)) {
                return reply;
            }
            try {
                // string() consumes the body, so a new body is built from the edited JSON; a reply
                // that is not a JSON object fails the call with an IOException.
                JSONObject body = new JSONObject(reply.body().string());
                edit.apply(body);
                return reply.newBuilder().body(ResponseBody.create(body.toString(), MediaType.parse("application/json"))).build();
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        // The static retrofit field now holds a copy that uses the new client.
        ReflectionHelpers.setStaticField(client, "retrofit", retrofit.newBuilder().client(http.build()).build());
    }

    /** The voucher page calls the app from WebView's own thread, not the main one. */
    static void redeemFromBridgeThread(WebView webView, String hash) throws Exception {
        // "Android" is the name under which the page registered its bridge; it is null if the page
        // never added one.
        Object bridge = shadowOf(webView).getJavascriptInterface("Android");
        // A one-slot array lets the lambda hand back what it threw; after join it is rethrown on
        // the test thread, since an exception on the other thread alone would not fail the test.
        Throwable[] thrown = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                // The JSON is built by string concatenation, so the hash must not contain quotes.
                ReflectionHelpers.callInstanceMethod(bridge, "voucherRedeemSuccess", ClassParameter.from(String.class, "{\"hash\":\"" + hash + "\"}"));
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        thread.start();
        thread.join();
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
        // Runs the work the bridge posted to the main thread before the test asserts.
        settle();
    }


    @Test
    public void loadsTheAssetWithCastSuggestedAndRelated() {
        HomeScreen home = home();
        AssetDetailFragment f = open(home, "1001");
        // All three containers are awaited, not only the page, before any of them is read.
        waitUntil(() -> f.relatedListingContainer.getVisibility() == View.VISIBLE && f.suggestedListingContainer.getVisibility() == View.VISIBLE
                && f.castCrewContainer.getVisibility() == View.VISIBLE);
        assertEquals("The Long Road", f.assetTitle.getText().toString());
        assertEquals("Drama, Adventure", f.assetGenre.getText().toString());
        assertEquals("Ingrid", f.directorInput.getText().toString());
        assertTrue(f.castInput.getText().toString().startsWith("Ingrid Dahl, "));
        // Each of the suggested and related adapters must be non-empty and must not list the open
        // asset itself; its items are read from the private suggestedVideos field.
        for (ListingAdapter adapter : new ListingAdapter[]{(ListingAdapter) f.suggestedListing.getAdapter(), (ListingAdapter) f.relatedListing.getAdapter()}) {
            assertTrue(adapter.getItemCount() > 0);
            for (AssetDetailsData item : ReflectionHelpers.<List<AssetDetailsData>>getField(adapter, "suggestedVideos")) {
                assertFalse(item.getPath().equals("1001"));
            }
        }
        // Asset 1001 can be played and has a trailer, so play and trailer show and rent stays
        // hidden.
        assertEquals(View.VISIBLE, f.playAsset.getVisibility());
        assertEquals(View.VISIBLE, f.watchTrailer.getVisibility());
        assertEquals(View.GONE, f.rentAsset.getVisibility());
    }

    @Test
    public void favouriteGoesOnAndOff() throws Exception {
        // Signed in first, because a guest's favourite click only asks to sign in.
        signIn();
        HomeScreen home = home();
        AssetDetailFragment f = open(home, "1002");
        // The favourites filter is the JSON object {"userId": <the signed-in user's id>}.
        String filter = new JSONObject().put("userId", userId()).toString();
        click(f.assetFavouriteContainer);
        waitUntil(() -> f.assetFavourite.isSelected() && home.findViewById(R.id.snackbar_text) != null);
        assertEquals("Added to your favourites", ((TextView) home.findViewById(R.id.snackbar_text)).getText().toString());
        // The server is checked, not only the icon: its first favourite is the asset just added.
        assertEquals("1002", APIUtils.getAPIService().get_favorites(filter).execute().body().getData().getData().get(0).getPath());
        click(f.assetFavouriteContainer);
        waitUntil(() -> !f.assetFavourite.isSelected());
        // The second click removes it again, and the user's favourites list comes back empty.
        assertTrue(APIUtils.getAPIService().get_favorites(filter).execute().body().getData().getData().isEmpty());
    }

    @Test
    public void sharesOnTwitterAndFacebook() {
        AssetDetailFragment f = open(home(), "1001");
        click(f.assetTwitter);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The share link is the asset's web page, built from the title "the-long-road" and the
        // path 1001.
        assertEquals(Uri.parse("https://video-stage.example/video/the-long-road/1001"), intent.getData());
        // INTERNET is granted at install on a device, not by Robolectric. With no Facebook app the SDK shares through its web dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        click(f.assetFacebook);
        Intent share = nextStarted();
        // The SDK opens its own FacebookActivity, with the same link in the params bundle of its
        // method arguments.
        assertEquals("com.facebook.FacebookActivity", share.getComponent().getClassName());
        assertEquals("https://video-stage.example/video/the-long-road/1001",
                share.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link"));
    }

    @Test
    public void voucherPageIsBuiltAndABadHashIsRefused() throws Exception {
        signIn();
        AssetDetailFragment f = open(home(), "1002");
        // Asset 1002 is a rental, so rent shows once the page has its details.
        waitUntil(() -> f.rentAsset.getVisibility() == View.VISIBLE);
        click(f.rentAsset);
        // OK on the confirmation dialog opens the voucher page in the page's WebView.
        clickDialog(R.id.dialog_ok);
        assertEquals(View.VISIBLE, f.voucherView.getVisibility());
        Uri page = Uri.parse(shadowOf(f.webView).getLastLoadedUrl());
        assertEquals("vouchers.example", page.getHost());
        assertEquals("1002", page.getQueryParameter("asset_id"));
        // asset_value 3.99 is the price the server gives asset 1002.
        assertEquals("3.99", page.getQueryParameter("asset_value"));
        assertEquals(userId(), page.getQueryParameter("client_id"));
        // A hash the server refuses, sent the way the page sends it.
        redeemFromBridgeThread(f.webView, "0".repeat(64));
        assertEquals(View.GONE, f.voucherView.getVisibility());
        assertEquals(context.getString(R.string.something_went_wrong), dialogText());
        // No order was created for the user.
        assertTrue(APIUtils.getAPIService().get_orders(new JSONObject().put("userId", userId()).toString()).execute().body().getData().getData().isEmpty());
    }

    /** The preplay request runs off the main thread: its StrictMode policy stays as it was. */
    @Test
    @Config(shadows = {CastingDevice.class, CastingDevice.Connected.class, CastingDevice.Receiver.class})
    public void castingLeavesTheMainThreadsPolicy() throws Exception {
        CastingDevice.loaded = null;
        // A policy that detects network use on the main thread and logs it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        signIn();
        click(open(home(), "1001").playAsset);
        waitUntil(() -> CastingDevice.loaded != null);
        // The policies are compared by their string form; a policy changed by the page's preplay
        // code would read differently.
        assertEquals(policy.toString(), StrictMode.getThreadPolicy().toString());
        // Puts the main thread back to a lax policy after the test.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
    }

    @Test
    public void aReplyWithoutPlaybackUrlShowsTheSourceError() throws Exception {
        // The edit is set up before the page opens, so the asset reply the page reads has no
        // playbackUrl in its first data item.
        editReplies("/v1/asset/1001", reply -> reply.getJSONArray("data").getJSONObject(0).remove("playbackUrl"));
        signIn();
        click(open(home(), "1001").playAsset);
        // The error shows as a dialog and no player activity starts.
        assertEquals(context.getString(R.string.video_source_error), dialogText());
        assertNull(nextStarted());
    }

    /** While casting, play and trailer send the preplay's playURL and licence URL to the Cast device; no player starts. */
    @Test
    @Config(shadows = {CastingDevice.class, CastingDevice.Connected.class, CastingDevice.Receiver.class})
    public void playAndTrailerCastThePreplayUrl() throws Exception {
        CastingDevice.loaded = null;
        signIn();
        AssetDetailFragment f = open(home(), "1001");
        click(f.playAsset);
        waitUntil(() -> CastingDevice.loaded != null);
        MediaInfo media = CastingDevice.loaded.getMediaInfo();
        // The content URL is the preplay's playURL for asset 1001.
        assertEquals("https://api.streamhost.example/media/1001.m3u8", media.getContentUrl());
        assertEquals("", media.getCustomData().getString("licenseUrl"));   // the stand-in's widevineLicenseURL
        // Cleared before the trailer so the wait below sees the trailer's load and not the
        // feature's.
        CastingDevice.loaded = null;
        click(f.watchTrailer);
        waitUntil(() -> CastingDevice.loaded != null);
        assertEquals("https://api.streamhost.example/media/t1001.m3u8", CastingDevice.loaded.getMediaInfo().getContentUrl());
        // The trailer is cast with the asset title followed by " Trailer".
        assertEquals("The Long Road Trailer", CastingDevice.loaded.getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertNull(nextStarted());
    }

    /** TVOD rents and can't play; SVOD shows its message and starts nothing; geo-blocked is disabled. */
    @Test
    public void premiumAndGeoGates() throws Exception {
        signIn();
        HomeScreen home = home();
        // Asset 1002 is TVOD: rent shows and play stays hidden.
        AssetDetailFragment tvod = open(home, "1002");
        waitUntil(() -> tvod.rentAsset.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tvod.playAsset.getVisibility());

        // Asset 1003 is SVOD: play shows, rent is hidden, and play only shows the SVOD message.
        AssetDetailFragment svod = open(home, "1003");
        waitUntil(() -> svod.playAsset.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, svod.rentAsset.getVisibility());
        click(svod.playAsset);
        assertEquals(context.getString(R.string.svod_message), dialogText());
        assertNull(nextStarted());

        // Asset 1004 is geo-blocked: play, trailer and rent are hidden and play and favourite are
        // disabled.
        AssetDetailFragment geo = open(home, "1004");
        assertEquals(View.GONE, geo.playAsset.getVisibility());
        assertFalse(geo.playAsset.isEnabled());
        assertEquals(View.GONE, geo.watchTrailer.getVisibility());
        assertFalse(geo.assetFavouriteContainer.isEnabled());
        assertEquals(View.GONE, geo.rentAsset.getVisibility());
    }

    /** A guest's play, favourite and rent ask to sign in; play's OK opens Login and remembers the asset. */
    @Test
    public void loginGate() throws Exception {
        // No signIn here, so the app runs as a guest.
        HomeScreen home = home();
        AssetDetailFragment f = open(home, "1001");
        click(f.assetFavouriteContainer);
        assertEquals(context.getString(R.string.please_login_to_continue), dialogText());
        // Cancel closes the first prompt so the next one can be read.
        clickDialog(R.id.dialog_cancel);
        click(f.playAsset);
        assertEquals(context.getString(R.string.please_login_to_continue), dialogText());
        clickDialog(R.id.dialog_ok);
        Intent login = nextStarted();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertEquals("login", login.getStringExtra("access"));
        // The asset id and type are saved so that the page can be found again after sign-in.
        assertEquals("1001", Prefs.getPrefInstance().getValue(context, "asset_id", ""));
        assertEquals("Asset", Prefs.getPrefInstance().getValue(context, "asset_Type", ""));

        AssetDetailFragment rent = open(home, "1002");
        waitUntil(() -> rent.rentAsset.getVisibility() == View.VISIBLE);
        click(rent.rentAsset);
        assertEquals(context.getString(R.string.please_login_to_continue), dialogText());
        // Rent only asks to sign in; the voucher page does not open.
        assertEquals(View.GONE, rent.voucherView.getVisibility());
    }
}
