/*
 * Builds and fills the view for one native ad. a() inflates the native_ad_item layout, and a(View,
 * h) sets the title and text from h, records the three views in clickViews and starts loading h's
 * imageUrl. The bitmap is fetched with AppActivity.getHttpBitmap on a new thread and then set
 * through AppActivity.m_Handler.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.g;
import com.anythink.nativead.api.h;

import java.util.ArrayList;
import java.util.List;

// 原生广告的渲染：标题、描述和图片
public class NativeDemoRender implements g {
    private final Context context;
    /**
     * Gets three views per call of a(View, h), title, text and image in that order; nothing in
     * this class removes them.
     */
    private final List<View> clickViews = new ArrayList<>();

    public NativeDemoRender(Context context) {
        this.context = context;
    }

    @Override
    public View a() {
        // The view is inflated with a null parent, so its root gets layout params only when a
        // parent adds it. A missing layout gives id 0, and inflate then throws.
        return LayoutInflater.from(context).inflate(Constants.getResourceId(context, "native_ad_item", "layout"), null);
    }

    @Override
    public void a(View view, final h ad) {
        TextView title = view.findViewById(Constants.getResourceId(context, "native_ad_title", "id"));
        TextView text = view.findViewById(Constants.getResourceId(context, "native_ad_text", "id"));
        final ImageView image = view.findViewById(Constants.getResourceId(context, "native_ad_image", "id"));
        title.setText(ad.title);
        text.setText(ad.text);
        clickViews.add(title);
        clickViews.add(text);
        clickViews.add(image);
        // With no imageUrl no thread starts, and the image keeps what the layout gives it.
        if (!TextUtils.isEmpty(ad.imageUrl)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = AppActivity.getHttpBitmap(ad.imageUrl);
                    AppActivity.m_Handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // getHttpBitmap gives null when the download fails, and passing null
                            // clears the image.
                            image.setImageBitmap(bitmap);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Returns the field itself, not a copy.
     */
    public List<View> getClickView() {
        return clickViews;
    }
}
