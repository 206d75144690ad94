/*
 * Collects a feedback message and a contact phone and posts them, together with the stored user
 * id, to the feedback endpoint. onViewClicked trims both inputs and passes them to setSend.
 * setSend checks that neither is empty, then shows a progress dialog and sends the request. A
 * server code of 200 shows a success toast and closes the screen. Any other code, or a request
 * error, shows a failure toast and keeps the screen open.
 */
package com.obveria.jindal.activity;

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
import com.obveria.jindal.utils.PRogDialog;

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackActivity extends BaseActivity {


    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.feedback_et)
    EditText feedbackEt;
    @BindView(R.id.feedback_phone_et)
    EditText feedbackPhoneEt;

    @Override
    protected void initView() {
        // Binds the annotated views. It must run before initData, which writes to windowHeadTitle.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("意见反馈");
    }

    @Override
    protected void initLis() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @OnClick({R.id.window_head_back, R.id.feedback_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.feedback_btn:
                // Both inputs are trimmed here, so a field holding only spaces counts as empty in
                // setSend.
                String content = feedbackEt.getText().toString().trim();
                String phone = feedbackPhoneEt.getText().toString().trim();
                setSend(content,phone);
                break;
        }
    }

    private void setSend(String content, String phone) {
        // Content is checked before phone, so when both are empty only the content prompt appears.
        // The phone only has to be non-empty; its format is never checked.
        if(content.equals("")){
            Toast.makeText(this,"请输入反馈内容",Toast.LENGTH_SHORT).show();
        }else if(phone.equals("")){
            Toast.makeText(this,"请输入联系方式",Toast.LENGTH_SHORT).show();
        }else{
            PRogDialog.showProgressDialog(this, "提交中......");
            OkGo.post("http://api.example/action/ac_more/feedback")
                    .tag(this)
                    .params("u_id", MyApplication.UserPF.readUserId())
                    .params("feed_desc",content)
                    .params("tel",phone)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            PRogDialog.ProgressDialogDismiss();
                            // The body goes through Base64Util.decryptBASE64 and only its "code"
                            // field is read. On failure a fixed toast is shown, not the server's
                            // message.
                            String decrypt = Base64Util.decryptBASE64(s);
                            String code = FastJsonUtils.getStr(decrypt, "code");
                            if (code.equals("200")) {
                                Toast.makeText(FeedbackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(FeedbackActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            PRogDialog.ProgressDialogDismiss();
                            // This override does not call super.onError. It shows the same failure
                            // toast as a non-200 reply, so the user sees one message for both
                            // cases.
                            Toast.makeText(FeedbackActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}
