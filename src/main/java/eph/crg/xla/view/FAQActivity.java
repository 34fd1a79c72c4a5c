/*
 * Shows the FAQ text about using the app's screens. onCreate picks a layout by exact screen size;
 * goBack returns to the screen that opened it.
 */
package eph.crg.xla.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;

import eph.crg.xla.android.R;

public class FAQActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay();
		if(display.getWidth()==480 && display.getHeight()==800)
		{
			setContentView(R.layout.faqwvga);
		}
		else if(display.getWidth()==480 && display.getHeight()==640)
		{
			setContentView(R.layout.faqnew);
		}
		else if(display.getWidth()==240 && display.getHeight()==400)
		{
			setContentView(R.layout.faq240x400);
		}
		else
		{
			setContentView(R.layout.faq);
		}
	}

	public void goBack(View v) {
		try {
			finish();
		} catch (Exception e) {
			Log.i("Error FAQ Go Back", String.valueOf(e.getMessage()));
		}
	}
}
