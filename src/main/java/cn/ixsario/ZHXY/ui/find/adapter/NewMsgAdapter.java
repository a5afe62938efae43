/*
 * Shows each new message's sender, content and time in a list row built from item_newmsg.
 */
package cn.ixsario.ZHXY.ui.find.adapter;

import android.content.Context;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.adapter.ViewHolder;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.CommonAdapter;
import cn.ixsario.ZHXY.ui.school.model.NewMsgInfoJson.DataEntity.MessagesEntity;

import java.util.List;

/**
 * 新消息列表：发消息的人、内容和时间
 */
public class NewMsgAdapter extends CommonAdapter<MessagesEntity> {

    public NewMsgAdapter(Context context, List<MessagesEntity> list) {
        super(context, R.layout.item_newmsg);
        // The given list becomes the backing data directly rather than going through updateRes.
        mDatas = list;
    }

    /**
     * Simply forwards to updateRes.
     */
    public void upDateRes(List<MessagesEntity> list) {
        updateRes(list);
    }

    @Override
    public void convert(ViewHolder holder, MessagesEntity msg) {
        holder.setText(R.id.tv_msg_name, msg.getName()).setText(R.id.tv_msg_content, msg.getContent())
                .setText(R.id.tv_msg_time, msg.getTime());
    }
}
