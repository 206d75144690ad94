/*
 * Shows the "More" screen. initData displays the installed version name and requests a
 * customer-service phone number. That number is read as the "obj" string of the Base64Util-decoded
 * reply, stored in phoneNumber and shown in moreKefuTv. onViewClicked dispatches by view id: back
 * finishes, three rows open WebViewActivity with a server path and title, the version row calls
 * getVersionCode, and the service row shows a dialog that calls phoneNumber. phoneNumber is shared
 * between the network callback and that dialog, so the dialog uses whatever value the request has
 * delivered by the time the row is tapped.
 */
package com.obveria.jindal.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.activity.webview.WebViewActivity;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;

import okhttp3.Call;
import okhttp3.Response;

public class MoreActivity extends BaseActivity {

    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.more_banben_tv)
    TextView moreBanbenTv;
    @BindView(R.id.more_kefu_tv)
    TextView moreKefuTv;
    private String phoneNumber;

    @Override
    protected int getLayout() {
        return R.layout.activity_more;
    }

    @Override
    protected void initView() {
        // The @BindView fields stay null until this call assigns them through
        // MoreActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initLis() {
    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("更多");
        //版本号
        moreBanbenTv.setText(getAppVersionName(this));
        //客服电话
        OkGo.post("http://app-server.example/action/ac_user_info/yifu_tel")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body goes through Base64Util.decryptBASE64 before parsing, and the
                        // number is the "obj" string of the resulting JSON; it is kept in
                        // phoneNumber for the call dialog as well as displayed.
                        s = Base64Util.decryptBASE64(s);
                        phoneNumber = FastJsonUtils.getStr(s, "obj");
                        moreKefuTv.setText(phoneNumber);
                    }
                });

    }

    @OnClick({R.id.window_head_back, R.id.more_aboutapp_rv, R.id.more_shuoming_rv, R.id.more_banben_rv, R.id.more_yinsi_rv, R.id.more_kefu_rv})
    public void onViewClicked(View view) {
        // One Intent is made up front and filled in only by the cases that open WebViewActivity;
        // WEB_URL carries a server-relative path and WEB_TITLE the page heading.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.window_head_back://返回
                finish();
                break;
            case R.id.more_aboutapp_rv://关于我们
                intent.setClass(MoreActivity.this, WebViewActivity.class);
                intent.putExtra("WEB_URL", "/action/ac_more/yz_about");
                intent.putExtra("WEB_TITLE", "关于我们");
                startActivity(intent);
                break;
            case R.id.more_yinsi_rv://隐私权限
                intent.setClass(MoreActivity.this, WebViewActivity.class);
                intent.putExtra("WEB_URL", "/action/ac_more/privacy");
                intent.putExtra("WEB_TITLE", "隐私权限");
                startActivity(intent);
                break;
            case R.id.more_shuoming_rv://使用帮助
                intent.setClass(MoreActivity.this, WebViewActivity.class);
                intent.putExtra("WEB_URL", "/action/ac_more/help");
                intent.putExtra("WEB_TITLE", "使用帮助");
                startActivity(intent);
                break;
            case R.id.more_banben_rv://版本检测
                getVersionCode(getApplicationContext());
                break;
            case R.id.more_kefu_rv://客服电话
                // Confirming starts ACTION_CALL with a tel: URI built from phoneNumber; the
                // negative button has no listener and just dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("客服电话")
                        .setMessage("拨打客服电话:" + phoneNumber)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MoreActivity.this);
                                    builder.setMessage("拨号获取失败");
                                    builder.show();
                                }
                            }
                        })
                        .setNegativeButton("取消", null);
                builder.create().show();
                break;
        }
    }

    /**
     * 获取当前程序的版本号
     */
    public static int getVersionCode(Context context) {
        // Starts at 0, so 0 is returned when getPackageInfo throws NameNotFoundException;
        // otherwise it is this package's versionCode, read with flags 0.
        int versionCode = 0;
        try {
            //获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            //getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本号名称
     *
     * @param context 上下文
     */
    public String getAppVersionName(Context context) {
        // Defaults to an empty string, which is what moreBanbenTv shows if reading this package's
        // PackageInfo throws.
        String versionName = "";
        try {
            // ---get the package info---
            String pkName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkName, 0);
            versionName = packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
