/*
 * Turns any list of annotated beans into Node objects by reflection and links them into a tree by
 * matching each node's pId against other nodes' ids. It then flattens the tree depth-first, with
 * each parent before its children. getSortedNodes is the entry point and also sets the first
 * expand flags. filterVisibleNode is run over that flat list whenever the expand state changes.
 */
package cn.ixsario.ZHXY.ui.communication.tree;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 按注解把数据转成节点，用id和pid连成树
 */
public class TreeHelper {

    /** 按树的顺序排好的全部节点，defaultExpandLevel层以内默认展开 */
    public static <T> List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        List<Node> result = new ArrayList<Node>();
        // Any node whose pId matches no other node's id becomes a root. Nodes caught in a parent
        // cycle all have a parent, so none of them is ever added.
        for (Node node : convertDatas2Nodes(datas)) {
            if (node.parent == null) {
                addNode(result, node, defaultExpandLevel);
            }
        }
        return result;
    }

    /** 需要显示的节点 */
    public static List<Node> filterVisibleNode(List<Node> nodes) {
        List<Node> result = new ArrayList<Node>();
        for (Node node : nodes) {
            if (node.isVisible()) {
                result.add(node);
            }
        }
        return result;
    }

    private static <T> List<Node> convertDatas2Nodes(List<T> datas) throws IllegalAccessException {
        List<Node> nodes = new ArrayList<Node>();
        for (T t : datas) {
            Node node = new Node();
            // Only fields declared on the bean's own class are read, not inherited ones. Id and
            // pid fields must be int-typed and the other annotated fields must hold Strings, or
            // the reflective read throws. Because of the else-if chain, a field carrying several
            // of these annotations is used only for the first one matched.
            for (Field f : t.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                if (f.getAnnotation(TreeNodeId.class) != null) {
                    node.id = f.getInt(t);
                } else if (f.getAnnotation(TreeNodePid.class) != null) {
                    node.pId = f.getInt(t);
                } else if (f.getAnnotation(TreeNodeLabel.class) != null) {
                    node.name = (String) f.get(t);
                } else if (f.getAnnotation(TreeNodeImage.class) != null) {
                    node.image = (String) f.get(t);
                } else if (f.getAnnotation(TreeNodeSex.class) != null) {
                    node.sex = (String) f.get(t);
                } else if (f.getAnnotation(TreeNodeSin.class) != null) {
                    node.sin = (String) f.get(t);
                } else if (f.getAnnotation(TreeNodeNick.class) != null) {
                    node.nick = (String) f.get(t);
                } else if (f.getAnnotation(TreeNodePhone.class) != null) {
                    node.phone = (String) f.get(t);
                } else if (f.getAnnotation(TreeNodeAge.class) != null) {
                    node.age = (String) f.get(t);
                } else if (f.getAnnotation(TreeNodeDepname.class) != null) {
                    node.depname = (String) f.get(t);
                } else if (f.getAnnotation(TreeNodeJobTitle.class) != null) {
                    node.jobTitle = (String) f.get(t);
                } else if (f.getAnnotation(TreeNodeAddress.class) != null) {
                    node.address = (String) f.get(t);
                } else if (f.getAnnotation(TreeNodeBcId.class) != null) {
                    node.bcid = (String) f.get(t);
                }
            }
            nodes.add(node);
        }
        // Pairs every node with every other one, so the cost grows with the square of the list
        // size. If two beans share an id, a matching child is added to both of their child lists.
        for (Node n : nodes) {
            for (Node m : nodes) {
                // The identity check stops a node whose pId equals its own id from becoming its
                // own child, which would make getLevel recurse without end.
                if (m.pId == n.id && m != n) {
                    n.children.add(m);
                    m.parent = n;
                }
            }
        }
        return nodes;
    }

    private static void addNode(List<Node> nodes, Node node, int defaultExpandLevel) {
        nodes.add(node);
        // With defaultExpandLevel 1 only the roots (level 0) are expanded, so level-1 nodes show
        // but stay collapsed. With 0 nothing is expanded and only the roots show.
        if (node.getLevel() < defaultExpandLevel) {
            node.setExpand(true);
        }
        for (Node child : node.children) {
            addNode(nodes, child, defaultExpandLevel);
        }
    }
}
