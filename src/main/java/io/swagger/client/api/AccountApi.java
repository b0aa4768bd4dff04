package io.swagger.client.api;

import io.swagger.client.model.PostCaptchaApiResp;
import io.swagger.client.model.PostUserApiResp;
import io.swagger.client.model.Registration;

import r.c;

import retrofit2.z.a;
import retrofit2.z.m_2;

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
  
  @m_2("account/captcha/")
  c<PostCaptchaApiResp> accountCaptchaPost(
                          @a Registration body
  );

  /**
   * 
   * 注册
   * @param body  (required)
   * @return Call&lt;PostUserApiResp&gt;
   */
  
  @m_2("account/register/")
  c<PostUserApiResp> accountRegisterPost(
                          @a Registration body
  );

  /**
   * 
   * 密码重置
   * @param body  (required)
   * @return Call&lt;Void&gt;
   */
  
  @m_2("account/resetpassword/")
  c<Void> accountResetpasswordPost(
                          @a Registration body
  );

}
