/*
 * Assembles styled text piece by piece in one SpannableStringBuilder, remembering where the latest
 * piece began so a colour call applies to that piece only.
 */
package com.zenlator.pda.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Builds a sentence from pieces, styling the piece appended last:
 * {@code getBuilder(ctx, "Add ").append("20").setForegroundColor(R.color.colorAccent).append(" g?").build()}.
 */
public class SsbUtils {

    public static Builder getBuilder(Context context, CharSequence text) {
        return new Builder(context).append(text);
    }

    public static class Builder {
        private final Context context;
        private final SpannableStringBuilder ssb = new SpannableStringBuilder();
        private int pieceStart;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder append(CharSequence text) {
            // Recorded before appending: after "Add " then "20" it is 4, so a colour spans offsets
            // 4 to 6.
            pieceStart = ssb.length();
            ssb.append(text);
            return this;
        }

        /** Colours the last appended piece with the colour resource colorRes. */
        public Builder setForegroundColor(int colorRes) {
            // Exclusive-exclusive keeps text appended later out of this colour, even though it
            // lands right at the span's end.
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                    pieceStart, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder build() {
            return ssb;
        }
    }
}
