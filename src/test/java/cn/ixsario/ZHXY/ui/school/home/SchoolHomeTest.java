/*
 * Tests the school home screen, the more-articles list and the article page against the test
 * server. They cover the news list and its two row layouts, the banner, the rotating headline and
 * its popup, and paging. row reads an article's row through the adapter after the header rows. tap
 * sends a down and an up touch at a child's centre to the list, so the list's own touch handling
 * decides what was hit.
 */
package cn.ixsario.ZHXY.ui.school.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixsario.ZHXY.MainActivity;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ServerTestCase;
import cn.ixsario.ZHXY.ui.school.activity.SchoolInfoActivityH5;
import cn.ixsario.ZHXY.ui.school.activity.SchoolInfosActivity;
import cn.ixsario.ZHXY.view.AutoTextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SchoolHomeTest extends ServerTestCase {

	private static ListView list(Activity activity, int id) {
		// The pull-to-refresh widget wraps the real ListView, which holds the adapter, the headers
		// and the footers.
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	/** The text of a view in the list's row for the article at index i (header rows skipped). */
	private static String row(ListView lv, int i, int id) {
		// i counts articles only, while adapter positions start with the header rows.
		View row = lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
		TextView tv = row.findViewById(id);
		// null means the row's layout lacks this id, which rowLayoutFollowsPicture uses to tell
		// the two row layouts apart.
		return tv == null ? null : tv.getText().toString();
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.school_titles)).getText().toString();
	}

	/** Taps the view's middle as a finger would, through its list's touch handling. */
	private static void tap(ListView lv, View view) {
		int[] at = new int[2], lvAt = new int[2];
		view.getLocationInWindow(at);
		lv.getLocationInWindow(lvAt);
		// Both locations are window coordinates, so subtracting the list's gives a point in the
		// list's own space: a view at y 300 in a list at y 100 with height 40 is tapped at y 220.
		float x = at[0] - lvAt[0] + view.getWidth() / 2f, y = at[1] - lvAt[1] + view.getHeight() / 2f;
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// The idle lets any click the list posts from the touch run before the test looks for a
		// started activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static String shown(AutoTextView headLine) {
		// getCurrentView gives the child now showing, which is read as a TextView.
		return ((TextView) headLine.getCurrentView()).getText().toString();
	}

	@Test
	public void homeShowsServerDataAndOpensArticle() {
		MainActivity main = login("13800000001", "123456");
		AutoTextView headLine = main.findViewById(R.id.broad_tv);
		ListView lv = list(main, R.id.school_listview);
		// The count is four articles plus whatever header and footer rows the screen adds, so the
		// test doesn't depend on how many headers there are.
		waitUntil(() -> lv.getAdapter().getCount() == lv.getHeaderViewsCount() + 4 + lv.getFooterViewsCount());
		assertEquals("我校举行开学典礼", row(lv, 0, R.id.schoolNews_Title));
		ViewGroup banner = main.findViewById(R.id.school_guide);
		// The banner's first child is a ViewPager with three pages.
		assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
		// A tap on the header row beside the headline is no article.
		tap(lv, ((ViewGroup) headLine.getParent()).getChildAt(0));
		assertNull(shadowOf(main).peekNextStartedActivity());
		// The headline turns every 3 s and reaches the last of the three notices.
		waitUntil(() -> "春季运动会报名截止到3月10日".equals(shown(headLine)));
		// Clicking the headline opens a popup for the notice now shown, with its text in the first
		// child and its time in the second.
		headLine.performClick();
		ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("春季运动会报名截止到3月10日", ((TextView) popup.getChildAt(0)).getText().toString());
		assertEquals("2026-02-28", ((TextView) popup.getChildAt(1)).getText().toString());
		click(main, R.id.btn_onlinelearn);
		assertEquals("功能待开发", ShadowToast.getTextOfLatestToast());

		// Header count plus 1 is the second article. The captured intent is then used to build the
		// article screen directly.
		lv.performItemClick(null, lv.getHeaderViewsCount() + 1, 0);
		Intent intent = waitForStart(main);
		SchoolInfoActivityH5 page = Robolectric.buildActivity(SchoolInfoActivityH5.class, intent).setup().get();
		assertEquals("教研组公开课安排", title(page));
		// The article body is loaded into the WebView as HTML data, which the shadow records.
		assertEquals("<p>语文组周二，数学组周三，英语组周四。</p>",
				shadowOf(page.<WebView>findViewById(R.id.schoolinfo_web)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void headlineStopsWithItsScreenAndShowsNothingBeforeANotice() {
		MainActivity main = login("13800000001", "123456");
		AutoTextView headLine = main.findViewById(R.id.broad_tv);
		// The test waits for a first notice before rebuilding, so a headline that stopped can be
		// told apart from one that never started.
		waitUntil(() -> !shown(headLine).isEmpty());
		// Rebuilt, as when the phone turns, the old screen's headline turns no more.
		main.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		String last = shown(headLine);
		// 3.5 s of real time is longer than one 3 s turn, so a headline that was still turning
		// would have changed text.
		long end = System.currentTimeMillis() + 3500;
		waitUntil(() -> System.currentTimeMillis() > end);
		assertEquals(last, shown(headLine));
		// Opened with the network gone, the screen has no notice: a tap on its headline shows nothing.
		System.setProperty("zhxy.server", "http://127.0.0.1:1");
		MainActivity offline = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
		waitUntil(() -> ShadowToast.showedToast("请检查网络"));
		click(offline, R.id.broad_tv);
		// No popup at all is expected, not even an empty one.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	@Test
	public void moreArticlesPageWithoutRepeats() {
		MainActivity main = login("13800000001", "123456");
		click(main, R.id.school_info);
		SchoolInfosActivity more = open(main, SchoolInfosActivity.class);
		assertEquals("更多资讯", title(more));
		ListView lv = list(more, R.id.schoolinfo_lv);
		// extra is measured once, since header and footer counts stay fixed while pages load.
		int extra = lv.getHeaderViewsCount() + lv.getFooterViewsCount();
		waitUntil(() -> lv.getAdapter().getCount() == extra + 5);
		// The pull handlers are called directly with a null view.
		more.onPullUpToRefresh(null);
		// Page 2 adds 2 articles, making 7 in all, with none of page 1 repeated.
		waitUntil(() -> lv.getAdapter().getCount() == extra + 7);
		assertEquals("科技小组获奖", row(lv, 6, R.id.schoolNews_Title));
		// A pull-down reloads page 1, so the 7 rows go back to 5.
		more.onPullDownToRefresh(null);
		waitUntil(() -> lv.getAdapter().getCount() == extra + 5);
		lv.performItemClick(null, lv.getHeaderViewsCount() + 4, 0);
		// Clicking the fifth article starts the article screen with the article's title in the
		// title extra.
		assertEquals("安全教育主题班会", waitForStart(more).getStringExtra("title"));
	}

	/** An article with a picture gets the picture row; one with an empty img gets the text row. */
	@Test
	public void rowLayoutFollowsPicture() {
		MainActivity main = login("13800000001", "123456");
		ListView lv = list(main, R.id.school_listview);
		waitUntil(() -> lv.getAdapter().getCount() > 4);
		int h = lv.getHeaderViewsCount();
		// There are two view types: 0 for a row with a picture, 1 for a text-only row.
		assertEquals(2, lv.getAdapter().getViewTypeCount());
		assertEquals(0, lv.getAdapter().getItemViewType(h));
		assertEquals(1, lv.getAdapter().getItemViewType(h + 1));
		assertNotNull(lv.getAdapter().getView(h, null, lv).findViewById(R.id.schoolNews_Iv));
		// In the picture row, the lookNum view holds the article's time.
		assertEquals("2026-03-02 09:00", row(lv, 0, R.id.schoolNews_lookNum));
		// The text row has no schoolNews_Title view, and its title and summary use the 02 ids
		// instead.
		assertNull(row(lv, 1, R.id.schoolNews_Title));
		assertEquals("教研组公开课安排", row(lv, 1, R.id.schoolNews_Title02));
		assertEquals("本月各教研组公开课时间表", row(lv, 1, R.id.schoolNews_comtent02));
	}
}
