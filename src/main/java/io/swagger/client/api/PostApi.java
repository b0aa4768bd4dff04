package io.swagger.client.api;

import io.swagger.client.model.ListCommentApiResp;
import io.swagger.client.model.ListPostApiResp;
import io.swagger.client.model.ListUserWithActionApiResp;
import io.swagger.client.model.NewComment;
import io.swagger.client.model.NewPost;
import io.swagger.client.model.Post;
import io.swagger.client.model.PostCommentApiResp;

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
 * Post IDs are Longs that fill {postId}. A comment is deleted by its own ID under comment/, not
 * under its post. The bless path serves two calls: one lists users as ListUserWithActionApiResp,
 * and the other sends only the post ID. The post and comment lists page with offset and limit and
 * take order as ASC or DESC. With limit 10, the second page is offset 10. A patch sends a NewPost
 * body and returns a Post, the same type as postPostIdGet.
 */
public interface PostApi {
  
  /**
   * 
   * 删除评论
   * @param commentId 评论 ID (required)
   * @return Call&lt;Void&gt;
   */
  
  @b("comment/{commentId}/")
  c<Void> commentCommentIdDelete(
                          @q_2("commentId") Long commentId
  );

  /**
   * 
   * 获取动态列表
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @param order 排序，可选值为 &lt;code&gt;ASC&lt;/code&gt; 或 &lt;code&gt;DESC&lt;/code&gt;  (required)
   * @return Call&lt;ListPostApiResp&gt;
   */
  
  @f("post/")
  c<ListPostApiResp> postGet(
                          @r_2("offset") Integer offset, @r_2("limit") Integer limit, @r_2("order") String order
  );

  /**
   * 
   * 获取动态对应的点赞列表
   * @param postId 动态 ID (required)
   * @return Call&lt;ListUserWithActionApiResp&gt;
   */
  
  @f("post/{postId}/bless/")
  c<ListUserWithActionApiResp> postPostIdBlessGet(
                          @q_2("postId") Long postId
  );

  /**
   * 
   * 点赞
   * @param postId 动态 ID (required)
   * @return Call&lt;Void&gt;
   */
  
  @n_2("post/{postId}/bless/")
  c<Void> postPostIdBlessPut(
                          @q_2("postId") Long postId
  );

  /**
   * 
   * 获取评论列表
   * @param postId 动态 ID (required)
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @param order 排序，可选值为 &lt;code&gt;ASC&lt;/code&gt; 或 &lt;code&gt;DESC&lt;/code&gt;  (required)
   * @return Call&lt;ListCommentApiResp&gt;
   */
  
  @f("post/{postId}/comments/")
  c<ListCommentApiResp> postPostIdCommentsGet(
                          @q_2("postId") Long postId, @r_2("offset") Integer offset, @r_2("limit") Integer limit, @r_2("order") String order
  );

  /**
   * 
   * 回复评论
   * @param postId 动态 ID (required)
   * @param body  (required)
   * @return Call&lt;PostCommentApiResp&gt;
   */
  
  @m_2("post/{postId}/comments/")
  c<PostCommentApiResp> postPostIdCommentsPost(
                          @q_2("postId") Long postId, @a NewComment body
  );

  /**
   * 
   * 删除动态
   * @param postId 动态 ID (required)
   * @return Call&lt;Void&gt;
   */
  
  @b("post/{postId}/")
  c<Void> postPostIdDelete(
                          @q_2("postId") Long postId
  );

  /**
   * 
   * 获取指定动态的详细信息
   * @param postId 动态 ID (required)
   * @return Call&lt;Post&gt;
   */
  
  @f("post/{postId}/")
  c<Post> postPostIdGet(
                          @q_2("postId") Long postId
  );

  /**
   * 
   * 修改动态
   * @param postId 动态 ID (required)
   * @param body  (required)
   * @return Call&lt;Post&gt;
   */
  
  @l_2("post/{postId}/")
  c<Post> postPostIdPatch(
                          @q_2("postId") Long postId, @a NewPost body
  );

}
