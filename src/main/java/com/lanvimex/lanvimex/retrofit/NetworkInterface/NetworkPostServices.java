/*
 * Declares the Retrofit HTTP calls the app makes. Retrofit generates an implementation in which
 * each method returns a Call that does nothing until it is run with execute or enqueue. Relative
 * paths resolve against the base URL of the Retrofit instance that created the proxy, so one
 * interface can serve different hosts. Most endpoints are form-encoded POSTs whose parameters
 * become body fields under the exact names given in each @Field, including mixed-case names such
 * as Local and Limit. The two GETs send query parameters instead, and each response is converted
 * into the model type named in its Call.
 */
package com.lanvimex.lanvimex.retrofit.NetworkInterface;

import com.lanvimex.lanvimex.models.AddPremiumModel.AddPremiumModel;
import com.lanvimex.lanvimex.models.AllCategoryListModel.AllCategoryListModel;
import com.lanvimex.lanvimex.models.Coupon.CouponModel;
import com.lanvimex.lanvimex.models.DashBoardModel.DashboardModel;
import com.lanvimex.lanvimex.models.DeepLinking.CodeActivationModel;
import com.lanvimex.lanvimex.models.DetailModel.DetailModel;
import com.lanvimex.lanvimex.models.FetchSettingsModel.FetchSettingsModel;
import com.lanvimex.lanvimex.models.GetSettingsModel.GetSettingsModel;
import com.lanvimex.lanvimex.models.InstagramModel.InstagramModel;
import com.lanvimex.lanvimex.models.MobiSdkModel.MobiSdkModel;
import com.lanvimex.lanvimex.models.OTPModel.OtpModel;
import com.lanvimex.lanvimex.models.ResponseBase;
import com.lanvimex.lanvimex.models.SearchModel.SearchModel;
import com.lanvimex.lanvimex.models.TwitterModel.TwitterModel;
import com.lanvimex.lanvimex.models.WeatherModel.WeatherModel;
import com.lanvimex.lanvimex.models.YouTubeModel.YouTubeModel;
import com.lanvimex.lanvimex.models.unsubcribe_errormodel.UnSubcribeErrorModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NetworkPostServices {

    /**
     * No path in the annotation, so the full or relative URL comes from the url argument;
     * code is sent in the form body and the rest in the query string.
     */
    @POST
    @FormUrlEncoded
    Call<CodeActivationModel> checkLinkCode(@Url String url, @Field("code") String code,
                                            @Query("user_id") String userId, @Query("service") String service,
                                            @Query("token") String token, @Query("device") String device);

    /**
     * Sends five form fields. The locale key is spelled Local with a capital L, and the server
     * receives it exactly as written.
     */
    @POST("settings")
    @FormUrlEncoded
    Call<FetchSettingsModel> fetchSettings(
            @Field("api_key") String api_key,
            @Field("user_id") String user_id,
            @Field("device_type") String device_type,
            @Field("app_id") String app_id,
            @Field("Local") String Local);

    /**
     * The request path is applePay even though the method name mentions Google Play; only the
     * annotation decides the path the server sees.
     */
    @POST("applePay")
    @FormUrlEncoded
    Call<ResponseBase> postGooglePlay(
            @Field("user_id") String user_id,
            @Field("signed_data") String signed_data,
            @Field("type") String type,
            @Field("api_key") String api_key,
            @Field("signature") String signature,
            @Field("device_type") String device_type);

    @POST("getSettings")
    @FormUrlEncoded
    Call<GetSettingsModel> getSettings(@Field("api_key") String api_key, @Field("user_id") String user_id, @Field("app_id") String app_id, @Field("Local") String Local);

    /**
     * Form fields go into the body in parameter order, so device_token comes last.
     */
    @POST("deviceToken")
    @FormUrlEncoded
    Call<ResponseBase> postGcmToken(@Field("user_id") String user_id, @Field("device_type") String device_type, @Field("app_type") String app_type, @Field("app_version") String app_version, @Field("app_id") String app_id, @Field("Local") String Local,
                                    @Field("device_token") String device_token);

    @POST("checksdk")
    @FormUrlEncoded
    Call<MobiSdkModel> checkNewSDKData(@Field("app_id") String app_id, @Field("device_type") String device_type);

    @POST("search")
    @FormUrlEncoded
    Call<SearchModel> getSearchData(@Field("api_key") String api_key, @Field("keyword") String keyword, @Field("Local") String Local);

    @POST("saveCatSettings")
    @FormUrlEncoded
    Call<ResponseBase> saveSettings(@FieldMap Map<String, String> params);

    /**
     * Limit and Offset are sent as strings, so callers convert numbers to text before the call.
     */
    @POST("categoryPosts")
    @FormUrlEncoded
    Call<AllCategoryListModel> getAllCategoryListData(@Field("Limit") String Limit, @Field("Offset") String Offset,
                                                      @Field("Local") String Local, @Field("category_id") String category_id, @Field("user_id") String user_id);

    /**
     * This call spells the locale field as lowercase local, unlike the Local used by the other
     * calls, and the server gets whichever spelling is written.
     */
    @POST("getWeatherAPI")
    @FormUrlEncoded
    Call<WeatherModel> getWeatherData(@Field("api_key") String api_key, @Field("local") String local, @Field("city") String city);

    /**
     * The YouTube, Instagram, Twitter and home-feed calls take only the locale, and they return
     * the same model types that SharedPreferenceManager stores as JSON.
     */
    @POST("youtube")
    @FormUrlEncoded
    Call<YouTubeModel> getYouTubeData(@Field("Local") String local);

    @POST("instagram")
    @FormUrlEncoded
    Call<InstagramModel> getInstagramData(@Field("Local") String local);

    @POST("twitter")
    @FormUrlEncoded
    Call<TwitterModel> getTwitterData(@Field("Local") String local);

    @POST("homeFeeds")
    @FormUrlEncoded
    Call<DashboardModel> getDashBoardData(@Field("Local") String local);

    @POST("PostDetail")
    @FormUrlEncoded
    Call<DetailModel> getDetailData(@Field("Local") String local, @Field("post_id") String post_id, @Field("user_id") String user_id);

    @POST("applyCoupon")
    @FormUrlEncoded
    Call<CouponModel> postCouponCode(@Field("user_id") String user_id, @Field("code") String code, @Field("Local") String Local, @Field("api_key") String api_key);

    @POST("send_contact_email")
    @FormUrlEncoded
    Call<ResponseBase> postContactUsData(@Field("api_key") String api_key, @Field("name") String name, @Field("phone") String phone, @Field("text") String text, @Field("email") String email, @Field("token") String token);

    /**
     * Takes all form fields from the map, so the null rules of saveSettings apply here as well.
     */
    @POST("addPremiumUser")
    @FormUrlEncoded
    Call<AddPremiumModel> postPremiumUser(@FieldMap Map<String, String> params);


    /**
     * The full URL comes from url. The int action and service values are sent as decimal text, and
     * a null ref or msisdn is left out of the query string.
     */
    @GET
    Call<UnSubcribeErrorModel> getErrorMessage(@Url String url,
                                               @Query("action") int action,
                                               @Query("service") int service,
                                               @Query("ref")     String ref,
                                               @Query("msisdn")     String msisdn
    );


    /**
     * The path is relative and contains a directory, so on a proxy from ApiUtils2.getAPIServiceotp
     * it resolves to callback/unsub_chk.php under BASE_URL_OTP.
     */
    @GET("callback/unsub_chk.php")
    Call<OtpModel> getsubIS(
            @Query("msisdn") String msisdn
    );

}
