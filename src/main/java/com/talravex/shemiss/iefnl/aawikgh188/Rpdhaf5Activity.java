/*
 * Screen that performs only the base creation step and then inflates the one layout resource
 * assigned to this activity.
 */
package com.talravex.shemiss.iefnl.aawikgh188;

import android.app.Activity;
import android.os.Bundle;

import com.talravex.shemiss.R;

public class Rpdhaf5Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eowd83d_com_talravex_shemiss_iefnl_aawikgh188_activity_rpdhaf5);
	}
	
}
