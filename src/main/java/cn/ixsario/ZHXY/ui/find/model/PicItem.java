/*
 * One cell of the post screen's image grid. The int constructor makes a resource-only cell. The
 * other constructor makes a picked photo with its path, bitmap and stream and leaves pic at 0,
 * which is how the adapter tells the two apart.
 */
package cn.ixsario.ZHXY.ui.find.model;

import android.graphics.Bitmap;

import java.io.InputStream;

/**
 * 发表页里的一格：添加按钮（图片资源）或一张选好的照片
 */
public class PicItem {
    private int pic;
    private String picPath;
    private Bitmap bitmap;
    private InputStream inputStream;

    public PicItem(int pic) {
        this.pic = pic;
    }

    public PicItem(String picPath, Bitmap bitmap, InputStream inputStream) {
        this.picPath = picPath;
        this.bitmap = bitmap;
        this.inputStream = inputStream;
    }

    public int getPic() {
        return pic;
    }

    public String getPicPath() {
        return picPath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
