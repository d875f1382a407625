/*
 * Shows an error text taken from the intent extra "error" in a scrolling view, with Save and Close
 * buttons stacked below it. Save opens the system create-document picker for a plain text file,
 * and onActivityResult writes the text to the chosen location. Close and the back button both
 * finish the activity and end the process with status 1.
 */
package owg.lgm.plaf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class ErrorActivity extends Activity {

	/**
	 * Request code that onActivityResult matches to recognise the save picker's answer.
	 */
	protected static final int CREATE_FILE = 1;

	protected String error;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.error = this.getIntent().getStringExtra("error");
		RelativeLayout layout = new RelativeLayout(this);
		TextView traceView = new TextView(this);
		// The ids 1 to 3 let the layout rules refer to views: the text sits above Save (id 2),
		// Save sits above Close (id 3), and Close is pinned to the bottom.
		traceView.setId(1);
		traceView.setMovementMethod(new ScrollingMovementMethod());
		traceView.setHorizontallyScrolling(true);
		traceView.setText(this.error);
		// 16 dp converted to pixels for the screen density, for example 32 px at density 2.0.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.getResources().getDisplayMetrics());
		traceView.setPadding(padding, 0, padding, 0);
		Button saveButton = new Button(this);
		saveButton.setId(2);
		saveButton.setText("Save");
		saveButton.setOnClickListener(v -> {
			this.save();
		});
		Button exitButton = new Button(this);
		exitButton.setId(3);
		exitButton.setText("Close");
		exitButton.setOnClickListener(v -> {
			this.exit();
		});
		{
			// MATCH_PARENT height combined with ABOVE and ALIGN_PARENT_TOP fills just the space
			// between the top and the buttons.
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			p.addRule(RelativeLayout.ABOVE, 2);
			p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			traceView.setLayoutParams(p);
			layout.addView(traceView);
		}
		{
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.ABOVE, 3);
			saveButton.setGravity(Gravity.CENTER_HORIZONTAL);
			saveButton.setLayoutParams(p);
			layout.addView(saveButton);
		}
		{
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			exitButton.setGravity(Gravity.CENTER_HORIZONTAL);
			exitButton.setLayoutParams(p);
			layout.addView(exitButton);
		}
		this.setContentView(layout);
	}

	@Override
	public void onBackPressed() {
		this.exit();
	}

	protected void save() {
		Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TITLE, "stackTrace.txt");
		this.startActivityForResult(intent, CREATE_FILE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelling the picker yields a result other than RESULT_OK, so nothing is written.
		if (requestCode == CREATE_FILE && resultCode == RESULT_OK && data != null) {
			Uri uri = data.getData();
			try {
				// try-with-resources closes both the descriptor and the writer; write errors are
				// printed and shown to the user.
				try (ParcelFileDescriptor pfd = this.getContentResolver().openFileDescriptor(uri, "w")) {
					try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(pfd.getFileDescriptor()))) {
						writer.write(this.error);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "Could not save the error report", Toast.LENGTH_LONG).show();
			}
		}
	}

	protected void exit() {
		this.finish();
		// System.exit terminates the whole process, including any engine threads still alive, with
		// exit code 1.
		System.exit(1);
	}

}
