/*
 * Styles a span as black bold text that does nothing when tapped.
 */
package app.comments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class BoldNameSpan extends ClickableSpan{


    /**
     * The adapter argument is ignored.
     */
    public BoldNameSpan(CommentsAdapter aThis) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#000000"));
        // ClickableSpan underlines by default, so this is cleared.
        ds.setUnderlineText(false);
        ds.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onClick(View widget) {
        return;
    }
}
