package cn.elrazo.ipartner.ui.fragment.manager;

import android.content.DialogInterface;

/**
 * 设备Tab筛选选项点击监听器
 *
 * 当用户在对话框中选择筛选选项时回调。
 * 支持两类筛选：按状态（Status）和其他筛选项。
 * 选中后更新对应的筛选文本和筛选值，然后刷新列表并关闭对话框。
 */
class OptionSelectListener implements DialogInterface.OnClickListener {
    /**
     * 筛选类型标记：状态
     */
    private final String TYPE_STATUS = "Status";

    /**
     * 筛选选项的显示标签列表
     */
    private final String[] labels;

    /**
     * 筛选选项的实际值列表（与labels一一对应）
     */
    private final String[] values;

    /**
     * 当前筛选类型标记
     */
    private final String type;
    final HomeTermFragment fragment;

    /**
     * 构造方法
     *
     * @param homeTermFragment 首页设备Tab Fragment实例
     * @param type             筛选类型标记（TYPE_STATUS 或其他）
     * @param labels           筛选选项的显示标签列表
     * @param values           筛选选项的实际值列表
     */
    OptionSelectListener(HomeTermFragment homeTermFragment, String type, String[] labels, String[] values) {
        fragment = homeTermFragment;
        this.type = type;
        this.labels = labels;
        this.values = values;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 更新对应筛选项的文本和值
        if (TYPE_STATUS.equals(type)) {
            // which indexes both labels and values, so the two arrays must have the same length and
            // order.
            fragment.statusText.setText(labels[which]);
            fragment.statusFilter = values[which];
        } else {
            fragment.typeText.setText(labels[which]);
            fragment.typeFilter = values[which];
        }

        // 刷新列表并关闭对话框
        fragment.pullListView.doPullRefreshing(false, 0L);
        dialog.dismiss();
    }
}
