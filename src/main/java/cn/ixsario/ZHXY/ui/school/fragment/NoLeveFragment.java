/*
 * The pending-leave tab: YiLeveFragment's list with type "1".
 */
package cn.ixsario.ZHXY.ui.school.fragment;

/**
 * 请假审批
 * 待批假
 */
public class NoLeveFragment extends YiLeveFragment {

    @Override
    protected String getType() {
        return "1";
    }
}
