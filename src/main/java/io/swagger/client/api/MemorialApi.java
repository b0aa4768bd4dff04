package io.swagger.client.api;

import io.swagger.client.model.FollowRequest;
import io.swagger.client.model.ListMemorialApiResp;
import io.swagger.client.model.ListPostApiResp;
import io.swagger.client.model.ListUserApiResp;
import io.swagger.client.model.ListUserWithActionApiResp;
import io.swagger.client.model.ListUserWithContributionApiResp;
import io.swagger.client.model.Memorial;
import io.swagger.client.model.NewMemorial;
import io.swagger.client.model.NewPost;
import io.swagger.client.model.PostMemorialApiResp;
import io.swagger.client.model.PostPostApiResp;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * List calls page with offset and limit. Offset counts the results to skip and limit caps how many
 * come back, so with limit 20 the pages start at offset 0, 20 and 40. Where order is taken it must
 * be ASC or DESC, passed as a plain String, so a typo is not caught at compile time. Following and
 * unfollowing share the path memorial/{memorialId}/follow/, and only memorialMemorialIdFollowPut
 * sends a body, a FollowRequest. NewMemorial is sent both to create a memorial and to patch one.
 * UserApi.userUserIdMemorialsPost also sends it, under user/{userId}/memorials/. Timeline and
 * users each take a role String on top of paging. Search sends q and city with the paging and
 * order values, and all five are listed as required. Each {memorialId} in a path pairs with the
 * parameter that carries the same quoted name.
 */
public interface MemorialApi {
  
  /**
   * 
   * 获取记忆馆列表
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @return Call&lt;ListMemorialApiResp&gt;
   */
  
  @GET("memorial/")
  Observable<ListMemorialApiResp> memorialGet(
                          @Query("offset") Integer offset, @Query("limit") Integer limit
  );

  /**
   * 
   * 关闭记忆馆
   * @param memorialId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @DELETE("memorial/{memorialId}/")
  Observable<Void> memorialMemorialIdDelete(
                          @Path("memorialId") Long memorialId
  );

  /**
   * 
   * 取消关注一个记忆馆
   * @param memorialId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @DELETE("memorial/{memorialId}/follow/")
  Observable<Void> memorialMemorialIdFollowDelete(
                          @Path("memorialId") Long memorialId
  );

  /**
   * 
   * 关注一个记忆馆
   * @param memorialId  (required)
   * @param body  (required)
   * @return Call&lt;Void&gt;
   */
  
  @PUT("memorial/{memorialId}/follow/")
  Observable<Void> memorialMemorialIdFollowPut(
                          @Path("memorialId") Long memorialId, @Body FollowRequest body
  );

  /**
   * 
   * 获取指定的记忆馆首页
   * @param memorialId  (required)
   * @return Call&lt;Memorial&gt;
   */
  
  @GET("memorial/{memorialId}/")
  Observable<Memorial> memorialMemorialIdGet(
                          @Path("memorialId") Long memorialId
  );

  /**
   * 
   * 修改记忆馆信息
   * @param memorialId 记忆馆 ID (required)
   * @param body  (required)
   * @return Call&lt;Memorial&gt;
   */
  
  @PATCH("memorial/{memorialId}/")
  Observable<Memorial> memorialMemorialIdPatch(
                          @Path("memorialId") Long memorialId, @Body NewMemorial body
  );

  /**
   * 
   * 获取指定记忆馆的动态列表
   * @param memorialId  (required)
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @param order 排序，可选值为 &lt;code&gt;ASC&lt;/code&gt; 或 &lt;code&gt;DESC&lt;/code&gt;  (required)
   * @return Call&lt;ListPostApiResp&gt;
   */
  
  @GET("memorial/{memorialId}/posts/")
  Observable<ListPostApiResp> memorialMemorialIdPostsGet(
                          @Path("memorialId") Long memorialId, @Query("offset") Integer offset, @Query("limit") Integer limit, @Query("order") String order
  );

  /**
   * 
   * 发动态
   * @param memorialId 记忆馆 ID (required)
   * @param body  (required)
   * @return Call&lt;PostPostApiResp&gt;
   */
  
  @POST("memorial/{memorialId}/posts/")
  Observable<PostPostApiResp> memorialMemorialIdPostsPost(
                          @Path("memorialId") Long memorialId, @Body NewPost body
  );

  /**
   * 
   * 获取指定记忆馆的贡献榜排行榜
   * @param memorialId  (required)
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @return Call&lt;ListUserWithContributionApiResp&gt;
   */
  
  @GET("memorial/{memorialId}/rank/")
  Observable<ListUserWithContributionApiResp> memorialMemorialIdRankGet(
                          @Path("memorialId") Long memorialId, @Query("offset") Integer offset, @Query("limit") Integer limit
  );

  /**
   * 
   * 获取指定记忆馆的足迹列表
   * @param memorialId  (required)
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @param role  (required)
   * @return Call&lt;ListUserWithActionApiResp&gt;
   */
  
  @GET("memorial/{memorialId}/timeline/")
  Observable<ListUserWithActionApiResp> memorialMemorialIdTimelineGet(
                          @Path("memorialId") Long memorialId, @Query("offset") Integer offset, @Query("limit") Integer limit, @Query("role") String role
  );

  /**
   * 
   * 获取指定记忆馆的用户列表
   * @param memorialId 记忆馆 ID (required)
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @param role  (required)
   * @return Call&lt;ListUserApiResp&gt;
   */
  
  @GET("memorial/{memorialId}/users/")
  Observable<ListUserApiResp> memorialMemorialIdUsersGet(
                          @Path("memorialId") Long memorialId, @Query("offset") Integer offset, @Query("limit") Integer limit, @Query("role") String role
  );

  /**
   * 
   * 新建记忆馆
   * @param body  (required)
   * @return Call&lt;PostMemorialApiResp&gt;
   */
  
  @POST("memorial/")
  Observable<PostMemorialApiResp> memorialPost(
                          @Body NewMemorial body
  );

  /**
   * 
   * 搜索记忆馆
   * @param q  (required)
   * @param city  (required)
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @param order 排序，可选值为 &lt;code&gt;ASC&lt;/code&gt; 或 &lt;code&gt;DESC&lt;/code&gt;  (required)
   * @return Call&lt;ListMemorialApiResp&gt;
   */
  
  @GET("memorial/search/")
  Observable<ListMemorialApiResp> memorialSearchGet(
                          @Query("q") String q, @Query("city") String city, @Query("offset") Integer offset, @Query("limit") Integer limit, @Query("order") String order
  );

}
