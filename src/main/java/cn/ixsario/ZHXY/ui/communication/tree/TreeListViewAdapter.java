/*
 * Base adapter for a collapsible tree in a ListView. The constructor builds the full depth-first
 * node list once and keeps a second list of the nodes now visible, which is all the ListView sees.
 * A row click toggles that node, rebuilds the visible list from the full one, and then calls an
 * optional listener. Subclasses only supply each row's view, which getView then indents by depth.
 */
package cn.ixsario.ZHXY.ui.communication.tree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 树形列表的adapter：点击分组展开或收起，子类画每一行
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<Node> mAllNodes;
    protected List<Node> mNodes;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        mContext = context;
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        // This replaces any item click listener already set on the ListView, so other code should
        // listen through setOnTreeNodeClickListener instead.
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions refer to the visible list. The listener receives the node and its
                // position from before the toggle refreshed the list.
                Node node = mNodes.get(position);
                expandOrCollapse(node);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(node, position);
                }
            }
        });
    }

    /** 展开或收起分组 */
    public void expandOrCollapse(Node node) {
        if (!node.isLeaf()) {
            // Only this node's own flag flips and its descendants keep theirs, so re-expanding a
            // group restores its subtree as it was left. Leaves are ignored.
            node.setExpand(!node.isExpand());
            mNodes = TreeHelper.filterVisibleNode(mAllNodes);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Node getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        View view = getConvertView(node, position, convertView, parent);
        // Indents 30 pixels per level, so a level-2 row gets 60 pixels of left padding. This
        // overrides any padding set in getConvertView.
        view.setPadding(node.getLevel() * 30, 3, 3, 3);
        return view;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
