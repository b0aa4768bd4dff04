package io.swagger.client.api;

import io.swagger.client.model.ListMessageApiResp;
import io.swagger.client.model.Message;
import io.swagger.client.model.NewMessage;
import io.swagger.client.model.PostMessageApiResp;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The message list takes relatedUserId and mode as named values alongside offset and limit. With
 * limit 10, the second page starts at offset 10. Reading a message and marking it read are
 * separate calls, and messageMessageIdReadPut sends only the ID. A message can also be sent with
 * the same NewMessage body through UserApi.userUserIdMessagesPost.
 */
public interface MessageApi {
  
  /**
   * 
   * 获取消息列表
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @param relatedUserId  (required)
   * @param mode  (required)
   * @return Call&lt;ListMessageApiResp&gt;
   */
  
  @GET("message/")
  Observable<ListMessageApiResp> messageGet(
                          @Query("offset") Integer offset, @Query("limit") Integer limit, @Query("relatedUserId") Long relatedUserId, @Query("mode") String mode
  );

  /**
   * 
   * 删除消息
   * @param messageId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @DELETE("message/{messageId}/")
  Observable<Void> messageMessageIdDelete(
                          @Path("messageId") Long messageId
  );

  /**
   * 
   * 获取一条消息的内容
   * @param messageId 消息 ID (required)
   * @return Call&lt;Message&gt;
   */
  
  @GET("message/{messageId}/")
  Observable<Message> messageMessageIdGet(
                          @Path("messageId") Long messageId
  );

  /**
   * 
   * 将一条消息标记为已读
   * @param messageId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @PUT("message/{messageId}/read/")
  Observable<Void> messageMessageIdReadPut(
                          @Path("messageId") Long messageId
  );

  /**
   * 
   * 发送一条消息
   * @param body  (required)
   * @return Call&lt;PostMessageApiResp&gt;
   */
  
  @POST("message/")
  Observable<PostMessageApiResp> messagePost(
                          @Body NewMessage body
  );

}
