/*
 * Previews a file the user picked before it is uploaded. The caller starts it for a result with
 * request code 138 and extras for the name, size, MIME type and path. The toolbar shows the name
 * and the formatted size. An image preview is loaded when the MIME type mentions "image" or
 * "octet-stream"; any other type shows a file-type icon and a "preview unavailable" message. The
 * upload button returns RESULT_OK, and toolbar up returns RESULT_CANCELED.
 */
package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.SdkBaseActivity;
import ai.welraro.android.sdk.image.ImageLoader;
import ai.welraro.android.sdk.common.Validate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;

public class FileUploadPreviewActivity extends SdkBaseActivity {

    private FullScreenImageLayout imageLayout;
    private LinearLayout errorViewHolder;
    private ProgressBar progressBar;
    private ImageView errorImage;
    private TextView errorText;
    private ImageView fullscreenImage;
    private RelativeLayout startUploadButton;

    /**
     * formatFileSize treats fileSize as megabytes, so a fractional value is shown as kilobytes.
     */
    public static void launch(Activity activity, String fileName, double fileSize, String
            mimeType, String filePath) {
        Intent intent = new Intent(activity, FileUploadPreviewActivity.class);
        intent.putExtra("file_size", fileSize);
        intent.putExtra("file_path", filePath);
        intent.putExtra("mime_type", mimeType);
        intent.putExtra("file_name", fileName);
        // Request code 138 lets the caller tell this result apart in onActivityResult.
        activity.startActivityForResult(intent, 138);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_upload_preview);

        imageLayout = (FullScreenImageLayout) findViewById(R.id.il_imagelayout);
        errorViewHolder = (LinearLayout) findViewById(R.id.linearLayout_error_view_holder);
        progressBar = (ProgressBar) findViewById(R.id.progress_fullscreen);
        errorImage = (ImageView) findViewById(R.id.imageview_error_image);
        errorText = (TextView) findViewById(R.id.textView_imageLoading_error);
        fullscreenImage = (ImageView) findViewById(R.id.fullscreen_image);
        startUploadButton = (RelativeLayout) findViewById(R.id.start_file_upload);

        Intent data = getIntent();
        Bundle b = data.getExtras();
        String filePath = b.getString("file_path");
        // A missing size reads as 0.0, which the check below treats as "no subtitle".
        double fileSize = b.getDouble("file_size");
        String fileName = b.getString("file_name");
        String mimeType = b.getString("mime_type");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        toolbar.setTitle(fileName);
        // A zero or negative size leaves the subtitle empty.
        if (fileSize > 0) {
            toolbar.setSubtitle(formatFileSize(fileSize));
        }
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        startUploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                FileUploadPreviewActivity.this.finish();
            }
        });
        // A null or empty MIME type goes straight to the unavailable preview. Otherwise a
        // substring match is used, so "image/png" or "application/octet-stream" both try the image
        // path.
        if (Validate.notNullNonEmpty(mimeType)
                && (mimeType.contains("image") || mimeType.contains("octet-stream"))) {
            // The local file path is passed where the layout expects an image URL.
            imageLayout.loadImage(filePath);
        } else {
            showUnavailablePreview(mimeType);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            FileUploadPreviewActivity.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showUnavailablePreview(String mimeType) {
        // Reuses the layout's error views to show an icon that matches the MIME type, and hides
        // the spinner and the image.
        int fileDrawableResId = ImageLoader.getFileTypeDrawable(mimeType);
        errorImage.setImageDrawable(ContextCompat.getDrawable(this, fileDrawableResId));
        errorViewHolder.setVisibility(View.VISIBLE);
        errorText.setText(getString(R.string.preview_unavailable));
        progressBar.setVisibility(View.GONE);
        fullscreenImage.setVisibility(View.GONE);
    }

    private String formatFileSize(double fileSize) {
        // The pattern always prints two decimals and no leading zero: 0.5 gives "512.00 kb", 2.5
        // gives "2.50 Mb", and 0.0005 gives 0.512 kb, printed as ".51 kb".
        DecimalFormat df = new DecimalFormat("##.00");
        String formattedValue;
        if (fileSize < 1) {
            formattedValue = df.format(fileSize * 1024) + " kb";
        } else {
            formattedValue = df.format(fileSize) + " Mb";
        }
        return formattedValue;
    }
}
