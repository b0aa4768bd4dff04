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

import r.c;

import retrofit2.z.a;
import retrofit2.z.b;
import retrofit2.z.f;
import retrofit2.z.l_2;
import retrofit2.z.m_2;
import retrofit2.z.n_2;
import retrofit2.z.q_2;
import retrofit2.z.r_2;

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
  
  @f("memorial/")
  c<ListMemorialApiResp> memorialGet(
                          @r_2("offset") Integer offset, @r_2("limit") Integer limit
  );

  /**
   * 
   * 关闭记忆馆
   * @param memorialId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @b("memorial/{memorialId}/")
  c<Void> memorialMemorialIdDelete(
                          @q_2("memorialId") Long memorialId
  );

  /**
   * 
   * 取消关注一个记忆馆
   * @param memorialId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @b("memorial/{memorialId}/follow/")
  c<Void> memorialMemorialIdFollowDelete(
                          @q_2("memorialId") Long memorialId
  );

  /**
   * 
   * 关注一个记忆馆
   * @param memorialId  (required)
   * @param body  (required)
   * @return Call&lt;Void&gt;
   */
  
  @n_2("memorial/{memorialId}/follow/")
  c<Void> memorialMemorialIdFollowPut(
                          @q_2("memorialId") Long memorialId, @a FollowRequest body
  );

  /**
   * 
   * 获取指定的记忆馆首页
   * @param memorialId  (required)
   * @return Call&lt;Memorial&gt;
   */
  
  @f("memorial/{memorialId}/")
  c<Memorial> memorialMemorialIdGet(
                          @q_2("memorialId") Long memorialId
  );

  /**
   * 
   * 修改记忆馆信息
   * @param memorialId 记忆馆 ID (required)
   * @param body  (required)
   * @return Call&lt;Memorial&gt;
   */
  
  @l_2("memorial/{memorialId}/")
  c<Memorial> memorialMemorialIdPatch(
                          @q_2("memorialId") Long memorialId, @a NewMemorial body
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
  
  @f("memorial/{memorialId}/posts/")
  c<ListPostApiResp> memorialMemorialIdPostsGet(
                          @q_2("memorialId") Long memorialId, @r_2("offset") Integer offset, @r_2("limit") Integer limit, @r_2("order") String order
  );

  /**
   * 
   * 发动态
   * @param memorialId 记忆馆 ID (required)
   * @param body  (required)
   * @return Call&lt;PostPostApiResp&gt;
   */
  
  @m_2("memorial/{memorialId}/posts/")
  c<PostPostApiResp> memorialMemorialIdPostsPost(
                          @q_2("memorialId") Long memorialId, @a NewPost body
  );

  /**
   * 
   * 获取指定记忆馆的贡献榜排行榜
   * @param memorialId  (required)
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @return Call&lt;ListUserWithContributionApiResp&gt;
   */
  
  @f("memorial/{memorialId}/rank/")
  c<ListUserWithContributionApiResp> memorialMemorialIdRankGet(
                          @q_2("memorialId") Long memorialId, @r_2("offset") Integer offset, @r_2("limit") Integer limit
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
  
  @f("memorial/{memorialId}/timeline/")
  c<ListUserWithActionApiResp> memorialMemorialIdTimelineGet(
                          @q_2("memorialId") Long memorialId, @r_2("offset") Integer offset, @r_2("limit") Integer limit, @r_2("role") String role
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
  
  @f("memorial/{memorialId}/users/")
  c<ListUserApiResp> memorialMemorialIdUsersGet(
                          @q_2("memorialId") Long memorialId, @r_2("offset") Integer offset, @r_2("limit") Integer limit, @r_2("role") String role
  );

  /**
   * 
   * 新建记忆馆
   * @param body  (required)
   * @return Call&lt;PostMemorialApiResp&gt;
   */
  
  @m_2("memorial/")
  c<PostMemorialApiResp> memorialPost(
                          @a NewMemorial body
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
  
  @f("memorial/search/")
  c<ListMemorialApiResp> memorialSearchGet(
                          @r_2("q") String q, @r_2("city") String city, @r_2("offset") Integer offset, @r_2("limit") Integer limit, @r_2("order") String order
  );

}
