/*
 * Shows a user's photo album grouped by month, newest month first. onCreate takes the user id from
 * the "userId" extra, or the stored user id when that is empty, and getalbum posts it with the
 * stored token. The callback turns each picture path into a full image URL and a yyyy-MM label
 * read from a millisecond timestamp in the file name. It then sorts the pictures by that label in
 * descending order, splits them into one Myalbumitem per distinct month and hands the groups to
 * MyalbumAdapter.
 */
package cn.ixsario.ZHXY.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.adapter.MyalbumAdapter;
import cn.ixsario.ZHXY.bean.MyalbumEntity;
import cn.ixsario.ZHXY.bean.Myalbumitem;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.jsonbean.Myalbuminfo;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.util.DateUtil;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 我的相册
 * 
 */
@ContentView(R.layout.activity_myalbum)
public class MyalbumActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.ll_myalbumback)
	private LinearLayout ll_myalbumback; // 返回
	@ViewInject(R.id.lv_myalbum)
	private ListView lv_myalbum;

	private Context ct;
	private MyalbumAdapter adapter;
	private String token;
	private String icon;// 头像的链接地址
	private String userId; // 用户的Id
	private MyalbumEntity pictureentity;// 相片的实体类
	/**
	 * Flat list of all pictures from the response, before grouping.
	 */
	private List<MyalbumEntity> picturelist = new ArrayList<MyalbumEntity>();
													// 相片的list
	private List<MyalbumEntity> picturelist1 = new ArrayList<MyalbumEntity>();
													// 当前分组的相片list
	private List<Myalbumitem> myalbumitem = new ArrayList<Myalbumitem>();// 分组的list

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置为无标题的activity
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 初始化当前activity中的注解对象
		ViewUtils.inject(this);

		ct = this;
		token = SPManager.getString(this, "token", "");
		userId = getIntent().getStringExtra("userId");
		// An id passed by the caller shows that user's album; without one, the signed-in user's
		// stored id is used.
		if (!TextUtils.isEmpty(userId)) {
			getalbum(userId);// 获取相册
		} else {
			getalbum(SPManager.getString(this, "userId", ""));
		}

		initView();
		initData();

	}

	private void initView() {
		ll_myalbumback.setOnClickListener(this);
	}

	private void initData() {
	}

	/**
	 * 获取相册的数据
	 * 
	 * @param userId
	 */
	private void getalbum(String userId) {
		HttpClientUtil h = new HttpClientUtil(new OnGetResponseData() {

			@Override
			public void OnGetData(String result) {

				// 解析相册数据
				Myalbuminfo myalbuminfo = GsonUtils.jsonToBean(result,
						Myalbuminfo.class);
				System.out.println(result);
				if (myalbuminfo == null) {
					Toast.makeText(MyalbumActivity.this, "服务器异常",
							Toast.LENGTH_SHORT).show();
				} else {
					if (myalbuminfo.result == 200) {
						if (myalbuminfo.data.getPics() != null) {
							for (int i = 0; i < myalbuminfo.data.getPics()
									.size(); i++) {
								String path = myalbuminfo.data.getPics().get(i).url;
								// The timestamp is read from the text after the last "=" and
								// before the first "." that follows, e.g. "x=1430000000000.jpg"
								// gives "1430000000000", which TimeStamp2Date turns into a yyyy-MM
								// label.
								String[] split = path.split("=");
								String[] picture = split[split.length - 1].split("\\.");
								// The full URL is the image host plus the whole original path,
								// including the part before "=".
								String url = "http://image.campus.example/" + path;
								// 让时间显示为2015-04的格式
								String date = TimeStamp2Date(picture[0],"yyyy-MM");
								pictureentity = new MyalbumEntity(date, url);
								picturelist.add(pictureentity);
							}
							if (picturelist.size() != 0) {
								// 进行排序的操作
								Collections.sort(picturelist, new Comparator<MyalbumEntity>() {
											@Override
											public int compare(MyalbumEntity lhs,
													MyalbumEntity rhs) {
												Date date1 = DateUtil.stringToDate(lhs.getTime());
												Date date2 = DateUtil.stringToDate(rhs.getTime());
		
												// 按日期降序排列
												return date2.compareTo(date1);
											}
										});
								// Sized for the worst case of one distinct month per picture;
								// unused slots stay null.
								String[] time = new String[picturelist.size()];
								time[0] = picturelist.get(0).getTime();
								// 找出本次出现的时间
								int m = 1;
								for (int j = 1; j < picturelist.size(); j++) {
									if (!picturelist.get(j).getTime().equals(time[m - 1])) {
										time[m] = picturelist.get(j).getTime();
										m++;
									}
								}
								// Walks the sorted list once: with A, A, B the first two go into
								// the current group, the change to B closes group A, and the B
								// group is added after the loop.
								int mark = 0;
								for (int k = 0; k < picturelist.size(); k++) {
									if (time[mark].equals(picturelist.get(k).getTime())) {
										picturelist1.add(picturelist.get(k));
									} else {
										myalbumitem.add(new Myalbumitem(time[mark],
												picturelist1));
										picturelist1 = new ArrayList<MyalbumEntity>();
										mark++;
										picturelist1.add(picturelist.get(k));
									}
								}
								// The last group is never closed inside the loop, so it is added
								// here.
								myalbumitem.add(new Myalbumitem(time[mark],
										picturelist1));
								picturelist1 = new ArrayList<MyalbumEntity>();
								adapter = new MyalbumAdapter(ct, myalbumitem);
								lv_myalbum.setAdapter(adapter);
							}
						}
					} else {
						Toast.makeText(MyalbumActivity.this, myalbuminfo.msg,
								Toast.LENGTH_SHORT).show();
					}
				}

			}
		});

		try {
			final String url = "https://app.campus.example/zhyun_app/app/getMyPhotoAlbum.html";
			Map<String, String> postdata = new HashMap<String, String>();
			postdata.put("token", token);
			postdata.put("userId", userId);
			h.postRequest(url, postdata);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String TimeStamp2Date(String timestampString, String formats) {
		// The string is taken as milliseconds since the epoch; Long.parseLong throws
		// NumberFormatException on non-numeric text, and SimpleDateFormat uses the device's
		// default time zone.
		Long timestamp = Long.parseLong(timestampString);
		String date = new SimpleDateFormat(formats)
				.format(new Date(timestamp));
		return date;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_myalbumback:
			// 返回
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, the activity is finished and the slide-right animation
		// replaces the default transition.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
