/*
 * Checks three adapters without the server by parsing a one-line JSON snippet into a bean, binding
 * it, and reading the text of one view in the first row.
 */
package cn.ixsario.ZHXY.ui.school.home;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.CommonAdapter;
import cn.ixsario.ZHXY.ui.school.adapter.CampusHistoryAdapter;
import cn.ixsario.ZHXY.ui.school.adapter.DepartmentAdapter;
import cn.ixsario.ZHXY.ui.school.adapter.TypeAdapter;
import cn.ixsario.ZHXY.ui.school.model.CampusSeatEntity;
import cn.ixsario.ZHXY.ui.school.model.DepartmentEntity;
import cn.ixsario.ZHXY.ui.school.model.TypeEntity;
import cn.ixsario.ZHXY.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Each adapter that no screen uses fills its row from its bean through its own layout. */
@RunWith(RobolectricTestRunner.class)
public class SchoolAdaptersTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private <T> String row(CommonAdapter<T> adapter, String json, Class<T> bean, int id) {
		// The adapter gets a one-item list, so position 0 is the bean just parsed.
		adapter.updateRes(Collections.singletonList(GsonUtils.jsonToBean(json, bean)));
		// A throwaway ListView serves as the row's parent, and a null convertView gives a new row.
		return ((TextView) adapter.getView(0, null, new ListView(context)).findViewById(id)).getText().toString();
	}

	@Test
	public void adaptersWithNoScreenFillTheirRows() {
		// isCome is given in the JSON, but only the name is checked.
		assertEquals("张小明", row(new CampusHistoryAdapter(context, R.layout.campusseat_item),
				"{\"stu\":\"张小明\",\"isCome\":1}", CampusSeatEntity.DataBean.ListBean.class, R.id.CampusSeat_name));
		assertEquals("教务处", row(new DepartmentAdapter(context, R.layout.department_item),
				"{\"name\":\"教务处\"}", DepartmentEntity.Data.DepartmentBean.class, R.id.department_tv));
		// The key repairTpye must match the name Gson maps for the bean, and TypeAdapter reuses
		// the department row layout.
		assertEquals("水电维修", row(new TypeAdapter(context, R.layout.department_item),
				"{\"repairTpye\":\"水电维修\"}", TypeEntity.Data.TypeBean.class, R.id.department_tv));
	}
}
