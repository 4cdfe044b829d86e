/*
 * Shows terminal models for purchase as one list split into a POS group and a QPOS group, each led
 * by a header row. Every terminal row has a selection checkbox, a picture, a name, a price and a
 * purchase quantity editor with add and subtract buttons. Selections are read from a shared set.
 * Clicks, typing and focus changes are handed to listener objects that get this adapter, the row's
 * holder and its position. Positions map to data as follows: 0 is the POS header, 1 to p are POS
 * items, p+1 is the QPOS header, and the QPOS items follow.
 */
package cn.elrazo.ipartner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.net.ApiClient;
import cn.elrazo.ipartner.bean.TerminalInfo;
import cn.elrazo.ipartner.ui.fragment.fortune.PurchaseTotalCalculator;
import cn.elrazo.ipartner.util.DimenUtils;
import cn.elrazo.ipartner.util.ImageOptions;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashSet;
import java.util.List;

public class TerminalListAdapter extends BaseAdapter {

    InputMethodManager manager;
    PurchaseTotalCalculator onPurchaseNumChangedListener;
    Context context;
    private List<TerminalInfo> posTerminalInfos;
    private List<TerminalInfo> qposTerminalInfos;
    /**
     * Selected terminals. getView only reads it, to check each row's checkbox.
     * getSelectedTerminalInfos hands out this same set, and membership depends on TerminalInfo's
     * equals and hashCode.
     */
    HashSet<TerminalInfo> selectedTerminalInfos;
    Long focusGainedTime;

    private View.OnClickListener onClickListener;

    public TerminalListAdapter(Context context, List<TerminalInfo> posTerminalInfos,
                               List<TerminalInfo> qposTerminalInfos, PurchaseTotalCalculator onPurchaseNumChangedListener, View.OnClickListener onClickListener) {
        this.context = context;
        // The input method manager is looked up once from the context when the adapter is created.
        manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.posTerminalInfos = posTerminalInfos;
        this.qposTerminalInfos = qposTerminalInfos;
        this.selectedTerminalInfos = new HashSet<>();
        this.onPurchaseNumChangedListener = onPurchaseNumChangedListener;
        this.onClickListener = onClickListener;
    }


    @Override
    public int getCount() {
        //POS机具列表行+QPOS机具列表行+2个标题行(POS、QPOS)
        return posTerminalInfos.size() + qposTerminalInfos.size() + 2;
    }

    @Override
    public TerminalInfo getItem(int position) {
        // Header positions return null. With 3 POS and 2 QPOS terminals, positions 1 to 3 map to
        // POS indexes 0 to 2, position 4 is the QPOS header, and positions 5 and 6 map to QPOS
        // indexes 5-2-3=0 and 1.
        return position == 0 || position == posTerminalInfos.size() + 1
                ? null
                : position > 0 && position < posTerminalInfos.size() + 1 ? posTerminalInfos.get(position - 1)
                : qposTerminalInfos.get(position - 2 - posTerminalInfos.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取选择结果
     */
    public HashSet<TerminalInfo> getSelectedTerminalInfos() {
        return selectedTerminalInfos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        //不具有数据,只是一个补位行,填充标题行,这样可以简单的实现ListView的分组效果
        if (position == 0 || position == posTerminalInfos.size() + 1) {
            TextView titleView = new TextView(context);
            view = titleView;
            titleView.setTextSize(15);
            // Left padding is 10dp, top and bottom are 5dp each, and right is 0. dipToPx converts
            // them for the screen density.
            titleView.setPadding(DimenUtils.dipToPx(context, 10), DimenUtils.dipToPx(context, 5),
                    DimenUtils.dipToPx(context, 0), DimenUtils.dipToPx(context, 5));
            titleView.setTextColor(context.getResources().getColor(R.color.gray_light));
            titleView.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
            //没有该组机具时隐藏其标题行,否则显示标题
            if ((position == 0 ? posTerminalInfos : qposTerminalInfos).size() == 0) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(position == 0 ? "POS机具" : "QPOS机具");
            }
        } else {
            TerminalInfo terminalInfo;
            // The same index arithmetic as getItem picks the terminal. The first term of the
            // condition is always true here, since position 0 was handled above.
            if (position > 0 && position < posTerminalInfos.size() + 1) {
                //POS机具
                terminalInfo = posTerminalInfos.get(position - 1);
            } else {
                //QPOS机具
                terminalInfo = qposTerminalInfos.get(position - 2 - posTerminalInfos.size());
            }
            TerminalViewHolder terminalViewHolder;
            // Header rows are plain TextViews and may come back as convertView, so only a
            // LinearLayout is treated as an inflated terminal row carrying a holder. Anything else
            // leads to a fresh inflate.
            if (view != null && view instanceof LinearLayout) {
                terminalViewHolder = (TerminalViewHolder) view.getTag();
            } else {
                view = View.inflate(context, R.layout.item_terinfo, null);
                terminalViewHolder = new TerminalViewHolder();
                terminalViewHolder.checkBox = (CheckBox) view.findViewById(R.id.tercheck_cb);
                terminalViewHolder.icon = (ImageView) view.findViewById(R.id.terimg_iv);
                terminalViewHolder.name = (TextView) view.findViewById(R.id.tername_tv);
                terminalViewHolder.price = (TextView) view.findViewById(R.id.terprice_tv);
                terminalViewHolder.addButton = (TextView) view.findViewById(R.id.purchasenum_modify_add_btn);
                terminalViewHolder.subtractButton = (TextView) view.findViewById(R.id.purchasenum_modify_subtract_btn);
                terminalViewHolder.quantityInput = (EditText) view.findViewById(R.id.purchasenum_modify_num_et);
                view.setTag(terminalViewHolder);
            }
            // The checkbox state comes from the selection set on each bind. The position is stored
            // as the checkbox tag, so the one shared click listener can read which row was tapped.
            terminalViewHolder.checkBox.setChecked(selectedTerminalInfos.contains(getItem(position)));
            terminalViewHolder.checkBox.setOnClickListener(onClickListener);
            terminalViewHolder.checkBox.setTag(position);
            // The picture path joins getPictureDow and getPictureOne after a fixed base, passes it
            // through ApiClient.serverUrl, and loads it asynchronously through the ImageLoader
            // singleton.
            ImageLoader.getInstance().displayImage(ApiClient.serverUrl("http://203.0.113.10:8080/agent-inferserver/" + terminalInfo.getPictureDow() + terminalInfo.getPictureOne()),
                    terminalViewHolder.icon, ImageOptions.build());

            terminalViewHolder.name.setText(terminalInfo.getTermMod());
            terminalViewHolder.price.setText(terminalInfo.getTermPrice());
            // A recycled row first drops the watcher of the row it showed before, so neither the text
            // set here nor later typing reaches another row's terminal.
            terminalViewHolder.quantityInput.removeTextChangedListener(terminalViewHolder.numWatcher);
            // The quantity text is set while no watcher is attached, so this refresh does not
            // trigger a quantity change for the terminal.
            terminalViewHolder.quantityInput.setText(terminalInfo.getPurchaseNum() + "");
            terminalViewHolder.quantityInput.setOnClickListener(new TerminalEditClickListener(this, terminalViewHolder));
            // The new watcher is bound to this position and stored in the holder, so the next bind
            // of this row can remove it before changing the text.
            terminalViewHolder.numWatcher = new PurchaseNumWatcher(this, terminalViewHolder, position);
            terminalViewHolder.quantityInput.addTextChangedListener(terminalViewHolder.numWatcher);
            terminalViewHolder.quantityInput.setOnFocusChangeListener(new PurchaseFocusListener(this, terminalViewHolder, position));
            // The add, subtract, edit-click and focus listeners are recreated on each bind so they
            // hold the current holder and position, not those from a row's earlier use.
            terminalViewHolder.addButton.setOnClickListener(new IncreaseClickListener(this, terminalViewHolder, position));
            terminalViewHolder.subtractButton.setOnClickListener(new DecreaseClickListener(this, terminalViewHolder, position));
        }
        return view;
    }
}
