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

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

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
  
  @GET("event/{eventId}/comments/")
  Observable<ListCommentApiResp> eventEventIdCommentsGet(
                          @Path("eventId") Long eventId, @Query("offset") Integer offset, @Query("limit") Integer limit, @Query("order") String order
  );

  /**
   * 
   * 发表评论
   * @param eventId 事件 ID (required)
   * @param body  (required)
   * @return Call&lt;PostCommentApiResp&gt;
   */
  
  @POST("event/{eventId}/comments/")
  Observable<PostCommentApiResp> eventEventIdCommentsPost(
                          @Path("eventId") Long eventId, @Body NewComment body
  );

  /**
   * 
   * 删除事件
   * @param eventId 事件 ID (required)
   * @return Call&lt;Void&gt;
   */
  
  @DELETE("event/{eventId}/")
  Observable<Void> eventEventIdDelete(
                          @Path("eventId") Long eventId
  );

  /**
   * 
   * 获取指定事件的详细信息
   * @param eventId 事件 ID (required)
   * @return Call&lt;Event&gt;
   */
  
  @GET("event/{eventId}/")
  Observable<Event> eventEventIdGet(
                          @Path("eventId") Long eventId
  );

  /**
   * 
   * 修改事件
   * @param eventId 事件 ID (required)
   * @param body  (required)
   * @return Call&lt;Event&gt;
   */
  
  @PATCH("event/{eventId}/")
  Observable<Event> eventEventIdPatch(
                          @Path("eventId") Long eventId, @Body NewEvent body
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
  
  @GET("story/{storyId}/events/")
  Observable<ListEventApiResp> storyStoryIdEventsGet(
                          @Path("storyId") Long storyId, @Query("offset") Integer offset, @Query("limit") Integer limit, @Query("order") String order
  );

  /**
   * 
   * 在事迹中新增事件
   * @param storyId 事迹记录 ID (required)
   * @param body  (required)
   * @return Call&lt;PostEventApiResp&gt;
   */
  
  @POST("story/{storyId}/events/")
  Observable<PostEventApiResp> storyStoryIdEventsPost(
                          @Path("storyId") Long storyId, @Body NewEvent body
  );

  /**
   * 
   * 获取事迹页面
   * @param storyId 事迹 ID (required)
   * @return Call&lt;Story&gt;
   */
  
  @GET("story/{storyId}/")
  Observable<Story> storyStoryIdGet(
                          @Path("storyId") Long storyId
  );

  /**
   * 
   * 修改事迹记录
   * @param storyId 事迹 ID (required)
   * @param body  (required)
   * @return Call&lt;Story&gt;
   */
  
  @PATCH("story/{storyId}/")
  Observable<Story> storyStoryIdPatch(
                          @Path("storyId") Long storyId, @Body NewStory body
  );

}
