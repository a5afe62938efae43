/*
 * Tests homework screens against the test server: the list with paging and a refused request,
 * deleting in edit mode, the detail, the unread names, and adding homework for chosen classes.
 * openList logs in, opens the list and waits for its first page, and openDetail builds on it by
 * clicking the first row. The helpers reach HomeworkListAdapter through the HeaderViewListAdapter
 * the ListView wraps it in. Item indexes therefore start at 0 with the header excluded, while
 * performItemClick positions include the header row.
 */
package cn.ixsario.ZHXY.ui.school.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixsario.ZHXY.MainActivity;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ServerTestCase;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.school.activity.AddHomeworkActivity;
import cn.ixsario.ZHXY.ui.school.activity.HomeworkActivity;
import cn.ixsario.ZHXY.ui.school.activity.HomeworkInfoActivity;
import cn.ixsario.ZHXY.ui.school.activity.NoReadHomworkActivity;
import cn.ixsario.ZHXY.ui.school.activity.XuankecActivity;
import cn.ixsario.ZHXY.ui.school.adapter.HomeworkListAdapter;
import cn.ixsario.ZHXY.ui.school.model.HomeworkListJson.DataEntity.HomeworksEntity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeworkTest extends ServerTestCase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ListView list(HomeworkActivity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.pull_homework_list)).getRefreshableView();
    }

    private static HomeworkListAdapter items(HomeworkActivity a) {
        // The ListView wraps the app's adapter because it has a header, and getWrappedAdapter
        // gives back the app's own adapter, whose indexes skip that header.
        return (HomeworkListAdapter) ((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter();
    }

    private static HomeworksEntity item(HomeworkActivity a, int i) {
        return (HomeworksEntity) items(a).getItem(i);
    }

    private HomeworkActivity openList() {
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.btn_homework);
        HomeworkActivity a = open(main, HomeworkActivity.class);
        // A full first page holds 10 items.
        waitUntil(() -> items(a).getCount() == 10);
        return a;
    }

    private HomeworkInfoActivity openDetail() {
        HomeworkActivity a = openList();
        // Position 1 is the first item, just past the one header row.
        list(a).performItemClick(null, 1, 0);
        HomeworkInfoActivity info = open(a, HomeworkInfoActivity.class);
        // The detail fields load after the screen opens, and the course text filling in marks that
        // the load has finished.
        waitUntil(() -> text(info, R.id.tv_kec).length() > 0);
        return info;
    }

    @Test
    public void listShowsServerHomeworkAndNextPageAppends() {
        HomeworkActivity a = openList();
        TextView row = items(a).getView(0, null, list(a)).findViewById(R.id.class_name_msg);
        assertEquals("本部 初中 初二(3)班", row.getText().toString());
        assertEquals("完成几何作图", item(a, 0).getContent());
        // A refused pull-up ends its spinner and keeps the page: the next one still brings page 2.
        String token = SPManager.getString(a, "token", "");
        // Swapping the saved token for another value gets the next request refused.
        SPManager.saveString(a, "token", "expired");
        PullToRefreshListView ptr = a.findViewById(R.id.pull_homework_list);
        // In the pull-to-refresh library, setRefreshing(false) enters the refreshing state without
        // scrolling. The assertion below then shows that the refused request ended that state.
        ptr.setRefreshing(false);
        a.onPullUpToRefresh(ptr);
        waitForToast("服务器异常");
        assertFalse(ptr.isRefreshing());
        // With the real token back, the next pull-up must still ask for page 2, which shows the
        // refused one did not advance the page.
        SPManager.saveString(a, "token", token);
        a.onPullUpToRefresh(null);
        // Page 2 adds 2 items, making 12, and index 11 is the last of them.
        waitUntil(() -> items(a).getCount() == 12);
        assertEquals("背诵古诗两首", item(a, 11).getContent());
    }

    @Test
    public void deletesTheTickedHomeworkOnlyAndPagesOnAfterIt() {
        HomeworkActivity a = openList();
        // The edit button turns on tick mode and changes its label.
        click(a, R.id.rl_homework_bj);
        assertEquals("完成", text(a, R.id.bj_tx));
        // Clicking a row in tick mode toggles it, so position 2 twice unticks item 1 and leaves
        // item 0 as the only tick.
        for (int position : new int[] {1, 2, 2}) {
            list(a).performItemClick(null, position, 0);
        }
        // A pull-down drops the ticks with the rows they were on.
        a.onPullDownToRefresh(null);
        // The reloaded page arrives with no ticks.
        waitUntil(() -> !item(a, 0).isIsselected());
        a.onPullUpToRefresh(null);
        waitUntil(() -> items(a).getCount() == 12);
        // Only item 1, ticked after both pages have loaded, is deleted.
        list(a).performItemClick(null, 2, 0);
        click(a, R.id.delect_homework);
        waitForToast("删除成功");
        // H11 was item 1, so once it is removed H10 moves up to that place.
        waitUntil(() -> !"H11".equals(item(a, 1).getId()));
        assertEquals("H12", item(a, 0).getId());
        assertEquals("H10", item(a, 1).getId());
        // After the delete, the edit label comes back and tick mode ends.
        assertEquals("编辑", text(a, R.id.bj_tx));
        // With one item gone, an offset of 10 on the server would start at H1, which is already
        // shown. The count staying at 11 proves it is not added twice.
        a.onPullUpToRefresh(null);
        waitUntil(() -> items(a).getCount() == 11);
        assertEquals("H1", item(a, 10).getId());
    }

    @Test
    public void detailShowsServerFields() {
        HomeworkInfoActivity info = openDetail();
        assertEquals("英语", text(info, R.id.tv_kec));
        assertEquals("完成几何作图", text(info, R.id.homewrokInfo_msg));
        assertEquals("2026-03-12 08:00", text(info, R.id.start_homeworkInfo_time));
        assertEquals("2026-03-13 18:00", text(info, R.id.end_homeworkInfo_time));
        assertEquals("3", text(info, R.id.tv_node));
    }

    @Test
    public void unreadListShowsNames() {
        HomeworkInfoActivity info = openDetail();
        click(info, R.id.rl_nodu);
        NoReadHomworkActivity noRead = open(info, NoReadHomworkActivity.class);
        ListView names = noRead.findViewById(R.id.lv_noread);
        // The adapter's items are the names themselves, as strings.
        waitUntil(() -> names.getAdapter().getCount() == 3);
        assertEquals("陈八", names.getAdapter().getItem(0));
        assertEquals("卫十", names.getAdapter().getItem(2));
    }

    @Test
    public void addsHomeworkForEachChosenClass() {
        HomeworkActivity a = openList();
        click(a, R.id.add_homework);
        AddHomeworkActivity add = open(a, AddHomeworkActivity.class);
        click(add, R.id.rl_addhomework_kec);
        // The course picker is started for a result. The test builds it from the captured intent
        // and hands its result back to the add screen by hand through the shadow.
        Intent pick = waitForStart(add);
        XuankecActivity picker = Robolectric.buildActivity(XuankecActivity.class, pick).setup().get();
        ListView courses = picker.findViewById(R.id.xuankc_listview);
        waitUntil(() -> courses.getAdapter().getCount() == 3);
        courses.performItemClick(null, 1, 0);
        // Picking a course finishes the picker at once.
        assertTrue(picker.isFinishing());
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("数学", text(add, R.id.tv_addhomework_kec));
        GridView classes = add.findViewById(R.id.gv_addhomework_class);
        // The class grid fills after the course is set.
        waitUntil(() -> classes.getAdapter().getCount() == 3);
        classes.performItemClick(null, 0, 0);
        // Classes 0 and 2 are chosen, and one homework is added for each of them.
        classes.performItemClick(null, 2, 0);
        type(add, R.id.et_addhomework, "新作业");
        click(add, R.id.btn_addhomework);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        a.onPullDownToRefresh(null);
        // The newest items come first: the later class's copy above the earlier one, and both
        // above the former first item.
        waitUntil(() -> "新作业".equals(item(a, 0).getContent()));
        assertEquals("(3)班", item(a, 0).getClassName());
        assertEquals("新作业", item(a, 1).getContent());
        assertEquals("(1)班", item(a, 1).getClassName());
        assertEquals("完成几何作图", item(a, 2).getContent());
    }

    @Test
    public void refusesEmptyText() {
        HomeworkActivity a = openList();
        click(a, R.id.add_homework);
        AddHomeworkActivity add = open(a, AddHomeworkActivity.class);
        click(add, R.id.btn_addhomework);
        waitForToast("请输入作业内容");
        assertFalse(add.isFinishing());
        // No addHomework entry reached the server log.
        assertFalse(server.log.stream().anyMatch(l -> l.startsWith("addHomework")));
    }
}
