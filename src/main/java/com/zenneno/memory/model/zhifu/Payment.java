/*
 * Starts a payment through Alipay, WeChat or Google Play billing, using the activity and listener
 * given to init, which must run first. Alipay's PayTask runs on a worker thread and posts its raw
 * result to mHandler, which checks the signature and maps the status code to onSuccess or onFail.
 * WeChat and Google payments store this instance in the static pendingPayment. The WeChat outcome
 * arrives later through handleWxpayResp, while Google purchases are handled inside the billing
 * callbacks.
 */
package com.zenneno.memory.model.zhifu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.b;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.util.ShareUtils;
import com.zenneno.memory.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Payment {

	/**
	 * Marks messages from payAli's worker thread; the handler acts on no other what value.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * Most failure paths call this without a null check, so init must run before any pay method.
	 */
	IPaymentListener mListener;

	Activity ctx;

	public interface IPaymentListener {
		void onSuccess();
		void onFail(String msg);
	}

	private b billingClient;

	/**
	 * Set by payGoogle and payWechat and cleared only by handleWxpayResp, so code holding no
	 * instance can reach the payment in progress.
	 */
	public static Payment pendingPayment = null;

	public static String paywxAppid;

	/**
	 * The no-argument Handler binds to the looper of the thread that creates this Payment, so the
	 * listener runs there rather than on the pay thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String rawResult = (String) msg.obj;
				Log.e("Payment", rawResult);
				switch (msg.what) {
					case SDK_PAY_FLAG: {
						try {
							PayResult payResult = new PayResult(rawResult);
							final String orderId = payResult.getResultStatus();
							// 判断resultStatus 为9000则代表支付成功

							ResultChecker resultChecker = new ResultChecker(rawResult);
							// The signature check comes first: a return of 1 reports failure
							// whatever the status code.
							int retVal = resultChecker.checkSign();
							if(retVal == 1) {
								mListener.onFail("验签失败");
							}
							else if (orderId.equals("9000")) {//支付成功
								mListener.onSuccess();
							}
							else if (orderId.equals("4000")) {
								mListener.onFail("支付失败");
							}
							else if (orderId.equals("4001")) {
								mListener.onFail("数据格式不正确");
							}
							else if (orderId.equals("4001")) {
								mListener.onFail("数据格式不正确");
							}
							else if (orderId.equals("4003")) {
								mListener.onFail("该用户绑定的支付宝账户被冻结或不允许支付");
							}
							else if (orderId.equals("4004")) {
								mListener.onFail("该用户已解除绑定");
							}
							else if (orderId.equals("4005")) {
								mListener.onFail("绑定失败或没有绑定");
							}
							else if (orderId.equals("4006")) {
								mListener.onFail("订单支付失败");
							}
							else if (orderId.equals("4010")) {
								mListener.onFail("重新绑定账户");
							}
							else if (orderId.equals("6000")) {
								mListener.onFail("支付服务正在进行升级操作");
							}
							else if (orderId.equals("6001")) {
								mListener.onFail("用户中途取消支付操作");
							}
							else if (orderId.equals("6002")) {
								mListener.onFail("网络连接异常");
							}
							else {
								mListener.onFail("未知错误：" + orderId);
							}
						}
						catch(Exception e) {
							e.printStackTrace();
							mListener.onFail("捕获异常");
						}
						break;
					}
					default:
						break;
				}
				super.handleMessage(msg);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		};
	};

	private ServerApi serverApi;

	public Payment() {}

	/**
	 * Purchases whose state is anything other than 1 are ignored, and the listener hears nothing.
	 */
	private void handleGooglePurchase(i_2 purchase) {
		// 1: purchased
		if(purchase.b() == 1) {
			purchase.e();
		}
	}

	/**
	 * Verifies the part before "&sign=" against the sign field with a fixed public key. Returns
	 * the data field without its first and last characters, or null when the signature fails or
	 * any step throws, including when "&sign=" is absent.
	 */
	public static String parseSignedData(final String content) {
		String data = null;
		try {
			String signedContent = content.substring(0,
					content.indexOf("&sign="));
			JSONObject obj = BaseHelper.string2JSON(content, "&");
			boolean isSign = Rsa.doCheck(signedContent, obj.getString("sign").
					replace("\"", ""), PartnerConfig.RSA_SUNWATER_PUBLIC);
			if (isSign) {
				data = obj.getString("data");
				// Drops one character at each end, so a five-character quoted value such as "abc"
				// with its quotes becomes abc.
				data = data.substring(1, data.length() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public void handleWxpayResp(boolean isSuccess) {
		if(mListener != null)
			if(isSuccess) {
				mListener.onSuccess();
			}
			else {
				mListener.onFail("支付失败");
			}

		pendingPayment = null;
	}

	public void init(Activity ctx, IPaymentListener listener) {
		this.ctx = ctx;
		this.mListener = listener;
	}

	public void payAli(final String strPayInfo) {
		try {
			Log.v("orderInfo:", strPayInfo);

			Runnable payRunnable = new Runnable () {
				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(ctx);
					// 调用支付接口，获取支付结果
					String result = alipay.pay(strPayInfo, true);

					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};

			// 必须异步调用
			Thread payThread = new Thread(payRunnable);
			payThread.start();

			ToastUtils.show(ctx, "正在使用支付宝");
		} catch (Exception e) {
			// Covers only starting the thread and the toast; errors inside the worker thread are
			// not caught here.
			Toast.makeText(ctx, "支付宝支付失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Reads product_id and product_type from the &-separated response. A product_id of "recovery",
	 * in any case, queries existing purchases of that type; otherwise the matching product's
	 * details are fetched and a purchase flow is launched.
	 */
	public void payGoogle(ServerApi api, String responseText) {
		try {
			pendingPayment = this;
			serverApi = api;
			JSONObject obj = BaseHelper.string2JSON(responseText, "&");
			if(obj != null) {
				final String product_id = obj.getString("product_id");
				final String product_type = obj.getString("product_type");
				b.a builder = b.a(ctx);
				builder.a(new l_2() {
					@Override
					public void onPurchasesUpdated(f billingResult, List<i_2> list) {
						// A status of 0 with a list handles each purchase, 1 reports a cancel, and
						// any other value is put into the failure message.
						if (billingResult.b() == 0
								&& list != null) {
							for (i_2 purchase : list) {
								handleGooglePurchase(purchase);
							}
						} else if (billingResult.b() == 1) {
							mListener.onFail("pay canceled");
						} else {
							mListener.onFail("pay error with code " + billingResult.b());
						}
					}
				});
				builder.b();
				billingClient = builder.a();
				billingClient.a(new d() {
					@Override
					public void onBillingSetupFinished(f billingResult) {
						if (billingResult.b() == 0) {
							if (product_id.equalsIgnoreCase("recovery")) { // 恢复
								billingClient.a(product_type, new k_2() {
									@Override
									public void onQueryPurchasesResponse(f billingResult1, List<i_2> list) {
										if (billingResult1.b() == 0
												&& list != null) {
											for (i_2 purchase : list)
												handleGooglePurchase(purchase);
											// Checked after the loop, so an empty list still fails
											// with no purchase handled.
											if(list.isEmpty())
												mListener.onFail("not found any purchase record");
										} else {
											mListener.onFail("try again later");
										}
									}
								});
							}
							else { // 打开支付窗口
								List<String> skuList = new ArrayList<>();
								skuList.add(product_id);
								n_2.a skuBuilder = n_2.c();
								skuBuilder.a(skuList);
								skuBuilder.a(product_type);
								billingClient.a(skuBuilder.a(), new o_2() {
									@Override
									public void onSkuDetailsResponse(f billingResult, List<m_2> skuDetailsList) {
										if (billingResult.b() == 0
												&& skuDetailsList != null) {
											for(m_2 skuDetails : skuDetailsList) {
												final String sku = skuDetails.c();
												skuDetails.b();
												// Only the entry whose id equals product_id,
												// ignoring case, launches a flow; other entries are
												// skipped.
												if(product_id.equalsIgnoreCase(sku)) {
													e.a buyBuilder = e.h();
													buyBuilder.a(skuDetails);
													final e flowParams = buyBuilder.a();
													ctx.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															f responseCode = billingClient.a(ctx, flowParams);
															Log.d("Payment", responseCode.toString());
														}
													});
												}
											}
										}
									}
								});
							}
						}
					}
					// A dropped connection is ignored, so the listener gets no callback.
					@Override
					public void onBillingServiceDisconnected() {
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			mListener.onFail("pay fail");
		}
	}

	/**
	 * Stores the response's appid in paywxAppid and hands the order to ShareUtils; success or
	 * failure is reported later through handleWxpayResp.
	 */
	public void payWechat(String responseText) {
		try {
			pendingPayment = this;
			JSONObject obj = BaseHelper.string2JSON(responseText, "&");
			// When obj is null nothing is launched and the listener is not called, though the
			// toast still shows.
			if(obj != null) {
				paywxAppid = obj.getString("appid");
				ShareUtils.jumpWechatPay(ctx, obj);
			}
			ToastUtils.show(ctx, "正在使用微信支付");
		} catch (Exception e) {
			Toast.makeText(ctx,"无法唤起微信支付", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			mListener.onFail("捕获异常");
		}
	}
}
