package cn.ixsario.ZHXY.ui.school.approval;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixsario.ZHXY.ServerTestCase;

import com.handmark.pulltorefresh.library.PullToRefreshListView;


import java.util.ArrayList;
import java.util.List;

/** Opens screens the way the app does and reads the rows of their pull-to-refresh lists. */
public abstract class ApprovalTestCase extends ServerTestCase {

    /** The pager's fragment at this position, as FragmentPagerAdapter tags it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T page(FragmentActivity activity, int pagerId, int position) {
        return (T) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    protected static ListView list(Fragment fragment, int id) {
        return ((PullToRefreshListView) fragment.getView().findViewById(id)).getRefreshableView();
    }

    /** Each row as its texts joined by spaces. */
    protected static List<String> rows(ListView listView, int... textIds) {
        Adapter adapter = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            StringBuilder text = new StringBuilder();
            for (int id : textIds) {
                text.append(text.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /** Clicks the list's row at this position of its items, past the pull-to-refresh header. */
    protected static void clickRow(ListView listView, int index) {
        listView.performItemClick(null, index + 1, 0);
    }
}
