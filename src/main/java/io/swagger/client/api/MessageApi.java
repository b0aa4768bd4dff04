package io.swagger.client.api;

import io.swagger.client.model.ListMessageApiResp;
import io.swagger.client.model.Message;
import io.swagger.client.model.NewMessage;
import io.swagger.client.model.PostMessageApiResp;

import r.c;

import retrofit2.z.a;
import retrofit2.z.b;
import retrofit2.z.f;
import retrofit2.z.m_2;
import retrofit2.z.n_2;
import retrofit2.z.q_2;
import retrofit2.z.r_2;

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
  
  @f("message/")
  c<ListMessageApiResp> messageGet(
                          @r_2("offset") Integer offset, @r_2("limit") Integer limit, @r_2("relatedUserId") Long relatedUserId, @r_2("mode") String mode
  );

  /**
   * 
   * 删除消息
   * @param messageId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @b("message/{messageId}/")
  c<Void> messageMessageIdDelete(
                          @q_2("messageId") Long messageId
  );

  /**
   * 
   * 获取一条消息的内容
   * @param messageId 消息 ID (required)
   * @return Call&lt;Message&gt;
   */
  
  @f("message/{messageId}/")
  c<Message> messageMessageIdGet(
                          @q_2("messageId") Long messageId
  );

  /**
   * 
   * 将一条消息标记为已读
   * @param messageId  (required)
   * @return Call&lt;Void&gt;
   */
  
  @n_2("message/{messageId}/read/")
  c<Void> messageMessageIdReadPut(
                          @q_2("messageId") Long messageId
  );

  /**
   * 
   * 发送一条消息
   * @param body  (required)
   * @return Call&lt;PostMessageApiResp&gt;
   */
  
  @m_2("message/")
  c<PostMessageApiResp> messagePost(
                          @a NewMessage body
  );

}
