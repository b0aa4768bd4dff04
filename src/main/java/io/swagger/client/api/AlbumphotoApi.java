package io.swagger.client.api;

import io.swagger.client.model.Album;
import io.swagger.client.model.ImageUploadAddr;
import io.swagger.client.model.ListPhotoApiResp;
import io.swagger.client.model.Photo;
import io.swagger.client.model.PostPhotoApiResp;

import r.c;

import retrofit2.z.a;
import retrofit2.z.b;
import retrofit2.z.f;
import retrofit2.z.j_2;
import retrofit2.z.l_2;
import retrofit2.z.m_2;
import retrofit2.z.q_2;
import retrofit2.z.r_2;

/**
 * Paths are relative and end in a slash. Each {albumId} or {photoId} in a path string pairs with
 * the parameter that carries the same quoted name, so rename both together. A photo is deleted by
 * photo ID alone under photo/, not under its album. The upload-URL call sends imageSize, imageHash
 * and imageType as named values with a JSON utf-8 Content-Type string.
 */
public interface AlbumphotoApi {
  
  /**
   * 
   * 获取相册
   * @param albumId 相册 ID (required)
   * @return Call&lt;Album&gt;
   */
  
  @f("album/{albumId}/")
  c<Album> albumAlbumIdGet(
                          @q_2("albumId") Long albumId
  );

  /**
   * 
   * 修改相册
   * @param albumId 相册 ID (required)
   * @return Call&lt;Void&gt;
   */
  
  @l_2("album/{albumId}/")
  c<Void> albumAlbumIdPatch(
                          @q_2("albumId") Long albumId
  );

  /**
   * 
   * 获取上传照片的地址
   * @param albumId  (required)
   * @param imageSize  (required)
   * @param imageHash  (required)
   * @param imageType  (required)
   * @return Call&lt;ImageUploadAddr&gt;
   */
  
  @f("album/{albumId}/photo_upload_url/")
	@j_2("Content-Type:application/json;charset=utf-8")
  c<ImageUploadAddr> albumAlbumIdPhotoUploadUrlGet(
                          @q_2("albumId") Long albumId, @r_2("imageSize") Integer imageSize, @r_2("imageHash") String imageHash, @r_2("imageType") String imageType
  );

  /**
   * 
   * 获取相册中的所有照片
   * @param albumId  (required)
   * @return Call&lt;ListPhotoApiResp&gt;
   */
  
  @f("album/{albumId}/photos/")
  c<ListPhotoApiResp> albumAlbumIdPhotosGet(
                          @q_2("albumId") Long albumId
  );

  /**
   * 
   * 上传照片
   * @param albumId 相册 ID (required)
   * @param body  (required)
   * @return Call&lt;PostPhotoApiResp&gt;
   */
  
  @m_2("album/{albumId}/photos/")
  c<PostPhotoApiResp> albumAlbumIdPhotosPost(
                          @q_2("albumId") Long albumId, @a Photo body
  );

  /**
   * 
   * 删除照片
   * @param photoId 照片 ID (required)
   * @return Call&lt;Void&gt;
   */
  
  @b("photo/{photoId}/")
  c<Void> photoPhotoIdDelete(
                          @q_2("photoId") Long photoId
  );

}
