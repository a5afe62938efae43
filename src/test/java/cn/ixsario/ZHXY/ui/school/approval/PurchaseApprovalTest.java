/*
 * Tests the online purchase flow with three logins: 13800000003 audits a request, 13800000002 buys
 * and 13800000001 confirms receipt. A request is opened from a tab's list or directly by its buyid
 * through examine, which acts as whoever logged in last. loaded waits until the request's content
 * arrives. shown encodes which parts of the examine screen are visible as seven digits in PARTS
 * order. act types an opinion, presses a step's button and expects success and a closing screen.
 */
package cn.ixsario.ZHXY.ui.school.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixsario.ZHXY.MainActivity;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.school.activity.NetPurchaseActivity;
import cn.ixsario.ZHXY.ui.school.activity.SgExamineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** 网上采购 as 王老师 (requisitioner), 李老师 (buyer) and 张主任 (auditor). */
public class PurchaseApprovalTest extends ApprovalTestCase {
    /**
     * Rows read as requester, date and state.
     */
    private static final int[] ROW = {R.id.tv_item_title, R.id.tv_daishenpi_time, R.id.tv_shenpi};
    /**
     * Digit order in shown(): opinion, purchase note, receipt note, bottom bar and its three
     * button rows.
     */
    private static final int[] PARTS = {R.id.rl_sgexamine_opinion, R.id.rl_sgexamine_caigouinfo, R.id.rl_sgexamine_sureingo,
            R.id.rl_sgbuttom, R.id.ll_sgbuttom1, R.id.ll_sgbuttom2, R.id.ll_sgbuttom3};

    private NetPurchaseActivity openPurchase(String phone) {
        MainActivity main = login(phone, "123456");
        click(main, R.id.btn_netbuy);
        return open(main, NetPurchaseActivity.class);
    }

    private static ListView tab(NetPurchaseActivity buy, int position) {
        // The pending tab's list has its own id; the other tab uses the second id.
        return list(page(buy, R.id.netpurchase_viewPager, position), position == 0 ? R.id.sgdaishenpi_listview : R.id.sgyishenpi_listview);
    }

    private static String text(SgExamineActivity ex, int id) {
        return ((TextView) ex.findViewById(id)).getText().toString();
    }

    private static SgExamineActivity loaded(SgExamineActivity ex) {
        // The content text stays empty until the request's details arrive.
        waitUntil(() -> !text(ex, R.id.tv_sgexamine_content).isEmpty());
        return ex;
    }

    private static SgExamineActivity examine(String id) {
        return loaded(Robolectric.buildActivity(SgExamineActivity.class, new Intent().putExtra("buyid", id)).setup().get());
    }

    /** Which of PARTS are visible, as 1 and 0; each row's bottom part counts only inside a visible rl_sgbuttom. */
    private static String shown(SgExamineActivity ex) {
        StringBuilder parts = new StringBuilder();
        for (int id : PARTS) {
            // isShown also needs every parent visible, so a button row inside a hidden bottom bar
            // reads 0.
            parts.append(ex.findViewById(id).isShown() ? 1 : 0);
        }
        return parts.toString();
    }

    /** Opens the first request waiting for this user from the 待审批 tab. */
    private SgExamineActivity firstPending(String phone) {
        NetPurchaseActivity buy = openPurchase(phone);
        ListView pending = tab(buy, 0);
        waitUntil(() -> rows(pending, ROW).size() > 0);
        clickRow(pending, 0);
        return loaded(open(buy, SgExamineActivity.class));
    }

    private static void act(SgExamineActivity ex, int button, String opinion) {
        // Clears earlier toasts so the success toast checked next belongs to this click.
        ShadowToast.reset();
        type(ex, R.id.et_sgexamine_write, opinion);
        click(ex, button);
        waitForToast("操作成功");
        assertTrue(ex.isFinishing());
    }

    @Test
    public void listsShowWhatWaitsForTheAuditorAndWhatHeHandled() {
        NetPurchaseActivity buy = openPurchase("13800000003");
        ListView pending = tab(buy, 0);
        ListView done = tab(buy, 1);
        waitUntil(() -> rows(pending, ROW).size() == 2 && rows(done, ROW).size() == 3);
        assertEquals(Arrays.asList("王老师 2026-03-02 待审批", "王老师 2026-03-03 待审批"), rows(pending, ROW));
        assertEquals(Arrays.asList("李老师 2026-02-27 已审批", "王老师 2026-02-20 已审批", "李老师 2026-02-25 已审批"),
                rows(done, ROW));
    }

    @Test
    public void aRequestIsAuditedBoughtAndConfirmedByTheRightUsers() {
        SgExamineActivity ex = firstPending("13800000003");
        assertEquals("A4 打印纸 10 箱", text(ex, R.id.tv_sgexamine_content));
        // The auditor sees only the bottom bar with its first button row.
        assertEquals("0001100", shown(ex));
        act(ex, R.id.rl_sgagree, "同意");

        ex = firstPending("13800000002");
        // After the audit, the buyer sees the opinion and the second button row.
        assertEquals("1001010", shown(ex));
        assertEquals("同意", text(ex, R.id.tv_sgexamine_opinion));
        act(ex, R.id.rl_sgpurchase, "已买好");

        ex = firstPending("13800000001");
        // The requisitioner sees the opinion, the purchase note and the third button row, for
        // confirming receipt.
        assertEquals("1101001", shown(ex));
        act(ex, R.id.rl_sgfinish, "收到了");

        NetPurchaseActivity buy = openPurchase("13800000001");
        ListView done = tab(buy, 1);
        waitUntil(() -> rows(done, ROW).size() == 2);
        clickRow(done, 0);
        ex = loaded(open(buy, SgExamineActivity.class));
        // A finished request shows all three notes and no buttons.
        assertEquals("1110000", shown(ex));
        assertEquals("已买好 收到了", text(ex, R.id.tv_sgexamine_caigouinfo) + " " + text(ex, R.id.tv_sgexamine_sureingo));
    }

    @Test
    public void examineOffersOnlyTheCallersOwnStep() {
        login("13800000002", "123456");
        // P02 still waits for the audit, so the buyer is shown none of the parts.
        assertEquals("0000000", shown(examine("P02")));
        SgExamineActivity p03 = examine("P03");
        assertEquals("1001010", shown(p03));
        // The buyer's field asks for a purchase note.
        assertEquals("填写采购说明", p03.<TextView>findViewById(R.id.et_sgexamine_write).getHint().toString());
        assertEquals("1101001", shown(examine("P05")));

        login("13800000003", "123456");
        // The auditor only reads later steps: more notes show as the request moves on, with no
        // buttons.
        assertEquals("1000000", shown(examine("P03")));
        assertEquals("1100000", shown(examine("P05")));
        assertEquals("1110000", shown(examine("P04")));

        // 不采购 closes the request with the buyer's note; no one is left to confirm it.
        login("13800000002", "123456");
        act(examine("P03"), R.id.rl_sgonpurchase, "不买了");
        // Reopening shows the request closed, with the buyer's note in the purchase part.
        SgExamineActivity closed = examine("P03");
        assertEquals("1110000", shown(closed));
        assertEquals("不买了", text(closed, R.id.tv_sgexamine_caigouinfo));
    }

    @Test
    public void anEmptyOpinionAndAStepTakenMeanwhileAreRefused() {
        login("13800000003", "123456");
        SgExamineActivity first = examine("P02");
        // Two screens on the same request, both loaded before either acts.
        SgExamineActivity second = examine("P02");
        click(first, R.id.rl_sgagree);
        // An empty opinion is refused with a prompt.
        assertEquals("请输入处理意见", ShadowToast.getTextOfLatestToast());
        act(second, R.id.rl_sgdisagree, "不需要");

        ShadowToast.reset();
        type(first, R.id.et_sgexamine_write, "同意");
        click(first, R.id.rl_sgagree);
        // The second screen's refusal already moved the request on, so the first screen's agree
        // fails and that screen stays open.
        waitForToast("操作失败");
        assertFalse(first.isFinishing());
        // The request ends closed by the refusal.
        assertEquals("1110000", shown(examine("P02")));
    }
}
