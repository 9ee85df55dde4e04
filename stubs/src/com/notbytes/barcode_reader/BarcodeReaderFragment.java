package com.notbytes.barcode_reader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

/**
 * Stand-in for the barcode reader fragment (com.notbytes:barcode-reader, not served here; it needs a
 * camera device). Holds the scanner options and the listener, as the app reads them, and shows an
 * empty camera area: without a camera no barcode is ever read. Members as the app calls them.
 */
public class BarcodeReaderFragment extends Fragment {

    /** receives the read barcodes */
    public BarcodeReaderListener i;

    /** set once a barcode was taken: no further barcodes are delivered */
    public boolean c;

    /** creates the fragment with the scanner options */
    public static BarcodeReaderFragment m(boolean autoFocus, boolean useFlash) {
        BarcodeReaderFragment fragment = new BarcodeReaderFragment();
        Bundle args = new Bundle();
        args.putBoolean("key_auto_focus", autoFocus);
        args.putBoolean("key_use_flash", useFlash);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** callbacks of the reader */
    public interface BarcodeReaderListener {
        /** one barcode was read */
        void d(Barcode barcode);

        /** several barcodes were read */
        void b(List<Barcode> barcodes);

        /** the scanner failed */
        void c();
    }
}
