/*
 * Animation listener for the login screen: when the animation finishes it hides
 * activity.loginErrorLayout, and on each repeat it gives the stored AlphaAnimation a 1000 ms start
 * offset. The start callback needs no handling.
 */
package cn.elrazo.ipartner.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

// 登录页面动画效果展示
class LoginFadeListener implements android.view.animation.Animation.AnimationListener {
    private final AlphaAnimation alphaAnim;
    final LoginActivity activity;

    LoginFadeListener(LoginActivity loginActivity, AlphaAnimation alphaAnim)
    {
        activity = loginActivity;
        this.alphaAnim = alphaAnim;
    }

    /**
     * The error layout goes GONE, so it stops taking layout space.
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        activity.loginErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        alphaAnim.setStartOffset(1000L);
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
