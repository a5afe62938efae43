/*
 * Lists repair requests awaiting approval and shows each applicant's name, request date and
 * avatar. The public data list changes in three ways: addRes appends, upDateRes clears and copies,
 * and setData replaces the list. The first two notify the view, but setData does not. getView
 * recycles rows through a ViewHolder kept in the tag and loads the avatar URL with Universal Image
 * Loader.
 */
package cn.ixsario.ZHXY.ui.school.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.school.model.RepairEntity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class DaiShenpiAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ViewHolder viewHolder;
    public List<RepairEntity.DataEntity.RepairsEntity> data;

    public DaiShenpiAdapter(Context context, List<RepairEntity.DataEntity.RepairsEntity> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void addRes(List<RepairEntity.DataEntity.RepairsEntity> p) {
        data.addAll(p);
        notifyDataSetChanged();
    }

    public void upDateRes(List<RepairEntity.DataEntity.RepairsEntity> p) {
        data.clear();
        data.addAll(p);
        notifyDataSetChanged();
        System.out.println("999" + p.size());
        Log.e("99999", data.size() + "");
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter can be attached before setData supplies
        // one.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holds the row views bound in getView; only title, icon and time are looked up and filled.
     */
    private class ViewHolder {
        private RelativeLayout daishenpi;
        private ImageView icon;
        private TextView title, tv_intro, time;
    }

    /**
     * Only swaps the reference; notifyDataSetChanged must be called afterwards for the rows to
     * redraw.
     */
    public void setData(List<RepairEntity.DataEntity.RepairsEntity> data) {
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
        ImageLoader.getInstance().init(config);
        viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_daishenpi_listview, null);
            viewHolder.daishenpi = (RelativeLayout) convertView.findViewById(R.id.rl_item_daishenpi);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_item_title);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_daishenpi_icon);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_daishenpi_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(data.get(position).getApplicant());
        viewHolder.time.setText(data.get(position).getApplicantDate());
        // The applicantHead URL is loaded into the recycled icon view by the shared ImageLoader
        // instance.
        ImageLoader.getInstance().displayImage(data.get(position).getApplicantHead(), viewHolder.icon);
        return convertView;
    }
}
