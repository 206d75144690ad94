/*
 * Screen for changing the user's nickname. The typed name is trimmed and, if non-empty, posted to
 * yz_edit_info with the stored user id while a progress dialog is shown. On code 200 the new
 * nickname is written to UserPF and the screen closes.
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

public class ModifyNameActivity extends BaseActivity {

    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.setting_name_ed)
    EditText settingNameEd;
    /**
     * Holds the last submitted nickname; the success callback saves this field, so it reflects the
     * most recent click.
     */
    private String name = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("修改昵称");
    }

    @Override
    protected void initLis() {

    }

    @OnClick({R.id.window_head_back, R.id.setting_name_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.setting_name_tv:
                name = settingNameEd.getText().toString().trim();
                // After trim, an all-space entry becomes empty and is rejected here, before any
                // dialog or request.
                if (name == null || name.equals("")) {
                    Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                PRogDialog.showProgressDialog(ModifyNameActivity.this, "请稍候......");
                // sex is sent empty; only user_nickname carries a value in this request.
                OkGo.post("http://api.shop.example/action/ac_user/yz_edit_info")
                        .tag(this)
                        .params("sex", "")
                        .params("u_id", MyApplication.UserPF.readUserId())
                        .params("user_nickname", name)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // The dialog is dismissed in both onSuccess and onError, so it
                                // closes whatever the outcome.
                                PRogDialog.ProgressDialogDismiss();
                                String code = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "code");
                                // Any code other than 200 closes the dialog silently and leaves
                                // the screen open for another try.
                                if (code.equals("200")) {
                                    Toast.makeText(ModifyNameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    MyApplication.UserPF.saveUserNickName(name);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                PRogDialog.ProgressDialogDismiss();
                            }
                        });
                break;
        }
    }
}
