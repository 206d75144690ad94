/*
 * Shows a topic page in the shared web screen and lets that page's script open the evaluation
 * screen for a given id.
 */
package com.obveria.jindal.activity.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.obveria.jindal.activity.EvaluationActivity;

/**
 * 话题详情：网页 topic_url，标题 topic_title；页面的 JS 可打开本话题的写评价
 */
public class TopicWebActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copies topic_url and topic_title into the URL and WEB_TITLE extras that WebViewActivity
        // reads, ahead of super.onCreate so the parent's setup finds them.
        getIntent().putExtra("URL", getIntent().getStringExtra("topic_url"));
        getIntent().putExtra("WEB_TITLE", getIntent().getStringExtra("topic_title"));
        super.onCreate(savedInstanceState);
    }

    /**
     * Adds android_interface before super.initData loads the URL, because a WebView exposes added
     * objects only to pages loaded afterwards.
     */
    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void initData() {
        // 页面交互接口
        webview.addJavascriptInterface(new androidinterface(), "android_interface");
        super.initData();
    }

    class androidinterface {
        //写评价
        @JavascriptInterface
        public void evaluation(String z_id) {
            // Page script calls android_interface.evaluation(id), and the id travels on as
            // topic_evaluation_id.
            Intent intent = new Intent(TopicWebActivity.this, EvaluationActivity.class);
            intent.putExtra("topic_evaluation_id", z_id);
            startActivity(intent);
        }
    }
}
