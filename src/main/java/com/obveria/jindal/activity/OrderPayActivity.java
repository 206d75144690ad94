/*
 * Lets the user pick one of four payment methods for an order and then starts the payment.
 * initData shows the price and hides the daofu option unless the jump extra is 0. initLis starts a
 * countdown to the order's deadline and asks the server to drop the order if the deadline has
 * already passed. Tapping a method sets one of four flags and its selection image. The pay button
 * maps the chosen flag to a pay type and calls payData, which posts it and hands the decoded
 * response to Alipay, WeChat or UnionPay, or opens the success screen directly for daofu. UnionPay
 * reports its result back through onActivityResult.
 */
package com.obveria.jindal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.obveria.jindal.R;
import com.obveria.jindal.alipayUtils.MyALipayUtils;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.WeChatPayModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.PRogDialog;

import okhttp3.Call;
import okhttp3.Response;

public class OrderPayActivity extends BaseActivity {

    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.order_pay_money_tv)
    TextView orderPayMoneyTv;
    @BindView(R.id.order_alipay_select_iv)
    ImageView orderAlipaySelectIv;
    @BindView(R.id.order_wechat_select_iv)
    ImageView orderWechatSelectIv;
    @BindView(R.id.order_yunpay_select_iv)
    ImageView orderYunpaySelectIv;
    @BindView(R.id.order_daofu_select_iv)
    ImageView orderDaoFuSelectIv;
    @BindView(R.id.order_pay_tv)
    LinearLayout orderPayTv;
    @BindView(R.id.order_pay_down_time)
    CountdownView orderPayDownTime;
    @BindView(R.id.order_pay_daofu)
    RelativeLayout orderPayDaofu;

    private String payPrice;
    /**
     * Each selection case sets all four flags, so after any tap exactly one is true; all four stay
     * false until the first tap.
     */
    private boolean isAlipay = false;
    private boolean isWeChat = false;
    private boolean isYunPay = false;
    private boolean isDaoFu = false;
    /**
     * Pay type sent to the server: 1 Alipay, 2 WeChat, 3 UnionPay, 0 daofu.
     */
    private int type;
    /**
     * Passed unchanged as the last argument of UPPayAssistEx.startPay.
     */
    private String serverMode = "00";
    /**
     * Set in initData and cleared in onDestroy; being static, it holds the latest instance across
     * all instances.
     */
    public static OrderPayActivity instance;
    /**
     * Result page address from the WeChat or UnionPay response, read in onActivityResult to open
     * PaySuccessfulActivity; being static, it keeps the last value across instances.
     */
    public static String orderurl;
    private WeChatPayModel.WxpayBean data;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        instance = this;
        windowHeadTitle.setText("确认订单");
        // The price is only displayed; payData does not send it.
        payPrice = getIntent().getStringExtra("price");
        orderPayMoneyTv.setText("确认支付 ¥ " + payPrice);
        // The launching intent must carry a jump extra, and any value other than 0 hides the daofu
        // row.
        if (!getIntent().getStringExtra("jump").equals("0")) {
            orderPayDaofu.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initLis() {
        String time = getTime();
        // The time extra is the payment deadline in epoch seconds; its difference from now, times
        // 1000, sets the countdown, so a deadline 900 seconds away gives 900000 ms.
        long payTime = Long.parseLong(getIntent().getStringExtra("time"));
        int i = Integer.parseInt(time);
        int i1 = Integer.parseInt(String.valueOf(payTime - i));
        orderPayDownTime.start(i1 * 1000);
        // A deadline already reached asks the server to drop the order and, on success, hides the
        // pay button so no payment can start.
        if (i1 <= 0) {
            OkGo.<String>post("http://api.shop.example/action/ac_order/no_want_order").tag(this)
                    .params("order_id",getIntent().getStringExtra("orderId"))
                    .execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Toast.makeText(OrderPayActivity.this, "订单已过期", Toast.LENGTH_SHORT).show();
                    orderPayTv.setVisibility(View.GONE);
                }
            });
        }
    }

    @OnClick({R.id.window_head_back, R.id.order_pay_wechat, R.id.order_pay_alipay, R.id.order_pay_yunpay, R.id.order_pay_tv, R.id.order_pay_daofu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.order_pay_wechat:
                isWeChat = true;
                isAlipay = false;
                isYunPay = false;
                isDaoFu = false;
                // AnniuColor resets all four images first, so only the image set right after it
                // shows as selected.
                AnniuColor();
                orderWechatSelectIv.setImageResource(R.mipmap.choice_sel);
                break;
            case R.id.order_pay_alipay:
                isAlipay = true;
                isWeChat = false;
                isYunPay = false;
                isDaoFu = false;
                AnniuColor();
                orderAlipaySelectIv.setImageResource(R.mipmap.choice_sel);
                break;
            case R.id.order_pay_yunpay:
                isYunPay = true;
                isAlipay = false;
                isWeChat = false;
                isDaoFu = false;
                AnniuColor();
                orderYunpaySelectIv.setImageResource(R.mipmap.choice_sel);
                break;
            case R.id.order_pay_daofu:
                isWeChat = false;
                isAlipay = false;
                isYunPay = false;
                isDaoFu = true;
                AnniuColor();
                orderDaoFuSelectIv.setImageResource(R.mipmap.choice_sel);
                break;
            case R.id.order_pay_tv:
                // Because each tap sets exactly one flag, at most one of these branches runs; with
                // no flag set, the user is prompted instead.
                if (!isAlipay && !isWeChat && !isYunPay && !isDaoFu) {
                    Toast.makeText(this, "请选择支付类型", Toast.LENGTH_SHORT).show();
                } else if (isAlipay && !isWeChat && !isYunPay && !isDaoFu) {
                    type = 1;
                    payData();
                } else if (!isAlipay && isWeChat && !isYunPay && !isDaoFu) {
                    type = 2;
                    payData();
                } else if (!isAlipay && !isWeChat && isYunPay && !isDaoFu) {
                    type = 3;
                    payData();
                } else if (!isAlipay && !isWeChat && !isYunPay && isDaoFu) {
                    type = 0;
                    payData();
                }
                break;
        }
    }

    private void payData() {
        // The progress dialog is dismissed in both onSuccess and onError.
        PRogDialog.showProgressDialog(this, "支付中...");
        // micro_time carries the orderId extra, and jifen is always 0.
        OkGo.<String>post("http://api.shop.example/action/ac_order/pay_zhifu_Choice").tag(this)
                .params("pay_type", type + "")
                .params("micro_time", getIntent().getStringExtra("orderId"))
                .params("u_id", MyApplication.UserPF.readUserId())
                .params("jifen", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        PRogDialog.ProgressDialogDismiss();
                        // The body is decoded three times, once each for obj, code and message;
                        // only code 200 goes on to the per-type handling, and any other code shows
                        // the message.
                        String object = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj");
                        String code = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "code");
                        String msg = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "message");
                        if (code.equals("200")) {
                            if (type == 1) {
                                // Alipay needs both the pay string and the url from obj, and both
                                // are passed to MyALipayUtils.
                                String pay = FastJsonUtils.getStr(object, "pay");
                                String url = FastJsonUtils.getStr(object, "url");
                                MyALipayUtils tran = new MyALipayUtils.ALiPayBuilder().build();
                                tran.toALiPay(OrderPayActivity.this, pay, url);
                            } else if (type == 2) {
                                WeChatPayModel weChatPayModel = FastJsonUtils.parseObject(object, WeChatPayModel.class);
                                String order = FastJsonUtils.getStr(object, "url");
                                // The url is kept in orderurl before the request is handed to
                                // WeChat.
                                orderurl = order;
                                data = weChatPayModel.getWxpay();
                                wechatPay(data);
                            } else if (type == 3) {
                                // UnionPay needs its app installed; without it a toast is shown
                                // and nothing starts. Otherwise frontUrl is kept for
                                // onActivityResult, where the result arrives.
                                boolean installed = UPPayAssistEx.checkInstalled(OrderPayActivity.this);
                                if (installed) {
                                    String tn = FastJsonUtils.getStr(object, "tn");
                                    String order = FastJsonUtils.getStr(object, "frontUrl");
                                    orderurl = order;
                                    UPPayAssistEx.startPay(OrderPayActivity.this, null, null, tn, serverMode);
                                } else {
                                    Toast.makeText(OrderPayActivity.this, "请安装云闪付后重试", Toast.LENGTH_SHORT).show();
                                }
                            } else if (type == 0) {
                                // daofu needs no outside payment, so the success screen opens at
                                // once with the url and this activity finishes.
                                String url = FastJsonUtils.getStr(object, "url");
                                Intent intent = new Intent();
                                intent.setClass(OrderPayActivity.this, PaySuccessfulActivity.class);
                                intent.putExtra("pay_url", url);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            Toast.makeText(OrderPayActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Dismissing before super keeps the dialog from staying up when the
                        // request fails.
                        PRogDialog.ProgressDialogDismiss();
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Current epoch time in whole seconds as a string.
     */
    private String getTime() {
        long time = System.currentTimeMillis();
        String ding = String.valueOf(time / 1000);
        return ding;
    }

    private void AnniuColor() {
        orderAlipaySelectIv.setImageResource(R.mipmap.choice);
        orderWechatSelectIv.setImageResource(R.mipmap.choice);
        orderYunpaySelectIv.setImageResource(R.mipmap.choice);
        orderDaoFuSelectIv.setImageResource(R.mipmap.choice);
    }

    /**
     * 微信支付
     *
     * @param data 微信支付实体类
     */
    private void wechatPay(WeChatPayModel.WxpayBean data) {
        // Builds the pay request from the fields in the server response; packageValue is a fixed
        // literal, and the timestamp is turned into the string PayReq holds.
        IWXAPI api = WXAPIFactory.createWXAPI(OrderPayActivity.this,
                "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = String.valueOf(data.getTimestamp());
        request.sign = data.getSign();
        api.sendReq(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns quietly when no result data comes back.
        if (data == null) {
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        // Only success opens PaySuccessfulActivity with orderurl and finishes; fail and cancel
        // show a toast and keep the page for another try, and any other value is ignored.
        if (str.equalsIgnoreCase("success")) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setClass(OrderPayActivity.this, PaySuccessfulActivity.class);
            intent.putExtra("pay_url", orderurl);
            startActivity(intent);
            finish();
        } else if (str.equalsIgnoreCase("fail")) {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        } else if (str.equalsIgnoreCase("cancel")) {
            Toast.makeText(this, "你已取消了本次订单的支付", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not point at a destroyed activity.
        instance = null;
    }
}
