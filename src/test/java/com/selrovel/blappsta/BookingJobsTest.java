package com.selrovel.blappsta;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.fragments.InvoiceDetailView;
import com.selrovel.blappsta.fragments.StoredTireDetailView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

/** Bookings, forms, loyalty, stored tyres, documents and invoices, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    private BackendStub stub;
    private MainActivity home;

    @Before
    public void startBackend() throws Exception {
        stub = new BackendStub(Paths.get("stubs", "backend", "data"), 0);
        Host.pointAtBackend("http://localhost:" + stub.port());
    }

    @After
    public void stopBackend() {
        stub.stop();
    }

    @Test
    public void storedTyresListTwoSetsAndOneOpensItsDetail() {
        home = Host.startToHome();
        open("Reifeneinlagerung");
        waitFor(() -> shows("Sommerräder 205/55 R16") && shows("Winterräder 205/55 R16"));
        click("Winterräder 205/55 R16");
        waitFor(() -> screen() instanceof StoredTireDetailView && shows("4,0 mm") && shows("B-03"));
    }

    @Test
    public void invoiceOpensWithItsLinesAndTotal() {
        home = Host.startToHome();
        open("Dokumente und Rechnungen");
        waitFor(() -> shows("Inspektion 14.10.2024"));
        click("Inspektion 14.10.2024");
        waitFor(() -> screen() instanceof InvoiceDetailView && shows("Motoröl 5W-30") && shows("64,50 €")
                && shows("Summe") && shows("389,50 €"));
    }

    // ---- what a user does

    /** Opens the drawer entry with this title. */
    private void open(String title) {
        int position = -1;
        for (int i = 0; i < home.viewModel.getExtraMenuItems().size(); i++) {
            if (title.equals(home.viewModel.getExtraMenuItems().get(i).getTitle())) position = i;
        }
        assertTrue(title, position >= 0);
        RecyclerView list = home.menuRecyclerView;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private Fragment screen() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private boolean shows(String text) {
        return Host.visibleTexts(home).contains(text);
    }

    private void waitFor(BooleanSupplier done) {
        assertTrue(Host.visibleTexts(home).toString(), Host.runUntil(done, 15000));
    }

    /** Clicks the shown text view with this text, or the nearest clickable view around it. */
    private void click(String text) {
        View view = find(home.getWindow().getDecorView(), text);
        assertTrue(text, view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
