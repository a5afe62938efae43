/*
 * Shows two tabs as fragments stacked in one container and opens the posting, message and album
 * screens from the top bar. BaseActivity calls initView first, which makes onClick here the
 * listener for all five buttons. It then calls initData, which adds both fragments once and hides
 * the contacts fragment, so the school tab is shown first. Switching tabs shows one fragment and
 * hides the other instead of replacing it, so each fragment keeps its views and state. Back opens
 * a quit dialog screen instead of closing this one.
 */
package cn.ixsario.ZHXY;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.ixsario.ZHXY.ui.activity.ActivityQuiteDialog;
import cn.ixsario.ZHXY.ui.activity.MyalbumActivity;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.communication.fragment.ContactsFragment;
import cn.ixsario.ZHXY.ui.find.activity.CircleShareActivity;
import cn.ixsario.ZHXY.ui.find.activity.NewMsgActivity;
import cn.ixsario.ZHXY.ui.school.SchoolFragment;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 主界面：底部标签切换学校和通讯录，顶部进入发表、消息和相册
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {
	@ViewInject(R.id.tab_school)
	private TextView tab_school;
	@ViewInject(R.id.tab_contacts)
	private TextView tab_contacts;
	@ViewInject(R.id.main_post)
	private TextView main_post;
	@ViewInject(R.id.main_msg)
	private TextView main_msg;
	@ViewInject(R.id.main_album)
	private TextView main_album;

	/**
	 * Created once in initData and kept while the activity lives; showTab compares against these
	 * references to decide which label to highlight.
	 */
	private Fragment schoolFragment, contactsFragment;

	@Override
	public void initView() {
		tab_school.setOnClickListener(this);
		tab_contacts.setOnClickListener(this);
		main_post.setOnClickListener(this);
		main_msg.setOnClickListener(this);
		main_album.setOnClickListener(this);
	}

	@Override
	public void initData() {
		schoolFragment = new SchoolFragment();
		contactsFragment = new ContactsFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.main_content, schoolFragment)
				.add(R.id.main_content, contactsFragment).hide(contactsFragment).commit();
		tab_school.setSelected(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_school:
			showTab(schoolFragment, contactsFragment);
			break;
		case R.id.tab_contacts:
			showTab(contactsFragment, schoolFragment);
			break;
		case R.id.main_post:
			startActivity(new Intent(this, CircleShareActivity.class));
			break;
		case R.id.main_msg:
			startActivity(new Intent(this, NewMsgActivity.class));
			break;
		case R.id.main_album:
			startActivity(new Intent(this, MyalbumActivity.class));
			break;
		default:
			break;
		}
	}

	private void showTab(Fragment show, Fragment hide) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.show(show).hide(hide).commit();
		// Only one label is selected at a time, chosen by whether the shown fragment is the school
		// or the contacts instance.
		tab_school.setSelected(show == schoolFragment);
		tab_contacts.setSelected(show == contactsFragment);
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, ActivityQuiteDialog.class));
	}
}
