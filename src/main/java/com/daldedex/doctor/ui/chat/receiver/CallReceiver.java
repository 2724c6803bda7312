/*
 * Receives incoming-call broadcasts and only logs them; nothing happens unless ChatHelper reports
 * a logged-in user, and the caller and call-type extras are read before logging.
 */
package com.daldedex.doctor.ui.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;
import com.daldedex.doctor.ui.chat.ChatHelper;

public class CallReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		if (!ChatHelper.getInstance().isLoggedIn()) {
			return;
		}
		//username
		String from = intent.getStringExtra("from");
		//call type
		String type = intent.getStringExtra("type");
		
		EMLog.d("CallReceiver", "app received a incoming call");
	}

}
