/*
 * Shows one contact from intent extras: the name and nick in their own fields, the head image
 * through the shared image loader, and the remaining fields as labelled lines in one text view.
 */
package cn.ixsario.ZHXY.ui.communication.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixsario.ZHXY.MyApplication;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.BaseActivity;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 联系人详情
 */
@ContentView(R.layout.activity_person_info)
public class PersonInfoActivity extends BaseActivity {
    @ViewInject(R.id.person_head)
    private ImageView head;
    @ViewInject(R.id.person_name)
    private TextView name;
    @ViewInject(R.id.person_nick)
    private TextView nick;
    @ViewInject(R.id.person_info)
    private TextView info;

    /**
     * KEYS and LABELS are parallel arrays: entry i of one pairs with entry i of the other, so they
     * must change together.
     */
    private static final String[] KEYS = {"Sex", "Age", "Phone", "Depname", "JobTitle", "Address", "Signature", "BcId"};
    private static final String[] LABELS = {"性别", "年龄", "电话", "部门", "职务", "地址", "签名", "通讯号"};

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        name.setText(intent.getStringExtra("Name"));
        nick.setText(intent.getStringExtra("Nick"));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < KEYS.length; i++) {
            String value = intent.getStringExtra(KEYS[i]);
            // Lines are joined with newlines, and a missing extra shows an empty value; for
            // example, no Age extra gives the line 年龄：.
            sb.append(i == 0 ? "" : "\n").append(LABELS[i]).append("：").append(value == null ? "" : value);
        }
        info.setText(sb);
        ImageLoader.getInstance().displayImage(intent.getStringExtra("Head"), head, MyApplication.options);
    }

    @Override
    public void onClick(View v) {
    }
}
