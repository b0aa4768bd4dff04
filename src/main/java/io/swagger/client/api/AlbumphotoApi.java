package io.swagger.client.api;

import io.swagger.client.model.Album;
import io.swagger.client.model.ImageUploadAddr;
import io.swagger.client.model.ListPhotoApiResp;
import io.swagger.client.model.Photo;
import io.swagger.client.model.PostPhotoApiResp;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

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
  
  @GET("album/{albumId}/")
  Observable<Album> albumAlbumIdGet(
                          @Path("albumId") Long albumId
  );

  /**
   * 
   * 修改相册
   * @param albumId 相册 ID (required)
   * @return Call&lt;Void&gt;
   */
  
  @PATCH("album/{albumId}/")
  Observable<Void> albumAlbumIdPatch(
                          @Path("albumId") Long albumId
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
  
  @GET("album/{albumId}/photo_upload_url/")
	@Headers("Content-Type:application/json;charset=utf-8")
  Observable<ImageUploadAddr> albumAlbumIdPhotoUploadUrlGet(
                          @Path("albumId") Long albumId, @Query("imageSize") Integer imageSize, @Query("imageHash") String imageHash, @Query("imageType") String imageType
  );

  /**
   * 
   * 获取相册中的所有照片
   * @param albumId  (required)
   * @return Call&lt;ListPhotoApiResp&gt;
   */
  
  @GET("album/{albumId}/photos/")
  Observable<ListPhotoApiResp> albumAlbumIdPhotosGet(
                          @Path("albumId") Long albumId
  );

  /**
   * 
   * 上传照片
   * @param albumId 相册 ID (required)
   * @param body  (required)
   * @return Call&lt;PostPhotoApiResp&gt;
   */
  
  @POST("album/{albumId}/photos/")
  Observable<PostPhotoApiResp> albumAlbumIdPhotosPost(
                          @Path("albumId") Long albumId, @Body Photo body
  );

  /**
   * 
   * 删除照片
   * @param photoId 照片 ID (required)
   * @return Call&lt;Void&gt;
   */
  
  @DELETE("photo/{photoId}/")
  Observable<Void> photoPhotoIdDelete(
                          @Path("photoId") Long photoId
  );

}
