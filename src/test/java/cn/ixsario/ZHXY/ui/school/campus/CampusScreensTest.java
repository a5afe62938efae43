/*
 * Drives three campus screens end to end against the test server through the ServerTestCase
 * helpers. The screens are the repair list with its three tabs and their paging, the absence
 * monitor that goes from campus to class to seats, and the pay-item search. The static helpers
 * read what a list shows by asking its adapter for each row view and joining the texts of the
 * given ids. Assertions therefore compare plain strings, not view trees.
 */
package cn.ixsario.ZHXY.ui.school.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixsario.ZHXY.MainActivity;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ServerTestCase;
import cn.ixsario.ZHXY.ui.school.activity.CampusActivity;
import cn.ixsario.ZHXY.ui.school.activity.DialogSearchActivity;
import cn.ixsario.ZHXY.ui.school.activity.NetRepairActivity;
import cn.ixsario.ZHXY.ui.school.fragment.RepairListFragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class CampusScreensTest extends ServerTestCase {

    /** The texts of the row's views with these ids, one string per row, header rows skipped. */
    private static List<String> rows(AbsListView list, int... ids) {
        // Only a ListView has header and footer counts, so a GridView or other AbsListView is read
        // from position 0 to its end.
        Adapter adapter = list.getAdapter();
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        List<String> rows = new ArrayList<>();
        // The upper bound leaves out footers because a ListView's adapter counts header and footer
        // rows too: 1 header, 5 items and 1 footer give a count of 7 and read positions 1 to 5.
        for (int i = headers; i < adapter.getCount() - (list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0); i++) {
            // A null convertView asks the adapter for a new row, so the text comes from the item
            // at i rather than from a recycled view.
            View row = adapter.getView(i, null, list);
            String text = "";
            for (int id : ids) {
                // The texts of several ids are joined with no separator, so expected strings are
                // plain concatenations, such as a title followed directly by its state.
                text += ((TextView) row.findViewById(id)).getText();
            }
            rows.add(text);
        }
        return rows;
    }

    private static RepairListFragment tab(NetRepairActivity a, int tab) {
        // This is the tag FragmentPagerAdapter gives its fragments (pager id and position), and
        // the lookup gives null for a tab whose fragment has not been created yet.
        return (RepairListFragment) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.netrepair_viewPager + ":" + tab);
    }

    /** Taps the tab and ends the pager's smooth scroll as a device's next frames would: Robolectric draws none. */
    private static void showTab(NetRepairActivity a, int tab) {
        ((ViewGroup) a.findViewById(R.id.netrepair_indicator)).getChildAt(tab).performClick();
        // Idling the main looper runs the click and the work it posts before the scroll is
        // finished by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View pager = a.findViewById(R.id.netrepair_viewPager);
        pager.computeScroll();
        pager.computeScroll();
    }

    private static PullToRefreshListView ptr(RepairListFragment f) {
        // getView needs the fragment's view to exist, so this is only used on tabs the pager has
        // already created.
        return (PullToRefreshListView) f.getView().findViewById(R.id.repair_listview);
    }

    private static void waitForRows(RepairListFragment f, int count) {
        // The count is taken on the wrapped ListView, with header and footer rows left out by
        // rows.
        waitUntil(() -> rows(ptr(f).getRefreshableView(), R.id.tv_item_title).size() == count);
    }

    @Test
    public void repairTabsListEachStateByPage() {
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.btn_online_repair);
        NetRepairActivity a = open(main, NetRepairActivity.class);
        RepairListFragment pending = tab(a, 0);
        // The first page holds 5 rows. A pull-up adds a sixth, and a second pull-up finds nothing
        // more and ends with a toast instead of new rows.
        waitForRows(pending, 5);
        assertEquals("王老师", rows(ptr(pending).getRefreshableView(), R.id.tv_item_title).get(0));
        pending.onPullUpToRefresh(ptr(pending));
        waitForRows(pending, 6);
        pending.onPullUpToRefresh(ptr(pending));
        waitForToast("已经是全部了哦");

        showTab(a, 2);
        // Tab 1 is read without being shown because the pager keeps it built as tab 2's neighbour.
        RepairListFragment done = tab(a, 1), rated = tab(a, 2);
        // Each finished state lists one row, with its title joined to its state text.
        waitUntil(() -> rows(ptr(done).getRefreshableView(), R.id.tv_item_title, R.id.tv_shenpi).equals(List.of("李老师已审批")));
        waitUntil(() -> rows(ptr(rated).getRefreshableView(), R.id.tv_item_title, R.id.tv_shenpi).equals(List.of("张主任已评价")));
        // Shown again, the tab starts over at page 1.
        showTab(a, 0);
        waitForRows(pending, 5);
        pending.onPullUpToRefresh(ptr(pending));
        waitForRows(pending, 6);
        // A pull-down reloads page 1, so the list of 6 goes back to 5 instead of growing.
        pending.onPullDownToRefresh(ptr(pending));
        waitForRows(pending, 5);
    }

    @Test
    public void absenceMonitorGoesFromCampusToClassToSeats() {
        MainActivity main = login("13800000002", "123456");
        click(main, R.id.btn_security_monitor);
        // The monitor button opens a popup menu, and its absence entry is clicked directly on the
        // popup's content view.
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.AbsenceMonitor).performClick();
        CampusActivity a = open(main, CampusActivity.class);
        ListView campuses = a.findViewById(R.id.campus_list);
        waitUntil(() -> rows(campuses, R.id.schoolCampus_tv).equals(List.of("东校区", "西校区")));
        // A null view and position 0 pick the first campus, and the class list then becomes
        // visible.
        campuses.performItemClick(null, 0, 0);
        ListView classes = a.findViewById(R.id.campus_class_list);
        waitUntil(() -> classes.getVisibility() == View.VISIBLE);
        // The class name and its head count are joined into one string per row.
        assertEquals(List.of("一年级1班人数:3人", "一年级2班人数:1人"), rows(classes, R.id.CampusClass_name, R.id.CampusClass_num));
        classes.performItemClick(null, 0, 0);
        AbsListView seats = a.findViewById(R.id.campus_seat_grid);
        waitUntil(() -> seats.getVisibility() == View.VISIBLE);
        // The seats replace the class list. Back then returns from seats to classes instead of
        // leaving the screen.
        assertEquals(View.GONE, classes.getVisibility());
        View present = seats.getAdapter().getView(0, null, seats);
        View absent = seats.getAdapter().getView(1, null, seats);
        assertEquals("张小明", ((TextView) present.findViewById(R.id.CampusSeat_name)).getText().toString());
        // The selected state of the seat icon marks a student as present, and the second seat's
        // student is absent.
        assertTrue(present.findViewById(R.id.CampusSeat_iv).isSelected());
        assertFalse(absent.findViewById(R.id.CampusSeat_iv).isSelected());
        View empty = seats.getAdapter().getView(2, null, seats);
        // The third seat has no student, so its cell is INVISIBLE rather than GONE and keeps its
        // place in the grid.
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.campusSeat_relative).getVisibility());
        a.onBackPressed();
        assertEquals(View.VISIBLE, classes.getVisibility());
        // Another class: a student's seat shows again in a cell an empty seat used before.
        classes.performItemClick(null, 1, 0);
        waitUntil(() -> seats.getVisibility() == View.VISIBLE);
        // Passing the empty cell as convertView checks that the adapter restores visibility on a
        // reused row. Without that, the student's seat would stay invisible.
        View reused = seats.getAdapter().getView(0, empty, seats);
        assertEquals("赵小丽", ((TextView) reused.findViewById(R.id.CampusSeat_name)).getText().toString());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.campusSeat_relative).getVisibility());
    }

    @Test
    public void paySearchListsMatchesAndSendsNothingWhenEmpty() {
        MainActivity main = login("13800000003", "123456");
        click(main, R.id.btn_search);
        DialogSearchActivity a = open(main, DialogSearchActivity.class);
        click(a, R.id.search_btn);
        // With the field empty, the click only shows a toast.
        assertEquals("请输入缴费项目", ShadowToast.getTextOfLatestToast());
        type(a, R.id.search_et, "伙食");
        click(a, R.id.search_btn);
        ListView list = a.findViewById(R.id.search_list);
        waitUntil(() -> rows(list, R.id.querypay_name, R.id.querypay_meony).equals(List.of("三月伙食费300.5", "四月伙食费320.0")));
        // Exactly one queryPay entry reached the server log, from the second click, so the empty
        // search sent nothing.
        assertEquals(1, server.log.stream().filter(l -> l.startsWith("queryPay")).count());
    }
}
