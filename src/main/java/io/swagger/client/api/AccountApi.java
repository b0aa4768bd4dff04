package io.swagger.client.api;

import io.swagger.client.model.PostCaptchaApiResp;
import io.swagger.client.model.PostUserApiResp;
import io.swagger.client.model.Registration;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Captcha, register and password reset all send a Registration body, so that one type carries the
 * fields for all three steps. Every path here is relative and ends in a slash.
 */
public interface AccountApi {
  
  /**
   * 
   * 发送注册验证码
   * @param body  (required)
   * @return Call&lt;PostCaptchaApiResp&gt;
   */
  
  @POST("account/captcha/")
  Observable<PostCaptchaApiResp> accountCaptchaPost(
                          @Body Registration body
  );

  /**
   * 
   * 注册
   * @param body  (required)
   * @return Call&lt;PostUserApiResp&gt;
   */
  
  @POST("account/register/")
  Observable<PostUserApiResp> accountRegisterPost(
                          @Body Registration body
  );

  /**
   * 
   * 密码重置
   * @param body  (required)
   * @return Call&lt;Void&gt;
   */
  
  @POST("account/resetpassword/")
  Observable<Void> accountResetpasswordPost(
                          @Body Registration body
  );

}
