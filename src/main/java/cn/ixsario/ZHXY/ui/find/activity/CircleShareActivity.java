/*
 * Screen for posting text with up to nine pictures to the circle. A grid shows a LinkedList of
 * PicItem entries: photos come first, and an add-picture placeholder sits last while there is
 * room. Tapping the placeholder opens a popup whose camera and gallery buttons arrive in onClick.
 * Their results return through onActivityResult into initPics, which turns each path into a small
 * bitmap plus an upload stream. The finish button calls load, which sends the token, the text and
 * every picture stream as one multipart POST, and closes the screen when the server answers 200.
 */
package cn.ixsario.ZHXY.ui.find.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.bean.Bimp;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.find.adapter.PostShootSellAdapter;
import cn.ixsario.ZHXY.ui.find.model.PicItem;
import cn.ixsario.ZHXY.util.HeadImageUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;
import cn.ixsario.ZHXY.util.SDcardUtil;
import cn.ixsario.ZHXY.view.MyGridView;
import cn.ixsario.ZHXY.view.SelectPicPopupWindow;
import cn.ixsario.ZHXY.view.Utils;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子里分享自己
 */
@ContentView(R.layout.circle_share)
public class CircleShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * title replaces the header text when present. forumId, groupId, flag and isSecretary are read
     * from the launching intent.
     */
    private String title = "";
    private String forumId;
    private String groupId;
    private int flag = 0;
    private int isSecretary = 0;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_cancle)
    private TextView tv_cancle;
    @ViewInject(R.id.tv_finish)
    private TextView tv_finish;
    @ViewInject(R.id.load_content)
    private FrameLayout load_content;
    @ViewInject(R.id.et_share)
    private EditText et_share;
    @ViewInject(R.id.pic_gridview)
    private MyGridView pic_gridview;
    private PostShootSellAdapter postShootSellAdapter;
    /**
     * Given to the adapter in initData; onClick checks its size against the nine-picture limit.
     */
    private LinkedList<PicItem> list;
    private SelectPicPopupWindow selectPicPopupWindow;


    @Override
    public void initView() {
        tv_cancle.setOnClickListener(this);
        tv_finish.setOnClickListener(this);

        title = getIntent().getStringExtra("title");
        forumId = getIntent().getStringExtra("forumId");
        groupId = getIntent().getStringExtra("groupId");
        flag = getIntent().getIntExtra("flag", 0);
        if (title != null && title.length() != 0) {
            tv_title.setText(title);
        }
        isSecretary = getIntent().getIntExtra("isSecretary", 0);
    }

    @Override
    public void initData() {
        // 构造要在gridview里显示的数据
        list = new LinkedList<PicItem>();
        // The grid starts with only the placeholder, built from a drawable id rather than a photo.
        list.add(new PicItem(R.drawable.add_pic));
        // 构造适配器
        postShootSellAdapter = new PostShootSellAdapter(list, CircleShareActivity.this);
        // 为gridview加载适配器
        pic_gridview.setAdapter(postShootSellAdapter);
        pic_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only an item whose getPic() is nonzero, such as the placeholder, opens the
                // picture popup; tapping a photo does nothing here.
                if (postShootSellAdapter.getList().get(position).getPic() != 0) {
                    if (selectPicPopupWindow == null) {
                        // Made once and reused. The activity is passed as its click listener,
                        // which is why onClick handles btn_take_photo and btn_pick_photo.
                        selectPicPopupWindow = new SelectPicPopupWindow(CircleShareActivity.this, CircleShareActivity.this);
                    }
                    selectPicPopupWindow.showAtLocation(findViewById(R.id.ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        // 传入的数据（多选的照片）
        ArrayList<String> picPaths = getIntent().getStringArrayListExtra("picPath");
        // Photos already chosen before this screen opened are added straight away.
        if (picPaths != null && picPaths.size() > 0)
            initPics(picPaths);
    }

    /**
     * gridview里添加图片
     *
     * @param photos
     */
    private void initPics(ArrayList<String> photos) {
        // Each path is decoded small, compressed and turned into bytes and a stream. Only non-null
        // bitmaps are kept. An exception stops the loop, but photos processed before it are still
        // added.
        LinkedList<PicItem> list = postShootSellAdapter.getList();
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        List<String> paths = new ArrayList<String>();
        List<InputStream> inputStreams = new ArrayList<InputStream>();
        try {
            for (int i = 0; i < photos.size(); i++) {
                Bitmap bitmap = Bimp.getSmallBitmap(photos.get(i));
                bitmap = Bimp.comp(bitmap);
                byte[] bytes = Utils.Bitmap2Bytes(bitmap);
                InputStream photoStream = Utils.BytesToInStream(bytes);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                    paths.add(photos.get(i));
                    inputStreams.add(photoStream);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // l is the room left after adding, counting the placeholder as one slot. For example, with
        // 3 photos plus the placeholder (size 4): adding 5 gives 9-5-4+1 = 1 and the placeholder
        // stays; adding 6 gives 0, so the placeholder is dropped and exactly nine photos show.
        int l = 9 - bitmaps.size() - list.size() + 1;
        if (0 == l)
            list.removeLast();
        // addFirst reverses the batch and keeps the placeholder last: adding paths a then b gives
        // b, a, placeholder.
        for (int i = 0; i < bitmaps.size(); i++)
            list.addFirst(new PicItem(paths.get(i), bitmaps.get(i),
                    inputStreams.get(i)));

        postShootSellAdapter.setList(list);
        postShootSellAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_take_photo:
                // Size includes the placeholder. onActivityResult handles request code 5001 by
                // reading HeadImageUtils.imageUriFromCamera.
                if (list.size() <= 9) {
                    selectPicPopupWindow.dismiss();
                    HeadImageUtils.openCameraImage(CircleShareActivity.this);
                }
                break;
            case R.id.btn_pick_photo:
                if (list.size() <= 9) {
                    selectPicPopupWindow.dismiss();
                    Intent intent = new Intent(CircleShareActivity.this, AddPicActivity.class);
                    // Room left, counting the placeholder slot: 3 photos plus the placeholder
                    // gives 9-4+1 = 6. Request code 20 is handled in onActivityResult.
                    intent.putExtra("canselect", 9
                            - postShootSellAdapter.getList().size() + 1);
                    startActivityForResult(intent, 20);
                }
                break;
            case R.id.tv_cancle:
                finish();
                break;

            case R.id.tv_finish:
                load();
                break;
        }
    }

    // 完成事件
    private void load() {
        // The overlay blocks the form during upload; every exit path below hides it again.
        load_content.setVisibility(View.VISIBLE);
        HttpClientUtil util = new HttpClientUtil(new OnGetResponseData() {

            @Override
            public void OnGetData(String result) {
                // The screen closes only when the result is 200. A parse error or another result
                // hides the loading view and leaves the screen open.
                System.out.println("发表说说--" + result);
                // A null result is treated as a network failure, not a server error.
                if (result != null) {
                    try {
                        JSONObject object;
                        object = new JSONObject(result);
                        if (object.getInt("result") == 200) {
                            finish();
                            load_content.setVisibility(View.GONE);
                        } else {
                            load_content.setVisibility(View.GONE);
                            showToast("服务器异常");
                        }

                    } catch (JSONException e) {
                        load_content.setVisibility(View.GONE);
                        e.printStackTrace();

                        showToast("服务器异常");
                    }

                } else {
                    load_content.setVisibility(View.GONE);
                    showToast("请检查网络");
                }
            }
        });

        try {
            String url = "https://app.school-portal.example/zhyun_app/app/publishPost.html";


            HashMap<String, String> datas = new HashMap<String, String>();
            Map<String, InputStream> files = new HashMap<String, InputStream>();
            Map<String, String> filenames = new HashMap<String, String>();

            LinkedList<PicItem> picItems = postShootSellAdapter.getList();

            // Keys are pic1 to picN by 1-based list position. The placeholder and empty streams
            // are skipped, so the numbers can have gaps, for example pic1 and pic3.
            for (int i = 1; i <= picItems.size(); i++) {
                if (picItems.get(i - 1).getInputStream() != null && picItems.get(i - 1).getInputStream().available() != 0) {
                    files.put("pic" + i, picItems.get(i - 1).getInputStream());

                    // The name is the text after the last "/". With no path, a timestamp .png
                    // name is used.
                    filenames.put("pic" + i, picItems.get(i - 1)
                            .getPicPath() == null ? System.currentTimeMillis() + ".png" :
                            picItems.get(i - 1).getPicPath()
                                    .substring(picItems.get(i - 1).getPicPath().lastIndexOf("/") + 1));
                }
            }

            // A post must have at least one picture or some non-blank text; otherwise the user is
            // prompted and nothing is sent.
            if ((filenames == null || filenames.size() == 0)
                    && (et_share.getText().toString().trim() == null || et_share.getText().toString().trim().length() == 0)) {
                showToast("说点什么吧...");
                load_content.setVisibility(View.GONE);
                return;
            }

            // The login token is read with a null default.
            datas.put("token", SPManager.getString(CircleShareActivity.this, "token", null));
            datas.put("content", et_share.getText().toString().trim());

            // The reply comes back through the OnGetData callback above.
            util.postRequestByXUtils1(url, datas, files, filenames);

        } catch (Exception e) {
            // A failure while building the request hides the overlay without a toast.
            e.printStackTrace();
            load_content.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5001:
                    // 拍照返回
                    if (HeadImageUtils.imageUriFromCamera != null) {
                        ArrayList<String> photos = new ArrayList<String>();
                        // The camera's content Uri is turned into a file path so it goes through
                        // the same initPics path as gallery photos.
                        photos.add(SDcardUtil.getRealFilePath(CircleShareActivity.this, HeadImageUtils.imageUriFromCamera));
                        initPics(photos);
                    }
                    break;
                case 20:
                    // 获取多选的照片
                    ArrayList<String> paths = data.getStringArrayListExtra("photos");
                    // 添加到gridview
                    initPics(paths);
                    break;
                case 40:
                    // 删除图片
                    int position = data.getIntExtra("position", 0);
                    LinkedList<PicItem> list = postShootSellAdapter.getList();
                    list.remove(position);
                    // A full grid of nine photos has no placeholder. After one is deleted, 8 items
                    // remain and the last is a photo (getPic() == 0), so the placeholder is added
                    // back.
                    if (list.size() == 8 && list.getLast().getPic() == 0)
                        list.addLast(new PicItem(R.drawable.add_pic));
                    postShootSellAdapter.setList(list);
                    postShootSellAdapter.notifyDataSetChanged();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
