package io.swagger.client.api;

import io.swagger.client.model.ListMemorialApiResp;
import io.swagger.client.model.ListPostApiResp;
import io.swagger.client.model.ListThemeApiResp;
import io.swagger.client.model.NewPost;
import io.swagger.client.model.NewReport;
import io.swagger.client.model.PostPostApiResp;
import io.swagger.client.model.Theme;

import r.c;

import retrofit2.z.a;
import retrofit2.z.b;
import retrofit2.z.e;
import retrofit2.z.f;
import retrofit2.z.l_2;
import retrofit2.z.m_2;
import retrofit2.z.q_2;
import retrofit2.z.r_2;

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
  
  @m_2("device/apns/")
  @e
  c<Void> deviceApnsPost(
    @retrofit2.z.c("registration_id") String registrationId
  );

  /**
   * 
   * 维护苹果推送通知对应的 token
   * @param registrationId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @b("device/apns/{registrationId}/")
  c<Void> deviceApnsRegistrationIdDelete(
                          @q_2("registrationId") String registrationId
  );

  /**
   * 
   * 维护苹果推送通知对应的 token
   * @param registrationId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @l_2("device/apns/{registrationId}/")
  c<Void> deviceApnsRegistrationIdPatch(
                          @q_2("registrationId") String registrationId
  );

  /**
   * 
   * 登记一个安卓推送通知的 token
   * @param registrationId 谷歌分配的 token (required)
   * @return Call&lt;Void&gt;
   */
  
  @m_2("device/gcm/")
  @e
  c<Void> deviceGcmPost(
    @retrofit2.z.c("registration_id") String registrationId
  );

  /**
   * 
   * 维护安卓推送通知对应的 token
   * @param registrationId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @b("device/gcm/{registrationId}/")
  c<Void> deviceGcmRegistrationIdDelete(
                          @q_2("registrationId") String registrationId
  );

  /**
   * 
   * 维护安卓推送通知对应的 token
   * @param registrationId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @l_2("device/gcm/{registrationId}/")
  c<Void> deviceGcmRegistrationIdPatch(
                          @q_2("registrationId") String registrationId
  );

  /**
   * 
   * 推荐可关注的记忆馆
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @return Call&lt;ListMemorialApiResp&gt;
   */
  
  @f("recommend/memorials/")
  c<ListMemorialApiResp> recommendMemorialsGet(
                          @r_2("offset") Integer offset, @r_2("limit") Integer limit
  );

  /**
   * 
   * 举报
   * @param body  (required)
   * @return Call&lt;Void&gt;
   */
  
  @m_2("report/")
  c<Void> reportPost(
                          @a NewReport body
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
  
  @f("square/posts/")
  c<ListPostApiResp> squarePostsGet(
                          @r_2("order") String order, @r_2("offset") Integer offset, @r_2("limit") Integer limit, @r_2("location") String location, @r_2("city") String city
  );

  /**
   * 
   * 发布广场动态
   * @param body  (required)
   * @return Call&lt;PostPostApiResp&gt;
   */
  
  @m_2("square/posts/")
  c<PostPostApiResp> squarePostsPost(
                          @a NewPost body
  );

  /**
   * 
   * 获取主题列表
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @return Call&lt;ListThemeApiResp&gt;
   */
  
  @f("theme/")
  c<ListThemeApiResp> themeGet(
                          @r_2("offset") Integer offset, @r_2("limit") Integer limit
  );

  /**
   * 
   * 获取指定主题的详细信息
   * @param themeId  (required)
   * @return Call&lt;Theme&gt;
   */
  
  @f("theme/{themeId}/")
  c<Theme> themeThemeIdGet(
                          @q_2("themeId") Long themeId
  );

}
