package io.swagger.client.api;

import io.swagger.client.model.Grave;
import io.swagger.client.model.ListSacrificeApiResp;
import io.swagger.client.model.NewGrave;
import io.swagger.client.model.NewSacrifice;
import io.swagger.client.model.PostSacrificeApiResp;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Every call is keyed by a Long graveId that fills {graveId}. Sacrifices are read and submitted on
 * the same path, grave/{graveId}/sacrifices/. Reads return ListSacrificeApiResp, while a submit
 * sends NewSacrifice and returns PostSacrificeApiResp. The patch returns a full Grave, the same
 * type the get returns.
 */
public interface GraveApi {
  
  /**
   * 
   * 获取墓碑页面
   * @param graveId 墓碑 ID (required)
   * @return Call&lt;Grave&gt;
   */
  
  @GET("grave/{graveId}/")
  Observable<Grave> graveGraveIdGet(
                          @Path("graveId") Long graveId
  );

  /**
   * 
   * 修改墓碑数据
   * @param graveId 墓碑 ID (required)
   * @param body  (required)
   * @return Call&lt;Grave&gt;
   */
  
  @PATCH("grave/{graveId}/")
  Observable<Grave> graveGraveIdPatch(
                          @Path("graveId") Long graveId, @Body NewGrave body
  );

  /**
   * 
   * 获取指定墓碑的供品列表
   * @param graveId 墓碑 ID (required)
   * @return Call&lt;ListSacrificeApiResp&gt;
   */
  
  @GET("grave/{graveId}/sacrifices/")
  Observable<ListSacrificeApiResp> graveGraveIdSacrificesGet(
                          @Path("graveId") Long graveId
  );

  /**
   * 
   * 提交供品
   * @param graveId 墓碑 ID (required)
   * @param body  (required)
   * @return Call&lt;PostSacrificeApiResp&gt;
   */
  
  @POST("grave/{graveId}/sacrifices/")
  Observable<PostSacrificeApiResp> graveGraveIdSacrificesPost(
                          @Path("graveId") Long graveId, @Body NewSacrifice body
  );

}
