/*
 * One class fills several factory and callback roles at once, and a final integer type code set at
 * construction decides what those roles do; the static constants are shared instances that differ
 * only in that code. createExtractors maps the code to a new array, holding one freshly built
 * extractor for most codes and nothing for code 7. a(Uri, Map) returns createExtractors() for
 * every code. accept uses the same code to pick one of three
 * DrmSessionEventListener.EventDispatcher methods.
 */
package analyticsevents;

import android.net.Uri;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import drm.DrmSessionDefaults;
import extractors.ExtractorDefaults;

import java.util.Collections;
import java.util.Map;

public final class ExtractorFactoryEvent implements ListenerSet.IterationFinishedEvent, Consumer, DrmSessionManager.DrmSessionReference, ExtractorsFactory, Id3Decoder.FramePredicate, ChunkExtractor.Factory {
    /**
     * Read by the switches in createExtractors, a(Uri, Map) and accept; because it is final, a
     * shared constant such as NONE behaves the same for its whole lifetime.
     */
    public final int type;
	
	/**
	 * Code 0 matches no case in createExtractors, so it builds a WavExtractor through the default
	 * branch, and in accept it reaches d().
	 */
	public static final ExtractorFactoryEvent NONE = new ExtractorFactoryEvent(0);
	
	public static final ExtractorFactoryEvent AMR = new ExtractorFactoryEvent(2);
    public static final ExtractorFactoryEvent MP3 = new ExtractorFactoryEvent(10);
	public static final ExtractorFactoryEvent MP4 = new ExtractorFactoryEvent(13);
	public static final ExtractorFactoryEvent MP4_FRAGMENTED = new ExtractorFactoryEvent(12);
	public static final ExtractorFactoryEvent WAV = new ExtractorFactoryEvent(23);
	public static final ExtractorFactoryEvent WAV_ALT = new ExtractorFactoryEvent(22);
	public static final ExtractorFactoryEvent TS = new ExtractorFactoryEvent(20);
	public static final ExtractorFactoryEvent TS_ALT = new ExtractorFactoryEvent(21);
	public static final ExtractorFactoryEvent ADTS = new ExtractorFactoryEvent(18);
	public static final ExtractorFactoryEvent OGG = new ExtractorFactoryEvent(15);
	public static final ExtractorFactoryEvent FLAC = new ExtractorFactoryEvent(6);
	public static final ExtractorFactoryEvent FLV = new ExtractorFactoryEvent(7);
	public static final ExtractorFactoryEvent MATROSKA = new ExtractorFactoryEvent(9);
	
    public static final ExtractorFactoryEvent PS = new ExtractorFactoryEvent(19);
	
    public static final ExtractorFactoryEvent AC3 = new ExtractorFactoryEvent(16);
    public static final ExtractorFactoryEvent AC4 = new ExtractorFactoryEvent(17);
	
    public static final ExtractorFactoryEvent DRM = new ExtractorFactoryEvent(26);
	
	public static final ExtractorFactoryEvent DEFAULT = new ExtractorFactoryEvent(25);
	public static final ExtractorFactoryEvent ID3 = new ExtractorFactoryEvent(27);
	
	/**
	 * Any int is accepted; codes without a case of their own fall to the default branch of each
	 * switch rather than failing.
	 */
	public ExtractorFactoryEvent(int type) {
		this.type = type;
	}
	
	
    /**
     * Builds new extractor objects on every call, so callers never share extractor state between
     * calls or between users of the same constant.
     */
    public final Extractor[] createExtractors() {
		// Cases cover 7 to 12 and 14 to 21; code 13 and any code below 7 or above 21 fall to the
		// default WavExtractor, so for example 25 or 27 yield a WavExtractor.
		switch (this.type) {
			case 7:
				int i = ExtractorDefaults.flags;
				// Code 7 returns an empty array, the only case that yields no extractor.
				return new Extractor[0];
			case 8:
				return new Extractor[]{new AmrExtractor()};
			case 9:
				return new Extractor[]{new FlacExtractor()};
			case 10:
				return new Extractor[]{new FlvExtractor()};
			case 11:
				return  new Extractor[]{new MatroskaExtractor(0)};
			case 12:
				return new Extractor[]{new Mp3Extractor()};
			case 14:
				// Built with flags 0, two null arguments and an immutable empty list from
				// Collections.emptyList.
				return new Extractor[]{new FragmentedMp4Extractor(0, null, null, Collections.emptyList())};
			case 15:
				return new Extractor[]{new Mp4Extractor(0)};
			case 16:
				return new Extractor[]{new OggExtractor()};
			case 17:
				return new Extractor[]{new Ac3Extractor()};
			case 18:
				return new Extractor[]{new Ac4Extractor()};
			case 19:
				return new Extractor[]{new AdtsExtractor(0)};
			case 20:
				return new Extractor[]{new PsExtractor()};
			case 21:
				// Code 21 builds a TsExtractor with mode 1, a new TimestampAdjuster started at 0
				// and a DefaultTsPayloadReaderFactory, so each call gets its own adjuster.
				return new Extractor[]{new TsExtractor(1, new TimestampAdjuster(0L), new DefaultTsPayloadReaderFactory())};
			default:
				return new Extractor[]{new WavExtractor()};
        }
    }
	
	@Override
	public final Extractor[] a(Uri uri, Map map) {
		// Both branches return createExtractors(), so the Uri and the map never change the result;
		// only the type code does, and a null Uri or map is never touched.
		switch(this.type) {
			case 21:
				int i = ExtractorDefaults.flags;
				
				return createExtractors();
			default:
				int j = ExtractorDefaults.flags;
				
				return createExtractors();
		}
	}
	
	@Override
	public final void accept(Object obj) {
		// Code 3 calls c() and code 4 calls b(); every other code calls d(), which includes every
		// named constant above, since none of them uses 3 or 4. A non-dispatcher argument makes
		// the cast throw ClassCastException.
		switch(this.type){
			case 3:
				((DrmSessionEventListener.EventDispatcher) obj).c();
				return;
			case 4:
				((DrmSessionEventListener.EventDispatcher) obj).b();
				return;
			default:
				((DrmSessionEventListener.EventDispatcher) obj).d();
				return;
		}
	}
	
	@Override
	public final void b(Object obj, FlagSet flagSet) {
		AnalyticsListener analyticsListener = (AnalyticsListener) obj;
	}
	
	@Override
	public final void release() {
		int i = DrmSessionDefaults.flags;
	}
	
}
