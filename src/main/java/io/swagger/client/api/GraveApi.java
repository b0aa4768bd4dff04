package io.swagger.client.api;

import io.swagger.client.model.Grave;
import io.swagger.client.model.ListSacrificeApiResp;
import io.swagger.client.model.NewGrave;
import io.swagger.client.model.NewSacrifice;
import io.swagger.client.model.PostSacrificeApiResp;

import r.c;

import retrofit2.z.a;
import retrofit2.z.f;
import retrofit2.z.l_2;
import retrofit2.z.m_2;
import retrofit2.z.q_2;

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
  
  @f("grave/{graveId}/")
  c<Grave> graveGraveIdGet(
                          @q_2("graveId") Long graveId
  );

  /**
   * 
   * 修改墓碑数据
   * @param graveId 墓碑 ID (required)
   * @param body  (required)
   * @return Call&lt;Grave&gt;
   */
  
  @l_2("grave/{graveId}/")
  c<Grave> graveGraveIdPatch(
                          @q_2("graveId") Long graveId, @a NewGrave body
  );

  /**
   * 
   * 获取指定墓碑的供品列表
   * @param graveId 墓碑 ID (required)
   * @return Call&lt;ListSacrificeApiResp&gt;
   */
  
  @f("grave/{graveId}/sacrifices/")
  c<ListSacrificeApiResp> graveGraveIdSacrificesGet(
                          @q_2("graveId") Long graveId
  );

  /**
   * 
   * 提交供品
   * @param graveId 墓碑 ID (required)
   * @param body  (required)
   * @return Call&lt;PostSacrificeApiResp&gt;
   */
  
  @m_2("grave/{graveId}/sacrifices/")
  c<PostSacrificeApiResp> graveGraveIdSacrificesPost(
                          @q_2("graveId") Long graveId, @a NewSacrifice body
  );

}
