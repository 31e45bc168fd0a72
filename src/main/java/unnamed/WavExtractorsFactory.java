package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

import java.util.List;
import java.util.Map;

public final class WavExtractorsFactory implements ExtractorsFactory {

    //region Overridden Methods

    @Override
    public final Extractor[] createExtractors() {
        return WavExtractor.wy0n4();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        // The URI and header overload is delegated, passing this factory along.
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    //endregion

}
