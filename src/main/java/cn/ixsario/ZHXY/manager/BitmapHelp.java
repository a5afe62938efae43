package cn.ixsario.ZHXY.manager;

/**
 * 图片加载帮助类
 */
public class BitmapHelp {
}
