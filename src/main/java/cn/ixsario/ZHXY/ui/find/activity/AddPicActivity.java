/*
 * Lets the user pick up to canselect images from a scan of external storage and returns their
 * paths to the caller. initData reads the limit from the intent, gathers jpg, jpeg and png files
 * and loads them into the grid adapter, which initView must already have created. Tapping a cell
 * toggles its path in photos and redraws the grid, so each checkbox mirrors that list. The OK
 * button returns photos as the result, while back finishes without setting one.
 */
package cn.ixsario.ZHXY.ui.find.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import cn.ixsario.ZHXY.MyApplication;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.base.adapter.ViewHolder;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.CommonAdapter;
import cn.ixsario.ZHXY.util.MyGetFile;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从存储卡里多选图片，最多 canselect 张，选好的路径放在 photos 里返回
 */
@ContentView(R.layout.activity_addpic)
public class AddPicActivity extends BaseActivity {
    @ViewInject(R.id.tv_addpic_back)
    private TextView tv_addpic_back;
    @ViewInject(R.id.tv_addpic_ok)
    private TextView tv_addpic_ok;
    @ViewInject(R.id.gv_addpic)
    private GridView gv_addpic;
    /**
     * Upper bound on photos.size(), taken from the intent extra canselect, or 9 when the extra is
     * absent.
     */
    private int canselect;
    /**
     * Selected paths in the order they were tapped. This list is exactly what the caller receives.
     */
    private ArrayList<String> photos = new ArrayList<String>();
    private CommonAdapter<String> adapter;

    @Override
    public void initView() {
        tv_addpic_back.setOnClickListener(this);
        tv_addpic_ok.setOnClickListener(this);
        adapter = new CommonAdapter<String>(this, R.layout.item_addpic) {
            @Override
            public void convert(ViewHolder holder, String path) {
                ImageLoader.getInstance().displayImage("file://" + path, holder.setImageResource(R.id.iv_addpic),
                        MyApplication.options);
                ((CheckBox) holder.getView(R.id.cb_addpic)).setChecked(photos.contains(path));
            }
        };
        gv_addpic.setAdapter(adapter);
        gv_addpic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = adapter.getItem(position);
                // Deselecting is always allowed. A new pick is refused with a toast once the limit
                // is reached, for example the tenth tap with a limit of 9, and in that case the
                // grid is not redrawn.
                if (photos.contains(path)) {
                    photos.remove(path);
                } else if (photos.size() < canselect) {
                    photos.add(path);
                } else {
                    showToast("最多只能选择" + canselect + "张图片");
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        canselect = getIntent().getIntExtra("canselect", 9);
        MyGetFile myGetFile = new MyGetFile();
        myGetFile.setAllFile(Environment.getExternalStorageDirectory());
        myGetFile.pickToFileArr();
        List<String> paths = new ArrayList<String>();
        for (String type : new String[]{"jpg", "jpeg", "png"}) {
            // The scan's map is keyed by file extension. A type with no files has no entry and is
            // skipped.
            List<File> files = myGetFile.getFileMap().get(type);
            if (files != null) {
                for (File file : files) {
                    paths.add(file.getPath());
                }
            }
        }
        adapter.updateRes(paths);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_addpic_back:
                // Finishing without setResult leaves the default RESULT_CANCELED, so the caller
                // gets no photos.
                finish();
                break;
            case R.id.tv_addpic_ok:
                setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("photos", photos));
                finish();
                break;
        }
    }
}
