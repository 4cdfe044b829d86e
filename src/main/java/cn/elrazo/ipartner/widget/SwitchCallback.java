/*
 * Declares two callbacks: one receives an int index and the other a boolean state.
 */
package cn.elrazo.ipartner.widget;

public interface SwitchCallback {
    public void onIndexChanged(int index);

    public void onStateChanged(boolean on);
}
