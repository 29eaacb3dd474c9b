package com.qualavel.slbk.request;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.qualavel.slbk.R;
import com.qualavel.slbk.Utility.Constants;

/**
 * Tells the user that a new version is out; the update button opens the download address in the
 * browser.
 */
public class UpdateManager {
	private Context mContext;

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	public void checkUpdateInfo() {
		new AlertDialog.Builder(mContext)
				.setTitle(R.string.update_title)
				.setMessage(R.string.update_message)
				.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.DOWNLOAD_URL)));
					}
				})
				.setNegativeButton(R.string.update_later, null)
				.show();
	}
}
