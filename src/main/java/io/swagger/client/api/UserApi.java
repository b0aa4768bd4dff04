package io.swagger.client.api;

import io.swagger.client.model.Body;
import io.swagger.client.model.ImageUploadAddr;
import io.swagger.client.model.ListMemorialApiResp;
import io.swagger.client.model.ListMessageApiResp;
import io.swagger.client.model.ListPostApiResp;
import io.swagger.client.model.NewMemorial;
import io.swagger.client.model.NewMessage;
import io.swagger.client.model.NewUser;
import io.swagger.client.model.PostMemorialApiResp;
import io.swagger.client.model.PostMessageApiResp;
import io.swagger.client.model.User;

import java.util.List;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The user/me/ calls take no user ID, and userMeGet takes no parameters at all. The avatar upload
 * URL sends imageSize, imageHash and imageType, like the album photo_upload_url but without an
 * album ID. The avatar URL, the me patch and the phonebook import carry a JSON utf-8 Content-Type
 * string. The phonebook import sends the whole List of Body entries in one request. Under
 * user/{userId}/, memorials and messages each have a get and a post on the same path. Creating a
 * memorial here sends the same NewMemorial as MemorialApi.memorialPost. The message list takes
 * only offset and limit, without the relatedUserId and mode of MessageApi.messageGet. The memorial
 * list takes a role String, and the post list an ASC or DESC order.
 */
public interface UserApi {
  
  /**
   * 
   * 获取上传头像的地址
   * @param imageSize  (required)
   * @param imageHash  (required)
   * @param imageType  (required)
   * @return Call&lt;ImageUploadAddr&gt;
   */
  
  @GET("user/me/avatar_upload_url/")
	@Headers("Content-Type:application/json;charset=utf-8")
  Observable<ImageUploadAddr> userMeAvatarUploadUrlGet(
                          @Query("imageSize") Integer imageSize, @Query("imageHash") String imageHash, @Query("imageType") String imageType
  );

  /**
   * 
   * 登录成功后获取“我”的用户信息
   * @return Call&lt;User&gt;
   */
  
  @GET("user/me/")
  Observable<User> userMeGet(
                         
  );

  /**
   * 
   * 修改当前用户的信息
   * @param body  (required)
   * @return Call&lt;User&gt;
   */
  
  @PATCH("user/me/")
	@Headers("Content-Type:application/json;charset=utf-8")
  Observable<User> userMePatch(
                          @retrofit2.http.Body NewUser body
  );

  /**
   * 
   * 导入通讯录
   * @param body  (required)
   * @return Call&lt;Void&gt;
   */
  
  @POST("user/me/phonebook/")
	@Headers("Content-Type:application/json;charset=utf-8")
  Observable<Void> userMePhonebookPost(
                          @retrofit2.http.Body List<Body> body
  );

  /**
   * 
   * 获取指定 ID 的用户信息
   * @param userId 用户 ID (required)
   * @return Call&lt;User&gt;
   */
  
  @GET("user/{userId}/")
  Observable<User> userUserIdGet(
                          @Path("userId") Long userId
  );

  /**
   * 
   * 获取指定用户相关的记忆馆列表
   * @param userId  (required)
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @param role  (required)
   * @return Call&lt;ListMemorialApiResp&gt;
   */
  
  @GET("user/{userId}/memorials/")
  Observable<ListMemorialApiResp> userUserIdMemorialsGet(
                          @Path("userId") Long userId, @Query("offset") Integer offset, @Query("limit") Integer limit, @Query("role") String role
  );

  /**
   * 
   * 新建记忆馆
   * @param userId  (required)
   * @param body  (required)
   * @return Call&lt;PostMemorialApiResp&gt;
   */
  
  @POST("user/{userId}/memorials/")
  Observable<PostMemorialApiResp> userUserIdMemorialsPost(
                          @Path("userId") Long userId, @retrofit2.http.Body NewMemorial body
  );

  /**
   * 
   * 获取已收到的消息列表
   * @param userId  (required)
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @return Call&lt;ListMessageApiResp&gt;
   */
  
  @GET("user/{userId}/messages/")
  Observable<ListMessageApiResp> userUserIdMessagesGet(
                          @Path("userId") Long userId, @Query("offset") Integer offset, @Query("limit") Integer limit
  );

  /**
   * 
   * 发送消息
   * @param userId  (required)
   * @param body  (required)
   * @return Call&lt;PostMessageApiResp&gt;
   */
  
  @POST("user/{userId}/messages/")
  Observable<PostMessageApiResp> userUserIdMessagesPost(
                          @Path("userId") Long userId, @retrofit2.http.Body NewMessage body
  );

  /**
   * 
   * 获取指定用户发布的动态
   * @param userId  (required)
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @param order 排序，可选值为 &lt;code&gt;ASC&lt;/code&gt; 或 &lt;code&gt;DESC&lt;/code&gt;  (required)
   * @return Call&lt;ListPostApiResp&gt;
   */
  
  @GET("user/{userId}/posts/")
  Observable<ListPostApiResp> userUserIdPostsGet(
                          @Path("userId") Long userId, @Query("offset") Integer offset, @Query("limit") Integer limit, @Query("order") String order
  );

}
