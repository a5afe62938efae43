/*
 * Supplies the row view for each contact tree node on top of TreeListViewAdapter, reusing rows
 * through ViewHolder with a single tree_item layout.
 */
package cn.ixsario.ZHXY.ui.communication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.ixsario.ZHXY.MyApplication;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.adapter.ViewHolder;
import cn.ixsario.ZHXY.ui.communication.tree.Node;
import cn.ixsario.ZHXY.ui.communication.tree.TreeListViewAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 通讯录树的一行：名字，人带头像
 */
public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {

    public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.tree_item);
        holder.setText(R.id.tree_name, node.getName());
        ImageView head = holder.getView(R.id.tree_head);
        // Nodes without an image have the head hidden instead of left blank; a reused row is set
        // VISIBLE again, so a person row that follows a group row still shows its head.
        if (TextUtils.isEmpty(node.getImage())) {
            head.setVisibility(View.GONE);
        } else {
            head.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(node.getImage(), head, MyApplication.options);
        }
        return holder.getConvertView();
    }
}
