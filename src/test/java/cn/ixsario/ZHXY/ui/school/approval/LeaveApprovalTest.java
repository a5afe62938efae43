/*
 * Tests the leave approval screen as user 13800000001. The @Before method logs in, opens the
 * screen, takes the list of each pager tab and waits for both first loads. rows reads a name and a
 * state per row through ROW. After a decision, refresh pulls both tabs down so they reload before
 * the checks. detail clicks a row and waits for the detail screen's reason, which comes from the
 * server.
 */
package cn.ixsario.ZHXY.ui.school.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixsario.ZHXY.MainActivity;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.school.activity.AgreeLeveInfoAcitivity;
import cn.ixsario.ZHXY.ui.school.activity.LeveAcitivity;
import cn.ixsario.ZHXY.ui.school.fragment.NoLeveFragment;
import cn.ixsario.ZHXY.ui.school.fragment.YiLeveFragment;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** 请假审批: the pending and approved tabs and the leave detail's decision, as 王老师. */
public class LeaveApprovalTest extends ApprovalTestCase {
    /**
     * Rows read as name and state, as in "刘小明 未批阅".
     */
    private static final int[] ROW = {R.id.tv_item_title_name, R.id.tv_agree};
    private LeveAcitivity leve;
    private ListView pending;
    private ListView approved;

    @Before
    public void openLeave() {
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.btn_office_supplies);
        leve = open(main, LeveAcitivity.class);
        // Both tabs use the same list id, so each list is looked up inside its own fragment's
        // view.
        pending = list(page(leve, R.id.leve_viewPager, 0), R.id.yileve_refresh_list);
        approved = list(page(leve, R.id.leve_viewPager, 1), R.id.yileve_refresh_list);
        // Five pending and two approved rows mean both tabs have loaded.
        waitUntil(() -> rows(pending, ROW).size() == 5 && rows(approved, ROW).size() == 2);
    }

    /**
     * Calls each fragment's pull-down handler directly, with no pull view, to reload its list.
     */
    private void refresh() {
        ((NoLeveFragment) page(leve, R.id.leve_viewPager, 0)).onPullDownToRefresh(null);
        ((YiLeveFragment) page(leve, R.id.leve_viewPager, 1)).onPullDownToRefresh(null);
    }

    /** Opens the row's detail and waits for the server's reason. */
    private AgreeLeveInfoAcitivity detail(ListView listView, int index, String reason) {
        clickRow(listView, index);
        AgreeLeveInfoAcitivity info = open(leve, AgreeLeveInfoAcitivity.class);
        TextView tv = info.findViewById(R.id.tv_agreeleve_reason);
        // contentEquals compares against the CharSequence the text view holds.
        waitUntil(() -> reason.contentEquals(tv.getText()));
        return info;
    }

    @Test
    public void pendingTabPagesThroughOnlyThisTeachersPendingLeaves() {
        assertEquals(Arrays.asList("刘小明 未批阅", "陈佳怡 未批阅", "赵子轩 未批阅", "孙雨桐 未批阅", "周浩然 未批阅"),
                rows(pending, ROW));
        ((NoLeveFragment) page(leve, R.id.leve_viewPager, 0)).onPullUpToRefresh(null);
        // The pull-up above loads the next page, whose row is appended after the first five.
        waitUntil(() -> rows(pending, ROW).size() > 5);
        assertEquals("吴思琪 未批阅", rows(pending, ROW).get(5));
        // Six rows: the next page adds one row and repeats none of the first page.
        assertEquals(6, rows(pending, ROW).size());
    }

    @Test
    public void approvedTabShowsEachDecision() {
        assertEquals(Arrays.asList("郑一鸣 同意", "王梓涵 不同意"), rows(approved, ROW));
    }

    @Test
    public void agreeingMovesTheLeaveToApproved() {
        AgreeLeveInfoAcitivity info = detail(pending, 0, "感冒发烧");
        assertEquals("刘小明", ((TextView) info.findViewById(R.id.tv_agreeleve_name)).getText().toString());
        click(info, R.id.btn_agreeleve_agree);
        waitForToast("操作成功");
        assertTrue(info.isFinishing());
        refresh();
        // The agreed leave leaves the pending tab, so the former second row comes first.
        waitUntil(() -> rows(approved, ROW).size() == 3 && rows(pending, ROW).get(0).startsWith("陈佳怡"));
        assertEquals("刘小明 同意", rows(approved, ROW).get(0));
    }

    @Test
    public void refusingMovesTheLeaveToApprovedAndItsDetailOffersNoDecision() {
        AgreeLeveInfoAcitivity info = detail(pending, 1, "家中有事");
        click(info, R.id.btn_agreeleve_refuse);
        waitForToast("操作成功");
        refresh();
        waitUntil(() -> rows(approved, ROW).size() == 3 && !rows(pending, ROW).contains("陈佳怡 未批阅"));
        assertEquals("陈佳怡 不同意", rows(approved, ROW).get(0));

        // The refused leave now heads the approved tab; its detail shows the decision and hides
        // the buttons.
        info = detail(approved, 0, "家中有事");
        assertEquals("不同意", ((TextView) info.findViewById(R.id.tv_agreeleve_state)).getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.ll_agreeleve_buttons).getVisibility());
    }
}
