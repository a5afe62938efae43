/*
 * Unit tests under Robolectric for several utilities. They cover relative-time wording, turning
 * picture names into URLs, grouping files by extension, Java serialization of the nav model, and a
 * frame animation started and stopped on an ImageView. Each test stands alone, and only the file
 * test uses the temporary folder.
 */
package cn.ixsario.ZHXY.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import cn.ixsario.ZHXY.ui.information.model.Nav;
import cn.ixsario.ZHXY.ui.information.model.NavJson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SchoolUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String offset(String old) {
		// Every offset is measured against one fixed time, passed as the first argument.
		return DataUtils.getOffsetDays("2026-03-02 12:00:00", old);
	}

	@Test
	public void offsetRoundsUpAndWords() {
		// A partial unit rounds up: 30 seconds gives 1 minute, 3 h 15 min gives 4 hours, and 26 h
		// gives 2 days.
		assertEquals("1分钟前", offset("2026-03-02 11:59:30"));
		assertEquals("5分钟前", offset("2026-03-02 11:55:00"));
		assertEquals("3小时前", offset("2026-03-02 09:00:00"));
		assertEquals("4小时前", offset("2026-03-02 08:45:00"));
		assertEquals("1天前", offset("2026-03-01 12:00:00"));
		assertEquals("2天前", offset("2026-03-01 10:00:00"));
		// A time later than the fixed one gives the just-now word, and text that isn't a date
		// gives the string 0.
		assertEquals("刚刚", offset("2026-03-02 12:10:00"));
		assertEquals("0", offset("昨天"));
	}

	@Test
	public void pictureNamesBecomePaths() {
		assertEquals(Arrays.asList("http://pictures.example/a.jpg", "http://pictures.example/b.png"),
				DataUtils.getQiNiuPicPath("a.jpg;b.png;"));
		// Names are read until the first empty one, so a.jpg;;b.png keeps only a.jpg, while a
		// trailing separator is simply dropped.
		assertEquals(Collections.singletonList("http://pictures.example/a.jpg"), DataUtils.getQiNiuPicPath("a.jpg;;b.png"));
		assertTrue(DataUtils.getQiNiuPicPath(null).isEmpty());
	}

	@Test
	public void filesGroupByExtensionAndDoubleOnSecondCall() throws Exception {
		tmp.newFile("a.jpg");
		tmp.newFolder("sub");
		// The file in a subfolder is counted too, which gives jpg its count of 2.
		tmp.newFile("sub/b.jpg");
		// Only the last extension counts, so c.tar.gz groups under gz, and README, which has no
		// dot, groups under the no-extension key.
		tmp.newFile("c.tar.gz");
		tmp.newFile("README");
		MyGetFile files = new MyGetFile();
		files.setAllFile(tmp.getRoot());
		files.pickToFileArr();
		Map<String, Integer> counts = new HashMap<>();
		counts.put("jpg", 2);
		counts.put("gz", 1);
		counts.put("无名类", 1);
		assertEquals(counts, files.getFileInt());
		assertEquals(new File(tmp.getRoot(), "README"), files.getFileMap().get("无名类").get(0));
		// A second pick adds the same files again instead of starting over, so every count doubles
		// and jpg holds 4 files.
		files.pickToFileArr();
		counts.replaceAll((k, v) -> v * 2);
		assertEquals(counts, files.getFileInt());
		assertEquals(4, files.getFileMap().get("jpg").size());
	}

	@Test
	public void navListTravelsAsASerializableExtra() throws Exception {
		NavJson json = new NavJson();
		// Cloume is an inner class, so it is created through its NavJson instance.
		NavJson.Cloume body = json.new Cloume();
		body.setNav(new ArrayList<>(Collections.singletonList(new Nav("yw", "语文"))));
		json.setBody(body);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The round trip only works if NavJson, Cloume and Nav can all be serialized.
		new ObjectOutputStream(bytes).writeObject(json);
		NavJson copy = (NavJson) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("语文", copy.getBody().getNav().get(0).getCvalue());
	}

	@Test
	public void loadingAnimationStartsAndStops() {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		// false starts the animation and true stops it, and the background set on the view is a
		// two-frame AnimationDrawable.
		AnimUtils.setRotateAnim(view, false);
		AnimationDrawable anim = (AnimationDrawable) view.getBackground();
		assertEquals(2, anim.getNumberOfFrames());
		assertTrue(anim.isRunning());
		AnimUtils.setRotateAnim(view, true);
		assertFalse(((AnimationDrawable) view.getBackground()).isRunning());
	}
}
