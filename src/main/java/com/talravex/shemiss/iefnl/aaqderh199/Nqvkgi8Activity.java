/*
 * On creation this screen calls the platform onCreate, then sets its layout as content, and keeps
 * no fields or logic.
 */
package com.talravex.shemiss.iefnl.aaqderh199;

import android.app.Activity;
import android.os.Bundle;

import com.talravex.shemiss.R;

public class Nqvkgi8Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eowd83d_com_talravex_shemiss_iefnl_aaqderh199_activity_nqvkgi8);
	}
	
}
