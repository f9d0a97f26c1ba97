/*
 * Shows the secrecy agreement layout without a title bar, and tapping the back row closes the
 * screen.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

public class Secrecy_Agreement_Act extends TelmeRexBaseActivity{
	private LinearLayout secrecy_agreement_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.secrecy_agreement_act);
		secrecy_agreement_back = (LinearLayout) this.findViewById(R.id.secrecy_agreement_back);
		secrecy_agreement_back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
				
			}});
	}

}
