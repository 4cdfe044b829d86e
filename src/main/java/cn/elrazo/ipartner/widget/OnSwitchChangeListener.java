package cn.elrazo.ipartner.widget;

/**
 * Implemented by callers to react to a SwitchButton state change.
 */
public interface OnSwitchChangeListener
{

    /**
     * 开关状态改变事件
     * 
     * @param switchButton    当前开关
     * @param isChecked    当前开关的toggeleOn值
     */
    void onCheckedChanged(SwitchButton switchButton, boolean isChecked);
}
