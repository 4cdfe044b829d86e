/*
 * Shows a 2D AMap map with four fixed, titled markers under a title header built with
 * MercMapHandler. onCreate sets the layout, finds the MapView and calls its onCreate with the
 * saved state before addMarkers gets the map from it. Each later lifecycle callback is forwarded
 * to the MapView, so the map resumes, pauses, saves state and is destroyed along with the
 * activity.
 */
package cn.elrazo.ipartner.ui.fragment.manager;

import android.os.Bundle;
import android.os.Handler;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.header.TitleHeader;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

public class MercMapActivity extends BaseActivity {	
	private MapView mapView;
	private AMap aMap;
// 自定义标题栏
	private TitleHeader titleBar;
	private Handler handler = new MercMapHandler(this);

	private void addMarkers() {

		
		titleBar = new TitleHeader(this, handler, "商户地图", true);
				
		// The map is taken from mapView on first use, so this method runs only after onCreate has
		// found the MapView and called its onCreate.
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		this.aMap.addMarker(new MarkerOptions()
				.position(new LatLng(39.949901, 116.360575))
				.title("西直门"));
		
		this.aMap.addMarker(new MarkerOptions()
				.position(new LatLng(39.976087, 116.321625))
				.title("海淀黄庄"));
	
		this.aMap.addMarker(new MarkerOptions()
				.position(new LatLng(39.981726, 116.312642))
				.title("大恒科技大厦"));
		
		this.aMap.addMarker(new MarkerOptions()
				.position(new LatLng(39.981782, 116.324284))
				.title("中科院大学"));
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mercmap);
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		this.addMarkers();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
}
