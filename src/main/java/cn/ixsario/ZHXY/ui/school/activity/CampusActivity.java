/*
 * Drills down from campuses to their classes and then to one class's seats, and show() leaves
 * exactly one of the three views visible. initData loads the campus list. Tapping a campus fetches
 * its classes, tapping a class fetches its seats, and each level appears only after its data has
 * arrived. Back steps up one level and leaves the screen only from the campus list. All three
 * requests go through getlist, which picks the endpoint and the parser from the request name.
 */
package cn.ixsario.ZHXY.ui.school.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.school.adapter.CampusAdapter;
import cn.ixsario.ZHXY.ui.school.adapter.CampusClassAdapter;
import cn.ixsario.ZHXY.ui.school.adapter.CampusSeatAdapter;
import cn.ixsario.ZHXY.ui.school.model.CampusClassEntity;
import cn.ixsario.ZHXY.ui.school.model.CampusEntity;
import cn.ixsario.ZHXY.ui.school.model.CampusSeatEntity;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;

/**
 * 缺勤监控：校区 → 班级 → 座位
 */
@ContentView(R.layout.activity_campus)
public class CampusActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.ll_campus)
    private LinearLayout ll_campus;
    @ViewInject(R.id.campus_list)
    private ListView campus_list;
    @ViewInject(R.id.campus_class_list)
    private ListView campus_class_list;
    @ViewInject(R.id.campus_seat_grid)
    private GridView campus_seat_grid;
    private CampusAdapter campusAdapter;
    private CampusClassAdapter classAdapter;
    private CampusSeatAdapter seatAdapter;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_campus) {// 返回
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The deepest visible level is tested first: the seat grid goes back to classes, and
        // classes go back to campuses.
        if (campus_seat_grid.getVisibility() == View.VISIBLE) {
            show(campus_class_list);
        } else if (campus_class_list.getVisibility() == View.VISIBLE) {
            show(campus_list);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initView() {
        ll_campus.setOnClickListener(this);
        campusAdapter = new CampusAdapter(this, R.layout.campus_item);
        classAdapter = new CampusClassAdapter(this, R.layout.campusclass_item);
        seatAdapter = new CampusSeatAdapter(this, R.layout.campusseat_item);
        campus_list.setAdapter(campusAdapter);
        campus_class_list.setAdapter(classAdapter);
        campus_seat_grid.setAdapter(seatAdapter);
        // The seat grid gets no item listener, so seats are the last level.
        campus_list.setOnItemClickListener(this);
        campus_class_list.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        getlist("getCampusList", null, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this handler, so any click that is not from the campus list is treated
        // as a class click.
        if (parent == campus_list) {
            getlist("getCampusClass", "campusId", campusAdapter.getItem(position).getId());
        } else {
            getlist("getCampusSeat", "classId", classAdapter.getItem(position).getId());
        }
    }

    private void show(View level) {
        // Setting all three views each time means only the view passed in is shown.
        campus_list.setVisibility(level == campus_list ? View.VISIBLE : View.GONE);
        campus_class_list.setVisibility(level == campus_class_list ? View.VISIBLE : View.GONE);
        campus_seat_grid.setVisibility(level == campus_seat_grid ? View.VISIBLE : View.GONE);
    }

    /**
     * name is both the endpoint's file name and the switch that chooses which parser and adapter
     * handle the reply. key and value add one optional parameter.
     */
    private void getlist(final String name, String key, String value) {
        HttpClientUtil util = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String result) {
                // A null result is treated as no network. A reply that fails to parse or lacks
                // data is ignored, so the current level stays on screen.
                if (result == null) {
                    showToast("请检查网络");
                } else if (name.equals("getCampusList")) {
                    CampusEntity campus = GsonUtils.jsonToBean(result, CampusEntity.class);
                    if (campus != null && campus.data != null) {
                        campusAdapter.updateRes(campus.data.campus);
                    }
                } else if (name.equals("getCampusClass")) {
                    CampusClassEntity classes = GsonUtils.jsonToBean(result, CampusClassEntity.class);
                    if (classes != null && classes.data != null) {
                        classAdapter.updateRes(classes.data.list);
                        show(campus_class_list);
                    }
                } else {
                    CampusSeatEntity seats = GsonUtils.jsonToBean(result, CampusSeatEntity.class);
                    if (seats != null && seats.data != null) {
                        seatAdapter.updateRes(seats.data.list);
                        show(campus_seat_grid);
                    }
                }
            }
        });
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", SPManager.getString(this, "token", null));
        // For the campus list key and value are both null, so the map gets a null key, which
        // HashMap accepts.
        map.put(key, value);
        util.postRequest("https://app.example/zhyun_app/app/" + name + ".html", map);
    }
}
