/*
 * Starts or stops a frame animation on an ImageView's background; the resource must be an
 * animation-list, or the cast fails.
 */
package cn.ixsario.ZHXY.util;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import cn.ixsario.ZHXY.R;

public class AnimUtils {
    public static void setRotateAnim(ImageView node, boolean stop) {
        node.setBackgroundResource(R.anim.no_net_loading);
        AnimationDrawable rotateAnim = (AnimationDrawable) node
                .getBackground();
        if (!stop) {
            rotateAnim.start();
        } else {
            rotateAnim.stop();
        }
    }

}
