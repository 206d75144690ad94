/*
 * Shows the order confirmation screen and posts the order. Intent extras supply the totals, point
 * limits, address and a Base64-encoded item list, and initView and initData copy them into fields
 * and views. The shared field price holds the payable amount. The points TextWatcher recomputes it
 * as goodsPriceD minus points over percent minus coupons, and the coupon result adds the old
 * coupon back before it subtracts the new one. Address and time picks update the fields that the
 * pay button posts with OkGo, and a success response opens PayActivity and closes this screen.
 */
package com.obveria.jindal.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.activity.address.MyAddressListActivity;
import com.obveria.jindal.adapter.SubmitOrderAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.SubmitModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.PRogDialog;
import com.obveria.jindal.widget.NoScrollListView;
import com.obveria.jindal.widget.timepicker.DatePickDialog;
import com.obveria.jindal.widget.timepicker.OnSureLisener;
import com.obveria.jindal.widget.timepicker.bean.DateType;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 确认订单
 */
public class SubmitOrdersActivity extends BaseActivity implements OnSureLisener {
    /**
     * Request code for the address picker, matched in onActivityResult. Coupon picks use the
     * literal 1001 instead.
     */
    private static final int REQUEST_CODE_ADDRESS = 1000;
    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.submit_consignee_tv)
    TextView submitConsigneeTv;
    @BindView(R.id.submit_consignee_phone_tv)
    TextView submitConsigneePhoneTv;
    @BindView(R.id.submit_consignee_address_tv)
    TextView submitConsigneeAddressTv;
    @BindView(R.id.sub_listview)
    NoScrollListView subListview;
    @BindView(R.id.submit_note_et)
    EditText submitNoteEt;
    @BindView(R.id.submit_price)
    TextView submitPrice;
    @BindView(R.id.submit_yunfei)
    TextView submitYunfei;
    @BindView(R.id.submit_my_time_tv)
    TextView submitMyTimeTv;
    @BindView(R.id.submit_integral_tv)
    TextView submitIntegralTv;
    @BindView(R.id.submit_integral_et)
    EditText submitIntegralEt;
    @BindView(R.id.submit_hongbao_tv)
    TextView submitHongBaoTv;
    @BindView(R.id.submit_coupons_tv)
    TextView submitCouponsTv;
    @BindView(R.id.submit_jifen_Ll)
    LinearLayout submitJifenLl;
    /**
     * Receiver details sent with the order. They are set from the intent in initData and replaced
     * when an address is picked.
     */
    private String myName;
    private String myPhone;
    private String myAddress;
    private String myAddress_add;
    private String myAddressId;
    /**
     * Raw intent strings. payPrice is the total before points or coupons, percent is the number of
     * points worth one unit of money, and inputJifen is the points text read at submit time.
     */
    private String payPrice, myJifen, maxJifen, percent, inputJifen;
    /**
     * Amount currently shown as payable, after points and any coupon. The coupon handler expects
     * the current coupon to be already subtracted from it.
     */
    private double price;
    /**
     * Integer copies of the point limits and of the entered points, compared in the pay handler.
     */
    private int maxJifenIN, myJifenIN, inputJifenIN;
    /**
     * Sent as ship_time. It keeps this default unless a time is picked.
     */
    private String time = "尽快送达";
    private String shuru;
    private double shuruD;
    /**
     * Total before points, fixed at the intent amount. Each points edit deducts from this value
     * rather than from price, so repeated edits do not stack.
     */
    private double goodsPriceD;
    /**
     * Text as it was before the latest edit, captured in beforeTextChanged.
     */
    private CharSequence temp;
    /**
     * Value of the chosen coupon, or 0 when none is applied. It is subtracted after the points
     * deduction.
     */
    private double coupons = 0;
    /**
     * Coupon id sent as cu_id. It is empty when no coupon is applied.
     */
    private String cuId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_submit_orders;
    }

    @Override
    protected void initView() {
        // Binding must run before any of the views below are touched.
        ButterKnife.bind(this);
        // Points apply only when jump is "0". Any other value hides the whole points row.
        if (!getIntent().getStringExtra("jump").equals("0")) {
            submitJifenLl.setVisibility(View.GONE);
        }
        myJifen = getIntent().getStringExtra("my_integral");
        maxJifen = getIntent().getStringExtra("max_integral");
        percent = getIntent().getStringExtra("percent");
        payPrice = getIntent().getStringExtra("all_money");
        price = Double.parseDouble(payPrice);
        // Shows how many points can be used, which is the smaller of owned and maximum. For
        // example, owned 500 and max 300 shows 300.
        if (Integer.parseInt(myJifen) >= Integer.parseInt(maxJifen)) {
            submitIntegralTv.setText(maxJifen);
        } else if (Integer.parseInt(myJifen) <= Integer.parseInt(maxJifen)) {
            submitIntegralTv.setText(myJifen);
        }
        goodsPriceD = price;
        submitIntegralEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deducts only when both the previous and the new text are non-empty. Otherwise it
                // takes the reset branch below.
                if (temp.length() != 0 && editable.toString().trim().length() != 0) {
                    shuru = submitIntegralEt.getText().toString().trim();
                    shuruD = Double.parseDouble(shuru);
                    // Worked example: goods 50.00, 250 points and percent 100 give 50 − 2.5 =
                    // 47.5, and a 5.00 coupon then makes price 42.5. shuruD is a double, so the
                    // division is not truncated.
                    double a = goodsPriceD - (shuruD / Integer.parseInt(percent));
                    // Points cannot push the goods amount below zero.
                    if (a < 0) {
                        a = 0;
                    }
                    // Rounds to two decimals, half-up, before the coupon is taken off.
                    BigDecimal b = new BigDecimal(a);
                    price = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() - coupons;
                    // The display floors at 0.0, while price keeps the computed value.
                    if (price >= 0) {
                        submitPrice.setText("¥" + price);
                    } else {
                        submitPrice.setText("¥" + 0.0);
                    }
                } else {
                    // With no points entry, price resets to the full total less the coupon.
                    if (price <= 0) {
                        price = Double.parseDouble(payPrice) - coupons;
                        submitPrice.setText("¥" + price);
                    } else {
                        price = Double.parseDouble(payPrice) - coupons;
                        submitPrice.setText("¥" + price);
                    }
                }
            }
        });
        // Kept for the range check in the pay handler.
        maxJifenIN = Integer.parseInt(maxJifen);
        myJifenIN = Integer.parseInt(myJifen);
    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("确认订单");
        myName = getIntent().getStringExtra("my_consignee");
        myPhone = getIntent().getStringExtra("my_tel");
        myAddress = getIntent().getStringExtra("my_address");
        myAddress_add = getIntent().getStringExtra("my_address_1");
        myAddressId = getIntent().getStringExtra("addr_id");
        // datas carries the item list as Base64-encoded JSON, which is decoded below into
        // SubmitModel rows for the list.
        String data = getIntent().getStringExtra("datas");
        submitConsigneeTv.setText(myName);
        submitConsigneePhoneTv.setText(myPhone);
        // The displayed address is the two address parts joined together.
        submitConsigneeAddressTv.setText(myAddress + myAddress_add);
        submitCouponsTv.setText(getIntent().getStringExtra("coupon_num") + "张");
        // When name, phone and address are all blank, the consignee line shows a prompt to pick an
        // address.
        if (submitConsigneeTv.getText().toString().equals("") && submitConsigneePhoneTv.getText().toString().equals("") && submitConsigneeAddressTv.getText().toString().equals("")) {
            submitConsigneeTv.setText("请选择收货地址");
        }
        // Starts by showing the full total, before points or coupon.
        submitPrice.setText("¥" + payPrice);
        submitYunfei.setText(getIntent().getStringExtra("yunfei"));
        List<SubmitModel> submitList = FastJsonUtils
                .getObjectsList(
                        Base64Util.decryptBASE64(data),
                        SubmitModel.class);
        SubmitOrderAdapter adapter = new SubmitOrderAdapter(
                SubmitOrdersActivity.this, submitList);
        subListview.setAdapter(adapter);
    }

    @Override
    protected void initLis() {

    }

    /**
     * One Intent is created up front and used only by the branches that start another screen.
     */
    @OnClick({R.id.window_head_back, R.id.submit_my_address, R.id.submit_my_time, R.id.submit_pay_tv, R.id.submit_coupons_rl})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.submit_my_address:
                intent.setClass(SubmitOrdersActivity.this, MyAddressListActivity.class);
                // Marker extra for the address list. The pick returns to onActivityResult under
                // REQUEST_CODE_ADDRESS.
                intent.putExtra("payaddress", "payaddress");
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.submit_my_time:
                setTime();
                break;
            case R.id.submit_pay_tv:
                inputJifen = submitIntegralEt.getText().toString().trim();

                // An empty points box counts as 0 points.
                if (!inputJifen.equals("")) {
                    inputJifenIN = Integer.parseInt(inputJifen);
                } else {
                    inputJifenIN = 0;
                }
                // Submits only if the points are within both the order maximum and the user's
                // balance. For example, max 300, owned 500 and 400 entered is refused with a
                // toast.
                if (inputJifenIN <= maxJifenIN && inputJifenIN <= myJifenIN) {
                    // The dialog stays up until onSuccess or onError dismisses it.
                    PRogDialog.showProgressDialog(SubmitOrdersActivity.this, "正在提交...");
                    // No payable total is posted; the response returns all_price. jifen sends the
                    // raw points text, so it can be empty.
                    OkGo.post("http://api.example/action/ac_order/insert_order")
                            .tag(this)
                            .params("pay_type", "1")
                            .params("goods_type", getIntent().getStringExtra("jump"))
                            .params("u_id", MyApplication.UserPF.readUserId())
                            .params("consignee", myName)
                            .params("mobile", myPhone)
                            .params("address_id", myAddressId)
                            .params("remark", submitNoteEt.getText().toString())
                            .params("goods_list", getIntent().getStringExtra("data"))
                            .params("ship_time", time)
                            .params("micro_time", getIntent().getStringExtra("micro_time"))
                            .params("isbalbance", "0")
                            .params("balbance", "0")
                            .params("jifen", inputJifen)
                            .params("cu_id", cuId)
                            .params("free_price", getIntent().getStringExtra("yunfei"))
                            .params("address", myAddress + myAddress_add)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    PRogDialog.ProgressDialogDismiss();
                                    // The body is Base64. Each read decodes it again and pulls
                                    // obj, code or message from the JSON.
                                    String pay_data = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj");
                                    String pay_code = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "code");
                                    String pay_message = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "message");
                                    // Code "200" means the order was created. Any other code shows
                                    // the server's message.
                                    if (pay_code.equals("200")) {
                                        String microTime = FastJsonUtils.getStr(pay_data, "micro_time");
                                        String submitUrl = FastJsonUtils.getStr(pay_data, "order_url");
                                        String couponNum = FastJsonUtils.getStr(pay_data, "coupon_num");
                                        // Remaining pay time and prices come from the obj JSON and
                                        // reach PayActivity as long and double extras.
                                        long time = Long.parseLong(FastJsonUtils.getStr(pay_data, "pay_remaining_time"));
                                        double mPayPrice = Double.parseDouble(FastJsonUtils.getStr(pay_data, "all_price"));
                                        double yunfeiPrice = Double.parseDouble(FastJsonUtils.getStr(pay_data, "ship_price"));
                                        Intent intent = new Intent();
                                        intent.setClass(SubmitOrdersActivity.this, PayActivity.class);
                                        intent.putExtra("submit_url", submitUrl);
                                        intent.putExtra("time", time);
                                        intent.putExtra("price", mPayPrice);
                                        intent.putExtra("yunfei", yunfeiPrice);
                                        intent.putExtra("orderId", microTime);
                                        intent.putExtra("coupon_num", couponNum);
                                        // Point settings are forwarded unchanged, so the pay
                                        // screen gets the same limits.
                                        intent.putExtra("max_integral", getIntent().getStringExtra("max_integral"));
                                        intent.putExtra("my_integral", getIntent().getStringExtra("my_integral"));
                                        intent.putExtra("percent", getIntent().getStringExtra("percent"));
                                        intent.putExtra("jump", getIntent().getStringExtra("jump"));

                                        startActivity(intent);
                                        // finish removes this screen, so going back from
                                        // PayActivity does not return to it.
                                        finish();
                                    } else {
                                        Toast.makeText(SubmitOrdersActivity.this, pay_message, Toast.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    // Dismisses the dialog before the default error handling runs.
                                    PRogDialog.ProgressDialogDismiss();
                                    super.onError(call, response, e);
                                }
                            });
                } else {
                    Toast.makeText(this, "红包输入错误", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.submit_coupons_rl:
                intent.setClass(SubmitOrdersActivity.this, CouponsActivity.class);
                // Passes the full total and the current points text. A pick returns with result
                // code 2000 under request 1001.
                intent.putExtra("pay_price", payPrice);
                intent.putExtra("is_hongbao", submitIntegralEt.getText().toString());
                startActivityForResult(intent, 1001);
                break;
        }
    }

    /**
     * Opens a month-day-hour-minute picker. This activity is the OnSureLisener, so the choice
     * arrives in onSure.
     */
    private void setTime() {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_MDHM);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("MM-dd HH:mm");
        //设置选择回调
        dialog.setOnSureLisener(this);
        //显示
        dialog.show();
    }

    @Override
    public void onSure(Date date) {
        // Replaces the default, so the picked time is what gets sent as ship_time. The format
        // holds month, day, hour and minute with no year.
        time = dateToStrLong(date);
        submitMyTimeTv.setText(time);
    }

    private String dateToStrLong(Date dateDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return simpleDateFormat.format(dateDate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADDRESS) {
            if (resultCode == RESULT_OK) {
                // The fields are updated along with the views because the pay handler reads the
                // fields, not the views.
                myAddressId = data.getStringExtra("addresslistid");
                submitConsigneeTv.setText(data.getStringExtra("addresslistname"));
                submitConsigneePhoneTv.setText(data
                        .getStringExtra("addresslistphone"));
                submitConsigneeAddressTv.setText(data
                        .getStringExtra("addresslistaddress")
                        + data.getStringExtra("addresslistaddressinfo"));
                myName = data.getStringExtra("addresslistname");
                myPhone = data.getStringExtra("addresslistphone");
                myAddress = data.getStringExtra("addresslistaddress");
                myAddress_add = data.getStringExtra("addresslistaddressinfo");
            }
        } else if (requestCode == 1001) {
            if (resultCode == 2000) {
                // Adding the old coupon back lets a new coupon replace it instead of stacking. For
                // example, 42.5 after a 5.00 coupon becomes 47.5.
                price += coupons;// the price before the coupon chosen earlier
                coupons = Double.parseDouble(data.getStringExtra("coupon_price"));
                cuId = data.getStringExtra("cu_id");
                String isShare = data.getStringExtra("is_share");
                String fullCut = data.getStringExtra("full_cut");
                submitCouponsTv.setText("满" + fullCut + "减" + data.getStringExtra("coupon_price"));
                // is_share "1" hides the points box and shows the red-packet label instead. Any
                // other value shows the box.
                if (isShare.equals("1")) {
                    submitIntegralEt.setVisibility(View.GONE);
                    submitHongBaoTv.setVisibility(View.VISIBLE);
                } else {
                    submitIntegralEt.setVisibility(View.VISIBLE);
                    submitHongBaoTv.setVisibility(View.GONE);
                }
                // A coupon that would bring the total to zero or below is rejected: the coupon and
                // its id reset and the count text returns. For example, 47.5 with a 50 coupon is
                // refused and 47.5 stays shown.
                if (price - coupons <= 0) {
                    Toast.makeText(this, "优惠券无法使用", Toast.LENGTH_SHORT).show();
                    coupons = 0;
                    cuId = "";
                    submitCouponsTv.setText(getIntent().getStringExtra("coupon_num") + "张");
                    submitPrice.setText("¥" + price);
                } else {
                    // Otherwise shows the rounded result, for example 47.5 − 10 = 37.5.
                    BigDecimal b = new BigDecimal(price - coupons);
                    submitPrice.setText("¥" +b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
                // Keeps price net of the coupon. After a rejection coupons is 0, so price is
                // unchanged.
                price -= coupons;

            }
        }

    }
}
