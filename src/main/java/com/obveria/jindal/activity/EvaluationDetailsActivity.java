/*
 * Lets the user review one ordered item. The item's image URL, title and price arrive as Intent
 * extras: initView reads them and initData displays them. initView must run before initData,
 * because it binds the views and fills the fields that initData reads. The submit button posts the
 * typed text and the star rating to the order-evaluation endpoint. The goods and order ids are
 * read from the Intent only when the request is built. A server code of 200 closes the screen; any
 * other code shows the server's message.
 */
package com.obveria.jindal.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.PRogDialog;

import okhttp3.Call;
import okhttp3.Response;

public class EvaluationDetailsActivity extends BaseActivity {


    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.evaluation_detail_iv)
    ImageView evaluationDetailIv;
    @BindView(R.id.evaluation_detail_title)
    TextView evaluationDetailTitle;
    @BindView(R.id.evaluation_detail_price)
    TextView evaluationDetailPrice;
    @BindView(R.id.evaluation_detail_et)
    EditText evaluationDetailEt;
    @BindView(R.id.evaluation_detail_rating_bar)
    RatingBar evaluationDetailRatingBar;
    /**
     * Filled from Intent extras in initView. A missing price extra is null and shows as "¥ null",
     * because string concatenation turns null into "null".
     */
    private String imageviewUrl,title,price;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        imageviewUrl = getIntent().getStringExtra("evaluation_image_url");
        title = getIntent().getStringExtra("evaluation_title");
        price = getIntent().getStringExtra("evaluation_price");
    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("填写评价");
        // Starts at five stars, so a user who never touches the bar submits a rating of 5.
        evaluationDetailRatingBar.setRating(5);
        Glide.with(this).load(imageviewUrl).into(evaluationDetailIv);
        evaluationDetailTitle.setText(title);
        evaluationDetailPrice.setText("¥ "+price);
    }

    @Override
    protected void initLis() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluation_details;
    }

    /**
     * The back view and the submit button both land here, and the view id picks the branch.
     */
    @OnClick({R.id.window_head_back, R.id.evaluation_detail_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.evaluation_detail_btn:
                String etMsg = evaluationDetailEt.getText().toString();
                // Only an exactly empty string is rejected. The text is not trimmed, so input made
                // only of spaces passes and is sent.
                if(etMsg.equals("")){
                    Toast.makeText(this,"请输入评价内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                setSend(etMsg);
                break;
        }
    }

    private void setSend(String msg){
        PRogDialog.showProgressDialog(this, "评价提交中......");
        // getRating returns a float, so the value sent is formatted with a decimal part, such as
        // "5.0" rather than "5".
        String starLevel = String.valueOf(evaluationDetailRatingBar.getRating());
        // The request is tagged with this activity. The goods id and order id come from the extras
        // "goodid" and "orderId", read at this moment rather than in initView.
        OkGo.post("http://api.example/action/ac_order/insert_goods_evaluate")
                .tag(this)
                .params("u_id",MyApplication.UserPF.readUserId())
                .params("comment",msg)
                .params("star_level",starLevel)
                .params("goods_id",getIntent().getStringExtra("goodid"))
                .params("order_id",getIntent().getStringExtra("orderId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog is dismissed before the code is checked, so it closes on
                        // success and on a server-side failure alike.
                        PRogDialog.ProgressDialogDismiss();
                        // The body goes through Base64Util.decryptBASE64 first, and the result is
                        // read as JSON. The "code" field is compared as the string "200".
                        String decrypt = Base64Util.decryptBASE64(s);
                        String code = FastJsonUtils.getStr(decrypt, "code");
                        if (code.equals("200")) {
                            Toast.makeText(EvaluationDetailsActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // On any non-200 code the server's "message" field becomes the toast
                            // text, and the screen stays open so the user can try again.
                            Toast.makeText(EvaluationDetailsActivity.this, FastJsonUtils.getStr(decrypt, "message"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        PRogDialog.ProgressDialogDismiss();
                        // After the dialog is hidden, handling is left to StringCallback's own
                        // onError, so this method shows no toast of its own.
                        super.onError(call, response, e);
                    }
                });
    }
}
