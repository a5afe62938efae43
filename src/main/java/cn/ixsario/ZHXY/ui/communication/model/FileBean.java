/*
 * FileBean holds one person or group record for the communication tree: an id, a parent id, a
 * display name and contact and profile text. Most fields carry a marker annotation from the tree
 * package. Those annotations are kept at runtime and target fields, so code can find them by
 * reflection and read each value without knowing the class. An object is either built empty or
 * filled in one constructor call.
 */
package cn.ixsario.ZHXY.ui.communication.model;

import cn.ixsario.ZHXY.ui.communication.tree.TreeNodeAddress;
import cn.ixsario.ZHXY.ui.communication.tree.TreeNodeAge;
import cn.ixsario.ZHXY.ui.communication.tree.TreeNodeBcId;
import cn.ixsario.ZHXY.ui.communication.tree.TreeNodeDepname;
import cn.ixsario.ZHXY.ui.communication.tree.TreeNodeId;
import cn.ixsario.ZHXY.ui.communication.tree.TreeNodeImage;
import cn.ixsario.ZHXY.ui.communication.tree.TreeNodeJobTitle;
import cn.ixsario.ZHXY.ui.communication.tree.TreeNodeLabel;
import cn.ixsario.ZHXY.ui.communication.tree.TreeNodeNick;
import cn.ixsario.ZHXY.ui.communication.tree.TreeNodePhone;
import cn.ixsario.ZHXY.ui.communication.tree.TreeNodePid;
import cn.ixsario.ZHXY.ui.communication.tree.TreeNodeSex;
import cn.ixsario.ZHXY.ui.communication.tree.TreeNodeSin;

/**
 * 文件的bean类
 */
public class FileBean {
    /**
     * @TreeNodeId 将_id字段设置为节点的Id
     * @TreeNodePid 设置为Pid，确定节点之间的关系
     * @TreeNodeLabel 为节点的label
     */
    @TreeNodeId //标识主键
    private int _id;

    @TreeNodePid
    private int parentId;

    @TreeNodeLabel
    private String name;

    @TreeNodeSin
    private String sin;

    private String desc;

    @TreeNodePhone
    private String phone;

    @TreeNodeDepname
    private String depname;

    @TreeNodeJobTitle
    private String jobTitle;

    @TreeNodeNick
    private String nick;

    @TreeNodeImage
    private String image;

    @TreeNodeAge
    private String age;

    @TreeNodeSex
    private String sex;

    @TreeNodeAddress
    private String address;

    @TreeNodeBcId
    private String bcid;

    /**
     * desc and length have no marker annotation and no constructor parameter, so they stay null
     * and 0 unless something else sets them.
     */
    private long length;


    /**
     * Leaves every field at its default: ids 0 and all strings null.
     */
    public FileBean(){}


    /**
     * The parameter order (id, parentId, name, image, sex, sin, nick, phone, age, depname,
     * jobTitle, address, bcid) differs from the field order. Callers must match these positions,
     * because several neighbouring parameters are all String and a swap would still compile.
     */
    public FileBean(int _id, int parentId, String name,String image,String sex,String sin,String nick,String phone,String age,String depname,String jobTitle,String address,String bcid){
        super();
        this._id = _id;
        this.parentId = parentId;
        this.name = name;
        this.sex = sex;
        this.sin = sin;
        this.image = image;
        this.nick = nick;
        this.phone = phone;
        this.age = age;
        this.depname = depname;
        this.jobTitle = jobTitle;
        this.address = address;
        this.bcid = bcid;
    }


}
