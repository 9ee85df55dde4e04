/*
 * Hosts a barcode reader fragment and hands the first non-null scanned code back to the activity
 * that started it. onCreate reads the optional auto-focus and flash flags from the launching
 * intent, builds the fragment with them, registers itself on it and puts it into fm_container; the
 * close button just goes back. When d receives a barcode, the activity sets RESULT_OK with both
 * the Barcode object and its raw string, then finishes.
 */
package com.selrovel.blappsta.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.blappsta.ahebert.R;
import com.google.android.gms.vision.barcode.Barcode;
import com.notbytes.barcode_reader.BarcodeReaderFragment;

import java.util.List;

public class QRCodeActivity extends AppCompatActivity
        implements BarcodeReaderFragment.BarcodeReaderListener {

    public static final int UNUSED_CONSTANT = 0;

    public BarcodeReaderFragment barcodeReaderFragment;
    public boolean autoFocus = false;
    public boolean useFlash = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qrcode_reader);

        final Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields false, so a caller that passes nothing gets neither auto
            // focus nor flash.
            autoFocus = intent.getBooleanExtra("key_auto_focus", false);
            useFlash = intent.getBooleanExtra("key_use_flash", false);
        }


        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        barcodeReaderFragment = BarcodeReaderFragment.m(autoFocus, useFlash);
        // register this activity as the fragment's listener
        barcodeReaderFragment.i = this;
        // replace removes whatever fragment the container already held, so a recreated activity
        // still ends up with a single reader.
        fragmentTransaction.replace(R.id.fm_container, barcodeReaderFragment, null);
        fragmentTransaction.commit();

        ImageView barCodeClose = findViewById(R.id.imageButton_close);
        barCodeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    // called when a barcode was read
    @Override
    public void d(final Barcode barcode) {
        if (barcodeReaderFragment != null) {
            // stop further scanning
            barcodeReaderFragment.c = true;
        }

        // A null barcode sets no result and leaves the screen open; backing out then returns the
        // default RESULT_CANCELED.
        if (barcode != null) {
            Intent i = new Intent();
            i.putExtra("key_captured_barcode", barcode);
            // The raw text is sent as a plain string beside the parcelable Barcode, so a caller
            // can read it directly.
            i.putExtra("key_captured_raw_barcode", barcode.rawValue);
            setResult(RESULT_OK, i);
            finish();
        }

    }

    /**
     * The list callback and c below are ignored; only d ends the activity.
     */
    @Override
    public void b(List<Barcode> barcodes) {
        // do nothing
    }

    @Override
    public void c() {
        // do nothing
    }

}
