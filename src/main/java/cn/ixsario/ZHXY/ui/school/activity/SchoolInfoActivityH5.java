/*
 * Shows an article screen. The title comes from the intent, and the "article" extra is either
 * opened as a web address or rendered as inline HTML in the WebView.
 */
package cn.ixsario.ZHXY.ui.school.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 资讯详情：标题，正文是网址时打开网页，否则显示 HTML 正文
 */
@ContentView(R.layout.activity_schoolinfo_h5)
public class SchoolInfoActivityH5 extends BaseActivity {

    @ViewInject(R.id.school_titles)
    private TextView title;
    @ViewInject(R.id.school_titleBack)
    private LinearLayout back;
    @ViewInject(R.id.schoolinfo_web)
    private WebView webView;

    @Override
    public void initView() {
        back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        title.setText(getIntent().getStringExtra("title"));
        String article = getIntent().getStringExtra("article");
        // Text starting with "http" counts as an address and goes through HttpClientUtil.toServer
        // before loading. Anything else, including a null extra, is passed to loadDataWithBaseURL
        // as HTML with no base URL.
        if (article != null && article.startsWith("http")) {
            webView.loadUrl(HttpClientUtil.toServer(article));
        } else {
            webView.loadDataWithBaseURL(null, article, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.school_titleBack) {
            onBackPressed();
        }
    }
}
