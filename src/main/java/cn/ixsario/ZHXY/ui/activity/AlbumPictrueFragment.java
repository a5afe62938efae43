/*
 * One page of the picture viewer. It loads a picture from its address with Universal Image Loader
 * into a zoomable image, closes the viewer on a tap, and offers to save the picture to the gallery
 * on a long press. The address travels in the fragment arguments. onCreateView reads it and wires
 * the views and PhotoViewAttacher in initView; onActivityCreated runs afterwards and starts the
 * load, so the views and the attacher already exist when the loading callbacks touch them. Saving
 * goes through savePic, which downloads on a worker thread and reports back through showToast on
 * the main thread.
 */
package cn.ixsario.ZHXY.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.ixsario.ZHXY.MyApplication;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.manager.BitmapHelp;
import cn.ixsario.ZHXY.util.ImageUtils;
import cn.ixsario.ZHXY.util.NetWorkUtil;
import cn.ixsario.ZHXY.view.PhotoPopupWindow;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The lint check is suppressed for the constructor that takes the picture path; it keeps the path in
 * the arguments, so a fragment the system recreates through the empty constructor still has it.
 */
@SuppressLint("ValidFragment")
public class AlbumPictrueFragment extends Fragment {
    public String TAG = "PictrueFragment";
    private String localFilePath;//图片本地路径
    private String picPath;
    private ProgressBar progressBar;
    private PhotoViewAttacher mAttacher;
    private PhotoPopupWindow qzPopupWindow;//图片保存对话框
    private ImageView imageView;
    private Bitmap bitmap;
    private Boolean isSelf = true;
    private MyApplication demoapplication;
    private BitmapHelp bitmapHelp;

    public AlbumPictrueFragment() {
    }

    public AlbumPictrueFragment(String path) {
        super();
        Bundle args = new Bundle();
        args.putString("path", path);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params in album_pic_item are not resolved
        // against the pager.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.album_pic_item, null);
        // The address is read from the arguments on each view creation rather than kept from
        // construction, so a page the pager recreates gets the same address.
        picPath = getArguments().getString("path");
        demoapplication = (MyApplication) getActivity().getApplication();
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener keeps the progress bar in step with the load: shown on start, hidden on
        // failure or completion. A cancelled load leaves it as it was.
        ImageLoader.getInstance().displayImage(picPath, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(ProgressBar.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
                String message = null;
                // Each listed failure type maps to its own message; any other type leaves the
                // message null.
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = "下载错误";
                        break;
                    case DECODING_ERROR:
                        message = "图片无法显示";
                        break;
                    case NETWORK_DENIED:
                        message = "网络有问题，无法下载";
                        break;
                    case OUT_OF_MEMORY:
                        message = "图片太大无法显示";
                        break;
                    case UNKNOWN:
                        message = "未知的错误";
                        break;
                    default:
                        break;
                }
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
                // update makes the attacher recompute its zoom and bounds for the newly set
                // bitmap, whose size was unknown when the attacher was created.
                mAttacher.update();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    private void initView(View view) {
        imageView = (ImageView) view.findViewById(R.id.scale_pic_item);
        progressBar = (ProgressBar) view.findViewById(R.id.loading);

        mAttacher = new PhotoViewAttacher(imageView);

        // The address is kept on the view so the long-press handler can read it from the view it
        // receives.
        imageView.setTag(picPath);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View arg0, float arg1, float arg2) {
                // A single tap closes the whole viewer activity, not just this page.
                getActivity().finish();
            }
        });
        // 长按保存
        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final String path = (String) v.getTag();

                qzPopupWindow = new PhotoPopupWindow(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_saveqzpic_tobendi://保存图片
                                // The popup is dismissed whether or not a path was present; an
                                // empty path skips the save without any message.
                                if (!TextUtils.isEmpty(path)) {
                                    savePic(path);


                                }
                                qzPopupWindow.dismiss();
                                Log.d(TAG, "Click11");

                                break;
                            case R.id.tv_pic_cancal://取消
                                qzPopupWindow.dismiss();

                                break;
                        }
                    }
                });

                Log.d(TAG, "LongClick");
                // Anchored to the rl view of the hosting activity's layout, at the bottom centre.
                // Returning true consumes the long press so no click follows.
                qzPopupWindow.showAtLocation(getActivity().findViewById(R.id.rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                return true;
            }
        });
    }

    /**
     * Saving runs only when a network is available. The download and the gallery write happen on a
     * new thread to keep the main thread free; they use the application context, so closing the
     * viewer meanwhile does not stop them.
     */
    private void savePic(final String imageUri) {
        if (NetWorkUtil.isNetWork(getActivity())) {
            final Context context = getActivity().getApplicationContext();
            new Thread() {
                @Override
                public void run() {
                    // A null bitmap is reported as a network problem, whatever made the download
                    // fail.
                    Bitmap bitmap = ImageUtils.getbitmap(imageUri);
                    if (bitmap == null) {
                        showToast(context, "网络连接不可用，请检查网络");
                    } else {
                        // Runs on the worker thread; the success toast is posted only after the
                        // write returns.
                        ImageUtils.saveImageToGallery(context, bitmap);
                        showToast(context, "保存成功！");
                    }

                    super.run();
                }
            }.start();
        } else {
            Toast.makeText(getActivity(), "网络连接不可用，请检查网络", Toast.LENGTH_SHORT).show();
        }

    }

    /** Shows the toast on the main thread, so the worker thread ends after saving. */
    private static void showToast(final Context context, final String text) {
        // Uses a Handler on the main looper because a Toast cannot be created on the worker
        // thread, which has no looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }



}
