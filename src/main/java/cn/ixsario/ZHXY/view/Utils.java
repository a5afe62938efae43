/*
 * Converts a Bitmap to PNG bytes and bytes to an InputStream, each returning null for null input,
 * so the two chain from a Bitmap to a stream.
 */
package cn.ixsario.ZHXY.view;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片和字节流的转换
 */
public class Utils {

    public static byte[] Bitmap2Bytes(Bitmap bm) {
        if (bm == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static InputStream BytesToInStream(byte[] bytes) {
        return bytes == null ? null : new ByteArrayInputStream(bytes);
    }
}
