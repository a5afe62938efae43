// Part of the school server stand-in (see SchoolServer).
package cn.ixsario.ZHXY.server;

public class HomeworkApi {
    static void register(SchoolServer server) {
    }
}
