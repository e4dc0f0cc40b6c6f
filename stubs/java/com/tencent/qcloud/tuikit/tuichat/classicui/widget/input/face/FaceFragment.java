// Stand-in for the IM UI kit (not its code): a grid of the emoji, a DEL key and the custom faces (larger);
// taps go to the listener.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.face;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.component.face.CustomFace;
import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub always passes 1 as the group index; the kit's own face panel passes the index of the
 * face group that the tapped face belongs to.
 */
public class FaceFragment extends Fragment {
    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);

        void onCustomFaceClick(int groupIndex, CustomFace customFace);
    }

    private OnEmojiClickListener listener;

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Emoji> emojis = FaceManager.getEmojiList();
        List<CustomFace> customFaces = FaceManager.getCustomFaceList();
        List<String> cells = new ArrayList<>();
        for (Emoji emoji : emojis) {
            cells.add(emoji.getText());
        }
        cells.add("DEL");
        for (CustomFace face : customFaces) {
            cells.add(face.getText());
        }
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, cells) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(position > emojis.size() ? 32 : position == emojis.size() ? 14 : 24);
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) {
                return;
            }
            if (position < emojis.size()) {
                listener.onEmojiClick(emojis.get(position));
            } else if (position == emojis.size()) {
                listener.onEmojiDelete();
            } else {
                listener.onCustomFaceClick(1, customFaces.get(position - emojis.size() - 1));
            }
        });
        return grid;
    }
}
