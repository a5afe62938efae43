/*
 * The same popup with the select-picture layout, the take-photo and pick-photo buttons both
 * reporting to the caller's listener with the clicked view.
 */
package cn.ixsario.ZHXY.view;

import android.app.Activity;
import android.view.View;

import cn.ixsario.ZHXY.R;

/**
 * 选择拍照或从相册选图的弹窗
 */
public class SelectPicPopupWindow extends PhotoPopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context, itemsOnClick, R.layout.popup_select_pic, R.id.btn_take_photo, R.id.btn_pick_photo);
    }
}
