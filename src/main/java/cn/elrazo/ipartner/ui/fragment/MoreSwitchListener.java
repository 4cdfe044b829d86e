/*
 * Saves the gesture-lock switch of HomeMoreFragment: every change writes the new checked state to
 * PrefsHelper's gesture-allowed flag, with the fragment's activity as the context.
 */
package cn.elrazo.ipartner.ui.fragment;

import cn.elrazo.ipartner.util.PrefsHelper;
import cn.elrazo.ipartner.widget.OnSwitchChangeListener;
import cn.elrazo.ipartner.widget.SwitchButton;

class MoreSwitchListener implements OnSwitchChangeListener {

        final HomeMoreFragment fragment;

        MoreSwitchListener(HomeMoreFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            if (isChecked) {
                PrefsHelper.setGestureAllowed(fragment.getActivity(), true);
            } else {
                PrefsHelper.setGestureAllowed(fragment.getActivity(), false);
            }
        }
    }
