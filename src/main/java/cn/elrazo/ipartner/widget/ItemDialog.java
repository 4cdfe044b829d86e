package cn.elrazo.ipartner.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.elrazo.ipartner.R;

public class ItemDialog {

    /** The title. */
    private String title = "";

    /** The item list. */
    private String[] items;

    /** The context. */
    private Context context;

    /** The selected index. */
    private int selectedIndex = -1;

    /**
     * Instantiates a new single choice item dialog.
     * 
     * @param context
     *            the context
     * @param items
     *            the items
     */
    public ItemDialog(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Builds the dialog.
     * 
     * @param listener
     *            the listener
     * @param title
     *            the title
     * @return the alert dialog. builder
     */
    public AlertDialog.Builder buildDialog(DialogInterface.OnClickListener listener,String title) {

        // Returns the builder without showing it, so callers can add buttons before calling
        // show().
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle(title);

        // The listener's which argument is the tapped index in items, and setItems closes the
        // dialog after a tap.
        builder.setItems(items, listener);

        return builder;
    }
}
