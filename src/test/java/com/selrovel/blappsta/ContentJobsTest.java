/*
 * Runs the app under Robolectric through its content screens: home teasers and grid, the news
 * list, categories, the vehicle market and its filter, web pages, PDF links, the update dialog and
 * the 4+ entry. Each test starts at the home screen through Host, taps drawer entries or list
 * rows, and then polls the main loop with Host.runUntil or await until the expected fragment, web
 * content, download request or dialog appears. The helpers read the fragment in the container, the
 * HTML last handed to a WebView, and a row's position by its text. storedProfile reads the saved
 * profile back from the local backend, using the port and user hash the app stored.
 */
package com.selrovel.blappsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.blappsta.activitys.GalleryActivity;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.fragments.ArticleView;
import com.selrovel.blappsta.fragments.BaseWebView;
import com.selrovel.blappsta.fragments.CategoryView;
import com.selrovel.blappsta.fragments.FourPlusWebView;
import com.selrovel.blappsta.fragments.SearchFilterView;
import com.selrovel.blappsta.fragments.SearchView;
import com.selrovel.blappsta.fragments.StartView;
import com.selrovel.blappsta.fragments.VehicleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.function.Supplier;

/** Part 2 of the jobs from the start: home, articles, categories, vehicle market, web pages, PDF, app update. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest extends StandInTest {

    @Test
    public void teaserOpensTheArticleWithItsContent() {
        MainActivity home = Host.startToHome();
        RecyclerView teasers = ((StartView) shown(home)).teaserRecycler;
        // The adapter must hold more than one teaser before a tap; the test then taps whichever
        // teaser the layout manager reports as first visible.
        assertTrue(Host.runUntil(() -> teasers.getAdapter().getItemCount() > 1, 10000));
        int position = ((androidx.recyclerview.widget.LinearLayoutManager) teasers.getLayoutManager()).findFirstVisibleItemPosition();
        Host.tap(teasers, position);
        // await keeps polling until the container holds an ArticleView and returns it, so the
        // following lines never see a null article.
        ArticleView article = await(() -> shown(home) instanceof ArticleView ? (ArticleView) shown(home) : null);
        // Article bodies reach the WebView through loadDataWithBaseURL, so content reads the data
        // from the shadow. The title is checked only after the body has arrived.
        assertTrue(Host.runUntil(() -> content(article.webView).contains("Frühjahrs-Check für 49 €"), 10000));
        assertEquals("Frühjahrs-Check für 49 €", article.titleView.getText().toString());
    }

    @Test
    public void newsfeedListsTheArticlesAndOpensOne() {
        MainActivity home = Host.startToHome();
        Host.openMenuEntry(home, "Aktuelles");
        // The drawer entry opens a list that fills asynchronously, so the test waits for one known
        // title before checking the second one directly.
        assertTrue(Host.runUntil(() -> Host.visibleTexts(home).contains("Tag der offenen Tür am 17. Mai"), 10000));
        assertTrue(Host.visibleTexts(home).contains("Sommerreifen jetzt wechseln"));
        RecyclerView list = shown(home).getView().findViewById(R.id.recyclerView);
        // rowWith scrolls through the adapter until a bound row contains the title, because the
        // row need not be on screen.
        Host.tap(list, rowWith(list, "Tag der offenen Tür am 17. Mai"));
        ArticleView article = await(() -> shown(home) instanceof ArticleView ? (ArticleView) shown(home) : null);
        assertTrue(Host.runUntil(() -> content(article.webView).contains("Werkstatt für Sie"), 10000));
    }

    @Test
    public void articleGalleryShowsItsImages() {
        MainActivity home = Host.startToHome();
        RecyclerView grid = ((StartView) shown(home)).gridRecycler;
        assertTrue(Host.runUntil(() -> grid.getAdapter().getItemCount() == 2, 10000));
        Host.tap(grid, rowWith(grid, "Sommerreifen jetzt wechseln"));
        ArticleView article = await(() -> shown(home) instanceof ArticleView ? (ArticleView) shown(home) : null);
        // Both gallery images must be bound before the first one is tapped. The tap starts
        // GalleryActivity through an intent, which startNext then builds and sets up.
        assertTrue(Host.runUntil(() -> article.imagesRecyclerView.getAdapter().getItemCount() == 2, 10000));
        Host.tap(article.imagesRecyclerView, 0);
        GalleryActivity gallery = (GalleryActivity) Host.startNext();
        assertEquals(2, gallery.mediaInfos.size());
        assertEquals("https://autohaus-muster.example/bilder/reifenwechsel-2.jpg", gallery.imageItems.get(1).url);
    }

    @Test
    public void subCategoryOpensWithItsArticles() {
        MainActivity home = Host.startToHome();
        Host.openMenuEntry(home, "Rund ums Auto");
        assertTrue(Host.runUntil(() -> Host.visibleTexts(home).contains("Pflege und Wartung"), 10000));
        assertTrue(Host.visibleTexts(home).contains("Zubehör"));
        RecyclerView list = shown(home).getView().findViewById(R.id.recyclerView);
        Host.tap(list, rowWith(list, "Pflege und Wartung"));
        assertTrue(Host.runUntil(() -> shown(home) instanceof CategoryView
                && Host.visibleTexts(home).contains("Sommerreifen jetzt wechseln"), 10000));
        // The message is the whole visible text list, so a failure shows the screen. The absence
        // of the sibling category proves that the sub category replaced the parent list.
        assertTrue(Host.visibleTexts(home).toString(), !Host.visibleTexts(home).contains("Zubehör"));
    }

    @Test
    public void vehicleMarketResultOpensItsDetail() {
        MainActivity home = Host.startToHome();
        RecyclerView grid = ((StartView) shown(home)).gridRecycler;
        assertTrue(Host.runUntil(() -> grid.getAdapter().getItemCount() == 2, 10000));
        Host.tap(grid, rowWith(grid, "Fahrzeugbörse"));
        SearchView search = await(() -> shown(home) instanceof SearchView ? (SearchView) shown(home) : null);
        RecyclerView results = search.getView().findViewById(R.id.recyclerView);
        assertTrue(Host.runUntil(() -> search.viewModel.getAdapterItems().size() > 0, 10000));
        int row = 0;
        while (search.viewModel.getAdapterItems().get(row).searchItem == null) row++;
        String title = search.viewModel.getAdapterItems().get(row).searchItem.getTitle();
        Host.tap(results, row);
        ArticleView detail = await(() -> shown(home) instanceof ArticleView ? (ArticleView) shown(home) : null);
        // The detail page is expected to render the same title that the tapped result carried.
        assertTrue(Host.runUntil(() -> content(detail.webView).contains(title), 10000));

    }

    @Test
    public void vehicleMarketFilterShowsTheLiveCount() {
        MainActivity home = Host.startToHome();
        RecyclerView grid = ((StartView) shown(home)).gridRecycler;
        assertTrue(Host.runUntil(() -> grid.getAdapter().getItemCount() == 2, 10000));
        Host.tap(grid, rowWith(grid, "Fahrzeugbörse"));
        await(() -> shown(home) instanceof SearchView ? (SearchView) shown(home) : null);
        // The toolbar's second right button opens the filter screen of the current SearchView.
        home.findViewById(R.id.toolbar_rightbutton2).performClick();
        SearchFilterView filter = await(() -> shown(home) instanceof SearchFilterView ? (SearchFilterView) shown(home) : null);
        View make = await(() -> filter.getView().findViewWithTag("manufacturer"));
        make.performClick();
        // The single choice dialog lives in the filter's child fragment manager under the tag
        // SingleChoice, not in the activity's manager.
        DialogFragment choice = await(() -> (DialogFragment) filter.getChildFragmentManager().findFragmentByTag("SingleChoice"));
        ListView options = ((AlertDialog) choice.getDialog()).getListView();
        // Position 2 and id 2 select the third option of the dialog's list.
        options.performItemClick(options, 2, 2);
        // The accept button's label is rewritten with the match count once the filtered count
        // arrives.
        assertTrue(Host.runUntil(() -> filter.acceptButton.getText().toString().equals("1 Treffer anzeigen"), 10000));
    }

    @Test
    public void webPageLoadsItsAddress() {
        MainActivity home = Host.startToHome();
        Host.openMenuEntry(home, "Über uns");
        BaseWebView page = await(() -> shown(home) instanceof BaseWebView ? (BaseWebView) shown(home) : null);
        // Plain web pages go through loadUrl, so this test checks getLastLoadedUrl instead of
        // content.
        assertTrue(Host.runUntil(() -> "https://autohaus-muster.example/ueber-uns".equals(shadowOf(page.webView).getLastLoadedUrl()), 10000));
    }

    @Test
    public void pdfLinkInAnArticleEnqueuesItsDownload() {
        MainActivity home = Host.startToHome();
        Host.openMenuEntry(home, "Aktuelles");
        assertTrue(Host.runUntil(() -> Host.visibleTexts(home).contains("Neu bei uns: der Kombi mit Hybridantrieb"), 10000));
        RecyclerView list = shown(home).getView().findViewById(R.id.recyclerView);
        Host.tap(list, rowWith(list, "Neu bei uns: der Kombi mit Hybridantrieb"));
        ArticleView article = await(() -> shown(home) instanceof ArticleView ? (ArticleView) shown(home) : null);
        assertTrue(Host.runUntil(() -> content(article.webView).contains(".pdf"), 10000));
        String html = content(article.webView);
        // The value of the first href attribute is taken: the index of the attribute text plus its
        // six characters gives the value's start, and the next quote gives its end.
        int at = html.indexOf("href=\"") + 6;
        String pdf = html.substring(at, html.indexOf('"', at));
        // Calling the client directly simulates a link tap. A true result means the app took over
        // the URL instead of letting the WebView load it.
        assertTrue(shadowOf(article.webView).getWebViewClient().shouldOverrideUrlLoading(article.webView, pdf));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request must be queued, and the request stored under the article's download
        // id must point at the extracted PDF URL.
        assertEquals(1, downloads.getRequestCount());
        assertEquals(pdf, shadowOf(downloads.getRequest(article.getDownloadId())).getUri().toString());
    }

    @Test
    public void updateDialogShowsWhenTheRequiredVersionIsHigher() throws Exception {
        Host.startToHome();
        // The settings' requiredAndroid and ts entries are given together with higher values, and
        // a fresh MainActivity is then built so that its start reads them.
        restartWithSettings("\"requiredAndroid\": \"5.0.0\"", "\"requiredAndroid\": \"5.3.0.0\"", "\"ts\": 1735689600", "\"ts\": 1767225600");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.runUntil(() -> home.alertDialog != null && home.alertDialog.isShowing(), 10000));
        android.widget.TextView message = home.alertDialog.findViewById(android.R.id.message);
        assertEquals("Eine neue Version der App ist verfügbar.", message.getText().toString());
    }

    @Test
    public void fourPlusAsksTheBirthdayAndLoadsTheAddressByAge() throws Exception {
        MainActivity home = Host.home();
        // Without a stored vehicle, the drawer must not offer the 4+ entry.
        assertTrue(!titles(home).contains("4+ Garantie"));
        Host.openMenuEntry(home, "Fahrzeug hinzufügen");
        VehicleView vehicle = await(() -> shown(home) instanceof VehicleView ? (VehicleView) shown(home) : null);
        // filled once the form has finished loading (as Host.saveVehicle waits)
        View firstRegistration = await(() -> vehicle.viewModel.vehicleState != null && Host.backendSettled()
                ? vehicle.contentLayout.findViewWithTag("firstregistration") : null);
        Host.editTextWithHint(vehicle.getView(), "Kennzeichen").setText("FR-AB 123");
        firstRegistration.performClick();
        // The first registration is set six years back, which is past the four years the entry
        // needs.
        pickDate(await(() -> ShadowDialog.getLatestDialog() instanceof android.app.DatePickerDialog ? ShadowDialog.getLatestDialog() : null), 6);
        vehicle.toolbar.getToolbarButton().performClick();
        // saved: the drawer shows the vehicle entry, the stand-in holds its first registration
        assertTrue(Host.runUntil(() -> home.viewModel.getExtraMenuItems().size() > home.viewModel.getMenuItems().size(), 10000));
        // The profile JSON is read back from the backend and must hold the year six years before
        // the current one as the start of the date.
        assertTrue(storedProfile().contains("\"firstregistration\":\"" + (year() - 6)));
        // a vehicle 4+ years old: at the app's next start the drawer shows the 4+ entry
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.runUntil(() -> titles(next).contains("4+ Garantie"), 10000));
        Host.openMenuEntry(next, "4+ Garantie");
        FourPlusWebView page = await(() -> shown(next) instanceof FourPlusWebView ? (FourPlusWebView) shown(next) : null);
        // The birthday dialog sits in the page's child fragment manager. await(ask::getDialog)
        // then polls until the fragment has created its dialog.
        DialogFragment ask = await(() -> (DialogFragment) page.getChildFragmentManager().findFragmentByTag("FourPlusDialog"));
        pickDate(await(ask::getDialog), 30);
        // The birthday year, thirty years back, must be stored before the page's address is
        // checked.
        assertTrue(Host.runUntil(() -> storedProfile().contains("\"birthday\":\"" + (year() - 30)), 10000));
        // born 30 years ago: above the birthday limit
        assertTrue(Host.runUntil(() -> "https://autohaus-muster.example/4plus".equals(shadowOf(page.webView).getLastLoadedUrl()), 10000));
    }

    // ---- helpers

    private static void pickDate(android.app.Dialog dialog, int yearsAgo) {
        ((android.app.DatePickerDialog) dialog).getDatePicker().updateDate(year() - yearsAgo, 0, 15);
        ((android.app.DatePickerDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Month 0 is January, so the chosen date is 15 January of the current year minus yearsAgo.
        // Waiting for the dialog to close lets the app handle the date before the caller goes on.
        assertTrue(Host.runUntil(() -> !dialog.isShowing(), 5000));
    }

    private static int year() {
        // Uses the default calendar's current year, so all year arithmetic in the tests follows
        // the run date.
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    private static java.util.List<String> titles(MainActivity home) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        // Reads the same extra menu list that Host.openMenuEntry taps through, so a title found
        // here can be opened there.
        for (Object item : home.viewModel.getExtraMenuItems()) titles.add(((com.selrovel.blappsta_backend_sdk.data.models.MenuItem) item).getTitle());
        return titles;
    }

    private String storedProfile() {
        // The profile is fetched over HTTP from the backend's port, keyed by the user hash the app
        // saved in its preferences.
        try (java.io.InputStream in = new java.net.URL("http://localhost:" + stub.port() + "/?mapp=nh_profile&nh_hash="
                + com.selrovel.androidutils.NHSharedPreferences.getString(app, "userhash")).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // IO errors are wrapped as unchecked so that the method can be called inside the
            // lambdas passed to runUntil.
            throw new IllegalStateException(e);
        }
    }

    private static Fragment shown(MainActivity home) {
        // Returns whatever fragment occupies the container, or null before any fragment has been
        // added.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static <T> T await(Supplier<T> what) {
        // A one-element array holds the result because a lambda cannot assign a local variable.
        // The last non-null value wins, and the assertion fails after ten seconds.
        Object[] found = {null};
        assertTrue(Host.runUntil(() -> (found[0] = what.get()) != null, 10000));
        @SuppressWarnings("unchecked") T t = (T) found[0];
        return t;
    }

    private static String content(WebView webView) {
        // Returns an empty string when nothing has been loaded as data, so contains checks fail
        // instead of throwing.
        return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /** The adapter position of the row showing this text. */
    private static int rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            int position = i;
            // The wait result is ignored, and a holder that is still unbound is skipped through
            // the null check below.
            Host.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // The match is by substring over the row's joined texts, and the first matching
            // position is returned.
            if (holder != null && texts(holder.itemView).contains(text)) return i;
        }
        // Reached only after every adapter position has been tried without a match.
        throw new AssertionError("no row " + text);
    }

    private static String texts(View view) {
        // A TextView yields its own text. A group joins each child's texts followed by a newline,
        // and any other view yields an empty string. Unlike Host.visibleTexts, hidden views are
        // included.
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) all.append(texts(((android.view.ViewGroup) view).getChildAt(i))).append('\n');
        }
        return all.toString();
    }
}
