/*
 * Collects unrelated helpers. A static call sets the toolbar's loading title to the language's
 * data-synchronization text, another checks an EditText for blank text, and a shared
 * MediaCodecSelector passes its three arguments straight to MediaCodecUtil.getDecoderInfos.
 */
package app.ui;

import android.widget.EditText;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.utils.NHToolbar;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;

import java.util.List;

public final class ToolbarStyler implements MediaCodecSelector {
    public static final ToolbarStyler instance = new ToolbarStyler();
    public static void showSyncTitle(MainActivityViewModel viewModel, NHToolbar toolbar) {
        toolbar.setLoadingTitle(viewModel.getLanguage().getToolbar_data_synchronization());
    }
    public static boolean isTextNotBlank(EditText holder) {
        return StringUtils.isNotBlank(holder.getText().toString());
    }
    @Override
    public List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        // A failed decoder query reaches the caller as DecoderQueryException.
        return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
    }
}
