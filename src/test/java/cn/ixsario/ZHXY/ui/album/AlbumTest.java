/*
 * Drives the album and its full-screen picture viewer through Robolectric against a test server. A
 * login with a phone number opens the album, the month rows are read once the list adapter
 * arrives, and a tap on a picture starts the viewer with the list of picture URLs. openViewer
 * chains openAlbum, rows and month, and both viewer tests share it, so its assertions run first in
 * each. The save test holds one request open on the server so the download stays pending while the
 * viewer is destroyed. It then checks the saved file and that no worker thread is left.
 */
package cn.ixsario.ZHXY.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixsario.ZHXY.MainActivity;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ServerTestCase;
import cn.ixsario.ZHXY.ui.activity.AlbumBigPicActivity;
import cn.ixsario.ZHXY.ui.activity.AlbumPictrueFragment;
import cn.ixsario.ZHXY.ui.activity.MyalbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class AlbumTest extends ServerTestCase {
    /**
     * Picture URLs are compared whole, so this prefix must match the image base the server hands
     * out.
     */
    private static final String HOST = "http://image.campus.example/upload/album/";

    private MyalbumActivity openAlbum(String phone) {
        // Each login uses the same password; only the phone number picks the user and so the
        // album's contents.
        MainActivity main = login(phone, "123456");
        click(main, R.id.main_album);
        return open(main, MyalbumActivity.class);
    }

    /** The album's rows: each month and its pictures, waiting for the server's answer. */
    private static View[] rows(MyalbumActivity album) {
        ListView lv = album.findViewById(R.id.lv_myalbum);
        waitUntil(() -> lv.getAdapter() != null);
        View[] rows = new View[lv.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            // A null convertView makes the adapter build each row afresh, so rows that are off
            // screen are read too.
            rows[i] = lv.getAdapter().getView(i, null, lv);
        }
        return rows;
    }

    /**
     * Gives the month text, an x and the picture count of the row's grid; "2016-04x2" is the month
     * 2016-04 holding two pictures.
     */
    private static String month(View row) {
        return ((TextView) row.findViewById(R.id.tv_month)).getText() + "x"
                + ((GridView) row.findViewById(R.id.gv_pics)).getAdapter().getCount();
    }

    private ActivityController<AlbumBigPicActivity> openViewer() {
        MyalbumActivity album = openAlbum("13800000001");
        View[] rows = rows(album);
        // Only the first two rows are checked, newest month first.
        assertEquals(Arrays.asList("2016-04x2", "2016-03x1"), Arrays.asList(month(rows[0]), month(rows[1])));
        ((GridView) rows[0].findViewById(R.id.gv_pics)).performItemClick(null, 1, 1);
        // The tap above hits position 1, the second picture of the newest month, and must start
        // the viewer.
        Intent viewer = waitForStart(album);
        // Compared as sets: the viewer must get both pictures of the tapped month, in an order
        // this test leaves open.
        assertEquals(new HashSet<>(Arrays.asList(HOST + "T001/img=1459598400000.jpg", HOST + "T001/img=1460721600000.jpg")),
                new HashSet<>(viewer.getStringArrayListExtra("path")));
        // setup() takes the viewer through create, start and resume with the captured intent.
        return Robolectric.buildActivity(AlbumBigPicActivity.class, viewer).setup();
    }

    /** The viewer also keeps its pictures when the system builds it again, as on a rotation. */
    @Test
    public void albumGroupsByMonthNewestFirstAndOpensTappedPicture() {
        ActivityController<AlbumBigPicActivity> viewer = openViewer();
        // The pager opens on the tapped picture, index 1.
        assertEquals(1, ((ViewPager) viewer.get().findViewById(R.id.viewPager_show_bigPic)).getCurrentItem());
        // recreate() destroys the viewer and builds a new one, so the page and its pictures must
        // come back after the rebuild.
        ViewPager pager = viewer.recreate().get().findViewById(R.id.viewPager_show_bigPic);
        assertEquals(1, pager.getCurrentItem());
        HashSet<Object> shown = new HashSet<>();
        // Each page's scale_pic_item carries its URL as tag; with two pictures, both pages must be
        // children of the pager.
        for (int i = 0; i < pager.getChildCount(); i++) {
            shown.add(pager.getChildAt(i).findViewById(R.id.scale_pic_item).getTag());
        }
        assertEquals(new HashSet<>(Arrays.asList(HOST + "T001/img=1459598400000.jpg", HOST + "T001/img=1460721600000.jpg")), shown);
    }

    /** The viewer is closed while the picture downloads: the save still ends, with its toast, and leaves no thread behind. */
    @Test
    public void longPressSaveWritesPictureFile() throws Exception {
        ActivityController<AlbumBigPicActivity> controller = openViewer();
        AlbumBigPicActivity viewer = controller.get();
        ImageView picture = viewer.findViewById(R.id.scale_pic_item);
        // Waits for the picture to load so the long press acts on a shown image.
        waitUntil(() -> picture.getDrawable() != null);
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent; with no up event, advancing the main looper by two seconds
        // lets the long-press timeout fire and open the save popup.
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        try (Socket busy = new Socket("127.0.0.1", new URL(server.url()).getPort())) {
            // The server answers one request at a time: this one, still sending its body, holds the download back.
            busy.getOutputStream().write("POST /zhyun_app/app/wait.html HTTP/1.1\r\nContent-Length: 1\r\n\r\n".getBytes());
            // Gives the server time to take up this request before the save starts its download.
            Thread.sleep(200);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_saveqzpic_tobendi).performClick();
            // The viewer is torn down while its download still waits behind the busy request.
            controller.pause().stop().destroy();
            // Sends the one body byte that Content-Length: 1 announced, so the server finishes
            // that request and can serve the download.
            busy.getOutputStream().write('x');
            waitForToast("保存成功！");
        }
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // One save must write exactly one file, and a non-empty one, even though the viewer was
        // already gone.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // startsWith also matches inner classes, whose names add a $ suffix, so any thread still
        // running the fragment's code keeps the wait going.
        waitUntil(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().startsWith(AlbumPictrueFragment.class.getName())));
    }

    /** Months sort by year first and photos of one month gather though the server lists them apart. */
    @Test
    public void monthGroupingRule() {
        // The second user's pictures span two years.
        View[] rows = rows(openAlbum("13800000002"));
        ArrayList<String> months = new ArrayList<>();
        for (View row : rows) {
            months.add(month(row));
        }
        // 2015-12 falls between 2016-04 and 2015-04, so rows sort by year, then month, newest
        // first.
        assertEquals(Arrays.asList("2016-04x2", "2015-12x1", "2015-04x2"), months);

        // Starts the album directly for an unknown user id, without a login step, and expects the
        // server's error toast.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), MyalbumActivity.class).putExtra("userId", "X9");
        Robolectric.buildActivity(MyalbumActivity.class, other).setup();
        waitForToast("用户不存在");
    }
}
