/*
 * Declares the backend's HTTP endpoints for Retrofit, which turns each method into a Call that the
 * caller runs with execute or enqueue. Every annotation holds an absolute URL, so the requests go
 * to that host whatever base URL the Retrofit instance that built the proxy was given. Most GET
 * methods take a filter string as a query parameter. Every POST takes a RequestBody the caller has
 * already built, so the caller chooses its content type and encoding. The response types are
 * filled by the converters of the building Retrofit instance.
 */
package com.GarneNor.data.remote;

import com.GarneNor.data.models.asset.AssetDetailResponse;
import com.GarneNor.data.models.asset.AssetResponse;
import com.GarneNor.data.models.asset.ReactionsResponse;
import com.GarneNor.data.models.assetgroup.AssetGroupResponse;
import com.GarneNor.data.models.carousel.CarouselResponse;
import com.GarneNor.data.models.cast.CastResponse;
import com.GarneNor.data.models.channel.ChannelScheduleResponse;
import com.GarneNor.data.models.common.AddBookmarkResponse;
import com.GarneNor.data.models.common.AddWatchlistResponse;
import com.GarneNor.data.models.common.GuestTokenResponse;
import com.GarneNor.data.models.common.MiscDataResponse;
import com.GarneNor.data.models.common.UserTokenResponse;
import com.GarneNor.data.models.common.VideoDrm;
import com.GarneNor.data.models.footer.FooterDataResponse;
import com.GarneNor.data.models.footer.FooterLinksResponse;
import com.GarneNor.data.models.forgotpassword.ForgotPasswordResponse;
import com.GarneNor.data.models.geolocation.LocationResponse;
import com.GarneNor.data.models.navigation.NavigationResponse;
import com.GarneNor.data.models.orders.OrderResponse;
import com.GarneNor.data.models.orders.PrintInvoiceResponse;
import com.GarneNor.data.models.otp.SendOTPEmailResponse;
import com.GarneNor.data.models.otp.VerifyOTPResponse;
import com.GarneNor.data.models.pagecategory.PageCategoryResponse;
import com.GarneNor.data.models.plans.PlansResponse;
import com.GarneNor.data.models.profile.ProfileResponse;
import com.GarneNor.data.models.profile.UploadImageResponse;
import com.GarneNor.data.models.signin.CheckUserResponse;
import com.GarneNor.data.models.signin.LoginUserResponse;
import com.GarneNor.data.models.signin.RegisterUserResponse;
import com.GarneNor.data.models.updatepassword.UpdatePasswordResponse;
import com.GarneNor.data.models.user.AddRemoveFavouriteResponse;
import com.GarneNor.data.models.user.AddSearchResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIService {

    /**
     * Takes no parameters; any credentials must come from the OkHttp client behind the proxy.
     */
    @GET("https://api.streamhost.example/v1/token/guest")
    Call<GuestTokenResponse> get_guest_token();

    @GET("https://api.streamhost.example/v1/token/user")
    Call<UserTokenResponse> get_user_token();

    /**
     * Returns the same type as get_season_category_details and differs from it only in path.
     */
    @GET("https://api.streamhost.example/v1/assetgroup")
    Call<AssetGroupResponse> get_season_details(
            @Query("filter") String filter
    );

    @GET("https://api.streamhost.example/v1/assetcategory")
    Call<AssetGroupResponse> get_season_category_details(
            @Query("filter") String filter
    );

    /**
     * The start and limit parameters are primitive ints, so both are always sent; for example,
     * start 20 and limit 10 adds start=20&limit=10 to the query.
     */
    @GET("https://api.streamhost.example/v1/listing")
    Call<AssetDetailResponse> get_season_category_listing(
            @Query("filter") String filter,
            @Query("start") int start,
            @Query("limit") int limit
    );

    /**
     * These parameters are boxed Integers, and Retrofit leaves out any query parameter whose value
     * is null, so passing null for start, limit or showCount drops it from the URL.
     */
    @GET("https://api.streamhost.example/v1/pagecategory")
    Call<PageCategoryResponse> get_page_categories(
            @Query("filter") String filter,
            @Query("start") Integer start,
            @Query("limit") Integer limit,
            @Query("showCount") Integer showCount
    );

    @GET("https://api.streamhost.example/v1/pagecategory/listing")
    Call<PageCategoryResponse> get_page_category_listing(
            @Query("filter") String filter
    );

    @GET("https://api.streamhost.example/geo")
    Call<LocationResponse> get_location();

    @GET("https://api.streamhost.example/misc/data")
    Call<MiscDataResponse> misc_data(
            @Query("filter") String filter
    );

    /**
     * Retrofit substitutes assetId into {asset_id} and URL-encodes it; width and height are always
     * sent, while dnt is left out when null.
     */
    @GET("https://api.streamhost.example/v1/asset/{asset_id}")
    Call<AssetDetailResponse> get_asset_details(
            @Path("asset_id") String assetId,
            @Query("filter") String filter,
            @Query("width") int width,
            @Query("height") int height,
            @Query("dnt") String dnt
    );

    @GET("https://api.streamhost.example/v1/cast")
    Call<CastResponse> get_cast_crews(
            @Query("filter") String filter,
            @Query("start") int start,
            @Query("limit") int limit
    );

    /**
     * Uses the same /v1/listing path as get_season_category_listing but sends no paging
     * parameters.
     */
    @GET("https://api.streamhost.example/v1/listing")
    Call<AssetDetailResponse> get_channel_listing(
            @Query("filter") String filter
    );

    @GET("https://api.streamhost.example/v1/asset/related")
    Call<AssetResponse> get_related_videos(
            @Query("filter") String filter,
            @Query("start") int start,
            @Query("limit") int limit
    );

    /**
     * Paged like get_related_videos, and parsed into AssetResponse.
     */
    @GET("https://api.streamhost.example/v1/asset/suggested")
    Call<AssetResponse> get_suggested_videos(
            @Query("filter") String filter,
            @Query("start") int start,
            @Query("limit") int limit
    );

    /**
     * Adding and removing a favourite are both POSTs on separate paths, and both parse into
     * AddRemoveFavouriteResponse.
     */
    @POST("https://api.streamhost.example/v1/assetfavourite")
    Call<AddRemoveFavouriteResponse> add_video_favorite(
            @Body RequestBody requestBody
    );

    @POST("https://api.streamhost.example/v1/assetfavourite/delete")
    Call<AddRemoveFavouriteResponse> remove_video_favorite(
            @Body RequestBody requestBody
    );

    @POST("https://api.streamhost.example/v1/watchlist")
    Call<AddWatchlistResponse> add_video_watchlist(
            @Body RequestBody requestBody
    );

    /**
     * Parsed into AssetDetailResponse.
     */
    @POST("https://api.streamhost.example/v1/watchlist/deactivate")
    Call<AssetDetailResponse> remove_video_watchlist(
            @Body RequestBody requestBody
    );

    @POST("https://api.streamhost.example/v1/bookmark")
    Call<AddBookmarkResponse> add_video_bookmark(
            @Body RequestBody requestBody
    );

    @POST("https://api.streamhost.example/v1/add_free_usage_order")
    Call<OrderResponse> make_free_order(
            @Body RequestBody requestBody
    );

    /**
     * Parsed into ReactionsResponse, while make_free_order and get_orders use OrderResponse.
     */
    @POST("https://api.streamhost.example/v1/order")
    Call<ReactionsResponse> make_order(
            @Body RequestBody requestBody
    );

    @GET("https://api.streamhost.example/v1/assetfavourite")
    Call<AssetResponse> get_favorites(
            @Query("filter") String filter
    );

    @GET("https://api.streamhost.example/v1/watchlist")
    Call<AssetDetailResponse> get_history(
            @Query("filter") String filter
    );

    /**
     * POST on /v1/search adds an entry, while the two GET methods below read from the same path.
     */
    @POST("https://api.streamhost.example/v1/search")
    Call<AddSearchResponse> add_to_recent_search(
            @Body RequestBody requestBody
    );

    /**
     * Same URL as get_search_listing; the two requests differ only in the filter the caller
     * passes.
     */
    @GET("https://api.streamhost.example/v1/search")
    Call<AssetResponse> get_recent_search_listing(
            @Query("filter") String filter
    );

    @GET("https://api.streamhost.example/v1/search")
    Call<AssetResponse> get_search_listing(
            @Query("filter") String filter
    );

    /**
     * The URL already carries drm=wv, so Retrofit appends assetId after it, for example
     * ...drm?drm=wv&assetId=42.
     */
    @GET("https://api.streamhost.example/v1/asset/drm?drm=wv")
    Call<VideoDrm> get_video_drm(
            @Query("assetId") String assetId
    );

    @GET("https://api.streamhost.example/v1/navigation")
    Call<NavigationResponse> get_navigation(
            @Query("filter") String filter
    );

    @GET("https://api.streamhost.example/v1/carousel")
    Call<CarouselResponse> get_carousal(
            @Query("filter") String filter
    );

    /**
     * Retrofit substitutes footerLinkId into {footer_link_id}, while get_footer_links lists all
     * links without parameters.
     */
    @GET("https://api.streamhost.example/v1/footerlink/{footer_link_id}")
    Call<FooterDataResponse> get_footer_data(
            @Path("footer_link_id") String footerLinkId,
            @Query("filter") String filter
    );

    @GET("https://api.streamhost.example/v1/footerlink")
    Call<FooterLinksResponse> get_footer_links();

    @GET("https://api.streamhost.example/v1/asset/channel/schedule")
    Call<ChannelScheduleResponse> get_channel_scheduling(
            @Query("filter") String filter
    );

    /**
     * With verify_otp_email, forms a two-step flow on separate paths; any state that links the two
     * requests has to be in the RequestBody the caller builds.
     */
    @POST("https://api.streamhost.example/v1/sendOTP")
    Call<SendOTPEmailResponse> send_otp_email(
            @Body RequestBody requestBody
    );

    @POST("https://api.streamhost.example/v1/verifyotp")
    Call<VerifyOTPResponse> verify_otp_email(
            @Body RequestBody requestBody
    );

    @POST("https://api.streamhost.example/v1/forgotpassword")
    Call<ForgotPasswordResponse> user_forgot_password(
            @Body RequestBody requestBody
    );

    @POST("https://api.streamhost.example/v1/register")
    Call<RegisterUserResponse> user_registering(
            @Body RequestBody requestBody
    );

    @POST("https://api.streamhost.example/v1/login")
    Call<LoginUserResponse> user_signing_in(
            @Body RequestBody requestBody
    );

    @POST("https://api.streamhost.example/v1/checkuser")
    Call<CheckUserResponse> check_user(
            @Body RequestBody requestBody
    );

    /**
     * Parsed into UpdatePasswordResponse, which reads the JSON keys success and message.
     */
    @POST("https://api.streamhost.example/v1/updatepassword")
    Call<UpdatePasswordResponse> user_updating_password(
            @Body RequestBody requestBody
    );

    /**
     * change_password, update_profile, send_message and remove_picture all parse into
     * CheckUserResponse, as check_user does.
     */
    @POST("https://api.streamhost.example/v1/changepassword")
    Call<CheckUserResponse> change_password(
            @Body RequestBody requestBody
    );

    @POST("https://api.streamhost.example/v1/profile/update")
    Call<CheckUserResponse> update_profile(
            @Body RequestBody requestBody
    );

    @POST("https://api.streamhost.example/v1/contact")
    Call<CheckUserResponse> send_message(
            @Body RequestBody requestBody
    );

    /**
     * Retrofit substitutes user_id into {user_id} in the path.
     */
    @GET("https://api.streamhost.example/v1/profile/{user_id}")
    Call<ProfileResponse> get_user_profile(@Path("user_id") String user_id);

    @GET("https://api.streamhost.example/v1/order")
    Call<OrderResponse> get_orders(@Query("filter") String filter);

    @GET("https://api.streamhost.example/v1/downloadinvoice")
    Call<PrintInvoiceResponse> get_invoice(
            @Query("filter") String filter
    );

    @GET("https://api.streamhost.example/v1/subscription")
    Call<PlansResponse> get_plans(
            @Query("filter") String filter
    );

    @POST("https://api.streamhost.example/v1/profile/remove/picture")
    Call<CheckUserResponse> remove_picture(@Body RequestBody requestBody);

    @Multipart
    @POST("https://api.streamhost.example/v1/profile/uploadfile/{user_id}")
    Call<UploadImageResponse> upload_image(@Part MultipartBody.Part file, @Path("user_id") String user_id);

}
