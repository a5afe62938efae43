/*
 * Inflates a layout, gives every listed button id the same click listener, and holds the view in a
 * full-width, wrap-height, focusable PopupWindow that is shown and dismissed through the two
 * forwarding methods; the protected constructor lets subclasses pass another layout and other
 * buttons.
 */
package cn.ixsario.ZHXY.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.ixsario.ZHXY.R;

/**
 * 长按图片弹出的保存对话框。包着一个PopupWindow而不继承它：编译用的 android-all 里还有隐藏的
 * showAtLocation(IBinder, ...)，调用处传入 findViewById 的结果时会有歧义。
 */
public class PhotoPopupWindow {
    private final PopupWindow popupWindow;

    public PhotoPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        this(context, itemsOnClick, R.layout.popup_save_pic, R.id.tv_saveqzpic_tobendi, R.id.tv_pic_cancal);
    }

    protected PhotoPopupWindow(Activity context, View.OnClickListener itemsOnClick, int layout, int... buttons) {
        View view = View.inflate(context, layout, null);
        for (int id : buttons) {
            // An id missing from the layout makes findViewById return null and this call throw.
            view.findViewById(id).setOnClickListener(itemsOnClick);
        }
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable, so the window draws nothing behind its layout.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
