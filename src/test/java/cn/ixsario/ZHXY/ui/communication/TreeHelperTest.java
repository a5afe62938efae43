/*
 * Unit-tests TreeHelper on plain FileBean objects, with no screen involved. getSortedNodes turns a
 * shuffled list into linked nodes in depth-first order, and filterVisibleNode keeps only the nodes
 * whose ancestors are open.
 */
package cn.ixsario.ZHXY.ui.communication;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cn.ixsario.ZHXY.ui.communication.model.FileBean;
import cn.ixsario.ZHXY.ui.communication.tree.Node;
import cn.ixsario.ZHXY.ui.communication.tree.TreeHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The tree helper links nodes by id and pid in any order, sorts them depth first and counts levels. */
public class TreeHelperTest {

    private static FileBean bean(int id, int pid, String name) {
        // Every field after the name is an empty string; only ids and name matter to these checks.
        return new FileBean(id, pid, name, "", "", "", "", "", "", "", "", "", "");
    }

    private static List<String> names(List<Node> nodes) {
        List<String> names = new ArrayList<>();
        for (Node node : nodes) {
            // "g1+" is node g at level 1 with children; "c2" is a leaf at level 2.
            names.add(node.getName() + node.getLevel() + (node.isLeaf() ? "" : "+"));
        }
        return names;
    }

    @Test
    public void linksByPidSortsDepthFirstAndShowsOnlyOpenBranches() throws Exception {
        // Children come before their parents in the input, so linking must not depend on order.
        List<Node> nodes = TreeHelper.getSortedNodes(asList(bean(11, 10, "c"), bean(1, 0, "A"), bean(10, 1, "g"),
                new FileBean(12, 10, "d", "i", "男", "s", "n", "p", "7", "dep", "job", "addr", "bc"), bean(2, 0, "B")), 1);
        // Roots have pid 0; A's subtree comes before B, and c stays before d as in the input.
        assertEquals(asList("A0+", "g1+", "c2", "d2", "B0"), names(nodes));
        assertSame(nodes.get(1), nodes.get(3).getParent());
        Node d = nodes.get(3);
        assertEquals(asList("d", "i", "男", "s", "n", "p", "7", "dep", "job", "addr", "bc"), asList(d.getName(), d.getImage(),
                d.getSex(), d.getSin(), d.getNick(), d.getPhone(), d.getAge(), d.getDepname(), d.getJobTitle(), d.getAddress(), d.getBcid()));
        // At the start A is open and g is closed, so c and d are hidden.
        assertEquals(asList("A0+", "g1+", "B0"), names(TreeHelper.filterVisibleNode(nodes)));
        nodes.get(1).setExpand(true);
        nodes.get(0).setExpand(false);
        // Closing A hides g even though g is now expanded.
        assertEquals(asList("A0+", "B0"), names(TreeHelper.filterVisibleNode(nodes)));
    }
}
