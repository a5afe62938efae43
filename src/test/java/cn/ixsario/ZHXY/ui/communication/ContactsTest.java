/*
 * Tests the contacts tab as the user 13800000001. openTree logs in, switches to the tab and waits
 * for the tree's adapter, filling the shared fields main and tree that open and the tree tests
 * depend on. rows reads one text view of each list row, and open clicks rows by their visible name
 * one after another. The search and group tests start from the same login and check the rows their
 * screens build from the server's answers.
 */
package cn.ixsario.ZHXY.ui.communication;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixsario.ZHXY.MainActivity;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ServerTestCase;
import cn.ixsario.ZHXY.ui.communication.activity.ConstactsSearchActivity;
import cn.ixsario.ZHXY.ui.communication.activity.GroupActivity;
import cn.ixsario.ZHXY.ui.communication.activity.PersonInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The contacts tab: tree, person page, search and groups against the server stand-in. */
public class ContactsTest extends ServerTestCase {
    private MainActivity main;
    /**
     * Set by openTree; open() reads it, so openTree must run first.
     */
    private ListView tree;

    private void openTree() {
        main = login("13800000001", "123456");
        click(main, R.id.tab_contacts);
        tree = main.findViewById(R.id.id_tree);
        waitUntil(() -> tree.getAdapter() != null);
    }

    private static List<String> rows(ListView list, int textId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built with a null convertView, so every row is read whether or not it is
            // on screen.
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return rows;
    }

    private void open(String... names) {
        for (String name : names) {
            // The name is looked up again before every click because opening or closing a branch
            // shifts the rows below it. Each name must already be visible, as 一年级1班 is only after
            // 家长 is opened.
            int i = rows(tree, R.id.tree_name).indexOf(name);
            tree.performItemClick(null, i, i);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void treeShowsTheThreeGroupsAndOpensAClassToItsPeople() {
        openTree();
        assertEquals(asList("家长", "学生", "老师"), rows(tree, R.id.tree_name));
        open("家长", "一年级1班");
        // The opened class's two people follow it, while its sibling class stays closed.
        assertEquals(asList("家长", "一年级1班", "小明爸爸", "小红妈妈", "一年级2班", "学生", "老师"), rows(tree, R.id.tree_name));
        // The person row, two levels down, is indented by 60 pixels.
        assertEquals(60, tree.getAdapter().getView(2, null, tree).getPaddingLeft());
        // Clicking the top group again hides its whole branch, the opened class included.
        open("家长");
        assertEquals(asList("家长", "学生", "老师"), rows(tree, R.id.tree_name));
    }

    @Test
    public void aPersonWithABcIdOpensThePersonPageAndOneWithoutIsUngrouped() {
        openTree();
        open("老师", "语文组", "孙老师");
        // A person without a bc id gets this toast, and no activity is started.
        assertEquals("待分组", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // This person sits in the already opened 语文组 branch, so no further expanding is needed.
        open("王老师");
        PersonInfoActivity page = open(main, PersonInfoActivity.class);
        assertEquals("王老师", text(page, R.id.person_name));
        // Each field comes on its own line under a fixed label, in this order.
        assertEquals("性别：女\n年龄：32\n电话：13800000001\n部门：语文组\n职务：一年级1班班主任\n地址：教师公寓3栋\n签名：教书育人\n通讯号：bc_t001",
                text(page, R.id.person_info));
    }

    @Test
    public void searchFindsPeopleByNameNickOrPhone() {
        openTree();
        click(main, R.id.constacts_relative);
        ConstactsSearchActivity search = open(main, ConstactsSearchActivity.class);
        ListView list = search.findViewById(R.id.search_list);
        // An empty query shows a prompt toast.
        click(search, R.id.search_btn);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Each case is a query followed by the expected rows of name and nick. 刘 matches nicks, 妈妈
        // names and the number a phone. 无此人 expects an empty list, since subList(1, 1) is empty.
        String[][] cases = {{"刘", "小明爸爸 刘强", "小明 刘小明"}, {"妈妈", "小红妈妈 陈丽", "小刚妈妈 赵敏"},
                {"13800000002", "李老师 李老师"}, {"无此人"}};
        for (String[] c : cases) {
            type(search, R.id.search_et, c[0]);
            click(search, R.id.search_btn);
            assertEquals(asList(c).subList(1, c.length), rows(list, R.id.item_name));
        }
        type(search, R.id.search_et, "刘小明");
        click(search, R.id.search_btn);
        // The first result for the exact nick opens that person's page, where name and nick show
        // in separate fields.
        list.performItemClick(null, 0, 0);
        PersonInfoActivity page = open(search, PersonInfoActivity.class);
        assertEquals("小明", text(page, R.id.person_name));
        assertEquals("刘小明", text(page, R.id.person_nick));
    }

    @Test
    public void groupsListEachClassAndDepartmentWithItsCount() {
        main = login("13800000001", "123456");
        click(main, R.id.tab_contacts);
        click(main, R.id.constacts_rela);
        ListView list = open(main, GroupActivity.class).findViewById(R.id.group_list);
        // The group list fills after the server answers, so the test waits for its first rows.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        // Each class or department appears under its top group, and the matching info row gives
        // its head count, such as 3人 for 语文组.
        assertEquals(asList("家长 一年级1班", "家长 一年级2班", "学生 一年级1班", "学生 一年级2班", "老师 语文组", "老师 教务处"),
                rows(list, R.id.item_name));
        assertEquals(asList("2人", "1人", "2人", "1人", "3人", "1人"), rows(list, R.id.item_info));
    }
}
