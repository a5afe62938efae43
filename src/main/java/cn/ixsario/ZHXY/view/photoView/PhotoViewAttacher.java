package cn.ixsario.ZHXY.view.photoView;

import android.widget.ImageView;

/**
 * 图片缩放，交给PhotoView库的PhotoViewAttacher
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }
}
