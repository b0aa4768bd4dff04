package io.swagger.client.api;

import io.swagger.client.model.Event;
import io.swagger.client.model.ListCommentApiResp;
import io.swagger.client.model.ListEventApiResp;
import io.swagger.client.model.NewComment;
import io.swagger.client.model.NewEvent;
import io.swagger.client.model.NewStory;
import io.swagger.client.model.PostCommentApiResp;
import io.swagger.client.model.PostEventApiResp;
import io.swagger.client.model.Story;

import r.c;

import retrofit2.z.a;
import retrofit2.z.b;
import retrofit2.z.f;
import retrofit2.z.l_2;
import retrofit2.z.m_2;
import retrofit2.z.q_2;
import retrofit2.z.r_2;

/**
 * Story paths hold events and event paths hold comments. story/{storyId}/events/ lists and adds
 * events, and event/{eventId}/comments/ lists and adds comments. Each list pages with offset,
 * limit and an ASC or DESC order. Events are read, patched and deleted by event ID alone, without
 * the story ID. NewEvent is the body both for adding and for patching an event. NewComment is the
 * same comment body that PostApi uses. Patch calls return the full Event or Story type. Each
 * {eventId} or {storyId} placeholder must keep the same quoted name as its parameter.
 */
public interface StoryApi {
  
  /**
   * 
   * 获取事件的所有评论
   * @param eventId 事件 ID (required)
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @param order 排序，可选值为 &lt;code&gt;ASC&lt;/code&gt; 或 &lt;code&gt;DESC&lt;/code&gt;  (required)
   * @return Call&lt;ListCommentApiResp&gt;
   */
  
  @f("event/{eventId}/comments/")
  c<ListCommentApiResp> eventEventIdCommentsGet(
                          @q_2("eventId") Long eventId, @r_2("offset") Integer offset, @r_2("limit") Integer limit, @r_2("order") String order
  );

  /**
   * 
   * 发表评论
   * @param eventId 事件 ID (required)
   * @param body  (required)
   * @return Call&lt;PostCommentApiResp&gt;
   */
  
  @m_2("event/{eventId}/comments/")
  c<PostCommentApiResp> eventEventIdCommentsPost(
                          @q_2("eventId") Long eventId, @a NewComment body
  );

  /**
   * 
   * 删除事件
   * @param eventId 事件 ID (required)
   * @return Call&lt;Void&gt;
   */
  
  @b("event/{eventId}/")
  c<Void> eventEventIdDelete(
                          @q_2("eventId") Long eventId
  );

  /**
   * 
   * 获取指定事件的详细信息
   * @param eventId 事件 ID (required)
   * @return Call&lt;Event&gt;
   */
  
  @f("event/{eventId}/")
  c<Event> eventEventIdGet(
                          @q_2("eventId") Long eventId
  );

  /**
   * 
   * 修改事件
   * @param eventId 事件 ID (required)
   * @param body  (required)
   * @return Call&lt;Event&gt;
   */
  
  @l_2("event/{eventId}/")
  c<Event> eventEventIdPatch(
                          @q_2("eventId") Long eventId, @a NewEvent body
  );

  /**
   * 
   * 获取事迹中的事件列表
   * @param storyId 事迹 ID (required)
   * @param offset 偏移量 (required)
   * @param limit 返回结果数量 (required)
   * @param order 排序，可选值为 &lt;code&gt;ASC&lt;/code&gt; 或 &lt;code&gt;DESC&lt;/code&gt;  (required)
   * @return Call&lt;ListEventApiResp&gt;
   */
  
  @f("story/{storyId}/events/")
  c<ListEventApiResp> storyStoryIdEventsGet(
                          @q_2("storyId") Long storyId, @r_2("offset") Integer offset, @r_2("limit") Integer limit, @r_2("order") String order
  );

  /**
   * 
   * 在事迹中新增事件
   * @param storyId 事迹记录 ID (required)
   * @param body  (required)
   * @return Call&lt;PostEventApiResp&gt;
   */
  
  @m_2("story/{storyId}/events/")
  c<PostEventApiResp> storyStoryIdEventsPost(
                          @q_2("storyId") Long storyId, @a NewEvent body
  );

  /**
   * 
   * 获取事迹页面
   * @param storyId 事迹 ID (required)
   * @return Call&lt;Story&gt;
   */
  
  @f("story/{storyId}/")
  c<Story> storyStoryIdGet(
                          @q_2("storyId") Long storyId
  );

  /**
   * 
   * 修改事迹记录
   * @param storyId 事迹 ID (required)
   * @param body  (required)
   * @return Call&lt;Story&gt;
   */
  
  @l_2("story/{storyId}/")
  c<Story> storyStoryIdPatch(
                          @q_2("storyId") Long storyId, @a NewStory body
  );

}
