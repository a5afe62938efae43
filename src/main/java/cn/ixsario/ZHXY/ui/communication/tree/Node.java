/*
 * One row of the contact tree. TreeHelper fills the package-private fields directly and links
 * parent and children. The adapter reads level and visibility to indent rows and decide which ones
 * to show. Both values are worked out by walking up the parent chain on every call rather than
 * being stored.
 */
package cn.ixsario.ZHXY.ui.communication.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的节点：id和pid确定父子关系，其余是FileBean注解标出的值
 */
public class Node {
    int id;
    int pId;
    String name, image, sex, sin, nick, phone, age, depname, jobTitle, address, bcid;
    private boolean isExpand;
    Node parent;
    List<Node> children = new ArrayList<Node>();

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public Node getParent() {
        return parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    /** 根节点为0级 */
    public int getLevel() {
        // Counts parents up to the root, so a child of a child of a root returns 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** 上面的节点都展开时才显示 */
    public boolean isVisible() {
        // A node two levels deep shows only when both its parent and the root are expanded.
        // Collapsing any ancestor hides the whole subtree without touching the children's own
        // flags.
        return parent == null || parent.isExpand && parent.isVisible();
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSex() {
        return sex;
    }

    public String getSin() {
        return sin;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public String getAge() {
        return age;
    }

    public String getDepname() {
        return depname;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getAddress() {
        return address;
    }

    public String getBcid() {
        return bcid;
    }
}
