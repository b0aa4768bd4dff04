package io.swagger.client.api;

import io.swagger.client.model.Token;

import r.c;

import retrofit2.z.e;
import retrofit2.z.f;
import retrofit2.z.m_2;
import retrofit2.z.r_2;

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
  
  @f("oauth/convert-token/")
  c<Token> oauthConvertTokenGet(
                          @r_2("client_id") String clientId, @r_2("client_secret") String clientSecret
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
  
  @m_2("oauth/revoke-token/")
  @e
  c<Void> oauthRevokeTokenPost(
    @retrofit2.z.c("client_id") String clientId, @retrofit2.z.c("client_secret") String clientSecret, @retrofit2.z.c("token") String token, @retrofit2.z.c("refresh_token") String refreshToken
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
  
  @m_2("oauth/token/")
  @e
  c<Token> oauthTokenPost(
    @retrofit2.z.c("grant_type") String grantType, @retrofit2.z.c("client_id") String clientId, @retrofit2.z.c("client_secret") String clientSecret, @retrofit2.z.c("username") String username, @retrofit2.z.c("password") String password, @retrofit2.z.c("code") String code, @retrofit2.z.c("refresh_token") String refreshToken
  );

}
