/*
 * Shows the school contact book as a collapsible tree, built from the server response. initData
 * starts downLoadData, which posts the stored token. Its callback fills the parent, student and
 * teacher lists, then calls initDatas. initDatas flattens those lists into FileBean rows for
 * SimpleTreeAdapter, copies every member into allUser for the search screen, and wires the tree's
 * click handling. The search and group rows open other activities, and the search screen gets
 * allUser as it stands at click time.
 */
package cn.ixsario.ZHXY.ui.communication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseFragment;
import cn.ixsario.ZHXY.ui.communication.activity.ConstactsSearchActivity;
import cn.ixsario.ZHXY.ui.communication.activity.GroupActivity;
import cn.ixsario.ZHXY.ui.communication.activity.PersonInfoActivity;
import cn.ixsario.ZHXY.ui.communication.adapter.SimpleTreeAdapter;
import cn.ixsario.ZHXY.ui.communication.model.ConstactsEntity;
import cn.ixsario.ZHXY.ui.communication.model.ConstactsInfoEntity;
import cn.ixsario.ZHXY.ui.communication.model.FileBean;
import cn.ixsario.ZHXY.ui.communication.tree.Node;
import cn.ixsario.ZHXY.ui.communication.tree.TreeListViewAdapter;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;
import cn.ixsario.ZHXY.util.StartActivityUtils;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Title: ContactsFragment.java
 * Description: 通讯录页面
 */
public class ContactsFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.id_tree)
    private ListView mTree;
    /**
     * Created only inside initDatas after a successful response, so it stays null until contacts
     * have been downloaded.
     */
    private SimpleTreeAdapter<FileBean> mAdapter;
    @ViewInject(R.id.constacts_relative)
    private LinearLayout search;
    @ViewInject(R.id.constacts_rela)
    private RelativeLayout group;
    /**
     * Flat node list for the tree: each FileBean carries its own id and its parent id, and the
     * adapter builds the hierarchy from those pairs.
     */
    private List<FileBean> mDatas = new ArrayList<FileBean>();
    /**
     * Each parsed response's data object is appended here. The three lists below hold its parents,
     * students and teachers groups, and nothing here clears any of them.
     */
    private List<ConstactsEntity.DataBean> list = new ArrayList<>();
    private List<ConstactsEntity.DataBean.ParentsBean> parent = new ArrayList<>();
    private List<ConstactsEntity.DataBean.StudentsBean> student = new ArrayList<>();
    private List<ConstactsEntity.DataBean.TeachersBean> teacher = new ArrayList<>();
    /**
     * Every contact from all three categories, in the same order as the tree rows, handed to
     * ConstactsSearchActivity as a parcelable list.
     */
    private ArrayList<ConstactsInfoEntity> allUser = new ArrayList<>();

    public static final String TAG = ContactsFragment.class.getSimpleName();

    @Override
    protected View initView(LayoutInflater inflater) {
        // The view is inflated without a parent, and injection must run before the listeners below
        // because search and group are only assigned by ViewUtils.inject.
        View view = inflater.inflate(R.layout.fragment_constacts, null);
        ViewUtils.inject(this, view);
        search.setOnClickListener(this);
        group.setOnClickListener(this);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the request starts here; the tree itself is built later in the response callback
        // through initDatas.
        downLoadData();
    }

    /**
     * Ids encode the tree: the root headers use 3, 2 and 1 under parent 0. Group rows use a
     * category offset plus the group index, and member rows use ten times that offset plus the
     * index. For example, the second parent class (i = 1) gets id 301 under 3, and its members get
     * id 3001 with parent 301.
     */
    private void initDatas() {
        // The parents header and all group rows pass empty strings for the profile fields,
        // including BcId, which the click handler later checks.
        mDatas.add(new FileBean(3, 0, "家长", "", "", "", "", "", "", "", "", "", ""));
        for (int i = 0; i < parent.size(); i++) {
            // Parent groups are labelled by class name; teacher groups below use the department
            // name instead.
            mDatas.add(new FileBean(i + 300, 3, parent.get(i).getClassname(), "", "", "", "", "", "", "", "", "", ""));
            for (int j = 0; j < parent.get(i).getList().size(); j++) {
                // The constructor argument order after the label is nick is the row label, then
                // head, sex as text, signature, name, phone, age, departId, jobTitle, address and
                // bcId. The click handler reads these back from the Node.
                mDatas.add(new FileBean(i + 3000, i + 300, parent.get(i).getList().get(j).getNick(), parent.get(i).getList().get(j).getHead(), parent.get(i).getList().get(j).getSex() + "", parent.get(i).getList().get(j).getSignature(), parent.get(i).getList().get(j).getName(),
                        parent.get(i).getList().get(j).getPhone(), parent.get(i).getList().get(j).getAge(), parent.get(i).getList().get(j).getDepartId(), parent.get(i).getList().get(j).getJobTitle(), parent.get(i).getList().get(j).getAddress(), parent.get(i).getList().get(j).getBcId()));
                // A second, fuller copy of the same member for search, including fields such as
                // token and password that the tree rows do not carry.
                ConstactsInfoEntity info = new ConstactsInfoEntity();
                info.setAddress(parent.get(i).getList().get(j).getAddress());
                info.setInstitutionId(parent.get(i).getList().get(j).getInstitutionId());
                info.setCreateTime(parent.get(i).getList().get(j).getCreateTime());
                info.setLastUpdateTime(parent.get(i).getList().get(j).getLastUpdateTime());
                info.setModifyPerson(parent.get(i).getList().get(j).getModifyPerson());
                info.setComment(parent.get(i).getList().get(j).getComment());
                info.setId(parent.get(i).getList().get(j).getId());
                info.setCode(parent.get(i).getList().get(j).getCode());
                info.setName(parent.get(i).getList().get(j).getName());
                info.setPhone(parent.get(i).getList().get(j).getPhone());
                info.setContact(parent.get(i).getList().get(j).getContact());
                info.setPassword(parent.get(i).getList().get(j).getPassword());
                info.setSex(parent.get(i).getList().get(j).getSex());
                info.setHead(parent.get(i).getList().get(j).getHead());
                info.setNick(parent.get(i).getList().get(j).getNick());
                info.setCustodyType(parent.get(i).getList().get(j).getCustodyType());
                info.setDepartId(parent.get(i).getList().get(j).getDepartId());
                info.setClassId(parent.get(i).getList().get(j).getClassId());
                info.setArea(parent.get(i).getList().get(j).getArea());
                info.setSignature(parent.get(i).getList().get(j).getSignature());
                info.setDate(parent.get(i).getList().get(j).getDate());
                info.setBcId(parent.get(i).getList().get(j).getBcId());
                info.setType(parent.get(i).getList().get(j).getType());
                info.setToken(parent.get(i).getList().get(j).getToken());
                info.setAge(parent.get(i).getList().get(j).getAge());
                info.setJobTitle(parent.get(i).getList().get(j).getJobTitle());
                allUser.add(info);

            }
        }
        // Students get header id 2, with groups at 100 + i and members at 1000 + i, using the same
        // pattern as parents.
        mDatas.add(new FileBean(2, 0, "学生", "", "", "", "", "", "", "", "", "", ""));
        for (int i = 0; i < student.size(); i++) {
            mDatas.add(new FileBean(i + 100, 2, student.get(i).getClassname(), "", "", "", "", "", "", "", "", "", ""));
            for (int j = 0; j < student.get(i).getList().size(); j++) {
                mDatas.add(new FileBean(i + 1000, i + 100, student.get(i).getList().get(j).getNick(), student.get(i).getList().get(j).getHead(), student.get(i).getList().get(j).getSex() + "", student.get(i).getList().get(j).getSignature(), student.get(i).getList().get(j).getName(), student.get(i).getList().get(j).getPhone(), student.get(i).getList().get(j).getAge(), student.get(i).getList().get(j).getDepartId(), student.get(i).getList().get(j).getJobTitle(), student.get(i).getList().get(j).getAddress(), student.get(i).getList().get(j).getBcId()));
                ConstactsInfoEntity info = new ConstactsInfoEntity();
                info.setAddress(student.get(i).getList().get(j).getAddress());
                info.setInstitutionId(student.get(i).getList().get(j).getInstitutionId());
                info.setCreateTime(student.get(i).getList().get(j).getCreateTime());
                info.setLastUpdateTime(student.get(i).getList().get(j).getLastUpdateTime());
                info.setModifyPerson(student.get(i).getList().get(j).getModifyPerson());
                info.setComment(student.get(i).getList().get(j).getComment());
                info.setId(student.get(i).getList().get(j).getId());
                info.setCode(student.get(i).getList().get(j).getCode());
                info.setName(student.get(i).getList().get(j).getName());
                info.setPhone(student.get(i).getList().get(j).getPhone());
                info.setContact(student.get(i).getList().get(j).getContact());
                info.setPassword(student.get(i).getList().get(j).getPassword());
                info.setSex(student.get(i).getList().get(j).getSex());
                info.setHead(student.get(i).getList().get(j).getHead());
                info.setNick(student.get(i).getList().get(j).getNick());
                info.setCustodyType(student.get(i).getList().get(j).getCustodyType());
                info.setDepartId(student.get(i).getList().get(j).getDepartId());
                info.setClassId(student.get(i).getList().get(j).getClassId());
                info.setArea(student.get(i).getList().get(j).getArea());
                info.setSignature(student.get(i).getList().get(j).getSignature());
                info.setDate(student.get(i).getList().get(j).getDate());
                info.setBcId(student.get(i).getList().get(j).getBcId());
                info.setType(student.get(i).getList().get(j).getType());
                info.setToken(student.get(i).getList().get(j).getToken());
                info.setAge(student.get(i).getList().get(j).getAge());
                info.setJobTitle(student.get(i).getList().get(j).getJobTitle());
                allUser.add(info);

            }
        }
        // Teachers get header id 1, with groups at 200 + i and members at 2000 + i.
        mDatas.add(new FileBean(1, 0, "老师", "", "", "", "", "", "", "", "", "", ""));
        for (int i = 0; i < teacher.size(); i++) {
            mDatas.add(new FileBean(i + 200, 1, teacher.get(i).getDepname(), "", "", "", "", "", "", "", "", "", ""));
            for (int j = 0; j < teacher.get(i).getList().size(); j++) {
                mDatas.add(new FileBean(i + 2000, i + 200, teacher.get(i).getList().get(j).getNick(), teacher.get(i).getList().get(j).getHead(), teacher.get(i).getList().get(j).getSex() + "", teacher.get(i).getList().get(j).getSignature(), teacher.get(i).getList().get(j).getName()
                        , teacher.get(i).getList().get(j).getPhone(), teacher.get(i).getList().get(j).getAge(), teacher.get(i).getList().get(j).getDepartId(), teacher.get(i).getList().get(j).getJobTitle(), teacher.get(i).getList().get(j).getAddress(), teacher.get(i).getList().get(j).getBcId()));
                ConstactsInfoEntity info = new ConstactsInfoEntity();
                info.setAddress(teacher.get(i).getList().get(j).getAddress());
                info.setInstitutionId(teacher.get(i).getList().get(j).getInstitutionId());
                info.setCreateTime(teacher.get(i).getList().get(j).getCreateTime());
                info.setLastUpdateTime(teacher.get(i).getList().get(j).getLastUpdateTime());
                info.setModifyPerson(teacher.get(i).getList().get(j).getModifyPerson());
                info.setComment(teacher.get(i).getList().get(j).getComment());
                info.setId(teacher.get(i).getList().get(j).getId());
                info.setCode(teacher.get(i).getList().get(j).getCode());
                info.setName(teacher.get(i).getList().get(j).getName());
                info.setPhone(teacher.get(i).getList().get(j).getPhone());
                info.setContact(teacher.get(i).getList().get(j).getContact());
                info.setPassword(teacher.get(i).getList().get(j).getPassword());
                info.setSex(teacher.get(i).getList().get(j).getSex());
                info.setHead(teacher.get(i).getList().get(j).getHead());
                info.setNick(teacher.get(i).getList().get(j).getNick());
                info.setCustodyType(teacher.get(i).getList().get(j).getCustodyType());
                info.setDepartId(teacher.get(i).getList().get(j).getDepartId());
                info.setClassId(teacher.get(i).getList().get(j).getClassId());
                info.setArea(teacher.get(i).getList().get(j).getArea());
                info.setSignature(teacher.get(i).getList().get(j).getSignature());
                info.setDate(teacher.get(i).getList().get(j).getDate());
                info.setBcId(teacher.get(i).getList().get(j).getBcId());
                info.setType(teacher.get(i).getList().get(j).getType());
                info.setToken(teacher.get(i).getList().get(j).getToken());
                info.setAge(teacher.get(i).getList().get(j).getAge());
                info.setJobTitle(teacher.get(i).getList().get(j).getJobTitle());
                allUser.add(info);

            }
        }

        try {
            // The constructor declares IllegalAccessException. If it is thrown, the adapter is
            // never set and the list stays empty, while allUser has already been filled.
            mAdapter = new SimpleTreeAdapter<FileBean>(mTree, getActivity(), mDatas, 0);
            mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    // Only leaf rows react. Header and group rows are built with an empty BcId, so
                    // any of them reported as a leaf takes the toast branch, not the profile
                    // screen.
                    if (node.isLeaf()) {
                        if (node.getBcid() != null && !node.getBcid().equals("")) {
                            // Profile details travel as string extras under fixed keys, so
                            // PersonInfoActivity must read the same key names.
                            Intent intent = new Intent(ContactsFragment.this.getActivity(), PersonInfoActivity.class);
                            intent.putExtra("Name", node.getName());
                            intent.putExtra("Head", node.getImage());
                            intent.putExtra("Sex", node.getSex());
                            intent.putExtra("Signature", node.getSin());
                            intent.putExtra("Nick", node.getNick());
                            intent.putExtra("Phone", node.getPhone());
                            intent.putExtra("Age", node.getAge());
                            // The Depname extra is taken from node.getDepname(), which is filled
                            // from the departId argument given when the row was built.
                            intent.putExtra("Depname", node.getDepname());
                            intent.putExtra("JobTitle", node.getJobTitle());
                            intent.putExtra("Address", node.getAddress());
                            intent.putExtra("BcId", node.getBcid());
                            startActivity(intent);

                        } else {
                            showToast("待分组");
                        }


                    }
                }
            });
            // Setting the adapter last means the click listener is already attached when rows
            // first appear.
            mTree.setAdapter(mAdapter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * The request runs asynchronously. The view lists and allUser stay empty until OnGetData
     * receives a parsed response, and each response appends to whatever is already there.
     */
    public void downLoadData() {
        HttpClientUtil util = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String value) {
                // A null value is treated as a network failure. A non-null value that Gson cannot
                // map to ConstactsEntity is treated as a server fault.
                if (value != null) {
                    ConstactsEntity constacts = GsonUtils.jsonToBean(value, ConstactsEntity.class);
                    if (constacts != null) {
                        // All three category lists must be filled before initDatas runs, because
                        // it reads them to build every row.
                        list.add(constacts.getData());
                        teacher.addAll(constacts.getData().getTeachers());
                        student.addAll(constacts.getData().getStudents());
                        parent.addAll(constacts.getData().getParents());
                        initDatas();
                    } else {
                        showToast("服务器异常，抢修中");
                    }
                } else {
                    showToast("请检查网络");
                }
            }
        });
        try {
            String path = "https://app.example/zhyun_app/app/getContacts.html";
            // The token saved under "token" is sent as a form parameter. If none is stored, null
            // is placed in the map as is.
            String token = SPManager.getString(getActivity(), "token", null);
            Log.e("ssss联系人---", "request contacts");
            HashMap<String, String> map = new HashMap<>();
            map.put("token", token);
            // Any exception while building or sending the request is only printed, so the screen
            // simply stays without data.
            util.postRequest(path, map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the two rows registered in initView reach this handler. Any other view id falls
        // through without effect.
        switch (v.getId()) {
            case R.id.constacts_relative:
                Intent intent = new Intent(getActivity(), ConstactsSearchActivity.class);
                Bundle b = new Bundle();
                // The list is passed as it is at click time, so tapping search before the response
                // arrives sends an empty list.
                b.putParcelableArrayList("SearchList", allUser);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.constacts_rela:
                // The context field comes from BaseFragment. The group screen is opened without
                // extras, so it does not receive the downloaded contacts.
                StartActivityUtils.jumFragment(context, GroupActivity.class);
                break;
        }
    }
}
