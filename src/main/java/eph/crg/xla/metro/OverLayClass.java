package eph.crg.xla.metro;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * Marker overlay for the stations of one metro line. Items are added one at a time with
 * addOverlay, and tapping a marker shows its title and snippet in a dialog.
 */
public class OverLayClass extends ItemizedOverlay<OverlayItem>{
	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	private Context mContext;
	
	/**
	 * The default marker is anchored at its bottom center. The context is used to show the
	 * dialog on tap.
	 */
	public OverLayClass(Drawable defaultMarker, Context context){
		super(boundCenterBottom(defaultMarker));
		mContext = context;
	}
	
	/**
	 * Adds one item and repopulates, so the overlay draws it from now on.
	 */
	public void addOverlay(OverlayItem overlay){
		mOverlays.add(overlay);
		populate();
	}
	
	@Override
	protected OverlayItem createItem(int i){
		return mOverlays.get(i);
	}
	
	@Override
	public int size(){
		return mOverlays.size();
	}
	
	/**
	 * Shows the tapped item's title and snippet; returning true consumes the tap.
	 */
	@Override
	protected boolean onTap(int index){
		OverlayItem item = mOverlays.get(index);
		AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
		dialog.setTitle(item.getTitle());
		dialog.setMessage(item.getSnippet());
		dialog.show();
		return true;
	}
}
