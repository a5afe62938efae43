// Part of the school server stand-in (see SchoolServer): homework of a teacher's classes, from the
// seed's "homework" section. A homework belongs to the teacher of its class; its unread list starts
// as all the class's students.
package cn.ixsario.ZHXY.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class HomeworkApi {
    private final JsonArray classes;
    private final JsonArray courses;
    private final JsonArray homeworks;
    private int next;

    private HomeworkApi(JsonObject seed) {
        classes = seed.getAsJsonArray("classes");
        courses = seed.getAsJsonArray("courses");
        homeworks = seed.getAsJsonArray("homeworks");
        next = homeworks.size();
    }

    static void register(SchoolServer server) {
        HomeworkApi api = new HomeworkApi(server.seed("homework").getAsJsonObject());
        server.on("getHomeworkList", api::list);
        server.on("homeworkDetail", api::detail);
        server.on("homeworkNoRead", api::noRead);
        server.on("deleteHomeworks", api::delete);
        server.on("homeworkGetCourse", call -> SchoolServer.ok(SchoolServer.map("courses", api.courses)));
        server.on("homeworkGetClass", api::classes);
        server.on("addHomework", api::add);
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** The class if the call's user teaches it, else null. */
    private JsonObject myClass(SchoolServer.Call call, String id) {
        JsonObject c = SchoolServer.byId(classes, id);
        return c != null && s(c, "teacherId").equals(call.userId) ? c : null;
    }

    /** The homework if it is one of the call's user's, else null. */
    private JsonObject mine(SchoolServer.Call call, String id) {
        JsonObject h = id == null ? null : SchoolServer.byId(homeworks, id);
        return h != null && myClass(call, s(h, "classId")) != null ? h : null;
    }

    private Object list(SchoolServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (int i = homeworks.size() - 1; i >= 0; i--) {
            JsonObject h = homeworks.get(i).getAsJsonObject();
            JsonObject c = myClass(call, s(h, "classId"));
            if (c != null) {
                list.add(SchoolServer.map("id", s(h, "id"), "campusName", s(c, "campusName"), "phaseName", s(c, "phaseName"),
                        "gradeName", s(c, "gradeName"), "className", s(c, "classname"), "time", s(h, "startTime"),
                        "content", s(h, "content")));
            }
        }
        return SchoolServer.ok(SchoolServer.map("homeworks", SchoolServer.page(list, call.page(), 10)));
    }

    private Object detail(SchoolServer.Call call) {
        JsonObject h = mine(call, call.get("homeworkId"));
        if (h == null) {
            return SchoolServer.fail(404, "作业不存在");
        }
        return SchoolServer.ok(SchoolServer.map("homework", SchoolServer.map("content", s(h, "content"),
                "startTime", s(h, "startTime"), "endTime", s(h, "endTime"),
                "courseName", s(SchoolServer.byId(courses, s(h, "courseId")), "name"),
                "unReadNum", String.valueOf(h.getAsJsonArray("unread").size()))));
    }

    private Object noRead(SchoolServer.Call call) {
        JsonObject h = mine(call, call.get("homeworkId"));
        return h == null ? SchoolServer.fail(404, "作业不存在") : SchoolServer.ok(SchoolServer.map("names", h.get("unread")));
    }

    private Object delete(SchoolServer.Call call) {
        List<String> ids = Arrays.asList(String.valueOf(call.get("ids")).split(","));
        for (int i = homeworks.size() - 1; i >= 0; i--) {
            String id = s(homeworks.get(i).getAsJsonObject(), "id");
            if (ids.contains(id) && mine(call, id) != null) {
                homeworks.remove(i);
            }
        }
        return SchoolServer.ok(null);
    }

    private Object classes(SchoolServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : classes) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "teacherId").equals(call.userId)) {
                list.add(SchoolServer.map("id", s(c, "id"), "code", s(c, "code"), "campusName", s(c, "campusName"),
                        "gradeName", s(c, "gradeName"), "classname", s(c, "classname"),
                        "classSize", c.getAsJsonArray("students").size()));
            }
        }
        return SchoolServer.ok(SchoolServer.map("classes", list));
    }

    /** One homework for each chosen class; the list shows the newest first. */
    private Object add(SchoolServer.Call call) {
        String content = call.get("content");
        if (content == null || content.trim().isEmpty()) {
            return SchoolServer.fail(501, "作业内容不能为空");
        }
        if (call.get("courseId") == null || SchoolServer.byId(courses, call.get("courseId")) == null) {
            return SchoolServer.fail(502, "请选择课程");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : String.valueOf(call.get("classIds")).split(",")) {
            JsonObject c = myClass(call, id);
            if (c == null) {
                return SchoolServer.fail(503, "请选择班级");
            }
            chosen.add(c);
        }
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JsonObject c : chosen) {
            JsonObject h = new JsonObject();
            h.addProperty("id", "H" + (++next));
            h.addProperty("classId", s(c, "id"));
            h.addProperty("courseId", call.get("courseId"));
            h.addProperty("content", content);
            h.addProperty("startTime", format.format(new Date(now)));
            h.addProperty("endTime", format.format(new Date(now + 24L * 3600 * 1000)));
            h.add("unread", c.get("students").deepCopy());
            homeworks.add(h);
        }
        return SchoolServer.ok(null);
    }
}
