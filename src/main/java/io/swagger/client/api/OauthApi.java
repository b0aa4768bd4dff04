package io.swagger.client.api;

import io.swagger.client.model.Token;

import rx.Observable;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every quoted name here is snake_case. For example, clientId pairs with "client_id" and
 * refreshToken with "refresh_token", so keep the quoted strings when renaming Java parameters.
 * oauthTokenPost takes username, password, code and refreshToken together, and grantType names the
 * grant. Revoking sends both the access token and the refresh token.
 */
public interface OauthApi {
  
  /**
   * 
   * 换取 Token
   * @param clientId 用户授权的 client id (required)
   * @param clientSecret 用户授权的 client secret (required)
   * @return Call&lt;Token&gt;
   */
  
  @GET("oauth/convert-token/")
  Observable<Token> oauthConvertTokenGet(
                          @Query("client_id") String clientId, @Query("client_secret") String clientSecret
  );

  /**
   * 
   * 吊销 Token
   * @param clientId 吊销的 token 对应的 client id (required)
   * @param clientSecret 吊销的 token 对应的 client secret (required)
   * @param token 需要吊销的 token (required)
   * @param refreshToken 需要吊销的 refresh token (required)
   * @return Call&lt;Void&gt;
   */
  
  @POST("oauth/revoke-token/")
  @FormUrlEncoded
  Observable<Void> oauthRevokeTokenPost(
    @retrofit2.http.Field("client_id") String clientId, @retrofit2.http.Field("client_secret") String clientSecret, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("refresh_token") String refreshToken
  );

  /**
   * 
   * 获取 Token
   * @param grantType 授权方式 (required)
   * @param clientId 用户授权的 client id (required)
   * @param clientSecret 用户授权的 client secret (required)
   * @param username 用户名 (required)
   * @param password 登录密码 (required)
   * @param code 授权后返回的 code (required)
   * @param refreshToken 刷新 token 所用的 refresh token (required)
   * @return Call&lt;Token&gt;
   */
  
  @POST("oauth/token/")
  @FormUrlEncoded
  Observable<Token> oauthTokenPost(
    @retrofit2.http.Field("grant_type") String grantType, @retrofit2.http.Field("client_id") String clientId, @retrofit2.http.Field("client_secret") String clientSecret, @retrofit2.http.Field("username") String username, @retrofit2.http.Field("password") String password, @retrofit2.http.Field("code") String code, @retrofit2.http.Field("refresh_token") String refreshToken
  );

}
