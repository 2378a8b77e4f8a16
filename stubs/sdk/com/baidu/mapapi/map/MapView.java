// Stand-in for the Baidu map SDK's MapView (not served). A renderer: a plain View with no map
// tiles; it draws each marker of its BaiduMap (icon and title) relative to the map centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFE8E4D8);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(14 * getResources().getDisplayMetrics().density);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 1 degree = 100000 px: markers near the centre stay on screen
		for (MarkerOptions m : map.markers) {
			float x = getWidth() / 2f, y = getHeight() / 2f;
			if (map.center != null && m.position != null) {
				x += (float) ((m.position.longitude - map.center.longitude) * 100000);
				y -= (float) ((m.position.latitude - map.center.latitude) * 100000);
			}
			Drawable icon = m.icon == null ? null : getResources().getDrawable(m.icon.resId);
			if (icon != null) {
				int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
				icon.setBounds((int) x - w / 2, (int) y - h, (int) x + w / 2, (int) y);
				icon.draw(canvas);
			}
			if (m.title != null) {
				canvas.drawText(m.title, x, y + paint.getTextSize(), paint);
			}
		}
	}
}
