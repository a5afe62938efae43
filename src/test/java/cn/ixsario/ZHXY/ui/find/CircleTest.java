/*
 * Tests the circle share screen, its picture picker and the messages list, as user 13800000001
 * against a test server. pictures writes real images under DCIM for the picker to list. pick walks
 * the add tile, the popup's album choice and the picker, then feeds the picker's result back into
 * the share screen. The posting tests check the server's log lines and the screen's state after an
 * empty, a refused and an accepted post. The limit test follows how many photos the picker may
 * still add and when the add tile shows.
 */
package cn.ixsario.ZHXY.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixsario.ZHXY.MainActivity;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ServerTestCase;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.find.activity.AddPicActivity;
import cn.ixsario.ZHXY.ui.find.activity.CircleShareActivity;
import cn.ixsario.ZHXY.ui.find.activity.NewMsgActivity;
import cn.ixsario.ZHXY.ui.find.model.PicItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class CircleTest extends ServerTestCase {

    /** Real small pictures in the external storage, as a camera or a download leaves them. */
    private static File[] pictures(String... names) throws Exception {
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            // Files go under DCIM of the external storage, where the picker looks for them.
            files[i] = new File(Environment.getExternalStorageDirectory(), "DCIM/" + names[i]);
            files[i].getParentFile().mkdirs();
            // A 40 by 30 image whose format follows the extension: only .png becomes PNG, so .jpeg
            // and .jpg both become JPEG.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), names[i].endsWith("png") ? "png" : "jpg", files[i]);
        }
        return files;
    }

    private CircleShareActivity openShare() {
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.main_post);
        return open(main, CircleShareActivity.class);
    }

    /** Taps the add tile, then 从相册选择, ticks the files in the picker, presses 完成 and hands the result back. */
    private static AddPicActivity pick(CircleShareActivity share, int canSelect, File... files) {
        GridView grid = share.findViewById(R.id.pic_gridview);
        // The add tile is the grid's last item.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_pick_photo).performClick();
        Intent intent = shadowOf(share).getNextStartedActivity();
        // canselect tells the picker how many more photos it may take: 9 when none are chosen yet.
        assertEquals(canSelect, intent.getIntExtra("canselect", 0));
        // Robolectric does not launch the started activity, so the picker is built from the
        // captured intent.
        AddPicActivity picker = Robolectric.buildActivity(AddPicActivity.class, intent).setup().get();
        GridView pics = picker.findViewById(R.id.gv_addpic);
        for (File file : files) {
            for (int i = 0; i < pics.getCount(); i++) {
                // Picker items are file path strings, matched against each wanted file.
                if (pics.getAdapter().getItem(i).equals(file.getPath())) {
                    pics.performItemClick(null, i, i);
                }
            }
        }
        click(picker, R.id.tv_addpic_ok);
        ShadowActivity result = shadowOf(picker);
        // Hands the picker's result code and intent to the share screen together with the request
        // intent, as on a real return.
        shadowOf(share).receiveResult(intent, result.getResultCode(), result.getResultIntent());
        return picker;
    }

    @Test
    public void postWithTextAndTwoPicturesReachesServer() throws Exception {
        File[] files = pictures("a.png", "b.jpg");
        CircleShareActivity share = openShare();
        pick(share, 9, files);
        type(share, R.id.et_share, "春游照片");
        click(share, R.id.tv_finish);
        waitUntil(share::isFinishing);
        // The byte count must be a positive number without a leading zero, so an empty upload
        // fails the match.
        assertTrue(server.log.stream().anyMatch(l -> l.matches("post 1 picture /upload/circle/1/a.png [1-9]\\d* bytes")));
        assertTrue(server.log.stream().anyMatch(l -> l.matches("post 1 picture /upload/circle/1/b.jpg [1-9]\\d* bytes")));
        assertTrue(server.log.contains("post 1 by T001: 春游照片"));
    }

    /** An empty post is not sent; one the server refuses leaves the screen open with its text to send again. */
    @Test
    public void emptyOrRefusedPostStaysOpen() {
        CircleShareActivity share = openShare();
        // Whitespace alone counts as empty.
        type(share, R.id.et_share, "  ");
        click(share, R.id.tv_finish);
        assertEquals("说点什么吧...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, share.findViewById(R.id.load_content).getVisibility());
        assertFalse(share.isFinishing());
        assertFalse(server.log.stream().anyMatch(l -> l.startsWith("publishPost")));

        // An expired token makes the server refuse the post.
        SPManager.saveString(share, "token", "expired");
        type(share, R.id.et_share, "春游照片");
        click(share, R.id.tv_finish);
        waitForToast("服务器异常");
        // The loading view is hidden again after the failure.
        assertEquals(View.GONE, share.findViewById(R.id.load_content).getVisibility());
        assertFalse(share.isFinishing());
        assertEquals("春游照片", ((TextView) share.findViewById(R.id.et_share)).getText().toString());
    }

    /** Nine photos at most: the picker offers what is left, refuses more, and the add tile goes at nine. */
    @Test
    public void ninePhotoLimit() throws Exception {
        File[] files = pictures("1.jpg", "2.jpeg", "3.png", "4.jpg", "5.jpg", "6.jpg", "7.jpg", "8.jpg", "9.jpg", "10.jpg");
        // A non-image file in the same folder must not be offered.
        new File(files[0].getParentFile(), "notes.txt").createNewFile();
        CircleShareActivity share = openShare();
        AddPicActivity picker = pick(share, 9, Arrays.copyOf(files, 7));
        // Ten pictures are offered, so the text file is left out.
        assertEquals(10, ((GridView) picker.findViewById(R.id.gv_addpic)).getCount());
        // Seven photos plus the add tile.
        assertEquals(8, ((GridView) share.findViewById(R.id.pic_gridview)).getCount());

        // Only two may still be added (9 minus 7); picking three shows the refusal, and two of
        // them get in.
        pick(share, 2, Arrays.copyOfRange(files, 7, 10));
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        GridView grid = share.findViewById(R.id.pic_gridview);
        // At nine photos the grid has no add tile. Every item is a photo, whose getPic is 0,
        // unlike the tile with its drawable.
        assertEquals(9, grid.getCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(0, ((PicItem) grid.getAdapter().getItem(i)).getPic());
        }

        // The photo viewer hands back the position of a deleted photo: the add tile comes back.
        Method result = CircleShareActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        // onActivityResult is reached through reflection to deliver a result as the photo viewer
        // would.
        result.setAccessible(true);
        result.invoke(share, 40, Activity.RESULT_OK, new Intent().putExtra("position", 3));
        // Eight photos remain, and the add tile returns as the ninth item, at index 8.
        assertEquals(9, grid.getCount());
        assertEquals(R.drawable.add_pic, ((PicItem) grid.getAdapter().getItem(8)).getPic());
    }

    @Test
    public void messagesListShowsServerMessages() {
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.main_msg);
        NewMsgActivity msg = open(main, NewMsgActivity.class);
        ListView list = msg.findViewById(R.id.msg_listview);
        // The list fills from the server, so the test waits for both messages.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("张主任", ((TextView) first.findViewById(R.id.tv_msg_name)).getText().toString());
        // A comment message reads as the action followed by the comment's text.
        assertEquals("评论了你的说说：照片拍得真好", ((TextView) first.findViewById(R.id.tv_msg_content)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("李老师", ((TextView) second.findViewById(R.id.tv_msg_name)).getText().toString());
    }
}
