/*
 * Item click listener for the point details list. Its onItemClick has an empty body, so tapping a
 * row has no effect.
 */
package cn.elrazo.ipartner.ui.fragment.more;

import android.view.View;
import android.widget.AdapterView;

class IntegralItemClickListener implements AdapterView.OnItemClickListener {

    final IntegralDetialActivity activity;

    IntegralItemClickListener(IntegralDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击后不做任何处理
    }
}
