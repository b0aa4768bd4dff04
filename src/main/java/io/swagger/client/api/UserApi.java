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

import r.c;

import retrofit2.z.a;
import retrofit2.z.f;
import retrofit2.z.j_2;
import retrofit2.z.l_2;
import retrofit2.z.m_2;
import retrofit2.z.q_2;
import retrofit2.z.r_2;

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
  
  @f("user/me/avatar_upload_url/")
	@j_2("Content-Type:application/json;charset=utf-8")
  c<ImageUploadAddr> userMeAvatarUploadUrlGet(
                          @r_2("imageSize") Integer imageSize, @r_2("imageHash") String imageHash, @r_2("imageType") String imageType
  );

  /**
   * 
   * 登录成功后获取“我”的用户信息
   * @return Call&lt;User&gt;
   */
  
  @f("user/me/")
  c<User> userMeGet(
                         
  );

  /**
   * 
   * 修改当前用户的信息
   * @param body  (required)
   * @return Call&lt;User&gt;
   */
  
  @l_2("user/me/")
	@j_2("Content-Type:application/json;charset=utf-8")
  c<User> userMePatch(
                          @a NewUser body
  );

  /**
   * 
   * 导入通讯录
   * @param body  (required)
   * @return Call&lt;Void&gt;
   */
  
  @m_2("user/me/phonebook/")
	@j_2("Content-Type:application/json;charset=utf-8")
  c<Void> userMePhonebookPost(
                          @a List<Body> body
  );

  /**
   * 
   * 获取指定 ID 的用户信息
   * @param userId 用户 ID (required)
   * @return Call&lt;User&gt;
   */
  
  @f("user/{userId}/")
  c<User> userUserIdGet(
                          @q_2("userId") Long userId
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
  
  @f("user/{userId}/memorials/")
  c<ListMemorialApiResp> userUserIdMemorialsGet(
                          @q_2("userId") Long userId, @r_2("offset") Integer offset, @r_2("limit") Integer limit, @r_2("role") String role
  );

  /**
   * 
   * 新建记忆馆
   * @param userId  (required)
   * @param body  (required)
   * @return Call&lt;PostMemorialApiResp&gt;
   */
  
  @m_2("user/{userId}/memorials/")
  c<PostMemorialApiResp> userUserIdMemorialsPost(
                          @q_2("userId") Long userId, @a NewMemorial body
  );

  /**
   * 
   * 获取已收到的消息列表
   * @param userId  (required)
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @return Call&lt;ListMessageApiResp&gt;
   */
  
  @f("user/{userId}/messages/")
  c<ListMessageApiResp> userUserIdMessagesGet(
                          @q_2("userId") Long userId, @r_2("offset") Integer offset, @r_2("limit") Integer limit
  );

  /**
   * 
   * 发送消息
   * @param userId  (required)
   * @param body  (required)
   * @return Call&lt;PostMessageApiResp&gt;
   */
  
  @m_2("user/{userId}/messages/")
  c<PostMessageApiResp> userUserIdMessagesPost(
                          @q_2("userId") Long userId, @a NewMessage body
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
  
  @f("user/{userId}/posts/")
  c<ListPostApiResp> userUserIdPostsGet(
                          @q_2("userId") Long userId, @r_2("offset") Integer offset, @r_2("limit") Integer limit, @r_2("order") String order
  );

}
