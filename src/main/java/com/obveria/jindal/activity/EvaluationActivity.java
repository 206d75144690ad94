/*
 * Lets the user write a comment on one item, identified by the topic_evaluation_id extra. initData
 * sets the title and calls setData, which fetches the item's author, time, title and author
 * picture and fills the header views. The submit button trims the text and refuses empty input
 * with a toast; otherwise it calls setSend, which posts the item id, user id and comment. The
 * screen closes only when the server message matches the success text, and any other message is
 * shown as a toast while the page stays open.
 */
package com.obveria.jindal.activity;

import android.view.View;
import android.widget.EditText;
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
import com.obveria.jindal.model.EvaluationDetailsModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.widget.RoundImageView;

import okhttp3.Call;
import okhttp3.Response;

public class EvaluationActivity extends BaseActivity {


    @BindView(R.id.pingjia_iv)
    RoundImageView pingjiaIv;
    @BindView(R.id.pingjia_name)
    TextView pingjiaName;
    @BindView(R.id.pingjia_time)
    TextView pingjiaTime;
    @BindView(R.id.pingjia_title)
    TextView pingjiaTitle;
    @BindView(R.id.pingjia_et)
    EditText pingjiaEt;
    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("写评价");
        setData();
    }

    @Override
    protected void initLis() {

    }

    @OnClick({R.id.window_head_back, R.id.pingjia_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.pingjia_btn:
                // Trimmed, so input made only of spaces counts as empty and is rejected before any
                // request is sent.
                String content = pingjiaEt.getText().toString().trim();
                if (content.equals("")) {
                    Toast.makeText(EvaluationActivity.this, "请输入评价内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                setSend(content);
                break;
        }
    }

    private void setSend(String content) {
        // z_id is read from the intent on each send, so it is the same id that setData used to
        // load the header.
        OkGo.<String>post("http://shop.example/action/ac_base/write_evaluate")
                .tag(this)
                .params("z_id", getIntent().getStringExtra("topic_evaluation_id"))
                .params("u_id", MyApplication.UserPF.readUserId())
                .params("comment", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only the message field of the decoded reply is read. Both branches show
                        // it as a toast, and only the exact success text also finishes the
                        // activity.
                        String message = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "message");
                        if (message.equals("评价成功")) {
                            Toast.makeText(EvaluationActivity.this, message, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(EvaluationActivity.this, message, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    private void setData() {
        OkGo.<String>post("http://shop.example/action/ac_base/write_evaluate_desc")
                .tag(this)
                .params("z_id", getIntent().getStringExtra("topic_evaluation_id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The obj field of the decoded reply is parsed into an
                        // EvaluationDetailsModel, whose fields fill the name, time, title and
                        // author image.
                        EvaluationDetailsModel data = FastJsonUtils.parseObject(FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj"), EvaluationDetailsModel.class);
                        pingjiaName.setText(data.getZuozhe());
                        pingjiaTime.setText(data.getAdd_time());
                        pingjiaTitle.setText(data.getZixun_title());
                        // asBitmap loads the author picture as a still bitmap into the round image
                        // view.
                        Glide.with(EvaluationActivity.this).load(data.getZuozhe_img()).asBitmap().into(pingjiaIv);
                    }
                });
    }

}
