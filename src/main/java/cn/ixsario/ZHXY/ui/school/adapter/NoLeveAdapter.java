/*
 * Lists leave requests with student name, time and approval status. addRes appends to the caller's
 * list and upDateRes replaces its contents in place, and both notify the view. getView recycles
 * rows through a ViewHolder kept in the tag and turns the numeric isAgree code into a status
 * label.
 */
package cn.ixsario.ZHXY.ui.school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.school.model.NoleveJson;

import java.util.List;

public class NoLeveAdapter extends BaseAdapter {

    private List<NoleveJson.DataEntity.LeavesEntity> list;
    private Context context;
    private LayoutInflater inflater;
    private ViewHolder viewHolder;

    public NoLeveAdapter(Context context, List<NoleveJson.DataEntity.LeavesEntity> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void addRes(List<NoleveJson.DataEntity.LeavesEntity> p) {
        list.addAll(p);
        notifyDataSetChanged();
    }

    public void upDateRes(List<NoleveJson.DataEntity.LeavesEntity> p) {
        list.clear();
        list.addAll(p);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows zero rows, though addRes and upDateRes need a non-null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the leave entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class ViewHolder {
        private ImageView icon;
        private TextView title, time, tv_agree;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_noleve, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_item_title_name);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_noleve_icon);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_noleve_time);
            viewHolder.tv_agree = (TextView) convertView.findViewById(R.id.tv_agree);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NoleveJson.DataEntity.LeavesEntity leave = list.get(position);
        // An empty name or time shows as empty, not as the text a recycled row held.
        if (!TextUtils.isEmpty(leave.getStudentName())) {
            viewHolder.title.setText(leave.getStudentName());
        } else {
            viewHolder.title.setText("");
        }
        if (!TextUtils.isEmpty(leave.getTime())) {
            viewHolder.time.setText(leave.getTime());
        } else {
            viewHolder.time.setText("");
        }
        // 0 is pending, 1 agreed and 2 refused; any other code writes nothing, so a reused row
        // keeps its earlier label.
        if (leave.getIsAgree() == 0) {
            viewHolder.tv_agree.setText("未批阅");
        } else if (leave.getIsAgree() == 1) {
            viewHolder.tv_agree.setText("同意");
        } else if (leave.getIsAgree() == 2) {
            viewHolder.tv_agree.setText("不同意");
        }
        return convertView;
    }
}
