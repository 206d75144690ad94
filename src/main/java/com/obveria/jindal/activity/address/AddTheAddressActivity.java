/*
 * Edits an existing delivery address or creates a new one, then submits it to the shop API.
 * initData fills the inputs from intent extras. Tapping the region text opens
 * SelectAddressActivity, and onActivityResult stores the chosen region and its coordinates.
 * Tapping the header's right text runs isFilled. If that passes, the form posts to address_update
 * when the starting intent carried an "addresscity" extra, and to address_insert otherwise. Both
 * callbacks decode the body, read its "code" field and close the screen only on "200".
 */
package com.obveria.jindal.activity.address;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Response;

public class AddTheAddressActivity extends BaseActivity {
    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.address_add_name_et)
    EditText addressAddNameEt;
    @BindView(R.id.address_add_phone_et)
    EditText addressAddPhoneEt;
    @BindView(R.id.address_add_address_et)
    EditText addressAddAddressEt;
    @BindView(R.id.window_head_right_tv)
    TextView windowHeadRightTv;
    @BindView(R.id.address_add_address_tv)
    TextView addressAddAddressTv;
    /**
     * These four fields are assigned only inside isFilled, so the submit branch reads their values
     * only after isFilled has returned true.
     */
    private String name;
    private String phone;
    private String region;
    private String detail;
    /**
     * initData replaces this default with the "addressid" extra, which is null when that extra is
     * absent; only the update request sends it.
     */
    private String addressId = "";
    /**
     * Coordinates start at 0, are overwritten from intent extras and again by a region pick, and
     * are posted as text, e.g. 0.0 becomes "0.0".
     */
    private double lat = 0;
    private double lng = 0;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The right header text acts as the submit button; initData gives it its label and colour.
        windowHeadRightTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initLis() {

    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("地址信息");
        windowHeadRightTv.setText("提交");
        windowHeadRightTv.setTextColor(ContextCompat.getColor(this, R.color.colorBlue));
        // These locals shadow the fields of the same names; the fields stay unset until isFilled
        // runs.
        String name = getIntent().getStringExtra("addressname");
        String phone = getIntent().getStringExtra("addressphone");
        String addresscity = getIntent().getStringExtra("addresscity");
        addressId = getIntent().getStringExtra("addressid");
        lat = getIntent().getDoubleExtra("lat", 0.0);
        lng = getIntent().getDoubleExtra("lng", 0.0);
        // An "addresscity" extra marks edit mode; the submit branch repeats the same test to
        // choose update over insert.
        if (getIntent() != null && getIntent().getStringExtra("addresscity") != null) {
            addressAddAddressTv.setText(addresscity);
        } else {
            // isFilled compares the region text with this exact placeholder, so both strings must
            // change together.
            addressAddAddressTv.setText("请选择收货地区");
        }

        String xiangxi = getIntent().getStringExtra("addressxiangxi");

        addressAddNameEt.setText(name);
        addressAddPhoneEt.setText(phone);
        addressAddAddressEt.setText(xiangxi);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_the_address;
    }

    /**
     * Reads the four inputs, trimmed, and checks them in this order: name, phone, region, detail.
     * Only the first failure is toasted, and the method returns false at that point. The region
     * check tests only for the placeholder, not for emptiness.
     */
    private boolean isFilled() {
        name = addressAddNameEt.getText().toString().trim();
        phone = addressAddPhoneEt.getText().toString().trim();
        region = addressAddAddressTv.getText().toString().trim();
        detail = addressAddAddressEt.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(this, "收件人不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (region.equals("请选择收货地区")) {
            Toast.makeText(this, "收货地区不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtils.isEmpty(detail)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @OnClick({R.id.window_head_back, R.id.address_add_address_tv, R.id.window_head_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.address_add_address_tv:
                Intent intent = new Intent();
                // 收货地区由 SelectAddressActivity 选择
                intent.setClass(this, SelectAddressActivity.class);
                // Request code 1001 is the one onActivityResult accepts.
                startActivityForResult(intent, 1001);
                break;
            case R.id.window_head_right_tv:

                if (isFilled()) {
                    if (getIntent() != null && getIntent().getStringExtra("addresscity") != null) {


                        // Update sends address_id plus the same fields the insert sends; the
                        // server result alone decides whether the screen closes.
                        OkGo.post("http://shop-api.example/action/ac_user/address_update")
                                .tag(this)
                                .params("address_id", addressId)
                                .params("u_id", MyApplication.UserPF.readUserId())
                                .params("consignee", name)
                                .params("phone_tel", phone)
                                .params("address", region)
                                .params("address_info", detail)
                                .params("lat", "" + lat)
                                .params("lng", "" + lng)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        // The body is decoded with Base64Util before its JSON
                                        // "code" is read. A non-"200" code leaves the form open so
                                        // the user can resubmit.
                                        String decrypt = Base64Util.decryptBASE64(s);
                                        String code = FastJsonUtils.getStr(decrypt, "code");
                                        if (code.equals("200")) {
                                            Toast.makeText(AddTheAddressActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(AddTheAddressActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    } else {

                        // Insert omits address_id; the other parameters match the update request.
                        OkGo.post("http://shop-api.example/action/ac_user/address_insert")
                                .tag(this)
                                .params("u_id", MyApplication.UserPF.readUserId())
                                .params("consignee", name)
                                .params("phone_tel", phone)
                                .params("lat", "" + lat)
                                .params("lng", "" + lng)
                                .params("address", region)
                                .params("address_info", detail)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        String decrypt = Base64Util.decryptBASE64(s);
                                        String code = FastJsonUtils.getStr(decrypt, "code");
                                        if (code.equals("200")) {
                                            Toast.makeText(AddTheAddressActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(AddTheAddressActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to request 1001 is applied, so cancelling the picker keeps the
        // previous region and coordinates. Missing coordinate extras reset to 0.0.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String addressRegion = data.getStringExtra("addressRegion");
            addressAddAddressTv.setText(addressRegion);
            lng = data.getDoubleExtra("lng", 0.0);
            lat = data.getDoubleExtra("lat", 0.0);
            // 0xff333333 is an opaque ARGB grey.
            addressAddAddressTv.setTextColor(0xff333333);
        }
    }
}
