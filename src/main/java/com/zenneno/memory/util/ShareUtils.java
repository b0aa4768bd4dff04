/*
 * Wraps the Umeng social SDK and the WeChat pay SDK for third-party login, link sharing and in-app
 * payment. init sets the platform keys and file providers that later login and share calls use.
 * generateLoginCode picks a platform from LoginEvent.code and asks the SDK for the user's platform
 * info. It then writes a prefixed token into the same LoginEvent before handing it to the caller's
 * callback, and onLoginActivityResult passes activity results on to the SDK. shareUrl builds a web
 * card with the bundled logo as thumbnail and opens the share panel, while jumpWechatPay turns a
 * server-supplied JSON object into a WeChat pay request.
 */
package com.zenneno.memory.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.zenneno.memory.R;
import com.zenneno.memory.event.LoginEvent;
import com.zenneno.memory.model.ServerApi;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class ShareUtils {

    private static final String TAG = "ShareUtils";

    /**
     * Only asks when either storage permission is missing; the answer comes back to the activity
     * under request code 0.
     */
    private static void checkPermission(Activity activity) {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(activity, permissions)) {
            EasyPermissions.requestPermissions(activity, "分享到QQ需要有存储卡读取和访问的权限", 0, permissions);
        }
    }

    /**
     * Maps the login code to a platform: 1 is WeChat, 3 is QQ, and every other value, such as 0 or
     * 2, falls through to Sina Weibo.
     */
    public static void generateLoginCode(final Activity activity, final LoginEvent loginEvent, final GenerateLoginCodeResult callback) {
        SHARE_MEDIA target = SHARE_MEDIA.SINA;
        if (loginEvent.code == 3)
            target = SHARE_MEDIA.QQ;
        if (loginEvent.code == 1)
            target = SHARE_MEDIA.WEIXIN;
        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> result) {
                Log.v(TAG, result.toString());
                // The token is a platform prefix, a space and the SDK token, e.g. QQ with
                // accessToken "abc" yields "qq abc"; WeChat sends the refresh token rather than
                // the access token, under the prefix "weixin1".
                if (share_media == SHARE_MEDIA.SINA) {
                    loginEvent.token = "weibo " + result.get("accessToken");
                } else if (share_media == SHARE_MEDIA.QQ) {
                    loginEvent.token = "qq " + result.get("accessToken");
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    loginEvent.token = "weixin1 " + result.get("refreshToken");
                } else if (share_media == SHARE_MEDIA.FACEBOOK) {
                    loginEvent.token = "facebook-app " + result.get("accessToken");
                }
                // This also runs when share_media matches no branch, in which case
                // loginEvent.token keeps its previous value.
                callback.onSuccess(loginEvent);
            }

            // Errors and cancellations both end in onFail with no reason, and loginEvent.token is
            // left as it was.
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                callback.onFail();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                callback.onFail();
            }
        };
        // Starts the SDK's authorization; the listener above fires later, once the result of the
        // platform's screen reaches the SDK through onLoginActivityResult.
        UMShareAPI.get(activity).getPlatformInfo(activity, target, umAuthListener);
    }

    /**
     * Registers app keys and the FileProvider authority for WeChat, Weibo and QQ, then obtains the
     * UMShareAPI instance; the Weibo redirect URL is built from the app's server base by
     * ServerApi.genUrl.
     */
    public static void init(Context context) {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.zenneno.memory.model.FileDownloader");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", ServerApi.genUrl("/oauth2/sina/"));
        PlatformConfig.setSinaFileProvider("com.zenneno.memory.model.FileDownloader");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.zenneno.memory.model.FileDownloader");
        UMShareAPI.get(context);
    }

    /**
     * Copies the seven fields from the server's JSON into the matching PayReq fields, reading each
     * by its exact lowercase key, such as "prepayid" and "noncestr".
     */
    public static void jumpWechatPay(Context context, JSONObject params) {
        PayReq req = new PayReq();
        try {
            req.appId = params.getString("appid");
            req.partnerId = params.getString("partnerid");
            req.prepayId = params.getString("prepayid");
            req.nonceStr = params.getString("noncestr");
            req.timeStamp = params.getString("timestamp");
            req.packageValue = params.getString("package");
            req.sign = params.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        req.extData = "app data";
        // 在支付之前，先调用IWXAPI.registerApp将应用注册到微信
        IWXAPI api =  WXAPIFactory.createWXAPI(context, req.appId);
        api.registerApp(req.appId);
        api.sendReq(req);
    }

    /**
     * Passes requestCode, resultCode and data straight to the SDK; activity only selects the
     * UMShareAPI instance.
     */
    public static void onLoginActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public static void onLogout() {
    }

    /**
     * Builds a web link card with title and description and opens a share panel limited to WeChat,
     * WeChat Moments, QQ, Qzone and email.
     */
    public static void shareUrl(final Activity act, String title, String desc, String url) {
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setDescription(desc);

        // A failure to decode or wrap the logo is swallowed, so the panel still opens and the card
        // goes without a thumbnail.
        try {
            Bitmap bmp = BitmapFactory.decodeResource(act.getResources(), R.drawable.logo);
            umWeb.setThumb(new UMImage(act, bmp));
        } catch (Exception e) {
        }

        ShareAction action = new ShareAction(act).withMedia(umWeb);

        action.setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.EMAIL
        );
        action.setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Share errors are logged and shown to the user as the raw exception text; results
                // and cancellations are ignored.
                Log.v(TAG, throwable.toString());
                ToastUtils.show(act, throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // Storage permission is checked only when the user picks QQ or Qzone in the panel.
                if (share_media == SHARE_MEDIA.QQ ||
                        share_media == SHARE_MEDIA.QZONE) {
                    checkPermission(act);
                }
            }
        }).open();
    }

    /**
     * Callback for generateLoginCode: onSuccess gets the same LoginEvent instance that was passed
     * in, with its token filled; onFail carries no reason.
     */
    public interface GenerateLoginCodeResult {
        void onSuccess(LoginEvent loginEvent);
        void onFail();
    }
}
