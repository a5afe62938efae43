/*
 * Builds the school home screen: a pull-to-refresh list of articles with a header row carrying a
 * rotating notice headline, plus a banner and shortcut buttons. initView inflates and wires the
 * views, then initData posts the saved token to the index service; its callback fills urlList,
 * broadList and articlesList, hands the articles to the adapter and sets up the banner. A Timer
 * thread sends message 2 every 3 seconds, and the handler cycles the headline through broadList
 * using position, which the headline's click handler reads back. The buttons start other
 * activities or show popups.
 */
package cn.ixsario.ZHXY.ui.school;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.ixsario.ZHXY.MyApplication;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseFragment;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.MultiItemTypeSupport;
import cn.ixsario.ZHXY.ui.school.activity.CampusActivity;
import cn.ixsario.ZHXY.ui.school.activity.DialogSearchActivity;
import cn.ixsario.ZHXY.ui.school.activity.HomeworkActivity;
import cn.ixsario.ZHXY.ui.school.activity.LeveAcitivity;
import cn.ixsario.ZHXY.ui.school.activity.NetPurchaseActivity;
import cn.ixsario.ZHXY.ui.school.activity.NetRepairActivity;
import cn.ixsario.ZHXY.ui.school.activity.SchoolInfoActivityH5;
import cn.ixsario.ZHXY.ui.school.activity.SchoolInfosActivity;
import cn.ixsario.ZHXY.ui.school.adapter.SchoolAdapter;
import cn.ixsario.ZHXY.ui.school.model.SchoolsEntity;
import cn.ixsario.ZHXY.ui.school.model.SchoolsEntity.DataBean.ArticlesBean.ArticlesBeans;
import cn.ixsario.ZHXY.ui.school.model.SchoolsEntity.DataBean.NoticesBean.NoticesBeans;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;
import cn.ixsario.ZHXY.util.StartActivityUtils;
import cn.ixsario.ZHXY.view.AutoTextView;
import cn.ixsario.ZHXY.view.BroadPopupWindow;
import cn.ixsario.ZHXY.view.convenientbanner.ConvenientBanner;
import cn.ixsario.ZHXY.view.convenientbanner.adapter.NetworkImageHolderView;
import cn.ixsario.ZHXY.view.convenientbanner.holder.CBViewHolderCreator;
import cn.ixsario.ZHXY.view.convenientbanner.holder.Holder;
import cn.ixsario.ZHXY.view.convenientbanner.listener.OnItemClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SchoolFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	public static final String TAG = SchoolFragment.class.getSimpleName();
	@ViewInject(R.id.school_listview)
	private PullToRefreshListView mPullToRefreshListView;
	private ListView listView;
	private ConvenientBanner convenientBanner;
	private Button btn_netbuy, btn_online_repair, btn_homework, btn_search,
			btn_security_monitor, btn_office_supplies, btn_book, btn_onlinelearn;
	private View childView, footView;
	private RelativeLayout change, more;
	private PopupWindow popupWindows;
	/**
	 * Filled only by the download callback; entries are appended, and none of these lists is
	 * cleared in this class.
	 */
	private List<String> urlList = new ArrayList<String>();
	private List<NoticesBeans> broadList = new ArrayList<NoticesBeans>();
	private List<ArticlesBeans> articlesList = new ArrayList<ArticlesBeans>();

	private AutoTextView headLine;
	private BroadPopupWindow popupWindow;
	/**
	 * Static so getWidth can read it without an instance; it is 0 until initView first runs, then
	 * holds the default display width in pixels.
	 */
	private static double width = 0;
	private ArrayList<Integer> localImages = new ArrayList<Integer>();
	private MultiItemTypeSupport<ArticlesBeans> school;
	private SchoolAdapter adapter;
	/**
	 * Index of the next notice to show; after a show it is one past the shown notice, so it lies
	 * in 1..broadList.size().
	 */
	private int position = 0;
	private Timer timer;
	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
	 * fragment; messages sent from the Timer thread are handled on that thread, where touching
	 * views is allowed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Message 2 advances the headline. Example with 3 notices: position 0 shows notice 0
			// and becomes 1; positions 1 and 2 show notices 1 and 2; at 3 it wraps to 0, shows
			// notice 0 and becomes 1 again. With no notices yet, nothing happens.
			case 2:
				if (broadList.size() > 0) {
					if (position < broadList.size()) {
						headLine.next();
						headLine.setText(broadList.get(position).getText());
						position++;
					} else {
						position = 0;
						headLine.next();
						headLine.setText(broadList.get(position).getText());
						position++;
					}
				}
				break;
			// Message 1 ends the pull-to-refresh animation; onRefresh sends it after 1 second.
			case 1:
				mPullToRefreshListView.onRefreshComplete();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected View initView(LayoutInflater inflater) {
		// The display width is stored in the static field before any view work, so getWidth can
		// return it.
		WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		View view = inflater.inflate(R.layout.fragment_school, null);
		// Injection fills mPullToRefreshListView from its @ViewInject annotation, so it must run
		// before getRefreshableView is called.
		ViewUtils.inject(this, view);
		listView = mPullToRefreshListView.getRefreshableView();
		mPullToRefreshListView.setOnRefreshListener(this);
		childView = View.inflate(getActivity(), R.layout.school_childviewitem,
				null);
		footView = View.inflate(getActivity(), R.layout.school_footview, null);
		// Header and footer are added here, before initData sets the adapter. Header rows shift
		// list positions, so onItemClick subtracts 2. Neither is selectable, so a tap on them is no
		// item click.
		listView.addHeaderView(childView, null, false);
		listView.addFooterView(footView, null, false);
		headLine = (AutoTextView) childView.findViewById(R.id.broad_tv);
		convenientBanner = (ConvenientBanner) view.findViewById(R.id.school_guide);
		btn_netbuy = (Button) view.findViewById(R.id.btn_netbuy);
		btn_online_repair = (Button) view.findViewById(R.id.btn_online_repair);
		btn_homework = (Button) view.findViewById(R.id.btn_homework);
		btn_search = (Button) view.findViewById(R.id.btn_search);
		btn_security_monitor = (Button) view
				.findViewById(R.id.btn_security_monitor);
		btn_book = (Button) view.findViewById(R.id.btn_e_book);
		btn_onlinelearn = (Button) view.findViewById(R.id.btn_onlinelearn);
		btn_office_supplies = (Button) view
				.findViewById(R.id.btn_office_supplies);
		change = (RelativeLayout) view.findViewById(R.id.school_change);
		more = (RelativeLayout) view.findViewById(R.id.school_info);

		// The notice popup is built once here and reused by each headline click.
		popupWindow = new BroadPopupWindow();
		popupWindow.initPopupWindow(getActivity());
		// 事件监听
		initClick();

		return view;
	}

	/**
	 * Posts the stored token to the index endpoint and parses the reply in the callback. A null
	 * result only shows a network toast. An exception thrown while building or sending the request
	 * is caught and printed, leaving the lists unchanged. The token is null when none was saved,
	 * and it is put into the map as is.
	 */
	public void downLoadData() {
		HttpClientUtil util = new HttpClientUtil(new OnGetResponseData() {

			@Override
			public void OnGetData(String result) {
				if (result != null) {

					// Each nested getter is dereferenced without null checks, so the reply must
					// contain banners, notices and articles lists.
					SchoolsEntity index = GsonUtils.jsonToBean(result,
							SchoolsEntity.class);
					for (int j = 0; j < index.getData().getBanners()
							.getBanners().size(); j++) {
						String url = index.getData().getBanners().getBanners()
								.get(j).getUrl();
						urlList.add(url);
					}
					for (int i = 0; i < index.getData().getNotices()
							.getNotices().size(); i++) {
						broadList.add(index.getData().getNotices().getNotices()
								.get(i));
					}
					for (int i = 0; i < index.getData().getArticles()
							.getArticles().size(); i++) {
						articlesList.add(index.getData().getArticles()
								.getArticles().get(i));
					}
					// The adapter gets the articles and the banner gets its pages only after all
					// three lists are filled.
					adapter.updateRes(articlesList);
					setViewPager();

				} else {
					showToast("请检查网络");
				}

			}
		});
		try {
			String url = "https://school.example/zhyun_app/app/index.html";
			String token = SPManager.getString(context, "token", null);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("token", token);
			util.postRequest(url, map);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	protected void initData(Bundle savedInstanceState) {
		// The request goes out before the adapter below exists, and the response callback calls
		// adapter.updateRes, so the adapter must be assigned by the time the callback runs.
		downLoadData();
		school = new MultiItemTypeSupport<ArticlesBeans>() {
			// An empty img selects the text-only layout and view type 1; any other value selects
			// the image layout and type 0. These two types match getViewTypeCount. img must not be
			// null, since equals is called on it.
			@Override
			public int getLayoutId(int position, ArticlesBeans t) {
				return t.getImg().equals("") ? R.layout.schoolnews_item02
						: R.layout.schoolnews_item;
			}

			@Override
			public int getViewTypeCount() {
				return 2;
			}

			@Override
			public int getItemViewType(int position, ArticlesBeans t) {
				return t.getImg().equals("") ? 1 : 0;
			}
		};
		adapter = new SchoolAdapter(context, school);
		listView.setAdapter(adapter);
		// Starts the headline timer; until the download fills broadList, its ticks change nothing.
		setHeadLine();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_netbuy: // 网上购物

			intent = new Intent(context, NetPurchaseActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_homework: // 作业查询
			intent = new Intent(context, HomeworkActivity.class);
			startActivity(intent);
			// Besides opening the activity, this re-sends the current articles to the adapter, as
			// the change row does.
			adapter.updateRes(articlesList);
			break;
		case R.id.btn_search:
			intent = new Intent(context, DialogSearchActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_online_repair:
			intent = new Intent(context, NetRepairActivity.class);
			startActivity(intent);
			break;

		case R.id.btn_e_book:
			showToast("功能待开发");
			break;

		case R.id.btn_onlinelearn:
			showToast("功能待开发");
			break;

		case R.id.btn_security_monitor:
			showPopupWindow();
			break;
		case R.id.btn_office_supplies:
			StartActivityUtils.jumFragment(context, LeveAcitivity.class);
			break;
		case R.id.school_info:// 查看更多
			StartActivityUtils.jumFragment(context, SchoolInfosActivity.class);
			break;

		case R.id.broad_tv:// 校务公示
			// Shows the notice the headline last displayed, because the handler leaves position
			// one past it. Before the first notice is shown there is nothing to show.
			if (position == 0) {
				break;
			}
			popupWindow.setcontent(broadList.get(position-1).getText(), broadList.get(position-1).getCreatedate());
			popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
			popupWindow.showPopupWindow(headLine);
			break;
		case R.id.school_change:
			adapter.updateRes(articlesList);
			break;
		}
	}

	/**
	 * Routes every shortcut button, the more and change rows and the headline to onClick, and list
	 * rows to onItemClick.
	 */
	private void initClick() {
		btn_netbuy.setOnClickListener(this);
		btn_online_repair.setOnClickListener(this);
		btn_homework.setOnClickListener(this);
		more.setOnClickListener(this);
		change.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		headLine.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		btn_security_monitor.setOnClickListener(this);
		btn_office_supplies.setOnClickListener(this);
		btn_book.setOnClickListener(this);
		btn_onlinelearn.setOnClickListener(this);
	}

	/**
	 * Called only from the download callback, once urlList is filled. The page indicator drawables
	 * are set on the first setPages call, and the second call supplies the network image holder
	 * with the banner URLs. Page changes come back to this fragment's empty listener methods, and
	 * item clicks do nothing.
	 */
	private void setViewPager() {

		convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
			@Override
			public LocalImageHolderView createHolder() {
				return new LocalImageHolderView();
			}
		}, localImages)
				.setPageIndicator(new int[] { R.drawable.point_normal,
						R.drawable.point_focus });

		convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {

			@Override
			public NetworkImageHolderView createHolder() {
				return new NetworkImageHolderView();
			}
		}, urlList);

		convenientBanner.setOnPageChangeListener(this);
		convenientBanner.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(int position) {

			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// The banner auto-advances every 5000 ms only while the fragment is resumed; onPause stops
		// it.
		convenientBanner.startTurning(5000);
	}

	@Override
	public void onPause() {
		super.onPause();
		convenientBanner.stopTurning();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	/**
	 * Holder for resource-id pages: createView builds one stretched ImageView and UpdateUI sets
	 * the given drawable resource on it, so createView must run first.
	 */
	public class LocalImageHolderView implements Holder<Integer> {
		private ImageView imageView;

		@Override
		public View createView(Context context) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageView;
		}

		@Override
		public void UpdateUI(Context context, int position, Integer data) {
			imageView.setImageResource(data);
		}
	}

	/**
	 * 获得屏幕的宽度
	 */
	public static double getWidth() {
		return width;
	}

	/**
	 * The TimerTask runs on the Timer's own thread, so it only sends message 2 to the handler,
	 * first at once and then every 3000 ms.
	 */
	private void setHeadLine() {
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(2);
			}
		}, 0, 3000);
	}

	@Override
	public void onDestroyView() {
		// Cancelling stops further message 2 sends; messages already queued still reach the
		// handler.
		super.onDestroyView();
		// 视图销毁时停掉标题滚动的计时器
		timer.cancel();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts 2 to skip the header rows before indexing articlesList. Header and footer rows
		// are not selectable, so they never reach here.
		StartActivityUtils.jumpFragment(context, SchoolInfoActivityH5.class,
				articlesList.get(position - 2).getTitle(), articlesList.get(position - 2).getArticle());

	}

	/**
	 * 显示下拉框
	 * 
	 */
	public void showPopupWindow() {
		// Builds a new full-screen, focusable popup on each call and shows it at offset 0,0 using
		// the header row's window. Tapping the outer monitor layout closes it, and each entry acts
		// and then closes it.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.saveschool_popup,
				null);
		LinearLayout AbsenceMonitor = (LinearLayout) layout
				.findViewById(R.id.AbsenceMonitor);
		LinearLayout VideoSurve = (LinearLayout) layout
				.findViewById(R.id.VideoSurve);
		LinearLayout all = (LinearLayout) layout.findViewById(R.id.monitor);
		popupWindows = new PopupWindow(layout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,true);
		popupWindows.setFocusable(true);
		popupWindows.setBackgroundDrawable(new BitmapDrawable(null, ""));
		popupWindows.showAtLocation(childView, Gravity.NO_GRAVITY, 0, 0);
		popupWindows.update();

		all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindows.dismiss();
			}
		});
		AbsenceMonitor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StartActivityUtils.jumFragment(getActivity(), CampusActivity.class);
				
				popupWindows.dismiss();
			}
		});

		VideoSurve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showToast("功能待开发");

				popupWindows.dismiss();

			}
		});
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Ends the refresh indicator after 1000 ms through message 1; no new request is made here.
		handler.sendEmptyMessageDelayed(1, 1000);
	}

}
