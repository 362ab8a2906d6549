// Stand-in for the ad SDK: one filled native ad, its material (title, text, image address),
// rendered into an ATNativeAdView with a small close mark.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

public class h {
    public final String title;
    public final String text;
    public final String imageUrl;
    private final Context context;
    private final c.a.d.b.a_2 info;
    private e eventListener;
    private c_2 dislikeListener;

    h(Context context, String placementId, String imageUrl) {
        this.context = context;
        this.title = "Native ad " + placementId;
        this.text = "An ad for placement " + placementId;
        this.imageUrl = imageUrl;
        this.info = new c.a.d.b.a_2(placementId);
    }

    public void a(e listener) {
        eventListener = listener;
    }

    public void a(c_2 listener) {
        dislikeListener = listener;
    }

    public void a(final ATNativeAdView view, g renderer) {
        View adView = renderer.a();
        renderer.a(adView, this);
        view.addView(adView);
        TextView close = new TextView(context);
        close.setText("X");
        close.setTextColor(Color.BLACK);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dislikeListener.a(view, info);
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        eventListener.b(view, info);
    }

    public void a(final ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.a(view, info);
                }
            });
        }
    }
}
