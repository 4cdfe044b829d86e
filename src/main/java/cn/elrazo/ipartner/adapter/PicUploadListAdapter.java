/*
 * Builds the picture upload list for an UploadActivity, one row per PicInfo. A row shows the
 * picture's name, a required mark, and either an upload button or a preview. A row whose picture
 * has no cached image path offers the upload button. A row that has one shows the cached image and
 * lets the user tap it to redo the picture. Click handling lives in separate listener objects,
 * each given this adapter and the row position.
 */
package cn.elrazo.ipartner.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.bean.PicInfo;
import cn.elrazo.ipartner.ui.baseui.UploadActivity;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 图片上传适配器
 */
public class PicUploadListAdapter extends BaseAdapter {
    private List<PicInfo> picInfos;
    private FinalBitmap finalBitmap;
    UploadActivity activity;
    String appFormType;
    String businessId;

    public PicUploadListAdapter(UploadActivity activity, List<PicInfo> picInfos, String appFormType, String businessId) {
        super();
        this.activity = activity;
        this.picInfos = picInfos;
        this.appFormType = appFormType;
        this.businessId = businessId;
        // One FinalBitmap is created from the activity per adapter and reused for every row's
        // preview.
        finalBitmap = FinalBitmap.create(activity);
    }

    @Override
    public int getCount() {
        return picInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return picInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicUploadHolder holder;
        // The five views are looked up once per inflated row and kept in a holder on the tag.
        // Recycled rows reuse them.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_uploadpic, null);
            holder = new PicUploadHolder();
            holder.title = (TextView) convertView.findViewById(R.id.picname_tv);
            holder.uploadButton = (Button) convertView.findViewById(R.id.tips_tv);
            holder.requiredMark = (ImageView) convertView.findViewById(R.id.neededimg_iv);
            holder.container = (LinearLayout) convertView.findViewById(R.id.pic_ll);
            holder.preview = (ImageView) convertView.findViewById(R.id.pic_iv);
            convertView.setTag(holder);
        } else {
            holder = (PicUploadHolder) convertView.getTag();
        }
        PicInfo picInfo = picInfos.get(position);
        holder.title.setText(picInfo.getPicName());
        // The required mark is visible only when the must flag is exactly "TRUE". Any other value,
        // including null or "true", hides it with GONE.
        holder.requiredMark.setVisibility("TRUE".equals(picInfo.getMustFlag()) ? View.VISIBLE : View.GONE);
        // TextUtils.isEmpty treats both null and "" as no cached image. Both branches set the
        // visibility of the button and of the preview container, because a recycled row may still
        // show the other state.
        if (TextUtils.isEmpty(picInfo.getImgCachePath())) {
            holder.uploadButton.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.GONE);
            // A fresh listener is attached on each bind so it carries this row's current position
            // rather than that of a recycled row.
            holder.uploadButton.setOnClickListener(new PicUploadClickListener(this, position));
        } else {
            holder.uploadButton.setVisibility(View.GONE);
            holder.container.setVisibility(View.VISIBLE);
            finalBitmap.display(holder.preview, picInfo.getImgCachePath());
            // Tapping the preview, not the hidden upload button, is the way to act on a picture
            // that already has a cached image.
            holder.preview.setOnClickListener(new PicUploadRetryListener(this, position));
        }
        return convertView;
    }
}
