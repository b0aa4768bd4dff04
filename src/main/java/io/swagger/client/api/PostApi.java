package io.swagger.client.api;

import io.swagger.client.model.ListCommentApiResp;
import io.swagger.client.model.ListPostApiResp;
import io.swagger.client.model.ListUserWithActionApiResp;
import io.swagger.client.model.NewComment;
import io.swagger.client.model.NewPost;
import io.swagger.client.model.Post;
import io.swagger.client.model.PostCommentApiResp;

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
  
  @DELETE("comment/{commentId}/")
  Observable<Void> commentCommentIdDelete(
                          @Path("commentId") Long commentId
  );

  /**
   * 
   * 获取动态列表
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @param order 排序，可选值为 &lt;code&gt;ASC&lt;/code&gt; 或 &lt;code&gt;DESC&lt;/code&gt;  (required)
   * @return Call&lt;ListPostApiResp&gt;
   */
  
  @GET("post/")
  Observable<ListPostApiResp> postGet(
                          @Query("offset") Integer offset, @Query("limit") Integer limit, @Query("order") String order
  );

  /**
   * 
   * 获取动态对应的点赞列表
   * @param postId 动态 ID (required)
   * @return Call&lt;ListUserWithActionApiResp&gt;
   */
  
  @GET("post/{postId}/bless/")
  Observable<ListUserWithActionApiResp> postPostIdBlessGet(
                          @Path("postId") Long postId
  );

  /**
   * 
   * 点赞
   * @param postId 动态 ID (required)
   * @return Call&lt;Void&gt;
   */
  
  @PUT("post/{postId}/bless/")
  Observable<Void> postPostIdBlessPut(
                          @Path("postId") Long postId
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
  
  @GET("post/{postId}/comments/")
  Observable<ListCommentApiResp> postPostIdCommentsGet(
                          @Path("postId") Long postId, @Query("offset") Integer offset, @Query("limit") Integer limit, @Query("order") String order
  );

  /**
   * 
   * 回复评论
   * @param postId 动态 ID (required)
   * @param body  (required)
   * @return Call&lt;PostCommentApiResp&gt;
   */
  
  @POST("post/{postId}/comments/")
  Observable<PostCommentApiResp> postPostIdCommentsPost(
                          @Path("postId") Long postId, @Body NewComment body
  );

  /**
   * 
   * 删除动态
   * @param postId 动态 ID (required)
   * @return Call&lt;Void&gt;
   */
  
  @DELETE("post/{postId}/")
  Observable<Void> postPostIdDelete(
                          @Path("postId") Long postId
  );

  /**
   * 
   * 获取指定动态的详细信息
   * @param postId 动态 ID (required)
   * @return Call&lt;Post&gt;
   */
  
  @GET("post/{postId}/")
  Observable<Post> postPostIdGet(
                          @Path("postId") Long postId
  );

  /**
   * 
   * 修改动态
   * @param postId 动态 ID (required)
   * @param body  (required)
   * @return Call&lt;Post&gt;
   */
  
  @PATCH("post/{postId}/")
  Observable<Post> postPostIdPatch(
                          @Path("postId") Long postId, @Body NewPost body
  );

}
