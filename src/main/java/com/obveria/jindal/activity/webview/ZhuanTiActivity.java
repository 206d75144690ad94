/*
 * Shows a themed page in a web view and keeps a cart-count badge next to it current. initView
 * picks the page URL from the launching intent and appends the user id when a non-empty "vip"
 * extra is present. initData configures the web view, installs the SSL, confirm-dialog and
 * JavaScript bridge handlers, then loads the page and fetches the count. Page script calls back
 * through the bridge to open a product, open login or refresh the badge. onResume reloads the page
 * and the badge each time the screen comes back.
 */
package com.obveria.jindal.activity.webview;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.obveria.jindal.R;
import com.obveria.jindal.activity.LoginActivity;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ZhuanTiActivity extends BaseActivity {

    @BindView(R.id.window_head_title)
    TextView             windowHeadTitle;
    @BindView(R.id.wonderful_webview)
    WebView              wonderfulWebview;
    @BindView(R.id.window_head_title_iv)
    ImageView            windowHeadTitleIv;
    @BindView(R.id.zhuanti_jiaobiao)
    TextView             zhuantiJiaobiao;
    /**
     * Set in initView and loaded by initData and by the non-vip branch of onResume, so initView
     * must run before either.
     */
    private String       url;

    @Override
    protected int getLayout() {
        return R.layout.activity_zhuan_ti;
    }

    @Override
    protected void initLis() {
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Any non-empty "vip" value selects the member variant: the text title is swapped for an
        // image and the user id is appended, e.g. zhuanti_url "X" with user id 42 gives
        // "X?u_id=42".
        if (getIntent().getStringExtra("vip")!=null&&!getIntent().getStringExtra("vip").equals("")){
            windowHeadTitle.setVisibility(View.GONE);
            windowHeadTitleIv.setVisibility(View.VISIBLE);
            url = getIntent().getStringExtra("zhuanti_url") + "?u_id="+MyApplication.UserPF.readUserId();
        }else {
            url = getIntent().getStringExtra("zhuanti_url");
        }
        windowHeadTitle.setText(getIntent().getStringExtra("zhuanti_title"));
        // The image is set in both cases but only appears when the vip branch has made the image
        // view visible.
        windowHeadTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.vip_zhuanqu));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        WebSettings webSettings = wonderfulWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false); // 设置是否支持变焦
        webSettings.setDisplayZoomControls(true);
        // 允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持JS自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 这个是编码方式
        webSettings.setDefaultTextEncodingName("utf-8");
        // 开启缓存机制
        webSettings.setAppCacheEnabled(true);
        // 设置缓存路径
        String cacheDirPath = getApplicationContext().getDir("cache", MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(cacheDirPath);
        wonderfulWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load, so a page with a bad certificate is not
                // shown.
                handler.cancel(); // 证书错误时取消加载
            }
        });

        wonderfulWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ZhuanTiActivity.this).setTitle("JsConfirm")//设置大标题
                        .setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }

                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                builder.setCancelable(false).show();
                return true;

            }
        });
        // 页面交互接口
        //js 代用 native
        wonderfulWebview.addJavascriptInterface(new androidinterface(), "android_interface");
        wonderfulWebview.loadUrl(url);
        // The count is fetched once at startup and again in onResume and whenever the page calls
        // shop_car_add.
        setJiaoBiao();



    }

    /**
     * Both header views share this handler, which tells them apart by view id: back closes the
     * screen and the cart view opens CartActivity.
     */
    @OnClick({R.id.window_head_back, R.id.window_head_right_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.window_head_right_cart:
                startActivity(new Intent(this,CartActivity.class));
                break;
        }
    }

    /**
     * Exposed to page script as the global object android_interface. Its methods run on the web
     * view's bridge thread, not on the UI thread.
     */
    class androidinterface {
        @android.webkit.JavascriptInterface
        public void special(String goods_url, String title, String img) {
            Intent intent = new Intent();
            intent.setClass(ZhuanTiActivity.this, GoodsDetailsActivity.class);
            intent.putExtra("title",title);
            intent.putExtra("goods_url",goods_url);//商品url  不是id
            intent.putExtra("img",img);//商品图片
            intent.putExtra("name",title);//商品名
            startActivity(intent);
        }
        @android.webkit.JavascriptInterface
        public void shop_car_add() {
            setJiaoBiao();
        }

        @android.webkit.JavascriptInterface
        public void special_login() {
             // After login this screen resumes, and onResume reloads the page with the current
             // user id.
             startActivity(new Intent(ZhuanTiActivity.this, LoginActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the superclass teardown and is not used afterwards.
        wonderfulWebview.destroy();
    }
    /**
     * Posts the user id to the cart-count endpoint, Base64-decodes the reply and reads its "obj"
     * field. A value of "0" hides the badge, and any other value, such as "3", is shown as its
     * text. Only onSuccess is overridden, so a failed request leaves the badge as it was.
     */
    private void setJiaoBiao() {
        String url = "http://shop.example/action/ac_order/shopping_cart_nums";
        PostRequest post = OkGo.post(url);
        post.params("u_id", MyApplication.UserPF.readUserId());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String str = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj");
                if (str.equals("0")){
                    zhuantiJiaobiao.setVisibility(View.GONE);
                }else {
                    zhuantiJiaobiao.setVisibility(View.VISIBLE);
                    zhuantiJiaobiao.setText(str);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground and repeats the vip check, so the u_id query
        // carries whatever user id is stored at that moment.
        if (getIntent().getStringExtra("vip")!=null&&!getIntent().getStringExtra("vip").equals("")){
            wonderfulWebview.loadUrl(getIntent().getStringExtra("zhuanti_url") + "?u_id="+MyApplication.UserPF.readUserId());
        }else {
            wonderfulWebview.loadUrl(url);
        }
        setJiaoBiao();
    }
}
