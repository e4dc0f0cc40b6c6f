// Stand-in for the IM UI kit (not its code): face keys such as "[smile]" and the Unicode emoji shown for them (no
// images); in text views the keys are replaced, in a field being typed they stay and are drawn as their emoji.
package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FaceManager {
    private static final String[] EMOJI = {
            "[smile]", "\uD83D\uDE04", "[laugh]", "\uD83D\uDE02", "[wink]", "\uD83D\uDE09", "[love]", "\uD83D\uDE0D",
            "[kiss]", "\uD83D\uDE18", "[cool]", "\uD83D\uDE0E", "[shy]", "\uD83D\uDE0A", "[think]", "\uD83E\uDD14",
            "[surprise]", "\uD83D\uDE2E", "[sad]", "\uD83D\uDE22", "[cry]", "\uD83D\uDE2D", "[angry]", "\uD83D\uDE20",
            "[sleepy]", "\uD83D\uDE34", "[sweat]", "\uD83D\uDE05", "[like]", "\uD83D\uDC4D", "[ok]", "\uD83D\uDC4C",
            "[clap]", "\uD83D\uDC4F", "[pray]", "\uD83D\uDE4F", "[heart]", "\u2764\uFE0F", "[rose]", "\uD83C\uDF39",
            "[fire]", "\uD83D\uDD25", "[party]", "\uD83C\uDF89", "[gift]", "\uD83C\uDF81", "[star]", "\u2B50"};
    private static final String[] CUSTOM = {
            "[big_heart]", "\uD83D\uDC96", "[big_kiss]", "\uD83D\uDC8B", "[big_crown]", "\uD83D\uDC51", "[big_diamond]", "\uD83D\uDC8E"};
    private static final Pattern FACE_KEY = Pattern.compile("\\[[^\\[\\]]+]");
    private static final List<Emoji> emojiList = new ArrayList<>();
    private static final List<CustomFace> customFaceList = new ArrayList<>();
    private static final Map<String, String> texts = new HashMap<>();

    static {
        for (int i = 0; i < EMOJI.length; i += 2) {
            emojiList.add(new Emoji(EMOJI[i], EMOJI[i + 1]));
            texts.put(EMOJI[i], EMOJI[i + 1]);
        }
        for (int i = 0; i < CUSTOM.length; i += 2) {
            customFaceList.add(new CustomFace(CUSTOM[i], CUSTOM[i + 1]));
            texts.put(CUSTOM[i], CUSTOM[i + 1]);
        }
    }

    private FaceManager() {
    }

    public static List<Emoji> getEmojiList() {
        return emojiList;
    }

    /** The custom face group (index 1). */
    public static List<CustomFace> getCustomFaceList() {
        return customFaceList;
    }

    public static boolean isFaceChar(String faceKey) {
        return texts.containsKey(faceKey);
    }

    public static void handlerEmojiText(TextView view, CharSequence text, boolean typing) {
        SpannableStringBuilder result = new SpannableStringBuilder(text == null ? "" : text);
        for (EmojiSpan span : result.getSpans(0, result.length(), EmojiSpan.class)) {
            result.removeSpan(span);
        }
        List<int[]> keys = new ArrayList<>();
        for (Matcher m = FACE_KEY.matcher(result.toString()); m.find(); ) {
            if (texts.containsKey(m.group())) {
                keys.add(new int[]{m.start(), m.end()});
            }
        }
        for (int i = keys.size() - 1; i >= 0; i--) {
            int[] key = keys.get(i);
            String emoji = texts.get(result.subSequence(key[0], key[1]).toString());
            if (typing) {
                result.setSpan(new EmojiSpan(emoji), key[0], key[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                result.replace(key[0], key[1], emoji);
            }
        }
        int selection = view.getSelectionStart();
        view.setText(result);
        if (typing && view instanceof EditText) {
            ((EditText) view).setSelection(selection < 0 ? result.length() : Math.min(selection, result.length()));
        }
    }

    /** Draws a face key as its emoji. */
    private static class EmojiSpan extends ReplacementSpan {
        private final String emoji;

        EmojiSpan(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(emoji));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(emoji, x, y, paint);
        }
    }
}
