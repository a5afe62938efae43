// Part of the school server stand-in (see SchoolServer): the students' leave requests that each
// teacher approves or refuses (isAgree 0 pending, 1 agreed, 2 refused).
package cn.ixsario.ZHXY.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LeaveApi {
    private static final int PAGE_SIZE = 5;
    private final List<JsonObject> leaves = new ArrayList<>();

    static void register(SchoolServer server) {
        LeaveApi api = new LeaveApi();
        for (JsonElement leave : server.seed("leave").getAsJsonArray()) {
            api.leaves.add(leave.getAsJsonObject());
        }
        server.on("teacherGetLeaveList", api::list);
        server.on("teacherGetLeaveInfo", api::info);
        server.on("teacherCheckLeave", api::check);
    }

    /** The caller's leave with the form's leaveId, or null. */
    private JsonObject find(SchoolServer.Call call) {
        for (JsonObject leave : leaves) {
            if (leave.get("id").getAsString().equals(call.get("leaveId")) && leave.get("teacher").getAsString().equals(call.userId)) {
                return leave;
            }
        }
        return null;
    }

    /** type 1: the caller's pending leaves; type 2: those decided, the latest decision first. */
    private Object list(SchoolServer.Call call) {
        boolean pending = "1".equals(call.get("type"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject leave : leaves) {
            if (leave.get("teacher").getAsString().equals(call.userId) && (leave.get("isAgree").getAsInt() == 0) == pending) {
                mine.add(leave);
            }
        }
        return SchoolServer.ok(SchoolServer.map("leaves", SchoolServer.page(mine, call.page(), PAGE_SIZE)));
    }

    private Object info(SchoolServer.Call call) {
        JsonObject leave = find(call);
        return leave == null ? SchoolServer.fail(404, "没有这条请假") : SchoolServer.ok(SchoolServer.map("leave", leave));
    }

    private Object check(SchoolServer.Call call) {
        JsonObject leave = find(call);
        String isAgree = call.get("isAgree");
        if (leave == null) {
            return SchoolServer.fail(404, "没有这条请假");
        }
        if (leave.get("isAgree").getAsInt() != 0) {
            return SchoolServer.fail(409, "这条请假已经批过了");
        }
        if (!"1".equals(isAgree) && !"2".equals(isAgree)) {
            return SchoolServer.fail(400, "审批结果不对");
        }
        leave.addProperty("isAgree", Integer.parseInt(isAgree));
        leaves.remove(leave);
        leaves.add(0, leave);
        return SchoolServer.ok(null);
    }
}
