package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class PointFTypeAdapter implements ValueParser<PointF> {

    public static final PointFTypeAdapter INSTANCE = new PointFTypeAdapter();

    //region Constructors

    private PointFTypeAdapter() {
    }

    //endregion

    //region Overridden Methods

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        // Peek does not consume, so each branch reads the value from its start.
        JsonReader.Token next = reader.peek();

        if (next == JsonReader.Token.BEGIN_ARRAY) {
            return JsonUtils.jsonToPoint(reader, scale);
        } else if (next == JsonReader.Token.BEGIN_OBJECT) {
            return JsonUtils.jsonToPoint(reader, scale);
        } else if (next == JsonReader.Token.NUMBER) {
            PointF point = new PointF(
                    ((float) reader.nextDouble() * scale),
                    ((float) reader.nextDouble() * scale)
            );
            // Extra values after x and y are skipped so the reader ends at the enclosing array's
            // end.
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        } else {
            // Any other token is rejected.
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + next);
        }
    }

    //endregion

}
