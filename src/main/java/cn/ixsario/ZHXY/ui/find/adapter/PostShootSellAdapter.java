/*
 * Supplies one ImageView per PicItem for the image grid on the post screen. Each cell shows either
 * a drawable resource or a picked bitmap.
 */
package cn.ixsario.ZHXY.ui.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.find.model.PicItem;

import java.util.LinkedList;

/**
 * 发表页的图片格子
 */
public class PostShootSellAdapter extends BaseAdapter {
    private LinkedList<PicItem> list;
    private Context context;

    public PostShootSellAdapter(LinkedList<PicItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public LinkedList<PicItem> getList() {
        return list;
    }

    /**
     * Replaces the backing list without a refresh, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setList(LinkedList<PicItem> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, and the root of item_pic must be an ImageView for
        // the cast to hold.
        ImageView iv = (ImageView) (convertView == null
                ? LayoutInflater.from(context).inflate(R.layout.item_pic, parent, false) : convertView);
        PicItem item = list.get(position);
        // A nonzero pic marks a resource cell. Photo items leave pic at 0 and show their bitmap
        // instead.
        if (item.getPic() != 0) {
            iv.setImageResource(item.getPic());
        } else {
            iv.setImageBitmap(item.getBitmap());
        }
        return iv;
    }
}
