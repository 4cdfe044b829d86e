/*
 * Click listener that opens BindTerminalActivity from the given SignApplyResultActivity, passing
 * that activity's mercNum under the "mercNum" extra.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

import android.content.Intent;
import android.view.View;

import cn.elrazo.ipartner.ui.BindTerminalActivity;

class BindTerminalClickListener implements View.OnClickListener {
    final SignApplyResultActivity resultActivity;

    BindTerminalClickListener( SignApplyResultActivity activity ) {
        resultActivity = activity;
    }

    @Override
    public void onClick( View v ) {
        // The intent is kept in the activity's own intent field rather than in a local variable.
        resultActivity.intent = new Intent( resultActivity, BindTerminalActivity.class );
        resultActivity.intent.putExtra( "mercNum", resultActivity.mercNum );
        resultActivity.startActivity( resultActivity.intent );
    }
}
