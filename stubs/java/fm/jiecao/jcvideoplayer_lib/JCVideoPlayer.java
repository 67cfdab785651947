/*
 * Stand-in for fm.jiecao:jiecaovideoplayer's JCVideoPlayer. The real one is a video renderer; this
 * plain stand-in view shows the thumbnail (ivThumb), the title and a start control, and reports a
 * tap on the start control as POINT_START_ICON to the listener set by setJcBuriedPoint. It plays
 * nothing. Written from this app's calls only; the committed R.java beside it is not used.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class JCVideoPlayer extends FrameLayout {

    private static JCBuriedPoint jcBuriedPoint;
    public ImageView ivThumb;
    private final TextView tvTitle;
    private String url;
    private String title;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivThumb = new ImageView(context);
        ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setShadowLayer(2, 1, 1, Color.BLACK);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        start.setContentDescription("start");
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jcBuriedPoint != null) {
                    jcBuriedPoint.POINT_START_ICON(title, url);
                }
            }
        });
    }

    public void setUp(String url, String title) {
        this.url = url;
        this.title = title;
        tvTitle.setText(title);
    }

    public static void setJcBuriedPoint(JCBuriedPoint buriedPoint) {
        jcBuriedPoint = buriedPoint;
    }

    /** Nothing plays in this stand-in, so there is nothing to release. */
    public static void releaseAllVideos() {
    }
}
