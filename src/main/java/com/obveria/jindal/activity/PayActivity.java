/*
 * Runs the payment step for one order. initData reads price, shipping, points and coupon data from
 * the launching intent. A text watcher and the coupon screen's result keep the shown amount and
 * price in step with the entered points and the chosen coupon. Clicks record one of four pay
 * methods as four booleans; pay_tv turns the choice into a type code, and payData posts it with
 * the points and coupon id. The decoded response starts Alipay, WeChat or UnionPay, or opens the
 * success page directly for type 0. A countdown runs to the intent's deadline, and a deadline
 * already passed is reported to the server.
 */
package com.obveria.jindal.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.obveria.jindal.activity.webview.OrderDetailsActivity;
import com.obveria.jindal.alipayUtils.MyALipayUtils;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.WeChatPayModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.PRogDialog;

import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.Response;

public class PayActivity extends BaseActivity {


    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.pay_down_time)
    CountdownView payDownTime;
    @BindView(R.id.yunpay_select_iv)
    ImageView yunpaySelectIv;
    @BindView(R.id.alipay_select_iv)
    ImageView alipaySelectIv;
    @BindView(R.id.wechat_select_iv)
    ImageView wechatSelectIv;
    @BindView(R.id.daofu_select_iv)
    ImageView daofuSelectIv;
    @BindView(R.id.pay_integral_tv)
    TextView payIntegralTv;
    @BindView(R.id.pay_coupons_tv)
    TextView payCouponsTv;
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.pay_tv)
    LinearLayout payTv;
    @BindView(R.id.submit_pay_daofu)
    RelativeLayout submitPayDaofu;
    @BindView(R.id.jifen_ll)
    LinearLayout jifenLl;
    @BindView(R.id.pay_integral_et)
    EditText payIntegralEt;
    @BindView(R.id.pay_hongbao_tv)
    TextView payHongBaoTv;

    /**
     * Integer copies of maxJifen and myJifen, parsed at the end of initData and checked against
     * the entered points in payData.
     */
    private int maxJifenIN;
    private int inputJifenIN;
    private int myJifenIN;
    /**
     * Divisor turning entered points into money: entered / percent is subtracted from goodsPriceD.
     */
    private String percent;

    /**
     * Holds the running activity from initData until onDestroy.
     */
    public static PayActivity instance;
    private String myJifen;
    private String maxJifen;

    private String payPrice;//传过来的商品价格与运费之和
    /**
     * Also lowered by the points discount in the watcher; onActivityResult adds the current
     * coupons back before applying a new coupon.
     */
    private double price;//通过优惠券改变后的商品价格
    private String submitUrl;
    private String inputJifen;

    //     条件判断字段
    private int type;
    /**
     * Passed to UPPayAssistEx.startPay as the server mode argument.
     */
    private String serverMode = "00";
    /**
     * Each selection click writes all four flags, so at most one is true; pay_tv proceeds only
     * when exactly one is.
     */
    private boolean isAlipay = false;
    private boolean isWeChat = false;
    private boolean isYunPay = false;
    private boolean isDaofu = false;
    /**
     * Amount of the chosen coupon, 0 when none; subtracted in the watcher and in onActivityResult.
     */
    private double coupons = 0;
    private String cuId = "";
    private WeChatPayModel.WxpayBean data;
    /**
     * Success-page URL from the last WeChat or UnionPay response; onActivityResult passes it to
     * PaySuccessfulActivity.
     */
    public static String orderurl;


    /**
     * Set in beforeTextChanged and read in afterTextChanged to choose between the points branch
     * and the reset branch.
     */
    private CharSequence temp;
    private String shuru;
    private double shuruD;
    /**
     * Base amount the points discount is taken from; unlike price, coupons do not change it.
     */
    private double goodsPriceD;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        // Binding comes first so the views used below and in initData are set.
        ButterKnife.bind(this);

        String jumpType = getIntent().getStringExtra("jump");
        // Any jump value other than "0" hides the points row and the daofu option.
        if (!jumpType.equals("0")) {
            jifenLl.setVisibility(View.GONE);
            submitPayDaofu.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        instance = this;
        windowHeadTitle.setText("确认订单");
//        获取传输过来的积分信息
        myJifen = getIntent().getStringExtra("my_integral");
        maxJifen = getIntent().getStringExtra("max_integral");
        percent = getIntent().getStringExtra("percent");
        // Price and shipping are summed as doubles and kept as text, e.g. 12.5 and 3.0 give
        // "15.5"; price re-parses it so both start equal.
        payPrice = String.valueOf(getIntent().getDoubleExtra("price", 0) + getIntent().getDoubleExtra("yunfei", 0));
        submitUrl = getIntent().getStringExtra("submit_url");
        cuId = getIntent().getStringExtra("cu_id");

        price = Double.parseDouble(payPrice);

        payMoneyTv.setText(payPrice);
        payCouponsTv.setText(getIntent().getStringExtra("coupon_num") + "张");

        // Shows the smaller of the user's points and the order's cap, e.g. 800 owned and 500
        // allowed shows 500.
        if (Integer.parseInt(myJifen) >= Integer.parseInt(maxJifen)) {
            payIntegralTv.setText(maxJifen);
        } else if (Integer.parseInt(myJifen) <= Integer.parseInt(maxJifen)) {
            payIntegralTv.setText(myJifen);
        }

        goodsPriceD = price;
        payIntegralEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty field: amount = goodsPriceD − entered / percent, floored at 0 and
                // rounded to two places before the coupon is subtracted. For example, 30 − 250 /
                // 100 gives 27.5.
                if (temp.length() != 0) {
                    shuru = payIntegralEt.getText().toString().trim();
                    shuruD = Double.parseDouble(shuru);

                    double num = (goodsPriceD - (shuruD / Integer.parseInt(percent)));//最后的钱


                    if (num < 0) {//当大于价格的时候显示为零
                        num = 0;
                    }
                    BigDecimal bg = new BigDecimal(num);
                    price = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() - coupons;
                    // A coupon larger than the discounted amount leaves price negative, and only
                    // the display is clamped to 0.0.
                    if (price >= 0) {
                        payMoneyTv.setText(price + "");
                    } else {
                        payMoneyTv.setText(0.0 + "");
                    }
                } else {
                    // Field emptied: both branches restore the coupon-only price from payPrice,
                    // dropping any points discount.
                    if (price <= 0) {
                        price = Double.parseDouble(payPrice) - coupons;
                        payMoneyTv.setText(price + "");
                    } else {
                        price = Double.parseDouble(payPrice) - coupons;
                        payMoneyTv.setText(price + "");
                    }
                }
            }
        });
        // Parsed after the listener is attached; payData's range check relies on these.
        maxJifenIN = Integer.parseInt(maxJifen);
        myJifenIN = Integer.parseInt(myJifen);
    }

    @Override
    protected void initLis() {
        // Seconds since the epoch, as text.
        String currentTime = getTime();//当前时间
        // Subtracting the current epoch seconds from the intent's time gives the seconds left,
        // negative once passed.
        long time = getIntent().getLongExtra("time", 0) - Integer.parseInt(currentTime);

        int countTime = Integer.parseInt(String.valueOf(time));
        // CountdownView.start takes milliseconds, e.g. 90 seconds left gives 90000.
        long stopTime = countTime * 1000;

        payDownTime.start(stopTime);

        // When the deadline has passed, the server is told to drop the order, and on success the
        // pay button is hidden so no payment can start.
        if (countTime <= 0) {
            OkGo.post("http://shop.example/action/ac_order/no_want_order")
                    .tag(this)
                    .params("order_id", getIntent().getStringExtra("orderId"))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Toast.makeText(PayActivity.this, "订单已过期", Toast.LENGTH_SHORT).show();
                            payTv.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @OnClick({R.id.submit_pay_yunpay, R.id.submit_pay_alipay, R.id.submit_pay_wechat,
            R.id.submit_pay_daofu, R.id.pay_coupons_rl, R.id.pay_tv,
            R.id.window_head_back})
    public void onViewClicked(View view) {
        // One intent serves the navigation cases; the selection cases leave it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            // The header back button opens order details for submitUrl and closes this screen, the
            // same as the hardware back key.
            case R.id.window_head_back:
                intent.setClass(PayActivity.this, OrderDetailsActivity.class);
                intent.putExtra("order_message_url", submitUrl);
                startActivity(intent);
                finish();
                break;
            case R.id.submit_pay_yunpay:
                // Each method case writes all four flags, resets every icon through AnniuColor,
                // then marks its own icon.
                isAlipay = false;
                isWeChat = false;
                isYunPay = true;
                isDaofu = false;
                AnniuColor();
                yunpaySelectIv.setImageResource(R.mipmap.choice_sel);
                break;
            case R.id.submit_pay_alipay:
                isAlipay = true;
                isWeChat = false;
                isYunPay = false;
                isDaofu = false;
                AnniuColor();
                alipaySelectIv.setImageResource(R.mipmap.choice_sel);
                break;
            case R.id.submit_pay_wechat:
                isAlipay = false;
                isWeChat = true;
                isYunPay = false;
                isDaofu = false;
                AnniuColor();
                wechatSelectIv.setImageResource(R.mipmap.choice_sel);
                break;
            case R.id.submit_pay_daofu:
                isAlipay = false;
                isWeChat = false;
                isYunPay = false;
                isDaofu = true;
                AnniuColor();
                daofuSelectIv.setImageResource(R.mipmap.choice_sel);
                break;
            case R.id.pay_tv:
                // With no method chosen only a hint is shown; otherwise the chosen method becomes
                // the type code payData sends.
                if (isAlipay == false && isWeChat == false && isYunPay == false && isDaofu == false) {
                    Toast.makeText(PayActivity.this, "请选择支付类型", Toast.LENGTH_SHORT).show();
                } else if (isAlipay == true && isWeChat == false && isYunPay == false && isDaofu == false) {
                    type = 1;
                    payData();
                } else if (isAlipay == false && isWeChat == true && isYunPay == false && isDaofu == false) {
                    type = 2;
                    payData();
                } else if (isAlipay == false && isWeChat == false && isDaofu == false && isYunPay == true) {
                    type = 3;
                    payData();
                } else if (isAlipay == false && isWeChat == false && isDaofu == true && isYunPay == false) {
                    type = 0;
                    payData();
                }
                break;
            case R.id.pay_coupons_rl:
                // Request code 1000 is matched in onActivityResult, which expects result code 2000
                // with the coupon extras; the entered points go along as is_hongbao.
                intent.setClass(PayActivity.this, CouponsActivity.class);
                intent.putExtra("pay_price", payPrice);
                intent.putExtra("is_hongbao", payIntegralEt.getText().toString());
                startActivityForResult(intent, 1000);
                break;
        }
    }

    /**
     * 支付方式颜色恢复
     */
    private void AnniuColor() {
        // Puts all four method icons back to the unselected image before the caller marks one.
        alipaySelectIv.setImageResource(R.mipmap.choice);
        wechatSelectIv.setImageResource(R.mipmap.choice);
        yunpaySelectIv.setImageResource(R.mipmap.choice);
        daofuSelectIv.setImageResource(R.mipmap.choice);
    }

    /**
     * 向服务端请求支付
     */
    private void payData() {


        // An empty field counts as 0 for the range check, but the raw text is what is sent as
        // jifen.
        inputJifen = payIntegralEt.getText().toString().trim();
        if (!inputJifen.equals("")) {
            inputJifenIN = Integer.parseInt(inputJifen);
        } else {
            inputJifenIN = 0;
        }
        // Points may not exceed either the order cap or the user's balance; with cap 500 and
        // balance 300, an entry of 400 is rejected.
        if (inputJifenIN <= maxJifenIN && inputJifenIN <= myJifenIN) {
            PRogDialog.showProgressDialog(PayActivity.this, "支付中...");
            OkGo.post("http://shop.example/action/ac_order/pay_zhifu_Choice")
                    .tag(this)
                    .params("pay_type", type + "")
                    .params("micro_time", getIntent().getStringExtra("orderId"))
                    .params("u_id", MyApplication.UserPF.readUserId())
                    .params("jifen", inputJifen)
                    .params("cu_id", cuId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            PRogDialog.ProgressDialogDismiss();
                            // The body is Base64-decoded into JSON whose code, message and obj
                            // fields are read; obj holds the data for the chosen method.
                            String str = Base64Util.decryptBASE64(s);
                            String jsonStr = FastJsonUtils.getStr(str, "obj");
                            String code = FastJsonUtils.getStr(str, "code");
                            String text = FastJsonUtils.getStr(str, "message");
                            // Only code "200" proceeds; any other code shows the server's message.
                            if (code.equals("200")) {
                                if (type == 1) {//支付宝支付
                                    // The Alipay branch hands the pay string and url from obj to
                                    // the Alipay helper.
                                    String out_trade_no = FastJsonUtils.getStr(jsonStr, "pay");
                                    String orderUrl = FastJsonUtils.getStr(jsonStr, "url");
                                    MyALipayUtils myAlipay = new MyALipayUtils.ALiPayBuilder().build();
                                    myAlipay.toALiPay(PayActivity.this, out_trade_no, orderUrl);
                                } else if (type == 2) {//微信支付
                                    WeChatPayModel result = FastJsonUtils.parseObject(jsonStr, WeChatPayModel.class);
                                    // Stored in orderurl, the same field the UnionPay branch sets.
                                    orderurl = FastJsonUtils.getStr(jsonStr, "url");
                                    data = result.getWxpay();
                                    wechatPay(data);
                                } else if (type == 3) {//云闪付支付
                                    // Without the UnionPay app only a hint is shown; otherwise tn
                                    // from obj starts the payment, and its outcome returns through
                                    // onActivityResult as pay_result.
                                    if (UPPayAssistEx.checkInstalled(PayActivity.this)) {
                                        String tn = FastJsonUtils.getStr(jsonStr, "tn");
                                        orderurl = FastJsonUtils.getStr(jsonStr, "frontUrl");
                                        UPPayAssistEx.startPay(PayActivity.this, null, null, tn, serverMode);
                                    } else {
                                        Toast.makeText(PayActivity.this, "请安装云闪付后重试", Toast.LENGTH_SHORT).show();
                                    }

                                } else if (type == 0) {
                                    // Type 0 needs no payment SDK and goes straight to the success
                                    // page with the returned url.
                                    String url = FastJsonUtils.getStr(jsonStr, "url");
                                    Intent intent = new Intent();
                                    intent.setClass(PayActivity.this, PaySuccessfulActivity.class);
                                    intent.putExtra("pay_url", url);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                Toast.makeText(PayActivity.this, text, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // The dialog is dismissed on errors as well, so a failed request does
                            // not leave it showing.
                            PRogDialog.ProgressDialogDismiss();
                            super.onError(call, response, e);
                        }
                    });
        } else {
            Toast.makeText(this, "积分输入错误", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * 返回数据接口
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coupon result: 1000 is the request code from pay_coupons_rl and 2000 the result code
        // carrying coupon extras.
        if (requestCode == 1000 && resultCode == 2000) {


            price += coupons;// the price before the coupon chosen earlier
            // Coupon amounts arrive as text and are parsed to a double.
            coupons = Double.parseDouble(data.getStringExtra("coupon_price"));
            cuId = data.getStringExtra("cu_id");
            String share = data.getStringExtra("is_share");
            String fullCut = data.getStringExtra("full_cut");
            payCouponsTv.setText("满" + fullCut + "减" + data.getStringExtra("coupon_price"));

            // is_share "1" hides the points input and shows the hongbao label instead.
            if (share.equals("1")) {//共享对的
                payIntegralEt.setVisibility(View.GONE);
                payHongBaoTv.setVisibility(View.VISIBLE);
            } else {
                payIntegralEt.setVisibility(View.VISIBLE);
                payHongBaoTv.setVisibility(View.GONE);
            }

            // A coupon that would bring price to zero or below is refused and cleared, and the
            // restored price is shown; e.g. price 4.0 with a coupon of 5 shows 4.0.
            if (price - coupons <= 0) {
                Toast.makeText(PayActivity.this, "优惠券无法使用", Toast.LENGTH_SHORT).show();
                coupons = 0;
                cuId = "";
                payCouponsTv.setText(getIntent().getStringExtra("coupon_num") + "张");
                payMoneyTv.setText(price + "");
            } else {
                // Only the shown amount is rounded to two places; price keeps the unrounded value.
                BigDecimal bg = new BigDecimal(price - coupons);
                payMoneyTv.setText(bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            }
            // Runs on both paths; a refused coupon has set coupons to 0, so price is left
            // unchanged.
            price -= coupons;
        } else {
            // Other results, such as UnionPay's, carry pay_result, and a null intent means nothing
            // came back.
            if (data == null) {
                return;
            }
            String str = data.getExtras().getString("pay_result");
            // The comparison ignores case; success opens the success page with the orderurl saved
            // from the pay response.
            if (str.equalsIgnoreCase("success")) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setClass(PayActivity.this, PaySuccessfulActivity.class);
                intent.putExtra("pay_url", orderurl);
                startActivity(intent);
                finish();
            } else if (str.equalsIgnoreCase("fail")) {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            } else if (str.equalsIgnoreCase("cancel")) {
                Toast.makeText(this, "你已取消了本次订单的支付", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 返回键的点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Opens order details and closes this screen, consuming the event so the default back
        // handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setClass(PayActivity.this, OrderDetailsActivity.class);
            intent.putExtra("order_message_url", submitUrl);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 获取当前时间
     *
     * @return
     */
    private String getTime() {
        long currentTime = System.currentTimeMillis();
        // Whole seconds, matching the intent's time value it is subtracted from.
        long time = currentTime / 1000;
        return String.valueOf(time);
    }

    /**
     * 微信支付
     *
     * @param data
     */
    private void wechatPay(WeChatPayModel.WxpayBean data) {
        // The same app id creates the API and goes into the request; the other fields come from
        // the server's prepay data, with a fixed package value.
        IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WECHAT_APP_ID");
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

    /**
     * 退出页面销毁该页面的实例
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleared so the static field does not keep a destroyed activity reachable.
        instance = null;
    }
}
