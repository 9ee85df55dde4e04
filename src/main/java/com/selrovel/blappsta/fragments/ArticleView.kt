/*
 * Shows one article: it reads the article reference from the fragment arguments into
 * ArticleViewModel, styles the views from the article-view colour settings, and then fetches the
 * article's metadata and its HTML body in two steps. loadArticle requests the metadata with
 * articleCallback. That callback fills the toolbar, date, title and image gallery, and then calls
 * loadContent, whose contentCallback renders the HTML in the WebView. The flags metadataLoaded and
 * contentLoaded are reset on each load and set by the callbacks, which stop the pull-to-refresh
 * spinner. PDF links tapped in the page are fetched through DownloadManager, and downloadReceiver,
 * registered in onResume and unregistered in onPause, opens the file when the matching download
 * finishes.
 */
package com.selrovel.blappsta.fragments

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blappsta.ahebert.R
import com.selrovel.androidutils.ActivityUtils
import com.selrovel.androidutils.ColorUtils
import com.selrovel.androidutils.DateFormatter
import com.selrovel.androidutils.DownloadUtils
import com.selrovel.androidutils.IndefinitePagerIndicator
import com.selrovel.androidutils.ImageLoadListener
import com.selrovel.androidutils.MessageUtils
import com.selrovel.androidutils.NetworkUtils
import com.selrovel.androidutils.StringUtils
import com.selrovel.blappsta.NH_Application
import com.selrovel.blappsta.activitys.GalleryActivity
import com.selrovel.blappsta.adapters.ImageAdapter
import com.selrovel.blappsta.adapters.utils.ImagesAdapterItem
import com.selrovel.blappsta.models.WebViewDelivery
import com.selrovel.blappsta.utils.CustomWebViewClient
import com.selrovel.blappsta.utils.ImageUtils
import com.selrovel.blappsta.utils.ItemClickSupport
import com.selrovel.blappsta.utils.NHToolbar
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints
import com.selrovel.blappsta.viewModels.ArticleViewModel
import com.selrovel.blappsta.viewModels.MainActivityViewModel
import com.selrovel.blappsta_backend_sdk.data.Callback
import com.selrovel.blappsta_backend_sdk.data.models.Article
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel
import com.selrovel.blappsta_backend_sdk.data.models.enums.CellFormat
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType

import app.ui.ToolbarStyler

/**
 * The fragment is its own web view client listener: onTitleAvailable hides the content progress
 * bar and onPdfLinkClicked starts or reopens a PDF download.
 */
class ArticleView : MainActivityToolbarFragment(), CustomWebViewClient.OnPageFinishedListener, CustomWebViewClient.OnPDFLinkClickedListener {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Created in onCreateView with ViewModelProvider(this), so it is scoped to this fragment. It
     * holds itemRoot, articleId, title, article and imageItems across view recreation, and must
     * not be read before onCreateView.
     */
    lateinit var viewModel: ArticleViewModel

    /** the activity's view model (settings, language, profile), which viewModel hides */
    val config: MainActivityViewModel
        get() = (this as MainActivityToolbarFragment).viewModel
    /**
     * The lateinit views are bound in onViewCreated. The callbacks touch them only after their
     * isAdded check, because reading them before binding throws.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var headerLayout: ConstraintLayout
    lateinit var imagesRecyclerView: RecyclerView
    lateinit var imageView: ImageView
    lateinit var dateView: TextView
    lateinit var titleView: TextView
    lateinit var webView: WebView

    /**
     * Nullable because it is looked up without a non-null assertion; it stays visible until
     * onTitleAvailable hides it.
     */
    var progressBar: ProgressBar? = null
    /**
     * Built over viewModel.imageItems; articleCallback refills that list and then calls
     * notifyDataSetChanged.
     */
    lateinit var imageAdapter: ImageAdapter
    lateinit var pagerIndicator: IndefinitePagerIndicator

    /**
     * Id returned by the latest enqueueDownload call, 0 until a PDF download starts;
     * downloadReceiver ignores every broadcast whose download id differs.
     */
    var downloadId: Long = 0

    /** Used for analytics */
    val className = javaClass.simpleName

    /**
     * loadArticle sets both flags to false before each fetch, and each callback sets its own flag
     * when it finishes, even on error.
     */
    var metadataLoaded: Boolean = false
        set(metaDataLoaded) {
            field = metaDataLoaded
        }
    var contentLoaded: Boolean = false;

    /**
     * Attached to the toolbar only when sharing isn't hidden in the settings and the article has a
     * non-empty sharelink.
     */
    val shareListener = NHToolbar.OnRightNavigationButtonClickedListener { share() }

    /**
     * Receives article metadata; both branches check isAdded first, since the result can arrive
     * after the fragment is detached, when views and config are no longer usable.
     */
    val articleCallback = object : Callback<Article> {

        override fun onSuccess(data: Article, offlineData: Boolean?) {

            if (!isAdded) {
                return
            }
            data.toString()

            // Set before loadContent is called, so contentCallback sees it as true and can stop
            // the refresh spinner.
            metadataLoaded = true

            hideLoadingOverlay()

            // Store the article title so we can show it later
            viewModel.title = data.title
            // share() later reads title, excerpt and sharelink from this stored article.
            viewModel.article = data
            setToolbarTitle(data.title)

            // Check if we have sharing for app
            if (config.settings.getInternalHideSharing() !== IntToBoolean.YES) {
                // Don't show the Sharing button if this article has no shareURL
                if (!StringUtils.isEmpty(data.sharelink)) {
                    // The share icon is tinted with colorToolbarIconRight from the article-view
                    // colours.
                    toolbar.showRightImageButton(R.drawable.ic_action_share, ColorUtils.parseColor(config.settings.getColors().getColorsArticleView().colorToolbarIconRight))
                    toolbar.setRightIconListener(shareListener)
                }
            }

            // The raw publish datetime is parsed and then reformatted as a short date; the text is
            // set even when the date is then hidden.
            dateView.text = DateFormatter.formatDateShort(context, DateFormatter.parseDateTime(context, data.postPublishedDatetime))
            if (data.internalHideDate === IntToBoolean.YES) {
                dateView.visibility = View.GONE
            } else {
                dateView.visibility = View.VISIBLE
            }
            titleView.text = data.title

            // Check if we should show the image
            if (data.internalShowFeatureImageInPost === IntToBoolean.YES) {

                // The gallery is shown only for a non-null, non-empty galleryOriginals list;
                // otherwise the placeholder, the gallery and the indicator are all hidden.
                if (data.galleryOriginals != null && data.galleryOriginals.size > 0) {
                    // The adapter calls onProgress with a loaded image's size, which is used to
                    // resize the header to that image's proportions.
                    imageAdapter.loadListener = object : ImageLoadListener {
                        override fun onLoadStarted() {}

                        override fun onProgress(width: Int, height: Int) {
                            var height = height
                            // Height is capped at width, so the header is never taller than a
                            // square. For example, 800x1200 becomes "800:800", while 1600x900
                            // stays "1600:900". A height of 0 skips resizing but still hides the
                            // placeholder.
                            if( height > 0 ) {
                                if( height > width ) {
                                    height = width
                                }
                                // Cloning the current constraints of headerLayout keeps all other
                                // constraints. The same ratio is set on both the placeholder and
                                // the gallery, so they stay the same size, before applyTo commits
                                // the change.
                                val constraintSet = ConstraintSet()
                                constraintSet.clone(headerLayout)
                                constraintSet.setDimensionRatio(R.id.imageView, "$width:$height")
                                constraintSet.setDimensionRatio(R.id.recyclerViewImages, "$width:$height")
                                constraintSet.applyTo(headerLayout)
                            }

                            // Hide the placeholder image once the gallery has loaded
                            Handler().postDelayed({
                                // Runs 300 ms after each onProgress call on the current thread's
                                // looper; repeated calls just hide the already hidden placeholder
                                // again.
                                imageView.clearAnimation()
                                imageView.visibility = View.GONE
                            }, 300);
                        }

                        override fun onLoadFinished() {}
                    }

                    imagesRecyclerView.visibility = View.VISIBLE
                    // Cleared first so that a pull-to-refresh replaces the gallery instead of
                    // appending duplicates.
                    viewModel.imageItems.clear()
                    val language = config.language
                    val items = ArrayList<ImagesAdapterItem>()
                    for (index in 0 until data.galleryOriginals.size) {
                        if (index == 0) {
                            // The first image carries the caption and the copyright
                            var imageCopyright = data.image_copyright
                            if (!StringUtils.isEmpty(imageCopyright)) {
                                imageCopyright = language.imageCopyrightPrefix + imageCopyright
                            }
                            val item = ImagesAdapterItem()
                            item.url = data.galleryOriginals[index]
                            item.name = data.image_caption
                            item.caption = imageCopyright
                            items.add(item)
                        } else {
                            items.add(ImagesAdapterItem.fromUrl(data.galleryOriginals[index]))
                        }
                    }
                    viewModel.imageItems.addAll(items)
                    imageAdapter.notifyDataSetChanged()

                    // INVISIBLE rather than GONE keeps the indicator's space in the layout, so a
                    // single-image gallery doesn't shift the content below it.
                    if (data.galleryOriginals.size > 1) {
                        pagerIndicator.visibility = View.VISIBLE
                    } else {
                        pagerIndicator.visibility = View.INVISIBLE
                    }
                } else {
                    // No image to show
                    imageView.visibility = View.GONE
                    imagesRecyclerView.visibility = View.GONE
                    pagerIndicator.visibility = View.INVISIBLE
                }
            } else {
                // Feature image switched off for this article: placeholder, gallery and indicator
                // are all hidden.
                imageView.visibility = View.GONE
                imagesRecyclerView.visibility = View.GONE
                pagerIndicator.visibility = View.INVISIBLE
            }
            // offlineData is passed on as forceDataFetch, so metadata that came from offline data
            // leads to a forced content fetch.
            loadContent(offlineData)
        }

        // NO_NEW_DATA only stops the spinner and leaves the shown content alone. Any other error
        // still loads the content with a forced fetch. Both paths mark the metadata step finished
        // and remove the overlay.
        override fun onError(error: Callback.Error, delivery: RootBaseModel?) {

            if (!isAdded) {
                return
            }

            error.toString()
            delivery.toString()

            if (error != Callback.Error.NO_NEW_DATA) {
                loadContent(true)
            } else {
                swipeRefreshLayout.isRefreshing = false
            }
            metadataLoaded = true
            hideLoadingOverlay()
        }
    }

    /**
     * Receives the article body as an HTML string.
     */
    val contentCallback = object : Callback<String> {

        override fun onSuccess(data: String, offlineData: Boolean?) {

            if (!isAdded) {
                return
            }

            val baseUrl = NH_Application.backendApi.serverUrl

            // The backend server URL is the base, so relative links and resources in the HTML
            // resolve against it; the HTML is given as UTF-8 text/html with no history URL.
            this@ArticleView.webView.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null)

            this@ArticleView.contentLoaded = true

            // Content is normally requested only after metadataLoaded became true; the check
            // matters when a new loadArticle call reset the flag while this request was pending.
            if (this@ArticleView.metadataLoaded) {
                // The progress bar is automatically hidden by the CustomWebViewClient
                this@ArticleView.swipeRefreshLayout.isRefreshing = false
            }

            // Call Analytics
            mainActivity?.analytics?.logEvent(AnalyticsTriggerPoints.POST_OPENED)
        }

        override fun onError(error: Callback.Error, delivery: RootBaseModel?) {

            if (!this@ArticleView.isAdded) {
                return
            }

            error.toString()
            delivery.toString()

            // contentLoaded means the attempt has finished, not that it succeeded; on failure the
            // WebView keeps whatever it showed before.
            this@ArticleView.contentLoaded = true

            if (this@ArticleView.metadataLoaded) {
                this@ArticleView.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * The title text is ignored; a reported page title is only used as the signal that the content
     * has rendered enough to drop the progress bar.
     */
    override fun onTitleAvailable(text: String) {
        if (progressBar != null) {
            progressBar?.clearAnimation()
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * There are three paths. If no download exists, it enqueues one. If one exists and the network
     * is up, it deletes and re-enqueues it. If one exists and the device is offline, it opens the
     * local copy directly. The overlay shown here is hidden by downloadReceiver, or immediately on
     * the offline path.
     */
    override fun onPdfLinkClicked(url: String) {
        showLoadingOverlay()

        if (!DownloadUtils.downloadExists(context, url)) {
            // The receiver is registered before enqueueing so that the completion broadcast for
            // the new downloadId is caught.
            DownloadUtils.registerDownloadReceiver(activity, downloadReceiver)
            downloadId = DownloadUtils.enqueueDownload(context, StringUtils.fileNameFromUrl(url), config.language.androidAlertPDFDownloadDownloading, url)
        } else {
            // Download exists, download it again if network is available
            if (NetworkUtils.isNetworkAvailable(context)) {
                DownloadUtils.deleteDownload(context, url)
                DownloadUtils.registerDownloadReceiver(activity, downloadReceiver)
                downloadId = DownloadUtils.enqueueDownload(context, StringUtils.fileNameFromUrl(url), config.language.androidAlertPDFDownloadDownloading, url)
            } else {
                // openDownloadedFile returns false when the PDF can't be opened, and then a toast
                // asks the user to install a PDF viewer.
                if (!DownloadUtils.openDownloadedFile(context, url, "application/pdf")) {
                    MessageUtils.showLongToast(context, config.language.androidAlertPDFDownloadInstallPDFViewer)
                }
                hideLoadingOverlay()
            }
        }
    }

    /**
     * Handles DownloadManager broadcasts. If EXTRA_DOWNLOAD_ID is missing, it reads as -1, which
     * does not match a real id.
     */
    val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (this@ArticleView.downloadId == downloadId) {
                val downloadManager = activity!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // The DownloadManager row for this id is read to find the final status and the
                // local file URI.
                val cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
                // No row means the download record no longer exists, which is reported with the
                // same error toast as a failed download.
                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        val uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        if (!DownloadUtils.openDownloadedFile(this@ArticleView.context, uriString, "application/pdf")) {
                            MessageUtils.showLongToast(this@ArticleView.context, this@ArticleView.config.language.androidAlertPDFDownloadInstallPDFViewer)
                        }

                    } else {
                        MessageUtils.showLongToast(this@ArticleView.context, this@ArticleView.config.language.androidAlertPDFDownloadDownloadingError)
                    }
                } else {
                    MessageUtils.showLongToast(this@ArticleView.context, this@ArticleView.config.language.androidAlertPDFDownloadDownloadingError)
                }
                // The overlay is hidden only for the matching download; broadcasts for other
                // downloads leave it shown.
                hideLoadingOverlay()
            }
        }
    }

    // <editor-fold desc="**********LIFECYCLE METHODS**********">

    override
    fun isBackEnabled(): Boolean {
        return true
    }

    override
    fun getFragmentName(): String {
        return "ArticleView"
    }

    override
    fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override
    /**
     * The view model is obtained here, before onViewCreated reads it; the layout's views are
     * looked up later, in onViewCreated.
     */
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.article_view, container, false)
        view.tag = "ArticleView"
        // This fragment has no options menu
        setHasOptionsMenu(false)
        viewModel = ViewModelProvider(this).get(ArticleViewModel::class.java)
        return view
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume; a completion broadcast sent while the fragment
        // is paused does not reach this receiver.
        activity?.unregisterReceiver(downloadReceiver)
    }

    override
    fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, not only on first display.
        mainActivity?.analytics?.logScreenView("ArticleView", className)

        // Register receiver for webview pdf links
        DownloadUtils.registerDownloadReceiver(activity, downloadReceiver)
    }

    /**
     * Setup runs in order: arguments, early exit, toolbar, header, gallery, indicator, aspect
     * ratio, web view, and finally the first load.
     */
    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Title is reset and refilled from the arguments only on first creation; after recreation
        // the toolbar falls back to the itemRoot title.
        viewModel.title = null
        if (savedInstanceState == null) {
            val b = arguments
            if (b != null) {
                viewModel.itemRoot = b.getParcelable("article_params")
                viewModel.articleId = b.getString("article_id")
                viewModel.title = b.getString("article_title")

                // Fallback solution
                if (b.getParcelable<Parcelable>("article_webclientparams") != null) {
                    // When present, the web view delivery's articleId overrides the one from
                    // "article_id".
                    val webViewDelivery = b.getParcelable<Parcelable>("article_webclientparams") as WebViewDelivery
                    viewModel.articleId = webViewDelivery.articleId
                }
            }
        }

        if( viewModel.itemRoot == null && StringUtils.isEmpty(viewModel.articleId) ) {
            // No article id parameter was passed in here, nothing to load
            return
        }

        // System bars and toolbar take the article-view colours before any content arrives.
        ActivityUtils.setSystemBarsColor(activity, config.settings.getColors().getColorsArticleView().colorToolbarBackground)
        this@ArticleView.toolbar.setColors(config.settings.colors.colorsArticleView)
        ToolbarStyler.showSyncTitle(config, this@ArticleView.toolbar)

        // The passed title wins; the itemRoot title is used only when no title argument was given.
        if (!StringUtils.isEmpty(viewModel.title)) {
            setToolbarTitle(viewModel.title)
        } else if( viewModel.itemRoot != null ) {
            setToolbarTitle(viewModel.itemRoot?.getTitle())
        }

        setIndicatorColor(ColorUtils.parseColor(config.settings.getColors().getColorsArticleView().colorActivityindicator))
        // The overlay stays until articleCallback finishes, whether with success or with an error.
        showLoadingOverlay()

        // Log the selection
        if (viewModel.itemRoot != null && viewModel.itemRoot?.id != null && viewModel.itemRoot?.getTitle() != null) {
            // mainActivity is asserted non-null here, so this throws if the fragment has no main
            // activity.
            mainActivity!!.analytics.logItemEvent(AnalyticsTriggerPoints.FIREBASE_SELECTEDCONTENT, viewModel.itemRoot?.getInternalType(), viewModel.itemRoot?.id, viewModel.itemRoot?.getTitle())
        }

        view.setBackgroundColor(ColorUtils.parseColor(config.settings.colors.colorsArticleView.colorBackground))
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)!!
        swipeRefreshLayout.setColorSchemeColors(ColorUtils.parseColor(config.settings.colors.colorsArticleView.colorActivityindicator))
        // Pull-to-refresh reloads with forceDataFetch true.
        swipeRefreshLayout.setOnRefreshListener { loadArticle(true) }

        headerLayout = view.findViewById(R.id.header_layout)!!
        headerLayout.setBackgroundColor(ColorUtils.parseColor(config.settings.colors.colorsArticleView.colorContentBackground))

        val scrollView = view.findViewById<NestedScrollView>(R.id.scrollView)!!
        scrollView.setBackgroundColor(ColorUtils.parseColor(config.settings.colors.colorsArticleView.colorContentBackground))

        imageView = view.findViewById(R.id.imageView)!!
        imageView.setBackgroundColor(ColorUtils.parseColor(config.settings.colors.colorsArticleView.colorImageBackground))
        // The itemRoot image serves as a placeholder until the first gallery image reports its
        // size in onProgress.
        if (viewModel.itemRoot != null && !StringUtils.isEmpty(viewModel.itemRoot?.getImg())) {
            ImageUtils.loadImageWithoutListener(context, viewModel.itemRoot?.getImg(), imageView, null, ImageView.ScaleType.CENTER_CROP)
        }

        // Created only when missing, so a recreated view reuses the list kept in the view model.
        if (viewModel.imageItems == null) {
            viewModel.imageItems = ArrayList<ImagesAdapterItem>()
        }
        imageAdapter = ImageAdapter(context, viewModel.imageItems, config.settings)
        imagesRecyclerView = view.findViewById(R.id.recyclerViewImages)!!
        imagesRecyclerView.adapter = imageAdapter
        imagesRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // PagerSnapHelper snaps the horizontal list to one image per swipe, so it behaves like a
        // pager.
        PagerSnapHelper().attachToRecyclerView(imagesRecyclerView)

        // handle item click events
        ItemClickSupport.getOrCreate(imagesRecyclerView).onItemClickListener = object : ItemClickSupport.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // start new activity with clicked image
                val intent = Intent(activity, GalleryActivity::class.java)
                // GalleryActivity receives the tapped position and the whole image list, so it can
                // open at that image.
                intent.putExtra("galleryactivity_position", position)
                intent.putParcelableArrayListExtra("galleryactivity_imagelist", viewModel.imageItems)
                startActivity(intent)
            }
        }

        dateView = view.findViewById(R.id.textViewDate)!!
        titleView = view.findViewById(R.id.textViewTitle)!!

        dateView.setTextColor(ColorUtils.parseColor(config.settings.colors.colorsArticleView.colorDateText))
        titleView.setTextColor(ColorUtils.parseColor(config.settings.colors.colorsArticleView.colorTitle))

        pagerIndicator = view.findViewById(R.id.recyclerview_pager_indicator)!!
        val dotColor = ColorUtils.parseColor(config.settings.getColors().getColorsArticleView().colorPageindicator)
        val secondDotColor = ColorUtils.parseColor(config.settings.getColors().getColorsArticleView().colorPageindicatorSecondcolor)
        // Both indicator paints are filled and anti-aliased, using the page-indicator colour and
        // its second colour from the settings.
        val dotPaint = pagerIndicator.dotPaint
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = dotColor
        dotPaint.isAntiAlias = true
        val secondDotPaint = pagerIndicator.secondDotPaint
        secondDotPaint.style = Paint.Style.FILL
        secondDotPaint.color = secondDotColor
        secondDotPaint.isAntiAlias = true

        // Attach the indicator to the image list, detaching it from a previous list first
        val previousRecyclerView = pagerIndicator.recyclerView
        // The old scroll listener is removed first, so the indicator doesn't keep listening to a
        // list it no longer tracks.
        if (previousRecyclerView != null) {
            previousRecyclerView.removeOnScrollListener(pagerIndicator.scrollListener as RecyclerView.OnScrollListener)
        }
        pagerIndicator.recyclerView = imagesRecyclerView
        val scrollListener = pagerIndicator.InternalRecyclerScrollListener()
        pagerIndicator.scrollListener = scrollListener
        imagesRecyclerView.addOnScrollListener(scrollListener)
        // Hidden until articleCallback knows whether there is more than one image.
        pagerIndicator.visibility = View.INVISIBLE

        // The container height depends on the image ratio
        if (viewModel.itemRoot != null) {
            // Ratio priority: the explicit image size first (1200x675 gives "1200:675"), then the
            // 4:3 or 16:9 cell format. When none applies, the layout's own ratio stays.
            if (viewModel.itemRoot?.getImgHeight()!! != 0 && viewModel.itemRoot?.getImgWidth()!! != 0) {
                val imageRatio = viewModel.itemRoot?.getImgWidth().toString() + ":" + viewModel.itemRoot?.getImgHeight()
                val constraintSet = ConstraintSet()
                constraintSet.clone(headerLayout)
                constraintSet.setDimensionRatio(R.id.imageView, imageRatio)
                constraintSet.setDimensionRatio(R.id.recyclerViewImages, imageRatio)
                constraintSet.applyTo(headerLayout)
            } else if (viewModel.itemRoot?.getInternalCellFormat() === CellFormat.FORMAT_4to3) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(headerLayout)
                constraintSet.setDimensionRatio(R.id.imageView, "4:3")
                constraintSet.setDimensionRatio(R.id.recyclerViewImages, "4:3")
                constraintSet.applyTo(headerLayout)
            } else if (viewModel.itemRoot?.getInternalCellFormat() === CellFormat.FORMAT_16to9) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(headerLayout)
                constraintSet.setDimensionRatio(R.id.imageView, "16:9")
                constraintSet.setDimensionRatio(R.id.recyclerViewImages, "16:9")
                constraintSet.applyTo(headerLayout)
            }

        } else {
            // Default ratio when there is no item root
            val constraintSet = ConstraintSet()
            constraintSet.clone(headerLayout)
            constraintSet.setDimensionRatio(R.id.imageView, "16:9")
            constraintSet.setDimensionRatio(R.id.recyclerViewImages, "16:9")
            constraintSet.applyTo(headerLayout)
        }

        // WEBVIEW
        // Get base url
        val baseUrl = NH_Application.backendApi.serverUrl

        // Setup webview
        webView = view.findViewById(R.id.webview)!!

        webView.setBackgroundColor(ColorUtils.parseColor(config.settings.colors.colorsArticleView.colorWebviewBackground))
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false

        // Prefer the id of the item root, then the article id
        val startURL: String
        // The itemRoot id is preferred over articleId, matching the id that loadArticle requests.
        if (viewModel.itemRoot != null && !StringUtils.isEmpty(viewModel.itemRoot?.getId())) {
            startURL = viewModel.itemRoot?.getId() as String
        } else if (!StringUtils.isEmpty(viewModel.articleId)) {
            startURL = viewModel.articleId as String
        } else {
            startURL = ""
        }
        // The listeners are set before the client is attached, so page-finished and title events
        // reach this fragment.
        val webViewClient = CustomWebViewClient(baseUrl, mainActivity, config.language, true, startURL)
        webViewClient.pageFinishedListener = this
        webViewClient.linkingUtils.titleListener = this
        webView.webViewClient = webViewClient

        val webSettings = webView.settings
        // Article HTML is rendered with JavaScript and DOM storage enabled.
        webSettings?.javaScriptEnabled = true
        webSettings?.domStorageEnabled = true

        // The content progress bar uses the content activity indicator colour and is visible until
        // onTitleAvailable hides it.
        progressBar = view.findViewById(R.id.progress_bar_content)
        progressBar?.indeterminateTintList = ColorStateList.valueOf(ColorUtils.parseColor(config.settings.colors.colorsArticleView.colorContentActivityindicator))
        progressBar?.visibility = View.VISIBLE
        // END WEBVIEW

        // Set title immediately
        if (viewModel.itemRoot != null) {
            // The known title appears at once; articleCallback replaces it with the loaded
            // data.title.
            titleView.text = viewModel.itemRoot?.getTitle()
        }

        // Load data
        imagesRecyclerView.visibility = View.GONE
        dateView.visibility = View.GONE
        // The first load passes false, so the backend may answer from cached data.
        loadArticle(false)
    }

    /**
     * Requests metadata only. The itemRoot id, when set, overrides articleId, and its extra
     * request param becomes locationId. Search detail items use getVehicleDetail; all others use
     * getArticle. Note that getVehicleDetail takes locationId before the id, while getArticle
     * takes it after.
     */
    fun loadArticle(forceDataFetch: Boolean?) {

        // A null context means the fragment isn't attached, so nothing is requested.
        if (context == null) {
            return
        }

        var locationId: String? = null
        if (viewModel.itemRoot != null && !StringUtils.isEmpty(viewModel.itemRoot?.getId())) {
            viewModel.articleId = viewModel.itemRoot?.getId()

            locationId = viewModel.itemRoot?.getExtraRequestParam()
        }

        if (StringUtils.isEmpty(viewModel.articleId)) {
            // No article id parameter was passed in here, nothing to load
            return
        }

        // Reset before the request so that stale flags from an earlier load can't stop the spinner
        // early.
        metadataLoaded = false
        contentLoaded = false

        if (viewModel.itemRoot != null && viewModel.itemRoot?.getInternalType() === ItemType.SEARCHDETAILVIEW) {
            // This is an searchResultItem, use the special endpoints for it
            // Load metaData -> action result -> callback
            NH_Application.backendApi.getVehicleDetail(forceDataFetch, locationId, viewModel.articleId, articleCallback)
        } else {
            // Get custom parameters, if they exist
            val params = HashMap<String, String>()
            // The profile's locationid is the only custom parameter; without it an empty map is
            // sent.
            if (!StringUtils.isEmpty(config.getProfile().getLocationid())) {
                params["locationid"] = config.getProfile().getLocationid()
            }
            NH_Application.backendApi.getArticle(forceDataFetch, viewModel.articleId, locationId, params, articleCallback)
        }
    }

    /**
     * Called from articleCallback once metadata has loaded or failed. It uses the same endpoint
     * split as loadArticle, passing locationId only when the extra request param is non-empty.
     */
    fun loadContent(forceDataFetch: Boolean?) {

        if (context == null) {
            return
        }

        var locationId: String? = null
        if (viewModel.itemRoot != null && !StringUtils.isEmpty(viewModel.itemRoot?.getExtraRequestParam())) {
            locationId = viewModel.itemRoot?.getExtraRequestParam()
        }

        if (viewModel.itemRoot != null && viewModel.itemRoot?.getInternalType() === ItemType.SEARCHDETAILVIEW) {
            // This is an searchResultItem, use the special search endpoint for it
            NH_Application.backendApi.getVehicleDetailHtml(forceDataFetch, viewModel.articleId, locationId, contentCallback)
        } else {
            NH_Application.backendApi.getContent(forceDataFetch, viewModel.articleId, locationId, contentCallback)
        }
    }

    override
    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }


    override
    fun onClick(v: View) {

    }
    // </editor-fold>

    private fun share() {

        // Sends plain text. The subject is viewModel.title and the body is "title - excerpt -
        // sharelink"; for example, "A", "B", "L" give "A - B - L". NEW_DOCUMENT opens the chosen
        // target as its own document entry, and the chooser is titled with language.shareNow.
        val i = Intent(Intent.ACTION_SEND)
        i.type = "text/plain"

        i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

        i.putExtra(Intent.EXTRA_SUBJECT, this.viewModel.title)
        i.putExtra(Intent.EXTRA_TEXT, this.viewModel.article.title + " - " + this.viewModel.article.excerpt + " - " + this.viewModel.article.sharelink)

        startActivity(Intent.createChooser(i, this.config.language.shareNow))
    }

}
