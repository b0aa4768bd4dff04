package io.swagger.client.api;

import io.swagger.client.model.ListMemorialApiResp;
import io.swagger.client.model.ListPostApiResp;
import io.swagger.client.model.ListThemeApiResp;
import io.swagger.client.model.NewPost;
import io.swagger.client.model.NewReport;
import io.swagger.client.model.PostPostApiResp;
import io.swagger.client.model.Theme;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Device tokens for APNs and GCM follow one pattern. Registering sends the token as a value named
 * registration_id, while the delete and patch calls put the same token string into the path.
 * Unlike the other IDs in these interfaces, tokens are Strings, not Longs. squarePostsGet takes
 * order first, before offset and limit, unlike the other list calls, so positional call sites must
 * follow this order. Location and city follow, and all five are listed as required. Square posts
 * are created with NewPost, the same body used for memorial posts and post patches. Recommended
 * memorials and themes page with offset and limit only. A theme is fetched by a Long themeId.
 */
public interface MiscApi {
  
  /**
   * 
   * 登记一个苹果推送通知的 token
   * @param registrationId 苹果分配的 token (required)
   * @return Call&lt;Void&gt;
   */
  
  @POST("device/apns/")
  @FormUrlEncoded
  Observable<Void> deviceApnsPost(
    @retrofit2.http.Field("registration_id") String registrationId
  );

  /**
   * 
   * 维护苹果推送通知对应的 token
   * @param registrationId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @DELETE("device/apns/{registrationId}/")
  Observable<Void> deviceApnsRegistrationIdDelete(
                          @Path("registrationId") String registrationId
  );

  /**
   * 
   * 维护苹果推送通知对应的 token
   * @param registrationId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @PATCH("device/apns/{registrationId}/")
  Observable<Void> deviceApnsRegistrationIdPatch(
                          @Path("registrationId") String registrationId
  );

  /**
   * 
   * 登记一个安卓推送通知的 token
   * @param registrationId 谷歌分配的 token (required)
   * @return Call&lt;Void&gt;
   */
  
  @POST("device/gcm/")
  @FormUrlEncoded
  Observable<Void> deviceGcmPost(
    @retrofit2.http.Field("registration_id") String registrationId
  );

  /**
   * 
   * 维护安卓推送通知对应的 token
   * @param registrationId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @DELETE("device/gcm/{registrationId}/")
  Observable<Void> deviceGcmRegistrationIdDelete(
                          @Path("registrationId") String registrationId
  );

  /**
   * 
   * 维护安卓推送通知对应的 token
   * @param registrationId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @PATCH("device/gcm/{registrationId}/")
  Observable<Void> deviceGcmRegistrationIdPatch(
                          @Path("registrationId") String registrationId
  );

  /**
   * 
   * 推荐可关注的记忆馆
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @return Call&lt;ListMemorialApiResp&gt;
   */
  
  @GET("recommend/memorials/")
  Observable<ListMemorialApiResp> recommendMemorialsGet(
                          @Query("offset") Integer offset, @Query("limit") Integer limit
  );

  /**
   * 
   * 举报
   * @param body  (required)
   * @return Call&lt;Void&gt;
   */
  
  @POST("report/")
  Observable<Void> reportPost(
                          @Body NewReport body
  );

  /**
   * 
   * 获取广场动态列表
   * @param order 排序，可选值为 &lt;code&gt;ASC&lt;/code&gt; 或 &lt;code&gt;DESC&lt;/code&gt;  (required)
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @param location  (required)
   * @param city  (required)
   * @return Call&lt;ListPostApiResp&gt;
   */
  
  @GET("square/posts/")
  Observable<ListPostApiResp> squarePostsGet(
                          @Query("order") String order, @Query("offset") Integer offset, @Query("limit") Integer limit, @Query("location") String location, @Query("city") String city
  );

  /**
   * 
   * 发布广场动态
   * @param body  (required)
   * @return Call&lt;PostPostApiResp&gt;
   */
  
  @POST("square/posts/")
  Observable<PostPostApiResp> squarePostsPost(
                          @Body NewPost body
  );

  /**
   * 
   * 获取主题列表
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @return Call&lt;ListThemeApiResp&gt;
   */
  
  @GET("theme/")
  Observable<ListThemeApiResp> themeGet(
                          @Query("offset") Integer offset, @Query("limit") Integer limit
  );

  /**
   * 
   * 获取指定主题的详细信息
   * @param themeId  (required)
   * @return Call&lt;Theme&gt;
   */
  
  @GET("theme/{themeId}/")
  Observable<Theme> themeThemeIdGet(
                          @Path("themeId") Long themeId
  );

}
