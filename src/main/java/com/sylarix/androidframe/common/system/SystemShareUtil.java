package com.sylarix.androidframe.common.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares local image files through the system chooser.
 */
public class SystemShareUtil {

	private final Context context;

	public SystemShareUtil(Context context) {
		this.context = context;
	}

	public void shareImages(String text, List<String> imagePaths) {
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (String path : imagePaths) {
			uris.add(Uri.fromFile(new File(path)));
		}
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("image/*");
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.putExtra("Kdescription", text);
		Intent chooser = Intent.createChooser(intent, text);
		// Starting an activity from a non-Activity context requires a new task, so only that case
		// adds the flag.
		if (!(context instanceof android.app.Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
