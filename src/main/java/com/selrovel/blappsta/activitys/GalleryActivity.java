/*
 * Shows a full-screen swipeable gallery built from the intent extras, in one of three modes tried
 * in order: a parcelled item list, then a QR code made from a string, then one bitmap decoded from
 * base64. Each source becomes MediaInfo pages held in mediaInfos and passed to the gallery view.
 * In list mode, imageItems and mediaInfos keep the same order, so a page position from a tap or a
 * delete maps back to its item. The close button goes back, and the delete button, shown only in
 * local-file-delete mode, removes the current file from disk and from the gallery, closing the
 * screen when no page is left.
 */
package com.selrovel.blappsta.activitys;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ImageUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.adapters.utils.ImagesAdapterItem;
import com.selrovel.blappsta.utils.MediaFileUtils;
import com.selrovel.blappsta.utils.gallery.GlideImageLoader;
import com.selrovel.blappsta.utils.gallery.VideoLoader;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScreenSlidePagerAdapter;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;
import com.veinhorn.scrollgalleryview.loader.DefaultImageLoader;

import java.io.File;
import java.util.ArrayList;

public class GalleryActivity extends MasterActivity {

    public ScrollGalleryView galleryView;

    /**
     * Sent with the screen name on every resume, so analytics records the concrete class name.
     */
    public final String simpleName = getClass().getSimpleName();
    public static final int defaultIndex = 0;

    /**
     * Raw list of MediaInfo pages, one per page in display order; in list mode index i matches
     * imageItems index i.
     */
    public ArrayList mediaInfos;

    public ArrayList<ImagesAdapterItem> imageItems;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scrollgallery);

        int index = defaultIndex;
        String qrcode = null;
        String base64 = null;

        // Stays empty only when there are no extras at all, which leads to list mode with zero
        // pages.
        imageItems = new ArrayList<>();

        boolean localfiledeletemode = false;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing position falls back to the first page.
            index = extras.getInt("galleryactivity_position", defaultIndex);
            imageItems = extras.getParcelableArrayList("galleryactivity_imagelist");
            qrcode = extras.getString("galleryactivity_qrcode");
            base64 = extras.getString("galleryactivity_base64");
            localfiledeletemode = extras.getBoolean("galleryactivity_localfiledeletemode", false);
        }

        galleryView = (ScrollGalleryView) findViewById(R.id.scroll_gallery_view);

        // getParcelableArrayList returns null when the key is absent, so a launch with only a QR
        // string or base64 skips list mode and reaches those branches.
        if (imageItems != null) {
            mediaInfos = new ArrayList(imageItems.size());

            for (ImagesAdapterItem item : imageItems) {
                // Title rule: name "Front" with caption "Door" gives "Front / Door"; a single
                // non-empty field is used alone; neither gives an empty title. Only image pages
                // receive the title.
                String title = "";
                if (!StringUtils.isEmpty(item.name) && !StringUtils.isEmpty(item.caption)) {
                    title = item.name + " / " + item.caption;
                } else if (!StringUtils.isEmpty(item.name)) {
                    title = item.name;
                } else if (!StringUtils.isEmpty(item.caption)) {
                    title = item.caption;
                }

                // Video is checked before image; any other file type gets the generic file icon
                // page.
                if (MediaFileUtils.isVideo(item.fileType)){
                    mediaInfos.add(MediaInfo.mediaLoader(new VideoLoader(item.url)));
                } else if (MediaFileUtils.isImage(item.fileType)) {
                    mediaInfos.add(new MediaInfo(new GlideImageLoader(item.url), title));
                } else {
                    // render the generic file icon into a bitmap
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_file_300);
                    Bitmap bmp;
                    // A bitmap drawable reuses its bitmap; vector drawables are drawn onto a new
                    // ARGB_8888 bitmap at their intrinsic size.
                    if (drawable instanceof BitmapDrawable) {
                        bmp = ((BitmapDrawable) drawable).getBitmap();
                    } else if (drawable instanceof VectorDrawableCompat) {
                        VectorDrawableCompat compat = (VectorDrawableCompat) drawable;
                        bmp = Bitmap.createBitmap(compat.getIntrinsicWidth(), compat.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmp);
                        // Setting the bounds to the full canvas makes the vector fill the whole
                        // bitmap instead of drawing at zero size.
                        compat.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        compat.draw(canvas);
                    } else {
                        // Any drawable type other than these three throws here and stops onCreate.
                        if (!(drawable instanceof VectorDrawable)) {
                            throw new IllegalArgumentException("Unsupported drawable type");
                        }
                        VectorDrawable vectorDrawable = (VectorDrawable) drawable;
                        bmp = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmp);
                        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        vectorDrawable.draw(canvas);
                    }
                    // The icon is rendered again for every non-media item, so each such page gets
                    // its own loader.
                    DefaultImageLoader imageLoader = new DefaultImageLoader(bmp);
                    mediaInfos.add(MediaInfo.mediaLoader(imageLoader));
                }

            }

            // Both branches add the same pages and start index; they differ only in the trailing
            // calls, f() for fewer than two pages and direct field settings, guarded by h,
            // otherwise.
            if (mediaInfos.size() < 2) {
                galleryView
                        .setThumbnailSize(100)
                        .setZoom(true)
                        .setFragmentManager(getSupportFragmentManager())
                        .addMedia(mediaInfos)
                        .setCurrentItem(index)
                        .f();
            } else {
                galleryView
                        .setThumbnailSize(100)
                        .setZoom(true)
                        .setFragmentManager(getSupportFragmentManager())
                        .addMedia(mediaInfos)
                        .setCurrentItem(index);
                if (!galleryView.h) {
                    galleryView.i = true;
                    galleryView.n = true;
                }
            }

            // Tap positions index imageItems, which works because pages were added in the same
            // order as the items.
            galleryView.setOnImageClickListener(new ScrollGalleryView.OnImageClickListener() {
                @Override
                public void a(int postion) {
                    /*
                      Called on single tap on ImageView in gallery
                     */
                    ImagesAdapterItem currentItem = imageItems.get(postion);

                    // Image and video taps do nothing here; only other file types are opened, with
                    // their url passed to openExternalUrl.
                    if (!MediaFileUtils.isVideo(currentItem.fileType)
                            && !MediaFileUtils.isImage(currentItem.fileType)){
                        openExternalUrl(imageItems.get(postion).url);
                    }
                }


            });

        } else if (qrcode != null){
            // The QR size comes from a dimension resource in pixels, truncated to an int.
            Bitmap qrBitmap = ImageUtils.createQrCode(qrcode, (int) getResources().getDimension(R.dimen.smartloyalty_cell_qrcode_size));
            mediaInfos = new ArrayList(1);
            mediaInfos.add(MediaInfo.mediaLoader(new DefaultImageLoader(qrBitmap)));
            // Zoom is off for the single QR and base64 pages, unlike list mode.
            galleryView
                    .setThumbnailSize(100)
                    .setFragmentManager(getSupportFragmentManager())
                    .addMedia(mediaInfos)
                    .setZoom(false)
                    .f();
        } else if (base64 != null) {
            byte[] imageBlob = ImageUtils.decodeBase64(base64);
            Bitmap bitmap;
            // If base64 decoding gives no bytes, a blank 100 by 100 bitmap is used, so the gallery
            // still has a page to show.
            if (imageBlob != null) {
                bitmap = BitmapFactory.decodeByteArray(imageBlob, 0, imageBlob.length);
            } else {
                bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            }
            mediaInfos = new ArrayList(1);
            mediaInfos.add(MediaInfo.mediaLoader(new DefaultImageLoader(bitmap)));
            galleryView
                    .setThumbnailSize(100)
                    .setFragmentManager(getSupportFragmentManager())
                    .addMedia(mediaInfos)
                    .setZoom(false)
                    .f();
        }

        ImageView closeButton = (ImageView) findViewById(R.id.imageButton_close);
        // Closing goes through onBackPressed, which is the same path as the system back key.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        final ImageView deleteButton = (ImageView) findViewById(R.id.imageButton_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Language language = ((NH_Application)getApplication()).language;
                // The confirm dialog has no title; texts come from the application's Language, and
                // the cancel listener does nothing.
                MessageUtils.showTwoButtonDialog(GalleryActivity.this,  language.getConfirmDeleteImageMessage(), "", language.getDelete(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                            boolean delete = false;
                            // Deletion happens only in list mode; the item url is used as a local
                            // file path, and the item is dropped only if the file delete
                            // succeeded, which keeps both lists aligned.
                            if (imageItems != null) {
                                int indexDelete =galleryView.getCurrentItem();
                                String fileP = imageItems.get(indexDelete).url;
                                File file = new File(fileP);
                                delete = file.delete();
                                if (delete)
                                    imageItems.remove(indexDelete);
                            }

                        if (delete) {
                            // The page is removed from mediaInfos by the current index. With three
                            // pages and page 1 showing, index 1 is removed from imageItems,
                            // mediaInfos, the pager adapter list and the thumbnail row, leaving
                            // two pages.
                            mediaInfos.remove(galleryView.getCurrentItem());
                            // drop the current page and its thumbnail from the gallery view
                            int currentIndex = galleryView.getCurrentItem();
                            // The current item is read before the adapter is notified, so it still
                            // equals the deleted index; the range check against e stops removal at
                            // an invalid position.
                            if (currentIndex < galleryView.e.size() && currentIndex >= 0) {
                                ScreenSlidePagerAdapter pagerAdapter = galleryView.d;
                                pagerAdapter.a.remove(currentIndex);
                                pagerAdapter.notifyDataSetChanged();
                                View thumbnail = galleryView.j.getChildAt(currentIndex);
                                if (thumbnail != null) {
                                    galleryView.j.removeView(thumbnail);
                                }
                            }
                        }
                        // Once the last page is gone, the screen closes itself.
                        if (mediaInfos.size() == 0) {
                            onBackPressed();
                        }
                    }
                }, language.getCancel(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
            }
        });

        // The delete button exists in the layout in every mode but is visible only when the extra
        // asks for it.
        if (localfiledeletemode) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logs the view on each resume, including returns from other screens, not only on first
        // creation.
        analytics.logScreenView("GalleryView", simpleName);
    }

}
